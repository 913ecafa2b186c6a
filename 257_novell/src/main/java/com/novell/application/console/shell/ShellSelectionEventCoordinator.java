/*
 * Single static entry point for shell selection events: listeners are chained in one
 * ShellSelectionEventMulticaster, and each event goes first to the gui switcher, if one is set,
 * and then to the chain.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;

class ShellSelectionEventCoordinator
{
private static ShellSelectionListener shellSelectionListener = null;
private static GuiSwitcher switcher = null;


	static void setGuiSwitcher(GuiSwitcher guiSwitcher)
	{
		switcher = guiSwitcher;
	}

	static void dump()
	{
		D.out("Dumping shell listeners - ****************************");

		if(shellSelectionListener instanceof ShellSelectionEventMulticaster)
			((ShellSelectionEventMulticaster)shellSelectionListener).dump(3);
		else D.out(shellSelectionListener);

		D.out("Dump done ********************************************");
	}

	/**
	 * On an empty chain the result is the added listener itself, unwrapped; each further add wraps
	 * the chain in a new multicaster.
	 */
	static void addShellSelectionEventListener(ShellSelectionListener ssl)
	{

		ShellSelectionEventCoordinator.shellSelectionListener =
			ShellSelectionEventMulticaster.add(ShellSelectionEventCoordinator.shellSelectionListener, ssl);
	}

	static void removeShellSelectionEventListener(ShellSelectionListener ssl)
	{
		ShellSelectionEventCoordinator.shellSelectionListener =
			ShellSelectionEventMulticaster.remove(ShellSelectionEventCoordinator.shellSelectionListener, ssl);
	}

	static void selectionChanged(ShellSelectionEvent event)
	{
		// Both calls share one try, so an exception from the switcher is reported and the listener
		// chain does not get that event.
		try
		{
			if(switcher != null)
			{
				switcher.selectionChanged(event);
			}

			if(shellSelectionListener == null)
			{
				return;
			}
			shellSelectionListener.selectionChanged(event);
		}
		catch(Exception e)
		{
			D.reportSnapinError(e);
		}
	}
}
