package com.novell.application.installwizard.ui;

import com.novell.application.installwizard.HostAddress;
import com.novell.application.installwizard.Server;
import com.novell.application.servman.services.nativemodule.NetworkDomain;
import com.novell.application.servman.services.nativemodule.Services;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Represents a domain name or server in a tree.
 *
 */
public class DomainTreeNode extends DefaultMutableTreeNode
{
	/**
	 * Root and domain flags are set only for non-leaf nodes. Computer nodes hold operating system
	 * flags, with -1 for an error.
	 */
	public static final int IS_ROOT = 1;
	public static final int IS_DOMAIN = 2;
	public static final int IS_SERVER_ERROR = -1;

	protected String domain;
	protected String computerName;
	protected boolean populated;
	protected boolean authenticated = false;
	protected int objectTypeFlag;
	protected boolean callingNative = false;
	protected DomainTreeNode parentNode;

	/**
	 * Creates a new DomainTreeNode. If both the domain and computerName are null
	 * it is assumed to be the "Microsoft Windows Network" or root node. If
	 * computerName is null and domain is not, it is assumed to be a domain node.
	 *
	 * @param domain The domain name.
	 * @param computerName The computer name.
	 */
	public DomainTreeNode(final String domain, final String computerName)
	{
		super();
		this.domain = domain;
		this.computerName = computerName;

		// A node with a computer name keeps flag 0 until populateTree or a type query sets it. The
		// isLeaf check therefore treats it as a leaf.
		if (domain == null && this.computerName == null)
		{
			objectTypeFlag = IS_ROOT;
		}
		else if (domain != null && this.computerName == null)
		{
			objectTypeFlag = IS_DOMAIN;
		}
	}
	/**
	 * Returns true if the specified data for this node has been gathered.
	 *
	 * @return Returns true if the specified data for this node has been gathered.
	 */
	public boolean calledNative()
	{
		// True once the type has been queried natively or set through reSetObjectTypeFlag.
		return callingNative;
	}
	/**
	 * Returns the domain name for this server or null if a domain name is not
	 * available for this server.
	 *
	 * @return The domain name for this server.
	 */
	public String getDomain()
	{
		return domain;
	}

	/**
	 * Returns the computer name for this server or null if a computer name is not
	 * available for this server.
	 *
	 * @return The computer name for this server.
	 */
	public String getComputerName()
	{
		return computerName;
	}

	/**
	 * Gets the parent node.
	 * @return The parent node.
	 */
	public DomainTreeNode getParentNode()
	{
		return parentNode;
	}

	/**
	 * Returns the operating system type.
	 *
	 * @return The operating system type.
	 */
	public int getObjectTypeFlag()
	{
		return getObjectTypeFlag(false);
	}

	/**
	 * Queries the operating system type again for a leaf node.
	 *
	 * @return The operating system type.
	 */
	public int reGetObjectTypeFlag()
	{
		// Queries again even when a type is already cached. Root and domain nodes are left
		// unchanged.
		if (isLeaf())
		{
			getObjectType();
			callingNative = true;
		}
		return objectTypeFlag;
	}
	/**
	 * Sets an authenticated operating system type for the computer.
	 *
	 * @param authTest The operating system type.
	 */
	public void reSetObjectTypeFlag(int authTest)
	{
		if (isLeaf())
		{
			// Sets the authenticated flag, which the renderer reads to pick between the unknown
			// and error icons.
			authenticated = true;
			objectTypeFlag = authTest;
			callingNative = true;
		}
	}

	/**
	 * Returns the operating system type.
	 *
	 * @param useCacheOnly Set to true to just use cached objec type. Set to
	 * false to force a check.
	 *
	 * @return The operating system type.
	 */
	public int getObjectTypeFlag(boolean useCacheOnly)
	{
		// At most one native query per node unless reGetObjectTypeFlag forces another. Passing
		// true never queries.
		if (!useCacheOnly && isLeaf() && !callingNative)
		{
			getObjectType();
			callingNative = true;
		}
		return objectTypeFlag;
	}

	/**
	 * Returns whether or not this is a leaf node.
	 *
	 * @return Returns whether or not this is a leaf node.
	 */
	public boolean isLeaf()
	{
		// Any flag other than root or domain counts as a leaf, including 0 and -1.
		return (objectTypeFlag != IS_ROOT && objectTypeFlag != IS_DOMAIN);
	}

	/**
	 * Returns whether or not this is a domain.
	 *
	 * @return Returns whether or not this is a domain.
	 */
	public boolean isDomain()
	{
		return objectTypeFlag == IS_DOMAIN;
	}

	/**
	 * Returns whether or not the object is a Windows NT server.
	 * @return Returns whether or not the object is a Windows NT server.
	 */
	public boolean isWinNTServer()
	{
		// Queries the type first if it is not yet known. 10 is the flag populateTree assigns for
		// native type 1.
		if (!callingNative)
		{
			getObjectType();
			callingNative = true;
		}
        return (objectTypeFlag == 10);
	}
	/**
	 * Returns whether or not the object is a Windows 2000 server.
	 * @return Returns whether or not the object is a Windows 2000 server.
	 */
	public boolean isWin2000Server()
	{
		if (!callingNative)
		{
			getObjectType();
			callingNative = true;
		}
        return (objectTypeFlag == 7);
	}

	/**
	 * Returns whether or not the object is a Windows NT workstation.
	 * @return Returns whether or not the object is a Windows NT workstation.
	 */
	public boolean isWinNTWorkstation()
	{
		if (!callingNative)
		{
			getObjectType();
			callingNative = true;
		}
        return (objectTypeFlag == 11);
	}
	/**
	 * Returns whether or not the object is a Windows 2000 workstation.
	 * @return Returns whether or not the object is a Windows 2000 workstation.
	 */
	public boolean isWin2000Workstation()
	{
		if (!callingNative)
		{
			getObjectType();
			callingNative = true;
		}
        return (objectTypeFlag == 8);
	}

	public boolean getAllowsChildren()
	{
		return !isLeaf();
	}

	public String toString()
	{
		if (domain == null && computerName == null)
		{
			return Res.getString("MICROSOFT_WINDOWS_NETWORK");
		}
		if (computerName == null)
		{
			return domain;
		}
		// Drops the first two characters, the leading backslashes, only when the name is longer
		// than two characters.
		return (computerName.length() > 2)
			? computerName.substring(2)   // Remove the backslashes
			: computerName;
	}

	/**
	 * Returns this node's children.
	 * @return Returns this node's children.
	 */
	public Vector childrenVector()
	{
		// Returns the live Vector, not a copy, or null before any child has been inserted.
		return children;
	}

	public boolean populateTree()
	{
		boolean bResult = false;

		// Runs only once. populated is set even when the native call returned null, so a failed
		// lookup is not retried.
		if (!populated)
		{
			NetworkDomain domains[] = null;

			if (objectTypeFlag == IS_ROOT)
			{
				domains = Services.GetMicrosoftWindowsNetWork();
			}
			else if (objectTypeFlag == IS_DOMAIN)
			{
				domains = Services.WalkDomain(domain);
			}
			if (domains != null)
			{
				int size = domains.length;
				DomainTreeNode branchNode = null;
				for (int i = 0; i < size; i++)
				{
					if (objectTypeFlag == IS_ROOT)
					{
						branchNode =
							new DomainTreeNode(domains[i].getName(), null);
						branchNode.objectTypeFlag = DomainTreeNode.IS_DOMAIN;
					}
					else if (objectTypeFlag == IS_DOMAIN)
					{
						branchNode =
							new DomainTreeNode(domain, domains[i].getName());
						// Map the native type to the operating system flag.
						int type = domains[i].getType();
						// A native type not listed here leaves the flag at 0: still a leaf, but
						// with no known type.
						if (type == 0)
							branchNode.objectTypeFlag = IS_SERVER_ERROR;
						else if (type == 1)
							branchNode.objectTypeFlag = 10;
						else if (type == 2)
							branchNode.objectTypeFlag = 7;
						else if (type == 6)
							branchNode.objectTypeFlag = 13;
						else if (type == 3)
							branchNode.objectTypeFlag = 11;
						else if (type == 4)
							branchNode.objectTypeFlag = 8;
						else if (type == 7)
							branchNode.objectTypeFlag = 14;
						else if (type == 5)
							branchNode.objectTypeFlag = 15;
					}
					if (branchNode != null) branchNode.parentNode = this;
					// Children are inserted in the order the native call returns them, not sorted
					// by getInsertIndex.
					insert(branchNode, i);
					bResult = true;
				}
			}
			populated = true;
		}
		return bResult;
	}

	/**
	 * Gets the insert index.
	 *
	 * @param newNode The node to insert.
	 */
	public int getInsertIndex(MutableTreeNode newNode)
	{
		// Domains come first and computers after, each group sorted by lowercase name. For
		// children [DomA, DomC, srv1, srv3], a new leaf "srv2" gets index 3 and a new domain
		// "DomB" gets index 1.
		int childIndex = 0;
		if (children == null || children.size() <= 0)
		{
			return childIndex;
		}
		if (newNode.isLeaf())
		{
			// Get into nodes
			for (childIndex = 0; childIndex < children.size(); childIndex++)
			{
				TreeNode node = getChildAt(childIndex);
				// Domains are passed over. The new leaf goes before the first leaf whose name is
				// not smaller, or at the end.
				if (node.isLeaf())
				{
					// we have a candidate
					if (newNode.toString().toLowerCase().compareTo(
						node.toString().toLowerCase())
						<= 0)
						break;
				}
			}
		}
		else
		{
			// Get the into the Domain nodes
			for (childIndex = 0; childIndex < children.size(); childIndex++)
			{
				TreeNode node = getChildAt(childIndex);
				// The first leaf ends the domain group, so a new domain never goes after a
				// computer.
				if (node.isLeaf())
					break;
				// we have a candidate
				if (newNode.toString().toLowerCase().compareTo(
					node.toString().toLowerCase())
					<= 0)
					break;
			}
		}
		return childIndex;
	}

	private void getObjectType()
	{
		objectTypeFlag = Server.getWindowsType(computerName);
	}

	public static Server createServer(DomainTreeNode domainTreeNode)
	{
		String nodeName = domainTreeNode.toString();
		Vector connectionNames = new Vector();
		Vector ipAddresses = new Vector();
		Object microsoftAddresses = null;

		try
		{
			// Resolves the display name with the backslashes removed. The Server's connection name
			// is that same name.
			InetAddress[] addressList = InetAddress.getAllByName(nodeName);
			for (int index = 0; index < addressList.length; index++)
			{
				String hostName = addressList[index].getHostAddress();
				try
				{
					InetAddress[] netAddresses = InetAddress.getAllByName(hostName);
					for (int subIndex = 0; subIndex < netAddresses.length; subIndex++)
					{
						ipAddresses.add(netAddresses[subIndex]);
					}
				}
				catch (UnknownHostException ue)
				{
					System.out.println(ue.getMessage());
				}
			}
		}
		catch (UnknownHostException ue)
		{
			System.out.println(ue.getMessage());
		}

		Server server = new Server(domainTreeNode.toString());
		// This may trigger a native type query if the type was not yet known.
		server.setOSType(domainTreeNode.getObjectTypeFlag());
		server.setShortName(nodeName);
		for (int index = 0; index < ipAddresses.size(); index++)
		{
			InetAddress address = (InetAddress) ipAddresses.get(index);
			HostAddress hostAddress = new HostAddress(address.getHostAddress(),
				AddServerDialog.getCanonicalHostName(address));
			server.addHostAddress(hostAddress);
		}
		server.setConnectionName(nodeName);
		server.lookForDS();
		return server;
	}

	public boolean triedAuthentication()
	{
		return authenticated;
	}
}
