package com.novell.application.installwizard.ui;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.HostAddress;
import com.novell.application.installwizard.Server;
import com.novell.application.zenworks.services.dsobject.DSObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An object that represents a single server node of a directory.
 *
 *@see NDSTreeNode
 */
public class NDSFreeNode extends DefaultMutableTreeNode implements Comparable {
	public NDSFreeNode() {
		treeName = null;
		parentName = null;
		name = null;
		objectEntry = null;
		// -1 is also what getServerOSType returns for an unrecognised version.
		objectTypeFlag = -1;
	}

	public NDSFreeNode(String treeName, String container, String object, String version) {
		this.treeName = treeName;
		this.name = object;
		this.parentName = container;
		objectTypeFlag = getServerOSType(version);
	}
	
	public String getHostName() {
		return hostName;
	}

	public void setHostName(String host) {
		hostName = host;
	}
	
	/**
	 * Return the tree name.
	 *
	 * @return The tree name
	 */
	public String getTreeName() {
		return treeName;
	}

	/**
	 * Return the container name.
	 *
	 * @return The container name.
	 */
	public String getContainerName() {
		return parentName;
	}

	/**
	 * Return the leaf node's name.
	 *
	 * @return The leaf's name
	 */
	public String getName() {
		return name;
	}

	public String[] getIPAddress() {
		// Read once from the directory and cached. Later calls return the same array.
		if (null == ipAddress)
			readIPAddress(getObjectEntry());
		return ipAddress;
	}

	public int getObjectTypeFlag() {
		return objectTypeFlag;
	}

	/**
	 * Returns false because this node is never the root.
	 *
	 * @return false
	 */
	public boolean isRoot() {
		return false;
	}

	/**
	 * Returns true because this is a leaf node.
	 *
	 * @return true
	 */
	public boolean isLeaf() {
		return true;
	}

	public boolean getAllowsChildren() {
		return !isLeaf();
	}

	/**
	 * @return The leaf's name
	 * @see #getName()
	 */
	public String toString() {
		return name;
	}

	/**
	 * Return the object's full name in the form
	 * <code>tree/name.container</code>.
	 *
	 * @return The object's full name
	 */
	public String getFullName() {
		// Example: tree "T", container "O", name "S" gives "T/S.O". With no tree it gives "S.O".
		return (treeName == null ? "" : treeName+"/") + getFullNameWithoutTree();
	}

	/**
	 * Get the object's full name without the tree name, in the form
	 * <code>name.container</code>.
	 *
	 * @return The object's full name w/o the tree name.
	 * @see #getFullName()
	 */
	public String getFullNameWithoutTree() {
		if (parentName != null && name != null) {
			return name + "." + parentName;
		} else if (parentName != null) {
			return parentName;
		} else if (name != null) {
			return name;
		}
		return "";
	}

	public void reSetObjectTypeFlag(int iObjectTypeFlag) {
		if (isLeaf()) {
			this.objectTypeFlag = iObjectTypeFlag;
		}
	}

	public int getServerOSType(String serverVersion) {
		// serverVersion must not be null. Order matters: "5.00.09" also contains "5.0", so it must
		// be tested before the last branch. "5.00.09" gives 3, "5.00" gives 2, "4.11" gives 1.
		int iObjectType = -1;

		if (serverVersion.indexOf("4.") != -1)
			iObjectType = 1;
		else if (serverVersion.indexOf("5.6") != -1)
			iObjectType = 4;
		else if (serverVersion.indexOf("5.7") != -1)
			iObjectType = 6;
		else if (serverVersion.indexOf("5.1") != -1 || serverVersion.indexOf("5.00.09") != -1 || serverVersion.indexOf("5.00i") != -1 || serverVersion.indexOf("5.00.1") != -1 || serverVersion.indexOf("5.00j") != -1)
			iObjectType = 3;
		else if (serverVersion.indexOf("5.0") != -1)
			iObjectType = 2;

		return iObjectType;

	}	

	/**
	 * Ordering and equality use the full name only. Comparing with a different type throws.
	 */
	public int compareTo(Object a) {
		if (a instanceof NDSFreeNode)
			return getFullName().compareTo(((NDSFreeNode)a).getFullName());
		throw new IllegalArgumentException("NDSFreeNode.compareTo(" + a + ")");
	}

	public boolean equals(Object a)	{
		return (a instanceof NDSFreeNode) ? (0 == compareTo(a)) : false;
	}

	public static Server createServer(NDSFreeNode node) {
		String fqdn = node.getFullNameWithoutTree();
		Server server = new Server(fqdn);
		server.setDN(fqdn);
		server.setTreeName(node.getTreeName());
		server.setOSType(node.getObjectTypeFlag());
		Vector hostAddresses = new Vector();

		String addressList[] = node.getIPAddress();

		System.out.println("Found " + addressList.length + " addresses for " + fqdn);
		    
		for (int i = 0; i < addressList.length; i++)
		{
			System.out.println("  " + addressList[i]);
			try
			{
				InetAddress iapArray[] = InetAddress.getAllByName(addressList[i]);
				for (int j = 0; j < iapArray.length; j++)
				{
					hostAddresses.add(iapArray[j]);
				}
			}
			catch (UnknownHostException uhe)
			{
				System.out.println(uhe.getMessage());
			}
		}
		if (hostAddresses.size() > 0)
		{
			for (int i = 0; i < hostAddresses.size(); i++)
			{
				// Get name/address pair(s)
				InetAddress ia = (InetAddress)hostAddresses.elementAt(i);
				// Create object to hold name/address pair
				HostAddress hostAddr = new HostAddress();
				hostAddr.setIPAddress(ia.getHostAddress());
				String dnsName = ia.getHostName();
				// A host name without a dot is replaced by the IP address as the DNS name.
				if (dnsName.indexOf('.') == -1)
				{
					hostAddr.setDNSName(hostAddr.getIPAddress());
				}
				else
				{
					hostAddr.setDNSName(dnsName);
				}
				System.out.println("  Adding address " + hostAddr.getIPAddress());
				server.addHostAddress(hostAddr);
			}
		}
		if (server.isNetWare())
		{
			// The short name is the first part of the distinguished name
			int itemp = fqdn.indexOf('.');
			if (itemp != -1)
			{
				server.setShortName(fqdn.substring(0, itemp));
				server.setConnectionName(fqdn.substring(0, itemp));
			}
			else
			{
				server.setConnectionName(fqdn);
			}
			if (server.isCluster())
			{
				// Initialize the cluster and volume information now while
				// the NDS object entry is at hand.
				server.initializeClusterInfo(node.getObjectEntry());
			}
		}
		else if (server.isNT())
		{
			// hostName must be set before this point. An IP address is swapped for the display
			// name, and the result is cut at the first dot.
			String shortName = node.hostName;
			if (com.novell.application.installwizard.util.isIPAddress(shortName))
				shortName = server.getDisplayName();
			int itemp = shortName.indexOf('.');
			if (itemp != -1)
				shortName = shortName.substring(0,itemp);
			server.setShortName(shortName);
			server.setConnectionName(node.hostName);
		}

		return server;
	}

	/**
	 * Read the IP Address info from the NetWare object
	 * @param obj ObjectEntry of a NetWare Server
	 */
	protected void readIPAddress(ObjectEntry obj) {
		DSObject dsObject = new DSObject(obj);
		ipAddress = dsObject.getIPAddressStrings("Network Address");
	}

	protected ObjectEntry getObjectEntry() {
		if (null != objectEntry)
			return objectEntry;
		// Resolved once through the shared namespace, then cached.
		return objectEntry = getObjectEntryFromNamespace(NDSTreeNode.getNdsNamespace());
	}

	public ObjectEntry getObjectEntryFromNamespace(AdminNamespace namespace) {
		if (!isLeaf())
			return null;
		try {
			// Resolves in steps: tree, then container, then object name, each relative to the
			// last. A lookup error is printed and gives null.
			ObjectEntry tmpContainer = namespace.getObjectEntry(null, treeName);
			if (null == tmpContainer)
				return null;
			if (null != parentName)
				tmpContainer = namespace.getObjectEntry(tmpContainer, parentName);
			if (null != name)
				tmpContainer = namespace.getObjectEntry(tmpContainer, name);
			return tmpContainer;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	protected String treeName;
	protected String parentName;
	protected String name;
	protected String[] ipAddress;
	protected String hostName;
	protected int objectTypeFlag;
	protected ObjectEntry objectEntry;
}
