package com.novell.admin.common.exceptions;

/**
 * Base bundle: no English texts ship; the German texts stand in.
 */
public class NSIClientResourceBundle extends NSIClientResourceBundle_de
{
}
