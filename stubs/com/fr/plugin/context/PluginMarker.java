// Stand-in for the report server's API: names a plugin at a version.
package com.fr.plugin.context;

public class PluginMarker {
    public final String id;
    public final String version;

    private PluginMarker(String id, String version) {
        this.id = id;
        this.version = version;
    }

    public static PluginMarker create(String id, String version) {
        return new PluginMarker(id, version);
    }
}
