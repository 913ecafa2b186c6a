/*
 * Holds the ZFS configuration policy values and the console settings, with defaults set at
 * construction and overwritten by readZFSConfiguration from attributes of a directory entry. The
 * constructor sets the console log file to BASE_PATH followed by ZFSLOG.TXT. Reading opens a
 * context, has the console configuration read itself, then fetches four attributes, and closes the
 * context in a finally block.
 */
package com.novell.application.servman.facilitator;

import com.novell.application.zenworks.services.ndsutils.ConsoleConfig;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsOctetString;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class ZFSConfig
{
	public ConsoleConfig m_consoleConfig;

	public String A_ZEN_WORK_DIR;
	public String A_ZEN_MAX_DB_DAYS;
	public String A_ZEN_POLICY_FLAGS;

	public String A_ZEN_CONSOLE_PROMPT;

	/**
	 * These defaults stay in effect for any attribute absent from the entry.
	 */
	public String m_workDir =					null;
	public String m_consolePrompt =     		"%SERVER_NAME% - ZFS >";
	public int	  m_maxDBDays =					100;
	public int	  m_policyFlags =				0;

    /*
	** Constructor 
	*/
	public ZFSConfig()
	{
		m_consoleConfig = new ConsoleConfig();

		try
		{
			// No separator is inserted, so the log path is BASE_PATH directly followed by
			// ZFSLOG.TXT; if BASE_PATH cannot be resolved the exception is swallowed and the path
			// is left as ConsoleConfig set it.
			m_consoleConfig.m_szLogFilePath =
				new String(Facilitator.GetProperty("BASE_PATH") + 
					"ZFSLOG.TXT");
		}
		catch (VariableProcessorException vpe)
		{
		}
	}

	/*
	** This method reads the ZFS configuration policy from eDirectory
	*/

	public void readZFSConfiguration(String szDN, String szUserPassword) throws NamingException
	{
		Attributes		aAttributes;

		// Retrieve the configuration data out of the container object

		DirContext ctx = NDSUtils.CreateContext(szDN, szUserPassword);
		try
		{

		// read the console configuration information

		m_consoleConfig.readConsoleConfiguration(szDN, szUserPassword);

		// read information from the NDS entry

		String asNames[] = new String[4];
		
		// Each array index is the case number in the switch below, so reordering these names needs
		// the same change to the cases.
		asNames[0] = "zenzfsWorkingDirectory";
		asNames[1] = "zenzfsMaxDatabaseDays";
		asNames[2] = "zenzfsPolicyFlags";
		asNames[3] = "zenconConsolePrompt";

		// An empty name addresses the object the context itself is bound to.
		aAttributes = ctx.getAttributes("", asNames);

		for (int i = 0; i < asNames.length; i++)
		{
			Attribute aAttribute = aAttributes.get(asNames[i]);

			// A missing attribute is skipped, leaving the default or earlier value.
			if (aAttribute != null)
			{
				// Only the first value of a multi-valued attribute is used; a value of another NDS
				// type throws ClassCastException.
				Object Value = aAttribute.get();

				switch(i)
				{
					case 0: 
					{
						m_workDir = new String ( ((NdsOctetString)Value).getOctetString() );
						break;
					}
					case 1:
					{
						m_maxDBDays = ( (NdsInteger)Value).intValue();
					    break;
					}
					case 2:
					{
						m_policyFlags = ( (NdsInteger)Value).intValue();
					    break;
					}
					case 3:
					{
						m_consolePrompt = new String ( 
							( (NdsOctetString)Value).getOctetString() );
					    break;
					}
				}

			} // if
		} // for
		}
		finally
		{
			ctx.close();
		}
	} // method
}
