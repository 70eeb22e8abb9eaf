// Stand-in for the report server's API: writes a file entry's stored result file to the response.
package com.fr.fs.web;

import com.fr.base.FRContext;
import com.fr.fs.web.platform.entry.FileEntry;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OutputFileProcessor {
    public void flush(FileEntry entry, HttpServletRequest req, HttpServletResponse res) throws IOException {
        write(entry.getPath(), res);
    }

    static void write(String path, HttpServletResponse res) throws IOException {
        File file = FRContext.getCurrentEnv().file(path);
        res.setContentType(URLConnection.guessContentTypeFromName(file.getName()));
        FileUtils.copyFile(file, res.getOutputStream());
    }
}
