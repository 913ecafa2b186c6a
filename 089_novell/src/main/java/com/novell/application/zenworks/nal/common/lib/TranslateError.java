package com.novell.application.zenworks.nal.common.lib;

/**
 * The message shown for an error code of the launcher library.
 */
public class TranslateError
{
    /**
     * The application's name with the code; the launcher library has no text of its own for it.
     */
    public static String TranslateErrorCode(String appName, int errorCode, int flags)
    {
        return appName + ": " + errorCode;
    }
}
