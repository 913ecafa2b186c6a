/*
 * Holds an RT record's data: a two-byte preference followed by an encoded exchange domain name.
 * The byte constructor decodes both values into fields at once. The value constructor writes them
 * in that same order, but only the byte constructor fills the preference and exchange fields.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RRDataRT extends RRData {
    byte [] data;
    short preference;
    String exchange;

    public RRDataRT (byte [] data) {
	this.data = data;
	decode();
    }

    // convert from String to byte[]
    public RRDataRT (short preference, String exchange) {

	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);
	// Encoding runs before the try, so a failure from dottedDomainNameToWF reaches the caller and
	// is not swallowed.
	byte [] byteExchange = dottedDomainNameToWF (exchange);
	try {
	    dos.writeShort(preference);
	    dos.write(byteExchange, 0, byteExchange.length);
	} catch (Exception e) {
	}
	data = baos.toByteArray();
    }

    void decode () {
	ByteArrayInputStream bais = new ByteArrayInputStream(data);
	DataInputStream dis = new DataInputStream (bais);
	try {
	    // readShort is signed, so a stored preference of 65535 reads back as -1.
	    preference = dis.readShort();
	    exchange = domainNameToDotString(bais);
	} catch (Exception e) {
	}
    }

    public String getDisplayString () {
	return exchange;
    }

    public int getRRDataType () {
	return ResourceRecord.RR_RT;
    }

    public byte [] getRRData () {
	return data;
    }

    public String getExchange () {
	return exchange;
    }

    public short getPreference () {
	return preference;
    }
} // RRDataRT
