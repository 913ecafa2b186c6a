package com.novell.application.servman.plugins;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.servman.eventsystem.EventSystem;
import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.FacilitatorEvents;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.utils.ZWSConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.BOA;
import org.omg.CORBA.ORB;

/**
 * The server-downing handler registered on its events as the policy manager registers it: a down
 * command fires the down event through the event system, the handler runs its downing pass (no
 * policy, so no conditions) up to the OS call, which this platform has not, and a cancel stops it.
 */
class DownServerEventHandlerTest
{
	@Test
	void downCommandRunsThePassThroughTheEventAndCancelStopsIt(@TempDir File dir) throws Exception
	{
		Console.init(null, "test", null, null);
		// the web server's settings (read by every XML-RPC worker) beside the jar of its extensions
		Files.writeString(new File(dir, "zws.properties").toPath(), "XMLSecurityDir=" + dir.getPath() + "\n");
		System.setProperty("java.class.path", System.getProperty("java.class.path")
			+ File.pathSeparator + new File(dir, ZWSConfig.JAR_FILE).getPath());
		ORB orb = ORB.init(new String[0], null);
		BOA boa = BOA.init(orb);
		new EventSystem(orb, boa);
		Facilitator facilitator = new Facilitator(new String[0]);
		// after the constructor, which points the property files at a folder shared by every run
		Facilitator.PutProperty(Facilitator.VTK_PROP_FILE_PATH, dir.getPath() + File.separator);
		Field events = Facilitator.class.getDeclaredField("m_FEvents");
		events.setAccessible(true);
		events.set(facilitator, new FacilitatorEvents(orb, boa));

		DownServerEventHandler handler = new DownServerEventHandler();
		handler.Initialize();
		String[] names = handler.GetEvents();
		for (int i = 0; i < names.length; i++)
			facilitator.RunInterfaceLastOnEvent(names[i], handler);

		assertEquals("", handler.DownServer(0));
		String[] down = null;
		for (int i = 0; i < 200 && down == null; i++, Thread.sleep(100))
			down = Facilitator.GetKeyValuesFromPropertyFile("DSF", "Down");
		assertArrayEquals(new String[] { "Down" }, down);
		assertEquals(DownServerEventHandler.STATE_DOWNING, Facilitator.GetState(DownServerEventHandler.COMPONENT_NAME));
		assertTrue(handler.DownServer(0).contains("currently running"));

		// the pass ends at the OS call this platform has not; a cancel before that end is undone by it
		Field pending = DownServerEventHandler.class.getDeclaredField("eventSet");
		pending.setAccessible(true);
		for (int i = 0; i < 200 && pending.getBoolean(handler); i++)
			Thread.sleep(100);
		assertEquals("", handler.DownCancel(0));
		for (int i = 0; i < 100 && Facilitator.GetState(DownServerEventHandler.COMPONENT_NAME) != DownServerEventHandler.STATE_CANCELING; i++)
			Thread.sleep(100);
		assertTrue(handler.DownCancel(0).contains("already been issued"));
	}
}
