// Stand-in for the directory client library's NdsServiceIdentity: a service object ("Name.Context.TREE": the last part is the tree) that logs
// in with its secret (info).
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class NdsServiceIdentity extends Identity {
    private final String userDomain;
    private String info;

    private NdsServiceIdentity(String username, String userDomain) {
        super(username, new NdsIdentityScope(userDomain, new NdsIdentityScope("[NDS]")));
        this.userDomain = userDomain;
    }

    /** "Name.Context.TREE": the tree is the last part, the object the rest. */
    public static NdsServiceIdentity parse(String name) {
        int dot = name.lastIndexOf('.');
        if (dot <= 0) throw new IllegalArgumentException("no tree in " + name);
        return new NdsServiceIdentity(name.substring(0, dot), name.substring(dot + 1));
    }

    public String getUsername() { return getName(); }
    public String getUserDomain() { return userDomain; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
}
