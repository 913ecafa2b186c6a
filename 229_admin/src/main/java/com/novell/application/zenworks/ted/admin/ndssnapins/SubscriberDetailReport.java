/*
 * Defines a Subscriber Detail report whose selection panel collects a distribution, a version, a
 * stage and a status, and turns them into a SQL filter and a parameter summary. The distribution
 * comes from a browse dialog limited to zentedDistribution2 objects, and each new choice reloads
 * the version list through getVersionIDs, which opens and closes its own JDBC connection.
 * validateSelection checks the distribution, and getReportQuery relies on the combo-box entry
 * order set up in layoutSelectionPanel.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.common.snapins.reporting.Report;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SubscriberDetailReport extends Report implements ActionListener {

	/**
	 * Read-only field, filled only from the current object or the browse dialog; its text is the
	 * distribution name used in the queries.
	 */
	private NTextField distributionTF;

	private JButton distributionButton;

	private JComboBox m_stageCB;

	private JComboBox m_statusCB;

	private JComboBox m_versionCB;

	/**
	 * Opened anew on each getVersionIDs call and closed before that call returns.
	 */
	private Connection m_con;

	/**
	 * Shared by all instances for the user-visible strings; the version combo's entries are also
	 * compared against strings from it.
	 */
	static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapinsResourceBundle");

	public String getDisplayName() {
		return g_res.getString("STR_REPORT_SUBSCRIBER_DETAIL_NAME");// $NON-NLS-1$
	}

	public String getDescription() {
		return g_res.getString("STR_REPORT_SUBSCRIBER_DETAIL_DESC");// $NON-NLS-1$
	}

	public JPanel layoutSelectionPanel() {
		// Create the JPanel that will be returned
		JPanel selectionPanel = new JPanel(new NVerticalFlowLayout(true, 5));

		selectionPanel.add(new JLabel(" "), "Left");// $NON-NLS-1$

		// Add the Distribution controls:- a text field and a button for object selection
		distributionTF = new NTextField();
		distributionTF.setEditable(false);

		distributionButton = new JButton(uicommon.getImageIcon("Browser.gif")) {// $NON-NLS-1$
			public Dimension getPreferredSize() {
				return new Dimension(20, 20);
			}

			public Dimension getMinimumSize() {
				return new Dimension(20, 20);
			}
		};
		distributionButton.addActionListener(this);

		JPanel distributionPanel = new JPanel(new BorderLayout(5, 0));

		JLabel distributionLabel = new JLabel();
		Loc.setText(distributionLabel, distributionTF, g_res.getString("STR_DISTRIBUTION"));

		distributionPanel.add(distributionLabel, BorderLayout.WEST);
		distributionPanel.add(distributionTF, BorderLayout.CENTER);
		distributionPanel.add(distributionButton, BorderLayout.EAST);

		selectionPanel.add(distributionPanel, "Left");

		// Add the distribution name to the text field
		if (m_objectEntry.getObjectType().getName().equals("zentedDistribution2")) {
			NDSNamespace ns = (NDSNamespace) m_objectEntry.getObjectType().getNamespace();
			distributionTF.setText(ns.getUnrootedName(m_objectEntry));
		}

		JPanel otherPanel = new JPanel(new GridBagLayout());
		GridBagConstraints labelC = NGridBag.getConstraints(0);
		GridBagConstraints fieldC = NGridBag.getConstraints(1, 2);

		labelC.gridy = 0;
		fieldC.gridy = 0;
		fieldC.gridwidth = 2;

		// Setup the versions list entry field
		String[] versionIDs = null;
		// getVersionIDs reads distributionTF, so a filled-in distribution gets its versions here,
		// while an empty field yields null.
		versionIDs = getVersionIDs();

		if (versionIDs == null) {
			// With no versions a single placeholder is shown; its trailing spaces widen the entry
			// and so the combo.
			String[] noVersions = { g_res.getString("STR_NO_VERSIONS_FOUND") + "                                                          " };
			m_versionCB = new JComboBox(noVersions);
		} else {
			m_versionCB = new JComboBox(versionIDs);
		}

		JLabel versionLabel = new JLabel();
		Loc.setText(versionLabel, m_versionCB, g_res.getString("STR_ENTER_VERSION"));
		otherPanel.add(versionLabel, labelC);
		m_versionCB.setLightWeightPopupEnabled(false);
		otherPanel.add(m_versionCB, fieldC);
		labelC.gridy++;
		fieldC.gridy++;

		// Setup the stage list entry field
		String[] stages = { g_res.getString("STR_STAGE_ALL"), g_res.getString("STR_STAGE_RECEIVE"), g_res.getString("STR_STAGE_EXTRACT") };

		m_stageCB = new JComboBox(stages);
		m_stageCB.setLightWeightPopupEnabled(false);
		JLabel stageLabel = new JLabel();
		Loc.setText(stageLabel, m_stageCB, g_res.getString("STR_SELECT_STAGE"));
		otherPanel.add(stageLabel, labelC);
		otherPanel.add(m_stageCB, fieldC);
		labelC.gridy++;
		fieldC.gridy++;

		// Setup the status list entry field
		String[] status = { g_res.getString("STR_STATUS_ALL"), g_res.getString("STR_STATUS_SUCCESS"), g_res.getString("STR_STATUS_NOT_SUCCESS") };

		m_statusCB = new JComboBox(status);
		m_statusCB.setLightWeightPopupEnabled(false);
		JLabel statusLabel = new JLabel();
		Loc.setText(statusLabel, m_statusCB, g_res.getString("STR_SELECT_STATUS"));
		otherPanel.add(statusLabel, labelC);
		otherPanel.add(m_statusCB, fieldC);
		labelC.gridy++;
		fieldC.gridy++;

		selectionPanel.add(otherPanel, "Left");

		return selectionPanel;
	}

	public String getReportName() {
		return "Subscriber Detail";
	}

	/**
	 * An empty field fails with a required message. Otherwise the name is resolved under the
	 * entry's root and must be a zentedDistribution2, and a failed lookup also counts as invalid.
	 * Either failure shows an error box and puts focus back on the field.
	 */
	public boolean validateSelection() {
		boolean retVal = true;

		if (distributionTF.getText().length() != 0) {
			try {
				ObjectEntry oe = ((NDSNamespace) m_objectEntry.getObjectType().getNamespace())
						.getObjectEntry(m_objectEntry.getRoot(), distributionTF.getText());
				if (!oe.getObjectType().getName().equals("zentedDistribution2"))
					retVal = false;
			} catch (SPIException spie) {
				retVal = false;
			}

			if (!retVal) {
				NMsgBox msg = new NMsgBox(m_parentFrame, g_res.getString("STR_ERROR"), g_res.getString("STR_DISTRIBUTION_INVALID"), 3);// $NON-NLS-1$//$NON-NLS-2$
				msg.setVisible(true);
				distributionTF.requestFocus();
				retVal = false;
			}
		} else {
			NMsgBox msg = new NMsgBox(m_parentFrame, g_res.getString("STR_ERROR"), g_res.getString("STR_DISTRIBUTION_REQUIRED"), 3);// $NON-NLS-1$//$NON-NLS-2$
			msg.setVisible(true);
			distributionTF.requestFocus();
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Example: distribution X with stage Receive, status Success and all versions gives
	 * (TAB_DISTRIBUTION.NAME = 'X') AND (TAB_DIST_ACTION.STAGE <> 'C') AND (TAB_DIST_ACTION.STAGE
	 * = 'R') AND (TAB_DIST_ACTION.STATUS = 'S') AND (TAB_NODE.TYPE = 'T').
	 */
	public String getReportQuery() {
		String sqlSatement = null;
		String distributionDN = distributionTF.getText();
		String stageValue = getSelectedStage();
		int statusIndex = -1;
		statusIndex = m_statusCB.getSelectedIndex();

		// Order the items in this "Query String"
		// 1) get the dist DN
		sqlSatement = "(TAB_DISTRIBUTION.NAME = '" + distributionDN.replace("'", "''") + "') AND (TAB_DIST_ACTION.STAGE <> 'C')";// $NON-NLS-1$

		// 2) get the stage
		if (stageValue != null)
			sqlSatement += " AND (TAB_DIST_ACTION.STAGE = '" + stageValue + "')";// $NON-NLS-1$//$NON-NLS-2$

		// 3) get the status
		if (statusIndex > 0) // 0= show all, ie, nothing to add.
		{
			if (statusIndex == 1) // Success
			{
				sqlSatement += " AND (TAB_DIST_ACTION.STATUS = 'S')";// $NON-NLS-1$
			} else // Not Success
			{
				sqlSatement += " AND ((TAB_DIST_ACTION.STATUS = 'F')";// $NON-NLS-1$
				sqlSatement += " OR (TAB_DIST_ACTION.STATUS = 'P'))";// $NON-NLS-1$
			}
		}

		// 4) add the subscriber filter
		sqlSatement += " AND (TAB_NODE.TYPE = 'T')";// $NON-NLS-1$

		// 5) get the version id
		String versionString = (String) m_versionCB.getSelectedItem();
		if (!versionString.startsWith(g_res.getString("STR_NO_VERSIONS_FOUND"))) // If there are "No Versions Found" then there must be records that match any version, so don't add any version field
																					// values to query
		{
			if (!versionString.startsWith(g_res.getString("STR_STAGE_ALL"))) // If "All" option was chosen, don't add any version field values to query
			{
				// Version entries look like version (date), so the version is the text before the
				// first space: an entry 5 (...) yields 5, also quote-doubled.
				int endVersionIndex = versionString.indexOf(' ');
				String version = versionString.substring(0, endVersionIndex);

				sqlSatement += " AND (TAB_DIST_VERSION.VERSION = '" + version.replace("'", "''") + "')";// $NON-NLS-1$//$NON-NLS-2$
			}
		}

		return sqlSatement;
	}

	/**
	 * Builds a comma-separated name=value summary from the displayed labels, not from the codes.
	 * The version entry is appended as shown, including the All entry, and is left out only for
	 * the no-versions placeholder.
	 */
	public String getReportParamValues() {
		String retVal = null;
		String distributionDN = distributionTF.getText();
		String stageValue = (String) m_stageCB.getSelectedItem();
		String statusValue = (String) m_statusCB.getSelectedItem();

		retVal = "Distribution DN=" + distributionDN;

		retVal += ",Stage Param=" + stageValue;

		retVal += ",Status Param=" + statusValue;

		String versionString = (String) m_versionCB.getSelectedItem();

		if (!versionString.startsWith(g_res.getString("STR_NO_VERSIONS_FOUND")))// $NON-NLS-1$
		{
			retVal += ",Version Number=" + versionString;// $NON-NLS-1$
		}

		return retVal;
	}

	public String getCatalogName() {
		return "TED Reports"; // Do NOT localize this, it is the report catalog name!!!
	}

	public String getCatalogDisplayName() {
		return g_res.getString("STR_CATALOG_NAME");// $NON-NLS-1$
	}

	/**
	 * Returns R for index 1 and E for index 2; index 0 (All) or no selection gives null, which
	 * means no stage condition.
	 */
	private String getSelectedStage() {
		String stageValue = null;
		int stageIndex = -1;
		stageIndex = m_stageCB.getSelectedIndex();

		if (stageIndex != -1) {
			if (stageIndex == 1) {
				stageValue = "R";
			} else if (stageIndex == 2) {
				stageValue = "E";
			}
		}
		return stageValue;
	}

	/**
	 * Returns null when no database URL is set, when the distribution field is empty, or when the
	 * driver or any SQL step fails. Otherwise it returns the All entry followed by one version
	 * (date) entry per row, matched through a subquery on the distribution's name bound as a
	 * parameter.
	 */
	private String[] getVersionIDs() {
		String[] versionIDs = null;
		Vector versionsVector = new Vector();
		try {
			if (m_databaseURL != null) {
				// Get the jDBC connection object.
				Class.forName("com.sybase.jdbc2.jdbc.SybDriver");
				// The ZFSLOG service name is appended to the configured URL, and the stored user
				// and password are used.
				m_con = DriverManager.getConnection(m_databaseURL + "?SERVICENAME=ZFSLOG", m_databaseUser, m_databasePassword);
				if (m_con != null) {
					NDSNamespace ns = (NDSNamespace) m_objectEntry.getObjectType().getNamespace();
					// First get the distribution entry that is being entered.
					String distributionDN = distributionTF.getText();
					if (distributionDN.length() > 0) {
						String query = "SELECT VERSION FROM TAB_DIST_VERSION ";
						query += "WHERE (TAB_DIST_VERSION.DISTRIBUTION_ID = ";// $NON-NLS-1$
						query += "(SELECT ID FROM TAB_DISTRIBUTION ";// $NON-NLS-1$
						query += "WHERE (TAB_DISTRIBUTION.NAME = ?)))";// $NON-NLS-1$

						PreparedStatement s = m_con.prepareStatement(query);
						s.setString(1, distributionDN);
						ResultSet retVal = s.executeQuery();

						versionsVector.addElement(g_res.getString("STR_STAGE_ALL"));// $NON-NLS-1$
						while (retVal.next()) {
							String version = retVal.getString(1);
							Date startDate = new Date(retVal.getLong(1));
							// Each row is inserted at index 1, just after All, so the rows end up
							// in reverse of the result order; the date is built from the same
							// first column read as a long.
							versionsVector.insertElementAt(version.concat(" (" + startDate + ")"), 1);// $NON-NLS-1$ ,$NON-NLS-2$
						}

						// All has already been added, so the vector is never empty here and a
						// distribution with no version rows still gives a one-element array.
						if (!versionsVector.isEmpty()) {
							versionIDs = new String[versionsVector.size()];
							versionsVector.copyInto(versionIDs);
						}
						if (retVal != null)
							retVal.close();
						if (s != null)
							s.close();
					}
					m_con.close();
				}
			}
		} catch (ClassNotFoundException e) {
			// handle exception
		} catch (SQLException e) {
			// handle exception
		} finally {
			// Closing the connection also releases its statement and result set.
			if (m_con != null) {
				try {
					m_con.close();
				} catch (SQLException e) {
					// handle exception
				}
			}
		}
		return versionIDs;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source == distributionButton) {
			distributionButtonPressed();
		}
	}

	/**
	 * The selector starts at the report object's parent, lists only zentedDistribution2 entries
	 * and uses selection mode 0; a null or empty result changes nothing. A chosen distribution
	 * replaces the field text and reloads the version combo, using the placeholder when
	 * getVersionIDs gives null.
	 */
	private void distributionButtonPressed() {
		String[] dist = { "zentedDistribution2" };

		ObjectEntry oe = m_objectEntry.getParent();
		ObjectEntrySelector objEntrySelector = new ObjectEntrySelector(m_parentFrame, oe);
		objEntrySelector.setFilter("", dist);
		objEntrySelector.setSelectionMode(0);
		objEntrySelector.show();

		ObjectEntry[] objEntries = objEntrySelector.getSelectedObjectEntries();
		if (objEntries == null)
			return;

		if (objEntries.length > 0) {

			NDSNamespace ns = (NDSNamespace) m_objectEntry.getObjectType().getNamespace();

			distributionTF.setText(ns.getUnrootedName(objEntries[0]));

			m_versionCB.removeAllItems();

			String[] versionIDs = null;
			versionIDs = getVersionIDs();
			if (versionIDs == null) {
				m_versionCB.addItem(g_res.getString("STR_NO_VERSIONS_FOUND"));
			} else {
				for (int i = 0; i < versionIDs.length; i++) {
					m_versionCB.addItem(versionIDs[i]);
				}
			}
		}
	}

	public String getDatabaseServiceName() {
		// Returned as is; unlike the suffix getVersionIDs appends, it also carries
		// JCONNECT_VERSION=4.
		return "?SERVICENAME=ZFSLOG&JCONNECT_VERSION=4";// $NON-NLS-1$
	}

	public void showHelp() {
		// Opens help topic ted.reports.subscriber from the novellzfsted help set over the parent
		// frame.
		m_shell.launchHelp("novellzfsted", "ted.reports.subscriber", m_parentFrame);// $NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}
}
