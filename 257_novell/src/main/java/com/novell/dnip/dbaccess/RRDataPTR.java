/*
 * Holds a PTR record's data as one domain name in byte form. The string constructor encodes it
 * with the inherited helper, and getDomainName and getDisplayString decode the stored bytes on
 * every call.
 */
package com.novell.dnip.dbaccess;

public class RRDataPTR extends RRData {
    byte [] data;

     public RRDataPTR (byte [] data) {
	 this.data = data;
    }

    //convert from string to byte[]
    public RRDataPTR (String ptrName) {
	data = dottedDomainNameToWF (ptrName);
    }

    public String getDomainName () {
	return domainNameToDotString(data);
    }

    public String getDisplayString () {
	return domainNameToDotString(data);
    }

    public int getRRDataType () {
	return ResourceRecord.RR_PTR;
    }

    public byte [] getRRData () {
	return data;
    }
} // RRDataPTR
