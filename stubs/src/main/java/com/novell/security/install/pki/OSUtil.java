// Stand-in for the platform probe of the PKI server's install library: tells the platform the install
// targets (ni.os.name, as the install framework's Util reads it, else the JVM's os.name).
package com.novell.security.install.pki;

public class OSUtil {
    public static final int WINDOWS_XX = 0, NETWARE = 1, OTHER = 2;

    public static int getOSType() {
        String name = System.getProperty("ni.os.name", System.getProperty("os.name", "")).toUpperCase();
        return name.startsWith("NETWARE") ? NETWARE : name.startsWith("WINDOWS") ? WINDOWS_XX : OTHER;
    }
}
