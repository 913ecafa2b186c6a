// Stand-in for the directory client library's Password: a password held as characters.
package com.novell.service.security;

import com.novell.java.security.Identity;
import com.novell.java.security.IdentityScope;

public class Password implements java.io.Serializable {
    private final String value;
    public Password(String value) { this.value = value == null ? "" : value; }
    public String toString() { return value; }
}
