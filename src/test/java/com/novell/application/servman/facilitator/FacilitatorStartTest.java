package com.novell.application.servman.facilitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.FileIO;
import com.novell.application.zenworks.services.scheduler.scheduler.ScheduleQueueObject;
import com.novell.orb.service.naming.NamingService;
import com.novell.orb.service.naming.NotFound;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The facilitator's start against the directory-tree stand-in: it authenticates with the
 * settings SM.ServerDN and SM.treeName, starts its CORBA object and event system, reads its
 * configuration and stops at the licence, which the licence-server stand-in (native library
 * jservman) always refuses. Its console log (ZFSLOG.TXT) is chopped by age on the
 * facilitator's scheduler, which starts behind the licence.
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
		File consoleLog = new File(Facilitator.GetProperty(Facilitator.VTK_BASE_PATH), "ZFSLOG.TXT");
		String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
		Files.write(consoleLog.toPath(), ("2001.01.01 10:00:00 stale entry\r\n" + today + " 09:00:00 fresh entry\r\n").getBytes());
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
		assertEquals(4, Console.GetRemoteLevel()); // from the server's policy in the tree data
		assertTrue(log.contains("The following license failed"), log);
		assertFalse(log.contains("Plugins initialized"), log);
		assertThrows(NotFound.class, () -> new NamingService(facilitator.CurrentORB()).resolve("ZFS/Facilitator"));

		// the log's maintenance waits on the facilitator's scheduler; fired as when it is due
		assertSame(facilitator.m_Scheduler, Console.GetScheduler());
		Vector queue = facilitator.m_Scheduler.getContents();
		assertEquals(1, queue.size());
		ScheduleQueueObject chop = (ScheduleQueueObject) queue.elementAt(0);
		assertEquals(consoleLog.getPath(), ((FileIO) chop.m_callBack).getLogFile());
		chop.m_callBack.scheduleFired(chop.m_referenceObj);
		String chopped = "";
		for (int i = 0; i < 50 && (!chopped.contains("fresh") || chopped.contains("stale")); i++, Thread.sleep(100))
			chopped = Files.readString(consoleLog.toPath());
		assertFalse(chopped.contains("stale entry"), chopped);
		assertTrue(chopped.contains("fresh entry"), chopped);
	}
}
