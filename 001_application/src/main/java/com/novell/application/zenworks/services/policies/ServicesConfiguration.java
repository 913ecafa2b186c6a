package com.novell.application.zenworks.services.policies;

import com.novell.application.zenworks.services.ndsutils.DBConfig;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.application.zenworks.services.ndsutils.NDSUtilsException;
import com.novell.application.zenworks.services.ndsutils.SNMPConfig;

import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

/**
 * The service locations in effect for an object, taken from its service location policies
 * (type attribute "zenpolServiceLocationType"): the database (zenlocDatabaseLocationPolicy,
 * whose given attribute names the database object), the SMTP host (zenlocSMTPHostPolicy), the
 * SNMP trap targets (zenlocSNMPTrapTargetPolicy) and the licence (zenzfsZFSLicenseLocationPolicy,
 * attribute zenzfsZFSLicense). Set the JDBC fields of m_dbConfig before reading.
 */
public class ServicesConfiguration
{
	public static final String A_SERVICE_LOCATION_TYPE = "zenpolServiceLocationType";
	public static final String C_DB_LOCATION_POLICY = "zenlocDatabaseLocationPolicy";
	public static final String C_SMTP_HOST_POLICY = "zenlocSMTPHostPolicy";
	public static final String C_SNMP_TRAP_POLICY = "zenlocSNMPTrapTargetPolicy";
	public static final String C_LICENSE_LOCATION_POLICY = "zenzfsZFSLicenseLocationPolicy";
	public static final String A_ZFS_LICENSE = "zenzfsZFSLicense";
	public static final String A_SMTP_HOST = "Host Server";

	public DBConfig m_dbConfig = new DBConfig();
	public SNMPConfig m_snmpConfig = new SNMPConfig();
	public String m_szSMTPHost = null;
	public String m_szZFSLicense = null;
	public NDSPolicy m_dbPolicy = null;
	public NDSPolicy m_SMTPPolicy = null;
	public NDSPolicy m_snmpPolicy = null;

	public ServicesConfiguration()
	{
	}

	/**
	 * Reads the service locations in effect for an object.
	 * @param dbObjectAttribute attribute of the database location policy naming the database
	 * @param dn dotted name of the object
	 * @param tree its tree
	 * @exception NDSUtilsException when the database location is incomplete
	 */
	public void readConfiguration(String dbObjectAttribute, String dn, String tree)
		throws NamingException, NDSUtilsException
	{
		Vector policies = NDSPolicyLocator.GetPolicies(tree, dn, 0x40000000L, 0x40000000L,
			A_SERVICE_LOCATION_TYPE, true, NDSSearchPolicy.getSearchPolicy(tree, dn));
		if (policies == null)
			return;
		NDSPolicy dbPolicy = null;
		for (Enumeration e = policies.elements(); e.hasMoreElements();)
		{
			NDSPolicy p = (NDSPolicy) e.nextElement();
			String c = p.getPolicyClassName();
			if (c.equalsIgnoreCase(C_DB_LOCATION_POLICY))
				dbPolicy = p;
			else if (c.equalsIgnoreCase(C_SMTP_HOST_POLICY))
			{
				m_SMTPPolicy = p;
				m_szSMTPHost = getSMTPHost(p.getPolicyName(), tree);
			}
			else if (c.equalsIgnoreCase(C_SNMP_TRAP_POLICY))
			{
				m_snmpPolicy = p;
				m_snmpConfig.readSNMPConfiguration(p.getPolicyName(), tree);
			}
			else if (c.equalsIgnoreCase(C_LICENSE_LOCATION_POLICY))
				m_szZFSLicense = ReadString(p.getPolicyName(), tree, A_ZFS_LICENSE);
		}
		if (dbPolicy != null)
		{
			m_dbPolicy = dbPolicy;
			String dbObject = ReadString(dbPolicy.getPolicyName(), tree, dbObjectAttribute);
			if (dbObject == null)
				throw new NDSUtilsException("No database named by " + dbPolicy.getPolicyName());
			m_dbConfig.readDBConfigFromObject(dbObject, tree);
		}
	}

	/**
	 * @return the first IP address of the host an SMTP host policy names, or null
	 */
	public static String getSMTPHost(String policyDN, String tree) throws NamingException
	{
		String host = ReadString(policyDN, tree, A_SMTP_HOST);
		if (host == null)
			return null;
		try
		{
			String[] addresses = NDSUtils.ReadNCPServerIPAddrs(host, tree);
			return addresses.length > 0 ? addresses[0] : null;
		}
		catch (NDSUtilsException e)
		{
			return null;
		}
	}

	private static String ReadString(String dn, String tree, String attribute) throws NamingException
	{
		DirContext ctx = NDSUtils.CreateContext(dn, tree);
		try
		{
			return NDSUtils.ValueToString(NDSUtils.ReadAttribute(ctx, "", attribute));
		}
		finally
		{
			NDSUtils.CloseContext(ctx);
		}
	}
}
