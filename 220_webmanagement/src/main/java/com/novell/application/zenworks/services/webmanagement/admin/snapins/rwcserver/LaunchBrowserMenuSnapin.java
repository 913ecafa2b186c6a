/*
 * Provides a menu item that opens a web browser on the first selected zenrwcServer object.
 * initSnapin reads the shell and the selection from either a popup or a menu-bar context, builds
 * one localized item and listens to it. getMenuLocation uses that same context to choose between
 * the popup and "File". On a click, actionPerformed reads the port, SSL flag and server name from
 * the first entry's NDS details and formats them into a URL pattern from the bundle. It then asks
 * the shell to display that URL and shows a message box if that fails. shutdownSnapin detaches the
 * listener.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JMenuItem;

public class LaunchBrowserMenuSnapin implements MenuSnapin, PopupMenuSnapin, ActionListener
{
	private Shell shell;
	private JMenuItem launchMI;
	private ObjectEntryCollection collection;
	private SnapinContext context;
	/**
	 * Holds the menu text, snap-in name, description, URL pattern and failure text; it is loaded
	 * once, when the class is initialized.
	 */
	static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");
	/**
	 * Loaded by name in actionPerformed rather than referenced directly.
	 */
	private static String namespaceClassName = "com.novell.admin.ns.nds.jndi.NDSNamespaceImpl";

	public boolean initSnapin(InitSnapinInfo sii)
	{
		shell = sii.getShell();
		context = sii.getSnapinContext();

		// Any context that is not a popup context is cast to MenuSnapinContext, so any other
		// context type would throw ClassCastException here.
		if (context instanceof PopupMenuSnapinContext)   // popup menu on right-click selected object
			collection = ((PopupMenuSnapinContext)context).getObjectCollection();
		else  // Top-level menu from menu bar
			collection = ((MenuSnapinContext)context).getObjectCollection();

		launchMI = new JMenuItem();
		Loc.setText(launchMI, g_res.getString("launchBrowserKey"));

		// Only multi-selections are checked; a single selected object leaves the item enabled
		// whatever its type. Two servers enable it, while a server plus any other object type
		// disables it.
		if (collection.hasMultipleElements())
		{
			boolean enable = true;
			ObjectEntry firstObj =  collection.getFirstElement();
			String firstType = firstObj.getObjectType().getName();
			// If the first object is not a server, the loop is skipped and the item is disabled;
			// otherwise every object, the first included, is compared with the first type.
			if (firstType.equals("zenrwcServer"))
			{
				// make sure all of the selected objects are zenrwcServers
				for (Enumeration elements = collection.elements(); elements.hasMoreElements();)
				{
					ObjectEntry o = (ObjectEntry)elements.nextElement();
					String type = o.getObjectType().getName();
					if (!type.equals(firstType))
					{
						enable = false;
						break;
					}
				}
			}
			else
			{
				enable = false;
			}

			launchMI.setEnabled(enable);
		}
		launchMI.addActionListener(this);
		return true;
	}

	public JMenuItem[] getMenuItems()
	{
		return new JMenuItem[] { launchMI };
	}

	public String getMenuLocation()
	{
		// Popup items get an empty location; menu-bar items go under "File".
		if (context instanceof PopupMenuSnapinContext)
			return "";
		else  // Top-level menu from menu bar
			return "File"; // use menu location ID
	}

	public void shutdownSnapin()
	{
		launchMI.removeActionListener(this);
	}

	public String getSnapinName( )
	{
		return g_res.getString("launchSnapinNameKey");
	}

	public String getSnapinDescription( )
	{
		return g_res.getString("launchSnapinDesKey");
	}

	public void actionPerformed(ActionEvent event)
	{
		try
		{
			NDSObjectAttribute portAttr = null;
			NDSObjectAttribute sslAttr = null;
			NDSObjectAttribute serverNameAttr = null;
			NDSObjectAttribute serverIpAttr = null;
			int port = 0;
			boolean ssl = false;
			String ipAddr = new String();
			String rdn = new String();
			String serverDn = new String();  // server DN

			// Since snapin is registered in the NDS namespace, the classes use NDS package
		   // use class.forName to avoid load time dependency

			Class nsClass = Class.forName(this.namespaceClassName);
			// If loading or instantiating the class fails, the catch blocks below only print the
			// message and no URL is opened.
			NDSNamespace ns = (NDSNamespace)nsClass.newInstance( ) ;

			if (event.getSource() == launchMI)
			{
				//  get info for first object
				Enumeration enumv = collection.elements();
				// The selection is copied into an array only to reach its first entry; with
				// several servers selected, only entries[0] is used.
				Vector vector = new Vector(5);
				while (enumv.hasMoreElements())
				{
					vector.addElement(enumv.nextElement());
				}
				ObjectEntry[] entries = new ObjectEntry[vector.size()];
				vector.copyInto(entries);

				// The details are fetched through the entry's own namespace, not through ns.
				NSObject nso = ((NDSNamespace)entries[0].getObjectType().getNamespace()).getDetails(entries[0]);

				portAttr = (NDSObjectAttribute)nso.getAttribute("zenrwcPort");
				sslAttr = (NDSObjectAttribute)nso.getAttribute("zenrwcSSL");
				serverNameAttr = (NDSObjectAttribute)nso.getAttribute("zenrwcServerName");
				// Each attribute is optional, and a missing one keeps its default: an empty
				// address, port 0 or no SSL.
				if (serverNameAttr != null)
				{
					String serverName = RWCUtils.readString(serverNameAttr,null);
					ipAddr = RWCUtils.getIPAddr(serverName, nso);
				}
				if (portAttr != null)
				{
					port = RWCUtils.readInteger(portAttr,null);
				}
				if (sslAttr != null)
				{
					ssl = RWCUtils.readBoolean(sslAttr,null);
				}

				// The pattern under "urlKey" receives {0} as "s" or "", {1} as the address and {2}
				// as the port. For example, with SSL on and port 8443 the arguments are "s", the
				// address and "8443". Passing the port as a String keeps MessageFormat from
				// grouping it as "8,443".
				String axis = (ssl ? "s" : "");
				String portStr = Integer.toString(port);
				Object[] args = new Object[3];
				args[0] = axis;
				args[1] = ipAddr;
				args[2] = portStr;
				String url = MessageFormat.format(g_res.getString("urlKey"), args );
				// When the shell cannot display the URL, the message box shows the failure text
				// followed by the URL.
				if (!shell.displayURL(url))
				{
					// start browser failed, show a message dialog
					NMsgBox msgBox = new NMsgBox(shell.getShellFrame(),
						g_res.getString("launchBrowserKey"), 
						g_res.getString("launchFailed")+url, 3 );
					((NDialog)msgBox).show();
				}
			}
		}
		catch (ClassNotFoundException cnf) { System.out.println(cnf.getMessage()); }
		catch (InstantiationException error) { System.out.println(error.getMessage()); }
		catch (IllegalAccessException error) { System.out.println(error.getMessage()); }
		catch (SPIException spie)
		{	System.out.println(spie.getMessage());
		}
	}
}
