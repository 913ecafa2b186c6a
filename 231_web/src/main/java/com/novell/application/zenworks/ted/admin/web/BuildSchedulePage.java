package com.novell.application.zenworks.ted.admin.web;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

/**
 * Only the label and help file are set here. All schedule handling is inherited from SchedulePage.
 */
public class BuildSchedulePage extends com.novell.application.zenworks.ted.admin.web.SchedulePage
{
	//private variables
	private TaskContext context;                          // An instance of TaskContext

	// Constructor
	public BuildSchedulePage(TaskContext ctx)
	{
		super();
		context = ctx;
	}

	//Public methods
	//Return the localized label of this page
	public String getName(TaskContext ctx)
	{
		// The label comes from TEDBrowserResources in the locale of the given context.
		return eMFrameUtils.getLocalizedString("TEDBrowserResources",
											   "TED.STR.buildScheduleKey",
											   ctx);
	}

	//Return the help Page
	public String getHelpFilename()
	{
		return "zfs/Edit_DistN_Schedule.htm";
	}

}
