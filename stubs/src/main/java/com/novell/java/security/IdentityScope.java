// Stand-in for the directory client library's IdentityScope: a scope (a tree, a context, a server) that identities live in.
package com.novell.java.security;

public class IdentityScope extends Identity {
    public IdentityScope(String name, IdentityScope scope) { super(name, scope); }
}
