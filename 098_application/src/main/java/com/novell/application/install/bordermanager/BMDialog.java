/*
 * Shows a modal dialog that asks for a server address, with labels from the "bm" message file for
 * the driver's locale. An OK click or Enter in the field sets the ok flags and hides the dialog. A
 * Cancel click or closing the window sets the cancel flags and hides it. Because the dialog is
 * modal, callers call setVisible(true), which blocks; afterwards they read the flags and
 * getServerAddress. setVisible is overridden to center the dialog over its parent each time it is
 * shown.
 */
package com.novell.application.install.bordermanager;

import com.novell.application.install.Driver;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.PropertiesMsgFile;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BMDialog extends JDialog implements ActionListener, WindowListener, KeyListener 
{
	
	private BMIPAddressTextField textBox;
    /**
     * This field initializer runs before the constructor body and reads the static bmMsgFile,
     * which is already set at class load.
     */
    PropertiesMsgFile mf = new PropertiesMsgFile(Driver.getInstance().getLocale(),bmMsgFile,null);
    private FeButton okButton	=	null;
	private FeButton cancelButton   =	null; 
    /**
     * ok always changes together with okPressed, and cancel with cancelPressed. None of them is
     * ever reset, so a reused dialog keeps an earlier choice.
     */
    public  boolean  okPressed	=	false;
    public  boolean  ok			=	false;
    public  boolean  cancelPressed	=	false;
    public  boolean  cancel		=	false;
	private JLabel textLabel = null;
	JPanel inputPanel, namePanel, buttonPanel;
	static String bmMsgFile = "bm";	
	
	public 
	BMDialog(JFrame parentFrame) {
		this(parentFrame, false);
	}
		
	public 
	BMDialog(JFrame parentFrame, boolean addressType) {
		// The final true makes the dialog modal, so setVisible(true) blocks its caller until one
		// of the handlers hides it.
		super (parentFrame, "New address...", true);
				
		addWindowListener(this);
		setBackground (SystemColor.menu);		
		setResizable(true);
		getContentPane().setLayout(new BorderLayout());
		
		okButton	= new FeButton(mf.getMessage("BorderManager.ok"));
		cancelButton	= new FeButton(mf.getMessage("BorderManager.cancel"));
		textLabel = new JLabel(mf.getMessage("BorderManager.serverAddress"));		
		textBox = new BMIPAddressTextField();
		// The dialog listens to its own text field so that Enter can act as OK.
		textBox.addKeyListener(this);

		inputPanel = new JPanel();
		inputPanel.setLayout(new GridLayout(1, 1, 0, 0));
		
		namePanel = new JPanel();
		namePanel.setLayout(new FlowLayout());
		namePanel.add(textLabel);	
		namePanel.add(textBox);
		inputPanel.add(namePanel);

		// The button panel
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		((AbstractButton) okButton).addActionListener(this);
		((AbstractButton) cancelButton).addActionListener(this);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);	

		getContentPane().add("Center", inputPanel);
		getContentPane().add("South",buttonPanel);
		// pack gives the dialog its preferred size; setVisible uses these bounds when centering.
		pack(); 
	}
	
	
    public String 
	getServerAddress() {
        // Returns the field text even after Cancel, so callers must check the flags first.
        return textBox.getText();        
	}
		
    private void 
	clickedOkButton()	{
        okPressed	=	true;
        ok =	true;
    }
    
    private void 
	clickedCancelButton()	{
        cancelPressed	=	true;
        cancel =	true;
    }

    public void 
	actionPerformed(ActionEvent ae)	{
      
        Object source =	ae.getSource();
        
        if (source ==	cancelButton){
			clickedCancelButton();
        } else if (source ==	okButton) {
			clickedOkButton();
        } 
        // Only the two buttons register this listener, so each click sets one flag pair and then
        // hides the dialog.
        setVisible (false);
        return;
    }
    
	public void
	keyPressed(KeyEvent e) {

		int keyCode;

		keyCode = e.getKeyCode();
		// Enter is handled on key press, so OK takes effect without waiting for the key release.
		if (keyCode == KeyEvent.VK_ENTER) {
			clickedOkButton();
			setVisible(false);
		}
	}

	public void
	keyReleased(KeyEvent e) {
	}

	public void
	keyTyped(KeyEvent e) {
	}

    public void 
	windowClosing(WindowEvent e)	{
        // Closing the window from its frame is treated as Cancel.
        clickedCancelButton();
        setVisible (false);
        return;
	}

		//  empty methods just to conform with interface
    public void 
	windowClosed(WindowEvent e)	{
	}
		
    public void 
	windowOpened(WindowEvent e)	{
	}
		
    public void 
	windowDeiconified(WindowEvent e)	{
	
	}
  
    public void 
	windowIconified(WindowEvent e)	{
	
	}
   
    public void 
	windowActivated(WindowEvent e) {
	}

    public void 
	windowDeactivated(WindowEvent e) {
	}
	
	public void
	setVisible(boolean b) {
		Rectangle parentBounds, bounds;
		
		if (b) {
			// center the dialog over its parent
			parentBounds = getParent().getBounds();
			bounds = getBounds();
			setLocation(
				parentBounds.x + (parentBounds.width - bounds.width) / 2,
				parentBounds.y + (parentBounds.height - bounds.height) / 2);
		}
		// Hiding skips the centering and only passes the call on.
		super.setVisible(b);
	}
}
