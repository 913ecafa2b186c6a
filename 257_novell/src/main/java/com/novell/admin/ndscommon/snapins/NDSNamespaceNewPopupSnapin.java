/*
 * initSnapin accepts only a selection of exactly one entry, and only if that entry is a container,
 * which it remembers. getMenuItems builds one item for each class name. Each item is labelled by
 * the key at the same index in LABELS, so the two arrays must keep the same length and order. A
 * click finds the index of its item and asks a new CreatorEngine to create that class in the
 * remembered container.
 */
package com.novell.admin.ndscommon.snapins;

import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * The "New" items of the popup menu of a selected NDS container: a User, Group, Organization or
 * Organizational Unit created in it through the object creator.
 */
public class NDSNamespaceNewPopupSnapin implements PopupMenuSnapin, ActionListener
{
	/**
	 * CLASSES[i] is created by the item labelled with LABELS[i].
	 */
	private static final String[] CLASSES = {"User", "Group", "Organization", "Organizational Unit"};
	private static final String[] LABELS = {"s28", "s29", "s30", "s31"};

	private Shell shell;
	private ObjectEntry container;
	private JMenuItem[] menuItems;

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
		ObjectEntryCollection collection = ((PopupMenuSnapinContext) snapinInfo.getSnapinContext()).getObjectCollection();
		// A missing, empty or multiple selection returns false before any container is remembered.
		if (collection == null || collection.hasNoElements() || collection.hasMultipleElements())
		{
			return false;
		}
		container = collection.getFirstElement();
		// A single entry that isn't a container is remembered but still returns false.
		return container.getObjectType().isContainer();
	}

	public void shutdownSnapin()
	{
	}

	public JMenuItem[] getMenuItems()
	{
		// The array is rebuilt on every call, and actionPerformed compares against the newest one,
		// so items from an earlier call no longer match.
		menuItems = new JMenuItem[CLASSES.length];
		for (int i = 0; i < CLASSES.length; i++)
		{
			menuItems[i] = new JMenuItem();
			Loc.setText(menuItems[i], NDSCommonSnapins.getString(LABELS[i]));
			menuItems[i].addActionListener(this);
		}
		return menuItems;
	}

	public String getMenuLocation()
	{
		return NDSCommonSnapins.getString("s40");
	}

	public void actionPerformed(ActionEvent ae)
	{
		for (int i = 0; i < menuItems.length; i++)
		{
			if (ae.getSource() == menuItems[i])
			{
				// For example, the third item creates an Organization in the selected container.
				new CreatorEngine(shell).create(container, CLASSES[i]);
			}
		}
	}
}
