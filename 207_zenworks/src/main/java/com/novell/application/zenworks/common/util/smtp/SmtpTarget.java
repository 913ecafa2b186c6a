/*
 * Sends one plain-text message by running an SMTP dialogue over a raw socket. An instance holds
 * the server, sender and recipient, and SendMessage prints failures instead of throwing them.
 * SendMail sends HELO, MAIL FROM, RCPT TO, DATA, the body, the closing dot and QUIT. After each
 * step it checks the reply code with Expect.
 */
package com.novell.application.zenworks.common.util.smtp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;

/**
 * An e-mail recipient reached through an SMTP server (port 25, or the port after a colon in
 * the server name).
 */
public class SmtpTarget
{
	private String m_server;
	private String m_from;
	private String m_to;

	public SmtpTarget(String server, String from, String to)
	{
		m_server = server;
		m_from = from;
		m_to = to;
	}

	/**
	 * Only IOException is caught and printed; the caller gets no failure signal.
	 */
	public void SendMessage(String text)
	{
		try
		{
			SendMail(m_server, m_from, m_to, text);
		}
		catch (IOException e)
		{
			System.err.println("Unable to send mail to " + m_to + ": " + e.getMessage());
		}
	}

	/**
	 * Sends one message.
	 * @exception IOException when the server cannot be reached or refuses the message
	 */
	public static void SendMail(String server, String from, String to, String text) throws IOException
	{
		String host = server;
		int port = 25;
		// The last colon splits host and port: "mail:2525" gives host "mail" and port 2525. A
		// colon at position 0 is not treated as a separator.
		int colon = server.lastIndexOf(':');
		if (colon > 0)
		{
			host = server.substring(0, colon);
			port = Integer.parseInt(server.substring(colon + 1));
		}
		Socket s = new Socket(host, port);
		try
		{
			// Both directions use ISO-8859-1, so each character is one byte.
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
			Writer out = new OutputStreamWriter(s.getOutputStream(), "ISO-8859-1");
			Expect(in, "220");
			Command(in, out, "HELO " + java.net.InetAddress.getLocalHost().getHostName(), "250");
			Command(in, out, "MAIL FROM:<" + from + ">", "250");
			Command(in, out, "RCPT TO:<" + to + ">", "25");
			Command(in, out, "DATA", "354");
			StringBuffer body = new StringBuffer();
			body.append("From: ").append(from).append("\r\nTo: ").append(to).append("\r\n\r\n");
			// The -1 limit keeps trailing empty lines. A line starting with "." gets a second dot,
			// so ".x" goes out as "..x" and cannot end the DATA early.
			String[] lines = text.split("\r?\n", -1);
			for (int i = 0; i < lines.length; i++)
				body.append(lines[i].startsWith(".") ? "." : "").append(lines[i]).append("\r\n");
			out.write(body.toString());
			Command(in, out, ".", "250");
			Command(in, out, "QUIT", "221");
		}
		finally
		{
			s.close();
		}
	}

	private static void Command(BufferedReader in, Writer out, String cmd, String ok) throws IOException
	{
		out.write(cmd + "\r\n");
		out.flush();
		Expect(in, ok);
	}

	/**
	 * Skips multi-line replies such as "250-..." (fourth character '-') and checks only the final
	 * line against the expected code prefix.
	 */
	private static void Expect(BufferedReader in, String ok) throws IOException
	{
		String line;
		do
		{
			line = in.readLine();
			if (line == null)
				throw new IOException("Connection closed");
		}
		while (line.length() > 3 && line.charAt(3) == '-');
		if (!line.startsWith(ok))
			throw new IOException(line);
	}
}
