package com.novell.application.servman.admin.ssp.classes.common;

import com.novell.application.console.widgets.NDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *    This class provides a base implementation for a cancelable dialog.
 *  
 *     It provides
 * <UL>
 *    <LI>easy creation of OK and Cancel buttons
 *    <LI>a method for showing the dialog modally
 *    <LI>encapsulation of logic for determining whether the user clicked the
 *        OK button to exit the dialog
 * </UL>
 * 
 */
public class OKCancelDialog extends NDialog implements ActionListener, KeyListener
{

	protected JButton m_okBtn;
	private JButton m_cancelBtn;
	/**
	 * Only the OK button sets this. It stays false for Cancel, Esc or closing the window.
	 */
	private boolean m_okPressed = false;
	Component m_focusComponent;

	public OKCancelDialog( Component parent, String title, boolean modal )
	{
		// The content pane uses BorderLayout with the buttons in SOUTH, so subclasses should place
		// their own content in another region.
		super( parent, title, modal );

		//Setup our content pane so that utilities can add custom content
		getContentPane().setLayout( new BorderLayout() );

		m_okBtn = new JButton( CommonRes.getString( "OK" ) );
		m_cancelBtn = new JButton( CommonRes.getString( "CANCEL" ) );
		JPanel buttonPane = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
		buttonPane.add( m_okBtn );
		buttonPane.add( m_cancelBtn );
		getContentPane().add( buttonPane, BorderLayout.SOUTH );

		// Set the default button in our root pane
		getRootPane().setDefaultButton( m_okBtn );

		//Register us as the event handler
		m_okBtn.addActionListener( this );
		// Both buttons share actionPerformed, which tells them apart by event source.
		m_cancelBtn.addActionListener( this );

		//We use our KeyListener to support key bindings in dialogs.  The user
		//can press <esc> to cancel.  Subclasses can change this by
		//overriding keyReleased.
		addKeyListener( this );

		//Add the window listener to set initial focus on the dialog to the
		//correct component.
		addWindowListener( new WindowAdapter() {
			// Focus is requested only when the window first opens, so requestFocus(Component) must
			// be called before doModal.
			public void windowOpened( WindowEvent e )
			{
				if ( m_focusComponent != null )
				{
					m_focusComponent.requestFocus();
				}
			}
		} );

	}

	/**
	 * This method sets the component who should have the focus when the
	 * dialog is displayed.  This method must be called prior to calling 
	 * doModal.  The supplied component explicitly receives focus when the
	 * window is opened.
	 */
	protected void requestFocus( Component c )
	{
		m_focusComponent = c;
	}

	/**
	 * This method will display the dialog. If the result is "OK", then this method
	 * will return true. If result is "cancel", then this method will return "false". 
	 *
	 */
	public boolean doModal()
	{
		// pack sizes the dialog to its content. For a modal dialog, setVisible blocks until
		// actionPerformed hides it, so the flag read next is final. A non-modal dialog returns at
		// once, normally false.
		pack();
		setVisible( true );
		return m_okPressed;
	}

	/**
	 * ActionListener to determine how the dialog is dismissed.
	 */
	public void actionPerformed( ActionEvent e )
	{
		if ( e.getSource() == m_okBtn )
		{
			m_okPressed = true;
		}

		// In all cases, dismiss the dialog
		setVisible( false );
		// Every path, OK or Cancel, both hides and disposes the dialog.
		dispose();
	}

	/**
	 * The keyReleased event supports ESC to cancel for our dialog
	 */
	public void keyReleased( KeyEvent e )
	{
		// Esc goes through the Cancel button, so it closes the dialog by the same path as a click.
		if ( e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			// Clicking the button will ensure appropriate cleanup
			m_cancelBtn.doClick();
		}
	}

	public void keyPressed( KeyEvent e )
	{
	}

	public void keyTyped( KeyEvent e )
	{
	}

}
