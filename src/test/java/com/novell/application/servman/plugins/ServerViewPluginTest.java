/*
 * Copies the compiled view plugin class into a temporary plugins folder, picks a free loopback
 * port, and sets up the facilitator's static state, scheduler and plugin path by reflection. It
 * then calls the private InitializePlugins, waits for the plugin to receive the facilitator and
 * calls RunPlugins. Finally it polls the page over HTTP until it answers, checks two headings and
 * shuts the plugin down.
 */
package com.novell.application.servman.plugins;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.servman.eventsystem.EventSystem;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.Plugin;
import com.novell.application.servman.facilitator.PluginHashData;
import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server view plug-in, found by the facilitator in its plugins folder and started by it,
 * answers a browser on loopback through the HTTP hook with the server's scheduled-run items.
 */
class ServerViewPluginTest
{
	@Test
	void answersOverLoopbackWhenTheFacilitatorLoadsIt(@TempDir File dir) throws Exception
	{
		File plugins = new File(dir, "plugins");
		// Mirrors the package folders, e.g.
		// com/novell/application/servman/plugins/ServerViewPlugin.class, so the copy keeps the
		// classpath's layout.
		String path = ServerViewPlugin.class.getName().replace('.', File.separatorChar) + ".class";
		File target = new File(plugins, path);
		target.getParentFile().mkdirs();
		// The source is resolved inside the code source location, so the test needs the plugin
		// loaded from a folder of class files rather than a jar.
		Files.copy(new File(ServerViewPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath()
			.resolve(path), target.toPath());
		int port;
		// Port 0 yields a free port; the socket closes at once so the plugin can bind that number.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		System.setProperty("servman.http.port", String.valueOf(port));

		Facilitator facilitator = new Facilitator(new String[0]);
		Facilitator.shutdownEvent = new Event();
		Console.init(null, "test", null, null);
		// the server's event system, through which the HTTP stack hands over each request
		new EventSystem(facilitator.CurrentORB(), facilitator.CurrentBOA());
		Facilitator.PutProperty("WORKING_PATH", dir.getPath() + File.separator);
		Field table = Facilitator.class.getDeclaredField("m_predefVarTable");
		table.setAccessible(true);
		((Hashtable) table.get(null)).put(Facilitator.VTK_PLUGINS_PATH, plugins.getPath() + File.separator);
		Field scheduler = Facilitator.class.getDeclaredField("m_Scheduler");
		scheduler.setAccessible(true);
		scheduler.set(facilitator, new Scheduler());
		Method init = Facilitator.class.getDeclaredMethod("InitializePlugins");
		init.setAccessible(true);
		init.invoke(facilitator);
		// the facilitator hands itself to each plugin on a thread of its own; the plugins run after
		Field loaded = Facilitator.class.getDeclaredField("m_plugins");
		loaded.setAccessible(true);
		Plugin view = ((PluginHashData) ((Hashtable) loaded.get(facilitator)).elements().nextElement()).m_plugin;
		Field plugin = view.getClass().getDeclaredField("m_facilitator");
		plugin.setAccessible(true);
		// Waits at most 100 × 100 ms, about ten seconds, for the plugin's m_facilitator to be set;
		// RunPlugins is called once this loop ends either way.
		for (int i = 0; i < 100 && plugin.get(view) == null; i++)
			Thread.sleep(100);
		Method run = Facilitator.class.getDeclaredMethod("RunPlugins");
		run.setAccessible(true);
		run.invoke(facilitator);

		String html = null;
		// Retries up to 100 times, 100 ms apart, since the listener may not be accepting yet; a
		// refused connection surfaces as IOException.
		for (int i = 0; i < 100 && html == null; i++)
		{
			try (InputStream in = new URL("http://127.0.0.1:" + port + "/").openStream())
			{
				html = new String(in.readAllBytes(), "UTF-8");
			}
			catch (IOException e)
			{
				Thread.sleep(100);
			}
		}
		assertTrue(html.contains("<h2>Schedule Items</h2>") && html.contains("<th>Run Time</th>"), html);
		view.Shutdown();
	}
}
