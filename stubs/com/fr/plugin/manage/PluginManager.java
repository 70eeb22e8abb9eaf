// Stand-in for the report server's API: its plugin controller, which forbids a loaded plugin.
package com.fr.plugin.manage;

import com.fr.plugin.Plugin;
import com.fr.plugin.PluginLoader;
import com.fr.plugin.context.PluginMarker;
import com.fr.plugin.manage.control.PluginTaskCallback;
import com.fr.plugin.manage.control.PluginTaskResult;

public class PluginManager {
    private static final PluginManager CONTROLLER = new PluginManager();

    public static PluginManager getController() {
        return CONTROLLER;
    }

    public void forbid(PluginMarker marker, PluginTaskCallback callback) {
        Plugin plugin = PluginLoader.getLoader().getPluginById(marker.id);
        plugin.setForbidden(true);
        System.out.println("plugin " + marker.id + " " + marker.version + " is forbidden");
        callback.done(PluginTaskResult.SUCCESS);
    }
}
