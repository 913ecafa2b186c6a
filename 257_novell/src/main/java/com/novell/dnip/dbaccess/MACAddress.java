package com.novell.dnip.dbaccess;

import java.io.ByteArrayOutputStream;

/** 
 * This class provides an interface to build MAC address objects that can be
 * included in DHCP extensions.
 * @see DHCPServer
 * @see Option61
 * */
public class MACAddress {
	public static final int UNKNOWN_HW_TYPE = 255;
	
	private ByteArray addr;
	private byte[] macData;
	private boolean isMacAddr;
	private boolean isWildcard;
	private byte hwType;
	
	public MACAddress(byte[] macData) {
		this(macData, null, false);
	}
	
	public MACAddress(byte[] macData, boolean alreadyMAC) {
		this(macData, null, alreadyMAC);
	}
	
	public MACAddress(byte[] macData, String delim) {
		this(macData, delim, true);
	}
	
	/**
	 * Parses the byte form written by getByteArray. When alreadyMAC is true, the size byte also
	 * counts the hardware type byte, and a wildcard entry adds 16 to it. Example: first byte 23
	 * gives 22 after removing the type byte; 22 is above 16, so 6 address bytes are read and the
	 * entry is a wildcard.
	 */
	public MACAddress(byte[] macData, String delim, boolean alreadyMAC) {
		byte[] macBytes;
		int size, currPos;
		
		/*
		macData will be the byte array in this format:
			size					1 byte
			hardware type			1 byte (only if MACAddress)
			MAC/ClientID iniformation
		*/

		addr = null;
		this.macData = null;
		currPos = 0;
		isMacAddr = alreadyMAC;
		isWildcard = false;
		
		size = macData[currPos++];
		if (isMacAddr) {
			/*
			a size above 16 (after removing the hardware type byte)
			marks a wildcard entry.
			*/
			if (--size > 16) {
				size -= 16;
				isWildcard = true;
			}
			hwType = macData[currPos++];
		} else {
			hwType = (byte) MACAddress.UNKNOWN_HW_TYPE;
		}
		// Copies only size bytes, so any bytes after the address are ignored.
		macBytes = new byte[size];
		System.arraycopy(macData, currPos, macBytes, 0, size);
		
		addr = new ByteArray(macBytes);
		if (delim != null) {
			addr.setDelimiter(delim);
		}
	}
	
	public MACAddress(String macAddr)
	throws NumberFormatException {
		this(macAddr, null, MACAddress.UNKNOWN_HW_TYPE, false, false);
	}
	
	public MACAddress(String macAddr, String delim)
	throws NumberFormatException {
		this(macAddr, delim, MACAddress.UNKNOWN_HW_TYPE, false, false);
	}
	
	public MACAddress(String macAddr, String delim, int hardware)
	throws NumberFormatException {
		this(macAddr, delim, hardware, true, false);
	}
	
	public MACAddress(String macAddr, String delim, int hardware, boolean alreadyMAC, boolean wildcard)
	throws NumberFormatException {
		addr = new ByteArray(macAddr, delim);
		macData = null;
		isMacAddr = alreadyMAC;
		
		if (isMacAddr) {
			isWildcard = wildcard;
		} else {
			isWildcard = false;
		}
		hwType = (byte)hardware;
	}

	/**
	 * Built on first call and cached in macData until setWildcard clears it. Example: a 6-byte
	 * wildcard MAC gives size 6 + 1 + 0x10 = 23, then the type byte, then the 6 address bytes.
	 */
	public byte[] getByteArray() {
		int size;
		byte[] valueBytes;
		ByteArrayOutputStream tempBAOut;
		
		if (macData == null) {
			valueBytes = addr.getByteArray();
			tempBAOut = new ByteArrayOutputStream();
			size = valueBytes.length;
			if (isMacAddr) {
				size++;
				if (isWildcard) {
					// add 0x10 to the size to indicate a wild card
					size += 0x10;
				}
			}
			tempBAOut.write(size);
			if (isMacAddr) {
				tempBAOut.write(hwType);
			}
			tempBAOut.write(valueBytes, 0, valueBytes.length);
			macData = tempBAOut.toByteArray();
		}
		return macData;
	}
	
	public int getHwType() {
		// The mask returns the type as 0..255, so UNKNOWN_HW_TYPE comes back as 255 rather than
		// -1.
		return hwType & 0x00ff;
	}
	
	public boolean isMAC() {
		return isMacAddr;
	}
	
	public boolean getWildcard() {
		return isWildcard;
	}
	
	public void setWildcard(boolean wildcard) {
		// Only MAC entries can be wildcards; for other entries the request is ignored.
		if (isMacAddr) {
			isWildcard = wildcard;
			macData = null;
		} 
	}
	
	public void setDelimiter(String delim) {
		if (addr != null) {
			addr.setDelimiter(delim);
		}
	}
	
	public String toString() {
		return addr.toString();
	}
}
