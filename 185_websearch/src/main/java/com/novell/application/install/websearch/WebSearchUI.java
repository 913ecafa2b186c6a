package com.novell.application.install.websearch;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallNode;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class WebSearchUI extends PropertyPanel implements ActionListener, MouseListener, KeyListener
{
	/** Width, in columns, of the path field. */
	private final static int MAX_PATH_SIZE = 512;

	/** File name of the image used for the browse folder button. */
	private final static String FOLDER_GIF_FILE = "open24.gif";

	private final static int SCROLL_INCREMENT = 28;

	private WebSearch node;

	private PropertiesMsgFile niMsgFile;

	private MultiLineFocusLabel descriptionText;

	private JTextField locationField;
        
	private JTG_InstallLocation currentLocation;

	private FeButton browserButton;

	/**
	 * Static, so the guard is shared by every instance of this panel, not just this one; it stays
	 * true until the browse call returns.
	 */
	private static boolean displayedBrowser = false;
	
	private TitledBorder titleBdr;

	/** Owner of the message box when there is no driver window; created once and reused. */
	private static JFrame ownerFrame;

	public WebSearchUI(WebSearch webSearchNode, String nodeName)
	{
		super(nodeName, null, "WebSearchUI");
		node = webSearchNode;
		
		niMsgFile = Driver.getInstance().getMsgFile();

		setLayout(new XmFormLayout(node.msgFile.getMessage("websearchUI.LayoutConstraints")));

		descriptionText = new MultiLineFocusLabel(node.msgFile.getMessage("websearch.pathDescription"));
		descriptionText.setFont(getFont());

		JLabel titledBorder = new JLabel();
        TitledBorder titleBdr = BorderFactory.createTitledBorder(node.msgFile.getMessage("websearchUI.LocationText"));
	    titleBdr.setTitleFont(this.getFont());
	    titledBorder.setBorder(titleBdr);
	    
		locationField = new JTextField(MAX_PATH_SIZE);
		locationField.addKeyListener(this);
	    locationField.setFont(this.getFont());
	    locationField.setRequestFocusEnabled(true);

	    // Get the image for the browse button.
		browserButton = new FeButton(new ImageIcon(new ZipImage().getImage(FOLDER_GIF_FILE)).getImage());
		browserButton.addActionListener(this);
		browserButton.addKeyListener(this);
		
		browserButton.setEnabled( true );
		browserButton.setToolTipText(node.msgFile.getMessage("websearch.browse"));

	    try
		{
			 // If the destination lookup throws, currentLocation stays null; onTop checks for that
			 // and then leaves the field unchanged.
			 currentLocation = (JTG_InstallLocation)(((InstallNode)node).getDestinationLocation(0));
		}
		catch (InstallException e)
		{
			e.printStackTrace();
		}

		add("DescriptionText", descriptionText);
		add("TitledBorder", titledBorder);
	    
		add("LocationField", locationField);
		add("BrowserButton", browserButton);
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();
		if (src == browserButton)
		{
			// Keep the browse dialog from being opened more than once at a time.
			if (!displayedBrowser)
			{
				displayedBrowser = true;
				try
				{
					clickedBrowseButton();
				}
				finally
				{
					displayedBrowser = false;
				}
			}
		}
	}

	private void clickedBrowseButton()
	{
		String newBrowseLocation = currentLocation.browse(locationField.getText());
		if (newBrowseLocation !=  null)
		{
			locationField.setText(newBrowseLocation);
		}
		//THIS STMT IS FOR ACCESSIBILITY DONT REMOVE
		String temp=node.msgFile.getMessage("websearchUI.LocationText");
		temp=temp+" "+locationField.getText();
		// The accessible name is the location label plus the path now in the field, so it has to
		// be reset after every change to the text.
		locationField.getAccessibleContext().setAccessibleName(temp);
	}

	public void onTop(boolean direction)
	{
		getPropertyPanelManager();

		if (currentLocation != null)
		{
			String installPath = ((InstallLocation)currentLocation).getLocalPath();
			// A location with no path yet shows an empty field rather than the text "null".
			if (installPath == null) installPath = "";

			locationField.setText(installPath);
		}
		//THIS STMT IS FOR ACCESSIBILITY DONT REMOVE
		String temp=node.msgFile.getMessage("websearchUI.LocationText");
		temp=temp+" "+locationField.getText();
		locationField.getAccessibleContext().setAccessibleName(temp);
		// The field is filled in before super.onTop runs, and focus is requested only after it.
		super.onTop(direction);
		locationField.grabFocus();
	}

	/**
	 * Check that a valid path has been entered.
	 * If everything looks good, save it in the current install location.
	 *
	 * @return a boolean indicating if the user can continue on to process installation.
	 */
	public boolean onNext()
	{
		String newPath = locationField.getText();

		node.writeLog("Got the following path from the user: " + newPath, 0);

		JFrame frame = null;

		// With no driver window, one shared JFrame serves as the owner of the message box.
		if ((frame = Driver.getInstance().getDriverUI()) == null)
		{
			if (ownerFrame == null) ownerFrame = new JFrame();
			frame = ownerFrame;
		}

		if (newPath == null) newPath = "";

		// Remove any unnecessary white space from the text entered.
		newPath = newPath.trim();

		// Reject an empty path.
		if (newPath.equals(""))
		{
			if (node.prompt)
			{
				new MessageBox(frame,
					niMsgFile.getMessage("InstallLocation.MessageTitle"),
					niMsgFile.getMessage("InstallLocation.PathRequired"));
			}
			// The error is logged even when prompting is off, so a silent run still records why it
			// stopped.
			node.writeLog(niMsgFile.getMessage("InstallLocation.MessageTitle") + ":\n" +
				niMsgFile.getMessage("InstallLocation.PathRequired"), 3);
			// Returning false keeps the user on this panel, and the install location is left
			// unchanged.
			return false;
		}

		// Let the WebSearch object determine if the destination is valid or not.
		if(!node.validateDestinationLocation(newPath)) return false;

		// Set the Install Location.
		node.writeLog("About to set Install Location to: " + newPath, 0);
		((InstallLocation)currentLocation).setPath(newPath);

		// The path has been trimmed and validated before being stored, so leading or trailing
		// spaces never reach setPath.
		return true;
	}

	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}
	public void mousePressed(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}

	public void keyPressed(KeyEvent evt) {
		evt.getSource();
		// This listener is attached to both the path field and the browse button, but only Space
		// on the button clicks it.
		if (evt.getKeyCode() == KeyEvent.VK_SPACE && evt.getSource() == browserButton)
		{
			browserButton.doClick();
		}
	}
	public void keyReleased(KeyEvent evt) {}
	public void keyTyped(KeyEvent evt) {}
}
