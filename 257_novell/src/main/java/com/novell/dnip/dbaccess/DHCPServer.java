package com.novell.dnip.dbaccess;

import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Class representing the NDS object "DNIP:DHCP Server".
 */
public class DHCPServer extends DNIPObject
{
	public static final String DHCP_SERVER = "DNIP:DHCP Server";
     
    	//Attributes
		public static final String DHCPS_VERSION = 
                     "DNIP:DHCP Version";
		public static final String DHCPS_IP_ASSN_POLICY = 
                     "DNIP:IP Assignment Policy";
		public static final String DHCPS_PING_FLAG = 
                 "DNIP:Ping Enable";
        public static final String DHCPS_AUDIT_LEVEL = 
                    "DNIP:AuditLevel";
        public static final String DHCPS_SNMP_TRAP_FLAG = 
                    "DNIP:SNMP Trap Flag";
        public static final String DHCPS_SUB_RNG_ATTR = 
                    "DNIP:Subnet Address Range Attr";
        public static final String DHCPS_PRIM_SRVR_REF = 
                    "DNIP:Primary Server Reference";
        public static final String DHCPS_SEC_SRVR_REF = 
                    "DNIP:Secondary Server Reference";
        public static final String DHCPS_FT_UPDT = 
                    "DNIP:FT Update Interval";
        public static final String DHCPS_FT_AUTO = 
                    "DNIP:FT Automatic";
        public static final String DHCPS_FT_SYNC = 
                    "DNIP:FT Sync Delay";
        public static final String DHCPS_SRVR_IP_ADDRS = 
                    "DNIP:ServerIPAddress";
        public static final String DHCPS_PUBLIC_KEY = 
                    "DNIP:Public Key";
        public static final String DHCPS_MSG_ID = 
                    "DNIP:Message ID";
        public static final String DHCPS_NEW_ATTRIB = 
                    "DNIP:New Attrib";
        public static final String DHCPS_COMMENT = 
                    "DNIP:Comment";

	protected Integer version;
		// Valid values: 1 = DHCP Version 2 only
		//				 2 = DHCP Version 3 only
		//				 3 = Both DHCP Versions
	protected Integer ipPolicy;
		// Valid values: 0 = No IP address assignments
		//				 1 = Static addresses
		//				 2 = Pool addresses
		//				 3 = Static and Pool
	protected Integer auditLevel;
	protected Integer msgID;
	protected Integer snmpFlag;
	protected Integer pingEnable;
           	//When this attribute value is referred outside of this class
           	//then there are two utility methods to retrieve the ping
           	//enable flag
           
           	//* getPingEnable
           	//* setPingEnable
           
	protected String [] rangeRefs;
	protected String priServer;
	protected String secServer;
	protected Integer ftUpdate;
	protected Boolean ftAuto;
	protected Integer ftSync;
	protected InternetAddress[] srvrIPAddrs;
	protected String comment;
	protected byte [] publicKey;
	
    /**
     * Working copy of the ping attribute as a bit set: 0x1 ping never enabled, 0x2 ping always
     * enabled, 0x4 stop bit, 0x8 start bit. All ping setters edit only this field, and pingEnable
     * is rebuilt from it before each write.
     */
    protected int pingAttribVal; // Raw ping enable bits.
    										// Not directly usable.
	
	private static String [] DHCPSrvrAttrsToRead = 
	{"CN","ACL",DHCPS_VERSION,
	  DHCPS_IP_ASSN_POLICY,DHCPS_PING_FLAG,
	  DHCPS_AUDIT_LEVEL,DHCPS_SNMP_TRAP_FLAG,
	  DHCPS_SUB_RNG_ATTR,DHCPS_PRIM_SRVR_REF,
	  DHCPS_SEC_SRVR_REF,DHCPS_FT_UPDT,
	  DHCPS_FT_AUTO,DHCPS_FT_SYNC,
	  DHCPS_SRVR_IP_ADDRS,DHCPS_PUBLIC_KEY,
	  DHCPS_MSG_ID,DHCPS_NEW_ATTRIB,
	  DHCPS_COMMENT};
    	
	/**
	 * Lets the static bit helpers read only the ping attribute.
	 */
	private static String pingAttr[] = 
                        { DHCPS_PING_FLAG };
    	
    	
    /**
     * Empty constructor.
     */
    public DHCPServer()
    {
		super();	
		
		// objAttrsToRead lists every attribute parseSpecialAttributes handles, plus CN and ACL.
		objAttrsToRead = DHCPSrvrAttrsToRead;
		objClassName = DHCP_SERVER;
		
		resetObjAttributes();
    }

    protected void resetObjAttributes()
    {
        super.resetObjAttributes();
        
        // Every field returns to null and the raw ping bits to 0, meaning no ping bits are set.
        version = null;
		ipPolicy = null;
		auditLevel = null;
		pingEnable = null;
		pingAttribVal = 0;
		msgID = null;
		snmpFlag = null;
		rangeRefs = null;
		priServer = null;
		secServer = null;
		ftUpdate = null;
		ftAuto = null;
		ftSync = null;
		srvrIPAddrs = null;
		comment = null;
		publicKey = null;
    }

    protected void parseSpecialAttributes(Attributes attribSet)
    {
    	
        Attribute attrib = null;
		if((attrib=attribSet.get(DHCPS_VERSION)) != null)
		{
			version = DNIPObject.getIntegerFromAttribute(attrib);
		}
		if((attrib=attribSet.get(DHCPS_IP_ASSN_POLICY)) != null)
		{
			ipPolicy = DNIPObject.getIntegerFromAttribute(attrib);
		}
		if((attrib=attribSet.get(DHCPS_PING_FLAG)) != null)
		{
        		pingEnable = 
                            DNIPObject.getIntegerFromAttribute(attrib);
        		// pingAttribVal is the copy the setters work on; pingEnable is refreshed from it
        		// only when writing.
        		pingAttribVal = pingEnable.intValue();
		}
		if((attrib=attribSet.get(DHCPS_MSG_ID)) != null)
			msgID = 
                            DNIPObject.getIntegerFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_AUDIT_LEVEL)) != null)
			auditLevel = 
                            DNIPObject.getIntegerFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_SNMP_TRAP_FLAG)) != null)
			snmpFlag = 
                            DNIPObject.getIntegerFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_FT_UPDT)) != null)
			ftUpdate = 
                            DNIPObject.getIntegerFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_FT_SYNC)) != null)
			ftSync = 
                            DNIPObject.getIntegerFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_SRVR_IP_ADDRS)) != null)
		{
            srvrIPAddrs = DNIPObject.ipAddrAttributeValuesArray(
                DNIPObject.getArrayByteArrayFromAttribute(attrib), 
                true);
		}            
		if((attrib=attribSet.get(DHCPS_FT_AUTO)) != null)
			ftAuto = 
                DNIPObject.getBooleanFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_PRIM_SRVR_REF)) != null)
			priServer = 
                DNIPObject.getStringFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_SEC_SRVR_REF)) != null)
			secServer = 
                DNIPObject.getStringFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_COMMENT)) != null)
			comment = 
                DNIPObject.getStringFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_SUB_RNG_ATTR)) != null)
			rangeRefs = 
                DNIPObject.getStringArrayFromAttribute(attrib);
		if((attrib=attribSet.get(DHCPS_PUBLIC_KEY)) != null)
			publicKey = 
                DNIPObject.getByteArrayFromAttribute(attrib);
    }

    protected void getSpecialObjectAttributes(Attributes attributeSet) 
		throws DNIPDBAccessException
    {
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_VERSION, makeNdsInteger(version));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_IP_ASSN_POLICY, 
			makeNdsInteger(ipPolicy));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_AUDIT_LEVEL, 
			makeNdsInteger(auditLevel));

        // Refreshes pingEnable from the raw bits, so bits set through setPingEnable, setStopBit or
        // setStartBit are what gets written.
        pingEnable = getPingEnableAttr();
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_PING_FLAG, 
			makeNdsInteger(pingEnable));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_MSG_ID, 
			makeNdsInteger(msgID));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_SNMP_TRAP_FLAG, 
			makeNdsInteger(snmpFlag));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_FT_UPDT, 
			makeNdsInteger(ftUpdate));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_FT_SYNC, 
			makeNdsInteger(ftSync));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_FT_AUTO, 
			makeNdsBoolean(ftAuto));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_SUB_RNG_ATTR, 
			makeNdsDistinguishedNameArray(rangeRefs));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_PRIM_SRVR_REF, 
			makeNdsDistinguishedName(priServer));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_SEC_SRVR_REF, 
			makeNdsDistinguishedName(secServer));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_SRVR_IP_ADDRS, 
			makeNdsOctetStringArray(srvrIPAddrs));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_PUBLIC_KEY, 
			makeNdsOctetString(publicKey));
        DNIPObject.addToAttributeSet(attributeSet, DHCPS_COMMENT, 
			makeNdsCaseExactString(comment));
    }

    
    
    
    /**
     * Gets the DHCP server version
     * @return DHCP server version :
     * 		1 = DHCP Version 2 only
     *		2 = DHCP Version 3 only
     *		3 = Both DHCP Versions
     */
    public Integer getSrvrVersion()
    {
    	return version;
    }

    /**
     * Sets the DHCP server version
     * @param version Integer representing the DHCP server version :
     * 		1 = DHCP Version 2 only
     *		2 = DHCP Version 3 only
     *		3 = Both DHCP Versions
     */
    public void setSrvrVersion(Integer version)
    {
    	this.version = version;
    }

    /**
     * Gets IP address assignment policy
     * @return Allocation policy
     */
    public Integer getIPAssnPolicy()
    {
    	return ipPolicy;
    }

    /**
     * Sets IP address assignment policy
     * @param ipPolicy Allocation policy
     */
    public void setIPAssnPolicy(Integer ipPolicy)
    {
    	this.ipPolicy = ipPolicy;
    }

    /**
     * Gets ping enable attribute value, or null if no bit is set
     */
    protected Integer getPingEnableAttr()
    {
    	Integer pingVal = null;
    	// A raw value of 0 becomes null, so an object with no ping bits passes null rather than 0
    	// to makeNdsInteger on create and update.
    	if(pingAttribVal != 0)
    	{
    		pingVal = new Integer(pingAttribVal);
    	}	
    	return pingVal;
    }	
    
    /**
     * Masks the ping enable attribute value with 0x02. If that bit is set,
     * ping is always enabled; if not, masks the value with 0x01.
     * This method comes handy when one wants to check the ping enable flag
     * @return Integer representing values of ping enable flag
     * 		0x0 = Non-Ping enabled
     *		0x1 = Ping never enabled
     *		0x2 = Ping always enabled
     */
    public int getPingEnable()
    {
    	// Bit 0x2 wins over bit 0x1, and the stop and start bits are masked off. For example, a
    	// raw value of 0x0B (8|2|1) returns 2, 0x05 returns 1, and 0x0C returns 0.
    	int retVal = (pingAttribVal & 2);
        	
    	if(retVal == 0)
    	{
    		retVal = (pingAttribVal & 
    				   1);
    	}
        	
        return retVal; 		
    }

    /**
     * Sets ping enable flag
     * @param pingFlag Integer representing values of ping enabled flag
     *	   	0x1 = Ping never enabled
     *		0x2 = Ping always enabled
     */
    public void setPingEnable(int pingFlag)
    {
    	// Only 1 and 2 are acted on; any other value leaves the bits unchanged. Setting one mode
    	// clears the other, and the stop and start bits are kept. For example, 0x0D with pingFlag
    	// 2 becomes 0x0E.
    	if(pingFlag == 2)
        	{
        		pingAttribVal |= (pingFlag & 2);
        		pingAttribVal &= (~1);
        	}
        	else if(pingFlag == 1)
        	{
        		pingAttribVal |= (pingFlag & 1);
        		pingAttribVal &= (~2);
        	}	
    }
    
    /**
     * set the stop bit in ping enable attribute of the member object
     */
    public void setStopBit(int bit)
    {
   		// Only the 0x4 bit of the argument is used, and this method never clears it. resetStopBit
   		// clears it in the directory instead.
   		pingAttribVal |= bit & 4;
    }

    /**
     * set the start bit in ping enable attribute of the member object
     */
    public void setStartBit(int bit)
    {
   		// Only the 0x8 bit of the argument is used, and this method never clears it.
   		pingAttribVal |= bit & 8; 
    }

    /**
     * get the stop bit in ping enable attribute.
     */
    public int getStopBit()
    {
    	return pingAttribVal & 4;
    }

    /**
     * get the start bit in ping enable attribute.
     */
    public int getStartBit()
    {
    	return pingAttribVal & 8;
    }
    
    /**
     * Gets message ID
     * @return Integer representing message ID
     */
    public Integer getMessageID()
    {
    	return msgID;
    }

    /**
     * Sets message ID
     * @param msgID Integer representing message ID
     */
    public void setMessageID(Integer msgID)
    {
    	this.msgID = msgID;
    }

    /**
     * Gets audit level
     * @return Integer representing audit log level
     * 		0 = No audit logging
     *		1 = Server error
     *		2 = Server warning		
     *		3 = Server information
     */
    public Integer getAuditLevel()
    {
    	return auditLevel;
    }

    /**
     * Sets audit level
     * @param auditLevel Integer representing audit log level
     *		0 = No audit logging
     *		1 = Server error
     * 		2 = Server warning
     *		3 = Server information
     */
    public void setAuditLevel(Integer auditLevel)
    {
    	this.auditLevel = auditLevel;
    }
    
    /**
     * Gets SNMP enable flag
     * @return Integer representing SNMP flag
     * 	Bit 0
     * 		0x0 - Disable SNMP traps
     * 		0x1 - Enable SNMP traps
     * Bit 1
     * 	0x0	- Disable main responder traps (ping enable)
     * 	0x2	- Enable main responder traps
     * Bit 2
     * 	0x0	- Disable initial traps
     * 	0x4	- Enable initial traps		
     */
    public Integer getSNMPFlag()
    {
    	return snmpFlag;
    }

    /**
	* Sets SNMP enable flag
	* @param snmpFlag Integer representing SNMP flag
	* 	   Bit 0
	* 		0x0 - Disable SNMP traps
	* 		0x1 - Enable SNMP traps
	* 	   Bit 1
	* 		0x0	- Disable main responder traps (ping enable)
	* 		0x2	- Enable main responder traps
	* 	   Bit 2
	* 		0x0	- Disable initial traps
	* 		0x4	- Enable initial traps		
	*/
    public void setSNMPFlag(Integer snmpFlag)
    {
    	this.snmpFlag = snmpFlag;	
    }

    /**
     * Gets list of references to address ranges
     * @return Array of references to address ranges
     */
    public String[] getAddrRangesList()
    {
    	return rangeRefs;
    }

    /**
     * Sets list of references to address ranges
     * @param rangeRefs Array of references to address ranges
     */
    public void setAddrRangesList(String[] rangeRefs)
    {
    	this.rangeRefs = rangeRefs;
    }
    
    /**
     * Adds a reference to an address range
     */
    public void setAddrRangesList(String srvrRef)
    {
    	rangeRefs = addElemToArray(rangeRefs, srvrRef);
    }

    /**
     * Get primary server reference
     * @return String representing reference to primary server
     */
    public String getPrimSrvrRef()
    { 
    	return priServer;	
    }

    /**
     * Sets primary server reference
     * @param priSrvrRef String representing reference to primary server
     */
    public void setPrimSrvrRef(String priSrvrRef)
    { 
    	this.priServer = priSrvrRef;
    }
    
    /**
     * Gets secondary server reference
     * @return String representing reference to secondary server
     */
    public String getSecSrvrRef()
    {
    	return secServer;	
    }

    /**
     * Sets secondary server reference
     * @param secSrvrRef String representing reference to secondary server
     */
    public void setSecSrvrRef(String secSrvrRef)
    {
    	this.secServer = secSrvrRef;
    }
    
    /**
     * Get fault tolerance update interval
     * @return Integer representing fault tolerance update interval in seconds
     */
    public Integer getFTUpdate()
    {
    	return ftUpdate;	
    }


    /**
     * Sets fault tolerance update interval
     * @param ftUpdate Integer representing fault tolerance update interval in seconds
     */
    public void setFTUpdate(Integer ftUpdate)
    {
    	this.ftUpdate = ftUpdate;
    }
    
    /**
     * Get fault tolerance flag
     * @return Boolean object representing the state of Fault tolerance
     */
    public Boolean getFTFlag()
    {
    	return ftAuto;
    }

    /**
     * Sets fault tolerance flag
     * @param ftAuto Boolean object representing the state of Fault tolerance
     */
    public void setFTFlag(Boolean ftAuto)
    {
    	this.ftAuto = ftAuto;
    }
    
    /**
     * Get fault tolerance update delay
     * @return Integer representing the update delay in seconds between this
     * 	 DHCP server updating its stored fault tolerance data
     */
    public Integer getFTSync()
    {
    	return ftSync;
    }

    /**
     * Sets fault tolerance update delay
     * @param ftSync Integer representing the update delay in seconds between this
     * 	 DHCP server updating its stored fault tolerance data
     */
    public void setFTSync(Integer ftSync)
    {
    	this.ftSync = ftSync;
    }
    
    /**
     * Gets public key
     * @return Array of bytes for public key
     */
    public byte[] getPublicKey()
    {
        return publicKey;
    }

    /**
     * Sets public key
     * @param publicKey Array of bytes for public key
     */
    public void setPublicKey(byte[] publicKey)
    {
    	this.publicKey = publicKey;
    }
    
    /**
     * Gets list of IP addresses for this DHCP server
     * @return InternetAddress[] containing IP addresses for this DHCP server
     */
    public InternetAddress[] getSrvrIPAddr()
    {
    	return srvrIPAddrs;
    }

    /**
     * Sets list of IP addresses for this DHCP server
     * @param srvrIPAddrs InternetAddress array containing IP addresses for this DHCP server
     */
    public void setSrvrIPAddr(InternetAddress [] srvrIPAddrs)
    {
    	this.srvrIPAddrs = srvrIPAddrs;
    }
    /**
     * Gets comment describing this DHCP server
     * @return String comment describing this DHCP server
     */
    public String getComment()
    {
    	return comment;
    }

    /**
     * Sets comment describing this DHCP server
     * @param comment String comment describing this DHCP server 
     */
    public void setComment(String comment)
    {
    	this.comment = comment;
    }

    /**
     * Create the DHCP Server object per 'this' representation.
     * NOTE: Creating a DHCP Server object means creating this object in the tree,
     * adding a DHCP attribute value in NCP Server class object and the new object,
     * and adding a reference to the new object in the Locator object.
     * Also 'dn' will be set in the DNIPObject.
     * 
     * @param dirContext DirContext of NDS connection.
     * @param containerDN Subcontainer under which to create object 
     * @param locatorDN DN of the Locator object.
     * @throws DNIPDBAccessException
     */
    public void create(DirContext dirContext, String containerDN, String locatorDN)
        throws DNIPDBAccessException
    {
    	// Both CN and the primary server reference are required before anything is read or
    	// written; -1026 names the missing attribute.
    	if(cn == null)
    	{
    		throw new DNIPDBAccessException(-1026,"CN");
    	}	
    	if(priServer == null)
    	{
    		throw new DNIPDBAccessException(-1026,DHCPS_PRIM_SRVR_REF);
    	}	
    	String [] attrs = {"DNIP:Group Reference"};
		String [] servAttr = {"DNIP:LocatorPtr", "DNIP:DHCP Server Reference"};
		boolean updateServer = true;
	
		DirNameTokenizer dirNameTo = new DirNameTokenizer(dirContext, containerDN);
		dirNameTo.addComponent(null, cn);
		// dn is set before anything is written, so every rollback delete below targets the new
		// object. It stays set even if creation fails.
		dn = dirNameTo.toString();

		NCPServer ncpSrvr = new NCPServer();
	
	
		try
		{
			// Reads only the locator and DHCP server references of the primary server. Result code
			// -1030 is tolerated: the object is still created, but the NCP server is then left
			// unchanged.
			ncpSrvr.read(dirContext, priServer, servAttr);
	
		}
		catch (DNIPDBAccessException ex)
		{
			switch (ex.getCCode())
			{
				case -1030:
					updateServer = false;
					break;
				default:
					throw ex;
			}
		}
		//Read Locator to get Group Reference
		Locator locatorObj = new Locator();
		locatorObj.read(dirContext,locatorDN,attrs);
		String groupRef = locatorObj.getGroupRef();
		//Grant the group rights on this object
		if(groupRef!=null)
		{
		    // The ACL is set before createSubcontext so the group's rights are among the
		    // attributes the object is created with.
		    setACL("[Entry Rights]", groupRef, 7);
		    setACL("[All Attributes Rights]", groupRef, 
				32);
		}    			
		boolean dsObjCreated = false;
	
		// Raised only around the create and the NCP server update; the finally block restores it
		// on every path.
		DNIPObject.setConfidenceLevel(dirContext);
		
		try
		{
			dirContext.createSubcontext(dn,getObjectAttribs());
			dsObjCreated = true;

			if (updateServer)
			{
				// A modified clone lets update write only the references that differ from the
				// values just read.
				NCPServer modNCPSrvr = (NCPServer)ncpSrvr.clone();
				modNCPSrvr.setLocatorRef(locatorDN);
				modNCPSrvr.setDHCPServerRef(dn);

				try
				{
					ncpSrvr.update(dirContext, modNCPSrvr);
				}
				catch (DNIPDBAccessException dbx)
				{
					// The new object is deleted, any delete failure is ignored, and the update
					// failure is thrown.
					try
					{
						delete(dirContext);
					}
					catch (DNIPDBAccessException dbx1)
					{
					}
					throw dbx;
				}
			}
		}
		catch(NamingException nx)
		{
			throw new DNIPDBAccessException(nx,dn);
		}
		finally
		{
			try
			{
				DNIPObject.resetConfidenceLevel(dirContext);
			}
			catch (DNIPDBAccessException nx1)
			{
				// If restoring fails after the object exists, the object is deleted and the
				// restore failure is thrown; before creation that failure is ignored. An exception
				// thrown here replaces any exception already leaving the try block.
				if (dsObjCreated)
				{
					try
					{
						delete(dirContext);
					}
					catch (DNIPDBAccessException dbx1)
					{
					}
					throw nx1;
				}
			}
		}
	
		//Update Locator object with new DHCP Server reference
		try
		{
			// Adds the new DN to the locator's server list; 1 is the value of
			// DirContext.ADD_ATTRIBUTE. Result code -614 is accepted without rollback, and any
			// other failure deletes the new object.
			DNIPObject.modifyAttrib(dirContext, locatorDN, "DNIP:DHCPServers",
				1, makeNdsDistinguishedName(dn));
		}
		catch (DNIPDBAccessException ex)
		{
			switch (ex.getCCode())
			{
				case -614:
					break;
				default:
					try
					{
						delete(dirContext);
					}
					catch(DNIPDBAccessException de)
					{
					}
					throw ex;
			}
		}
		if(groupRef!=null)
		{		
			try
			{
				Group groupObj = new Group();
				groupObj.read(dirContext, groupRef);
				Group mGroup = (Group)groupObj.clone();
				// The primary server is added as a group member and to the group's equivalence
				// list. If the group update fails, the new object is deleted.
				mGroup.setMembers(priServer);
				mGroup.setEquivalenceList(priServer);
				groupObj.update(dirContext, mGroup);
			}
			catch (DNIPDBAccessException ex)
			{
				//If the server fails to get added to the group, remove the DHCP Server Object
				try
				{
					delete(dirContext);
				}
				catch(DNIPDBAccessException de)
				{
				}
				throw ex;
			}
		}
    }

    public void deleteLeafObjects(DirContext dirContext)
        throws DNIPDBAccessException
    {
    }

    /**
     * Update current DHCP Server with the selective input object's data.
     * 
     * @param dirContext DirContext of NDS connection.
     * @param updateData DHCPServer object with updated data
     * @throws DNIPDBAccessException
     */
    public void update(DirContext dirContext, DNIPObject updateData)
        throws DNIPDBAccessException
    {
	    // The common DNIPObject attributes are compared first, and the records below are added to
	    // the same list.
	    Vector modList = super.getModificationRecord(updateData);
        // updateData must be a DHCPServer, or this cast throws ClassCastException. Changes go to
        // this object's dn, not to updateData's.
        DHCPServer updatedConfig = (DHCPServer)updateData;

		DNIPObject.makeModEnumRecord(modList, DHCPS_VERSION, 
			makeNdsInteger(version), makeNdsInteger(updatedConfig.version)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_IP_ASSN_POLICY, 
			makeNdsInteger(ipPolicy), makeNdsInteger(updatedConfig.ipPolicy)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_AUDIT_LEVEL, 
			makeNdsInteger(auditLevel), makeNdsInteger(updatedConfig.auditLevel)
		);

		// Rebuilt on both sides from pingAttribVal because setPingEnable and the bit setters never
		// touch pingEnable. Comparing the fields as they were read would miss those changes. This
		// also overwrites updatedConfig.pingEnable.
		pingEnable = getPingEnableAttr();
		updatedConfig.pingEnable = updatedConfig.getPingEnableAttr();

		DNIPObject.makeModEnumRecord(modList, DHCPS_PING_FLAG, 
			makeNdsInteger(pingEnable), makeNdsInteger(updatedConfig.pingEnable)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_MSG_ID, 
			makeNdsInteger(msgID), makeNdsInteger(updatedConfig.msgID)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_SNMP_TRAP_FLAG, 
			makeNdsInteger(snmpFlag), makeNdsInteger(updatedConfig.snmpFlag)
		);
		// Multi-valued attributes go through makeMultiModEnumRecord and single-valued ones through
		// makeModEnumRecord.
		DNIPObject.makeMultiModEnumRecord(modList, DHCPS_SUB_RNG_ATTR, 
			makeNdsDistinguishedNameArray(rangeRefs), 
			makeNdsDistinguishedNameArray(updatedConfig.rangeRefs), null, null
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_PRIM_SRVR_REF, 
			makeNdsDistinguishedName(priServer), 	
			makeNdsDistinguishedName(updatedConfig.priServer)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_SEC_SRVR_REF, 
			makeNdsDistinguishedName(secServer), 	
			makeNdsDistinguishedName(updatedConfig.secServer)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_FT_UPDT, 
			makeNdsInteger(ftUpdate), makeNdsInteger(updatedConfig.ftUpdate)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_FT_AUTO, 
			makeNdsBoolean(ftAuto), makeNdsBoolean(updatedConfig.ftAuto)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_FT_SYNC, 
			makeNdsInteger(ftSync), makeNdsInteger(updatedConfig.ftSync)
		);
		DNIPObject.makeMultiModEnumRecord(modList, DHCPS_SRVR_IP_ADDRS, 
			makeNdsOctetStringArray(srvrIPAddrs), 
			makeNdsOctetStringArray(updatedConfig.srvrIPAddrs), null, null
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_PUBLIC_KEY, 
			makeNdsOctetString(publicKey), makeNdsOctetString(updatedConfig.publicKey)
		);
		DNIPObject.makeModEnumRecord(modList, DHCPS_COMMENT, 
			makeNdsCaseExactString(comment), 
			makeNdsCaseExactString(updatedConfig.comment)
		);

		//Check if at least 1 attribute has changed
		if (modList.size() == 0) 
		{
			// Nothing differs, so no directory call is made.
			return;
		}

		try
		{
			ModificationItem[] modAttribs = 
				new ModificationItem[modList.size()];
			modList.copyInto(modAttribs);
			// All changes are sent in one modifyAttributes call.
			dirContext.modifyAttributes(dn,modAttribs);
		}
		catch(NamingException nx)
		{
			throw new DNIPDBAccessException(nx,dn);
		}
	}

    /**
     * Return list of DHCP Server objects referenced in the passed locatorDN 
     * object's DHCP servers attribute. Each server's data is packaged into
     * a SummaryDHCPServer object and added to the returned result list.
     * Servers that cannot be read or give invalid data are skipped.
     * 
     * @param dirContext DirContext of NDS connection.
     * @param locatorDN DN of the LocatorObject.
     * @return Vector - contains list of SummaryDHCPServer within
     * @throws DNIPDBAccessException
     */
    public static Vector getSummaryObjectList
		(DirContext dirContext, String locatorDN)
        throws DNIPDBAccessException
    {
		String [] objAttribs =
			new String[]{"DNIP:DHCPServers"};
        String [] attrsToRead = new String[]{"CN", DHCPS_PRIM_SRVR_REF, 
			DHCPS_VERSION, DHCPS_SRVR_IP_ADDRS};
        // Returned empty when the locator lists no DHCP servers or none of them can be summarized.
        Vector dhcpSrvrList = new Vector(1);
	    
		//Get the Server Name, IP address, Version, Reference
		Locator obj = new Locator();
		obj.read(dirContext,locatorDN,objAttribs);
		String []dhcpSrvrsDN = obj.DHCPServersDn;

		//check whether any DHCP servers reference is available or not.
		if (dhcpSrvrsDN != null)
		{
			// One instance is reused for every read in the loop.
			DHCPServer dhcpServer = new DHCPServer();
			String dhcpSrvrDN = "";
			// Per-server read failures are swallowed, so an unreadable server is skipped rather
			// than failing the whole list. Summaries with dataValid false are dropped too.
			for (int i=0; i<dhcpSrvrsDN.length; i++)
			{
				dhcpSrvrDN = dhcpSrvrsDN[i];
				try
				{
					//get the required attribute values from DHCP Servers
		            dhcpServer.read(dirContext, dhcpSrvrDN, attrsToRead);

		            SummaryObject dhcpServerSummary = new SummaryDHCPServer(
		                dhcpSrvrDN, 
		                dhcpServer.getDisplayName(),
						dhcpServer.version,
						dhcpServer.priServer,
		                dhcpServer.srvrIPAddrs);
					if (dhcpServerSummary.dataValid)
					{
						dhcpSrvrList.addElement(dhcpServerSummary);	
					}
				}
				catch (DNIPDBAccessException dbx)
				{
				}
			}
		}
		return dhcpSrvrList;
    }
    
    /**
     * Create a clone of 'this' DHCPServer and return.
     */
    public Object clone()
    {
        // Starting from a new instance resets every field before copying. Integers, Booleans and
        // Strings are immutable and shared, while acl, publicKey, rangeRefs and srvrIPAddrs go
        // through cloneAttribute.
        DHCPServer newServer = new DHCPServer();
        
        newServer.dn = dn;
		newServer.cn = cn;
				
        newServer.acl = cloneAttribute(acl);
		newServer.version = version;
		newServer.ipPolicy = ipPolicy;
		newServer.auditLevel = auditLevel;
		newServer.snmpFlag = snmpFlag;
		newServer.pingEnable = pingEnable;
		newServer.pingAttribVal  = pingAttribVal;
        newServer.msgID = msgID;
		newServer.publicKey = cloneAttribute(publicKey);
		newServer.rangeRefs = cloneAttribute(rangeRefs);
		newServer.priServer = priServer;
		newServer.secServer = secServer;
		newServer.ftUpdate = ftUpdate;
		newServer.ftAuto = ftAuto;
		newServer.srvrIPAddrs = cloneAttribute(srvrIPAddrs);
		newServer.ftSync = ftSync;
		newServer.comment = comment;
		
		return(newServer);
    }
    
    /**
     * Returns summary list of DHCP servers referenced by the object at this DN.
     */
    public Vector getSummaryList(DirContext dirContext)
        throws DNIPDBAccessException
    {
        return getSummaryObjectList(dirContext, getDN());
    }

    /**
     * Unlike the instance setStopBit, this reads and writes the directory object at dhcpDN
     * directly and touches no in-memory DHCPServer.
     */
    public static void setStopBit(
		DirContext dirContext, String dhcpDN)
        throws DNIPDBAccessException
    {
		setBitInPingEnableAttr(dirContext,dhcpDN,
			4);
	}
	
    public static void setStartBit(
		DirContext dirContext, String dhcpDN)
        throws DNIPDBAccessException
    {
		setBitInPingEnableAttr(dirContext,dhcpDN,
			8);
	}

    public static void resetStopBit(
		DirContext dirContext, String dhcpDN)
        throws DNIPDBAccessException
    {
		resetBitInPingEnableAttr(dirContext,dhcpDN,
			4);
	}

    public static void resetStartBit(
		DirContext dirContext, String dhcpDN)
        throws DNIPDBAccessException
    {
		resetBitInPingEnableAttr(dirContext,dhcpDN,
			8);
	}

	/**
	 * Method to set the given parameter bits to a DHCP 
	 * Server object's ping enable attribute.
	 */
	public static void setBitInPingEnableAttr(
		DirContext dirContext, String dhcpDn, int bitType)
		throws DNIPDBAccessException
	{
		//Check for the existing attr value.
        DHCPServer dhcp = new DHCPServer();
        dhcp.read(dirContext, dhcpDn, pingAttr);
		// Writes only when none of the bits in bitType are already set, so a repeated call costs
		// only the read. If the object has no ping attribute, the value stays 0 from construction
		// and becomes just bitType. The 2 passed below is the value of
		// DirContext.REPLACE_ATTRIBUTE.
		if ((dhcp.pingAttribVal & bitType) == 0)
		{
        	dhcp.pingAttribVal |= bitType;
			DNIPObject.modifyAttrib(dirContext, dhcpDn, DHCPS_PING_FLAG,
				2,
				makeNdsInteger(dhcp.pingAttribVal));
		}
	}

	/**
     * Method to reset the given parameter bit from DHCP Server object's 
	 * ping enable attribute.
	 */
    public static void resetBitInPingEnableAttr(
		DirContext dirContext, String dhcpDn, int bitType)
        throws DNIPDBAccessException
	{
		//Check for the existing attr value.
        DHCPServer dhcp = new DHCPServer();
        dhcp.read(dirContext, dhcpDn, pingAttr);
		// Writes only when every bit in bitType is set. Unlike getPingEnableAttr, clearing the
		// last bit writes 0 rather than null.
		if (bitType == (dhcp.pingAttribVal & bitType))
		{
        	dhcp.pingAttribVal &= (~bitType);
			DNIPObject.modifyAttrib(dirContext, dhcpDn, DHCPS_PING_FLAG,
				2,
				makeNdsInteger(dhcp.pingAttribVal));
		}
	}

}
