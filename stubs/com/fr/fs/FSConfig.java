// Stand-in for the report server's API: the platform's settings, from the env's platform data.
package com.fr.fs;

import com.fr.base.FRContext;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FSConfig {
    private static final FSConfig INSTANCE = new FSConfig();

    public static FSConfig getProviderInstance() {
        return INSTANCE;
    }

    public FSConfig getSystemAttr() {
        return this;
    }

    public String getLoginTitle4FS() {
        return FRContext.getCurrentEnv().getData().optString("title");
    }

    /** The platform's parameters for a user: the name asked with and the user's roles. */
    public Map<String, Object> getFSParaMap(String userName, long userID) {
        Map<String, Object> paras = new HashMap<String, Object>();
        JSONObject user = FRContext.getCurrentEnv().find("users", "id", userID);
        if (user != null) {
            paras.put("fr_username", userName);
            paras.put("fr_authority", user.optJSONArray("roles"));
        }
        return paras;
    }
}
