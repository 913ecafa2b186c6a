/*
 * Records events as XML elements, each printed as one line into an in-memory character buffer that
 * is appended to the log file once it grows past a limit or when flush is called. Callers read
 * back by offset, where offsets past the file's length continue into the buffer. Each read returns
 * event lines plus a NextIndex element to pass to the next read.
 */
package com.novell.application.zenworks.io;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class EventLog
{
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int INFO = 3;
	
	private File logFile;
	private CharArrayWriter caw;
	private PrintWriter pw;
	/**
	 * Serves as the buffer's starting capacity and as the size that, once exceeded after a write,
	 * triggers a flush.
	 */
	private int bufLimit = 4096;
	private XMLOutputter xmlOut;
	
	public EventLog(File file)
	{
		logFile = file;
		caw = new CharArrayWriter(bufLimit);
		pw = new PrintWriter(caw, true);
		xmlOut = new XMLOutputter();
	}
	
	public void reset()
	{
		pw.flush();
		caw.reset();
		// Drops unflushed events as well as the file, so read offsets start again from zero.
		logFile.delete();
	}
	
	public void write(String message, int severity) throws IOException
	{
		write(message, severity, null);
	}
	
	public void write(String message, int severity, String[] cause) throws IOException
	{
		// Any severity value other than ERROR or WARNING is logged as Info.
		switch (severity)
		{
			case ERROR:
			{
				write(message, "Error", cause);
				break;
			}
			case WARNING:
			{
				write(message, "Warn", cause);
				break;
			}
			case INFO:
			default:
			{
				write(message, "Info", cause);
				break;
			}
		}
	}
 		
	private void write(String message, String severity, String[] cause) throws IOException
	{
		Element event = new Element("Event");
		
		Element time = new Element("Time");
		time.setText(Long.toString(System.currentTimeMillis()));
		event.addContent(time);
		
		Element sev = new Element("Severity");
		sev.setText(severity);
		event.addContent(sev);
		
		Element msg = new Element("Message");
		msg.setText(message);
		event.addContent(msg);
		
		if (cause != null)
		{
			for (int index=0; index<cause.length; index++)
			{
				Element element = new Element("Cause");
				element.setText(cause[index]);
				event.addContent(element);
			}
		}
		xmlOut.output(event, pw);
		// The newline ends each event's line, which readLines finds by its "<Event>" prefix.
		pw.println();
		if (caw.size() > bufLimit)
		{
			flush();
		}
	}
	
	public void flush() throws IOException
	{
		if (caw.size() != 0)
		{
			// Opens in append mode so each flush adds to earlier ones; the buffer is cleared only
			// after the write succeeds.
			FileWriter fw = new FileWriter(logFile.getPath(), true);
			caw.writeTo(fw);
			fw.close();
			caw.reset();
		}
	}
	
	public String read(long fileIndex, int numLines) throws IOException
	{
		CharArrayWriter caw = new CharArrayWriter();
		long flushedSize = 0;
		
		// A value of -1 asks for up to 5000 lines from the last 64000 characters, so a
		// 100000-character file is read from index 36000.
		if (numLines == -1)
		{
			numLines = 5000;
			
			if (logFile.length() > 64000)
			{
				fileIndex = logFile.length() - 64000;
			}
		}
		
		if (fileIndex < logFile.length())
		{
			FileReader fr = new FileReader(logFile);
			fr.skip(fileIndex);
			
			int linesRead = readLines(caw, fr, numLines);
			fr.close();
			
			// readLines returns how many lines are still wanted, so any remainder is taken from
			// the start of the unflushed buffer.
			if (linesRead > 0)
			{
				CharArrayReader car = new CharArrayReader(this.caw.toCharArray());
				readLines(caw, car, linesRead);
			}
		}
		else
		{
			// An index past the file's end is an offset into the buffer.
			if ((fileIndex - logFile.length()) < this.caw.size())
			{
				CharArrayReader car = new CharArrayReader(this.caw.toCharArray());
				car.skip(fileIndex - logFile.length());
				readLines(caw, car, numLines);
			}
		}
		
		// The next index is this read's start plus the number of characters copied into the
		// result.
		caw.write("<NextIndex>" + (fileIndex + caw.size()) + "</NextIndex>");
		
		return caw.toString();
	}
	
	private int readLines(Writer writer, Reader reader, int numLines) throws IOException
	{
		BufferedReader br = new BufferedReader(reader);
		
		String line = br.readLine();
		boolean lineFound = false;
		
		// Skips a partial line left by starting mid-record, up to the first "<Event>" line or end
		// of input.
		while (!lineFound)
		{
			if ((line == null) || (line.startsWith("<Event>")))
			{
				lineFound = true;
			}
			else
			{
				line = br.readLine();
			}
		}
		
		while ((line != null) && (numLines > 0))
		{
			writer.write(line);
			writer.write('\n');
			line = br.readLine();
			numLines--;
		}
		
		return numLines;
	}
}
