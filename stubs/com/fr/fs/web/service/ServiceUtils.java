// Stand-in for the report server's API: the logged-in user of a request.
package com.fr.fs.web.service;

import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.fs.privilege.entity.DaoFSAuthentication;

import javax.servlet.http.HttpServletRequest;

public class ServiceUtils {
    public static final long NO_AUTHENTICATED_USER = -1L;

    public static long getCurrentUserID(HttpServletRequest req) {
        DaoFSAuthentication authentication = FSAuthenticationManager.exAuth4FineServer(req);
        return authentication == null ? NO_AUTHENTICATED_USER : authentication.getUserInfo().getId();
    }

    public static void recordSignIn(HttpServletRequest req) {
        System.out.println("sign-in of user " + getCurrentUserID(req) + " from " + req.getRemoteAddr());
    }
}
