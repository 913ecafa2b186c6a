package com.novell.application.servman.policies;

import com.novell.application.zenworks.services.scheduler.schedule.Schedule;

/**
 * What is known of one policy before its data is read: the policy object, its class, tree and
 * package, how it is scheduled, its flags (platform bits), and userInfo, which the reader sets
 * to the path of the policy file holding the policy's data.
 */
public class PolicyInfo
{
	public String policyDN;
	public String policyClass;
	public String treeName;
	public String policyPackage;
	public String userInfo;
	public boolean isScheduled;
	public boolean isSingular;
	public Schedule schedule;
	public long flags;

	public PolicyInfo()
	{
	}
}
