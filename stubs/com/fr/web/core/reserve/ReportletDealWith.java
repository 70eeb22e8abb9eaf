// Stand-in for the report server's API: answers a session's data: its template, title and the parameters it is computed with.
package com.fr.web.core.reserve;

import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionIDInfor;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportletDealWith {
    public static void dealWithMobile(HttpServletRequest req, HttpServletResponse res, ReportSessionIDInfor info, Object extra) throws IOException {
        flushData(req, res, info, "report");
    }

    /** The session's parameters, then the request's parameters and its text attributes over them. */
    public static void flushData(HttpServletRequest req, HttpServletResponse res, SessionIDInfor info, String type) throws IOException {
        JSONObject parameters = new JSONObject();
        for (Map<String, String[]> map : new Map[]{info.getParameters(), req.getParameterMap()}) {
            map.forEach((name, values) -> parameters.put(name, values[0]));
        }
        for (String name : Collections.list(req.getAttributeNames())) {
            if (req.getAttribute(name) instanceof String) {
                parameters.put(name, req.getAttribute(name));
            }
        }
        res.setContentType("application/json;charset=UTF-8");
        res.getWriter().print(new JSONObject().put("type", type).put("templateName", info.getTemplateName())
                .put("title", info.getWebTitle()).put("parameters", parameters));
    }
}
