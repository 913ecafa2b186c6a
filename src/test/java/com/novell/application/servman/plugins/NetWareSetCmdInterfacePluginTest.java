package com.novell.application.servman.plugins;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.netware.netwareinterface.NetWareInterfaceHelper;
import com.novell.application.zenworks.services.console.Console;
import com.novell.orb.service.naming.NamingService;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

/** On a NetWare server the SET-parameter plugin publishes the interface the install wizard's client resolves. */
class NetWareSetCmdInterfacePluginTest
{
	@Test
	void netWareSetUpPublishesTheInterface() throws Exception
	{
		Console.init(null, "test", null, null);
		Facilitator facilitator = new Facilitator(new String[0]);
		Field naming = Facilitator.class.getDeclaredField("naming");
		naming.setAccessible(true);
		naming.set(facilitator, new NamingService(facilitator.CurrentORB()));
		NetWareSetCmdInterfacePlugin plugin = new NetWareSetCmdInterfacePlugin();
		plugin.SetFacilitator(facilitator);
		String os = System.getProperty("os.name");
		// The real os.name is saved first and restored in the finally block, so later code sees
		// the true platform even if ExecutePlugin throws.
		System.setProperty("os.name", "NetWare");
		try
		{
			plugin.ExecutePlugin();
		}
		finally
		{
			System.setProperty("os.name", os);
		}
		assertNotNull(NetWareInterfaceHelper.narrow(
			new NamingService(ORB.init(new String[0], null), "127.0.0.1").resolve("ZFS/NetWareInterface")));
	}
}
