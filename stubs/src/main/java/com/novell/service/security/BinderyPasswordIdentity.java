// Stand-in for the directory client library's BinderyPasswordIdentity: a bindery object with its password.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class BinderyPasswordIdentity extends BinderyIdentity implements PasswordIdentity {
    private Password password;
    public BinderyPasswordIdentity(String name, BinderyIdentityScope scope) { super(name, scope); }
    public void setPassword(Password password) { this.password = password; }
    public String password() { return password == null ? "" : password.toString(); }
}
