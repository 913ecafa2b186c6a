/*
 * Models a directory object of class "NCP Server" that holds three references: a locator pointer,
 * a DHCP server reference and a DNS server reference. The constructor tells the DNIPObject base
 * which attributes to read and which class name to use. parseSpecialAttributes fills the reference
 * fields from a set of attributes that has been read. getSpecialObjectAttributes writes them back
 * as NDS distinguished names. update compares this object with a replacement, builds one
 * modification list and applies it to the directory entry named by dn.
 */
package com.novell.dnip.dbaccess;

import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

public class NCPServer extends DNIPObject {
	public static final String NCP_SERVER = "NCP Server";
	public static final String NCP_LOC_PTR = "DNIP:LocatorPtr";
	public static final String NCP_DHCP_SRVR_REF = "DNIP:DHCP Server Reference";
	public static final String NCP_DNS_SRVR_REF = "DNIP:DNS Server Reference";

	protected String locPtr;
	protected String dhcpSrvrRef;
	protected String dnsSrvrRef;
	
	/**
	 * Attribute names given to the base class as objAttrsToRead; after CN and ACL come the three
	 * reference attributes that parseSpecialAttributes looks for.
	 */
	private static String[] QueueAttrsToRead = {
		"CN", "ACL", NCP_LOC_PTR,
		NCP_DHCP_SRVR_REF, NCP_DNS_SRVR_REF
	};
		
	/**
	 * Sets the read list and class name, then resetObjAttributes, so a new object starts with
	 * every reference null.
	 */
	public NCPServer() {
		super();
		objAttrsToRead = QueueAttrsToRead;
		objClassName = NCPServer.NCP_SERVER;
		resetObjAttributes();
	}
	
	/**
	 * Clears the base attributes first, then the three references; they stay null until
	 * parseSpecialAttributes or a setter fills them.
	 */
	protected void resetObjAttributes() {
		super.resetObjAttributes();
		locPtr = null;
		dhcpSrvrRef = null;
		dnsSrvrRef = null;
	}
	
	/**
	 * A reference whose attribute is missing from sourceAttr keeps its current value, so an
	 * earlier value survives unless resetObjAttributes ran first.
	 */
	protected void parseSpecialAttributes(Attributes sourceAttr) {
		Attribute sourceData = null;

		sourceData = sourceAttr.get(NCP_LOC_PTR);
		if(sourceData != null)
			locPtr = DNIPObject.getStringFromAttribute(sourceData);
		sourceData = sourceAttr.get(NCP_DHCP_SRVR_REF);
		if(sourceData != null)
			dhcpSrvrRef = DNIPObject.getStringFromAttribute(sourceData);
		sourceData = sourceAttr.get(NCP_DNS_SRVR_REF);
		if(sourceData != null)
			dnsSrvrRef = DNIPObject.getStringFromAttribute(sourceData);
		return;
	}
	
	/**
	 * Each reference goes through makeNdsDistinguishedName before it is added to targetAttr.
	 */
	protected void getSpecialObjectAttributes(Attributes targetAttr)
	throws DNIPDBAccessException {
		DNIPObject.addToAttributeSet( 
			targetAttr, NCP_LOC_PTR,
			DNIPObject.makeNdsDistinguishedName(locPtr) );
		DNIPObject.addToAttributeSet( 
			targetAttr, NCP_DHCP_SRVR_REF,
			DNIPObject.makeNdsDistinguishedName(dhcpSrvrRef) );
		DNIPObject.addToAttributeSet( 
			targetAttr, NCP_DNS_SRVR_REF,
			DNIPObject.makeNdsDistinguishedName(dnsSrvrRef) );	
		return;
	}
	
	public String getLocatorRef() {
		return locPtr;
	}
	
	public void setLocatorRef(String locPtr) {
		this.locPtr = locPtr;
	}
	
	public String getDHCPServerRef() {
		return dhcpSrvrRef;
	}
	
	public void setDHCPServerRef(String dhcpSrvrRef) {
		this.dhcpSrvrRef = dhcpSrvrRef;
	}

	public String getDNSServerRef() {
		return dnsSrvrRef;
	}
	
	public void setDNSServerRef(String dnsSrvrRef) {
		this.dnsSrvrRef = dnsSrvrRef;
	}

	public Vector delete(DirContext dirCtx)
	throws DNIPDBAccessException {
		return null;
	}
	
	public void deleteLeafObjects(DirContext dirCtx)
	throws DNIPDBAccessException {
		return;
	}

	/**
	 * newServer must be an NCPServer, or the cast throws ClassCastException. The base record is
	 * built first, then makeModEnumRecord gets the old and new distinguished name of each
	 * reference to add to that same record.
	 */
	public void update(DirContext dirCtx, DNIPObject newServer)
	throws DNIPDBAccessException {
		Vector modRecord;
		NCPServer newNCPServer = (NCPServer) newServer;
		ModificationItem[] modAttrs;

		modRecord = super.getModificationRecord(newServer);
		DNIPObject.makeModEnumRecord(modRecord, NCP_LOC_PTR,
			DNIPObject.makeNdsDistinguishedName(locPtr),
			DNIPObject.makeNdsDistinguishedName(newNCPServer.locPtr) );
		DNIPObject.makeModEnumRecord(modRecord, NCP_DHCP_SRVR_REF,
			DNIPObject.makeNdsDistinguishedName(dhcpSrvrRef),
			DNIPObject.makeNdsDistinguishedName(newNCPServer.dhcpSrvrRef) );
		DNIPObject.makeModEnumRecord(modRecord, NCP_DNS_SRVR_REF,
			DNIPObject.makeNdsDistinguishedName(dnsSrvrRef),
			DNIPObject.makeNdsDistinguishedName(newNCPServer.dnsSrvrRef) );

		// An empty record means there is nothing to change, and the directory is not contacted.
		if(modRecord.size() == 0)
			return;
			modAttrs = new ModificationItem[modRecord.size()];
			modRecord.copyInto(modAttrs);
		// The changes are applied to this object's dn, and a NamingException is rethrown as
		// DNIPDBAccessException carrying that dn.
		try {
			dirCtx.modifyAttributes(dn , modAttrs);
		} catch (NamingException e) {
			throw new DNIPDBAccessException(e, dn);
		}
	}
	
	/**
	 * The ACL goes through DNIPObject.cloneAttribute, while the reference strings are shared,
	 * since String is immutable.
	 */
	public Object clone() {
		NCPServer newObj = new NCPServer();

		newObj.dn = this.dn;
		newObj.cn = this.cn;
		newObj.acl = DNIPObject.cloneAttribute(this.acl);
		newObj.locPtr = this.locPtr;
		newObj.dhcpSrvrRef = this.dhcpSrvrRef;
		newObj.dnsSrvrRef = this.dnsSrvrRef;
		return newObj;
	}
}
