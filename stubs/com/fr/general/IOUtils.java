// Stand-in for the report server's API: stream helpers, handed on to commons-io.
package com.fr.general;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtils {
    public static String inputStream2String(InputStream in) throws IOException {
        return org.apache.commons.io.IOUtils.toString(in, StandardCharsets.UTF_8);
    }
}
