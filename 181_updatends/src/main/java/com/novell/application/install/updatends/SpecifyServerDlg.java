/*
 * Runs a modal dialog that takes a server name and an IP and/or IPX address, connects to that
 * server under the given tree, and on success passes its build number and OS version to the owning
 * Server4xInfoUI panel before closing. The constructor runs init, which builds the controls,
 * localized text and layouts, then addComponents, which places them and shows the dialog. The OK
 * handler tries the IP address first and the IPX address only when no server was found.
 * attemptToConnect stores the ping results in the version fields and sets the static serverFound
 * flag, which the OK handler checks before trying IPX. Key and focus listeners limit and uppercase
 * the server name and turn the address fields into byte arrays.
 */
package com.novell.application.install.updatends;

import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.IPTextField;
import com.novell.application.install.ui.IPXTextField;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCPingInfo;

class SpecifyServerDlg extends JDialog
								implements ActionListener,
										   FocusListener,
										   WindowListener,
										   KeyListener
{	
	// Constants
	private static final int MAX_TREE_LENGTH = 35;
	private static final int MAX_IP_LENGTH = 16;
	private static final int MAX_IPX_LENGTH = 8;

	// Localization
	private PropertiesMsgFile 			mf;
	private InstallLocale 				displayLocale;
	/**
	 * Checked in keyTyped: when it equals 1, a rejected key also triggers a synthetic backspace
	 * event.
	 */
	private int osType = Util.getOStype();

	// dsVersion of found server
	private	int dsVersion = 0;
	/**
	 * Set by attemptToConnect from the ping reply; the OK handler joins major and minor as text,
	 * so 5 and 0 become "50".
	 */
	private int osMajorVersion = 0;
	private int osMinorVersion = 0;

	// Layout helpers
	private DescriptionPanel serverBox;
	private DescriptionPanel protocolBox;
	private FeButton btnOkay;
	private FeButton btnCancel;

	// Controls
	private JTextField tfServerName = new JTextField(32);
	private IPTextField tfIP = new IPTextField();
	private JTextField tfIPX = new IPXTextField();
	private JLabel lbIP = new JLabel();
	private JLabel lbIPX = new JLabel();
	private long intIPX;
	private byte [] ipxAddr = null; 
	private byte [] ipAddr = null;

	private Font font;				
	private JFrame frame;
	private Server4xInfoUI panel = null;
	private String treeName = "";
	/**
	 * Static, so all dialogs share it. init and Cancel clear it, and only a successful
	 * attemptToConnect sets it; a true value stops the OK handler from trying IPX.
	 */
	protected static boolean serverFound;
	/**
	 * Set when the IP field is not empty; attemptToConnect uses it to skip the error box for a
	 * failed IP attempt when an IPX address will be tried next.
	 */
	private boolean triedIP = false;
	
	public
	SpecifyServerDlg(JFrame parent, Server4xInfoUI serverPanel, String title, String ndsTree) 
	{
		super(parent, title, true);		
		// Uppercased once here and used to build the root name "\" + tree that attemptToConnect
		// resolves before connecting.
		treeName = ndsTree.toUpperCase();
		frame = parent;
		panel = serverPanel;
		// init must come first, because addComponents adds the panels and buttons that init
		// creates and then shows the dialog.
		init();
		addComponents();
	}

	private void
	init()
	{	
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale, "UpdateNDS", null);

		serverFound = false;

		ToolKit tk = new ToolKit();
		font = tk.getFont();
		
		btnOkay		= new FeButton(mf.getMessage("SpecifyServerDlg.Ok"));
		btnCancel	= new FeButton(mf.getMessage("SpecifyServerDlg.Cancel"));

		tfServerName.addKeyListener(this);
		tfIP.setValidMsg(true);
				
		btnOkay.addActionListener(this);
		btnCancel.addActionListener(this);
		tfServerName.addFocusListener(this);		
		
		lbIP.setFont(font);
		lbIPX.setFont(font);
		
		lbIP.setText(mf.getMessage("SpecifyServerDlg.IP"));
		lbIPX.setText(mf.getMessage("SpecifyServerDlg.IPX"));

		tfIP.setFont(font);
		tfIPX.setFont(font);
		
		tfIP.setValidMsg(true);
		
        serverBox = new DescriptionPanel(mf.getMessage("SpecifyServerDlg.ServerName"));
        protocolBox = new DescriptionPanel(mf.getMessage("SpecifyServerDlg.Protocols"));

		String dialogConstraints = mf.getMessage("SpecifyServerDlg.DialogConstraints");
    	String serverNameConstraints = mf.getMessage("SpecifyServerDlg.ServerConstraints");
    	String protocolConstraints= mf.getMessage("SpecifyServerDlg.ProtocolConstraints");

        getContentPane().setLayout(new XmFormLayout(dialogConstraints));
		serverBox.setLayout(new XmFormLayout(serverNameConstraints));
		protocolBox.setLayout(new XmFormLayout(protocolConstraints));

		setBackground(Color.lightGray);
		setFont(font);
		setSize(300, 300);	
	}
	
	private void
	addComponents()
	{
		getContentPane().add("ServerBox", serverBox);
			serverBox.add("ServerName", tfServerName);
		getContentPane().add("ProtocolBox", protocolBox);
			protocolBox.add("IPLabel", lbIP);
			protocolBox.add("IPTextField", tfIP);
			protocolBox.add("IPXLabel", lbIPX);
			protocolBox.add("IPXTextField", tfIPX);		
		getContentPane().add("OkayButton", btnOkay);
		getContentPane().add("CancelButton", btnCancel);

		// The dialog is modal, so this call blocks until the dialog is hidden or disposed.
		this.setVisible(true);
		btnOkay.requestFocus();
	}

	public void
	setVisible(boolean visible)
	{
        if (visible) {
           Rectangle   abounds = this.getBounds();
           Dimension   dbounds = Toolkit.getDefaultToolkit().getScreenSize();
		   // Centers the dialog on the screen: a 300x300 dialog on a 1024x768 screen goes to (362,
		   // 234).
		   this.setLocation((dbounds.width - abounds.width) / 2, (dbounds.height - abounds.height) / 2);
       	}
		super.setVisible(visible);
	}

	/**
	 * Shows an error box only for results 1 to 6; results 2 to 6 choose the message key, and 6
	 * reuses the text for 5.
	 */
	public void
	processIPError(int result)
	{
		String msg = null;
		switch (result)
		{
			case 2: msg="NWIProtMainPage.ipAddressError2"; break;
			case 3: msg="NWIProtMainPage.ipAddressError3"; break;
			case 4: msg="NWIProtMainPage.ipAddressError4"; break;
			case 5: msg="NWIProtMainPage.ipAddressError5"; break;
			case 6: msg="NWIProtMainPage.ipAddressError5"; break;
		}
		if (result>=1 && result<=6)
		{
		    MessageBox mb = new MessageBox(frame, mf.getMessage("NWIDSException.ErrorHeader"),
		  										  mf.getMessage(msg),
		  										  3, 
		  										  3);
		    mb.dispose();
		}
	}


	public void
	actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == btnOkay)
		{
			// Moving focus to OK makes the field that had focus get focusLost, which uppercases
			// the name or parses the address it holds.
			btnOkay.requestFocus();
			
			String serverName = tfServerName.getText();
			try{
				Thread.sleep(100);
			}catch(Exception e){}
			// A server name is required, plus at least one of the IP and IPX addresses; otherwise
			// a warning is shown and the dialog stays open.
			if ((serverName.length()<1) ||
			    ((tfIPX.getText().length()<1) && 
			      (tfIP.getText().length()<1)))
			{
		    	MessageBox mb = new MessageBox(frame, mf.getMessage("SpecifyServerDlg.IncompleteInformation"),
		  										      mf.getMessage("SpecifyServerDlg.MissingInformation"),
		  										      3, 
		  										      3);
		    	mb.dispose();
				return;
			}
			if(tfIP.getText().length()>=1)
			{
				triedIP = true;
				// If the IP field reports that it is not valid, the handler returns here, so IPX
				// is not tried and the dialog stays open.
				if(tfIP.isValid())
				{
					if(attemptToConnect(tfIP.getText(),9) == true)
					{									
						Integer i = new Integer(dsVersion);
						Integer j = new Integer(osMajorVersion);
						Integer k = new Integer(osMinorVersion);
						// Example: build 599 with OS 5.0 calls addServer(name, "599", "50").
						panel.addServer(serverName, i.toString(),j.toString()+k.toString());
						this.dispose();
					}
				}
				else
				{
					return;
				}
			}
			// After a successful IP attempt serverFound is true, so this block is skipped even
			// though the dialog is already disposed.
			if ((tfIPX.getText().length()>=1)&&(!serverFound))
			{
				if(attemptToConnect(tfIPX.getText(),0) == true)
					{									
						Integer i = new Integer(dsVersion);
						Integer j = new Integer(osMajorVersion);
						Integer k = new Integer(osMinorVersion);
						panel.addServer(serverName, i.toString(),
						                j.toString()+k.toString());
						this.dispose();
					}

			}
		}
		else if (source == btnCancel)
		{
			// Clears the shared flag before closing, so a found state from an earlier attempt does
			// not carry over.
			serverFound = false;
			dispose();
		}
	}

	/**
	 * Returns true only if resolving the tree root, connecting and pinging all succeed. On success
	 * it stores the build number and OS version. The OK handler passes type 0 for the IPX field
	 * and 9 for the IP field. On a JCException it shows the error code and text, unless the
	 * attempt is a silent IP attempt.
	 */
	private boolean 
	attemptToConnect(String address, int addressType)
	{
		boolean result = false;
		JCContext contextHandle = new JCContext();
		JCNetworkAddress netAddress = null;
		// Tree "CORP" gives the root name "\CORP".
		String Root = new StringBuffer().append("\\").append(treeName).toString();
		JCPingInfo info = null;
		switch(addressType)
		{
		case 0:
			{
				// The IPX text is read as hex, so "1A2B" becomes network number 6699.
				netAddress = new JCNetworkAddress(Long.parseLong(address,16),
				                                  1L,
				                                  1105L);				
				break;
			}
		case 9:
			{
				netAddress = new JCNetworkAddress(9,
				                                address,
												524L);
				break;
			}
		}
		try 
		{ 
			// Shows the wait cursor while the network calls run; the success path and the
			// error-box path set it back to the default.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			contextHandle.setFlags(128,0);
			contextHandle.resolve(66, Root);
			contextHandle.connect(0x1,netAddress);
			info = contextHandle.ping();
			dsVersion = info.buildNumber;
			osMajorVersion = info.osMajorVersion;
			osMinorVersion = info.osMinorVersion;
			SpecifyServerDlg.serverFound = true;
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			result= true;			
		} catch (JCException e) {
			// An IP failure stays silent when an IPX address will be tried next
			if((addressType == 9) && (triedIP==true) && (tfIPX.getText().length()>=1)) { 
				return result; 
			} else {
				// The error code and text fill the two arguments of the ConnectFailed message.
				String[] args=new String[2];
				args[0]=Integer.toString(e.getErrorCode());
				args[1]=e.getErrorText();
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				MessageBox mb = new MessageBox(frame, mf.getMessage("SpecifyServerDlg.ErrorHeader"),
														  mf.getMessage("SpecifyServerDlg.ConnectFailed",args),
														  3,
														  3);
				mb.dispose();
			}
		} finally {
			  // The finally block frees the context on every path, and its return makes result the
			  // value that is always returned, false unless the try block finished.
			  contextHandle.free();
			  return result;
		}
	}

	public void
	keyPressed(KeyEvent event)
	{
	}
	
	public void
	keyReleased(KeyEvent event)
	{
	}	
	
	/**
	 * For the server name field, rejects any character that is not a letter, digit, '_' or '-'
	 * (with exceptions for a few editing and modifier keys), and rejects every key once the caret
	 * is at position 35 or later. For example, typing 'A' with the caret at 35 beeps and is
	 * consumed, while Backspace is always let through.
	 */
	public void
	keyTyped(KeyEvent event)
	{
		KeyEvent k;
		Object source = event.getSource();
		if (source == tfServerName)
		{
			if ((((event.getKeyChar() < '0') || (event.getKeyChar() > '9')) &&
				((event.getKeyChar() < 'A') || (event.getKeyChar() > 'Z')) &&
				((event.getKeyChar() < 'a') || (event.getKeyChar() > 'z')) &&
				 (event.getKeyChar() != '_') &&
				 (event.getKeyChar() != '-') &&
				  (event.getKeyCode() != KeyEvent.VK_ALT) &&
				  (event.getKeyCode() != KeyEvent.VK_CAPS_LOCK) &&
				  (event.getKeyCode() != KeyEvent.VK_CONTROL) &&
				  (event.getKeyChar() != 127) &&
				  (event.getKeyCode() != KeyEvent.VK_END) &&
				  (event.getKeyChar() != '\n') &&
				  (event.getKeyCode() != KeyEvent.VK_HOME) &&
				  (event.getKeyCode() != KeyEvent.VK_LEFT) &&
				  (event.getKeyCode() != KeyEvent.VK_RIGHT) &&
				  (event.getKeyCode() != KeyEvent.VK_SHIFT) &&
				  (event.getKeyCode() != KeyEvent.VK_TAB)) ||
				((tfServerName.getCaretPosition() >= MAX_TREE_LENGTH)))
			{
				// VK_BACK_SPACE equals '\b', so comparing it with the key character lets Backspace
				// pass even when the length limit is reached.
				if (event.getKeyChar() != KeyEvent.VK_BACK_SPACE)
				{
					java.awt.Toolkit.getDefaultToolkit().beep();
					
					if (osType == 1)
					{	
						k = new KeyEvent(event.getComponent(), 
							KeyEvent.KEY_TYPED, event.getWhen(),0,KeyEvent.VK_UNDEFINED,'\b');
						event.getComponent().dispatchEvent(k);
					}
					
					// Consuming the event keeps the rejected character out of the text field.
					event.consume();
					
					return;
				}
			}
		}
	}

	public void
	focusGained(FocusEvent event)
	{		
	}

	/**
	 * Uppercases the server name and turns the address fields into 12-byte arrays. For IPX, the
	 * hex network number goes big-endian into bytes 0 to 3 ("1A2B" gives 00 00 1A 2B), followed by
	 * fixed bytes. For IP, bytes 0 and 1 are fixed, and the first four dotted parts go into bytes
	 * 2 to 5; missing parts stay zero and extra parts are ignored.
	 */
	public void
	focusLost(FocusEvent event)
	{
		if(event.getSource()==tfServerName)
		{
			tfServerName.setText(tfServerName.getText().toUpperCase());
		} else if(event.getSource()==tfIPX) {
			if(tfIPX.getText().length()>=1) {
				long intIPX = Long.parseLong(tfIPX.getText(),16);
				ipxAddr = new byte[12];
				ipxAddr[0] = (byte)((intIPX & 0xff000000) >> 24);
				ipxAddr[1] = (byte)((intIPX & 0xff0000) >> 16);
				ipxAddr[2] = (byte)((intIPX & 0xff00) >> 8);
				ipxAddr[3] = (byte)(intIPX & 0xff);
				ipxAddr[4] = 0;ipxAddr[5] = 0;ipxAddr[6] = 0;
				ipxAddr[7] = 0;ipxAddr[8] = 0;ipxAddr[9] = 0x1;
				ipxAddr[10] = 0x4;ipxAddr[11] = 0x51;
			}
		} else if(event.getSource()==tfIP) {
			if(tfIP.getText().length()>=1) {
				int classtype=0;
				StringTokenizer strtok = new StringTokenizer(tfIP.getText(),".");
				ipAddr = new byte[12];
				ipAddr[0] = 2;
				ipAddr[1] = 12;
				for(int i=0;i<4;i++) {
					if(strtok.hasMoreElements()) {
						String temp = strtok.nextToken();
						// The byte cast wraps values above 127, so 200 is stored as -56, which has
						// the same bit pattern.
						int value = Integer.parseInt(temp);
						if(i==0) ipAddr[2] = (byte)value;
						if(i==1) ipAddr[3] = (byte)value;
						if(i==2) ipAddr[4] = (byte)value;
						if(i==3) ipAddr[5] = (byte)value;					
					}
				}  
			}  
		}
		return;
	}

	public void
	windowClosed(WindowEvent event)
	{
	}

	public void
	windowOpened(WindowEvent event)
	{
	}

	public void
	windowDeiconified(WindowEvent event)
	{
	}

	public void
	windowIconified(WindowEvent event)
	{
	}

	public void
	windowActivated(WindowEvent event)
	{
	}

	public void
	windowDeactivated(WindowEvent event)
	{
	}

	/**
	 * Hides the dialog and then releases it; serverFound is not changed here.
	 */
	public void
	windowClosing(WindowEvent event)
	{
		this.setVisible(false);
		this.dispose();
	}
}
