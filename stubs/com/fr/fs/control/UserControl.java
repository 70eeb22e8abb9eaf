// Stand-in for the report server's API: the platform's users, from the env's platform data.
package com.fr.fs.control;

import com.fr.base.FRContext;
import com.fr.fs.base.entity.User;
import com.fr.stable.web.Device;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserControl {
    private static final UserControl INSTANCE = new UserControl();

    public static UserControl getInstance() {
        return INSTANCE;
    }

    private static JSONObject user(long userID) {
        return FRContext.getCurrentEnv().find("users", "id", userID);
    }

    private static String[] strings(JSONArray array) {
        return array == null ? new String[0] : array.toList().stream().map(String::valueOf).toArray(String[]::new);
    }

    public Long getUser(String userName) {
        JSONObject user = FRContext.getCurrentEnv().find("users", "username", userName);
        return user == null ? null : user.getLong("id");
    }

    public User getUser(long userID) {
        JSONObject user = user(userID);
        return user == null ? null : new User(user);
    }

    public String[] getAllSRoleNames(long userID) {
        return strings(user(userID).optJSONArray("roles"));
    }

    /** The entries (type character and number) that the user may open. */
    public String[] getUserDP(long userID) {
        JSONObject user = user(userID);
        return strings(user == null ? null : user.optJSONArray("entries"));
    }

    public void login(long userID) {
        System.out.println("user " + userID + " logged in");
    }

    public String getHomePageURL(long userID, String defaultURL, Device device) {
        JSONObject user = user(userID);
        JSONObject homepages = user == null ? null : user.optJSONObject("homepage");
        return homepages == null ? defaultURL : homepages.optString(device.kind, defaultURL);
    }

    public boolean hasEntryPrivilege(long userID, int type, long entryID) {
        for (String entry : getUserDP(userID)) {
            if (entry.equals(type + "" + entryID)) {
                return true;
            }
        }
        return false;
    }
}
