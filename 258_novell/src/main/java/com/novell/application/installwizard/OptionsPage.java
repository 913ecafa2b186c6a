/*
 * Wizard page that collects install options and keeps them in the page's XML data. The controls
 * are built once, on the first activation with direction 0. pageDataUpdated then loads them from
 * m_pageData, and validateControls enables the dependent boxes and the Next button. A migration
 * install shows distributor and subscriber radio buttons instead of the create-objects and
 * copy-files boxes. nextPage writes the controls back through saveXMLData. The response-file
 * methods read the saved XML through copyFiles, createObjects, pauseOnError and installV2, not the
 * live controls.
 */
package com.novell.application.installwizard;

import com.novell.application.installwizard.ui.NWizard;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Page to set options like creating eDirectory objects, copying files,
 * and specifying version 2 compatibility.
 */

public class OptionsPage extends ZFSInstallWizardPage
	implements ActionListener
{
	// Is layoutControls finished
	private boolean m_layoutComplete = false;

	// Radio buttons for migration to distributors or subscribers
	private JRadioButton m_distButton;
	/**
	 * The two radio buttons are created only in a migration install and stay null otherwise.
	 */
	private JRadioButton m_subButton;

	// Advanced panel description
	private DescriptionText m_description;

	// Controls
	private JPanel m_advancedPanel;
	private JCheckBox m_v2Box;
	private JCheckBox m_pauseBox;
	/**
	 * The version 2 and pause boxes exist in both modes; these two boxes exist only outside a
	 * migration install.
	 */
	private JCheckBox m_createObjectsBox;
	private JCheckBox m_copyFilesBox;

	private Boolean m_distributors;

	public OptionsPage(ZFSInstallWizard wizard)
	{
		super(wizard);
	}

	
	/**
	 * Builds the page at most once, guarded by m_layoutComplete, so repeated activations do not
	 * add the panels again. The flag is set before pageDataUpdated runs, because that method
	 * returns early while the flag is false.
	 */
	private void layoutControls()
	{
		// Nothing to do if this wizardPanel has already been processed
		if (m_layoutComplete)
			return ;

		// This wizardPanel is now complete
		m_layoutComplete = true;

		// Be sure a border layout is being used
		setLayout(new java.awt.BorderLayout(8, 15));

		DescriptionText description1;
		DescriptionText description2;

		// In a migration the localized upgrade title is kept unless the wizard reports an upgrade
		// from version 2 or 3, which replaces it with a fixed text.
		if (m_wizard.migrationInstall())
		{
			String description = Res.getString("UPGRADE_OPTIONS_TITLE");
			if (ZFSInstallWizard.upgradeVersion2())
					description =
			description =
			"Upgrade ZENworks Server Management Policy and Distribution Services from ZENworks for Servers 2.0 to ZENworks 6.5 Server Management";
			else if (ZFSInstallWizard.upgradeVersion3())
					description =
				description =
			"Upgrade ZENworks Server Management Policy and Distribution Services from ZENworks for Servers 3, ZENworks for Servers 3 SP1, or ZENworks for Servers 3 SP2 (3.0.2) to ZENworks 6.5 Server Management";

			description1 = new DescriptionText(
				description, getBackground());
			description2 = new DescriptionText(
				Res.getString("UPGRADE_OPTIONS_DESCRIPTION"), getBackground());
		}
		else
		{
			description1 = new DescriptionText(Res.getString("OPTIONS_TITLE"), getBackground());
			description2 = new DescriptionText(Res.getString("OPTIONS_DESCRIPTION"), getBackground());
		}

		description1.setFont(description1.getFont().deriveFont(Font.BOLD));

		// Must come before the pageDataUpdated call below, which dereferences the controls created
		// here.
		m_advancedPanel = createAdvancedPanel();

		DescriptionText advancedDescription =
			new DescriptionText(Res.getString("OPTIONS_EXPLANATION"), getBackground());

		// The title sits above its description; the options panel and the explanation follow below
		// them in p2.
		JPanel p = new JPanel(new java.awt.BorderLayout(0, 5));
		p.add(description1, "North");
		p.add(description2, "Center");

		JPanel p2 = new JPanel(new java.awt.BorderLayout(0, 10));
		p2.add(p, "North");
		p2.add(m_advancedPanel, "Center");
		p2.add(advancedDescription, "South");

		// Add the top panel to this wizardPanel
		add(p2, "North");

		// Loads the saved XML values into the newly created controls.
		pageDataUpdated();
	}


	/**
	 * Builds an etched box holding either the two migration radio buttons or the create-objects
	 * and copy-files boxes. The pause and version 2 boxes are nested at its bottom. The returned
	 * outer panel only wraps it; the controls stay reachable through the fields.
	 */
	protected JPanel createAdvancedPanel()
	{
		JPanel advancedPanel = new JPanel(new java.awt.BorderLayout(5, 2));

				m_v2Box = new JCheckBox();
				m_pauseBox = new JCheckBox();

				Loc.setText(m_v2Box, Res.getString("OPTIONS_VERSION_2"));
				Loc.setText(m_pauseBox, Res.getString("OPTIONS_PAUSE"));
				advancedPanel.add(m_pauseBox, "North");
				advancedPanel.add(m_v2Box, "Center");

		JPanel objectsAndFilesPanel = new JPanel(new java.awt.BorderLayout(8, 15));

				JPanel m = new JPanel(new java.awt.BorderLayout(5, 5));
					new JPanel(new java.awt.BorderLayout(7, 5));

						JPanel o = new JPanel(new java.awt.BorderLayout(5, 5));
						o.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED), new EmptyBorder(5, 9, 5, 9)));

			if (m_wizard.migrationInstall())
			{
				advancedPanel.setBorder(new EmptyBorder(5, 0, 0, 0));

				m_distButton = new JRadioButton();
				m_subButton = new JRadioButton();

				Loc.setText(m_distButton, Res.getString("UPGRADE_DISTS"));
				Loc.setText(m_subButton, Res.getString("UPGRADE_SUBS"));

				o.add(m_distButton, "North");
				o.add(m_subButton, "Center");

				// The group makes the two choices mutually exclusive; neither is selected until
				// pageDataUpdated selects distributors.
				ButtonGroup g = new ButtonGroup();
				g.add(m_distButton);
				g.add(m_subButton);
			}
			else
			{
				advancedPanel.setBorder(new EmptyBorder(0, 15, 0, 0));

				m_createObjectsBox = new JCheckBox();
				m_copyFilesBox = new JCheckBox();

				Loc.setText(m_createObjectsBox, Res.getString("OPTIONS_CREATE_OBJECTS"));
				Loc.setText(m_copyFilesBox, Res.getString("OPTIONS_COPY_FILES"));

				o.add(m_createObjectsBox, "North");
				o.add(m_copyFilesBox, "Center");

				// Toggling either box calls actionPerformed, which re-runs validateControls.
				m_copyFilesBox.addActionListener(this);
				m_createObjectsBox.addActionListener(this);
			}

					o.add(advancedPanel, "South");

				// o - Layout inside M panel
				m.add(o, "North");

			objectsAndFilesPanel.add(m, "Center");

		return objectsAndFilesPanel;
	}


	/**
	 * On a support pack upgrade the page skips itself by returning the next page number. Layout
	 * and validation run only when direction is 0; any other direction goes straight to the
	 * superclass.
	 */
	public int onActivate(int direction)
	{
		if (ZFSInstallWizard.isSupportPackUpgrade())
			return m_pageNumber + 1;

		if (direction == 0)
		{
			layoutControls();
			validateControls();
		}
		return super.onActivate(direction);
	}


	/**
	 * Stores the control states in the XML tree before returning 0.
	 */
	public int nextPage()
	{
		int nextPage = 0;

		saveXMLData();

		return nextPage;
	}


	/**
	 * Outside a migration, create objects, copy files and pause are selected unless their XML
	 * value is exactly "N", so an absent element selects them; version 2 needs an explicit "Y". A
	 * migration ignores the XML and selects pause, version 2 and distributors.
	 */
	protected void pageDataUpdated()
	{
		// Nothing to do if this wizardPanel's layout is not yet complete
		if (!m_layoutComplete)
		{
			return ;
		}

		if (!m_wizard.migrationInstall())
		{
			m_createObjectsBox.setSelected(!"N".equals(m_pageData.getChildText("CREATE_OBJECTS")));
			m_copyFilesBox.setSelected(!"N".equals(m_pageData.getChildText("COPY_FILES")));
			m_pauseBox.setSelected(!"N".equals(m_pageData.getChildText("PD_INST_PATH_PAUSE")));
			m_v2Box.setSelected("Y".equals(m_pageData.getChildText("VERSION_2")));
		}
		else
		{
			m_pauseBox.setSelected(true);
			m_v2Box.setSelected(true);
			m_distButton.setSelected(true);
		}
	}


	/**
	 * Saves data to the XML tree.
	 */
	protected void saveXMLData()
	{
		// The create and copy boxes are skipped in a migration, where they are null; pause and
		// version 2 are saved in both modes.
		if (!m_wizard.migrationInstall())
		{
			InstallConstants.setXMLValue(m_pageData, "CREATE_OBJECTS", new Boolean(m_createObjectsBox.isSelected()));
			InstallConstants.setXMLValue(m_pageData, "COPY_FILES", new Boolean(m_copyFilesBox.isSelected()));
		}

		InstallConstants.setXMLValue(m_pageData, "PD_INST_PATH_PAUSE", new Boolean(m_pauseBox.isSelected()));
		InstallConstants.setXMLValue(m_pageData, "VERSION_2", new Boolean(m_v2Box.isSelected()));
	}


	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		validateControls();
	}




	/**
	 * Version 2 and pause follow copy files, and Next stays enabled only while copy files or
	 * create objects is ticked, so both cannot be cleared. A migration install changes nothing
	 * here.
	 */
	private void validateControls()
	{
		if (!m_wizard.migrationInstall())
		{
			m_v2Box.setEnabled(m_copyFilesBox.isSelected());
			m_pauseBox.setEnabled(m_copyFilesBox.isSelected());
			((NWizard)m_wizard).setNextButton(m_copyFilesBox.isSelected() || m_createObjectsBox.isSelected());
		}
	}




	///////////////////////////////////////////////////////////////////////////
	// Interface methods
	///////////////////////////////////////////////////////////////////////////
	

	/** Gets the name of the page used to access help. */
	public String getHelpName()
	{
		return "optionspage";
	}

	/** Gets the page name */
	protected String getPageName()
	{
		return "ZFS_OPTIONS_PAGE";
	}


	/** Return any output to be written to the global portion of the response file. */
	public StringBuffer getGlobalResponseFileOutput()
	{
		// Writes five 1/0 flags from the saved XML. Silent_Installation is the inverse of
		// Pause_On_Error: a pause value of "N" gives Pause_On_Error=0 and Silent_Installation=1.
		StringBuffer output = new StringBuffer();

		String v;
		v = copyFiles() ? "1" : "0";
		output.append("Copy_Files=" + v + Res.lineSeparator);

		v = createObjects() ? "1" : "0";
		output.append("Create_Objects=" + v + Res.lineSeparator);

		v = pauseOnError() ? "1" : "0";
		output.append("Pause_On_Error=" + v + Res.lineSeparator);

		v = !pauseOnError() ? "1" : "0";
		output.append("Silent_Installation=" + v + Res.lineSeparator);

		v = installV2() ? "1" : "0";
		output.append("V2Compatibility=" + v + Res.lineSeparator);

		return output;
	}


	/** Return any output to be written to this page's portion of the response file. */
	public StringBuffer getPageResponseFileOutput()
	{
		return null;
	}


	/**
	 * Gets any output to be written to a server's section of the response file.
	 */
	public StringBuffer getServerResponseFileOutput(Server server)
	{
		// Uses Y/N instead of 1/0 and different key names from the global section.
		StringBuffer output = new StringBuffer();

		String v;
		v = copyFiles() ? "Y" : "N";
		output.append("COPY_FILES=" + v + Res.lineSeparator);

		v = createObjects() ? "Y" : "N";
		output.append("CREATE_DS_OBJECTS=" + v + Res.lineSeparator);

		return output;
	}


	/** Get any output to be written to the summary page. */
	public StringBuffer getSummaryOutput()
	{
		return null;
	}


	// Public methods

	public boolean copyFiles()
	{
		// Forced true for a support pack upgrade or a migration; otherwise true unless COPY_FILES
		// is exactly "N".
		return (ZFSInstallWizard.isSupportPackUpgrade() || m_wizard.migrationInstall() ||
			(!"N".equals(m_pageData.getChildText("COPY_FILES"))));
	}

	public boolean createObjects()
	{
		// Unlike copyFiles, a migration does not force this true.
		return (ZFSInstallWizard.isSupportPackUpgrade() ||
				(!"N".equals(m_pageData.getChildText("CREATE_OBJECTS"))));
	}

	public boolean pauseOnError()
	{
		return (!"N".equals(m_pageData.getChildText("PD_INST_PATH_PAUSE")));
	}

	public boolean installV2()
	{
		return "Y".equals(m_pageData.getChildText("VERSION_2"));
	}

	public boolean migrateDistributors()
	{
		// Reads the live button, which exists only in a migration install.
		return m_distButton.isSelected();
	}

	public boolean migrateSubscribers()
	{
		return m_subButton.isSelected();
	}

	public boolean standardInstall()
	{
		return false;
	}

	public boolean customInstall()
	{
		return true;
	}

	/**
	 * Get the control to receive focus when next pressed.
	 */
	public Component getFirstFocusableComponent()
	{
		Component c;
		// Focus starts on the first control of whichever set the mode built.
		if (m_wizard.migrationInstall())
			c = m_distButton;
		else
			c = m_createObjectsBox;

		return c;
	}

	/**
	 * Get the control to receive focus when previous pressed.
	 */
	public Component getLastFocusableComponent()
	{
		return m_pauseBox;
	}
}
