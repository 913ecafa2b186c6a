package com.novell.application.servman.policies;

/**
 * The server policies whose data is the policy attribute alone: SET parameters, scheduled
 * runs, server scripts and scheduled downs.
 */
public class PolicyAttributePolicy extends GenericPolicy
{
	public PolicyAttributePolicy()
	{
	}

	public PolicyAttributePolicy(PolicyInfo info)
	{
		super(info);
	}

	public String[] getPolicyClasses()
	{
		return new String[] { "zenzfsSetServerParamPolicy", "zenzfsScheduledRunPolicy",
			"zenzfsServerScriptPolicy", "zenzfsScheduledDownPolicy" };
	}
}
