/*
 * Service for op "fs" that routes the mobile platform's folder and login requests. After the
 * cluster dispatch check, a request with no "cmd" takes the default path, and one with a "cmd"
 * goes to WebActionsDispatcher along with the actions array. On the default path, mobile callers
 * are auto-logged in with a parameter map built from the request, and other callers are handed to
 * FSOpenEntryService.
 */
package com.fr.wei.plugin.h5reportnew.server.web.service;

import com.fr.fs.web.service.AbstractClusterDispatchService;
import com.fr.fs.web.service.FSOpenEntryService;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.Service;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.WebActionsDispatcher;
import com.fr.web.utils.WebUtils;
import com.fr.wei.plugin.h5reportnew.server.core.Html5Utils;
import com.fr.wei.plugin.h5reportnew.server.util.Html5FSUtils;
import com.fr.wei.plugin.h5reportnew.server.util.Html5LoginUtil;
import com.fr.wei.plugin.h5reportnew.server.web.action.fs.Html5BIShareToMeDirectoryAction;
import com.fr.wei.plugin.h5reportnew.server.web.action.fs.Html5FSGetAuthAction;
import com.fr.wei.plugin.h5reportnew.server.web.action.fs.Html5FSGetSubDirectoryAction;
import com.fr.wei.plugin.h5reportnew.server.web.action.fs.Html5FSGetTitleInfoAction;
import com.fr.wei.plugin.h5reportnew.server.web.action.fs.Html5FSHomepageAction;
import com.fr.wei.plugin.h5reportnew.server.web.action.fs.Html5FSJSONAction;
import com.fr.wei.plugin.h5reportnew.server.web.action.fs.Html5FSSubDirectoryAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5FSService extends AbstractClusterDispatchService implements Service {
    /**
     * Each action here is created once with the service instance and reused for every request it
     * dispatches, so none may keep per-request state in fields.
     */
    private ActionNoSessionCMD[] actions = {
            new Html5FSGetTitleInfoAction(),
            new Html5FSSubDirectoryAction(),
            new Html5FSGetSubDirectoryAction(),
            new Html5FSJSONAction(),
            new Html5BIShareToMeDirectoryAction(),
            new Html5FSHomepageAction(),
            new Html5FSGetAuthAction()
    };

    @Override
    public String actionOP() {
        return "fs";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res, String sessionID)
            throws Exception {
        // When checkDispatch returns true, processing stops here and the response is left to it.
        if (checkDispatch(req, res, sessionID)) {
            return;
        }
        // A missing or empty cmd both count as no command.
        if (StringUtils.isEmpty(WebUtils.getHTTPRequestParameter(req, "cmd"))) {
            dealWithDefaultCMD(req, res, sessionID);
        } else {
            WebActionsDispatcher.dealForActionNoSessionIDCMD(req, res, actions);
        }
    }

    private void dealWithDefaultCMD(HttpServletRequest req, HttpServletResponse res,
                                    String sessionID) throws Exception {
        // Html5Utils.isMobile alone picks between auto-login and the standard platform entry page.
        boolean isAppCall = Html5Utils.isMobile(req);

        if (isAppCall) {
            Html5LoginUtil.autoLoginToFS(req, res, Html5FSUtils.createParaMap(req));
        } else {
            new FSOpenEntryService().process(req, res, sessionID);
        }

    }

}
