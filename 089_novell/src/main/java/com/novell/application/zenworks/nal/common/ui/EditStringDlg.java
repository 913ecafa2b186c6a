package com.novell.application.zenworks.nal.common.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for editing a string value: its name and its data. The name can be typed
 * only for a new value.
 */
public class EditStringDlg extends NDialog
{
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;

	private int rval = ID_CANCEL;

	private final JTextField nameTF = new JTextField(30);
	private final JTextField dataTF = new JTextField(30);
	private JButton okButton;
	private JButton cancelButton;

	/**
	 * @param parent the page the dialog belongs to
	 * @param valueName the value's name (null for none yet)
	 * @param valueData the value's data (null for none yet)
	 * @param nameEditable whether the name can be changed
	 */
	public EditStringDlg(Component parent, String valueName, String valueData, boolean nameEditable)
	{
		super(parent, NALCommonUI.getString("editStringCaptionKey"), true);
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

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okButton = new JButton(NALCommonUI.getString("okKey"));
		okButton.addActionListener(this);
		cancelButton = new JButton(NALCommonUI.getString("cancelKey"));
		cancelButton.addActionListener(this);
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
		{
			rval = ID_OK;
			dispose();
		}
		else if (e.getSource() == cancelButton)
		{
			rval = ID_CANCEL;
			dispose();
		}
	}

	/** Shows the modal dialog; ID_OK or ID_CANCEL. */
	public int launch()
	{
		setVisible(true);
		return rval;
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
