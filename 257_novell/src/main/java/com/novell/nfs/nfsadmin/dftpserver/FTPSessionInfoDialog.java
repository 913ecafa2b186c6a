/*
 * Shows a read-only dialog of one FTP client session's details, fetched from the server while the
 * dialog is being built. The constructor lays out eleven label and value rows beside a column
 * holding OK and Help, then calls updateClient. updateClient asks the shared FTPSessionsPanel.ftp
 * object to load the session and copies that object's public fields into the widgets. Because the
 * data passes through that shared static object, each fetch overwrites whatever an earlier fetch
 * left there. The Help button depends on FTPServerMenu.shell having been set when the snap-in was
 * initialised.
 */
package com.novell.nfs.nfsadmin.dftpserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * This is a very thin wrapper around the com.sun.java.swing.JDialog class. It
 * is used to display FTP client session information.
 *
 */

public class FTPSessionInfoDialog extends JDialog implements 
									ActionListener, 
									ResourcesIfc
{
	
	private static final String RESOURCES_BUNDLE_NAME =
				"com.novell.nfs.nfsadmin.dftpserver.FTPResources"; 
	
	/**
	 * Loaded anew for each dialog and used for every label and button caption.
	 */
	private ResourceBundle resources = 
					ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
	/**
	 * Value widgets for the rows; each text field is 15 columns wide, read-only, and filled only
	 * by updateClient.
	 */
	private JTextField userName;
	private JTextField address;
	private JTextField numFilesSent;
	private JTextField numFilesRetrieved;
	private JTextField fileTransferRate;
	private JTextField bytesTransferred;
	/**
	 * The two time rows use TimePanel instead of a text field, get no bevel border, and are filled
	 * through setTime.
	 */
	private TimePanel	 timeSinceInitialLogin;
	private TimePanel  idleTimeSinceLastCommand;
	private JTextField currentFileServer;
	private JTextField currentWorkingDirectory;
	private JTextField lastCommand;
	
	/**
	 * Constructs the FTP session information dialog box
	 * 
	 * @param window    - application's frame
	 * @param title     - dialogs title 
	 * @param modal	    - dialog type
	 * @param sessionID - FTP client session ID
	 */
	
	public FTPSessionInfoDialog(JFrame window, String title, 
								boolean modal,
								int sessionID) 
								throws FTPException,
								PermanentSocketException
	{
		super(window, title, modal);
		
		GridBagLayout mainLayout = new GridBagLayout();
		GridBagConstraints mainConstraints = new GridBagConstraints();
		
		JPanel FTPInfoPanel = new JPanel(mainLayout);	
	
		JLabel userNameText = 
			new JLabel(resources.getString("ClientUserName"));
		// One constraints object is reused for every component; GridBagLayout.setConstraints
		// stores a copy, so later changes to gridwidth affect only components set afterwards. The
		// WEST anchor and 5-pixel insets set here stay in force for all rows.
		mainConstraints.anchor = GridBagConstraints.WEST;
		mainConstraints.gridwidth = 2;
		mainConstraints.insets = new Insets(5,5,5,5);
		mainLayout.setConstraints(userNameText, mainConstraints);
		FTPInfoPanel.add(userNameText);
		
		userName = new JTextField(15);
		userName.setEditable(false);
		// REMAINDER makes the field the last cell in its row, so the next label, set back to
		// gridwidth 2, starts a new row; each row is a label spanning two columns followed by its
		// value.
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(userName, mainConstraints);
		userName.setBorder(BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(userName);

		JLabel addressText = new JLabel(resources.getString("ClientAddress"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(addressText, mainConstraints);
		FTPInfoPanel.add(addressText);
		
		address = new JTextField(15);
		address.setEditable(false);
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(address, mainConstraints);
		address.setBorder(BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(address);

		JLabel numFilesSentText = 
			new JLabel(resources.getString("NumFilesSentToServer"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(numFilesSentText, mainConstraints);
		FTPInfoPanel.add(numFilesSentText);
		
		numFilesSent = new JTextField(15);
		numFilesSent.setEditable(false);
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(numFilesSent, mainConstraints);
		numFilesSent.setBorder(BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(numFilesSent);

		JLabel numFilesRetrievedText = 
			new JLabel(resources.getString("NumFilesRetrivedFromServer"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(numFilesRetrievedText, mainConstraints);
		FTPInfoPanel.add(numFilesRetrievedText);
		
		numFilesRetrieved = new JTextField(15);
		numFilesRetrieved.setEditable(false);
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(numFilesRetrieved, mainConstraints);
		numFilesRetrieved.setBorder(BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(numFilesRetrieved);

		JLabel fileTransferRateText = 
			new JLabel(resources.getString("FileTransferRate"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(fileTransferRateText, mainConstraints);
		FTPInfoPanel.add(fileTransferRateText);
		
		fileTransferRate = new JTextField(15);
		fileTransferRate.setEditable(false);
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(fileTransferRate, mainConstraints);
		fileTransferRate.setBorder(BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(fileTransferRate);

		JLabel bytesTransferredText = 
			new JLabel(resources.getString("TatalBytesTransferred"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(bytesTransferredText, mainConstraints);
		FTPInfoPanel.add(bytesTransferredText);
		
		bytesTransferred = new JTextField(15);
		bytesTransferred.setEditable(false);
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(bytesTransferred, mainConstraints);
		bytesTransferred.setBorder(BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(bytesTransferred);

		JLabel timeSinceInitialLoginText = 
			new JLabel(resources.getString("TotalTimeSinceInitialLogin"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(timeSinceInitialLoginText, mainConstraints);
		FTPInfoPanel.add(timeSinceInitialLoginText);
		
		timeSinceInitialLogin = new TimePanel();
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(timeSinceInitialLogin, mainConstraints);
		FTPInfoPanel.add(timeSinceInitialLogin);
		
		JLabel idleTimeSinceLastCommandText = 
			new JLabel(resources.getString("TotalIdleTimeSinceLastCommand"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(idleTimeSinceLastCommandText, mainConstraints);
		FTPInfoPanel.add(idleTimeSinceLastCommandText);
		
		idleTimeSinceLastCommand = new TimePanel();
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(idleTimeSinceLastCommand, mainConstraints);
		FTPInfoPanel.add(idleTimeSinceLastCommand);

		JLabel currentFileServerText = 
			new JLabel(resources.getString("CurrentFileServer"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(currentFileServerText, mainConstraints);
		FTPInfoPanel.add(currentFileServerText);
		
		currentFileServer = new JTextField(15);
		currentFileServer.setEditable(false);
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(currentFileServer, mainConstraints);
		currentFileServer.setBorder(BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(currentFileServer);

		JLabel currentWorkingDirectoryText = 
			new JLabel(resources.getString("CurrentWorkingDirectory"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(currentWorkingDirectoryText, mainConstraints);
		FTPInfoPanel.add(currentWorkingDirectoryText);
		
		currentWorkingDirectory = new JTextField(15);
		currentWorkingDirectory.setEditable(false);
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(currentWorkingDirectory, mainConstraints);
		currentWorkingDirectory.setBorder(
				BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(currentWorkingDirectory);

		JLabel lastCommandText = 
				new JLabel(resources.getString("LastCommand"));
		mainConstraints.gridwidth = 2;
		mainLayout.setConstraints(lastCommandText, mainConstraints);
		FTPInfoPanel.add(lastCommandText);
		
		lastCommand = new JTextField(15);
		lastCommand.setEditable(false);
		mainConstraints.gridwidth = GridBagConstraints.REMAINDER; 
		mainLayout.setConstraints(lastCommand, mainConstraints);
		lastCommand.setBorder(
				BorderFactory.createLoweredBevelBorder());
		FTPInfoPanel.add(lastCommand);

		// The etched border frames the whole info grid, which is then placed as one block in the
		// outer panel.
		FTPInfoPanel.setBorder( BorderFactory.createEtchedBorder() );
		//New Grid bag layout is created
		
		GridBagLayout buttonBagLayout = new GridBagLayout();
		GridBagConstraints buttonGbc = new GridBagConstraints(); 
		JPanel buttonPanel = new JPanel(buttonBagLayout);
		
		JButton okButton = new JButton(resources.getString("OK"));
		okButton.setPreferredSize(new Dimension(80, 25));
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		// Both buttons share these constraints; gridwidth REMAINDER ends the row after each
		// button, so Help sits below OK instead of beside it.
		buttonGbc.insets = new Insets(10,10,10,10);
		buttonGbc.gridwidth = GridBagConstraints.REMAINDER; 
		buttonBagLayout.setConstraints(okButton, buttonGbc);
		okButton.setBorder(BorderFactory.createRaisedBevelBorder());
		// Pressing Enter while OK has focus sends the same OK command to actionPerformed as a
		// click would.
		okButton.registerKeyboardAction(
		this,"OK", KeyStroke.getKeyStroke('\n') , JComponent.WHEN_FOCUSED );
		buttonPanel.add( okButton );

		JButton helpButton = new JButton(resources.getString("Help"));
		helpButton.setPreferredSize(new Dimension(80, 25));
		helpButton.setActionCommand("Help");
		helpButton.addActionListener(this);
		buttonBagLayout.setConstraints(helpButton, buttonGbc);
		helpButton.setBorder(BorderFactory.createRaisedBevelBorder());
		// Help gets the same Enter binding, so Enter triggers whichever of the two buttons has
		// focus.
		helpButton.registerKeyboardAction(
		this,"Help", KeyStroke.getKeyStroke('\n') , JComponent.WHEN_FOCUSED );
		buttonPanel.add( helpButton );
				
		//New Grid bag layout is created which holds the above two panels
		
		GridBagLayout mainBagLayout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel innerPanel = new JPanel(mainBagLayout);
		// gbc keeps the default gridwidth of 1 and relative placement, so the button panel lands
		// to the right of the info panel, and both stretch to fill their cells with 10-pixel
		// insets.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10,10,10,10);
		mainBagLayout.setConstraints(FTPInfoPanel,gbc);
		innerPanel.add(FTPInfoPanel);
		mainBagLayout.setConstraints(buttonPanel, gbc);
		innerPanel.add(buttonPanel);
		
		// The fields must already exist because updateClient writes into them. If the fetch throws
		// FTPException or PermanentSocketException, the exception leaves the constructor before
		// the content pane is set, and the caller gets no dialog to show.
		updateClient(sessionID);
		this.setContentPane(innerPanel);
	}
	
	/**
	 * Updates client information. The information will be fetched from the FTP
	 * server and used to populate the properties dialog
	 *
	 * @param id	- client session ID
	 */
	
	public void updateClient(int id) throws FTPException, PermanentSocketException
	{
		// This call loads the session into the shared static ftp object; the lines below read what
		// it left in that object's public fields, so another fetch in between would change what
		// gets shown.
		FTPSessionsPanel.ftp.getDetailedSessionInfo(id);

		userName.setText(FTPSessionsPanel.ftp.userName);
		address.setText(FTPSessionsPanel.ftp.address);
		// These four counters are turned into text with toString, so the fetch has to leave them
		// as non-null objects; the string fields are passed to setText as they are.
		numFilesSent.setText(FTPSessionsPanel.ftp.filesStored.toString());
		numFilesRetrieved.setText(FTPSessionsPanel.ftp.filesRetrieved.toString());
		fileTransferRate.setText(FTPSessionsPanel.ftp.transferRate.toString());
		bytesTransferred.setText(FTPSessionsPanel.ftp.totalBytes.toString());
		// Connect time and idle time are handed to the TimePanels unconverted; each panel's
		// setTime decides how they are displayed.
		timeSinceInitialLogin.setTime(FTPSessionsPanel.ftp.connectTime);
		idleTimeSinceLastCommand.setTime(FTPSessionsPanel.ftp.idleTimeFTP);
		currentFileServer.setText(FTPSessionsPanel.ftp.server);
		currentWorkingDirectory.setText(FTPSessionsPanel.ftp.path);
		lastCommand.setText(FTPSessionsPanel.ftp.lastCommand);
	}

	/** 
	 * Called when a button is clicked
	 *
	 * @param evt	- the event generated
	 */
	
	public void actionPerformed(ActionEvent evt) 
	{
		// OK disposes the dialog; Help opens the current-sessions help page and leaves the dialog
		// open; any other command is ignored.
		String command = evt.getActionCommand();
		
		if (command.equals("OK"))
		{
			this.dispose();
		}
		else if (command.equals("Help"))
		{
			// Uses the shell stored by FTPServerMenu.initSnapin, joining the help path and page
			// name with a backslash as the menu's own help handlers do.
			String path = FTPServerMenu.shell.getHelpPath("Novell_NFSAdmin");
			FTPServerMenu.shell.launchHelp(path+
					"\\FTP_Current_Sessions.html");
		}
	}
}
