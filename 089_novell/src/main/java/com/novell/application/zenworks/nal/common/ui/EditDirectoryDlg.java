package com.novell.application.zenworks.nal.common.ui;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for a directory of an application: its name. A new directory can be marked
 * as a directory to delete.
 */
public class EditDirectoryDlg extends OkCancelDlg
{
	private final JTextField nameTF = new JTextField(30);
	private final JCheckBox deleteCB = new JCheckBox();

	/**
	 * @param isNew whether the directory is added (only then can it be marked for deletion)
	 */
	public EditDirectoryDlg(Component parent, String name, boolean isNew)
	{
		super(parent, NALCommonUI.getString("editDirectoryKey"));
		nameTF.setText(name);
		getContentPane().setLayout(new BorderLayout(0, 10));
		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 2));
		JLabel nameLabel = new JLabel();
		Loc.setText(nameLabel, nameTF, NALCommonUI.getString("nameKey"));
		Loc.setText(deleteCB, NALCommonUI.getString("directoryToDeleteKey"));
		fields.add(nameLabel);
		fields.add(nameTF);
		if (isNew)
			fields.add(deleteCB);
		getContentPane().add(fields, BorderLayout.CENTER);

		addButtons(NALCommonUI.getString("okKey"), NALCommonUI.getString("cancelKey"));
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	public String getName()
	{
		return nameTF.getText();
	}

	public boolean isDelete()
	{
		return deleteCB.isSelected();
	}
}
