package com.novell.application.configadmin.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * A simple dialog box that prompts the user for a username and password 
 * combination, and whether to run in the foreground or background.
 * 
 */
public class PasswordPrompter extends JDialog implements ActionListener
{
	JTextField userNameField = null;
	JPasswordField passwordField = null;
	ButtonGroup fbButtonGroup = null;
	
	/**
	 * Constructs a <code>PasswordPrompter</code> with the specified owner
	 * frame, title, and modality.
	 * 
	 * @param parent The owner frame of this dialog.
	 * @param title The title of this dialog.
	 * @param modal Whether or not the dialog will be modal
	 */
	public PasswordPrompter(JFrame parent, String title, boolean modal) 
	{
		super(parent, title, modal);
	}

	/**
	 * Constructs a <code>PasswordPrompter</code> with no owner frame and the
	 * specified title and modality.
	 * 
	 * @param title The title of this dialog.
	 * @param modal Whether or not the dialog will be modal
	 */
	public PasswordPrompter(String title, boolean modal) 
	{
		// The cast picks the JDialog(Frame, ...) constructor, since a bare null would be
		// ambiguous.
		super((JFrame)null, title, modal);
	}

	/**
	 * Initialize the UI for the dialog.  Construct and place all of the widgets
	 * for the dialog appropriately.  This method must be called before the 
	 * dialog can be shown
	 * 
	 * @param initialUserNameText The text that will display in the user name text
	 * box at start-up.
	 * @param defaultGUIInFG Whether or not the GUI should be defaulted to run in
	 * the <code>Foreground</code> or <code>Background</code>
	 */
	public void init(String initialUserNameText, boolean defaultGUIInFG)
	{
		// The fields stay null until init runs. Until then the getters return null or false, and
		// focusOnPasswordField throws NullPointerException.
		Container    contentPane = getContentPane();

		// Set up a Y-axis BoxLayout
		contentPane.setLayout(new BoxLayout(contentPane,BoxLayout.Y_AXIS));		
		
		JLabel userNameText = new JLabel("Login name (cn=<Login>, o=<Context>): ");
		JLabel passwordText = new JLabel("Password:");
		userNameField = new JTextField(initialUserNameText, 30);
		passwordField = new JPasswordField("", 30);
		// A Y-axis BoxLayout lines children up by alignmentX. Every child, including
		// okButtonPanel, uses LEFT_ALIGNMENT so that none is shifted sideways.
		userNameText.setAlignmentX(Component.LEFT_ALIGNMENT);
		passwordText.setAlignmentX(Component.LEFT_ALIGNMENT);
		userNameField.setAlignmentX(Component.LEFT_ALIGNMENT);
		passwordField.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Construct and add the panes
		contentPane.add(userNameText);
		contentPane.add(userNameField);
		contentPane.add(passwordText);
		contentPane.add(passwordField);

		// Choices for running in foreground or background
		JLabel runInText = new JLabel("Run in: ");
		JRadioButton foreground = new JRadioButton("Foreground", defaultGUIInFG);
		JRadioButton background = new JRadioButton("Background", !defaultGUIInFG);
		
		// The group makes the two choices exclusive. getGUIInFGSetting compares against the action
		// command strings set here, so they must stay "foreground" and "background".
		fbButtonGroup = new ButtonGroup();
		fbButtonGroup.add(foreground);
		foreground.setActionCommand("foreground");
		
		background.setActionCommand("background");
		fbButtonGroup.add(background);
		
		contentPane.add(runInText);
		contentPane.add(foreground);
		contentPane.add(background);
	

		// Create the OK button and add the action listener
		JButton okButton = new JButton("OK");
		JPanel okButtonPanel = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		okButtonPanel.setLayout(gridBag);			
		c.anchor = GridBagConstraints.CENTER;
		okButtonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));		
		gridBag.setConstraints (okButton, c);
		okButtonPanel.add(okButton);
		// This command string must match the check in actionPerformed.
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		okButtonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		userNameField.setName("UserNameEditField");
		// Enter in the user name field moves focus to the password field. Enter in the password
		// field or on either radio button clicks OK.
		userNameField.addKeyListener(new KeyAdapter() 
		{
			/**
			 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
			 */
			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyChar() == '\n')
				{
					passwordField.grabFocus();
				}
			}
		});
		
		passwordField.setName("PasswordEditField");
		passwordField.addKeyListener(new KeyAdapter() 
		{
			/**
			 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
			 */
			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyChar() == '\n')
				{
					okButton.doClick();
				}
			}
		});
		
		foreground.addKeyListener(new KeyAdapter() 
		{
			/**
			 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
			 */
			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyChar() == '\n')
				{
					okButton.doClick();
				}
			}
		});
		
		background.addKeyListener(new KeyAdapter() 
		{
			/**
			 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
			 */
			public void keyTyped(KeyEvent e)
			{
				if (e.getKeyChar() == '\n')
				{
					okButton.doClick();
				}
			}
		});
		
		// This ties each label to its field for accessibility and mnemonic focus.
		userNameText.setLabelFor(userNameField);
		passwordText.setLabelFor(passwordField);
		
		contentPane.add(okButtonPanel);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// OK only hides the dialog without disposing it, so the entered values stay readable
		// through the getters. For a modal dialog, hiding is what returns control from
		// setVisible(true).
		if (e.getActionCommand().equals("OK"))
		{
			setVisible(false);
		}
	}

	/**
	 * Retrieve the username entered into the dialog
	 * 
	 * @return  The username entered into the dialog
	 */
	public String getUserName()
	{
		if (userNameField != null)
		{
			return userNameField.getText();
		}
		else 
		{
			return null;
		}
	}
	
	/**
	 * Retrieve the password entered into the dialog
	 * 
	 * @return  The password entered into the dialog
	 */
	public char[] getPassword()
	{
		if (passwordField != null)
		{
			// The password is returned as a char array rather than a String so the caller can
			// clear it after use.
			return passwordField.getPassword();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Retrieve the radio button selection for running in the foreground or
	 * background.
	 * 
	 * @return <code>true</code> if the user selected <i>Foreground</i>;
	 * <code>false</code> if the user selected <i>Background</i>
	 */
	public boolean getGUIInFGSetting()
	{
		// Before init this returns false, the same result as choosing Background.
		if (fbButtonGroup != null)
		{
			return (fbButtonGroup.getSelection().getActionCommand().equals("foreground")) ? true : false;
		}
		else
		{
			return false;
		}
	}
	
	public static void main(String args[])
	{
		// Dummy frame
		JFrame frame = new JFrame();
		
		// The dialog is non-modal, so setVisible returns at once. The loop below polls every 250
		// ms until OK or closing hides the dialog.
		PasswordPrompter passwordPrompter = new PasswordPrompter("Password Dialog", false);
		passwordPrompter.init("", true);
		passwordPrompter.addWindowListener(new WindowAdapter() 
		{
			public void windowClosing(WindowEvent e) 
			{
				// Closing only hides the dialog, which ends the wait loop below
			}		 
		});

		passwordPrompter.pack();

		passwordPrompter.setVisible(true);

		while (passwordPrompter.isVisible())
		{
			try
			{
				Thread.sleep(250);
			}
			catch (InterruptedException e)
			{
			}
		}
		
		System.out.println("Got Username: " + passwordPrompter.getUserName());
		System.out.println("Got Password: " + new String(passwordPrompter.getPassword()));
		System.exit(0);
	}

	/**
	 * Sets the focus on the password text field of the dialog.
	 */
	public void focusOnPasswordField()
	{
		// init must have run first, or passwordField is null.
		passwordField.grabFocus();
	}
}
