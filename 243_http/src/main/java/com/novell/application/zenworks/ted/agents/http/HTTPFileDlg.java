/*
 * Dialog that asks for a file URL. The constructor builds a text field with OK and Cancel, and
 * launch shows the dialog and returns ID_OK or ID_CANCEL as set by the button handlers, after
 * which getFileName reads the typed text. Each key release re-checks the field so OK is enabled
 * only while it holds text, and Enter acts as a click on OK.
 */
package com.novell.application.zenworks.ted.agents.http;

import com.novell.application.console.widgets.NDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HTTPFileDlg extends NDialog
										implements ActionListener, KeyListener
{
	private JButton okButton;
	private JButton cancelButton;
	private JTextField fileNameTF;
	
	public static final int ID_CANCEL = 0;
	public static final int ID_OK = 1;
	/**
	 * Starts as ID_CANCEL, so closing the dialog without either button reports cancel.
	 */
	private int rval = ID_CANCEL;
	
	public HTTPFileDlg(JComponent parent, String caption )
	{
		super( parent, TEDHTTPAgentRes.getString("httpFileDlgCaptionKey"),
				true);

		layoutControls();
		pack();
		// Runs after the controls exist; with the field still empty, this leaves OK disabled.
		enableControls();
	}
	
	public String getFileName()
	{
		return this.fileNameTF.getText();	
	}
	
	/**
	 * Create and lay out the controls.
	 */
	private void layoutControls() {
		setLayout( new BorderLayout( 0, 5 ) );
		
		JPanel fileNamePanel = new JPanel( new BorderLayout( 0, 2 ) );
		
		fileNameTF = new JTextField( 25 );
		fileNameTF.addKeyListener( this );
		JLabel fileURLLabel = new JLabel();
		Loc.setText(fileURLLabel,
					fileNameTF,
					TEDHTTPAgentRes.getString("fileURLKey") );
		fileNamePanel.add( fileURLLabel, BorderLayout.NORTH );
		fileNamePanel.add(fileNameTF, BorderLayout.CENTER);
		
		add(fileNamePanel, BorderLayout.NORTH);

		JPanel bottomPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		
		JPanel buttonPanel = new JPanel( new GridLayout( 1, 2, 5, 0 ) );
		
		okButton = new JButton( TEDHTTPAgentRes.getString( "okKey" ) );
		okButton.addActionListener( this );
		buttonPanel.add( okButton );
		
		cancelButton = new JButton(TEDHTTPAgentRes.getString( "cancelKey" ) );
		cancelButton.addActionListener( this );
		buttonPanel.add( cancelButton );
		
		bottomPanel.add( buttonPanel );
		
		add( bottomPanel, BorderLayout.SOUTH );
	}
	
	/**
	 * Shows the dialog and returns ID_OK or ID_CANCEL.
	 */
	public int launch() {
		// Focus goes to the text field so that typing and Enter reach its key listener straight
		// away.
		fileNameTF.requestFocus();
		super.show();
		return rval;
	}
	
	public void actionPerformed( ActionEvent actionEvent )
	{
		// The base dialog's handler runs first; only OK and Cancel events change rval and dispose
		// the dialog.
		super.actionPerformed( actionEvent );
		Object eventSource = actionEvent.getSource();
		
		if( eventSource == okButton)
		{
			rval = ID_OK;
			dispose();
		}
		else if( eventSource == cancelButton)
		{
			rval = ID_CANCEL;
			dispose();
		}
	}
	
	public void keyPressed( KeyEvent keyEvent ) {
	}
	
	public void keyReleased( KeyEvent keyEvent ) {
		// The enabled state is refreshed before Enter is checked, so doClick sees the current
		// text: Enter on an empty field clicks a disabled OK, which fires no action, and the
		// dialog stays open.
		enableControls();
		if( keyEvent.getKeyCode() == KeyEvent.VK_ENTER )
		{
			okButton.doClick();
		}
	}
	
	public void keyTyped( KeyEvent keyEvent ) {
	}
	
	/**
	 * Enables OK only while a file name is entered.
	 */
	private void enableControls() {
		if( fileNameTF.getText().length() > 0 )
		{
			okButton.setEnabled( true );
		}
		else
		{
			okButton.setEnabled( false );
		}
	}
}
