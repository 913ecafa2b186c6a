/*
 * Supplies the text shown for each entry in a virtual list, choosing between short and full names
 * by a display style that can be changed at any time.
 */
package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.shell.D;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.vlist.VListEntryTextSnapin;

public class OESEntryTextAddin implements VListEntryTextSnapin {

	private Shell m_shell;
	private int   m_displayStyle;

	public OESEntryTextAddin(Shell s, int style) {
		D.assert__3(s != null, "ConsoleSearchDlgEntryTextAddin: shell = null");
		m_shell = s;
		m_displayStyle = style;
	}

	public void setDisplayStyle(int style) {
			m_displayStyle = style;
	}

	public int getDisplayStyle() {
		return m_displayStyle;
	}

	public String getName(ObjectEntry entry) {
		// Style 2 gives the full name, and any other value falls through to the short name.
		// Without a shell, the namespace or the entry itself supplies the name; otherwise the
		// shell's display name is used with style 2 or 1.
		switch( m_displayStyle ) {

			case 2: // full name
				if (m_shell == null)
					return entry.getNamespace().getFullName(entry);
				else
					return m_shell.getDisplayName(entry, 2);

			default: // short name
				if (m_shell == null)
					return entry.getName();
				else
					return m_shell.getDisplayName(entry, 1);
		}
	}
}
