/*
 * English text for the install wizard's dialogs and labels, kept as a ListResourceBundle.
 * getContents gives the base class one static table of key/value pairs, and the base class builds
 * a lookup map from it the first time a string is requested. From then on a key such as "CANCEL"
 * resolves to its value, which is how WorkerCancelDialog labels its button. Some values are
 * patterns with {0} and {1} slots for a server name or a component, and some keep an ampersand
 * inside the label text.
 */
package com.novell.application.installwizard.ui;

import java.util.ListResourceBundle;

/**
 * Lookups go only through the pairs in contents. Asking for a key that is absent throws
 * MissingResourceException unless a parent bundle supplies it.
 */
public class UIResourceBundle extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this while it builds its lookup table.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the same static array on every call rather than building a new one, so every
		// instance shares one table.
		return contents;
	}
	
	/**
	 * Each row is {key, value}, and both must be non-null or building the lookup table throws
	 * NullPointerException. If a key appeared twice, the later row would replace the earlier one.
	 * Values with {0} or {1} follow java.text.MessageFormat pattern syntax, so UNKNOWN_HOST
	 * formatted with "srv1" gives "Unknown Host: srv1". Long values such as
	 * ERROR_BAD_OS_TARGET_SERVER are joined from pieces with + and use \n for line breaks.
	 */
	private static final Object[][] contents =
	{
	    {"ERROR", "Error"},
	    {"ADD_SERVER_DIALOG_TITLE", "Add Servers"},
	    {"OK", "OK"},
	    {"LOGIN", "&Login"},
	    {"CANCEL", "Cancel"},
	    {"CANCEL_M", "Canc&el"},	    
	    {"NDS_TREES", "eDirectory Trees"},
	    {"AD_TREES", "Microsoft Active Directory"},
	    {"AD_AUTH_NEW_TRUST", "Browse Unlisted Tree"},
	    {"AUTHENTICATE_TO_TREE", "&Authenticate"},
	    {"UNAUTHENTICATED_TREES", "Unauthenticated Trees"},
	    {"MICROSOFT_DOMAIN", "Microsoft Domain"},
	    {"MAPPED_DRIVES", "Mapped Drives"},
	    {"CB_TITLE", "&List Servers By:"},
	    {"AVAILABLE_SERVERS", "A&vailable Servers:"},
	    {"SELECTED_SERVERS", "&Selected Servers:"},
	    {"ROOT_OF_TREES", "NDS"},
	    {"ROOT_OF_ADTREES", "Active Directory Trees"},
	    {"MICROSOFT_WINDOWS_NETWORK", "Microsoft Windows Network"},
	    {"ADD_ALL_SERVERS", "Add All S&ervers"},	    
	    {"HOST_OR_IP_LABEL", "&Add Server via hostname/IP address:"},
	    {"UNKNOWN_HOST", "Unknown Host: {0}"},
	    {"FILTER_CRITERIA", "{0} does not pass the filter criteria"},
	    {"ERROR_BAD_OS_TARGET_SERVER",
	    	"The Installation program has detected the following servers have an unsupported Operating System or Support Pack:\n\n{0}\n\n" +
	    	"The following NetWare and Windows operating systems are required for installing ZENworks Server Management software:\n\n" +
            "     NetWare 6 SP3 or SP4\n" +
            "     NetWare 6.5 SP1\n" +
            "     NetWare 5.1 SP5 or SP6\n\n" +
            "     Windows 2000 Server SP3 or SP4\n" +
            "     Windows 2000 SP4 Terminal Server\n" +
            "     Windows Server 2003 (Standard or Enterprise Edition)\n" +
            "     Windows Server 2003 (Standard or Enterprise Edition Terminal Server)\n"},
	    {"ENTER_ADMIN_CREDENTIALS", "Please enter administrative credentials:"}, 	    
	    {"DOMAIN", "Domain:"},
	    {"ENTER_PASSWORD", "Enter Network Password"},
	    {"INCORRECT_PASSWORD", "Incorrect password or unknown username for:"},
	    {"CONNECT_AS", "&Connect As:"},
	    {"PASSWORD", "&Password:"},
	    {"USERNAME", "&Username:"},
	    {"TREE", "&Tree:"},
	    {"CONTEXT", "&Context:"},
	    {"SERVER", "Ser&ver"},
	    {"NOVELL_LOGIN", "Novell Login"},
	    {"LOGIN_ERROR", "Login Error!"},
	    {"EXCEED_MAX_LOGIN_TIME", "Exceeded maximum login times"},
	    {"YES", "&Yes"},
	    {"NO", "&No"},
	    {"HELP", "&Help"},
	    {"NEXT", "&Next>"},
	    {"BACK", "<&Back"},
	    {"FINISH", "Finish"},
	    {"BROWSE_STANDARD", "Search Standard Locations"},
	    {"BROWSE_ALL", "Search Entire Directory"},
	    {"BROWSE_HIERARCHY", "Browse Directory Hierarchy"},
	    {"CUSTOM_SELECTION", "Custom Selection"},
	    {"SELECTION_MODIFIED", "Selection Modified"},
	    {"MULTI_PDS_SELECTED", "{0} already has a current or previous version of Policy and Distribution Services installed.  By selecting " +
	    		"to install the services again, some of the data will be lost.  If you are trying to upgrade, you should distribute the upgrade CPK."},
	    {"MULTI_COMPONENT_SELECTED", "{0} already has the current or previous version of one or more components.  These components will be " +
	    		"reinstalled because you have reselected them."},
	    {"MULTI_COMPONENT_DESELECTED", "{0} has an old version of one or more components.  These components will not be updated with " +
	    		"the latest version because you have deselected them."},
	    {"COMPONENT_SELECTED", "{0} has an old version of {1}, but will not be updated with the latest version because you have deselected it."},
	    {"COMPONENT_DESELECTED", "{0} already has the current or previous version of {1}, but it will be reinstalled because you have reselected it."},
	    {"LAUNCHING_INSTALL", "Launching install..."},
	    {"INV_SERVER_OR_PROXY_SELECTED", "If the selected servers have the Workstation Inventory component of ZENworks for Desktops 4.0.1 or earlier installed, you must upgrade the component to ZENworks 6.5 Desktop Management. For more information, see the online Novell ZENworks Server Management documentation at http://docs.vendor.example/documentation. Click 'Ok' to continue."},
	    {"RM_SELECTED", "If the selected servers have the Remote Management component of ZENworks for Desktops 4.0.1 or earlier installed, you must upgrade the component to ZENworks 6.5 Desktop Management. For more information, see the online Novell ZENworks Server Management documentation at http://docs.vendor.example/documentation. Click 'Ok' to continue."},
	    {"ALL_INV_MMG_SELECTED", "If the selected servers have the Workstation Inventory or Remote Management component of ZENworks for Desktops 4.0.1 or earlier installed, you must upgrade the component to ZENworks 6.5 Desktop Management. For more information, see the online Novell ZENworks Server Management documentation at http://docs.vendor.example/documentation. Click 'Ok' to continue."}
	};	

}
