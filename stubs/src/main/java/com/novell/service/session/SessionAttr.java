// Stand-in for the directory client library's SessionAttr: one named attribute of a session.
package com.novell.service.session;

public class SessionAttr implements java.io.Serializable {
    private final String id;
    private final Object value;
    public SessionAttr(String id, Object value) { this.id = id; this.value = value; }
    public String getAttrId() { return id; }
    public Object getValue() { return value; }
    public String toString() { return id + "=" + value; }
}
