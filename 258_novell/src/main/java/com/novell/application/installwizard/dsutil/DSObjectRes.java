/*
 * Looks up message texts for this package from DSObjectResourceBundle, resolved for the default
 * locale when the class loads. The constants name its keys. Each lookup method prints the missing
 * key to standard error and then rethrows MissingResourceException, so callers still see the
 * failure. getFormattedString substitutes arguments into the stored pattern with MessageFormat.
 */
package com.novell.application.installwizard.dsutil;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class DSObjectRes
{
    public static final String PACKAGE_NAME = new String("com.novell.application.installwizard.dsutil");

    // Retrieve a ResourceBundle for the current Locale and the specified base bundle class
    public static final String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME + ".DSObjectResourceBundle");

    /**
     * Loaded once at class initialization; if the bundle cannot be found, the class fails to
     * initialize and none of its methods can be used.
     */
    static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

    private static final int MISSING_RESOURCE = 1;

    /**
     * Each value equals its own name and matches a key in the DSObjectResourceBundle contents.
     */
    public final static String
        ATTRIBUTE_IN_USE = "ATTRIBUTE_IN_USE",
        ATTRIBUTE_NOT_DEFINED = "ATTRIBUTE_NOT_DEFINED",
        ATTRIBUTE_NOT_FOUND = "ATTRIBUTE_NOT_FOUND",
        ATTRIBUTE_NOT_VALUED = "ATTRIBUTE_NOT_VALUED",
        BAD_CONTAINMENT = "BAD_CONTAINMENT",
        CLASS_IN_USE = "CLASS_IN_USE",
        CLASS_NOT_DEFINED = "CLASS_NOT_DEFINED",
        DUPLICATE_ATTRIBUTE = "DUPLICATE_ATTRIBUTE",
        DUPLICATE_VALUE = "DUPLICATE_VALUE",
        HIDDEN_ATTRIBUTE = "HIDDEN_ATTRIBUTE",
        INVALID_ATTRIBUTE = "INVALID_ATTRIBUTE",
        INVALID_NAME = "INVALID_NAME",
        INVALID_OBJECT_TYPE = "INVALID_OBJECT_TYPE",
        MANDATORY_ATTRIBUTE = "MANDATORY_ATTRIBUTE",
        MISSING_MANDATORY_ATTRIBUTE = "MISSING_MANDATORY_ATTRIBUTE",
        MISSING_NAMING_ATTRIBUTE = "MISSING_NAMING_ATTRIBUTE",
        MISSING_OBJECT_CLASS_ATTRIBUTE = "MISSING_OBJECT_CLASS_ATTRIBUTE",
        MODIFY_CLASS_FLAGS_NOT_ALLOWED = "MODIFY_CLASS_FLAGS_NOT_ALLOWED",
        MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED = "MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED",
        NOT_AUXILIARY_CLASS = "NOT_AUXILIARY_CLASS",
        OBJECTTYPE_NOT_VALID = "OBJECTTYPE_NOT_VALID",
        READONLY_ATTRIBUTE = "READONLY_ATTRIBUTE",
        SINGLE_VALUED_ATTRIBUTE = "SINGLE_VALUED_ATTRIBUTE",
        VALUE_NOT_FOUND = "VALUE_NOT_FOUND",
        VALUE_NOT_WITHIN_BOUNDS = "VALUE_NOT_WITHIN_BOUNDS",
        WRONG_SYNTAX = "WRONG_SYNTAX",
        ATTRIBUTE_NOT_SIZEABLE = "ATTRIBUTE_NOT_SIZEABLE",
        CANT_MODIFY_EXISTING_ATTRIBUTE = "CANT_MODIFY_EXISTING_ATTRIBUTE",
        NO_RIGHTS_TO_ADD_AUXILIARY_CLASS = "NO_RIGHTS_TO_ADD_AUXILIARY_CLASS",
        NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS = "NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS",
        SPECIAL_ATTRIBUTE = "SPECIAL_ATTRIBUTE",
        SUPERCLASS_NOT_DEFINED = "SUPERCLASS_NOT_DEFINED",
        UNKNOWN_ERROR = "UNKNOWN_ERROR";

    // retrieve the string with the given ListKey from the resource bundle
    static String getString(String key)
    {
        try {
            return res.getString(key);
        } catch (MissingResourceException e) {
            // Prints only the key, without the package prefix the other lookups add, before
            // rethrowing.
            System.err.println(key);
            throw e;
        }
    }
    // retrieve the object with the given ListKey from the resource bundle
    static Object getObject(String key)
    {
        try {
            // Returns the stored object without a cast, for entries that need not be strings.
            return res.getObject(key);
        } catch (MissingResourceException e) {
            System.err.println(PACKAGE_NAME + " - missing resource: " + key);
            throw e;
        }
    }

    static String getFormattedString(String key, String arg)
    {
        try {
            // Wraps the single argument so that the pattern's {0} is replaced; for a pattern Value
            // {0} exists and the argument CN, the result is Value CN exists.
            String[] args = new String[] {arg};
            return MessageFormat.format(res.getString(key), args);
        } catch (MissingResourceException e) {
            System.err.println(PACKAGE_NAME + " - missing resource: " + key);
            throw e;
        }
    }

    public static String getFormattedString(String key, String[] args)
        {
            try {
                // Array elements fill {0}, {1} and so on in order; extra elements are ignored, and
                // a placeholder with no matching element is left as written.
                return MessageFormat.format(res.getString(key), args);
            } catch (MissingResourceException e) {
                System.err.println(PACKAGE_NAME + " - missing resource: " + key);
                throw e;
            }
        }
}
