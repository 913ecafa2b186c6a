// Stand-in for the directory client library's BinderyIdentity: an object of a server's bindery.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class BinderyIdentity extends Identity {
    public BinderyIdentity(String name, BinderyIdentityScope scope) { super(name, scope); }
}
