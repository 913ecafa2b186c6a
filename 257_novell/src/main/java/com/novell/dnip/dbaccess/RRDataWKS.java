/*
 * Holds a WKS record's data: a four-byte IPv4 address, one protocol byte, and a service bitmap
 * that fills the rest. Both constructors end in decode, which splits the stored bytes into the
 * three fields. Exceptions in either step are printed to standard output and not rethrown.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RRDataWKS extends RRData {
    byte [] data, ipV4Address, serviceBitmap;
    byte protocol;

    public RRDataWKS (byte [] data) {
	this.data = data;
	decode();
    }

    void decode() {
	try {
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream (bais);
	
	    ipV4Address = new byte[4];
	    // The bitmap gets all bytes after the first five. For example, 9 bytes of data leave a
	    // 4-byte bitmap. Fewer than five bytes make the size negative, and the exception is
	    // printed, leaving ipV4Address allocated but serviceBitmap null.
	    serviceBitmap = new byte[data.length - 5];
            
	    dis.read(ipV4Address);
	    protocol = dis.readByte();
	    dis.read(serviceBitmap);
	} catch (Exception e) {
	    System.out.println(e);
        }
    }

    // convert from string to byte[]
    public RRDataWKS (String address, byte Pprotocol, byte[] bitmap) {

	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);
	try {
	    byte [] byteAddress = (new IPv4Address(address)).getByteArray();
	    dos.write(byteAddress, 0, byteAddress.length);
	    dos.writeByte(Pprotocol);
            dos.write(bitmap, 0, bitmap.length);
        } catch (Exception e) {
	    System.out.println(e);
	}
	data = baos.toByteArray();
	// Decoding the bytes just written fills the three fields, so the getters work the same way as
	// on an object built from bytes.
	decode();
    }

    public byte [] getIPV4Address () {
	return ipV4Address;
    }

    public byte getProtocol () {
	return protocol;
    }

    public byte [] getServiceBitmap () {
	return serviceBitmap;
    }

    public String getDisplayString() {
	// Shows only the address. The protocol and bitmap do not appear in the display string.
	return addressToDotString(ipV4Address);
    }

    public int getRRDataType() {
	return ResourceRecord.RR_WKS;
    }

    public byte[] getRRData() {
	return data;
    }
} // RRDataWKS
