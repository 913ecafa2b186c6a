package com.novell.application.zenworks.ted.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.zenworks.exceptions.ZenError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The ConfigurationManager class manages a cache of NodeConfig objects which
 * store the most important configuration information about a Subscriber or
 * Distributor.
 */
public class ConfigurationManager
{
	/**
	 * The file where we store the node configuration information.  This
	 * file applies to configuration information for both Subscribers and
	 * Distributors that we now store.
	 */
	private static File propFile;

	/**
	 * This hashtable maps Integers (which are the hash codes from the IP
	 * address of a hosting TEDObject) to NodeConfig objects. 
	 */
	private Hashtable configTable;

	private static final int BAD_REV_LOOKUP = 3;

	/**
	 * Error code used when a configuration lookup fails.
	 */
	private static final int BAD_CFG_LOOKUP = 5;
    
	//----------------------------------------------------------------------
	/**
	 * Deserializes the configuration information for the Subscribers and
	 * other remote Distributors that we know about.  Reading stops at the
	 * first Exception, such as not finding the file, and whatever was read
	 * so far is kept.
	 */
	public static ConfigurationManager loadConfig(File tedPath)
	{
		// propFile is static and shared by every instance. A null tedPath returns an empty manager
		// but leaves propFile as an earlier call set it, so saveConfig still writes to that
		// earlier file.
		Hashtable configTable = new Hashtable();

		if (tedPath == null) return new ConfigurationManager(configTable);
		
		propFile = new File(tedPath, "ted.cfg");

		// Read any persisted config objects into the cache.

		int address;
		NodeConfig cfg;
		ObjectInputStream in = null;
		try
		{
			in = new ObjectInputStream(new FileInputStream(propFile));
			// The file is a sequence of pairs: an int key, then a serialized NodeConfig. There is
			// no count, so reading ends only with an exception at end of file. A pair whose object
			// fails to read is dropped.
			while (true)
			{
				address = in.readInt();
				cfg = (NodeConfig)in.readObject();
				configTable.put(new Integer(address), cfg);
			}//while
		}//try
		catch (Exception e)
		{
			TEDUtil.close(in);
			return new ConfigurationManager(configTable);
		}//catch
	}//loadConfig (static method)

	//----------------------------------------------------------------------
	/**
	 * The saveConfig() method, which can be called from a client as needed to
	 * save the current cache state.
	 */
	public void saveConfig()
	{
		if (propFile == null) return;
	
		try
		{
			// Rewrites the whole file in the pair format loadConfig reads, in Hashtable key order.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(propFile));

			int address;
			NodeConfig cfg;
			Enumeration keys = configTable.keys();
	
			while(keys.hasMoreElements())
			{
				address = ((Integer) keys.nextElement()).intValue();
				cfg = (NodeConfig) configTable.get(new Integer(address));
				out.writeInt(address);
				out.writeObject(cfg);
			}//while
			out.close();
		}//try
		catch (Exception e)
		{
			//Failures writing the cache are ignored.
		}
	}//saveConfig

	//----------------------------------------------------------------------
	/**
	 * The ctor is declared as private because we implement a static factory
	 * method for this class.
	 */
	private ConfigurationManager(Hashtable configTable)
	{
		this.configTable = configTable;
	}//ctor

	//----------------------------------------------------------------------
	/**
	 * Gets a list of Integers heldin the ConfigurationManager's internal table.
	 * These integers can be used to return configuration objects from 
	 * ConfigurationManager's methods.
	 * 
	 * @return the list of Integer objects
	 */
	public Integer[] keys()
	{
		synchronized (configTable)
		{
			int i = 0;
			Integer[] ids = new Integer[configTable.size()];
	
			Enumeration keys = configTable.keys();
		
			while(keys.hasMoreElements())
			{
				ids[i++] = (Integer) keys.nextElement();
			}//while
	
			return ids;
		}//synch
	}//keys

	//----------------------------------------------------------------------
	/**
	 * Get the NodeConfiguration object for any remote TED node, if one
	 * exists.
	 * @return the configuration object, or null
	 */
	public NodeConfig getConfiguration(int ident)
	{
		Integer id = new Integer(ident);
		NodeConfig cfg = (NodeConfig) configTable.get(id);
	
		if (cfg == null)
		{
			return null;
		}//if
	
		return cfg;
	}//getConfiguration
    
    
	/**
	 * Get the NodeConfiguration object for any remote TED node, as specified by both domain and DN
	 */
	public NodeConfig getConfiguration( String domain, String dn )
	{	
		synchronized (configTable) {

			Enumeration configs = configTable.elements();
			NodeConfig cfg;

			while (configs.hasMoreElements()) {

				cfg = (NodeConfig) configs.nextElement();

				if (cfg.getDomain() == null || cfg.getNodeDN() == null) continue;

				// equalsIgnoreCase(null) is false, so a null domain or dn never matches. The first
				// match in table order is returned.
				if (cfg.getDomain().equalsIgnoreCase( domain)&& cfg.getNodeDN().equalsIgnoreCase( dn ) ) {
					return cfg;
				}//if
					
			}//while
			
			return null;
		}
	} //getConfiguration
	
	//----------------------------------------------------------------------
	/**
	 * Get a list of all the addresses represented in the cache's hashtable.
	 * @return the list of addresses in StringForm
	 */
	public String[] getAddresses()
	{	
		synchronized (configTable)
		{
			Integer id;
			String[] addrs = new String[configTable.size()];

			int i = 0;
			Enumeration ids = configTable.keys();

			while (ids.hasMoreElements())
			{
				id = (Integer) ids.nextElement();
				// Keys are decoded back to dotted form; see getHostAddress.
				addrs[i++] = getHostAddress(id.intValue());
			}//while
	
			return addrs;		
		}//synch
	}//getAddresses


	//----------------------------------------------------------------------
	/**
	 * get a list of all the domains used in the cache's hashtable.
	 * @return list of domains
	 */
	public String[] getDomains()
	{
	     	Hashtable ht = new Hashtable();

		synchronized (configTable) {

			Enumeration cfgs = configTable.elements();
			NodeConfig cfg;

			while (cfgs.hasMoreElements()) {

				cfg = (NodeConfig)cfgs.nextElement();

				if (cfg.getDomain() == null) continue;

			    //put the domain in if we haven't already got it
				ht.put (cfg.getDomain(), cfg.getDomain());

			}//while
		}


		//Copy in the domains into a string array

		String [] tempDomains = new String[ht.size()];
		// Domains are deduplicated case-sensitively here, while getConfiguration(domain, dn)
		// matches them ignoring case.
		TEDUtil.copyIntoArray(ht, tempDomains);
		return tempDomains;
	} //getDomains
	
	//----------------------------------------------------------------------
	/**
	 * Generate a list of the TED Objects whose configuration information is
	 * stored in this cache.
	 * @return the list of objects
	 */
	public String[] getDNs()
	{	
	     	  Hashtable ht = new Hashtable();

	   		synchronized (configTable) {

	   			Enumeration cfgs = configTable.elements();
			   	NodeConfig cfg;

			   	while (cfgs.hasMoreElements()) {

					 cfg = (NodeConfig)cfgs.nextElement();

					 if (cfg.getNodeDN() == null) continue;

				    //put the DN in if we haven't already got it
					    ht.put (cfg.getNodeDN(), cfg.getNodeDN());

				}//while
			}

			//Copy in the DNs info a string array

			String [] tempDNs = new String[ht.size()];
			TEDUtil.copyIntoArray(ht, tempDNs);
			return tempDNs;

	} //getDNs
	
	//----------------------------------------------------------------------
	/**
	 * Get the NodeConfig objects for hosting TEDObjects whose
	 * IP addresses are specified as integers in the passed-in array.
	 * If we are missing a configuration in our cache, we throw
	 * a ZenError.
	 * @param ids an array of integers corresponding to the hashcodes
	 * of IP addresses of TEDObjects.
	 * @return the array of NodeConfig objects
	 */
	public NodeConfig[] getConfigurations(int[] ids)
	{
		NodeConfig[] cfgs = new NodeConfig[ids.length];

		NodeConfig cfg;
	
		for (int i = 0; i < ids.length; i++)
		{
			cfg = (NodeConfig) configTable.get(new Integer(ids[i]));
			if (cfg == null)
			{
				// One missing id fails the whole call, and no partial array is returned. An empty
				// ids array gives an empty result.
				throw new ZenError(BAD_CFG_LOOKUP, this.getClass());
			}//if
    
			cfgs[i] = cfg;
		}//for
    
		return cfgs;
    	}//getConfigurations

	//----------------------------------------------------------------------
	/**
	* This method checks to see whether or not the revision we are looking for
	* is out-of-date or not.
	* @param ident the hashcode of the IP address of the TED object
	* @param wantedRev the revision number they are looking for
	* @return true if the revision confirms, false otherwise.
	*/
	public boolean isRevisionCurrent(int ident, long wantedRev)
	{
		Integer id = new Integer(ident);
		NodeConfig config = (NodeConfig)configTable.get(id);

		if (config == null)
		{
		//We don't have configuration info for this node. Consider the revision out of date.
			return false;
		}
		
		// The revision is compared as two 32-bit halves. The low halves are compared first, as
		// signed ints, and failing here means out of date whatever the high halves are. For
		// example, ours 0x0000000200000001 against wanted 0x0000000100000005 is false because 1 <
		// 5.
		if ( (int)config.getRevision() < (int)wantedRev)
		{
			//The low 32 bits of our revision are behind the wanted revision.
			return false;
		}

		int ourBits, wantedBits;
		ourBits = (int)  (config.getRevision() >>>32);
		wantedBits = (int) (wantedRev >>> 32);

		// A wanted high half of all ones (-1) counts as newer than any non-negative high half,
		// even though -1 is the smaller signed number: ours 0 against wanted -1 is false. With
		// both at -1, the next test gives true.
		if (ourBits >= 0 && wantedBits == -1)
		{
			return false;
		}
		else if (ourBits >= wantedBits)
		{
			return true;
		}
		else
		{
			return false;
		}
	}//isRevisionCurrent

	//----------------------------------------------------------------------
	/**
	 * Returns the revision numbers of the non-external configurations cached
	 * for the given addresses.
	 *
	 * @param addrs the IP addresses of the hosting Subscribers
	 * @return the list of <revision,address> pairs
	 */
	public ConfigurationPair[] getRevisions(InetAddress[] addrs)
	{
		NodeConfig ncfg;
		Integer id;
		Vector vStage = new Vector(addrs.length);

		for (int i = 0; i < addrs.length; i++)
		{
			// For IPv4, InetAddress.hashCode() is the address as an int, which is the key format
			// getHostAddress decodes.
			id = new Integer(addrs[i].hashCode());
			ncfg = (NodeConfig)configTable.get(id);
			// Addresses with no config or an external config are left out. The result can
			// therefore be shorter than addrs, and its positions don't line up with addrs.
			if (ncfg != null && ncfg.isExternal() == false)
			{
				ConfigurationPair thisPair = new ConfigurationPair(id.intValue(), ncfg.getRevision());
				vStage.addElement(thisPair);
			}//if
		}//for

		ConfigurationPair[] retval = new ConfigurationPair[vStage.size()];
		vStage.copyInto(retval);
		return retval;
	}//getRevisions

	//----------------------------------------------------------------------
	/**
	 * Build the configuration information into a NodeConfig object and then
	 * insert it into the hashtable under the node's current network address,
	 * if it has one.
	 * @param subscriber the subscriber whose configuration we are loading
	 * @param old the IP address that the configuration would have been persisted under
	 * in a prior call
	 * @throws SPIException if there is an error calling the ZENx APIs.
	 */
	public NodeConfig addConfigInfo(TEDHostNode subscriber, InetAddress old)
	throws SPIException
	{
		InetAddress addr;
	
		if (subscriber == null)
		{
            return null;
		}//if
    
		addr = subscriber.getNetworkAddress();
    
		// The config is returned even when the node has no address and so is not stored.
		NodeConfig cfg = new NodeConfig(subscriber, old, false);

		if (addr != null) {
			addConfigInfo( addr.hashCode(), cfg );
		}

		return cfg;
	}//addConfigInfo
    
	//----------------------------------------------------------------------
	/**
	 * this method adds an entry to the table of NodeConfig objects
	 */
	public void addConfigInfo(int ident, NodeConfig config)
	{
		Integer id = new Integer(ident);
		// put replaces any config already stored under this key; the trace only says which case
		// happened.
		NodeConfig old = (NodeConfig)configTable.put(id, config);
		if (old == null) {

			TEDUtil.devTrace(new StringBuffer("New node configuration for ").
				append( getHostAddress(id.intValue()) ).toString());
		}
		else {
        	TEDUtil.devTrace(new StringBuffer("Changed node configuration for ").
				append( getHostAddress(id.intValue()) ).toString());
		}
	}//addConfigInfo

	//----------------------------------------------------------------------
	/**
	 * Removes the cached configurations created by the given creator
	 * before the given time.
	 * @param ipAddress the creator whose configurations are checked
	 * @param now configurations created before this time are discarded
	 */
	public void checkConfiguration(String ipAddress, long now)
	{
		Vector discards;
		Integer id;
		NodeConfig cfg;

		//To be thread-safe and not hose our iterator, we'll stuff those
		//that are too old into a discard pile and remove them later.  The
		//synchronization on the Hashtable will keep Subscribers from
		//being added to/deleted from the hashtable by the user while
		//we are doing this scan.
		synchronized (configTable)
		{
			discards = new Vector(configTable.size());

			Enumeration cfgs = configTable.keys();
			while (cfgs.hasMoreElements())
			{
				id = (Integer)cfgs.nextElement();
				cfg = (NodeConfig)configTable.get(id);
				
				// Only configs from this creator are checked, and one created exactly at now is
				// kept.
				if (ipAddress.equals(cfg.getCreator()))
				{
					if (cfg.getCreationTime() < now)
					{
						TEDUtil.devTrace("Found stale node configuration for " + cfg.getNodeDN() );
						discards.addElement(id);
					}//if
				}//if
			}//while

			Enumeration bad = discards.elements();
			while (bad.hasMoreElements())
			{
				id = (Integer)bad.nextElement();
				configTable.remove(id);
			}//while
		}//synch
        return;
    }//checkConfiguration
    public static String getHostAddress (int ident) {
    	String addr = new StringBuffer(String.valueOf(((ident) >>> 24) & 0xFF)).append(".").
							append(String.valueOf(((ident) >>> 16) & 0xFF)).append(".").
							append(String.valueOf(((ident) >>> 8) & 0xFF)).append(".").
							append(String.valueOf((ident) & 0xFF)).toString();
		return addr;
    }
}//ConfigurationManager
