package com.novell.application.console.consolesnapins;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.vlist.VListActivitySnapin;

import java.awt.Component;
import java.awt.Cursor;

public class ConsoleVListActivitySnapin implements VListActivitySnapin
{

	private Shell m_shell;
	private Component m_component;

	/**
	 * Sets the current shell
	 * @param shell  Sets the current running shell. 
	 * @return void
	 */
	public void setShell(Shell shell)
	{
		m_shell = shell;
	}

	/**
	 * Sets the current view component
	 * @param component  Sets the applicable view Component . 
	 * @return void
	 */
	public void setViewComponent(Component component)
	{
		m_component = component;
	}

	/**
	 * Sets the busy cursor of the shell if busy is true, resetting the cursor 
   * if busy is false(sets to default).
   * Note: shell must be set via setShell().
	 * @param busy  Specifies whether or not the cursor is busy. 
	 * @return void
	 */
	public void setBusy(boolean busy)
	{
		// Without a shell, this call does nothing at all, not even for the component.
		if (m_shell != null)
		{
			if (busy)
			{
				m_shell.setCursor( java.awt.Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// The component's busy state changes only if setViewComponent supplied one.
				// Otherwise only the shell cursor changes.
				if (m_component != null)
				{
					m_shell.setBusy(m_component, true, Cursor.WAIT_CURSOR);
				}
			}
			else
			{
				m_shell.setCursor( java.awt.Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
				if (m_component != null)
				{
					// Clearing passes WAIT_CURSOR as well. Here busy=false is what ends the busy
					// state.
					m_shell.setBusy(m_component, false, Cursor.WAIT_CURSOR);
				}
			}
		}
	}
}
