/*
 * The constructor shows a modal dialog until the namespace accepts the entered credentials or the
 * user cancels. After each failure it reports the SPIException, clears only the password and
 * relaunches the same dialog, so username, context and tree carry over to the next try. A wait
 * cursor is set on the shell for the length of each authenticate call and restored by the finally
 * block whatever the outcome.
 */
package com.novell.admin.common.security;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks for a username, context, tree and password and authenticates to the tree through
 * AuthenticationNamespace.authenticate(user, tree, password); the user given is the username,
 * the separator and the context (when a context is typed). A failed login is shown and asked
 * again; a cancelled one throws "spi7". All the work happens in the constructor.
 */
public class Login {

	private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	public Login(Shell shell, AuthenticationNamespace ns, String treeLabel, String separator) throws SPIException {
		// Starts with an empty tree field.
		this(shell, ns, treeLabel, "", separator);
	}

	public Login(Shell shell, AuthenticationNamespace ns, String treeLabel, String treeName, String separator)
			throws SPIException {
		LoginDlg dlg = new LoginDlg(shell, treeLabel, treeName);
		while (true) {
			if (dlg.launch() != NDialog.OK_BUTTON) {
				// Any result but OK_BUTTON ends the loop with this exception.
				throw nsSpiException.newException("spi7", false);
			}
			String user = dlg.userField.getText().trim();
			String context = dlg.contextField.getText().trim();
			// Example: user " admin ", separator "." and context "corp" give "admin.corp"; a blank
			// context leaves just "admin". The three text fields are trimmed, the password is not.
			if (context.length() > 0) {
				user = user + separator + context;
			}
			if (shell != null) shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			try {
				ns.authenticate(user, dlg.treeField.getText().trim(), new String(dlg.passwordField.getPassword()));
				return;
			} catch (SPIException e) {
				new NSPIExceptionMsgBox(shell, e).setVisible(true);
				// Only the password is cleared before the next round.
				dlg.passwordField.setText("");
			} finally {
				if (shell != null) shell.setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	private static class LoginDlg extends NDialog {
		private static final ResourceBundle res =
			ResourceBundle.getBundle("com.novell.admin.common.security.SecurityResourceBundle");

		/**
		 * Package-visible so the outer constructor can read the entries directly.
		 */
		JTextField userField = new JTextField(20);
		JPasswordField passwordField = new JPasswordField(20);
		JTextField treeField = new JTextField(20);
		JTextField contextField = new JTextField(20);
		private JButton okButton = new JButton(res.getString("okKey"));
		private JButton cancelButton = new JButton(res.getString("cancelKey"));

		LoginDlg(Shell shell, String treeLabel, String treeName) {
			super(shell == null ? null : shell.getShellFrame(), res.getString("loginTitleKey"), true);
			setLayout(new BorderLayout(0, 10));
			// Four rows of two columns, label left and field right; the tree row's label text
			// comes from the caller.
			JPanel fields = new JPanel(new GridLayout(4, 2, 5, 2));
			fields.add(new JLabel(res.getString("userNameKey")));
			fields.add(userField);
			fields.add(new JLabel(res.getString("passwordKey")));
			fields.add(passwordField);
			fields.add(new JLabel(treeLabel));
			fields.add(treeField);
			fields.add(new JLabel(res.getString("contextKey")));
			fields.add(contextField);
			// A null tree name is shown as an empty field.
			treeField.setText(treeName == null ? "" : treeName);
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
				// No check here: empty fields go straight to authenticate.
				setPressedButton(OK_BUTTON);
				// Hidden, not disposed, so the fields can still be read and the dialog relaunched.
				setVisible(false);
			} else if (e.getSource() == cancelButton) {
				setPressedButton(CANCEL_BUTTON);
				setVisible(false);
			} else {
				super.actionPerformed(e);
			}
		}
	}
}
