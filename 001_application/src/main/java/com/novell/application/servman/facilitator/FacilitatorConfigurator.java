/*
 * Loads this server's configuration from directory policies and applies it: database settings,
 * SMTP and SNMP targets, the working directory and console logging. GetConfiguration must run
 * first. It fills the public config fields, writes variables such as SERVER_NAME, LOAD_DIR,
 * WORKING_PATH and SMTP_HOST into the shared variable table, and collects the policies it finds
 * into m_ndsPolicies. AddDBPolicies and PurgeDB then read that collected state.
 */
package com.novell.application.servman.facilitator;

import com.novell.application.servman.services.SystemOS;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.ndsutils.ConsoleConfig;
import com.novell.application.zenworks.services.ndsutils.DBConfig;
import com.novell.application.zenworks.services.ndsutils.SNMPConfig;
import com.novell.application.zenworks.services.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.application.zenworks.services.policies.NDSSearchPolicy;
import com.novell.application.zenworks.services.policies.ServicesConfiguration;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FacilitatorConfigurator
{
	public DBConfig m_dbConfig;
	public ConsoleConfig m_consoleConfig;
	public SNMPConfig m_snmpConfig;
	public String m_szSMTPHost;
	public ZFSConfig m_zfsConfig;
	/**
	 * Holds policies in the order they were found: database, SMTP and SNMP policies first, then
	 * each matching policy from GetZFSConfig.
	 */
	private Vector m_ndsPolicies;
	public String m_zfsLicense;
	/**
	 * This is the caller's table, not a copy, so every variable written here is visible to the
	 * caller.
	 */
	private Hashtable m_varTable;
	private String C_ZFS_POLICY;

	public FacilitatorConfigurator(Hashtable varTable)
	{
		m_varTable = varTable;
		m_ndsPolicies = new Vector(4);
	}

	public void GetConfiguration() throws Exception
	{
		ServicesConfiguration scConfig = new ServicesConfiguration();
		String szServerDN = Facilitator.GetProperty("SERVER_DN");
		String szTree = Facilitator.GetProperty("TREE_NAME");

		String szTemp = SystemOS.getServerName();
		if (szTemp != null)
			m_varTable.put("SERVER_NAME", szTemp);

		szTemp = SystemOS.getLoadPath();
		if (szTemp != null)
			m_varTable.put("LOAD_DIR", szTemp);

		// These defaults are set before readConfiguration runs; if that call throws, m_dbConfig
		// becomes null and PurgeDB returns false.
		scConfig.m_dbConfig.m_szJDBCDriver = "com.sybase.jdbc2.jdbc.SybDriver";
		scConfig.m_dbConfig.m_szJDBCProtocol = "jdbc";
		scConfig.m_dbConfig.m_szJDBCSubProtocol = "sybase";
		scConfig.m_dbConfig.m_szJDBCSubName = "Tds";
		scConfig.m_dbConfig.m_szJDBCPort = "2638";
		scConfig.m_dbConfig.m_szUserName = "dba";
		scConfig.m_dbConfig.m_szPassword = "sql";


		try
		{
			scConfig.readConfiguration("zenlocZFSDatabaseObject", szServerDN, szTree);
			m_dbConfig = scConfig.m_dbConfig;
		}
		catch (Exception e)
		{
			m_dbConfig = null;
		}


		// These fields are read even when readConfiguration failed, so they carry whatever
		// scConfig holds at that point.
		m_zfsLicense = scConfig.m_szZFSLicense;

		if (scConfig.m_dbPolicy != null)
			m_ndsPolicies.addElement(scConfig.m_dbPolicy);
		if (scConfig.m_SMTPPolicy != null)
			m_ndsPolicies.addElement(scConfig.m_SMTPPolicy);
		if (scConfig.m_snmpPolicy != null)
			m_ndsPolicies.addElement(scConfig.m_snmpPolicy);

		m_snmpConfig = scConfig.m_snmpConfig;
		m_szSMTPHost = scConfig.m_szSMTPHost;

		// Must run before the console setup below, which reads m_zfsConfig.m_consoleConfig.
		GetZFSConfig(szServerDN, szTree);


		if (m_zfsConfig != null)
		{
			if (m_zfsConfig.m_workDir != null)
			{
				// add separator to workdir if missing.
				if (!m_zfsConfig.m_workDir.endsWith(System.getProperty("file.separator")))
					m_zfsConfig.m_workDir = m_zfsConfig.m_workDir.concat(System.getProperty("file.separator"));

				// create directory (if needed).
				(new File(m_zfsConfig.m_workDir)).mkdirs();

				// Stored with the trailing separator, so file names can be appended directly.
				// mkdirs also creates any missing parent directories, and its result is ignored.
				m_varTable.put("WORKING_PATH", m_zfsConfig.m_workDir);
			}

			if (m_zfsConfig.m_consolePrompt != null)
				Console.SetConsolePrompt(Facilitator.ResolveVariables(m_zfsConfig.m_consolePrompt));
		}

		// m_zfsConfig is non-null here, because GetZFSConfig assigns it first and any exception
		// from that method propagates out of this one.
		ConsoleConfig tConsoleConfig = m_zfsConfig.m_consoleConfig;

		Console.SetLogFile(Facilitator.ResolveVariables(tConsoleConfig.m_szLogFilePath), tConsoleConfig.m_iLogFileLevel, tConsoleConfig.m_iMaxLogDays, true);
		Console.SetConsoleLevel(tConsoleConfig.m_iConsoleLevel);
		Console.SetSnmpLevel(szTree, szServerDN, tConsoleConfig.m_iSNMPLevel);
		Console.SetRemoteLevel(tConsoleConfig.m_iRemoteConsoleLevel);

		if ((m_szSMTPHost != null) && (tConsoleConfig.m_vEmailTargets != null))
		{
			try
			{
				// Resolves the host name once to its numeric address, so every email target gets
				// the same IP string. If resolution fails, the trace is logged at level 5 and the
				// host is cleared, so SMTP_HOST is not stored.
				m_szSMTPHost = InetAddress.getByName(m_szSMTPHost).getHostAddress();

				for (int i = 0; i < tConsoleConfig.m_vEmailTargets.size(); ++i)
				{
					String szTarget = (String) tConsoleConfig.m_vEmailTargets.elementAt(i);
					Console.AddEmailTarget(m_szSMTPHost, szServerDN, szTarget, tConsoleConfig.m_iEmailLevel);
				}
			}
			catch (UnknownHostException e)
			{
				Console.OutputStackTrace(e, 5);
				m_szSMTPHost = null;
			}
		}
		if ((m_snmpConfig != null) && (m_snmpConfig.m_netAddresses != null))
			Console.SetSnmpTrapTargets(m_snmpConfig.m_netAddresses);

		if (m_szSMTPHost != null)
			m_varTable.put("SMTP_HOST", m_szSMTPHost);
	}

	/**
	 * Reads OS-specific policies: OS id 1 uses one pair of masks, every other id another. Each
	 * returned policy whose class name equals zenzfsZFSPolicy, ignoring case, is read into the
	 * same ZFSConfig in enumeration order and appended to m_ndsPolicies. A null result leaves the
	 * fresh default ZFSConfig.
	 */
	private void GetZFSConfig(String szServerDN, String tree) throws Exception
	{
		m_zfsConfig = new ZFSConfig();
		NDSSearchPolicy searchPolicy = NDSSearchPolicy.getSearchPolicy( tree, szServerDN );

		Vector vPolicies = null;
		switch(SystemOS.getOSID())
		{
			case 1:
				vPolicies = NDSPolicyLocator.GetPolicies(tree, szServerDN, 1610612736L, 536870912L, "zenpolServerType", true, searchPolicy);
				break;
			default:
				vPolicies = NDSPolicyLocator.GetPolicies(tree, szServerDN, 1073741824L, 1073741824L, "zenpolServerType", true, searchPolicy);
		}
		if (vPolicies != null)
		{
			NDSPolicy tPolicy;
			for (Enumeration e = vPolicies.elements(); e.hasMoreElements();)
			{
				tPolicy = (NDSPolicy) e.nextElement();
				if (tPolicy.getPolicyClassName().equalsIgnoreCase("zenzfsZFSPolicy"))
				{
					m_zfsConfig.readZFSConfiguration(tPolicy.getPolicyName(), tree);
					m_ndsPolicies.addElement(tPolicy);
				}
			}
		}
	}

	/**
	 * Calls addPolicy for every collected policy, plus addPolicyAction with codes 101 and 103 and
	 * an empty argument. Before GetConfiguration the list is empty, so nothing is registered.
	 */
	public void AddDBPolicies()
	{
		NDSPolicy tPolicy;
		for (Enumeration e = m_ndsPolicies.elements(); e.hasMoreElements();)
		{
			tPolicy = (NDSPolicy) e.nextElement();
			Facilitator.addPolicy(tPolicy.getPolicyName(), tPolicy.getPackageDN(), tPolicy.getPolicyClassName(), tPolicy.getTreeName());
			Facilitator.addPolicyAction(tPolicy.getPolicyName(), tPolicy.getTreeName(), 0, 101, "");
			Facilitator.addPolicyAction(tPolicy.getPolicyName(), tPolicy.getTreeName(), 0, 103, "");
		}
	}

	public boolean PurgeDB()
	{
		try
		{
			// True only when a database config exists and this server's IP_ADDRESS string exactly
			// equals its address; a VariableProcessorException from the lookup yields false.
			if ((m_dbConfig != null) && Facilitator.GetProperty("IP_ADDRESS").equals(m_dbConfig.m_szIPAddress))
				return true;
		}
		catch (VariableProcessorException vpe)
		{;}

		return false;
	}
}
