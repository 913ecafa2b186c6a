package com.novell.application.zenworks.ted.agents.file;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog that shows the directory synchronization warning and asks
 * the user to confirm with yes or no.
 * 
 */
public class TEDFileAgentSynchWarningDlg extends NDialog 
	implements ActionListener {

	private JButton yesButton;
	private JButton noButton;

	public static final int ID_YES = 0;
	public static final int ID_NO = 1;

	/**
	 * Stays ID_NO unless Yes is pressed, so closing the window any other way reports No.
	 */
	private int rval = ID_NO;

	/**
	 * Constructor.
	 * @param component the component the dialog belongs to
	 */
	public TEDFileAgentSynchWarningDlg(JComponent component) {
		// The true flag makes the dialog modal, so launch() blocks until it is disposed.
		super(component, TEDFileAgentRes.getString("fileAgentNameKey"), true);
		layoutControls();

		this.pack();
	}

	/**
	 * Responsible for laying out all the controls.
	 */
	private void layoutControls() {
		// Set the layout for the dialog.
		this.setLayout(new BorderLayout(0, 5));
		
		// *************************************************************
		// Add the warning message labels to the north panel
		// *************************************************************
		JPanel alertPanel = new JPanel(new NVerticalFlowLayout(true, 5));
		JLabel line1 = new JLabel(TEDFileAgentRes.getString("warningAboutDirSynch1"));
		alertPanel.add(line1);
		JLabel line2 = new JLabel(TEDFileAgentRes.getString("warningAboutDirSynch2"));
		alertPanel.add(line2);
		JLabel line3 = new JLabel(TEDFileAgentRes.getString("warningAboutDirSynch3"));
		alertPanel.add(line3);
		this.add(alertPanel, BorderLayout.NORTH);

		// *************************************************************
		// Add the two buttons to the center of the dialog
		// *************************************************************
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
		noButton = new JButton();
		Loc.setText(noButton, TEDFileAgentRes.getString("noKey"));
		noButton.addActionListener(this);
		buttonPanel.add(noButton);
		yesButton = new JButton();
		Loc.setText(yesButton, TEDFileAgentRes.getString("yesKey"));
		buttonPanel.add(yesButton);
		yesButton.addActionListener(this);
		this.add(buttonPanel, BorderLayout.CENTER);
	}

	/**
	 * Render the dialog.
	 * @return the result of the user selection (ID_YES or ID_NO)
	 */
	public int launch() {
		// Focus starts on No, so a plain keypress does not confirm by accident.
		noButton.requestFocus();
		// Blocks here because the dialog is modal; returns only after a button handler disposes
		// it.
		super.show();
		return rval;
	}

	/**
	 * Passes the action to the base dialog, then handles the yes and no buttons.
	 * @param evt the action event
	 */
	public void actionPerformed(ActionEvent evt) {
		super.actionPerformed(evt);
		Object src = evt.getSource();

		if (src == yesButton) {
			rval = ID_YES;
			// Disposing ends the modal show() in launch(), which then returns the value just set.
			this.dispose();
		}
		else if (src == noButton) {
			rval = ID_NO;
			this.dispose();
		}
	}

}
