// Stand-in for the directory client library's SessionManagerFactory: gives the session manager of this JVM (or a private one).
package com.novell.service.session;

public final class SessionManagerFactory {
    private static SessionManager shared;
    private SessionManagerFactory() { }
    public static synchronized SessionManager getSessionManager(SessionEnv env) throws SessionException {
        if (shared == null) shared = new SessionManager(env);
        return shared;
    }
    public static SessionManager getPrivate(SessionEnv env) throws SessionException { return new SessionManager(env); }
}
