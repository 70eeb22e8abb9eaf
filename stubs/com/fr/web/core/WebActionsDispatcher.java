// Stand-in for the report server's API: hands a request to the action of its cmd.
package com.fr.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebActionsDispatcher {
    public static void dealForActionNoSessionIDCMD(HttpServletRequest req, HttpServletResponse res, ActionNoSessionCMD[] actions) throws Exception {
        for (ActionNoSessionCMD action : actions) {
            if (action.getCMD().equals(req.getParameter("cmd"))) {
                action.actionCMD(req, res);
                return;
            }
        }
        res.sendError(HttpServletResponse.SC_NOT_FOUND, "No action for cmd " + req.getParameter("cmd"));
    }
}
