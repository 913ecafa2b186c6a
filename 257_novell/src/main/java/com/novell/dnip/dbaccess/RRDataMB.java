/*
 * Holds an MB record's data as one domain name in the byte form of the inherited
 * dottedDomainNameToWF. Both string getters decode the stored bytes again on every call, and
 * getRRData returns the same array.
 */
package com.novell.dnip.dbaccess;

public class RRDataMB extends RRData {
    byte [] data;

    public RRDataMB (byte [] data) {
	this.data = data;
    }

    // convert from string to byte[]
    public RRDataMB (String mbName) {
	data = dottedDomainNameToWF (mbName);
    }

    public String getMailBox () {
	return domainNameToDotString(data);
    }

    public String getDisplayString () {
	return domainNameToDotString(data);
    }

    public int getRRDataType () {
	return ResourceRecord.RR_MB;
    }

    public byte [] getRRData () {
	return data;
    }
} // RRDataMB
