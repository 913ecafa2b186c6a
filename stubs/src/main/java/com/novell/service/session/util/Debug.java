// Stand-in for the directory client library's session Debug helper: prints exceptions to standard error.
package com.novell.service.session.util;

public final class Debug {
    private Debug() { }
    public static void dumpExceptionAlways(Throwable t) { t.printStackTrace(); }
}
