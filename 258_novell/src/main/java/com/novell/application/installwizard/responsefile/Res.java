package com.novell.application.installwizard.responsefile;

/**
 * Shared values of the response-file package.
 */
final class Res
{
    /** Line separator used on the current platform. */
    public static final String lineSeparator = System.getProperty("line.separator");
}
