/*
 * Handles "setting_get". It returns, as a bare JSON object, the product-plan flags, the plugin
 * version, the logged-in username and, when a licence JSON is available, its company name and MAC
 * address. After the reply is written, a set close-product-plan flag is cleared and Html5Manager
 * is persisted, so callers see that flag as true at most once until it is set again.
 */
package com.fr.wei.plugin.h5reportnew.server.web.action.manager;

import com.fr.base.FRContext;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.fs.web.service.AbstractFSAuthService;
import com.fr.json.JSONObject;
import com.fr.mobile.util.FMobileLicUtils;
import com.fr.plugin.Plugin;
import com.fr.plugin.PluginLoader;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5Manager;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5ManagementGetUserSettingAction extends ActionNoSessionCMD {
    @Override
    public String getCMD() {
        return "setting_get";
    }

    @Override
    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        Html5Manager manager = Html5Manager.getInstance();

        JSONObject jso = new JSONObject();
        jso.put("isJoinProductPlan", manager.isJoinProductPlan());
        jso.put("isCloseProductPlan", manager.isCloseProductPlan());
        // The value is "Html5_" followed by the version string of this plugin, found by its id in
        // getCurrentVersion.
        jso.put("h5Version", "Html5_" + getCurrentVersion());
        // The username key is always present. It is "" when exAuth4FineServer returns null.
        if (FSAuthenticationManager.exAuth4FineServer(req) != null) {
            jso.put("username", AbstractFSAuthService.getUsername(req));
        } else {
            jso.put("username", "");
        }

        JSONObject jo = FMobileLicUtils.getJsonFromLic();
        // The licence fields are added only when getJsonFromLic returns an object. Otherwise both
        // keys are absent.
        if (jo != null) {
            jso.put("companyname", jo.optString("COMPANYNAME"));
            jso.put("licmac", jo.optString("MACADDRESS"));
        }

        PrintWriter writer = WebUtils.createPrintWriter(res);

        writer.print(jso);
        writer.flush();
        writer.close();

        // This runs after the writer is closed, so the reply carries the flag's old value.
        // writeResource saves the changed manager so the reset survives.
        if (manager.isCloseProductPlan()) {
            manager.setCloseProductPlan(false);
            FRContext.getCurrentEnv().writeResource(Html5Manager.getInstance());
        }
    }

    private String getCurrentVersion() throws Exception {
        final Plugin plugin = PluginLoader.getLoader().getPluginById("com.fr.wei.plugin.h5reportnew");
        return plugin.getVersion();
    }
}
