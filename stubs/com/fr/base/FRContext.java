// Stand-in for the report server's API: holds the env the server runs on.
package com.fr.base;

public class FRContext {
    private static Env currentEnv;

    public static Env getCurrentEnv() {
        return currentEnv;
    }

    public static void setCurrentEnv(Env env) {
        currentEnv = env;
    }
}
