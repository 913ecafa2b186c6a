package com.novell.application.zenworks.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * A property file whose keys hold several values. Every change is written to the file at once.
 * Values are stored comma separated; a comma or backslash inside a value is escaped with a
 * backslash.
 */
public class MultiValueProperties
{
	private File m_file;
	private Properties m_props = new Properties();

	/**
	 * Opens the file, creating it when absent.
	 */
	public MultiValueProperties(String fileName) throws IOException
	{
		m_file = new File(fileName);
		if (m_file.exists())
		{
			InputStream in = new FileInputStream(m_file);
			try
			{
				m_props.load(in);
			}
			finally
			{
				in.close();
			}
		}
		else
		{
			save();
		}
	}

	/**
	 * @return the values of the key, or null when it is absent
	 */
	public synchronized String[] get(String key)
	{
		String s = m_props.getProperty(key);
		if (s == null)
			return null;
		Vector values = new Vector();
		StringBuffer cur = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length())
				cur.append(s.charAt(++i));
			else if (c == ',')
			{
				values.addElement(cur.toString());
				cur.setLength(0);
			}
			else
				cur.append(c);
		}
		values.addElement(cur.toString());
		String[] result = new String[values.size()];
		values.copyInto(result);
		return result;
	}

	/**
	 * Sets the values of a key, replacing any earlier ones.
	 */
	public synchronized void update(String key, String[] values) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; values != null && i < values.length; i++)
		{
			if (i > 0)
				sb.append(',');
			String v = values[i] == null ? "" : values[i];
			for (int j = 0; j < v.length(); j++)
			{
				char c = v.charAt(j);
				if (c == ',' || c == '\\')
					sb.append('\\');
				sb.append(c);
			}
		}
		m_props.setProperty(key, sb.toString());
		save();
	}

	public synchronized Enumeration getKeys()
	{
		return m_props.keys();
	}

	public synchronized void remove(String key) throws IOException
	{
		m_props.remove(key);
		save();
	}

	public synchronized void removeAll() throws IOException
	{
		m_props.clear();
		save();
	}

	/**
	 * Writes the file; the object stays usable.
	 */
	public synchronized void close() throws IOException
	{
		save();
	}

	private void save() throws IOException
	{
		File parent = m_file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists())
			parent.mkdirs();
		OutputStream out = new FileOutputStream(m_file);
		try
		{
			m_props.store(out, null);
		}
		finally
		{
			out.close();
		}
	}
}
