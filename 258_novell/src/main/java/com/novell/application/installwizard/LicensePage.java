package com.novell.application.installwizard;

import com.novell.application.installwizard.ui.NWizard;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;

/**
 * License agreement page. Next is enabled only while Yes is selected, and the text comes from one
 * file per language in the "license" directory.
 */
public class LicensePage extends ZFSInstallWizardPage implements ActionListener

{

	// Variables
	private ZFSInstallWizard m_wizard;
	private JTextArea m_license;
	private JRadioButton m_yes;
	private JRadioButton m_no;
	private JComboBox m_combo;
	private JScrollBar m_scrollBar;
	private boolean m_layoutComplete;

	private boolean m_bLicenseUpdated = false;
	/**
	 * -1 never matches a combo index, so the first real selection always loads the text.
	 */
	private int m_selectedLanguage = -1; // Nothing selected.
	private Hashtable m_hash;

	public LicensePage(ZFSInstallWizard parent)
	{
		super(parent);
		m_wizard = parent;
		m_layoutComplete = false;

	}

	public int onActivate(int direction)
	{
		if (direction == 0) {
			layoutControls();
			((NWizard) m_wizard).setNextButton(m_yes.isSelected());
			m_wizard.setHelpButton(false);
			m_yes.grabFocus();
		}

		return super.onActivate(direction);
	}

	public String getHelpName() {
		return "licensepage";
	}

	protected void pageDataUpdated()
	{
	}

	private void layoutControls()
	{
		if (m_layoutComplete)
			return;

		setLayout(new BorderLayout(0, 15));  // Main Panel

		// Create title text and format it
		DescriptionText text = new DescriptionText(
			Res.getString("LICENSE_DESCRIPTION"), getBackground());
		text.setFont(text.getFont().deriveFont(java.awt.Font.BOLD));
		add(text, BorderLayout.NORTH);

		// Create the combo box and label that will lead it.
		m_combo = new JComboBox();
		JLabel languageLabel = new JLabel();
		Loc.setText(languageLabel, m_combo, Res.getString("LANGUAGE"));

		final JPanel languagePanel = new JPanel(new BorderLayout(0, 10));
		languagePanel.add(languageLabel, BorderLayout.WEST);
		languagePanel.add(m_combo, BorderLayout.CENTER);


		// CONSTRUCT THE LICENSE AGREEMENT TEXT AREA
		m_license = new JTextArea("")
		{

			// Returning false lets Tab move focus out of the text area instead of being handled by
			// it.
			public boolean isManagingFocus()
			{
				return false;
			}
		};
		m_license.setCaretPosition(0);
		m_license.setEditable(false);
		m_license.setFont((Font)Res.getObject("DESCRIPTION_FONT"));
		m_license.setLineWrap(true);
		m_license.setWrapStyleWord(true);
		JScrollPane scroller = new JScrollPane(m_license);
		scroller.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// CREATE THE DISPLAY COMPONENTS OF THE PANEL AND ADD THEN TO THE
		// MAIN DISPLAY.
		final JPanel p1 = new JPanel(new BorderLayout(5, 5)); // Top part containing the combo box and the license agreement
		p1.add(languagePanel, BorderLayout.NORTH);
		p1.add(scroller, BorderLayout.CENTER);

		add(p1, BorderLayout.CENTER);

		final JPanel p2 = new JPanel(new BorderLayout(0, 10)); // Bottom of the panel containing the selection buttons.
		String description = null;
		if (m_wizard.migrationInstall())
		{
			description = Res.getString("UPGRADE_LICENSE_ACCEPT_TERMS");
		}
		else
		{
			description = Res.getString("LICENSE_ACCEPT_TERMS");
		}
		JTextArea label = new DescriptionText(description, getBackground());
		label.getAccessibleContext().setAccessibleName(description);
		p2.add(label, BorderLayout.NORTH);  // Don't put the DescriptionText info in this label; it doesn't take focus

		// Create the radio button panel.
		final JPanel radioPanel = new JPanel(new BorderLayout(7, 0));

		m_yes = new JRadioButton("", false);
		Loc.setText(m_yes, Res.getString("YES"));
		radioPanel.add(m_yes, BorderLayout.WEST);
		// No starts selected, so Next stays disabled until Yes is chosen.
		m_no = new JRadioButton("", true);
		Loc.setText(m_no, Res.getString("NO"));
		radioPanel.add(m_no, BorderLayout.EAST);
		p2.add(radioPanel, BorderLayout.WEST);

		add(p2, BorderLayout.SOUTH);

		// Create the button group.
		final ButtonGroup group = new ButtonGroup();
		group.add(m_yes);
		group.add(m_no);

		// Register the events.
		m_license.registerKeyboardAction(this,
			KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0, false),
			JComponent.WHEN_FOCUSED);
		m_yes.addActionListener(this);
		m_no.addActionListener(this);
		m_combo.addActionListener(this); // Always the last one added!

		buildHashtable();  // Must be built before calling to update the license.
		// Combo events are ignored until this flag is set, including those fired by addItem in
		// buildHashtable. The setSelectedItem call below then fires the event that loads the first
		// text.
		m_layoutComplete = true;

		m_combo.setSelectedItem(getDefaultLanguage());

		// Get the scroll bar for the keyboard shortcut stuff.
		m_scrollBar = scroller.getVerticalScrollBar();

	}

	// Get the text from the license and return it as a string
	private String getLicenseAgreement(String file) {
		// The capacity is only a sizing hint; longer text still fits.
		final StringBuffer license = new StringBuffer(27500);

		BufferedReader reader;
		try
		{
			reader = new BufferedReader(new FileReader(file));
			String nextLine = reader.readLine();

			while (nextLine != null)
			{
				// Each line gets '\n', so line endings become '\n' and the text always ends with
				// one.
				license.append(nextLine).append('\n');
				nextLine = reader.readLine();
			}
		}
		catch (Throwable ex)
		{
			// Any failure returns null, including a null file name from an unknown language.
			// updateLicense shows null as empty text.
			return null;
		}
		try
		{
			reader.close();
		}
		catch (IOException ex)
		{
		}

		return license.toString();
	}

	// Get the default language
	private String getDefaultLanguage()
	{
		// Lookup uses display names in the default locale, the same form as the keys built in
		// buildHashtable. The "English" fallback only has a file if some license name displays as
		// English.
		String defaultLanguage = Locale.getDefault().getDisplayLanguage();
		if (((String)m_hash.get(defaultLanguage)) == null)
			defaultLanguage = "English";

		return defaultLanguage;
	}

	public int nextPage() {
		// This will cause the installation to stop if any of these criteria
		// are met.

		if (m_no.isSelected())
		{
			return -1;
		}
		return 0;
	}

	// Get the license text from the file and display it.
	public void updateLicense()
	{
		// A name that is not in the table gives a null path and an empty license.
		String licenseFile = (String)m_hash.get(m_combo.getSelectedItem());
		String license = getLicenseAgreement(licenseFile);

		if (license == null) {
			license = "";
		}

		m_bLicenseUpdated = true;
		m_license.setText(license);
		m_license.getAccessibleContext().setAccessibleName(license);

		m_license.setCaretPosition(0);  // Scroll to the top of the license
	}

	// Action performed for the event.
	public void actionPerformed(ActionEvent ae)
	{
		Object object = ae.getSource();
		if (object == m_license)
		{
			// This will allow keyboard navigation.  TAB from the license agreement
			// will take you to the first radio button, "YES".
			m_yes.requestFocus();
		}
		else if (object == m_combo)
		{
			// Reloads only on a real index change, and only once layout is complete.
			if (m_selectedLanguage != m_combo.getSelectedIndex() && m_layoutComplete)
			{
				updateLicense();
				// Save your selection for next time.
				m_selectedLanguage = m_combo.getSelectedIndex();
			}
		}
		else
		{
			((NWizard)m_wizard).setNextButton(m_yes.isSelected());
		}
	}

	// Keystrokes for the keyboard shortcuts.
	public void keyReleased(KeyEvent ke)
	{
		if (ke.getKeyCode() == KeyEvent.VK_TAB)
			m_yes.requestFocus();
	}

	public void keyPressed(KeyEvent ke)
	{
	}

	public void keyTyped(KeyEvent ke)
	{
	}

	protected String getPageName() { return "ZFS_LICENSE_PAGE"; }

	public StringBuffer getGlobalResponseFileOutput() {

		return null;
	}

	public StringBuffer getPageResponseFileOutput() {

		return null;
	}

	public StringBuffer getServerResponseFileOutput(Server server) {

		return null;
	}

	public StringBuffer getSummaryOutput() {

		return null;
	}

	public java.awt.Component getFirstFocusableComponent() { return m_combo; }

	public java.awt.Component getLastFocusableComponent() { return m_no; }

	// Build the hash table of languages and file references.
	private void buildHashtable()
	{
		m_hash = new Hashtable();
		File licenses = new File("license");
		// list() gives null when the directory is missing, which leaves the combo empty.
		String[] licenseNames = licenses.list();
		if (licenseNames != null)
		{
			for (int i = 0; i < licenseNames.length; i++)
			{
				if (licenseNames[i].startsWith("license."))
				{
 					// The first '.' is the one after "license", so "license.fr.txt" gives "fr.txt"
 					// as the language.
 					int index = licenseNames[i].indexOf('.');
					String language = licenseNames[i].substring(index + 1);
					String key = (new Locale(language, "")).getDisplayLanguage();

					// Locale returns an unrecognised code unchanged as its display name, so such
					// files are skipped.
					if (!key.equals(language))
					{
						m_hash.put(key, "license\\" + licenseNames[i]);
						// addItem can fire a combo event; it is ignored because m_layoutComplete
						// is still false.
						m_combo.addItem(key);
					}

				}
			}
		}
	}

}
