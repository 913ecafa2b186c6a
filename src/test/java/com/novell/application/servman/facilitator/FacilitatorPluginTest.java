/*
 * Builds a plugins folder in a temporary directory: SamplePlugin's compiled class is copied in its
 * package layout, beside a three-byte file named broken.jar. The facilitator's plugin path is
 * pointed there, it is given a scheduler, and its private InitializePlugins is called by
 * reflection. Console output of ListPlugins and status is captured by swapping System.out. A
 * servant is then readied on the facilitator's BOA, and its stringified reference is turned back
 * into a remote proxy. A command to the known plugin reaches it, and an unknown plugin name raises
 * the facilitator's CORBA exception.
 */
package com.novell.application.servman.facilitator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.servman.facilitatorinterface.FacilitatorCORBAException;
import com.novell.application.servman.facilitatorinterface.FacilitatorInterface;
import com.novell.application.servman.facilitatorinterface.FacilitatorInterfaceHelper;
import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.scheduler.scheduler.Scheduler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;

/**
 * What the facilitator does once the licence check has passed, started by the test itself
 * (the licence check always refuses here): plugins found in the plugins folder, console
 * commands, and a plugin command sent to the facilitator's CORBA object.
 */
class FacilitatorPluginTest
{
	@Test
	void loadsPluginsFromFolderAndServesConsoleAndCorbaCommands(@TempDir File dir) throws Exception
	{
		File plugins = new File(dir, "plugins");
		// This is the class file's path relative to a classpath root: the package path plus
		// SamplePlugin.class. It is used both to find the file and to place it under plugins.
		String path = SamplePlugin.class.getName().replace('.', File.separatorChar) + ".class";
		File target = new File(plugins, path);
		target.getParentFile().mkdirs();
		// This requires the test classes to come from a directory rather than a jar, since the
		// class file is resolved as a path under the code source location.
		Files.copy(new File(SamplePlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath()
			.resolve(path), target.toPath());
		// an unreadable archive beside it hides no plugin of the folder
		Files.write(new File(plugins, "broken.jar").toPath(), new byte[] { 1, 2, 3 });

		Facilitator facilitator = new Facilitator(new String[0]);
		Facilitator.shutdownEvent = new Event();
		Console.init(null, "test", null, null);
		// Gives the console the facilitator's methods, against which the ListPlugins and status
		// lines below are parsed.
		Console.AddMethods(facilitator);
		Field table = Facilitator.class.getDeclaredField("m_predefVarTable");
		table.setAccessible(true);
		((Hashtable) table.get(null)).put(Facilitator.VTK_PLUGINS_PATH, plugins.getPath() + File.separator);
		Field scheduler = Facilitator.class.getDeclaredField("m_Scheduler");
		scheduler.setAccessible(true);
		// The scheduler is injected before InitializePlugins, which is called directly rather than
		// through the normal start.
		scheduler.set(facilitator, new Scheduler());
		Method init = Facilitator.class.getDeclaredMethod("InitializePlugins");
		init.setAccessible(true);
		init.invoke(facilitator);

		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once; System.out is restored in the
		// finally block even if a command throws.
		System.setOut(new PrintStream(text, true));
		try
		{
			Console.ParseLine("ListPlugins");
			Console.ParseLine("status");
		}
		finally
		{
			System.setOut(out);
		}
		// The captured text is passed as the failure message, so a failing run shows what was
		// printed.
		assertTrue(text.toString().contains(SamplePlugin.class.getName()), text.toString());
		// A count of one while broken.jar sits in the folder shows that the unreadable archive is
		// skipped and the class file still loads.
		assertTrue(text.toString().contains("Plugins loaded : 1"), text.toString());

		// a plugin command through the facilitator's CORBA object, by its reference
		ORB orb = facilitator.CurrentORB();
		FacilitatorCORBA servant = new FacilitatorCORBA(facilitator);
		facilitator.CurrentBOA().obj_is_ready(servant);
		// The round trip through the stringified reference yields a proxy, so the command travels
		// through the ORB instead of calling the servant directly.
		FacilitatorInterface remote = FacilitatorInterfaceHelper.narrow(orb.string_to_object(orb.object_to_string(servant)));
		remote.PluginCommand(SamplePlugin.class.getName(), 7, "hello");
		// Waits up to 10 seconds; SamplePlugin records the command number and data joined by a
		// colon.
		assertEquals("7:hello", SamplePlugin.commands.poll(10, TimeUnit.SECONDS));
		FacilitatorCORBAException e = assertThrows(FacilitatorCORBAException.class,
			() -> remote.PluginCommand("no.such.Plugin", 1, ""));
		assertEquals(35, e.id);
	}
}
