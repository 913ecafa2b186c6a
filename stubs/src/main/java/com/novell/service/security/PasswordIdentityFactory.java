// Stand-in for the directory client library's PasswordIdentityFactory: gives the password-carrying form of an identity.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public interface PasswordIdentityFactory {
    PasswordIdentity getPasswordIdentityInstance();
}
