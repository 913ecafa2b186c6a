package com.novell.application.zenworks.rwc;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.FacilitatorXMLRPC;
import com.novell.application.servman.plugins.HTTPHookXMLRPC;
import com.novell.application.servman.plugins.ScheduledRun;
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

/**
 * What the ZFS task handler tests share: the web server's master servlet in its own process on
 * loopback, a facilitator set up by the test's own call, and the facilitator's and HTTP hook's
 * XML-RPC services registered with the master, reached through the console host.
 */
final class ZFSServices implements AutoCloseable
{
	private final int zws = RWCTaskTest.freePort();
	private final Process master;
	private EMFrameHost host;
	private FacilitatorXMLRPC facilitatorService;
	private HTTPHookXMLRPC hookService;

	/** Starts the master web server, its files in the folder. */
	ZFSServices(File dir) throws Exception
	{
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir.getPath() + "\nport1=" + zws
			+ "\nServlet.1.path=zws.jar\nServlet.1.file=" + XMLRPCServlet.class.getName().replace('.', '/')
			+ ".class\nServlet.1.url=/XMLRPCServlet/servlet/XMLRPCServlet\nServlet.1.type=jar\n");
		master = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), ZenWebServer.class.getName()).directory(dir)
			.redirectErrorStream(true).redirectOutput(new File(dir, "zws.log")).start();
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(dir, ZWSConfig.JAR_FILE).getPath());
	}

	/** A facilitator with its scheduler, working in the folder. */
	static Facilitator facilitator(File dir) throws Exception
	{
		Facilitator facilitator = new Facilitator(new String[0]);
		Console.init(null, "test", null, null);
		Field scheduler = Facilitator.class.getDeclaredField("m_Scheduler");
		scheduler.setAccessible(true);
		scheduler.set(facilitator, new Scheduler());
		Facilitator.PutProperty("WORKING_PATH", dir.getPath() + File.separator);
		return facilitator;
	}

	/** Once the master answers, registers the services with it and starts the console host; its port. */
	int start(Facilitator facilitator, ScheduledRun run) throws Exception
	{
		host = new EMFrameHost("TEST-TREE", "Admin.Org", "novell", ".");
		int port = RWCTaskTest.freePort();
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
		return port;
	}

	@Override
	public void close() throws Exception
	{
		if (host != null) host.stop();
		if (hookService != null) hookService.shutdown();
		if (facilitatorService != null) facilitatorService.shutdown();
		master.destroy();
		master.waitFor(10, TimeUnit.SECONDS);
	}
}
