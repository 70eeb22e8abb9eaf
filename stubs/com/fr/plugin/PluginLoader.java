// Stand-in for the report server's API: the plugins the server loaded, by id.
package com.fr.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginLoader {
    private static final PluginLoader LOADER = new PluginLoader();

    private final Map<String, Plugin> plugins = new ConcurrentHashMap<String, Plugin>();

    public static PluginLoader getLoader() {
        return LOADER;
    }

    public Plugin getPluginById(String id) {
        return plugins.get(id);
    }

    public Map<String, Plugin> getPlugins() {
        return plugins;
    }
}
