package com.novell.application.install.ldap;

import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.DescriptionPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.XmFormLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class extends <code>PropertyPanel</code> for getting
 * TLS requirement and ports from user.
 *
 */
public class LdapPropertyPanel
		extends PropertyPanel
		implements ActionListener
{

	/** The help file for the Ldap property panel */
	private static final String _help = "ldapconfig.htm";

	// These are the default values that will be selected at startup.  These values
	// may change when the checkboxes get selected.
	private boolean isTLSRequired_ = true;

	private boolean isUpgrade_ = false;

	// Port numbers
	private int tlsLdapPort_ = 389;
	/**
	 * These defaults are overwritten by the constructor arguments.
	 */
	private int sslLdapPort_ = 636;

	// Indicates whether ports are already being used.
	private boolean tlsPortInUse_ = false;
	private boolean sslPortInUse_ = false;

	private PropertiesMsgFile ldapPropFile_ = null;
	private InstallLocale displayLocale_ = null;

	private DescriptionPanel portsInUsePanel_ = null;
	private JLabel tlsPortLabel_ = null;
	private MultiLineLabel requireTLSMultiLineLabel_ = null;
	private MultiLineLabel portsNotInUseMultiLineLabel_ = null;
	private JTextField tlsPortField_ = null;
	private JPanel sslPortPanel_ = null;
	private JLabel sslPortLabel_ = null;
	private JTextField sslPortField_ = null;
	private DescriptionPanel requireTLSPanel_ = null;
	private MultiLineLabel requireTLSWarningLabel_ = null;
	private JCheckBox requireTLSCheckBox_ = null;

	/**
	 * Constructor
	 */
	LdapPropertyPanel(boolean tlsPortInUse, int tlsLdapPort, boolean sslPortInUse,
				  int sslLdapPort, boolean isTLSRequired)
	{
		super("", _help, "ldapPropertyPanel");
		tlsPortInUse_ = tlsPortInUse;
		sslPortInUse_ = sslPortInUse;
		tlsLdapPort_ = tlsLdapPort;
		sslLdapPort_ = sslLdapPort;
		isTLSRequired_ = isTLSRequired;

		displayLocale_ = new InstallLocale();
		ldapPropFile_ = new PropertiesMsgFile(displayLocale_, "ldapi");

		// Must run after the fields are set. The lazy getters seed the port fields, the in-use
		// label choice and the checkbox state from them. It also packs the panel manager's current
		// frame, so that frame must already exist.
		buildGui();

	}//Constructor


	/**
	 * Called from the Install Assistant Panel manager when the user clicks Next.
	 * Override this method to perform an action before processing continues to the next
	 * panel.
	 *
	 * <br> Returning true allows processing to continue on to the next panel. Retuning
	 * false does not allow processing to continue. If false is returned, the panel
	 * implementing this handler (your panel) must ensure that all GUI properties
	 * are reset to be redisplayed properly if false is returned.
	 *
	 * @return boolean True if processing continues on to the next panel.
	 */
	public boolean onNext()
	{
		// okay, now check to make sure that the port numbers are legitimate
		// convert values to an integer, will throw a number format exception
		// if we cannot do this
		try {

			// Check SSL port
			getSSLPortField().requestFocus();
			// Parsed only to validate; the getters read the text again later. SSL is checked
			// first, and focus moves to each field before it is parsed, so the field that fails
			// keeps the focus. Any int passes: "-5" is accepted, while "" and "636a" are rejected.
			Integer.parseInt(getSSLPortField().getText());

			// Check TLS port
			getTLSPortField().requestFocus();
			Integer.parseInt(getTLSPortField().getText());

			return true;
		}
		catch (NumberFormatException e)
		{

			// something other than a number has been entered, not acceptable.
			System.out.println(e);
			String title = ldapPropFile_.getMessage("LdapInst.invalidPortErrorTitle");
			String errorMessage = ldapPropFile_.getMessage("LdapInst.invalidPortErrorMessage");
			MessageBox box = new MessageBox(getPanelManager().getCurrentFrame(), title, errorMessage, 3, 3);
			box.dispose();

			return false;
		}
	}//onNext

	/**
	 * Called from the Install Assistant Panel manager when the user clicks Back.
	 * Override this method to perform an action before processing continues back
	 * to the previous panel.
	 * <br> Returning true allows processing to continue back to the previous panel.
	 * Retuning false does not allow processing to continue back to the previous
	 * panel.
	 *
	 * @return boolean True if processing continues back to the panel.
	 */
	public boolean onBack()
	{
		return true;
	}//onBack

	/**
	 * Allows querying of the secure login requirement.
	 *
	 * @return Indicates TLS requirement
	 */
	public boolean isTLSRequired()
	{
		return isTLSRequired_;
	}//isTLSRequired

	/**
	 * Allows querying of the TLS port.
	 *
	 * @return LDAP port value
	 */
	public int getTlsLdapPort()
	{

		// Retrieve the port
		int ldapPort = 0;
		try
		{
			// Falls back to the port passed to the constructor. For example, "abc" yields 389 if
			// the panel was built with 389.
			ldapPort = Integer.parseInt(getTLSPortField().getText());
		}
		catch (NumberFormatException e)
		{
			System.out.println(e);
			ldapPort = tlsLdapPort_;
		}

		return ldapPort;
	}//getTlsLdapPort

	/**
	 * Allows querying of the SSL port.
	 *
	 * @return LDAP port value
	 */
	public int getSSLLdapPort()
	{
		// Retrieve the port
		int securePort = 0;
		try
		{
			// Same fallback, using the SSL port passed to the constructor.
			securePort = Integer.parseInt(getSSLPortField().getText());
		}
		catch (NumberFormatException e)
		{
			System.out.println(e);
			securePort = sslLdapPort_;
		}

		return securePort;
	}//getSSLLdapPort

	/** Method to handle action events for the TLS checkbox */
	public void actionPerformed(ActionEvent event)
	{

		// The TLS checkbox is the only component registered with this listener. isTLSRequired_
		// follows its state.
		Object source = event.getSource();

		// Get the state of the secure login checkbox
		if (source == getTLSRequiredCheckBox())
		{
			// then set the isTLSRequired_ variable based on the checkbox state
			isTLSRequired_ = getTLSRequiredCheckBox().isSelected();
		}

	}//actionPerformed

	/**
	 * Notify the panel that it is now on top of the screen or not on top.
	 * Override this method to do something when the panel is brought on top or
	 * or removed from view.
	 *
	 * @param onTop <code>true</code> if panel is visible; <code>false</code> otherwise.
	 */
	public void onTop(boolean onTop)
	{
		super.onTop(onTop);
	}//onTop

	/**
	 * Builds the GUI panel
	 */
	private void buildGui()
	{
		// Set Panel Title
		setTitle(ldapPropFile_.getMessage("LdapInst.installTitle"));

		// Create form layout
		String xcon = ldapPropFile_.getMessage("LdapInst.topLevelConstraints1");
		// Constraints come from the message file. The component names passed to add here and in
		// the sub-panels are what those constraints place.
		setLayout(new XmFormLayout(xcon));

		// Add the ports description panel
		add("PortsInUsePanel", getPortsInUsePanel());

		// Add the allow clear text checkbox
		add("AllowClearTextPanel", getRequireTLSPanel());

		// Size the current frame to the panel's preferred size.
		getPanelManager().getCurrentFrame().pack();
	}//buildGui()

	/**
	 * Returns a description type panel for the ports in use label and ports
	 */
	private DescriptionPanel getPortsInUsePanel()
	{
		if (portsInUsePanel_ == null)
		{
			// Create panel with title
			portsInUsePanel_ = new DescriptionPanel(ldapPropFile_.getMessage("LdapInst.portsInUsePanel"));

			// Set it to use an XmFormLayout
			String con = ldapPropFile_.getMessage("LdapInst.portConstraintsBoth");
			portsInUsePanel_.setLayout(new XmFormLayout(con));

			// If either port is in use, display the ports in use, otherwise
			// display the ports not in use.
			if (tlsPortInUse_ || sslPortInUse_)
			{
				portsInUsePanel_.add("ClearTextMultiLineLabel", getTLSMultiLineLabel());
			}
			else
			{
				portsInUsePanel_.add("ClearTextMultiLineLabel", getPortsMayBeInUseLabel());
			}

			// TLS port label needs to be added regardless
			portsInUsePanel_.add("ClearTextPortLabel", getTLSPortLabel());

			// TLS port text field
			portsInUsePanel_.add("ClearTextPortField", getTLSPortField());

			// SSL port label added regardless
			portsInUsePanel_.add("SSLPortLabel", getSSLPortLabel());

			// SSL port text field
			portsInUsePanel_.add("SSLPortField", getSSLPortField());

		}//if portsInUsePanel_ == null

		return portsInUsePanel_;
	}//getPortsInUsePanel

	private MultiLineLabel getTLSMultiLineLabel()
	{
		if (requireTLSMultiLineLabel_ == null)
		{
			String labelString = ldapPropFile_.getMessage("LdapInst.portsInUse");
			requireTLSMultiLineLabel_ = new MultiLineLabel(labelString);
			requireTLSMultiLineLabel_.setFont(super.font);
		}//if null

		return requireTLSMultiLineLabel_;
	}//getTLSMultiLineLabel()

	/**
	 * Returns a label indicating ports may be in use
	 */
	private MultiLineLabel getPortsMayBeInUseLabel()
	{
		if (portsNotInUseMultiLineLabel_ == null)
		{
			String labelString = ldapPropFile_.getMessage("LdapInst.portsNotInUse");
			portsNotInUseMultiLineLabel_ = new MultiLineLabel(labelString);
			portsNotInUseMultiLineLabel_.setFont(super.font);
		}//if null

		return portsNotInUseMultiLineLabel_;
	}//getPortsMayBeInUseLabel()

	/**
	 * Returns a label indicating the text field is TLS port
	 */
	private JLabel getTLSPortLabel()
	{
		if (tlsPortLabel_ == null)
		{
			tlsPortLabel_ = new JLabel(ldapPropFile_.getMessage("LdapInst.tlsPortLabel"));
			tlsPortLabel_.setFont(super.font);
		}//if null

		return tlsPortLabel_;
	}//getTLSPortLabel()

	/**
	 * Returns a text field for TLS port number entry
	 */
	private JTextField getTLSPortField()
	{
		if (tlsPortField_ == null)
		{
			// Five columns sets only the preferred width, enough for "65535". It does not limit
			// what can be typed.
			tlsPortField_ = new JTextField(5);
			tlsPortField_.setText(Integer.toString(tlsLdapPort_));
		}//if null

		return tlsPortField_;
	}

	/**
	 * Returns a label indicating the text field is SSL port
	 */
	private JLabel getSSLPortLabel()
	{
		if (sslPortLabel_ == null)
		{
			sslPortLabel_ = new JLabel(ldapPropFile_.getMessage("LdapInst.sslPortLabel"));
			sslPortLabel_.setFont(super.font);
		}//if null

		return sslPortLabel_;
	}//getSSLPortLabel()

	/**
	 * Returns a text field for SSL port number entry
	 */
	private JTextField getSSLPortField()
	{
		if (sslPortField_ == null)
		{
			sslPortField_ = new JTextField(5);
			sslPortField_.setText(Integer.toString(sslLdapPort_));
		}//if null

		return sslPortField_;
	}
	/**
	 * Returns a panel with the cleartext warning and the TLS checkbox.
	 */
	private DescriptionPanel getRequireTLSPanel()
	{
		if (requireTLSPanel_ == null)
		{
			String panelLabel = ldapPropFile_.getMessage("LdapInst.allowClearTextPanelLabel");
			String con = ldapPropFile_.getMessage("LdapInst.allowClearTextConstraints");

			requireTLSPanel_ = new DescriptionPanel(panelLabel);
			requireTLSPanel_.setLayout(new XmFormLayout(con));
			requireTLSPanel_.add("ClearTextWarningLabel", getAllowClearTextWarningLabel());
			requireTLSPanel_.add("ClearTextCheckBox", getTLSRequiredCheckBox());
		}//if

		return requireTLSPanel_;
	}//getRequireTLSPanel()

	private JCheckBox getTLSRequiredCheckBox()
	{
		if (requireTLSCheckBox_ == null)
		{
			// The initial checked state comes from the value given to the constructor.
			requireTLSCheckBox_ = new javax.swing.JCheckBox(ldapPropFile_.getMessage("LdapInst.requireTLS"), isTLSRequired());
			requireTLSCheckBox_.setFont(this.getFont());
			requireTLSCheckBox_.addActionListener(this);
		}//if

		return requireTLSCheckBox_;
	}//getTLSRequiredCheckBox()

	private MultiLineLabel getAllowClearTextWarningLabel()
	{
		if (requireTLSWarningLabel_ == null)
		{
			String inString = ldapPropFile_.getMessage("LdapInst.TLSWarningMsg");
			requireTLSWarningLabel_ = new MultiLineLabel(inString);
		}//if null

		return requireTLSWarningLabel_;
	}//getAllowClearTextWarningLabel()


}//class LdapPropertyPanel
