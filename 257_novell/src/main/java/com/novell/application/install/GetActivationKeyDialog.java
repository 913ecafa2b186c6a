/*
 * Shows a modal dialog that asks for a product activation key and keeps what the user typed. The
 * constructor builds the dialog, centers it and shows it. Because the dialog is modal, show()
 * blocks until OK or Enter stores the text field's contents and disposes the dialog. The caller
 * can then read the key with getActivationKey(). The message file comes from a field initializer,
 * so it is ready before the constructor body runs.
 */
package com.novell.application.install;

import com.shafir.jct.JctGroupBox;
import com.shafir.jct.JctLabelArea;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class GetActivationKeyDialog implements ActionListener, KeyListener
{

	private JctGroupBox 		actKeyBox;
	private JctGroupBox 		typeBox;
	private Dialog 				getActivationKeyDlg;
	private FeButton			ok;
	private Font				font;
	private JctLabelArea 		intro;
	private Frame 				parent;

	TextField					actKeyTextField;
	String						activationKey;

	GetActivationKeyDialog(Dimension dlgSize, String productName)
		{
		font =  Driver.getInstance().getFont();

		parent = new Frame();
		
		

		getActivationKeyDlg = new Dialog(parent, mf.getMessage("NLSLicense.EnterActivationKeyTitle"), true);
		getActivationKeyDlg.setResizable(true);

		// Overwrites the caller's Dimension, so the passed object itself ends up as 240 by 165.
		dlgSize.width = 240;
		dlgSize.height = 165;
		getActivationKeyDlg.resize(dlgSize);

		Rectangle rect = getActivationKeyDlg.getBounds();
		Dimension displaySize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog from its bounds before packing; for example, on a 1024 by 768 screen
		// it goes to (392, 301).
		getActivationKeyDlg.setLocation((displaySize.width - rect.width)/2, (displaySize.height - rect.height)/2);
		
		getActivationKeyDlg.setLayout(new XmFormLayout("ActKeyBox.top=form.top,"+
														"ActKeyBox.left=form.left,"+
														"ActKeyBox.bottom=form.bottom,"+
														"ActKeyBox.right=form.right"));
		
		// The group box fills the whole dialog, and the form constraints place the prompt, the
		// text field and the OK button inside it.
		actKeyBox = new JctGroupBox(1, 0, 2, 0, 0, "");
		((Container)actKeyBox).setLayout(new XmFormLayout(
											"Intro.top=form.top+10,"+
											"Intro.left=form.left+30,"+
											"Intro.right=form.left+220,"+
											"Intro.bottom=Intro.top+40,"+
											"actKeyTextField.top=Intro.bottom+10,"+
											"actKeyTextField.left=Intro.left+3,"+
											"actKeyTextField.right=actKeyTextField.left+170,"+
											"OK.right=Intro.left+135,OK.top=actKeyTextField.bottom+15"));
		
		getActivationKeyDlg.add("ActKeyBox",actKeyBox);

		intro = new JctLabelArea();
		Object[] args = new Object[1];
		args[0] = productName;   				
		intro.setText(mf.getMessage("NLSLicense.EnterActivationKeyText", args));
		
		((Component)intro).setFont(font);
		((Container)actKeyBox).add("Intro", intro);
		
		actKeyTextField = new TextField();
		((Container)actKeyBox).add("actKeyTextField", actKeyTextField);
		actKeyTextField.addKeyListener(this);

		ok = new FeButton("OK");
		((Container)actKeyBox).add("OK",ok);
		ok.addActionListener(this);

		getActivationKeyDlg.pack();
		// Blocks here until a handler disposes the dialog, since it was created modal.
		getActivationKeyDlg.show();
		
		}

	/**
	 * Field initializers run before the constructor body, so mf is already set when the
	 * constructor reads messages from it.
	 */
	PropertiesMsgFile mf = FeDriver.getFeDriver().getMsgFile(); 

	public void actionPerformed(ActionEvent e){
		// Only the enabled OK button stores the key and closes the dialog.
		if((e.getSource() == ok) && ok.isEnabled()) 		{
			activationKey = actKeyTextField.getText();
			getActivationKeyDlg.dispose();
		} 
	}
	
	
	// limit the key to 16 characters
	public void keyTyped(KeyEvent e)
	{
		// Once the field holds 16 characters, every typed character except backspace is consumed.
		if((actKeyTextField.getText().length() == 16) && (e.getKeyChar() != KeyEvent.VK_BACK_SPACE ))
		{
			e.consume();

		}
	}
	
	
	
	
	public void keyPressed(KeyEvent e)
	{
		// Enter does the same as OK, storing the field's text and closing the dialog.
		if(e.getKeyChar() == KeyEvent.VK_ENTER)
		{
			activationKey = actKeyTextField.getText();
			getActivationKeyDlg.dispose();
		}
	}
	public void keyReleased(KeyEvent e)
	{
		
	}
	

	/**
	 * Returns null unless OK or Enter ran before the dialog closed.
	 */
	public String getActivationKey()
	{
		return activationKey;
	}	
}
