/*
 * Finds the remote NetWareInterface bound as "ZFS/NetWareInterface" in the naming service on a
 * target host, narrows it, and forwards the three queries to it. The caller may supply the ORB.
 * Otherwise the one-argument constructor creates its own ORB with the locator disabled and
 * destroys it if the lookup fails.
 */
package com.novell.application.servman.services.netware.netwareinterface;

import com.novell.orb.service.naming.NamingService;

import java.net.InetAddress;
import java.util.Properties;

import org.omg.CORBA.ORB;

public class NetWareInterfaceClient {

	private ORB m_orb = null;

	public NetWareInterfaceClient(ORB orb, String TargetAddr) 
		throws Exception	{

		m_orb = orb;
		// Host resolution, lookup or narrowing failures propagate to the caller, and the ORB the
		// caller passed in is left untouched.
		m_nwInterface = NetWareInterfaceHelper.narrow((new NamingService(m_orb, InetAddress.getByName(TargetAddr))).resolve("ZFS/NetWareInterface"));
	}

	public NetWareInterfaceClient(String TargetAddr)
		throws Exception	{
		Properties props = new Properties();
		props.put("ORBdisableLocator", "true");

		m_orb = ORB.init(new String[0], props);

		try {
			m_nwInterface = NetWareInterfaceHelper.narrow((new NamingService(m_orb, InetAddress.getByName(TargetAddr))).resolve("ZFS/NetWareInterface"));
		} catch (Exception e) {
			// Releases the ORB this constructor created itself before rethrowing, so a failed
			// lookup does not leave it behind.
			m_orb.destroy();
			throw e;
		}
	}

	public String[] GetCategories()  throws NetwareInterfaceCORBAException	{ 		
		return m_nwInterface.GetCategories();
	}

	public setParamInfo[] GetParams(String category)  throws NetwareInterfaceCORBAException	{		
		return m_nwInterface.GetParams(category);
	}

	public int GetParamNum(String category) throws NetwareInterfaceCORBAException {		
		return m_nwInterface.GetParamNum(category);
	}

	NetWareInterface m_nwInterface;
}
