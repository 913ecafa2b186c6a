package com.novell.application.install.mysql;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Vector;

/**
 * Reads my.cnf, reads and sets "key=value" options of its [section]s and writes it back.
 * Lines it does not change (comments, blank lines, other options) are written as they were.
 */
public class MyCnfEditor
{
	/** Replace the option's line, or add it at the end of the section. */
	public static final short SET = 1;
	/** As SET, and a commented-out line of the option ("#key=...") is replaced too. */
	public static final short SET_UNCOMMENT = 2;

	private Vector lines = new Vector();

	public void open(Reader in) throws IOException
	{
		lines.removeAllElements();
		BufferedReader reader = new BufferedReader(in);
		for (String line; (line = reader.readLine()) != null; )
			lines.addElement(line);
	}

	/** Writes the file to out, when it is not null. */
	public void close(Writer out) throws IOException
	{
		if (out != null)
		{
			String nl = System.getProperty("line.separator");
			for (int i = 0; i < lines.size(); i++)
				out.write(lines.elementAt(i) + nl);
			out.flush();
		}
	}

	/** The option's value in the section, or null when it is not there. */
	public String getProperty(String section, String key)
	{
		int[] range = findSection(section);
		if (range == null)
			return null;
		for (int i = range[0]; i < range[1]; i++)
		{
			String value = valueOf((String)lines.elementAt(i), key);
			if (value != null)
				return value;
		}
		return null;
	}

	public void setProperty(String section, String key, String value)
	{
		setProperty(section, key, value, SET);
	}

	/** Sets the option in the section; a missing section is added at the end of the file. */
	public void setProperty(String section, String key, String value, short mode)
	{
		String line = key + "=" + value;
		int[] range = findSection(section);
		if (range == null)
		{
			lines.addElement("[" + section + "]");
			lines.addElement(line);
			return;
		}
		int commented = -1;
		for (int i = range[0]; i < range[1]; i++)
		{
			String current = (String)lines.elementAt(i);
			if (valueOf(current, key) != null)
			{
				lines.setElementAt(line, i);
				return;
			}
			if (commented == -1 && mode == SET_UNCOMMENT && current.trim().startsWith("#")
				&& valueOf(current.trim().substring(1), key) != null)
				commented = i;
		}
		if (commented != -1)
		{
			lines.setElementAt(line, commented);
			return;
		}
		// after the last non-blank line of the section
		int at = range[1];
		while (at > range[0] && ((String)lines.elementAt(at - 1)).trim().length() == 0)
			at--;
		lines.insertElementAt(line, at);
	}

	/** {first line after the header, line after the section} or null. */
	private int[] findSection(String section)
	{
		int start = -1;
		for (int i = 0; i < lines.size(); i++)
		{
			String t = ((String)lines.elementAt(i)).trim();
			if (t.startsWith("[") && t.endsWith("]"))
			{
				if (start != -1)
					return new int[] { start, i };
				if (t.substring(1, t.length() - 1).trim().equalsIgnoreCase(section))
					start = i + 1;
			}
		}
		return start == -1 ? null : new int[] { start, lines.size() };
	}

	/** The value when the line sets the key ("key=value", "key = value" or a bare "key"). */
	private static String valueOf(String line, String key)
	{
		String t = line.trim();
		int eq = t.indexOf('=');
		String name = (eq == -1 ? t : t.substring(0, eq)).trim();
		if (!name.equals(key))
			return null;
		return eq == -1 ? "" : t.substring(eq + 1).trim();
	}
}
