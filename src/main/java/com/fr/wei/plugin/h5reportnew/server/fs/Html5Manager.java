/*
 * Holds the H5 settings in one lazily built instance: the first getInstance() call creates it and
 * loads html5.json from the current env's resources, and later calls return that same object.
 * content() writes the four settings under the same keys readResource() reads, so the file
 * round-trips through fileName() and content().
 */
package com.fr.wei.plugin.h5reportnew.server.fs;

import com.fr.base.FRContext;
import com.fr.base.ResourceFile;
import com.fr.general.FRLogger;
import com.fr.general.IOUtils;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;

import java.io.InputStream;

/**
 * H5 插件的配置，第一次使用时从服务器 resources 目录下的 html5.json 读取
 */
public class Html5Manager implements ResourceFile {

    private static Html5Manager manager;

    private JSONObject customJSBridgeInfo = JSONObject.create();

    private String theme = StringUtils.EMPTY;

    private boolean joinProductPlan = false;

    private boolean closeProductPlan = false;

    /**
     * Synchronized so that two first calls cannot build two instances, or return one whose
     * resource is not yet read.
     */
    public static synchronized Html5Manager getInstance() {
        if (manager == null) {
            manager = new Html5Manager();
            manager.readResource();
        }
        return manager;
    }

    /**
     * A missing file (null stream) keeps the defaults; a read or parse failure is only logged, and
     * fields assigned before the failure keep their new values.
     */
    private void readResource() {
        try (InputStream in = FRContext.getCurrentEnv().readResource(fileName())) {
            if (in != null) {
                JSONObject jo = new JSONObject(IOUtils.inputStream2String(in));
                // The value is taken as text and parsed again, so a missing key yields an empty
                // object through the "{}" default.
                customJSBridgeInfo = new JSONObject(jo.optString("customJSBridge", "{}"));
                theme = jo.optString("theme");
                joinProductPlan = jo.optBoolean("joinProductPlan");
                closeProductPlan = jo.optBoolean("closeProductPlan");
            }
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage());
        }
    }

    public JSONObject getCustomJSBridgeInfo() {
        return customJSBridgeInfo;
    }

    public String getTheme() {
        return theme;
    }

    public boolean isJoinProductPlan() {
        return joinProductPlan;
    }

    public boolean isCloseProductPlan() {
        return closeProductPlan;
    }

    /**
     * Changes only the value in memory; content() reports it, so it reaches html5.json only when
     * something writes this resource.
     */
    public void setCloseProductPlan(boolean closeProductPlan) {
        this.closeProductPlan = closeProductPlan;
    }

    @Override
    public String fileName() {
        return "html5.json";
    }

    @Override
    public String content() throws Exception {
        JSONObject jo = JSONObject.create();
        jo.put("customJSBridge", customJSBridgeInfo);
        jo.put("theme", theme);
        jo.put("joinProductPlan", joinProductPlan);
        jo.put("closeProductPlan", closeProductPlan);
        return jo.toString();
    }
}
