package com.novell.application.install.audit;

import com.novell.application.install.Driver;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * This class will prompt the user for the username and password to MySQL.
 * It is assumed that this class will be a dialog called modally from a parent Frame.
 * This parent frame should have a windowlistener that sets this dialog not
 * visible.  This is necessary because this dialog will only call setVisible(false)
 * when the OK button is hit so that the caller can get the username and password
 * values out of the components below.
 */
public class MySQLPasswordPrompter extends JDialog implements ActionListener 
{	
	/**
	 * The dialog only hides itself when OK is pressed. A caller that waits on isVisible must also
	 * hide it on window close, as DatabaseUI does.
	 */
	private  PropertiesMsgFile auditMsgFile;
	private InstallLog log;
	
	JTextField userNameField = null;
	JPasswordField passwordField = null;

	public MySQLPasswordPrompter(JFrame parent, String title, boolean modal)
	{
		super(parent, title, modal);
		log = ToolKit.getDefaultToolKit().getLogFile();
		init();
	}

	public void init()
	{		
		this.auditMsgFile = new PropertiesMsgFile(new InstallLocale(),"audit");

		Container contentPane = this.getContentPane();		
		contentPane.setLayout(new XmFormLayout(auditMsgFile.getMessage("MySQLPasswordPrompter.LayoutConstraints")));

		Font font = ToolKit.getDefaultToolKit().getFont();

		MultiLineFocusLabel descriptionText = new MultiLineFocusLabel(auditMsgFile.getMessage(
				"MySQLPasswordPrompter.DescriptionText"));
		JLabel userNameText = new JLabel(auditMsgFile.getMessage(
				"MySQLPasswordPrompter.UserNameText"));
		JLabel passwordText = new JLabel(auditMsgFile.getMessage(
				"MySQLPasswordPrompter.PasswordText"));

		// Both fields start empty when the prompter is created. The text stays between showings of
		// the same instance.
		this.userNameField = new JTextField("");
		this.passwordField = new JPasswordField("");
		JButton okButton = new JButton(
				auditMsgFile.getMessage("MySQLPasswordPrompter.OKButtonText"));
		
		JPanel okButtonPanel = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		
		okButtonPanel.setLayout(gridBag);        	
		c.anchor = GridBagConstraints.CENTER;
		okButtonPanel.setBorder(new EmptyBorder(5, 5, 5, 5) );
		gridBag.setConstraints(okButton, c);
		okButtonPanel.add(okButton);

		
		// actionPerformed matches on this command string.
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);

		this.userNameField.setName("UserNameEditField");
		// Enter in the username field moves focus to the password field.
		this.userNameField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e)
			{ 
				if ((e.getKeyCode()) == KeyEvent.VK_ENTER)
				{ 
					passwordField.grabFocus(); 
				}
			}
		});

		this.passwordField.setName("PasswordEditField");
		// Enter in the password field acts like pressing OK, which hides the dialog.
		this.passwordField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e)
			{ 
				if ((e.getKeyCode()) == KeyEvent.VK_ENTER)
				{ 
					// okButton is used inside the listener, so it must stay effectively final.
					okButton.doClick(); 
				}
			}
		});

		userNameText.setLabelFor(userNameField);
		passwordText.setLabelFor(passwordField);
		
		//Set Fonts
		this.userNameField.setFont(font);
		this.passwordField.setFont(font);
		userNameText.setFont(font);
		passwordText.setFont(font);

		contentPane.add("DescriptionText", descriptionText);
		contentPane.add("UserNameText", userNameText);
		contentPane.add("UserNameEditField", this.userNameField);
		contentPane.add("PasswordText", passwordText);
		contentPane.add("PasswordEditField", passwordField);
		contentPane.add("OKButtonPanel", okButtonPanel);
		
		//Initial size for the dialog, taken from the message file.
		int width 	= Integer.parseInt(auditMsgFile.getMessage(
				"MySQLPasswordPrompter.DialogWidth"));
		int height = Integer.parseInt(auditMsgFile.getMessage(
				"MySQLPasswordPrompter.DialogHeight"));
		this.setSize( new Dimension( width, height ) );
	}

	/**
	 * The default method that acts on events that are generated from this prompter.
	 * This is the method that handles the ok button click.
	 * 
	 * @param e the event that is forwarded from the ok button click.  This should 
	 * 		be the only event fired and we will assume that now and act on all of 
	 * 		the events only when the ok button event is forwarded.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		//Ensure that it was the OK button that was clicked
		if (e.getActionCommand().equals("OK"))
		{
			//If it was, make this dialog not visible so that the
			//caller can get at the username and password by calling
			//the getUserName and getPassword methods.
			setVisible(false);
		}
	}

	/**
	 * Get the value of the username that was entered.
	 * 
	 * @return the value of username, or null if the field does not exist.
	 */
	public String getUserName()
	{
		// init always sets the fields, so after construction this returns the field text.
		if (userNameField != null)
		{
			return this.userNameField.getText();
		}
		return null;
	}

	/**
	 * Gets the value of the password that was entered.
	 */
	public char[] getPassword()
	{
		if (passwordField != null)
		{
			// The array comes from the field, and the caller turns it into a String.
			return this.passwordField.getPassword();
		}
		return null;
	}


	/**
	 * Test drive the MySQL Password contact information prompter.
	 * 
	 * @param args args are ignored
	 */
	public static void main(String[] args)
	{
		// Create the setup node's driver
		new Driver();

		JFrame aFrame = new JFrame(); 
		// Created non-modal, so setVisible returns at once and the loop below does the waiting.
		MySQLPasswordPrompter prompter = 
			new MySQLPasswordPrompter(aFrame, "MySQL Information", false);

		prompter.setVisible(true);
		
		prompter.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
			{
				// Closing the window exits without printing anything.
				System.exit(0);
			}
		});

		prompter.setSize(new Dimension(250, 200));
		prompter.setVisible(true);
		while (prompter.isVisible())
		{
			try {Thread.sleep(250);} catch (InterruptedException ie) {};
		}
		System.out.println("Got Username: "+prompter.getUserName());
		System.out.println("Got Password: "+new String(prompter.getPassword()));		
		System.exit(0);
	}
}
