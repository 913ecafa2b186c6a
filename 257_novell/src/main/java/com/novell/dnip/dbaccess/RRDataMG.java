/*
 * Holds an MG record's data as one domain name in byte form. The string constructor encodes it
 * with the inherited helper, and both string getters decode the stored bytes on every call.
 */
package com.novell.dnip.dbaccess;

public class RRDataMG extends RRData {
    byte [] data;

    public RRDataMG (byte [] data) {
	this.data = data;
    }

    // convert from string to byte[]
    public RRDataMG (String mgName) {
	data = dottedDomainNameToWF (mgName);
    }

    public String getMailGroup () {
	return domainNameToDotString(data);
    }

    public String getDisplayString () {
	return domainNameToDotString(data);
    }

    public int getRRDataType () {
	return ResourceRecord.RR_MG;
    }

    public byte [] getRRData () {
	return data;
    }
} // RRDataMG
