// Stand-in for the report server's API: an action reached by its cmd.
package com.fr.web.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ActionNoSessionCMD {
    public abstract String getCMD();

    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
    }

    public void actionCMD(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        actionCMD(req, res);
    }
}
