/*
 * Contract for policy event handlers run as Runnables. Initialize and Shutdown bracket their life,
 * GetEvents and GetPolicyClass describe what they handle, and policy information can be set or
 * removed.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.policies.PolicyInfo;

/**
 * This is the interface for all NDS Policy Event Handlers.
 */
public interface NDSPolicyEventHandlerInterface extends Runnable
{
	public void Initialize();

	public String [] GetEvents();

	public String GetPolicyClass();

	public void SetPolicyInformation( PolicyInfo polInfo );

	public void RemovePolicyInformation();

	public void Shutdown();

	public void SetPolicyInformation(String sPolicyDN, String sTreeName,String sPolicyClass);
}
