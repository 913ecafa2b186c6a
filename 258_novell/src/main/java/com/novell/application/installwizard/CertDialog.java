/*
 * Modal, screen-centred dialog that shows a warning image and prompt above a block of certificate
 * text, and asks the user to accept it with yes or no buttons. The caller builds it and calls
 * setVisible(true), which blocks because the dialog is modal, then reads acceptCert. Either button
 * records the choice in a flag and disposes the dialog.
 */
package com.novell.application.installwizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CertDialog extends JDialog implements ActionListener
{
	private DescriptionText acceptText = null;
	private JLabel imageLabel = null;
	private DescriptionText certTextField = null;
	private JButton yesButton = new JButton();
	private JButton noButton = new JButton();
	/**
	 * Stays false unless the yes button is pressed, so closing the window by other means counts as
	 * a refusal.
	 */
	private boolean save = false;

	public CertDialog( Frame parent, String title, String acceptMsg, String certText )
	{
		super( parent );
		getContentPane().setLayout( new BorderLayout() );
		// Size must be set before showing, since the overridden setVisible centres the dialog
		// using getSize.
		setSize( 450, 505 );
		setTitle( title );
		// Goes through the overridden setVisible; with false it only hides, so no centring happens
		// yet.
		setVisible( false );
		setModal( true );

		// Layout the general usage text
		JPanel p = new JPanel( new FlowLayout( FlowLayout.LEFT, 15, 10 ) );
		acceptText = new DescriptionText( acceptMsg, getBackground() );
		imageLabel = new JLabel( util.getImageIcon( this, "ErrorAnim" ),
			SwingConstants.CENTER );
        p.add( imageLabel );
		p.add( acceptText );		
		getContentPane().add( p, BorderLayout.NORTH );
		acceptText.setBounds( 20, 15, 365, 25 );
		acceptText.setText( acceptMsg );
		
		// Layout a filler panel
		p = new JPanel();
        p.add( new JLabel() );
		getContentPane().add( p, BorderLayout.EAST );
		p = new JPanel();
        p.add( new JLabel() );
		getContentPane().add( p, BorderLayout.WEST );
		
		// Layout cert text field
		certTextField = new DescriptionText( certText, getBackground() );
		getContentPane().add( certTextField, BorderLayout.CENTER );
		certTextField.setBounds( 30, 50, 350, 360 );
		
		// layout button panel
		p = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		yesButton.setText( Res.getString( "CERT_YES" ) );
		p.add( yesButton );
		yesButton.setBounds( 70, 444, 80, 35 );
		noButton.setText( Res.getString( "CERT_NO" ) );
		p.add( noButton );
		noButton.setBounds( 255, 444, 80, 35 );
		getContentPane().add( p, BorderLayout.SOUTH );
		
		// add action listeners
		yesButton.addActionListener( this );
		noButton.addActionListener( this );
	}
	
	/**
	 * Events from any other source are ignored; dispose ends the blocking modal setVisible call so
	 * the caller can then read the flag.
	 */
	public void actionPerformed( ActionEvent event )
	{
		Object eventObject = event.getSource();
		if( eventObject == yesButton )
		{
			save = true;
			this.dispose();
		}
		else if ( eventObject == noButton )
		{
			save = false;
			this.dispose();
		}
	}
	
	public boolean acceptCert()
	{
		return save;
	}

   public void setVisible(boolean visible)
   {
	   //center the dialog when made visible
	   if (visible)
	   {
		   Dimension frameDim = Toolkit.getDefaultToolkit().getScreenSize();
		   Dimension dialogDim = this.getSize();
		   // Example: a 1920x1080 screen and a 450x505 dialog give x = 960 - 225 = 735 and y = 540
		   // - 252.5 = 287.5, truncated to 287 by the int cast.
		   double xPos = frameDim.getWidth()/ 2 - dialogDim.getWidth() / 2;
		   double yPos = frameDim.getHeight() /2 - dialogDim.getHeight() / 2;
		   this.setLocation((int)xPos, (int)yPos);
	   }
	   super.setVisible( visible );
	}

}
