package com.novell.application.console.consolesnapins;

import com.novell.application.console.shell.PlaceholderNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.vlist.VListEntryTextSnapin;

/**
 * This class is a replaceable snapin which serves to derive display names for entries in a VList.
 *   If the parent of the entry belongs to a placeholder namespace, the full name is used.
 */
public class ConsoleVListEntryTextSnapin implements VListEntryTextSnapin
{
	private Shell m_shell = null;
	private boolean m_bParentIsShellNamespace = false;

	public ConsoleVListEntryTextSnapin()
	{
	}

	/**
	 * 	Notifies the implementer of the parent ObjectEntry. 
	 * @param parent The parent of the enties to be displayed
	 * @return void
	 */
	public void setParent(ObjectEntry parent)
	{
		// The flag is reset first, so a non-placeholder parent set after a placeholder one turns
		// it off again. The parent must not be null.
		m_bParentIsShellNamespace = false;
		if (parent.getNamespace() instanceof PlaceholderNamespace)
		{
			m_bParentIsShellNamespace = true;
		}
	}

	/**
	 * Sets the shell. 
	 * @return void
	 */
	public void setShell(Shell shell)
	{
		m_shell = shell;
	}

	public String getName(ObjectEntry entry)
	{
		String displayName;
		if (m_shell == null)
			displayName = entry.getName();
		else
		{
			displayName =  m_shell.getDisplayName(entry);
			// The full name replaces the display name only under a placeholder parent, and only
			// when the shell returned the plain name unchanged. The shell must not return null
			// here.
			if (m_bParentIsShellNamespace && displayName.equals(entry.getName()))
			{
				// we need to determine the full name
				displayName = entry.getFullName();
			}
		}
		return displayName;
	}

}
