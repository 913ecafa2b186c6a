package com.novell.application.installwizard.dsutil;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSResultModifier;
import com.novell.admin.ns.nds.jndi.AuthenticatorServiceSnapin;
import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.admin.ns.nw.jndi.NetWareNamespaceImpl;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.installwizard.Server;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.installwizard.ui.WorkerDialogInterface;
import com.novell.application.installwizard.upgrade.UpgradeObject;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.application.servman.services.file.NFileSystemView;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * DSBrowseUtil is a utility class used for retrieving object names 
 * from the User via DS Browsing.
 */
public class DSBrowseUtil 
{
	public static final String TREE_NAME_SEPARATOR = "/"; //NON-NLS

	public static final String OBJECT_DN_SEPARATOR = "."; //NON-NLS

	/**
	 * Top eDir object class
	 */
	public static final String TOP = "Top"; //NON-NLS

	/**
	 * NCP Virtual Server objectclass
	 */
	public static final String NCP_SERVER = "NCP Server"; //NON-NLS

	/**
	 * Country object class
	 */
	public static final String COUNTRY = "Country"; //NON-NLS

	/**
	 * Locality object class
	 */
	public static final String LOCALITY = "Locality"; //NON-NLS

	/**
	 * Organization object class
	 */
	public static final String ORGANIZATION = "Organization"; //NON-NLS

	/**
	 * Organization Unit object class
	 */
	public static final String ORGANIZATIONAL_UNIT = "Organizational Unit"; //NON-NLS

	/**
	 * Domain object class
	 */
	public static final String DOMAIN = "Domain"; //NON-NLS

	/**
	 * Namespace used for retrieving the trees available on the network.
	 */
	public static final NetWareNamespaceImpl nwNamespace = new NetWareNamespaceImpl();

	/**
	 * Method browseTree
	 * @param yourView the View from which browse was invoked
	 * @param authNS Namespace for retrieving trees
	 * @return selected tree
	 */
	public static String browseTree(Component yourView, NamespaceSnapin authNS )
	{
		yourView.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		NActivityBox nab = new NActivityBox(yourView, Res.getString("PLEASE_WAIT"));
		// The wait box covers listing the trees and building the dialog, and is disposed before
		// the dialog is launched.
		nab.showImmediately();
		//get list of connected trees...
		Vector trees = getConnectedTrees(authNS);
		BrowseDialog browse = new BrowseDialog(yourView, Res.getString("BROWSE_TREE_DLG_TITLE"),Res.getString("AVAILABLE_TREES_LABEL"),trees);
		nab.dispose();
		yourView.setCursor(Cursor.getDefaultCursor());
		((NDialog)browse).launch();
		return(browse.getSelection());
	}	

	/**
	 * Browse for a volume on the Specified Server
	 * @param yourView the View from which browse was invoked
	 * @param serverAccount The server to be used for browsing
	 * @return the selected volume, or null if none was selected
	 */
	public static String browseVolume(Component yourView, Server serverAccount)
	{
		yourView.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		NActivityBox nab = new NActivityBox(yourView, Res.getString("PLEASE_WAIT"));
		nab.showImmediately();
		
		// Only volumes the server reports as valid install targets are offered.
		String[] volumes = serverAccount.getValidInstallVolumes();
		
		BrowseDialog browse = new BrowseDialog(yourView, Res.getString("BROWSE_VOLUME_DLG_TITLE"),
				Res.getFormattedString("MOUNTED_VOLUMES_LABEL",serverAccount.getDisplayName()),volumes);
		nab.dispose();
		yourView.setCursor(Cursor.getDefaultCursor());
		((NDialog)browse).launch();

		String selection = browse.getSelection();
		// replace "" with null to avoid twiddly if's by others
		if ( (selection != null) && (selection.length() == 0) )
		{
			selection = null;
		}

		return(selection);
	}
	
	/**
	 * Get the hostname of the appropriate server given an ObjectEntry
	 * @param oe
	 * @return The hostname of the server that this object entry represents
	 */
	public static String getServerHostName(ObjectEntry oe)
	{
		DSObject ncpServer = new DSObject(oe);
		String[] netAddresses = ncpServer.getIPAddressStrings("Network Address");//$NON-NLS-1$
		System.out.println("Found " + netAddresses.length + " addresses for " + ncpServer.getDN()); //$NON-NLS-1$ //$NON-NLS-2$
		System.out.println("tree: " + ncpServer.getTreeName()); //$NON-NLS-1$
		try
		{
			for (int j=0; j<netAddresses.length; j++)
			{
				System.out.println(netAddresses[j]);
				// Each address string may resolve to several InetAddresses; every one of them is
				// tried in turn.
				InetAddress[] allServerAddresses = InetAddress.getAllByName (netAddresses[j]);
				for(int i = 0; i< allServerAddresses.length; i++)
				{
					// get the long hostname
					String qualifiedHost = allServerAddresses[i].getHostName();
					String hostName = qualifiedHost;
					// get the base hostname
					int lastdot = hostName.indexOf('.');
					if ( lastdot != -1 )
					{
						hostName = hostName.substring(0, lastdot);
					}
					// try the short hostname
					String[] smbRemoteShares;
					// The short name is probed before the qualified one. The first name whose SMB
					// share list is non-empty is returned. A ServicesException counts as no
					// shares, so the search moves on.
					try
					{
						smbRemoteShares = Services.GetRemoteShares (hostName);
					}
					catch (ServicesException e)
					{
						smbRemoteShares = null;
					}

					if ( smbRemoteShares != null && smbRemoteShares.length > 0)
					{
						return hostName;
					}
					// try the qualifed hostname
					try
					{
						smbRemoteShares = Services.GetRemoteShares (qualifiedHost);
					}
					catch (ServicesException e)
					{
						smbRemoteShares = null;
					}
					if ( smbRemoteShares != null && smbRemoteShares.length > 0)
					{
						return qualifiedHost;
					}
				}
			}
		} 
		catch (UnknownHostException uhe)
		{
		}
		// Reached when no resolved name lists any share, or when a lookup throws
		// UnknownHostException, which ends the whole search. The first network address string is
		// then returned unresolved.
		return netAddresses[0];
	}

	/**
	 * Method browseContainer.
	 * @param yourView 
	 * @param tree
	 * @param context
	 * @param selectThis whether the root may be selected
	 * @return selected container
	 */
	public static String browseContainer(Component yourView, ObjectEntry tree, String context, boolean selectThis)
	{
		String[] filter = new String[5];
		filter[0] = ORGANIZATION;
		filter[1] = ORGANIZATIONAL_UNIT;
		filter[2] = COUNTRY;
		filter[3] = LOCALITY;
		// Unlike browseContainers, this filter also admits Top, the class that getConnectedTrees
		// treats as a tree.
		filter[4] = TOP;
		return(browseContainer(yourView, tree, context, selectThis, filter));
	}

	/**
	 * Method browseContainer.
	 * @param yourView 
	 * @param tree
	 * @param context
	 * @param selectThis whether the root may be selected
	 * @param filter
	 * @return selected container
	 */
	public static String browseContainer(Component yourView, ObjectEntry tree, String context, boolean selectThis, String[] filter)
	{
		String selection = null;

		String title = Res.getString("SELECT_CONTAINER");

		// single selection mode
		Vector containers = launchOES(yourView, title, tree, context, filter, 0, selectThis);
		
		// launchOES returns an empty Vector on cancel or failure. Callers of this method get null
		// instead.
		if ( containers != null && containers.size() != 0)
		{
			selection = (String)containers.elementAt(0);
		}
		else
		{
			// if an empty array was returned, return a null
			selection = null;
		}

		return(selection);
	}

	/**
	 * Browse for multiple containers
	 * @param yourView
	 * @param tree
	 * @param context
	 * @return list of containers
	 */
	public static ObjectEntry[] browseContainers(Component yourView, ObjectEntry tree, String context)
	{
		// Top is left out here, and launchOESelector never makes the root selectable.
		String[] filter = new String[4];
		filter[0] = ORGANIZATION;
		filter[1] = ORGANIZATIONAL_UNIT;
		filter[2] = COUNTRY;
		filter[3] = LOCALITY;

		String title = Res.getString("SELECT_CONTAINER");

		// bulk selection mode
		return(launchOESelector(yourView, title, tree, context, filter, 2));
	}

	public static Vector launchOES( Component yourView, String title, ObjectEntry tree, String context, String[] filter, int mode, boolean selectThis )
	{
		yourView.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		NActivityBox nab = new NActivityBox(null, Res.getString("PLEASE_WAIT"));
		nab.showImmediately();

		Vector result = new Vector();

		AdminNamespace namespace = (AdminNamespace)tree.getNamespace();
		if ( namespace != null )
		{
			try
			{
				// get the context that we're browsing...
				String agent = context;
				ObjectEntry baseEntry = tree;
				
				if (!context.equalsIgnoreCase(""))
				{
					try
					{
						// walk down the context from its rightmost component
						do
						{
							// Contexts are written leaf first, so the walk starts at the rightmost
							// component: for "x.y.z" it looks up z under the tree, then y under z,
							// then x under y.
							int index = agent.lastIndexOf('.');
							String name = null;
							if (index == -1) 
							{
								name = agent;
								agent = "";
							}
							else
							{
								name = agent.substring(index+1);
								agent = agent.substring(0, index);
							}
							
							// If a lookup throws, the walk stops and baseEntry keeps the deepest
							// component found so far, so the dialog opens there instead of
							// failing.
							baseEntry = namespace.getObjectEntry(baseEntry, name);
						} while (agent.length() > 0);
					}
					catch (Exception e)
					{
						// we couldn't find the context for browsing
					}
				}
				ObjectEntrySelector dialog = new ObjectEntrySelector( getFrame(yourView), title, baseEntry);
				dialog.setFilter("", filter);
				dialog.setRootSelectable(selectThis);

				dialog.setSelectionMode(mode);
				if (mode == 2)
				{
					// bulk selection also switches the dialog and collection modes
					dialog.setDialogMode(2);
					dialog.setCollectionMode(2);
				}
				// The wait box and wait cursor are cleared before the dialog is shown, and
				// selections are read after show returns.
				nab.setVisible(false);
				yourView.setCursor(Cursor.getDefaultCursor());
				dialog.show();
				ObjectEntry[] entries = dialog.getSelectedObjectEntries();	
				if (entries != null)
				{
					for (int i=0; i < entries.length; i++)
					{
						// Names are stored without the tree root; see getUnrootedName.
						result.addElement(DSBrowseUtil.getUnrootedName(entries[i]));
					}
				}
			}
			catch (Exception e)
			{
				// unable to open browser
			}
		}
		// The cursor is reset and the wait box disposed on every path. When the namespace is null
		// or the dialog cannot be opened, the result is an empty Vector, never null.
		yourView.setCursor(Cursor.getDefaultCursor());
		nab.dispose();
		return result;
	}

	public static ObjectEntry[] launchOESelector(Component yourView, String title, ObjectEntry tree, String context, String[] filter, int mode )
	{
		AdminNamespace namespace = (AdminNamespace)tree.getNamespace();

		yourView.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		NActivityBox nab = new NActivityBox(null, Res.getString("PLEASE_WAIT"));
		nab.showImmediately();
		ObjectEntry[] entries = null;
		if ( namespace != null )
		{
			try
			{
				// get the context that we're browsing...
				String agent = context;
				ObjectEntry baseEntry = tree;
				
				if (!context.equalsIgnoreCase(""))
				{
					try
					{
						// walk down the context from its rightmost component
						do
						{
							// Same leaf-first walk as in launchOES: "x.y.z" resolves z, then y,
							// then x.
							int index = agent.lastIndexOf('.');
							String name = null;
							if (index == -1) 
							{
								name = agent;
								agent = "";
							}
							else
							{
								name = agent.substring(index+1);
								agent = agent.substring(0, index);
							}
							
							// A failed lookup leaves baseEntry at the last component that
							// resolved.
							baseEntry = namespace.getObjectEntry(baseEntry, name);
						} while (agent.length() > 0);
					}
					catch (Exception e)
					{
						// we couldn't find the context for browsing
					}
				}

				ObjectEntrySelector dialog = new ObjectEntrySelector( getFrame(yourView), title, baseEntry);
				dialog.setFilter("", filter);
				// The root is never selectable here, whatever the caller needs.
				dialog.setRootSelectable(false); 

				dialog.setSelectionMode(mode);
				if (mode == 2)
				{
					// bulk selection also switches the dialog and collection modes
					dialog.setDialogMode(2);
					dialog.setCollectionMode(2);
				}
				nab.setVisible(false);
				yourView.setCursor(Cursor.getDefaultCursor());
				dialog.show();
				entries = dialog.getSelectedObjectEntries();					
			}
			catch (Exception e)
			{
				// unable to open browser
			}
		}
		yourView.setCursor(Cursor.getDefaultCursor());
		nab.dispose();
		
		// Null when the namespace is null, when opening the dialog threw, or when the dialog
		// returned no entries.
		return entries;
	}

	/**
	 * Method isValidContainer.
	 * @param tree
	 * @param dn
	 * @return true if dn entry can be retrieved from namespace and is a container
	 */
	public static boolean isValidContainer(ObjectEntry tree, String dn)
	{
		ObjectEntry entry = null;
		boolean isContainer = false;
		AdminNamespace namespace = (AdminNamespace)tree.getNamespace();
		try
		{
			// dn is resolved relative to the tree. A failed lookup gives false rather than an
			// exception.
			entry = namespace.getObjectEntry(tree, dn);
		}
		catch(Exception e)
		{
			// this is not a valid object
		}
		if ( entry != null )
		{
			isContainer = entry.getObjectType().isContainer();
		}
		return isContainer;
	}

	/**
	 * Method getParentDN.
	 * @param dn
	 * @return parent
	 */
	public static String getParentDN(String dn)
	{
		// DNs are leaf first, so the parent is everything after the first dot: "a.b.c" gives
		// "b.c". A single component gives "".
		int separator = dn.indexOf(DSBrowseUtil.OBJECT_DN_SEPARATOR);
		String parent;
		if ( separator == -1 )
		{
			parent = "";
		}
		else
		{
			parent = dn.substring(separator + 1);
		}
		return(parent);
	}

	/**
	 * Method getDN.
	 * @param dn
	 * @return dn
	 */
	public static String getDN(String dn)
	{
		// Returns the leaf component: "a.b.c" gives "a". A name without dots is returned whole.
		int separator = dn.indexOf(DSBrowseUtil.OBJECT_DN_SEPARATOR);
		String dnPart;
		if ( separator == -1 )
		{
			dnPart = dn;
		}
		else
		{
			dnPart = dn.substring(0, separator);
		}
		return(dnPart);
	}

	/**
	 * Method isValidTree.
	 * @param authNS
	 * @param treeName
	 * @return true if tree exists in namespace
	 */
	public static boolean isValidTree(NamespaceSnapin authNS, String treeName)
	{
		boolean valid = false;
		//get list of connected trees...
		Vector connectedTrees = getConnectedTrees(authNS);

		//check the number of connected trees
		int size = connectedTrees.size();
		if ( size == 0 )
		{
			valid = false;
		}
		else
		{
			for ( int i = 0; i < size; i++ )
			{
				// Tree names match case-insensitively. With no connected trees the result is
				// false.
				if ( treeName.equalsIgnoreCase((String)connectedTrees.elementAt(i)) )
				{
					valid = true;
					break;
				}
			}
		}
		return(valid);
	}

	/**
	 * Method getConnectedTrees.
	 * @param authNS
	 * @return List of trees that we are connected to
	 */
	public static Vector getConnectedTrees( NamespaceSnapin authNS )
	{
		Vector connectedTrees = new Vector();
		if (authNS == null)
		{
			// A null namespace yields an empty Vector, never null.
			return(connectedTrees);
		}
		try
		{
			// A failed cache refresh is ignored; listing continues with whatever the cache already
			// holds.
			AuthenticatorServiceSnapin.refreshTreeCache();
		}
		catch (Exception e)
		{
		}
		try 
		{
			ObjectEntry[] trees = authNS.getInitialObjectEntries();
			
			if(trees != null)
			{
				for ( int i = 0; i < trees.length; i++ )
				{
					// Only initial entries whose class is Top, compared case-insensitively, are
					// counted as trees.
					if (trees[i].getObjectType().getName().equalsIgnoreCase(TOP))
					{
						connectedTrees.addElement(trees[i].getName());	
					}
				}
			}
		}
		catch (Exception e)
		{
			// nothing
		}
		// if there are no connected trees, trees will be null and connectedTrees will be empty
		return(connectedTrees);
	}

	/**
	 * getChildren
	 * @param tree
	 *            The tree to which the current context belongs.
	 * @param context
	 *            The current fully qualified context for browsing.
	 * @return Vector of the names of the children for the context, or null if there are none.
	 */
	public static Vector getChildren( ObjectEntry tree, String context, String extension, String[] classes )
	{
		ObjectEntryEnumeration children = null;
		Vector result = null;

		// get the context that we're browsing...
		ObjectEntry baseEntry = null;
		AdminNamespace namespace = (AdminNamespace)tree.getNamespace();
		try 
		{
			// we have a context...so we are not browsing for trees
			if (context != null)
			{
				// context is resolved relative to the tree, then extension relative to that entry,
				// or to the tree when context is null.
				baseEntry = namespace.getObjectEntry(tree, context);
			}
			if (extension != null)
			{
				baseEntry = namespace.getObjectEntry((baseEntry==null)?tree:baseEntry, extension);
			}

			//	A NDSResultModifier for the Console Framework
			NDSResultModifier rm = new NDSResultModifier(
				"",
				2,
				0,
				new ResultModifierFilterEntry(null,classes),
				false
			);

			// With neither context nor extension, the tree's own children are listed.
			if (baseEntry == null) 
			{
				children = (ObjectEntryEnumeration)namespace.getChildren(tree, rm);
			}
			else
			{
				children = (ObjectEntryEnumeration)namespace.getChildren(baseEntry, rm);
			}

			result = null;
			String name = null;
			// result stays null until the first child arrives, so an empty listing and an
			// SPIException both yield null, never an empty Vector.
			while (children.hasMoreElements()) 
			{
				name = ((ObjectEntry)children.next()).getName();
				if (result == null)
				{
					result = new Vector();
				}
				result.addElement(name);
			}
		} 
		catch (SPIException e) 
		{			
			result = null;
		}
		return(result);
	}

	/**
	 * set the namespace to contain authentication information for a specific
	 * user.
	 * @param authNS The namespace to receive authentication inforamtion.
	 * @param tree The tree to which the user is going to authenticate.
	 * @param username The username of the login user to authenticate for.
	 * @param password The clear text password of the login user.
	 * @return true if authentication succeeded
	 */
	public static boolean authenticateToTree(AuthenticationNamespace authNS, String tree, String username, String password)
	{
		boolean authenticated = false;
		try
		{
			// Only an SPIException is treated as failure; any other exception reaches the caller.
			authNS.authenticate(tree, username, password);
			authenticated = true;
		}
		catch (SPIException e)
		{
			// we didn't authenticate
		}
		return(authenticated);
	}

	/**
	 * Returns a list of the trees that we are not already authenticated
	 * to within the current context.
	 * @param authNS The namespace where the current context of connected trees resides
	 * @return Vector of strings that represents the string name that you can use to 
	 *                connect.
	 */
	public static Vector getUnauthenticatedTrees(NamespaceSnapin authNS)
	{
		Vector result = null;
		
		// get all of the trees in the network & iterate through them
		ObjectEntryEnumeration children = null;
		try
		{
			// Every tree visible on the network is listed through the NetWare namespace, then
			// connected trees are filtered out.
			ObjectEntry tree = ((NetWareNamespace)DSBrowseUtil.nwNamespace).getObjectEntry("Trees");
			children = (ObjectEntryEnumeration)DSBrowseUtil.nwNamespace.getChildren(tree, (com.novell.application.console.snapin.ResultModifier) null);
		}
		catch (SnapinException e)
		{
			// drop the exception
			e.printStackTrace();
		}

		// Null only if listing the network trees failed. Otherwise the Vector may be empty when
		// every tree is already connected.
		if(children != null)
		{
			result = new Vector();
			Vector connectedTrees = DSBrowseUtil.getConnectedTrees(authNS);
			int size = connectedTrees.size();
			boolean addTree = false;
			while (children.hasMoreElements()) 
			{
				String name = ((ObjectEntry)children.next()).getName();
				for (int i = 0; i < size; i++)
				{
					if (name.equalsIgnoreCase((String)connectedTrees.elementAt(i)))
					{
						addTree = true;
						break;
					}
				}
				if (!addTree)
				{
					result.addElement(name);
				}
				// addTree is true when the name matched a connected tree, case-insensitively, and
				// that name is then skipped. It must be reset before the next name.
				addTree = false;
			}
		}
		
		return(result);
	}

	/**
	 * Method getUnrootedName.
	 * @param entry
	 * @return name without the tree root
	 */
	public static String getUnrootedName( ObjectEntry entry )
	{
		//Object Name
		String name = entry.getFullName();
		String parsedName = null;

		// try for the "/" separator
		int index = name.indexOf('/');
		if ( index != -1 )
		{
			parsedName = name.substring(index + 1);
		}
		else 
		{
			// With a trailing dot, "a.b.TREE." becomes "a.b"; without one, "a.b.TREE" also becomes
			// "a.b". The "/" form "TREE/a.b" is handled above.
			if (name.endsWith("."))
			{
		    	index = name.lastIndexOf('.', name.length() - 2);
		    	parsedName = name.substring(0, index);
			}
			else
			{
		    	index = name.lastIndexOf('.');
		    	parsedName = name.substring(0, index);
			}
		}

		return(parsedName);
	}

	/**
	 * Method browseServer.
	 * @param yourView
	 * @param server
	 * @return complete selected path
	 */
	public static String browseServer(Component yourView, Server server, String path, int type)
	{
		String result = null;
		
		NActivityBox nab = null;
		// A null view is allowed; then no wait box or cursor change is made.
		if ( yourView != null )
		{
			yourView.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			nab = new NActivityBox(yourView, Res.getString("PLEASE_WAIT"));
			nab.showImmediately();
		}
		String[] filterPaths = server.getSystemRoots();
		// With no system roots, no dialog is shown and null is returned. The wait box is still
		// cleaned up below.
		if (filterPaths != null)
		{
			String absolutePath;
			if (server.isLocalMachine())
			{
				absolutePath = path;
			}
			else
			{
				// Remote servers are browsed through their UNC form of the path.
				absolutePath = server.toUNCPath(path);
			}
			
			File myFile = new File(absolutePath);

			// get the closest file that is available... from the bottom up
			while ((myFile != null) && (!myFile.exists()))
			{
				myFile = myFile.getParentFile();				
			}

			// if we have a file, go with it.  Otherwise, we'll just take the first root...
			String rootDir;
			if (myFile == null)
			{
				rootDir = filterPaths[0];
			}
			else
			{
				rootDir = myFile.getAbsolutePath();
			}

			NFileSystemView view = new NFileSystemView(filterPaths, rootDir);
			JFileChooser dialog = new NFileChooser(rootDir, view);
			// type goes straight to setFileSelectionMode, so it must be one of JFileChooser's
			// FILES_ONLY, DIRECTORIES_ONLY or FILES_AND_DIRECTORIES.
			dialog.setFileSelectionMode(type);
			if ( dialog.showOpenDialog(yourView) == JFileChooser.APPROVE_OPTION )
			{
				File selection = dialog.getSelectedFile();
				if (selection != null)
				{
					// The chosen path is mapped back to the server's local form before returning.
					result = server.toLocalPath(selection.getAbsolutePath());
				}
			}
		}
		if (nab != null) 
		{
			nab.dispose();
			yourView.setCursor(Cursor.getDefaultCursor());
		}
		return(result);
	}

	/**
	 * Method browseContainer.
	 * @param yourView 
	 * @param namespace Namespace for retrieving the tree
	 * @param tree
	 * @param context
	 * @return selected container
	 */
	public static String browseContainer(Component yourView, AdminNamespace namespace, String tree, String context)
	{
		String selection = null;
		try
		{
			// An SPIException from resolving the tree is reported as a not-authenticated error,
			// and null is returned. The root is never selectable here.
			ObjectEntry treeEntry = namespace.getObjectEntry(tree);
			selection = browseContainer(yourView, treeEntry, context, false);
		}
		catch (SPIException spie)
		{
			NMsgBox msgBox = new NMsgBox(yourView, Res.getString("ERROR"), 
											Res.getFormattedString("NOT_AUTHENTICATED", tree), 
											3);
			msgBox.launch();
		}

		return(selection);
	}

	/**
	 * Method browseContainer.
	 * @param yourView 
	 * @param namespace Namespace for retrieving the tree
	 * @param tree
	 * @param context
	 * @param filter
	 * @return selected container
	 */
	public static String browseContainer(Component yourView, AdminNamespace namespace, String tree, String context, String[] filter)
	{
		String selection = null;
		try
		{
			// Same as the overload above, but with a caller-supplied class filter.
			ObjectEntry treeEntry = namespace.getObjectEntry(tree);
			selection = browseContainer(yourView, treeEntry, context, false, filter);
		}
		catch (SPIException spie)
		{
			NMsgBox msgBox = new NMsgBox(yourView, Res.getString("ERROR"), 
											Res.getFormattedString("NOT_AUTHENTICATED", tree), 
											3);
			msgBox.launch();
		}

		return(selection);
	}

	/**
	 * Method getFrame.
	 * @param component
	 * @return frame
	 */
	private static Frame getFrame(Component component)
	{
		Frame frame = null;
		
		// Dialogs need a Frame owner. The first Frame in the ancestry is used, else a new
		// unattached Frame.
		if ( component == null )
		{
			frame = new Frame();
		}
		else if ( component instanceof Frame )
		{
			frame = (Frame)component;
		}
		else
		{
			Component parent = component.getParent();
			while ( parent != null )
			{
				if ( parent instanceof Frame )
				{
					frame = (Frame)parent;
					break;
				}
				parent = parent.getParent();
			}
			if ( frame == null )
			{
				frame = new Frame();
			}
		}

		return(frame);
	}

	/**
	 * Collects the distributor and subscriber objects below a container, recursing into sub-containers.
	 * @param dsobj the container to start from
	 * @param v receives the UpgradeObjects found
	 * @param wdi shows the object currently being searched
	 */
	public static void getMigrationNodes(DSObject dsobj, Vector v, WorkerDialogInterface wdi)
	{
		boolean root = dsobj.isRoot();
		if (root)
		{
			wdi.setVariableText(dsobj.getObjectEntry().getName());
		}
		else
		{
			wdi.setVariableText(dsobj.getDN());
		}
		try
		{
			// Distributors and subscribers at this level are collected first, then container
			// children are searched depth first.
			Vector objVec = dsobj.getChildren(new String[] { "zentedDistributor2", "zentedSubscriber2" });
			for (int i = 0; i < objVec.size(); i++)
			{
				DSObject obj = (DSObject) objVec.elementAt(i);
				v.add(new UpgradeObject(obj));
			}
			objVec = dsobj.getChildren(new String[] { "Organization", "Organizational Unit", "Country", "Locality", "Domain" });
			for (int i = 0; i < objVec.size(); i++)
			{
				// Each recursive call catches its own exceptions, so a failure in one subtree does
				// not stop its siblings.
				getMigrationNodes((DSObject) objVec.elementAt(i), v, wdi);
			}
		}
		catch (Exception e)
		{
			// An exception here skips the remaining children of this container only.
			e.printStackTrace();
		}
	}

	/**
	 * Method hasSchema.
	 * @param oe 
	 * @param treeName
	 * @param schemaItem
	 * @return true if schemaItem is a known attribute or class definition
	 */
	public static boolean hasSchema(ObjectEntry oe, String treeName, String schemaItem) {

		AdminNamespace ns = (AdminNamespace)oe.getNamespace();

		// The attribute definition is checked first, then the class definition. Any exception from
		// either lookup counts as not found.
		try {
			
			ns.getAttributeDefinition(oe,schemaItem);
			return true;
		} catch (Exception e) {
			try {

				ns.getClassDefinition(oe,schemaItem);
				return true;
			} catch (Exception ex) {
				
				return false;
			}
		}
	}
	
}
