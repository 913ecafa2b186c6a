// Stand-in for the directory client library's NdsIdentity: a directory object named within a tree or context scope.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class NdsIdentity extends Identity implements PasswordIdentityFactory {
    public NdsIdentity(String name, NdsIdentityScope scope) { super(name, scope); }
    private boolean extendedCharacterPasswords;
    /** Whether passwords keep characters beyond ASCII (kept as given here either way). */
    public void setUseExtendedCharacterPasswords(boolean b) { extendedCharacterPasswords = b; }
    public PasswordIdentity getPasswordIdentityInstance() { return new NdsPasswordIdentity(this); }
}
