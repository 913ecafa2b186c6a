/*
 * Represents an IPv6 address as raw bytes plus a cached colon-separated hex string, optionally
 * with one leading length byte before the sixteen address bytes. Text input goes through
 * ipV6StringToByteArray, which expands "::" into zero groups and packs eight 16-bit groups
 * big-endian via shortArrayToByteArray. toString goes the other way, skipping the prefix byte and
 * caching its result. compare orders addresses first by byte-array length, then by unsigned byte
 * value. clone rebuilds a copy from the string form.
 */
package com.novell.dnip.dbaccess;

import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

/**
 * Stores an IPv6 address in the form of a byte array and a string.
 */

public class IPv6Address implements InternetAddress, DataObject {
    /**
     * When lengthPrefixNeeded is set, this array holds the prefix byte followed by the address
     * bytes. addrStr, when set, is returned by toString unchanged.
     */
    byte[] ipAddr;
    String addrStr;
    /**
     * Tells toString to skip the first byte of ipAddr and tells string parsing to prepend a length
     * byte.
     */
    private boolean lengthPrefixNeeded;
    private static final String DELIMITER = ":";



    protected IPv6Address() {
        initialize();
    }

    public IPv6Address(byte[] src) {
        this(src, false);
    }

    public IPv6Address(byte[] src, boolean lengthPrefixNeeded) {
        initialize(src, lengthPrefixNeeded);
    }

    public IPv6Address(String src) throws NumberFormatException {
        this(src, false);
    }

    public IPv6Address(String src, boolean lengthPrefixNeeded) throws NumberFormatException {
        initialize(src, lengthPrefixNeeded);
    }

    public String toString() {
        if (addrStr != null) {
            return addrStr;
        }

        StringBuffer buf = new StringBuffer("");
        byte[] tempByteAddr = ipAddr;

        // Drops the prefix byte into a shorter copy so only address bytes are formatted. ipAddr
        // itself keeps the prefix.
        if (tempByteAddr != null && lengthPrefixNeeded) {
            tempByteAddr = new byte[ipAddr.length - 1];
            System.arraycopy(ipAddr, 1, tempByteAddr, 0, tempByteAddr.length);
        }

        // Each pair of bytes becomes one group, with ":" between groups and no "::" shortening.
        // Sixteen bytes therefore give eight groups and seven colons.
        if (tempByteAddr != null && tempByteAddr.length % 2 == 0) {
            for (int i = 0; i < tempByteAddr.length;) {
                String first = ByteArray.byteToPadHexString(tempByteAddr[i++]);

                String second = ByteArray.byteToPadHexString(tempByteAddr[i++]);

                buf.append(first + second);
                if (i < tempByteAddr.length) {
                    buf.append(DELIMITER);
                }
            }

            addrStr = buf.toString();
            return addrStr;
        }

        // A null or odd-length byte form gives an empty string. That result is not cached, so it
        // is recomputed on every call.
        return buf.toString();
    }

    public void initialize() {
        initialize(false);
    }

    protected void initialize(boolean lengthPrefixNeeded) {
        ipAddr = null;
        addrStr = null;
        this.lengthPrefixNeeded = lengthPrefixNeeded;
    }

    public void initialize(byte[] src) {
        initialize(src, false);
    }

    /**
     * The array is kept by reference, so later changes to src show through getByteArray. Clearing
     * addrStr makes toString rebuild the text from these bytes.
     */
    protected void initialize(byte[] src, boolean lengthPrefixNeeded) {
        ipAddr = src;
        addrStr = null;
        this.lengthPrefixNeeded = lengthPrefixNeeded;
    }

    public void initialize(String src) throws NumberFormatException {
        initialize(src, false);
    }

    protected void initialize(String src, boolean lengthPrefixNeeded)
            throws NumberFormatException {
        byte[] byteAddr;

        this.lengthPrefixNeeded = lengthPrefixNeeded;
        // The original text is cached as given, so toString returns the caller's spelling,
        // including any "::", and not a normalized form.
        addrStr = src;
        byteAddr = ipV6StringToByteArray(src);

        if (this.lengthPrefixNeeded) {
            ByteArrayOutputStream outByte = new ByteArrayOutputStream();

            // shortArrayToByteArray always returns 16 bytes here, so the prefix equals the address
            // length. The stored array becomes 17 bytes.
            outByte.write(0x10); // length prefix
            outByte.write(byteAddr, 0, byteAddr.length);
            byteAddr = outByte.toByteArray();
        }

        ipAddr = byteAddr;
    }

    public int getAddressType() {
        return InternetAddress.IP_V6;
    }

    /**
     * A null or non-IPv6 argument gives GREATER_THAN, and a null ipAddr on this side gives
     * LESS_THAN. A longer array counts as greater, so a 17-byte prefixed address sorts above any
     * 16-byte one. Equal lengths are decided by the first differing byte.
     */
    public int compare(InternetAddress dstAddr) {
        int result = InternetAddress.GREATER_THAN;

        if (dstAddr != null && dstAddr instanceof IPv6Address) {
            IPv6Address tempAddr = (IPv6Address) dstAddr;

            if (ipAddr == null) {
                result = InternetAddress.LESS_THAN;
            } else if (tempAddr.ipAddr != null) {
                if (ipAddr.length < tempAddr.ipAddr.length) {
                    result = InternetAddress.LESS_THAN;
                } else if (ipAddr.length == tempAddr.ipAddr.length) {
                    // Compare digit by digit
                    for (int i = 0; i < ipAddr.length; ++i) {
                        // Bytes are compared as unsigned values, so 0x80 to 0xFF order above 0x00 to 0x7F.
                        if ((ipAddr[i] & 0xFF) > (tempAddr.ipAddr[i] & 0xFF)) {
                            return InternetAddress.GREATER_THAN;
                        } else if ((ipAddr[i] & 0xFF) < (tempAddr.ipAddr[i] & 0xFF)) {
                            return InternetAddress.LESS_THAN;
                        }
                    }
                    // All the bytes are equal
                    return InternetAddress.EQUAL;
                }
            }
        }

        return result;
    }

    public byte[] getByteArray() {
        return ipAddr;
    }

    /**
     * Delimiters come back as tokens, so tokenExpected marks a ":" just seen and a second ":" in a
     * row records "::". Fewer than eight groups without "::" leave the missing trailing groups
     * zero. For "fe80::1", fe80 fills group 0, "::" is noted at index 1, and 1 fills group 1. The
     * shift then moves that 1 to group 7, giving fe80:0:0:0:0:0:0:1.
     */
    public static byte[] ipV6StringToByteArray(String addr)
            throws NumberFormatException {
        final int IPv6_LENGTH = 8;
        short[] ipv6 = new short[IPv6_LENGTH];
        boolean doubleColonOccured = false;
        int doubleColonIndex = 0;
        int index = 0;
        StringTokenizer tokens;
        String currToken;
        boolean tokenExpected = false;
        tokens = new StringTokenizer(addr, DELIMITER, true);

        while (tokens.hasMoreTokens()) {
            currToken = tokens.nextToken();

            // Any further token after eight groups, including a trailing ":", is rejected.
            if (index >= IPv6_LENGTH) {
                throw new NumberFormatException(
                        "IP v6 String has more data than expected");
            } else {
                if (currToken.equals(DELIMITER)) {
                    if (tokenExpected) {
                        // two consecutive delimiters found
                        if (doubleColonOccured) {
                            throw new NumberFormatException(
                                    "Found multiple :: in IP v6 string");
                        } else {
                            tokenExpected = false;
                            doubleColonOccured = true;
                            doubleColonIndex = index;
                        }
                    } else {
                        tokenExpected = true;
                    }
                } // if its not a delimiter, then the token must be an address
                // block
                else {
                    tokenExpected = false;
                    // Non-hex text makes parseInt throw NumberFormatException. The cast keeps only
                    // the low 16 bits of the parsed value.
                    int curr = Integer.parseInt(currToken, 16);
                    ipv6[index++] = (short) curr;

                } // End of else
            } // end of else
        } // end of while

        if (doubleColonOccured) {
            // Move the blocks after "::" to the end of the address
            int lastIndex = index - doubleColonIndex;
            int readIndex = 0;

            // Copying from the last parsed group backwards moves each group to the tail before its
            // old slot is zeroed. Overlapping ranges such as "1::2:3:4:5:6:7" therefore end as
            // 1,0,2,3,4,5,6,7.
            for (int i = 1; i <= lastIndex && readIndex >= 0; i++) {
                readIndex = index - i;
                ipv6[ipv6.length - i] = ipv6[readIndex];
                ipv6[readIndex] = 0x0000;
            }
        }

        return shortArrayToByteArray(ipv6);
    }

    /**
     * Each short is written big-endian, high byte first, so 0xfe80 becomes 0xfe, 0x80. A null
     * input returns null.
     */
    protected final static byte[] shortArrayToByteArray(short[] src) {
        byte[] dst = null;

        if (src != null) {
            dst = new byte[src.length * 2];

            for (int i = 0; i < src.length; i++) {
                int dstStart = i * 2;
                dst[dstStart] = (byte) (src[i] >>> 8);
                dst[dstStart + 1] = (byte) (src[i] & 0x00FF);
            }
        }

        return dst;
    }

    /**
     * The copy is made by re-parsing toString(). If the byte form is null or odd-length, toString
     * gives "" and the copy holds sixteen zero bytes, plus the prefix when needed.
     */
    public Object clone() {
        IPv6Address addr = new IPv6Address(toString(), lengthPrefixNeeded);
        return addr;
    }

}
