// Stand-in for the directory client library's NdsPasswordIdentity: a directory identity with its password.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class NdsPasswordIdentity extends NdsIdentity implements PasswordIdentity {
    private Password password;
    public NdsPasswordIdentity(String name, NdsIdentityScope scope) { super(name, scope); }
    public NdsPasswordIdentity(Identity id) { super(id.getName(), (NdsIdentityScope) id.getScope()); }
    private Password newPassword;
    public void setPassword(Password password) { this.password = password; }
    /** The password Authenticator.modifyTokens sets. */
    public void setNewPassword(Password password) { this.newPassword = password; }
    public String newPassword() { return newPassword == null ? null : newPassword.toString(); }
    /** The password text ("" when none was set). */
    public String password() { return password == null ? "" : password.toString(); }
}
