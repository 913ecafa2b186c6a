package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.zenworks.nal.common.lib.zSnapLib;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The modal dialog that picks a value of a registry key of this machine; OK needs a selection.
 */
class SystemReqRegValDlg extends NDialog
{
	public static int ID_OK = 1;
	public static int ID_CANCEL = 0;

	private int rval = ID_CANCEL;
	private final JList list;
	private final JButton okButton = new JButton();
	private final JButton cancelButton = new JButton();

	public SystemReqRegValDlg(Shell shell, Component parent, String key)
	{
		super(parent, application.getString("ID_RegistryValues"), true);
		setLayout(new BorderLayout(0, 5));
		list = new JList(zSnapLib.nwappRegEnumKeyValues(key));
		add(new JLabel(application.getString("ID_SelectRegValues")), BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		Loc.setText(okButton, application.getString("OK"));
		okButton.addActionListener(this);
		Loc.setText(cancelButton, application.getString("CANCEL"));
		cancelButton.addActionListener(this);
		buttons.add(okButton);
		buttons.add(cancelButton);
		add(buttons, BorderLayout.SOUTH);
		pack();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton && list.getSelectedValue() != null || e.getSource() == cancelButton)
		{
			rval = e.getSource() == okButton ? ID_OK : ID_CANCEL;
			dispose();
		}
		else
			super.actionPerformed(e);
	}

	/** Shows the modal dialog; ID_OK or ID_CANCEL. */
	public int launch()
	{
		setVisible(true);
		return rval;
	}

	public String getValue()
	{
		return String.valueOf(list.getSelectedValue());
	}
}
