// Stand-in for the report server's API: what a sign-in plugin hands in to log a request's code in as a platform user.
package com.fr.mobile.fun;

import com.fr.json.JSONObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface CodeToFsUserProvider {
    boolean canHandleRequest(HttpServletRequest req);

    /** {"fs_userName": name} for a known code, else {"errorCode": …, "errorMsg": …}. */
    JSONObject dealWithAutoLoginRequest(HttpServletRequest req, HttpServletResponse res) throws Exception;

    int getPriorityLevel();

    String getApiJsPath(HttpServletRequest req);
}
