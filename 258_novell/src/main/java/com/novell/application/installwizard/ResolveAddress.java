package com.novell.application.installwizard;

import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsObject;
import com.novell.service.nds.NdsReplicaPointer;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;

/**
 * This class is used to resolve a tree name into a IP Address.
 */
public class ResolveAddress 
{
	static final String REPLICA_ATTRIB_TYPE = "Replica";
	/**
	 * Fetches an address for a given eDirectory tree name from the
	 * replica address hints of the tree root.
	 * 
	 * @param treeName this is the name of the eDirectory
	 * 
	 * @return the host name of a replica server if it resolves, otherwise
	 * its dotted IP address, otherwise the nds URL of a replica server;
	 * an empty string if nothing was found.
	 */
	static public String getIPAddress(String treeName) throws UnsupportedEncodingException
	{
		String host = "";
		int goodAddress = 0;
		InitialDirContext ctx = null;
		
		try
		{
			Hashtable env = new Hashtable(3);
			env.put(Context.INITIAL_CONTEXT_FACTORY,"com.novell.service.nds.naming.NdsInitialContextFactory");
			String emptyString = "";
			
			String ndsURL =  "nds://" + treeName + "/";
			env.put(Context.PROVIDER_URL, ndsURL + "[root]");
			ctx = new InitialDirContext(env);
			
			NdsObject root = (NdsObject) ctx.lookup(emptyString);
			
			Attribute replicas = root.getAttributes("", 
					new String[] { REPLICA_ATTRIB_TYPE }).get(REPLICA_ATTRIB_TYPE);
			NamingEnumeration reps = replicas.getAll();
			
			StringBuffer hostStr = new StringBuffer("");
			
			while( goodAddress < 3 && reps.hasMore() ){
				NdsReplicaPointer rep = (NdsReplicaPointer)reps.next();
				NdsNetAddress[] addrs = rep.getReplicaAddressHint();
				
				for( int addr = 0; addr < addrs.length && goodAddress < 3; addr++ )
				{
					// type 9: IPv4 address
					if( addrs[addr].getType() == 9L )
					{
						byte[] bytes = addrs[addr].getAddress();
						for(int j = 0; j < 4; j++)
						{
							int x = (bytes[j+2] < 0) ? (bytes[j+2] + 256) : bytes[j+2];
							if(j == 0)
								hostStr = new StringBuffer("" + x);
							else
								hostStr.append("." + x);
						}
						InetAddress iaddr = InetAddress.getByName(hostStr.toString());
						host = iaddr.getHostName();
						String hostAddr = iaddr.getHostAddress();
						if(host.indexOf('.') == -1)
							host = hostAddr;
						if(host.compareTo(hostAddr) != 0){
							goodAddress = 3;
						}
						else{
							goodAddress = 2;
						}
					}
					// type 11: IPv6 address
					else if( addrs[addr].getType() == 11L )
					{
						throw(new java.io.UnsupportedEncodingException("NdsNetAddress.TYPE_TCP6 not implemented"));
					}
				}
				
				if(goodAddress < 1)
				{
					host = ndsURL + rep.getServerName();
					goodAddress = 1;
				}
			}
		}
		catch(UnsupportedEncodingException uee)
		{
			throw(uee);
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
		finally
		{
			if(ctx != null)
			{
				try
				{
					ctx.close();
				}
				catch(Exception e)
				{
					System.out.println(e);
				}
			}
		}
		
		return host;
	} //=========================================================================
	
	/**
	 * Not supported; always returns null.
	 * 
	 * @param treeName this is the name of the eDirectory
	 * 
	 * @return null
	 */
	 static public String getIPAddressJClient(String treeName)
	 {
		 return null;
	} //=========================================================================
	
}
