// Stand-in for the server client library's ServerVersions: a server's OS version, read from its "Version"
// attribute in the directory tree ("5.70" or "5.70.05").
package com.novell.service.server;

public class ServerVersions implements java.io.Serializable {
    private final int major, minor, revision;

    public ServerVersions(String version) {
        String[] n = version.replaceAll("[^0-9.]", "").split("\\.");
        major = n.length > 0 && !n[0].isEmpty() ? Integer.parseInt(n[0]) : 0;
        minor = n.length > 1 && !n[1].isEmpty() ? Integer.parseInt(n[1]) : 0;
        revision = n.length > 2 && !n[2].isEmpty() ? Integer.parseInt(n[2]) : 0;
    }

    public int getMajorVersion() { return major; }
    public int getMinorVersion() { return minor; }
    public int getRevision() { return revision; }
}
