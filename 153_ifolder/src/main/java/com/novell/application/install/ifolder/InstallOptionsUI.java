/*
 * A wizard page of the installer that shows text fields for the iFolder data directory, server
 * address, admin name and LDAP host, port and login context, each prefilled from the shared
 * InstallProduct node. When the user moves on, onNext checks the fields in a fixed order and
 * writes the accepted values back onto that node. The first failed check shows a message box only
 * when node.prompt is set, always writes a log entry, and returns false so the wizard stays on
 * this page. Component placement comes from a constraints string in the iFolderMsg message file,
 * with each component added under a string key.
 */
package com.novell.application.install.ifolder;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.WizardFrame;
import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.XmFormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Provides a graphical user interface to collect the iFolder install
 * options from the user.
 * <p>
 * All of the UI gathers data for the InstallProduct module, which must
 * be available for all iFolder install actions.  The data gathered 
 * by this UI completes the data used by the InstallProduct module.
 *
 * @see InstallProduct
 * @see MessageBox
 *
 */
public class InstallOptionsUI extends PropertyPanel
	implements ItemListener, ActionListener
{
	/**
	 * Passed to the JTextField constructor as a column count, so it sets each field's preferred
	 * width, not a limit on how many characters can be typed.
	 */
	private static final int MAX_FIELD_SIZE = 255;

	private InstallLog log;
	/**
	 * The product node is both the source of the initial field values and the place onNext stores
	 * validated input, so other install steps see what this page accepted.
	 */
	private InstallProduct node;
	private PropertiesMsgFile iFolderMsgFile;
	private MultiLineFocusLabel message;
	private MultiLineFocusLabel pleaseRead;
	private JLabel dataDirLabel;
	private JTextField dataDirField;

    private JLabel serverAddressLabel;
    private JTextField serverAddressField;

    private JLabel folderAdminNameLabel;
    private JTextField folderAdminNameField;

	private JLabel ldapHostLabel;
	private JTextField ldapHostField;
	private JLabel ldapPortLabel;
	private JTextField ldapPortField;
	private JLabel ldapLoginDnContextLabel;
	private JTextField ldapLoginDnContextField;

	/**
	 * Starts true and nothing in this class assigns it, so an empty LDAP host always ends onNext
	 * with false.
	 */
	private boolean isPrimary = true;
	private boolean warnHost = false;
	private boolean warnPort = false;
	private boolean warnSub = false;

	public InstallOptionsUI(	InstallProduct pNode,
									String screenTitle,
									String resName )
	{
		// Hands the screen title, resource name and this panel's key to PropertyPanel, whose font
		// field is used for every component below.
		super(screenTitle, resName, "InstallOptionsUI" );

		node = pNode;

		// Shared installer log; onNext writes one entry for each validation failure, whether or
		// not a dialog is shown.
		log = ToolKit.getDefaultToolKit().getLogFile();

		// Initialize from Message File
		iFolderMsgFile = new PropertiesMsgFile(
			new InstallLocale(), "iFolderMsg");

		// The layout reads its constraints from a localized message string, and the key given with
		// each add call below identifies that component to this layout.
		this.setLayout(
			new XmFormLayout(
			iFolderMsgFile.getMessage("InstallOptionsUI.LayoutConstraints" )));

		message = new MultiLineFocusLabel(
			iFolderMsgFile.getMessage("InstallOptionsUI.PageMessage" ));

		((JTextArea)message).setFont(font);

		// Every later component is added the same way, under a key such as "LdapHostField", so
		// renaming a key here means changing the constraints string as well.
		this.add("PageMessage", message);

		ldapHostLabel = new JLabel(iFolderMsgFile.getMessage("LDAPSettingsUI.PrimaryLdapHostLabel"));
		ldapHostLabel.setFont(font);
		ldapHostField = new JTextField(MAX_FIELD_SIZE);
		// Prefilling from the node means that coming back to this page shows the values last
		// accepted by onNext.
		ldapHostField.setText(node.ifPrimaryLdapHost);
		ldapHostField.setFont(font);
		ldapHostLabel.setLabelFor(ldapHostField);
		this.add("LdapHostLabel", ldapHostLabel);
		this.add("LdapHostField", ldapHostField);

		ldapLoginDnContextLabel = new JLabel(iFolderMsgFile.getMessage("LDAPSettingsUI.PrimaryLdapLoginDnContextLabel"));
		ldapLoginDnContextLabel.setFont(font);
		ldapLoginDnContextField = new JTextField(MAX_FIELD_SIZE);
		ldapLoginDnContextField.setText(node.ifPrimaryLdapLoginDnContext);
		ldapLoginDnContextField.setFont(font);
		ldapLoginDnContextLabel.setLabelFor(ldapLoginDnContextField);
		this.add("LdapLoginDnContextLabel", ldapLoginDnContextLabel);
		this.add("LdapLoginDnContextField", ldapLoginDnContextField);

		ldapPortLabel = new JLabel(iFolderMsgFile.getMessage("LDAPSettingsUI.PrimaryLdapPortLabel"));
		ldapPortLabel.setFont(font);
		ldapPortField = new JTextField(MAX_FIELD_SIZE);
		ldapPortField.setText(node.ifPrimaryLdapPort);
		ldapPortField.setFont(font);
		this.add("LdapPortLabel", ldapPortLabel);
		this.add("LdapPortField", ldapPortField);

		serverAddressLabel = new JLabel(iFolderMsgFile.getMessage("InstallOptionsUI.ServerAddressLabel"));
		serverAddressLabel.setFont(font);
		serverAddressField = new JTextField(MAX_FIELD_SIZE);
		serverAddressField.setText(node.ifHostName);
		serverAddressField.setFont(font);
		serverAddressLabel.setLabelFor(serverAddressField);
		this.add("ServerAddressLabel", serverAddressLabel);
		this.add("ServerAddressField", serverAddressField);

		folderAdminNameLabel = new JLabel(iFolderMsgFile.getMessage("InstallOptionsUI.FolderAdminNameLabel"));
		folderAdminNameLabel.setFont(font);
		folderAdminNameField = new JTextField(MAX_FIELD_SIZE);
		folderAdminNameField.setText(node.ifFolderAdminName);
		folderAdminNameField.setFont(font);
		folderAdminNameLabel.setLabelFor(folderAdminNameField);
		this.add("FolderAdminNameLabel", folderAdminNameLabel);
		this.add("FolderAdminNameField", folderAdminNameField);

		dataDirLabel = new JLabel(
			iFolderMsgFile.getMessage("InstallOptionsUI.DataDirectoryLabel"));
		dataDirLabel.setFont(font);

		dataDirField = new JTextField(MAX_FIELD_SIZE);
		// The default shown here matters in onNext, because a directory equal to
		// node.ifDataDirectory is never revalidated.
		dataDirField.setText(node.ifDataDirectory);
		dataDirField.setFont(font);
		dataDirLabel.setLabelFor(dataDirField);

		this.add("DataDirectoryLabel", dataDirLabel);
		this.add("DataDirectoryField", dataDirField);
	}


	/**
	 * Only defers to PropertyPanel; the fields are not refreshed from the node when the page comes
	 * to the front again.
	 */
	public void onTop(boolean forward)
	{
		super.onTop(forward);
	}
	

	/**
	 * This function is called when one of the buttons of the wizard panel is
	 * clicked. This function first validates the input fields, when it is all
	 * fine, it will proceed to the next wizard panel.
	 *
	 * @return				Proceed to next step or not
	 */
	public boolean onNext()
	{
		// Only the LDAP checks read this flag; it is set to true just before them, so its starting
		// value has no effect.
		boolean dataOK = false;

		// Trimming makes a field with only spaces count as empty and also removes outer spaces
		// from any value that is stored.
		String tempStr = dataDirField.getText().trim();

		// Validation runs only when the text differs from the value already on the node. The node
		// is updated only once the directory passes the check or the user accepts it.
		if ((tempStr != null) && !tempStr.equals("")) {
			// An unchanged directory, for example the prefilled default, is accepted without
			// calling validateDestinationLocation.
			if (!(tempStr.equals(node.ifDataDirectory))) {

				System.err.println(node.getNodeID() + ":onNext:checking dataDir");
				// This path is only printed to stderr; the validation call on the next lines
				// computes it again.
				String path = InstallProduct.getJndiPath(tempStr);
				System.err.println(node.getNodeID() + ":onNext:node.getJndiPath(dataDir) returned " + path);
				if (!node.validateDestinationLocation(InstallProduct.getJndiPath(tempStr))) {
					System.err.println(node.getNodeID() + ":onNext:location not validated");
					// With prompting off, a directory that fails validation is not rejected;
					// control falls through and it is stored on the node.
					if (node.prompt) {
						// The dialog result decides the outcome: any choice other than 3 logs
						// Error.InvalidDataDir and keeps the user on this page, while 3 lets the
						// rejected directory be stored.
						MessageBox errMsg = new MessageBox(
							ToolKit.getDefaultToolKit().getDriverUI(),
							iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle"),
							iFolderMsgFile.getMessage("Warning.InvalidDataDir"),
							6, 2);

						int userChoice = errMsg.display();
						errMsg.dispose();

						if( userChoice != 3 )
						{
							log.writeLogFile( node, 1,
								1,
								iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle") +
										":\n" +
								iFolderMsgFile.getMessage("Error.InvalidDataDir"));

							return false;
						}
					}
				}
				// Reached both when the directory passed validation and when the user chose 3 or
				// prompting was off.
				node.ifDataDirectory = tempStr;
			}
		} else {
			if (node.prompt) {
				new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(),
					iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle"),
					iFolderMsgFile.getMessage("Error.NoDataDir"),
					3, 0);
			}

			// The log entry is written even without a dialog, so an install that runs without
			// prompts still records why it stopped.
			log.writeLogFile( node, 1,
				1,
				iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle") +
						":\n" +
				iFolderMsgFile.getMessage("Error.NoDataDir"));

			return false;
		}

		tempStr = serverAddressField.getText().trim();

		if ((tempStr != null) && !tempStr.equals(""))
		{
			// Each field is stored as soon as it passes, so a later failure leaves the node partly
			// updated; for example, a new server address is kept even if the admin name is empty.
			node.ifHostName = tempStr;
		} else {
			if (node.prompt) {
				new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(),
					iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle"),
					iFolderMsgFile.getMessage("Error.NoServerAddress"),
					3, 0);
			}

			log.writeLogFile( node, 1,
				1,
				iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle") +
						":\n" +
				iFolderMsgFile.getMessage("Error.NoServerAddress"));

			return false;
		}

		tempStr = folderAdminNameField.getText().trim();

		if ((tempStr != null) && !tempStr.equals(""))
		{
			node.ifFolderAdminName = tempStr;

		} else {
			if (node.prompt) {
				new MessageBox(
					ToolKit.getDefaultToolKit().getDriverUI(),
					iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle"),
					iFolderMsgFile.getMessage("Error.NoFolderAdminName"),
					3, 0);
			}

			log.writeLogFile( node, 1,
				1,
				iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle") +
						":\n" +
				iFolderMsgFile.getMessage("Error.NoFolderAdminName"));

			return false;
		}

		/*
		 * Validate the LDAP configuration data
		 */

		dataOK = true;

		// Validate the hostname entry
		tempStr = ldapHostField.getText().trim();

		// With isPrimary true, an empty host returns at once, so the port and context checks below
		// only run after a non-empty host.
		if( tempStr == null || tempStr.equals("") ) {
			dataOK = false;

			if( isPrimary ) {
				if (node.prompt) {
					new MessageBox(
						ToolKit.getDefaultToolKit().getDriverUI(),
						iFolderMsgFile.getMessage(
						     "InstallOptionsUI.ScreenTitle"),
						     iFolderMsgFile.getMessage(
							"Error.NoPrimaryLdapHost"),
							3, 0);
				}

				log.writeLogFile( node, 1,
							1,
							iFolderMsgFile.getMessage(
										"InstallOptionsUI.ScreenTitle") +
							":\n" +
							iFolderMsgFile.getMessage(
										"Error.NoPrimaryLdapHost"));

				return false;
			}
		}

		// Validate the port entry
		if( dataOK ) {
			tempStr = ldapPortField.getText().trim();

			// The port is only checked for presence; a value such as "abc" passes and is stored as
			// typed.
			if( tempStr == null || tempStr.equals("") ) {
				if (node.prompt) {
					new MessageBox(
						ToolKit.getDefaultToolKit().getDriverUI(),
						iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle"),
						iFolderMsgFile.getMessage("Error.NoPrimaryLdapPort"),
						3, 0);
				}

				log.writeLogFile( node, 1,
					1,
					iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle") +
							":\n" +
					iFolderMsgFile.getMessage("Error.NoPrimaryLdapPort"));

				return false;
			}
		}


		// The context is read once here and shared by the empty check and the '=' check that
		// follow.
		tempStr = ldapLoginDnContextField.getText().trim();

		if( dataOK ) {
			if( tempStr == null || tempStr.equals("") ) {
				if (node.prompt) {
					new MessageBox(
						ToolKit.getDefaultToolKit().getDriverUI(),
						iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle"),
						iFolderMsgFile.getMessage("Error.NoPrimaryLdapLoginDnContext"),
						3, 0);
				}
				dataOK = false;

				log.writeLogFile( node, 1,
					1,
					iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle") +
							":\n" +
					iFolderMsgFile.getMessage("Error.NoPrimaryLdapLoginDnContext"));

				return false;
			}
		}

		if( dataOK ) {
			// A minimal shape check: "ou=users,o=org" passes and "users" fails, but no further DN
			// syntax is examined.
			if( tempStr.indexOf( '=' ) == -1 ) {
				if (node.prompt) {
					new MessageBox(
						ToolKit.getDefaultToolKit().getDriverUI(),
						iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle"),
						iFolderMsgFile.getMessage("Error.IllformedLdapContext"),
						3, 0);
				}
				dataOK = false;

				log.writeLogFile( node, 1,
					1,
					iFolderMsgFile.getMessage("InstallOptionsUI.ScreenTitle") +
							":\n" +
					iFolderMsgFile.getMessage("Error.IllformedLdapContext"));

				return false;
			}
		}

		// Without an LDAP host (non-primary) the port is stored empty
		node.ifPrimaryLdapHost = ldapHostField.getText().trim();
		node.ifPrimaryLdapPort = dataOK ? ldapPortField.getText().trim() : "";
		// These three LDAP values are only stored after every check above has passed, unlike the
		// earlier fields, which were stored one by one.
		node.ifPrimaryLdapLoginDnContext = ldapLoginDnContextField.getText().trim();

		WizardFrame driverUI = Driver.getInstance().getDriverUI();
		if( driverUI == null )
			new JFrame();

		return true;
	}


	/**
	 * The body is empty, so item events change neither the fields nor the node.
	 */
	public void itemStateChanged( ItemEvent iEvent )
	{
	}


	/**
	 * The event source is read but not used, so action events have no effect on this page.
	 */
	public void actionPerformed( ActionEvent aEvent )
	{
		Object source = aEvent.getSource();
	}

}
