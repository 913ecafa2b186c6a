/*
 * Holds a fixed 24-byte socket address record that is read from and written to an endian stream in
 * the same field order, and converts its leading address bytes to and from dotted text.
 */
package com.novell.application.install.bordermanager;

import com.novell.java.io.EndianInputStream;
import com.novell.java.io.EndianOutputStream;

import java.io.IOException;

public class netSockAddr {
    /**
     * The default of 24 is the record size: 1 length byte, 1 family byte, 2 port bytes and 20
     * address bytes.
     */
    public byte nsa_len = 24;
    public byte nsa_family = AF_INET;
    public short nsa_port = 0;
	public byte[] nsa_addr = new byte[20];

	public static final int AF_INET = 2;
	public netSockAddr() {
	}

	public netSockAddr( EndianInputStream f )
	throws IOException
	{
		
		this.nsa_len = f.readByte();
		this.nsa_family = f.readByte();
		
		this.nsa_port = f.readLoHiShort(); // must be little endian
		// Reads as many bytes as the array holds, which is 20.
		f.readFully(this.nsa_addr);
	}

	public void write( EndianOutputStream f )
	throws IOException
	{
		f.writeByte(this.nsa_len);
		f.writeByte(this.nsa_family);
		f.writeLoHiShort(this.nsa_port); // must be little endian
		f.write(this.nsa_addr ,0, 20);
   }

	public String toString() {
		return "nsa_len:"+(this.nsa_len & 0xff)+";"
			+"nsa_family:"+(this.nsa_family & 0xff)+";"
			+"nsa_port:"+this.nsa_port+";"
			+"nsa_addr:"+(this.nsa_addr[0] & 0xff)+"."+(this.nsa_addr[1] & 0xff)+"."
				+(this.nsa_addr[2] & 0xff)+"."+(this.nsa_addr[3] & 0xff)+"."
				+(this.nsa_addr[4] & 0xff)+"."+(this.nsa_addr[5] & 0xff)+"."
				+(this.nsa_addr[6] & 0xff)+"."+(this.nsa_addr[7] & 0xff)+"."
				+(this.nsa_addr[8] & 0xff);
	}

	public String ipAddr() {
	
		return ((this.nsa_addr[0] & 0xff)+"."+(this.nsa_addr[1] & 0xff)+"."
				+(this.nsa_addr[2] & 0xff)+"."+(this.nsa_addr[3] & 0xff));
	}
	
	public void setIPAddr(String ip) {
		int  pos=0, newpos=0, idx=0;
		Integer i=null;
		
		for (int k=0;k<20;k++)
			this.nsa_addr[k]=0;
			
		while (newpos>=0) {
			newpos = ip.indexOf(".", pos);
			if (newpos>=0)
				i = new Integer (ip.substring(pos, newpos));
			else
				i = new Integer (ip.substring(pos));
				
			this.nsa_addr[idx++] = (byte) i.intValue();
			pos = newpos +1;
		}
		
	}
}
