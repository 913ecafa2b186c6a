package com.novell.dnip.dbaccess;

import com.novell.service.nds.NdsOctetString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Holds one record either as packed bytes or as parsed fields. init parses the bytes on first use,
 * getByteArray packs the fields on demand, and each setter clears the packed bytes so they are
 * rebuilt.
 */
public class ResourceRecord extends DNIPObject {

    public static final int RR_A = 1;
    public static final int RR_NS = 2;
    public static final int RR_MD = 3;
    public static final int RR_MF = 4;
    public static final int RR_CNAME = 5;
    public static final int RR_SOA = 6;
    public static final int RR_MB = 7;
    public static final int RR_MG = 8;
    public static final int RR_MR = 9;
    public static final int RR_NULLRSC = 10;
    public static final int RR_WKS = 11;
    public static final int RR_PTR = 12;
    public static final int RR_HINFO = 13;
    public static final int RR_MINFO = 14;
    public static final int RR_MX = 15;
    public static final int RR_TXT = 16;
    public static final int RR_RP = 17;
    public static final int RR_AFSDB = 18;
    public static final int RR_X25 = 19;
    public static final int RR_ISDN = 20;
    public static final int RR_RT = 21;
    public static final int RR_NSAP = 22;
    public static final int RR_NSAP_PTR = 23;
    public static final int RR_SIG = 24;
    public static final int RR_KEY = 25;
    public static final int RR_PX = 26;
    public static final int RR_GPOS = 27;
    public static final int RR_AAAA = 28;
    public static final int RR_LOC = 29;
    public static final int RR_NXT = 30;
    public static final int RR_EID = 31;
    public static final int RR_NIMLOC = 32;
    public static final int RR_SRV = 33;
    public static final int RR_ATMA = 34;
    public static final int RR_NAPTR = 35;

    protected byte [] dataArray;

    protected Integer addrClass, ttl;
    protected RRData rrData;

    private boolean initDone;

    public ResourceRecord () {
	resetObjAttributes();
    }

    public ResourceRecord (byte [] data) {
	resetObjAttributes();
	dataArray = data;
    }

    protected void resetObjAttributes () {
	dataArray = null;
	ttl = null;
	dataArray = null;
	rrData = null;
	initDone = false;
    }

    protected void init () {
	// Set first so that a record with no bytes also counts as parsed; getters never parse again,
	// and on a read error the fields stay as they were left.
	initDone = true;
	if (dataArray == null)
	    return;

	ByteArrayInputStream bais = new ByteArrayInputStream(dataArray);
	DataInputStream dis = new DataInputStream(bais);

	try {
	    // Packed layout, all big-endian: type (2 bytes), class (2), TTL (4), data length (2), then
	    // the data. getByteArray writes the same order.
	    int rrType = dis.readUnsignedShort();
	    addrClass = new Integer(dis.readUnsignedShort());
	    ttl = new Integer(dis.readInt());
            
	    int len = dis.readUnsignedShort();
	    
	    byte [] rrByteArray = new byte[len];
	    dis.read(rrByteArray);

	    // A type with no matching class gives a null rrData, and getDisplayName and getType then
	    // throw NullPointerException; getSummaryObjectList leaves such records out.
	    rrData = (new RRDataWrapper (rrType, rrByteArray)).getRRData();

	} catch (IOException ioe) {
	}
    }

    // used to store in ndap as octet string
    public byte [] getByteArray () {
	// Repacks only when a setter has cleared dataArray, so rrData, addrClass and ttl must all be
	// set by then.
	if (dataArray == null) {

	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    try {
		// The type is taken from the data class, so the stored type always matches the data.
		dos.writeShort(rrData.getRRDataType());
		dos.writeShort(addrClass.shortValue());
		dos.writeInt(ttl.intValue());
		byte [] data = rrData.getRRData();
		dos.writeShort(data.length);
		dos.write(data);
                
	    } catch (IOException ioe) {
	    }
	    dataArray = baos.toByteArray();
	}
	return dataArray;
    }

    /**
     * API to create a ResourceRecord object in N2K data store
     */
    public void create (DirContext dir, String dn)
	throws DNIPDBAccessException {

	this.dn = dn;
	RRSet curRRSet;
	curRRSet = new RRSet ();
	curRRSet.setDN(dn);
	// Stores the packed bytes from getByteArray in the DNIP:RR attribute of dn.
	modifyAttrib (dir, dn, "DNIP:RR", 1, new NdsOctetString (getByteArray() ) );
    }

    public void deleteLeafObjects (DirContext dir) 
	throws DNIPDBAccessException {
	//noop
    }

    /**
     * API to update a RR in N2K data store
     */	
    public void update (DirContext dir, DNIPObject curObj)
	throws DNIPDBAccessException {

	RRSet curRRSet, newRRSet;
	curRRSet = new RRSet ();
	curRRSet.setDN(dn);
	// Cloned before either set gets records, so both carry the same DN.
	newRRSet = (RRSet)curRRSet.clone();
	ResourceRecord [] nrrs = new ResourceRecord [1];
	ResourceRecord [] orrs = new ResourceRecord [1];
	nrrs[0] = this;
	curRRSet.setRRs(nrrs);
	orrs[0] = (ResourceRecord)curObj;
	newRRSet.setRRs(orrs);
	curRRSet.update(dir, newRRSet);
    }

    /**
     * API to delete a Resource Record in N2K data store
     */	
    public Vector delete (DirContext dir, boolean deleteLeaves, boolean isPrimaryConn) 
	throws DNIPDBAccessException {

	Vector DNIPObjectList = null;

	// get hold of RRSet
	RRSet curRRSet, newRRSet;
	curRRSet = new RRSet ();
	curRRSet.setDN(dn);
	// Cloned before setRRs, so only curRRSet is given this record.
	newRRSet = (RRSet)curRRSet.clone();
	ResourceRecord [] nrrs = new ResourceRecord [1];
	nrrs[0] = this;
	curRRSet.setRRs(nrrs);
	curRRSet.update(dir, newRRSet);
	// Always null here.
	return DNIPObjectList;
    }

    /**
     * Get the summary objects of the resource records of an RRSet
     * DNIP:RR is the attribute read
     * @param dir Reference to DirContext of N2K 
     * @param dn Distinguished Name of the RRSet object
     */
    public static Vector getSummaryObjectList (
	DirContext dir, String dn)
	throws DNIPDBAccessException {

	String [] certainAttributes = {"DNIP:RR"};

	Vector list = new Vector();
	RRSet RRSet = new RRSet();
	RRSet.setDN(dn);
	RRSet.read (dir, dn, certainAttributes);
	ResourceRecord [] rrs = RRSet.getRRs();

	if (rrs != null) {
	    SummaryObject sumObj = null;
	    for (int i = 0; i < rrs.length; i++) {
		// getRRData parses each record on first use; a type without a data class has no name.
		if (rrs[i].getRRData() == null)
		    continue;
		sumObj = new SummaryResourceRecord (dn, rrs[i].getDisplayName(),
		    new Integer(rrs[i].getType()), rrs[i].getByteArray());
		// Summaries whose dataValid is false are left out.
		if (sumObj.dataValid)
		    list.addElement (sumObj);
	    }
	}

	return list;
    }
    
    public Object clone () {
	ResourceRecord x = new ResourceRecord();
	x.dn = dn;
	x.cn = cn;
	x.acl = (String)cloneAttribute(acl);

	x.addrClass = addrClass;
	x.ttl = ttl;
	// initDone is not copied, so the copy's first getter parses dataArray again and, when it is
	// set, replaces the cloned rrData.
	x.dataArray = dataArray;
	x.rrData = (RRData)cloneAttribute(rrData);

	return x;
    }
    
    public String getDisplayName () {
	if (!initDone) init();
	return rrData.getDisplayString();
    }

    public RRData getRRData () {
	if (!initDone) init();
	return rrData;
    }

    public Integer getTtl () {
	if (!initDone) init();
	return ttl;
    }

    public int getType () {
	if (!initDone) init();
	return rrData.getRRDataType();
    }

    public Integer getAddrClass () {
	if (!initDone) init();
	return addrClass;
    }

    /**
     * On a record built from bytes, the fields are filled only by init, which needs dataArray,
     * so each setter parses the bytes before clearing them.
     */
    public void setTtl (Integer x) {
	if (!initDone) init();
	ttl = x;
	dataArray = null;
    }

    public void setAddrClass (Integer y) {
	if (!initDone) init();
	addrClass = y;
	dataArray = null;
    }

    public void setData (RRData x) {
	if (!initDone) init();
	rrData = x;
	dataArray = null;
    }

/**
     * Parse special attributes to get the values in internal form
     */
    protected void parseSpecialAttributes(Attributes attrs) {
    }

    /**
     * Add modify calls to writeArray for special attributes
     */
    protected void getSpecialObjectAttributes(Attributes attrs) 
	throws DNIPDBAccessException {
    }

    public Vector getSummaryList (DirContext dir)
	throws DNIPDBAccessException {
	
	return ResourceRecord.getSummaryObjectList (dir, getDN());
    }

}
