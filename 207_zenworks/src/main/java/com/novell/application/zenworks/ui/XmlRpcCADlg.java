/*
 * Modal dialog that collects an address, a port, a user name, a password and an SSL choice, then
 * reports whether the user confirmed. The constructor builds the controls. Key listeners on the
 * four text fields, and the button and checkbox action listeners, all re-run enableControls. That
 * keeps OK disabled while any of those fields is empty. launch blocks until the dialog is disposed
 * and returns the button code. The caller then reads the entered values through the getters, which
 * still work because the fields keep their text after dispose.
 */
package com.novell.application.zenworks.ui;

import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class XmlRpcCADlg extends NDialog implements ActionListener, KeyListener 
{
	private Component parent;

	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JTextField addrTF;
	private NIntTextField portTF;
	private JTextField caUserNameTF;
	private JPasswordField caUserPasswordTF;
	private JCheckBox sslCB;
	private JLabel keystorePathLabel;
	private JTextField keystorePathTF;

	/**
	 * Starts as ID_CANCEL and only the OK branch changes it. Closing the window any other way
	 * therefore makes launch report cancel.
	 */
	private int rval = XmlRpcCADlg.ID_CANCEL;

	public static final int ID_OK = 0;
	public static final int ID_CANCEL = -1;
	
	/**
	 * The third super argument makes the dialog modal. layoutControls must run before pack so
	 * there is content to size. enableControls runs last, when every field is still empty, so OK
	 * starts disabled.
	 */
	public XmlRpcCADlg(Component parent)
	{
		super(parent, ZENUIRes.getString("caDlgCaptionKey"), true);
		this.parent = parent;
		layoutControls();
		pack();
		enableControls();
	}
	
	private void layoutControls()
	{
		setLayout(new BorderLayout(0, 15));
		
		NWrapLabel instructions = new NWrapLabel(ZENUIRes.getString("xmlrpcCertRequiredKey"), false);
		add(instructions, BorderLayout.NORTH);
		
		Container dlgPanel = new JPanel(new NVerticalFlowLayout(true, 5));
		
		JPanel addressPanel = new JPanel(new BorderLayout(0, 2));
		JLabel addrLabel = new JLabel();
		addrTF =  new JTextField(40);
		// Each text field registers this dialog so that keyReleased can re-check whether OK may be
		// enabled.
		addrTF.addKeyListener(this);
		Loc.setText(addrLabel, addrTF, ZENUIRes.getString("ipOrDNSNameKey"));
		addressPanel.add(addrLabel, BorderLayout.NORTH);
		addressPanel.add(addrTF, BorderLayout.CENTER);
		dlgPanel.add(addressPanel, "Left");
		
		JPanel portPanel = new JPanel(new BorderLayout(0, 2));
		JLabel portLabel = new JLabel();
		portTF = new NIntTextField(40, 1, 65535);
		portTF.addKeyListener(this);
		Loc.setText(portLabel, portTF, ZENUIRes.getString("caPortKey"));
		portPanel.add(portLabel, BorderLayout.NORTH);
		portPanel.add(portTF, BorderLayout.CENTER);
		dlgPanel.add(portPanel, "Left");
		
		JPanel caUserNamePanel = new JPanel(new BorderLayout(0, 2));
		JLabel caUserNameLabel = new JLabel();
		caUserNameTF = new JTextField(40);
		caUserNameTF.addKeyListener(this);
		Loc.setText(caUserNameLabel, caUserNameTF, ZENUIRes.getString("caUserNameKey"));
		caUserNamePanel.add(caUserNameLabel, BorderLayout.NORTH);
		caUserNamePanel.add(caUserNameTF, BorderLayout.CENTER);
		dlgPanel.add(caUserNamePanel, "Left");
		
		JPanel caUserPwPanel = new JPanel(new BorderLayout(0, 2));
		JLabel caUserPwLabel = new JLabel();
		caUserPasswordTF = new JPasswordField(40);
		caUserPasswordTF.addKeyListener(this);
		Loc.setText(caUserPwLabel, caUserPasswordTF, ZENUIRes.getString("caPasswordKey"));
		caUserPwPanel.add(caUserPwLabel, BorderLayout.NORTH);
		caUserPwPanel.add(caUserPasswordTF, BorderLayout.CENTER);
		dlgPanel.add(caUserPwPanel, "Left");
		
		// A blank label used only as vertical space between the credential fields and the SSL
		// option.
		dlgPanel.add(new JLabel(" "), "Left");
		
		// add in the SSL panel
		JPanel useSSLPanel = new JPanel(new BorderLayout(15, 5));
		sslCB = new JCheckBox();
		sslCB.addActionListener(this);
		Loc.setText(sslCB, ZENUIRes.getString("useSSLKey"));
		useSSLPanel.add(sslCB, BorderLayout.NORTH);
		// An empty label in the west slot indents anything later placed below the checkbox.
		useSSLPanel.add(new JLabel("  "), BorderLayout.WEST);
		
		dlgPanel.add(useSSLPanel, "Left");
		
		add(dlgPanel, BorderLayout.CENTER);
		
		// create the OK | Cancel | help buttons - row
		Container buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		// A one-row grid gives the three buttons equal widths, and the right-aligned flow row
		// pushes them to the right edge.
		JPanel buttons = new JPanel(new GridLayout(1, 3, 5, 0));
		
		okButton = new JButton(ZENUIRes.getString("okKey"));
		okButton.addActionListener(this);
		buttons.add(okButton);
		 
		cancelButton = new JButton(ZENUIRes.getString("cancelKey"));
		cancelButton.addActionListener(this);
		buttons.add(cancelButton);
		 
		helpButton = new JButton();
		Loc.setText(helpButton, ZENUIRes.getString("helpKey"));
		helpButton.addActionListener(this);
		buttons.add(helpButton);
		buttonRow.add(buttons);
		
		add(buttonRow, BorderLayout.SOUTH);
	}
	
	/**
	 * Because the dialog is modal, show does not return until actionPerformed disposes it. By then
	 * rval holds the final choice.
	 */
	public int launch() 
	{
		super.show();
		return rval;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		// The base dialog handles the event first, then this method checks which of its own
		// buttons fired.
		super.actionPerformed(event);
		Object source = event.getSource();
			
		if (source == okButton)
		{
			rval = XmlRpcCADlg.ID_OK;
			dispose();
		}
		else if (source == cancelButton)
		{
			rval = XmlRpcCADlg.ID_CANCEL;
			dispose();
		}
		else if (source == helpButton)
		{
			help();
		}
		// Runs after every action, including SSL checkbox toggles, so the OK state always matches
		// the current field contents.
		enableControls();
	}
	
	/**
	 * OK is enabled first and then turned off if any required field is empty. For example, an
	 * address, port and user name with a blank password leaves OK disabled. The SSL checkbox never
	 * affects this.
	 */
	private void enableControls()
	{
		okButton.setEnabled(true);			
		
		if ((addrTF.getText().length()==0) ||
			(portTF.getText().length()==0) ||
			(caUserNameTF.getText().length()==0)||
			(caUserPasswordTF.getPassword().length == 0))
		{
			okButton.setEnabled(false);
		}
	}
	
	public void keyPressed(KeyEvent e)
	{
	}
	
	/**
	 * The check runs on key release because by then the keystroke has already changed the field
	 * text.
	 */
	public void keyReleased(KeyEvent e)
	{
		enableControls();
	}
	
	public void keyTyped(KeyEvent e)
	{
	}

	public void help()
	{
		System.out.println("Help not enabled yet!");
	}

	public String getCAAddress()
	{
		return addrTF.getText();
	}
	
	public int getCAPort()
	{
		return portTF.getIntValue();
	}
	
	public String getCAUserName()
	{
		return caUserNameTF.getText();
	}

	public String getCAUserPassword()
	{
		// The password characters are copied into a new String for the caller.
		return new String(caUserPasswordTF.getPassword());
	}
	
	public boolean useSSL()
	{
		return sslCB.isSelected();
	}
}
