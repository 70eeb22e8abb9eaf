// Stand-in for the report server's API: a session of a template, made with the parameters of its query string.
package com.fr.web.core;

import org.apache.commons.io.FilenameUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class SessionIDInfor {
    private static final AtomicLong COUNT = new AtomicLong();

    private final String sessionID = String.valueOf(COUNT.incrementAndGet());
    private final String templateName;
    private final Map<String, String[]> parameters;

    public SessionIDInfor(String templateName, Map<String, String[]> parameters) {
        this.templateName = templateName;
        this.parameters = parameters;
        SessionDealWith.SESSIONS.put(sessionID, this);
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Map<String, String[]> getParameters() {
        return parameters;
    }

    public String getWebTitle() {
        return FilenameUtils.getBaseName(templateName);
    }
}
