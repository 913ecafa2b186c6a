/*
 * Holds an RP record's data: a responsible person's mailbox name followed by a domain name, stored
 * back to back in one byte array. The byte constructor decodes both names into fields at once. The
 * string constructor encodes the mailbox first and the domain name second, which is the order
 * decode reads them. The display string joins the two with a slash.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RRDataRP extends RRData {
    byte [] data;
    String  mailBox, txtDomainName;

    public RRDataRP (byte [] data) {
	this.data = data;
	decode();
    }

    // convert from string to byte[]
    public RRDataRP (String mailBox, String txtDomainName) {

	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);

	try {

	    byte [] byteMailBox = dottedDomainNameToWF (mailBox);
	    dos.write(byteMailBox, 0, byteMailBox.length);
	
	    byte [] byteTxtDN = dottedDomainNameToWF (txtDomainName);
	    dos.write(byteTxtDN, 0, byteTxtDN.length);
	
	} catch (Exception e) {
	    // Turns any encoding failure into IllegalArgumentException carrying the original
	    // exception's text, so no object is returned with partial bytes.
	    throw new IllegalArgumentException(e.toString());
	}
	data = baos.toByteArray();
    }

    void decode () {
	ByteArrayInputStream bais = new ByteArrayInputStream(data);
	DataInputStream dis = new DataInputStream (bais);
	try {
	    // Both reads share one stream, so the second name starts where the first ended. On an
	    // exception the rest stays null, and getDisplayString prints that as null.
	    mailBox = domainNameToDotString(bais);
	    txtDomainName = domainNameToDotString(bais);
	} catch (Exception e) {
	}
    }

    public String getDisplayString () {
	return new StringBuffer(String.valueOf(mailBox)).append("/").append(txtDomainName).
	    toString();
    }

    public int getRRDataType () {
	return ResourceRecord.RR_RP;
    }

    public byte [] getRRData () {
	return data;
    }

    public String getRespPersonMailBox () {
	return mailBox;
    }

    public String getTxtDomainName () {
	return txtDomainName;
    }
} // RRDataRP
