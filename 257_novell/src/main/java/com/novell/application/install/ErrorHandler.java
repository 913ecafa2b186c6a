/*
 * doRetrySkipCancel ignores its message and always returns SKIP.
 */
package com.novell.application.install;

public class ErrorHandler
{
	public static final int RETRY = 1;
	public static final int SKIP = 2;
	public static final int CANCEL = 3;

    public static int doRetrySkipCancel(String msg)
    {
		return(SKIP);
	}
}
