// Stand-in for the directory client library's SessionEnv: the settings a session manager is made with.
package com.novell.service.session;

public class SessionEnv extends java.util.Hashtable<String, Object> {
    public Object put(String key, String value) { return super.put(key, value); }
    public Object put(String key, com.novell.service.session.xplat.Address value) { return super.put(key, value); }
}
