package com.novell.admin.common.exceptions;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

/**
 * A list bundle whose error rows link a message to a help topic: the value of such a row is a
 * String[] {message, help id}. Other rows hold a plain value (a String, a Font, ...).
 */
public abstract class MessageLinkResourceBundle extends ListResourceBundle {

    /**
     * The text shown for an error key that has no row in the bundle.
     */
    public abstract String getUnknownErrorMessage(String key);

    /**
     * The name of the help set the help ids of this bundle belong to.
     */
    public abstract String getHelpSet();

    /**
     * The message of the row for key.
     *
     * @throws MissingResourceException if the bundle (or its parents) has no such row
     */
    public String getLocalizedMessage(String key) throws MissingResourceException {
        Object value = getObject(key);
        if (value instanceof String[]) return ((String[]) value)[0];
        return value.toString();
    }

    /**
     * The help id of the row for key, or null where the row has none or there is no such row.
     */
    public String getHelpId(String key) {
        if (key == null) return null;
        try {
            Object value = getObject(key);
            if (value instanceof String[] && ((String[]) value).length > 1) return ((String[]) value)[1];
        } catch (MissingResourceException e) {
        }
        return null;
    }
}
