// Stand-in for the report server's API: keeps a user's privileges in the HTTP session.
package com.fr.privilege.session;

import com.fr.fs.privilege.base.FServicePrivilegeLoader;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PrivilegeInfoSessionMananger {
    public static void login(FServicePrivilegeLoader loader, HttpSession session, HttpServletResponse res) {
        session.setAttribute("fr_privilege_loader", loader);
    }
}
