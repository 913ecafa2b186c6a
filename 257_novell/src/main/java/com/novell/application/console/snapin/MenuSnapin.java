package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

/**
 * Adds items to a menu of the shell's menu bar.
 */
public interface MenuSnapin extends Snapin
{
	JMenuItem[] getMenuItems();

	/** @return the name of the menu the items go into, for example "Tools". */
	String getMenuLocation();
}
