/*
 * Holds a list of IPv4 addresses in up to three forms: an array of IPv4Address objects, a packed
 * byte array of four bytes per address, and a comma- or space-separated string. Each initialize
 * overload sets the form it was given, builds ipList where needed, and nulls the cached forms it
 * cannot vouch for. toString and getByteArray rebuild their form from ipList on first use and keep
 * it for later calls.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

public class IPv4AddressList implements DataObject
{
    private byte[] byteArrayData;
    private IPv4Address ipList[];
    private String ipStr;

    public IPv4AddressList() {
        initialize();
    }

    public IPv4AddressList(byte src[]) {
        initialize(src);
    }

    public IPv4AddressList(IPv4Address src[]) {
        initialize(src);
    }

    public IPv4AddressList(String src) throws NumberFormatException {
        initialize(src);
    }

    public void initialize() {
        ipList = null;
        ipStr = null;
        byteArrayData = null;
    }

    public void initialize(byte src[]) {
        ipStr = null;
        byteArrayData = src;

        // Integer division drops any trailing partial address. For example, 10 bytes give two
        // addresses and the last 2 bytes are ignored. A null src throws NullPointerException here.
        ipList = new IPv4Address[src.length / 4];

        ByteArrayInputStream inStr = new ByteArrayInputStream(src);
        byte temp[] = new byte[4];
        for (int i = 0; i < ipList.length; i++) {
            inStr.read(temp, 0, temp.length);
            ipList[i] = new IPv4Address(temp);
        }
    }

    public void initialize(IPv4Address src[]) {
        ipList = src;
        ipStr = null;
        byteArrayData = null;
    }

    public void initialize(String src) throws NumberFormatException {
        StringTokenizer tok = new StringTokenizer(src, ", ");

        ipList = new IPv4Address[tok.countTokens()];
        byteArrayData = null;
        // The caller's text is kept as the cached string, so toString returns it exactly as given
        // rather than rebuilding it.
        ipStr = src;

        int index = 0;
        while (tok.hasMoreTokens()) {
            String temp = tok.nextToken();
            ipList[index] = new IPv4Address(temp);
            ++index;
        }
    }

    public String toString() {
        // The string is built only when no string is cached. With neither a string nor ipList
        // present, this returns null.
        if (ipStr == null && ipList != null) {
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < ipList.length; i++) {
                sb.append(ipList[i].toString());
                if (i != ipList.length - 1) {
                    sb.append(", ");
                }
            }

            ipStr = sb.toString();
        }
        return ipStr;
    }

    public byte[] getByteArray() {
        // The bytes are built by writing four bytes per address in list order. With no list and no
        // cached bytes, this returns null.
        if (byteArrayData == null && ipList != null) {
            ByteArrayOutputStream outStr = new ByteArrayOutputStream();

            for (int i = 0; i < ipList.length; i++) {
                outStr.write(ipList[i].getByteArray(), 0, 4);
            }

            byteArrayData = outStr.toByteArray();
        }
        return byteArrayData;
    }
}
