/*
 * Builds the list of snap-in registrations for the software package namespace. Each registration
 * item pairs a scope with the fully qualified name of a class, given as a string. A scope is the
 * whole shell, the whole namespace, or one object type in the namespace (SSPNamespace, Package or
 * Component). The registered classes supply the namespace, its views, display name and icon,
 * menus, popup menus and property pages. getRegistration returns an empty list when the JVM
 * reports a non-Windows operating system.
 */
package com.novell.application.servman.admin.ssp.registration;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

/**
 * Holds no fields, so each call to getRegistration builds and returns a new array; the class names
 * are plain strings, so the compiler never checks that those classes exist.
 */
public class SoftwarePackageRegistrator implements Registration
{
	/**
	 * performs registration for the software package snapin
	 * @return the list of registration items
	 */
	public RegistrationItem[] getRegistration()
	{
		// The check reads the JVM's os.name property and is case-sensitive on its prefix: a value
		// such as "Linux" fails it, while any name beginning with "Windows" goes on to the full
		// list.
		if (System.getProperty("os.name").startsWith("Windows") == false)
		{
			// Returns a zero-length array rather than null, so on other systems the method reports
			// no registration items at all.
			return new RegistrationItem[0];
		}

		// Thirty items in all: 16 for the namespace, views, display, menus and popups, then 3
		// pages for Package and 11 for Component. Several items share one scope, such as the three
		// SNAPIN_MENU entries for Package, and SSPNamespaceDisplay is registered twice, once for
		// the display name and once for the icon. Package and Component each register an
		// IdentificationPage and a RequirementsPage from different packages, so only the full name
		// tells them apart.
		RegistrationItem[] items =  new RegistrationItem[] {
			new RegistrationItem( 
				new GlobalScope( Shell.SNAPIN_NAMESPACE), 
				"com.novell.application.servman.admin.ssp.classes.packagens.SSPNamespace"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_VIEW, "com.novell.application.servman.admin.ssp.classes.packagens", "SSPNamespace"), 
				"com.novell.application.console.consolesnapins.ConsoleView"),
			new RegistrationItem( 
				new NamespaceScope( Shell.SNAPIN_RESULTMODIFIER, "com.novell.application.servman.admin.ssp.classes.packagens"), 
				"com.novell.application.console.consolesnapins.DefaultResultModifierSnapin"),
			new RegistrationItem( 
				new NamespaceScope( Shell.SNAPIN_DISPLAYNAME, "com.novell.application.servman.admin.ssp.classes.packagens"), 
				"com.novell.application.servman.admin.ssp.classes.packagens.SSPNamespaceDisplay"),
			new RegistrationItem( 
				new NamespaceScope( Shell.SNAPIN_DISPLAYICON, "com.novell.application.servman.admin.ssp.classes.packagens"), 
				"com.novell.application.servman.admin.ssp.classes.packagens.SSPNamespaceDisplay"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_VIEW, "com.novell.application.servman.admin.ssp.classes.packagens", "Package"), 
				"com.novell.application.servman.admin.ssp.classes.spackage.PackageView"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_VIEW, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.ComponentView"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "SSPNamespace"), 
				"com.novell.application.servman.admin.ssp.classes.packagens.SSPNamespaceFileNewMenu"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "SSPNamespace"), 
				"com.novell.application.servman.admin.ssp.classes.packagens.SSPNamespaceFileActionsMenu"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "SSPNamespace"), 
				"com.novell.application.servman.admin.ssp.classes.packagens.SSPNamespacePopup"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "Package"), 
				"com.novell.application.servman.admin.ssp.classes.spackage.PackageFileNewMenu"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "Package"), 
				"com.novell.application.servman.admin.ssp.classes.spackage.PackageFileActionsMenu"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "Package"), 
				"com.novell.application.servman.admin.ssp.classes.spackage.PackageEditMenu"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "Package"), 
				"com.novell.application.servman.admin.ssp.classes.spackage.PackagePopup"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.ComponentEditMenu"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_POPUP_MENU, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.ComponentPopup"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Package"), 
				"com.novell.application.servman.admin.ssp.classes.spackage.IdentificationPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Package"), 
				"com.novell.application.servman.admin.ssp.classes.spackage.RequirementsPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Package"), 
				"com.novell.application.servman.admin.ssp.classes.spackage.VariablesPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.identification.IdentificationPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.requirement.RequirementsPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.execution.PreExecutionPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.script.PreScriptPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.filecopy.FileCopyPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.textfile.TextFilePage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.setparameter.SetParameterPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.registry.RegistryPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.productsdat.ProductsDatPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.execution.PostExecutionPage"),
			new RegistrationItem( 
				new NamespaceTypeScope( Shell.SNAPIN_PAGE, "com.novell.application.servman.admin.ssp.classes.packagens", "Component"), 
				"com.novell.application.servman.admin.ssp.classes.component.script.PostScriptPage")
		};

		// On Windows the caller receives all thirty items in the order written above.
		return items;
	}
}
