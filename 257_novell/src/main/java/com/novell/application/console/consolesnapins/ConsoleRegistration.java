/*
 * Tells the snap-in framework which classes of this package to load for which scopes. It returns a
 * fixed array of RegistrationItem entries, each naming its class as a fully qualified string, so a
 * renamed or moved class is not caught by the compiler. The menu, toolbar and result-modifier
 * entries use GlobalScope. The view applies to tree objects of the "ShellRoot" namespace, and the
 * page snap-in applies to the "GenericConfiguration" namespace. ToolBarButtons is registered seven
 * times and OESDebugToolBarButtons twice, each time with a different numeric string as the entry's
 * third argument.
 */
package com.novell.application.console.consolesnapins;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTreeObjectsScope;

public class ConsoleRegistration implements Registration
{
	public RegistrationItem[] getRegistration()
	{
		// A new array is built on each call, and no entry depends on runtime state.
		return new RegistrationItem[]
		{
			new RegistrationItem( new GlobalScope( Shell.SNAPIN_MENU ),
								  "com.novell.application.console.consolesnapins.ConsoleMenu" ),

			new RegistrationItem( new NamespaceTreeObjectsScope( Shell.SNAPIN_VIEW, "ShellRoot" ),
								  "com.novell.application.console.consolesnapins.ConsoleView" ),

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.ToolBarButtons", Integer.toString( 0 )),

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.ToolBarButtons", Integer.toString( 6 )),

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.ToolBarButtons", Integer.toString( 1 )),

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.ToolBarButtons", Integer.toString( 2 )),

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.ToolBarButtons", Integer.toString( 3 )),

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.ToolBarButtons", Integer.toString( 4 )),

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.ToolBarButtons", Integer.toString( 5 )),

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.OESDebugToolBarButtons", Integer.toString( 1 ) ) ,

			new RegistrationItem( new GlobalScope( Shell.SNAPIN_TOOLBARITEM ),
								  "com.novell.application.console.consolesnapins.OESDebugToolBarButtons", Integer.toString( 2 ) ) ,

			new RegistrationItem( new NamespaceScope( Shell.SNAPIN_PAGE, "GenericConfiguration"),
								  "com.novell.application.console.consolesnapins.ConfiguratorSnapin" ),
			
			new RegistrationItem( new GlobalScope( Shell.SNAPIN_RESULTMODIFIER ),
			  					 "com.novell.application.console.consolesnapins.DefaultResultModifierSnapin" )
		};
	}
}
