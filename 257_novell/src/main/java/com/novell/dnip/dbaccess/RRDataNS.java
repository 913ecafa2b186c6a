/*
 * Holds an NS record's data as one domain name in byte form. The string constructor encodes it
 * with the inherited helper, and both string getters decode the stored bytes on every call.
 */
package com.novell.dnip.dbaccess;

public class RRDataNS extends RRData {
    byte [] data;

     public RRDataNS (byte [] data) {
	 this.data = data;
    }

    //convert from string to byte[]
    public RRDataNS (String nsName) {
	data = dottedDomainNameToWF (nsName);
    }

    public String getDisplayString () {
	return domainNameToDotString(data);
    }

    public int getRRDataType () {
	return ResourceRecord.RR_NS;
    }

    public byte [] getRRData () {
	return data;
    }

    public String getDomainName () {
	return domainNameToDotString(data);
    }
} // RRDataNS
