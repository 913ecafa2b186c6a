package com.novell.application.installwizard.ui;

import com.novell.application.installwizard.HostAddress;
import com.novell.application.installwizard.Server;
import com.novell.application.servman.services.nativemodule.Services;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Represents a server node that is not bound to the domain tree.
 *
 */
public class DomainFreeNode extends DefaultMutableTreeNode implements Comparable
{
	protected static final String NO_NAME = "";
	/**
	 * True when the system property is set to any value at all. Only the property's presence is
	 * tested.
	 */
	protected static boolean dsCheckImmediate =
		(null != System.getProperty("AddServerDialog.DS_CHECK_IMMEDIATE"));

	protected String computerName;
	protected String ipAddress;
	protected int objectTypeFlag;
	protected boolean dsCheckComplete;

	public DomainFreeNode()
	{
		super();
		computerName = null;
		// A node built with no arguments counts as already checked, so compareTo never converts
		// its flag.
		dsCheckComplete = true;
		objectTypeFlag = -1;
	}

	/**
	 * Creates a non-tree node based on a computer name.
	 *
	 * @param computerName The computer name for the server.
	 * @param ipAddress The address to user to connect to the server.
	 * @param objectTypeFlag The operating system flag value for the server.
	 */
	public DomainFreeNode(String computerName, String ipAddress, int objectTypeFlag)
	{
		// dsCheckComplete stays false here, so compareTo treats this node as unchecked until
		// testForNDS runs.
		super();
		this.computerName = computerName;
		this.ipAddress = ipAddress;
		this.objectTypeFlag = objectTypeFlag;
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
	 * Returns the computer name for this server or a blank String if the computer name
	 * is not available for this server.
	 *
	 * @return The computer name for this server.
	 */
	public String getName()
	{
		// Never returns null, so name comparisons and registry lookups can always use it.
		return (null == computerName) ? NO_NAME : computerName;
	}

	/**
	 * Returns the operating system flag from com.novell.application.installwizard.Server.
	 *
	 * @return The operating system flag value for the server.
	 */
	public int getObjectTypeFlag()
	{
		return objectTypeFlag;
	}

 	/**
 	 * Returns the address used to connect to this server.
 	 */
	public String getConnectionName()
	{
		return ipAddress;
	}

	/**
	 * Always a leaf, so a tree shows it with no expand handle.
	 */
	public boolean isLeaf()
	{
		return true;
	}

	public boolean getAllowsChildren()
	{
		return !isLeaf();
	}

	/**
	 * Returns the computer name.
	 *
	 * @return The computer name.
	 */
	public String toString()
	{
		// Can return null when the node has no computer name. Use getName where a non-null value
		// is needed.
		return computerName;
	}

	/**
	 * Gets the type of object from this server.
	 */
	protected void getObjectType()
	{
		objectTypeFlag = Server.getWindowsType(computerName);
	}

	/**
	 * Checks to see if this is NDS enabled and updates the object type if it is.
	 * @param objectType The object type for a machine without considering NDS.
	 */
	protected int testForNDS(int objectType)
	{
		// Any non-null DisplayName under the NDS Server0 key counts as NDS being present. The
		// check is marked complete even when the key is absent.
		if (null != Services.GetRegistryValue(computerName,
			"SYSTEM\\CurrentControlSet\\Services\\NDS Server0", "DisplayName"))
		{
			objectType = AddServerDialog.convertToNDS(objectType);
		}
		dsCheckComplete = true;
		return objectType;
	}

	/**
	 * Compares two nodes, primarily based on the object type flag, then
	 * on the computer name.
	 *
	 * @param object The DomainFreeNode instance to compare.
	 */
	public int compareTo(Object object)
	{
		if (!(object instanceof DomainFreeNode))
		{
			throw new IllegalArgumentException(
				"DomainFreeNode.compareTo(" + object + ")");
		}
		DomainFreeNode domainFreeNode = (DomainFreeNode) object;
		int thisObjectTypeFlag = objectTypeFlag;
		int diff;
		// Only the unchecked-versus-checked case is adjusted. The reverse pairing compares the raw
		// flags.
		if (!dsCheckComplete && domainFreeNode.dsCheckComplete)
		{
			// Compare an unchecked node as its NDS variant against a checked one.
			thisObjectTypeFlag = AddServerDialog.convertToNDS(objectTypeFlag);
		}
		diff = thisObjectTypeFlag - domainFreeNode.objectTypeFlag;
		if (0 == diff)
		{
			// Equal flags fall back to comparing names. The static type of the argument selects the
			// compareTo(DomainFreeNode) overload, so this is not a recursive call.
			return compareTo(domainFreeNode);
		}
		// Reduces the difference to its sign: a difference of 7 gives 1, and -3 gives -1.
		return diff / (Math.abs(diff));
	}

	/**
	 * Compares two nodes by computer name, ignoring case.
	 *
	 * @param domainTreeNode The DomainFreeNode instance to compare.
	 */
	public int compareTo(DomainFreeNode domainTreeNode)
	{
		int diff = (this.getName()).compareToIgnoreCase(domainTreeNode.getName());
		return diff;
	}

	/**
	 * Compares two nodes using compareTo.
	 *
	 * @param object The DomainFreeNode instance to compare.
	 */
	public boolean equals(Object object)
	{
		if (object instanceof DomainFreeNode)
		{
			// Two nodes are equal when compareTo returns 0: the same flag and the same name,
			// ignoring case.
			return (0 == compareTo(object));
		}
		return false;
	}

	/**
	 * Returns a server object based on the information in a node.
	 *
	 * @param domainFreeNode The non-tree node.
	 *
	 * @return A server object based on the information in a node.
	 */
	public static Server createServer(DomainFreeNode domainFreeNode)
	{
		String nodeName = domainFreeNode.toString();
		Vector ipAddresses = new Vector();
		Object microsoftAddresses = null;

		try
		{
			// Resolves the connection name, then re-resolves each literal address. A failed lookup
			// is printed and skipped, and the Server is still built, possibly with no host
			// addresses.
			InetAddress[] addressList = InetAddress.getAllByName(domainFreeNode.getConnectionName());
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

		Server server = new Server(domainFreeNode.toString());
		server.setOSType(domainFreeNode.getObjectTypeFlag());
		server.setShortName(nodeName);
		for (int index = 0; index < ipAddresses.size(); index++)
		{
			InetAddress address = (InetAddress) ipAddresses.get(index);
			HostAddress hostAddress = new HostAddress(address.getHostAddress(),
				AddServerDialog.getCanonicalHostName(address));
			server.addHostAddress(hostAddress);
		}

		server.setConnectionName(domainFreeNode.getConnectionName());

		// The DisplayName holds "label=value" parts joined by dots. After a trailing dot is
		// dropped, every value but the last forms the DN, and the last is the tree. For example,
		// "A=x.B=y.C=z." gives DN "x.y" and tree "z". With no "=", both stay empty.
		String treeString = Services.GetRegistryValue(domainFreeNode.getName(),
			"SYSTEM\\CurrentControlSet\\Services\\NDS Server0", "DisplayName");
		// This code will parse this string out into the DN and tree
		if (treeString != null)
		{
			if (treeString.endsWith("."))
			{
				treeString = treeString.substring(0, (treeString.length() - 1));
			}

			String tree = "";
			String dn = "";
			int index = treeString.indexOf("=");
			while (index != -1)
			{
				treeString = treeString.substring(index + 1);
				index = treeString.indexOf(".");
				if (index == -1)
					tree = treeString;
				else
					dn = dn + "." + treeString.substring(0, index);
				index = treeString.indexOf("=");
			}

			if (dn.startsWith("."))
				dn = dn.substring(1);
			server.setDN(dn);
			server.setTreeName(tree);
		}

		return server;
	}

}
