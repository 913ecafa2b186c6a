/*
 * Picks where Policy and Distribution Services log: an existing database object named by its DN,
 * the database on a chosen server, or no logging. The controls are built once, on the first
 * activation, and the server list is rebuilt on each activation from the wizard's servers.
 * nextPage checks only the existing-database choice, against the install tree. getDatabaseAddress
 * turns the current choice into an address, and gives null until the controls exist.
 */
package com.novell.application.installwizard;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.dsobject.DSObject;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Page choosing the database Policy and Distribution Services log to: an existing Server
 * Management Database object, the database installed on a selected server, or none. It is
 * shown when objects are created for a distributor or subscriber.
 */
public class TEDDatabasePage extends ZFSInstallWizardPage implements ActionListener
{
	/**
	 * nextPage compares this, ignoring case, with the type name of the object named in the DN
	 * field.
	 */
	private static final String DATABASE_CLASS = "zendbDatabase";

	private static TEDDatabasePage instance;

	/**
	 * Keeps layoutControls to a single run; while it is false the radios and fields are still
	 * null, so getDatabaseAddress returns null early.
	 */
	private boolean m_layoutComplete = false;
	private JRadioButton m_existingRadio;
	private JRadioButton m_newRadio;
	private JRadioButton m_noLogRadio;
	private JTextField m_dnText;
	private JComboBox m_serverCombo;

	public TEDDatabasePage(ZFSInstallWizard wizard)
	{
		super(wizard);
		instance = this;
	}

	/** The most recently constructed page, or null before any page has been created. */
	public static TEDDatabasePage getInstance()
	{
		return instance;
	}

	public int onActivate(int direction)
	{
		// When the wizard is not creating objects, or neither a distributor nor a subscriber is
		// installed, the page is never shown and the next page number is returned.
		if (m_wizard.createObjects() && (ServerUtils.installDistributor() || ServerUtils.installSubscriber()))
		{
			m_wizard.setHelpButton(true);
			if (!m_layoutComplete)
				layoutControls();
			// Runs on every activation, after layout because it uses the combo and radios, so the
			// list follows the wizard's current server set.
			fillServers();
			return super.onActivate(direction);
		}
		return m_pageNumber + 1;
	}

	private void layoutControls()
	{
		m_layoutComplete = true;
		setLayout(new BorderLayout());
		DescriptionText title = new DescriptionText(Res.getString("TED_DB_TITLE"), getBackground());
		title.setFont(title.getFont().deriveFont(java.awt.Font.BOLD));
		DescriptionText desc = new DescriptionText(Res.getString("TED_DB_DESCRIPTION"), getBackground());

		ButtonGroup group = new ButtonGroup();
		m_existingRadio = new JRadioButton();
		Loc.setText(m_existingRadio, Res.getString("TED_DB_LOG_EXISTING"));
		m_newRadio = new JRadioButton();
		Loc.setText(m_newRadio, Res.getString("TED_DB_LOG_NEW"));
		m_noLogRadio = new JRadioButton();
		Loc.setText(m_noLogRadio, Res.getString("TED_DB_NO_LOG"));
		JRadioButton[] radios = {m_existingRadio, m_newRadio, m_noLogRadio};

		JLabel dnLabel = new JLabel();
		m_dnText = new JTextField();
		Loc.setText(dnLabel, m_dnText, Res.getString("TED_DB_LABEL1"));
		JLabel serverLabel = new JLabel();
		m_serverCombo = new JComboBox();
		Loc.setText(serverLabel, m_serverCombo, Res.getString("TED_DB_LABEL2"));

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(2, 2, 2, 2);
		gc.gridwidth = 2;
		gc.gridx = 0;
		gc.gridy = 0;
		// Each radio sits on its own row spanning both columns. Radio 0 is followed by an indented
		// row with the DN label and field, radio 1 by one with the server label and combo, and
		// radio 2 by nothing, giving rows 0 to 4 as existing, DN, new, server, no log.
		for (int i = 0; i < radios.length; i++) {
			group.add(radios[i]);
			radios[i].addActionListener(this);
			panel.add(radios[i], gc);
			gc.gridy++;
			JLabel label = i == 0 ? dnLabel : i == 1 ? serverLabel : null;
			if (label != null) {
				gc.gridwidth = 1;
				gc.insets = new Insets(2, 24, 2, 2);
				gc.weightx = 0.0;
				gc.fill = GridBagConstraints.NONE;
				panel.add(label, gc);
				gc.gridx = 1;
				gc.weightx = 1.0;
				gc.fill = GridBagConstraints.HORIZONTAL;
				panel.add(i == 0 ? (java.awt.Component)m_dnText : m_serverCombo, gc);
				// Puts the constraints back to the full-width radio defaults so the next radio is
				// not placed in column 1 or stretched.
				gc.gridx = 0;
				gc.gridy++;
				gc.gridwidth = 2;
				gc.weightx = 0.0;
				gc.fill = GridBagConstraints.NONE;
				gc.insets = new Insets(2, 2, 2, 2);
			}
		}
		panel.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(11, 9, 9, 9)));

		JPanel top = new JPanel(new BorderLayout(5, 7));
		top.add(title, BorderLayout.NORTH);
		top.add(desc, BorderLayout.CENTER);
		top.add(panel, BorderLayout.SOUTH);
		add(top, BorderLayout.NORTH);

		// No logging is the default, so validateControls starts with both the DN field and the
		// server combo disabled.
		m_noLogRadio.setSelected(true);
		validateControls();
	}

	/** The servers that get the database, for the "will be installed" choice. */
	private void fillServers()
	{
		// Saves the selection before the items are removed so it can be restored when that server
		// is still listed.
		Object selected = m_serverCombo.getSelectedItem();
		m_serverCombo.removeAllItems();
		Vector servers = m_wizard.getServers();
		for (int i = 0; i < servers.size(); i++) {
			Server server = (Server)servers.get(i);
			if (server.installComponent("PDS_DATABASE"))
				m_serverCombo.addItem(server);
		}
		if (selected != null)
			m_serverCombo.setSelectedItem(selected);
		// With no server installing PDS_DATABASE the "new" choice is disabled, and a selection of
		// it falls back to no logging so the page never keeps a disabled choice.
		m_newRadio.setEnabled(m_serverCombo.getItemCount() > 0);
		if (!m_newRadio.isEnabled() && m_newRadio.isSelected())
			m_noLogRadio.setSelected(true);
		validateControls();
	}

	private void validateControls()
	{
		m_dnText.setEnabled(m_existingRadio.isSelected());
		m_serverCombo.setEnabled(m_newRadio.isSelected());
	}

	public void actionPerformed(ActionEvent e)
	{
		validateControls();
	}

	/** An existing database must be named and be a Server Management Database object. */
	public int nextPage()
	{
		// Each failure shows a message, focuses the DN field and returns -1. The new and no-log
		// choices return 0 unchecked.
		if (m_existingRadio.isSelected()) {
			String dn = m_dnText.getText().trim();
			if (dn.length() == 0) {
				util.displayError(this, Res.getString("TED_DB_NO_DN"));
				m_dnText.requestFocus();
				return -1;
			}
			ObjectEntry oe = getDatabaseEntry();
			if (oe == null) {
				util.displayError(this, Res.getFormattedString("TED_DB_BAD_OBJECT", dn));
				m_dnText.requestFocus();
				return -1;
			}
			if (!DATABASE_CLASS.equalsIgnoreCase(oe.getObjectType().getName())) {
				util.displayError(this, Res.getFormattedString("TED_DB_BAD_OBJECT_TYPE", dn));
				m_dnText.requestFocus();
				return -1;
			}
		}
		return 0;
	}

	/** The object named in the DN field, or null when it does not exist in the install tree. */
	private ObjectEntry getDatabaseEntry()
	{
		// Any exception, such as a DN the namespace cannot resolve, gives null, which nextPage
		// reports as a bad object.
		try {
			AdminNamespace ns = ZFSInstallWizard.getNamespace();
			return ns.getObjectEntry(m_wizard.getTreeOE(), m_dnText.getText().trim());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The address the database policy points at: for an existing database the first IP address
	 * of its host server, else its own first network address; for a new database the primary
	 * address of its server; null when nothing is logged or no address is known.
	 */
	public String getDatabaseAddress()
	{
		if (!m_layoutComplete)
			return null;
		if (m_newRadio.isSelected()) {
			Server server = (Server)m_serverCombo.getSelectedItem();
			HostAddress address = server == null ? null : server.getPrimaryHostAddress();
			if (address == null)
				return null;
			// Prefers the IP address of the primary host address and falls back to its DNS name
			// when no IP is set.
			return address.getIPAddress() != null ? address.getIPAddress() : address.getDNSName();
		}
		if (m_existingRadio.isSelected()) {
			ObjectEntry oe = getDatabaseEntry();
			if (oe == null)
				return null;
			try {
				DSObject obj = new DSObject(oe);
				DSObject host = obj.getDNAttribute("Host Server");
				// The host server's network addresses are filtered with util.isIPAddress. When
				// there is no host, or none of its addresses is an IP, the database object's own
				// first network address is used instead.
				if (host != null) {
					String[] addresses = host.getIPAddressStrings("Network Address");
					for (int i = 0; addresses != null && i < addresses.length; i++)
						if (util.isIPAddress(addresses[i]))
							return addresses[i];
				}
				String[] addresses = obj.getNetAddressStrings("Network Address");
				if (addresses != null && addresses.length > 0)
					return addresses[0];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected void pageDataUpdated()
	{
	}

	protected String getPageName()
	{
		return InstallConstants.xmlTEDDatabasePage;
	}

	public String getHelpName()
	{
		return "teddatabasepage";
	}

	/**
	 * All the response-file and summary outputs return null, so this page adds nothing to them.
	 */
	public StringBuffer getGlobalResponseFileOutput()
	{
		return null;
	}

	public StringBuffer getPageResponseFileOutput()
	{
		return null;
	}

	public StringBuffer getServerResponseFileOutput(Server server)
	{
		return null;
	}

	public StringBuffer getSummaryOutput()
	{
		return null;
	}

	public java.awt.Component getFirstFocusableComponent()
	{
		// The first and last focusable components are the top and bottom radios, which are always
		// enabled.
		return m_existingRadio;
	}

	public java.awt.Component getLastFocusableComponent()
	{
		return m_noLogRadio;
	}
}
