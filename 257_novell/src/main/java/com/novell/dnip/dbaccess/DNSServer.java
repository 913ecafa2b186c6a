package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

public class DNSServer extends DNIPObject {
  public static final String DNS_SERVER = "DNIP:DNS Server";
  public static final String DNS_SDN = "DNIP:Server DN";
  public static final String DNS_FLIST = "DNIP:Fwd List";
  public static final String DNS_NFLIST = "DNIP:NoFwd List";
  public static final String DNS_SOPTIONS = "DNIP:DNS Server Options";
  public static final String DNS_ZLIST = "DNIP:Zone List";
  public static final String DNS_DNS_SRVR_NAMES = "DNIP:Server DNS Names";
  public static final String DNS_SRVR_IP_ADDRS = "DNIP:ServerIPAddress";
  public static final String DNS_PUBLIC_KEY = "DNIP:Public Key";
  public static final String DNS_MSG_ID = "DNIP:Message ID";
  public static final String DNS_AUDIT_LEVEL = "DNIP:AuditLevel";
  public static final String DNS_SNMP_TRAP_FLAG = "DNIP:SNMP Trap Flag";
  public static final String DNS_DESCR = "Description";

  protected String server;

  protected InternetAddress[] fwdList;

  protected String[] noFwdList;

  protected String[] zoneList;

  protected Integer serverOptions;

  protected String[] srvrDNSNames;

  protected InternetAddress[] srvrIPAddrs;

  protected String description;

  protected String version;

  protected Integer msgID;

  protected byte[] publicKey;

  protected Integer auditLevel;

  protected Integer snmpFlag;

  protected int srvrOptionsVal;

  private static String[] defDNSServerAttrsToRead = { "CN", "ACL",
      "DNIP:Server DN", "DNIP:Fwd List", "DNIP:NoFwd List",
      "DNIP:DNS Server Options", "DNIP:Zone List",
      "DNIP:Server DNS Names", "DNIP:ServerIPAddress", "Description",
      "DNIP:Public Key", "DNIP:Message ID", "DNIP:AuditLevel",
      "DNIP:SNMP Trap Flag" };

  /**
   * Used by the static bit operations so that they read only the options attribute.
   */
  private static String[] serverOptionsAttr = { DNS_SOPTIONS };

  public DNSServer() {
    super();

    // The attribute list and class name are set before resetObjAttributes, which runs the
    // superclass reset as well.
    objAttrsToRead = DNSServer.defDNSServerAttrsToRead;
    objClassName = DNSServer.DNS_SERVER;

    resetObjAttributes();
  }

  protected void resetObjAttributes() {
    super.resetObjAttributes();

    server = null;
    fwdList = null;
    noFwdList = null;
    zoneList = null;
    serverOptions = null;
    srvrDNSNames = null;
    srvrIPAddrs = null;
    description = null;
    msgID = null;
    publicKey = null;
    auditLevel = null;
    snmpFlag = null;

    srvrOptionsVal = 0;
  }

  /**
   * CN and Server DN are mandatory (-1026). The steps run in this order: the NCP Server is read,
   * the Locator is read, the entry is created, the NCP Server is updated, the entry is added to
   * the Locator's DNSServers, and the Group is updated. A failure after creation deletes this DNS
   * Server entry and rethrows.
   */
  public void create(DirContext getContext, String containerDn,
      String locatorDn) throws DNIPDBAccessException {
    // CN is mandatory
    if (cn == null) {
      throw new DNIPDBAccessException(-1026, "CN");
    }

    if (server == null) {
      throw new DNIPDBAccessException(-1026, DNSServer.DNS_SDN);
    }

    String[] locatorAttrs = {"DNIP:Group Reference"};
    String[] prevLocatorAttrs = {
      "DNIP:LocatorPtr", "DNIP:DNS Server Reference"
    };
    boolean askForPrevLocator = true;

    DirNameTokenizer dirTokenizer = new DirNameTokenizer(getContext,
        containerDn);
    dirTokenizer.addComponent(null, cn);

    dn = dirTokenizer.toString();

    // Try to read the NCP Server object.
    NCPServer serverObj = new NCPServer();
    try {
      // A -1030 result is accepted, and the NCP Server entry is then neither read nor later
      // updated. Any other error aborts before anything has been written.
      serverObj.read(getContext, server, prevLocatorAttrs);
		}
		catch (DNIPDBAccessException e) {
			switch (e.getCCode()) {
			// On this error code the NCP Server object is left unchanged.
			case -1030:
				askForPrevLocator = false;
				break;

			default:
				throw e;
			}
		}

    // Retrieve the Group Reference to set the value of default ACL for DNS
    // Server entries that will be created later on.
    Locator locatorObj = new Locator();

    // A Locator read failure propagates here, before any entry exists, so nothing needs undoing.
    locatorObj.read(getContext, locatorDn, locatorAttrs);

    String groupRef = locatorObj.getGroupRef();

    // The ACL must be set before getObjectAttribs() below so that it goes into the new entry.
    if (groupRef != null) {
			setACL("[Entry Rights]", groupRef, 7);
      setACL("[All Attributes Rights]", groupRef, 32);
    }

    boolean dnsServerObjCreated = false;

    // Create the dnsServer entry
    setConfidenceLevel(getContext);
    try {
      getContext.createSubcontext(dn, getObjectAttribs());
      dnsServerObjCreated = true;

      if (askForPrevLocator) {
        // Point the Locator Pointer and DNS Server Reference attributes
        // of the Server object at the Locator and this DNS Server.
        NCPServer serverObjNewParams = (NCPServer) serverObj.clone();

        serverObjNewParams.setLocatorRef(locatorDn);
        serverObjNewParams.setDNSServerRef(dn);

        // Modify the Server entry object with the new parameters.
        try {
          serverObj.update(getContext, serverObjNewParams);
        }
        catch(DNIPDBAccessException e) {
          // If an operation fails, we do our best in undoing the
          // changes already made.
          try {
            delete(getContext);
          }
          catch (DNIPDBAccessException f) {
            //Ignore.
          }

          throw e;
        }
      }
    }
    catch (NamingException e) {
      throw new DNIPDBAccessException(e, dn);
    }
    finally {
      // A throw here replaces any exception from the try block. If the entry was never created, a
      // failure to reset the confidence level is swallowed.
      try {
        resetConfidenceLevel(getContext);
      }
      catch (DNIPDBAccessException e) {
        // If an operation fails, we do our best in undoing the changes
        // already made.
        if (dnsServerObjCreated) {
          try {
            delete(getContext);
          }
          catch (DNIPDBAccessException f) {
            //Ignore.
          }

          throw e;
        }
      }
    }

    // Add the DN of this DNS Server to the DNS Servers attribute of the
    // Locator.
    try {
			modifyAttrib(getContext, locatorDn, "DNIP:DNSServers",
					DirContext.ADD_ATTRIBUTE, makeNdsDistinguishedName(dn));
    }
    catch (DNIPDBAccessException e) {
			switch (e.getCCode()) {
			// This error code is tolerated and we continue.
			case -614:
				break;

			default:
				// If an operation fails, we do our best in undoing the
				// changes already made.
        try {
          delete(getContext);
        }
        catch (DNIPDBAccessException f) {
          //Ignore.
        }

        throw e;
      }
    }

    // Add the NCP Server to the Members and Equivalence lists of the
    // referenced Group object.
    if (groupRef != null) {
      try {
        Group groupObj = new Group();

        groupObj.read(getContext, groupRef);

        Group groupObjNewParams = (Group) groupObj.clone();

        // Finally update the Members list and Equivalence list attributes.
        groupObjNewParams.setMembers(server);
        groupObjNewParams.setEquivalenceList(server);

        groupObj.update(getContext, groupObjNewParams);
      }
      catch (DNIPDBAccessException e) {
        // If an operation fails, we do our best in undoing the
        // changes already made.
        try {
          delete(getContext);
        }
        catch(DNIPDBAccessException f) {
          //Ignore.
        }

        throw e;
      }
    }
  }

  public void deleteLeafObjects(DirContext getContext)
      throws DNIPDBAccessException {
    // No leaf objects to delete
  }

  /**
   * Each attribute is diffed against newParamsObj, and only the differences are sent in a single
   * modifyAttributes call on this object's dn. The argument must be a DNSServer.
   */
  public void update(DirContext getContext, DNIPObject newParamsObj)
      throws DNIPDBAccessException {
    Vector modList = super.getModificationRecord(newParamsObj);
    DNSServer newParamsServerObj = (DNSServer) newParamsObj;

    // Add the Server DN attribute.
		makeModEnumRecord(modList, DNS_SDN, makeNdsDistinguishedName(server),
				makeNdsDistinguishedName(newParamsServerObj.server));

		// Add the Forward List attribute.
		makeModEnumRecord(
				modList,
				DNS_FLIST,
				makeNdsOctetString(internetAddressArraytoByteArray(fwdList)),
				makeNdsOctetString(internetAddressArraytoByteArray(newParamsServerObj.fwdList)));

		// Add the NoForward List attribute.
		makeMultiModEnumRecord(modList, DNS_NFLIST,
				makeNdsCaseIgnoreStringArray(noFwdList),
				makeNdsCaseIgnoreStringArray(newParamsServerObj.noFwdList),
				null, null);

		// Add the Server Options attribute.
		serverOptions = getServerOptions();
		// Recompute both Integers from srvrOptionsVal before comparing. The bit setters change
		// only srvrOptionsVal, so the serverOptions fields may be stale.
		newParamsServerObj.serverOptions = newParamsServerObj
				.getServerOptions();
		makeModEnumRecord(modList, DNS_SOPTIONS, makeNdsInteger(serverOptions),
				makeNdsInteger(newParamsServerObj.serverOptions));

		// Add the Zone List attribute.
		makeMultiModEnumRecord(modList, DNS_ZLIST,
				makeNdsDistinguishedNameArray(zoneList),
				makeNdsDistinguishedNameArray(newParamsServerObj.zoneList),
				null, null);

		// Add the Server IP Address attribute
		makeMultiModEnumRecord(modList, DNS_SRVR_IP_ADDRS,
				makeNdsOctetStringArray(srvrIPAddrs),
				makeNdsOctetStringArray(newParamsServerObj.srvrIPAddrs), null,
				null);

		// Add the Server DNS Names attribute.
		makeMultiModEnumRecord(modList, DNS_DNS_SRVR_NAMES,
				makeNdsCaseIgnoreStringArray(srvrDNSNames),
				makeNdsCaseIgnoreStringArray(newParamsServerObj.srvrDNSNames),
				null, null);

		// Add the Description attribute.
		makeModEnumRecord(modList, DNS_DESCR,
				makeNdsCaseIgnoreString(description),
				makeNdsCaseIgnoreString(newParamsServerObj.description));

		// Add the Message ID attribute.
		makeModEnumRecord(modList, DNS_MSG_ID, makeNdsInteger(msgID),
				makeNdsInteger(newParamsServerObj.msgID));

		// Add the AuditLevel attribute.
		makeModEnumRecord(modList, DNS_AUDIT_LEVEL,
				makeNdsInteger(auditLevel),
				makeNdsInteger(newParamsServerObj.auditLevel));

		// Add the SNMP Trap Flag attribute.
		makeModEnumRecord(modList, DNS_SNMP_TRAP_FLAG,
				makeNdsInteger(snmpFlag),
				makeNdsInteger(newParamsServerObj.snmpFlag));

		// Add the Public Key attribute.
		makeModEnumRecord(modList, DNS_PUBLIC_KEY,
				makeNdsOctetString(publicKey),
				makeNdsOctetString(newParamsServerObj.publicKey));

		// If there are no changes made to the currently existing modList,
		// simply return.
		if (modList.size() == 0) {
			return;
		}

    try {
      ModificationItem[] updAttrs;

      // Finally do the update.
      updAttrs = new ModificationItem[modList.size()];

      modList.copyInto(updAttrs);
      getContext.modifyAttributes(dn, updAttrs);
    }
    catch (NamingException e) {
      throw new DNIPDBAccessException(e, dn);
    }
  }

  /**
   * Servers that fail to read, or whose summary is not dataValid, are skipped. The result is
   * empty, never null, when the Locator lists no DNS Servers. A failure to read the Locator itself
   * propagates.
   */
  public static Vector getSummaryObjectList(DirContext getContext,
      String locatorDn) throws DNIPDBAccessException {
    String[] locatorAttrs = { "DNIP:DNSServers" };
    String[] dnsServerAttrs = { "CN", DNS_SDN, DNS_DNS_SRVR_NAMES,
      DNS_SRVR_IP_ADDRS
    };

    Locator locatorObj = new Locator();
    Vector summaryObjList = new Vector(1);

    locatorObj.read(getContext, locatorDn, locatorAttrs);

    if (locatorObj.DNSServersDn != null) {
      DNSServer dnsServerObj = new DNSServer();

      for (int i = 0; i < locatorObj.DNSServersDn.length; i++) {
        String dnsServerDn = locatorObj.DNSServersDn[i];

        try {
          // One DNSServer instance is reused for every entry, and only CN, Server DN, DNS names
          // and IP addresses are requested.
          dnsServerObj.read(getContext, dnsServerDn, dnsServerAttrs);

          SummaryObject sumObj = new SummaryDNSServer(dnsServerDn,
              dnsServerObj.getDisplayName(), dnsServerObj.server,
              dnsServerObj.srvrDNSNames, dnsServerObj.srvrIPAddrs);

          // Make sure the SummaryObject is valid, before adding it to list.
          if (sumObj.dataValid) {
            summaryObjList.addElement(sumObj);
          }
        }
        catch (DNIPDBAccessException e) {
          // We should consider that the specified server object was
          // probably deleted. Don't throw the exception. Simply leave
          // this dnsServerObj object as is and continue.
        }
      }
    }

    return summaryObjList;
  }

  /**
   * Arrays are copied through cloneAttribute, so the clone can be modified without changing this
   * object's lists. Strings and Integers are shared because they are immutable.
   */
  public Object clone() {
    DNSServer to = new DNSServer();

    to.dn = dn;
    to.cn = cn;
    to.acl = cloneAttribute(acl);
    to.server = server;
    to.fwdList = cloneAttribute(fwdList);
    to.noFwdList = cloneAttribute(noFwdList);
    to.zoneList = cloneAttribute(zoneList);
    to.serverOptions = serverOptions;
    // srvrOptionsVal is copied as well, because the bit getters read it rather than serverOptions.
    to.srvrOptionsVal = srvrOptionsVal;
    to.srvrDNSNames = cloneAttribute(srvrDNSNames);
    to.srvrIPAddrs = cloneAttribute(srvrIPAddrs);
    to.description = description;
    to.msgID = msgID;
    to.publicKey = cloneAttribute(publicKey);
    to.auditLevel = auditLevel;
    to.snmpFlag = snmpFlag;

    return to;
  }

  public String getServer() {
    return server;
  }

  public InternetAddress[] getFwdList() {
    return fwdList;
  }

  public String[] getNoFwdList() {
    return noFwdList;
  }

  public String[] getZoneList() {
    return zoneList;
  }

  /**
   * Zero is reported as null, so a server with no option bits set passes null rather than 0 to
   * makeNdsInteger.
   */
  protected Integer getServerOptions() {
    Integer retVal = null;

    if (srvrOptionsVal != 0) {
      retVal = new Integer(srvrOptionsVal);
    }

    return retVal;
  }

  /**
   * The bit getters return 0 or the bit's own value (1, 2 or 4), not 0 or 1.
   */
  public int getServerDirtyBit() {
    return (srvrOptionsVal & 1);
  }

  public int getStopBit() {
    return (srvrOptionsVal & 2);
  }

  public int getStartBit() {
    return (srvrOptionsVal & 4);
  }

  public InternetAddress[] getSrvrIPAddr() {
    return srvrIPAddrs;
  }

  public String[] getSrvrDNSNames() {
    return srvrDNSNames;
  }

  public String getDescription() {
    return description;
  }

  public String getVersion() {
    return version;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public void setFwdList(InternetAddress[] fwdList) {
    this.fwdList = fwdList;
  }

  public void setSrvrIPAddr(InternetAddress[] srvrIPAddrs) {
    this.srvrIPAddrs = srvrIPAddrs;
  }

  public void setNoFwdList(String[] noFwdList) {
    this.noFwdList = noFwdList;
  }

  /**
   * This overload appends one value to the list instead of replacing the whole list. The same
   * holds for setSrvrDNSNames(String) and setZoneList(String).
   */
  public void setNoFwdList(String value) {
    noFwdList = addElemToArray(noFwdList, value);
  }

  public void setSrvrDNSNames(String[] srvrDNSNames) {
    this.srvrDNSNames = srvrDNSNames;
  }

  public void setSrvrDNSNames(String value) {
    srvrDNSNames = addElemToArray(srvrDNSNames, value);
  }

  public void setZoneList(String[] zoneList) {
    this.zoneList = zoneList;
  }

  public void setZoneList(String value) {
    zoneList = addElemToArray(zoneList, value);
  }

  /**
   * This is the one setter that keeps the Integer and the int in step. Null clears all option
   * bits.
   */
  protected void setServerOptions(Integer serverOptions) {
    this.serverOptions = serverOptions;

    if (serverOptions != null) {
      srvrOptionsVal = serverOptions.intValue();
    }
    else {
      srvrOptionsVal = 0;
    }
  }

  /**
   * The setters only OR bits in, so they can never clear a bit. The value is masked to its own
   * bit. For example, setStopBit(2) sets bit 2, while setStopBit(0) leaves the bit as it was.
   */
  public void setServerDirtyBit(int value) {
    srvrOptionsVal |= (value & 1);
  }

  public void setStopBit(int value) {
    srvrOptionsVal |= (value & 2);
  }

  public void setStartBit(int value) {
    srvrOptionsVal |= (value & 4);
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public byte[] getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(byte[] publicKey) {
    this.publicKey = publicKey;
  }

  public Integer getMessageID() {
    return msgID;
  }

  public void setMessageID(Integer msgID) {
    this.msgID = msgID;
  }

  public Integer getSNMPFlag() {
    return snmpFlag;
  }

  public void setSNMPFlag(Integer snmpFlag) {
    this.snmpFlag = snmpFlag;
  }

  public Integer getAuditLevel() {
    return auditLevel;
  }

  public void setAuditLevel(Integer auditLevel) {
    this.auditLevel = auditLevel;
  }

  private InternetAddress[] byteArrayToInternetAddressArray(byte[] rawData) {
    if (rawData == null) {
      return null;
    }

    // Layout: one count byte, then per address a length byte followed
    // by that many bytes.
    ByteArrayInputStream in = new ByteArrayInputStream(rawData);
    // The encoding is one count byte, then each address as a length byte followed by that many
    // bytes. An empty array yields -1 here, so empty data gives null rather than an empty array.
    int ipv4addrArrayLen = in.read();
    int ch;
    byte[] ipv4addr;

    if (ipv4addrArrayLen == -1) {
      return null;
    }

    Vector addrVector = new Vector(ipv4addrArrayLen);

    for (int i = 0; i < ipv4addrArrayLen; i++) {
      if ((ch = in.read()) != -1) {
        // The length byte is kept as the first byte of the buffer, so makeIPAddressInstance
        // receives each entry in the same length-prefixed form the writer emits.
        ipv4addr = new byte[ch + 1];
        ipv4addr[0] = (byte) ch;

        if (in.read(ipv4addr, 1, ch) != -1) {
          InternetAddress ipv4 = makeIPAddressInstance(ipv4addr, true);

          // Entries the factory rejects are dropped, so the result can be shorter than the count
          // byte says.
          if (ipv4 != null) {
            addrVector.addElement(ipv4);
          }
        }
        else {
          // Data ending before the count is reached stops the loop and keeps the addresses decoded
          // so far, without throwing.
          break;
        }
      }
      else {
        break;
      }
    }

    InternetAddress[] addrArray = new InternetAddress[addrVector.size()];

    addrVector.copyInto(addrArray);

    return addrArray;
  }

  /**
   * This is the inverse of byteArrayToInternetAddressArray. The count is written as a single byte,
   * and each getByteArray() result is written unchanged, so each must begin with its own length
   * byte for the reader to split it. For example, two 5-byte entries give 1 + 5 + 5 = 11 bytes.
   */
  private byte[] internetAddressArraytoByteArray(InternetAddress[] ipv4addrs) {
    if (ipv4addrs == null) {
      return null;
    }

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte arrayLen = (byte) ipv4addrs.length;

    out.write(arrayLen);

    byte data[];

    for (int i = 0; i < (arrayLen & 0xFF); i++) {
      data = ipv4addrs[i].getByteArray();
      out.write(data, 0, data.length);
    }

    return out.toByteArray();
  }

  protected void parseSpecialAttributes(Attributes getAttrSet) {
    Attribute attr = null;

    if ((attr = getAttrSet.get(DNS_SDN)) != null) {
      server = getStringFromAttribute(attr);
    }

    if ((attr = getAttrSet.get(DNS_FLIST)) != null) {
      fwdList = byteArrayToInternetAddressArray(getByteArrayFromAttribute(attr));
    }

    if ((attr = getAttrSet.get(DNS_SOPTIONS)) != null) {
      serverOptions = getIntegerFromAttribute(attr);
      // Keep srvrOptionsVal in step with serverOptions, because the bit getters and setters read
      // only srvrOptionsVal.
      srvrOptionsVal = serverOptions.intValue();
    }

    if ((attr = getAttrSet.get(DNS_DESCR)) != null) {
      description = getStringFromAttribute(attr);
    }

    if ((attr = getAttrSet.get(DNS_NFLIST)) != null) {
      noFwdList = getStringArrayFromAttribute(attr);
    }

    if ((attr = getAttrSet.get(DNS_ZLIST)) != null) {
      zoneList = getStringArrayFromAttribute(attr);
    }

    if ((attr = getAttrSet.get(DNS_DNS_SRVR_NAMES)) != null) {
      srvrDNSNames = getStringArrayFromAttribute(attr);
    }

    if ((attr = getAttrSet.get(DNS_SRVR_IP_ADDRS)) != null) {
      srvrIPAddrs = ipAddrAttributeValuesArray(getArrayByteArrayFromAttribute(attr), true);
    }

    if ((attr = getAttrSet.get(DNS_MSG_ID)) != null) {
      msgID = getIntegerFromAttribute(attr);
    }

    if ((attr = getAttrSet.get(DNS_PUBLIC_KEY)) != null) {
      publicKey = getByteArrayFromAttribute(attr);
    }

    if ((attr = getAttrSet.get(DNS_AUDIT_LEVEL)) != null) {
      auditLevel = getIntegerFromAttribute(attr);
    }

    if ((attr = getAttrSet.get(DNS_SNMP_TRAP_FLAG)) != null) {
      snmpFlag = getIntegerFromAttribute(attr);
    }
  }

  protected void getSpecialObjectAttributes(Attributes newAttrSet)
      throws DNIPDBAccessException {
    // Add the "Server DN" attribute.
    addToAttributeSet(newAttrSet, DNS_SDN, makeNdsDistinguishedName(server));

    // Add the "Forward List" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_FLIST, makeNdsOctetString(internetAddressArraytoByteArray(fwdList)));

    // Add the "NonForward List" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_NFLIST, makeNdsCaseIgnoreStringArray(noFwdList));

    // Add the "DNS Server Options" attribute - Optional attribute
    serverOptions = getServerOptions();
    addToAttributeSet(newAttrSet, DNS_SOPTIONS, makeNdsInteger(serverOptions));

    // Add the "Zone List" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_ZLIST, makeNdsDistinguishedNameArray(zoneList));

    // Add the "Server DNS Names" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_DNS_SRVR_NAMES, makeNdsCaseIgnoreStringArray(srvrDNSNames));

    // Add the "Server IP Address" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_SRVR_IP_ADDRS, makeNdsOctetStringArray(srvrIPAddrs));

    // Add the "Description" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_DESCR, makeNdsCaseIgnoreString(description));

    // Add the "Message ID" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_MSG_ID, makeNdsInteger(msgID));

    // Add the "Public Key" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_PUBLIC_KEY, makeNdsOctetString(publicKey));

    // Add the "AuditLevel" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_AUDIT_LEVEL, makeNdsInteger(auditLevel));

    // Add the "SNMP Trap Flag" attribute - Optional attribute
    addToAttributeSet(newAttrSet, DNS_SNMP_TRAP_FLAG, makeNdsInteger(snmpFlag));
  }

  public Vector getSummaryList(DirContext getContext)
      throws DNIPDBAccessException {
    return getSummaryObjectList(getContext, getDN());
  }

  public static void setStopBit(DirContext getContext,
      String dnsServerDn) throws DNIPDBAccessException {
		setBitInSrvrOptionsAttr(getContext, dnsServerDn, 2);
  }

  public static void setStartBit(DirContext getContext,
      String dnsServerDn) throws DNIPDBAccessException {
		setBitInSrvrOptionsAttr(getContext, dnsServerDn, 4);
  }

  public static void resetStopBit(DirContext getContext,
      String dnsServerDn) throws DNIPDBAccessException {
		resetBitInSrvrOptionsAttr(getContext, dnsServerDn, 2);
  }

  public static void resetStartBit(DirContext getContext,
      String dnsServerDn) throws DNIPDBAccessException {
		resetBitInSrvrOptionsAttr(getContext, dnsServerDn, 4);
  }

  /**
   * This is a read-modify-write on the stored entry that fetches only the options attribute.
   * Nothing is written when every bit of bitMask is already set. For example, stored 4 with mask 2
   * writes 6.
   */
  public static void setBitInSrvrOptionsAttr(DirContext getContext,
      String dnsServerDn, int bitMask) throws DNIPDBAccessException {
    // Read the DNSServer object first and then perform bit operation.
    DNSServer readDNSServer = new DNSServer();

		readDNSServer.read(getContext, dnsServerDn, serverOptionsAttr);

		if ((readDNSServer.srvrOptionsVal & bitMask) == 0) {
			readDNSServer.srvrOptionsVal |= bitMask;

			modifyAttrib(getContext, dnsServerDn, DNS_SOPTIONS,
					DirContext.REPLACE_ATTRIBUTE,
					makeNdsInteger(readDNSServer.srvrOptionsVal));
		}
  }

  public static void resetBitInSrvrOptionsAttr(DirContext getContext,
      String dnsServerDn, int bitMask) throws DNIPDBAccessException {
    // Read the DNSServer object first and then perform bit operation.
    DNSServer readDNSServer = new DNSServer();

		readDNSServer.read(getContext, dnsServerDn, serverOptionsAttr);

		// The write happens only when all bits of bitMask are set. Only those bits are cleared, so
		// stored 6 with mask 2 writes 4.
		if (bitMask == (readDNSServer.srvrOptionsVal & bitMask)) {
			readDNSServer.srvrOptionsVal &= ~bitMask;

			modifyAttrib(getContext, dnsServerDn, DNS_SOPTIONS,
					DirContext.REPLACE_ATTRIBUTE,
					makeNdsInteger(readDNSServer.srvrOptionsVal));
		}
  }
}
