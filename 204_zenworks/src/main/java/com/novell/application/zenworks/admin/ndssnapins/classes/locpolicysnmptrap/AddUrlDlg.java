/*
 * Shows a small dialog with one text field and OK and Cancel buttons. The caller chooses whether
 * it is modal, then reads the result afterwards. Every action closes and disposes the dialog; only
 * a non-Cancel action with non-blank text leaves an address behind.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.locpolicysnmptrap;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the network address of a new SNMP trap target.
 */
class AddUrlDlg extends NDialog implements ActionListener
{
	private final JTextField address = new JTextField(30);
	private final JButton ok = new JButton(SnmpTrapPolicy.getString("OK"));
	private final JButton cancel = new JButton(SnmpTrapPolicy.getString("CANCEL"));
	private String networkAddress = null;

	AddUrlDlg(Component parent, String title, boolean modal)
	{
		super(parent, title, modal);
		JLabel label = new JLabel();
		Loc.setText(label, address, SnmpTrapPolicy.getString("NEW_TARGET_LABEL"));
		JPanel fields = new JPanel(new BorderLayout(5, 0));
		fields.add(label, BorderLayout.WEST);
		fields.add(address, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		ok.addActionListener(this);
		cancel.addActionListener(this);
		// Pressing Enter in the field arrives here as an action whose source is not Cancel, so it
		// is treated like OK.
		address.addActionListener(this);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(parent);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() != cancel && address.getText().trim().length() > 0)
			networkAddress = address.getText().trim();
		setVisible(false);
		// Disposing frees the window, but the stored address stays readable through the getter.
		dispose();
	}

	/** the address entered, or null when the dialog was cancelled or left empty */
	String getNetworkAddress()
	{
		return networkAddress;
	}
}
