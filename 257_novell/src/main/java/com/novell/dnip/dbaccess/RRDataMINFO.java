/*
 * Holds a MINFO record's data as two domain names stored back to back in one byte array. The byte
 * constructor keeps the array and decodes both names into fields at once. The string constructor
 * encodes the responsible mailbox first and the error mailbox second, and decode depends on that
 * order to read them back. The display string joins the two names with a slash.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RRDataMINFO extends RRData {
    byte [] data;
    String  respMailBox, errMsgMailBox;

    public RRDataMINFO (byte [] data) {
	this.data = data;
	decode();
    }

    // convert from string to byte[]
    public RRDataMINFO (String respMailBox, String errMsgMailBox) {

	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);

	try {

	    byte [] byteRespMB = dottedDomainNameToWF (respMailBox);
	    dos.write(byteRespMB, 0, byteRespMB.length);
	
	    byte [] byteErrMsgMB = dottedDomainNameToWF (errMsgMailBox);
	    dos.write(byteErrMsgMB, 0, byteErrMsgMB.length);

	} catch (Exception e) {
	    // Any failure while encoding either name surfaces as IllegalArgumentException, so the
	    // caller never gets an object whose bytes hold only part of the data.
	    throw new IllegalArgumentException("invalid MINFO mailbox name: " + e);
	}
	data = baos.toByteArray();
    }

    void decode () {
	ByteArrayInputStream bais = new ByteArrayInputStream(data);
	DataInputStream dis = new DataInputStream (bais);
	try {
	    // Both reads share one stream, so the second name starts exactly where the first ended. If
	    // a read throws, the exception is dropped and the remaining field stays null, which
	    // getDisplayString prints as null through String.valueOf.
	    respMailBox = domainNameToDotString(bais);
	    errMsgMailBox = domainNameToDotString(bais);
	} catch (Exception e) {
	}
    }

    public String getDisplayString () {
	return new StringBuffer(String.valueOf(respMailBox)).append("/").append(
	    errMsgMailBox).toString();
    }

    public int getRRDataType () {
	return ResourceRecord.RR_MINFO;
    }

    public byte [] getRRData () {
	return data;
    }

    public String getRespMailBox () {
	return respMailBox;
    }

    public String getErrMsgMailBox () {
	return errMsgMailBox;
    }
} // RRDataMINFO
