package com.novell.admin.registration;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceContainerTypesScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.NamespaceViewScope;

/**
 * Supplies the Registration table for the NDS and MACH snapins. Its only state is the three
 * placeholder constants.
 */
public class MACHRegistrator implements Registration
{
	/**
	 * The three MACH constants are passed as the Integer data on the three MultiPlaceholderSnapin
	 * registrations near the end of getRegistration. That data is the only thing that tells those
	 * registrations apart when two of them share the same scope type, so the three values must
	 * stay distinct.
	 */
	public static final int THE_NETWORK = 1;
	/**
	 * THE_COMPUTER goes on the second "RootPlaceholder" registration, beside THE_NETWORK on the
	 * first.
	 */
	public static final int THE_COMPUTER = 2;
	/**
	 * VOLUMES goes on the registration under the "NovellTheComputer" placeholder type, not under
	 * "RootPlaceholder".
	 */
	public static final int VOLUMES = 3;

    /**
     * There is nothing to initialize; all of the work is done in getRegistration.
     */
    public MACHRegistrator()
    {
    }

	/**
	 * Builds the complete snapin table: page snapins per NDS class, menu, toolbar and popup items,
	 * list display, views, MACH placeholder nodes, creator panels and global services. Every call
	 * constructs new scope objects and a new array, so nothing is cached between calls. The same
	 * class name may appear under several scopes, and one scope may carry several classes.
	 */
	public RegistrationItem[] getRegistration()
    {
        /* This section specifies different scopes which are used for different snapins later */
        // Scopes used for menus
        NamespaceScope menuNamespaceScope;
        // Multi-select scopes use the same Shell constants as their single-select twins but are
        // separate scope objects. GotoMenuSnapin, DeleteObjectSnapin, MoveObjectSnapin and
        // PropertiesMenuSnapin are registered under both this scope and menuNamespaceScope.
        // RenameObjectSnapin is registered only under menuNamespaceScope. For extending objects,
        // ExtendObjectSnapin goes in the single scope and ExtendObjectsSnapin in this one.
        MultiSelectNamespaceScope multiSelectMenuScope;
		NamespaceScope resultModifierScope;
		// CreateGroupSnapin, CreateUserSnapin and CreateOrgUnitSnapin are each registered under
		// both this scope and menuNamespaceScope. SnapinToolbarObject is registered only under
		// this scope.
		NamespaceScope toolbarScope;
		NamespaceScope popupScope;
		// Only NDSNamespaceMultiSelectPopupSnapin is registered here. It is a different class from
		// the two popup snapins registered under popupScope.
		MultiSelectNamespaceScope multiSelectPopupScope;
		NamespaceScope statusBarScope;
		// NDSStatusBarSnapin is registered under both this scope and statusBarScope.
		MultiSelectNamespaceScope multiSelectStatusBarScope;
		// The "Console View" view name limits this scope to that view. SnapinPopupNew,
		// NDSNamespacePopupSnapin and NDSNamespaceNewPopupSnapin are each registered under both
		// popupScope and this scope. Adding a popup snapin to one of those scopes does not add it
		// to the other.
		NamespaceViewScope consoleViewPopupScope;
		// The only registration here is ConsoleView, which is the same class used for the MACH
		// placeholder views and the NCP Server view.
		NamespaceContainerTypesScope viewContainerTypesScope;
		// Service registrations are global and not tied to NDSNamespace. Three snapins use this
		// scope: PageEventListenerSnapin, PageHostListenerSnapin and DebugOutputSnapin, which is
		// the last item in the array.
		GlobalScope serviceGlobalScope;

		// Display icon for list views of container objects
		NamespaceScope displayIconScope;

		// Display name for list views of container objects
		NamespaceScope displayNameScope;

		// menuNamespaceScope is used for snapins that need to show an item in the main menu
		menuNamespaceScope = new NamespaceScope(Shell.SNAPIN_MENU,
                                                        NDSNamespace.name);

		// FindSnapin is the only class registered under the result-modifier scope.
		resultModifierScope = new NamespaceScope(Shell.SNAPIN_RESULTMODIFIER,
														NDSNamespace.name);

		// multiSelectMenuScope is used for snapins that need to show an item in the main menu with multiselect objects
		multiSelectMenuScope = new MultiSelectNamespaceScope(Shell.SNAPIN_MENU,
                                                        NDSNamespace.name);

		// toolbarScope is used for snapins that need to show an item in the toolbar
		toolbarScope = new NamespaceScope(Shell.SNAPIN_TOOLBARITEM,
																		NDSNamespace.name);

		// multiSelectPopupScope is used for snapins that need to show an item in a context menu (context menu = menu which appears
		// when an icon is clicked on with the right mouse button ) with multiselect objects
		multiSelectPopupScope = new MultiSelectNamespaceScope(Shell.SNAPIN_POPUP_MENU,
                                                        NDSNamespace.name);

		// popupScope is used for snapins that need to show an item in a context menu
		popupScope = new NamespaceScope(Shell.SNAPIN_POPUP_MENU,
				                                           NDSNamespace.name);

		// consoleViewPopupScope is used for snapins that need to show an item in the context menu of the console view
		consoleViewPopupScope = new NamespaceViewScope(Shell.SNAPIN_POPUP_MENU,
					                                         NDSNamespace.name, "Console View");

		// viewContainerTypesScope is used for view launchers of container types
		viewContainerTypesScope = new NamespaceContainerTypesScope(Shell.SNAPIN_VIEW,
					                                         NDSNamespace.name);

		// displayIconScope is used for the list icon for the object in list views
		displayIconScope = new NamespaceScope(Shell.SNAPIN_DISPLAYICON,
                                                        NDSNamespace.name);

		// displayNameScope is used for the list icon name for the object in a list view
		displayNameScope = new NamespaceScope(Shell.SNAPIN_DISPLAYNAME,
                                                        NDSNamespace.name);

		// statusBarScope is used for snapins that need to show an item in the status bar
		statusBarScope = new NamespaceScope(Shell.SNAPIN_STATUSBARITEM,NDSNamespace.name);

		// multiSelectStatusBarScope is used for snapins that need to show an item in the status bar with multiselect objects
		multiSelectStatusBarScope = new MultiSelectNamespaceScope(Shell.SNAPIN_STATUSBARITEM,
				                                               NDSNamespace.name);


		// serviceGlobalScope is used for service snapins
		serviceGlobalScope = new GlobalScope(Shell.SNAPIN_SERVICE);

		// global scopes, created but not registered below
		// scope for placing snapin in the main menu if context is global
		GlobalScope globalContextMenuScope = new GlobalScope(Shell.SNAPIN_MENU);

		// scope for placing snapin in toolbar if context is global
		GlobalScope globalToolbarScope = new GlobalScope(Shell.SNAPIN_TOOLBARITEM);

		// scope for placing snapin in context menu if context is global
		GlobalScope globalPopupContextMenuScope = new GlobalScope(Shell.SNAPIN_POPUP_MENU);

		// scope for placing snapin in context menu if context is global
		GlobalScope globalViewContextMenuScope = new GlobalScope(Shell.SNAPIN_POPUP_MENU);

		/*  pageScope is used for a property page snapin, a snapin that adds property pages to an object's property sheet */
		NamespaceTypeScope userPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"User");
		// Computer receives its own identification page, plus the shared OperatorSnapin,
		// NetworkAddressRestrictionsSnapin and SecurityEqualToMeSnapin pages.
		NamespaceTypeScope computerPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Computer");
		// Country, Directory Map and Locality each receive their own identification page and
		// SecurityEqualToMeSnapin. Locality also receives SeeAlsoSnapin.
		NamespaceTypeScope countryPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Country");
		NamespaceTypeScope directoryMapPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Directory Map");
		// Group receives identification, SeeAlso, MemberSnapin and SecurityEqualToMeSnapin.
		NamespaceTypeScope groupPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Group");
		NamespaceTypeScope localityPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Locality");
		// Profile receives identification, SeeAlso and LoginScriptSnapin. It is the only
		// non-container scope that gets LoginScriptSnapin.
		NamespaceTypeScope profilePageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Profile");
		// Organization and Organizational Unit share OOUIdentificationSnapin. Apart from that,
		// they mostly receive the same shared and user pages as each other. A page added to one is
		// not added to the other unless it is registered twice.
		NamespaceTypeScope organizationPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Organization");
		// Nearly every entry registered for Organization is repeated for this scope. The exception
		// is postal address, which Organizational Unit also receives.
		NamespaceTypeScope organizationalUnitPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Organizational Unit");
		// NCP Server receives the largest set of server-specific pages: identification, error log,
		// operator, supported services, resource and users. It also gets SeeAlso and
		// SecurityEqualToMe. A separate view scope for the same class name registers ConsoleView.
		NamespaceTypeScope ncpServerPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"NCP Server");
		// Volume receives only its identification page.
		NamespaceTypeScope volumePageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Volume");
		// Template gets its own T-prefixed classes for identification, environment, password
		// restrictions, trustees, rights to other objects, inherited rights, file system rights
		// and volume space restrictions. It also gets the same shared classes that Person
		// receives.
		NamespaceTypeScope templatePageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Template");
		// "Top" is the base class in the NDS schema. Registering pages against it is how this
		// table adds a page to every object type, as the SOE entry's own comment says. The
		// auxiliary class, trustees, inherited rights, effective rights and SOE pages are all
		// registered here.
		NamespaceTypeScope topPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Top");
		// Organizational Role receives its own identification page plus the shared postal address
		// and SeeAlso pages.
		NamespaceTypeScope organizationalRolePageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Organizational Role");
		// Most user-facing pages are registered under the Person scope. These include environment,
		// password, login, time, address, lockout, balance, membership, security-equals, login
		// script and see-also pages. The User scope receives only the identification page.
		NamespaceTypeScope personPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Person");
		// Only PostalAddressSnapin is registered for Organizational Person.
		NamespaceTypeScope organizationalPersonPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Organizational Person");
		// Application, Resource and Device receive only SeeAlsoSnapin. External Entity also
		// receives PostalAddressSnapin.
		NamespaceTypeScope applicationPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Application");
		NamespaceTypeScope resourcePageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Resource");
		NamespaceTypeScope externalEntityPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"External Entity");
		NamespaceTypeScope devicePageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Device");
		NamespaceTypeScope groupPagePanelScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Queue");
		// List shares MemberSnapin and SeeAlsoSnapin with Group but has no identification page.
		NamespaceTypeScope listPageScope = new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"List");

		/* placeholder and view scopes for the MACH root nodes */
		NamespaceTypeScope rootPlaceholderScope = new NamespaceTypeScope(Shell.SNAPIN_PLACEHOLDER,"PlaceholderNamespace", "RootPlaceholder");

		// This scope has the same arguments as rootPlaceholderScope, so MultiPlaceholderSnapin is
		// registered twice under "RootPlaceholder". The two registrations differ only in their
		// Integer data, THE_NETWORK versus THE_COMPUTER. Pointing this one at another type string
		// would move the second root node to that type.
		NamespaceTypeScope secondRootPlaceholderScope = new NamespaceTypeScope(Shell.SNAPIN_PLACEHOLDER,"PlaceholderNamespace", "RootPlaceholder");

		// "NovellTheComputer" is the type used by both this placeholder scope and
		// theComputerViewScope. This scope's registration carries VOLUMES, so it is the entry
		// beneath the node that the two root registrations share. Each level of that chain is tied
		// together only by these literal type strings.
		NamespaceTypeScope theComputerPlaceholderScope = new NamespaceTypeScope(Shell.SNAPIN_PLACEHOLDER,"PlaceholderNamespace", "NovellTheComputer");

		// "PlaceholderNamespace" and the Novell type names are written out as literals in every
		// placeholder, view and menu scope, unlike the NDS scopes, which use NDSNamespace.name.
		// Any spelling change has to be made in every scope that uses the name. The names include
		// "NovellTheNetwork" here and in theNetworkMenuScope.
		NamespaceTypeScope theNetworkViewScope = new NamespaceTypeScope(Shell.SNAPIN_VIEW,"PlaceholderNamespace", "NovellTheNetwork");

		// This scope uses the same type string as theComputerPlaceholderScope, but with
		// Shell.SNAPIN_VIEW. That lets ConsoleView be registered as the view for the same node
		// that carries the VOLUMES placeholder.
		NamespaceTypeScope theComputerViewScope = new NamespaceTypeScope(Shell.SNAPIN_VIEW,"PlaceholderNamespace", "NovellTheComputer");

		// "NovellVolumes" appears only in this view scope. Nothing else in this table is
		// registered against it.
		NamespaceTypeScope volumesViewScope = new NamespaceTypeScope(Shell.SNAPIN_VIEW,"PlaceholderNamespace", "NovellVolumes");

		// view scope for NCP Server objects
		NamespaceTypeScope ncpServerViewScope = new NamespaceTypeScope(Shell.SNAPIN_VIEW,NDSNamespace.name, "NCP Server");

    	//scope for installing menu items in the menu context at MACH Root
		NamespaceTypeScope theNetworkMenuScope = new NamespaceTypeScope(Shell.SNAPIN_MENU,"PlaceholderNamespace", "NovellTheNetwork");

		// Set up scopes for the Creators for New Object
		NamespaceTypeScope creatorTemplateScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Template");
		// Each creator scope uses the literal "Creator Snapin Panel Type" instead of a Shell
		// constant. Every creator scope must carry this exact string to sit alongside the others.
		// Each one maps a single NDS class name to a single creator panel class.
		NamespaceTypeScope creatorUserScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"User");
		NamespaceTypeScope creatorProfileScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Profile");
		NamespaceTypeScope creatorDirectoryMapScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Directory Map");
		NamespaceTypeScope creatorAliasScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Alias");
		NamespaceTypeScope creatorVolumeScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Volume");
		NamespaceTypeScope creatorQueueScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Queue");
		NamespaceTypeScope creatorNcpServerScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"NCP Server");
		NamespaceTypeScope creatorGroupScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Group");
		NamespaceTypeScope creatorOrganizationScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Organization");
		// The class name here is "Organizational Unit" with a space, matching
		// organizationalUnitPageScope. The panel class it is paired with lives in an
		// "organizationunit" package.
		NamespaceTypeScope creatorOrganizationalUnitScope = new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Organizational Unit");

        /* The following section registers each snapin class with its scope */

        RegistrationItem[] regs = new RegistrationItem[] {
		/* first add the page snapins */

        /*
         * Setup for the Identification Page snapins
         */

		// add a User IdentifcationPage snapin to the page scope for User
        new RegistrationItem(userPageScope, "com.novell.admin.ndssnapins.classes.user.IdentificationSnapin"),
		// add a Template Identification snapin to the page scope for Template
        new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.TIdentificationSnapin"),
		// add a Computer IdentifcationPage snapin to the page scope for Computer
        new RegistrationItem(computerPageScope, "com.novell.admin.ndssnapins.classes.computer.ComputerIdentificationSnapin"),
		// add a Country IdentifcationPage snapin to the page scope for Country
        new RegistrationItem(countryPageScope, "com.novell.admin.ndssnapins.classes.country.CountryIdentificationSnapin"),
		// add a Directory Map IdentifcationPage snapin to the page scope for Directory Map
        new RegistrationItem(directoryMapPageScope, "com.novell.admin.ndssnapins.classes.directorymap.DirectoryMapIdentificationSnapin"),
		// add a Group IdentifcationPage snapin to the page scope for Group
        new RegistrationItem(groupPageScope, "com.novell.admin.ndssnapins.classes.group.GroupIdentificationSnapin"),
		// add a Locality IdentifcationPage snapin to the page scope for Locality
        new RegistrationItem(localityPageScope, "com.novell.admin.ndssnapins.classes.locality.LocalityIdentificationSnapin"),
		// add a Profile IdentifcationPage snapin to the page scope for Profile
        new RegistrationItem(profilePageScope, "com.novell.admin.ndssnapins.classes.profile.ProfileIdentificationSnapin"),
		// add a Organization IdentificationPage snapin to the page scope for Organization
        new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.OOUIdentificationSnapin"),
		// add a Organizational Unit IdentificationPage snapin to the page scope for Organizational Unit
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.OOUIdentificationSnapin"),
		// add a NCP Server IdentificationPage snapin to the page scope for NCP Server
		new RegistrationItem(ncpServerPageScope, "com.novell.admin.ndssnapins.classes.ncpserver.NCPServerIdentificationSnapin"),
		// add a Volume IdentificationPage snapin to the page scope for Volume
		new RegistrationItem(volumePageScope, "com.novell.admin.ndssnapins.classes.volume.VolumeIdentificationSnapin"),

        /*
         * Setup for the Operator Page snapins
         */

		// add an operator IdentificationPage snapin to the Computer page scope
        new RegistrationItem(computerPageScope, "com.novell.admin.ndssnapins.classes.shared.OperatorSnapin"),
		// add the Organizational Role Identification snapin to the Organizational Role page scope
		new RegistrationItem(organizationalRolePageScope, "com.novell.admin.ndssnapins.classes.organizationalrole.OrgRoleIdentificationSnapin"),

		/*
         * Setup for the Environment Page snapins
         */

         // add a Person Environment Page snapin to the Person page scope
		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.user.EnvironmentSnapin"),
         // add a Organization Environment Page snapin to the Organization page scope
        new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.user.EnvironmentSnapin"),
         // add a Organizational Unit Environment Page snapin to the Organizational Unit page scope
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.user.EnvironmentSnapin"),
		 // add a Template Environment Page snapin to the Template page scope
        new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.TEnvironmentSnapin"),

		/*
         * Setup for the Intruder Detection Page snapins
         */

		  // add a Organization Intruder Detection snapin to the Organization page scope
		 new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.IntruderDetectionSnapin"),
		  // add a Organizational Unit Intruder Detection snapin to the Organizational Unit page scope
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.IntruderDetectionSnapin"),

		/*
         * Setup for the Postal Address Page snapins
         */

		  // add a  Postal address snapin to the External Entity page scope
		 new RegistrationItem(externalEntityPageScope, "com.novell.admin.ndssnapins.classes.shared.PostalAddressSnapin"),
   		  // add a  Postal address snapin to the Organization page scope
		 new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.PostalAddressSnapin"),
		  // add a Postal address snapin to the Organizational Person page scope
 		 new RegistrationItem(organizationalPersonPageScope, "com.novell.admin.ndssnapins.classes.shared.PostalAddressSnapin"),
		  // add a  Postal address snapin to the Organization Role page scope
		 new RegistrationItem(organizationalRolePageScope, "com.novell.admin.ndssnapins.classes.shared.PostalAddressSnapin"),
		  // add a Postal address snapin to the Organizational Unit page scope
 		 new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.PostalAddressSnapin"),
  		   // add a Postal address snapin to the Template page scope
 		 new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.PostalAddressSnapin"),

		/*
         * Setup for the NCP Server Error Log Page snapins
         */

		  // add a server error log snapin to the NCP Server page scope
		new RegistrationItem(ncpServerPageScope, "com.novell.admin.ndssnapins.classes.ncpserver.NCPServerErrorLogSnapin"),

		/*
         * Setup for the See Also Page snapins
         */

		  // add a SeeAlso snapin to the Application page scope
 		new RegistrationItem(applicationPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
		  // add a SeeAlso snapin to the Device page scope
  		new RegistrationItem(devicePageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
  		  // add a SeeAlso snapin to the External Entity page scope
 		new RegistrationItem(externalEntityPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
		    // add a SeeAlso snapin to the Group page scope
 		new RegistrationItem(groupPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
 		    // add a SeeAlso snapin to the List page scope
 		new RegistrationItem(listPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
  		   // add a SeeAlso snapin to the Locality page scope
 		new RegistrationItem(localityPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
 		   // add a SeeAlso snapin to the Organizational page scope
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
		     // add a SeeAlso snapin to the Organizational Role page scope
		new RegistrationItem(organizationalRolePageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
		     // add a SeeAlso snapin to the Organizational Unit page scope
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
		     // add a SeeAlso snapin to the Person page scope
		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
		     // add a SeeAlso snapin to the Profile page scope
		new RegistrationItem(profilePageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
 		       // add a SeeAlso snapin to the Resource page scope
		new RegistrationItem(resourcePageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
		       // add a SeeAlso snapin to the NCP Server page scope
		new RegistrationItem(ncpServerPageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),
 		       // add a SeeAlso snapin to the Template page scope
 		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.SeeAlsoSnapin"),

		/*
         * Setup for the Password Restrictions Page snapins
         */

          // add a Password Restrictions snapin to the Person page scope
        new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.user.PasswordRestrictionsSnapin"),
		  // add a Password Restrictions snapin to the Template page scope
 		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.TPasswordRestrictionsSnapin"),
		 // add a Password Restrictions snapin to the Organization page scope
        new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.user.PasswordRestrictionsSnapin"),
		 // add a Password Restrictions snapin to the Organizational Unit page scope
        new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.user.PasswordRestrictionsSnapin"),

		/*
         * Setup for the Login Restrictions Page snapins
         */

		   // add a Login Restrictions snapin to the Person page scope
 		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.LoginRestrictionsSnapin"),
		   // add a Login Restrictions snapin to the Template page scope
 		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.LoginRestrictionsSnapin"),
		    // add a Login Restrictions snapin to the Organization page scope
 		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.LoginRestrictionsSnapin"),
 		    // add a Login Restrictions snapin to the Organizational Unit page scope
 		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.LoginRestrictionsSnapin"),

		/*
         * Setup for the Login Time Restrictions Page snapins
         */

		// add a Login Time Restrictions snapin to the Template page scope
 		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.LoginTimeRestrictionsSnapin"),
   		// add a Login Time Restrictions snapin to the Person page scope
 		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.LoginTimeRestrictionsSnapin"),
		   // add a Login Time Restrictions snapin to the Organization page scope
 		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.LoginTimeRestrictionsSnapin"),
		      // add a Login Time Restrictions snapin to the Organizational Unit page scope
 		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.LoginTimeRestrictionsSnapin"),

		/*
         * Setup for the Network Address Restrictions Page snapins
         */

		 // add a Network Address Restrictions snapin to the Person page scope
 		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.NetworkAddressRestrictionsSnapin"),
	 	 // add a Network Address Restrictions snapin to the Template page scope
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.NetworkAddressRestrictionsSnapin"),
		  // add a Network Address Restrictions snapin to the Organization page scope
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.NetworkAddressRestrictionsSnapin"),
		   // add a Network Address Restrictions snapin to the Organizational Unit page scope
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.NetworkAddressRestrictionsSnapin"),
		   // add a Network Address Restrictions snapin to the Computer page scope
		new RegistrationItem(computerPageScope, "com.novell.admin.ndssnapins.classes.shared.NetworkAddressRestrictionsSnapin"),

		/*
         * Setup for the Intruder Lockout Page snapins
         */

        // add a Intruder Lockout snapin to the Person page scope
		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.user.IntruderLockoutSnapin"),
		   // add a Intruder Lockout snapin to the Organization page scope
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.user.IntruderLockoutSnapin"),
		   // add a Intruder Lockout snapin to the Organizational Unit page scope
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.user.IntruderLockoutSnapin"),

		/*
         * Setup for the Account Balance Page snapins
         */

         // add a Account Balance snapin to the Template page scope
        new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.AccountBalanceSnapin"),
		   // add a Account Balance snapin to the Person page scope
		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.AccountBalanceSnapin"),
		   // add a Account Balance snapin to the Organization page scope
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.AccountBalanceSnapin"),
		   // add a Account Balance snapin to the Organizational Unit page scope
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.AccountBalanceSnapin"),

		/*
		* Setup for the Group Membership Page Snapin
		*/

		// Add the it to the templatepage
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.GroupMembershipSnapin"),
		// Add the it to the person page
		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.GroupMembershipSnapin"),
		// Add the it to the organization page
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.GroupMembershipSnapin"),
		// Add the it to the organizationUnit page
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.GroupMembershipSnapin"),

		/*
		* Setup for the Security Equalto page snapin and the member page snapin
		*/
		// Add to the template page
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualsSnapin"),
		// Add to the person page
		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualsSnapin"),
		// Add to the organization page
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualsSnapin"),
		// Add to the organizational unit page as well

		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualsSnapin"),
		new RegistrationItem(groupPageScope, "com.novell.admin.ndssnapins.classes.shared.MemberSnapin"),
		new RegistrationItem(listPageScope, "com.novell.admin.ndssnapins.classes.shared.MemberSnapin"),

		// Security equal to me Snapin
		new RegistrationItem(ncpServerPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(computerPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(countryPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(directoryMapPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(groupPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(localityPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.SecurityEqualToMeSnapin"),

		/*
		* Auxiliary Class Page Snapin - Dynamic
		*/

		new RegistrationItem(topPageScope, "com.novell.admin.ndssnapins.classes.auxclass.AuxiliaryClassDynamicSnapin"),

		/*
		 * Rights Snapins
		 */
		new RegistrationItem(topPageScope, "com.novell.admin.ndssnapins.rights.TrusteesPageSnapin"),
		new RegistrationItem(topPageScope, "com.novell.admin.ndssnapins.rights.InheritedRightsPageSnapin"),
		new RegistrationItem(topPageScope, "com.novell.admin.ndssnapins.rights.EffectiveRightsPageSnapin"),

		/*
         * Setup for the User Login Scripts Page snapins
         */

		   // add a User Login Scripts snapin to the Template page scope
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.shared.UserLoginScriptSnapin"),
		  // add a User Login Scripts snapin to the Person page scope
        new RegistrationItem(personPageScope, "com.novell.admin.ndssnapins.classes.shared.UserLoginScriptSnapin"),
		    // add a User Login Scripts snapin to the Organization page scope
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.UserLoginScriptSnapin"),
		     // add a User Login Scripts snapin to the Organizational Unit page scope
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.UserLoginScriptSnapin"),

		/*
         * Setup for the Login Script Page snapins
         */
		   // add a Login Script snapin to the Organization page scope
		new RegistrationItem(organizationPageScope, "com.novell.admin.ndssnapins.classes.shared.LoginScriptSnapin"),
		     // add a Login Script snapin to the Organizational Unit page scope
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.ndssnapins.classes.shared.LoginScriptSnapin"),

		  // add a Login Script snapin to the Profile page scope
		new RegistrationItem(profilePageScope, "com.novell.admin.ndssnapins.classes.shared.LoginScriptSnapin"),

		/*
         * Setup for the Members of Template Page snapins
         */

		   // add a Members of Template snapin to the Template page scope
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.MembersOfTemplateSnapin"),

		/*
         * Setup for the NCP Server Operator Page snapins
         */

		   // add a  NCP Server Operator snapin to the NCP Server page scope
		new RegistrationItem(ncpServerPageScope, "com.novell.admin.ndssnapins.classes.ncpserver.NCPServerOperatorSnapin"),

		/*
         * Setup for the NCP Server Supported Services Page snapins
         */

		   // add a NCP Server Supported Services snapin to the NCP Server page scope
		new RegistrationItem(ncpServerPageScope, "com.novell.admin.ndssnapins.classes.ncpserver.NCPServerSupportedServicesSnapin"),

		/*
         * Setup for the NCP Server Resource Page snapins
         */

		    // add a NCP Server Resource snapin to the NCP Server page scope
		new RegistrationItem(ncpServerPageScope, "com.novell.admin.ndssnapins.classes.ncpserver.NCPServerResourceSnapin"),

		/*
         * Setup for the NCP Server Users (Active Users) Page snapins
         */

		    // add a NCP Server Users (Active Users) snapin to the NCP Server page scope
		new RegistrationItem(ncpServerPageScope, "com.novell.admin.ndssnapins.classes.ncpserver.NCPServerUsersSnapin"),

		/*
		* Setup for the SOE page snapin on all objects.
		*/
		new RegistrationItem(topPageScope, "com.novell.admin.snapins.soe.SnapinPage"),

		/*
		* Required Template snapins - Trustees
		*/
		 //Template Trustees Snapin
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.TTrusteesSnapin"),

		/*
		* Required Template snapins - Rights To Other Objects
		*/
		 //Template Rights To Other Objects
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.TRightsToOtherObjectsSnapin"),

		/*
		* Required Template snapins - Inherited Rights Filter
		*/
		 //Template Inherited Rights Filter
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.TInheritedRightsSnapin"),

		/*
		* Required Template snapins - File System Rights
		*/
		 //Template File System Rights
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.TFSRightsSnapin"),

		/*
		* Required Template snapins - Volume Space Restrictions
		*/
		 //Template Volume Space Restrictions
		new RegistrationItem(templatePageScope, "com.novell.admin.ndssnapins.classes.template.TVolumeSpaceRestrictionsSnapin"),

        //  E N D    of   P A G E   snapins

        //  B E G I N    of   C R E A T O R   snapins
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.snapins.creator.SnapinMenuFileNew"),

		//  E N D    of C R E A T O R   snapins

		//  B E G I N   of   M E N U   snapins

		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndscommon.snapins.GotoMenuSnapin"),

		new RegistrationItem(multiSelectMenuScope, "com.novell.admin.ndscommon.snapins.GotoMenuSnapin"),

		// NDS Delete menu snapin.
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.snapins.DeleteObjectSnapin"),

		new RegistrationItem(multiSelectMenuScope, "com.novell.admin.snapins.DeleteObjectSnapin"),

		// Initial NDS Move menu snapin.
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.snapins.MoveObjectSnapin"),

		new RegistrationItem(multiSelectMenuScope, "com.novell.admin.snapins.MoveObjectSnapin"),

		// Rename menu item.
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.snapins.RenameObjectSnapin"),

		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndscommon.snapins.InstallMenuSnapin"),

		// Trustees menu
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndssnapins.rights.TrusteesMenuSnapin"),

		//  Create Object menu
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndssnapins.classes.group.CreateGroupSnapin"),

		//  Create Object menu
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndssnapins.classes.user.CreateUserSnapin"),

		//  Create Object menu
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndssnapins.classes.organizationunit.CreateOrgUnitSnapin"),

		//  B E G I N   of   T O O L b A R   snapins

		new RegistrationItem(toolbarScope, "com.novell.admin.ndssnapins.classes.group.CreateGroupSnapin"),

		new RegistrationItem(toolbarScope, "com.novell.admin.ndssnapins.classes.user.CreateUserSnapin"),

		new RegistrationItem(toolbarScope, "com.novell.admin.ndssnapins.classes.organizationunit.CreateOrgUnitSnapin"),

		// Menu extend object
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndssnapins.classes.auxclass.ExtendObjectSnapin"),

		// Menu multiselect extend objects
		new RegistrationItem(multiSelectMenuScope, "com.novell.admin.ndssnapins.classes.auxclass.ExtendObjectsSnapin"),

		new RegistrationItem(toolbarScope, "com.novell.admin.snapins.creator.SnapinToolbarObject"),

		new RegistrationItem(theNetworkMenuScope, "com.novell.admin.ndscommon.snapins.SetContextMenuSnapin"),

		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndssnapins.rights.RightsToOtherObjectsMenuSnapin"),

		//  E N D   of   M E N U  s n a p i n s

		//  BEGIN  RIGHT CLICK MENUS

		// Creator snapins
		// popupScope is used for snapins that need to show an item in a context menu
		new RegistrationItem(popupScope, "com.novell.admin.snapins.creator.SnapinPopupNew"),

		// NDSNamespace popup menus
		new RegistrationItem(popupScope, "com.novell.admin.ndscommon.snapins.NDSNamespacePopupSnapin"),

		// NDSNamespaceNew popup menus
		new RegistrationItem(popupScope, "com.novell.admin.ndscommon.snapins.NDSNamespaceNewPopupSnapin"),

		// NDSConsoleView popup menus
		new RegistrationItem(consoleViewPopupScope, "com.novell.admin.snapins.creator.SnapinPopupNew"),

		new RegistrationItem(consoleViewPopupScope, "com.novell.admin.ndscommon.snapins.NDSNamespacePopupSnapin"),

		new RegistrationItem(consoleViewPopupScope, "com.novell.admin.ndscommon.snapins.NDSNamespaceNewPopupSnapin"),

		// NDSNamespace multiselect popup menus
		new RegistrationItem(multiSelectPopupScope, "com.novell.admin.ndscommon.snapins.NDSNamespaceMultiSelectPopupSnapin"),

		// icon and name for the list view display
        new RegistrationItem(displayIconScope, "com.novell.admin.ndscommon.snapins.NDSNamespaceSnapins"),
        new RegistrationItem(displayNameScope, "com.novell.admin.ndscommon.snapins.NDSNamespaceSnapins"),


	    // ViewContainer Launcher
	    new RegistrationItem (viewContainerTypesScope, "com.novell.application.console.consolesnapins.ConsoleView"),

		//  Snapins for the display of properties
		new RegistrationItem(menuNamespaceScope, "com.novell.admin.ndscommon.snapins.PropertiesMenuSnapin"),

		new RegistrationItem(multiSelectMenuScope, "com.novell.admin.ndscommon.snapins.PropertiesMenuSnapin"),

		new RegistrationItem(statusBarScope, "com.novell.admin.ndscommon.snapins.NDSStatusBarSnapin"),

		new RegistrationItem(multiSelectStatusBarScope, "com.novell.admin.ndscommon.snapins.NDSStatusBarSnapin"),

		// Container Find snapin
		new RegistrationItem(resultModifierScope, "com.novell.admin.snapins.find.FindSnapin"),

		// page listener services
		new RegistrationItem(serviceGlobalScope, "com.novell.admin.snapins.PageEventListenerSnapin"),

		new RegistrationItem(serviceGlobalScope, "com.novell.admin.snapins.PageHostListenerSnapin"),

		///for mach Snapins
         //  ROOT   of   MACH  snapins
		new RegistrationItem(rootPlaceholderScope, "com.novell.admin.snapins.MultiPlaceholderSnapin", new Integer(THE_NETWORK)),

		new RegistrationItem(secondRootPlaceholderScope, "com.novell.admin.snapins.MultiPlaceholderSnapin", new Integer(THE_COMPUTER)),

		new RegistrationItem(theComputerPlaceholderScope, "com.novell.admin.snapins.MultiPlaceholderSnapin", new Integer(VOLUMES)),

		// ViewContainer Launcher
		new RegistrationItem (theNetworkViewScope, "com.novell.application.console.consolesnapins.ConsoleView"),

		// ViewContainer Launcher
		new RegistrationItem (theComputerViewScope, "com.novell.application.console.consolesnapins.ConsoleView"),

		// ViewContainer Launcher
		new RegistrationItem (volumesViewScope, "com.novell.application.console.consolesnapins.ConsoleView"),

    	//Displayer for NCP Server view
		new RegistrationItem(ncpServerViewScope, "com.novell.application.console.consolesnapins.ConsoleView"),


    	//Creator snapins to use inside the Creator snapin for New Template
		new RegistrationItem(creatorTemplateScope, "com.novell.admin.ndssnapins.classes.template.TemplateCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New User
        new RegistrationItem(creatorUserScope, "com.novell.admin.ndssnapins.classes.user.UserCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New Profile
        new RegistrationItem(creatorProfileScope, "com.novell.admin.ndssnapins.classes.profile.ProfileCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New Directory Map
        new RegistrationItem(creatorDirectoryMapScope, "com.novell.admin.ndssnapins.classes.directorymap.DirectoryMapCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New Volume
        new RegistrationItem(creatorVolumeScope, "com.novell.admin.ndssnapins.classes.volume.VolumeCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New Alias
        new RegistrationItem(creatorAliasScope, "com.novell.admin.ndssnapins.classes.alias.AliasCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New Queue
        new RegistrationItem(creatorQueueScope, "com.novell.admin.ndssnapins.classes.queue.QueueCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New NCP Server
		new RegistrationItem(creatorNcpServerScope, "com.novell.admin.ndssnapins.classes.ncpserver.NCPServerCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New Group
        new RegistrationItem(creatorGroupScope, "com.novell.admin.ndssnapins.classes.group.GroupCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New Organization
        new RegistrationItem(creatorOrganizationScope, "com.novell.admin.ndssnapins.classes.organization.OrganizationCreatorSnapinPanel"),

		//Creator snapins to use inside the Creator snapin for New Organization Unit
        new RegistrationItem(creatorOrganizationalUnitScope, "com.novell.admin.ndssnapins.classes.organizationunit.OrganizationUnitCreatorSnapinPanel"),

		// Role Based Services: assigned roles, module page, role creator, schema install step
		new RegistrationItem(userPageScope, "com.novell.admin.rbs.snapins.AssignedRolesPageSnapin"),
		new RegistrationItem(groupPageScope, "com.novell.admin.rbs.snapins.AssignedRolesPageSnapin"),
		new RegistrationItem(organizationPageScope, "com.novell.admin.rbs.snapins.AssignedRolesPageSnapin"),
		new RegistrationItem(organizationalUnitPageScope, "com.novell.admin.rbs.snapins.AssignedRolesPageSnapin"),
		new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"RBS:Module"), "com.novell.admin.rbs.snapins.RBSModulePageSnapin"),
		new RegistrationItem(new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"RBS:Role"), "com.novell.admin.rbs.snapins.RBSRoleCreatorSnapinPanel"),
		new RegistrationItem(new NamespaceScope("Install Snapin Type", NDSNamespace.name), "com.novell.admin.rbs.snapins.RBSInstallSnapin"),

		// Reporting: Report Catalog pages and creator, report toolbar buttons and popup, install menu and step, catalog events
		new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Report Catalog"), "com.novell.reporting.catalog.ReportsSnapin"),
		new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE,NDSNamespace.name,"Report Catalog"), "com.novell.reporting.catalog.FormsSnapin"),
		new RegistrationItem(new NamespaceTypeScope("Creator Snapin Panel Type", NDSNamespace.name,"Report Catalog"), "com.novell.reporting.catalog.ReportCatalogCreatorSnapinPanel"),
		new RegistrationItem(toolbarScope, "com.novell.reporting.viewer.RptOpnToolBarSnapin"),
		new RegistrationItem(toolbarScope, "com.novell.reporting.viewer.RptGenToolBarSnapin"),
		new RegistrationItem(popupScope, "com.novell.reporting.viewer.ReportGenPopupSnapin"),
		new RegistrationItem(menuNamespaceScope, "com.novell.reporting.install.InstallReportingMenuSnapin"),
		new RegistrationItem(new NamespaceScope("Install Snapin Type", NDSNamespace.name), "com.novell.reporting.install.ReportingInstallSnapin"),
		new RegistrationItem(serviceGlobalScope, "com.novell.reporting.catalog.RCEventListenerSnapin"),

		// Debug Output
		new RegistrationItem(serviceGlobalScope, "com.novell.admin.snapins.DebugOutputSnapin")
        };

        // The array length is fixed by the initializer. Adding or removing a registration needs no
        // other bookkeeping.
        return regs;
    }
}
