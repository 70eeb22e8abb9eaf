// Stand-in for the report server's API: the id of a function (a plugin) that the server records.
package com.fr.stable.fun;

public class FunctionHelper {
    public static int generateFunctionID(String name) {
        return name.hashCode() & Integer.MAX_VALUE;
    }
}
