package com.novell.application.zenworks.common.ui;

import javax.swing.JPopupMenu;

/**
 * The pop-up menu of the shared controls.
 */
public class NPopupMenu extends JPopupMenu
{
	public NPopupMenu()
	{
		super();
	}
}
