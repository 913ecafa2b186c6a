/*
 * Page for the policy's subscriber extract schedule that only supplies its localized name from
 * subscriberExtractScheduleKey and a help file name, with everything else inherited from
 * SchedulePage.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

/** Page for editing a TED Policy/SubscriberExtract/Schedule
 */
public class PolicySubscriberExtractSchedulePage extends SchedulePage
{
	private TaskContext context = null;

	public PolicySubscriberExtractSchedulePage(TaskContext context)
	{
		this.context = context;
	}

	public String getName(TaskContext context)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.subscriberExtractScheduleKey", context);
	}


	/** Overridden */
	public String getHelpFilename()
	{
	    	return "zfs/NoHelpYet.html";
	}
}
