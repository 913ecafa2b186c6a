package com.novell.application.zenworks.nal.common.ui;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog asking what to search for in a page's list or tree, and whether case must
 * match.
 */
public class SearchDlg extends OkCancelDlg
{
	private final JTextField searchTF = new JTextField(30);
	private final JCheckBox matchCaseCB = new JCheckBox();

	/**
	 * @param parent the page the dialog belongs to
	 * @param searchString the text searched for last (may be null)
	 */
	public SearchDlg(Component parent, String searchString)
	{
		super(parent, NALCommonUI.getString("searchKey"));
		if (searchString != null)
			searchTF.setText(searchString);
		layoutControls();
		pack();
	}

	private void layoutControls()
	{
		getContentPane().setLayout(new BorderLayout(0, 10));
		JPanel fields = new JPanel(new BorderLayout(0, 5));
		JLabel label = new JLabel();
		Loc.setText(label, searchTF, NALCommonUI.getString("dlgSearchForKey"));
		fields.add(label, BorderLayout.NORTH);
		fields.add(searchTF, BorderLayout.CENTER);
		Loc.setText(matchCaseCB, NALCommonUI.getString("matchCaseKey"));
		fields.add(matchCaseCB, BorderLayout.SOUTH);
		getContentPane().add(fields, BorderLayout.CENTER);

		addButtons(NALCommonUI.getString("okKey"), NALCommonUI.getString("cancelKey"));
		getRootPane().setDefaultButton(okButton);
	}

	/** The text to search for. */
	public String getName()
	{
		return searchTF.getText();
	}

	public boolean matchCase()
	{
		return matchCaseCB.isSelected();
	}
}
