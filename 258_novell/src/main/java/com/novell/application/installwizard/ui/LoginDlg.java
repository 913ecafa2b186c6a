/*
 * Modal login dialog for one named host: the user types a name and password, and each OK press
 * calls the native login for that host. This repeats until a login succeeds, the user cancels, or
 * too many failures close the dialog. The launch overloads either try credentials without showing
 * anything, or show the dialog and block until a button sets pressedButton. After a successful
 * login, getComputerType reports the host's Windows type. Every close path, including Escape and
 * the window close box, goes through the Cancel button, so the result is set in one place.
 */
package com.novell.application.installwizard.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.installwizard.Server;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/*
 * Displays a login dialog
 */

public final class LoginDlg extends NDialog implements ActionListener , KeyListener
{
	public LoginDlg(Component parent, String host)
	{
		super(getFrame(parent), Res.getString("ENTER_PASSWORD"), true);	
		computerName = host;
		getContentPane().setBackground(UIManager.getColor("JPanel.background"));
		setResizable(false);
		layoutControls(host);
		// OK starts disabled because the name field is empty; keyReleased enables it once a
		// non-blank name is typed.
		m_okBtn.setEnabled(false);

		m_okBtn.addActionListener(this);
		m_cancelBtn.addActionListener(this);
		nameTF.addActionListener(this);
		passwordTF.addActionListener(this);
		nameTF.addKeyListener(this);
		passwordTF.addKeyListener(this);
		
		// Add a key event listener to handle the ESC key		
		addKeyListener (new KeyAdapter ()
			{
				// Escape is routed through doClick so the Cancel handler sets the result and
				// disposes the dialog.
				public void keyReleased (KeyEvent event)
				{
					// Close the dialog if escape key is pressed
					if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
					m_cancelBtn.doClick();
				}
			});
			
		addWindowListener(new WindowAdapter() {
			// Closing the window counts as Cancel rather than leaving the previous result in
			// place.
			public void windowClosing(WindowEvent e) {
				m_cancelBtn.doClick();
			}
		});
	}
	
	/**
	 * Tries to log in with the given user name and password without
	 * showing the dialog. An empty user name tries the login without
	 * credentials.
	 * 
	 * @param userName The default user name
	 * @param password The default password
	 * @return One of OK_BUTTON, CANCEL_BUTTON 
	 */
	public int launch(String userName, String password)
	{
		// The password is dropped too, even if one was passed.
		if (userName.equals("")) 
		{
			userName = null;
			password = null;
		}
		// No dialog is shown here, and a failed attempt still counts toward the failure limit in
		// login.
		if (login(userName, password))
		{
			pressedButton = OK_BUTTON;
			return pressedButton;
		}
		pressedButton = CANCEL_BUTTON;
		return pressedButton;
	}	
	
	/**
	 * Launches the dialog. Return OK_BUTTON if the user pressed the OK button, 
	 * else return CANCEL_BUTTON
	 * 
	 * @return One of OK_BUTTON, CANCEL_BUTTON 
	 */
	
	public int launch(boolean oldCredentialsUsed)
	{
		// try the old credentials first if requested
		if (oldCredentialsUsed)
		{
			// Null name and password are how the old credentials are tried; a failure here also
			// adds to the failure count.
			if (login(null, null))
			{
				pressedButton = OK_BUTTON;
				return pressedButton;
			}
		}
		// credentials didn't exist or we didn't try them in the first place
		nameTF.requestFocus();
		// show blocks because the dialog is modal. actionPerformed sets pressedButton before
		// dispose ends the wait; if nothing changes it, it keeps its earlier value.
		super.show();		
		return pressedButton;
	}
	
	public int launch()
	{
		return launch(false);
	}
	
	private boolean login()
	{
		return login(getUserName(), getPassword());
	}

	/**
	 * Returns true only when a host name is set and Services.loginToComputer accepts the
	 * credentials; every other path returns false. hostFlag is reset to -1 first so a failed
	 * attempt never leaves an earlier computer type behind.
	 */
	private boolean login(String userName, String password)
	{
		boolean isHostLogin = false;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		hostFlag = -1;

		if (computerName != null && computerName.length() != 0)
		{
			if (Services.loginToComputer(computerName, userName, password)) 
			{
				hostFlag = Server.getWindowsType(computerName);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return true;
			}
			else
			{
				isHostLogin = false;
				// count is never reset, so failures from silent launches and from the dialog add
				// up across every call on this instance.
				count++;
				
				// With TOTAL_ALLOW_TIMES at 5, the sixth failure shows the error and clicks
				// Cancel, which sets CANCEL_BUTTON and disposes the dialog.
				if (count > TOTAL_ALLOW_TIMES)
				{
					com.novell.application.installwizard.util.displayError(this, Res.getString("EXCEED_MAX_LOGIN_TIME"));
					m_cancelBtn.doClick();	
				}				
				// The password is selected so the user can retype it straight away.
				passwordTF.grabFocus();
				passwordTF.selectAll();
			}
		}	

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return isHostLogin;
	}

	/**
	 * Returns -1 until a login succeeds, then whatever Server.getWindowsType returned for the
	 * host.
	 */
	public int getComputerType()
	{
		return hostFlag;
	}

	public void actionPerformed(ActionEvent ev)
	{
		Object obj = ev.getSource();
		if (obj == m_okBtn)
		{
			boolean success = login();
			// On failure the dialog stays open for another try.
			if (success)
			{
				pressedButton = OK_BUTTON;
				dispose();
			}
		}
		else if (obj == m_cancelBtn)
		{
			pressedButton = CANCEL_BUTTON;
			dispose();
		}
		else if ((obj == nameTF) || (obj == passwordTF))
		{
			// Enter in either field acts as OK, but only once a name has been typed.
			if (m_okBtn.isEnabled())
			{
				m_okBtn.doClick();
			}
		}
	}

	public void keyPressed(KeyEvent ev)
	{
	}

	public void keyReleased(KeyEvent ev)
	{
		Object obj = ev.getSource();
		if ((obj == nameTF) || (obj == passwordTF))
		{
			// Only the trimmed name decides; an empty password is allowed.
			if ((nameTF.getText().trim()).equalsIgnoreCase(""))
				m_okBtn.setEnabled(false);
			else
				m_okBtn.setEnabled(true);
		}
	}

	public void keyTyped(KeyEvent ev)
	{
	}

	/**
	 * Builds a two-column grid with rows for the message, the host name, the name field and the
	 * password field, with OK and Cancel stacked in a separate panel on the right.
	 */
	private void layoutControls(String host)
	{
		getContentPane().setLayout(new BorderLayout(0, 10));

		// Fields on the left, buttons on the right
		JPanel m_topPanel = new JPanel(new BorderLayout(30, 0));
		m_topPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		
		JLabel label1 = null;
		
		label1 = new JLabel(Res.getString("INCORRECT_PASSWORD"));
		gc.gridx = 0;
		gc.gridy = 0;
		// The first rows span both columns; the width is set back to 1 once the fields start.
		gc.gridwidth = 2;
		gc.gridheight = 1;
	 	gc.weightx = 0.0;
	 	gc.weighty = 0.0;
	 	gc.fill = GridBagConstraints.NONE;
	 	gc.anchor = GridBagConstraints.WEST;
	 	gc.insets = new Insets(2,2,2,2);
	 	panel.add(label1, gc);
	 	
		JLabel label2 = new JLabel(host);
		gc.gridy++;
	 	panel.add(label2, gc);
	 		 	 			
		label1 = new JLabel();
		nameTF = new JTextField(10);
		Loc.setText(label1, nameTF, Res.getString("CONNECT_AS"));
		gc.gridy++;
	 	panel.add(label1, gc);	 		 	
	 	gc.gridx++;
	 	gc.weightx = 1.0;
	 	gc.gridwidth = 1;
	 	gc.fill = GridBagConstraints.HORIZONTAL;
	 	gc.anchor = GridBagConstraints.CENTER;
	 	// The larger left inset separates each field from its label.
	 	gc.insets = new Insets(2,20,2,2);
	 	panel.add(nameTF, gc);

		label1 = new JLabel();
		gc.gridx = 0;
		gc.gridy++;
		gc.weightx = 0.0;
		gc.fill = GridBagConstraints.NONE;
	 	gc.anchor = GridBagConstraints.WEST;
	 	gc.insets = new Insets(2,2,2,2);
	 	panel.add(label1, gc);
	 	passwordTF = new JPasswordField(10);
		Loc.setText(label1, passwordTF, Res.getString("PASSWORD"));
	 	gc.gridx++;
	 	gc.weightx = 1.0;
	 	gc.fill = GridBagConstraints.HORIZONTAL;
	 	gc.anchor = GridBagConstraints.CENTER;
	 	gc.insets = new Insets(2,20,2,2);
	 	panel.add(passwordTF, gc);

		JPanel panel2 = new JPanel(new GridBagLayout());
		// The same constraints object is reused, so every field is reset before the button panel
		// is laid out.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridwidth = 1;
		gc.gridheight = 1;
	 	gc.weightx = 0.0;
	 	gc.weighty = 0.0;
	 	gc.fill = GridBagConstraints.HORIZONTAL;
	 	gc.anchor = GridBagConstraints.CENTER;
	 	gc.insets = new Insets(2,2,2,2);
		m_okBtn = new JButton(Res.getString("OK"));
		panel2.add(m_okBtn, gc);
		gc.gridy ++;
		m_cancelBtn = new JButton(Res.getString("CANCEL"));
		panel2.add(m_cancelBtn, gc);

		m_topPanel.add(panel, BorderLayout.CENTER);
		m_topPanel.add(panel2, BorderLayout.EAST);

		getContentPane().add(m_topPanel);
		pack();
	}

	public String getUserName()
	{
		return (nameTF.getText().trim());
	}

	public String getPassword()
	{
		// Leading and trailing spaces are stripped from the name only; the password is kept as typed.
		return (passwordTF.getText());
	}

	/**
	 * Returns the nearest Frame at or above parent, or a new Frame that is never shown when there
	 * is none, since the dialog needs a Frame owner to be modal.
	 */
	private static Frame getFrame(Component parent)
	{
		Frame frame = null;
		// Need a frame for the dialog
		if (null == parent)
		{
			// If the passed in parent is null, create a fake frame so that
			// the dialog will be modal.
			frame = new Frame();
		}
		else if (parent instanceof Frame)
		{
			frame = (Frame)parent;
		}
		else
		{
			// Otherwise, go find a frame
			Container parentContainer = parent.getParent();
			while (null != parentContainer)
			{
				if (parentContainer instanceof Frame)
				{
					frame = (Frame)parentContainer;
					break;
				}
				parentContainer = parentContainer.getParent();
			}
			if (null == frame)
			{
				frame = new Frame();
			}
		}
		return frame;
	}

	public boolean isOKPressed()
	{
		return (pressedButton == OK_BUTTON);
	}

	public static void main(String[] args)
	{
		LoginDlg login = new LoginDlg(new JFrame(), "workstation.example");
		
		login.launch();
		if (login.isOKPressed())
		{
		}
		System.exit(0);
	}
	
	/**
	 * Starts as CANCEL_BUTTON so a dialog closed without a successful OK reports Cancel.
	 */
	private int pressedButton = CANCEL_BUTTON;
	public static final int OK_BUTTON = 1;
	public static final int CANCEL_BUTTON = 2;
	private String computerName;
	private int hostFlag;
	private final int TOTAL_ALLOW_TIMES = 5;
	private int count = 0;

	private JButton m_okBtn;
	JButton m_cancelBtn;

	private JTextField nameTF;
	private JPasswordField passwordTF;
};
