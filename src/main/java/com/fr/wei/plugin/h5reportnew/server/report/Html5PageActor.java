/*
 * Serves the page for the "h5" panel type. The template context is an empty map built after a
 * mobile display check. flushHtml then either answers with only the session ID as JSON, or fills
 * the template parameters and hands them to the report router. Any exception in flushHtml is
 * logged by its message and is not rethrown to the caller.
 */
package com.fr.wei.plugin.h5reportnew.server.report;

import com.fr.general.FRLogger;
import com.fr.json.JSONObject;
import com.fr.mobile.util.FMobileLicUtils;
import com.fr.stable.PageActor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5Manager;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5RouterManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5PageActor extends PageActor {

    /**
     * Returned by panelType; the field is public and not final, so other code can reassign it.
     */
    public static String TYPE_HTML5_PAGE = "h5";

    @Override
    public String panelType() {
        return TYPE_HTML5_PAGE;
    }

    @Override
    public Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor reportSessionInfo) {
        // The check runs before the context exists; the map handed back is new and empty, and
        // flushHtml fills the parameters it needs later.
        FMobileLicUtils.checkMobileShowSupport();
        return new HashMap<String, Object>();
    }

    @Override
    public void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> param, ReportSessionIDInfor reportSessionInfo) throws IOException {

        try {
            res.setHeader("Cache-Control", "no-cache,no-store,must-revalidate");
            res.setHeader("Expires", "0");
            res.setHeader("Pragma", "no-cache");

            // With needJSON true the client receives only the session ID; no template parameters
            // are filled and no routing happens.
            if (WebUtils.getHTTPRequestBoolParameter(req, "needJSON")) {
                JSONObject reportInfo = JSONObject.create();
                reportInfo.put("sessionID", reportSessionInfo.getSessionID());
                WebUtils.flushSuccessMessageAutoClose(req, res, reportInfo);
                return;
            }

            param.put("sessionID", reportSessionInfo.getSessionID());
            param.put("language", WebUtils.getLocale(req));
            param.put("customJSBridge", Html5Manager.getInstance().getCustomJSBridgeInfo());
            // The request's "state" parameter is passed through unchanged as pushState.
            param.put("pushState", WebUtils.getHTTPRequestParameter(req, "state"));
            Html5RouterManager.route2Report(req, res, param, reportSessionInfo.getWebTitle());
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage());
        }
    }

}
