// Stand-in for the report server's API: the open sessions by id.
package com.fr.web.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionDealWith {
    static final Map<String, SessionIDInfor> SESSIONS = new ConcurrentHashMap<String, SessionIDInfor>();

    public static SessionIDInfor getSessionIDInfor(String sessionID) {
        return sessionID == null ? null : SESSIONS.get(sessionID);
    }
}
