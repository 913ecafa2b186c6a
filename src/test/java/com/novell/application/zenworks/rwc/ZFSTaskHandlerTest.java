package com.novell.application.zenworks.rwc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.plugins.ScheduledRun;
import com.novell.application.servman.plugins.ScheduledRunItem;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The console's schedule page adds a scheduled-run item on a server and deletes it again: the
 * calls go through the web server's master servlet to the HTTP hook's XML-RPC service, which keeps
 * the item in the plug-in's ScheduledRun and schedules it in the facilitator. The services are
 * started by the test's own call, behind the licence check, which always refuses here.
 */
class ZFSTaskHandlerTest
{
	@Test
	void addsAndRemovesAScheduledItemThroughTheHook(@TempDir File dir) throws Exception
	{
		ZFSServices services = new ZFSServices(dir);

		Facilitator facilitator = ZFSServices.facilitator(dir);
		ScheduledRun run = new ScheduledRun(facilitator);

		try (services)
		{
			int port = services.start(facilitator, run);
			RWCTaskTest.get(port, "&merge=rwc.ZFSSchedule&nextState=ADD_NLM&nlmNameTF=BACKUP.NLM&commandLineParametersTF=-full&hourTF=2&repeatCB=on");
			ScheduledRunItem[] items = run.ListItems();
			assertEquals(1, items.length);
			assertEquals("BACKUP.NLM -full", ((ExecutionEntry) items[0].m_entry).m_FileName + " " + ((ExecutionEntry) items[0].m_entry).m_Parameters);
			assertEquals(2 * 3600000L, items[0].m_schedule.getCurrentDueTime() - System.currentTimeMillis(), 60000L);

			RWCTaskTest.get(port, "&merge=rwc.ZFSSchedule&nextState=DELETE&selectedID=" + items[0].m_itemID);
			assertEquals(0, run.ListItems().length);
		}
	}
}
