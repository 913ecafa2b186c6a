/*
 * Holds the English text for the site distribution wizard and its dialogs as key/value pairs that
 * Java's ResourceBundle machinery loads by class name. SiteDistributionRes asks
 * ResourceBundle.getBundle for this class through its RESOURCE_BUNDLE_NAME and then reads single
 * entries with getString, getFormattedString, getObject, getFont or getInt. A key with no entry
 * makes ResourceBundle throw MissingResourceException, which those helpers turn into an
 * AdminError. Entries whose text holds {0} or {1}, such as INVALID_CONTAINER and
 * OBJECT_ALREADY_EXISTS, are MessageFormat patterns filled by getFormattedString, while the rest
 * are returned as stored. The only state is the static contents table, fixed once the class is
 * loaded.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the whole table is read through getContents and looked up by
 * exact, case-sensitive key string. Keys such as WS_IN_CONATINER and CONATINER_EQUALS must
 * therefore match the SiteDistributionRes constants letter for letter, or the lookup ends in an
 * AdminError. If ResourceBundle.getBundle finds a locale-suffixed class with the same base name,
 * that class is searched first and this one serves as its parent.
 */
public class SiteDistributionResourceBundle extends ListResourceBundle
{

    /**
     * Constructor for the resource bundle. The ListResourceBundle requires a
     * public constructor.
     * <p>
     *
     */
    public SiteDistributionResourceBundle()
    {
        // ResourceBundle.getBundle creates the bundle by reflection through a public no-argument
        // constructor, so this one has to stay public and take no parameters; it does no work
        // beyond ListResourceBundle's own setup.
        super();
    }

    /**
     * ListResourceBundle builds its key lookup from the pairs returned here when a value is first
     * needed, instead of searching the array on every getString call.
     */
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy, so every instance of this bundle
        // shares the same entries.
        return contents;
    }

    /**
     * Each row is a pair: a String key first, then its value. Every value here is a String, so
     * these keys suit getString and getFormattedString, while getFont or getInt in
     * SiteDistributionRes would fail their casts on them. In patterns with placeholders,
     * getFormattedString fills {0} and {1} in order, so INVALID_CONTAINER with the arguments OU1
     * and TREE gives "OU1" is not a valid container in "TREE"!. A single quote added to one of
     * those patterns would be read by MessageFormat as quoting and must be doubled. Label texts
     * keep their & before one letter exactly as stored; handling it is left to the caller.
     */
    private static final Object contents[][] =
        {
            { "ERROR",
                "Error" },

                { "INVALID_CONTAINER",
                    "\"{0}\" is not a valid container in \"{1}\"!" },

                    { "ILLEGAL_CHAR",
                        "\"{0}\" is an illegal character.\n (The followings are illegal characters . + \\ = )\n" },

                        { "DESCRIPTION",
                            "Description: " },

                            { "OBJECT_ALREADY_EXISTS",
                                "\"{0}\" already exists in \"{1}\"!\n" +
                                "Please provide a different name or select a different container.\n" },

                                { "CREATE_SITE_DISTRIBUTION_TITLE",
                                    "Create a Site Distribution Object Wizard" },

                                    { "MODIFY_SITE_DISTRIBUTION_TITLE",
                                        "Edit a Site Distribution Object Wizard" },

                                        { "NAME_CONTAINER_TOP_LABEL",
                                            "Site Distribution Object Identification" },

                                            { "NAME",
                                                "&Name:" },

                                                { "CONTAINER",
                                                    "&Container:" },

                                                    { "DESCRIPTION_NAME_CONTAINER",
                                                        "Enter a descriptive name for the Site " +
                                                        "Distribution object and select the object's container." },

                                                        { "NEW_APP_OBJECT_DESTINATION",
                                                            "New Application Object Destination" },

                                                            { "DESCRIPTION_NEW_APP_CONTAINER",
                                                                "Select the container where a new Application object will be " +
                                                                "created .\n\n" +
                                                                "We suggest selecting either the parent container of the " +
                                                                "Subscriber object, or optimally the same container as the " +
                                                                "Subscriber object." },

                                                                { "ADD",
                                                                    "&Add..." },

                                                                    { "DELETE",
                                                                        "&Delete" },

                                                                        { "VOLUME_ORDER_TITLE",
                                                                            "Destination" } ,

                                                                            { "VOLUME_ORDER_DES",
                                                                                "Add the volumes where the NAL application files might be " +
                                                                                "copied.  You can also add share names for Windows NT Servers "+
                                                                                "or Windows 2000 server.  Arrange the order of this list "+
                                                                                "because the first volume or share name in the list that " +
                                                                                "is available on the Subscriber server at the time of " +
                                                                                "distribution will be used." },

                                                                                { "DESTINATION_VOLUME_LIST",
                                                                                    "&Destination List:" },

                                                                                    { "DIRECTORY_PATH_TITLE",
                                                                                        "Application's Destination Directory Path" },

                                                                                        { "DIRECTORY_PATH_DES",
                                                                                            "Most applications provide a default directory path.  Select whether "+
                                                                                            "to use the application's default path or create a user-defined path to " +
                                                                                            "specify where you want the application to be installed.\n\n"+
                                                                                            "If you enter path information for the user-defined path, your entry "+
                                                                                            "will be inserted between the volume or share name and the immediate " +
                                                                                            "parent directory of the application's default directory path."},

                                                                                            {"DEFAULT_DIRECTORY_PATH",
                                                                                                "&Default application directory path"},

                                                                                                {"USER_DEFINED_DIRECTORY_PATH",
                                                                                                    "&User-defined directory path:"},

                                                                                                    { "ADD_VOLUME_DLG_TITLE",
                                                                                                        "Add a Volume/Share Name" },

                                                                                                        { "ADD_VOLUME_DLG_LABEL",
                                                                                                            "&Volume/Share Name:" },

                                                                                                            { "SITE_DISTRIBUTION_OBJECT_ASSOCIATIONS_TITLE",
                                                                                                                "Site Distribution Object" +
                                                                                                                " Associations" },

                                                                                                                { "ASSOCIATIONS_DES",
                                                                                                                    "First set the defaults for " +
                                                                                                                    "subsequent associations, then add " +
                                                                                                                    "the NDS objects and modify their " +
                                                                                                                    "associations as needed." },

                                                                                                                    { "ASSOCIATIONS",
                                                                                                                        "Ass&ociations:" },

                                                                                                                        { "DEFAULT_FOR_SUBSEQUENT_ASSOCIATION",
                                                                                                                            "Default for subsequent associations"},

                                                                                                                            { "FORCE_RUN",
                                                                                                                                "&Force Run" },

                                                                                                                                { "APP_LAUNCHER",
                                                                                                                                    "A&pp Launcher" },

                                                                                                                                    { "START_MENU",
                                                                                                                                        "&Start Menu" },

                                                                                                                                        { "DESKTOP",
                                                                                                                                            "D&esktop" },

                                                                                                                                            {"SYSTEM_TRAY",
                                                                                                                                                "S&ystem Tray"},

                                                                                                                                                { "QUICK_LAUNCH",
                                                                                                                                                    "&Quick Launch" },

                                                                                                                                                    { "FORCE_CACHE",
                                                                                                                                                        "For&ce Cache" },

                                                                                                                                                        {"NAME_COLUMN",
                                                                                                                                                            "Name"},

                                                                                                                                                            { "ADD_CONTAINER_ASSOCIATION",
                                                                                                                                                                "Add Container Association" },

                                                                                                                                                                { "ASSOCIATION_TO_BOTH_USER_WS",
                                                                                                                                                                    "An application can be associated to the users, "+
                                                                                                                                                                    "workstations or both within a container."},

                                                                                                                                                                    { "USER_IN_CONTAINER",
                                                                                                                                                                        "&Users within this Container"},

                                                                                                                                                                        { "WS_IN_CONATINER",
                                                                                                                                                                            "&Workstations within this Container"},

                                                                                                                                                                            { "BOTH_USER_WS",
                                                                                                                                                                                "&Both Users and Workstations"},

                                                                                                                                                                                { "OK",
                                                                                                                                                                                    "OK"},

                                                                                                                                                                                    { "CANCEL",
                                                                                                                                                                                        "Cancel"},

                                                                                                                                                                                        { "SUMMARY_TITLE",
                                                                                                                                                                                            "Summary" },

                                                                                                                                                                                            { "OBJECT_NAME_EQUALS",
                                                                                                                                                                                                "Site Distribution Object Name: " },

                                                                                                                                                                                                { "CONATINER_EQUALS",
                                                                                                                                                                                                    "Site Distribution Object Container: " },

                                                                                                                                                                                                    { "LOCATION_CONTAINER_EQUALS",
                                                                                                                                                                                                        "Destination Container: " },

                                                                                                                                                                                                        { "TARGET_VOLUME_LIST_EQUALS",
                                                                                                                                                                                                            "Destination Volume List: " },

                                                                                                                                                                                                            { "USE_DEFAULT_TARGET_EQUALS",
                                                                                                                                                                                                                "Default application directory path is used."},

                                                                                                                                                                                                                { "USER_DEFINED_TARGET_EQUALS",
                                                                                                                                                                                                                    "User-Defined Directory: " },

                                                                                                                                                                                                                    { "USER",
                                                                                                                                                                                                                        "(user)" },
                                                                                                                                                                                                                        { "WS",
                                                                                                                                                                                                                            "(ws)" },
                                                                                                                                                                                                                            { "CREATE_SITE_DISTRIBUTION_ERROR",
                                                                                                                                                                                                                                "New Site Distribution Object" },

                                                                                                                                                                                                                                { "CREATE_NSOBJ_VETOED",
                                                                                                                                                                                                                                    "Creation of the Object was vetoed." },

                                                                                                                                                                                                                                    { "MODIFY_SITE_DISTRIBUTION_ERROR",
                                                                                                                                                                                                                                        "Modify Site Distribution Object" },

                                                                                                                                                                                                                                        { "MODIFY_NSOBJ_VETOED",
                                                                                                                                                                                                                                            "Moddification of the Object was vetoed." }
                                                                                                                                                                                                                                        };

}
