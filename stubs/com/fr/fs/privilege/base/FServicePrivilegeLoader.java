// Stand-in for the report server's API: a logged-in user's privileges, kept in the HTTP session.
package com.fr.fs.privilege.base;

public class FServicePrivilegeLoader {
    public final String userName;
    public final String[] roles;
    public final String[] entries;

    public FServicePrivilegeLoader(String userName, String[] roles, String[] entries) {
        this.userName = userName;
        this.roles = roles;
        this.entries = entries;
    }
}
