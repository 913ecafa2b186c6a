/*
 * Base for policy enforcement plugins. run() calls the subclass's EnforcePolicy, turns the outcome
 * into a result code, logs it to the console and reports it to the Facilitator. It then stores a
 * record of DN, time, result and class in the Policies property file.
 * SetPolicyInformation(PolicyInfo) must be called before run, because every path reads
 * m_policyInfo. The three-argument SetPolicyInformation returns without storing anything.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.policies.PolicyInfo;
import com.novell.application.zenworks.services.console.Console;

import java.io.IOException;
import java.util.Date;

/**
 * This is the base class for all NDS Policy Enforcement plugins.
 */
public abstract class NDSPolicyEnforcer
{
	public static final String POLICY_FILE = "Policies";

	protected PolicyInfo m_policyInfo = null;
	protected String [] m_policyClasses;
	
	public abstract void EnforcePolicy() throws Exception,NothingToEnforceException, PartialEnforcementException;

	public String [] GetPolicyClasses()
	{
		return m_policyClasses;
	}

	public void run()
	{
		final int ACTION_CODE = 104;

		int iResult;
		String sMessage;

		try
		{
			// Enforce the policy
			EnforcePolicy();

			iResult      = 0;
			sMessage = null;

			Console.Output( "MESSAGE - " + "Policy processed successfully : " + m_policyInfo.policyDN, 2000, null );
		}
		catch( PartialEnforcementException pe )
		{
			// The two specific exceptions are caught before Exception so that each keeps its own
			// code: 1 for partial, -2 for nothing to enforce, -1 for any other failure and 0 for
			// success.
			iResult      = 1;
			sMessage = pe.getMessage();

			Console.Output( "WARNING - " + "Policy partially processed : " + m_policyInfo.policyDN, 3000, null );
			if( sMessage != null )
			{
				// Only log to console if there is a message to report.
				Console.Output( "Reason - " + sMessage, 3000, null );
			}
		}
		catch( NothingToEnforceException nte )
		{
			iResult     = -2;
			sMessage = nte.getMessage();

			Console.Output( "WARNING - " + "Nothing found in policy to enforce : " + m_policyInfo.policyDN, 3000, null );
		}
		catch( Exception e )
		{
			iResult      = -1;
			sMessage = e.getMessage();
			
			Console.Output( "ERROR - " + "Policy processing failed : " + m_policyInfo.policyDN + " Exception : " + e, 1155, null );
		}

		// Reported once for every outcome, always with the same action code.
		Facilitator.addPolicyAction( m_policyInfo.policyDN, m_policyInfo.treeName, iResult, ACTION_CODE, sMessage );

		// Update information in data file
		long lCurrentTime = (new Date()).getTime();
		String sTime = Long.toString( lCurrentTime );
		String sResult = Integer.toString( iResult );
		String [] sInfo = {  m_policyInfo.policyDN, sTime, sResult, m_policyInfo.policyClass };
		try
		{
			StringBuffer sbKey = new StringBuffer( m_policyInfo.policyDN );
			// The property key is the DN with spaces and colons replaced by underscores, so "a
			// b:c" becomes "a_b_c". The stored record keeps the original DN.
			for( int iCount=0; iCount<sbKey.length(); iCount++ )
			{
				if( sbKey.charAt(iCount) == ' ' || sbKey.charAt(iCount) == ':' )
				{
					sbKey.setCharAt( iCount,'_' );
				}
			}
			Facilitator.UpdateKeyValuesFromPropertyFile(POLICY_FILE, sbKey.toString(), sInfo);
		}
		catch (IOException ioe)
		{
			// A failed write is only logged, since the action was already reported above.
			Console.Output( "ERROR - " + "Policy property write failed : " + m_policyInfo.policyDN + " Exception : " + ioe, 4000, null );
		}
	}

	public void SetPolicyInformation(PolicyInfo info)
	{
		m_policyInfo = info;
	}

	public PolicyInfo getPolicyInfo()
	{
		return m_policyInfo;
	}

	public void SetPolicyInformation(String sPolicyDN, String sTreeName,String sPolicyClass)
	{
		return;
	}
}
