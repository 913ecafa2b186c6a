/*
 * Puts one item on the Edit menu whose click opens SetContextDlg; that dialog looks up the typed
 * context and roots it under "The Network".
 */
package com.novell.admin.ndscommon.snapins;

import com.novell.admin.ndscommon.ui.SetContextDlg;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * "Add Rooted Context..." on "The Network": shows a context of an NDS tree directly under that
 * placeholder.
 */
public class SetContextMenuSnapin implements MenuSnapin, ActionListener
{
	private Shell shell;
	private JMenuItem menuItem;

	public boolean initSnapin(InitSnapinInfo snapinInfo)
	{
		shell = snapinInfo.getShell();
		menuItem = new JMenuItem();
		Loc.setText(menuItem, NDSCommonSnapins.getString("s67"));
		menuItem.addActionListener(this);
		return true;
	}

	public JMenuItem[] getMenuItems()
	{
		return new JMenuItem[] {menuItem};
	}

	public String getMenuLocation()
	{
		// A literal menu name, unlike the item's label, which comes from the resource bundle.
		return "Edit";
	}

	public void shutdownSnapin()
	{
	}

	public String getSnapinName()
	{
		return NDSCommonSnapins.getString("s68");
	}

	public String getSnapinDescription()
	{
		return NDSCommonSnapins.getString("s69");
	}

	public void actionPerformed(ActionEvent ae)
	{
		// A new dialog is built on every click, so nothing typed earlier carries over.
		new SetContextDlg(shell).show();
	}
}
