// Stand-in for the directory client library's Authenticatable: a session that identities can log in to.
package com.novell.service.session;

import com.novell.java.security.Identity;

public interface Authenticatable {
    Identity createIdentity(String name) throws SessionException;
    boolean isAuthenticated() throws SessionException;
}
