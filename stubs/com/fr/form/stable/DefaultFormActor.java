// Stand-in for the report server's API: the server's own form actor, answering the form session's data.
package com.fr.form.stable;

import com.fr.web.core.SessionDealWith;
import com.fr.web.core.reserve.ReportletDealWith;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultFormActor {
    private static final DefaultFormActor INSTANCE = new DefaultFormActor();

    public static DefaultFormActor getInstance() {
        return INSTANCE;
    }

    public void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        ReportletDealWith.flushData(req, res, SessionDealWith.getSessionIDInfor(sessionID), "form");
    }
}
