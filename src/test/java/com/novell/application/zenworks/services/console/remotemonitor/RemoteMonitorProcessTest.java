/*
 * Runs a server in a child JVM started from this class's main, and a monitor in the test JVM; both
 * find each other through one naming directory given by orb.naming.dir. The test waits for the
 * child to print "ready". It then connects the monitor, types an unknown command into the child's
 * standard input and expects the "Unknown command" answer after the earlier line. After the child
 * is killed, connecting again must throw within 20 seconds rather than hang.
 */
package com.novell.application.zenworks.services.console.remotemonitor;

import static org.junit.jupiter.api.Assertions.*;

import com.novell.application.zenworks.services.console.Console;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;

/** Across processes: a monitor reaches the console of a server in another process, and errors once it has ended. */
class RemoteMonitorProcessTest
{
	/** The server: its console publishes the remote channel and answers the commands typed at it. */
	public static void main(String[] args) throws Exception
	{
		Console.init(null, "zfs", ORB.init(new String[0], null), null);
		Console.SetRemoteLevel(Console.LEVEL_INFORMATION);
		Console.Output("before connect", Console.LEVEL_ERROR);
		// "ready" tells the parent the channel is published; the sleep keeps the process and its
		// console alive for 60 s.
		System.out.println("ready");
		Thread.sleep(60000);
	}

	@Test
	void monitorShowsAnotherProcesssConsoleUntilItEnds(@TempDir File names) throws Exception
	{
		// The same directory is set here and passed to the child, so both sides use one set of
		// names.
		System.setProperty("orb.naming.dir", names.getPath());
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-Dorb.naming.dir=" + names, "-DOAIAddr=127.0.0.1", "-cp", System.getProperty("java.class.path"),
			RemoteMonitorProcessTest.class.getName()).redirectErrorStream(true).start();
		try
		{
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			// readLine gives null if the child ends before printing "ready", and assertNotNull
			// then fails instead of looping forever.
			for (String line = ""; !line.equals("ready"); line = out.readLine())
				assertNotNull(line);
			Vector lines = new Vector();
			// No ORB is passed here, and addText only records lines without painting them.
			MonitorComponent monitor = new MonitorComponent(100, 10, 40, null)
			{
				public void addText(String str, int level)
				{
					lines.addElement(str);
				}
			};
			InetAddress host = InetAddress.getLoopbackAddress();
			monitor.setRemoteChannel(host, "MONITORIO.LOGGINGENTRY/ZFS");
			PrintStream in = new PrintStream(server.getOutputStream(), true);
			in.println("nosuchcommand");
			// Waits up to 5 s for the two expected lines.
			for (int i = 0; i < 50 && lines.size() < 2; i++)
				Thread.sleep(100);
			assertTrue(lines.size() == 2 && ((String) lines.get(0)).endsWith("before connect")
				&& ((String) lines.get(1)).startsWith("Unknown command"), lines.toString());

			// waitFor makes sure the process is gone before connecting again.
			server.destroyForcibly().waitFor();
			assertTimeoutPreemptively(Duration.ofSeconds(20),
				() -> assertThrows(Exception.class, () -> monitor.setRemoteChannel(host, "MONITORIO.LOGGINGENTRY/ZFS")));
		}
		finally
		{
			// Kills the child in finally as well, in case an assertion fails first.
			server.destroyForcibly();
		}
	}
}
