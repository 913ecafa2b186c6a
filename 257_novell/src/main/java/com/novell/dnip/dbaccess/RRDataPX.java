/*
 * Holds a PX record's data: a two-byte preference, then the map822 name, then the mapX400 name,
 * all in one byte array. The byte constructor decodes the three values into fields. The value
 * constructor writes them in that same order, and decode relies on that order. The display string
 * shows only map822.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RRDataPX extends RRData {
    byte [] data;
    short preference;
    String map822;
    String mapX400;

    public RRDataPX (byte [] data) {
	this.data = data;
	decode();
    }

    // convert from String to byte[]
    public RRDataPX (short preference, String map822, String mapX400) {

	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);

	try {
	    dos.writeShort(preference);

	    byte [] byteMap822 = dottedDomainNameToWF (map822);
	    dos.write(byteMap822, 0, byteMap822.length);
	
	    byte [] byteMapX400 = dottedDomainNameToWF (mapX400);
	    dos.write(byteMapX400, 0, byteMapX400.length);

	} catch (Exception e) {
	    // Wraps any encoding failure, so the constructor either finishes with complete bytes or
	    // throws.
	    throw new IllegalArgumentException(e);
	}
	data = baos.toByteArray();
    }

    void decode () {
	ByteArrayInputStream bais = new ByteArrayInputStream(data);
	DataInputStream dis = new DataInputStream (bais);
	try {
	    // The signed read turns a stored 65535 into -1.
	    preference = dis.readShort();
	    // Both names come from the same stream after the two preference bytes. An exception ends
	    // decoding and leaves any later fields null.
	    map822 = domainNameToDotString(bais);
	    mapX400 = domainNameToDotString(bais);
	} catch (Exception e) {
	}
    }

    public String getDisplayString () {
	return map822;
    }

    public int getRRDataType () {
	return ResourceRecord.RR_PX;
    }

    public byte [] getRRData () {
	return data;
    }

    public short getPreference () {
	return preference;
    }

    public String getMap822 () {
	return map822;
    }

    public String getMapX400 () {
	return mapX400;
    }
} // RRDataPX
