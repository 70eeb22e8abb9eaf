// Stand-in for the report server's API: equality that compares a number and a string by value.
package com.fr.general;

import org.apache.commons.lang3.StringUtils;

import java.util.Objects;

public class ComparatorUtils {
    public static boolean equals(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            return a != null && b != null && a.toString().equals(b.toString());
        }
        return Objects.equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return StringUtils.equalsIgnoreCase(a, b);
    }
}
