package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

/**
 * Adds items to the popup menu of the selected objects.
 */
public interface PopupMenuSnapin extends Snapin
{
	JMenuItem[] getMenuItems();

	String getMenuLocation();
}
