/*
 * Supplies the English user-interface text for the policy package snap-ins, along with one bold
 * dialog font, through Java's ListResourceBundle lookup. The keys are grouped by the part of the
 * interface they serve: buttons, message titles, the create snap-in and its wizard, association
 * and policy pages for each platform, schedule menus, error messages, and the utility, migration
 * and report snap-ins. Callers fetch text by key with getString and fetch the font with getObject.
 * The base class reads the table from getContents on its first lookup and answers every later
 * lookup from its own cached map.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the exact base name, including its lowercase first
 * letter, so a rename must also change the name callers pass. A translation would be a class named
 * with a locale suffix, such as policyPackageResourceBundle_de, holding the same keys. A key
 * missing from a localized class falls back to this one.
 */
public class policyPackageResourceBundle extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle turns it into a hash
	 * map the first time any key is requested. A caller that changes the array after that first
	 * lookup does not change the answers. Any row with a null key or value makes that first lookup
	 * throw a NullPointerException.
	 */
	public Object[][] getContents() { return contents; }
	/**
	 * Each row is a key-value pair, and the key must be a String. When the map is built, a
	 * repeated key keeps only the later row's value. Most values are Strings, but DIALOG_FONT
	 * holds a Font, so getString on that key throws a ClassCastException; read it with getObject
	 * and cast it to Font. The Font is created once, when this class is loaded, and every caller
	 * receives that same instance. The ampersands and newline escapes are stored exactly as
	 * written, and this bundle does not process them.
	 */
	static final private Object[][] contents = 
	{
		{"ADD", 					"&Add..."},
		{"REMOVE",					"Re&move..."},
		{"RESET",					"&Reset..."},
		{"DELETE",					"Delete"},
		{"DETAILS",					"Proper&ties..."},
		{"PACKAGE_DETAILS",			"Package Proper&ties..."},
		{"EFFECTIVE_BUTTON",		"&Effective Policies"},
		
		{"ERROR",					"Error"},
		{"WARNING" ,				"Warning"},
		{"INFORMATION",				"Information"},
			
		{"CANCEL",					"Cancel"},
		{"CLOSE",					"Close"},
		{"CREATE",					"Create"},
		{"DEFINE_ADDITIONAL_P",		"&Define Additional Properties"},		
		{"HELP",					"Help"},
		{"OK",						"OK"},
		
		// Create Snapin
		{"CRT_SNAPIN_LABEL",		"&Policy Package"},
		{"CRT_SNAPIN_TOOLTIP",		"Create Policy Package"},
		{"CRT_SNAPIN_NAME",			"Create Policy Package"},
		{"CRT_SNAPIN_DESC",			"Creates the policy package"},
		{"CRT_SNAPIN_RIGHTS",		"Unable to create the object. You must have add rights to create the object."},
		{"SNAPIN_POPUP_NAME",		"Policy Package Popup Menu"},
		{"SNAPIN_POPUP_DESCRIPTION","Create Policy Package"},
		{"POPUP_NAME",				"&Policy Package"},
		
		// creation wizard
		{"CREATE_PACKAGE_MAIN_TITLE","Choose a policy package to create or modify.  The policies contained in the selected policy package are displayed in the policy list."},
		{"CREATE_TITLE",			"New Policy Package"},
		{"NAME_TEXT", 				"&Policy Package Name:"},
		{"CONTAINER_TEXT",			"&Container:"},
		{"PACKAGE_TEXT",			"&Policy Packages:"},
		{"POLICY_TEXT",				"Policies:"},
		{"DESCRIPTION_TEXT",		"Description"},
		{"SUMMARY_TEXT",			"Summary:"},
		{"CREATE_ANOTHER",			"&Create Another Policy Package"},
		
		{"INVALID_CON",				"Unable to create object. A policy package can only be created in an Organization or Organizational Unit container."},
		{"CRT_FAIL",				"The policy package creation failed."},
		{"CRT_DLG_FAIL",			"The application cannot launch the New Policy Package dialog."},
		{"OBJ_ALREADY_EXISTS",		"An object with that name already exists. Please try a different name."},

		// Wizard page
		{"PACKAGE_WIZARD_TITLE",	"Policy Package Wizard"},
		// Placeholders: {0} package kind, {1} package name, {2} container
		{"PACKAGE_CREATE_TEXT",									"Create a {0} called {1} in {2}."},
		{"CONTAINER_PACKAGE_DESCRIPTION", 						" - is an NDS object that contains a collection of policies relating to containers.  This policy package can be associated only with container objects."},
		{"SERVER_PACKAGE_DESCRIPTION",							" - is an NDS object that contains a collection of policies relating to servers.  This policy package can be associated only with servers, server groups, and container objects."},
		{"SERVICE_LOCATION_PACKAGE_DESCRIPTION",				" - is an NDS object that contains a collection of policies relating to services.  This policy package can be associated only with container objects."},
		{"USER_PACKAGE_DESCRIPTION",							" - is an NDS object that contains a collection of policies relating to users.  This policy package can be associated only with users, user groups, and container objects."},
		{"WORKSTATION_PACKAGE_DESCRIPTION",						" - is an NDS object that contains a collection of policies relating to workstations.  This policy package can be associated only with workstations, workstation groups, and container objects."},
		{"EMPTY_PACKAGE_DESCRIPTION",							" - is an NDS object that contains a collection of policies."},
		
		// Association page.
		{"ASSOCIATION_PAGE_TAB",	"Associations"},
		{"ASSOCIATION_PAGE_MENU",	"Associations"},
		{"ASSOCIATION_PAGE_NAME",	"Associations Page"},
		{"ASSOCIATION_PAGE_DESCRIPTION","Shows the associations of a policy pacakge."},
		{"ASSOCIATIONS",			"Asso&ciations:"},

		// Associated Packages page
		{"ZENWORKS_PAGE_TAB",		"ZENworks"},
		{"ASSOCIATED_PACKAGES_PAGE_TAB","Associations"},
		{"ASSOCIATED_PACKAGES_PAGE_MENU","Associated Policy Packages"},
		{"ASSOCIATED_PACKAGES_PAGE_NAME","Associated Policy Packages Page"},
		{"ASSOCIATED_PACKAGES_PAGE_DESCRIPTION","Shows the policy packages associated to this object."},
		{"ASSOCIATED_PACKAGES",		"Asso&ciated Policy Packages:"},
		{"REPLACE_PACKAGE_PROMPT",	"You already have an associated policy package of this type.  Do you want to replace the current policy package?"},
		{"NO_ASSOCIATION_RIGHTS",	"You don't have enough rights to add an entry to the list.  You need write rights to the object."},

		// Policy Package Page.
		{"POLICY_PAGE_TAB",			"Policies"},
		{"POLICY_PAGE_MENU",		"Policies"},
		{"POLICY_PAGE_NAME",		"Policies Page"},
		{"POLICY_PAGE_DESCRIPTION", "Shows the policies of a policy package."},
		{"POLICIES",				"Po&licies:"},
		
		{"GENERAL_PAGE_MENU",		"General"},

		// Container page.
		{"CONTAINER_POLICY_PAGE_TAB",			"Container Policies"},
		{"CONTAINER_POLICY_PAGE_MENU",			"Container"},
		{"CONTAINER_POLICY_PAGE_NAME",			"Container Policies Page"},
		{"CONTAINER_POLICY_PAGE_DESCRIPTION",	"Shows the Container policies of a policy package."},
		{"CONTAINER_POLICIES",					"Container Po&licies:"},

		// Server Policy page.
		{"SERVER_POLICY_PAGE_TAB",				"Server Policies"},
		{"SERVER_POLICY_PAGE_MENU",				"Server"},
		{"SERVER_POLICY_PAGE_NAME",				"Server Policies Page"},
		{"SERVER_POLICY_PAGE_DESCRIPTION",		"Shows the Server policies of a policy package."},
		{"SERVER_POLICIES",						"Server Po&licies:"},

		// Windows Server Policy page.
		{"WINDOWS_SERVER_POLICY_PAGE_TAB",					"Windows Server Policies"},
		{"WINDOWS_SERVER_POLICY_PAGE_MENU",					"Windows"},
		{"WINDOWS_SERVER_POLICY_PAGE_NAME",					"Windows Server Policies Page"},
		{"WINDOWS_SERVER_POLICY_PAGE_DESCRIPTION",			"Shows the Windows Server policies of a policy package."},
		{"WINDOWS_SERVER_POLICIES",							"Windows Server Po&licies:"},

		// Netware Server Policy page.
		{"NETWARE_SERVER_POLICY_PAGE_TAB",					"NetWare Server Policies"},
		{"NETWARE_SERVER_POLICY_PAGE_MENU",					"NetWare"},
		{"NETWARE_SERVER_POLICY_PAGE_NAME",					"NetWare Server Policies Page"},
		{"NETWARE_SERVER_POLICY_PAGE_DESCRIPTION",			"Shows the NetWare Server policies of a policy package."},
		{"NETWARE_SERVER_POLICIES",							"NetWare Server Po&licies:"},

		// Linux Server Policy page.
		{"LINUX_SERVER_POLICY_PAGE_TAB",					"Linux Server Policies"},
		{"LINUX_SERVER_POLICY_PAGE_MENU",					"Linux"},
		{"LINUX_SERVER_POLICY_PAGE_NAME",					"Linux Server Policies Page"},
		{"LINUX_SERVER_POLICY_PAGE_DESCRIPTION",			"Shows the Linux Server policies of a policy package."},
		{"LINUX_SERVER_POLICIES",							"Linux Server Po&licies:"},

		// Solaris Server Policy page.
		{"SOLARIS_SERVER_POLICY_PAGE_TAB",					"Solaris Server Policies"},
		{"SOLARIS_SERVER_POLICY_PAGE_MENU",					"Solaris"},
		{"SOLARIS_SERVER_POLICY_PAGE_NAME",					"Solaris Server Policies Page"},
		{"SOLARIS_SERVER_POLICY_PAGE_DESCRIPTION",			"Shows the Solaris Server policies of a policy package."},
		{"SOLARIS_SERVER_POLICIES",							"Solaris Server Po&licies:"},

		// Service Location Policy page.
		{"SERVICE_LOCATION_POLICY_PAGE_TAB",				"Service Location Policies"},
		{"SERVICE_LOCATION_POLICY_PAGE_MENU",				"Service Location"},
		{"SERVICE_LOCATION_POLICY_PAGE_NAME",				"Server Location Policies Page"},
		{"SERVICE_LOCATION_POLICY_PAGE_DESCRIPTION",		"Shows the Service Location policies of a policy package."},
		{"SERVICE_LOCATION_POLICIES",						"Service Location Po&licies:"},

		// User Policy page.
		{"USER_POLICY_PAGE_TAB",			"User Policies"},
		{"USER_POLICY_PAGE_MENU",			"User"},
		{"USER_POLICY_PAGE_NAME",			"User Policies Page"},
		{"USER_POLICY_PAGE_DESCRIPTION",	"Shows the User policies of a policy package."},
		{"USER_POLICIES",					"User Po&licies:"},

		// Windows 2000 User Policy page.
		{"WINNT_USER_POLICY_PAGE_TAB",					"WinNT-2000 User Policies"},
		{"WINNT_USER_POLICY_PAGE_MENU",					"WinNT-2000"},
		{"WINNT_USER_POLICY_PAGE_NAME",					"WinNT-2000 User Policies Page"},
		{"WINNT_USER_POLICY_PAGE_DESCRIPTION",			"Shows the WinNT-2000 User policies of a policy package."},
		{"WINNT_USER_POLICIES",							"WinNT-2000 User Po&licies:"},

		// Windows 95 User Policy page.
		{"WIN95_USER_POLICY_PAGE_TAB",						"Win95-98 User Policies"},
		{"WIN95_USER_POLICY_PAGE_MENU",						"Win95-98"},
		{"WIN95_USER_POLICY_PAGE_NAME",						"Win95-98 User Policies Page"},
		{"WIN95_USER_POLICY_PAGE_DESCRIPTION",				"Shows the Win95-98 User policies of a policy package."},
		{"WIN95_USER_POLICIES",								"Win95-98 User Po&licies:"},

		// Windows 3.x User Policy page.
		{"WIN31_USER_POLICY_PAGE_TAB",						"Win3x User Policies"},
		{"WIN31_USER_POLICY_PAGE_MENU",						"Win3x"},
		{"WIN31_USER_POLICY_PAGE_NAME",						"Win3x Policies Page"},
		{"WIN31_USER_POLICY_PAGE_DESCRIPTION",				"Shows the Win3x User policies of a policy package."},
		{"WIN31_USER_POLICIES",								"Win3x User Po&licies:"},

		// Workstation Policy page.
		{"WORKSTATION_POLICY_PAGE_TAB",						"Workstation Policies"},
		{"WORKSTATION_POLICY_PAGE_MENU",					"Workstation"},
		{"WORKSTATION_POLICY_PAGE_NAME",					"Workstation Policies Page"},
		{"WORKSTATION_POLICY_PAGE_DESCRIPTION",				"Shows the Workstation policies of a policy package."},
		{"WORKSTATION_POLICIES",							"Workstation Po&licies:"},

		// Windows 2000 Workstation Policy page.
		{"WINNT_WORKSTATION_POLICY_PAGE_TAB",					"WinNT-2000 Workstation Policies"},
		{"WINNT_WORKSTATION_POLICY_PAGE_MENU",					"WinNT-2000"},
		{"WINNT_WORKSTATION_POLICY_PAGE_NAME",					"WinNT-2000 Workstation Policies Page"},
		{"WINNT_WORKSTATION_POLICY_PAGE_DESCRIPTION",			"Shows the WinNT-2000 Workstation policies of a policy package."},
		{"WINNT_WORKSTATION_POLICIES",							"WinNT-2000 Workstation Po&licies:"},

		// Windows 95 Workstation Policy page.
		{"WIN95_WORKSTATION_POLICY_PAGE_TAB",					"Win95-98 Workstation Policies"},
		{"WIN95_WORKSTATION_POLICY_PAGE_MENU",					"Win95-98"},
		{"WIN95_WORKSTATION_POLICY_PAGE_NAME",					"Win95-98 Workstation Policies Page"},
		{"WIN95_WORKSTATION_POLICY_PAGE_DESCRIPTION",			"Shows the Win95-98 Workstation policies of a policy package."},
		{"WIN95_WORKSTATION_POLICIES",							"Win95-98 Workstation Po&licies:"},

		// Windows 3.x Workstation Policy page.
		{"WIN31_WORKSTATION_POLICY_PAGE_TAB",					"Win3x Workstation Policies"},
		{"WIN31_WORKSTATION_POLICY_PAGE_MENU",					"Win3x"},
		{"WIN31_WORKSTATION_POLICY_PAGE_NAME",					"Win3x Workstation Policies Page"},
		{"WIN31_WORKSTATION_POLICY_PAGE_DESCRIPTION",			"Shows the Win3x Workstation policies of a policy package."},
		{"WIN31_WORKSTATION_POLICIES",							"Win3x Workstation Po&licies:"},

		// WinNT 2000 Server Policy page.
		{"WINNT_SERVER_POLICY_PAGE_TAB",					"Windows Server Policies"},
		{"WINNT_SERVER_POLICY_PAGE_MENU",					"Windows Server"},
		{"WINNT_SERVER_POLICY_PAGE_NAME",					"Windows Server Policies Page"},
		{"WINNT_SERVER_POLICY_PAGE_DESCRIPTION",			"Shows the Windows Server policies of a workstation policy package."},
		{"WINNT_SERVER_POLICIES",							"Windows Server Po&licies:"},
		
		// policy View titles
		{"ENABLED_TITLE",					"Enabled"},
		{"IMAGE_TITLE",						""},
		{"POLICY_TITLE",					"Policy"},
		{"SCHEDULE_TITLE",					"Schedule"},
		
		{"ADD_POLICY_TITLE",				"Add Policy"},
		{"ADD_POLICY_LABEL",				"Policy Type:"},
		{"ADD_POLICY_NAME",					"Policy Name:"},
		{"RESET_POLICY",					"Are you sure you want to reset the selected policy to default values?"},
		{"REMOVE_POLICY",					"Are you sure you want to remove the selected policy?"},
		{"SCHED_NOT_APPLICABLE",			"N/A"},
		{"SCHED_NOT_ENABLED",				"Policy not enabled"},
		{"SCHED_DEFAULT_SCHEDULE",			"Default Schedule"},
		{"SCHED_POLICY_SCHEDULE",			"Policy Schedule"},

		{"ADD_ASSOCIATION",					"This policy package is not associated to any objects in the tree.  Do you want to associate the policy package now?"},
		
		// popup menu items.
		{"POPUP_ENABLE",					"&Enable"},
		{"POPUP_DISABLE",					"&Disable"},
		{"POPUP_USE_POLICY_SCHEDULE",		"&Use Policy Schedule"},
		{"POPUP_USE_PACKAGE_SCHEDULE",		"&Use Default Schedule"},
		{"POPUP_EDIT_SCHEDULE",				"&Edit Schedule"},
		
		// edit schedule dialog titles
		{"PACKAGE_SCHEDULE_TITLE",			"Default Package Schedule"},
		{"PACKAGE_EDIT_SCHEDULE",			"&Edit..."},
		{"EDIT_PACKAGE_SCHEDULE_DIALOG",	"Edit Policy Package Schedule"},
		{"EDIT_POLICY_SCHEDULE_DIALOG",		"Edit Policy Schedule"},

		// Effective Policy Page
		{"EFFECTIVE_POLICY_PAGE_MENU",				"Effective Policies"},
		{"EFFECTIVE_POLICY_PAGE_NAME",				"Effective Policies Page"},
		{"EFFECTIVE_POLICY_PAGE_DESCRIPTION", 		"Shows the effective policies for this object."},
		{"EFFECTIVE_POLICY",						"Effective Po&licies:"},

		// Policy package column names.		
		{"POLICY_PACKAGE_TITLE",	"Policy Package"},		
		{"ASSOCIATION_TITLE",		"Association"},
		
		// Platform page.
		{"PLATFORM_TITLE",			"Platform"},
		{"PLATFORM_TEXT",			"Platforms:"},
		
		// delete policy package
		{"DELETE_PACKAGE_SNAPIN_DESCRIPTION",		"Delete Policy Package Snapin"},
		{"DELETE_PACKAGE_SNAPIN_NAME",				"Delete Policy Package & Inside Policies"},

		//System Notification messages.
		{"DELETE_FAILED",	"An unexpected error has occured.\nSome items may not have been deleted successfully."},
		{"DATA_ON_PAGE_MAY_NOT_BE_VALID",	"Some data on the page may not be valid."},
		{"INVALID_ENTRY_ERROR",	"An invalid entry has been encountered.  The data displayed may be incomplete."},

		{"CAN_ONLY_ADD_SELF",		"You only have rights to add your own user object.  Would you like to add your user object to the list?"},
		{"SELF_EXISTS",				"You only have rights to add your own user object.  Your user object already exists in the list."},
		{"ADD_FAILED",	"An unexpected error has occured.\nSome items may not have been added successfully."},
		{"SOME_NOT_ADDED",	"Some items may not have been added to the list."},
		{"DATA_NOT_SAVED",	"Some data may not have been saved correctly."},
		{"CAN_ONLY_DELETE_SELF",		"You only have rights to delete your own user object."},
		{"PROFILE_NOT_ADDED",	"The profile was not added."},
		{"INVALID_PROFILE",	"The Profile object entered is not valid.\nPlease enter in a valid Profile object."},
		{"INVALID_DATE_OR_TIME",	"The time or date entered is not valid."},
		{"OPERATION_VETOED",	"Another snapin has vetoed this operation.\nSome relationships may not have been set up correctly."},
		{"RELATIONS_NOT_CORRECT",	"Some relationships between the added or deleted objects and this object\nmay not have been set up correctly and will have to be done manually."},
		
			
		{"DIALOG_FONT",	new Font("Dialog", Font.BOLD, 12)},
			
		//Service Utility Snapins
		{"ZENUTILS_SNAPIN_LABEL",	"&ZENworks Utilities"},
		{"ZENUTILS_SNAPIN_NAME",	"ZENworks Utilities"},
		{"ZENUTILS_SNAPIN_DESCRIPTION",	"ZENworks Utilities"},

		//Migration Utility Snapins
		{"MIGRATION_SNAPIN_LABEL",	"Migrate Legacy &Policy Packages"},
		{"MIGRATION_SNAPIN_NAME",	"Migrate Policy Packages"},
		{"MIGRATION_SNAPIN_DESCRIPTION",	"Migrate Policy Packages"},
		{"MIGRATION_DLG_TITLE",	"Migrate Policy Packages"},
		{"MIGRATION_CONTAINER_TEXT",	"&Migrate from:"},
		{"MIGRATION_SUBCONTAINER_LABEL",	"Include &Subcontainers"},
		{"MIGRATION_PREVIEW_LABEL",	"&Preview Only"},

		//Report Utility Snapins
		{"REPORTPOL_SNAPIN_LABEL",	"&Report Policies and Packages"},
		{"REPORTPOL_SNAPIN_NAME",	"Report Policies and Packages"},
		{"REPORTPOL_SNAPIN_DESCRIPTION",	"Report Policies and Packages"},
		{"REPORTPOL_DLG_TITLE",	"Report Policies and Packages"},
		{"REPORTPOL_CONTAINER_TEXT",	"&Report from:"},
		{"REPORTPOL_SUBCONTAINER_LABEL",	"Include &Subcontainers"},
		{"REPORTPOL_EFFECTIVE_POLICIES",	"&Effective Policies Report"},
		{"REPORTPOL_PACKAGE_ASSOCIATION",	"&Package Association Report"}
	};
}
