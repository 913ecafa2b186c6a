package com.novell.application.zenworks.nal.common.ui;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for a file of an application: its source and its target. A new file can be
 * marked as a target file to delete, which needs no source.
 */
public class EditFileDlg extends OkCancelDlg
{
	private final JTextField sourceTF = new JTextField(30);
	private final JTextField targetTF = new JTextField(30);
	private final JCheckBox deleteCB = new JCheckBox();

	/**
	 * @param isNew whether the file is added (only then can it be marked for deletion)
	 */
	public EditFileDlg(Component parent, String source, String target, boolean isNew)
	{
		super(parent, NALCommonUI.getString("editFilesCaptionKey"));
		sourceTF.setText(source);
		targetTF.setText(target);
		getContentPane().setLayout(new BorderLayout(0, 10));
		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 2));
		JLabel sourceLabel = new JLabel();
		Loc.setText(sourceLabel, sourceTF, NALCommonUI.getString("sourceFileKey"));
		JLabel targetLabel = new JLabel();
		Loc.setText(targetLabel, targetTF, NALCommonUI.getString("targetFileKey"));
		Loc.setText(deleteCB, NALCommonUI.getString("fileToDeleteKey"));
		fields.add(sourceLabel);
		fields.add(sourceTF);
		fields.add(targetLabel);
		fields.add(targetTF);
		if (isNew)
			fields.add(deleteCB);
		getContentPane().add(fields, BorderLayout.CENTER);
		deleteCB.addActionListener(this);

		addButtons(NALCommonUI.getString("okKey"), NALCommonUI.getString("cancelKey"));
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	/** The source can't be typed, as for a file to delete. */
	public void disableSource()
	{
		sourceTF.setEnabled(false);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == deleteCB)
			sourceTF.setEnabled(!deleteCB.isSelected());
		else
			super.actionPerformed(e);
	}

	public String getSource()
	{
		return sourceTF.isEnabled() ? sourceTF.getText() : "";
	}

	public String getTarget()
	{
		return targetTF.getText();
	}

	public boolean isDelete()
	{
		return deleteCB.isSelected();
	}
}
