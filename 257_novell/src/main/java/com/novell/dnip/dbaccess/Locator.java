/*
 * Models the directory entry of class "DNIP:Locator", normally named "DNS-DHCP". It holds lists of
 * DHCP server, DNS server, zone, subnet and subnet-pool distinguished names, along with
 * preferences, DHCP options, excluded MAC addresses, a UI signature and a group reference. It
 * plugs into DNIPObject: the constructor names the attributes to read and the object class,
 * parseSpecialAttributes fills fields from read attributes, getSpecialObjectAttributes turns
 * fields back into attributes for create, and update diffs against another Locator. The static
 * getSummaryObjectList methods locate the entry either by searching from the tree root or by a
 * direct lookup under a given DN.
 */
package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsObject;

import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Holds or controls certain configuration data
 */
public class Locator extends DNIPObject {
   
   
    // Constants needed for ldap reads, writes, compares
    public static final String LOCATOR = "DNIP:Locator";
    /**
     * These attribute names are shared by reading, by building attributes on create and by diffing
     * on update. A rename must therefore stay consistent across all three paths.
     */
    public static final String LOC_DHCPSRVRS = "DNIP:DHCPServers";
    public static final String LOC_DNSSRVRS = "DNIP:DNSServers";
    public static final String LOC_DNSZONES = "DNIP:DNSZones";
    public static final String LOC_CFG_PREF = "DNIP:CfgPreferences";
    public static final String LOC_SUBNET_ATTR = "DNIP:Subnet Attr";
    public static final String LOC_SUBNET_POOL = "DNIP:Subnet Pool List";
    public static final String LOC_EXCL_MAC = "DNIP:Excluded MAC";
    public static final String LOC_CONFIG_OPTIONS = "DNIP:Config Options";
    public static final String LOC_UI_SIGN = "DNIP:UI Signature";
    public static final String LOC_GROUP_REF = "DNIP:Group Reference";
   
    /**
     * This is the common name that both getSummaryObjectList methods look for.
     */
    public static final String LOCATOR_NAME = "DNS-DHCP";
    public static final String GROUP_NAME = "DNSDHCP-GROUP";
   
    /**
     * Each field stays null until it is read from the directory or set by a caller. null means no
     * value for that attribute.
     */
    protected String[] DHCPServersDn;
    protected String[] DNSServersDn;
    protected String[] DNSZonesDn;
    protected DHCPOptions configOptions;
    protected MACAddress[] macAddr;
    protected GlobalPreferences cfgPrefs;
    protected byte[] uiSign;
    protected String[] subnetList;
    protected String[] subnetPoolList;
    protected String groupRef;
    
   
    /**
     * Attributes read for this class
     */
    static private String[] LocAttrsToRead = {"CN", "ACL", LOC_DHCPSRVRS, LOC_DNSSRVRS, LOC_DNSZONES,
                                               LOC_CFG_PREF, LOC_SUBNET_ATTR, LOC_SUBNET_POOL, LOC_EXCL_MAC, LOC_CONFIG_OPTIONS,
                                               LOC_UI_SIGN, LOC_GROUP_REF};
   
    /**
     * Default Constructor
     */
    public Locator() {
    	// The inherited read list and class name are set first, so DNIPObject reads and creates
    	// this entry with the Locator attribute set. resetObjAttributes then clears both inherited
    	// and Locator fields.
    	objAttrsToRead = LocAttrsToRead;
    	objClassName = Locator.LOCATOR;
    	resetObjAttributes();
    }
    
    
    /**
     * The inherited fields are cleared through super first, then each Locator field is set to
     * null. This keeps a reused object from carrying values from an earlier read.
     */
    protected void resetObjAttributes() {
    	super.resetObjAttributes();
    	
    	DHCPServersDn = null;
        DNSServersDn = null;
        DNSZonesDn = null;
        cfgPrefs = null;
        configOptions = null;
        macAddr = null;
        subnetList = null;
        subnetPoolList = null;
        uiSign = null;
        groupRef = null;
    }
    
    /**
     * Every attribute is optional. A missing attribute leaves its field as it was, so stale values
     * clear only through resetObjAttributes.
     */
    protected void parseSpecialAttributes(Attributes attrs) {
      Attribute attrib = null;

      if((attrib = attrs.get(LOC_DHCPSRVRS)) != null) {
        DHCPServersDn = DNIPObject.getStringArrayFromAttribute(attrib);
      }

      if((attrib = attrs.get(LOC_DNSSRVRS)) != null) {
        DNSServersDn = DNIPObject.getStringArrayFromAttribute(attrib);
      }

      if((attrib = attrs.get(LOC_DNSZONES)) != null) {
        DNSZonesDn = DNIPObject.getStringArrayFromAttribute(attrib);
      }

      if((attrib = attrs.get(LOC_SUBNET_ATTR)) != null) {
        subnetList = DNIPObject.getStringArrayFromAttribute(attrib);
      }

      if((attrib = attrs.get(LOC_SUBNET_POOL)) != null) {
        subnetPoolList = DNIPObject.getStringArrayFromAttribute(attrib);
      }

      if((attrib = attrs.get(LOC_UI_SIGN)) != null) {
        uiSign = DNIPObject.getByteArrayFromAttribute(attrib);
      }

      if((attrib = attrs.get(LOC_CONFIG_OPTIONS)) != null) {
        // The config options come from a single byte array, while the preferences and excluded
        // MACs below are built from every value of a multi-valued attribute.
        configOptions = new DHCPOptions(DNIPObject.getByteArrayFromAttribute(attrib));
      }

      if((attrib = attrs.get(LOC_CFG_PREF)) != null) {
        cfgPrefs = new GlobalPreferences(DNIPObject.getArrayByteArrayFromAttribute(attrib));
      }

      if((attrib = attrs.get(LOC_EXCL_MAC)) != null) {
        macAddr = DNIPObject.macAddrAttributeValuesArray(DNIPObject.getArrayByteArrayFromAttribute(attrib));
      }

      if((attrib = attrs.get(LOC_GROUP_REF)) != null) {
        groupRef = DNIPObject.getStringFromAttribute(attrib);
      }
    }
    
    /**
     * Every field is offered to addToAttributeSet, including null ones. Distinguished-name lists
     * go out as DN arrays, while the signature, options, preferences and MAC addresses go out as
     * octet strings.
     */
    protected void getSpecialObjectAttributes(Attributes attrs) throws DNIPDBAccessException {
      DNIPObject.addToAttributeSet(attrs, LOC_DHCPSRVRS, DNIPObject.makeNdsDistinguishedNameArray(DHCPServersDn));
      DNIPObject.addToAttributeSet(attrs, LOC_DNSSRVRS, DNIPObject.makeNdsDistinguishedNameArray(DNSServersDn));
      DNIPObject.addToAttributeSet(attrs, LOC_DNSZONES, DNIPObject.makeNdsDistinguishedNameArray(DNSZonesDn));
      DNIPObject.addToAttributeSet(attrs, LOC_UI_SIGN, DNIPObject.makeNdsOctetString(uiSign));
      DNIPObject.addToAttributeSet(attrs, LOC_CONFIG_OPTIONS, DNIPObject.makeNdsOctetString(configOptions));
      DNIPObject.addToAttributeSet(attrs, LOC_EXCL_MAC, DNIPObject.makeNdsOctetStringArray(macAddr));
      DNIPObject.addToAttributeSet(attrs, LOC_CFG_PREF, DNIPObject.makeNdsOctetStringArray(cfgPrefs));
      DNIPObject.addToAttributeSet(attrs, LOC_SUBNET_ATTR, DNIPObject.makeNdsDistinguishedNameArray(subnetList));
      DNIPObject.addToAttributeSet(attrs, LOC_SUBNET_POOL, DNIPObject.makeNdsDistinguishedNameArray(subnetPoolList));
      DNIPObject.addToAttributeSet(attrs, LOC_GROUP_REF, DNIPObject.makeNdsDistinguishedName(groupRef));
    }
    
    
   
    public GlobalPreferences getCfgPrefs() {
        return cfgPrefs;
    }

	public void setCfgPrefs(GlobalPreferences cfgPrefs) {
		this.cfgPrefs = cfgPrefs;
	}

    /**
     * Returns the DHCPServerList Attribute value
     * @return the DHCPServersDn list
     */
    public String[] getDHCPServersList() {
        return DHCPServersDn;
    }

    /**
     * Sets the DHCPServersList attribute value
     * Deletes the old list
     * @param list an array of server objects distinguished names.
     */
    public void setDHCPServersList(String[] list) {
        DHCPServersDn = list;
        list = null;
    }
    
    /**
     * Sets the DHCPServersList attribute value
     * Adds a new DHCP Server DN to the list
     * Every new addition creates new list object
     * @param value a DHCP server object distinguished names.
     */
    public void setDHCPServersList(String value) {
    	// Appends through DNIPObject.addElemToArray and stores whatever array it returns. The
    	// field may be null before the first call.
    	DHCPServersDn = DNIPObject.addElemToArray(DHCPServersDn, value);
    	value = null;
    }

    /**
     * Returns the DNSServerList Attribute value
     * @return the DNSServersDn list
     */
    public String[] getDNSServersList() {
        return DNSServersDn;
    }

    /**
     * Sets the DNSServersList attribute value
     * Deletes the old list
     * @param list an array of server objects distinguished names.
     */
    public void setDNSServersList(String[] list) {
        DNSServersDn = list;
        list = null;
    }
    
    /**
     * Sets the DNSServersList attribute value
     * Adds a new DNS Server DN to the list
     * Every new addition creates new list object
     * @param value a DNS server object distinguished names.
     */
    public void setDNSServersList(String value) {
    	DNSServersDn = DNIPObject.addElemToArray(DNSServersDn, value);
    	value = null;
    }
    

    /**
     * Returns the DNSZonesList Attribute value
     * @return the DNSZonesDn list
     */
    public String[] getDNSZonesList() {
        return DNSZonesDn;
    }

    /**
     * Sets the DNSZonesList attribute value
     * Deletes the old list
     * @param list an array of zone objects distinguished names.
     */
    public void setDNSZonesList(String[] list) {
        DNSZonesDn = list;
        list = null;
    }

    /**
     * Sets the DNSZonesList attribute value
     * Adds a new DNS Zone DN to the list
     * Every new addition creates new list object
     * @param value a DNS zone object distinguished name.
     */
    public void setDNSZonesList(String value) {
    	DNSZonesDn = DNIPObject.addElemToArray(DNSZonesDn, value);
    	value = null;
    }
    

    public DHCPOptions getDHCPOptions() {
        return configOptions;
    }

    public void setDHCPOptions(DHCPOptions configOptions) {
        this.configOptions = configOptions;
    }
    
    public MACAddress[] getExclMacAddr() {
        return macAddr;
    }

    public void setExclMacAddr(MACAddress[] macAddr) {
        this.macAddr = macAddr;
    }

    public String[] getSubnetList() {
        return subnetList;
    }

    public void setSubnetList(String[] subnetList) {
        this.subnetList = subnetList;
    }
    
    public void setSubnetList(String subnet) {
        this.subnetList = DNIPObject.addElemToArray(subnetList, subnet);
        subnet = null;
    }

    public String[] getSubnetPoolList() {
        return subnetPoolList;
    }

    public void setSubnetPoolList(String[] subnetPoolList) {
        this.subnetPoolList = subnetPoolList;
    }
    
    public void setSubnetPoolList(String subnetPool) {
        this.subnetPoolList = DNIPObject.addElemToArray(subnetPoolList, subnetPool);
        subnetPool = null;
    }

    public byte[] getUIsignature() {
        return uiSign;
    }

    public void setUIsignature(byte[] uiSign) {
        this.uiSign = uiSign;
    }
    
    public String getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(String groupRef) {
        this.groupRef = groupRef;
    }   
    
   	/**
   	 * The new DN is treeWalkDN with cn appended, and a null cn fails with code -1026. dn is
   	 * assigned before createSubcontext runs, so it stays set even if that call fails. A
   	 * NamingException is rethrown as DNIPDBAccessException.
   	 */
   	public void create(DirContext ctx, String treeWalkDN) throws DNIPDBAccessException {
        try { 	
        	DirNameTokenizer nameToken = new DirNameTokenizer(ctx, treeWalkDN);
           	
        	if(cn == null) {
        		throw new DNIPDBAccessException(-1026, "CN");
        	}    	
        	
        	nameToken.addComponent(null, cn);
        	dn = nameToken.toString();
        	
        	// Grant the referenced group rights on the Locator object
            if(groupRef != null) {
                // The ACL entries must be added before getObjectAttribs is called so they are part
                // of the attributes the new entry is created with.
                setACL("[Entry Rights]", groupRef, 1);
                setACL("[All Attributes Rights]", groupRef, 32);
            }
            
            ctx.createSubcontext(dn, getObjectAttribs());
        	
        } catch (NamingException e) {
        	throw new DNIPDBAccessException(e);
        }
    }
    
    /**
     * A Locator has no child objects to remove, so this returns at once.
     */
    public void deleteLeafObjects(DirContext ctx) throws DNIPDBAccessException {
    	return ;
    }
 
    /**
     * obj must be a Locator, or the cast throws ClassCastException. Multi-valued attributes are
     * diffed with makeMultiModEnumRecord and single-valued ones with makeModEnumRecord. The
     * results join the inherited modifications from getModificationRecord, and the combined
     * changes are applied to this object's dn.
     */
    public void update(DirContext ctx, DNIPObject obj) throws DNIPDBAccessException {
    	Vector modItems = super.getModificationRecord(obj);
    	
    	Locator comparisonLocator = (Locator) obj;
    	
    	DNIPObject.makeMultiModEnumRecord(modItems, Locator.LOC_DHCPSRVRS,
    			DNIPObject.makeNdsDistinguishedNameArray(this.DHCPServersDn),
    			DNIPObject.makeNdsDistinguishedNameArray(comparisonLocator.DHCPServersDn),
    			null, null); 

    	DNIPObject.makeMultiModEnumRecord(modItems, Locator.LOC_DNSSRVRS, 
    			DNIPObject.makeNdsDistinguishedNameArray(this.DNSServersDn),
    			DNIPObject.makeNdsDistinguishedNameArray(comparisonLocator.DNSServersDn),
    			null, null);

    	DNIPObject.makeMultiModEnumRecord(modItems, Locator.LOC_DNSZONES,
    			DNIPObject.makeNdsDistinguishedNameArray(this.DNSZonesDn),
                DNIPObject.makeNdsDistinguishedNameArray(comparisonLocator.DNSZonesDn),
                null, null);

    	DNIPObject.makeModEnumRecord(modItems, Locator.LOC_UI_SIGN, 
    			DNIPObject.makeNdsOctetString(this.uiSign), 
    			DNIPObject.makeNdsOctetString(comparisonLocator.uiSign));

     	DNIPObject.makeModEnumRecord(modItems, Locator.LOC_CONFIG_OPTIONS, 
    			DNIPObject.makeNdsOctetString(this.configOptions), 
    			DNIPObject.makeNdsOctetString(comparisonLocator.configOptions));

    	DNIPObject.makeMultiModEnumRecord(modItems, Locator.LOC_CFG_PREF,    		
                DNIPObject.makeNdsOctetStringArray(this.cfgPrefs),
                DNIPObject.makeNdsOctetStringArray(comparisonLocator.cfgPrefs),
                null, null);

    	DNIPObject.makeMultiModEnumRecord(modItems, Locator.LOC_EXCL_MAC,
    			DNIPObject.makeNdsOctetStringArray(this.macAddr),
                DNIPObject.makeNdsOctetStringArray(comparisonLocator.macAddr),
                null, null);

    	DNIPObject.makeMultiModEnumRecord(modItems, Locator.LOC_SUBNET_ATTR,
    			DNIPObject.makeNdsDistinguishedNameArray(this.subnetList),
                DNIPObject.makeNdsDistinguishedNameArray(comparisonLocator.subnetList),
                null, null);

        DNIPObject.makeMultiModEnumRecord(modItems, Locator.LOC_SUBNET_POOL,
    			DNIPObject.makeNdsDistinguishedNameArray(this.subnetPoolList),
                DNIPObject.makeNdsDistinguishedNameArray(comparisonLocator.subnetPoolList),
                null, null);

        DNIPObject.makeModEnumRecord(modItems, Locator.LOC_GROUP_REF, 
                DNIPObject.makeNdsDistinguishedName(this.groupRef), 
                DNIPObject.makeNdsDistinguishedName(comparisonLocator.groupRef));

        // When nothing differs, no directory call is made at all.
        if (modItems.size() == 0) {
            return;
        }
        
        try {
            // modifyAttributes takes an array, so the collected Vector is copied into one of the
            // same size.
            ModificationItem[] mods = new ModificationItem[modItems.size()];
            modItems.copyInto(mods);
            ctx.modifyAttributes(dn, mods);
        } catch (NamingException exc) {
            throw new DNIPDBAccessException(exc, dn);
        }
       return;
    }
    
	
	
	/**
	 * Searches from the tree root ("") through containers of class Country, Locality, Organization
	 * or Organizational Unit for an object named DNS-DHCP of class DNIP:Locator. The result is a
	 * Vector with one SummaryLocator, or an empty Vector when findObject returns null.
	 */
	public static Vector getSummaryObjectList(DirContext ctx) throws DNIPDBAccessException {
		Vector summaryObjList = null;
		
		String[] objClassArray = new String[] {
                "Country",
                "Locality",
                "Organization",
                "Organizational Unit",
		};

		summaryObjList = new Vector(1);
		Vector compDNsToSearch = new Vector();
		
		compDNsToSearch.addElement("");
		
		DirNameTokenizer dTok = new DirNameTokenizer(ctx, "");
		String LocatorPath= DNIPObject.findObject(ctx,
                compDNsToSearch, Locator.LOCATOR_NAME,
                Locator.LOCATOR, objClassArray, dTok	);
		
		if( LocatorPath != null) { 
			summaryObjList.addElement (new SummaryLocator(LocatorPath, LOCATOR_NAME));
		}
		
		return summaryObjList;
	}
	
	
	/**
	 * Looks up treeWalkDN plus DNS-DHCP directly, with no search. An entry counts only if its NDS
	 * base class is DNIP:Locator. A missing entry (-601) gives an empty Vector, and any other
	 * naming error is rethrown.
	 */
	public static Vector getSummaryObjectList(DirContext ctx, String treeWalkDN) throws DNIPDBAccessException {
		Vector summaryObjList = null;
		
		boolean isLocator = false;
		
		summaryObjList = new Vector(1);
		
		DirNameTokenizer dTok = new DirNameTokenizer(ctx, treeWalkDN);
		dTok.addComponent(null, LOCATOR_NAME);
		String LocatorPath = dTok.toString();		

		try {
		    Object entry = ctx.lookup(LocatorPath);

		    if (((NdsObject)entry).getBaseClass().equals(LOCATOR)) { 
		    	// This is a Locator Object
		    	
		    	isLocator = true;
		    } 
		} catch(NamingException e) {
                    DNIPDBAccessException dnipExc = new DNIPDBAccessException(e, LocatorPath);

                    // -601: the entry does not exist
                    if( dnipExc.getCCode() != -601 ) {
                        throw dnipExc;
                    }
		}
		
		if( isLocator == true) { 
		        summaryObjList.addElement (new SummaryLocator(LocatorPath, LOCATOR_NAME));
		}
		
		return summaryObjList;
	}
    
	
	/**
	 * Starting from new Locator() gives the clone the same read list and class name. Array and
	 * value fields go through DNIPObject.cloneAttribute, while dn, cn and groupRef are Strings and
	 * are shared.
	 */
	public Object clone() {
		Locator clonedObj = new Locator();
		
        clonedObj.dn = dn;
        clonedObj.cn = cn;
        clonedObj.acl = DNIPObject.cloneAttribute(acl);
        clonedObj.DHCPServersDn = DNIPObject.cloneAttribute(DHCPServersDn);
        clonedObj.DNSServersDn = DNIPObject.cloneAttribute(DNSServersDn);
        clonedObj.DNSZonesDn = DNIPObject.cloneAttribute(DNSZonesDn);
        clonedObj.cfgPrefs = DNIPObject.cloneAttribute(cfgPrefs);
        clonedObj.uiSign = DNIPObject.cloneAttribute(uiSign);
        clonedObj.configOptions = DNIPObject.cloneAttribute(configOptions);
        clonedObj.macAddr = DNIPObject.cloneAttribute(macAddr);
        clonedObj.subnetList = DNIPObject.cloneAttribute(subnetList);
        clonedObj.subnetPoolList = DNIPObject.cloneAttribute(subnetPoolList);
        clonedObj.groupRef = groupRef;
        
        return clonedObj;
	}

    /**
     * This ignores the instance's own fields and runs the same root search as the static
     * getSummaryObjectList(ctx).
     */
    public Vector getSummaryList(DirContext ctx) throws DNIPDBAccessException {
        Vector summaryList = getSummaryObjectList(ctx);
        return summaryList;
    }
}
