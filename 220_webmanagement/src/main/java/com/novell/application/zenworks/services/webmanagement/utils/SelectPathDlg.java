/*
 * Shows a modal dialog that asks for a directory path, typed into a field or picked with a
 * directory chooser. OK is enabled only while the field holds text, and pressing it closes the
 * dialog only if the path exists on disk. Otherwise it shows an error and stays open. launch
 * blocks until the dialog closes and returns ID_OK or ID_CANCEL, after which getPath returns the
 * entered text.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectPathDlg extends NDialog implements ActionListener, KeyListener {

	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton browseButton;
	private NTextField pathTF;
	private Component parentFrame;
	private String header;
	
	public static final int ID_CANCEL = 0;
	public static final int ID_OK = 1;
	/**
	 * Starts as cancel so that closing the window without OK reports cancel.
	 */
	private int rval = ID_CANCEL;
	
	static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");
	
	public SelectPathDlg(JFrame parent, String newHeader) {
		// Create the dialog.
		super(parent, g_res.getString("STR_PATH_CAPTION"), true);
		parentFrame = parent;
		header = newHeader;
		layoutControls();
		pack();
		// Must run after layoutControls creates okButton and pathTF; the field starts empty, so OK
		// starts disabled.
		enableControls();
	}
	
	private void layoutControls() {
		int horizontalMargins = 5;
		
		// Specify the layout manager.
		setLayout(new java.awt.BorderLayout(0,15));
		
		add(new NWrapLabel(header, false) , java.awt.BorderLayout.NORTH);
		
		// Add the controls.
		JPanel panel = new JPanel(new java.awt.BorderLayout(5,2));
		
		// Our prompt.
		JLabel prompt = new JLabel();

		// Path edit box.
		pathTF = new NTextField(25);
		Loc.setText(prompt, pathTF, g_res.getString("STR_SELECT_PATH"));
		pathTF.addKeyListener(this);
		panel.add(pathTF, java.awt.BorderLayout.CENTER);
		panel.add(prompt, java.awt.BorderLayout.NORTH);
		
		// Browse button.
		browseButton = new JButton(uicommon.getImageIcon("folder.gif")){
			// Fixes the browse button at 20 by 20 pixels whatever the icon size.
			public Dimension getPreferredSize(){ return new Dimension(20, 20); }
		};
		browseButton.addActionListener(this);
		panel.add(browseButton, java.awt.BorderLayout.EAST);
		add(panel, java.awt.BorderLayout.CENTER);
		
		// The FlowLayout panel is used to ensure that the button is placed in a lower corner.
		JPanel buttonPanel = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		JPanel p = new JPanel(new java.awt.GridLayout(1,3,horizontalMargins,0));

		// The OK button.
		okButton = new JButton(g_res.getString("STR_OK"));
		okButton.addActionListener(this);
		p.add(okButton);

		// The Cancel button.
		cancelButton = new JButton(g_res.getString("STR_CANCEL"));
		cancelButton.addActionListener(this);
		p.add(cancelButton);
				
		// The Help button.
		helpButton = new JButton();
		Loc.setText(helpButton, g_res.getString("STR_HELP"));
		helpButton.addActionListener(this);
		p.add(helpButton);

		// Add the button panel to the bottom of the dialog.
		buttonPanel.add(p);
		add(buttonPanel, java.awt.BorderLayout.SOUTH);
	}
	
	public int launch() {
		// Show ourselves.
		show();
		return rval;
	}
	
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		Object source = e.getSource();
		if (source == okButton) {
			rval = ID_OK;
			String path = pathTF.getText();
			File file = new File(path);
			// exists() accepts any existing file or directory. When it fails, rval goes back to
			// cancel and the dialog stays open for another try.
			if (!file.exists()) {
				rval = ID_CANCEL;
				NMsgBox err = new NMsgBox(this, g_res.getString("STR_PATH_CAPTION"), g_res.getString("STR_PATH_NOT_VALID"), 1);
				err.show();
			} else
				dispose();
		} else if (source == cancelButton) {
			rval = ID_CANCEL;
			dispose();
		} else if (source == helpButton) {
			help();
		} else if (source == browseButton) {
			// The browse button.
			JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));

			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			int returnVal = chooser.showSaveDialog(parentFrame);

			if(returnVal == JFileChooser.APPROVE_OPTION) {
				pathTF.setText(chooser.getSelectedFile().toString());
				// Setting the text from code fires no key events, so the OK state is refreshed
				// here.
				enableControls();				
			}
		}
	}	
	
	private void enableControls() {
		if (pathTF.getText().length() > 0)
			okButton.setEnabled(true);
		else
			okButton.setEnabled(false);
	}
	
	/**
	 * On release the typed character is already in the field, so the check sees the new text.
	 */
	public void keyReleased(KeyEvent keyEvent)
	{
		enableControls();
	} 

	/**
	 * Required to implement the KeyListener interface.
	 * @param keyEvent ignored.
	 * @see KeyListener
	 */
	public void keyPressed(KeyEvent keyEvent){
	}
	
	/**
	 * Required to implement the KeyListener interface.
	 * @param keyEvent ignored.
	 * @see KeyListener
	 */
	public void keyTyped(KeyEvent keyEvent){ 
	}
	
	public void help() {
		System.out.println("Help not enabled yet!");
	}

	/**
	 * Returns the raw field text whatever button closed the dialog, so callers should check
	 * launch's result first.
	 */
	public String getPath() {
		return pathTF.getText();
	}
	
}
