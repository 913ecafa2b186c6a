/*
 * Supplies a fixed popup menu for User entries in the sample namespace. getRegistration ties this
 * class to that object type. getMenuItems builds four items, and the first of them carries a
 * three-entry submenu. initSnapin keeps the shell and the init info.
 */
package com.novell.sample.snapins.test;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.JMenuPlus;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

import java.util.ResourceBundle;

import javax.swing.JMenuItem;

/**
 * Provides a simple popup menu handler for our sample snap-in.
 */
public class TestPopupMenu implements PopupMenuSnapin, Registration
{
	Shell shell;
	InitSnapinInfo info;

	private static final String RESOURCE_BUNDLE_NAME =
         "com.novell.sample.snapins.test.TestResources";
	
	public RegistrationItem[] getRegistration()
	{
		// The scope pairs the namespace ID shared by this package's snapins with the type name
		// "User", which limits the registration to that object type.
		return new RegistrationItem[] {
				new RegistrationItem(
						new NamespaceTypeScope(
								Shell.SNAPIN_POPUP_MENU, 
								"com.novell.sample.snapins.test", "User"),
						this.getClass().getName()) 
		};
	}

	// The PopupMenuSnapin interface
	public JMenuItem[] getMenuItems()
	{
		// A fresh array of items is built on each call, so no menu state carries over from one
		// popup to the next.
		JMenuItem item[] = new JMenuItem[4];
		// The first item is built as a JMenuPlus, and it is the one that gets the submenu entries
		// added below.
		item[0] = new JMenuPlus( "User Menu 1" );
		item[1] = new JMenuItem( "User Menu 2" );
		item[2] = new JMenuItem( "User Menu 3" );
		item[3] = new JMenuItem( "User Menu 4" );

		// A submenu with just a few items
		item[0].add( new JMenuItem( "Submenu 1" ) );
		item[0].add( new JMenuItem( "Submenu 2" ) );
		item[0].add( new JMenuItem( "Submenu 3" ) );

		return item;
	}

	// The PopupMenuSnapin interface
	public String getMenuLocation()
	{
		// Returns an empty location string, so no menu path is named.
		return "";
	}

	public String getSnapinName()
	{
		return ResourceBundle.getBundle(TestPopupMenu.RESOURCE_BUNDLE_NAME).getString("TestPopupMenuName");
	}

	public String getSnapinDescription()
	{
		return ResourceBundle.getBundle(TestPopupMenu.RESOURCE_BUNDLE_NAME).getString("TestPopupMenuDescription");
	}

	public boolean initSnapin( InitSnapinInfo info )
	{
		shell = info.getShell();
		this.info = info;

		return true;
	}

	public void shutdownSnapin()
	{
	}
}
