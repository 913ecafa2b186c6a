/*
 * Edits and checks three directory contexts for the DNS/DHCP install: locator, group object and
 * root server zone. The values are stored on the DNIPInstaller passed in. display builds one
 * labelled text field and tree-browse button per context, pre-filled from the installer. focusLost
 * copies typed text back, and actionPerformed opens a tree browser and writes the chosen context
 * to both the installer and the field. saveSettings looks up each stored context in the directory
 * and accepts it only if its base class is in an allowed list, showing an error box otherwise.
 * display must run before the event handlers, which compare event sources against the components
 * it creates.
 */
package com.novell.application.install.dnip;

import com.novell.application.install.Driver;
import com.novell.application.install.FeDriver;
import com.novell.application.install.InstallLog;
import com.novell.application.install.MessageBox;
import com.novell.application.install.PropertiesMsgFile;
import com.novell.application.install.PropertySheet;
import com.novell.application.install.XmFormLayout;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.server.NDSTreeConfigurator;
import com.novell.dnip.dbaccess.DNIPDBAccessException;
import com.novell.service.nds.NdsObject;
import com.shafir.jct.JctButton;
import com.shafir.jct.JctGroupBox;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;

public class SchemaExtenderUI extends PropertySheet implements ActionListener, FocusListener {

	private TextField locatorCtxField;
	private TextField groupObjCtxField;
	private TextField rootsrvrZoneCtxField;
	private Label locatorCtxLabel;
	private Label groupObjCtxLabel;
	private Label rootsrvrZoneCtxLabel;
	private JctButton locatorTreeBrowserButton;
	private JctButton groupTreeBrowserButton;
	private JctButton rootsrvrTreeBrowserButton;

	private JctGroupBox dnisPageBox;
	private String dnipBoxString = "DNS/DHCP";

	private DNIPInstaller productNode;

	private Font font;

	private Image browseTreeImage;
	private ZipImage zipImg;
	private Frame uiFrame;
	private PropertiesMsgFile mf;
	/**
	 * Directory context used by saveSettings to look up each entered context name.
	 */
	private DirContext dsContext;
	/**
	 * Tree name handed to each NDSTreeConfigurator that getNDSTreeContext opens.
	 */
	private String treeName;
	/**
	 * Non-null only while getNDSTreeContext is running, so actionPerformed ignores browse clicks
	 * that arrive while a browser is already open.
	 */
	private NDSTreeConfigurator treeConfig;

	private static final String BROWSE_TREE_GIF_FILE = "tree16.gif";

	/**
	 * Column count for the three context fields; it sets display width only, not a limit on input
	 * length.
	 */
	private static final int MAX_TEXT_FIELD_DISP_LEN = 40;

	public SchemaExtenderUI(DNIPInstaller productNode, DirContext dsContext, String treeName) {

		super();

		this.productNode = productNode;
		this.uiFrame = FeDriver.getFeDriver().getDriverUI();
		// Falls back to a new Frame so message boxes and the tree browser always get a non-null
		// parent.
		if (uiFrame == null)
			uiFrame = new Frame();
		this.zipImg = new ZipImage();
		this.browseTreeImage = zipImg.getImage(BROWSE_TREE_GIF_FILE);

		this.mf = new PropertiesMsgFile("DNIPMsg");

		this.font = Driver.getInstance().getFont();
		this.dsContext = dsContext;
		this.treeName = treeName;
		// Null marks that no tree browser is open, which actionPerformed checks before opening
		// one.
		treeConfig = null;

	}

	public boolean saveSettings() {
		// Locator and root server zone contexts accept the four container classes, while the group
		// context accepts only the last two.
		String[] allowedClasses1 = { "Country", "Locality", "Organization", "Organizational Unit" };
		String[] allowedClasses2 = { "Organization", "Organizational Unit" };
		super.saveSettings();
		InstallLog lf = ((Driver) (FeDriver.getFeDriver())).getLogFile();

		// The checks are chained with if, so checking stops at the first invalid context and at
		// most one error box appears. Example: the locator context is valid and the group context
		// names a Country object. The group check shows E2, the root server zone is never looked
		// up, and false is returned.
		boolean allSettingsValid = verifyNDSContext(dsContext, productNode.getLocatorCtxStr(), allowedClasses1,
				uiFrame, "L4", "E1", "Locator", lf);
		if (allSettingsValid) {
			allSettingsValid = verifyNDSContext(dsContext, productNode.getGroupCtxStr(), allowedClasses2, uiFrame, "L4",
					"E2", "Group", lf);
		}
		if (allSettingsValid) {
			allSettingsValid = verifyNDSContext(dsContext, productNode.getRootSrvrCtxStr(), allowedClasses1, uiFrame,
					"L4", "E1", "RootSrvr Zone", lf);
		}

		return allSettingsValid;
	}

	private String getMessage(String key) {
		return mf.getMessage(key);
	}

	private String getMessage(String key, String[] contentArgs) {
		return mf.getMessage(key, contentArgs);
	}

	/**
	 * verifyNDSContext: Determines if the string provided is a valid NDS object
	 * path and that it is the right type
	 * 
	 * @param dsContext
	 *            Directory Service context
	 * 
	 * @param ctxStr
	 *            String to be tested as an NDS object name
	 * 
	 * @param allowedClasses
	 *            Array of allowed Base Classes the object can be
	 * 
	 * @param uiFrame
	 *            Parent Frame to attach messagebox error
	 * 
	 * @param msgTitle
	 *            Title of error messagebox
	 * 
	 * @param msgStr
	 *            Error message string
	 * 
	 * @param NDSObjName
	 *            Object Name to put in message
	 * 
	 * @param lf
	 *            Log file to write message
	 * 
	 * @return True if valid NDS object name
	 */
	private boolean verifyNDSContext(DirContext dsContext, String ctxStr, String[] allowedClasses, Frame uiFrame,
			String msgTitle, String msgStr, String NDSObjName, InstallLog lf) {
		boolean valid = true;
		DNIPDBAccessException dbAccEx = null;
		NdsObject ndsObj = null;

		// A null or empty string is not a valid context
		if ((ctxStr != null) && (ctxStr.length() != 0)) {

			// Verify format and determine base object type concurrently
			try {
				// The lookup parses the name and fetches the object in one step, and the result is
				// cast on the assumption that the provider returns an NdsObject.
				ndsObj = (NdsObject) dsContext.lookup(ctxStr);
			} catch (NamingException ne) {
				// The NamingException is wrapped so the log entry below can include its detail
				// message and stack trace.
				dbAccEx = new DNIPDBAccessException(ne, ctxStr);
				valid = false;
			}
			if (valid) {
				String baseClass = ndsObj.getBaseClass();

				// Validity is reset here and becomes true only on an exact, case-sensitive match
				// with one of the allowed class names.
				valid = false;
				for (int i = 0; i < allowedClasses.length; i++) {
					if (baseClass.equals(allowedClasses[i])) {
						valid = true;
						break;
					}
				}
			}
		} else
			valid = false;

		// The one error path covers a null or empty string, a failed lookup and a disallowed base
		// class, with the object name (such as "Group") filled into the message.
		if (!valid) {
			String[] contentArgs = { NDSObjName };

			displayErrorMessage(uiFrame, msgTitle, msgStr, contentArgs);

			// A log entry is written only when the lookup threw; a wrong class or empty string
			// produces just the message box.
			if (dbAccEx != null)
				lf.writeLogFile(this, 1, 0,
						new StringBuffer(getMessage(msgTitle)).append(" [").append(dbAccEx.getDetailMsg()).append("]\r\n")
								.append(dbAccEx.getStackTrace_2()).toString());
		}

		return valid;
	}

	protected void displayErrorMessage(Frame uiFrame, String title, String message, String[] contentArgs) {
		// Both title and message are message-file keys, and contentArgs are substituted into the
		// resolved message text.
		new MessageBox(uiFrame, getMessage(title), getMessage(message, contentArgs));
	}

	public void display() {
		super.display();

		// One bevel size is shared by all three browse buttons, each showing the tree image loaded
		// in the constructor.
		Dimension bevelSize = new Dimension(40, 30);

		locatorTreeBrowserButton = new JctButton("", browseTreeImage, bevelSize, null, 1);
		locatorTreeBrowserButton.addActionListener(this);
		groupTreeBrowserButton = new JctButton("", browseTreeImage, bevelSize, null, 1);
		groupTreeBrowserButton.addActionListener(this);
		rootsrvrTreeBrowserButton = new JctButton("", browseTreeImage, bevelSize, null, 1);
		rootsrvrTreeBrowserButton.addActionListener(this);

		dnisPageBox = new JctGroupBox(1, 1, 2, 1, 0, dnipBoxString);

		((Container) this).setLayout(new XmFormLayout(getMessage("dnis.pageConstraints")));
		dnisPageBox.setLayout(new XmFormLayout(getMessage("dnis.pageBoxConstraints")));

		locatorCtxLabel = new Label(getMessage("L1"));
		locatorCtxLabel.setFont(font);
		locatorCtxField = new TextField(MAX_TEXT_FIELD_DISP_LEN);
		locatorCtxField.addFocusListener(this);
		locatorCtxField.setFont(font);
		// Each field is pre-filled from the installer, so a redisplayed page shows what focusLost
		// or the browser stored earlier.
		locatorCtxField.setText(productNode.getLocatorCtxStr());

		groupObjCtxLabel = new Label(getMessage("L2"));
		groupObjCtxLabel.setFont(font);
		groupObjCtxField = new TextField(MAX_TEXT_FIELD_DISP_LEN);
		groupObjCtxField.addFocusListener(this);
		groupObjCtxField.setFont(font);
		groupObjCtxField.setText(productNode.getGroupCtxStr());

		rootsrvrZoneCtxLabel = new Label(getMessage("L3"));
		rootsrvrZoneCtxLabel.setFont(font);
		rootsrvrZoneCtxField = new TextField(MAX_TEXT_FIELD_DISP_LEN);
		rootsrvrZoneCtxField.addFocusListener(this);
		rootsrvrZoneCtxField.setFont(font);
		rootsrvrZoneCtxField.setText(productNode.getRootSrvrCtxStr());

		((Container) this).add("dnisPageBox", dnisPageBox);
		dnisPageBox.add("locatorCtxLabel", locatorCtxLabel);
		dnisPageBox.add("locatorCtxField", locatorCtxField);
		dnisPageBox.add("locatorTreeBrowserButton", locatorTreeBrowserButton);
		dnisPageBox.add("groupObjCtxLabel", groupObjCtxLabel);
		dnisPageBox.add("groupObjCtxField", groupObjCtxField);
		dnisPageBox.add("groupTreeBrowserButton", groupTreeBrowserButton);
		dnisPageBox.add("rootsrvrZoneCtxLabel", rootsrvrZoneCtxLabel);
		dnisPageBox.add("rootsrvrZoneCtxField", rootsrvrZoneCtxField);
		dnisPageBox.add("rootsrvrTreeBrowserButton", rootsrvrTreeBrowserButton);
	}

	public void focusGained(FocusEvent fe) {
		// no action
	}

	public void focusLost(FocusEvent fe) {
		// Identity comparison picks which installer setter receives the field text; focus loss
		// from any other component is ignored.
		Object target = fe.getSource();
		if (target == locatorCtxField)
			productNode.setLocatorCtxStr(locatorCtxField.getText());
		else if (target == groupObjCtxField)
			productNode.setGroupCtxStr(groupObjCtxField.getText());
		else if (target == rootsrvrZoneCtxField)
			productNode.setRootSrvrCtxStr(rootsrvrZoneCtxField.getText());
	}

	public void actionPerformed(ActionEvent ae) {
		Object eventSource = ae.getSource();
		String ndsContext = null;

		if (eventSource == locatorTreeBrowserButton) {
			// Skips opening a second browser while one is open; treeConfig is non-null only during
			// getNDSTreeContext.
			if (treeConfig == null) {
				ndsContext = getNDSTreeContext();
				if (ndsContext != null) {
					productNode.setLocatorCtxStr(ndsContext);
					locatorCtxField.setText(productNode.getLocatorCtxStr());
				}
				// The button is returned to state 1 whether or not a context was chosen.
				locatorTreeBrowserButton.setState(1);
			}
		} else if (eventSource == groupTreeBrowserButton) {
			if (treeConfig == null) {
				ndsContext = getNDSTreeContext();
				if (ndsContext != null) {
					productNode.setGroupCtxStr(ndsContext);
					groupObjCtxField.setText(productNode.getGroupCtxStr());
				}
				groupTreeBrowserButton.setState(1);
			}
		} else if (eventSource == rootsrvrTreeBrowserButton) {
			if (treeConfig == null) {
				ndsContext = getNDSTreeContext();
				if (ndsContext != null) {
					productNode.setRootSrvrCtxStr(ndsContext);
					rootsrvrZoneCtxField.setText(productNode.getRootSrvrCtxStr());
				}
				rootsrvrTreeBrowserButton.setState(1);
			}
		}
	}

	/**
	 * getNDSTreeContext: Opens the NDS tree browser and returns the context
	 * the user selected
	 * 
	 * @return Selected NDS Context, or null if none was selected
	 */
	private String getNDSTreeContext() {
		String result = null;

		// treeConfig is set for the duration of configure and cleared afterward, which is what the
		// guard in actionPerformed tests.
		treeConfig = new NDSTreeConfigurator(treeName, uiFrame);
		String[] fedStr = treeConfig.configure();
		if (fedStr != null) {
			// A null array means nothing was chosen, so null is returned and callers leave the
			// installer and field unchanged; otherwise the second element is taken as the context.
			result = fedStr[1];
		}

		treeConfig = null;
		return result;
	}
}
