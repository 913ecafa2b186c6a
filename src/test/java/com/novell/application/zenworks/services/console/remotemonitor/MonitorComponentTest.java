package com.novell.application.zenworks.services.console.remotemonitor;

import static org.junit.jupiter.api.Assertions.*;

import com.novell.application.zenworks.services.console.Console;
import java.net.InetAddress;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

/** Job F4: the remote monitor connects to a server's console channel and shows its live output. */
class MonitorComponentTest
{
	@Test
	void monitorShowsTheServersConsoleOutput() throws Exception
	{
		ORB orb = ORB.init(new String[0], null);
		Console.init(null, "zfs", orb, null);
		Console.SetRemoteLevel(Console.LEVEL_INFORMATION);
		Console.Output("before connect", Console.LEVEL_ERROR);

		Vector lines = new Vector();
		MonitorComponent monitor = new MonitorComponent(100, 10, 40, orb)
		{
			public void addText(String str, int level)
			{
				lines.addElement(str);
				super.addText(str, level);
			}
		};
		monitor.setRemoteChannel(InetAddress.getLoopbackAddress(), "MONITORIO.LOGGINGENTRY/ZFS");
		Console.Output("live line", Console.LEVEL_SUCCESS);
		Console.Output("too detailed", Console.LEVEL_TRACE_DEVELOPER);
		for (int i = 0; i < 50 && !lines.toString().contains("live line"); i++)
			Thread.sleep(100);
		assertTrue(lines.toString().contains("before connect"), lines.toString());
		assertTrue(lines.toString().contains("live line"), lines.toString());
		assertFalse(lines.toString().contains("too detailed"), lines.toString());
		monitor.Disconnect();
	}
}
