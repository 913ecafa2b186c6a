package com.novell.application.zenworks.nal.common.lib.iconHandler;

/**
 * Reports what the icon readers meet (a file that isn't an executable, a read error).
 */
final class Util
{
    static void msg(String message)
    {
        System.err.println(message);
    }
}
