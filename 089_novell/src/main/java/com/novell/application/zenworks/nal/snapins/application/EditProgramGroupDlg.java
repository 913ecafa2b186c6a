/*
 * Collects a program group name and a create flag. The constructor fills the text field and check
 * box from its arguments, and the caller reads getName and isCreate afterwards; canClose returns
 * false while the name is empty.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.OkCancelDlg;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for a program group: its name, and whether the application creates it (or
 * adds to a group that exists). OK needs a name.
 */
class EditProgramGroupDlg extends OkCancelDlg
{
	private final JTextField nameTF = new JTextField(30);
	private final JCheckBox createCB = new JCheckBox();

	public EditProgramGroupDlg(Component parent, String name, boolean create)
	{
		// The title is the menu text with its hot-key marker removed and any "..." dropped.
		super(parent, Loc.removeHotChar(application.getString("ID__PROGRAM_GROUP")).replace("...", ""));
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

		addButtons(application.getString("OK"), application.getString("CANCEL"));
		pack();
	}

	protected boolean canClose()
	{
		// Only an empty field fails; a name of spaces, such as "  " (length 2), passes.
		return nameTF.getText().length() > 0;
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
