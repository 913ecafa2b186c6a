/*
 * Shows a password dialog for an object entry and, once the user confirms, sets that password
 * through the authentication namespace under a wait cursor. Both constructors do all the work by
 * calling internalSetPassword, so creating the object runs the whole exchange. A namespace failure
 * is either shown in a message box or rethrown, depending on a flag. Cancelling the dialog always
 * ends in an exception.
 */
package com.novell.admin.common.security;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;

import java.awt.Cursor;

import javax.swing.JFrame;

/**
 * This class prompts user to enter new password and confirm
 * it. This class provides abstraction for AuthenticationNamespace.setPassword()
 * method.
 */
public class SetPassword {
	private Shell shell;
	private ObjectEntry oe;
	private JFrame parentFrame;

	private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	public void internalSetPassword(Shell theShell, AuthenticationNamespace ns, ObjectEntry obj, boolean showSetException) throws SPIException {
		parentFrame = theShell.getShellFrame();
		shell = theShell;
		oe = obj;

		NSetPasswordDlg dlg = new NSetPasswordDlg(shell);
		int rval = dlg.launch();
		switch (rval) {
			case 1: {
				// The wait cursor is reset to the default on each outcome of the call below.
				shell.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
				String newPassword = dlg.getNewPassword();
				try {
					ns.setPassword(obj, newPassword);
					shell.setCursor(Cursor.getDefaultCursor());
				} catch (SPIException e) {
					// When true, the error is shown and swallowed, so the caller sees a normal
					// return.
					if (showSetException) {
						shell.setCursor(Cursor.getDefaultCursor());
						NSPIExceptionMsgBox nbox = new NSPIExceptionMsgBox(shell, e);
						nbox.setVisible(true);
					} else {
						shell.setCursor(Cursor.getDefaultCursor());
						throw e;
					}
				} // try/catch
				break;
			}
			// A dialog result other than 0 or 1 leaves the switch and returns with nothing set.
			case 0: {
				// dialog was cancelled
				throw nsSpiException.newException("spi10");
			}
		} // switch

	}

	public SetPassword(Shell theShell, AuthenticationNamespace ns, ObjectEntry obj) throws SPIException {
		internalSetPassword(theShell, ns, obj, true);
	}

	public SetPassword(Shell theShell, AuthenticationNamespace ns, ObjectEntry obj, boolean showSetException) throws SPIException {
		internalSetPassword(theShell, ns, obj, showSetException);
	}

} // class SetPassword
