package com.novell.zenworks.desktop.service.snapins;

import com.novell.application.console.shell.help.HelpServer;

import java.awt.Window;

/**
 * Help of the desktop management screens: opens a topic of a help set through the shell's help
 * server, which reports a help set it cannot find.
 */
public class DesktopService
{
	public static void launchHelp(String helpFile, String helpTopic, Window parent)
	{
		new HelpServer(null, null).launchHelp(helpFile, helpTopic, parent);
	}
}
