// Stand-in for a sign-in app's plugin: logs a request's code in as the env user who has that "code".
package signin;

import com.fr.base.FRContext;
import com.fr.json.JSONObject;
import com.fr.mobile.fun.CodeToFsUserProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SignInCodeProvider implements CodeToFsUserProvider {
    public boolean canHandleRequest(HttpServletRequest req) {
        return req.getParameter("code") != null;
    }

    public JSONObject dealWithAutoLoginRequest(HttpServletRequest req, HttpServletResponse res) {
        JSONObject result = JSONObject.create();
        org.json.JSONObject user = FRContext.getCurrentEnv().find("users", "code", req.getParameter("code"));
        if (user == null) {
            result.put("errorCode", 21300001);
            result.put("errorMsg", "Unknown sign-in code");
        } else {
            result.put("fs_userName", user.getString("username"));
        }
        return result;
    }

    public int getPriorityLevel() {
        return 0;
    }

    public String getApiJsPath(HttpServletRequest req) {
        return "/signin/api.js";
    }
}
