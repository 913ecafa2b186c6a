package com.novell.dnip.dbaccess;

public class RRDataTXT extends RRData {
    byte [] data;

    public RRDataTXT (byte [] data) {
	this.data = data;
    }

    // convert from string to byte[]
    public RRDataTXT (String text) {
	// The first byte is the byte length, so hi becomes the three bytes 2, h, i.
	byte [] textBytes = text.getBytes();
	data = new byte[textBytes.length + 1];
	data[0] = (byte)textBytes.length;
	System.arraycopy(textBytes, 0, data, 1, textBytes.length);
    }

    public String getDisplayString () {
	// Above 21 bytes, shows the 20 characters after the length byte plus an ellipsis.
	if (data.length > 21)
	    return new StringBuffer(new String(data,1,20)).append("...").
		toString();
	return new String(data,1,(data.length - 1));
    }

    public int getRRDataType () {
	return ResourceRecord.RR_TXT;
    }

    public byte [] getRRData () {
	return data;
    }

    public String getText () {
	return new String(data,1,(data.length - 1));
    }
} // RRDataTXT
