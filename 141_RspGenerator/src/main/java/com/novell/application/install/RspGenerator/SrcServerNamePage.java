/*
 * Builds a wizard page that asks where the source files come from: a NetWare server, with its
 * name, IP address and source path, or the other option offered by a second radio button in the
 * same group. itemStateChanged enables the server fields when the server button is chosen and
 * disables them when the other button is chosen. onTop loads saved values once from the temporary
 * response file, then sets the button labels and decides whether the choice is locked, based on
 * the generator's install and upgrade types. onNext validates only the server choice and reports
 * the choice to the generator. writeResponseFile records the choice under RF Generator and the
 * server details under NWI:MISC.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SrcServerNamePage extends PropertyPanel 
						   implements FocusListener, ItemListener
{
	private boolean servnameHasFocus = false;
	public static boolean uniqueChecked = false;
	Font font;
	JTextField servname;
	JTextField sourcepath;
	String servername; 
	PropertiesMsgFile mf;
	PropertiesMsgFile errorsMf;
	DescriptionPanel titleBox;
	InstallLog log;

	JLabel ipaddr;
	IPTextField ipaddrtf;
	ButtonGroup bbg;
	JRadioButton nwButton;
	JRadioButton wsButton;
	MultiLineLabel title;
	MultiLineLabel srcType;
	MultiLineLabel serverlabel;
	MultiLineLabel sourcelabel;

	private boolean initialized = false;
	/**
	 * Stays true until readResponseFile loads values, so returning to the page keeps the user's
	 * edits; setResponseFileStatus(true) allows another load.
	 */
	private boolean responseFileStatus = true;

	ToolKit tk;
  	Generator rspGen;

	SrcServerNamePage(Generator rspGen) 
	{
		super("", "ServerPropertiesSource.html", "srcServerName");

		this.rspGen = rspGen;

		mf = new PropertiesMsgFile("Generator");
		errorsMf = new PropertiesMsgFile("protocol");

		setTitle(mf.getMessage ("ServerNamePage.ServerTitle"));

		tk = ToolKit.getDefaultToolKit();

		log = Driver.getInstance().getLogFile();

		font = tk.getFont();

		title = new MultiLineLabel (mf.getMessage ("ServerNamePage.Prompt1"));
		title.setEnabled(true);
		title.setFont(font);

		srcType = new MultiLineLabel (mf.getMessage ("ServerNamePage.SourceType"));
		srcType.setEnabled(true);
		srcType.setFont(font);

		bbg = new ButtonGroup();
		
		nwButton = new JRadioButton(mf.getMessage ("ServerNamePage.NetWareServer"), true);
		nwButton.addItemListener(this);
		nwButton.setFont(font);

		wsButton = new JRadioButton(mf.getMessage ("ServerNamePage.Workstation"), true);
		wsButton.addItemListener(this);
		wsButton.setFont(font);

		// Both buttons are created selected, yet only nwButton stays selected. ButtonGroup.add
		// clears the selection of a button added to a group that already has one.
		bbg.add(nwButton);
		bbg.add(wsButton);
		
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

		sourcelabel = new MultiLineLabel (mf.getMessage ("ServerNamePage.SourcePath"));
		sourcelabel.setEnabled(true);
		sourcelabel.setFont(font);


		sourcepath = new JTextField(15);
		sourcepath.addFocusListener(this);

		// Uses the same edge-plus-offset scheme as the destination page. The source type label and
		// the two radio buttons sit between the title and the server name, and the source path
		// label and field sit below the address.
		setLayout (new XmFormLayout (
			"title.top=form.top+10,"+
			"title.left=form.left+10,"+
			"title.right=form.right,"+
			
			"srctype.top=title.bottom+20,"+			// Source Type Label
			"srctype.left=title.left+10,"+
			"srctype.right=title.right,"+

			"nwsrv.top=srctype.bottom,"+			// NetWare server
			"nwsrv.left=title.left+10,"+
			"nwsrv.right=form.right,"+
			
			"wrkst.top=nwsrv.bottom,"+				// Workstation
			"wrkst.left=title.left+10,"+
			"wrkst.right=nwsrv.right,"+
			
			"serverNameLabel.top=wrkst.bottom+10,"+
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
			"address.bottom=address.top+20,"+
			
			"sourceLabel.top=address.bottom+10,"+
			"sourceLabel.left=serverName.left,"+
			"sourceLabel.right=serverName.right,"+
			
			"sourcePath.top=sourceLabel.bottom+5,"+
			"sourcePath.right=sourceLabel.right,"+
			"sourcePath.left=sourceLabel.left"));

		add("title", title);
		add("srctype", srcType);
		add("nwsrv", nwButton);
		add("wrkst", wsButton);
		add("serverNameLabel",serverlabel);
		add("serverName", servname);
		add("addressLabel",ipaddr);
		add("address",ipaddrtf);
		add("sourceLabel",sourcelabel);
		add("sourcePath",sourcepath);
	}

	/**
	 * When the choice switches, both buttons report a change, one deselected and one selected. The
	 * isSelected checks make only the newly selected button act, so the deselection of wsButton
	 * during construction changes nothing.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		Object source = e.getSource();

		if (source instanceof JRadioButton) {

			if( source == nwButton && nwButton.isSelected()){
				setNetWareFields(true);
			}

			if( source == wsButton && wsButton.isSelected()){
				setNetWareFields(false);
			}
		}
	}

	/**
	 * true enables the server name, address and source path controls and focuses the name field;
	 * false disables the same six controls.
	 */
	private void setNetWareFields(boolean state)
	{
		serverlabel.setEnabled(state);
		servname.setEnabled(state);		
		ipaddr.setEnabled(state);
		ipaddrtf.setEnabled(state);		
		sourcelabel.setEnabled(state);
		sourcepath.setEnabled(state);
		
		if (state)
			servname.requestFocus();
		else
			sourcepath.requestFocus();
	}

	private void setButtonGroup(boolean state)
	{
		nwButton.setEnabled(state);
		wsButton.setEnabled(state);
	}
	
	
	// Chooses which of the two label sets the source buttons show
	private void setButtonMessages(boolean whichMessage)
	{
		// onTop passes true when install type is 2 and false for any other install type.
		if(whichMessage)
		{
			nwButton.setText(mf.getMessage ("ServerNamePage.NetWareServer"));
			wsButton.setText(mf.getMessage ("ServerNamePage.Workstation"));
		} else {
			nwButton.setText(mf.getMessage ("ServerNamePage.RemoteNetWareServer"));
			wsButton.setText(mf.getMessage ("ServerNamePage.LocalStorage"));
		}
	}	

	
	/**
	 * With the second option selected, every check is skipped. With the server option, the name
	 * follows the destination page's rules (2 to 47 characters of A-Z, 0-9, '-' or '_' after
	 * uppercasing), and the source path must be non-empty.
	 */
	public boolean onNext() 
	{

		String sName = servname.getText();        

		if (nwButton.isSelected()) 
		{

			if (sName == null || sName.equals("")) 
			{
				new MessageBox(tk.getCurrentFrame(), mf.getMessage ("ServerNamePage.ServerTitle"),
				mf.getMessage ("ServerNamePage.MsgBoxError"));

				servname.requestFocus();
				return false;
			}

			int length = sName.length();

			if ((length < 2) || (length > 47)) {

				new MessageBox(tk.getCurrentFrame(), mf.getMessage ("ServerNamePage.ServerTitle"),
				mf.getMessage ("ServerNamePage.MsgBoxError1"));

				servname.requestFocus();

				return false;
			}

        		sName = sName.toUpperCase();

			for (int i = 0; i < length; i++) 
			{
				char temp = sName.charAt(i);
				boolean valid = ((temp == '-') || (temp == '_') || (temp >= 'A' && temp <= 'Z') || (temp >= '0' && temp <= '9'));

				if (!valid) {
					new MessageBox(tk.getCurrentFrame(), mf.getMessage ("ServerNamePage.ServerTitle"),
					mf.getMessage ("ServerNamePage.MsgBoxError2"));
		
					servname.requestFocus();
					return false;
				}	   
			}

			// Check the source path
			sName = sourcepath.getText();
			
			if (sName == null || sName.equals("")) 
			{
				new MessageBox(tk.getCurrentFrame(), mf.getMessage ("ServerNamePage.ServerTitle"),
				mf.getMessage ("ServerNamePage.MsgBoxError3"));

				sourcepath.requestFocus();
				return false;
			}

			// validate ip address
			if(!validateField(ipaddrtf))
			{
				// An invalid address is cleared and blocks the page only when install type is 2
				// and upgrade type is 5; otherwise the page advances without it.
				ipaddrtf.setText(null);

				if ((rspGen.getInstallType() == 2) && (rspGen.getUpgradeType() == 5))
				{
					//The IP address is invalid
					new MessageBox(tk.getCurrentFrame(), mf.getMessage ("ProtocolsPage.IPTitle"), errorsMf.getMessage("NWIProtMainPage.ipAddressError1"));

					return false;
				}					
			}
		}

		// Reached only when the checks pass or the second option is selected. The generator
		// receives true for the NetWare server choice and false otherwise.
		rspGen.showNDSSrcInformationPage(nwButton.isSelected());
		
		return true;
	}
	


	public void onTop(boolean backToTop) 
	{ 
		// Loads first, so the button setup below can override a loaded choice. With install type 2
		// and upgrade type 4, the server option is forced and both buttons are disabled. With
		// install type 2 and any other upgrade type, both stay enabled. Any other install type
		// switches the buttons to the alternate labels.
		readResponseFile();

		if(rspGen.getInstallType() == 2)
		{
			setButtonMessages(true);
			if (rspGen.getUpgradeType() == 4)
			{
				nwButton.setSelected(true);
				setButtonGroup(false);
			}
			else
			{
				setButtonGroup(true);
			}
		}
		else
		{
			setButtonMessages(false);
			setButtonGroup(true);
		}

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


	public void keyTyped(KeyEvent evt) 
	{

		boolean ok = true;

		if (evt.getSource() == servname) 
		{
			// Only characters from space up to 0xFE are filtered by class, so control characters
			// pass. Lowercase letters are accepted because they are uppercased later.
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
			// matches onNext's limit.
			if  (servname.getText().length() > 46) ok = false;

		}

		if (!ok) 
		{
			// A rejected Delete character is consumed without a beep.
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
			// Set on first focus and never cleared in this class.
			servnameHasFocus = true;
		}
	}
	
	public void focusLost(FocusEvent evt)
	{
		// Keeps the shown name in the case that onNext validates.
		if (evt.getSource() == servname) 
			servname.setText((servname.getText()).toUpperCase());
	}	
	
	private void readResponseFile()
	{

		// Returns after the first successful load. A missing temporary response file leaves the
		// flag set, so the load is retried on the next onTop.
		if(!responseFileStatus)
			return;	

		ResponseFile respFile = rspGen.getTempResponseFile();
		
		if(respFile != null)
		{
			String param;

			
			// Source Server name
			param = respFile.getString ("NWI:MISC", "Source Server Name");
			
			if(param != null)
				servname.setText(param);
				
			// Source Location			
			param = respFile.getString ("NWI:MISC", "Source Location Path");
			
			if(param != null)
				sourcepath.setText(param);

			// IP Address
			param = respFile.getString ("NWI:MISC", "Source Domain Address");
			
			if((param != null) && (!param.equals("")))
				ipaddrtf.setText(param);
			
			// Install type 2 with upgrade type 4 always selects the server option, as onTop also
			// does. Otherwise the second option is chosen only when the RF Generator flag exists
			// and is not "true" in any letter case. For example "False" selects it, while "TRUE"
			// or a missing key selects the server option.
			if (rspGen.getInstallType() == 2 && rspGen.getUpgradeType() == 4)
			{
				nwButton.setSelected(true);
			} 
			else
			{
				param = respFile.getString ("RF Generator", "NetWare Source Location");
				
				// setSelected fires itemStateChanged when the choice changes, so the server fields
				// are enabled or disabled to match the loaded value.
				if (param != null && !param.equalsIgnoreCase("true")) {
					wsButton.setSelected(true);
				} else {
					nwButton.setSelected(true);
				}		

			}
			
			responseFileStatus = false;			
		}

	}
	
	/**
	 * Returns true whenever a response file exists and false only when none does; nothing is
	 * written unless the page has been displayed. The server option writes the name, path, Prompt,
	 * a valid address with its UDP type, and the flag "True", which readResponseFile reads back
	 * case-insensitively. The second option writes only the flag "False" and leaves the source
	 * keys out.
	 */
	boolean writeResponseFile() 
	{
		ResponseFile respFile = rspGen.getResponseFile();

		if (respFile != null) 
		{
			// Update reponse file only if this panel has been displayed
			if( isDisplayed() ) 
			{
				if (nwButton.isSelected()) {
				
					respFile.putString ("NWI:MISC",
								"Source Server Name", 
								servname.getText());

					respFile.putString ("NWI:MISC",
								"Source Location Path", 
								sourcepath.getText());

					respFile.putString ("NWI:MISC",  
								"Prompt", 
								"False");

					if( validateField(ipaddrtf) ) 
					{
						respFile.putString ("NWI:MISC",
								    "Source Domain Address",
								    ipaddrtf.getText());
						
						// Address Type is always UDP.
						respFile.putString ("NWI:MISC",
								    "Source Domain Address Type",
								    "UDP");
					}

					respFile.putString ("RF Generator",
							"NetWare Source Location", 
							"True");					
				}
				else {
					respFile.putString ("RF Generator",
							"NetWare Source Location", 
							"False");										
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
