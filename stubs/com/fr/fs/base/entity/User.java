// Stand-in for the report server's API: a platform user, from the env's platform data.
package com.fr.fs.base.entity;

import org.json.JSONObject;

public class User {
    private final JSONObject data;

    public User(JSONObject data) {
        this.data = data;
    }

    public long getId() {
        return data.getLong("id");
    }

    public String getUsername() {
        return data.getString("username");
    }

    public String getPassword() {
        return data.optString("password");
    }
}
