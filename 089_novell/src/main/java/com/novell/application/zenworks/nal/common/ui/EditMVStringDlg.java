/*
 * Lets the user view and change a multi-string value through a name field and a scrolling text
 * area holding one string per line. The constructor joins the given strings with line breaks.
 * After the dialog closes, getValueData splits the text back on line breaks. launch, inherited
 * from OkCancelDlg, shows the dialog and reports OK or Cancel.
 */
package com.novell.application.zenworks.nal.common.ui;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The modal dialog for editing a multi-string registry value: its name and its strings, one a
 * line.
 */
public class EditMVStringDlg extends OkCancelDlg
{
	private final JTextField nameTF = new JTextField(30);
	private final JTextArea dataTA = new JTextArea(8, 30);

	public EditMVStringDlg(Component parent, String valueName, String[] valueData)
	{
		super(parent, NALCommonUI.getString("editMVStringCaptionKey"));
		// A given name is fixed and shows read-only, so only a null name, as for a new value, can
		// be typed.
		if (valueName != null)
		{
			nameTF.setText(valueName);
			nameTF.setEditable(false);
		}
		for (int i = 0; valueData != null && i < valueData.length; i++)
		{
			dataTA.append((i == 0 ? "" : "\n") + valueData[i]);
		}

		getContentPane().setLayout(new BorderLayout(0, 10));
		JPanel fields = new JPanel(new BorderLayout(0, 2));
		JPanel name = new JPanel(new BorderLayout(0, 2));
		JLabel nameLabel = new JLabel();
		Loc.setText(nameLabel, nameTF, NALCommonUI.getString("valueNameKey"));
		name.add(nameLabel, BorderLayout.NORTH);
		name.add(nameTF, BorderLayout.CENTER);
		JLabel dataLabel = new JLabel();
		Loc.setText(dataLabel, dataTA, NALCommonUI.getString("valueDataKey"));
		name.add(dataLabel, BorderLayout.SOUTH);
		fields.add(name, BorderLayout.NORTH);
		fields.add(new JScrollPane(dataTA), BorderLayout.CENTER);
		getContentPane().add(fields, BorderLayout.CENTER);
		addButtons(NALCommonUI.getString("okKey"), NALCommonUI.getString("cancelKey"));
		pack();
	}

	public String getValueName()
	{
		return nameTF.getText();
	}

	/** @return the non-empty lines */
	public String[] getValueData()
	{
		// StringTokenizer skips empty tokens, so blank lines vanish: the text "a\n\nb" gives {"a",
		// "b"}, and an empty area gives an empty array, never null.
		StringTokenizer st = new StringTokenizer(dataTA.getText(), "\n");
		String[] data = new String[st.countTokens()];
		for (int i = 0; i < data.length; i++)
		{
			data[i] = st.nextToken();
		}
		return data;
	}
}
