/*
 * Adds one Properties item to the File menu and, on click, opens the details pages for whatever is
 * selected at that moment. The label is fixed from the selection present at init. The click
 * re-reads the selection, falls back to the tree selection, and shows an error box instead of the
 * pages when the shell finds no page snap-ins for it.
 */
package com.novell.admin.ndscommon.snapins;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * File > Properties...: opens the property book of the selected directory object, or, for several
 * selected objects, the pages that edit multiple objects at once.
 */
public class PropertiesMenuSnapin implements MenuSnapin, ActionListener
{
	private Shell shell;
	private JMenuItem menuItem;

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		ObjectEntryCollection oec = shell.getCurrentSelections();
		boolean multiple = oec != null && oec.hasMultipleElements();
		menuItem = new JMenuItem();
		// With two or more entries selected at init, the multi-object label is used, and the text
		// does not follow later selection changes.
		Loc.setText(menuItem, NDSCommonSnapins.getString(multiple ? NDSCommonSnapins.MULTI_PROPERTIES : NDSCommonSnapins.PROPERTIES));
		menuItem.setName("Properties");
		menuItem.addActionListener(this);
		return true;
	}

	public JMenuItem[] getMenuItems()
	{
		return new JMenuItem[] {menuItem};
	}

	public String getMenuLocation()
	{
		return NDSCommonSnapins.getString(NDSCommonSnapins.FILE_MENU);
	}

	public void shutdownSnapin()
	{
	}

	public String getSnapinName()
	{
		return Loc.removeHotChar(NDSCommonSnapins.getString(NDSCommonSnapins.PROPERTIES));
	}

	public String getSnapinDescription()
	{
		return Loc.removeHotChar(NDSCommonSnapins.getString(NDSCommonSnapins.PROPERTIES));
	}

	public void actionPerformed(ActionEvent evt)
	{
		ObjectEntryCollection oec = shell.getCurrentSelections();
		if (oec == null || oec.hasNoElements())
		{
			if (shell.getTreeSelection() == null)
				return;
			// With nothing selected in the view, the tree selection is wrapped as a one-entry
			// collection; with no tree selection either, the click does nothing.
			oec = new DefaultObjectEntryCollection(shell.getTreeSelection());
		}
		if (!shell.checkForPageSnapins(oec))
		{
			// The message key depends on the count: several entries report missing multi-object
			// pages, and one entry reports that its details can't be shown.
			new NMsgBox(shell.getShellFrame(), NDSCommonSnapins.getString(NDSCommonSnapins.ERROR),
				NDSCommonSnapins.getString(oec.hasMultipleElements() ? NDSCommonSnapins.NO_MODPAGES : NDSCommonSnapins.UNABLE_TO_SHOW_DETAILS),
				NMsgBox.ERROR).launch();
			return;
		}
		shell.showDetails(oec, false);
	}
}
