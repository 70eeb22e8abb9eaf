// Stand-in for the report server's API: how a plugin task ended.
package com.fr.plugin.manage.control;

public enum PluginTaskResult {
    SUCCESS
}
