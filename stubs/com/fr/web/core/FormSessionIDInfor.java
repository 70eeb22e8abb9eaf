// Stand-in for the report server's API: a form (.frm) session.
package com.fr.web.core;

import java.util.Map;

public class FormSessionIDInfor extends SessionIDInfor {
    public FormSessionIDInfor(String templateName, Map<String, String[]> parameters) {
        super(templateName, parameters);
    }
}
