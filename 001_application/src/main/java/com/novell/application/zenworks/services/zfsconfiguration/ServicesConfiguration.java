/*
 * Gathers service locations from directory policies found under the POLICY_PATH property: SNMP
 * trap targets, then the SMTP host, then the database. readConfiguration() fills the public fields
 * in place on the config objects the constructor created. For the database it also opens the
 * database log through ZFSDBLog, using the first policy that works. getDatabaseConfig() returns
 * whatever DBConfig is current at that point.
 */
package com.novell.application.zenworks.services.zfsconfiguration;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.policies.DatabasePolicy;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.servman.policies.SMTPHostPolicy;
import com.novell.application.servman.policies.SNMPTrapPolicy;
import com.novell.application.servman.policies.SearchPolicy;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.database.ZFSDBLog;
import com.novell.application.zenworks.services.ndsutils.DBConfig;
import com.novell.application.zenworks.services.ndsutils.SNMPConfig;

import java.util.HashSet;

public class ServicesConfiguration {
	/****************************************************************************
	 *
	 * Constants
	 *
	 ***************************************************************************/

	public static final String C_SERVICE_LOCATION_PACKAGE =

	"zenServiceLocationPackage";

	public static final String C_ZEN_SNMP_TRAP_TARGET_POLICY = "zenlocSNMPTrapTargetPolicy";

	public static final String C_ZEN_SMTP_HOST_POLICY = "zenlocSMTPHostPolicy";

	public static final String C_ZEN_DB_LOCATION_POLICY = "zenlocDatabaseLocationPolicy";

	public static final String A_NETWORK_ADDRESS = "Network Address";

	public static final String C_ZENLOC_ZFS_LICENSE_POLICY = "zenzfsZFSLicenseLocationPolicy";

	/****************************************************************************
	 *
	 * Member Variables
	 *
	 ***************************************************************************/

	public DBConfig m_dbConfig = null;

	public SNMPConfig m_snmpConfig = null;

	public String m_szSMTPHost = null;

	public String m_szZFSLicense = null;

	public DatabasePolicy m_dbPolicy = null;

	public SNMPTrapPolicy m_snmpTrapPolicy = null;

	public SMTPHostPolicy m_SMTPPolicy = null;

	/****************************************************************************
	 *
	 * Methods
	 *
	 ***************************************************************************/

	public ServicesConfiguration() {
		super();

		// Both config objects exist from construction, so readConfiguration() can write their
		// fields in place and callers never see a null config.
		m_dbConfig = new DBConfig();

		m_snmpConfig = new SNMPConfig();
	}

	/**
	 * Synchronized, so two calls cannot interleave their overwrites of the shared fields. The
	 * outer catch receives any exception raised outside the per-database try, including one from a
	 * policy's read(). That exception ends the whole method and skips every policy not yet
	 * processed.
	 */
	public synchronized void readConfiguration() {
		try {
			PolicyInfo policyInfos[] = null;

			policyInfos = SearchPolicy.findPolicy(Facilitator
					.GetProperty("POLICY_PATH"),
					C_ZEN_SNMP_TRAP_TARGET_POLICY);

			// just read them all in, the last one read wins
			for (int index = 0; index < policyInfos.length; index++) {
				// read() runs before getSNMPTargets(). If no policy is found, the SNMP fields keep
				// their earlier values.
				m_snmpTrapPolicy = new SNMPTrapPolicy(policyInfos[index]);
				m_snmpTrapPolicy.read();

				m_snmpConfig.m_netAddresses = m_snmpTrapPolicy
						.getSNMPTargets();
			}

			policyInfos = SearchPolicy.findPolicy(Facilitator
					.GetProperty("POLICY_PATH"), C_ZEN_SMTP_HOST_POLICY);

			// same thing here as above
			for (int index = 0; index < policyInfos.length; index++) {
				m_SMTPPolicy = new SMTPHostPolicy(policyInfos[index]);
				m_SMTPPolicy.read();
				m_szSMTPHost = m_SMTPPolicy.getHost();
			}

			policyInfos = SearchPolicy.findPolicy(Facilitator
					.GetProperty("POLICY_PATH"), C_ZEN_DB_LOCATION_POLICY);

			// Try each one in order until we get it to succeed
			for (int index = 0; index < policyInfos.length; index++) {
				// Each attempt rebuilds m_IPAddresses from this policy alone, so addresses from an
				// earlier failed policy do not carry over.
				m_dbPolicy = new DatabasePolicy(policyInfos[index]);
				m_dbPolicy.read();
				String[] iPTable = m_dbPolicy.getServerIPAddresses();

				// The capacity is sized so the addresses fit under HashSet's default 0.75 load
				// factor without a rehash. For example, 3 addresses give 4*3/3+1 = 5 slots, and
				// 5*0.75 = 3.75 ≥ 3.
				m_dbConfig.m_IPAddresses = new HashSet((4 * iPTable.length / 3) + 1);

				for (int i = 0; i < iPTable.length; i++) {
					m_dbConfig.m_IPAddresses.add(iPTable[i]);
				}

				m_dbConfig.getIPAddress();

				try {
					m_dbConfig.setURL();

					ZFSDBLog.init(m_dbConfig.m_szJDBCDriver,
							m_dbConfig.m_szURL, 
							m_dbConfig.m_szUserName, 
							m_dbConfig.m_szPassword);
					// Stops at the first database whose log opens. If all fail, each failure is
					// reported and m_dbConfig is reset to an empty configuration.
					break;
				} catch (Exception e) {
					Console.ConsoleOutput("Unable to open database log");
					Console.OutputStackTrace(e, 1);
					if (index == policyInfos.length - 1) {
						m_dbConfig = new DBConfig();
					}
					// move on to next valid database in list
				}
			}

		} catch (Exception e) {
			Console.ConsoleOutput("Exception in reading ServiceConfiguration");
			Console.OutputStackTrace(e, 1);
		}
	}

	/**
	 * This can be the empty DBConfig from the constructor or from the reset, when no database
	 * policy was found or none opened.
	 */
	public DBConfig getDatabaseConfig() {
		return m_dbConfig;
	}
}
