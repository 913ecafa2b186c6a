package com.novell.application.servman.admin.ssp.classes.packagens;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * A menu or popup menu of the software package console: items at one menu location, each running
 * a menu handler action on the object the menu is shown for.
 */
public abstract class SSPMenuSnapin implements MenuSnapin, PopupMenuSnapin, ActionListener
{
	protected Shell shell;
	private ObjectEntryCollection objects;
	private final String name;
	private final String description;
	private final String location;
	private final String[] labels;
	private JMenuItem[] items;

	/**
	 * @param location the menu location ("File%New", "File%Actions", "Edit"; "" for a popup)
	 * @param labels the item texts, in the order of the actions
	 */
	protected SSPMenuSnapin(String name, String description, String location, String[] labels)
	{
		this.name = name;
		this.description = description;
		this.location = location;
		this.labels = labels;
	}

	/** Runs the action of the item at that index on the object. */
	protected abstract void run(int item, ObjectEntry oe);

	public String getSnapinName()
	{
		return name;
	}

	public String getSnapinDescription()
	{
		return description;
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		if (info.getSnapinContext() instanceof MenuSnapinContext)
			objects = ((MenuSnapinContext) info.getSnapinContext()).getObjectCollection();
		else if (info.getSnapinContext() instanceof PopupMenuSnapinContext)
			objects = ((PopupMenuSnapinContext) info.getSnapinContext()).getObjectCollection();
		return true;
	}

	public void shutdownSnapin()
	{
	}

	public JMenuItem[] getMenuItems()
	{
		items = new JMenuItem[labels.length];
		for (int i = 0; i < labels.length; i++)
		{
			items[i] = new JMenuItem();
			Loc.setText(items[i], labels[i]);
			items[i].addActionListener(this);
		}
		return items;
	}

	public String getMenuLocation()
	{
		return location;
	}

	public void actionPerformed(ActionEvent e)
	{
		ObjectEntry oe = objects != null && !objects.hasNoElements() ? objects.getFirstElement() : shell.getTreeSelection();
		for (int i = 0; i < items.length; i++)
			if (e.getSource() == items[i])
				run(i, oe);
	}
}
