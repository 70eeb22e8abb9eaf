// Stand-in for the report server's API: array helpers, handed on to commons-lang3.
package com.fr.stable;

public class ArrayUtils extends org.apache.commons.lang3.ArrayUtils {
}
