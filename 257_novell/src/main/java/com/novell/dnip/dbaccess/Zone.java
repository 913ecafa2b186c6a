package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsDistinguishedName;

import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Nds DNS zone.
 */

public class Zone extends DNIPObject
{

    /**  The LDAP objectClass for DNIP zones. */
    public static final String DNS_ZONE = "DNIP:DNS Zone";

    /**  The LDAP attribute for a zone's SOA serial number field. */
    public static final String ZONE_SERIAL = "DNIP:SOA Serial";      // single valued

    /**  The LDAP attribute for a zone's SOA refresh field. */
    public static final String ZONE_REFRESH = "DNIP:SOA Refresh";     // single valued

    /**  The LDAP attribute for a zone's SOA retry field. */
    public static final String ZONE_RETRY = "DNIP:SOA Retry";       // single valued

    /**  The LDAP attribute for a zone's SOA expire field. */
    public static final String ZONE_EXPIRE = "DNIP:SOA Expire";      // single valued

    /**  The LDAP attribute for a zone's SOA minimum field. */
    public static final String ZONE_MINIMUM = "DNIP:SOA Minimum";     // single valued

    /**  The LDAP attribute for a zone's secondary status. */
    public static final String ZONE_SECONDARY = "DNIP:Secondary Zone"; // single valued

    /**  The LDAP attribute for a zone's domain name. */
    public static final String ZONE_DOMAIN_NAME = "DNIP:Zone Domain Name"; // single valued

    /**  The LDAP attribute for a zone's mailbox entry in it's SOA data. */
    public static final String ZONE_ADMIN_MAILBOX = "DNIP:SOA Admin Mailbox"; // single valued

    /**  The LDAP attribute for a zone's master name field in it's SOA data. */
    public static final String ZONE_MASTER = "DNIP:SOA Zone Master";    // single valued

    /**  The LDAP attribute for a zone's options flag. */
    public static final String ZONE_OPTIONS = "DNIP:Zone Options";

    /**  The LDAP attribute for servers that load this zone. */
    public static final String ZONE_SERVERS = "DNIP:Zone Servers";     // multi valued

    /**  The LDAP attribute for the designated master server of the zone. */
    public static final String ZONE_DESIGNATED_SERVER = "DNIP:Designated Server";

    /**  The LDAP attribute for the zone type. */
    public static final String ZONE_TYPE = "DNIP:Zone Type";
    // single valued

    /**  The LDAP attribute for the zone's master server's IP address. */
    public static final String ZONE_SERVER_IP = "DNIP:Master Server IP Addr";
    // single valued

    /**  The LDAP attribute for a zone's out filter list. */
    public static final String ZONE_OUT_FILTER = "DNIP:Zone Out Filter";
    // multi valued

    /**  The LDAP attribute for a zone's RR count. */
    public static final String ZONE_RR_COUNT = "DNIP:RR Count";
    // single valued

    /**  The LDAP attribute for a zone's description. */
    public static final String ZONE_DESCR = "Description";

    // Start of Zone Private Attributes.
    protected SOASerialNumber SOASerial;  //NDSPROP_TYPE_SOA_SERIAL
    protected Integer SOARefresh;              //NDSPROP_TYPE_SOA_REFRESH
    protected Integer SOARetry;             //NDSPROP_TYPE_SOA_RETRY
    protected Integer SOAExpire;            //NDSPROP_TYPE_SOA_EXPIRE
    protected Integer SOAMin;               //NDSPROP_TYPE_SOA_MIN_TTL
    protected Boolean secondary;                  //NDSPROP_TYPE_SEC_ZONE
    protected String[] servers;                 //NDSPROP_TYPE_ZONE_SERVERS
    protected String designatedServer;          //NDSPROP_TYPE_ZONE_DESG_SERVER
    protected String domainName;                //NDSPROP_TYPE_ZONE_DOMAIN_NAME
    protected String mailBox;                   //NDSPROP_TYPE_SOA_MAILBOX
    protected String zoneMaster;                //NDSPROP_TYPE_SOA_ZONE_MASTER
    protected Integer zoneOptions;         //NDSPROP_TYPE_ZONE_OPTIONS
    protected Integer zoneType;            //NDSPROP_TYPE_ZONE_TYPE
    protected Integer rrCount;             //NDSPROP_TYPE_ZONE_RR_COUNT
    protected InternetAddress masterServIpAddr;
    //NDSPROP_TYPE_ZONE_DESG_SERVER_IP_ADDRESS
    protected String[] zoneOutFltr;             //ZONE_OUT_FILTER
    protected String description;               //NDSPROP_TYPE_DESCRIPTION

    // End of Zone Private Attributes.

    protected String displayName;

    //These attributes are common to all zone types.
    private static String[] defZoneAttrsToRead = {"CN", "ACL", ZONE_SERIAL,
                                                  ZONE_REFRESH, ZONE_RETRY, ZONE_EXPIRE,
                                                  ZONE_MINIMUM, ZONE_SECONDARY,
                                                  ZONE_DOMAIN_NAME,
                                                  ZONE_ADMIN_MAILBOX,
                                                  ZONE_MASTER, ZONE_OPTIONS,
                                                  ZONE_SERVERS,
                                                  ZONE_DESIGNATED_SERVER,
                                                  ZONE_SERVER_IP,
                                                  ZONE_TYPE, ZONE_OUT_FILTER,
                                                  ZONE_RR_COUNT,
                                                  ZONE_DESCR
                                                 };

    public Zone()
    {
        // The attribute array is static and shared by every Zone, so it must not be modified
        // through objAttrsToRead.
        objAttrsToRead = defZoneAttrsToRead;
        objClassName = DNS_ZONE;
        // Called last so the base reset sees the read list and class name assigned just above.
        resetObjAttributes();
    }

    /**
     * This method is used to reset the attributes.
     */
    protected void resetObjAttributes()
    {
        super.resetObjAttributes();

        displayName = null;

        //These private attributes are unique to a zone.
        SOASerial = null;  //NDSPROP_TYPE_SOA_SERIAL
        SOARefresh = null;          //NDSPROP_TYPE_SOA_REFRESH
        SOARetry = null;           //NDSPROP_TYPE_SOA_RETRY
        SOAExpire = null;          //NDSPROP_TYPE_SOA_EXPIRE
        SOAMin = null;                 //NDSPROP_TYPE_SOA_MIN_TTL
        secondary = null;              //NDSPROP_TYPE_SEC_ZONE
        servers = null;
        designatedServer = null;          //NDSPROP_TYPE_ZONE_DESG_SERVER
        domainName = null;                //NDSPROP_TYPE_ZONE_DOMAIN_NAME
        mailBox = null;                   //NDSPROP_TYPE_SOA_MAILBOX
        zoneMaster = null;                //NDSPROP_TYPE_SOA_ZONE_MASTER
        zoneOptions = null;                 //NDSPROP_TYPE_ZONE_OPTIONS
        zoneType = null;                    //NDSPROP_TYPE_ZONE_TYPE
        masterServIpAddr = null;      //NDSPROP_TYPE_ZONE_DESG_SERVER_IP_ADDRESS
        zoneOutFltr = null;             //ZONE_OUT_FILTER
        rrCount = null;
        description = null;

    }

    /**
     * This method creates the Zone object on the directory.
     * Also the Zone is added to the DNSZones attribute of the Object
     * specified by serverDn parameter and Zone object is added to Zone List
     * of all the servers specified in the servers attribute.
     *
     * @param an active LDAP context.
     * @param Distinguished Name of the portion in the Dns Objt Tree where the object has to be created.
     * @param Distinguished Name of the server object.
     * @exception DNIPDBAccessException with specific reason for failure.
     */
    public void create(DirContext context, String cntrDn, String serverDn)
            throws DNIPDBAccessException
    {
        String strgrpref[] = { "DNIP:Group Reference"};

        //check for mandatory attribute values
        if (cn == null)
        {
            // CN is the only attribute checked here. It is needed to build the DN, and the check
            // fails before any directory access.
            throw new DNIPDBAccessException(-1026, "CN");
        }

        //add our CN attribute as the only name component
        DirNameTokenizer zoneName = new DirNameTokenizer(context, cntrDn);
        zoneName.addComponent(null, cn);
        // dn is set before the create is attempted, so after a failed create this object still
        // carries the DN it tried to use.
        dn = zoneName.toString();

        // A zone created without a serial gets a new SOASerialNumber, so the serial attribute is
        // always part of the create.
        if (SOASerial == null)
        {
            this.setSOASerial(new SOASerialNumber());
        }

        //Get the server group reference and grant it rights on the zone.

        Locator l = new Locator();
        String val;

        // Reads only the group reference attribute of the server object. A failed read propagates
        // before anything is written to the directory.
        l.read(context, serverDn, strgrpref);

        val = l.getGroupRef();

        // Without a group reference the zone is created with only the ACL entries it already held.
        if (val != null)
        {
            setACL("[Entry Rights]", val, 7);
            setACL("[All Attributes Rights]", val, 32);
        }

        boolean createdObject = false;

        DNIPObject.setConfidenceLevel(context);

        try
        {
            // The ACL entries set above are stored before getObjectAttribs builds the attribute
            // set, so setACL has to stay ahead of this call.
            context.createSubcontext(dn, getObjectAttribs());
            createdObject = true;
        }
        catch (NamingException e)
        {
            throw new DNIPDBAccessException(e, dn);
        }
        finally
        {
            // If createSubcontext threw, a failure to reset the confidence level is dropped here,
            // and the wrapped NamingException from the catch above is the one that propagates.
            try
            {
                DNIPObject.resetConfidenceLevel(context);
            }
            catch (DNIPDBAccessException e)
            {
                // A reset failure after a successful create removes the new object again and
                // throws the reset error. Any error from that delete is discarded so it cannot
                // replace the reset error.
                if (createdObject == true)
                {
                    try
                    {
                        this.delete(context);
                    }
                    catch (DNIPDBAccessException ignore)
                    {}
                    throw e;
                }
            }
        }

        NdsDistinguishedName objDn = makeNdsDistinguishedName(dn);

        try
        {
            // The zone is registered on serverDn's DNSZones attribute only after the object
            // exists, so the rollback delete below has an object to remove.
            modifyAttrib(context, serverDn, "DNIP:DNSZones", 1, objDn);
        }
        catch (DNIPDBAccessException e)
        {
            //an already existing entry is not an error; anything else
            //undoes the creation of the zone object.
            switch (e.getCCode())
            {
                case -614:
                    break;
                default:
                    try
                    {
                        this.delete(context);
                    }
                    catch (DNIPDBAccessException ignore)
                    {}
                    throw e;
            }
        }

        // When servers is null, no Zone List is touched. Each server is updated in array order,
        // and the first failure that is not -614 deletes the zone object and stops the loop.
        if (servers != null)
        {
            for (int i = 0; i < servers.length; i++)
            {
                try
                {
                    modifyAttrib(context, servers[i], "DNIP:Zone List",
                                 1, objDn);
                }
                catch (DNIPDBAccessException e)
                {
                    //an already existing entry is not an error; anything else
                    //undoes the creation of the zone object.
                    switch (e.getCCode())
                    {
                        case -614:
                            break;
                        default:
                            try
                            {
                                this.delete(context);
                            }
                            catch (DNIPDBAccessException ignore)
                            {}
                            throw e;
                    }
                }
            }
        }
    }

    /**
     * This method is used to delete all the leaf objects that belong to this
     * zone.
     */
    public void deleteLeafObjects(DirContext context)
            throws DNIPDBAccessException
    {
        DirContext zone = null;
        NamingEnumeration children = null;

        try
        {
            // The children are listed and destroyed through the zone's own context, because the
            // names returned by list("") are relative to the zone. Only direct children are
            // enumerated.
            zone = (DirContext)context.lookup(dn);

            children = zone.list("");

            while (children.hasMoreElements())
            {
                NameClassPair thisChild = (NameClassPair)children.next();

                String childDn = thisChild.getName();

                try
                {
                    // The first child that cannot be destroyed stops the loop. Children removed
                    // before it stay deleted, and the error names that child rather than the zone.
                    zone.destroySubcontext(childDn);
                }
                catch (NamingException e)
                {
                    throw new DNIPDBAccessException(e, childDn);
                }
            }
        }
        catch (NamingException e)
        {
            // A failed lookup or enumeration is reported against the zone's DN.
            throw new DNIPDBAccessException(e, dn);
        }
        finally
        {
            try
            {
                if (children != null)
                {
                    children.close();
                }
            }
            catch (NamingException ignore)
            {}
            try
            {
                if (zone != null)
                {
                    zone.close();
                }
            }
            catch (NamingException ignore)
            {}
        }

    }

    /**
     * This method takes a Zone object and modifies the object on the
     * directory to reflect the input object.
     *
     * @param an active DNS context
     * @param a Zone object that contains the modification data.
     */
    public void update(DirContext context, DNIPObject object)
            throws DNIPDBAccessException
    {
        // This object supplies the current values and object supplies the new ones. Every
        // comparison below follows that order.
        Vector modVector = super.getModificationRecord(object);

        // object must be a Zone. Anything else fails here with a ClassCastException, after the
        // base modification record has already been built.
        Zone newZone = (Zone)object;

        makeModEnumRecord(modVector, ZONE_SERIAL,
                          makeNdsInteger(SOASerial),
                          makeNdsInteger(newZone.SOASerial));

        makeModEnumRecord(modVector, ZONE_REFRESH,
                          makeNdsInteger(SOARefresh),
                          makeNdsInteger(newZone.SOARefresh));

        makeModEnumRecord(modVector, ZONE_RETRY,
                          makeNdsInteger(SOARetry),
                          makeNdsInteger(newZone.SOARetry));

        makeModEnumRecord(modVector, ZONE_EXPIRE,
                          makeNdsInteger(SOAExpire),
                          makeNdsInteger(newZone.SOAExpire));

        makeModEnumRecord(modVector, ZONE_MINIMUM,
                          makeNdsInteger(SOAMin),
                          makeNdsInteger(newZone.SOAMin));

        makeModEnumRecord(modVector, ZONE_SECONDARY,
                          makeNdsBoolean(secondary),
                          makeNdsBoolean(newZone.secondary));

        makeModEnumRecord(modVector, ZONE_DOMAIN_NAME,
                          makeNdsCaseIgnoreString(domainName),
                          makeNdsCaseIgnoreString(newZone.domainName));

        makeModEnumRecord(modVector, ZONE_ADMIN_MAILBOX,
                          makeNdsCaseIgnoreString(mailBox),
                          makeNdsCaseIgnoreString(newZone.mailBox));

        makeModEnumRecord(modVector, ZONE_MASTER,
                          makeNdsCaseIgnoreString(zoneMaster),
                          makeNdsCaseIgnoreString(newZone.zoneMaster));

        makeModEnumRecord(modVector, ZONE_OPTIONS,
                          makeNdsInteger(zoneOptions),
                          makeNdsInteger(newZone.zoneOptions));

        makeModEnumRecord(modVector, ZONE_DESIGNATED_SERVER,
                          makeNdsDistinguishedName(designatedServer),
                          makeNdsDistinguishedName(newZone.designatedServer));

        makeModEnumRecord(modVector, ZONE_TYPE,
                          makeNdsInteger(zoneType),
                          makeNdsInteger(newZone.zoneType));

        makeModEnumRecord(modVector, ZONE_SERVER_IP,
                          makeNdsOctetString(masterServIpAddr),
                          makeNdsOctetString(newZone.masterServIpAddr));

        // The out filter list passes no vectors because per-value changes are not acted on. Only
        // the servers list below collects them.
        makeMultiModEnumRecord(modVector, ZONE_OUT_FILTER,
                               makeNdsCaseIgnoreStringArray(zoneOutFltr),
                               makeNdsCaseIgnoreStringArray(newZone.zoneOutFltr),
                               null, null);

        makeModEnumRecord(modVector, ZONE_RR_COUNT,
                          makeNdsInteger(rrCount),
                          makeNdsInteger(newZone.rrCount));

        makeModEnumRecord(modVector, ZONE_DESCR,
                          makeNdsCaseIgnoreString(description),
                          makeNdsCaseIgnoreString(newZone.description));

        boolean bServerChanged = false;

        Vector addServ = new Vector();
        Vector delServ = new Vector();

        // The two vectors are filled with NdsDistinguishedName values for the servers that the new
        // list adds and drops. The loops below cast them back to that type.
        bServerChanged = makeMultiModEnumRecord(modVector, ZONE_SERVERS,
                                                makeNdsDistinguishedNameArray(servers),
                                                makeNdsDistinguishedNameArray(newZone.servers),
                                                addServ, delServ);

        // This returns before any server's Zone List is changed, so server bookkeeping only
        // happens together with a directory write of the zone.
        if (modVector.size() == 0)
        {
            return; //nothing to do
        }

        try
        {
            ModificationItem[] modItems = new ModificationItem[modVector.size()];

            modVector.copyInto(modItems);
            context.modifyAttributes(dn, modItems);
        }
        catch (NamingException e)
        {
            throw new DNIPDBAccessException(e, dn);
        }

        // Server lists are adjusted only after the zone modification succeeded. New servers are
        // added first, then removed servers are dropped. An error that is not tolerated stops the
        // loop, and the changes already made stay in place.
        if (bServerChanged)
        {
            NdsDistinguishedName zoneDn = makeNdsDistinguishedName(dn);

            //add attribute zone to the newly added servers.
            for (int i = 0; i < addServ.size(); i++)
            {
                String serverDn = ((NdsDistinguishedName)addServ.elementAt(i)).
                                  getDistinguishedName();

                try
                {
                    // Uses the same operation code 1 that create uses to add the zone to a
                    // server's Zone List. Code -614 is tolerated here as it is there.
                    modifyAttrib(context, serverDn, "DNIP:Zone List",
                                 1, zoneDn);
                }
                catch (DNIPDBAccessException e)
                {
                    switch (e.getCCode())
                    {
                        case -614:
                            break;
                        default:
                            throw e;
                    }
                }
            }

            //Remove attribute zones from the servers that are removed from the zone.
            for (int i = 0; i < delServ.size(); i++)
            {
                String serverDn = ((NdsDistinguishedName)delServ.elementAt(i)).
                                  getDistinguishedName();

                try
                {
                    // Operation code 3 is used here to take the zone DN back out of the server's
                    // Zone List. Only -603 and -602 are tolerated.
                    modifyAttrib(context, serverDn, "DNIP:Zone List",
                                 3, zoneDn);
                }
                catch (DNIPDBAccessException e)
                {
                    switch (e.getCCode())
                    {
                        case -603:
                        case -602:
                            break;
                        default:
                            throw e;
                    }
                }
            }
        }
    }

    /**
     * This method reads the zones listed on the given server object and
     * returns a vector of SummaryZone objects. If the server lists no zones,
     * the vector will have no elements.
     *
     * @param an active DirContext
     * @param the Distinguished Name of the Server object whose zones need to be listed.
     * @return A vector of SummaryZone objects.
     * @exception DNIPDBAccessException on errors reading from the directory.
     */
    public static Vector getSummaryObjectList(DirContext context,
                                              String serverDn)
            throws DNIPDBAccessException
    {
        //the attribute of the server that lists its zones
        final String attributes[] = { "DNIP:DNSZones"};

        //these are the attributes that will be read for each zone
        final String zoneAttrs[] = { ZONE_DOMAIN_NAME,
                                     ZONE_TYPE
                                   };

        Locator l = new Locator();

        Vector summaryList = new Vector(1);

        l.read(context, serverDn, attributes);

        String zoneDnsObject;
        // One Zone instance is reused for every listed DN. Each summary is built right after its
        // read, before the next read overwrites the fields.
        Zone zone = new Zone();
        SummaryZone sumZone;

        // When the server lists no zones, the empty vector is returned.
        if (l.DNSZonesDn != null)
        {
            for (int i = 0; i < l.DNSZonesDn.length; i++)
            {
                zoneDnsObject = l.DNSZonesDn[i];

                try
                {
                    // A zone that cannot be read is skipped, so the result can hold fewer entries
                    // than the server lists. An error reading the server object itself still
                    // propagates.
                    zone.read(context, zoneDnsObject, zoneAttrs);

                    //addnl processing.
                    sumZone = new SummaryZone(zone.dn,
                                              zone.domainName,
                                              zone.domainName,
                                              zone.zoneType);

                    // Summaries that SummaryZone marks as not valid are left out.
                    if (sumZone.dataValid)
                    {
                        summaryList.addElement(sumZone);
                    }
                }
                catch (DNIPDBAccessException e)
                {
                    //ignore this and continue executing
                }
            }
        }

        return summaryList;
    }

    /**
     * The counterpart to the getSummaryObjectList function above. This function
     * can be used to get a Vector of SummaryRRSets in a given zone.
     *
     * @param an active LDAP context.
     * @return A Vector containing SummaryRRSets for each of the RRsets in the zone.
     * @exception DNIPDBAccessException with a reason for failure.
     */
    public Vector getRRSetSummaryObjectList(DirContext context)
            throws DNIPDBAccessException
    {
        //this method returns a vector of SummaryRRSet objects representing each
        //of the RRSets in a give zone. The resource records are not read fully
        //but represented in a compact SummaryRRSet format.
        return RRSet.getSummaryObjectList(context, dn);
    }

    /*
     * The counterpart to the getSummaryList function above. This function can be
     * used to get an Array of SummaryRRSets in a given zone.
     *
     */
    public SummaryRRSet[] getRRSetSummaryObjectArray(DirContext context)
            throws DNIPDBAccessException
    {
        Vector sumVect = getRRSetSummaryObjectList(context);

        // The array keeps the order of the vector returned by RRSet.getSummaryObjectList. It is
        // empty when the zone has no RRSets.
        SummaryRRSet sumArray[] = new SummaryRRSet[sumVect.size()];

        sumVect.copyInto(sumArray);
        return sumArray;
    }

    /**
     * Zone delegation operation; this implementation does nothing.
     *
     * @param an active LDAP context.
     * @param whose master server needs to be notified.
     * @exception DNIPDBAccessException with a reason for failure.
     */
    public void delegate(DirContext context, Zone newZoneObj, String[] replicas)
            throws DNIPDBAccessException
    {}

    /**
     * This method can be used for cloning Zone objects.
     *
     * @return Cloned Zone object.
     */
    public Object clone()
    {
        // new Zone() already sets the read list, the class name and cleared fields. displayName is
        // not copied, so the clone recomputes it when it is first asked for.
        Zone newObj = new Zone();

        //copy all basic object attributes.

        newObj.dn = dn;
        newObj.cn = cn;
        newObj.acl = cloneAttribute(acl);

        //----------------------------------------------------
        //NDS DNIP implementation specific private attributes
        //----------------------------------------------------

        newObj.SOASerial = cloneAttribute(SOASerial);
        // Integer, String and Boolean are immutable, so these values are shared rather than
        // copied. The arrays, ACL, serial and address go through cloneAttribute instead.
        newObj.SOARefresh = SOARefresh;           //NDSPROP_TYPE_SOA_REFRESH
        newObj.SOARetry = SOARetry;              //NDSPROP_TYPE_SOA_RETRY
        newObj.SOAExpire = SOAExpire;             //NDSPROP_TYPE_SOA_EXPIRE
        newObj.SOAMin = SOAMin;                   //NDSPROP_TYPE_SOA_MIN_TTL
        newObj.servers = cloneAttribute(servers);
        newObj.designatedServer = designatedServer; //NDSPROP_TYPE_ZONE_DESG_SERVER
        newObj.secondary = secondary;             //NDSPROP_TYPE_SEC_ZONE
        newObj.domainName = domainName;           //NDSPROP_TYPE_ZONE_DOMAIN_NAME
        newObj.mailBox = mailBox;                 //NDSPROP_TYPE_SOA_MAILBOX
        newObj.zoneMaster = zoneMaster;           //NDSPROP_TYPE_SOA_ZONE_MASTER
        newObj.zoneOptions = zoneOptions;           //NDSPROP_TYPE_ZONE_OPTIONS
        newObj.zoneType = zoneType;              //NDSPROP_TYPE_ZONE_TYPE
        newObj.rrCount = rrCount;               //NDSPROP_TYPE_ZONE_RR_COUNT

        newObj.masterServIpAddr = cloneAttribute(masterServIpAddr);
        newObj.zoneOutFltr = cloneAttribute(zoneOutFltr);
        newObj.description = description;       //NDSPROP_TYPE_DESCRIPTION

        return newObj;
    }

    //----------------------------------------------------
    //Get Methods for this object.
    //----------------------------------------------------

    public String getDisplayName()
    {
        // The display name is computed once and cached. Only setDomainName and resetObjAttributes
        // clear the cache, so changing the zone type alone leaves an earlier display name in
        // place.
        if (displayName == null)
        {
            // For any type other than 4, or when the type is unset, the display name is the domain
            // name as stored, and it is null when domainName is null.
            displayName = domainName;
            if (zoneType != null)
            {
                // in-addr.arpa zone
                if (zoneType.intValue() == 4)
                {
                    displayName = SummaryObject.
                                  InAddrArpaZoneNameToDisplayName(
                            domainName);
                }
            }
        }

        return displayName;
    }

    public SOASerialNumber getSOASerial()
    {
        return SOASerial;
    }

    public Integer getSOARefresh()
    {
        return SOARefresh;
    }

    public Integer getSOARetry()
    {
        return SOARetry;
    }

    public Integer getSOAExpire()
    {
        return SOAExpire;
    }

    public Integer getSOAMin()
    {
        return SOAMin;
    }

    public Boolean getSecondary()
    {
        return secondary;
    }

    /**
     * Returns the stored array itself. Changes made to it by the caller change this zone's server
     * list.
     */
    public String[] getServers()
    {
        return servers;
    }

    public String getDesignatedServer()
    {
        return designatedServer;
    }

    public String getDomainName()
    {
        return domainName;
    }

    public String getMailBox()
    {
        return mailBox;
    }

    public String getZoneMaster()
    {
        return zoneMaster;
    }

    public Integer getZoneOptions()
    {
        return zoneOptions;
    }

    /**
     * Returns the zone type; same as getZoneType.
     */
    public Integer getInAddrArpa()
    {
        return zoneType;
    }

    public Integer getZoneType()
    {
        return zoneType;
    }

    public Integer getRRCount()
    {
        return rrCount;
    }

    public InternetAddress getMasterServIpAddr()
    {
        return masterServIpAddr;
    }

    public String[] getZoneOutFilterList()
    {
        return zoneOutFltr;
    }

    public String getDescription()
    {
        return description;
    }

    //----------------------------------------------------
    //Set Methods for this object.
    //----------------------------------------------------

    public void setSOASerial(SOASerialNumber val)
    {
        SOASerial = val;
    }

    public void setSOARefresh(Integer val)
    {
        SOARefresh = val;
    }

    public void setSOARetry(Integer val)
    {
        SOARetry = val;
    }

    public void setSOAExpire(Integer val)
    {
        SOAExpire = val;
    }

    public void setSOAMin(Integer val)
    {
        SOAMin = val;
    }

    public void setSecondary(Boolean val)
    {
        secondary = val;
    }

    /**
     * Stores the given array without copying it. The zone DNs are written to these servers' Zone
     * Lists on create and update.
     */
    public void setServers(String[] val)
    {
        servers = val;
    }

    public void setDesignatedServer(String val)
    {
        designatedServer = val;
    }

    public void setDomainName(String val)
    {
        domainName = val;
        // Clears the cached display name so the next getDisplayName call recomputes it from the
        // new domain name.
        displayName = null;
    }

    public void setMailBox(String val)
    {
        mailBox = val;
    }

    public void setZoneMaster(String val)
    {
        zoneMaster = val;
    }

    public void setZoneOptions(Integer val)
    {
        zoneOptions = val;
    }

    /**
     * Sets the zone type; same as setZoneType.
     */
    public void setInAddrArpa(Integer val)
    {
        zoneType = val;
    }

    public void setZoneType(Integer val)
    {
        zoneType = val;
    }

    public void setRRCount(Integer val)
    {
        rrCount = val;
    }

    public void setMasterServIpAddr(InternetAddress ia)
    {
        masterServIpAddr = ia;
    }

    public void setZoneOutFilterList(String[] val)
    {
        zoneOutFltr = val;
    }

    public void setDescription(String val)
    {
        description = val;
    }

    //----------------------------------------------------
    //Protected Methods for this object.
    //----------------------------------------------------

    /**
     * This method is used to get Zone attributes as a set.
     *
     * @param attributeSet The attribute set to which the attributes are added.
     * @exception DNIPDBAccessException with a reason for failure.
     */
    protected void getSpecialObjectAttributes(Attributes attributeSet)
            throws DNIPDBAccessException
    {
        // Every field is passed here, null ones included. This is the attribute set that create
        // uses through getObjectAttribs.
        addToAttributeSet(attributeSet, ZONE_SERIAL,
                          makeNdsInteger(SOASerial));
        addToAttributeSet(attributeSet, ZONE_REFRESH,
                          makeNdsInteger(SOARefresh));
        addToAttributeSet(attributeSet, ZONE_RETRY,
                          makeNdsInteger(SOARetry));
        addToAttributeSet(attributeSet, ZONE_EXPIRE,
                          makeNdsInteger(SOAExpire));
        addToAttributeSet(attributeSet, ZONE_MINIMUM,
                          makeNdsInteger(SOAMin));
        addToAttributeSet(attributeSet, ZONE_SECONDARY,
                          makeNdsBoolean(secondary));
        addToAttributeSet(attributeSet, ZONE_DOMAIN_NAME,
                          makeNdsCaseIgnoreString(domainName));
        addToAttributeSet(attributeSet, ZONE_ADMIN_MAILBOX,
                          makeNdsCaseIgnoreString(mailBox));
        addToAttributeSet(attributeSet, ZONE_MASTER,
                          makeNdsCaseIgnoreString(zoneMaster));
        addToAttributeSet(attributeSet, ZONE_OPTIONS,
                          makeNdsInteger(zoneOptions));
        addToAttributeSet(attributeSet, ZONE_SERVERS,
                          makeNdsDistinguishedNameArray(servers));
        addToAttributeSet(attributeSet, ZONE_DESIGNATED_SERVER,
                          makeNdsDistinguishedName(designatedServer));
        addToAttributeSet(attributeSet, ZONE_SERVER_IP,
                          makeNdsOctetString(masterServIpAddr));
        addToAttributeSet(attributeSet, ZONE_TYPE,
                          makeNdsInteger(zoneType));
        addToAttributeSet(attributeSet, ZONE_RR_COUNT,
                          makeNdsInteger(rrCount));
        addToAttributeSet(attributeSet, ZONE_OUT_FILTER,
                          makeNdsCaseIgnoreStringArray(zoneOutFltr));
        addToAttributeSet(attributeSet, ZONE_DESCR,
                          makeNdsCaseIgnoreString(description));

    }

    protected void parseSpecialAttributes(Attributes attributeSet)
    {
        Attribute valueWrapper = null;

        // A field is assigned only when its attribute is present. An attribute that is missing
        // from the set leaves whatever value the field already held, so callers reset first when a
        // clean read is wanted.
        if ((valueWrapper = attributeSet.get(ZONE_SERIAL)) != null)
        {
            // The serial is read as an integer and wrapped, while update and create write it back
            // through makeNdsInteger.
            SOASerial = new SOASerialNumber(getIntegerFromAttribute(valueWrapper));
        }

        if ((valueWrapper = attributeSet.get(ZONE_REFRESH)) != null)
        {
            SOARefresh = getIntegerFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_RETRY)) != null)
        {
            SOARetry = getIntegerFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_EXPIRE)) != null)
        {
            SOAExpire = getIntegerFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_MINIMUM)) != null)
        {
            SOAMin = getIntegerFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_OPTIONS)) != null)
        {
            zoneOptions = getIntegerFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_TYPE)) != null)
        {
            zoneType = getIntegerFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_RR_COUNT)) != null)
        {
            rrCount = getIntegerFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_SECONDARY)) != null)
        {
            secondary = getBooleanFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_DESIGNATED_SERVER)) != null)
        {
            designatedServer = getStringFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_DOMAIN_NAME)) != null)
        {
            domainName = getStringFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_ADMIN_MAILBOX)) != null)
        {
            mailBox = getStringFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_MASTER)) != null)
        {
            zoneMaster = getStringFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_SERVER_IP)) != null)
        {
            // The stored octets are turned back into an address. This is the reverse of
            // makeNdsOctetString in create and update.
            masterServIpAddr = makeIPAddressInstance(
                    getByteArrayFromAttribute(valueWrapper),
                    true); //optional parameter set to true
        }

        if ((valueWrapper = attributeSet.get(ZONE_SERVERS)) != null)
        {
            servers = getStringArrayFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_OUT_FILTER)) != null)
        {
            zoneOutFltr = getStringArrayFromAttribute(valueWrapper);
        }

        if ((valueWrapper = attributeSet.get(ZONE_DESCR)) != null)
        {
            description = getStringFromAttribute(valueWrapper);
        }
    }

    /**
     * Returns the summary list of the zones listed on the object with this
     * object's DN, as returned by getSummaryObjectList.
     *
     * @param an active DirContex
     * @return A Vector of SummaryObject instances.
     * @exception DNIPDBAccessException on errors reading from the directory.
     */
    public Vector getSummaryList(DirContext context)
            throws DNIPDBAccessException
    {
        // Passes this object's own DN where getSummaryObjectList expects a server DN, so the zones
        // listed come from this object's DNSZones attribute.
        return getSummaryObjectList(context, getDN());
    }

}
