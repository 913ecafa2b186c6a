/*
 * Supplies the English user-facing text of the ui module as a ResourceBundle. Each row of the
 * static contents table pairs a lookup key with its text, and getContents hands that table to
 * ListResourceBundle, which builds a key-to-text map from it the first time any key is requested.
 * Callers fetch text by key through ResourceBundle lookups rather than reading the array. Editing
 * a row here therefore changes what every dialog or label using that key shows. When
 * ResourceBundle.getBundle finds no class named UIResourceBundle plus a locale suffix, it falls
 * back to this class.
 */
package com.novell.application.installwizard.ui;

import java.util.ListResourceBundle;

/**
 * This is the locale-sensitive String database to be used by the ui module.
 */
public class UIResourceBundle extends ListResourceBundle
{

	/**
	 * ListResourceBundle calls this lazily, once, on the first getObject, getString or getKeys,
	 * and copies the returned pairs into its internal lookup. Each row must hold a String key at
	 * index 0 and a non-null value at index 1, or that first lookup fails with an exception. The
	 * method returns the static table itself, so every instance of the bundle shares the same
	 * array.
	 */
	public Object[][] getContents()
	{
		return contents;
	}


	/**
	 * Keys must match the strings callers pass to getString exactly, and a key absent here and
	 * from any parent bundle makes getString throw MissingResourceException. Values containing {0}
	 * or {1} are patterns in java.text.MessageFormat syntax: the caller fills them with a server
	 * or component name, and {0} may appear more than once to repeat the same argument. In a value
	 * that is run through MessageFormat, a literal apostrophe must be written as two single
	 * quotes, because a single quote starts quoted text. The sequence \n gives a line break in
	 * dialog text. Values built with + are joined into one constant at compile time, so their
	 * split across lines has no effect at runtime. A localized subclass only needs to override the
	 * keys whose text differs, since lookups fall back to this bundle.
	 */
	static private final Object[][] contents =
	{
		// General messages
		{ "ERROR", "Error" },
		{ "ADD_SERVER_DIALOG_TITLE", "Add Servers" },
		{ "OK", "OK" },
		{ "LOGIN", "&Login" },
		{ "CANCEL", "Cancel" },
		{ "CANCEL_M", "Canc&el" },
		{ "NDS_TREES", "eDirectory Trees" },
		{ "AD_TREES", "Microsoft Active Directory" },
		{ "AD_AUTH_NEW_TRUST", "Browse Unlisted Tree" },
		{ "AUTHENTICATE_TO_TREE", "&Authenticate" },
		{ "UNAUTHENTICATED_TREES", "Unauthenticated Trees" },
		{ "MICROSOFT_DOMAIN", "Microsoft Domain" },
		{ "MAPPED_DRIVES", "Mapped Drives" },
		{ "CB_TITLE", "&List Servers By:" },
		{ "AVAILABLE_SERVERS", "A&vailable Servers:" },
		{ "SELECTED_SERVERS", "&Selected Servers:" },
		{ "ROOT_OF_TREES", "NDS" },
		{ "ROOT_OF_ADTREES", "Active Directory Trees" },
		{ "MICROSOFT_WINDOWS_NETWORK", "Microsoft Windows Network" },
		{ "ADD_ALL_SERVERS", "Add All S&ervers" },
		{ "HOST_OR_IP_LABEL", "&Add Server via hostname/IP address:" },
		{ "UNKNOWN_HOST", "Unknown Host: {0}" },
		{ "FILTER_CRITERIA", "{0} does not pass the filter criteria" },
		{ "ERROR_BAD_OS_TARGET_SERVER", "The Installation program has detected the following servers have an unsupported Operating System or Support Pack:\n\n{0}" +
		"\n\nThe following NetWare and Windows operating systems are required for installing ZENworks Server Management software:" +
		"\n\n     NetWare 6 SP3 or SP4\n     NetWare 6.5 SP1\n     NetWare 5.1 SP5 or SP6\n" +
		"\n     Windows 2000 Server SP3 or SP4\n     Windows 2000 SP4 Terminal Server\n     Windows Server 2003 (Standard or Enterprise Edition)" +
		"\n     Windows Server 2003 (Standard or Enterprise Edition Terminal Server)\n" },
		{ "ENTER_ADMIN_CREDENTIALS", "Please enter administrative credentials:" },
		{ "DOMAIN", "Domain:" },
		{ "ENTER_PASSWORD", "Enter Network Password" },
		{ "INCORRECT_PASSWORD", "Incorrect password or unknown username for:" },
		{ "CONNECT_AS", "&Connect As:" },
		{ "PASSWORD", "&Password:" },
		{ "USERNAME", "&Username:" },
		{ "TREE", "&Tree:" },
		{ "CONTEXT", "&Context:" },
		{ "SERVER", "Ser&ver" },
		{ "NOVELL_LOGIN", "Novell Login" },
		{ "LOGIN_ERROR", "Login Error!" },
		{ "EXCEED_MAX_LOGIN_TIME", "Exceeded maximum login times" },
		{ "YES", "&Yes" },
		{ "NO", "&No" },
		{ "HELP", "&Help" },
		{ "NEXT", "&Next>" },
		{ "BACK", "<&Back" },
		{ "FINISH", "Finish" },
		{ "BROWSE_STANDARD", "Search Standard Locations" },
		{ "BROWSE_ALL", "Search Entire Directory" },
		{ "BROWSE_HIERARCHY", "Browse Directory Hierarchy" },
		{ "CUSTOM_SELECTION", "Custom Selection" },
		{ "SELECTION_MODIFIED", "Selection Modified" },
		{ "MULTI_PDS_SELECTED", "{0} already has a current or previous version of Policy and Distribution Services installed.  By selecting to install the services again, some of the data will be lost.  If you are trying to upgrade, you should distribute the upgrade CPK." },
		{ "MULTI_COMPONENT_DESELECTED", "{0} has the current or previous version of one or more components.  These components will not be updated with the latest version because you have deselected them." },
		{ "MULTI_COMPONENT_SELECTED", "{0} is already running a version of one or more of the selected components.  This installation may remove information about configuration and security from the server.\n\nIf you plan to upgrade the selected component, you should exit this installation and run the upgrade option from the main ZENworks Server Management installation screen.\n\nAre you sure you want to reinstall the component to {0}?" },
		{ "COMPONENT_DESELECTED", "{0} already has the current or previous version of {1}, but it will be not be updated with the latest version because you have deselected it." },
		{ "COMPONENT_SELECTED", "{0} is running an older version of the selected component.  This installation may remove information about configuration and security from the server.\n\nIf you plan to upgrade the selected component, you should exit this installation and run the upgrade option from the main ZENworks Server Management installation screen.\n\nAre you sure you want to reinstall the component?" },
		{ "MULTI_PDS_SELECTED", "{0} is running an older version of the Policy and Distribution Services.  This installation may remove information about configuration and security from the server.\n\nIf you plan to upgrade from Policy and Distribution Services 3.0.2, you should exit this installation and run the upgrade option from the main ZENworks Server Management installation screen.\n\nAre you sure you want to reinstall the Policy and Distribution Services?"},
		{ "LAUNCHING_INSTALL", "Launching install..." },
		{ "INV_SERVER_OR_PROXY_SELECTED", "If the selected servers have the Workstation Inventory component of ZENworks for Desktops 4.0.1 or earlier installed, you must upgrade the component to ZENworks 6.5 Desktop Management. For more information, see the online Novell ZENworks Server Management documentation at http://www.vendor.example/documentation. Click 'Ok' to continue."},
		{ "RM_SELECTED", "If the selected servers have the Remote Management component of ZENworks for Desktops 4.0.1 or earlier installed, you must upgrade the component to ZENworks 6.5 Desktop Management. For more information, see the online Novell ZENworks Server Management documentation at http://www.vendor.example/documentation. Click 'Ok' to continue."},
		{ "ALL_INV_MMG_SELECTED", "If the selected servers have the Workstation Inventory or Remote Management component of ZENworks for Desktops 4.0.1 or earlier installed, you must upgrade the component to ZENworks 6.5 Desktop Management. For more information, see the online Novell ZENworks Server Management documentation at http://www.vendor.example/documentation. Click 'Ok' to continue." }
	};
}
