/*
 * Page for a subscriber's refresh schedule that only supplies its localized name from
 * ndsRefreshScheduleKey and its help file, with all other behaviour inherited from SchedulePage.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

/** Page for editing a Subscriber/Refresh/Schedule
 */
public class RefreshSchedulePage extends SchedulePage
{
	private TaskContext context = null;

	public RefreshSchedulePage(TaskContext context)
	{
		this.context = context;
	}

	public String getName(TaskContext context)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.ndsRefreshScheduleKey", context);
	}


	/** Overridden */
	public String getHelpFilename()
	{
	    	return "zfs/Edit_DistR_Schedule.htm";
	}
}
