// Stand-in for the report server's API: what a plugin registers to be run once the server has loaded its plugins.
package com.fr.plugin;

public interface PluginStartHook {
    void afterPluginsLoaded() throws Exception;
}
