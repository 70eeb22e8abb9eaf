/*
 * Service for op "h5_entry" that, after the cluster dispatch check, hands every request to
 * WebActionsDispatcher with one action, Html5EntryReportAction.
 */
package com.fr.wei.plugin.h5reportnew.server.web.service;

import com.fr.fs.web.service.AbstractFSAuthService;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.WebActionsDispatcher;
import com.fr.wei.plugin.h5reportnew.server.web.action.entry.Html5EntryReportAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5MobileEntryService extends AbstractFSAuthService {
    private ActionNoSessionCMD[] actions = {
    		new Html5EntryReportAction(),
    };


    public Html5MobileEntryService() {
    }

    @Override
    public String actionOP() {
        return "h5_entry";
    }

    @Override
    public void process(HttpServletRequest req, HttpServletResponse res, String sessionID)
            throws Exception {
        // When checkDispatch returns true, processing stops and the action is not reached.
        if (checkDispatch(req, res, sessionID)) {
            return;
        }

        WebActionsDispatcher.dealForActionNoSessionIDCMD(req, res, actions);
    }
}
