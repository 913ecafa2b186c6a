/*
 * Provides a File-menu "Authenticate" item that is enabled only when the first object in the
 * snapin context is accessed as "[Public]". initSnapin stores the shell and context, wires the
 * listener and mnemonic, then calls setMenus once to fix the item's enabled state. When the item
 * is clicked, actionPerformed authenticates the shell's single current selection through the NDS
 * namespace and reports some SPI errors in a message box. The same JMenuItem instance is created
 * with the object, returned by every getMenuItems call, and enabled or disabled only by setMenus.
 */
package com.novell.admin.ndscommon.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class NDSAuthenticationMenuSnapin implements MenuSnapin, ActionListener
{
	/**
	 * The label comes from resource key s32; there is one item per snapin instance, shared by
	 * getMenuItems and actionPerformed.
	 */
	private JMenuItem menuItem = new JMenuItem(NDSCommonSnapins.getString("s32"));
	private Shell shell;
	private MenuSnapinContext context;
	/**
	 * Returned unchanged by getMenuLocation to place the item under the File menu.
	 */
	private String AUTHENTICATE_MENU_LOCATION = "File";

	/**
	 * Method to return snapin name for this object
	 */
	public String getSnapinName()
	{
		return NDSCommonSnapins.getString("s22");
	}

	/**
	 * Method to return snapin description for this object
	 */
	public String getSnapinDescription()
	{
		return NDSCommonSnapins.getString("s23");
	}


    /**
     *  Method to initialize shell object
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
		boolean success = true;

		shell = snapinInfo.getShell();
		// The context's object collection is what setMenus inspects; actionPerformed uses the
		// shell's selections instead.
		context = (MenuSnapinContext)snapinInfo.getSnapinContext();

		menuItem.addActionListener( this );

		// Only the first character of resource s36 is used, so that resource string must be
		// non-empty.
		char mnemonicChar[] = NDSCommonSnapins.getString("s36").toCharArray();
		menuItem.setMnemonic(mnemonicChar[0]);

		// The enabled state is computed here only; getMenuItems returns the item without
		// re-running this check.
		setMenus();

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
		JMenuItem[] menu = new JMenuItem[1];
		menu[0] = menuItem;

		return menu;
	}

	// Implementation of getMenuLocation from MenuSnapin
	public String getMenuLocation()
	{
		return AUTHENTICATE_MENU_LOCATION;
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Zero or several selected objects make the click do nothing; exactly one is required.
		ObjectEntryCollection objectsToAuthenticate = shell.getCurrentSelections();
		if ((objectsToAuthenticate != null) && objectsToAuthenticate.hasSingleElement())
		{
			try
			{
				ObjectEntry entryToAuthenticate = null;

				entryToAuthenticate = objectsToAuthenticate.getFirstElement();
				ObjectType type = entryToAuthenticate.getObjectType();
				NamespaceSnapin namespace = type.getNamespace();

				// NDS entries authenticate in their own namespace, while NetWare entries are
				// passed to the NDS namespace looked up from the shell.
				if (namespace instanceof NDSNamespace)
				{
					// authenticate in the entry's own namespace
					((NDSNamespace)namespace).authenticate(entryToAuthenticate);
				}
				else if (namespace instanceof NetWareNamespace)
				{
					// get nds namespace
					NDSNamespace ndsNamespace = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);

					// authenticate using object entry
					ndsNamespace.authenticate(entryToAuthenticate);

					// Only the NetWare branch refreshes the parent tree selection after
					// authenticating.
					shell.refreshParentTreeSelection();
				}
				else
				{
					// do nothing for namespaces other than NDS and NetWare.
					return;
				}

			}
			catch (SPIException spiError)
			{
				// Error id spi7 shows nothing and spi2 shows a message box; any other
				// SimpleSPIException id is dropped without a message, while every non-simple
				// SPIException is shown.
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
		// With no context objects the item stays disabled.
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

		// A NetWare object qualifies only if its type is named "Tree"; it is then re-expressed as
		// a "Top" entry of the same name in the NDS namespace so its identity can be queried
		// there.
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
			// Any non-NetWare namespace is used directly as the NDS authentication namespace.
			authenticationNamespace = (NDSNamespace)namespace;
		}

		// get current authenticated identity
		try
		{
			ObjectEntry authenticatedIdentity = authenticationNamespace.getAuthenticatedIdentity(authenticateObject);

			// For example, an identity named "[Public]" enables the item; any named identity
			// disables it, since authentication already happened.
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
			// If the identity cannot be read, the item is disabled.
			menuItem.setEnabled(false);
		}
	}
}
