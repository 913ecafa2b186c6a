package com.novell.application.console.shell;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.vlist.VListActivitySnapin;

import java.awt.Component;
import java.awt.Cursor;

/**
 * This starter implementation of the <code>VListActivitySnapin</code>
 * uses the Shell of the ConsoleSearchDlg to set the cursor.  It can be
 * overridden to provide more advanced feedback in the GUI.
 */
public class ConsoleSearchDlgActivitySnapin
implements VListActivitySnapin
{
	/**
	 * Sets the Shell instance to use when setting the cursor and the Busy
	 * state on the Shell.
	 */
	public void setShell(Shell newShell) {
		m_shell = newShell;
	}

	/**
	 * Sets the View <code>Component</code> associated with the busy
	 * state.  It is passed to <code>Shell.setBusy</code> to achieve the
	 * proper visual feedback.
	 */
	public void setViewComponent(Component vc) {
		m_component = vc;
	}

	/**
	 * With no shell this does nothing. With no view component only the cursor changes and the
	 * Shell busy state is left alone. Both branches pass the same third argument, so turning busy
	 * on and off stays paired.
	 */
	public void setBusy(boolean busy) {
		if (m_shell != null) {
			if (busy) {
				m_shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				if (m_component != null) {
					m_shell.setBusy(m_component, true, 3);
				}
			} else {
				m_shell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (m_component != null) {
					m_shell.setBusy(m_component, false, 3);
				}
			}
		}
	}

	private Shell m_shell;
	private Component m_component;

}
