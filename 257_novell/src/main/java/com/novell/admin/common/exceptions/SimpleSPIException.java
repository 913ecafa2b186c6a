/*
 * Builds localized snap-in exceptions from a message bundle. An instance made from a bundle name
 * acts as a factory, and its newException methods create exceptions that share its bundle and are
 * keyed either by an error ID or by a wrapped exception. The message comes from the wrapped
 * exception, then the bundle entry for the ID, then the bundle's unknown-error text.
 */
package com.novell.admin.common.exceptions;

import java.util.MissingResourceException;

public final class SimpleSPIException extends SPIException {
    private String errorId;

    private Exception ex;

    /**
     * getLocalizedMessage() will look up errorId in the bundle and return
     * the result.
     */
    private SimpleSPIException(MessageLinkResourceBundle bundle, String errorId, boolean showHelp) {
        super(bundle, showHelp);
        this.errorId = errorId;
        // The error ID also serves as the help ID, so the message key and the help topic stay
        // paired.
        super.setHelpID(errorId);
        super.setHelpID(errorId);
    }

    private SimpleSPIException(MessageLinkResourceBundle bundle, Exception ex) {
        super(bundle, true);
        // Wrapping an exception clears the help set name that the superclass constructor set, and
        // errorId stays null.
        super.setHelpSetName(null);
        this.ex = ex;
    }

    public SimpleSPIException(String bundleName) {
        super(bundleName);
        super.setHelpSetName(null);
    }

    public String getErrorId() {
        return errorId;
    }

    public SPIException newException(String errorId) {
        return new SimpleSPIException(super.bundle, errorId, true);
    }

    public SPIException newException(String errorId, boolean showHelp) {
        return new SimpleSPIException(super.bundle, errorId, showHelp);
    }

    public SPIException newException(Exception ex) {
        return new SimpleSPIException(super.bundle, ex);
    }

    public String getLocalizedMessage() {
        String msg;
        if (ex != null) {
            msg = ex.getLocalizedMessage();
            // A null or empty wrapped message falls back to the unknown-error text, which receives
            // a null errorId on this path.
            if ((msg == null) || (msg.length() == 0)) msg = super.bundle.getUnknownErrorMessage(errorId);
        } else {
            try {
                msg = super.bundle.getLocalizedMessage(errorId);
            } catch (MissingResourceException e) {
                msg = super.bundle.getUnknownErrorMessage(errorId);
            }
        }
        return msg;
    }
}
