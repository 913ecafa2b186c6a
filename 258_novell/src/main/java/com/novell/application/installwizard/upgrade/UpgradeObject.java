/*
 * Wraps a directory object that the upgrade wizard may upgrade and caches the facts the wizard
 * needs about it. The constructor maps the object's class to DISTRIBUTOR, SUBSCRIBER or UNKNOWN
 * and reads version and host-server details from its XML info through TEDNode. getKey lazily
 * resolves the host server entry or network address. createServer or setServer links the object to
 * a Server and registers its DN there by type. toXML then describes the object for that server.
 */
package com.novell.application.installwizard.upgrade;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.installwizard.InstallConstants;
import com.novell.application.installwizard.Server;
import com.novell.application.installwizard.ServerUtils;
import com.novell.application.installwizard.TreePage;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.application.zenworks.ted.util.TEDHostNode;
import com.novell.application.zenworks.ted.util.TEDNode;

import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * <p>This class represents all of the data used by an object that the
 * upgrade wizard supports (ie. Distributor, Subscriber).</p>
 *
 */
public class UpgradeObject extends DSObject
{
	/**
	 * Version strings compared by isVersion3 and by UpgradeTableModel.matches.
	 */
	public static final String VERSION_2 = "2";
	public static final String VERSION_3 = "3";
	public static final String VERSION_3_BETA_3 = "3 beta 3";
	public static final String VERSION_3_SP1 = "3.0.1";
	public static final String VERSION_3_SP2 = "3.0.2";
	public static final String VERSION_6_5 = "6.5";
	
	/**
	 * Only an exact match makes isCurrentVersion true.
	 */
	public static final String CURRENT_VERSION = "6.5.1";

	/**
	 * Type codes assigned in initialize from the directory class name.
	 */
	public static final int UNKNOWN = -1;
	public static final int DISTRIBUTOR = 0;
	public static final int SUBSCRIBER = 1;

	// m_key is the unrooted name of the host server, or the network
	// address when no server object exists
	protected String m_key;
	/**
	 * Filled only by getKey, so hasServerOE, getServerOE and getNetworkAddress report null or
	 * false until getKey has run.
	 */
	protected ObjectEntry m_serverOE = null;
	protected String m_networkAddress = null;
	
	// stores the version 
	protected String m_version;
	
	/**
	 * Copied from the ServerInfo XML children; each stays null when that element or child is
	 * missing, or when reading throws.
	 */
	protected String m_serverDN;
	protected String m_serverTree;
	protected String m_serverOS;
	
	protected int m_type;
	
	/**
	 * Row state kept by UpgradeTableModel: selected follows the Upgrade checkbox and visible
	 * follows the filter.
	 */
	private boolean selected;
	private boolean visible;
	
	private Server server;
	
	public UpgradeObject(ObjectEntry oe)
	{
		super(oe);
		initialize();
	}

	public UpgradeObject(DSObject o)
	{
		super(o.getObjectEntry());
		initialize();
	}
	
	/**
	 * Read failures are swallowed, so a failed read leaves m_version null, and getVersion retries
	 * that read later.
	 */
	private void initialize()
	{
		String className = getClassName();
		if ( className.equals("zentedDistributor2") )
		{
			m_type = DISTRIBUTOR;
		}
		else if ( className.equals("zentedSubscriber2") )
		{
			m_type = SUBSCRIBER;
		}
		else
		{
			m_type = UNKNOWN;
		}
		
		TEDNode node = new TEDNode(getObjectEntry());

		Element ehost = null;

		try
		{
			Element e = node.getXMLInfo("ZFSVersion");
			if ( e != null )
			{
				m_version = e.getText();
			}
			else
			{
				m_version = null;
			}
		}
		catch (Exception e)
		{
		}
		
		try
		{
			// JDOM getChildText returns null for an absent child, so a partial ServerInfo leaves
			// only the missing fields null.
			Element e = node.getXMLInfo("ServerInfo");
			if ( e != null )
			{
				m_serverDN = e.getChildText("ServerDN");
				m_serverTree = e.getChildText("ServerTree");
				m_serverOS = e.getChildText("ServerOS");
			}
		}
		catch (Exception e)
		{
		}
	}
	
	public int getType()
	{
		return m_type;
	}
	
	// Returns the DN as a readable name.
	public String toString()
	{
		return getDN();
	}
	
	/**
	 * Caches only a non-null key. If neither a server entry nor an address is found, m_key stays
	 * null and every call repeats the lookup and overwrites m_serverOE and m_networkAddress.
	 */
	public String getKey() throws SPIException
	{
		if ( m_key == null )
		{
			// if m_serverOE or m_networkAddress is not valid then its
			// value will become null when this getKey() returns.
			// Then, everytime getKey() is called code will try to
			// get-it
			TEDHostNode node = new TEDHostNode(getObjectEntry()) {};
			m_serverOE = node.getServer();
			java.net.InetAddress address = node.getNetworkAddress();
			// The address is kept in textual numeric form, which becomes the key when no server
			// entry exists.
			m_networkAddress = address == null ? null : address.getHostAddress();

			// first check to see if there is a valid ServerDN entry and only
			// use the NetworkAddress if no valid ServerDN exists
			if ( m_serverOE != null )
			{
				// use the ServerObjectEntry
				NDSNamespace namespace = (NDSNamespace)m_serverOE.getNamespace();
				m_key = namespace.getUnrootedName(m_serverOE);
			}
			else
			{
				m_key = m_networkAddress;
			}
		}
		
		return m_key;
	}
	
	public boolean hasServerOE()
	{
		return m_serverOE != null;
	}
	
	public ObjectEntry getServerOE()
	{
		return m_serverOE;
	}
	
	public String getNetworkAddress()
	{
		return m_networkAddress;
	}
	
	/**
	 * Safe from null because getVersion returns "" at worst; "6.5" gives false and "6.5.1" gives
	 * true.
	 */
	public boolean isCurrentVersion() throws JDOMException, SPIException
	{
		return getVersion().equals(CURRENT_VERSION);
	}
	
	/**
	 * True for four strings, including "3 beta 3"; for example "6.5", "2" and "" all give false.
	 */
	public boolean isVersion3()
	{
		String version = getVersion();
		
		return  version.equals(VERSION_3)
			 || version.equals(VERSION_3_BETA_3)
			 || version.equals(VERSION_3_SP1)
			 || version.equals(VERSION_3_SP2);
	}
	
	public boolean isVersionUnknown()
	{
		String version = getVersion();
		// getVersion already turns null into "", so in practice the empty-string test decides.
		return version == null || version.length() == 0;
	}
	
	/**
	 * Reads ZFSVersion only while the cached value is null. Because a missing value is then stored
	 * as "", an object without ZFSVersion reads the XML once and afterwards always returns ""
	 * without another lookup.
	 */
	public String getVersion()
	{
		if ( m_version == null )
		{
			TEDNode node = new TEDNode(getObjectEntry());
	
			Element e = null;
			try
			{
				e = node.getXMLInfo("ZFSVersion");
			}
			catch (Exception ex)
			{
			}
			
			if ( e != null )
			{
				m_version = e.getText();
			}
			else
			{
				m_version = null;
			}
		}
		
		if ( m_version == null )
		{
			m_version = "";
		}
		
		return m_version;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setSelected(boolean b)
	{
		selected = b;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	public void setVisible(boolean b)
	{
		visible = b;
	}
	
	public Server getServer()
	{
		return server;
	}
	
	/**
	 * Builds a new Server for this object, registers this object with it and records the DN in the
	 * slot for its type; an UNKNOWN object records no DN.
	 */
	public Server createServer()
		throws SPIException
	{
		server = ServerUtils.createServer(this);
		server.addUpgradeObject(this);
		
		if ( m_type == DISTRIBUTOR )
		{
			server.setDistributorDN(getDN());
		}
		else if ( m_type == SUBSCRIBER )
		{
			server.setSubscriberDN(getDN());
		}
		
		return server;
	}
	
	/**
	 * The server must not be null because it is used at once. Registration matches createServer,
	 * so a server shared by a distributor and a subscriber ends up with both DNs.
	 */
	public void setServer(Server server)
	{
		this.server = server;
		this.server.addUpgradeObject(this);
		
		// make sure and add this DN to the server
		if ( m_type == DISTRIBUTOR )
		{
			server.setDistributorDN(getDN());
		}
		else if ( m_type == SUBSCRIBER )
		{
			server.setSubscriberDN(getDN());
		}
	}
	
	public boolean hasServer()
	{
		return server != null;
	}
	
	public String getServerDN()
	{
		return m_serverDN;
	}
	
	public String getServerTree()
	{
		return m_serverTree;
	}
	
	public String getServerOS()
	{
		return m_serverOS;
	}
	
	public boolean isOSUnknown()
	{
		return m_serverOS == null || m_serverOS.length() == 0;
	}
	
	/**
	 * Package-private, so only classes in this package can overwrite the OS read from ServerInfo.
	 */
	void setServerOS(String os)
	{
		m_serverOS = os;
	}
	
	/**
	 * Uses the server passed in, not the linked one. A DN with no period yields null. For
	 * "Dist.OU.O" it gives NAME "Dist" and CONTAINER "OU.O". Every non-distributor type, UNKNOWN
	 * included, becomes SUBSCRIBER, and SERVER_DN is written only for a server in the tree.
	 */
	public Element toXML(Server server)
	{
		Element e = null;
		
		String dn = getDN();
		// split the DN at the first period into name and context
		int firstPeriod = dn.indexOf('.');
		if ( firstPeriod != -1 )
		{
			if ( m_type == DISTRIBUTOR )
			{
				e = new Element("DISTRIBUTOR");
			}
			else
			{
				e = new Element("SUBSCRIBER");
			}
			
			InstallConstants.setXMLValue(e, "NAME",
				dn.substring(0, firstPeriod));
			InstallConstants.setXMLValue(e, "CONTAINER",
				dn.substring(firstPeriod + 1));
			InstallConstants.setXMLValue(e, "TREE",
				TreePage.getInstance().getTreeName());
			if ( server.belongsToTree() )
			{
				InstallConstants.setXMLValue(e, "SERVER_DN",
					server.getDN());
			}
			InstallConstants.setXMLValue(e, "NET_ADDRESS",
				server.getPrimaryHostAddress().getDNSName());
		}

		return e;
	}
}
