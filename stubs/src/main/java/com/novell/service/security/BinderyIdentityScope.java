// Stand-in for the directory client library's BinderyIdentityScope: a server scope of bindery identities.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class BinderyIdentityScope extends IdentityScope {
    public BinderyIdentityScope(String name) { super(name, null); }
    public BinderyIdentityScope(String name, BinderyIdentityScope scope) { super(name, scope); }
}
