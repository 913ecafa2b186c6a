package com.novell.application.install;

import com.novell.application.install.images.ZipImage;
import com.shafir.jct.JctButton;
import com.shafir.jct.JctLabelArea;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 * The <code>InstallLocationUI</code> class is the
 * <code>PropertySheet</code> UI for the
 * <code>InstallLocation</code> class.
 */
public class InstallLocationUI extends PropertySheet implements ActionListener {
	/**
	 * Used as the text field's column count, not as a limit on input length.
	 */
	private static final int MAX_PATH_SIZE = 255;
	private static final String FOLDER_GIF_FILE = "open24.gif"; //$NON-NLS-1$
	private static final boolean debug = false;

	private InstallLocation currentLocation;

	private Label title;
	private Label label1;
	private TextField edit1;
	private JctButton browserButton;
	private Image image;
	private static Frame hiddenOwner;

	/**
	 * Controls the retrieval of message catalog for multiple language support.
	 */
	private PropertiesMsgFile mf;

	/**
	 * Static, so it is shared by every instance; it keeps a second click from opening another
	 * browser while one is open.
	 */
	private static boolean displayedBrowser = false;

	/**
	 * <code>InstallLocationUI</code> is the constructor for the
	 * <code>PropertySheet</code> UI
	 * version of the install location.
	 * 
	 * @param 	InstallLocation location, the current location object.
	 * @param 	String title, the title for the location.
	 * @param 	String text, the text to display for the location.
	 * @param 	String label, the label for the path field.
	 */

	public InstallLocationUI(InstallLocation location, String title, String text, String label) {
		setCurrentLocation(location);
		mf = Driver.getInstance().getMsgFile();
		setLayout(new XmFormLayout(mf.getMessage("InstallLocation.LayoutConstraints"))); //$NON-NLS-1$

		// Create public properties

		Component titleLabel = new JctLabelArea(title + " " + text); //$NON-NLS-1$
		titleLabel.setFont(Driver.getInstance().getFont());

		label1 = new Label(label);
		label1.setFont(Driver.getInstance().getFont());

		edit1 = new TextField(MAX_PATH_SIZE);
		edit1.addKeyListener(this);
		edit1.setFont(Driver.getInstance().getFont());
		String defaultPath = location.getPath();
		edit1.setText(defaultPath);
		// A blank starting path disables Next until the user types something.
		if (defaultPath.trim().equals("")) //$NON-NLS-1$
			disableNextButton();

		image = new ZipImage().getImage(FOLDER_GIF_FILE);
		browserButton = new JctButton("", image, new Dimension(38, 28), null, 1);
		browserButton.addActionListener(this);

		add("Title", titleLabel); //$NON-NLS-1$
		add("TextLabel", label1); //$NON-NLS-1$
		add("TextEdit", edit1); //$NON-NLS-1$
		add("BrowserButton", browserButton); //$NON-NLS-1$

		try {
			location.unSetValidated();
			// Runs validation at once so the location can show its error state; any exception is
			// ignored here.
			location.validate(); // This is to set the state to display the error message
		} catch (Exception e) {
		}
	}

	/**
	 * Implements ActionListener used by BrowserButton.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		if (debug)
			System.out.println("InstallLocationUI>>actionPerformed"); //$NON-NLS-1$

		Object source = e.getSource();

		if (source == browserButton) {
			if (displayedBrowser == false) {
				displayedBrowser = true;
				clickedBrowseButton();
				displayedBrowser = false;
			}
		}
	}

	/**
	 * <code>clickedBrowseButton()</code> is invoked when the user has clicked the
	 * browse button.
	 */
	private void clickedBrowseButton() {
		String browseReturn = currentLocation.browse(this);

		// A null result means nothing was chosen, so the field and the Next button are left as
		// they were.
		if (browseReturn != null) {
			edit1.setText(browseReturn);
			enableNextButton();
		}
	}

	/**
	 * Set the <code>InstallLocation</code> UI's
	 * <code>InstallLocation</code> object.
	 * 
	 * @param InstallLocation
	 *            location, the location object to use.
	 */
	public void setCurrentLocation(InstallLocation location) {
		currentLocation = location;
	}

	/**
	 * Get the UI's <code>InstallLocation</code> object.
	 * 
	 * @return InstallLocation installLocation, the current location object.
	 */
	public InstallLocation getCurrentLocation() {
		return currentLocation;
	}

	/**
	 * Method that returns the text field of the PropertySheet, that contains the
	 * directory or file name.
	 * 
	 * @return TextField
	 */
	public TextField getEditBox() {
		return edit1;
	}

	/**
	 * Handle the user selecting "next" from the ActionBar.
	 * 
	 * @return boolean, true if the settings were saved; otherwise, false.
	 */
	public boolean saveSettings() {
		MessageBox boxMsg = null;
		String PathName = edit1.getText();
		Frame oParent = null;
		oParent = FeDriver.getFeDriver().getDriverUI();
		// A shared bare Frame is used as the message box owner when the driver has no UI frame.
		if (oParent == null) {
			if (hiddenOwner == null)
				hiddenOwner = new Frame();
			oParent = hiddenOwner;
		}
		PathName = PathName.trim();
		// A blank path shows an error and returns false without changing the location.
		if (PathName.equals(""))
		{
			new MessageBox(oParent, mf.getMessage("InstallLocation.MessageTitle"), mf
					.getMessage("InstallLocation.PathRequired"));
			return false;
		}
		
		getCurrentLocation().setPath(PathName);
		Object args[] = { PathName };
		try {
			// The validated flag is cleared so the new path is checked again; a false result and
			// an InstallException both show the same path error and return false.
			getCurrentLocation().unSetValidated();
			boolean ret = getCurrentLocation().validate();
			if (!ret)
			{
				new MessageBox(oParent, mf.getMessage("InstallLocation.MessageTitle"), mf
					.getMessage("InstallLocation.PathError", args));
				return false;
			}
			else
				return true;
		} catch (InstallException e) {
			new MessageBox(oParent, mf.getMessage("InstallLocation.MessageTitle"), mf
					.getMessage("InstallLocation.PathError", args));
			return false;
		}
	}

	/**
	 * Implement method in KeyListener interface.
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyReleased(KeyEvent e) {
		super.keyReleased(e);
		// Next is enabled only while the field holds non-blank text.
		if (e.getSource() instanceof TextField) {
			if (!edit1.getText().trim().equals("")) //$NON-NLS-1$
				enableNextButton();
			else
				disableNextButton();
		}
	}
}
