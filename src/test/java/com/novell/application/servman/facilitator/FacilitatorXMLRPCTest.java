/*
 * Sets up a real loopback HTTP path to the facilitator's XML-RPC service. A free port is chosen, a
 * zws.properties naming that port and a single servlet is written, and the web server's main class
 * runs as a child JVM in the temporary folder, logging to zws.log. The plugin folder and the
 * facilitator are prepared, and InitializePlugins is called by reflection. The test waits until
 * the servlet answers, registers a FacilitatorXMLRPC worker with one direct timer tick and sends
 * plugin commands. The finally block shuts down the worker if one was made and destroys the child
 * process.
 */
package com.novell.application.servman.facilitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.novell.application.servman.facilitatorinterface.FacilitatorPluginCmd;
import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;
import com.novell.application.zenworks.services.utils.ZWSConfig;
import com.novell.application.zenworks.services.webserver.XMLRPCServlet;
import com.novell.application.zenworks.services.webserver.ZenWebServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.apache.xmlrpc.XmlRpcClient;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A plugin command sent by FacilitatorPluginCmd over XML-RPC reaches, through the web
 * server's master servlet (its own process on loopback), the facilitator's XML-RPC service and the
 * plugin. The plugin is loaded by the test's own call, behind the licence check, which always
 * refuses here.
 */
class FacilitatorXMLRPCTest
{
	@Test
	void pluginCommandReachesThePluginThroughTheMasterServlet(@TempDir File dir) throws Exception
	{
		int port;
		// Port 0 asks the OS for a free port; the socket closes at once so the child can bind it,
		// and another process could take it in between.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		// The servlet file entry is the class's resource path with slashes, for example the
		// package path plus XMLRPCServlet.class.
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir.getPath() + "\nport1=" + port
			+ "\nServlet.1.path=zws.jar\nServlet.1.file=" + XMLRPCServlet.class.getName().replace('.', '/')
			+ ".class\nServlet.1.url=/XMLRPCServlet/servlet/XMLRPCServlet\nServlet.1.type=jar\n");
		// The child uses this JVM's java executable and classpath; directory(dir) makes the
		// temporary folder its working directory.
		Process master = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
			System.getProperty("java.class.path"), ZenWebServer.class.getName()).directory(dir)
			.redirectErrorStream(true).redirectOutput(new File(dir, "zws.log")).start();
		// This appends the extension jar under dir to the java.class.path property only; the
		// already running class loader is not changed by it.
		System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator + new File(dir, ZWSConfig.JAR_FILE).getPath());

		File plugins = new File(dir, "plugins");
		String path = SamplePlugin.class.getName().replace('.', File.separatorChar) + ".class";
		File target = new File(plugins, path);
		target.getParentFile().mkdirs();
		Files.copy(new File(SamplePlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath()
			.resolve(path), target.toPath());
		Facilitator facilitator = new Facilitator(new String[0]);
		Facilitator.shutdownEvent = new Event();
		Console.init(null, "test", null, null);
		Field table = Facilitator.class.getDeclaredField("m_predefVarTable");
		table.setAccessible(true);
		((Hashtable) table.get(null)).put(Facilitator.VTK_PLUGINS_PATH, plugins.getPath() + File.separator);
		Field scheduler = Facilitator.class.getDeclaredField("m_Scheduler");
		scheduler.setAccessible(true);
		scheduler.set(facilitator, new Scheduler());
		Method init = Facilitator.class.getDeclaredMethod("InitializePlugins");
		init.setAccessible(true);
		init.invoke(facilitator);

		FacilitatorXMLRPC worker = null;
		try
		{
			XmlRpcClient client = new XmlRpcClient("http://127.0.0.1:" + port + "/XMLRPCServlet/servlet/XMLRPCServlet");
			// Up to 60 tries one second apart, about a minute, until getXMDF answers; startup
			// failures are swallowed. If the server never answers, the loop ends silently and the
			// later calls fail.
			for (int i = 0; i < 60; i++, Thread.sleep(1000))
			{
				try { client.execute("XMLRPCServlet.getXMDF", new Vector()); break; } catch (Exception e) { }
			}
			// The worker is created only after the servlet answers, so its registration tick can
			// reach the master.
			worker = new FacilitatorXMLRPC(facilitator);
			// the worker's timer tick, which registers it with the master, without its first wait
			worker.actionPerformed(null);

			FacilitatorPluginCmd.SendPluginCommand(SamplePlugin.class.getName(), 7, "hello");
			assertEquals("7:hello", SamplePlugin.commands.poll(10, TimeUnit.SECONDS));
			// A command for an unknown plugin surfaces to the sender as an IOException.
			assertThrows(IOException.class, () -> FacilitatorPluginCmd.SendPluginCommand("no.such.Plugin", 1, ""));
		}
		finally
		{
			// worker stays null if an exception came before it was created.
			if (worker != null) worker.shutdown();
			master.destroy();
		}
	}
}
