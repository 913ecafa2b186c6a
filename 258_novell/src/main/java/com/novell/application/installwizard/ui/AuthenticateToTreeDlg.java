/*
 * A modal login dialog that collects a tree, a user name and a password and authenticates to the
 * tree through the given AuthenticationNamespace. Pressing OK, or Enter in any of the three
 * fields, tries a login only when both tree and user name are non-blank. On success the OK button
 * is recorded and the dialog closes; on failure the error is shown and the dialog stays open.
 * After the dialog closes, the caller reads isOKPressed, getTreeName and getUserName.
 */
package com.novell.application.installwizard.ui;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/*
 * Asks for a tree, a user and a password and authenticates to that tree through the namespace.
 */
public final class AuthenticateToTreeDlg extends NDialog implements ActionListener
{
	public AuthenticateToTreeDlg(Component parent, AuthenticationNamespace namespace)
	{
		// getFrame must be static because it runs inside the super call, before the object exists;
		// the final true makes the dialog modal.
		super(getFrame(parent), Res.getString("NOVELL_LOGIN"), true);
		m_namespace = namespace;
		// The fields and buttons are created here, so this call has to come before the listeners
		// are added below, or those calls would hit null fields.
		layoutControls();
		m_okBtn.addActionListener(this);
		m_cancelBtn.addActionListener(this);
		// Enter in a text field fires an action event, which actionPerformed treats like the OK
		// button.
		treeTF.addActionListener(this);
		nameTF.addActionListener(this);
		passwordTF.addActionListener(this);
	}

	/** True when the dialog closed after a successful login. */
	public boolean isOKPressed()
	{
		return getPressedButton() == OK_BUTTON;
	}

	public String getTreeName()
	{
		return treeTF.getText().trim();
	}

	public String getUserName()
	{
		return nameTF.getText().trim();
	}

	/**
	 * Authenticates with the typed values; true on success. A failure is shown and leaves the
	 * dialog open.
	 */
	boolean login()
	{
		try {
			// Tree and user name are trimmed by their getters; the password goes through as typed.
			m_namespace.authenticate(getUserName(), getTreeName(), new String(passwordTF.getPassword()));
			return true;
		} catch (Exception e) {
			// An exception with a null message is shown by its toString so the box is never empty.
			JOptionPane.showMessageDialog(this, e.getMessage() != null ? e.getMessage() : e.toString(),
				Res.getString("LOGIN_ERROR"), JOptionPane.ERROR_MESSAGE);
			// The password is selected so the user can type over it at once.
			passwordTF.grabFocus();
			passwordTF.selectAll();
			return false;
		}
	}

	public void actionPerformed(ActionEvent ev)
	{
		Object obj = ev.getSource();
		if (obj == m_cancelBtn) {
			setPressedButton(CANCEL_BUTTON);
			dispose();
		} else if (obj == m_okBtn || obj == treeTF || obj == nameTF || obj == passwordTF) {
			// Because of short-circuiting, login is not tried while the tree or user name is
			// blank, and the dialog stays open without a message.
			if (getTreeName().length() != 0 && getUserName().length() != 0 && login()) {
				setPressedButton(OK_BUTTON);
				dispose();
			}
		} else {
			super.actionPerformed(ev);
		}
	}

	private void layoutControls()
	{
		getContentPane().setLayout(new BorderLayout(0, 10));
		JPanel top = new JPanel(new BorderLayout(30, 0));
		top.setBorder(new EmptyBorder(10, 10, 10, 10));

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(2, 2, 2, 2);
		gc.anchor = GridBagConstraints.WEST;
		treeTF = new JTextField(15);
		nameTF = new JTextField(15);
		passwordTF = new JPasswordField(15);
		String[] labels = {"TREE", "USERNAME", "PASSWORD"};
		JTextField[] fields = {treeTF, nameTF, passwordTF};
		for (int i = 0; i < labels.length; i++) {
			JLabel label = new JLabel();
			Loc.setText(label, fields[i], Res.getString(labels[i]));
			gc.gridx = 0;
			gc.gridy = i;
			gc.weightx = 0.0;
			gc.fill = GridBagConstraints.NONE;
			panel.add(label, gc);
			gc.gridx = 1;
			gc.weightx = 1.0;
			gc.fill = GridBagConstraints.HORIZONTAL;
			panel.add(fields[i], gc);
		}

		JPanel buttons = new JPanel(new GridBagLayout());
		gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = new Insets(2, 2, 2, 2);
		m_okBtn = new JButton(Res.getString("OK"));
		buttons.add(m_okBtn, gc);
		gc.gridy = 1;
		m_cancelBtn = new JButton(Res.getString("CANCEL"));
		buttons.add(m_cancelBtn, gc);

		top.add(panel, BorderLayout.CENTER);
		top.add(buttons, BorderLayout.EAST);
		getContentPane().add(top);
		pack();
	}

	/**
	 * Returns the parent itself when it is a Frame, otherwise its nearest Frame ancestor; null
	 * when parent is null or no Frame encloses it.
	 */
	private static Frame getFrame(Component parent)
	{
		if (parent instanceof Frame)
			return (Frame)parent;
		return parent == null ? null : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parent);
	}

	private AuthenticationNamespace m_namespace;
	private JTextField treeTF;
	private JTextField nameTF;
	private JPasswordField passwordTF;
	private JButton m_okBtn;
	private JButton m_cancelBtn;
}
