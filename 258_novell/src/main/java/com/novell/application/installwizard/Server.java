package com.novell.application.installwizard;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.application.installwizard.nwfileutil.CommonNWFSUtil;
import com.novell.application.installwizard.ui.DialogLauncher;
import com.novell.application.installwizard.upgrade.UpgradeObject;
import com.novell.application.servman.services.file.NFileCopy;
import com.novell.application.servman.services.file.NFileCopyException;
import com.novell.application.servman.services.nativemodule.MappedDrive;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdom.Element;

/**
 * This class represents a server in the ZEN Installation Wizard.
 * It is used to discover the information about a server for the installation,
 * as well as the additional components of the server that need to
 * be installed.  The server also contains additional information
 * that does not necessarily belong in the UI components.
 * <p>
 * Any information aside from UI components that needs to be kept
 * around for the life of the Server needs to be a part of the
 * server's XML element.
 */
public class Server
{
	// Public constants for the operating system type
	public static final int UNKNOWN = -1;
	public static final int NT_LOCAL_MACHINE = 16;

	public static final int NETWARE_START = 0;
	public static final int NETWARE_SERVER = 0;
	public static final int NETWARE_4_X_SERVER = 1;
	public static final int NETWARE_5_0_SERVER = 2;
	public static final int NETWARE_5_1_SERVER = 3;
	public static final int NETWARE_6_SERVER = 4;
	public static final int NETWARE_CLUSTER_SERVER = 5;
	public static final int NETWARE_6_1_SERVER = 6;
	public static final int NETWARE_END = 6;

	public static final int WINDOWS_START = 7;
	public static final int NDS_WINDOWS_2000_SERVER = 7;
	public static final int WINDOWS_2000_SERVER = 7;
	public static final int WINDOWS_2000_WS = 8;
	public static final int NDS_WINDOWS_NT_SERVER = 10;
	public static final int WINDOWS_NT_SERVER = 10;
	public static final int WINDOWS_NT_WS = 11;
	public static final int NDS_WINDOWS_WS = 11;
	public static final int WINDOWS_XP_SERVER = 13;
	public static final int WINDOWS_XP_WS = 14;
	public static final int WINDOWS_WS_OTHER = 15;
	public static final int WINDOWS_SERVER_OTHER = 16;
	public static final int WINDOWS_END = 16;

	public static final int UNIX_SERVER = 1000;

	public static final int MAPPED_DRIVE = 100;
	
	public static final int MAX_TYPE = 16;

	public static final String SHARE_NAME = "ZEN$";

	// Static pointer to the tree currently being installed, or null if no object
	// is currently being installed
	protected static String m_objectTree;

	
	/**
	 * Sets the tree currently being installed.  belongsToTree() compares
	 * the server's tree against it.
	 */
	public static void setObjectTree(String tree)
	{
		m_objectTree = tree;
	}

	// Static pointer to the local machine
	protected static Server localServer;

	// Static flags for prompts that need to be answered for all
	private static boolean yesToAll = false;
	private static boolean noToAll = false;

	// Variable for whether this object has been added to the ZfS Tree
	private boolean addedToTree = false;

	// List of required trees when adding a tree from a server
	private Hashtable requiredTrees;
	private boolean javaUnloaded = false;

	// The server's node from the XML file
	protected Element m_element;

	// Indication of the server being the user logged in and the local server
	protected Boolean m_bLocalMachine;

	/**
	 * These variables are initialized when getRoots() is called.
	 */

	// Array of all the roots on this server
	protected String[] m_roots = null;

	// Array of the roots that are on this server's machine
	protected String[] m_localRoots = null;

	// ObjectEntry of the resource used for this volume on the server
	protected ObjectEntry m_clusterVolume = null;


	/**
	 * These are variables used for UI operations.  They should not be a part
	 * of this class.  They should be in the UI components.
	 */
	protected String m_volume;
	protected String m_webPath;
	protected String m_webUNCPath;
	protected String m_c1Path;
	protected String m_c1SnapinsVersion;
	protected String m_zwsPath;
	protected String m_dbEnginePath;
	protected String m_zenPath;
	protected String m_defaultVolume;
	protected String m_invServerPath;
	protected String m_invAgentPath;
	protected String m_pdsPath;
	protected String m_pdsVersion;
	protected String m_pdsDBPath;
	protected boolean m_checkForC1 = false;

	// Path options for the installation
	private PathOptions m_pathOptions;


	/**
	 * Hashtable of ComponentOptions objects that are optionally created by
	 * each ComponentOption specific to the component.
	 */
	protected Hashtable m_options;

	// Vector of all object entries required to be upgraded
	private Vector m_migrationObjects = null;

	// Service Pack level of servers
	private int m_spVersion = -1;


	/**
	 * Creates a Server object given an element from the current
	 * installation XML tree.
	 */
	public Server(Element serverNode)
	{
		m_element = serverNode;
	}

	/**
	 * Creates a new server object with the given name.  This is used to
	 * indicate if a user selects a server to add that is not in the tree.
	 */
	public Server(String name)
	{
		m_element = new Element("SERVER");
		Element displayNameElement = new Element("DISPLAY_NAME");
		displayNameElement.setText(name);
		m_element.addContent(displayNameElement);
	}

	/**
	 * Returns an array of those trees that are required when doing an "Add Tree"
	 * from a server object that is selected.  No trees being returned indicates
	 * that nothing needs to be added.
	 */
	public String[] getRequiredTrees()
	{
		if (requiredTrees == null)
			return null;

		String[] treeList = new String[requiredTrees.size()];
		Enumeration keys = requiredTrees.keys();
		for (int i = 0; i < treeList.length && keys.hasMoreElements(); ++i)
			treeList[i] = (String) keys.nextElement();

		return treeList;
	}

	/**
	 * Adds a tree (in upper case) to the list of trees that are
	 * required when doing the ZfS Add Tree operation.
	 */
	public void addRequiredTree(String treeName)
	{
		treeName = treeName.toUpperCase();
		if (requiredTrees == null)
			requiredTrees = new Hashtable();
            
		requiredTrees.put(treeName, treeName);
	}

	/**
	 * Initializes the data for the server.  Currently this normalizes the
	 * host addresses and drops those without a valid IP address.
	 */
	public void initialize()
	{
		m_element.removeChildren("CONSOLEONE_PATH");

		HostAddress[] addresses = getHostAddresses();
		clearHostAddresses();		// Remove them from the XML tree
		for (int i = 0; i < addresses.length; i++)
		{
			String ipAddress = addresses[i].getIPAddress();
			String dnsName = null;
			if (ipAddress != null && util.isIPAddress(ipAddress))
			{
				try
				{
					if (util.isIPAddress(addresses[i].getDNSName()))
					{
						// Make the DNS address point to a good name also
						InetAddress inet = InetAddress.getByName(ipAddress);
						if (inet != null)
						{
							if (inet.getHostName().indexOf('.') == -1)
							{
								addresses[i].setDNSName(ipAddress);
							}
							else
							{
								addresses[i].setDNSName(inet.getHostName());
							}
						}
					}
				}
				catch (UnknownHostException unknown)
				{
				}

				// Add it back to the XML tree
				addHostAddress(addresses[i]);
			}
		}
	}


	/**
	 * Specifies that the server we are talking about is the local machine
	 */
	public void setIsLocalMachine(boolean isLocal)
	{
		m_bLocalMachine = new Boolean(isLocal);
	}

	/**
	 * Determines whether the user logged in is the same machine as the server.
	 * This is not to say that the user logged in is running on the server, it
	 * just means that the primary DNS name of the local machine matches the
	 * one of the server.  Always false on Linux.
	 */
	public boolean isLocalMachine()
	{
		if (ZFSInstallWizard.isLinux())
			return false;

		if (m_bLocalMachine == null)
		{
			HostAddress localAddress = Server.localMachine().getPrimaryHostAddress();
			HostAddress serverAddress = getPrimaryHostAddress();
			if (localAddress != null && serverAddress != null)
			{
				String localDNS = localAddress.getDNSName();
				m_bLocalMachine = new Boolean(localDNS.equalsIgnoreCase(serverAddress.getDNSName()));
			}
			else
			{
				m_bLocalMachine = Boolean.FALSE;
			}
		}

		return m_bLocalMachine.booleanValue();
	}



	/**
	 * Gets the XML element representing this class
	 */
	public Element getElement()
	{
		return m_element;
	}

	/**
	 * Gets the display name of the server.  This is what is displayed in the
	 * user interface.
	 */
	public String getDisplayName()
	{
		return m_element.getChildText("DISPLAY_NAME");
	}

	/**
	 * Gets the Novell Directory Services Distinguished Name of the server.
	 */
	public String getDN()
	{
		return m_element.getChildText("DN");
	}

	/**
	 * Returns the NDS tree name that the server is in
	 */
	public String getTreeName()
	{
		return m_element.getChildText("TREE_NAME");
	}

	/**
	 * Returns the list of network addresses of the server
	 */
	public HostAddress[] getHostAddresses()
	{
		List children = m_element.getChildren("Address");
		Vector addressList = new Vector();
		for (int i = 0; i < children.size(); i++)
		{
			Element addElement = (Element)children.get(i);
			String ipAddress = addElement.getChildText("IP_ADDRESS");
			String dnsName = addElement.getChildText("DNS_NAME");
			if (ipAddress != null)
				addressList.add(new HostAddress(ipAddress, (dnsName != null) ? dnsName : ipAddress));
		}

		HostAddress hostAddresses[] = new HostAddress[addressList.size()];
		addressList.copyInto( hostAddresses );
		return hostAddresses;
	}

	/**
	 * Adds a host address to the list
	 */
	public void addHostAddress(HostAddress address)
	{
		Element addElement = new Element("Address");
		InstallConstants.setXMLValue(addElement, "IP_ADDRESS", address.getIPAddress());
		InstallConstants.setXMLValue(addElement, "DNS_NAME", address.getDNSName());
		m_element.addContent(addElement);
	}

	/**
	 * Removes all host addresses from the tree.  This is used to clear out
	 * the tree so that the getHostAddresses() will still work even after
	 * entries are added using addHostAddress().
	 */
	private void clearHostAddresses()
	{
		m_element.removeChildren("Address");
	}


	/**
	 * Sets the primary host address for the server.  The primary host address is used
	 * to access the server unless it is null.  If it is null, then the first one is
	 * used.  In order to always use the first one, you simply set the primary host
	 * address the same as the first one.
	 */
	public void setPrimaryHostAddress(HostAddress address)
	{
		Element addElement = m_element.getChild("PrimaryAddress");
		if (addElement == null)
		{
			addElement = new Element("PrimaryAddress");
			m_element.addContent(addElement);
		}
		InstallConstants.setXMLValue(addElement, "IP_ADDRESS", address.getIPAddress());
		InstallConstants.setXMLValue(addElement, "DNS_NAME", address.getDNSName());
	}

	/**
	 * Retrieves the primary host address that is used to access the server.  If the
	 * primary host address has not been set, then null is returned.
	 */
	public HostAddress getPrimaryHostAddress()
	{
		Element addElement = m_element.getChild("PrimaryAddress");
		if (addElement != null)
		{
			String ipAddress = addElement.getChildText("IP_ADDRESS");
			String dnsName = addElement.getChildText("DNS_NAME");
			if (ipAddress != null)
				return new HostAddress(ipAddress, (dnsName != null) ? dnsName : ipAddress);
		}

		return null;
	}

	/**
	 * Retrieves the IP address of the primary host address. If one has not
	 * been specified, then the first host address is used and returned.  If
	 * the IP address does not exist, null is returned.
	 */
	public String getIPAddress()
	{
		HostAddress address = getPrimaryHostAddress();
		if (address == null)
		{
			HostAddress[] addresses = getHostAddresses();
			if (addresses.length > 0)
				address = addresses[0];
			else
				return null;
		}

		return address.getIPAddress();
	}

	/**
	 * Retrieves the DNS name of the primary host address. If one has not
	 * been specified, then the first host address is used and returned.  If
	 * the DNS name does not exist, null is returned.
	 */
	public String getDNSName()
	{
		HostAddress address = getPrimaryHostAddress();
		if (address == null)
		{
			HostAddress[] addresses = getHostAddresses();
			if (addresses.length > 0)
				address = addresses[0];
			else
				return null;
		}

		return address.getDNSName();
	}


	/**
	 * Gets the Windows network name of the server
	 */
	public String getConnectionName()
	{
		return m_element.getChildText("CONNECTION_NAME");
	}

	/**
	 * Retrieves the OS type of the server
	 */
	public int getOSType()
	{
		try
		{
			return (new Integer(m_element.getChildText("TYPE"))).intValue();
		}
		catch (NumberFormatException e)
		{
			return UNKNOWN;
		}
	}

	/**
	 * Returns the short name of the server.  For NetWare servers, this is
	 * equivalent to the server name.
	 */
	public String getShortName()
	{
		return m_element.getChildText("SHORT_NAME");
	}



	/**
	 * Sets the display name of the server.  This is what is displayed in the
	 * user interface.
	 */
	public void setDisplayName(String name)
	{
		InstallConstants.setXMLValue(m_element, "DISPLAY_NAME", name);
	}

	/**
	 * Sets the Novell Directory Services Distinguished Name of the server.
	 */
	public void setDN(String dn)
	{
		InstallConstants.setXMLValue(m_element, "DN", dn);
	}

	/**
	 * Sets which NDS tree the server is in
	 */
	public void setTreeName(String treeName)
	{
		InstallConstants.setXMLValue(m_element, "TREE_NAME", treeName);
	}

	/**
	 * Sets the Windows connection name of the server
	 */
	public void setConnectionName(String name)
	{
		InstallConstants.setXMLValue(m_element, "CONNECTION_NAME", name);
	}

	/**
	 * Sets the short name of the server
	 */
	public void setShortName(String name)
	{
		InstallConstants.setXMLValue(m_element, "SHORT_NAME", name);
	}

	/**
	 * Sets the OS type of the server
	 */
	public void setOSType(int type)
	{
		InstallConstants.setXMLValue(m_element, "TYPE", new Integer(type));
	}

	/**
	 * Tests if a component will be installed or is currently installed.
	 */
	public boolean willComponentBeInstalled(String componentName)
	{
		boolean retValue = false;
		// See if the component is marked for installation
		Element installElement = m_element.getChild("Components");
		if (installElement != null)
		{
			Element component = installElement.getChild(componentName);
			if (component != null)
			{
				retValue = "Y".equals(component.getAttributeValue("Install"));
				if (!retValue)
					retValue = "Y".equals(component.getAttributeValue("AlreadyInstalled"));
			}
		}
		return retValue;
	}

	/**
	 * Determines whether a specific component of a server is upgradeable or not.
	 * Return value of null indicates upgradeable state has not been determined
	 * yet.
	 */
	public Boolean hasUpgradeableComponent(String componentName)
	{
		Boolean returnValue = null;
		Element installElement = m_element.getChild("Components");
		if (installElement != null)
		{
			Element component = installElement.getChild(componentName);
			if (component != null)
			{
				String value = component.getAttributeValue("Upgradable");
				if (value != null)
					returnValue = ("Y".equals(value)) ? Boolean.TRUE : Boolean.FALSE;
			}
		}
		return returnValue;
	}

	/**
	 * Sets the state of the server's upgradeability.  A null value indicates that
	 * the determination has not yet been made.
	 */
	public void setUpgradeableComponent(String componentName, Boolean isUpgradeable)
	{
		Element installElement = m_element.getChild("Components");
		if (installElement == null)
		{
			installElement = new Element("Components");
			m_element.addContent(installElement);
		}
		Element component = installElement.getChild(componentName);
		if (component == null)
		{
			component = new Element(componentName);
			installElement.addContent(component);
		}

		if (isUpgradeable != null)
			component.setAttribute("Upgradable", (isUpgradeable.booleanValue()) ? "Y" : "N");
		else
			component.removeAttribute("Upgradable");
	}

	/**
	 * Determines whether a specific component on the server is installed or not.
	 * This is only valid after the server and trees have been determined.  Null
	 * is returned if the installation status has not been determined yet.
	 */
	public Boolean isComponentInstalled(String componentName)
	{
		Boolean returnValue = null;
		Element installElement = m_element.getChild("Components");
		if (installElement != null)
		{
			Element component = installElement.getChild(componentName);
			if (component != null)
			{
				String value = component.getAttributeValue("AlreadyInstalled");
				if (value != null)
					returnValue = ("Y".equals(value)) ? Boolean.TRUE : Boolean.FALSE;
			}
		}
		return returnValue;
	}

	/**
	 * Sets the state of the "isInstalled" for the given component.  This should only
	 * be set after retrieving information about the components of the server.
	 */
	public void setComponentInstalled(String componentName, Boolean isInstalled)
	{
		Element installElement = m_element.getChild("Components");
		if (installElement == null)
		{
			installElement = new Element("Components");
			m_element.addContent(installElement);
		}
		Element component = installElement.getChild(componentName);
		if (component == null)
		{
			component = new Element(componentName);
			installElement.addContent(component);
		}

		if (isInstalled != null)
			component.setAttribute("AlreadyInstalled", (isInstalled.booleanValue()) ? "Y" : "N");
		else
			component.removeAttribute("AlreadyInstalled");
	}


	/**
	 * Tests if a component should be installed.
	 */
	public boolean installComponent(String componentName)
	{
		boolean retValue = false;

		// See if the component was marked for installation
		Element installElement = m_element.getChild("Components");
		if (installElement != null)
		{
			Element component = installElement.getChild(componentName);
			if (component != null)
				retValue = "Y".equals(component.getAttributeValue("Install"));
		}
		return retValue;
	}

	/**
	 * Retrieves the list of components that will be installed on this server
	 */
	public String[] componentsToInstall()
	{
		String[] returnValue = null;

		// See if the component was marked for installation
		Element installElement = m_element.getChild("Components");
		if (installElement != null)
		{
			Vector componentList = new Vector();
			List children = installElement.getChildren();
			for (int i = 0; i < children.size(); ++i)
			{
				Element child = (Element) children.get(i);
				if ("Y".equals(child.getAttributeValue("Install")))
				{
					componentList.add(child.getName());
				}
			}

			returnValue = new String[componentList.size()];
			componentList.copyInto(returnValue);
		}

		return returnValue;
	}

	/**
	 * Tests whether the server has any components to install for this server
	 */
	public boolean hasComponentsToInstall()
	{
		boolean hasComponents = false;
		Element installElement = m_element.getChild("Components");
		if (installElement != null)
		{
			Vector componentList = new Vector();
			List children = installElement.getChildren();
			for (int i = 0; i < children.size(); ++i)
			{
				Element child = (Element) children.get(i);
				if ("Y".equals(child.getAttributeValue("Install")))
				{
					return true;
				}
			}
		}
		return hasComponents;
	}

	/**
	 * Stores whether a component will be installed on a server
	 */
	public void setInstallComponent(String componentName, boolean install)
	{
		Element installElement = m_element.getChild("Components");
		if (installElement == null)
		{
			installElement = new Element("Components");
			m_element.addContent(installElement);
		}
		Element component = installElement.getChild(componentName);
		if (component == null)
		{
			component = new Element(componentName);
			installElement.addContent(component);
		}

		component.setAttribute("Install", (install) ? "Y" : "N");
	}

	/**
	 * Stores an error message in regards to a component not being able to
	 * be installed on this server
	 */
	public void setComponentError(String componentName, String errorMessage)
	{
		Element installElement = m_element.getChild("Components");
		if (installElement == null)
		{
			installElement = new Element("Components");
			m_element.addContent(installElement);
		}
		Element component = installElement.getChild(componentName);
		if (component == null)
		{
			component = new Element(componentName);
			installElement.addContent(component);
		}

		InstallConstants.setXMLValue(component, "Error", errorMessage);
	}

	/**
	 * Retrieves whether a component cannot be installed on this server and
	 * the error message associated with it.
	 */
	public String getComponentError(String componentName)
	{
		String retValue = null;

		Element installElement = m_element.getChild("Components");
		if (installElement != null)
		{
			Element component = installElement.getChild(componentName);
			if (component != null)
				retValue = component.getChildText("Error");
		}
		return retValue;
	}



	/**
	 * Returns the display name, which is what this server is referred to
	 * in the user interface
	 */
	public String toString()
	{
		return getDisplayName();
	}


	/**
	 * Tests whether the server is a server OS (NetWare or a Windows server
	 * type), or workstations are allowed.
	 */
	public boolean isServer()
	{
		int ostype = getOSType();
		return ZFSInstallWizard.allowWorkstation()
			|| isNetWare()
			|| ostype == NDS_WINDOWS_2000_SERVER
			|| ostype == NDS_WINDOWS_NT_SERVER
			|| ostype == WINDOWS_XP_SERVER;
	}

	/*
	 * Tests whether the server runs a Windows NT-family OS.
	 */
	public boolean isNT()
	{
		int ostype = getOSType();
		return ostype == NT_LOCAL_MACHINE || (ostype >= NDS_WINDOWS_2000_SERVER && ostype <= WINDOWS_WS_OTHER);
	}

	public boolean isNetWare()
	{
		int ostype = getOSType();
		return (ostype >= NETWARE_START && ostype <= NETWARE_END);
	}

	public boolean isCluster()
	{
		return getOSType() == NETWARE_CLUSTER_SERVER;
	}

	public boolean hasDS()
	{
		// If it has a DN, then we know it's a DS server
		String dn = getDN();
		return (dn != null && dn.length() > 0);
	}



	// Resets the yes/no-to-all answers for unloading Java
	public static void prepareForResponseFile()
	{
		noToAll = false;
		yesToAll = false;
	}

	/**
	 * Creates a String representation of the server as it would be
	 * in a response file.
	 */
	public StringBuffer getResponseFileOutput()
	{
		StringBuffer buf = new StringBuffer(Res.lineSeparator);
		buf.append("[" + getDisplayName() + "]" + Res.lineSeparator);
		HostAddress address = getPrimaryHostAddress();
		buf.append("DNS_NAME=" + address.getDNSName() + Res.lineSeparator);
		buf.append("IP_ADDRESS=" + address.getIPAddress() + Res.lineSeparator);
		HostAddress[] addresses = getHostAddresses();
		if (addresses.length > 1)
		{
			buf.append("Primary_Host=" + address.getDNSName() + Res.lineSeparator);
		}

		buf.append("Connection_Name=" + getConnectionName() + Res.lineSeparator);
		String serverType = "UNKNOWN";
		if (isNT())
			serverType = "NT";
		else if (isNetWare())
			serverType = "NW";
		buf.append("Server_Type=" + serverType + Res.lineSeparator);
		String serverVersion;
		switch (getOSType())
		{
			case NETWARE_SERVER:
				serverVersion = "new";
				break;
			case NETWARE_4_X_SERVER:
				serverVersion = "4.x";
				break;
			case NETWARE_5_0_SERVER:
				serverVersion = "5.0";
				break;
			case NETWARE_5_1_SERVER:
				serverVersion = "5.1";
				break;
			case NETWARE_6_SERVER:
				serverVersion = "6";
				break;
			case NETWARE_CLUSTER_SERVER:
				serverVersion = "NCS";
				break;
			case NETWARE_6_1_SERVER:
				serverVersion = "6.5";
				break;
			case NDS_WINDOWS_2000_SERVER:
				serverVersion = "S2000";
				break;
			case WINDOWS_2000_WS:
				serverVersion = "W2000";
				break;
			case NDS_WINDOWS_NT_SERVER:
				serverVersion = "SNT";
				break;
			case WINDOWS_NT_WS:
				serverVersion = "WNT";
				break;
			case WINDOWS_XP_SERVER:
				serverVersion = "S2003";
				break;
			case WINDOWS_WS_OTHER:
				serverVersion = "WS";
				break;
			case WINDOWS_XP_WS:
				serverVersion = "WXP";
				break;
			default:
				serverVersion = "UNKNOWN";
				break;
		}
		buf.append("Server_Version=" + serverVersion + Res.lineSeparator);
		String nds = (hasDS()) ? "YES" : "NO";
		buf.append("NDS=" + nds + Res.lineSeparator);
		if (hasDS())
		{
			buf.append("Server_DN=" + getDN() + Res.lineSeparator);
			buf.append("Server_Tree=" + getTreeName() + Res.lineSeparator);
		}
		if (getOSType() == NETWARE_CLUSTER_SERVER)
		{
			// Get cluster server list and store it
			String[] list = getClusterList();
			if (list != null)
			{
				buf.append("Cluster_Server_List=");
				for (int i = 0; i < list.length; i++)
				{
					if (i != 0)
						buf.append(',');
					buf.append(list[i]);
				}
				buf.append(Res.lineSeparator);
			}
		}

		String zws = getZWSPath();
		if (zws != null)
		{
			buf.append("ZWS_Exists=Y" + Res.lineSeparator);
			buf.append("ZWS_Path=" + zws + Res.lineSeparator);
			buf.append("ZWS_UNCPath=" + toUNCPath(zws) + Res.lineSeparator);
		}
		else
			buf.append("ZWS_Exists=N" + Res.lineSeparator);


		boolean copyFilesBasedOnInstall = false;
		if (ZFSInstallWizard.getInstance().fullInstall())
		{
			copyFilesBasedOnInstall = (ZFSInstallWizard.getInstance().copyFiles())
							&& isNetWare()
							&& (installComponent("PDS") || installComponent("INV_AGENT")
							|| installComponent("INV_SERVER") || installComponent("INV_PROXY")
							|| installComponent("PD_COMPS_DIST"));
		}
		else if (ZFSInstallWizard.getInstance().migrationInstall())
		{
			copyFilesBasedOnInstall = isNetWare() && shouldCopyFiles();
		}
		if (copyFilesBasedOnInstall && noToAll == false)
		{
			// Check to see if java.nlm is loaded
			NativeDlls dlls = ZFSInstallWizard.getInstance().getNativeDlls();
			if (dlls != null)
			{
				boolean unloadImmediately = yesToAll;

				int java_nlm = dlls.IsNLMLoadedOnServer("java.nlm", getConnectionName());

				// If it is loaded and we're not to unload always, then
				// ask the user if they want to unload it now.
				if (java_nlm != 0)
				{
					if (yesToAll == false)
					{
						// Style 4: yes/no with the "to all" buttons
						NMsgBox box = new NMsgBox( ZFSInstallWizard.getInstance(), "Java is loaded",
							"Java is loaded on the server " + getDisplayName() + ".  Do you want the "
							+ "installation to unload Java for you?",
							4);

						DialogLauncher command = new DialogLauncher(box);
						try
						{
							SwingUtilities.invokeAndWait( command);
						}
						catch (Exception e) {}

						// 64 = yes to all, 128 = no to all, 8 = yes
						int buttonID = command.getPressedButton();
						if (buttonID == 64)
						{
							yesToAll = true;
							noToAll = false;
							unloadImmediately = true;
						}
						else if (buttonID == 128)
						{
							noToAll = true;
							yesToAll = false;
						}
						else if (buttonID == 8)
						{
							unloadImmediately = true;
						}
					}

					if (unloadImmediately)
						unloadJava();
				}
			}
		}

		return buf;
	}

	/**
	 * Hook for verifying the settings of the server before installing.
	 * Does nothing here.
	 */
	public void verifyData()
	{
	}


	/**
	 * Indicates if the given path is s valid system root
	 * @param	path	Path to test
	 */
	public boolean isSystemRoot(String path)
	{
		String[] roots = getRoots();
		if (roots != null)
		{
			for (int i = 0; i < roots.length; i++)
			{
				if (path.equalsIgnoreCase(roots[i]))
					return true;
			}
			return false;
		}
		else
			return false;
	}

	/**
	 * Returns if the path is a valid root for the user logged in
	 * @param path  	The path to test
	 * @return  If path is a valid local root
	 */
	public boolean isLocalRoot(String path)
	{
		String[] localRoots = getLocalRoots();
		if (localRoots != null)
		{
			for (int i = 0; i < localRoots.length; i++)
			{
				if (path.equalsIgnoreCase(localRoots[i]))
					return true;
			}
			return false;
		}
		else
			return false;
	}

	/**
	 * Gets a list of all the roots that are accessible from this machine
	 */
	public String[] getSystemRoots()
	{
		String[] systemRoots = getRoots();
		if (systemRoots == null)
		{
			systemRoots = new String[0];
		}

		Vector acceptableRoots = new Vector();

		// Loop through each system root value and see if we can use it
		String connectionName = getConnectionName();
		for (int i = 0; i < systemRoots.length; i++)
		{
			if (isLocalMachine())
			{
				acceptableRoots.add(systemRoots[i]);
			}
			else
			{
				File file = new File("\\\\" + connectionName + "\\" + systemRoots[i]);
				if (file.exists())
				{
					acceptableRoots.add(file.getAbsolutePath());
				}
			}
		}

		systemRoots = new String[acceptableRoots.size()];
		acceptableRoots.copyInto(systemRoots);
		return systemRoots;
	}

	public String[] getValidInstallVolumes()
	{
		return getLocalRoots();
	}

	/*
	 * Returns an array of roots that are local (useable as a UNC volume)
	 */
	public String[] getLocalRoots()
	{
		if (m_localRoots == null)
		{
			if (isNetWare() || isLocalMachine())
			{
				// All USABLE roots are local
				m_localRoots = getRoots();
			}

			// Windows local drives are what is usable (non-remote disks only)
			else if (isNT())
			{
				Vector localRoots = new Vector();
				for (char drive = 'C'; drive <= 'Z'; drive++)
				{
					if (isSystemRoot(drive + "$"))
						localRoots.add("" + drive + ":");
				}
				m_localRoots = new String[localRoots.size()];
				localRoots.copyInto(m_localRoots);
			}
		}
		return m_localRoots;
	}

	/**
	 * Returns an array of all of the roots on the server, whether this machine
	 * can use them or not.
	 */
	protected String[] getRoots()
	{
		if (m_roots == null)
		{
			try
			{
				if (isLocalMachine())
				{
					m_roots = Services.GetLocalDrives();
				}
				else
				{
					String connectionName = getConnectionName();
					if (isNT())
					{
						m_roots = Services.GetRemoteShares(connectionName);
					}
					else if (isNetWare())
					{
						if (ZFSInstallWizard.isLinux())
						{
							// TODO: This should show a list of all the mounted
							// volumes
							return new String[] {"sys"};
						}

						if (isCluster())
						{
							AdminNamespace space = ZFSInstallWizard.getNamespace();
							try
							{
								initializeClusterInfo(space.getObjectEntry(
									space.getObjectEntry(getTreeName()), getDN()));
							}
							catch (SPIException e)
							{
							}
						}

						if (m_roots == null)
						{
							Vector vector = CommonNWFSUtil.getVolumeInfo( getDN());
							if (vector != null && vector.size() > 0)
							{
								m_roots = new String[vector.size()];
								vector.copyInto( m_roots);
							}
						}
					}
				}
			}
			catch (com.novell.application.servman.services.nativemodule.ServicesException e)
			{
				e.printStackTrace();
			}
		}

		return m_roots;
	}

	/**
	 * Converts a UNC path to a local path on the server
	 * @param uncPath The UNC path to translate
	 * @return The local path on the server
	 */
	public String toLocalPath(String uncPath)
	{
		String localPath = "";
		StringTokenizer tok = new StringTokenizer(uncPath, "\\", false);
		tok.nextToken();			// Remove the machine name
		String rootShare = tok.nextToken();
		if (tok.hasMoreTokens())
			localPath = tok.nextToken();
		while (tok.hasMoreTokens())
			localPath += ("\\" + tok.nextToken());

		if (isLocalMachine())
		{
			localPath = uncPath;
		}
		else if (isNT())
		{
			try
			{
				String sharePath = Services.GetSharePath(getConnectionName(), rootShare);
				if (sharePath.endsWith("\\"))
					localPath = sharePath + localPath;
				else
					localPath = sharePath + "\\" + localPath;
			}
			catch (Exception e)
			{
				System.out.println("Invalid share name for "
					+ getConnectionName()
					+ ": " + rootShare);
			}
		}
		else if (isNetWare())
		{
			// Add the volume-only part of the path
			localPath = rootShare + ":\\" + localPath;
		}
		else
		{
			localPath = null;
		}
		return localPath;
	}

	/**
	 * Converts the local path on the server to a UNC path.  On the local
	 * machine the path is returned unchanged.
	 * @param localPath	The local path specification of a directory.
	 * @return The converted UNC path for the drive specified.
	 */
	public String toUNCPath(String localPath)
	{
		String uncPath = localPath;
		if (!isLocalMachine())
		{
			// Create the machine name portion of the path
			uncPath = "\\\\" + getConnectionName() + "\\";

			// Tack on the drive letter
			int index = localPath.indexOf(':');
			if (index != -1)
			{
				String rootShare = uncPath + localPath.substring(0, index);
				if (isNT())
					rootShare += "$";	// Tack on the $ for an NT path
				if (!localPath.startsWith("\\", index + 1))
					rootShare += "\\";
				uncPath = rootShare + localPath.substring(index + 1);
			}

		}
		return uncPath;
	}

	/**
	 * Converts the local path on the server to a partial UNC path,
	 * meaning that the machine name is not included.
	 * @param localPath	The local path specification of a directory.
	 * @return The converted partial UNC path for the drive specified.
	 */
	public String toPartialUNCPath(String localPath)
	{
		String uncPath = localPath;

		// Tack on the drive letter
		int index = localPath.indexOf(':');
		if (index != -1)
		{
			String rootShare = localPath.substring(0, index);
			if (isNT())
				rootShare += "$";	// Tack on the $ for an NT path
			if (!localPath.startsWith("\\", index + 1))
				rootShare += "\\";
			uncPath = rootShare + localPath.substring(index + 1);
		}

		return uncPath;
	}



	/**
	 * Returns true if this server is part of the current tree being installed, false
	 * if not.
	 */
	public boolean belongsToTree()
	{
		return m_objectTree != null && m_objectTree.equalsIgnoreCase(getTreeName());
	}


	/**
	 * Sets a value in the XML for the server
	 */
	public void setValue(String keyword, Object value)
	{
		InstallConstants.setXMLValue(m_element, keyword, value);
	}

	/**
	 * Retrieves a value from the XML for the server
	 */
	public String getTextValue(String keyword)
	{
		return m_element.getChildText(keyword);
	}

	/**
	 * Retrieves a boolean value from the XML for the server
	 */
	public boolean getBooleanValue(String keyword, boolean defaultValue)
	{
		String value = m_element.getChildText(keyword);
		return (defaultValue) ? !"N".equals(value) : ("Y".equals(value));
	}


	/**
	 * Retrieves an int value from the XML for the server
	 */
	public int getIntValue(String keyword, int defaultValue)
	{
		int i = defaultValue;
		String value = m_element.getChildText(keyword);
		try
		{
			i = (new Integer(value)).intValue();
		}
		catch (NumberFormatException e)
		{
		}
		return i;
	}

	/**
	 * Returns the Windows Type of the given server or workstation.
	 */
	public static int getWindowsType(String connectName)
	{
		int type = UNKNOWN;
		// Map the result code of Services.IsServer() to an OS type
		int result = Services.IsServer(connectName);

		if (result == 0)
		{
			// Unable to connect, so unknown type
			type = UNKNOWN;
		}
		else if (result == 1)
		{
			type = Server.WINDOWS_NT_SERVER;
		}
		else if (result == 2)
		{
			type = Server.WINDOWS_2000_SERVER;
		}
		else if (result == 3)
		{
			type = Server.WINDOWS_NT_WS;
		}
		else if (result == 4)
		{
			type = Server.WINDOWS_2000_WS;
		}
		else if (result == 6)
		{
			type = Server.WINDOWS_XP_SERVER;
		}
		else if (result == 7)
		{
			type = Server.WINDOWS_XP_WS;
		}
		else if (result == 5)
		{
			type = Server.WINDOWS_WS_OTHER;
		}
		return type;
	}

	/**
	 * Creates a server based on the disk letter.
	 */
	public static Server createMappedDriveServer(String pathStr)
	{
		Server server = null;
		boolean serverCreated = false;

		// Check for a local path
		int index = pathStr.indexOf(':');
		if (index == 1)
		{
			// See if local path
			try
			{
				String[] localDrives = Services.GetLocalDrives();
				for (int i = 0; i < localDrives.length && serverCreated == false; i++)
				{
					if (localDrives[i].substring(0, 1).equalsIgnoreCase(pathStr.substring(0, 1)))
					{
						server = new Server("Local Machine");
						server.setConnectionName(null);
						server.setIsLocalMachine(true);
						server.setOSType(getWindowsType(null));
						server.m_webPath = localDrives[i];
						server.m_webUNCPath = localDrives[i];
						serverCreated = true;
					}
				}
			}
			catch (com.novell.application.servman.services.nativemodule.ServicesException e)
			{
				e.printStackTrace();
			}

			// Path to look for isn't a local director, so try mapped drives
			if (!serverCreated)
			{
				// Find the drive in the list of mapped drives
				MappedDrive[] driveList = Services.GetMappedDrives();
				MappedDrive mappedDrive = null;
				for (int i = 0; i < driveList.length && mappedDrive == null; i++)
				{
					if (driveList[i].getLocalName().substring(0, 1).equalsIgnoreCase(pathStr.substring(0, 1)))
					{
						mappedDrive = driveList[i];
					}
				}

				// Create a Server to represent the drive
				if (mappedDrive != null)
				{
					String driveMachine = "";
					String driveVolume = "";
					String drivePath = null;
					String remoteName = mappedDrive.getRemoteName();
					while (remoteName.startsWith("\\"))
						remoteName = remoteName.substring(1);

					index = remoteName.indexOf('\\');
					if (index != -1)
					{
						driveMachine = remoteName.substring(0, index);
						String rest = remoteName.substring(index + 1);
						index = rest.indexOf('\\');
						if (index == -1)
						{
							driveVolume = rest;
							drivePath = null;
						}
						else
						{
							driveVolume = rest.substring(0, index);
							drivePath = rest.substring(index);
						}
					}
					else
						driveMachine = remoteName;

					server = new Server(driveMachine);
					server.setConnectionName(driveMachine);
					// Drive type 1 is a NetWare drive, 2 a Windows drive
					if (mappedDrive.getDriveType() == 1)
						server.setOSType(NETWARE_5_1_SERVER);
					else if (mappedDrive.getDriveType() == 2)
						server.setOSType(WINDOWS_WS_OTHER);
					String path = (drivePath != null) ? driveVolume + drivePath : driveVolume;
					server.m_webUNCPath = "\\\\" + driveMachine + "\\" + path;
					server.m_webPath = server.toLocalPath(server.m_webUNCPath);
					if (mappedDrive.getDriveType() == 2)
						server.m_webUNCPath = server.toUNCPath(server.m_webPath);
				}
			}
		}

		return server;
	}

	/**
	 * Creates a server, given the host name of the server.  This method
	 * creates a server and tries to resolve the host name retrieve all
	 * of the IP addresses of the server.
	 * <p>
	 * This server is classified as a WINDOWS_WS_OTHER type, and no
	 * additional information on the server is determined.
	 */
	public static Server createServer(String hostName)
	{
		Server server = new Server(hostName);
		server.setOSType(WINDOWS_WS_OTHER);

		// Attempt to discover information about the server
		Vector inetAddresses = new Vector();
		try
		{
			InetAddress[] addresses = InetAddress.getAllByName(hostName);
			for (int i = 0; i < addresses.length; i++)
			{
				inetAddresses.addElement(addresses[i]);
			}
		}
		catch (UnknownHostException e)
		{
			System.out.println(e.getMessage());
		}

		// Get the IP address(es)
		if (inetAddresses.size() > 0)
		{
			for (int i = 0; i < inetAddresses.size(); i++)
			{
				InetAddress inetAddress = (InetAddress)inetAddresses.elementAt(i);
				HostAddress address = new HostAddress();
				address.setIPAddress(inetAddress.getHostAddress());
				if (inetAddress.getHostName().indexOf('.') == -1)
				{
					// No qualified host name, so use the IP address as the DNS name
					address.setDNSName(address.getIPAddress());
				}
				else
				{
					address.setDNSName(inetAddress.getHostName());
					server.setDisplayName(inetAddress.getHostName());
				}
				server.addHostAddress(address);
			}
		}
		else
		{
			// Allow entering an IP address
			server.addHostAddress(new HostAddress(hostName, hostName));
		}

		return server;
	}

	/**
	 * Creates a server, given the object entry of the server. This gets all of the server's basic
	 * information (such as the addresses and type) from the object that is passed in.
	 */
	public static Server createServer(ObjectEntry serverEntry)
	{
		DSObject serverObj = new DSObject(serverEntry);

		String dn = serverObj.getDN();
		Server server = new Server(dn);
		server.setDN(dn);
		server.setTreeName(serverObj.getTreeName());
		AdminNamespace space = (AdminNamespace) serverEntry.getNamespace();
		int ostype = getServerOSType( space, serverEntry);
		server.setOSType(ostype);

		// Attempt to discover information about the server
		Vector inetAddresses = new Vector();
		String addresses[] = serverObj.getIPAddressStrings("Network Address");
		if (addresses.length < 0)
		{
			return null;
		}
		for (int i = 0; i < addresses.length; i++)
		{
			try
			{
				InetAddress iaddresses[] = InetAddress.getAllByName(addresses[i]);
				for (int j = 0; j < iaddresses.length; j++)
				{
					inetAddresses.add(iaddresses[j]);
				}
			}
			catch (UnknownHostException e)
			{
				System.out.println(e.getMessage());
			}
		}

		// Get the IP address(es)
		if (inetAddresses.size() > 0)
		{
			for (int i = 0; i < inetAddresses.size(); i++)
			{
				InetAddress inetAddress = (InetAddress)inetAddresses.elementAt(i);
				HostAddress address = new HostAddress();
				address.setIPAddress(inetAddress.getHostAddress());
				if (inetAddress.getHostName().indexOf('.') == -1)
				{
					// No qualified host name, so use the IP address as the DNS name
					address.setDNSName(address.getIPAddress());
				}
				else
				{
					address.setDNSName(inetAddress.getHostName());
				}
				server.addHostAddress(address);
			}
		}

		int n = dn.indexOf('.');
		if (n != -1)
			server.setShortName(dn.substring(0, n));
		else
			server.setShortName(dn);

		if (server.isCluster())
		{
			server.initializeClusterInfo(serverEntry);
		}
		return server;
	}

	/*****************************************************************************
	 * This method initializes the roots and default volume of a cluster from
	 * the host names of the volumes of the given object entry
	 *****************************************************************************/
	public void initializeClusterInfo(ObjectEntry entry)
	{
		DSObject obj = new DSObject(entry);

		String[] values = obj.getStringAttributes("NCS:Volumes");
		if (values == null || values.length == 0)
			values = obj.getStringAttributes("NCS:Volume");
		if (values == null || values.length == 0)
			return;

		// Get the host name of each cluster volume
		Vector hostNames = new Vector(values.length);
		for (int i = 0; i < values.length; ++i)
		{
			try
			{
				DSObject volumeObj = new DSObject(entry.getRoot(), values[i]);
				String hostName = volumeObj.getStringAttribute("Host Resource Name");
				if (hostName != null)
					hostNames.addElement(hostName);
			}
			catch (SPIException e)
			{
			}
		}
		if (hostNames.size() > 0)
		{
			m_roots = new String[hostNames.size()];
			hostNames.copyInto(m_roots);
			m_defaultVolume = m_roots[0];
		}
	}

	/**
	 * Returns a registry setting for the connectionName.  If the machine is the local
	 * machine, the registry entry is retrieved locally instead.
	 */
	public String getRegistrySetting(String keyName, String valueName)
	{
		String connectionName = (isLocalMachine()) ? null : getConnectionName();

		return Services.GetRegistryValue(connectionName, keyName, valueName);
	}

	/**
	 * Sets a registry value on a NT server
	 */
	public boolean setRegistrySetting(String keyName, String valueName, String value)
	{
		if (isNT())
		{
			NativeDlls nativeDLLs = ZFSInstallWizard.getInstance().getNativeDlls();

			// Root key 0 is HKEY_LOCAL_MACHINE
			int status = nativeDLLs.setRegistryStringValue(
					getConnectionName(),
					0,
					keyName,
					valueName,
					value);

			// Status of 0 means it was set correctly
			return status == 0;
		}
		else if (isNetWare())
		{
			// TODO:
			return false;
		}

		return false;
	}

	/**
	 * Sets a registry setting on a NT server
	 */
	public boolean setRegistrySetting(String keyName, String valueName, int value)
	{
		if (isNT())
		{
			NativeDlls nativeDLLs = ZFSInstallWizard.getInstance().getNativeDlls();

			// Root key 0 is HKEY_LOCAL_MACHINE
			int status = nativeDLLs.setRegistryDwordValue(
					getConnectionName(),
					0,
					keyName,
					valueName,
					value);

			// Status of 0 means it was set correctly
			return status == 0;
		}
		else if (isNetWare())
		{
			// TODO:
			return false;
		}

		return false;
	}

	/**
	 * Attempts to discover the NT server's DS information
	 */
	public void lookForDS()
	{
		// Get the DS name of the server
		String dsName = getRegistrySetting(
			"SYSTEM\\CurrentControlSet\\Services\\NDS Server0",
			"DisplayName");
		if (dsName != null)
		{
			// Strip the trailing "." from the name
			if (dsName.endsWith("."))
				dsName = dsName.substring(0, dsName.length() - 1);

			// Strip the tree name out from the DN name
			String tree = "";
			String dn = "";
			int delim;
			int start = -1;
			if (dsName.indexOf(".CN=") == -1)
				delim = dsName.indexOf(".");
			else
				delim = dsName.indexOf("=");
			while (delim != -1)
			{
				// Set up format for next round
				dsName = dsName.substring(delim + 1);

				// Get the next ending point and delimiter
				int end = dsName.indexOf(".");
				delim = dsName.indexOf("=");

				// Get the next portion
				if (end == -1)
				{
					// We're on the last entry (which is the tree)
					tree = dsName;
				}
				else
				{
					dn += "." + dsName.substring(0, end);
					if (delim == -1)
					{
						// We're on a non-NDS entry
						tree = dsName.substring(end + 1);
					}
				}
			}
			if (dn.startsWith("."))
				dn = dn.substring(1);

			setDN(dn);
			setTreeName(tree);
		}
	}


	/**
	 * Returns the server information for the local machine logged in.
	 */
	public static Server localMachine()
	{
		if (localServer == null)
		{
			// Create the server
			Server server = new Server(Res.getString("LOCAL_MACHINE"));
			server.setIsLocalMachine(true);
			server.setOSType(NT_LOCAL_MACHINE);

			// Set the (at least) one network address
			System.out.println("Getting local machine information...");
			try
			{
				InetAddress localhost = InetAddress.getLocalHost();
				String address = localhost.getHostAddress();
				InetAddress[] addresses = null;
				try
				{
					addresses = InetAddress.getAllByName(address);
				}
				catch (UnknownHostException e)
				{
				}
				if (addresses == null || addresses.length <= 0)
				{
					HostAddress hostAddress = new HostAddress();
					hostAddress.setIPAddress(localhost.getHostAddress());
					if (localhost.getHostName().indexOf('.') == -1)
					{
						// No qualified host name, so use the IP address as the DNS name
						hostAddress.setDNSName(hostAddress.getIPAddress());
					}
					else
					{
						hostAddress.setDNSName(localhost.getHostName());
					}
					server.addHostAddress(hostAddress);
				}
				else
				{
					for (int i = 0; i < addresses.length; i++)
					{
						HostAddress hostAddress = new HostAddress();
						hostAddress.setIPAddress(addresses[i].getHostAddress());
						if (addresses[i].getHostName().indexOf('.') == -1)
						{
							// No qualified host name, so use the IP address as the DNS name
							hostAddress.setDNSName(hostAddress.getIPAddress());
						}
						else
						{
							hostAddress.setDNSName(addresses[i].getHostName());
						}
						server.addHostAddress(hostAddress);
					}
				}
				try
				{
					String sharename = Services.GetComputerName();
					server.setShortName(sharename);
					server.setConnectionName(sharename);
				}
				catch (ServicesException e)
				{
					// Unable to get machine name, so just use s IP address
					server.setShortName(localhost.getHostAddress());
					server.setConnectionName(localhost.getHostAddress());
				}

			}
			catch (UnknownHostException e)
			{
				System.out.println(e.getMessage());
				e.printStackTrace();
			}

			// Get the DS name of the server
			System.out.println("Checking for DS...");
			server.lookForDS();

			System.out.println("Connection name: " + server.getConnectionName());

			// Get the Windows type
			int type = getWindowsType(null);
			System.out.println("Server version: " + type);
			server.setOSType(type);

			// Save the server object for next time
			localServer = server;
		}

		return localServer;
	}

	/**
	 * This method tests for the validity of a path.
	 */
	public boolean isValidPath(String path)
	{
		boolean isValid = (path == null) ? false : true;

		if (isValid)
		{
			// Parse the path for multiple delimiters
			String vol = null;
			if (isNetWare())
			{
				int delim = path.indexOf(':');
				if (delim != -1)
				{
					isValid = (delim == path.lastIndexOf(':')) && (path.indexOf("\\\\")) == -1;
					vol = path.substring(0, delim);
				}
				else
				{
					isValid = false;
				}
			}
			else if (isNT())
			{
				isValid = (path.length() >= 3);
				if (isValid)
				{
					isValid = Character.isLetter(path.charAt(0))
						&& (path.indexOf(':') == 1) && (path.lastIndexOf(':') == 1)
						&& (path.indexOf('\\') == 2) && (path.indexOf("\\\\") == -1);
					vol = (isLocalMachine()) ? path.substring(0, 3) : path.substring(0, 2);
				}
			}

			// Test for the root
			if (isValid && vol != null)
			{
				isValid = isLocalRoot(vol);
			}
		}

		return isValid;
	}

	/*************************************************************************
	 * This method tests for the validity of a volume. This is used to test
	 * the volume value that can be entered by end-user when downloading from
	 * a subscriber. In NetWare, the volume is a system root, optionally
	 * followed by ":" or ":\". In Windows, it is a drive letter, optionally
	 * followed by ":" or ":\".
	 *************************************************************************/
	public boolean isValidVolume(String volume)
	{
		boolean isValid = (volume == null) ? false : true;

		if (isValid)
		{
			if (isNetWare())
			{
				int bslash = volume.indexOf('\\');
				if (bslash == -1 || bslash == volume.length() - 1)
				{
					int colon = volume.indexOf(':');
					if (colon == -1 || colon == volume.length() - 1 || colon == bslash - 1)
					{
						String root = (colon == -1) ? volume : volume.substring(0, colon);
						isValid = isSystemRoot(root) && (colon == volume.lastIndexOf(':'))
							&& (volume.indexOf("\\\\")) == -1;
					}
					else
						isValid = false;
				}
				else
					isValid = false;
			}
			else if (isNT())
			{
				int len = volume.length();
				isValid = (len > 0) && (len <= 3);
				if (isValid)
				{
					isValid = Character.isLetter(volume.charAt(0));
					if (isValid && len > 1)
					{
						isValid = volume.charAt(1) == ':';
						if (isValid && len == 3)
							isValid = volume.charAt(2) == '\\';
					}
				}
			}
		}

		return isValid;
	}

	/*************************************************************************
	 * Returns an array of short names of the servers in the Server object's
	 * cluster.
	 *************************************************************************/
	public String[] getClusterList()
	{
		Vector v = new Vector();
		try
		{
			ObjectEntry clusterServer = getClusterServerOE();
			if (clusterServer != null)
			{
				DSObject csObj = new DSObject(clusterServer);

				// Browse the cluster server for NCP Server attributes
				Vector vNCP = csObj.getChildrenWithAttribute("NCS:NCP Server");

				// Get the NCP Server attribute value
				for (int i = 0; i < vNCP.size(); i++)
				{
					DSObject obj = (DSObject)vNCP.elementAt(i);
					String temp = obj.getStringAttribute("NCS:NCP Server");
					int n = temp.indexOf('.');
					if (n > 0)
						temp = temp.substring(0, n);
					v.addElement(temp);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		String[] s = new String[v.size()];
		v.copyInto(s);
		return s;
	}


	/**
	 * Reads the paths already installed on the server from a text file on
	 * the server (NetWare) or the registry (Windows).
	 */
	protected void readDefaultPaths()
	{
		if (isNetWare())
		{
			// See if we have any existing paths
			File file = new File(toUNCPath("sys:\\system\\zenworks.properties"));
			try
			{
				if (file.exists())
				{
					INIProperties props = new INIProperties();
					FileInputStream input = new FileInputStream(file);
					props.load(input);
					input.close();
					readPathsFromPropertyFile(props);
				}
			}
			catch (FileNotFoundException e)
			{
			}
			catch (IOException e)
			{
			}

			// Caclulate the volume
			if (m_zenPath != null)
			{
				int n = m_zenPath.indexOf(':');
				if (n != -1)
					m_volume = m_zenPath.substring(0, n) + ":\\";
			}
			if (m_volume == null)
			{
				m_volume = getDefaultVolume() + ":\\";
				m_zenPath = m_volume + "zenworks";
			}
		}
		else if (isNT())
		{
			readPathsFromRegistry();
		}

		if (m_zwsPath != null
			&& new File(toUNCPath(m_zwsPath) + "\\zws.properties").exists() == false)
		{
			m_zwsPath = null;
		}
		if (m_pdsPath != null && new File(toUNCPath(m_pdsPath)).exists() == false)
		{
			m_pdsPath = null;
		}
		if (m_pdsDBPath != null && new File(toUNCPath(m_pdsDBPath + "\\zfslog.db")).exists() == false)
		{
			m_pdsDBPath = null;
		}
		if (m_dbEnginePath != null && new File(toUNCPath(m_dbEnginePath)).exists() == false)
		{
			m_dbEnginePath = null;
		}



		// If we're migrating then we want to intall/upgrade PDS on the server
		// based on where the database is located.
		if (ZFSInstallWizard.getInstance().migrationInstall() && m_pdsPath != null)
		{
			int n = m_pdsPath.indexOf(':');
			if (n != -1)
				m_volume = m_pdsPath.substring(0, n) + ":\\";
		}
	}

	/**
	 * Reads the paths already installed on the server from a text file on
	 * the server.
	 */
	protected void readPathsFromPropertyFile(INIProperties props)
	{
		m_zwsPath = props.getProperty("ZENworks", "ZWSPath");
		if (m_zwsPath != null)
			m_zwsPath = m_zwsPath.replace('/', '\\');
		m_dbEnginePath = props.getProperty("ZENworks", "DBEnginePath");
		if (m_dbEnginePath != null)
			m_dbEnginePath = m_dbEnginePath.replace('/', '\\');
		m_zenPath = props.getProperty("ZENworks", "ZenworksPath");
		if (m_zenPath != null)
			m_zenPath = m_zenPath.replace('/', '\\');
		m_pdsPath = props.getProperty("ZENworks", "PDSPath");
		if (m_pdsPath != null)
			m_pdsPath = m_pdsPath.replace('/', '\\');
		m_pdsDBPath = props.getProperty("ZENworks", "PDSDBPath");
		if (m_pdsDBPath != null)
			m_pdsDBPath = m_pdsDBPath.replace('/', '\\');
		m_invServerPath = props.getProperty("ZENworks", "InvSrvPath");
		if (m_invServerPath != null)
			m_invServerPath = m_invServerPath.replace('/', '\\');
		m_invAgentPath = props.getProperty("ZENworks", "InvAgentPath");
		if (m_invAgentPath != null)
			m_invAgentPath = m_invAgentPath.replace('/', '\\');

		m_pdsVersion = props.getProperty("PDS", "Version");
		if (m_pdsVersion != null && m_pdsVersion.length() > 5)
			m_pdsVersion = m_pdsVersion.substring(0, 5);

		m_c1SnapinsVersion = props.getProperty("PDS", "C1_Snapins");
		if (m_c1SnapinsVersion == null)
		{
			String c1Path = getConsoleOnePath();
			if (c1Path != null
				&& new File(toUNCPath(c1Path + "\\lib\\ted\\MSIAgent.jar")).exists())
			{
				m_c1SnapinsVersion = "6.5.0-0";
			}
		}
	}

	/**
	 * Reads the paths already installed on the server from a registry entry of
	 * the server.
	 */
	protected void readPathsFromRegistry()
	{
		// See if we have any existing paths
		m_zwsPath = getRegistrySetting("SOFTWARE\\Novell\\ZENworks", "ZWSPath");
		m_dbEnginePath = getRegistrySetting("SOFTWARE\\Novell\\ZENworks", "DBEnginePath");
		m_zenPath = getRegistrySetting("SOFTWARE\\Novell\\ZENworks", "ZenworksPath");
		m_pdsPath = getRegistrySetting("SOFTWARE\\Novell\\ZENworks", "PDSPath");
		m_pdsDBPath = getRegistrySetting("SOFTWARE\\Novell\\ZENworks", "PDSDBPath");
		m_invServerPath = getRegistrySetting("SOFTWARE\\Novell\\ZENworks", "InvSrvPath");
		m_invAgentPath = getRegistrySetting("SOFTWARE\\Novell\\ZENworks", "InvAgentPath");

		m_pdsVersion = getRegistrySetting(
			"SOFTWARE\\Novell\\ZENworks\\ZfS\\PDS",
			"Version");
		if (m_pdsVersion != null && m_pdsVersion.length() > 5)
			m_pdsVersion = m_pdsVersion.substring(0, 5);

		m_c1SnapinsVersion = getRegistrySetting(
			"SOFTWARE\\Novell\\ZENworks\\ZfS\\PDS",
			"C1_Snapins");
		if (m_c1SnapinsVersion == null)
		{
			String c1Path = getConsoleOnePath();
			if (c1Path != null
				&& new File(toUNCPath(c1Path + "\\lib\\ted\\MSIAgent.jar")).exists())
			{
				m_c1SnapinsVersion = "6.5.0-0";
			}
		}

		// Volume
		if (m_zenPath != null && m_zenPath.length() > 2)
			m_volume = m_zenPath.substring(0, 2) + "\\";
		if (m_volume == null)
		{
			m_volume = "C:\\";
			m_zenPath = "C:\\zenworks";
		}
	}

	/**
	 * Get a default path
	 */
	public String getDefaultVolume()
	{
		if (m_defaultVolume == null)
		{
			m_defaultVolume = "SYS";
		}
		return m_defaultVolume;
	}

	/**
	 * Get path
	 */
	public String getDefaultInstallVolume()
	{
		if (m_volume == null)
			readDefaultPaths();
		return m_volume;
	}

	/**
	 * Get path
	 */
	public String getDefaultInstallPath()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_zenPath;
	}

	/**
	 * Get path
	 */
	public String getPDSPath()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_pdsPath;
	}

	/**
	 * Get the PDS version
	 */
	public String getPDSVersion()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_pdsVersion;
	}

	/**
	 * Get the ConsoleOne snapin version
	 */
	public String getC1SnapinVersion()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_c1SnapinsVersion;
	}

	/**
	 * Get path
	 */
	public String getPDSDatabasePath()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_pdsDBPath;
	}

	/**
	 * Get path
	 */
	public String getInventoryAgentPath()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_invAgentPath;
	}

	/**
	 * Get path
	 */
	public String getInventoryServerPath()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_invServerPath;
	}

	/**
	 * Get path
	 */
	public String getDatabaseEnginePath()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_dbEnginePath;
	}

	/**
	 * Get path
	 */
	public String getZWSPath()
	{
		if (m_zenPath == null)
			readDefaultPaths();
		return m_zwsPath;
	}


	/**
	 * Returns the Cluster Server object entry
	 */
	public ObjectEntry getClusterServerOE()
	{
		ObjectEntry clusterServer = null;
		try
		{
			AdminNamespace namespace = ZFSInstallWizard.getNamespace();
			ObjectEntry treeOE = namespace.getObjectEntry(getTreeName());
			DSObject serverDN = new DSObject(treeOE, getDN());
			String clusterServerDN = serverDN.getStringAttribute("NCS:NetWare Cluster");
			if (clusterServerDN != null)
				clusterServer = namespace.getObjectEntry(treeOE, clusterServerDN);
		}
		catch (SPIException e)
		{
			System.out.println(e.getMessage());
		}
		return clusterServer;
	}

	/*****************************************************************************
	 * Gets the resource associated with the given volume used by the object's
	 * cluster
	 *****************************************************************************/
	public ObjectEntry getClusterVolumeResource()
	{
		if (m_clusterVolume == null)
		{
			try
			{
				AdminNamespace namespace = ZFSInstallWizard.getNamespace();
				ObjectEntry treeOE = namespace.getObjectEntry(getTreeName());
				DSObject serverDN = new DSObject(treeOE, getDN());
				String clusterServerDN = serverDN.getStringAttribute("Resource");

				m_clusterVolume = namespace.getObjectEntry(treeOE, clusterServerDN);
			}
			catch (SPIException e)
			{
				System.out.println(e.getMessage());
			}
		}
		return m_clusterVolume;
	}


	/*****************************************************************************
	 * Attempts to discover the server's OS type if got a NDS server object
	 *****************************************************************************/
	public static int getServerOSType( AdminNamespace namespace, ObjectEntry obj)
	{
		int ostype = UNKNOWN;
		try
		{
			NSObject nsobj = namespace.getDetails(obj);
			ObjectAttribute attribute = (NDSObjectAttribute)nsobj.getAttribute("Version");
			if (attribute != null)
			{
				// Get the version value string
				Enumeration values = attribute.getValueComponents();
				if (values.hasMoreElements())
				{
					StringValue val = (StringValue)values.nextElement();
					String version = val.getValue();
					// Parse version
					if (version.indexOf("NetWare") != -1)
					{
						if (version.indexOf("5.7") != -1)
							ostype = NETWARE_6_1_SERVER;
						else if (version.indexOf("5.6") != -1)
							ostype = NETWARE_6_SERVER;
						else if (version.indexOf("5.1") != -1
								|| version.indexOf("5.00.09") != -1
								|| version.indexOf("5.00i") != -1
								|| version.indexOf("5.00.1") != -1
								|| version.indexOf("5.00j") != -1)
							ostype = NETWARE_5_1_SERVER;
						else if (version.indexOf("5.0") != -1)
							ostype = NETWARE_5_0_SERVER;
						else if (version.indexOf("4.") != -1)
							ostype = NETWARE_4_X_SERVER;
						else
							ostype = NETWARE_SERVER;
					}
					else if (version.indexOf("NT") != -1)
					{
						String displayName = DSBrowseUtil.getServerHostName( obj);
						System.out.println("Computer Name -- " + displayName);

						if (displayName != null)
						{
							// Map the result code of Services.IsServer() to an OS type
							int result = Services.IsServer(displayName);

							if (result == 0)
							{
								// Unable to connect, so unknown type
								ostype = UNKNOWN;
							}
							else if (result == 1)
							{
								ostype = Server.WINDOWS_NT_SERVER;
							}
							else if (result == 2)
							{
								ostype = Server.WINDOWS_2000_SERVER;
							}
							else if (result == 3)
							{
								ostype = Server.WINDOWS_NT_WS;
							}
							else if (result == 4)
							{
								ostype = Server.WINDOWS_2000_WS;
							}
							else if (result == 6)
							{
								ostype = Server.WINDOWS_XP_SERVER;
							}
							else if (result == 7)
							{
								ostype = Server.WINDOWS_XP_WS;
							}
							else
							{
								ostype = NT_LOCAL_MACHINE;
							}
						}
					}
					else if (version.indexOf("Unix") != -1)
					{
						ostype = UNIX_SERVER;
					}
				}
			}

			// If not found yet, check if a NetWare Cluster exists
			if (ostype == UNKNOWN)
			{
				attribute = (NDSObjectAttribute)nsobj.getAttribute("NCS:NetWare Cluster");
				if (attribute != null)
				{
					// Get the cluster value string
					Enumeration values = attribute.getValueComponents();
					if (values.hasMoreElements())
					{
						StringValue val = (StringValue)values.nextElement();
						if ( !val.getValue().equalsIgnoreCase(""))
							ostype = NETWARE_CLUSTER_SERVER;
					}
				}
			}
		}
		catch (Exception e)
		{
			// Returns UNKNOWN (-1)
		}
		return ostype;
	}

	public boolean authenicatedToTree( AdminNamespace namespace)
	{
		boolean authenicated = false;
		try
		{
			if (hasDS())
			{
				namespace.getObjectEntry(getTreeName());
				authenicated = true;
			}
		}
		catch (SPIException e)
		{
			// Leave as false
		}
		return authenicated;
	}

	/**
	 * Tests for an NT connection name on the server
	 */
	public boolean hasNTConnection()
	{
		String connectionName = getConnectionName();
		if (connectionName == null || connectionName.length() == 0)
		{
			// Connection hasn't been set yet, so try to find the name
			if (isNetWare())
			{
				connectionName = getDN();
				int end = connectionName.indexOf('.');
				if (end != -1)
					connectionName = connectionName.substring(0, end);
			}
			else
			{
				connectionName = getNTConnectionName();
			}
			setConnectionName(connectionName);
		}

		boolean retValue = false;
		if (isNetWare())
		{
			// If NetWare, test if we can get roots... 0 roots means this user
			// doesn't have rights to the server.
			String[] roots = getSystemRoots();
			retValue = (roots != null && roots.length > 0);
		}
		else
		{
			// If NT, then the connection name is the only thing we need
			if (connectionName != null && hasDS() == false)
				lookForDS();
			retValue = (connectionName != null && connectionName.length() > 0);
		}

		return retValue;
	}

	/**
	 * Returns the NT Connection name for a server
	 */
	public String getNTConnectionName()
	{
		// Go through the list of IP addresses to find the best one
		HostAddress[] addresses = getHostAddresses();
		for (int i = 0; i < addresses.length; i++)
		{
			String dnsShare = addresses[i].getDNSName();
			String ipShare = addresses[i].getIPAddress();
			String[] shares = null;

			if (dnsShare != null)
			{
				// Try the DNS name
				String shortDnsShare = dnsShare;
				int index = shortDnsShare.indexOf('.');
				if (index != -1)
					shortDnsShare = shortDnsShare.substring(0, index);
				try
				{
					shares = Services.GetRemoteShares(dnsShare);
				}
				catch (ServicesException e)
				{
					shares = null;
				}

				if (shares != null && shares.length > 0)
				{
					setOSType(getWindowsType(dnsShare));
					return dnsShare;
				}
				else
				{
					// Try the short DNS name
					try
					{
						shares = Services.GetRemoteShares(shortDnsShare);
					}
					catch (ServicesException e)
					{
						shares = null;
					}

					if (shares != null && shares.length > 0)
					{
						setOSType(getWindowsType(shortDnsShare));
						return shortDnsShare;
					}
				}
			}

			// There aren't any DNS names in the tree, or none of them worked,
			// so try an IP address
			if (ipShare != null)
			{
				try
				{
					shares = Services.GetRemoteShares(ipShare);
				}
				catch (ServicesException e)
				{
					shares = null;
				}

				if (shares != null && shares.length > 0)
				{
					setOSType(getWindowsType(ipShare));
					return ipShare;
				}
			}
		}

		return null;
	}

	/*****************************************************************************
	 * Resets the connection name for the server
	 *****************************************************************************/
	public void resetConnection() throws NoConnectionException
	{
		// Reset the connection in the installation XML structure
		setConnectionName(null);
	}

	/*****************************************************************************
	 * Gets the local Web path on the server
	 *****************************************************************************/
	public String getWebPath() {return m_webPath;}

	/*****************************************************************************
	 * Gets the UNC Web path to the server
	 *****************************************************************************/
	public String getWebUNCPath() {return m_webUNCPath;}

	/*****************************************************************************
	 * Gets the path to the ConsoleOne path on the server
	 */
	public String getConsoleOnePath()
	{
		if (m_checkForC1 == false)
		{
			hasConsoleOne();
		}

		String s = m_element.getChildText("CONSOLEONE_PATH");
		return (s != null && s.equals("*") == false) ? s : null;
	}

	/*****************************************************************************
	 * Gets the path to the zenloader's home directory on the server
	 */
	public String getZENLoaderPath()
	{
		// The ZWS path is where the zenloader directory is supposed to be at
		String zenLoader = getZWSPath();
		if (zenLoader == null)
		{
			// Parse if Zenloader directory isn't installed
			PathOptions options = getPathOptions();
			zenLoader = options.getInstallPath() + "zenworks";
		}
		else
		{
			// Strip out the zws that would be at the end of the path
			if (zenLoader.toLowerCase().endsWith("\\zws"))
				zenLoader = zenLoader.substring(0, zenLoader.length() - 4);
		}

		return zenLoader;
	}

	/**
	 * Returns true if this object was added to the ZfS Tree,
	 * false if not.
	 */
	public boolean isAddedToTree()
	{
		return addedToTree;
	}

	/**
	 * Sets whether this object was added to the ZfS Tree. This
	 * needs to be called even if the object wasn't added so
	 * that we keep things synchronized.
	 */
	public void setAddedToTree(boolean add)
	{
		addedToTree = add;
	}

	/*****************************************************************************
	 * Sets the ConsoleOne path
	 *****************************************************************************/
	private void setConsoleOnePath(String path)
	{
		InstallConstants.setXMLValue(m_element, "CONSOLEONE_PATH", path);
	}

	/**
	 * Returns whether this server has ConsoleOne installed.  The result is
	 * cached in the XML; "*" marks that ConsoleOne was not found.
	 */
	public boolean hasConsoleOne()
	{
		// Check cache
		String c1Path = m_element.getChildText("CONSOLEONE_PATH");
		if (c1Path != null && c1Path.length() == 0)
			c1Path = null;

		if (c1Path == null)
		{
			if (isNT())
			{
				String regPath = getRegistrySetting("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ConsoleOne.exe", "Path");
				if (regPath != null)
				{
					// Trim the "file:///" off the front of path
					if (regPath.startsWith("file:///"))
						regPath = regPath.substring(8);

					// Check for a valid version of ConsoleOne
					String major = getRegistrySetting("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ConsoleOne.exe", "MajorVersion");
					String minor = getRegistrySetting("SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\ConsoleOne.exe", "MinorVersion");
					if (major != null && minor != null)
					{
						char majorNum = major.charAt(0);
						char minorNum = minor.charAt(0);
						if (majorNum > '1' || (majorNum == '1' && minorNum >= '3'))
							c1Path = regPath;
					}
				}
			}
			else if (isNetWare())
			{
				c1Path = "sys:\\Public\\mgmt\\ConsoleOne\\1.2";
			}

			if (c1Path == null)
				c1Path = "*";
			setConsoleOnePath(c1Path);
		}

		m_checkForC1 = true;
		return (c1Path != null && c1Path.equals("*") == false);
	}

	/*****************************************************************************
	 * Returns the path options for this server for the all of the components
	 * from its appropriate XML entry.
	 *****************************************************************************/
	public PathOptions getPathOptions()
	{
		// Read path options if we haven't got them yet
		if (m_pathOptions == null)
		{
			m_pathOptions = new PathOptions(getDisplayName());
			m_pathOptions.readXML(m_element);
		}

		// If we don't have a path yet, set the default path
		if (m_pathOptions.getInstallPath().length() == 0)
		{
			String path = getDefaultInstallVolume();
			m_pathOptions.setInstallPath(path);
		}

		// Update the "installPDS" variable
		m_pathOptions.setInstallPDS(installComponent("PDS"));

		// Check if we can change the path from this server's value
		boolean canChangePath = false;
		String[] components = componentsToInstall();
		if (components != null && components.length > 0)
		{
			for (int i = 0; i < components.length && canChangePath == false; ++i)
			{
				Boolean isInstalled = isComponentInstalled(components[i]);
				if (isInstalled != null && isInstalled.booleanValue() == false)
				{
					canChangePath = true;
				}
			}
		}
		m_pathOptions.setCanChangePath(canChangePath);

		return m_pathOptions;
	}

	/*****************************************************************************
	 * Returns whether the server has Options set or not.
	 *****************************************************************************/
	public boolean hasPathOptions()
	{
		return m_pathOptions != null;
	}

	/*****************************************************************************
	 * Saves the path options to the XML
	 *****************************************************************************/
	public void savePathOptions()
	{
		if (m_pathOptions != null)
		{
			m_pathOptions.saveXML(m_element);
		}
	}

	/*****************************************************************************
	 * Returns the context for the server
	 *****************************************************************************/
	public String getServerContext()
	{
		String context = "";
		if (hasDS())
		{
			String dn = getDN();
			int n = dn.indexOf('.');
			if (n != -1)
				context = dn.substring(n + 1);
		}
		return context;
	}

	/*****************************************************************************
	 * Indicates if we need to upgrade this server.  Returns true if any of the
	 * upgrade objects is selected and visible.
	 *****************************************************************************/
	public boolean shouldUpgrade()
	{
		if (m_migrationObjects != null)
		{
			for (int i = 0; i < m_migrationObjects.size(); i++)
			{
				UpgradeObject obj = (UpgradeObject)m_migrationObjects.elementAt(i);
				if (obj.isSelected() && obj.isVisible())
					return true;
			}
			return false;
		}
		else
			return false;
	}

	/*****************************************************************************
	 * Indicates if we need to upgrade PDS on this server.  Returns true if a
	 * selected and visible upgrade object is of type 0 or 1.
	 *****************************************************************************/
	public boolean upgradePDS()
	{
		if (m_migrationObjects != null)
		{
			for (int i = 0; i < m_migrationObjects.size(); i++)
			{
				UpgradeObject obj = (UpgradeObject)m_migrationObjects.elementAt(i);
				if (obj.isSelected() && obj.isVisible())
				{
					if (obj.getType() == 0
					|| obj.getType() == 1)
						return true;
				}
			}
			return false;
		}
		else
			return false;
	}

	/*****************************************************************************
	 * Returns true if all servers in the given list (or no list) are being
	 * upgraded for PDS.
	 *****************************************************************************/
	public static boolean upgradeInstallPDS( Vector servList)
	{
		Server servObj = null;
		if (servList != null)
		{
			for (int i = 0; i < servList.size(); i++)
			{
				servObj = (Server)servList.elementAt(i);
				if ( !servObj.upgradePDS())
					return false;
			}
		}
		return true;
	}


	/*****************************************************************************
	 * Indicates if any of the upgrade objects is a distributor (type 0)
	 *****************************************************************************/
	public boolean hasDistributor()
	{
		boolean retVal = false;
		if (m_migrationObjects != null)
		{
			int i = 0;
			while (i < m_migrationObjects.size() && retVal == false)
			{
				UpgradeObject obj = (UpgradeObject)m_migrationObjects.elementAt(i);
				if (obj.getType() == 0)
					retVal = true;
				++i;
			}
		}
		return retVal;
	}

	/*****************************************************************************
	 * Indicates if we need to copy files to the server
	 *****************************************************************************/
	public boolean shouldCopyFiles()
	{
		// Check if this server must be upgraded, is NT or NetWare, and has a
		// distributor or the tree page copies to subscribers.
		return shouldUpgrade()
				&& (isNT() || isNetWare())
				&& (hasDistributor() || TreePage.getInstance().copyToSubscribers());
	}

	/**
	 * Stores the DN of the distributor that services this object
	 */
	public void setDistributorDN(String distDN)
	{
		InstallConstants.setXMLValue(m_element, "DIST_DN", distDN);
	}

	/**
	 * Stores the DN of the subscriber that services this object
	 */
	public void setSubscriberDN(String subDN)
	{
		InstallConstants.setXMLValue(m_element, "SUB_DN", subDN);
	}


	/**
	 * Retrieves the DN of the distributor that services this object
	 */
	public String getDistributorDN()
	{
		return m_element.getChildText("DIST_DN");
	}

	/**
	 * Retrieves the DN of the subscriber that services this object
	 */
	public String getSubscriberDN()
	{
		return m_element.getChildText("SUB_DN");
	}

	/**
	 * Adds an object to the list of objects to upgrade
	 */
	public void addUpgradeObject(UpgradeObject obj)
	{
		if (m_migrationObjects == null)
			m_migrationObjects = new Vector();

		m_migrationObjects.addElement(obj);
	}

	/**
	 * Retrieves the list of objects to upgrade
	 */
	public Vector getMigrationObjects()
	{
		return m_migrationObjects;
	}

	/**
	 * Gets the options for the component and returns them as a
	 * ComponentOptions.
	 */
	public ComponentOptions getComponentOptions(String name, Class cls)
	{
		if (m_options == null)
			m_options = new Hashtable();
		try
		{
			// Create the ComponentOptions object based on the given class
			ComponentOptions opt = (ComponentOptions)m_options.get(name);
			if (opt == null)
			{
				opt = (ComponentOptions) cls.newInstance();
				opt.setElement(getComponentElement(name));
				m_options.put(name, opt);
			}
			return opt;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns a new XML element holding the display name, DN, tree name
	 * and OS type of this server.
	 */
	public Element toXML()
	{
		Element newElem = new Element("SERVER");
		Server newServer = new Server(newElem);
		newServer.setDisplayName(getDisplayName());
		newServer.setDN(getDN());
		newServer.setTreeName(getTreeName());
		newServer.setOSType(getOSType());
		return newElem;
	}

	/**
	 * Copies ctrljvm.nlm to _zfstmp on the server and executes an NCF file
	 * that runs it to unload Java.  Waits up to 15 seconds for java.nlm to
	 * be unloaded.
	 */
	public boolean unloadJava()
	{
		boolean success = false;
		NativeDlls nativeDLLs = ZFSInstallWizard.getInstance().getNativeDlls();

		if (isNetWare() && nativeDLLs != null && nativeDLLs.IsNLMLoadedOnServer("java.nlm", getConnectionName()) != 0)
		{
			try
			{
				String ctrljvm = "ctrljvm.nlm";

				// Copy the control Java module to the machine
				copyFile(ctrljvm, "SYS:\\_zfstmp\\" + ctrljvm);

				// Create the NCF file to unload Java
				String uninstallNcf = "SYS:\\_zfstmp\\unload.ncf";
				String ctrlpath = "SYS:\\_zfstmp\\" + ctrljvm;

				if (installComponent("PD_COMPS_DIST") || installComponent("PDS"))
				{
					createFile(uninstallNcf, ctrlpath + " ");
				}
				else
				{
					createFile(uninstallNcf, ctrlpath + " com.novell.application.zenworks.ted.TED ");
				}
				// Execute the NCF file
				if (nativeDLLs.ExecuteNCFFile(getConnectionName(), uninstallNcf) == 0)
				{
					setJavaUnloaded(true);
				}
				int status = nativeDLLs.IsNLMLoadedOnServer("java.nlm", getConnectionName());
				for (int i = 0; i < 15 && status != 0; i++)
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e) {}
					status = nativeDLLs.IsNLMLoadedOnServer("java.nlm", getConnectionName());
				}
				if ( status == 0) success = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				deleteFile("SYS:\\_zfstmp\\unload.ncf");
				deleteFile("SYS:\\_zfstmp\\ctrljvm.nlm");
				deleteFile("SYS:\\_zfstmp");
			}
		}
		return success;
	}

	/**
	 * Restarts a service on an NT server: stops it, then starts it.
	 * <br>Parameters:
	 * <br> serviceName
	 */
	public boolean startService(String serviceName)
	{
		boolean success = false;

		if (isNT())
		{
			String connectName = isLocalMachine() ? "127.0.0.1" : getConnectionName();
			NativeDlls nativeDLLs = ZFSInstallWizard.getInstance().getNativeDlls();

			int status = nativeDLLs.ZIStopService( connectName, serviceName);
			// 1062: the service was not running
			if (status == 1062)
				status = 0;
			if (status != 0)
			{
				System.out.println("Tried to stop service " + serviceName + " on " + getDisplayName());
				System.out.println("Return code was: " + status);
			}

			status = nativeDLLs.startService(connectName, serviceName);
			if (status != 0)
			{
				System.out.println("Tried to start service " + serviceName + " on " + getDisplayName());
				System.out.println("Return code was: " + status);
			}
			else
			{
				success = true;
			}
		}

		return success;
	}

	/**
	 * Returns true if the NLM named modulename is loaded on the server.
	 *
	 * @param moduleName  name of NLM to check if loaded on server
	 * @return  boolean true if loaded, false if not or not NetWare
	 */
	public boolean isModuleLoaded(String moduleName) {
		if (isNetWare()) {
			NativeDlls nativeDlls = ZFSInstallWizard.getInstance().getNativeDlls();
			return nativeDlls.IsNLMLoadedOnServer(moduleName, getConnectionName()) != 0;
		}
		else
			return false;
	}

	/**
	 * Loads the NLM named modulename on the server.
	 *
	 * @param moduleName  name of NLM to load on server
	 * @return  boolean true if loaded, false on error or if not NetWare
	 */
	public boolean loadModule(String moduleName) {
		if (isNetWare()) {
			NativeDlls nativeDlls = ZFSInstallWizard.getInstance().getNativeDlls();
			return nativeDlls.loadNLM(getConnectionName(), moduleName) == 0;
		}
		else
			return false;
	}

	/**
	 * Executes an NCF file on the server
	 */
	public boolean executeNCF(String ncfFile)
	{
		if (isNetWare())
		{
			NativeDlls nativeDlls = ZFSInstallWizard.getInstance().getNativeDlls();
			return nativeDlls.ExecuteNCFFile(getConnectionName(), ncfFile) == 0;
		}
		else
			return false;
	}

	/**
	 * Creates a file at the given path with the given contents
	 */
	public void createFile(String fileName, String fileData) throws FileNotFoundException, IOException
	{
		if (isLocalMachine() == false)
		{
			fileName = toUNCPath(fileName);
		}
		(new File(fileName)).getParentFile().mkdirs();

		FileOutputStream fos = null;
		try
		{
			// Open the local file
			fos = new FileOutputStream(fileName);
			BufferedWriter writer = new BufferedWriter( new OutputStreamWriter(fos) );
			writer.write(fileData);
			writer.flush();
		}
		finally
		{
			if (fos != null) TEDUtil.close(fos);
		}
	}

	// Copies a local file to the destination on the server.
	public void copyFile(String sourceName, String destinationName) throws NFileCopyException
	{
		if (isLocalMachine() == false)
		{
			destinationName = toUNCPath(destinationName);
		}
		NFileCopy.CopyFile(sourceName, destinationName, 0);
	}


	/**
	 * Deletes a file at the given path with and returns the status
	 */
	public boolean deleteFile(String fileName)
	{
		if (isLocalMachine() == false)
		{
			fileName = toUNCPath(fileName);
		}
		return (new File(fileName)).delete();
	}


	/**
	 * Returns whether the java.nlm was unloaded from this server
	 */
	public boolean wasJavaUnloaded()
	{
		return javaUnloaded;
	}

	/**
	 * Sets whether java.nlm was unloaded from this server
	 */
	private void setJavaUnloaded(boolean newValue)
	{
		javaUnloaded = newValue;
	}

	/**
	 * Retrieves the XML Element for the given component.
	 */
	private Element getComponentElement(String componentName)
	{
		// Get the component's branch
		Element components = m_element.getChild("Options");
		if (components == null)
		{
			components = new Element("Options");
			m_element.addContent(components);
		}

		Element component = components.getChild(componentName);
		if (component == null)
		{
			component = new Element(componentName);
			components.addContent(component);
		}
		return component;
	}

	/**
	 * Cuts the given path off after the "zenworks" directory
	 */
	private String stripPath(String path)
	{
		int index = path.toLowerCase().indexOf("zenworks");
		if (index != -1)
		{
			path = path.substring(0, index + 8);
		}
		return path;
	}

	/**
	 * Creates the given path if needed and shares it with the given share name.
	 * Returns true if the path exists or was created.
	 */
	public boolean sharePath(String shareName, String newSharePath)
											throws com.novell.application.servman.services.nativemodule.ServicesException
	{
		boolean retVal = false;
		if (newSharePath != null && newSharePath.length() > 0)
		{
			if ((newSharePath.endsWith("\\")) && (!newSharePath.endsWith(":\\")))
			{
				newSharePath = newSharePath.substring (0, newSharePath.length()-1);
			}

			File pathFile = null;
			if (isLocalMachine() == false)
			{
				// Get UNC path
				String uncPath = toUNCPath(newSharePath);
				pathFile = new File(uncPath);
			}
			else
				pathFile = new File(newSharePath);

			retVal = true;
			if (pathFile.exists() == false)
			{
				retVal = pathFile.mkdirs();
			}

			if (retVal)
			{
				Services.CreateShare( (isLocalMachine()) ? null : getConnectionName(), shareName, newSharePath, true);
			}
		}
		return retVal;
	}

	public int getSupportPackVersion()
	{
		if (m_spVersion == -1)
		{
			if (isNT())
			{
				String version = getRegistrySetting("SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion", "CSDVersion");
				if (version != null && version.startsWith("Service Pack "))
				{
					version = version.substring("Service Pack ".length());
					try
					{
						m_spVersion = Integer.parseInt(version);
					}
					catch (NumberFormatException e) {}
				}
			}
			if (m_spVersion == -1)
				m_spVersion = 0;
		}
		return m_spVersion;
	}

	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new JFrame();
			new ZFSInstallWizard(frame, 2, null);
			Server serv = Server.localMachine();
			serv.startService("Alerter");
			serv.startService("Alerter");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		System.exit(0);
	}


}
