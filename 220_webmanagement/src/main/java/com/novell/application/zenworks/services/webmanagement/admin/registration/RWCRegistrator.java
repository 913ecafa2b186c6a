/*
 * Builds the list of console snap-ins that the console reads through getRegistration, all tied to
 * the "zenrwcServer" object class in the NDS namespace except one global service snap-in. Three
 * property-page snap-ins share one page scope and are told apart by the RWC_* integers passed with
 * them. A creation snap-in gets its own scope. The two menu snap-ins are each registered twice,
 * once for the menu bar and once for the right-click popup menu.
 */
package com.novell.application.zenworks.services.webmanagement.admin.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

public class RWCRegistrator implements Registration
{
	/**
	 * Every scope below is keyed on this class name, and LaunchBrowserMenuSnapin compares selected
	 * objects against the same literal, so the two must stay equal.
	 */
	private static final String RWC_SERVER = "zenrwcServer";  // Object class name
	/**
	 * Passed as the third RegistrationItem argument, so each of the three property pages carries a
	 * distinct number: 1, 2 or 3.
	 */
	public static final int RWC_GENERAL = 1;
	public static final int RWC_SERVER_LIST = 2;
	public static final int RWC_OPERATOR_LIST = 3;	 
	
	public RegistrationItem[ ] getRegistration( )
	{
		GlobalScope globalScope = new GlobalScope(Shell.SNAPIN_SERVICE);
		NamespaceTypeScope IPPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,
				NDSNamespace.name, RWC_SERVER);
		// The creation scope uses a literal scope type string, unlike the other scopes, which use
		// Shell constants.
		NamespaceTypeScope CreationPageScope = new NamespaceTypeScope("Creator Snapin Type",
				NDSNamespace.name, RWC_SERVER);
		NamespaceTypeScope ActionsMenuType = new NamespaceTypeScope(Shell.SNAPIN_MENU,
				NDSNamespace.name, RWC_SERVER);
		NamespaceTypeScope ObjectRightClickMenuType = new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU,
				NDSNamespace.name, RWC_SERVER );
				
		// Each menu class name appears under both ActionsMenuType and ObjectRightClickMenuType, so
		// one class serves both menus; LaunchBrowserMenuSnapin tells them apart by the kind of
		// context it receives in initSnapin.
		return new RegistrationItem[] 
  		{
			new RegistrationItem(globalScope, "com.novell.application.zenworks.services.webmanagement.admin." +
					"snapins.RWCClassSnapin"),
					
			new RegistrationItem(IPPageScope, "com.novell.application.zenworks.services.webmanagement.admin." +
					"snapins.rwcserver.RWCGeneralPanelSnapin", 
					new Integer(RWCRegistrator.RWC_GENERAL)),
					
			new RegistrationItem(IPPageScope, "com.novell.application.zenworks.services.webmanagement.admin." +
					"snapins.rwcserver.RWCServerListPanelSnapin", 
					new Integer(RWCRegistrator.RWC_SERVER_LIST)),
					
			new RegistrationItem(IPPageScope, "com.novell.application.zenworks.services.webmanagement.admin." +
					"snapins.rwcserver.RWCOperatorListPanelSnapin", 
					new Integer(RWCRegistrator.RWC_OPERATOR_LIST)),
					
			new RegistrationItem(CreationPageScope, "com.novell.application.zenworks.services.webmanagement.admin." + 
					"snapins.rwcserver.RWCServerCreationSnapin"),
					
			new RegistrationItem(ActionsMenuType, "com.novell.application.zenworks.services.webmanagement.admin." 
					+ "snapins.rwcserver.ResolveCertificatesMenuSnapin"),
					
			new RegistrationItem(ObjectRightClickMenuType, "com.novell.application.zenworks.services.webmanagement.admin."
					+ "snapins.rwcserver.ResolveCertificatesMenuSnapin"),
					
			new RegistrationItem(ActionsMenuType, "com.novell.application.zenworks.services.webmanagement.admin." +
					"snapins.rwcserver.LaunchBrowserMenuSnapin"),
					
			new RegistrationItem(ObjectRightClickMenuType, "com.novell.application.zenworks.services.webmanagement.admin." +
					"snapins.rwcserver.LaunchBrowserMenuSnapin")
			
		};
	}
}
