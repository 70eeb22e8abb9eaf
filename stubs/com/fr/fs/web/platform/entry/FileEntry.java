// Stand-in for the report server's API: a file entry, the path of a stored result file in the env.
package com.fr.fs.web.platform.entry;

import org.json.JSONObject;

public class FileEntry {
    private final JSONObject data;

    public FileEntry(JSONObject data) {
        this.data = data;
    }

    public long getId() {
        return data.getLong("id");
    }

    public String getPath() {
        return data.optString("path");
    }
}
