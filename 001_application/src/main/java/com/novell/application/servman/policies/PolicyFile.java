package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A file of policies as a distribution brings them to a server: for each policy its
 * information (PolicyInfo) and its data (what the policy object wrote). The file is a ZIP
 * archive holding, for the n-th policy, the entries "n.info" (properties) and "n.data". Changes
 * are saved by close(). An empty file holds no policies.
 */
public class PolicyFile
{
	private File m_file;
	private Vector m_infos = new Vector();
	private Vector m_data = new Vector();
	private boolean m_changed = false;
	private String m_outputDN = null;
	private ByteArrayOutputStream m_output = null;

	/**
	 * @param file the policy file
	 * @param mustExist true when the file must already exist; otherwise a missing file is
	 *        created by close()
	 */
	public PolicyFile(File file, boolean mustExist) throws IOException
	{
		m_file = file;
		if (!file.exists())
		{
			if (mustExist)
				throw new FileNotFoundException(file.getPath());
			m_changed = true;
			return;
		}
		if (file.length() == 0)
			return;
		ZipInputStream in = new ZipInputStream(new FileInputStream(file));
		try
		{
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null)
			{
				String name = entry.getName();
				int dot = name.indexOf('.');
				int index = Integer.parseInt(name.substring(0, dot));
				while (m_infos.size() <= index)
				{
					m_infos.addElement(null);
					m_data.addElement(new byte[0]);
				}
				byte[] bytes = in.readAllBytes();
				if (name.endsWith(".info"))
				{
					Properties p = new Properties();
					p.load(new ByteArrayInputStream(bytes));
					m_infos.setElementAt(toInfo(p), index);
				}
				else
					m_data.setElementAt(bytes, index);
			}
		}
		catch (NumberFormatException e)
		{
			throw new IOException("Not a policy file: " + file);
		}
		finally
		{
			in.close();
		}
		for (int i = m_infos.size() - 1; i >= 0; i--)
			if (m_infos.elementAt(i) == null)
			{
				m_infos.removeElementAt(i);
				m_data.removeElementAt(i);
			}
	}

	/** @return the DNs of the policies in the file, in the order they were added */
	public Enumeration policies()
	{
		Vector dns = new Vector();
		for (int i = 0; i < m_infos.size(); i++)
			dns.addElement(((PolicyInfo) m_infos.elementAt(i)).policyDN);
		return dns.elements();
	}

	/** @return a copy of the information of the policy, or null when the file lacks it */
	public PolicyInfo getPolicyInfo(String policyDN)
	{
		int i = indexOf(policyDN);
		return i < 0 ? null : copy((PolicyInfo) m_infos.elementAt(i));
	}

	/** Adds a policy (without data), or replaces the information of one with the same DN. */
	public void addPolicy(PolicyInfo info) throws IOException
	{
		int i = indexOf(info.policyDN);
		if (i < 0)
		{
			m_infos.addElement(copy(info));
			m_data.addElement(new byte[0]);
		}
		else
			m_infos.setElementAt(copy(info), i);
		m_changed = true;
	}

	public void updatePolicyInfo(PolicyInfo info) throws IOException
	{
		int i = indexOf(info.policyDN);
		if (i < 0)
			throw new IOException("Policy not in file: " + info.policyDN);
		m_infos.setElementAt(copy(info), i);
		m_changed = true;
	}

	public void deletePolicy(PolicyInfo info) throws IOException
	{
		int i = indexOf(info.policyDN);
		if (i < 0)
			throw new IOException("Policy not in file: " + info.policyDN);
		m_infos.removeElementAt(i);
		m_data.removeElementAt(i);
		m_changed = true;
	}

	public DataInputStream getPolicyDataInputStream(String policyDN) throws IOException
	{
		int i = indexOf(policyDN);
		if (i < 0)
			throw new IOException("Policy not in file: " + policyDN);
		return new DataInputStream(new ByteArrayInputStream((byte[]) m_data.elementAt(i)));
	}

	/**
	 * The stream the data of an added policy is written to; closeOutputStream() stores it.
	 */
	public DataOutputStream getPolicyDataOutputStream(String policyDN) throws IOException
	{
		if (indexOf(policyDN) < 0)
			throw new IOException("Policy not in file: " + policyDN);
		closeOutputStream();
		m_outputDN = policyDN;
		m_output = new ByteArrayOutputStream();
		return new DataOutputStream(m_output);
	}

	public void closeOutputStream() throws IOException
	{
		if (m_output != null)
		{
			int i = indexOf(m_outputDN);
			if (i >= 0)
				m_data.setElementAt(m_output.toByteArray(), i);
			m_output = null;
			m_outputDN = null;
			m_changed = true;
		}
	}

	/** Saves the changes to the file. */
	public void close() throws IOException
	{
		closeOutputStream();
		if (!m_changed)
			return;
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(m_file));
		try
		{
			for (int i = 0; i < m_infos.size(); i++)
			{
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				toProperties((PolicyInfo) m_infos.elementAt(i)).store(text, null);
				out.putNextEntry(new ZipEntry(i + ".info"));
				out.write(text.toByteArray());
				out.closeEntry();
				out.putNextEntry(new ZipEntry(i + ".data"));
				out.write((byte[]) m_data.elementAt(i));
				out.closeEntry();
			}
		}
		finally
		{
			out.close();
		}
		m_changed = false;
	}

	private int indexOf(String policyDN)
	{
		for (int i = 0; i < m_infos.size(); i++)
			if (((PolicyInfo) m_infos.elementAt(i)).policyDN.equalsIgnoreCase(policyDN))
				return i;
		return -1;
	}

	private static PolicyInfo copy(PolicyInfo info)
	{
		PolicyInfo c = toInfo(toProperties(info));
		c.schedule = info.schedule;
		c.userInfo = info.userInfo;
		return c;
	}

	private static Properties toProperties(PolicyInfo info)
	{
		Properties p = new Properties();
		set(p, "policyDN", info.policyDN);
		set(p, "policyClass", info.policyClass);
		set(p, "treeName", info.treeName);
		set(p, "policyPackage", info.policyPackage);
		p.setProperty("isScheduled", String.valueOf(info.isScheduled));
		p.setProperty("isSingular", String.valueOf(info.isSingular));
		p.setProperty("flags", String.valueOf(info.flags));
		if (info.schedule != null)
		{
			// the schedule is kept by its type and the event it waits for
			p.setProperty("scheduleType", String.valueOf(info.schedule.getType()));
			set(p, "scheduleEvent", info.schedule.getEventID());
		}
		return p;
	}

	private static void set(Properties p, String key, String value)
	{
		if (value != null)
			p.setProperty(key, value);
	}

	private static PolicyInfo toInfo(Properties p)
	{
		PolicyInfo info = new PolicyInfo();
		info.policyDN = p.getProperty("policyDN", "");
		info.policyClass = p.getProperty("policyClass", "");
		info.treeName = p.getProperty("treeName", "");
		info.policyPackage = p.getProperty("policyPackage", "");
		info.isScheduled = Boolean.valueOf(p.getProperty("isScheduled")).booleanValue();
		info.isSingular = Boolean.valueOf(p.getProperty("isSingular")).booleanValue();
		info.flags = Long.parseLong(p.getProperty("flags", "0"));
		String type = p.getProperty("scheduleType");
		if (type != null)
		{
			try
			{
				info.schedule = Schedule.createSchedule(Integer.parseInt(type));
				info.schedule.setEventID(p.getProperty("scheduleEvent"));
			}
			catch (Exception e)
			{
				// a schedule type this scheduler cannot make: the policy keeps no schedule
				info.schedule = null;
			}
		}
		return info;
	}
}
