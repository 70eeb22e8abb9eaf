// Stand-in for the report server's API: who a log-in is for.
package com.fr.fs.base.entity;

public class UserInfo {
    private final long id;
    private final String username;
    private final String password;

    public UserInfo(long id, String username, String password) {
        this.id = id;
        this.username = username;
        this.password = password;
    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
