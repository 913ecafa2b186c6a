package com.novell.application.zenworks.rwc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.FacilitatorXMLRPC;
import com.novell.application.servman.plugins.HTTPHookXMLRPC;
import com.novell.application.servman.plugins.ScheduledRun;
import com.novell.application.servman.plugins.ScheduledRunItem;
import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.schedule.RelativeSchedule;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;
import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.application.zenworks.services.webserver.XMLRPCServlet;
import com.novell.application.zenworks.services.webserver.ZenWebServer;
import com.novell.emframe.dev.EMFrameHost;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.xmlrpc.XmlRpcClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The console's configuration, schedule and exit pages of a server read and command its
 * facilitator through the facilitator's XML-RPC service, registered with the web server's master
 * servlet (its own process on loopback). The facilitator is set up by the test's own call, behind
 * the licence check, which always refuses here.
 */
class ZFSTaskHandlerFacilitatorTest
{
	@Test
	void pagesShowTheFacilitatorsStateAndScheduleAndExitIt(@TempDir File dir) throws Exception
	{
		int zws = RWCTaskTest.freePort();
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir.getPath() + "\nport1=" + zws
			+ "\nServlet.1.path=zws.jar\nServlet.1.file=" + XMLRPCServlet.class.getName().replace('.', '/')
			+ ".class\nServlet.1.url=/XMLRPCServlet/servlet/XMLRPCServlet\nServlet.1.type=jar\n");
		Process master = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), ZenWebServer.class.getName()).directory(dir)
			.redirectErrorStream(true).redirectOutput(new File(dir, "zws.log")).start();
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(dir, ZWSConfig.JAR_FILE).getPath());

		Facilitator facilitator = new Facilitator(new String[0]);
		Facilitator.shutdownEvent = new Event();
		Console.init(null, "test", null, null);
		Field scheduler = Facilitator.class.getDeclaredField("m_Scheduler");
		scheduler.setAccessible(true);
		scheduler.set(facilitator, new Scheduler());
		Facilitator.PutProperty("WORKING_PATH", dir.getPath() + File.separator);
		ScheduledRun run = new ScheduledRun(facilitator);
		ScheduledRunItem item = new ScheduledRunItem();
		item.m_schedule = new RelativeSchedule();
		item.m_schedule.setBeginHour(2);
		item.m_entry = new ExecutionEntry(1026, 1, 0, "BACKUP.NLM", "BACKUP.NLM", "-full", "", "", "", "");
		assertTrue(run.AddItem(item));

		EMFrameHost host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
		int port = RWCTaskTest.freePort();
		FacilitatorXMLRPC facilitatorService = null;
		HTTPHookXMLRPC hookService = null;
		try
		{
			XmlRpcClient client = new XmlRpcClient("http://127.0.0.1:" + zws + "/XMLRPCServlet/servlet/XMLRPCServlet");
			for (int i = 0; i < 60; i++, Thread.sleep(1000))
			{
				try { client.execute("XMLRPCServlet.getXMDF", new Vector()); break; } catch (Exception e) { }
			}
			facilitatorService = new FacilitatorXMLRPC(facilitator);
			hookService = new HTTPHookXMLRPC(run);
			// the workers' timer ticks, which register them with the master, without their first wait
			facilitatorService.actionPerformed(null);
			hookService.actionPerformed(null);
			host.start(port);

			RWCTaskTest.get(port, "&nextState=showAvailableRWCAgents&dnsNameTF=127.0.0.1");
			String html = RWCTaskTest.get(port, "&merge=rwc.ZFSConfiguration&nextState=SHOW");
			assertTrue(html.contains("<td>SCHEDULED_ITEMS</td><td>1</td>") && html.contains("<td>PLUGINS_LOADED</td><td>0</td>")
				&& html.contains("<td>CONSOLE_LEVEL</td><td>4 - Information</td>") && html.contains("<td>PLUGIN_COUNT</td><td>0</td>")
				&& html.contains("<td>WORKING_PATH = " + dir.getPath() + File.separator + "</td>"), html);

			// the facilitator's schedule holds the item, as the hook's list does
			html = RWCTaskTest.get(port, "&merge=rwc.ZFSSchedule&nextState=SHOW");
			assertTrue(html.contains("&lt;td&gt;com.novell.application.servman.plugins.Runner&lt;/td&gt;")
				&& html.contains("&lt;td&gt;BACKUP.NLM&lt;/td&gt;"), html);

			RWCTaskTest.get(port, "&merge=rwc.ZFSExit&nextState=EXIT");
			assertTrue(Facilitator.shutdownEvent.isSignaled());
		}
		finally
		{
			host.stop();
			if (hookService != null) hookService.shutdown();
			if (facilitatorService != null) facilitatorService.shutdown();
			master.destroy();
			master.waitFor(10, TimeUnit.SECONDS);
		}

		// the saved item is read back, with its schedule, when the plug-in starts again
		ScheduledRunItem[] items = new ScheduledRun(facilitator).ListItems();
		assertEquals(1, items.length);
		assertEquals("BACKUP.NLM", ((ExecutionEntry) items[0].m_entry).m_FileName);
		assertEquals(2, items[0].m_schedule.getBeginHour());
	}
}
