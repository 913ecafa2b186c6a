package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.services.nativemodule.OSVersion;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.OSRequirementEntry;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This object is responsible for editing an OSRequirementEntry.
 */
public class OSRequirementPanel extends JPanel implements ActionListener, KeyListener
{
	/**
	 * The entry being edited. It stays null until setRequirement receives an OSRequirementEntry,
	 * and the handlers write nothing while it is null.
	 */
	protected OSRequirementEntry m_osEntry;

	protected JComboBox m_platform;
	protected JLabel	m_versionLabel;
	protected JComboBox m_versionConstraint;
	protected NIntTextField	m_major;
	protected NIntTextField m_minor;
	protected NIntTextField m_revision;
	protected JLabel	m_majorLabel;
	protected JLabel	m_minorLabel;
	protected JLabel	m_revisionLabel;

	protected RequirementsPanel m_parent;

	protected boolean m_initialized;
	/**
	 * False while setRequirement fills the controls, so the events that filling fires do not write
	 * back into the entry or mark the parent modified.
	 */
	protected boolean m_writeChanges;

	/**
	 * Constructor
	 */
	public OSRequirementPanel(RequirementsPanel parent)
	{
		m_parent = parent;
		m_initialized = false;
		m_writeChanges = true;
	}

	/**
	  * Adds all the visual components to the panel.  Since we do not know if
	  * this panel is going to get used, we should not allocate the space until
	  * its actually needed.
	  */
	protected void layoutControls()
	{
		// Controls are built only once; later calls return here so the listeners are not added a
		// second time.
		if (m_initialized) {
			return;
		}

		setLayout(new GridBagLayout());

		int row = 0;

		// the os platform controls
		String osTypeStrings[] = {Res.getString("NETWARE"), Res.getString("WINDOWS")};
		// Index 0 is NetWare and index 1 is Windows; getPlatform and setPlatform depend on this
		// order.
		m_platform = new JComboBox(osTypeStrings);

		// the version constraint controls
		String osVersionStrings[] = {CommonRes.getString("ANY"),
									CommonRes.getString("LESS_THAN"),
									CommonRes.getString("LESS_OR_EQUAL"),
									CommonRes.getString("EQUAL_TO"),
									CommonRes.getString("GREATER_THAN"),
									CommonRes.getString("GREATER_OR_EQUAL")};
		// The order of these items is the index order that getVersionConstraint and
		// setVersionConstraint translate to and from constants.
		m_versionConstraint = new JComboBox(osVersionStrings);

		// Major and minor accept 0 to 99 and revision accepts 0 to 999, so a version such as 6.5.2
		// fits.
		m_major = new NIntTextField("", 0L, 99L);
		m_minor = new NIntTextField("", 0L, 99L);
		m_revision = new NIntTextField ("", 0L, 999L);

		// create the platform selection controls
		GridBagConstraints gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		JLabel tempLabel = new JLabel(Res.getString("PLATFORM_LABEL"));
		Loc.setText(tempLabel, m_platform, Res.getString("PLATFORM_LABEL"));
		add(tempLabel, gbc);
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// A heavyweight popup can draw over heavyweight components, where a lightweight one would
		// be hidden behind them.
		m_platform.setLightWeightPopupEnabled(false);
		add(m_platform, gbc);
		row++;

		// create the version constraint controls
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		m_versionLabel = new JLabel(CommonRes.getString("ALT_VERSION_LABEL"));
		Loc.setText(m_versionLabel, m_versionConstraint, CommonRes.getString("ALT_VERSION_LABEL"));
		add(m_versionLabel, gbc);
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		m_versionConstraint.setLightWeightPopupEnabled(false);
		add(m_versionConstraint, gbc);
		row++;

		// create the Major version controls
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		gbc.gridx = 1;
		m_majorLabel = new JLabel(Res.getString("MAJOR_LABEL"));
		Loc.setText(m_majorLabel, m_major, Res.getString("MAJOR_LABEL"));
		add(m_majorLabel, gbc);
		gbc = NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row);
		add(m_major, gbc);
		row++;

		// create the Minor version controls
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		gbc.gridx=1;
		m_minorLabel = new JLabel(Res.getString("MINOR_LABEL"));
		Loc.setText(m_minorLabel, m_minor, Res.getString("MINOR_LABEL"));
		add(m_minorLabel, gbc);
		gbc = NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row);
		add(m_minor, gbc);
		row++;

		// create the Revision version controls
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		gbc.gridx = 1;
		m_revisionLabel = new JLabel(Res.getString("REVISION_LABEL"));
		Loc.setText(m_revisionLabel, m_revision, Res.getString("REVISION_LABEL"));
		add(m_revisionLabel, gbc);
		gbc = NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row);
		add(m_revision, gbc);

		add(new JLabel(), NGridBag.getConstraints(0, GridBagConstraints.VERTICAL, ++row));

		// add the listeners
		m_platform.addActionListener(this);
		m_versionConstraint.addActionListener(this);
		m_major.addKeyListener(this);
		m_minor.addKeyListener(this);
		m_revision.addKeyListener(this);

		// Set last, so a layout that throws part way through is attempted again on the next call.
		m_initialized = true;
	}

	/**
	  * This is the entry point for populating the panel.
	  *
	  * @param requirement
	  */
	public void setRequirement(Entry requirement)
	{
		// Grab the entry
		if (requirement instanceof OSRequirementEntry) {

			try {
				layoutControls();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Assigned before the controls are set, because setPlatform and setVersionConstraint
			// fire actionPerformed, and its enable/disable code reads m_osEntry.m_OS.
			m_osEntry = (OSRequirementEntry)requirement;
			m_writeChanges = false;

			// populate the controls
			setPlatform(m_osEntry.m_OS);
			setVersionConstraint(m_osEntry.m_Constraint);

			OSVersion osVersion = m_osEntry.getOSVersion();

			m_major.setIntValue(osVersion.MajorVersion);
			m_minor.setIntValue(osVersion.MinorVersion);
			m_revision.setIntValue(osVersion.Revision);

			m_writeChanges = true;
		}
	}

	/**
	  * Gets the OSSelection constant based on the value of the selected item
	  * of the os selection control.
	  */
	protected int getPlatform()
	{
		// Find the correct constant based on the selected item of the component
		switch (m_platform.getSelectedIndex()) {

			case 1: // microsoft windows
				return 2;

			default: // Novell netware
				return 1;
		}
	}

	/**
	  * Sets the selected item of the OSSelection control based on the
	  * OSSelection constant passed in.
	  */
	protected void setPlatform(int which)
	{
		// find the correct index for the component
		int index = 0;
		// Any constant other than 1 or 2 leaves index 0, so it shows as NetWare.
		switch (which) {

			case 1: // Novell netware
				index = 0;
				break;

			case 2: // microsoft windows
				index = 1;
				break;
		}

		// set the index
		m_platform.setSelectedIndex(index);
	}

	/**
	  * Gets the OSVersionConstraint constant based on the value of the selected
	  * item of the os version constraint control.
	  */
	protected int getVersionConstraint()
	{
		// Find the correct constant based on the selected item of the component
		switch (m_versionConstraint.getSelectedIndex()) {

			case 1:	// less than
				return 6;

			case 2: // less than or equal
				return 7;

			case 3: // equal to
				return 4;

			case 4: // greater than
				return 8;

			case 5: // greater than or equal
				return 9;

			default: // any
				return 1;
		}
	}

	/**
	  * Sets the selected item of the version constraint control based on the
	  * OSVersionConstraint constant passed in.
	  */
	protected void setVersionConstraint(int which)
	{
		// find the correct index for the component
		int index = 0;
		// A constant not listed below falls back to index 0, "any".
		switch (which) {

			case 1: // any
				index = 0;
				break;

			case 6: // less than
				index = 1;
				break;

			case 7: // less than or equal
				index = 2;
				break;

			case 4: // equal to
				index = 3;
				break;

			case 8: // greater than
				index = 4;
				break;

			case 9: // greater than or equal
				index = 5;
				break;
		}

		// set the index
		m_versionConstraint.setSelectedIndex(index);
	}

	/**
	  * ActionListener Interface for this class
	  *
	  * @param evt
	  */
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();

		// Entry fields are written only when an entry is loaded and the event came from the user
		// rather than from setRequirement.
		if (m_osEntry != null && m_writeChanges) {

			if (source == m_platform) {

				m_osEntry.m_OS = getPlatform();

				// Constant 2 is Windows. No version constraint applies, so every version control
				// is disabled.
				if (m_osEntry.m_OS == 2) {

					m_versionLabel.setEnabled(false);
					m_versionConstraint.setEnabled(false);
					m_major.setEnabled(false);
					m_minor.setEnabled(false);
					m_revision.setEnabled(false);
					m_majorLabel.setEnabled(false);
					m_minorLabel.setEnabled(false);
					m_revisionLabel.setEnabled(false);
				}
				else {

					m_versionLabel.setEnabled(true);
					m_versionConstraint.setEnabled(true);

					boolean enabled;
					// Constraint 1 is "any", which needs no version number.
					if (m_osEntry.m_Constraint == 1) {
						enabled = false;
					}
					else {
						enabled = true;
					}

					m_major.setEnabled(enabled);
					m_minor.setEnabled(enabled);
					m_revision.setEnabled(enabled);
					m_majorLabel.setEnabled(enabled);
					m_minorLabel.setEnabled(enabled);
					m_revisionLabel.setEnabled(enabled);
				}
			}
			else if (source == m_versionConstraint) {

				m_osEntry.m_Constraint = getVersionConstraint();
			}

			m_parent.setModified();
		}

		// Do UI related events (enable/disable)...
		if (source == m_platform) {

			// This block runs even while setRequirement populates, so the enabled state follows
			// the loaded platform. m_osEntry is already set by then.
			if (m_osEntry.m_OS == 2) {

				m_versionLabel.setEnabled(false);
				m_versionConstraint.setEnabled(false);
				m_major.setEnabled(false);
				m_minor.setEnabled(false);
				m_revision.setEnabled(false);
				m_majorLabel.setEnabled(false);
				m_minorLabel.setEnabled(false);
				m_revisionLabel.setEnabled(false);
			}
			else {

				m_versionLabel.setEnabled(true);
				m_versionConstraint.setEnabled(true);

				// Index 0 is "any"; the version numbers only matter for an actual comparison.
				boolean enabled = (m_versionConstraint.getSelectedIndex() != 0);

				m_major.setEnabled(enabled);
				m_minor.setEnabled(enabled);
				m_revision.setEnabled(enabled);
				m_majorLabel.setEnabled(enabled);
				m_minorLabel.setEnabled(enabled);
				m_revisionLabel.setEnabled(enabled);
			}
		}

		if (source == m_versionConstraint) {

			// For Windows the version fields stay disabled whatever constraint is chosen.
			boolean enabled = m_versionConstraint.getSelectedIndex() != 0 && m_osEntry.m_OS != 2;
			m_major.setEnabled(enabled);
			m_minor.setEnabled(enabled);
			m_revision.setEnabled(enabled);
			m_majorLabel.setEnabled(enabled);
			m_minorLabel.setEnabled(enabled);
			m_revisionLabel.setEnabled(enabled);
		}
	}

	/**
	  * KeyListener Interface for this class
	  *
	  * @param evt
	  */
	public void keyReleased(KeyEvent evt)
	{
		if (m_osEntry != null && m_writeChanges) {

			// Each key release rebuilds the whole version from all three fields, so an edit to one
			// field never leaves the other two stale in the entry.
			OSVersion osVersion = new OSVersion();

			// getIntValue returns a long; the field limits keep the value within int range.
			osVersion.MajorVersion = m_major.getIntValue();
			osVersion.MinorVersion = m_minor.getIntValue();
			osVersion.Revision = m_revision.getIntValue();

			m_osEntry.setOSVersion(osVersion);

			m_parent.setModified();
		}
	}

	public void keyTyped(KeyEvent e) {}

	public void keyPressed(KeyEvent e) {}

}
