// Stand-in for the report server's API: the log-in kept in the HTTP session under fr_fs_auth_key.
package com.fr.fs.privilege.entity;

import com.fr.fs.base.entity.UserInfo;

public class DaoFSAuthentication {
    private final UserInfo userInfo;

    public DaoFSAuthentication(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
