/*
 * Edits one change to a text file, coded as subtype 1 to 4. The constructor maps the subtype onto
 * two combo boxes: the kind of change and, for added text, where it goes. getSubType maps them
 * back. enableControls runs at construction and on each change of kind, relabels the text field
 * and enables only the fields that kind uses.
 */
package com.novell.application.zenworks.nal.common.ui;

import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog for one change to a text file: add text at the beginning (subtype 1) or the
 * end (subtype 2) of the file, delete text (subtype 3), or find text and replace it (subtype 4).
 * The flags are kept as given.
 */
public class EditTextFileDlg extends OkCancelDlg
{
	private int flags;
	private final String fileName;
	private final JComboBox modificationCB = new JComboBox(new String[] {
		NALCommonUI.getString("ADD_TEXT"), NALCommonUI.getString("DELETE_TEXT"), NALCommonUI.getString("FIND_AND_REPLACE") });
	private final JComboBox addToCB = new JComboBox(new String[] {
		NALCommonUI.getString("BEGINNING_FILE"), NALCommonUI.getString("END_FILE") });
	private final JTextField stringTF = new JTextField(30);
	private final JTextField newStringTF = new JTextField(30);
	private final JLabel stringLabel = new JLabel();

	public EditTextFileDlg(Component parent, Shell shell, String fileName, int subType, int flags,
		String string, String newString)
	{
		super(parent, NALCommonUI.getString("editTextFilesCaption"));
		this.fileName = fileName;
		this.flags = flags;
		// Subtypes 1 and 2 both select Add (index 0), while 3 and 4 select indexes 1 and 2, so
		// subtype 4 opens on Find and Replace.
		modificationCB.setSelectedIndex(subType <= 2 ? 0 : subType - 2);
		// Only subtype 2 selects End of file. Any other subtype leaves Beginning selected, which
		// counts only if the user switches the kind to Add.
		addToCB.setSelectedIndex(subType == 2 ? 1 : 0);
		stringTF.setText(string);
		newStringTF.setText(newString == null ? "" : newString);

		getContentPane().setLayout(new BorderLayout(0, 10));
		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 2));
		fields.add(new JLabel(NALCommonUI.getString("file:Key") + " " + fileName));
		addField(fields, modificationCB, "modificationKey");
		addField(fields, addToCB, "addTextToKey");
		fields.add(stringLabel);
		fields.add(stringTF);
		addField(fields, newStringTF, "replaceWithKey");
		getContentPane().add(fields, BorderLayout.CENTER);
		// The listener is added after the initial selections, so those selections reach no handler
		// here; enableControls is called directly further down instead.
		modificationCB.addActionListener(this);

		addButtons(NALCommonUI.getString("okKey"), NALCommonUI.getString("cancelKey"));
		getRootPane().setDefaultButton(okButton);
		enableControls();
		pack();
	}

	private void addField(JPanel fields, Component field, String labelKey)
	{
		JLabel label = new JLabel();
		Loc.setText(label, field, NALCommonUI.getString(labelKey));
		fields.add(label);
		fields.add(field);
	}

	/** The text field's label and which fields are open follow the kind of change. */
	private void enableControls()
	{
		int kind = modificationCB.getSelectedIndex();
		Loc.setText(stringLabel, stringTF, NALCommonUI.getString(kind == 0 ? "addWhatKey" : kind == 1 ? "deleteWhatKey" : "findWhatKey"));
		addToCB.setEnabled(kind == 0);
		newStringTF.setEnabled(kind == 2);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == modificationCB)
			enableControls();
		else
			super.actionPerformed(e);
	}

	public int getSubType()
	{
		int kind = modificationCB.getSelectedIndex();
		// This reverses the constructor's mapping: Add gives 1 or 2 from the position box, Delete
		// gives 3, and Find and Replace gives 4.
		return kind == 0 ? addToCB.getSelectedIndex() + 1 : kind + 2;
	}

	public int getFlags()
	{
		return flags;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getString()
	{
		return stringTF.getText();
	}

	public String getNewString()
	{
		// The replacement is returned only for Find and Replace. Other kinds give null even when
		// the disabled field still holds text.
		return getSubType() == 4 ? newStringTF.getText() : null;
	}
}
