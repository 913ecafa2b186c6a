package com.novell.application.zenworks.services.ndsutils;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import com.novell.service.nds.NdsNetAddress;

/**
 * The SNMP trap targets: IP addresses traps are sent to.
 */
public class SNMPConfig
{
	public String[] m_netAddresses = null;

	public SNMPConfig()
	{
	}

	/**
	 * Reads the trap targets of a trap target policy: the IP addresses in its "Network Address"
	 * attribute.
	 */
	public void readSNMPConfiguration(String policyDN, String tree) throws NamingException
	{
		DirContext ctx = NDSUtils.CreateContext(policyDN, tree);
		try
		{
			Enumeration e = NDSUtils.ReadAttributeValues(ctx, "", "Network Address");
			Vector v = new Vector();
			while (e != null && e.hasMoreElements())
			{
				Object o = e.nextElement();
				if (o instanceof NdsNetAddress && ((NdsNetAddress) o).getType() == NDSUtils.NT_IP)
				{
					byte[] b = ((NdsNetAddress) o).getAddress();
					if (b.length >= 4)
						v.addElement((b[0] & 0xff) + "." + (b[1] & 0xff) + "." + (b[2] & 0xff) + "." + (b[3] & 0xff));
				}
			}
			m_netAddresses = new String[v.size()];
			v.copyInto(m_netAddresses);
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
	}
}
