package com.novell.application.zenworks.nal.common.ui;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for editing a string value: its name and its data. The name can be typed
 * only for a new value.
 */
public class EditStringDlg extends OkCancelDlg
{
	private final JTextField nameTF = new JTextField(30);
	private final JTextField dataTF = new JTextField(30);

	/**
	 * @param parent the page the dialog belongs to
	 * @param valueName the value's name (null for none yet)
	 * @param valueData the value's data (null for none yet)
	 * @param nameEditable whether the name can be changed
	 */
	public EditStringDlg(Component parent, String valueName, String valueData, boolean nameEditable)
	{
		super(parent, NALCommonUI.getString("editStringCaptionKey"));
		if (valueName != null) nameTF.setText(valueName);
		if (valueData != null) dataTF.setText(valueData);
		nameTF.setEditable(nameEditable);
		layoutControls();
		pack();
	}

	private void layoutControls()
	{
		getContentPane().setLayout(new BorderLayout(0, 10));
		JPanel fields = new JPanel(new GridLayout(4, 1, 0, 2));
		JLabel nameLabel = new JLabel();
		Loc.setText(nameLabel, nameTF, NALCommonUI.getString("valueNameKey"));
		JLabel dataLabel = new JLabel();
		Loc.setText(dataLabel, dataTF, NALCommonUI.getString("valueDataKey"));
		fields.add(nameLabel);
		fields.add(nameTF);
		fields.add(dataLabel);
		fields.add(dataTF);
		getContentPane().add(fields, BorderLayout.CENTER);

		addButtons(NALCommonUI.getString("okKey"), NALCommonUI.getString("cancelKey"));
		getRootPane().setDefaultButton(okButton);
	}

	public void setNameEditable(boolean state)
	{
		nameTF.setEditable(state);
	}

	public String getValueName()
	{
		return nameTF.getText();
	}

	public String getValueData()
	{
		return dataTF.getText();
	}
}
