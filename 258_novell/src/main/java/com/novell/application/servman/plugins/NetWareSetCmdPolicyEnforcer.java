/*
 * Enforces server set-parameter policies by reading the policy attribute as a stream and passing
 * it, with the policy DN, to SetCommandProcessor.processEntries. A missing attribute is reported
 * as NothingToEnforceException, and a partial processing failure becomes
 * PartialEnforcementException. Any other failure is rethrown, and once the stream exists it is
 * closed on each of these paths.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.policies.PolicyAttributePolicy;
import com.novell.application.servman.services.cmfprocessors.PartialProcessingException;
import com.novell.application.servman.services.cmfprocessors.SetCommandProcessor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetWareSetCmdPolicyEnforcer 
	extends NDSPolicyEnforcer
	implements NDSPolicyLicensedEnforcerInterface
{
	public NetWareSetCmdPolicyEnforcer ( )
	{
		super ();

		// set up the policy classes supported by this enforcer
		m_policyClasses = new String[1];
		// This is the only policy class this enforcer handles.
		m_policyClasses[0] = new String( "zenzfsSetServerParamPolicy" );
	}

	public void EnforcePolicy()
		throws Exception, NothingToEnforceException, PartialEnforcementException
	{
		InputStream pi = null;
		try
		{
			PolicyAttributePolicy gp = new PolicyAttributePolicy( m_policyInfo );
			gp.read();
			pi = gp.getPolicyAttribute();
					
			if ( null == pi )
			{
				throw new NothingToEnforceException("Nothing to Enforce");
			}	
	
			try
			{
				DataInputStream dis = new DataInputStream(pi);		
				SetCommandProcessor.processEntries( m_policyInfo.policyDN, dis, null, null, true );
				pi.close();
			}		
			catch ( PartialProcessingException pe )
			{
				// partial failure - ok, but note
				pi.close();
				// Carries the processor's message over to the enforcement exception.
				throw new PartialEnforcementException( pe.getMessage() );
			}		
			catch ( Exception e )
			{
				// complete failure occurred - clean up and rethrow
				pi.close();
				throw e;
			}		
		}
		catch ( IOException ioe )
		{
			throw ioe;
		}
	}
}
