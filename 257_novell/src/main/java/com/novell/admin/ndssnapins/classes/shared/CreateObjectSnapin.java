/*
 * Subclasses supply only a class name and a bundle. The menu item and the toolbar button both send
 * their clicks to actionPerformed, which passes the shell kept by initSnapin, together with the
 * class name, to CreatorEngine. Because shell stays null until initSnapin has run, initSnapin has
 * to be called before any click.
 */
package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * File > New item and toolbar button that create an object of one class in the selected
 * container through the object creator. The class's bundle holds the CRT_SNAPIN_* texts.
 */
public abstract class CreateObjectSnapin implements MenuSnapin, ToolBarSnapin, ActionListener
{
	private final String className;
	private final ResourceBundle res;
	/**
	 * Set in initSnapin and passed to the creator on each click.
	 */
	private Shell shell;
	private JMenuItem menuItem;
	private JButton button;

	protected CreateObjectSnapin(String className, ResourceBundle res)
	{
		this.className = className;
		this.res = res;
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		return true;
	}

	public JMenuItem[] getMenuItems()
	{
		// The item is built once and reused, so repeated calls return the same item with a single
		// listener.
		if (menuItem == null)
		{
			menuItem = new JMenuItem();
			Loc.setText(menuItem, res.getString("CRT_SNAPIN_LABEL"));
			menuItem.addActionListener(this);
		}
		return new JMenuItem[] {menuItem};
	}

	public String getMenuLocation()
	{
		return "File%New";
	}

	public Component getToolBarItem()
	{
		// Like the menu item, the button is built once, so this listener is never added twice.
		if (button == null)
		{
			button = new JButton();
			button.setToolTipText(res.getString("CRT_SNAPIN_TOOLTIP"));
			button.addActionListener(this);
		}
		return button;
	}

	public void shutdownSnapin()
	{
	}

	public String getSnapinName()
	{
		return res.getString("CRT_SNAPIN_NAME");
	}

	public String getSnapinDescription()
	{
		return res.getString("CRT_SNAPIN_DESC");
	}

	public void actionPerformed(ActionEvent evt)
	{
		// The creator works on the shell's current selection, using the class name given by the
		// subclass.
		CreatorEngine.createInSelection(shell, className);
	}
}
