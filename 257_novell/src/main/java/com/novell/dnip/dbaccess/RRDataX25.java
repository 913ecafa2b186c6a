package com.novell.dnip.dbaccess;

public class RRDataX25 extends RRData {
    byte [] data;

    public RRDataX25 (byte [] data) {
	this.data = data;
    }

    // convert from string to byte[]
    public RRDataX25 (String x25Addr) {
	// The first byte is the byte length, as in TXT data, so 123 becomes the four bytes 3, 1, 2, 3.
	data = new RRDataTXT(x25Addr).getRRData();
    }

    /**
     * Skips the length byte and shows the rest.
     */
    public String getDisplayString () {
	return new String (data,1,(data.length - 1));
    }

    public int getRRDataType () {
	return ResourceRecord.RR_X25;
    }

    public byte [] getRRData () {
	return data;
    }

    public String getPSDNAddress () {
	return new String (data,1,(data.length - 1));
    }


} // RRDataX25
