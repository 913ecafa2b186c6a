/*
 * Checks the remote monitor inside one process. The console is set up with an ORB and a remote
 * level, and a MonitorComponent subclass records the lines it receives on the event thread. The
 * line from before connecting and a live line must arrive, and a trace-level line must not. The
 * second test drives RemoteMonitorServer directly with two servant clients. The first client to be
 * called throws OBJECT_NOT_EXIST; the other must still get every line, and the failing one must be
 * called only once.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

import static org.junit.jupiter.api.Assertions.*;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.MonitorIO;
import java.net.InetAddress;
import java.util.List;
import java.util.Vector;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;

/** The remote monitor connects to a server's console channel and shows its live output, on the event thread. */
class MonitorComponentTest
{
	@Test
	void monitorShowsTheServersConsoleOutput() throws Exception
	{
		ORB orb = ORB.init(new String[0], null);
		Console.init(null, "zfs", orb, null);
		Console.SetRemoteLevel(Console.LEVEL_INFORMATION);
		// Written before any monitor connects; the assertions below still expect it to reach the
		// monitor.
		Console.Output("before connect", Console.LEVEL_ERROR);

		Vector lines = new Vector();
		MonitorComponent monitor = new MonitorComponent(100, 10, 40, orb)
		{
			public void addText(String str, int level)
			{
				// Only lines handed over on the event dispatch thread are recorded, so the
				// assertions also prove which thread the text arrives on.
				if (SwingUtilities.isEventDispatchThread()) // where the view is painted
					lines.addElement(str);
				super.addText(str, level);
			}
		};
		monitor.setRemoteChannel(InetAddress.getLoopbackAddress(), "MONITORIO.LOGGINGENTRY/ZFS");
		Console.Output("live line", Console.LEVEL_SUCCESS);
		Console.Output("too detailed", Console.LEVEL_TRACE_DEVELOPER);
		// Polls up to 50 times 100 ms for the live line.
		for (int i = 0; i < 50 && !lines.toString().contains("live line"); i++)
			Thread.sleep(100);
		assertTrue(lines.toString().contains("before connect"), lines.toString());
		assertTrue(lines.toString().contains("live line"), lines.toString());
		// A line at LEVEL_TRACE_DEVELOPER must not pass the remote level set above.
		assertFalse(lines.toString().contains("too detailed"), lines.toString());
		monitor.Disconnect();
	}

	@Test
	void monitorMetAfterADeadOneStillGetsTheLine()
	{
		Vector calls = new Vector();
		class Client extends _ClientInterfaceImplBase
		{
			Vector lines = new Vector();
			public void Output(String str, int level)
			{
				calls.addElement(this);
				// Whichever client is called first throws from then on, like a monitor that has
				// ended.
				if (calls.firstElement() == this)
					throw new OBJECT_NOT_EXIST(); // the monitor met first has ended
				lines.addElement(str);
			}
			public void DisconnectedByServer() {}
			public void ConnectedToServer() {}
		}
		MonitorIO.RemoteMonitorServer server = new MonitorIO.RemoteMonitorServer(new MonitorIO());
		Client b = new Client(), c = new Client();
		server.ConnectClient(b, "B");
		server.ConnectClient(c, "C");
		server.NotifyAllClients("x1-3 is not a number.", Console.LEVEL_INFORMATION);
		server.NotifyAllClients("next line", Console.LEVEL_INFORMATION);
		// The order of calls is up to the server, so the live client is found from which one was
		// called first.
		Client live = calls.firstElement() == b ? c : b;
		assertEquals(List.of("x1-3 is not a number.", "next line"), live.lines);
		// The dead client is called once and the live one once per line: on the second notify the
		// dead one is no longer called.
		assertEquals(List.of(calls.firstElement(), live, live), calls); // the dead one was removed
	}
}
