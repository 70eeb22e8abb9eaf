// Stand-in for the report server's API: a platform service, and the names of the logged-in user.
package com.fr.fs.web.service;

import com.fr.base.FRContext;
import com.fr.fs.privilege.auth.FSAuthenticationManager;
import com.fr.fs.privilege.entity.DaoFSAuthentication;
import org.json.JSONObject;

import javax.servlet.http.HttpServletRequest;

public abstract class AbstractFSAuthService extends AbstractClusterDispatchService {
    public static String getUsername(HttpServletRequest req) {
        DaoFSAuthentication authentication = FSAuthenticationManager.exAuth4FineServer(req);
        return authentication == null ? "" : authentication.getUserInfo().getUsername();
    }

    public static String getUserShowName(HttpServletRequest req) {
        JSONObject user = FRContext.getCurrentEnv().find("users", "id", ServiceUtils.getCurrentUserID(req));
        return user == null ? "" : user.optString("realName");
    }
}
