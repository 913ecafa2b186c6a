/*
 * Page for a send schedule that only supplies its localized name from sendScheduleKey and its help
 * file, with all other behaviour inherited from SchedulePage.
 */
package com.novell.application.zenworks.ted.admin.web;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

/** Page for editing a send schedule
 */
public class SendSchedulePage extends SchedulePage
{
	private TaskContext context = null;

	public SendSchedulePage(TaskContext context)
	{
		this.context = context;
	}

	public String getName(TaskContext context)
	{
		return eMFrameUtils.getLocalizedString("TEDBrowserResources", "TED.STR.sendScheduleKey", context);
	}


	/** Overridden */
	public String getHelpFilename()
	{
	    	return "zfs/Edit_Channel_Schedule.htm";
	}
}
