// Stand-in for the report server's API: a folder of the platform's directory and what the user may open in it.
package com.fr.fs.cache;

import com.fr.base.Env;
import com.fr.base.FRContext;
import com.fr.fs.control.UserControl;
import com.fr.json.JSONArray;
import org.json.JSONObject;

public class EntryTreeFolderNode {
    private final JSONObject folder;

    public EntryTreeFolderNode(JSONObject folder) {
        this.folder = folder;
    }

    public EntryTreeFolderNode getFolder() {
        return this;
    }

    public String getDisplayName() {
        return folder.optString("name");
    }

    /**
     * The sub-folders holding something for the user, then the reportlet (2) and file (1) entries the user may open
     * whose show type mask (PC 1, tablet 2, phone 4) meets showTypes; 0 asks for all.
     */
    public JSONArray createAllDeviceEntryJSONArray(long userID, boolean withChildNodes, long showTypes) {
        Env env = FRContext.getCurrentEnv();
        JSONArray nodes = JSONArray.create();
        for (JSONObject sub : env.list("folders", "parent", folder.get("id"))) {
            JSONArray children = new EntryTreeFolderNode(sub).createAllDeviceEntryJSONArray(userID, withChildNodes, showTypes);
            if (children.length() > 0) {
                JSONObject node = new JSONObject().put("id", sub.get("id")).put("text", sub.get("name")).put("isParent", true);
                nodes.put(withChildNodes ? node.put("ChildNodes", children) : node);
            }
        }
        String[][] kinds = {{"2", "reportlets"}, {"1", "files"}};
        for (String[] kind : kinds) {
            for (JSONObject entry : env.list(kind[1], "parent", folder.get("id"))) {
                long showType = entry.optLong("showType", 7);
                if (UserControl.getInstance().hasEntryPrivilege(userID, Integer.parseInt(kind[0]), entry.getLong("id"))
                        && (showTypes == 0 || (showType & showTypes) != 0)) {
                    nodes.put(new JSONObject().put("id", kind[0] + entry.get("id")).put("text", entry.get("name")).put("showType", showType));
                }
            }
        }
        return nodes;
    }
}
