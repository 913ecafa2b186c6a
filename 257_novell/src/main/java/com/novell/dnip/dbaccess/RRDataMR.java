/*
 * Holds an MR record's data as one domain name in byte form. The string constructor encodes it
 * with the inherited helper, and both string getters decode the stored bytes on every call.
 */
package com.novell.dnip.dbaccess;

public class RRDataMR extends RRData {
    byte [] data;

    public RRDataMR (byte [] data) {
	this.data = data;
    }

    // convert from string to byte[]
    public RRDataMR (String mrName) {
	data = dottedDomainNameToWF (mrName);
    }

    public String getMailRenameBox () {
	return domainNameToDotString(data);
    }

    public String getDisplayString () {
	return domainNameToDotString(data);
    }

    public int getRRDataType () {
	return ResourceRecord.RR_MR;
    }

    public byte [] getRRData () {
	return data;
    }
} // RRDataMR
