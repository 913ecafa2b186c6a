package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.common.exceptions.AdminError;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This is convenience class which provides constants so that localized strings,
 * fonts, etc. can be easily utilized. This makes it easy to make the code more
 * readable and less error prone.
 *
 */
public final class SiteDistributionRes
{

    // Setup the derived names as static to aid in reading resources

    public static final String PACKAGE_NAME = new String("com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution");

    /**
     * This name must equal the fully qualified name of SiteDistributionResourceBundle.
     * ResourceBundle.getBundle loads the bundle by that class name, plus a locale suffix when a
     * matching variant class exists. If the class is renamed or moved without changing this,
     * getBundle throws MissingResourceException while this class is being initialized.
     */
    public static final String RESOURCE_BUNDLE_NAME = new String(PACKAGE_NAME + ".SiteDistributionResourceBundle");

    // Setup the resource bundle
    static final ResourceBundle res =
        ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

    // Error codes used for initialization internal errors
    private static final int MISSING_RESOURCE = 1;

    /**
     * Each constant's value is a key row in SiteDistributionResourceBundle and must match it
     * character for character, including unusual spellings. The compiler does not check this; a
     * mismatch only shows up at lookup time as an AdminError.
     */
    public static final String ERROR = "ERROR";
    public static final String INVALID_CONTAINER = "INVALID_CONTAINER";
    public static final String ILLEGAL_CHAR = "ILLEGAL_CHAR";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String OBJECT_ALREADY_EXISTS = "OBJECT_ALREADY_EXISTS";

    public static final String CREATE_SITE_DISTRIBUTION_TITLE = "CREATE_SITE_DISTRIBUTION_TITLE";

    public static final String MODIFY_SITE_DISTRIBUTION_TITLE = "MODIFY_SITE_DISTRIBUTION_TITLE";

    // SiteLocationPage
    public static final String DESCRIPTION_NEW_APP_CONTAINER = "DESCRIPTION_NEW_APP_CONTAINER";

    public static final String NAME_CONTAINER_TOP_LABEL = "NAME_CONTAINER_TOP_LABEL";
    public static final String NAME = "NAME";
    public static final String CONTAINER = "CONTAINER";
    public static final String DESCRIPTION_NAME_CONTAINER = "DESCRIPTION_NAME_CONTAINER";

    public static final String NEW_APP_OBJECT_DESTINATION = "NEW_APP_OBJECT_DESTINATION";
    public static final String DESTINATION_VOLUME_LIST = "DESTINATION_VOLUME_LIST";
    public static final String ADD = "ADD";
    public static final String DELETE = "DELETE";

    public static final String VOLUME_ORDER_TITLE = "VOLUME_ORDER_TITLE";
    public static final String VOLUME_ORDER_DES = "VOLUME_ORDER_DES";
    public static final String DIRECTORY_PATH_TITLE = "DIRECTORY_PATH_TITLE";
    public static final String DIRECTORY_PATH_DES = "DIRECTORY_PATH_DES";
    public static final String DEFAULT_DIRECTORY_PATH = "DEFAULT_DIRECTORY_PATH";
    public static final String USER_DEFINED_DIRECTORY_PATH = "USER_DEFINED_DIRECTORY_PATH";

    public static final String ADD_VOLUME_DLG_TITLE = "ADD_VOLUME_DLG_TITLE";
    public static final String ADD_VOLUME_DLG_LABEL = "ADD_VOLUME_DLG_LABEL";

    public static final String ASSOCIATION_DES="ASSOCIATION_DES";
    public static final String CLICK_NEXT_TO_SPECIFY_ASSOCIATION = "CLICK_NEXT_TO_SPECIFY_ASSOCIATION";

    public static final String SITE_DISTRIBUTION_OBJECT_ASSOCIATIONS_TITLE = "SITE_DISTRIBUTION_OBJECT_ASSOCIATIONS_TITLE";
    public static final String ASSOCIATIONS_DES="ASSOCIATIONS_DES";
    public static final String ASSOCIATIONS="ASSOCIATIONS";
    public static final String DEFAULT_FOR_SUBSEQUENT_ASSOCIATION="DEFAULT_FOR_SUBSEQUENT_ASSOCIATION";
    public static final String FORCE_RUN="FORCE_RUN";
    public static final String APP_LAUNCHER="APP_LAUNCHER";
    public static final String START_MENU="START_MENU";
    public static final String DESKTOP="DESKTOP";
    public static final String SYSTEM_TRAY="SYSTEM_TRAY";
    public static final String QUICK_LAUNCH="QUICK_LAUNCH";
    public static final String FORCE_CACHE="FORCE_CACHE";
    public static final String NAME_COLUMN="NAME_COLUMN";

    public static final String ADD_CONTAINER_ASSOCIATION="ADD_CONTAINER_ASSOCIATION";
    public static final String ASSOCIATION_TO_BOTH_USER_WS="ASSOCIATION_TO_BOTH_USER_WS";
    public static final String USER_IN_CONTAINER="USER_IN_CONTAINER";
    public static final String WS_IN_CONATINER="WS_IN_CONATINER";
    public static final String BOTH_USER_WS="BOTH_USER_WS";

    public static final String OK="OK";
    public static final String CANCEL="CANCEL";

    public static final String SUMMARY_TITLE = "SUMMARY_TITLE";
    public static final String OBJECT_NAME_EQUALS = "OBJECT_NAME_EQUALS";
    public static final String CONATINER_EQUALS = "CONATINER_EQUALS";
    public static final String LOCATION_CONTAINER_EQUALS = "LOCATION_CONTAINER_EQUALS";
    public static final String TARGET_VOLUME_LIST_EQUALS = "TARGET_VOLUME_LIST_EQUALS";
    public static final String USE_DEFAULT_TARGET_EQUALS = "USE_DEFAULT_TARGET_EQUALS";
    public static final String USER_DEFINED_TARGET_EQUALS = "USER_DEFINED_TARGET_EQUALS";

    public static final String USER="USER";
    public static final String WS="WS";

    public static final String CREATE_SITE_DISTRIBUTION_ERROR = "CREATE_SITE_DISTRIBUTION_ERROR";
    public static final String CREATE_NSOBJ_VETOED = "CREATE_NSOBJ_VETOED";
    public static final String MODIFY_SITE_DISTRIBUTION_ERROR = "MODIFY_SITE_DISTRIBUTION_ERROR";
    public static final String MODIFY_NSOBJ_VETOED = "MODIFY_NSOBJ_VETOED";


    /**
     * Convenience function to lookup a string from within this resource bundle.
     * Help keep key values consistant.
     * <p>
     *
     * @param key_p
     *            Constant for the String to look up
     * @return The actual String contents represented by key_p
     */
    public static String getString(String key_p)
    {
        // Only a missing key is turned into AdminError with MISSING_RESOURCE and the package name,
        // so the failing key is not part of the error. AdminError is thrown without a throws
        // clause, so callers are not forced to catch it. A null key makes ResourceBundle throw
        // NullPointerException, which passes through uncaught.
        try
        {
            return res.getString(key_p);
        }

        catch (MissingResourceException ex)
        {
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }


    /**
     * Looks up a pattern string and formats it with a single argument.
     * <p>
     *
     * @param key_p
     *            Constant for the pattern String to look up
     * @param formatter_p
     *            Value substituted for {0}
     * @return The formatted String
     */
    public static String getFormattedString(String key_p, String formatter_p)
    {
        try
        {
            // The single argument fills {0}; any {1} in the pattern is printed literally. With
            // MessageFormat, a single quote in the pattern starts quoted text, so a literal
            // apostrophe has to be written as two.
            return MessageFormat.format(res.getString(key_p),
                new String[]
                { formatter_p });
        }

        catch (MissingResourceException ex)
        {
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }


    /**
     * Looks up a pattern string and formats it with the given arguments.
     * <p>
     *
     * @param key_p
     *            Constant for the pattern String to look up
     * @param formatter_p
     *            Values substituted for {0}, {1}, ...
     * @return The formatted String
     */
    public static String getFormattedString(String key_p, String[] formatter_p)
    {
        try
        {
            // Arguments fill placeholders by position. For example, INVALID_CONTAINER with
            // {"Sales", "CORP"} gives "\"Sales\" is not a valid container in \"CORP\"!". Missing
            // arguments leave their placeholders printed literally, and extra arguments are
            // ignored.
            return MessageFormat.format(res.getString(key_p), formatter_p);
        }

        catch (MissingResourceException ex)
        {
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }


    /**
     * Convenience function to lookup an Object from within this resource
     * bundle. Help keep key values consistant.
     * <p>
     *
     * @param key_p
     *            Constant for the Object to look up
     * @return The Object represented by key_p
     */
    public static Object getObject(String key_p)
    {
        try
        {
            return res.getObject(key_p);
        }

        catch (MissingResourceException ex)
        {
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }


    /**
     * Convenience function to lookup a font object from within this resource
     * bundle. Help keep key values consistant.
     * <p>
     *
     * @param key_p
     *            Constant for the Font to look up
     * @return The Font represented by key_p
     */
    public static Font getFont(String key_p)
    {
        try
        {
            // Only MissingResourceException becomes AdminError. A value stored under the key that
            // is not a Font throws ClassCastException to the caller.
            return (Font) res.getObject(key_p);
        }

        catch (MissingResourceException ex)
        {
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }


    /**
     * Convenience function to lookup an int from within this resource bundle.
     * Help keep key values consistant.
     * <p>
     *
     * @param key_p
     *            Constant for the int to look up
     * @return The int value represented by key_p
     */
    public static int getInt(String key_p)
    {
        try
        {
            // The value must be stored as an Integer. Any other type throws ClassCastException,
            // which is not converted into AdminError.
            return ((Integer) res.getObject(key_p)).intValue();
        }

        catch (MissingResourceException ex)
        {
            throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
        }
    }
}
