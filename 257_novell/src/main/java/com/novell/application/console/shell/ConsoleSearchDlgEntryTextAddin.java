/*
 * Supplies the display text for object entries in a virtual list, using the shell's display-name
 * lookup with the current display style, or the entry's own naming when no shell is set.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.vlist.VListEntryTextSnapin;

public class ConsoleSearchDlgEntryTextAddin implements VListEntryTextSnapin
{

	public ConsoleSearchDlgEntryTextAddin(Shell shell,
										  int displayStyle)
	{
		D.assert__3(shell != null,
				"ConsoleSearchDlgEntryTextAddin: shell = null");

		m_shell = shell;
		m_displayStyle = displayStyle;
	}

	public void setDisplayStyle(int style)
	{
		m_displayStyle = style;
	}

	public int getDisplayStyle()
	{
		return m_displayStyle;
	}

	public String getName(ObjectEntry oe)
	{
		String name = null;

		// Only style 2 asks for the full form (the namespace's full name when no shell); any other
		// value, including unknown ones, falls back to style 1 or the plain entry name.
		switch(m_displayStyle)
		{
		case 2:
			if (m_shell == null)
			{
				name = oe.getNamespace().getFullName(oe);
			}
			else
				name = m_shell.getDisplayName(oe, 2);
			break;
		default:
			if (m_shell == null)
			{
				name = oe.getName();
			}
			else
				name = m_shell.getDisplayName(oe, 1);
		}
		return name;
	}

	private int m_displayStyle;
	private Shell m_shell;
}
