// Stand-in for the report server's API: told when a plugin task is done.
package com.fr.plugin.manage.control;

public interface PluginTaskCallback {
    void done(PluginTaskResult result);
}
