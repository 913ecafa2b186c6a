/*
 * Builds the five-item popup menu for the selected entries and sends each click to the matching
 * action. initSnapin stores the shell, its frame and the selected collection. getMenuItems creates
 * the items, with this object as their listener, and disables Delete, Rename and Move for a tree
 * root. actionPerformed finds the clicked item by identity and passes the stored collection to the
 * shell or to the static checkObjects of the Delete, Rename, Move or Extend snap-in.
 */
package com.novell.admin.ndscommon.snapins;

import com.novell.admin.ndssnapins.classes.auxclass.ExtendObjectSnapin;
import com.novell.admin.snapins.DeleteObjectSnapin;
import com.novell.admin.snapins.MoveObjectSnapin;
import com.novell.admin.snapins.RenameObjectSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * The popup menu of one selected NDS object: Properties, Delete, Rename, Move and Extensions.
 * A tree root can't be deleted, renamed or moved.
 */
public class NDSNamespacePopupSnapin implements PopupMenuSnapin, ActionListener
{
	private Shell shell;
	private JFrame parentFrame;
	/**
	 * Set once in initSnapin and passed unchanged to every action, so all five items act on the
	 * selection the menu was opened for.
	 */
	private ObjectEntryCollection collection;
	private JMenuItem propertiesMenuItem;
	private JMenuItem deleteMenuItem;
	private JMenuItem renameMenuItem;
	private JMenuItem moveMenuItem;
	private JMenuItem extensionsMenuItem;

	public String getSnapinName()
	{
		return NDSCommonSnapins.getString(NDSCommonSnapins.POPUP_NAME);
	}

	public String getSnapinDescription()
	{
		return NDSCommonSnapins.getString(NDSCommonSnapins.POPUP_DESCRIPTION);
	}

	public boolean initSnapin(InitSnapinInfo snapinInfo)
	{
		shell = snapinInfo.getShell();
		parentFrame = shell.getShellFrame();
		collection = ((PopupMenuSnapinContext) snapinInfo.getSnapinContext()).getObjectCollection();
		// Turning down a null or empty selection lets getMenuItems call getFirstElement without a
		// check.
		return collection != null && !collection.hasNoElements();
	}

	public void shutdownSnapin()
	{
	}

	public JMenuItem[] getMenuItems()
	{
		// Each call replaces the item fields, and actionPerformed compares sources against these
		// fields, so only items from the latest call are recognised.
		propertiesMenuItem = item(NDSCommonSnapins.PROPERTIES);
		deleteMenuItem = item("s44");
		renameMenuItem = item("s45");
		moveMenuItem = item("s58");
		extensionsMenuItem = item("s70");

		ObjectEntry oe = collection.getFirstElement();
		ObjectEntry parent = oe.getParent();
		// Only the first entry is tested. It counts as a root when it has no parent, or when its
		// parent belongs to a different namespace object, as with a tree hung under another
		// namespace's placeholder.
		boolean root = parent == null || parent.getNamespace() != oe.getNamespace();
		deleteMenuItem.setEnabled(!root);
		renameMenuItem.setEnabled(!root);
		moveMenuItem.setEnabled(!root);

		return new JMenuItem[] {propertiesMenuItem, deleteMenuItem, renameMenuItem, moveMenuItem, extensionsMenuItem};
	}

	private JMenuItem item(String key)
	{
		JMenuItem menuItem = new JMenuItem();
		Loc.setText(menuItem, NDSCommonSnapins.getString(key));
		menuItem.addActionListener(this);
		return menuItem;
	}

	public String getMenuLocation()
	{
		return "";
	}

	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();
		if (source == propertiesMenuItem)
		{
			shell.showDetails(collection, false);
		}
		else if (source == deleteMenuItem)
		{
			DeleteObjectSnapin.checkObjects(shell, parentFrame, collection);
		}
		else if (source == renameMenuItem)
		{
			RenameObjectSnapin.checkObjects(shell, parentFrame, collection);
		}
		else if (source == moveMenuItem)
		{
			MoveObjectSnapin.checkObjects(shell, parentFrame, collection);
		}
		else if (source == extensionsMenuItem)
		{
			ExtendObjectSnapin.checkObjects(shell, parentFrame, collection);
		}
	}
}
