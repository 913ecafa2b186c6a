// Stand-in for the directory client library's PasswordIdentity: an identity that carries a password.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public interface PasswordIdentity {
    void setPassword(Password password);
}
