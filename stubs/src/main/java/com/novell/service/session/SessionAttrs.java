// Stand-in for the directory client library's SessionAttrs: a set of session attributes, keyed by id.
package com.novell.service.session;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionAttrs implements java.io.Serializable {
    private final Map<String, SessionAttr> attrs = new LinkedHashMap<>();
    public SessionAttrs() { }
    public void add(SessionAttr a) { attrs.put(a.getAttrId(), a); }
    public Object getValue(String id) { SessionAttr a = attrs.get(id); return a == null ? null : a.getValue(); }
    public SessionAttrEnumerator getAttributes() { return new SessionAttrEnumerator(attrs.values()); }
    /** Whether every attribute of want is here with an equal value (text compared ignoring case). */
    boolean matches(SessionAttrs want) {
        for (SessionAttr a : want.attrs.values()) {
            Object v = getValue(a.getAttrId());
            if (v == null || !(v instanceof String ? ((String) v).equalsIgnoreCase(String.valueOf(a.getValue())) : v.equals(a.getValue())))
                return false;
        }
        return true;
    }
}
