/*
 * Serves form pages to HTML5 clients. For a form session it disables caching and passes the
 * session id, locale and custom JS bridge info to the form route. That route renders the page and
 * stores the session's body-only parameters. Afterwards the plugin's use is recorded with the
 * platform's function processor, if one is registered.
 */
package com.fr.wei.plugin.h5reportnew.server.form;

import com.fr.form.stable.fun.AbstractFormActor;
import com.fr.plugin.ExtraClassManager;
import com.fr.stable.fun.FunctionProcessor;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionDealWith;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.core.Html5Constants;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5Manager;
import com.fr.wei.plugin.h5reportnew.server.fs.Html5RouterManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FormActor extends AbstractFormActor {
    @Override
    public String panelType() {
        return "h5";
    }

    /**
     * Recording is skipped silently when no function processor is registered.
     */
    private static void record() {
        FunctionProcessor processor = ExtraClassManager.getInstance().getFunctionProcessor();
        if (processor != null) {
            processor.recordFunction(Html5Constants.FUNCTION_RECORD);
        }
    }

    @Override
    public void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {

        // The session id must resolve to a form session, since the cast and info.getWebTitle()
        // both assume it.
        FormSessionIDInfor info = (FormSessionIDInfor) SessionDealWith.getSessionIDInfor(sessionID);

        // All three headers are set because each client type honours a different one. Together
        // they keep a cached copy from being shown instead of a fresh render.
        res.setHeader("Cache-Control", "no-cache,no-store,must-revalidate");
        res.setHeader("Expires", "0");
        res.setHeader("Pragma", "no-cache");

        Map<String, Object> paras = new HashMap<String, Object>();
        paras.put("sessionID", sessionID);
        paras.put("language", WebUtils.getLocale(req));
        paras.put("customJSBridge", Html5Manager.getInstance().getCustomJSBridgeInfo());

        Html5RouterManager.route2Form(req, res, paras, info.getWebTitle());

        // Use is recorded only after rendering returns; if routing throws, nothing is recorded.
        record();
    }
}
