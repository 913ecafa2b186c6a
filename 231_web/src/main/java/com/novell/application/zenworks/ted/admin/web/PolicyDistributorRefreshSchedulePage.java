/*
 * Uses the behavior of SchedulePage and only adds the localized distributor-refresh tab name and a
 * help file.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

public class PolicyDistributorRefreshSchedulePage
	extends SchedulePage 
{
	private TaskContext context;
	public PolicyDistributorRefreshSchedulePage(TaskContext context) 
	{
		this.context = context;
	}
 	public String getName(TaskContext context) 
	{
		return (eMFrameUtils
			.getLocalizedString(
				"TEDBrowserResources", 
				"TED.STR.distributorRefreshScheduleKey", context));
	}
 	public String getHelpFilename() 
	{
		return ("zfs/NoHelpYet.html");
	}
}
