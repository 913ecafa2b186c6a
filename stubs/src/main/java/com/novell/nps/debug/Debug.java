// Stand-in for the web portal's debug log: messages and exceptions of a module, on standard error.
package com.novell.nps.debug;

public class Debug
{
    public static void log(String message)
    {
        System.err.println(message);
    }

    /** Logs a message, or an exception with its stack trace, under the module's name. */
    public static void log(String module, Object message)
    {
        System.err.println(module + ": " + message);
        if (message instanceof Throwable)
            ((Throwable) message).printStackTrace();
    }
}
