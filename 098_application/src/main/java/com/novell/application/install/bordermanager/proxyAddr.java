package com.novell.application.install.bordermanager;

import com.novell.service.nds.NdsOctetString;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

public class proxyAddr {
	protected DirContext serverCtx;

	protected Vector vPublicAddr_t = new Vector();
	protected Vector vPrivateAddr_t = new Vector();

	public proxyAddr( DirContext ctx ) {
		this.serverCtx = ctx;
	}

	/**
	 * Values from NDS are appended, so each call adds the entries again; only processAddrsToNDS
	 * clears the vector first.
	 */
	public Enumeration getPrivate()	throws NamingException, IOException
	{
		String[] refattrs = {"BRDSRVS: private addr list"};
		processAddrFromNDS(vPrivateAddr_t,refattrs);
		return vPrivateAddr_t.elements();
	}

	public Enumeration getPublic()	throws NamingException, IOException
	{
		String[] refattrs = {"BRDSRVS: public addr list"};
		processAddrFromNDS(vPublicAddr_t,refattrs);
		return vPublicAddr_t.elements();
	}

	protected byte[] byteStr (String ip) {
		
		byte[] b = new byte[4];
		Byte bb;
		int pos=0, newpos=0 ; 
		for(int a=0; a<4; a++) {
			newpos = ip.indexOf(".", pos);
			if (newpos>=0)
				bb = new Byte((byte)Integer.parseInt(ip.substring(pos, newpos)));
			else
				bb = new Byte((byte)Integer.parseInt(ip.substring(pos)));
				
			b[a]=bb.byteValue();
			pos = newpos +1;
		}
		return b; 
	}
	
	/*
	 * Removes duplicate addresses from the vector, deletes matching
	 * values already stored in NDS and adds each address to the
	 * public and/or private address list.
	 */
	
	public void processAddrsToNDS(Vector vAddr)	throws NamingException, IOException
	{
		proxyAddr_t oPrivateAddr_t,oPublicAddr_t,oFoundAddr_t;
		// Each cached list is cleared and reloaded, so repeated calls see the current NDS
		// values and don't append them twice.
		this.vPublicAddr_t.removeAllElements();
		this.getPublic();
		this.vPrivateAddr_t.removeAllElements();
		this.getPrivate();
		String[] refattrs = { "BRDSRVS: public addr list", "BRDSRVS: private addr list" };
		// Keeps the first of the entries that share an IP and a role. Scheme clients are compared
		// by SCHEME_CLIENT and other entries by PROXY_LISTENER. An entry with both bits is
		// compared only as a scheme client.
		for(int a=0; a < vAddr.size(); a++) {
			oPrivateAddr_t=(proxyAddr_t)vAddr.elementAt(a);
			for (int b=a+1; b < vAddr.size(); b++) {
				oPublicAddr_t=(proxyAddr_t)vAddr.elementAt(b);
				if((oPrivateAddr_t.usedAs & proxyAddr_t.SCHEME_CLIENT)!=0)
				{
					if(oPrivateAddr_t.ipAddr().equals(oPublicAddr_t.ipAddr()) && (oPublicAddr_t.usedAs&proxyAddr_t.SCHEME_CLIENT)!=0)
					{
						vAddr.removeElementAt(b);
						// Removal shifts later entries down, so the same index is checked again.
						b--;
					}
				}
				else
				{
					if(((oPrivateAddr_t.usedAs&proxyAddr_t.PROXY_LISTENER)!=0))
					{
						if(oPrivateAddr_t.ipAddr().equals(oPublicAddr_t.ipAddr()) && (oPublicAddr_t.usedAs&proxyAddr_t.PROXY_LISTENER)!=0)
						{
							vAddr.removeElementAt(b);
							b--;
						}
					}
				}
			}
		}
		for (int a=0; a < vAddr.size(); a++) {
			oPrivateAddr_t=(proxyAddr_t)vAddr.elementAt(a);
			// Check if there is any public address yet 
			// in the container and delete it 
			try {
				// Stored values with the same IP are removed before the new one is written, so the
				// IP is not left in a list twice.
				oPublicAddr_t=this.findAddr_t(this.vPublicAddr_t,oPrivateAddr_t.ipAddr());
				if (oPublicAddr_t!=null) 
				{
					this.deleteAddr_t(oPublicAddr_t,refattrs[0]);
					this.vPublicAddr_t.removeElement(oPublicAddr_t);
				}
				System.out.println("Came here");
				
				// Check if there is any private address yet 
				// in the container and delete it 
				oFoundAddr_t=this.findAddr_t(this.vPrivateAddr_t,oPrivateAddr_t.ipAddr());
				if(oFoundAddr_t!=null)
				{
					this.deleteAddr_t(oFoundAddr_t,refattrs[1]);
					this.vPrivateAddr_t.removeElement(oFoundAddr_t);
				}
				// Set the values of the new address to the found one.
				if (oFoundAddr_t!=null) {
					oFoundAddr_t.setIPMask(oPrivateAddr_t.ipMask());
					oFoundAddr_t.setIPAddr(oPrivateAddr_t.ipAddr());
					oFoundAddr_t.setUsedAs(oPrivateAddr_t.usedAs);
					oPrivateAddr_t=oFoundAddr_t;
				}
			}
			catch (AttributeModificationException e) {
				e.printStackTrace();
			}
			// used as scheme client (0x10): put as Public Address
			if ((oPrivateAddr_t.usedAs & proxyAddr_t.SCHEME_CLIENT)!=0)
			{
				this.processAddrToNDS(oPrivateAddr_t,proxyAddr_t.SCHEME_CLIENT,refattrs[0]);
			 }
			
			// used as proxy listener (0x01): put as Private Address
			if ((oPrivateAddr_t.usedAs & proxyAddr_t.PROXY_LISTENER)!=0)
			{
				this.processAddrToNDS(oPrivateAddr_t,proxyAddr_t.PROXY_LISTENER,refattrs[1]);
			 }
		}
	}
	
	public void processAddrToNDS(proxyAddr_t addr,int usedAs,String refattr)	throws NamingException, IOException
	{	
		int addrType2;
		// usedAs and addrType are overridden only for this write and restored after it, so the
		// caller's record keeps its role bits. If the write throws, the overridden values remain.
		int usedAs2=addr.usedAs;
		// Private Address type 45 for proxy listeners, otherwise Public Address type 46
		addr.usedAs=usedAs;
		addrType2=addr.addrType;
		// This is an exact comparison. PROXY_LISTENER gives type 45, and any other single bit
		// gives type 46.
		addr.addrType=addr.usedAs==proxyAddr_t.PROXY_LISTENER?proxyAddr_t.TYPE_PRIVATE_ADDR:proxyAddr_t.TYPE_PUBLIC_ADDR;
		this.serverCtx.modifyAttributes("", DirContext.ADD_ATTRIBUTE, new BasicAttributes(refattr, addr.getOctet(),false));
		addr.usedAs=usedAs2;
		addr.addrType=addrType2;	
	}
	
	/*
	 * Find an Address inside a vector according to its ip
	 */
	public proxyAddr_t findAddr_t(Vector set, String ipAddr)
	{
		proxyAddr_t addr;
		for(int a=0;a<set.size();a++)
		{
			// Compares the dotted form of the first four address bytes. Returns the first match,
			// or null if there is none.
			if(((proxyAddr_t)set.elementAt(a)).ipAddr().compareTo(ipAddr)==0)
			{
				addr=(proxyAddr_t)set.elementAt(a);
				return addr;
			}
		}
		return null;
	}

	public void deleteAddr_t(proxyAddr_t att, String refattr) 
		throws NamingException, IOException {
		// NDS removes the value whose bytes match this re-encoding, so the record must serialize
		// exactly as it was stored.
		this.serverCtx.modifyAttributes("", DirContext.REMOVE_ATTRIBUTE, new BasicAttributes(refattr, att.getOctet(),false));
	}


	public void processAddrFromNDS(Vector c, String[] attrs) 
		throws NamingException, IOException {
		Attributes attrs_t= this.serverCtx.getAttributes("",attrs);

		// Only the first requested attribute is read
		Attribute attPublic = attrs_t.get(attrs[0]);
		// When no such attribute is stored, c is left unchanged.
		if (attPublic!=null) {
			// Working on each value at time
			Enumeration e = attPublic.getAll();
			while (e.hasMoreElements()) {
				NdsOctetString oct = (NdsOctetString)e.nextElement();
				proxyAddr_t oAddr = new proxyAddr_t(oct);
				c.addElement(oAddr);
			}
			
		}
	}

}
