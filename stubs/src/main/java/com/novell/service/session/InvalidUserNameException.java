// Stand-in for the directory client library's InvalidUserNameException: no object of that name.
package com.novell.service.session;

public class InvalidUserNameException extends SessionException {
    public InvalidUserNameException(String message) { super(message); }
}
