package com.novell.application.zenworks.nal.common.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The modal dialog asking what to search for in a page's list or tree, and whether case must
 * match.
 */
public class SearchDlg extends NDialog
{
	public static int ID_CANCEL = 0;
	public static int ID_OK = 1;

	private int rval = ID_CANCEL;

	private final JTextField searchTF = new JTextField(30);
	private final JCheckBox matchCaseCB = new JCheckBox();
	private JButton okButton;
	private JButton cancelButton;

	/**
	 * @param parent the page the dialog belongs to
	 * @param searchString the text searched for last (may be null)
	 */
	public SearchDlg(Component parent, String searchString)
	{
		super(parent, NALCommonUI.getString("searchKey"), true);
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
