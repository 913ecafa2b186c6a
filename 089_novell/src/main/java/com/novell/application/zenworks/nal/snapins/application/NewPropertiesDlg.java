package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.lib.zenapppackage.ZenAppPackage;
import com.novell.application.zenworks.nal.common.ui.OkCancelDlg;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for a property to add to an MSI application object's package: its name and
 * its value.
 */
class NewPropertiesDlg extends OkCancelDlg
{
	private final JTextField nameTF = new JTextField(30);
	private final JTextField dataTF = new JTextField(30);

	/**
	 * @param parent the page the dialog belongs to
	 * @param zenAppPackage the package the property is added to (null when none was read)
	 */
	public NewPropertiesDlg(Component parent, ZenAppPackage zenAppPackage)
	{
		super(parent, application.getString("ID_selectPropertyCaptionKey"));
		getContentPane().setLayout(new BorderLayout(0, 10));
		JPanel fields = new JPanel(new GridLayout(4, 1, 0, 2));
		JLabel nameLabel = new JLabel();
		Loc.setText(nameLabel, nameTF, application.getString("ID_valueNameKey"));
		fields.add(nameLabel);
		fields.add(nameTF);
		JLabel dataLabel = new JLabel();
		Loc.setText(dataLabel, dataTF, application.getString("ID_valueDataKey"));
		fields.add(dataLabel);
		fields.add(dataTF);
		getContentPane().add(fields, BorderLayout.CENTER);

		addButtons(application.getString("ID_OK"), application.getString("ID_CANCEL"));
		getRootPane().setDefaultButton(okButton);
		pack();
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
