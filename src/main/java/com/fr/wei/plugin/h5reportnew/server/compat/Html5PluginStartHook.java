/*
 * After plugins load, runs check() on Html5CheckPluginVersion.getDingTalkVersionChecker(); any
 * exception it throws propagates out of the hook.
 */
package com.fr.wei.plugin.h5reportnew.server.compat;

import com.fr.plugin.PluginStartHook;

/**
 * 服务器加载完插件后检查依赖插件的版本
 */
public class Html5PluginStartHook implements PluginStartHook {
    @Override
    public void afterPluginsLoaded() throws Exception {
        Html5CheckPluginVersion.getDingTalkVersionChecker().check();
    }
}
