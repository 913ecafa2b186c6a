package com.novell.application.zenworks.nal.common.ui;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for editing a binary registry value: its name and its bytes, typed as hex
 * pairs separated by spaces.
 */
public class EditBinaryDlg extends OkCancelDlg
{
	private final JTextField nameTF = new JTextField(30);
	private final JTextField dataTF = new JTextField(30);

	public EditBinaryDlg(Component parent, String valueName, byte[] valueData)
	{
		super(parent, NALCommonUI.getString("editBinaryCaptionKey"));
		if (valueName != null)
		{
			nameTF.setText(valueName);
			nameTF.setEditable(false);
		}
		StringBuffer hex = new StringBuffer();
		for (int i = 0; valueData != null && i < valueData.length; i++)
		{
			hex.append(i == 0 ? "" : " ").append(Integer.toHexString((valueData[i] & 0xFF) | 0x100).substring(1));
		}
		dataTF.setText(hex.toString());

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
		pack();
	}

	/** OK closes the dialog only when the data is hex pairs. */
	protected boolean canClose()
	{
		return getValueData() != null;
	}

	public String getValueName()
	{
		return nameTF.getText();
	}

	/** @return the typed bytes, or null when the text is not hex pairs */
	public byte[] getValueData()
	{
		StringTokenizer st = new StringTokenizer(dataTF.getText());
		byte[] data = new byte[st.countTokens()];
		try
		{
			for (int i = 0; i < data.length; i++)
			{
				String token = st.nextToken();
				int value = Integer.parseInt(token, 16);
				if (token.length() > 2 || value < 0 || value > 0xFF)
				{
					return null;
				}
				data[i] = (byte) value;
			}
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		return data;
	}
}
