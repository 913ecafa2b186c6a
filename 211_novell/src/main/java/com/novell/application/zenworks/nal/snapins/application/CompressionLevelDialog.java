/*
 * Shows a modal dialog where the user picks one of four compression levels with radio buttons.
 * launch shows the dialog and blocks until OK or Cancel disposes it. It returns 1 for OK, and 2
 * for Cancel or when the window is closed. Afterwards the caller reads getCompressionLevel, which
 * maps the selected button to one of the level constants. Call launch first and check its result,
 * because getCompressionLevel reports the buttons' state however the dialog was closed.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

final class CompressionLevelDialog extends NDialog implements ActionListener{

	/**
	 * getCompressionLevel returns one of these four values: 0, 1, 6 or 9.
	 */
	public static final int NONE = 0;	
	public static final int SPEED = 1;	
	public static final int BALANCED = 6;
	public static final int SPACE = 9;
	
	public CompressionLevelDialog(Component parent){
		super(parent, "Compression Level Dialog", true);
		// Closing from the title bar only hides the dialog and leaves closeTrigger unchanged, so
		// launch then returns 2, the same as Cancel.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		layoutControls();
		pack();
	}
	
	public int launch(){
		// On a modal dialog, show() blocks until the dialog is hidden or disposed, so closeTrigger
		// already reflects the user's choice when it is read here.
		show();
		return closeTrigger;
	}

	private void layoutControls(){
		// None starts selected, and the ButtonGroup makes the choice exclusive, so exactly one
		// button is selected from the start.
		btnNone = new JRadioButton("None", true);
		btnSpeed = new JRadioButton("Optimize compression time", false);
		btnBalanced = new JRadioButton("Balance compression time and image size", false);
		btnSpace = new JRadioButton("Optimize image size", false);
		group = new ButtonGroup();
		group.add(btnNone);
		group.add(btnSpeed);
		group.add(btnBalanced);
		group.add(btnSpace);

		okButton = new JButton("OK");
		okButton.addActionListener(this);
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JLabel("Select the desired compression level:"), BorderLayout.NORTH);
		// A single column with 5-pixel gaps stacks the radio buttons vertically.
		JPanel radioPanel = new JPanel(new GridLayout(0, 1, 5, 5));
		radioPanel.add(btnNone);
		radioPanel.add(btnSpeed);
		radioPanel.add(btnBalanced);
		radioPanel.add(btnSpace);
		panel.add(radioPanel, BorderLayout.CENTER);

		JPanel sbutPanel = new JPanel(new FlowLayout(2/*RIGHT*/, 0, 0));
		JPanel butPanel = new JPanel(new GridLayout(1, 0, 5, 5)); //adds equal spaces between the 2 buttons

		butPanel.add(okButton);
		butPanel.add(cancelButton);
		sbutPanel.add(butPanel);
		panel.add(sbutPanel, BorderLayout.SOUTH);

		add(panel, BorderLayout.CENTER);
	}
	
	/**
	 * Both buttons dispose the dialog, which ends the blocking show() in launch. Events from any
	 * other source change nothing.
	 */
	public void actionPerformed(ActionEvent ev) {
		Object obj = ev.getSource();

		if (obj == okButton) {
			closeTrigger = 1;
			dispose();
		}
		else if (obj == cancelButton) {
			closeTrigger = 2;
			dispose();
		}
	}
	
	/**
	 * The buttons are checked in order, and the first selected one decides the result.
	 */
	public int getCompressionLevel(){

		if(btnNone.isSelected()) 
			return NONE;

		if(btnSpeed.isSelected()) 
			return SPEED;

		if(btnBalanced.isSelected())
			return BALANCED;

		if(btnSpace.isSelected())
			return SPACE;
			
		// shouldn't get here
		return NONE;		
	}			

	/**
	 *declarations for Dialog's controls
	 */
	// the compression option to return
	private int compressionLevel = NONE;
	// 1 when closed with OK, 2 when cancelled
	private int closeTrigger = 2;

	private ButtonGroup group;
	private JRadioButton btnNone;
	private JRadioButton btnSpeed;
	private JRadioButton btnBalanced;
	private JRadioButton btnSpace;
	private JButton okButton;
    private JButton cancelButton;
}
