/*
 * A modal dialog that collects one new password, refusing OK with an error box until the entry and
 * its retype are equal. The caller checks launch and then reads getNewPassword; the dialog is
 * disposed on OK and on Cancel, and its fields keep their text for that read.
 */
package com.novell.admin.common.security;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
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
 * Asks for a new password twice. launch() gives 1 when the two entries match and OK was
 * pressed, 0 when the dialog was cancelled.
 */
class NSetPasswordDlg extends NDialog
{
	private static final ResourceBundle res =
		ResourceBundle.getBundle("com.novell.admin.common.security.SecurityResourceBundle");

	private JPasswordField newPasswordField = new JPasswordField(20);
	private JPasswordField retypeField = new JPasswordField(20);
	private JButton okButton = new JButton(res.getString("okKey"));
	private JButton cancelButton = new JButton(res.getString("cancelKey"));

	NSetPasswordDlg(Shell shell)
	{
		super(shell == null ? null : shell.getShellFrame(), res.getString("setPasswordTitleKey"), true);
		setLayout(new BorderLayout(0, 10));
		// Four rows of one column, each label above its field.
		JPanel fields = new JPanel(new GridLayout(4, 1, 0, 2));
		fields.add(new JLabel(res.getString("newPasswordKey")));
		fields.add(newPasswordField);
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

	public int launch()
	{
		// Every pressed button other than OK_BUTTON becomes 0.
		return super.launch() == OK_BUTTON ? 1 : 0;
	}

	/**
	 * Report the password that was typed (the same in both fields).
	 */
	String getNewPassword()
	{
		// Copies the field's char array into a String; the field text itself is left in place.
		return new String(newPasswordField.getPassword());
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton) {
			// both entries must be the same before the password is taken
			if (!Arrays.equals(newPasswordField.getPassword(), retypeField.getPassword())) {
				new NMsgBox(this, res.getString("setPasswordTitleKey"), res.getString("passwordMismatchKey"),
					NMsgBox.ERROR).launch();
				// Only the retype is cleared, and the dialog stays open for another try.
				retypeField.setText("");
				retypeField.requestFocus();
				return;
			}
			setPressedButton(OK_BUTTON);
			// Disposed rather than hidden; launch then returns with the button set just above.
			dispose();
		} else if (e.getSource() == cancelButton) {
			setPressedButton(CANCEL_BUTTON);
			dispose();
		} else {
			super.actionPerformed(e);
		}
	}
}
