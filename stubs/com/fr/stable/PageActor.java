// Stand-in for the report server's API: the actor that shows a report session for its op.
package com.fr.stable;

import com.fr.web.core.ReportSessionIDInfor;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class PageActor {
    public abstract String panelType();

    public abstract Map<String, Object> createContext4Tpl(HttpServletRequest req, ReportSessionIDInfor reportSessionInfo);

    public abstract void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> param,
                                   ReportSessionIDInfor reportSessionInfo) throws IOException;
}
