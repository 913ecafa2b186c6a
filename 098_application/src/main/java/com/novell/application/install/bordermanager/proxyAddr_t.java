/*
 * Models one proxy address entry kept in NDS as an 81-byte octet value. The constructor decodes
 * the value field by field, and getOctet encodes it again in the same order. The other methods
 * convert the address and the packed mask to and from dotted text. proxyAddr matches these entries
 * by ipAddr and writes them under a public or private attribute.
 */
package com.novell.application.install.bordermanager;

import com.novell.java.io.EndianInputStream;
import com.novell.java.io.EndianOutputStream;
import com.novell.service.nds.NdsOctetString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class proxyAddr_t
{
	public int addrType ;
	/**
	 * This value is not written back, because getOctet always writes 73.
	 */
	public int slen ;						/* in bytes */
	public int next;
	public int connectTimeout ;
	public int dataTimeout ;
	public int keepAliveTimeout ;
	public int idleServerConnectionTimeout ;
	public int maxNumberOfServerConnections ;
	public byte protocolType = TCP_IP;
	/**
	 * A bit set of the flag constants below, so one entry can hold several roles; for example, 17
	 * is PROXY_LISTENER|SCHEME_CLIENT.
	 */
	public int usedAs ;
	public netSockAddr address = new netSockAddr();
	public int acceleratorOriginHostName ;
	public int acceleratorOriginHostPort ;
	/**
	 * Holds four mask octets with the first octet in the lowest byte, as setIPMask and ipMask both
	 * expect.
	 */
	public int mask ;
    public int  nds ;
	public int flag ;

	static public final int	BYTE_LENGTH = 73;
	/**
	 * Eight ints (32 bytes), one protocolType byte (1), usedAs (4), the 24-byte address and five
	 * ints (20) add up to 81; BYTE_LENGTH of 73 leaves out the first two ints.
	 */
	static public final int OBJECT_LENGTH = 81;
	
	public static final int TCP_IP = 1;
	
	// Used as field
	public static final int PROXY_LISTENER = 1;
	public static final int HTTP_ACCELERATOR_LISTENER = 2;
	public static final int FTP_ACCELERATOR_LISTENER = 4;
	public static final int ICP_LISTENER = 8;
	public static final int SCHEME_CLIENT = 16;
	public static final int IPXIPGW_CONTROL_LISTENER = 32;
	public static final int IPXIPGW_DATA_LISTENER = 64;
	
	// Address Type
	public static final int TYPE_PRIVATE_ADDR = 45;
	public static final int TYPE_PUBLIC_ADDR = 46;

	public proxyAddr_t() {
	}

	/**
	 * Reads the fields in the same order and widths that getOctet writes them, so a layout change
	 * in one method must also be made in the other.
	 */
	public proxyAddr_t( NdsOctetString datain )
	throws IOException
	{
			EndianInputStream f = new EndianInputStream(datain.getOctetString());
		this.addrType = f.readLoHiInt( );
		this.slen = f.readLoHiInt();			/* in bytes */
		this.next = f.readLoHiInt();
		this.connectTimeout = f.readLoHiInt();
		this.dataTimeout = f.readLoHiInt();
		this.keepAliveTimeout = f.readLoHiInt();
		this.idleServerConnectionTimeout = f.readLoHiInt();
		this.maxNumberOfServerConnections = f.readLoHiInt();
		this.protocolType = f.readByte();
		this.usedAs = f.readLoHiInt();
		this.address = new netSockAddr(f);
		this.acceleratorOriginHostName = f.readLoHiInt();
		this.acceleratorOriginHostPort = f.readLoHiInt();
		this.mask = f.readLoHiInt();
		this.nds = f.readLoHiInt();
		this.flag = f.readLoHiInt();

	}

	public String toString() {
		String str="";
		str+= "addrType:"+this.addrType+";"
			+"slen:"+this.slen+";"
			+"next:"+this.next+";"
			+"connectTimeout:"+this.connectTimeout+";"
			+"dataTimeout:"+this.dataTimeout+";"
			+"keepAliveTimeout:"+this.keepAliveTimeout+";"
			+"idleServerConnectionTimeout:"+this.idleServerConnectionTimeout+";"
			+"maxNumberOfServerConnections:"+this.maxNumberOfServerConnections+";"
			+"protocolType:"+this.protocolType+";"
			+"usedAs:"+this.usedAs+";"
			+"address:"+this.address+";"
			+"acceleratorOriginHostName:"+this.acceleratorOriginHostName+";"
			+"acceleratorOriginHostPort:"+this.acceleratorOriginHostPort+";"
			+"mask:"+(this.mask & 0xff)+"."+(this.mask>>>8 & 0xff)+"."+(this.mask>>>16 & 0xff)+"."+(this.mask>>>24 & 0xff)+";"
			+"nds:"+this.nds+";"
			+"flag:"+this.flag+";";
		return str;
	}

	public NdsOctetString getOctet( )
		throws IOException {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			EndianOutputStream f = new EndianOutputStream(b);
			f.writeLoHiInt(this.addrType);
			// Always writes 81 - 8 = 73, whatever the slen field holds.
			f.writeLoHiInt(OBJECT_LENGTH - 8);	
			f.writeLoHiInt( this.next);
			f.writeLoHiInt(this.connectTimeout);
			f.writeLoHiInt(this.dataTimeout);
			f.writeLoHiInt(this.keepAliveTimeout);
			f.writeLoHiInt(this.idleServerConnectionTimeout);
			f.writeLoHiInt(this.maxNumberOfServerConnections);
			f.writeByte( this.protocolType);
			f.writeLoHiInt(this.usedAs);
			this.address.write(f);	
			f.writeLoHiInt(this.acceleratorOriginHostName);
			f.writeLoHiInt(this.acceleratorOriginHostPort);
			f.writeLoHiInt(this.mask);
			f.writeLoHiInt(this.nds);
			f.writeLoHiInt(this.flag);
			return new NdsOctetString(b.toByteArray() );
	}

	/**
	 * Returns only the first four address bytes, in dotted decimal.
	 */
	public String ipAddr() {
	
		return this.address.ipAddr();
	}

	public String ipMask() {
	
		return ( (this.mask & 0xff)+"."
				+(this.mask >>>8 & 0xff)+"."
				+(this.mask >>>16 & 0xff)+"."
				+(this.mask >>>24 & 0xff));
	}

	public int setIPMask(String ip) {
		int  pos=0, newpos=0, idx=0;
		int nPart,nRadix=10;
		this.mask=0;
		
		// each part is parsed as decimal, retried once as hexadecimal
		while (newpos>=0) {
			try{
				newpos = ip.indexOf(".", pos);
				if (newpos>=0)
					nPart=Integer.parseInt(ip.substring(pos, newpos),nRadix);
				else
					nPart=Integer.parseInt(ip.substring(pos),nRadix);
				this.mask|=nPart<<idx;
				idx += 8;
			   	pos = newpos +1;	           	
			   	nRadix=10;
			}
			catch (Exception e) {
				// If the hex retry also fails, the loop stops and the mask keeps only the parts
				// already packed; for example, "255.zz" leaves 0xFF.
				if (nRadix==16) {
					break;
				}
				else {
					// After a failure pos is unchanged, so the same part is parsed again in hex.
					// newpos is reset so the loop goes on even when the failing part was the last
					// one.
					nRadix=16;
					newpos=0;
				}
			}				
		}	
		return this.mask;
	}

	/**
	 * netSockAddr.setIPAddr also zeroes the remaining address bytes.
	 */
	public void setIPAddr(String ip) {
		this.address.setIPAddr(ip);
	}

	public void setUsedAs(int u) {
		this.usedAs = u;
	}
	
	public int pos=0;
}
