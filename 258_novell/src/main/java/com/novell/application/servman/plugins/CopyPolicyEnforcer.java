/*
 * Enforces a copy policy: it reads the policy's attribute data and passes it, as a data stream, to
 * the local copy processor, then turns that processor's outcomes into the enforcer's exceptions.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.policies.GenericPolicy;
import com.novell.application.servman.services.cmfprocessors.LocalCopyProcessor;
import com.novell.application.servman.services.cmfprocessors.PartialProcessingException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyPolicyEnforcer extends NDSPolicyEnforcer implements NDSPolicyLicensedEnforcerInterface
{
	/**
	 * Any errors processing the entries.
	 */
	boolean m_errors;

	public CopyPolicyEnforcer()
	{
		super();

		// Names the one policy class this enforcer handles.
		m_policyClasses = new String[1];
		m_policyClasses[0] = new String("zenzfsCopyPolicy");
	}

	public void EnforcePolicy()
		throws Exception, NothingToEnforceException, PartialEnforcementException
	{
		try
		{
			GenericPolicy copyPolicy;

			// POLICY
			copyPolicy = new GenericPolicy(getPolicyInfo());
			copyPolicy.read();
	
			// GET THE POLICY's ATTRIBUTE
			InputStream policyData = copyPolicy.getPolicyAttribute();
	
			// A policy with no attribute data has nothing to copy, so the caller gets
			// NothingToEnforceException instead of an empty run.
			if (policyData == null)
				throw new NothingToEnforceException("Nothing to Enforce");
	
			// LOAD THE DATA
			DataInputStream dis = new DataInputStream(policyData);
	
			// PROCESS THE ENTRIES
			try
			{
				LocalCopyProcessor.processEntries(m_policyInfo.policyDN, dis, null, null, true);
			}
			catch (PartialProcessingException tPPE)
			{
				// Partial processing is passed on with the same message, as a
				// PartialEnforcementException.
				throw new PartialEnforcementException( tPPE.getMessage());
			}
		}
		catch (IOException tIOE)
		{
			// Any IO Exceptions will cause us to rethrow the exception.
			throw tIOE;
		}
	}
}
