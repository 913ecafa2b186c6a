package com.novell.application.install.util;

import com.novell.application.install.InstallStatus;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FeImagePanel;
import com.novell.application.install.ui.MultiLineLabel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class MediaDialog extends
	javax.swing.JDialog
	implements ActionListener, WindowListener,
	FocusListener, Runnable
{
	private static final String FOLDER_GIF_FILE = "open24.gif";
	private static final int MAX_PATH_SIZE = 255;
	public static final String ICN_EXC = "prdct.gif";

	private int width = 380;
	private int height = 220;

	// Flag to indicate the user pressed the cancel button
	boolean canceled = false;

	Browsable mediaInfo;
	PropertiesMsgFile mf;

	JFrame frame;
	JTextField pathEdit;
	FeButton okayButton;
	FeButton cancelButton;
	JButton browserButton;
	Thread dialogThread;
	boolean firstEvent = true;

	// for thread blocking while the MediaDialog is up
	InstallStatus statusBar = null;
	Thread statusThread = null;
	boolean threadSuspended = false;

	ToolKit toolKit = new ToolKit();

	public MediaDialog(
		String title, // The title of the dialog box
		JFrame parentFrame, // The parent frame
		Browsable mediaInfo) // The media information object
	{
		this(title, parentFrame, mediaInfo, null);
	}

	public MediaDialog(
		String title,			// The title of the dialog box
		JFrame  parentFrame,	// The parent frame
		Browsable mediaInfo,	// The media information object
		String caption)			// If not null print this for caption
	{
		super(parentFrame, title, true);

		this.mediaInfo = mediaInfo;
		this.frame = parentFrame;

		// load the message text file for this locale
		mf = new PropertiesMsgFile();

		//------------------------------------------------------------
		// GIF Image
		//------------------------------------------------------------
		FeImagePanel feImagePanel = null;
		ZipImage iconImage = null;
		java.awt.Image icon;
		String path = null;

		//Create image object
		iconImage = new ZipImage();

		// get path if we're not under NetWare
		if ( Util.getOStype() != 1 ) {
			// get current path
			path = mediaInfo.getPath( );
			// Only when the OS type is not 1 is path filled in, and it is never null afterwards.
			// That is why new String(path) below cannot fail.
			if ( path == null || path.trim( ).equals( "" ) )
				// Default value of path if null or blank is empty
				path = new String( );
		}

		// get the width and height of the dialog box from the
		// properties file
		int tempWidth = getNumberFromMessageFile("MediaDialog.width");
		if (tempWidth != -1) {
			width = tempWidth;
		}

		int tempHeight = getNumberFromMessageFile("MediaDialog.height");
		if (tempHeight != -1) {
			height = tempHeight;
		}

		// Ring bell to notify user of media dialog box
		Toolkit.getDefaultToolkit().beep();

		getContentPane().setLayout(
			new XmFormLayout(mf.getMessage("MediaDialog.layoutConstraints")));

		String mediaVolumeName = mediaInfo.getMediaVolumeName();
		String mediaName = null;
		// With OS type 1 the prompt is a volume name plus ":", taken from the media or from the
		// message file. Otherwise it is always the current path, whether or not a volume name
		// exists.
		if ( (mediaVolumeName != null) && (!mediaVolumeName.equals("")) )
		{
			// if a media volume name exists, use it instead of the
			// path name
			// under NetWare just put it into the prompt
			if( Util.getOStype() == 1 ) {
				mediaName = mediaVolumeName + ":" ;
			} else {
				mediaName = new String( path );
			}
		}
		else
		{
			// if no media volume name exists, use the default
			// disk volume name under NetWare
			if( Util.getOStype() == 1 ) {
				// Add default disk volume name
				mediaName = mf.getMessage(
							"MediaDialog.defaultCDName" )
							+ ":" ;
			} else {
				mediaName = new String( path );
			}
		}

		// Copy name back into mediaInfo object
		mediaInfo.setPath(mediaName);

		// Add icon to dialog box
		icon = iconImage.getImage(ICN_EXC);
		feImagePanel = new FeImagePanel(icon);
		getContentPane().add("icon", feImagePanel);

		//------------------------------------------------------------
		// The caption
		//------------------------------------------------------------
		String captionMessage;
		if (caption == null)
		{
			// get the caption message from the message file
			Object[] captionArgs = new Object[]{mediaInfo.getMediaDescription()};
			// A missing description is replaced with an empty string before it is passed to the
			// message file.
			if (captionArgs[0] == null)
			{
				captionArgs[0] = "";
			}
			captionMessage =
				mf.getMessage("MediaDialog.captionMessage",
				captionArgs);
		}
		else
		{
			// use the provided caption
			captionMessage = caption;
		}
		MultiLineLabel captionArea = new MultiLineLabel(captionMessage);
		captionArea.setFont(getDefaultFont());
		getContentPane().add("captionArea", captionArea);

		//------------------------------------------------------------
		// The prompt
		//------------------------------------------------------------
		JLabel promptText = new JLabel(mf.getMessage("MediaDialog.promptText"));
		promptText.setFont(getDefaultFont());
		getContentPane().add("textLabel", promptText);

		//------------------------------------------------------------
		// The input area
		//------------------------------------------------------------
		pathEdit = new JTextField();
		pathEdit.setEditable(true);
		pathEdit.setText(mediaName);
		pathEdit.setBackground(getBackground());
		pathEdit.setFont(getDefaultFont());
		pathEdit.addFocusListener(this);
		getContentPane().add("textEdit", pathEdit);

		//------------------------------------------------------------
		// The horizontal separator
		//------------------------------------------------------------
		JSeparator hSeparate = new JSeparator();
		getContentPane().add("separator", hSeparate);

		//------------------------------------------------------------
		// The browser button
		//------------------------------------------------------------
		ZipImage czi = new ZipImage();
		java.awt.Image fimage = czi.getImage(FOLDER_GIF_FILE);
		ImageIcon folderIcon = new ImageIcon(fimage);
		browserButton = new JButton(folderIcon);
		browserButton.addActionListener(this);
		getContentPane().add("browserButton", browserButton);

		//------------------------------------------------------------
		// The okay (continue) button
		//------------------------------------------------------------
		okayButton = new FeButton(mf.getMessage("FeButton.Ok"));
		okayButton.addActionListener(this);
		getContentPane().add("okayButton", okayButton);
		okayButton.requestFocus();

		//------------------------------------------------------------
		// The cancel button
		//------------------------------------------------------------
		cancelButton = new FeButton(mf.getMessage("FeButton.Cancel"));
		cancelButton.addActionListener(this);
		getContentPane().add("cancelButton", cancelButton);
		addWindowListener(this);

		// set this components default font
		setFont(getDefaultFont());

		//------------------------------------------------------------
		// Display the dialog box and return
		//------------------------------------------------------------
		// Set the dialog box to the correct size for content
		setSize(width, height);

		// Suspend the status thread while we wait for a media change
		statusBar = toolKit.getStatus();
		// If there is no status bar or no status thread, nothing is suspended, and threadSuspended
		// stays false so no resume is attempted.
		if (statusBar != null)
		{
			statusThread = statusBar.getStatusThread();
			if (statusThread != null)
			{
				Thread temp = Thread.currentThread();
				String origName = temp.getName();
				temp.setName(getClass().getName());
				// The dialog is modal, so setVisible below blocks until dispose is called. The
				// status thread is suspended before that and resumed right after, so it stays
				// paused for the whole time the dialog is shown. The current thread carries this
				// class's name only during the suspend call, and its own name is restored
				// afterwards.
				statusBar.safeSuspend(Thread.currentThread());
				temp.setName(origName);
				threadSuspended = true;
			}
		}

		// Display the dialog and get out
		setVisible(true);

		if (threadSuspended)
		{
			statusBar.safeResume(Thread.currentThread());
			threadSuspended = false;
		}
	}

	public void actionPerformed(ActionEvent ie)
	{
		// Any action clears the flag, so later focus changes on the path field are no longer
		// redirected.
		if ( firstEvent ) {
			firstEvent = false;
		}

		// Determine the source of the event
		if (ie.getSource() == okayButton)
		{

			// Copy update path back into mediaInfo object
			setPath();

			// Change cursor to wait cursor
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Disable button labels
			okayButton.setEnabled(false);
			cancelButton.setEnabled(false);
			browserButton.setEnabled(false);
			pathEdit.setEnabled(false);

			// Create and start new thread
			Thread mediaThread = new Thread(this);
			mediaThread.start();

		}
		else if (ie.getSource() == cancelButton) // If cancel pressed
		{
			// Marks the dialog as cancelled for getCancel. dispose ends the modal wait in the
			// constructor.
			canceled = true;
			dispose();
		}

		// If ... button pressed
		else if (ie.getSource() == browserButton)
		{
			// Copy update path back into mediaInfo object
			setPath();

			// Call browser
			String title = mf.getMessage("MediaDialog.diskRequired");
			new Browser(mediaInfo, frame, title).browse();

			// Update path
			String tFullPath = mediaInfo.getPath();
			if (tFullPath == null)
			{
				tFullPath = "";
			}
			pathEdit.setText(tFullPath);

		}

	}

	/**
	 * Only the first focus the path field gains is moved to the okay button, so the dialog opens
	 * with okay focused.
	 */
	public void focusGained(FocusEvent fe)
	{
		//
		// if this is the first event then set focus to the okayButton.
		if (firstEvent)
		{
			okayButton.requestFocus();
			firstEvent = false;
		}
	}

	public void focusLost(FocusEvent fe)
	{

	}

	public boolean getCancel()
	{
		return (canceled);
	}

	private Font getDefaultFont()
	{
		return toolKit.getFont();
	}

	/**
	 * Convert message file string value to an integer.
	* @return the integer value of numberName from the message file.
	*/
	int getNumberFromMessageFile(String numberName)
{
		int valueFromMessageFile = -1;

		try {
			valueFromMessageFile = Integer.parseInt(mf.getMessage(numberName));
		}
		catch (NumberFormatException e) {
			;	// ignore and return -1
		}
		return valueFromMessageFile;
	}

	public static void main(String[] args)
	{

		// Test basic installation dialog box
		FileLocation mediaInfo = new FileLocation();
		// The constructor returns only after the dialog is dismissed, so the exit below runs once
		// it closes.
		new MediaDialog("Media Dialog", new JFrame(), mediaInfo);

		System.exit(0);

	}

	/**
	 * Main thread processing method. This function is spawned by
	 * actionPerformed when the okay button is pressed and checks
	 * whether the media is in place.
	 */
	public void run()
	{
		boolean pathValid = false;

		// Call Browseable to check if its in place
		try
		{

			mediaInfo.validateAuthentication(false);
			pathValid = mediaInfo.checkMedia();

		}
		catch (InstallException ie)
		{
			pathValid = false;
		}

		// Enable button labels
		okayButton.setEnabled(true);
		cancelButton.setEnabled(true);
		browserButton.setEnabled(true);
		pathEdit.setEnabled(true);

		// Reset the cursor
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// If path is not valid then display invalid
		// warning and return
		if (!pathValid)
		{
			String l1 = mf.getMessage("MediaDialog.diskNotFound");
			String l2;

			// Set the path not found message based on whether we are
			// working on a network or locally.
			if (Util.getOStype() == 1 )
			{
				l2 = mf.getMessage("MediaDialog.invalidPathNW");
			}
			else
			{
				l2 = mf.getMessage("MediaDialog.invalidPath");
			}

			// NOTE: MessageBox wants a frame, can't use dialog
			JFrame newFrame = new JFrame();
			Rectangle newFrameBounds = newFrame.getBounds();

			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			newFrame.setLocation((screenSize.width - newFrameBounds.width) / 2,
				(screenSize.height - newFrameBounds.height) / 2);

			MessageBox invalidPath = new MessageBox(
													newFrame,
													l1,
													l2,
													3,
													0);

			// Brings the dialog back in front with okay focused, so the user can retry after the
			// message.
			toFront();
			okayButton.requestFocus();
			return;
		}

		// Dispose this dialog
		dispose();
	}

	//
	// Called after both the okay button is pressed and after the browser call
	// Copies update path back into mediaInfo object and back into the
	// edit field.
	//
	void setPath() {

		// Copy update path back into mediaInfo object
		mediaInfo.setPath(pathEdit.getText());

		// Create temporary full path name and copy back into edit field
		// since it could be changed in setPath
		String tFullPath = mediaInfo.getPath();
		if (tFullPath == null)
		{
			tFullPath = "";
		}
		pathEdit.setText(tFullPath);

	}

	/**
	 * Centres the dialog on screen before showing it. For example, a 380x220 dialog on a 1024x768
	 * screen is placed at (322, 274).
	 */
	public void setVisible(boolean show)
	{
		if (show)
		{
			Rectangle bounds = getBounds();
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			setLocation((d.width - bounds.width) / 2,
				(d.height - bounds.height) / 2);
		}
		super.setVisible(show);
	}

	public void windowActivated(WindowEvent we)
	{

	}

	public void windowClosed(WindowEvent we)
	{

	}

	/**
	 * Closing the window is treated the same as pressing cancel.
	 */
	public void windowClosing(WindowEvent we)
	{
		setVisible(false);
		canceled = true;
		dispose();
	}

	public void windowDeactivated(WindowEvent we)
	{

	}

	public void windowDeiconified(WindowEvent we)
	{

	}

	public void windowIconified(WindowEvent we)
	{

	}

	public void windowOpened(WindowEvent we)
	{

	}
	// End MediaDialog.java
}
