package com.novell.application.install.util;

/**
 * Interface for putting up a retry dialog.
 * 
 */
public interface RetryPrompter {
    /**
     * Return value for a Cancel result.
     */
    public static final int CANCEL = 1;

    /**
     * Return value for a Retry result.
     */
    public static final int RETRY = 2;

    /**
     * Return value for a Skip result.
     */
    public static final int SKIP = 3;

    /**
     * Puts up a dialog to prompt the user to retry the action. Returns one of
     * RETRY, CANCEL, SKIP.
     */
    int prompt(String errorMessage);
}
