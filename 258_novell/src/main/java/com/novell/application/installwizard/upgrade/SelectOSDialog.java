/*
 * Modal dialog that asks the user to choose the operating system for one named object when the
 * upgrade could not determine it. launch builds the controls, shows the dialog through
 * NDialog.launch and returns the button that actionPerformed recorded. getOS then reads the chosen
 * combo entry. Both controls and the combo box exist only after launch has run.
 */
package com.novell.application.installwizard.upgrade;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.installwizard.Res;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class SelectOSDialog extends NDialog
{
	public static final int OK = 1;
	public static final int CANCEL = 2;
	
	private JButton okButton;
	private JButton cancelButton;
	private JComboBox combo;
	
	private String objectName;
	
	/**
	 * Starts as CANCEL, so launch reports CANCEL unless the OK button's action ran.
	 */
	private int button = CANCEL;
	
	public SelectOSDialog(Component parent, String objectName)
	{
		super(parent, "Missing Operating System", true);
		this.objectName = objectName;
	}
	
	public int getButton()
	{
		return button;
	}
	
	/**
	 * Valid only after launch, because combo is created in layoutControls and is null before that;
	 * returns one of the four combo strings.
	 */
	public String getOS()
	{
		return (String)combo.getSelectedItem();
	}
	
	/**
	 * Controls are built here, not in the constructor, and the result is whatever actionPerformed
	 * stored while the dialog was shown.
	 */
	public int launch()
	{
		layoutControls();
		super.launch();
		return button;
	}
	
	/**
	 * OK and Cancel record the choice and dispose the dialog; any other event goes to NDialog's
	 * own handling.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if ( source == okButton )
		{
			button = OK;
			dispose();
		}
		else if ( source == cancelButton )
		{
			button = CANCEL;
			dispose();
		}
		else
		{
			super.actionPerformed(evt);
		}
	}
	
	private void layoutControls()
	{
		JTextArea textArea = new JTextArea("The upgrade could not determine the operating system\n"
			+"for the object \"" + objectName + "\".\n"
			+"You must select the operating system to continue.");
		textArea.setBackground(getBackground());
		textArea.setFont(getFont());
		textArea.setEditable(false);
		textArea.setSelectionColor(getBackground());
		textArea.setSelectedTextColor(getForeground());

		okButton = new JButton();
		Loc.setText(okButton, Res.getString("OK"));
		okButton.addActionListener(this);
		cancelButton = new JButton();
		Loc.setText(cancelButton, Res.getString("CANCEL"));
		cancelButton.addActionListener(this);

		combo = new JComboBox(
			new String[] { "NetWare", "Windows", "Linux", "Solaris" } );
		JLabel lbl = new JLabel();
		// The label is tied to the combo box, so the label's mnemonic, if any, moves focus to it.
		Loc.setText(lbl, combo, "Operating System");
		
		combo.setPreferredSize(new Dimension(50, 25));
		// Index 2 preselects "Linux", the third of the four entries.
		combo.setSelectedIndex(2);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		JPanel mainPanel = new JPanel(new BorderLayout(5, 5));
		mainPanel.add(lbl, BorderLayout.WEST);
		mainPanel.add(combo, BorderLayout.CENTER);
		
		// Message on top, label and combo in the middle, buttons at the bottom, with 10 pixels
		// between rows.
		setLayout(new BorderLayout(0, 10));
		add(textArea, BorderLayout.NORTH);
		add(mainPanel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}
}
