// Stand-in for the directory client library's XplatIdentityScope: the scope of all identities of one kind ("[NDS]", "[Bindery]").
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class XplatIdentityScope extends IdentityScope {
    public XplatIdentityScope(String name) { super(name, null); }
}
