// Stand-in for the report server's API: a plugin service, reached by its op.
package com.fr.stable.fun;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Service {
    String actionOP();

    void process(HttpServletRequest req, HttpServletResponse res, String sessionID, String originalSessionID) throws Exception;
}
