// Stand-in for the directory client library's NdsIdentityScope: a tree ("[NDS]" > tree > contexts) scope of directory identities.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class NdsIdentityScope extends IdentityScope {
    public NdsIdentityScope(String name) { super(name, null); }
    public NdsIdentityScope(String name, NdsIdentityScope scope) { super(name, scope); }
}
