/*
 * Guards against an incompatible companion plugin. An instance holds a plugin id, a reference
 * version and an error message. check() looks the plugin up and compares its installed version
 * with the reference; if the comparison fails, it forbids the plugin through the plugin manager
 * and logs the message. The lookup in check() gates every later step, so forbidDependentPlugin()
 * is reached from check() only when the plugin is installed. getDingTalkVersionChecker() builds
 * the one preset instance.
 */
package com.fr.wei.plugin.h5reportnew.server.compat;

import com.fr.general.FRLogger;
import com.fr.plugin.Plugin;
import com.fr.plugin.PluginLoader;
import com.fr.plugin.context.PluginMarker;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.manage.control.PluginTaskCallback;
import com.fr.plugin.manage.control.PluginTaskResult;
import com.fr.wei.plugin.h5reportnew.server.core.Html5Constants;
import com.fr.wei.plugin.h5reportnew.server.util.Html5PublicUtil;

public class Html5CheckPluginVersion {

    public static final String DEPENDENT_DINGTALK_VERSION = "2.0.7";

    public String dependentPluginVersion = "";

    public String dependentPluginId = "";

    public String errorTip = "";

    /**
     * The constructor is package-private, so instances come from the static factory or from
     * classes in the same package.
     */
    Html5CheckPluginVersion(String dependentPluginVersion, String dependentPluginId, String errorTip) {
        this.dependentPluginId = dependentPluginId;
        this.dependentPluginVersion = dependentPluginVersion;
        this.errorTip = errorTip;
    }

    public Plugin getCheckedPlugin() throws Exception{
        return PluginLoader.getLoader().getPluginById(dependentPluginId);
    }

    public boolean checkPluginVersionAvailable() throws Exception{
        Plugin plugin = getCheckedPlugin();
        if(plugin != null){
            // Returns true when compareVersion of the installed version against the reference
            // returns zero or less. A plugin that is not found counts as not available.
            return Html5PublicUtil.compareVersion(plugin.getVersion(), dependentPluginVersion) <= 0;
        }
        return false;
    }


    public void forbidDependentPlugin() throws Exception{
        // Loading this class first means a missing platform class raises ClassNotFoundException
        // here, before any plugin is forbidden.
        Class.forName("com.fr.fs.PlateController");
        Plugin plugin = PluginLoader.getLoader().getPluginById(dependentPluginId);
        PluginMarker marker = PluginMarker.create(plugin.getId(), plugin.getVersion());
        // The callback ignores the task result, so the caller learns nothing of whether forbidding
        // succeeded.
        PluginManager.getController().forbid(marker, new PluginTaskCallback() {
            @Override
            public void done(PluginTaskResult pluginTaskResult)  {
            }
        });
    }


    public void check()  throws Exception{
        if(getCheckedPlugin() != null){
            if(!checkPluginVersionAvailable()){
                forbidDependentPlugin();
                // The message is logged only after forbidding returns; if forbidding throws, the
                // exception propagates and nothing is logged.
                FRLogger.getLogger().error(errorTip);
            }
        }
    }


    /**
     * 获取钉钉版本检查器
     *
     * @return 钉钉版本检查器
     */
    public static Html5CheckPluginVersion getDingTalkVersionChecker(){
        return new Html5CheckPluginVersion(DEPENDENT_DINGTALK_VERSION, Html5Constants.PLUGIN_2x_DINGTALK_ID, "钉钉版本小于 2.0.7，被禁用");
    }
}
