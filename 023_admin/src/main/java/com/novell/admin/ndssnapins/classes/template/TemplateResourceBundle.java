/*
 * Supplies the fixed display text and a few layout values for template-related pages and dialogs
 * as a Java resource bundle keyed by string. ResourceBundle.getBundle creates the class through
 * its public constructor, then reads getContents to load the key/value pairs into its lookup
 * table, after which callers fetch values by key. All data lives in one static array built when
 * the class is initialized, so every instance shares it. Most values are String, but some keys map
 * to String arrays and some to Integer objects, and callers must use the matching accessor for
 * each.
 */
package com.novell.admin.ndssnapins.classes.template;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, its only required duty is getContents; key lookup, caching and
 * fallback to parent bundles are handled by the JDK base classes. A request for another locale
 * first looks for a class or properties file with that locale's suffix on this name and falls back
 * to these entries for any key missing there.
 */
public class TemplateResourceBundle extends ListResourceBundle
{

    /**
     * getBundle creates the bundle by reflection, which needs this public no-argument constructor;
     * it does no work because the data is already set up in the static initializer.
     */
    public TemplateResourceBundle()
    {
    }

    /**
     * Returns the shared static array itself, not a copy, so any change made through the returned
     * reference would show in every later call. Each inner array is a pair, key first and value
     * second.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Declared final yet assigned in the static block rather than inline; Java allows a static
     * final field to be set exactly once there, and it is ready before any constructor or
     * getContents call runs.
     */
    private static final Object contents[][];

    /**
     * Runs once when the class is first initialized, so the array is built only once no matter how
     * many bundle instances are made.
     */
    static 
    {
    	// ListResourceBundle needs each key to be a non-null String and each value non-null.
    	// ALLOW_CHANGE occurs twice with identical text, so a lookup returns the same string
    	// whichever pair the map keeps. The VOL_SPACE_RES_*_ERROR and FS_RIGHTS_*_ERROR keys map
    	// to String arrays, so read them with getStringArray; the three size keys hold Integer
    	// objects, so read them with getObject and a cast. getString on either kind throws
    	// ClassCastException. Ampersands are returned as part of the text; stripping or
    	// interpreting them is left to the code that reads the value.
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

				// Snapin Extension Strings
				{"USE_TEMPLATE", "&Use template or user:"},
				{"MUST_BE_TEMPLATE_OR_USER", "Object Entered must either be a Template or User."},
				{"OBJECT_DOESNT_EXIST", "Object entered does not exist."},
				{"TEMPLATE_CREATOR_SNAPIN_NAME", "Template Creator Snapin Panel"},
				{"TEMPLATE_CREATOR_SNAPIN_DESCRIPTION", "Adds 'Use Template' to the Template Creator."},
				{"CREATE_TEMPLATE_TITLE", "Create Template"},
				{"USE_TEMPLATE_VETOED", "Unable to apply the selected template or user to the new object.\nAnother snapin has vetoed the change."},
				{"UNABLE_TO_USE_TEMPLATE_OR_USER", "Unable to use selected template or user for the newly created object."},
				
				// ID Page Strings
				{"ID_PAGE_TAB", "General"},
				{"ID_PAGE_MENU", "Identification"},
				{"ID_PAGE_NAME", "Identification"},
				{"ID_PAGE_DESCRIPTION", "Identification Page for User Object"},
				{"GIVEN_NAME", "Given name:"},
				{"LAST_NAME", "Last name:"},
				{"FULL_NAME", "Full name:"},
				{"QUALIFIER", "Qualifier:"},
				{"MIDDLE_INITIAL", "Middle Initial:"},
				{"OTHER_NAME", "Other &name:"},
				{"TITLE", "T&itle:"},
				{"LOCATION", "&Location:"},
				{"DEPARTMENT", "De&partment:"},
				{"TELEPHONE", "&Telephone:"},
				{"FAX_NUMBER", "&Fax Number:"},
				{"DESCRIPTION", "&Description:"},

				// Template Members Page Strings
				{"MEMBERS_PAGE_MENU", "Members Of Template"},
				{"MEMBERS_PAGE_NAME", "Members Of Template Page"},
				{"MEMBERS_PAGE_DESCRIPTION", "Displays all the User objects created with a given template."},
				{"MEMBERS_LIST_HEADER", "&Members of Template:"},

				// Environment Page Strings
				{"ENVIRONMENT_PAGE_TAB", "General"},
				{"ENVIRONMENT_PAGE_MENU", "Environment"},
				{"ENVIRONMENT_PAGE_NAME", "Environment"},
				{"ENVIRONMENT_PAGE_DESCRIPTION", "Environment Page for User Object"},
				{"LANGUAGE", "&Language:"},
				{"NETWORK_ADDRESS", "Network address:"},
				{"DEFAULT_SERVER", "&Default server:"},
				{"HOME_DIRECTORY", "Home Directory"},
				{"VOLUME", "&Volume:"},
				{"PATH", "Pa&th:"},
				{"EMAIL_ADDRESS", "E-Mail Address:"},
				{"INVALID_DEFAULT_SERVER", "The default server is not valid.\nPlease re-enter or select a valid server object."},
				{"INVALID_VOLUME", "The volume entered is not valid.\nPlease re-enter or select a valid volume object."},
				{"INVALID_VOLUME_EMPTY", "The Volume field must be filled in."},
				
				// Password Restrictions Page for User Object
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
				{"REMAINING_GRACE_LOGINS", "Remaining grace logins:"},
				{"CHANGE_PASSWORD", "Change Password..."},
				{"SET_PASSWORD_AFTER_CREATE", "&Set password after create"},
				{"CHANGE_PASSWORD_FAILED", "An error occured while attempting to change the password."},
				{"INVALID_DATE_OR_TIME", "The time or date entered is not valid."},

				// Trustees Page of New Object
				{"TRUSTEES_OF_NEW_OBJECT", "&Trustees Of New Object"},
				{"TRUSTEES_PAGE_TAB", "New Object NDS Rights"},
				{"TRUSTEES_PAGE_MENU", "Trustees Of New Object"},
				{"TRUSTEES_PAGE_NAME", "Trustees Of New Object"},
				{"TRUSTEES_PAGE_DESCRIPTION", "Displays trustees of new object"},
				{"RIGHTS_ON_NEW_OBJECT_LABEL", "On Object: "},
				{"SHOW_ONLY_USER_PROPERTIES_LABEL", "&Show only User class properties"},

				//Rights To Other Objects Page of New Object
				{"RIGHTS_TO_OTHER_OBJECTS_PAGE_TAB", "New Object NDS Rights"},
				{"RIGHTS_TO_OTHER_OBJECTS_PAGE_MENU", "Rights To Other Objects"},
				{"RIGHTS_TO_OTHER_OBJECTS_PAGE_NAME", "Rights To Other Objects"},
				{"RIGHTS_TO_OTHER_OBJECTS_PAGE_DESCRIPTION", "Displays new objects NDS rights assignments"},
				{"NDS_OBJECTS_LABEL", "&NDS Objects"},
				{"ADD_OBJECT_BUTTON", "&Add Object"}, 
				{"DELETE_OBJECT_BUTTON", "&Delete Object"}, 
				{"NEW_OBJECT_NAME", "<New Object>"}, 
				{"RIGHTS_ASSIGNED_TO_OBJECTS", "Rights assigned to: "}, 
				{"SELECTED_OBJECTS", "On Selected Objects"},	

				//Inherited Rights Filter Page of New Object
				{"INHERITED_RIGHTS_PAGE_TAB", "New Object NDS Rights"},
				{"INHERITED_RIGHTS_PAGE_MENU", "Inherited Rights Filters"},
				{"INHERITED_RIGHTS_PAGE_NAME", "Inherited Rights Filters"},
				{"INHERITED_RIGHTS_PAGE_DESCRIPTION", "Displays new objects inherited rights filters"},

				// Prevent Orphaning Dialog
				{"PREVENT_ORPHANING", "Prevent Orphaning"},
				{"PREVENT_ORPHANING_MSG", "You can not perform this operation because no one will have supervisor object rights to the new object"},

				{"ALLOW_CHANGE", "&Allow user to change password"},

				/*Volume Space Restrictions Strings*/
				{"VOL_SPACE_RES_ADD_ERROR", new String[] {"Unable to add the restriction to the list","" }}, 
				{"VOL_SPACE_RES_MODIFY_ERROR", new String[] {"Unable to modify the restriction in the list","" }},
				{"VOL_SPACE_RES_DELETE_ERROR", new String[] {"Unable to delete the restriction from the list","" }},
				{"VOL_SPACE_RES_PAGE_TAB", "Volume Space Restrictions"},	 
			    {"VOL_SPACE_RES_PAGE_MENU", "Volume Space Restrictions"},
				{"VOL_SPACE_RES_PAGE_NAME", "Volume Space Restrictions"},
				{"VOL_SPACE_RES_PAGE_DESCRIPTION", "Volume Space Restrictions"},
				{"VOL_SPACE_RES_TABLE_NDS_NAME", "Volume Name"},
				{"VOL_SPACE_RES_TABLE_FS_NAME", "Physical Name"},
				{"VOL_SPACE_RES_TABLE_LIMIT", "Limit"},
				{"VOL_SPACE_RES_BUTTON_ADD", "&Add..."},
				{"VOL_SPACE_RES_BUTTON_MODIFY", "&Modify..."},
				{"VOL_SPACE_RES_BUTTON_DELETE", "&Delete"},
				{"VOL_SPACE_RES_DELETE_MSG", "Are you sure you want to delete this restriction?"},
				{"VOL_SPACE_RES_TITLE", "Volume Space Restrictions"},
				{"VOL_SPACE_RES_LIMIT_LABEL", "&Limit (in KB):"},
				{"VOL_SPACE_RES_DUPLICATE_MSG", "A limit for the selected physical volume already exists."},

				/* FS Rights Strings*/
				{"FS_RIGHTS_ADD_ERROR", new String[] {"Unable to add the file/folder to the list","" }},
				{"FS_RIGHTS_MODIFY_ERROR", new String[] {"Unable to modify the file/folder in the list","" }},
				{"FS_RIGHTS_DELETE_ERROR", new String[] {"Unable to delete the file/folder from the list","" }},
				{"FS_RIGHTS_PAGE_TAB", "New Object FS Rights"},	 
			    {"FS_RIGHTS_PAGE_MENU", "New Object FS Rights"},
				{"FS_RIGHTS_PAGE_NAME", "New Object FS Rights"},
				{"FS_RIGHTS_PAGE_DESCRIPTION", "New Object FS Rights"},
				{"FS_RIGHTS_TABLE_TYPE", "Type"},
				{"FS_RIGHTS_TABLE_VOLUME", "Volume Name"},
				{"FS_RIGHTS_TABLE_PATH", "File or Folder Name"},
				{"FS_RIGHTS_BUTTON_ADD", "&Add..."},
				{"FS_RIGHTS_BUTTON_DELETE", "&Delete"},
			    {"FS_RIGHTS_BUTTON_PATH", "Pa&th..." },
			    {"FS_RIGHTS_FILE_TITLE", "Fi&les and Folders:"},
			    {"FS_RIGHTS_RIGHTS_TITLE", "&Rights"},
			    {"FS_RIGHTS_PATH_TITLE", "Full Path"},
			    {"FS_RIGHTS_TITLE", "New Object FS Rights"},
				{"FS_RIGHTS_DELETE_MSG", "Are you sure you want to delete this explicit right?"},
				
				// sizes
				{"RIGHT_PANEL_WIDTH", new Integer(350)},
				{"RIGHT_PANEL_HEIGHT", new Integer(20)},
				{"DESCRIPTION_HEIGHT", new Integer(50)}
    	};
    }
}
