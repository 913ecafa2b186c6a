/*
 * Builds a wizard page that collects a destination server name and an optional IP address, and
 * moves both between the generator's response files. The constructor lays out the labels and
 * fields. onTop enables the address controls only when install type is 2 and upgrade type is 5,
 * loads values once from the temporary response file, and focuses the name field. keyTyped filters
 * keystrokes and focusLost uppercases the name; onNext then repeats the length and character
 * checks before the wizard may advance. writeResponseFile stores the name under NWI:File Server
 * and a valid address under NWI:NDS, but only after the page has been displayed.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ServerNamePage extends PropertyPanel 
						   implements FocusListener
{
	private boolean servnameHasFocus = false;
	public static boolean uniqueChecked = false;
	Font font;
	JTextField servname;
	String servername; 
	PropertiesMsgFile mf;
	PropertiesMsgFile errorsMf;
	DescriptionPanel titleBox;
	InstallLog log;

	JLabel ipaddr;
	IPTextField ipaddrtf;

	MultiLineLabel title;
	MultiLineLabel serverlabel;

	private boolean initialized = false;
	/**
	 * Stays true until readResponseFile loads values, so later returns to the page keep what the
	 * user typed; setResponseFileStatus(true) allows one more load.
	 */
	private boolean responseFileStatus = true;

	ToolKit tk;
  	Generator rspGen;

	ServerNamePage(Generator rspGen) 
	{
		super("", "ServerPropertiesDestination.html", "serverName");

		this.rspGen = rspGen;

		mf = new PropertiesMsgFile("Generator");
		errorsMf = new PropertiesMsgFile("protocol");

		setTitle(mf.getMessage ("ServerNamePage.ServerTitle"));

		tk = ToolKit.getDefaultToolKit();

		log = Driver.getInstance().getLogFile();

		font = tk.getFont();

		title = new MultiLineLabel (mf.getMessage ("ServerNamePage.Prompt"));
		title.setEnabled(true);
		title.setFont(font);
	
		serverlabel = new MultiLineLabel (mf.getMessage ("ServerNamePage.ServerName"));
		serverlabel.setEnabled(true);
		serverlabel.setFont(font);


		servname = new JTextField(15);
		servname.addKeyListener(this);
		servname.addFocusListener(this);
		servnameHasFocus = false;

		ipaddr = new JLabel (mf.getMessage ("ServerNamePage.IPAddress"));
		ipaddr.setFont(font);
		ipaddr.setEnabled(true);

		ipaddrtf = new IPTextField();
		ipaddrtf.setFont(font);
		ipaddrtf.setEnabled(true);

		// Each constraint ties one edge of a named component to another edge plus an offset. The
		// names must match the keys passed to add below, which stacks the title, name label, name
		// field, address label and address field from top to bottom.
		setLayout (new XmFormLayout (
			"title.top=form.top+10,"+
			"title.left=form.left+10,"+
			"title.right=form.right,"+

			"serverNameLabel.top=title.bottom+10,"+
			"serverNameLabel.left=title.left+10,"+
			"serverNameLabel.right=title.right-40,"+

			"serverName.top=serverNameLabel.bottom+5,"+
			"serverName.right=serverNameLabel.right,"+
			"serverName.left=serverNameLabel.left,"+

			"addressLabel.top=serverName.bottom+10,"+
			"addressLabel.right=serverName.right,"+
			"addressLabel.left=serverName.left,"+

			"address.top=addressLabel.bottom+5,"+
			"address.left=serverName.left,"+
			"address.right=serverName.right,"+
			"address.bottom=address.top+20"));

		add("title", title);
		add("serverNameLabel",serverlabel);
		add("serverName", servname);
		add("addressLabel",ipaddr);
		add("address",ipaddrtf);

	}

	/**
	 * Stops at the first rule that fails, shows a message box, refocuses the name field and
	 * returns false. The rules are: the name is non-empty, has 2 to 47 characters, and after
	 * uppercasing holds only A-Z, 0-9, '-' and '_'. For example "srv-1" becomes "SRV-1" and
	 * passes, "a" fails the length test, and "a.b" fails at '.'.
	 */
	public boolean onNext() 
	{

		String sName = servname.getText();

		if (sName == null || sName.equals("")) {
			new MessageBox(tk.getCurrentFrame(), mf.getMessage ("ServerNamePage.ServerTitle"),mf.getMessage ("ServerNamePage.MsgBoxError"));
			servname.requestFocus();
			return false;
		}

		int length = sName.length();

		if ((length < 2) || (length > 47)) {
			
			new MessageBox(Driver.getInstance().getPM().getCurrentFrame(), mf.getMessage ("ServerNamePage.ServerTitle"),mf.getMessage ("ServerNamePage.MsgBoxError1"));
			servname.requestFocus();
			return false;

		}

		sName = sName.toUpperCase();

		for (int i = 0; i < length; i++) 
		{
			char temp = sName.charAt(i);
			boolean valid = ((temp == '-') || (temp == '_') || (temp >= 'A' && temp <= 'Z') || (temp >= '0' && temp <= '9'));

			if (!valid) 
			{
				new MessageBox(Driver.getInstance().getPM().getCurrentFrame(),mf.getMessage ("ServerNamePage.ServerTitle"),mf.getMessage ("ServerNamePage.MsgBoxError2"));
				servname.requestFocus();
				return false;
			}	   
		}

		// validate ip address
		if(!validateField(ipaddrtf))
		{
			// An invalid address is cleared. It blocks the page only when install type is 2 and
			// upgrade type is 5, the same case in which onTop enables the field; otherwise the
			// page advances with an empty address.
			ipaddrtf.setText(null);

			if ((rspGen.getInstallType() == 2) && (rspGen.getUpgradeType() == 5))
			{
				//The IP address is invalid
				new MessageBox(tk.getCurrentFrame(), mf.getMessage ("ProtocolsPage.IPTitle"), errorsMf.getMessage("NWIProtMainPage.ipAddressError1"));
				return false;
			}					
		}

		return true;
	}


	public void onTop(boolean backToTop) 
	{ 
		if ((rspGen.getInstallType() == 2) && (rspGen.getUpgradeType() == 5))
			enableIPAddress(true);
		else
			enableIPAddress(false);

		readResponseFile();
		servname.requestFocus(); 
	}

	/**
	 * Reads all four octets; any negative octet makes the address invalid.
	 */
	boolean validateField(IPTextField source) 
	{
		for (int i = 0; i < 4; i++) 
		{
			int result = source.getOctet (i);

			if (result < 0)
				return false;
		}

		return true;
	}

	void enableIPAddress(boolean state) 
	{
		ipaddr.setEnabled(state);
		ipaddrtf.setEnabled(state);
	}

	public void keyTyped(KeyEvent evt) 
	{

		boolean ok = true;

		if (evt.getSource() == servname) 
		{
			// Only characters from space up to 0xFE are filtered by class, so control characters
			// pass this test. Lowercase letters are allowed because focusLost and onNext uppercase
			// them.
			if (evt.getKeyChar() >= ' ' && evt.getKeyChar() <= (char) 0xFE) 
			{
				if ((evt.getKeyChar() < '0' || evt.getKeyChar() > '9') &&
				    (evt.getKeyChar() < 'A' || evt.getKeyChar() > 'Z') &&
				    (evt.getKeyChar() < 'a' || evt.getKeyChar() > 'z') &&
				    evt.getKeyChar() != '_'                            && 
				    evt.getKeyChar() != '-')
					ok = false;

			}

			// Once the field already holds 47 characters, further typed keys are refused, which
			// matches onNext's upper limit.
			if  (servname.getText().length() > 46) ok = false;

		}

		if (!ok) 
		{
			// A rejected Delete character is consumed silently; other rejected keys also beep.
			if (evt.getKeyChar() != KeyEvent.VK_DELETE)
				Toolkit.getDefaultToolkit().beep();

			evt.consume();

		}

	}

	public void keyPressed(KeyEvent evt) 
	{
		if (evt.getKeyCode() == KeyEvent.VK_ENTER)
			Driver.getInstance().getPM().setFocusOnNext();     
	}

	public boolean nameHasFocus()
	{ 
		return servnameHasFocus;
	}

	public void focusGained(FocusEvent evt)
	{
		if (evt.getSource() == servname) 
		{
			// Set on the first focus and never cleared in this class, so nameHasFocus reports
			// whether the name field has ever had focus.
			servnameHasFocus = true;
		}
	}
	
	public void focusLost(FocusEvent evt)
	{

		// Uppercasing on focus loss keeps the shown name in the case that onNext validates.
		if (evt.getSource() == servname) 
			servname.setText((servname.getText()).toUpperCase());
	}	  
	
	private void readResponseFile()
	{

		// Returns at once after a load. If no temporary response file exists, the flag stays true
		// and the load is retried on the next onTop.
		if(!responseFileStatus)
			return;	

		ResponseFile respFile = rspGen.getTempResponseFile();
		
		if(respFile != null)
		{
			String param;

			param = respFile.getString ("NWI:File Server", 
						    "Servername");
			if(param != null)
				servname.setText(param);

			// IP Address
			param = respFile.getString ("NWI:NDS", 
						    "Domain Address");

			if((param != null) && (!param.equals("")))
				ipaddrtf.setText(param);

			responseFileStatus = false;			
		}

	}
	
	/**
	 * Returns true whenever the generator has a response file, even when nothing is written
	 * because the page was never shown; it returns false only when there is no file. The address
	 * and its UDP type are written together, and only when every octet is valid.
	 */
	boolean writeResponseFile() 
	{
		ResponseFile respFile = rspGen.getResponseFile();

		if (respFile != null) 
		{
			// Update reponse file only if this panel has been displayed
			if( isDisplayed() ) 
			{
				respFile.putString ("NWI:File Server",
						    "Servername", 
						    servname.getText());

				respFile.putString ("NWI:File Server",  
						    "Prompt", 
						    "False");

				if( validateField(ipaddrtf) ) 
				{
					respFile.putString ("NWI:NDS",
							    "Domain Address", 
							    ipaddrtf.getText());
					
					// Address Type is always UDP.
					respFile.putString ("NWI:NDS",
							    "Domain Address Type",
							    "UDP");
				}
			}

			return true;
		}

		return false;
	}


	public void setResponseFileStatus(boolean bResp)
	{
		responseFileStatus = bResp;
	}


}
