// Stand-in for the report server's API: the server's log (standard error).
package com.fr.general;

public class FRLogger {
    private static final FRLogger LOGGER = new FRLogger();

    public static FRLogger getLogger() {
        return LOGGER;
    }

    public void error(String message) {
        System.err.println("ERROR " + message);
    }
}
