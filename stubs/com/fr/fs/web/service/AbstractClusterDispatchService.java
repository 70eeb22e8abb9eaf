// Stand-in for the report server's API: a service that a cluster may hand to another node (this server is one node).
package com.fr.fs.web.service;

import com.fr.stable.fun.Service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractClusterDispatchService implements Service {
    public abstract void process(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception;

    public void process(HttpServletRequest req, HttpServletResponse res, String sessionID, String originalSessionID) throws Exception {
        process(req, res, sessionID);
    }

    protected boolean checkDispatch(HttpServletRequest req, HttpServletResponse res, String sessionID) {
        return false;
    }
}
