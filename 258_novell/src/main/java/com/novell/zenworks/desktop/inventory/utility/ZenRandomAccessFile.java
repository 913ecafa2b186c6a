package com.novell.zenworks.desktop.inventory.utility;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A random access file of inventory scan (STR) text: 16-bit big-endian chars, lines ended by
 * '\n', "\r\n" or a lone '\r'.
 */
public class ZenRandomAccessFile extends RandomAccessFile
{
	public ZenRandomAccessFile(String file, String mode) throws IOException
	{
		super(file, mode);
	}

	public ZenRandomAccessFile(File file, String mode) throws IOException
	{
		super(file, mode);
	}

	/** Writes the chars of a line and a '\n'. */
	public void writeZenLine(String line) throws IOException
	{
		writeChars(line);
		writeChar('\n');
	}

	public void writeZenString(String text) throws IOException
	{
		writeChars(text);
	}

	/**
	 * Reads one line without its terminator; null at end of file. A last line without a
	 * terminator is returned as it is.
	 */
	public String readZenLine() throws EOFException, IOException
	{
		StringBuffer sb = new StringBuffer();
		char c;
		try {
			c = readChar();
		} catch (EOFException eofe) {
			return null;
		}
		try {
			while (c != '\n') {
				if (c == '\r') {
					long position = getFilePointer();
					try {
						if (readChar() != '\n') {
							seek(position);
						}
					} catch (EOFException eofe) {
						// "\r" at the end of the file
					}
					break;
				}
				sb.append(c);
				c = readChar();
			}
		} catch (EOFException eofe) {
			return sb.toString();
		}
		return sb.toString();
	}
}
