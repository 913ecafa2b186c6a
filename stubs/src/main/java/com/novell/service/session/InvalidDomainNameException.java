// Stand-in for the directory client library's InvalidDomainNameException: no tree or server of that name.
package com.novell.service.session;

public class InvalidDomainNameException extends SessionException {
    public InvalidDomainNameException(String message) { super(message); }
}
