package com.novell.application.servman.facilitator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.console.Console;
import com.novell.orb.service.naming.NamingService;
import com.novell.orb.service.naming.NotFound;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * The facilitator's start against the directory-tree stand-in: it authenticates with the
 * settings SM.ServerDN and SM.treeName, starts its CORBA object and event system, reads its
 * configuration and stops at the licence, which the licence-server stand-in (native library
 * jservman) always refuses.
 */
class FacilitatorStartTest
{
	@Test
	void startsAndStopsAtTheRefusedLicence() throws Exception
	{
		System.setProperty("SM.ServerDN", "SRV1.Servers.Org");
		System.setProperty("SM.treeName", "TEST-TREE");
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text, true));
		Facilitator facilitator = new Facilitator(new String[0]);
		Thread thread = new Thread(facilitator);
		try
		{
			thread.start();
			long end = System.currentTimeMillis() + 30000;
			while (!text.toString().contains("Wait for the resources to be released")
				&& thread.isAlive() && System.currentTimeMillis() < end)
				Thread.sleep(100);
			// the operator's exit ends the wait for the resources
			while (thread.isAlive() && System.currentTimeMillis() < end)
			{
				Console.ParseLine("exit");
				thread.join(500);
			}
		}
		finally
		{
			System.setOut(out);
		}
		String log = text.toString();
		assertFalse(thread.isAlive(), log);
		assertTrue(log.contains("Directory Services authenticated"), log);
		assertTrue(log.contains("Event System initialized"), log);
		assertTrue(log.contains("Configuration loaded"), log);
		assertTrue(log.contains("The following license failed"), log);
		assertFalse(log.contains("Plugins initialized"), log);
		assertThrows(NotFound.class, () -> new NamingService(facilitator.CurrentORB()).resolve("ZFS/Facilitator"));
	}
}
