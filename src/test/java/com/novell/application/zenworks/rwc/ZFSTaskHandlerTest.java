package com.novell.application.zenworks.rwc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.FacilitatorXMLRPC;
import com.novell.application.servman.plugins.HTTPHookXMLRPC;
import com.novell.application.servman.plugins.ScheduledRun;
import com.novell.application.servman.plugins.ScheduledRunItem;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.console.Console;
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
 * The console's schedule page adds a scheduled-run item on a server and deletes it again: the
 * calls go through the web server's master servlet to the HTTP hook's XML-RPC service, which keeps
 * the item in the plug-in's ScheduledRun and schedules it in the facilitator. The services are
 * started by the test's own call, behind the licence check, which always refuses here.
 */
class ZFSTaskHandlerTest
{
	@Test
	void addsAndRemovesAScheduledItemThroughTheHook(@TempDir File dir) throws Exception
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
		Console.init(null, "test", null, null);
		Field scheduler = Facilitator.class.getDeclaredField("m_Scheduler");
		scheduler.setAccessible(true);
		scheduler.set(facilitator, new Scheduler());
		Facilitator.PutProperty("WORKING_PATH", dir.getPath() + File.separator);
		ScheduledRun run = new ScheduledRun(facilitator);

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
			RWCTaskTest.get(port, "&merge=rwc.ZFSSchedule&nextState=ADD_NLM&nlmNameTF=BACKUP.NLM&commandLineParametersTF=-full&hourTF=2&repeatCB=on");
			ScheduledRunItem[] items = run.ListItems();
			assertEquals(1, items.length);
			assertEquals("BACKUP.NLM -full", ((ExecutionEntry) items[0].m_entry).m_FileName + " " + ((ExecutionEntry) items[0].m_entry).m_Parameters);
			assertEquals(2 * 3600000L, items[0].m_schedule.getCurrentDueTime() - System.currentTimeMillis(), 60000L);

			RWCTaskTest.get(port, "&merge=rwc.ZFSSchedule&nextState=DELETE&selectedID=" + items[0].m_itemID);
			assertEquals(0, run.ListItems().length);
		}
		finally
		{
			host.stop();
			if (hookService != null) hookService.shutdown();
			if (facilitatorService != null) facilitatorService.shutdown();
			master.destroy();
			master.waitFor(10, TimeUnit.SECONDS);
		}
	}
}
