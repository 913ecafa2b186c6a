package com.novell.admin.ndscommon.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.snapin.DefaultMenuItem;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class NDSAuthenticatePopupSnapin implements PopupMenuSnapin, ActionListener
{
	/** Shell object used to get items from Main Console */
	private Shell shell;
	private  PopupMenuSnapinContext context;
	private JMenuItem menuItem;
	private String mnemonic = NDSCommonSnapins.getString("s36");

	/**
	 * Method to return snapin name for this object
	 */
	public String getSnapinName()
	{
		return NDSCommonSnapins.getString("s20");
	}

	/**
	 * Method to return snapin description for this object
	 */
	public String getSnapinDescription()
	{
		return NDSCommonSnapins.getString("s21");
	}


    /**
     *  Method to initialize shell object
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
		boolean success = true;

		shell = snapinInfo.getShell();
		context = (PopupMenuSnapinContext)snapinInfo.getSnapinContext();

		return success;
	}

	/**
	 * This method is called when the snapin is shutdown
	 */
	public void shutdownSnapin()
	{
	}

	// Implementation of getMenuItems from MenuSnapin
	public JMenuItem[] getMenuItems()
	{
		// A new item is built on every call, so the listener and enabled state belong to this
		// call's item only.
		menuItem = new DefaultMenuItem(NDSCommonSnapins.getString("s32"),
										mnemonic.charAt(0) );
		menuItem.addActionListener( this );

		JMenuItem[] menu = new JMenuItem[1];
		menu[0] = menuItem;

		// This must run after menuItem is assigned, because setMenus enables or disables that
		// field.
		setMenus();

		return menu;
	}

	// Implementation of getMenuLocation from MenuSnapin
	public String getMenuLocation()
	{
		return "";
	}

	public void actionPerformed(ActionEvent ae)
	{
		// This uses the collection captured from the context in initSnapin.
		ObjectEntryCollection objectsToAuthenticate = context.getObjectCollection();
		if (objectsToAuthenticate != null)
		{
			try
			{
				ObjectEntry entryToAuthenticate = null;

				// Only the first entry is authenticated, even when several are selected.
				entryToAuthenticate = objectsToAuthenticate.getFirstElement();
				ObjectType type = entryToAuthenticate.getObjectType();
				NamespaceSnapin namespace = type.getNamespace();

				NDSNamespace ndsNamespace = null;

				// Only NetWare entries are handled. Authentication for them runs through the NDS
				// namespace, not the entry's own one.
				if (namespace instanceof NetWareNamespace)
				{
					// get nds namespace
					ndsNamespace = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);

					// build a new entry from the selected tree's name and type
					ObjectEntry authenticateObjectEntry = new ObjectEntry(entryToAuthenticate.getName(), entryToAuthenticate.getObjectType(), null, 0L);

					// authenticate using object entry
					ndsNamespace.authenticate(authenticateObjectEntry);

					// The parent's tree selection is refreshed so it reflects the new identity.
					shell.refreshParentTreeSelection();
				}
				else
				{
					// do nothing for namespaces other than NetWare.
					return;
				}
			}
			catch (SPIException spiError)
			{
				// spi7 ends silently. spi2 shows a message box, and other SimpleSPIException ids
				// show nothing. Any other SPIException is always shown.
				if (spiError instanceof SimpleSPIException)
				{
					// no error message for SPI7
					if ("spi7".equals(((SimpleSPIException)spiError).getErrorId()))
					{
						return;
					}
					else if ("spi2".equals(((SimpleSPIException)spiError).getErrorId()))
					{
						NSPIExceptionMsgBox spiMsgBox = new NSPIExceptionMsgBox(shell, spiError);
						spiMsgBox.show();
					}
				}
				else
				{
					NSPIExceptionMsgBox spiMsgBox = new NSPIExceptionMsgBox(shell, spiError);
					spiMsgBox.show();
				}
			}
		}
	}

	/*
	 * Enables the menu item only when the selected object is accessed as [Public]
	 */
	private void setMenus()
	{
		ObjectEntryCollection authenticateCollection = context.getObjectCollection();

		// A null or empty collection leaves the item disabled.
		if ((authenticateCollection == null) || authenticateCollection.hasNoElements())
		{
			menuItem.setEnabled(false);
			return;
		}

		AuthenticationNamespace authenticationNamespace = null;
		ObjectEntry authenticateObject = null;

		authenticateObject = authenticateCollection.getFirstElement();
		ObjectType type = authenticateObject.getObjectType();
		NamespaceSnapin namespace = type.getNamespace();

		// A NetWare entry qualifies only when its type is "Tree". It is then recast as a "Top"
		// entry in the NDS namespace, so the identity lookup runs against the tree root.
		if (namespace instanceof NetWareNamespace)
		{
			// only allow authentication to NetWare trees
			if (authenticateObject.getObjectType().getName().equals("Tree"))
			{
				authenticationNamespace = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);

				// substitute nds namespace
				ObjectType rootObjectType = new ObjectType("Top", (NamespaceSnapin)authenticationNamespace, true);

				// create root object entry
				authenticateObject = new ObjectEntry(authenticateObject.getName(), rootObjectType);
			}
			else
			{
				menuItem.setEnabled(false);
				return;
			}
		}
		else
		{
			authenticationNamespace = (NDSNamespace)namespace;
		}

		// get current authenticated identity
		try
		{
			ObjectEntry authenticatedIdentity = authenticationNamespace.getAuthenticatedIdentity(authenticateObject);

			// Authentication is offered only while the current identity is "[Public]". A failed
			// lookup disables the item.
			if (authenticatedIdentity.getName().equals("[Public]"))
			{
				menuItem.setEnabled(true);
			}
			else
			{
				menuItem.setEnabled(false);
			}
		}
		catch (SPIException e)
		{
			menuItem.setEnabled(false);
		}
	}
}
