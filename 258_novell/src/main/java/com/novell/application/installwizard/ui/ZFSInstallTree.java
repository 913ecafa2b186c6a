package com.novell.application.installwizard.ui;

import com.novell.application.installwizard.HostAddress;
import com.novell.application.installwizard.Server;
import com.novell.application.installwizard.ZFSInstallWizard;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * CheckTree with the selection patterns used by the install. This tree also
 * keeps track of which servers have been added to it.
 */
public class ZFSInstallTree extends CheckTree
{
	// Patterns available on the popup menu
	public final static SelectionPattern DEFAULT_SELECTION = new
		SelectionPattern("Default",
		new String[]
		{
			"PDS", "INV_AGENT", "REMOTE_MANAGEMENT",
		},
		new String[]
		{
			"PD_COMPS_DIST", "PDS_DATABASE", "INV_DATABASE", "INV_SERVER", "INV_PROXY", "C1_SNAPINS",
		}, 0);
		
	/**
	 * These patterns give only the first component list and pass null for the second one.
	 */
	public final static SelectionPattern DISTRIBUTOR = new
	SelectionPattern("Distributor", new String[]
	{
		"PD_COMPS_DIST",
	},
	null, 2);
	
	public final static SelectionPattern DATABASE_ADD = new
		SelectionPattern("Database Server", new String[]
		{
			"PDS_DATABASE", "INV_DATABASE",
		},
		null, 2);

	public final static SelectionPattern INVENTORY_SERVER = new
		SelectionPattern("Inventory Server", new String[]
		{
			"INV_SERVER",
		},
		null, 2);

	public final static SelectionPattern PROXY_SERVER = new
		SelectionPattern("Inventory Proxy Server", new String[]
		{
			"INV_PROXY",
		},
		null, 2);

	private ArrayList m_machines;
	private boolean m_showPopup, m_defaultSelections;
	private boolean m_allowSelectionChange;
	private Hashtable m_addedAddresses = new Hashtable();

	public ZFSInstallTree()
	{
		this(true, true, true);
	}

	public ZFSInstallTree(boolean defaultSelect, boolean modifiable)
	{
		this(defaultSelect, modifiable, true);
	}

	public ZFSInstallTree(boolean defaultSelect, boolean modifiable, boolean showPopup)
	{
		setCellRenderer(new ZFSServerCheckTreeNodeRenderer());

		// The array order is the popup order. The separator keeps the default pattern apart from
		// the single-role patterns.
		m_patterns = new SelectionPattern[]
		{
			DEFAULT_SELECTION,
			SelectionPattern.MENU_SEPARATOR, // separate the custom selections
			// from the defaults
			DISTRIBUTOR,
			DATABASE_ADD,
			INVENTORY_SERVER,
			PROXY_SERVER,
		};

		m_machines = new ArrayList();

		m_showPopup = showPopup;
		m_allowSelectionChange = modifiable;
		m_defaultSelections = defaultSelect;
	}

	/**
	 * Overridden to disable the popup if no selected node has a pattern root.
	 */
	public JPopupMenu getPatternPopup()
	{
		if (!m_showPopup)
			return null;

		// getSelectionPaths returns null when nothing is selected, and then no popup is shown.
		TreePath selectedPath[] = getSelectionPaths();
		if (selectedPath == null)
			return null;

		boolean hasPatterns = false;
		for (int index = 0; index < selectedPath.length && !hasPatterns;
			index++)
		{
			// Every selected node is cast to CheckTreeNode.
			CheckTreeNode node = (CheckTreeNode) selectedPath[index]
				.getLastPathComponent();
			if (node.getPatternRoot() != null)
				hasPatterns = true;
		}

		if (hasPatterns == false)
			return null;

		JPopupMenu popup = super.getPatternPopup();

		// add a separator and the custom pattern option
		popup.addSeparator();

		// The custom-pattern item reports to this tree's actionPerformed.
		EditablePatternMenuItem item =
			new EditablePatternMenuItem(util.getParentDialog(this));
		popup.add(item);
		item.addActionListener(this);

		return popup;
	}

	/**
	 * 
	 * @return the list of servers currently in the tree model.
	 */
	public ArrayList getServers()
	{
		// This returns the live list, not a copy. Changing it changes the tree's record of servers
		// without touching the nodes.
		return m_machines;
	}

	public int getServerCount()
	{
		return m_machines.size();
	}

	/**
	 * 
	 * @return true if one or more components are selected in the tree, false if
	 *         none are selected.
	 */
	public boolean hasComponentsSelected()
	{
		// Every child of the root is cast to ZFSServerCheckTreeNode. A child of any other type
		// throws ClassCastException.
		Enumeration kids = getRoot().children();

		while (kids.hasMoreElements())
		{
			ZFSServerCheckTreeNode server = (ZFSServerCheckTreeNode) kids
				.nextElement();
			if (server.hasSelectedChildren())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The nodes, m_machines and m_addedAddresses are all cleared here.
	 */
	public void removeAllServers()
	{
		DefaultTreeModel model = (DefaultTreeModel) getModel();
		DefaultMutableTreeNode root = (CheckTreeNode) model.getRoot();

		Enumeration kids = root.children();

		while (kids.hasMoreElements())
		{
			ZFSServerCheckTreeNode server = (ZFSServerCheckTreeNode) kids
				.nextElement();
			Server zfsServer = server.getServer();
			m_machines.remove(zfsServer);
			model.removeNodeFromParent(server);

			// The enumeration is fetched again after each removal because removing a node changes
			// the child list it walks.
			kids = root.children();
		}

		m_addedAddresses.clear();
	}

	/**
	 * Removes a particular server from the tree based on the server object
	 * passed in.
	 * 
	 * @param mach
	 */
	public void removeServer(Server mach)
	{
		// Existence is judged by IP address, but the node is found by display name. The first root
		// child whose text equals getDisplayName is the one removed.
		if (!serverExistsInTree(mach))
			return;

		CheckTreeNode foundServer = null;

		DefaultTreeModel model = (DefaultTreeModel) getModel();
		DefaultMutableTreeNode root = (CheckTreeNode) model.getRoot();

		Enumeration kids = root.children();
		while (kids.hasMoreElements())
		{
			Object kid = kids.nextElement();
			if (mach.getDisplayName().equals(kid.toString()))
			{
				foundServer = (CheckTreeNode) kid;
				break;
			}
		}

		if (foundServer != null)
		{
			model.removeNodeFromParent(foundServer);
			m_machines.remove(mach);
			HostAddress[] hostAddresses = mach.getHostAddresses();

			for (int i = 0; i < hostAddresses.length; i++)
			{
				m_addedAddresses.remove(hostAddresses[i].getIPAddress());
			}
		}
	}

	/**
	 * Adds a node for the given server to the tree.
	 * 
	 * @return true if the server was added to the tree, false if duplicate
	 */
	public boolean addServer(Server mach)
	{
		// A null server adds a "Multiple Selections" node that is recorded in neither m_machines
		// nor m_addedAddresses. Repeated null calls each add another node and return true.
		if (mach != null)
		{
			// A server is a duplicate when any one of its IP addresses is already recorded.
			if (serverExistsInTree(mach))
				return false;

			m_machines.add(mach);

			// Non-servers get a workstation node only when workstations are not allowed. When they
			// are allowed, they fall through to the server node kinds chosen by hasDS.
			if (!mach.isServer() && !ZFSInstallWizard.allowWorkstation())
			{
				// depending on whether or not default selections are being
				// made, we get different nodes
				if (m_defaultSelections)
					addChild(getRoot(), new RootCheckTreeNode(
						mach, "WORKSTATION",
						mach.getDisplayName(), 0,
						true, m_allowSelectionChange));
				else
					addChild(getRoot(), new RootCheckTreeNode(
						mach, "WORKSTATION_NO_DEFAULT",
						mach.getDisplayName(), 0,
						true, m_allowSelectionChange));
			}
			else
			{
				if (mach.hasDS())
				{
					// depending on whether or not default selections are being
					// made, we get different nodes
					if (m_defaultSelections)
						addChild(getRoot(),
							new RootCheckTreeNode(
								mach,
								"SERVER_DS",
								mach.getDisplayName(),
								0,
								true,
								m_allowSelectionChange));
					else
						addChild(getRoot(),
							new RootCheckTreeNode(
								mach,
								"SERVER_DS_NO_DEFAULT",
								mach.getDisplayName(),
								0,
								true,
								m_allowSelectionChange));
				}
				else
				{
					// depending on whether or not default selections are being
					// made, we get different nodes
					if (m_defaultSelections)
						addChild(getRoot(),
							new RootCheckTreeNode(
								mach,
								"SERVER_NO_DS",
								mach.getDisplayName(), 
								0,
								true, 
								m_allowSelectionChange));
					else
						addChild(getRoot(),
							new RootCheckTreeNode(
								mach,
								"SERVER_NO_DS_NO_DEFAULT",
								mach.getDisplayName(), 
								0,
								true, 
								m_allowSelectionChange));
				}
			}

			mach.setAddedToTree(true);
			
			HostAddress[] hostAddresses = mach.getHostAddresses();

			for (int i = 0; i < hostAddresses.length; i++)
			{
				// Addresses are keyed by IP. A later HostAddress with the same IP replaces the
				// earlier one.
				m_addedAddresses.put(hostAddresses[i].getIPAddress(),
					hostAddresses[i]);
			}
		}
		else
		{
			addChild(getRoot(), new RootCheckTreeNode(
				mach, "SERVER_DS", "Multiple Selections",
				0, true, m_allowSelectionChange));
		}

		return true;
	}

	/**
	 * Same bookkeeping as addServer, but the caller builds the node. node.getServer() must not be
	 * null. Here the node is added before the server is recorded.
	 */
	public boolean addNode(RootCheckTreeNode node)
	{
		boolean returnValue = false;

		Server mach = node.getServer();

		if (!serverExistsInTree(mach))
		{
			addChild(getRoot(), node);

			m_machines.add(mach);

			mach.setAddedToTree(true);

			HostAddress[] hostAddresses = mach.getHostAddresses();

			for (int i = 0; i < hostAddresses.length; i++)
			{
				m_addedAddresses.put(hostAddresses[i].getIPAddress(),
					hostAddresses[i]);
			}

			return true;
		}

		return returnValue;
	}

	/**
	 * Chooses the node kind exactly as addServer does, but it neither adds the node nor records
	 * the server. A null server throws NullPointerException.
	 */
	public RootCheckTreeNode createServerNode(Server mach)
	{
		RootCheckTreeNode node = null;

		// special case: selected server is a workstation
		if (!mach.isServer() && !ZFSInstallWizard.allowWorkstation())
		{
			// depending on whether or not default selections are being made, we
			// get different nodes
			if (m_defaultSelections)
				node = new RootCheckTreeNode(
					mach, 
					"WORKSTATION",
					mach.getDisplayName(), 
					0, 
					true,
					m_allowSelectionChange);
			else
				node = new RootCheckTreeNode(
					mach, 
					"WORKSTATION_NO_DEFAULT",
					mach.getDisplayName(), 
					0, 
					true, 
					m_allowSelectionChange);
		}
		else
		{
			if (mach.hasDS())
			{
				// depending on whether or not default selections are being
				// made, we
				// get different nodes
				if (m_defaultSelections)
					node = new RootCheckTreeNode(mach,
						"SERVER_DS",
						mach.getDisplayName(),
						0, true,
						m_allowSelectionChange);
				else
					node = new RootCheckTreeNode(mach,
						"SERVER_DS_NO_DEFAULT",
						mach.getDisplayName(),
						0, true,
						m_allowSelectionChange);
			}
			else
			{
				// depending on whether or not default selections are being
				// made, we get different nodes
				if (m_defaultSelections)
					node = new RootCheckTreeNode(
						mach, 
						"SERVER_NO_DS",
						mach.getDisplayName(), 
						0,
						true, 
						m_allowSelectionChange);
				else
					node = new RootCheckTreeNode(
						mach, 
						"SERVER_NO_DS_NO_DEFAULT",
						mach.getDisplayName(), 
						0, 
						true, 
						m_allowSelectionChange);
			}
		}

		return node;

	}

	/**
	 * This method compares a server with those in the tree by examining the IP
	 * addresses known for the server and what has been added the tree.
	 * 
	 * @param mach
	 * 
	 * @return true if the server is already added to the tree, false if not
	 */
	private boolean serverExistsInTree(Server mach)
	{
		// A server with no host addresses never counts as present, so it can be added any number
		// of times.
		HostAddress[] hostAddresses = mach.getHostAddresses();

		for (int i = 0; i < hostAddresses.length; i++)
		{
			if (m_addedAddresses.containsKey(hostAddresses[i].getIPAddress()))
				return true;
		}

		return false;
	}
}
