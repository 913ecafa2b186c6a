package com.novell.application.zenworks.rwc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.plugins.ScheduledRun;
import com.novell.application.servman.plugins.ScheduledRunItem;
import com.novell.application.zenworks.common.util.thread.Event;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.scheduler.schedule.RelativeSchedule;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The console's configuration, schedule and exit pages of a server read and command its
 * facilitator through the facilitator's XML-RPC service, registered with the web server's master
 * servlet (its own process on loopback). The facilitator is set up by the test's own call, behind
 * the licence check, which always refuses here.
 */
class ZFSTaskHandlerFacilitatorTest
{
	@Test
	void pagesShowTheFacilitatorsStateAndScheduleAndExitIt(@TempDir File dir) throws Exception
	{
		ZFSServices services = new ZFSServices(dir);

		Facilitator facilitator = ZFSServices.facilitator(dir);
		Facilitator.shutdownEvent = new Event();
		ScheduledRun run = new ScheduledRun(facilitator);
		ScheduledRunItem item = new ScheduledRunItem();
		item.m_schedule = new RelativeSchedule();
		item.m_schedule.setBeginHour(2);
		item.m_entry = new ExecutionEntry(1026, 1, 0, "BACKUP.NLM", "BACKUP.NLM", "-full", "", "", "", "");
		assertTrue(run.AddItem(item));

		try (services)
		{
			int port = services.start(facilitator, run);
			String html = RWCTaskTest.get(port, "&merge=rwc.ZFSConfiguration&nextState=SHOW");
			assertTrue(html.contains("<td>SCHEDULED_ITEMS</td><td>1</td>") && html.contains("<td>PLUGINS_LOADED</td><td>0</td>")
				&& html.contains("<td>CONSOLE_LEVEL</td><td>4 - Information</td>") && html.contains("<td>PLUGIN_COUNT</td><td>0</td>")
				&& html.contains("<td>WORKING_PATH = " + dir.getPath() + File.separator + "</td>"), html);

			// the facilitator's schedule holds the item, as the hook's list does
			html = RWCTaskTest.get(port, "&merge=rwc.ZFSSchedule&nextState=SHOW");
			assertTrue(html.contains("&lt;td&gt;com.novell.application.servman.plugins.Runner&lt;/td&gt;")
				&& html.contains("&lt;td&gt;BACKUP.NLM&lt;/td&gt;"), html);

			RWCTaskTest.get(port, "&merge=rwc.ZFSExit&nextState=EXIT");
			assertTrue(Facilitator.shutdownEvent.isSignaled());
		}

		// the saved item is read back, with its schedule, when the plug-in starts again
		ScheduledRunItem[] items = new ScheduledRun(facilitator).ListItems();
		assertEquals(1, items.length);
		assertEquals("BACKUP.NLM", ((ExecutionEntry) items[0].m_entry).m_FileName);
		assertEquals(2, items[0].m_schedule.getBeginHour());
	}
}
