/*
 * Holds the shared English text and layout sizes for a set of directory-object property pages,
 * served as key/value pairs through the standard ListResourceBundle mechanism. Each page group
 * follows a key pattern ending in _PAGE_TAB, _PAGE_MENU, _PAGE_NAME and _PAGE_DESCRIPTION,
 * followed by the field labels and messages that page uses. Messages for failed reads, writes,
 * adds and vetoed operations sit alongside the labels. The last seven entries are Integer
 * pixel-style dimensions rather than strings, so the table mixes value types.
 */
package com.novell.admin.ndssnapins.classes.shared;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle locates this class by its fully qualified name as a base name, and
 * classes with a locale suffix on the same name would be tried before it, with this one as the
 * fallback. Lookups are exact and case-sensitive on the key string. When a key is not found here
 * and no parent bundle supplies it, getObject and getString throw MissingResourceException rather
 * than returning null, so a renamed key breaks every caller still using the old spelling.
 */
public class
SharedResourceBundle extends ListResourceBundle
{

	/**
	 * ListResourceBundle invokes this lazily, once per bundle instance, and puts each pair into a
	 * HashMap in array order. If two rows share a key, the later row's value wins, because each
	 * put replaces the earlier entry. A row whose key is not a String causes a ClassCastException
	 * during that load, and a null key or value causes a NullPointerException, so one bad row
	 * makes the whole bundle unusable. Keys reported by getKeys come from that map, so they do not
	 * follow the order of the rows.
	 */
	public Object [] [] getContents()
    {
             // Hands back the static array itself, not a copy, so every instance reads the same
             // rows. Entries must be read with the method that matches their type. For example,
             // getObject("BUTTON_WIDTH") returns Integer 84, while getString("BUTTON_WIDTH")
             // throws ClassCastException. Several message strings embed \n line breaks. Distinct
             // keys can carry identical text, such as the four _PAGE_TAB keys mapped to
             // "Restrictions" and the four mapped to "General", so changing one tab's text leaves
             // the others unchanged.
             return contents;
    }

    /** Shared Snapins Resource Bundle. */              
    private final static Object[][] contents =
    {
            {"ADD", "&Add..."},
            {"DELETE", "&Delete"},
            {"ERROR", "Error"},
	    	{"WARNING", "Warning"},
	    	{"INFORMATION", "Information"},
            {"ACCOUNT_BALANCE_PAGE_TAB", "Restrictions"},
            {"ACCOUNT_BALANCE_PAGE_MENU", "Account Balance"},
            {"ACCOUNT_BALANCE_PAGE_NAME", "Account Balance"},
            {"ACCOUNT_BALANCE_PAGE_DESCRIPTION", "Account Balance Page for User Object"},
            {"ACCOUNT_BALANCE", "&Account balance:"},
            {"ALLOW_UNLIMITED_CREDIT", "Allow &unlimited credit"},
            {"LOW_BALANCE_LIMIT", "&Low balance limit:"},
            {"MEMBERSHIP_PAGE_TAB", "Memberships"},
            {"GROUP_MEMBERSHIP_PAGE_MENU", "Group Membership"},
            {"GROUP_MEMBERSHIP_PAGE_NAME", "Group Membership"},
            {"GROUP_MEMBERSHIP_PAGE_DESCRIPTION", "Shows groups that a user or template belong to"},
            {"MEMBERSHIPS", "&Memberships:"},
        	{"LOGIN_SCRIPT_PAGE_TAB", "Login Script"},
            {"LOGIN_SCRIPT_PAGE_MENU", "Login Script"},
            {"LOGIN_SCRIPT_PAGE_NAME", "Login Script"},
            {"LOGIN_SCRIPT_PAGE_DESCRIPTION", "Login Script Page for User Object"},
            {"PROFILE", "&Profile:"},
            {"LOGIN_SCRIPT", "&Login Script:"},
            {"ERROR_READING_LOGIN_SCRIPT", "An error occurred while reading the login script.\nThe login script may contain incorrect or partial data."},
            {"ERROR_WRITING_LOGIN_SCRIPT", "An error occurred while writing the login script.\nSome data may have not been saved."},
            {"LOGIN_TIME_RESTRICTIONS_PAGE_TAB", "Restrictions"},
            {"LOGIN_TIME_RESTRICTIONS_PAGE_MENU", "Time Restrictions"},
            {"LOGIN_TIME_RESTRICTIONS_PAGE_NAME", "Login Time Restrictions"},
            {"LOGIN_TIME_RESTRICTIONS_PAGE_DESCRIPTION", "Login Time Restrictions Page for User Object"},
            {"RESET", "&Reset"},
            {"NOTE", "Note"},
            {"NOTE_TEXT", "Time restrictions do not adjust to changes in time zones.  Refer to help for additional information."},
            {"MEMBER_PAGE_TAB", "Members"},
            {"MEMBER_PAGE_MENU", "Members"},
            {"MEMBER_PAGE_NAME", "Members Page"},
            {"MEMBER_PAGE_DESCRIPTION", "Shows the members of a group, list, or template."},
            {"MEMBERS", "&Members:"},
            {"OPERATOR_PAGE_TAB", "Operator"},
            {"OPERATOR_PAGE_MENU", "Operator"},
            {"OPERATOR_PAGE_NAME", "Operator Page"},
            {"OPERATOR_PAGE_DESCRIPTION", "Shows operator objects for an object"},
            {"OPERATOR", "&Operators:"},
            {"POSTAL_ADDRESS_PAGE_TAB", "General"},
            {"POSTAL_ADDRESS_PAGE_MENU", "Postal Address"},
            {"POSTAL_ADDRESS_PAGE_NAME", "Postal Address"},
            {"POSTAL_ADDRESS_PAGE_DESCRIPTION", "Postal Address Page for User Object"},
            {"STREET", "&Street:"},
            {"PO_BOX", "Post Office &Box:"},
            {"CITY", "&City:"},
            {"STATE", "St&ate:"},
            {"ZIP_CODE", "&Zip Code:"},
            {"MAILING_LABEL_INFO", "Mailing label Information"},
            {"COPY", "Copy &to Label"},
            {"PRINT_JOB_CONFIGURATION_PAGE_TAB", "Print"},
            {"PRINT_JOB_CONFIGURATION_PAGE_MENU", "Print"},
            {"PRINT_JOB_CONFIGURATION_PAGE_NAME", "Print Job Configuration"},
            {"PRINT_JOB_CONFIGURATION_PAGE_DESCRIPTION", "Print Job Configuration Page for User Object"},
            {"NEW", "New"},
            {"MODIFY", "Modify"},
            {"DEFAULT", "Default"},
            {"PRINT_JOB_CONFIGURATIONS", "Print job configurations:"},
            {"SECURITY_EQUALS_PAGE_MENU", "Security Equal To"},
            {"SECURITY_EQUALS_PAGE_NAME", "Security Equal To Page"},
            {"SECURITY_EQUALS_PAGE_DESCRIPTION", "Shows security equivalents for User, Server and Template Objects"},
            {"SECURITY_EQUAL_TO", "&Security Equal To:"},
          {"SECURITY_EQUAL_TO_ME_PAGE_TAB", "Security Equal To Me"},
           {"SECURITY_EQUAL_TO_ME_PAGE_MENU", "Security Equal To Me"},
         {"SECURITY_EQUAL_TO_ME_PAGE_NAME", "Security Equal To Me Page"},
          {"SECURITY_EQUAL_TO_ME_PAGE_DESCRIPTION", "Shows all DNs that have the same security as me."},
             {"SECURITY_EQUAL_TO_ME", "&Security Equal To Me:"},
            {"SEE_ALSO_PAGE_TAB", "General"},
            {"SEE_ALSO_PAGE_MENU", "See Also"},
            {"SEE_ALSO_PAGE_NAME", "See Also Page"},
            {"SEE_ALSO_PAGE_DESCRIPTION", "Shows related objects for and object"},
            {"SEE_ALSO", "&See Also:"},
            {"OOU_IDENTIFICATION_PAGE_TAB", "General"},
            {"OOU_IDENTIFICATION_PAGE_MENU", "Identification"},
            {"OOU_IDENTIFICATION_PAGE_NAME", "Identification"},
             {"OOU_IDENTIFICATION_PAGE_DESCRIPTION", "Identification Page for Organization and Organizational Unit Objects"},
            {"OTHER_NAME", "Other &name:"},
            {"LOCATION", "&Location:"},
            {"TELEPHONE", "&Telephone:"},
            {"FAX_NUMBER", "&Fax Number:"},
            {"DESCRIPTION", "&Description:"},
            {"INTRUDER_DETECTION_PAGE_TAB", "General"},
            {"INTRUDER_DETECTION_PAGE_MENU", "Intruder Detection"},
            {"INTRUDER_DETECTION_PAGE_NAME", "Intruder Detection"},
            {"INTRUDER_DETECTION_PAGE_DESCRIPTION", "Intruder Detection Page for Organization and Organizational Unit Objects"},
            {"DETECT_INTRUDERS", "&Detect Intruders"},
            {"INTRUDER_DETECTION_LIMITS", "Intruder detection limits"},
            {"INCORRECT_LOGIN_ATTEMPTS", "Incorrect login &attempts:"},
            {"INTRUDER_ATTEMPT_RESET_INTERVAL", "I&ntruder attempt reset interval:"},
            {"INTRUDER_LOCKOUT_RESET_INTERVAL", "In&truder lockout reset interval"},
            {"LOCK_ACCOUNT_AFTER_DETECTION", "&Lock account after detection"},
            {"INTRUDER_DAYS", "Days:"},
            {"INTRUDER_HOURS", "Hours:"},
            {"INTRUDER_MINUTES", "Minutes:"},
            {"LOGIN_RESTRICTIONS_PAGE_TAB", "Restrictions"},
            {"LOGIN_RESTRICTIONS_PAGE_MENU", "Login Restrictions"},
            {"LOGIN_RESTRICTIONS_PAGE_NAME", "Login Restrictions"},
            {"LOGIN_RESTRICTIONS_PAGE_DESCRIPTION", "Login Restrictions Page for User Object"},
            {"ACCOUNT_DISABLED", "&Account disabled"},
            {"ACCOUNT_HAS_EXPIRATION", "A&ccount has expiration date"},
            {"EXPIRATION_TIME", "&Expiration date and time:"},
            {"LIMIT_CONNECTIONS", "&Limit concurrent connections"},
            {"MAX_CONNECTIONS", "&Maximum connections:"},
            {"LAST_LOGIN", "Last login:"},
            {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_TAB", "Restrictions"},
            {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_MENU", "Address Restrictions"},
            {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_NAME", "Network Address Restrictions"},
            {"NETWORK_ADDRESS_RESTRICTIONS_PAGE_DESCRIPTION", "Network Address Restrictions Page for User Object"},
            {"NETWORK_ADDRESS_RESTRICTIONS", "Network address &restrictions:"},
            {"NETWORK_ADDRESS", "&Network address:"},
            {"NETWORK_ADDRESS_PAGE_TAB", "Address"},
            {"NETWORK_ADDRESS_PAGE_MENU", "Network Address"},
            {"NETWORK_ADDRESS_PAGE_NAME", "Network Address"},
            {"NETWORK_ADDRESS_PAGE_DESCRIPTION", "Network Address Page for the Computer Object"},
            {"INVALID_ENTRY_ERROR", "An invalid entry has been encountered.  The data displayed may be incomplete."},
            {"CAN_ONLY_ADD_SELF", "You only have rights to add your own user object.  Would you like to add your user object to the list?"},
            {"SELF_EXISTS", "You only have rights to add your own user object.  Your user object already exists in the list."},
            {"ADD_FAILED", "An unexpected error has occured.\nSome items may not have been added successfully."},
            {"SOME_NOT_ADDED", "Some items may not have been added to the list."},
            {"DATA_NOT_SAVED", "Some data may not have been saved correctly."},
            {"CAN_ONLY_DELETE_SELF", "You only have rights to delete your own user object."},
            {"PROFILE_NOT_ADDED", "The profile was not added."},
            {"INVALID_PROFILE", "The Profile object entered is not valid.\nPlease enter in a valid Profile object."},
            {"INVALID_DATE_OR_TIME", "The time or date entered is not valid."},
            {"OPERATION_VETOED", "Another snapin has vetoed this operation.\nSome relationships may not have been set up correctly."},
            {"RELATIONS_NOT_CORRECT", "Some relationships between the added or deleted objects and this object\nmay not have been set up correctly and will have to be done manually."},
            {"READ_RIGHTS_PROFILE_SCRIPT", "The user does not have Read rights to the Profile's login script. You have to grant the user Read rights to execute the Profile's login script. Do you want to save the Profile assignment?"},
            {"RIGHT_PANEL_WIDTH", new Integer(350)},
            {"RIGHT_PANEL_HEIGHT", new Integer(20)}, 
            {"DESCRIPTION_HEIGHT", new Integer(50)},
            {"BUTTON_WIDTH", new Integer(84)},
            {"BUTTON_HEIGHT", new Integer(24)},
            {"NOTE_PANEL_WIDTH", new Integer(450)},
            {"NOTE_PANEL_HEIGHT", new Integer(70)}
	};
}
