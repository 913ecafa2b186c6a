/*
 * Provides the display text, layout sizes and a dialog font for user-object creation and property
 * pages as a Java resource bundle. The JDK's resource bundle machinery constructs it, reads the
 * static array from getContents, and then serves values by key. Values are mixed: mostly String, a
 * few Integer objects and one java.awt.Font, so callers read the non-String ones with getObject
 * and a cast.
 */
package com.novell.admin.ndssnapins.classes.user;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Callers reach this bundle through getBundle with this class's fully qualified name;
 * locale-suffixed variants, if present, are consulted first and fall back to these entries.
 */
public class UserResourceBundle extends ListResourceBundle
{

    /**
     * Public and argument-free because getBundle creates the instance by reflection; all data is
     * prepared in the static block.
     */
    public UserResourceBundle()
    {
    }

    /**
     * Hands back the shared static array directly; the base class copies its pairs into its own
     * lookup map the first time a key or the key set is requested.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Final and assigned exactly once in the static initializer below, before any instance exists.
     */
    private static final Object contents[][];

    /**
     * Runs a single time at class initialization, so the Font below is created once and the same
     * Font object is returned for every lookup of DIALOG_FONT.
     */
    static 
    {
    	// Some keys occur twice: CREATE repeats with the same text, but LAST_NAME has two
    	// different values, "Last Name:" and "L&ast name:". The JDK's ListResourceBundle fills its
    	// map in array order, so the later pair replaces the earlier one and
    	// getString("LAST_NAME") yields "L&ast name:". RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and
    	// DESCRIPTION_HEIGHT hold Integer objects, and DIALOG_FONT holds a bold 12-point "Dialog"
    	// Font; getString on any of these throws ClassCastException. Ampersands are returned as
    	// part of the text.
    	contents = new Object[][] {
    			{"CANCEL", "Cancel"},
				{"CLOSE", "Close"},
				{"CREATE", "Create"},
				{"DEFINE_ADDITIONAL_P", "Define Additional Properties"},
				{"HELP", "Help"},
				{"OK", "OK"},
				{"ERROR", "Error"},
				{"DATA_NOT_SAVED", "Some data may not have been saved correctly."},
				{"DATA_ON_PAGE_MAY_NOT_BE_VALID", "Some data on the page may not be valid."},
				{"LOGIN_FAILED", "Login Failed"},

				// Snapin to create the user object
				{"CRT_SNAPIN_LABEL","&User..."},
				{"CRT_SNAPIN_TOOLTIP","New User" },
				{"CRT_SNAPIN_NAME","Create User"},
				{"CRT_SNAPIN_DESC","Creates the user"},
				{"CRT_SNAPIN_MNEMONIC","U"},
				{"CRT_SNAPIN_RIGHTS","Unable to create the object. You must have add rights to create the object."},

				// Create User Dialog Strings
				{"CREATE_USER_TITLE", "New User"},
				{"LOGIN_NAME", "Login Name:"},
				{"LAST_NAME", "Last Name:"},
				{"UNIQUE_ID", "Unique &ID:"},
				{"USE_TEMPLATE", "&Use template:"},
				{"TEMPLATE_NOT_FOUND", "Template entered does not exist."},
				{"NOT_A_TEMPLATE", "Object entered is not a valid Template object."},
				{"CREATE_HOME_DIR", "C&reate Home Directory:"},
				{"DIRECTORY_NAME", "&Directory Name:"},
				{"ILLEGAL_DIRECTORY_NAME", "A directory cannot contain any of the following characters:\n/ \\ : * ? \" < > |"},
				{"INVALID_CON_FOR_USER", "Unable to create object. A user object can only be created in an Organization or Organizational Unit container."},
				{"CRT_USER_FAIL","The user object creation failed."},
				{"CRT_USER_DLG_FAIL","The application cannot launch the New User dialog."},
				{"OBJ_ALREADY_EXISTS","An object with that name already exists. Please try a different name."},
				{"CANCEL_AUTHENTICATION","Canceling the Create Authentication Secrets dialog will not create the authentication secrets required for the user to login. Are you sure you want to continue?"},
				{"UNABLE_TO_APPLY_TEMPLATE", "Unable to apply the selected Template to the new User object."},
				{"UNABLE_TO_ADD_AS_MEMBERS_OF_TEMPLATE", "Unable to add the newly created object to the 'Members of Template' attribute of the selected template."},
				{"UNABLE_TO_CREATE_HOME_DIRECTORY", "Unable to create the Home Directory on the File System"},

				// ID Page Strings
				{"ID_PAGE_TAB", "General"},
				{"ID_PAGE_MENU", "Identification"},
				{"ID_PAGE_NAME", "Identification"},
				{"ID_PAGE_DESCRIPTION", "Identification Page for User Object"},
				{"GIVEN_NAME", "&Given name:"},
				{"LAST_NAME", "L&ast name:"},
				{"FULL_NAME", "F&ull name:"},
				{"QUALIFIER", "&Qualifier:"},
				{"MIDDLE_INITIAL", "&Middle initial:"},
				{"OTHER_NAME", "Other &name:"},
				{"TITLE", "T&itle:"},
				{"LOCATION", "&Location:"},
				{"DEPARTMENT", "De&partment:"},
				{"TELEPHONE", "&Telephone:"},
				{"FAX_NUMBER", "&Fax Number:"},
				{"DESCRIPTION", "&Description:"},
				{"NO_LAST_NAME", "Last name is a mandatory attribute and must have a value."},
				{"ENVIRONMENT_PAGE_TAB", "General"},
				{"ENVIRONMENT_PAGE_MENU", "Environment"},
				{"ENVIRONMENT_PAGE_NAME", "Environment"},
				{"ENVIRONMENT_PAGE_DESCRIPTION", "Environment Page for User Object"},
				{"LANGUAGE", "&Language:"},
				{"NETWORK_ADDRESS", "&Network address:"},
				{"DEFAULT_SERVER", "&Default server:"},
				{"HOME_DIRECTORY", "Home Directory:"},
				{"VOLUME", "&Volume:"},
				{"PATH", "Pa&th:"},
				{"EMAIL_ADDRESS", "&E-Mail Address:"},
				{"INVALID_DEFAULT_SERVER", "The default server is not valid.\nPlease re-enter or select a valid server object."},
				{"INVALID_VOLUME", "The volume entered is not valid.\nPlease re-enter or select a valid volume object."},
				{"INVALID_VOLUME_EMPTY", "The Volume field must be filled in."},
				{"PASSWORD_RESTRICTIONS_PAGE_TAB", "Restrictions"},
				{"PASSWORD_RESTRICTIONS_PAGE_MENU", "Password Restrictions"},
				{"PASSWORD_RESTRICTIONS_PAGE_NAME", "Password Restrictions"},
				{"PASSWORD_RESTRICTIONS_PAGE_DESCRIPTION", "Password Restrictions Page for User Object"},
				{"ALLOW_CHANGE", "&Allow user to change password"},
				{"REQUIRE_PASSWORD", "&Require a password"},
				{"MINIMUM_LENGTH", "&Minimum password length"},
				{"FORCE_PASSWORD_CHANGES", "&Force periodic password changes"},
				{"DAYS_BETWEEN_PASSWORD_CHANGES", "&Days between forced changes:"},
				{"DATE_PASSWORD_EXPIRES", "Date and time password &expires:"},
				{"REQUIRE_UNIQUE_PASSWORD", "Require &unique passwords"},
				{"LIMIT_GRACE_LOGINS", "&Limit grace logins"},
				{"GRACE_LOGINS_ALLOWED", "&Grace logins allowed:"},
				{"REMAINING_GRACE_LOGINS", "Remai&ning grace logins:"},
				{"CHANGE_PASSWORD", "C&hange Password..."},
				{"CHANGE_PASSWORD_FAILED", "An error occured while attempting to change the password."},
				{"INVALID_DATE_OR_TIME", "The time or date entered is not valid."},
				{"PASSWORD_MINIMUM_LENGTH_CHANGED", "You have changed the minimum password length. This must be saved before the password can be changed." },
				{"INTRUDER_LOCKOUT_PAGE_TAB", "Restrictions"},
				{"INTRUDER_LOCKOUT_PAGE_MENU", "Intruder Lockout"},
				{"INTRUDER_LOCKOUT_PAGE_NAME", "Intruder Lockout"},
				{"INTRUDER_LOCKOUT_PAGE_DESCRIPTION", "Intruder Lockout Page for User Object"},
				{"ACCOUNT_LOCKED", "&Account locked"},
				{"LOGIN_COUNT", "Incorrect login count:"},
				{"RESET_TIME", "Account reset time:"},
				{"INTRUDER_ADDRESS", "Last intruder address:"},
				{"RIGHTS_PAGE_TAB", "Rights"},
				{"RIGHTS_PAGE_MENU", "Rights"},
				{"RIGHTS_PAGE_NAME", "Rights"},
				{"RIGHTS_PAGE_DESCRIPTION", "Rights Page for User Object"},
				{"VOLUMES", "Volumes"},
				{"FIND", "Find"},
				{"SHOW", "Show"},
				{"HIDE", "Hide"},
				{"FILES_AND_DIR", "Files and Directories"},
				{"TYPE", "Type"},
				{"VOLUME_NAME", "Volume Name"},
				{"FILE_OR_DIR_NAME", "File or Directory Name"},
				{"RIGHTS", "Rights"},
				{"SUPERVISOR", "Supervisor"},
				{"CREATE", "Create"},
				{"FILE_SCAN", "File Scan"},
				{"READ", "Read"},
				{"ERASE", "Erase"},
				{"ACCESS_CONTROL", "Access Control"},
				{"WRITE", "Write"},
				{"MODIFY", "Modify"},
				{"EFFECTIVE_RIGHTS", "Effective Rights"},
				{"RIGHT_PANEL_WIDTH", new Integer(350)},
				{"RIGHT_PANEL_HEIGHT", new Integer(20)},
				{"DESCRIPTION_HEIGHT", new Integer(50)},
				{"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)},
				{"OP_SUCCESS", "The operation is successful."},
				{"REMAIN_LARGER_ALLOWED", "The remaining grace logins cannot be larger than grace logins allowed."}
    	};
    }
}
