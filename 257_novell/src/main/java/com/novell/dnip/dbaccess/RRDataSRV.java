/*
 * Holds an SRV record's data: three two-byte numbers (priority, weight and port) followed by the
 * encoded target name. The byte constructor decodes all four values into fields. The value
 * constructor writes them in the order decode expects.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RRDataSRV extends RRData {
    byte [] data;
    int priority, weight, port;
    String target;

    public RRDataSRV (byte [] data) {
	this.data = data;
	decode();
    }

    // convert from String to byte[]
    public RRDataSRV (int priority, int weight, int port, String target) {

	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);
	// Encoding the target runs outside the try, so its failures reach the caller.
	byte [] byteTarget = dottedDomainNameToWF (target);
	try {
	    // writeShort keeps only the low 16 bits, so a port of 70000 is stored as 4464 without any
	    // error.
	    dos.writeShort(priority);
	    dos.writeShort(weight);
	    dos.writeShort(port);
	    dos.write(byteTarget, 0, byteTarget.length);
	} catch (Exception e) {
	}
	data = baos.toByteArray();
    }

    void decode () {
	ByteArrayInputStream bais = new ByteArrayInputStream(data);
	DataInputStream dis = new DataInputStream (bais);
	try {
	    // Masking with 0xffff undoes the sign of readShort, so stored bytes ff ff give 65535
	    // instead of -1.
	    priority = ((int)dis.readShort())&0xffff;
	    weight = ((int)dis.readShort())&0xffff;
	    port = ((int)dis.readShort())&0xffff;
	    target = domainNameToDotString(bais);
	} catch (Exception e) {
	}
    }

    public String getDisplayString () {
	return target;
    }

    public int getRRDataType () {
	return ResourceRecord.RR_SRV;
    }

    public byte [] getRRData () {
	return data;
    }

    public String getTarget () {
	return target;
    }

    public int getWeight () {
	return weight;
    }

    public int getPort () {
	return port;
    }

    public int getPriority () {
	return priority;
    }
} // RRDataSRV
