/*
 * Represents one IP address configuration entry in the directory as typed Java fields: the
 * address, assignment type, lease time, options, host and domain names, last-used and expiry
 * times, object reference, MAC address, client identifier, boot parameters and comment.
 * parseSpecialAttributes turns fetched attributes into these types, and getSpecialObjectAttributes
 * turns them back into NDS values. create adds the entry under a container; if the name is already
 * taken by an entry whose assignment type is null or 256, it overwrites that entry instead of
 * failing. update sends a per-attribute diff against another IPAddress. getSummaryObjectList lists
 * the addresses under a container and leaves out entries whose assignment type is 256.
 */
package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsAttributeValue;
import com.novell.service.nds.NdsInteger;

import java.util.Date;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class IPAddress extends DNIPObject 
{
	/**
	 * The object class name; each IPA_ constant is an attribute name used for reads, writes, diffs
	 * and the search filter.
	 */
	public static final String IP_ADDRESS = "DNIP:IP Address Configuration";
	public static final String IPA_ADDR = "DNIP:Address Number";
	public static final String IPA_ASSN_TYPE = "DNIP:Assignment Type";
	public static final String IPA_LEASE_TIME = "DNIP:Lease Time";
	public static final String IPA_CONFIG_OPTIONS = "DNIP:Config Options";
	public static final String IPA_HOST_NAME = "DNIP:Host Name";
	public static final String IPA_LAST_USED = "DNIP:Last Used";
	public static final String IPA_LEASE_EXP = "DNIP:Lease Expiration";
	public static final String IPA_OBJ_REF = "DNIP:Object Reference";
	public static final String IPA_MAC_ADDR = "DNIP:MAC Address";
	public static final String IPA_CLIENT_ID = "DNIP:Client Identifier";
	public static final String IPA_FQDN = "DNIP:FQ Domain Name";
	public static final String IPA_BOOT_PARAM = "DNIP:Boot Parameter";
	public static final String IPA_COMMENT = "DNIP:Comment";

	protected InternetAddress addr;
	protected Integer type;
	protected Long leaseTime;
	protected DHCPOptions options;
	protected String hostName;
	protected Date lastUsed, leaseExp;
	protected String objRef;
	protected MACAddress macAddr, clientId;
	protected String fqdn;
	protected BootFileParameters bootParm;
	protected String comment;

	// Assignment type marking a deleted address
	private static final NdsInteger IPDeleted = new NdsInteger(256L);

	// Attributes that are read for an IP address object
	private static String[] IPAttrsToRead = {
		"CN", "ACL",	/* NDS compatibility + details of who can modify */
		IPA_ADDR, IPA_ASSN_TYPE, IPA_LEASE_TIME, IPA_CONFIG_OPTIONS,
		IPA_HOST_NAME, IPA_LAST_USED, IPA_LEASE_EXP, IPA_OBJ_REF,
		IPA_MAC_ADDR, IPA_CLIENT_ID, IPA_BOOT_PARAM, IPA_FQDN, IPA_COMMENT};

	/**
	 * Sets the inherited attribute list and class name to the IP address values, then clears every
	 * field.
	 */
	public IPAddress()
	{
		objAttrsToRead = IPAttrsToRead;
		objClassName = IP_ADDRESS;
		resetObjAttributes();
	}

	/**
	 * Clears the inherited values and then every address field; null in a field means the
	 * attribute is absent.
	 */
	protected void resetObjAttributes()
	{
		super.resetObjAttributes();
		addr = null;
		type = null;
		leaseTime = null;
		options = null;
		hostName = null;
		lastUsed = leaseExp = null;
		objRef = null;
		macAddr = clientId = null;
		fqdn = null;
		bootParm = null;
		comment = null;
	}

	/**
	 * Each attribute that is present replaces its field and each absent one leaves the field as it
	 * was. The address integer is wrapped in an IPv4Address, and the byte-valued attributes are
	 * wrapped in their own types.
	 */
	protected void parseSpecialAttributes(Attributes attrs)
	{
		Attribute attr = null;
		if ((attr = attrs.get(IPA_ADDR)) != null)
			addr = new IPv4Address(getIntegerFromAttribute(attr));
		if ((attr = attrs.get(IPA_ASSN_TYPE)) != null)
			type = getIntegerFromAttribute(attr);
		if ((attr = attrs.get(IPA_LEASE_TIME)) != null)
			leaseTime = getLongFromAttribute(attr);
		if ((attr = attrs.get(IPA_LAST_USED)) != null)
			lastUsed = getDateFromAttribute(attr);
		if ((attr = attrs.get(IPA_LEASE_EXP)) != null)
			leaseExp = getDateFromAttribute(attr);
		if ((attr = attrs.get(IPA_OBJ_REF)) != null)
			objRef = getStringFromAttribute(attr);
		if ((attr = attrs.get(IPA_HOST_NAME)) != null)
			hostName = getStringFromAttribute(attr);
		if ((attr = attrs.get(IPA_CONFIG_OPTIONS)) != null)
			options = new DHCPOptions(getByteArrayFromAttribute(attr));
		if ((attr = attrs.get(IPA_MAC_ADDR)) != null)
			macAddr = new MACAddress(getByteArrayFromAttribute(attr), true);
		if ((attr = attrs.get(IPA_CLIENT_ID)) != null)
			clientId = new MACAddress(getByteArrayFromAttribute(attr));
		if ((attr = attrs.get(IPA_FQDN)) != null)
			fqdn = getStringFromAttribute(attr);
		if ((attr = attrs.get(IPA_BOOT_PARAM)) != null)
			bootParm = new BootFileParameters(getByteArrayFromAttribute(attr));
		if ((attr = attrs.get(IPA_COMMENT)) != null)
			comment = getStringFromAttribute(attr);
	}

	/**
	 * addr is cast to IPv4Address, so it must hold that subtype or null, or this throws
	 * ClassCastException.
	 */
	protected void getSpecialObjectAttributes(Attributes objAttribs) 
	  throws DNIPDBAccessException
	{
		addToAttributeSet(objAttribs, IPA_ADDR, makeNdsInteger((IPv4Address)addr));
		addToAttributeSet(objAttribs, IPA_ASSN_TYPE, makeNdsInteger(type));
		addToAttributeSet(objAttribs, IPA_LEASE_TIME, makeNdsInteger(leaseTime));
		addToAttributeSet(objAttribs, IPA_CONFIG_OPTIONS, makeNdsOctetString(options));
		addToAttributeSet(objAttribs, IPA_HOST_NAME, makeNdsCaseExactString(hostName));
		addToAttributeSet(objAttribs, IPA_FQDN, makeNdsCaseExactString(fqdn));
		addToAttributeSet(objAttribs, IPA_LAST_USED, makeNdsTime(lastUsed));
		addToAttributeSet(objAttribs, IPA_LEASE_EXP, makeNdsTime(leaseExp));
		addToAttributeSet(objAttribs, IPA_OBJ_REF, makeNdsDistinguishedName(objRef));
		addToAttributeSet(objAttribs, IPA_MAC_ADDR, makeNdsOctetString(macAddr));
		addToAttributeSet(objAttribs, IPA_CLIENT_ID, makeNdsOctetString(clientId));
		addToAttributeSet(objAttribs, IPA_BOOT_PARAM, makeNdsOctetString(bootParm));
		addToAttributeSet(objAttribs, IPA_COMMENT, makeNdsCaseExactString(comment));
	}

	/**
	 * Shows the address text, or null when no address has been set or read.
	 */
	public String getDisplayName()
	{
		return (addr != null ? addr.toString() : null);
	}

	public IPv4Address getIPAddress()
	{
		return (IPv4Address)addr;
	}

	public void setIPAddress(IPv4Address ip)
	{
		addr = ip;
	}

	public Integer getAssnType()
	{
		return type;
	}

	public void setAssnType(Integer assnType)
	{
		type = assnType;
	}

	public Long getLeaseTime()
	{
		return leaseTime;
	}

	public void setLeaseTime(Long leaseTime)
	{
		this.leaseTime = leaseTime;
	}

	public DHCPOptions getDHCPOptions()
	{
		return options;
	}

	public void setDHCPOptions(DHCPOptions options)
	{
		this.options = options;
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	public String getFQDomainName()
	{
		return fqdn;
	}

	public void setFQDomainName(String fqdn)
	{
		this.fqdn = fqdn;
	}

	public Date getLastUsedTime()
	{
		return lastUsed;
	}

	public void setLastUsedTime(Date lastUsed)
	{
		this.lastUsed = lastUsed;
	}

	public Date getLeaseExpTime()
	{
		return leaseExp;
	}

	public void setLeaseExpTime(Date leaseExp)
	{
		this.leaseExp = leaseExp;
	}

	public String getObjRef()
	{
		return objRef;
	}

	public void setObjRef(String objRef)
	{
		this.objRef = objRef;
	}

	public MACAddress getMACAddress()
	{
		return macAddr;
	}

	public void setMACAddress(MACAddress macAddr)
	{
		this.macAddr = macAddr;
	}

	public MACAddress getClientID()
	{
		return clientId;
	}

	public void setClientID(MACAddress id)
	{
		clientId = id;
	}

	public BootFileParameters getBootParameters()
	{
		return bootParm;
	}

	public void setBootParameters(BootFileParameters params)
	{
		bootParm = params;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	/**
	 * Unlike Group.create, this sets no ACL and makes no confidence-level calls.
	 */
	public void create(DirContext ctx, String containerDN) 
	  	throws DNIPDBAccessException
	{
		if (cn == null) {
			throw new DNIPDBAccessException(-1026, "CN");
		}
		DirNameTokenizer dirName = new DirNameTokenizer(ctx, containerDN);
		dirName.addComponent(null, cn);
		dn = dirName.toString();
		
		try {
			ctx.createSubcontext(dn, getObjectAttribs());
		} catch (NamingException ne) {
			DNIPDBAccessException dE = new DNIPDBAccessException(ne, dn);
			switch (dE.getCCode()) {
				case -1012:
				case -606:
					// Named object already exists; possibly deleted but still
					// being held on by replicas. If the existing object is
					// marked deleted it is overwritten with this one and this
					// counts as a success; otherwise throw the error
					IPAddress addr = new IPAddress();
					// A fresh object reads the stored entry at the same DN, so this object's own
					// fields are left untouched.
					addr.read(ctx, dn);
					// 0x00000100 is 256, the same value as IPDeleted, which the summary search
					// filters out. For example, a stored type of 256 or no type leads to the
					// overwrite, while a stored type of 1 rethrows the original error.
					if ((addr.type == null) || (addr.type.intValue() == 0x00000100)) {
						// The stored copy is the receiver and this object is the argument, so the
						// diff moves the stored entry to this object's values.
						addr.update(ctx, this);
					} else {
						throw dE;
					}
					break;
				default:
					throw dE;
			}
		}
	}

	public void deleteLeafObjects(DirContext ctx) 
	  throws DNIPDBAccessException
	{
	}

	/**
	 * The base record covers the inherited attributes. Each address attribute is then diffed as a
	 * single value, with both sides converted by the same maker so that like is compared with
	 * like. dobj must be an IPAddress.
	 */
	public void update(DirContext ctx, DNIPObject dobj) 
	  throws DNIPDBAccessException
	{
		Vector modRec = super.getModificationRecord(dobj);
		IPAddress addr = (IPAddress)dobj;

		makeModEnumRecord(modRec, IPA_ADDR, makeNdsInteger((IPv4Address)this.addr),
			makeNdsInteger((IPv4Address)addr.addr));

		makeModEnumRecord(modRec, IPA_ASSN_TYPE, makeNdsInteger(type),
			makeNdsInteger(addr.type));

		makeModEnumRecord(modRec, IPA_LEASE_TIME, makeNdsInteger(leaseTime),
			makeNdsInteger(addr.leaseTime));

		makeModEnumRecord(modRec, IPA_CONFIG_OPTIONS, makeNdsOctetString(options),
			makeNdsOctetString(addr.options));

		makeModEnumRecord(modRec, IPA_HOST_NAME,
			makeNdsCaseExactString(hostName),
			makeNdsCaseExactString(addr.hostName));

		makeModEnumRecord(modRec, IPA_FQDN,
			makeNdsCaseExactString(fqdn),
			makeNdsCaseExactString(addr.fqdn));

		makeModEnumRecord(modRec, IPA_LAST_USED, makeNdsTime(lastUsed),
			makeNdsTime(addr.lastUsed));

		makeModEnumRecord(modRec, IPA_LEASE_EXP, makeNdsTime(leaseExp),
			makeNdsTime(addr.leaseExp));

		makeModEnumRecord(modRec, IPA_OBJ_REF,
			makeNdsDistinguishedName(objRef),
			makeNdsDistinguishedName(addr.objRef));

		makeModEnumRecord(modRec, IPA_MAC_ADDR, makeNdsOctetString(macAddr),
			makeNdsOctetString(addr.macAddr));

		makeModEnumRecord(modRec, IPA_CLIENT_ID, makeNdsOctetString(clientId),
			makeNdsOctetString(addr.clientId));

		makeModEnumRecord(modRec, IPA_BOOT_PARAM, makeNdsOctetString(bootParm),
			makeNdsOctetString(addr.bootParm));

		makeModEnumRecord(modRec, IPA_COMMENT,
			makeNdsCaseExactString(comment),
			makeNdsCaseExactString(addr.comment));

		// No directory call is made when nothing differs.
		if (modRec.size() == 0) {
			return;
		}

		try {
			ModificationItem[] mods = new ModificationItem[modRec.size()];
			modRec.copyInto(mods);
			// Every naming failure is rethrown with the DN, unlike Group.update, which tolerates
			// one code.
			ctx.modifyAttributes(dn, mods);
		} catch (NamingException ne) {
			throw new DNIPDBAccessException(ne, dn);
		}
	}

	/**
	 * The search runs under DN and returns only the address attribute. The {0} in the filter is
	 * bound to IPDeleted through the argument array, so the NDS integer is passed as a value and
	 * not spliced into the text. The built filter reads (&(Object Class=DNIP:IP Address
	 * Configuration)(!(DNIP:Assignment Type={0}))).
	 */
	public static Vector getSummaryObjectList(DirContext ctx, String DN)
		throws DNIPDBAccessException
	{
		Vector summaryList = new Vector();

		String[] readAttrs = { IPA_ADDR } ;
		SearchControls searchCons = new SearchControls();
		searchCons.setReturningAttributes(readAttrs);
		StringBuffer filter = new StringBuffer();
		NamingEnumeration sObj = null;
		SearchResult res;
		SummaryObject sobj;

		// One scratch object parses every search result, so no IPAddress is allocated per entry.
		IPAddress ip = new IPAddress();

		try {
			NdsAttributeValue[] vals = new NdsAttributeValue[1];
			vals[0] = IPDeleted;
			// Skip addresses whose assignment type marks them deleted
			filter.append("(&(Object Class=").
				append(IP_ADDRESS).append(")(!(").append(IPA_ASSN_TYPE).
				append("={0})))");
			sObj = ctx.search(DN,
							  filter.toString(),
							  vals,
							  searchCons);
			while (sObj.hasMoreElements()) {
				// The reset is needed because parseSpecialAttributes leaves absent attributes
				// unchanged, so values from the previous result would otherwise carry over.
				ip.resetObjAttributes();
				res = (SearchResult)sObj.next();

				/* Process the individual objects returned */
				String rdn = res.getName();
				ip.parseSpecialAttributes(res.getAttributes());
				// The summary holds the result's relative name, the address text and the address
				// object itself.
				sobj = new SummaryIPAddress(rdn, ip.addr.toString(), ip.addr);
				// Only summaries whose dataValid flag is set are added to the list.
				if (sobj.dataValid) {
					summaryList.addElement(sobj);
				}
			}
		} catch (NamingException ne) {
			throw new DNIPDBAccessException(ne);
		} finally {
			// The enumeration is closed on every path, and an error while closing is ignored so it
			// cannot hide the result or the original exception.
			if (sObj != null) {
				try {
					sObj.close();
				} catch (NamingException ignored) {
				}
			}
		}
		return summaryList;
	}

	/**
	 * The mutable fields go through cloneAttribute. Integer, Long and String fields are shared
	 * because they are immutable.
	 */
	public Object clone()
	{
		IPAddress clone = new IPAddress();
		clone.dn = dn;
		clone.cn = cn;
		clone.acl = cloneAttribute(acl);
		// Add locally defined attributes
		clone.addr = cloneAttribute(addr);
		clone.type = type;
		clone.leaseTime = leaseTime;
		clone.options = cloneAttribute(options);
		clone.lastUsed = cloneAttribute(lastUsed);
		clone.leaseExp = cloneAttribute(leaseExp);
		clone.macAddr = cloneAttribute(macAddr);
		clone.clientId = cloneAttribute(clientId);
		clone.bootParm = cloneAttribute(bootParm);
		clone.hostName = hostName;
		clone.objRef = objRef;
		clone.fqdn = fqdn;
		clone.comment = comment;
		return clone;
	}

	/**
	 * Lists the addresses found under this object's own DN, using the same search as
	 * getSummaryObjectList.
	 */
	public Vector getSummaryList(DirContext ctx) 
		throws DNIPDBAccessException
	{
		return getSummaryObjectList(ctx, getDN());
	}
}
