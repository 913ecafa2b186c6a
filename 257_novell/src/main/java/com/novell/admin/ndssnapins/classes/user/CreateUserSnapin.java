/*
 * Supplies a File > New menu item and a toolbar button, both routed to actionPerformed, which
 * picks a container, checks it and hands creation of a User to CreatorEngine. initSnapin must run
 * first, because the shell it stores is used for the button icon and for every action. The
 * container is the first current selection, else the tree selection. canCreateIn accepts only an
 * Organization or Organizational Unit of an NDSNamespace whose authenticated identity has add
 * rights there, and shows a message box for each refusal or error.
 */
package com.novell.admin.ndssnapins.classes.user;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;

/**
 * File > New > User... and the New User toolbar button: creates a User in the selected
 * Organization or Organizational Unit through the object creator.
 */
public final class CreateUserSnapin implements MenuSnapin, ToolBarSnapin, ActionListener
{
	private static final String USER = "User";

	private Shell shell;
	private JMenuItem menuItem;

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		return true;
	}

	public JMenuItem[] getMenuItems()
	{
		menuItem = new JMenuItem();
		Loc.setText(menuItem, user.getString("CRT_SNAPIN_LABEL"));
		menuItem.setName("NewUser");
		menuItem.addActionListener(this);
		return new JMenuItem[] {menuItem};
	}

	public String getMenuLocation()
	{
		return "File%New";
	}

	public Component getToolBarItem()
	{
		// The button icon comes from the shell's display icon for the User class of NDSNamespace.
		JButton button = new JButton(shell.getDisplayIcon(NDSNamespace.name, USER));
		button.setPreferredSize(new Dimension(28, 28));
		button.setToolTipText(user.getString("CRT_SNAPIN_TOOLTIP"));
		button.setName("NewUser");
		button.addActionListener(this);
		return button;
	}

	public void shutdownSnapin()
	{
	}

	public String getSnapinName()
	{
		return user.getString("CRT_SNAPIN_NAME");
	}

	public String getSnapinDescription()
	{
		return user.getString("CRT_SNAPIN_DESC");
	}

	public void actionPerformed(ActionEvent evt)
	{
		ObjectEntry oe = selectedContainer(shell);
		// A null container does nothing; a refused one has already shown its reason inside
		// canCreateIn.
		if (oe != null && canCreateIn(shell, oe))
			new CreatorEngine(shell).create(oe, USER);
	}

	private static ObjectEntry selectedContainer(Shell shell)
	{
		ObjectEntryCollection oec = shell.getCurrentSelections();
		// With several selections only the first is used; with none, the tree selection is used.
		if (oec != null && !oec.hasNoElements())
			return oec.getFirstElement();
		return shell.getTreeSelection();
	}

	/**
	 * True when oe is an Organization or Organizational Unit of the directory that the user may
	 * add objects to; otherwise the user is told why not.
	 */
	static boolean canCreateIn(Shell shell, ObjectEntry oe)
	{
		String type = oe.getObjectType().getName();
		// Entries from another namespace and any other class get the same invalid-container
		// message, before any namespace casts below.
		if (!(oe.getObjectType().getNamespace() instanceof NDSNamespace)
			|| !(type.equals("Organization") || type.equals("Organizational Unit")))
		{
			new NMsgBox(shell.getShellFrame(), user.getString("CREATE_USER_TITLE"), user.getString("INVALID_CON_FOR_USER"), NMsgBox.INFO).launch();
			return false;
		}
		try
		{
			AdminNamespace ns = (AdminNamespace) oe.getObjectType().getNamespace();
			// Rights are evaluated for the identity authenticated to oe's namespace, as the
			// add-rights bit of its effective object rights.
			ObjectEntry identity = ((AuthenticationNamespace) ns).getAuthenticatedIdentity(oe);
			if (((NDSObjectRights) ns.getObjectEffectiveRights(oe, identity)).hasAddRights())
				return true;
			new NMsgBox(shell.getShellFrame(), user.getString("CREATE_USER_TITLE"), user.getString("CRT_SNAPIN_RIGHTS"), NMsgBox.INFO).launch();
		}
		catch (SPIException e)
		{
			// An SPIException shows its own dialog and then falls through to false.
			new NSPIExceptionMsgBox(shell, e).setVisible(true);
		}
		return false;
	}
}
