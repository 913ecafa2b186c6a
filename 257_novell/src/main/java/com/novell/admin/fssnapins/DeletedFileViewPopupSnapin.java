package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSRights;
import com.novell.admin.ns.fs.nw.DeletedFileInfoFacade;
import com.novell.admin.ns.fs.nw.NWFSRights;
import com.novell.application.console.snapin.DefaultMenuItem;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * The <code>PopupMenuSnapin</code> implementation that handles the deleted files
 * view popup menu for salvage purge and properties of deleted file.
 *
 */
public class DeletedFileViewPopupSnapin implements PopupMenuSnapin, ActionListener
{
	private Shell shell;
	private DefaultMenuItem propertiesMenuItem;
	private JMenuItem purgeMenuItem;
	private JMenuItem salvageMenuItem;
	private char propertiesMnemonic = Loc.getHotChar(FileSystem.getString("KEY_PROPERTIES"));
	private char purgeMnemonic = Loc.getHotChar(FileSystem.getString("KEY_FS_PURGE"));
	private char salvageMnemonic = Loc.getHotChar(FileSystem.getString("KEY_SALVAGE"));
	FSNamespace fsns;

	// set the enable/disable state of the menu items
	private void setMenus()
	{
		FSRights fsRights;
		ObjectEntry oe;
		Vector selectedNodes = null;

		// get object entry to get effective rights
		oe = shell.getTreeSelection();

		// make sure it's a file system oe
		if (!(oe.getObjectType().getNamespace() instanceof FSNamespace))
		{
			try
			{
				oe = shell.mapObjectEntryToInstanceOfNamespace(oe, FSNamespace.class.getName());
				if (oe == null)
				{
					return;
				}
			} catch (SnapinException sne)
			{
				return;
			}
		}

		// get the effective rights
		try
		{
			fsRights = (FSRights)fsns.getObjectEffectiveRights(oe);
		} catch (SPIException spie)
		{
			// If the rights can't be read, a new NWFSRights stands in so the menu can still be
			// built.
			fsRights = new NWFSRights();
		}

		// get the selected nodes and enable/disable menus accordingly
		selectedNodes = ((DeletedFilesViewSnapin)shell.getCurrentViewSnapin()).getSelectedNodeList();
		// A null selection list disables every item.
		if (selectedNodes != null)
		{
			propertiesMenuItem.setEnabled(fsRights.getPrivileges() > 0 && selectedNodes.size() == 1);
			purgeMenuItem.setEnabled(fsRights.hasDeleteRights());
			salvageMenuItem.setEnabled(fsRights.hasAddRights());
		}
		else
		{
			// if we return empty selectedNodes then disable all the menu items
			propertiesMenuItem.setEnabled(false);
			purgeMenuItem.setEnabled(false);
			salvageMenuItem.setEnabled(false);
		}
	}

	/**
	 * setMenus needs all three items, so it runs only after they are created. Only purge and
	 * salvage go into the returned array.
	 */
	public JMenuItem[] getMenuItems()
	{
		// create the menu item objects
		propertiesMenuItem = new DefaultMenuItem(
			Loc.removeHotChar(FileSystem.getString("KEY_PROPERTIES")),
			propertiesMnemonic);

		purgeMenuItem = new JMenuItem(
			Loc.removeHotChar(FileSystem.getString("KEY_FS_PURGE")),
			purgeMnemonic);

		salvageMenuItem = new JMenuItem(
			Loc.removeHotChar(FileSystem.getString("KEY_SALVAGE")),
			salvageMnemonic);

		// add this object as their listener
		propertiesMenuItem.addActionListener(this);
		purgeMenuItem.addActionListener(this);
		salvageMenuItem.addActionListener(this);

		// set up the return array
		JMenuItem[] ret = new JMenuItem[2];
		ret[0] = purgeMenuItem;
		ret[1] = salvageMenuItem;

		// initialize the menu items
		setMenus();

		return ret;
	}

	public String getMenuLocation()
	{
		// add to context menu
		return "";
	}

	public String getSnapinName()
	{
		return FileSystem.getString("KEY_POPUP_NAME");
	}

	public String getSnapinDescription()
	{
		return FileSystem.getString("KEY_POPUP_DESCRIPTION");
	}

	/**
	 * fsns is set here and setMenus reads it, so this must run before getMenuItems.
	 */
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		shell = initSnapinInfo.getShell();

		fsns = (FSNamespace)shell.getNamespaceSnapin(FSNamespace.name);

		return true;
	}

	public void shutdownSnapin()
	{
	}

	/**
	 * Items are matched by identity against the fields set in getMenuItems. Purge and salvage hand
	 * off to their snapins with the current shell.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		// dispatch on the selected menu item
		if (source == propertiesMenuItem)
		{
			ObjectEntry oe = shell.getTreeSelection();

			Vector selectedNodes = ((DeletedFilesViewSnapin)shell.getCurrentViewSnapin()).getSelectedNodeList();
			DeletedFileInfoFacade selectedDeletedFileInfo = (DeletedFileInfoFacade)selectedNodes.elementAt(0);
			new NPackedDateTime(selectedDeletedFileInfo.getDeletedDateAndTime());

			if (!(oe.getObjectType().getNamespace() instanceof FSNamespace))
			{
				try
				{
					oe = shell.mapObjectEntryToInstanceOfNamespace(oe, FSNamespace.class.getName());
					if (oe == null)
					{
						return;
					}
				} catch (SnapinException sne)
				{
					return;
				}
			}

		}
		else if (source == purgeMenuItem)
		{
			FileSystemPurgeSnapin.process(shell);
		}
		else if (source == salvageMenuItem)
		{
			FileSystemSalvageSnapin.process(shell);
		}
	}
}
