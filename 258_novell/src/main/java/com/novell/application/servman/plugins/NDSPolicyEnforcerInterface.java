package com.novell.application.servman.plugins;

import com.novell.application.servman.policies.PolicyInfo;

/**
 * This is the interface for all NDS Policy Enforcement plugins.
 */
public interface NDSPolicyEnforcerInterface extends Runnable
{
	/**
	 * Two overloads give the policy either as an object or as separate strings.
	 */
	public void SetPolicyInformation(PolicyInfo info);

	public String [] GetPolicyClasses();

	public void SetPolicyInformation(String sPolicyDN, String sTreeName,String sPolicyClass);
}
