// Stand-in for the report server's API: reads the log-in back from the HTTP session.
package com.fr.fs.privilege.auth;

import com.fr.fs.privilege.entity.DaoFSAuthentication;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class FSAuthenticationManager {
    public static DaoFSAuthentication exAuth4FineServer(HttpServletRequest req) {
        HttpSession session = req.getSession(false);
        return session == null ? null : (DaoFSAuthentication) session.getAttribute("fr_fs_auth_key");
    }
}
