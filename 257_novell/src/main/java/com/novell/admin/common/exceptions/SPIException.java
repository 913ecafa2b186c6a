package com.novell.admin.common.exceptions;

import com.novell.application.console.snapin.SnapinException;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base class for snap-in exceptions whose localized messages are looked up
 * in a MessageLinkResourceBundle. Subclasses implement getLocalizedMessage()
 * on top of that bundle.
 */
public abstract class SPIException extends SnapinException {

    /**
     * Bundle holding the messages, help IDs and help set for this exception.
     */
    protected MessageLinkResourceBundle bundle;

    /**
     * Passes an empty message text because the text comes from getLocalizedMessage(). The bundle
     * must not be null, since its help set is read right away.
     */
    protected SPIException(MessageLinkResourceBundle bundle,
            boolean showHelp) {
        super("", showHelp);
        this.bundle = bundle;
        super.setHelpSetName(bundle.getHelpSet());
    }

    /**
     * A missing bundle makes getBundle throw MissingResourceException. A bundle of any other type
     * leaves the bundle field null.
     */
    protected SPIException(String bundleName) {
        ResourceBundle rb = ResourceBundle.getBundle(bundleName);
        if (rb instanceof MessageLinkResourceBundle) bundle = (MessageLinkResourceBundle) rb;
    }

    public abstract String getLocalizedMessage() throws MissingResourceException;
}
