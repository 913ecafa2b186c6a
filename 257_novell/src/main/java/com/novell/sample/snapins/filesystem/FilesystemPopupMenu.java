package com.novell.sample.snapins.filesystem;

import com.novell.application.console.snapin.DefaultMenuItem;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * This snapin should illustrate how to add menu items to the context menu.
 * Currently it simply puts a little menu item in the namespace root.
 */
public class FilesystemPopupMenu implements PopupMenuSnapin {
	/**
	 * Shell here is used by other methods in the class.
	 */
	Shell shell;

	/**
	 * The init info passed to initSnapin, kept for use by other items in this
	 * class.
	 */
	InitSnapinInfo info;

	/**
	 * This is part of the SnapinCommon interface. It helps to provide a user
	 * friendly description to the framework.
	 * 
	 * @return the snapin's name
	 */

	public String getSnapinName() {
		return "Novell's Sample Filesystem Namespace Popup Name";
	}

	/**
	 * This is part of the SnapinCommon interface. It helps to provide a user
	 * friendly description of the snapin to the framework.
	 * 
	 * @return the snapin's description
	 */
	public String getSnapinDescription() {
		return "Novell's Sample Filesystem Namespace Popup Description";
	}

	/**
	 * This method is part of the Snapin interface, but in this implementation,
	 * there is not much to do. The Shell is kept for later use.
	 * 
	 * @param initData
	 *            provides access to basic services, i.e.: the Shell
	 * @return boolean indicating success or failure to initialize
	 */
	public boolean initSnapin(InitSnapinInfo initData) {

		shell = initData.getShell();
		// Keep the whole init info as well as the shell.
		info = initData;
		return true;
	}

	/**
	 * This method is part of the Snapin interface, but in this implementation,
	 * there is nothing to do.
	 */
	public void shutdownSnapin() {
	}

	/**
	 * This method is part of the PopupMenuSnapin interface. Its purpose is to
	 * get a menu item to be inserted in either the action or right-mouse
	 * context menu.
	 * 
	 * @return array of JMenuItems
	 */
	public JMenuItem[] getMenuItems() {
		// Each call builds a new array and a new item, so listeners never pile up on a reused
		// item.
		JMenuItem[] theMenuItems = new JMenuItem[1];

		theMenuItems[0] = new DefaultMenuItem("Example");
		theMenuItems[0].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The action only prints; it does not touch the selection or the namespace.
				System.out.println("Sample Filesystem menu item selected");
			}
		});

		return theMenuItems;
	}

	/**
	 * This method is part of the PopupMenuSnapin interface. It tells the console
	 * where to insert the menu item from getMenuItems. Since there are no
	 * parents specified, this is put in the top level menu.
	 * 
	 * @return menu location
	 */
	public String getMenuLocation() {
		return "";
	}
}
