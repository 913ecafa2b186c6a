/*
 * Modal dialog that collects an administrator name and password, and can let the user pick the
 * name from a tree browser. Every constructor funnels into constructInit, which stores the
 * arguments, builds and wires the components in init and then shows the dialog in addComponents.
 * Because the dialog is modal, that final setVisible(true) blocks, so the constructor returns only
 * after the dialog is disposed. The Okay and Cancel handlers record the entered credentials or a
 * cancel flag before disposing, and the caller reads them afterwards through getUser, getPassword
 * and getCancel. Key, focus and browse handlers keep the Okay button enabled only while the name
 * field holds text.
 */
package com.novell.application.install.server;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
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

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import unnamed.NWIDSTreeInfo;

/**
 * Dialog to add administration credentials
 */

public class LoginDialog extends JDialog implements ActionListener, FocusListener,WindowListener, KeyListener
{
	private InstallLocale displayLocale;
	/**
	 * Messages come from the "ds" file in the default install locale; init reads every button
	 * caption, label and box title from it.
	 */
	private PropertiesMsgFile mf;
	private int osType = Util.getOStype();
	/** Reference to frame */
	private JFrame frame;
	/** Description box */
	private DescriptionPanel descriptionBox;
	/** Login desctiption box */
	private DescriptionPanel loginBox;
	/** Container name path list **/
	private String containerNamePath[]; 
	/** User Object Name **/
	private String userObjectName;
	/** User Name */
	private String userName;
	/** characters of password */
	private char pswd[];
	/** isCancel */
	private boolean isCancel;
	/** Okay button component */
	private FeButton btnOkay;
	/** Cancel button component */
	private FeButton btnCancel;
	/** Administrator Name label component */
	private JLabel lbAdminName = new JLabel();
	/** Input admin name */
	private JTextField tfAdminName = new JTextField();
	
	/** Administrator Password label component */
	private JLabel lbAdminPass = new JLabel();
	/** Input admin password */
	private JPasswordField tfAdminPass = new JPasswordField();
	
	/** Admin browse button */
	private JButton adminBrowserButton;
	/** Description label */
	private JLabel lbDescription = new JLabel();
	/** Font */
	private Font font;
	/** Folder image */
	private Image folderImage;
	/** ZipImage object */
	private ZipImage zipimg = null;
	/** Folder GIF image */
	private static final String FOLDER_GIF_FILE = "open24.gif";
	/** Tree Name */
	private String treeName;
	/** Base Context */
	private String baseContext;
	/** NWIDSInstall reference */
	NWIDSInstall DSInstallReference;
	
	/**
	 * Passed through to the tree browser in handleAdminBrowser; when it is null and no install
	 * reference was given, the browser is configured with neither.
	 */
	JClientUtil jClient;
	
	/**
	 * Decides whether the browse button is enabled, both in init and again after each browse
	 * returns.
	 */
	private boolean enableBrowseButton;
	/**
	 * Becomes true the first time the name field gains focus and is never reset; read through
	 * adminsGotFocus.
	 */
	private boolean adminHasFocus = false;

	/**
	 * When non-null, the tree browser is built from this tree object instead of from treeName.
	 */
	private NWIDSTreeInfo treeInfo;

	/**
	 * The overloads differ only in which of tree name, tree object, install reference and helper
	 * they supply; the rest are passed as null, and overloads without a flag enable the browse
	 * button.
	 */
	public LoginDialog(NWIDSInstall DSInstallReference,
						JFrame frame, String title,
						String userObjectName,
						
						String treeName,
						String description,
						String baseContext, JClientUtil jClient, boolean enableBrowseButton)
	{
		super(frame,title,true);
		constructInit(
					  DSInstallReference, frame,
					  userObjectName,
					  null,
					  treeName,
					  description, baseContext, jClient, enableBrowseButton);
	}
	public LoginDialog(NWIDSInstall DSInstallReference,
			JFrame frame, String title,
			String userObjectName,
			
			NWIDSTreeInfo treeInfo,
			String description,
			String baseContext, JClientUtil jClient, boolean enableBrowseButton)
	{
		super(frame,title,true);
		constructInit(
			  DSInstallReference, frame,
			  userObjectName,
			  treeInfo,
			  null,
			  description, baseContext, jClient, enableBrowseButton);
	}
	public LoginDialog(NWIDSInstall DSInstallReference,
			JFrame frame, String title,
			String userObjectName,
			
			NWIDSTreeInfo treeInfo,
			String treeName,
			String description,
			String baseContext, JClientUtil jClient, boolean enableBrowseButton)
	{
		super(frame,title,true);
		constructInit(
			  DSInstallReference, frame,
			  userObjectName,
			  treeInfo,
			  treeName,
			  description, baseContext, jClient, enableBrowseButton);
	}
												  
	public LoginDialog(JFrame frame, String title,
						String userObjectName,
						
						String treeName,
						String description,
						String baseContext)
	{
		super(frame,title,true);
		constructInit(null, frame, userObjectName, null, treeName, description, baseContext,null, true);
	}

	public LoginDialog(JFrame frame, String title,
			String userObjectName,
			
			String treeName,
			String description,
			String baseContext, JClientUtil jClient, boolean enableBrowseButton)
	{
		super(frame,title,true);
		constructInit(null, frame, userObjectName, null, treeName, description, baseContext, jClient, enableBrowseButton);
	}
	
	public LoginDialog(JFrame frame, String title,
			String userObjectName,
			
			NWIDSTreeInfo treeInfo,
			String description,
			String baseContext)
	{
	super(frame,title,true);
	constructInit(null, frame, userObjectName, treeInfo, null, description, baseContext,null, true);
	}
	
	public LoginDialog(JFrame frame, String title,
			String userObjectName,
			
			NWIDSTreeInfo treeInfo,
			String description,
			String baseContext, JClientUtil jClient, boolean enableBrowseButton)
	{
			super(frame,title,true);
			constructInit(null, frame, userObjectName, treeInfo, null, description, baseContext, jClient, enableBrowseButton);
	}
	
	public LoginDialog(JFrame frame, String title,
						String userObjectName,
						
						String treeName,
						String description,
						String baseContext, boolean enableBrowserButton)
	{
		super(frame,title,true);
		constructInit(null, frame, userObjectName, null, treeName, description, baseContext, null, enableBrowserButton);
	}
	
	/**
	 * A single event has one source, so only one branch acts. The browse button is disabled while
	 * handleAdminBrowser runs, then set back from enableBrowseButton, and focus moves to the
	 * password field because browsing only fills the name.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object source = ae.getSource();

		if(source == adminBrowserButton){
			adminBrowserButton.setEnabled(false);
			handleAdminBrowser();
			if(enableBrowseButton)
				adminBrowserButton.setEnabled(true);
			else
				adminBrowserButton.setEnabled(false);
			tfAdminPass.requestFocus();
		}
		
		// Okay copies the name text and the password characters into the result fields before
		// dispose, which ends the modal wait in the constructor so the caller can read them.
		if (source == btnOkay)
		{
			if (tfAdminName != null)
				userName = tfAdminName.getText();
			pswd = tfAdminPass.getPassword();
			dispose();
		}
		else if (source == btnCancel)
		{
			// Cancel leaves userName and pswd null and only raises the flag read by getCancel.
			isCancel = true;
			dispose();
		}
	}
	
	/**
	 * Each component is added under the name its XmFormLayout constraint strings in init use, so a
	 * key renamed here must also change there. setVisible(true) on this modal dialog blocks until
	 * it is disposed, so this method returns only after Okay, Cancel or closing the window.
	 */
	private void addComponents()
	{
		getContentPane().add("DescriptionBox",descriptionBox);
		descriptionBox.add("DescriptionLabel",lbDescription);
		getContentPane().add("LoginBox",loginBox);
		loginBox.add("AdminIdLabel",lbAdminName);
		loginBox.add("AdminIdTextField",tfAdminName);
		loginBox.add("AdminPassLabel",lbAdminPass);
		loginBox.add("AdminPassTextField",tfAdminPass);
		loginBox.add("AdminBrowseButton",adminBrowserButton);
		getContentPane().add("OkayButton",btnOkay);
		getContentPane().add("CancelButton",btnCancel);

		setVisible(true);
		// always prompt focus to be in the adminName window
		tfAdminName.requestFocus();
	}
	
	/**
	 * Reports whether the name field has ever gained focus since construction.
	 */
	public boolean adminsGotFocus(){
		return adminHasFocus;
	}

	/**
	 * Field assignments must come before init, which reads enableBrowseButton. init must come
	 * before addComponents, which adds the components init creates and then blocks while the
	 * dialog is shown. A non-null userObjectName pre-fills the name field, which windowOpened then
	 * uses to move focus to the password.
	 */
	private void constructInit(NWIDSInstall dsInstall,
								JFrame frame,
								String userObjectName,
								NWIDSTreeInfo treeInfo, 
								String treeName,
								String description,
								String baseContext, JClientUtil jClient, boolean enableBrowseButton)
	{
		this.enableBrowseButton = enableBrowseButton;
		if(userObjectName != null)
			tfAdminName.setText(userObjectName);
		this.frame = frame;
		this.baseContext = baseContext;
		this.userObjectName = userObjectName;
		lbDescription.setText(description);
		DSInstallReference = dsInstall;
		this.jClient = jClient;
		this.treeInfo = treeInfo;
		myDbg("constructInit","1",treeInfo);
		this.treeName = treeName;
		init();
		addComponents();						
	}
	
	/**
	 * Gaining focus in the name field records adminHasFocus; for either text field Okay is then
	 * enabled exactly when the name text is non-empty.
	 */
	public void focusGained(FocusEvent fe)
	{
		Object source = fe.getSource();
		if(source == tfAdminName){
			adminHasFocus = true;
		}

		if(source == tfAdminName || source == tfAdminPass){
			if((tfAdminName.getText()).length() < 1)
				btnOkay.setEnabled(false);
			else
				btnOkay.setEnabled(true);
		}
	}

	/**
	 * Re-applies the same non-empty-name rule for Okay when focus leaves a text field.
	 */
	public void focusLost(FocusEvent fe)
	{
		Object source = fe.getSource();
		if(source == tfAdminName || source == tfAdminPass){
			if((tfAdminName.getText()).length() < 1)
				btnOkay.setEnabled(false);
			else
				btnOkay.setEnabled(true);
		}
			
	}
			
	/**
	 * True only after the Cancel button; closing the window leaves it false and getUser null.
	 */
	public boolean getCancel()
	{
		return isCancel;
	}
	
	private Font getDefaultFont()
	{
		ToolKit toolKit = new ToolKit();
		Font defaultFont = toolKit.getFont();
		return defaultFont;
	}
	
	/**
	 * Builds a String from the characters captured on Okay. It returns null if Okay was never
	 * pressed; an empty password field gives an empty string, not null.
	 */
	public String getPassword()
	{
		String psword = null;
		if(pswd != null)
			psword = new String(pswd);
		return psword;
	}
	
	/**
	 * Name field text as of the Okay press; null if the dialog ended any other way.
	 */
	public String getUser()
	{
		return userName;
	}
	
	/**
	 * A non-null treeInfo selects the tree-object constructor; otherwise the browser is built from
	 * treeName with the literal 2. The configure overload is chosen in order: install reference
	 * first, then helper, then neither. A non-null result puts its element 2 into the name field
	 * and enables Okay; a null result disables Okay even if the name field still holds text.
	 */
	private void handleAdminBrowser()
	{
		NDSTreeConfigurator treeDialog = null;

		if(treeInfo != null) 
			treeDialog = new NDSTreeConfigurator(true, treeInfo, baseContext, frame);
		else 
			treeDialog = new NDSTreeConfigurator(true, 2, treeName, baseContext, frame);

		if(DSInstallReference!=null)
			containerNamePath = treeDialog.configure(DSInstallReference, jClient);
		else if (jClient != null)
			containerNamePath = treeDialog.configure(jClient);
		else
			containerNamePath = treeDialog.configure();
		if(containerNamePath != null) {
			tfAdminName.setText(containerNamePath[2]);
			btnOkay.setEnabled(true);
		} else {
			btnOkay.setEnabled(false);
		}
	}

	/**
	 * Creates and wires every component but does not add them to the content pane; addComponents
	 * does that afterwards.
	 */
	private void init()
	{
		displayLocale = new InstallLocale();
		mf = new PropertiesMsgFile(displayLocale,"ds",null);
			
		font = new ToolKit().getFont();
		//get the folder image
		zipimg = new ZipImage();
		folderImage = zipimg.getImage(FOLDER_GIF_FILE);

		btnOkay = new FeButton(mf.getMessage("NDSConfig.Ok"));
		btnCancel = new FeButton(mf.getMessage("NDSConfig.Cancel"));
		btnOkay.addActionListener(this);
		btnCancel.addActionListener(this);
		addWindowListener(this);
		
		adminBrowserButton = new JButton(new ImageIcon(folderImage));
		adminBrowserButton.addActionListener(this);
		// The key listener lets Enter on the focused browse button activate it through keyPressed.
		adminBrowserButton.addKeyListener(this);
		if(enableBrowseButton)
			adminBrowserButton.setEnabled(true);
		else
			adminBrowserButton.setEnabled(false);
		lbAdminName.setText(mf.getMessage("NDSLoginUI.AdminID"));
		lbAdminPass.setText(mf.getMessage("NDSLoginUI.AdminPassword"));
		lbAdminName.setFont(font);
		lbAdminPass.setFont(font);
		lbDescription.setFont(font);
		tfAdminPass.setEchoChar('*');

		descriptionBox = new DescriptionPanel("");
		loginBox = new DescriptionPanel(mf.getMessage("NDSLoginUI.LoginInfo"));
									
		// The description box spans 45 pixels from 5 below the top, with 5-pixel side margins. The
		// login box runs from 10 pixels below it down to 175 pixels from the top. Okay and Cancel
		// sit in the bottom-left and bottom-right corners of the 450 by 250 dialog set below.
		getContentPane().setLayout(new XmFormLayout("DescriptionBox.top=form.top+5,"
						+ "DescriptionBox.bottom=form.top+50,"
						+ "DescriptionBox.left=form.left+5,"
						+ "DescriptionBox.right=form.right-5,"
						+ "CancelButton.bottom=form.bottom-5,"
						+ "CancelButton.right=form.right-5,"
						+ "OkayButton.bottom=form.bottom-5,"
						+ "OkayButton.left=form.left+5," 
						+ "LoginBox.top=DescriptionBox.bottom+10," 
						+ "LoginBox.bottom=form.top+175," 
						+ "LoginBox.left=DescriptionBox.left," 
						+ "LoginBox.right=DescriptionBox.right"));
		// The name and password fields stop 50 pixels short of the right edge. That leaves room
		// for the 24-pixel-square browse button, placed 5 pixels right of the name field and
		// aligned with its bottom edge, with the button's top derived as 24 above its bottom.
		loginBox .setLayout(new XmFormLayout("AdminIdLabel.top=form.top+5,AdminIdLabel.left=form.left+5,"
											+ "AdminIdTextField.top=AdminIdLabel.bottom+2,AdminIdTextField.left=AdminIdLabel.left,AdminIdTextField.right=form.right-50,"
											+ "AdminPassLabel.left=AdminIdLabel.left,AdminPassLabel.top=AdminIdTextField.bottom+2,"
											+ "AdminPassTextField.top=AdminPassLabel.bottom+1,AdminPassTextField.left=AdminIdLabel.left,AdminPassTextField.right=AdminIdTextField.right,"
											+ "AdminBrowseButton.top=AdminBrowseButton.bottom-24,AdminBrowseButton.bottom=AdminIdTextField.bottom,AdminBrowseButton.left=AdminIdTextField.right+5,AdminBrowseButton.right=AdminBrowseButton.left+24"));
		descriptionBox.setLayout(new XmFormLayout("DescriptionLabel.top=form.top+5,DescriptionLabel.left=form.left+5"));
		setBackground(Color.lightGray);
		setFont(font);
		setSize(450,250);
		tfAdminName.requestFocus();
	
		// Both text fields feed keystrokes to the key handlers, which keep Okay in step with the
		// name text; only the name field also reports focus changes.
		tfAdminName.addFocusListener(this);
		tfAdminName.addKeyListener(this);
		tfAdminPass.addKeyListener(this);
	}
	
	/**
	 * Enter on the browse button clicks it, running handleAdminBrowser through actionPerformed. In
	 * either text field Okay is re-evaluated first. Then Enter moves from the name to the password
	 * field, or, in the password field, clicks Okay; with an empty name Okay was just disabled,
	 * and doClick on a disabled button fires no action.
	 */
	public void keyPressed (KeyEvent ke)
	{
		Object source = ke.getSource();
		int keyCode = ke.getKeyCode();
		if(keyCode == KeyEvent.VK_ENTER &&
			( source == adminBrowserButton ) ){
			adminBrowserButton.doClick();
		}
		
		if(source == tfAdminName || source == tfAdminPass){
			// button only enabled if tfAdminName has some text
			if((tfAdminName.getText()).length() < 1)
				btnOkay.setEnabled(false);
			else
				btnOkay.setEnabled(true);
							
			//Enter in tfAdminName gives focus to tfAdminPass, Enter in tfAdminPass clicks Okay
			if(keyCode == KeyEvent.VK_ENTER)
			{
				if(source == tfAdminName)
					tfAdminPass.requestFocus();
				else
					btnOkay.doClick();
			}
		}
	}
		
	/**
	 * Key listeners run before the field applies the key's edit, so this is the handler that sees
	 * the updated text; for example, deleting the last character of the name disables Okay here.
	 */
	public void keyReleased (KeyEvent ke)
	{
		Object source = ke.getSource();
		
		if(source == tfAdminName || source == tfAdminPass){
			// button only enabled if tfAdminName has some text
			if((tfAdminName.getText()).length() < 1)
				btnOkay.setEnabled(false);
			else
				btnOkay.setEnabled(true);
		}
	}
	/**
	 * Repeats the same non-empty-name check for typed characters.
	 */
	public void keyTyped (KeyEvent ke)
	{
		Object source = ke.getSource();
		
		if(source == tfAdminName || source == tfAdminPass){
			// button only enabled if tfAdminName has some text
			if((tfAdminName.getText()).length() < 1)
				btnOkay.setEnabled(false);
			else
				btnOkay.setEnabled(true);
		}
	}
	
	/**
	 * Creates a new NWITreeListUtil for the frame on every call and hands it the class name,
	 * method and step labels with the tree object.
	 */
	private void myDbg(String method,String step,NWIDSTreeInfo treeInfo) {
		NWITreeListUtil tList = new NWITreeListUtil(frame);
		tList.myShowTreeInfo("LoginDialog",method,step,treeInfo);
	}

	/**
	 * Centres the dialog on screen before showing it; a 450 by 250 dialog on a 1920 by 1080 screen
	 * lands at (735, 415). Hiding skips the move.
	 */
	public void setVisible(boolean b)
	{
	    if (b)
	    {
	        Rectangle bounds = getBounds();
	        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	        setLocation((screenSize.width - bounds.width) / 2,(screenSize.height - bounds.height) / 2);
	    }
	    
	    super.setVisible(b);
	}
	
	public void windowActivated(WindowEvent evt){}
	public void windowClosed(WindowEvent evt){}
	/**
	 * Closing from the window frame hides and disposes the dialog without setting isCancel or
	 * capturing the input.
	 */
	public void windowClosing(WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}
	public void windowDeactivated(WindowEvent evt){}
	public void windowDeiconified(WindowEvent evt){}
	public void windowIconified(WindowEvent evt){}
	public void windowOpened(WindowEvent evt)
	{
		// Deferred with invokeLater so the request runs after the current event on the event
		// thread. When the name field is pre-filled, focus goes straight to the password field;
		// otherwise it is left where it is.
		SwingUtilities.invokeLater(new Runnable(){public void run(){if(tfAdminName.getText() == null || tfAdminName.getText().equals(""))
			 return;tfAdminPass.requestFocus();}});
	}
}
