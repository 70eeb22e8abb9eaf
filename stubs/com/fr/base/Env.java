// Stand-in for the report server's API: the server's env folder (WEB-INF) and its platform data (platform.json).
package com.fr.base;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Env {
    private final File folder;
    private final JSONObject data;

    public Env(File folder) throws IOException {
        this.folder = folder;
        this.data = new JSONObject(FileUtils.readFileToString(file("platform.json"), StandardCharsets.UTF_8));
    }

    public File file(String path) {
        return new File(folder, path);
    }

    public JSONObject getData() {
        return data;
    }

    /** The objects of the data's list whose field has the value (compared as text). */
    public List<JSONObject> list(String list, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray all = data.optJSONArray(list);
        for (int i = 0; all != null && i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).opt(field)).equals(String.valueOf(value))) {
                found.add(all.getJSONObject(i));
            }
        }
        return found;
    }

    public JSONObject find(String list, String field, Object value) {
        List<JSONObject> found = list(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The resource's content, or null when the resources folder has no such file. */
    public InputStream readResource(String name) throws IOException {
        File file = file("resources/" + name);
        return file.exists() ? new FileInputStream(file) : null;
    }

    public void writeResource(ResourceFile resource) throws Exception {
        FileUtils.writeStringToFile(file("resources/" + resource.fileName()), resource.content(), StandardCharsets.UTF_8);
    }
}
