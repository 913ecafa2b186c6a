/*
 * The constructor loops: it shows a modal dialog, reads the old and new passwords from its
 * package-visible fields and hands them to the namespace while the shell shows a wait cursor. The
 * same dialog object is launched again after each failure, so what was typed stays in its fields.
 * The dialog refuses OK until both new-password entries match, so the namespace never receives a
 * mismatched pair.
 */
package com.novell.admin.common.security;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Asks for the old password and the new one twice and changes the password of the identity
 * authenticated to the entry's tree through AuthenticationNamespace.changePassword(entry, old,
 * new). A failed change is shown and asked again; a cancelled one throws "spi9". All the work
 * happens in the constructor.
 */
public class ChangePassword {

	private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	public ChangePassword(Shell shell, AuthenticationNamespace ns, ObjectEntry entry) throws SPIException {
		ChangePasswordDlg dlg = new ChangePasswordDlg(shell);
		while (true) {
			// Any result but OK_BUTTON, a window close included, ends the loop with an exception
			// rather than a return.
			if (dlg.launch() != NDialog.OK_BUTTON) {
				throw nsSpiException.newException("spi9");
			}
			// A null shell is allowed throughout; the cursor is then left alone.
			if (shell != null) shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try {
				ns.changePassword(entry, new String(dlg.oldField.getPassword()), new String(dlg.newField.getPassword()));
				// The finally block still restores the cursor before this return.
				return;
			} catch (SPIException e) {
				// After the error is shown the loop relaunches the same dialog for another try.
				new NSPIExceptionMsgBox(shell, e).setVisible(true);
			} finally {
				if (shell != null) shell.setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	private static class ChangePasswordDlg extends NDialog {
		private static final ResourceBundle res =
			ResourceBundle.getBundle("com.novell.admin.common.security.SecurityResourceBundle");

		/**
		 * Package-visible so the enclosing constructor can read them; the retype field is only
		 * used for the match check.
		 */
		JPasswordField oldField = new JPasswordField(20);
		JPasswordField newField = new JPasswordField(20);
		private JPasswordField retypeField = new JPasswordField(20);
		private JButton okButton = new JButton(res.getString("okKey"));
		private JButton cancelButton = new JButton(res.getString("cancelKey"));

		ChangePasswordDlg(Shell shell) {
			super(shell == null ? null : shell.getShellFrame(), res.getString("changePasswordTitleKey"), true);
			setLayout(new BorderLayout(0, 10));
			// Six rows of one column: each label sits above its field.
			JPanel fields = new JPanel(new GridLayout(6, 1, 0, 2));
			fields.add(new JLabel(res.getString("oldPasswordKey")));
			fields.add(oldField);
			fields.add(new JLabel(res.getString("newPasswordKey")));
			fields.add(newField);
			fields.add(new JLabel(res.getString("retypePasswordKey")));
			fields.add(retypeField);
			add(fields, BorderLayout.CENTER);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
			buttons.add(okButton);
			buttons.add(cancelButton);
			add(buttons, BorderLayout.SOUTH);
			getRootPane().setDefaultButton(okButton);
			setEmptyBorder(10);
			pack();
		}

		/** Closing the window counts as Cancel. */
		public int launch() {
			setPressedButton(CANCEL_BUTTON);
			return super.launch();
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == okButton) {
				// both entries of the new password must be the same
				if (!Arrays.equals(newField.getPassword(), retypeField.getPassword())) {
					new NMsgBox(this, res.getString("changePasswordTitleKey"), res.getString("passwordMismatchKey"),
						NMsgBox.ERROR).launch();
					// Only the retyped entry is cleared; the old password and first new entry
					// stay, and the dialog remains open.
					retypeField.setText("");
					retypeField.requestFocus();
					return;
				}
				setPressedButton(OK_BUTTON);
				// Hides rather than disposes, leaving the fields filled for the constructor to
				// read and the dialog ready to be launched again.
				setVisible(false);
			} else if (e.getSource() == cancelButton) {
				setPressedButton(CANCEL_BUTTON);
				setVisible(false);
			} else {
				// Any other source goes to NDialog's own handling.
				super.actionPerformed(e);
			}
		}
	}
}
