package com.novell.application.zenworks.services.ftp;

import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * An FTP client session: connect, log in, move between directories, list them (the server's long
 * listing lines) and fetch files. Failures are answered with false or null.
 */
public class NFtpClient
{
	private FTPClient client = new FTPClient();

	/**
	 * Connects to a server given as "host" or "host:port" (port 21 when none is given).
	 */
	public boolean openServer(String server)
	{
		try
		{
			int colon = server.lastIndexOf(':');
			if (colon > 0 && server.indexOf(':') == colon)
				client.connect(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
			else
				client.connect(server);
			if (FTPReply.isPositiveCompletion(client.getReplyCode()))
				return true;
			client.disconnect();
		}
		catch (IOException | NumberFormatException e)
		{
		}
		return false;
	}

	public boolean login(String user, String password)
	{
		try
		{
			return client.login(user, password);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public void setPassive(boolean passive)
	{
		if (passive)
			client.enterLocalPassiveMode();
		else
			client.enterLocalActiveMode();
	}

	public boolean setBinary(boolean binary)
	{
		try
		{
			return client.setFileType(binary ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * The current directory on the server, or null.
	 */
	public String currentDir()
	{
		try
		{
			return client.printWorkingDirectory();
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public boolean cd(String dir)
	{
		try
		{
			return client.changeWorkingDirectory(dir);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	public boolean cdup()
	{
		try
		{
			return client.changeToParentDirectory();
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * The lines of the server's long listing of the current directory, or null.
	 */
	public String[] longList()
	{
		try
		{
			FTPFile[] files = client.listFiles();
			String[] lines = new String[files.length];
			for (int i = 0; i < files.length; i++)
				lines[i] = files[i].getRawListing();
			return lines;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * Writes a file of the current directory to the stream, from a byte offset on.
	 */
	public boolean get(String file, OutputStream out, long startingFrom)
	{
		try
		{
			client.setRestartOffset(startingFrom);
			return client.retrieveFile(file, out);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * The size of a file in bytes (SIZE), or -1.
	 */
	public long size(String file)
	{
		try
		{
			String size = client.getSize(file);
			return size == null ? -1 : Long.parseLong(size.trim());
		}
		catch (IOException | NumberFormatException e)
		{
			return -1;
		}
	}

	/**
	 * The time a file was last modified (MDTM) in milliseconds, or -1.
	 */
	public long lastModified(String file)
	{
		try
		{
			String time = client.getModificationTime(file);
			if (time == null)
				return -1;
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			return format.parse(time.trim().substring(0, 14)).getTime();
		}
		catch (IOException | ParseException | IndexOutOfBoundsException e)
		{
			return -1;
		}
	}

	public void closeServer()
	{
		try
		{
			if (client.isConnected())
			{
				try
				{
					client.logout();
				}
				finally
				{
					client.disconnect();
				}
			}
		}
		catch (IOException e)
		{
		}
	}
}
