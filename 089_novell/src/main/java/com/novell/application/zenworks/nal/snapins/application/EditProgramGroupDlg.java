package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for a program group: its name, and whether the application creates it (or
 * adds to a group that exists). OK needs a name.
 */
class EditProgramGroupDlg extends NDialog
{
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;

	private int rval = ID_CANCEL;
	private final JTextField nameTF = new JTextField(30);
	private final JCheckBox createCB = new JCheckBox();
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();

	public EditProgramGroupDlg(Component parent, String name, boolean create)
	{
		super(parent, Loc.removeHotChar(application.getString("ID__PROGRAM_GROUP")).replace("...", ""), true);
		setLayout(new BorderLayout(0, 10));
		nameTF.setText(name);
		createCB.setSelected(create);
		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 2));
		JLabel nameLabel = new JLabel();
		Loc.setText(nameLabel, nameTF, application.getString("ID_programGroupKey"));
		Loc.setText(createCB, application.getString("ID_CREATE"));
		fields.add(nameLabel);
		fields.add(nameTF);
		fields.add(createCB);
		add(fields, BorderLayout.CENTER);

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
		if (e.getSource() == okButton && nameTF.getText().length() > 0 || e.getSource() == cancelButton)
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

	public String getName()
	{
		return nameTF.getText();
	}

	public boolean isCreate()
	{
		return createCB.isSelected();
	}
}
