// Stand-in for the report server's API: the platform's folders (0 is the root), from the env's platform data.
package com.fr.fs.control;

import com.fr.base.FRContext;
import com.fr.fs.FSConfig;
import com.fr.fs.cache.EntryTreeFolderNode;
import org.json.JSONObject;

public class EntryControl {
    private static final EntryControl INSTANCE = new EntryControl();

    public static EntryControl getInstance() {
        return INSTANCE;
    }

    public EntryTreeFolderNode getFolderNode(long id) {
        JSONObject folder = id == 0 ? new JSONObject().put("id", 0).put("name", FSConfig.getProviderInstance().getLoginTitle4FS())
                : FRContext.getCurrentEnv().find("folders", "id", id);
        return folder == null ? null : new EntryTreeFolderNode(folder);
    }
}
