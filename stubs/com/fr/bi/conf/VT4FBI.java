// Stand-in for the BI module: the BI reports that other users shared, from the env's "biShares".
package com.fr.bi.conf;

import com.fr.base.FRContext;
import com.fr.json.JSONArray;
import org.json.JSONObject;

public class VT4FBI {
    public static JSONArray getSharedReports(long userID) {
        JSONArray reports = JSONArray.create();
        for (Object o : FRContext.getCurrentEnv().getData().optJSONArray("biShares")) {
            JSONObject share = (JSONObject) o;
            if (share.getJSONArray("sharedTo").toList().contains((int) userID)) {
                JSONObject owner = FRContext.getCurrentEnv().find("users", "id", share.get("owner"));
                reports.put(new JSONObject().put("id", share.get("id")).put("text", share.get("name"))
                        .put("createBy", owner == null ? "" : owner.getString("username")));
            }
        }
        return reports;
    }
}
