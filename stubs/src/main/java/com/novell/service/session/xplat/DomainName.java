// Stand-in for the directory client library's DomainName: tree and server names as the sessions give them.
package com.novell.service.session.xplat;

public final class DomainName {
    private DomainName() { }
    /** The name without the '_' padding and blanks that fixed-length tree names carry. */
    public static String strip(String name) {
        String n = name == null ? "" : name.trim();
        int end = n.length();
        while (end > 0 && n.charAt(end - 1) == '_') end--;
        return n.substring(0, end);
    }
}
