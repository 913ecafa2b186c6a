/*
 * Starts a help server with no owner, checks topic lookup, then launches help and polls the open
 * windows until the expected frame or message box shows. The missing help set is launched from a
 * plain thread rather than the event thread, and its message box is found by polling.
 */
package com.novell.application.console.shell.help;

import static org.junit.jupiter.api.Assertions.*;

import com.novell.utility.nmsgbox.NMsgBox;
import java.awt.*;
import org.junit.jupiter.api.Test;

/** The shell's help server opens a help set at a topic, and reports a help set it cannot find. */
class HelpServerTest
{
	/**
	 * Polls Window.getWindows up to 100 times, 100 ms apart (about ten seconds). Returns the first
	 * showing window of the given type whose title matches, or with any title when title is null,
	 * and null on timeout. The Frame cast runs only when a title is given.
	 */
	static Window showing(Class<?> type, String title) throws InterruptedException
	{
		for (int i = 0; i < 100; i++)
		{
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((Frame) w).getTitle())))
					return w;
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	void helpSetOpensAtItsTopicAndAMissingOneIsReported() throws Exception
	{
		HelpServer help = new HelpServer(null, null);
		assertTrue(help.helpExists("consolehelp/ShellTest", "intro"));
		assertFalse(help.helpExists("consolehelp/ShellTest", "nosuch"));

		EventQueue.invokeAndWait(() -> help.launchHelp("consolehelp/ShellTest", "intro", null));
		Window helpWindow = showing(Frame.class, "Shell Test Help");
		assertNotNull(helpWindow, "help window");
		EventQueue.invokeAndWait(helpWindow::dispose);

		new Thread(() -> help.launchHelp("consolehelp/NoSuchHelp", null)).start();
		Window box = showing(NMsgBox.class, null);
		assertNotNull(box, "message for the missing help set");
		EventQueue.invokeAndWait(box::dispose);
	}
}
