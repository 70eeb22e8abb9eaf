// Stand-in for the report server's API: a loaded plugin, its id, version and whether it is forbidden.
package com.fr.plugin;

public class Plugin {
    private final String id;
    private final String version;
    private volatile boolean forbidden;

    public Plugin(String id, String version) {
        this.id = id;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }
}
