package com.novell.application.zenworks.nal.common.ui;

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
 * The modal dialog for a directory of an application: its name. A new directory can be marked
 * as a directory to delete.
 */
public class EditDirectoryDlg extends NDialog
{
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;

	private int rval = ID_CANCEL;
	private final JTextField nameTF = new JTextField(30);
	private final JCheckBox deleteCB = new JCheckBox();
	private JButton okButton;
	private JButton cancelButton;

	/**
	 * @param isNew whether the directory is added (only then can it be marked for deletion)
	 */
	public EditDirectoryDlg(Component parent, String name, boolean isNew)
	{
		super(parent, NALCommonUI.getString("editDirectoryKey"), true);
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

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okButton = new JButton(NALCommonUI.getString("okKey"));
		okButton.addActionListener(this);
		cancelButton = new JButton(NALCommonUI.getString("cancelKey"));
		cancelButton.addActionListener(this);
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton || e.getSource() == cancelButton)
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

	public boolean isDelete()
	{
		return deleteCB.isSelected();
	}
}
