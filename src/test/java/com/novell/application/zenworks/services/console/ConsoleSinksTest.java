/*
 * Sends console output to three sinks after one shared Console.init: a log file chopped to a
 * number of days, an SMTP server played by a loopback socket, and an SNMP manager played by a UDP
 * socket. The log checks poll the file because it changes after the calls return. The mail test
 * answers the SMTP dialogue by hand and records every line the console sends. LogChopper is also
 * run directly on a file holding a line with no date.
 */
package com.novell.application.zenworks.services.console;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.jupiter.api.*;

/** Console output goes to the log file (old entries chopped), to e-mail and to SNMP traps. */
class ConsoleSinksTest
{
	@BeforeAll
	static void init()
	{
		// Runs once for all tests, since they share the static Console state.
		Console.init("sinks");
	}

	@Test
	void logFileGetsOutputAndLosesEntriesOlderThanItsDays() throws Exception
	{
		Path log = Files.createTempDirectory("sinks").resolve("con.log");
		String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
		// The 2001 entry lies far outside the 7 days kept and today's entry inside them; lines end
		// in CRLF.
		Files.write(log, ("2001.01.01 10:00:00 stale entry\r\n" + today + " 09:00:00 fresh entry\r\n").getBytes());
		Console.SetLogFile(log.toString(), Console.LEVEL_INFORMATION, 7, true);
		Console.chopLogFile();
		String text = "";
		// Polls up to 50 times 100 ms, about 5 s, until the stale line is gone and the fresh one
		// is there.
		for (int i = 0; i < 50 && (text.contains("stale") || !text.contains("fresh")); i++)
		{
			Thread.sleep(100);
			text = new String(Files.readAllBytes(log));
		}
		assertFalse(text.contains("stale entry"), text);
		assertTrue(text.contains("fresh entry"), text);
		Console.Output("after chop", Console.LEVEL_ERROR);
		Console.flushLogFile();
		// Output is written after flushLogFile, so the loop waits up to 5 s more for the new line.
		for (int i = 0; i < 50 && !text.contains("after chop"); i++)
		{
			Thread.sleep(100);
			text = new String(Files.readAllBytes(log));
		}
		assertTrue(text.contains("after chop"), text);
	}

	@Test
	void chopPassesOverLinesThatHoldNoDate() throws Exception
	{
		Path log = Files.createTempDirectory("sinks").resolve("dots.log");
		String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
		// The line of dots holds no date; chopIt runs on this thread, so the file is read right
		// after it returns.
		Files.write(log, ("2001.01.01 10:00:00 stale entry\r\n....................\r\n" + today + " 09:00:00 fresh entry\r\n").getBytes());
		new LogChopper(log.toString(), 7).chopIt();
		String text = new String(Files.readAllBytes(log));
		assertFalse(text.contains("stale entry"), text);
		assertTrue(text.contains("fresh entry"), text);
	}

	@Test
	void errorsAreMailedThroughTheSmtpServer() throws Exception
	{
		// Backlog 1 on loopback only: the console is expected to make a single connection.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			Console.AddEmailTarget("127.0.0.1:" + server.getLocalPort(), "zfs@localhost", "admin@localhost", Console.LEVEL_ERROR);
			// Output runs on its own thread so this thread is free to accept the connection and
			// answer the dialogue while the console sends.
			Thread sender = new Thread(() -> Console.Output("volume SYS is full", Console.LEVEL_ERROR));
			sender.start();
			StringBuilder mail = new StringBuilder();
			try (Socket s = server.accept())
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
				Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.US_ASCII);
				// The 220 greeting goes first, before the client sends anything.
				out.write("220 ready\r\n");
				out.flush();
				String line;
				boolean data = false;
				while ((line = in.readLine()) != null)
				{
					mail.append(line).append('\n');
					// Inside the message body nothing is answered until the lone "." that ends it,
					// though every line is still recorded.
					if (data && !line.equals("."))
						continue;
					// DATA gets 354, QUIT gets 221, and anything else, such as RCPT TO or the
					// closing ".", gets 250.
					String reply = line.startsWith("DATA") ? "354 go" : line.startsWith("QUIT") ? "221 bye" : "250 ok";
					// data turns on after the DATA reply and off with the next answered line,
					// which is the ".".
					data = line.startsWith("DATA");
					out.write(reply + "\r\n");
					out.flush();
					if (line.startsWith("QUIT"))
						break;
				}
			}
			sender.join(5000);
			// The target is removed so that error output in later tests is not mailed.
			Console.RemoveAllEmailTargets();
			assertTrue(mail.toString().contains("RCPT TO:<admin@localhost>"), mail.toString());
			assertTrue(mail.toString().contains("volume SYS is full"), mail.toString());
		}
	}

	@Test
	void trapIsSentToEachTarget() throws Exception
	{
		// The target below gives no port, so the trap is expected on 162, the usual SNMP trap
		// port.
		try (DatagramSocket manager = new DatagramSocket(162, InetAddress.getLoopbackAddress()))
		{
			manager.setSoTimeout(5000);
			Console.SetSnmpLevel(Console.LEVEL_ERROR);
			Console.SetSnmpTrapTargets(new String[] { "//127.0.0.1" });
			Console.SendSnmpTrap("server going down");
			DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
			manager.receive(p);
			// ISO-8859-1 maps each byte to one char, so the text can be looked for in the raw
			// packet.
			assertTrue(new String(p.getData(), 0, p.getLength(), StandardCharsets.ISO_8859_1).contains("server going down"));
		}
	}
}
