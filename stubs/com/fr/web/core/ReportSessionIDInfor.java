// Stand-in for the report server's API: a report (.cpt) session.
package com.fr.web.core;

import java.util.Map;

public class ReportSessionIDInfor extends SessionIDInfor {
    public ReportSessionIDInfor(String templateName, Map<String, String[]> parameters) {
        super(templateName, parameters);
    }
}
