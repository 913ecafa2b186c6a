/*
 * Builds the settings page for a server object (name, container, working directory and, behind an
 * "advanced" check box, log file and log levels) and keeps its fields in step with the TEDOptions
 * of each selected server. Subclasses supply per-server options, server filtering, an extra panel
 * and help text. A selection change merges the selected servers' options into one TEDOptions and
 * pushes it into the controls. Key releases and combo or browse actions then write edits back into
 * every selected server's options. validateServer later checks one server's options and throws
 * with a single localized message.
 */
package com.novell.application.installwizard;

import com.novell.application.installwizard.dsutil.DSBrowseUtil;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public abstract class ObjectPage extends ServerPage
    implements
	KeyListener,
	ActionListener
{
    /**
     * Shows or hides m_advancedPanel through actionPerformed; it starts unchecked with the panel
     * hidden.
     */
    protected JCheckBox m_advancedBox;

    protected String m_treeName;

    protected JLabel m_nameLabel;

    protected JTextField m_name;

    protected JTextField m_ou;

    protected JButton m_ouBrowse;

    protected JTextField m_workDir;

    protected JButton m_workDirBrowse;

    protected JPanel m_workDirPanel;

    protected JLabel m_logFileLabel;

    protected JLabel m_logFileLevelLabel;

    protected JTextField m_logFile;

    protected JButton m_logFileBrowse;

    protected JComboBox m_consoleLevel;

    protected JLabel m_consoleLabel;

    protected JComboBox m_logFileLevel;

    /**
     * Size of the widest label passed to createTextPanel so far; every label is forced to it so
     * fields line up in one column.
     */
    protected Dimension m_leftSize;

    /**
     * Size of the widest right-hand button so far, applied to every button the same way.
     */
    protected Dimension m_rightSize;

    /**
     * Labels already laid out, kept so a later, wider label can resize them all.
     */
    protected Vector m_labels;

    /**
     * Right-hand components already laid out; this can include a plain JLabel used as a spacer.
     */
    protected Vector m_buttons;

    protected boolean m_logEnabled = true;

    protected boolean shown = false;

    protected JPanel m_advancedPanel;

    public ObjectPage(ZFSInstallWizard wizard)
    {
	super(wizard);

	m_labels = new Vector();
	m_buttons = new Vector();
	// Zero sizes mean the first label or button is always wider and becomes the reference size.
	m_leftSize = new Dimension(0, 0);
	m_rightSize = new Dimension(0, 0);
    }

    public int onActivate(int direction)
    {
	if (direction == 0)
	{
	    // On direction 0 the wizard creates objects first; if that fails this page returns the
	    // number of the following page instead of activating normally.
	    boolean result = m_wizard.createObjects();

	    if (result == false)
	    {
		return m_pageNumber + 1;
	    }
	}

	return super.onActivate(direction);
    }

    public abstract String getHelpName();

    protected abstract String getDescription();

    //
    // Return true if the server is a valid server for this page, false
    // if it is not.
    //

    protected abstract boolean isValidServer(Server server);

    //
    // Get the options for this page for the given server
    //

    protected abstract TEDOptions getOptions(Server server);

    /**
     * Gives an empty options object that fireServerSelectionChange uses as the accumulator for
     * merging.
     */
    protected abstract TEDOptions newTEDOptions();

    //
    // Take the UI data and set in on the server
    //

    protected abstract void saveServerData(Server server);

    /**
     * The panel returned here goes in the center of the layout built by getRightPanel.
     */
    protected abstract JPanel getAdditionalPanel();

    protected abstract String getDefaultWorkingDir();    

    public JPanel createTextPanel(JLabel label, JComponent field, JComponent button)
    {
	//
	// keep track of preferred sizes in case new ones are added
	//
	if (label.getPreferredSize().width > m_leftSize.width)
	{
	    // Example: labels of width 80, 60 and 100 in turn give the second one 80; the third raises
	    // m_leftSize to 100 and resizes the first two. Height is copied as well, from the widest
	    // label.
	    m_leftSize = label.getPreferredSize();

	    for (int i = 0; i < m_labels.size(); i++)
	    {
		JLabel comp = (JLabel)m_labels.elementAt(i);
		comp.setPreferredSize(m_leftSize);
	    }
	}
	else
	{
	    // A narrower label takes the whole reference size, height included.
	    label.setPreferredSize(m_leftSize);
	}

	if (button != null)
	{
	    if (button.getPreferredSize().width > m_rightSize.width)
	    {
		m_rightSize = button.getPreferredSize();

		for (int i = 0; i < m_buttons.size(); i++)
		{
		    JComponent comp = (JComponent)m_buttons.elementAt(i);
		    comp.setPreferredSize(m_rightSize);
		}
	    }
	    else
	    {
		button.setPreferredSize(m_rightSize);
	    }
	}

	//
	// Keep track of the labels so later ones can resize them
	//
	m_labels.add(label);

	JPanel controlPanel = new JPanel(new BorderLayout(7, 0));
	controlPanel.add(label, BorderLayout.WEST);
	controlPanel.add(field, BorderLayout.CENTER);

	if (button != null)
	{
	    m_buttons.addElement(button);
	    controlPanel.add(button, BorderLayout.EAST);
	}

	return controlPanel;
    }

    protected JPanel getRightPanel()
    {
	m_nameLabel = new JLabel();
	m_name = new JTextField();
	Loc.setText(m_nameLabel, m_name, Res
	    .getString("OBJECT_OBJECT_NAME"));
	JLabel secondLabel = new JLabel();
	// The empty label takes the button slot so the name field ends where the fields with browse
	// buttons end.
	JPanel spaceHolder = createTextPanel(m_nameLabel, m_name,
	    secondLabel);

	JLabel ouLabel = new JLabel();
	m_ou = new JTextField();
	Loc.setText(ouLabel, m_ou, Res.getString("OBJECT_CONTAINER"));
	m_ouBrowse = new BrowseButton();
	m_ouBrowse.getAccessibleContext().setAccessibleName(
	    "Browse for Container");
	m_ouBrowse.getAccessibleContext().setAccessibleDescription(
	    "Browse for Container");
	JPanel ouPanel = createTextPanel(ouLabel, m_ou, m_ouBrowse);

	JLabel workDirLabel = new JLabel();
	m_workDir = new JTextField();
	Loc.setText(workDirLabel, m_workDir,
	    Res.getString("OBJECT_WORKING_DIR"));
	m_workDirBrowse = new BrowseButton();
	m_workDirBrowse.getAccessibleContext().setAccessibleName(
	    "Browse for Working Directory");
	m_workDirBrowse.getAccessibleContext().setAccessibleDescription(
	    "Browse for Working Directory");
	m_workDirPanel = createTextPanel(workDirLabel, m_workDir,
	    m_workDirBrowse);

	m_advancedBox = new JCheckBox();
	Loc.setText(m_advancedBox, Res.getString("OBJECT_ADVANCED"));

	JPanel spacePanel = new JPanel(new BorderLayout(5, 3));
	JPanel finalPanel = new JPanel(new BorderLayout(5, 9));
	JPanel secondPanel = new JPanel(new BorderLayout(5, 9));

	secondPanel.add(spaceHolder, BorderLayout.NORTH);
	secondPanel.add(ouPanel, BorderLayout.CENTER);
	secondPanel.add(m_workDirPanel, BorderLayout.SOUTH);
	finalPanel.add(secondPanel, BorderLayout.CENTER);

	spacePanel.add(getAdditionalPanel(), BorderLayout.CENTER);

	// Must run before the listeners below, because it creates m_logFile, m_consoleLevel and
	// m_logFileLevel; calling them earlier would throw NullPointerException.
	m_advancedPanel = getAdvancedPanel();

	spacePanel.add(finalPanel, BorderLayout.NORTH);
	spacePanel.add(getAdditionalPanel(), BorderLayout.CENTER);

	spacePanel.setBorder(new EmptyBorder(5, 7, 5, 7));

	//
	// set up some listeners
	//
	m_name.addKeyListener(this);
	m_ou.addKeyListener(this);
	m_workDir.addKeyListener(this);
	m_logFile.addKeyListener(this);

	m_advancedBox.addActionListener(this);
	m_consoleLevel.addActionListener(this);

	m_logFileLevel.addActionListener(this);

	m_ouBrowse.addActionListener(this);
	m_workDirBrowse.addActionListener(this);

	// The advanced controls start hidden and unchecked to match each other.
	m_advancedBox.setSelected(false);
	m_advancedPanel.setVisible(false);
	return spacePanel;
    }

    protected JPanel getAdvancedPanel()
    {
	m_logFile = new JTextField();
	m_logFileLabel = new JLabel();
	Loc.setText(m_logFileLabel, m_logFile, Res.getString("OBJECT_LOG_FILE"));
	m_logFileBrowse = new BrowseButton();
	JPanel logFilePanel = createTextPanel(m_logFileLabel, m_logFile,
	    m_logFileBrowse);

	// Combo index i stands for log level 6 - i, so index 0 (developer trace) is level 6 and index
	// 6 (no messages) is level 0; updateUI and actionPerformed both rely on this order.
	String[] logLevelStrings =
	{
	    Res.getString("DEVELOPER_TRACE_MESSAGES"),
	    Res.getString("TRACE_MESSAGES"), 
	    Res.getString("INFORMATION_MESSAGES"),
	    Res.getString("WARNING_MESSAGES"),
	    Res.getString("SUCCESS_MESSAGES"),
	    Res.getString("ERROR_MESSAGES"),
	    Res.getString("NO_MESSAGES")
	};

	m_consoleLabel = new JLabel();
	m_consoleLevel = new JComboBox(logLevelStrings);
	Loc.setText(m_consoleLabel, m_consoleLevel, Res
	    .getString("OBJECT_CONSOLE_LEVEL"));
	JPanel conLavelPanel = createTextPanel(m_consoleLabel,
	    m_consoleLevel, null);

	m_logFileLevel = new JComboBox(logLevelStrings);
	m_logFileLevelLabel = new JLabel();
	Loc.setText(m_logFileLevelLabel, m_logFileLevel, Res
	    .getString("OBJECT_LOG_LEVEL"));
	JPanel logFileLevelPanel = createTextPanel(m_logFileLevelLabel,
	    m_logFileLevel, null);

	JPanel innerAdvancedPanel = new JPanel(new BorderLayout(0, 4));

	innerAdvancedPanel.add(logFilePanel, BorderLayout.NORTH);
	innerAdvancedPanel.add(logFileLevelPanel, BorderLayout.CENTER);
	innerAdvancedPanel.add(conLavelPanel, BorderLayout.SOUTH);

	JPanel advancedPanel = new JPanel(new BorderLayout(0, 9));
	advancedPanel.add(innerAdvancedPanel, BorderLayout.NORTH);

	m_logFileBrowse.addActionListener(this);

	return advancedPanel;
    }

    protected void pageDataUpdated()
    {
    }

    protected void validateControls()
    {
    }

    public void fireServerSelectionChange(Vector servers)
    {
	TEDOptions testOptions = newTEDOptions();
	// An empty vector leaves testOptions as the fresh object from newTEDOptions, and
	// validateControls then gets a count of zero.
	for (int i = 0; i < servers.size(); i++)
	{
	    Server server = (Server)servers.elementAt(i);
	    testOptions.merge(getOptions(server));
	}

	// Now we have a test options that has all the matching options in it
	updateUI(testOptions);
	validateControls(testOptions, servers.size());
    }

    protected void updateUI(TEDOptions testOptions)
    {
	m_name.setText(testOptions.getObjectName());
	m_ou.setText(testOptions.getContainer());
	m_workDir.setText(testOptions.getWorkingDirectory());
	m_logFile.setText(testOptions.getLogFile());

	int logLevel = testOptions.getLogLevel();
	if (logLevel != -1)
	{
	    // Converts a level to a combo index, e.g. level 2 gives index 4; -1 is kept, so
	    // setSelectedIndex(-1) clears the selection.
	    logLevel = 6 - logLevel;
	}

	m_logFileLevel.setSelectedIndex(logLevel);

	int conLevel = testOptions.getConsoleLevel();
	if (conLevel != -1)
	{
	    conLevel = 6 - conLevel;
	}

	m_consoleLevel.setSelectedIndex(conLevel);
    }

    protected void validateControls(TEDOptions testOptions, int numSelect)
    {
	//  Make these boxes greyed out if anything other than one
	//  server is selected
	boolean enableName = (numSelect == 1);
	m_name.setEnabled(enableName);
	m_nameLabel.setEnabled(enableName);
	// The browse buttons depend on m_selected, not on numSelect, through enableAllButtons.
	enableAllButtons(true);
    }

    protected void validateServer(Server server) throws Exception
    {
	String fatalError = null;
	TEDOptions options = getOptions(server);

	// Now we check for error conditions

	boolean check_volumes = !ZFSInstallWizard.isSupportPackUpgrade();

	// The working directory may be empty only during a support pack upgrade; any missing field
	// gives MISSING_FIELDS.
	if ((options.getObjectName().length() != 0)
	    && (options.getContainer().length() != 0)
	    && ((options.getWorkingDirectory().length() != 0) || (check_volumes == false)))
	{
	    String test = options.getObjectName();
	    if (test.indexOf('.') != -1)
	    {
		// Later checks overwrite fatalError, so with several problems only the last one found is
		// reported.
		fatalError = Res.getFormattedString("INVALID_NAME", server
		    .getDisplayName());
	    }

	    test = options.getContainer();
	    if (ZFSInstallWizard.getNamespace().doesExist(m_wizard.getTreeOE(),
		test) == false)
	    {
		fatalError = Res.getFormattedString("INVALID_OU", server
		    .getDisplayName());
	    }

	    if (server.isNetWare() && check_volumes)
	    {
		test = options.getWorkingDirectory();
		boolean isVolume = false;
		// The part before the first colon is tested, e.g. "VOL1:\\dir" passes "VOL1" to
		// isSystemRoot; a path with no colon always fails.
		int colon = test.indexOf(":");
		if (colon != -1)
		{
		    isVolume = server.isSystemRoot(test.substring(0, colon));
		}

		if (!isVolume)
		{
		    fatalError = Res.getFormattedString("INVALID_VOLUME_WORK",
			server.getDisplayName());
		}

		// The log file is checked only if nothing failed so far, and an empty log file is
		// accepted.
		if (fatalError == null)
		{
		    test = options.getLogFile();
		    if (test.length() > 0)
		    {
			isVolume = false;
			colon = test.indexOf(":");
			if (colon != -1)
			{
			    isVolume = server.isSystemRoot(test.substring(0, colon));
			}

			if (!isVolume)
			{
			    fatalError = Res.getFormattedString("INVALID_VOLUME_LOG",
				server.getDisplayName());
			}
		    }
		}
	    }
	}
	else
	{
	    fatalError = Res.getFormattedString("MISSING_FIELDS", server
		.getDisplayName());
	}

	if (fatalError != null)
	{
	    throw new Exception(fatalError);
	}
    }

    protected void enableAllButtons(boolean ed)
    {
	int numberSelected = 0;
	if (m_selected != null)
	{
	    numberSelected = m_selected.size();
	}

	// Both file browse buttons need exactly one selected server, because they browse that server's
	// file system.
	m_logFileBrowse.setEnabled(ed && (numberSelected == 1));
	m_workDirBrowse.setEnabled(ed && (numberSelected == 1));
    }

    public void keyPressed(KeyEvent event)
    {
    }

    public void keyTyped(KeyEvent event)
    {
    }

    public void keyReleased(KeyEvent event)
    {
	// Skips while the UI is being filled programmatically or when no server is selected.
	if (m_uiIsAdjusting || (m_selected == null))
	{
	    return;
	}

	Object source = event.getSource();
	// Each key release writes the trimmed text into every selected server's options, so one edit
	// applies to all of them.
	for (int i = 0; i < m_selected.size(); i++)
	{
	    Server selected = (Server)m_selected.elementAt(i);
	    TEDOptions options = getOptions(selected);

	    if (source == m_name)
	    {
		options.setObjectName(m_name.getText().trim());
	    }
	    else if (source == m_ou)
	    {
		options.setContainer(m_ou.getText().trim());
		options.setModifiedByUser(true);
	    }
	    else if (source == m_workDir)
	    {
		options.setWorkingDirectory(m_workDir.getText().trim());
		options.setModifiedWorkingDir(true);
		// Unless the user has set a log file explicitly, the log field is refreshed from the
		// options after the working directory changes; in the loop the last selected server's
		// value is what remains shown.
		if (!options.modifiedLogFile())
		{
		    m_logFile.setText(options.getLogFile());
		}
	    }
	    else if (source == m_logFile)
	    {
		options.setLogFile(m_logFile.getText().trim());
		options.setModifiedLogFile(true);
	    }
	}
    }

    public void actionPerformed(ActionEvent event)
    {
	String result = null;

	int selectedFile = 0;
	Object source = event.getSource();
	if (source == m_advancedBox)
	{
	    boolean advSet = m_advancedBox.isSelected();
	    m_advancedPanel.setVisible(advSet);
	}
	else if (source == m_logFileLevel)
	{
	    selectedFile = m_logFileLevel.getSelectedIndex();
	    // A negative index means no selection, as set by updateUI for -1, and must not be written
	    // as a level.
	    if (selectedFile < 0)
	    {
		return;
	    }

	    for (int i = 0; i < m_selected.size(); i++)
	    {
		Server server = (Server)m_selected.elementAt(i);
		TEDOptions options = getOptions(server);
		// Inverse of the mapping in updateUI: index 1 (trace) stores level 5.
		options.setLogLevel(6 - selectedFile);
	    }
	}
	else if (source == m_consoleLevel)
	{
	    selectedFile = m_consoleLevel.getSelectedIndex();
	    if (selectedFile < 0)
	    {
		return;
	    }
	    for (int i = 0; i < m_selected.size(); i++)
	    {
		Server server = (Server)m_selected.elementAt(i);
		TEDOptions options = getOptions(server);
		options.setConsoleLevel(6 - selectedFile);
	    }
	}
	else if (source == m_ouBrowse)
	{
	    // Buttons are disabled while the browse dialog runs and re-enabled after it returns,
	    // whatever the result.
	    enableAllButtons(false);
	    result = DSBrowseUtil.browseContainer(m_wizard, m_wizard
		.getTreeOE(), m_ou.getText().trim(), false);
	    // A null result or an unchanged container leaves the options and the user-modified flag
	    // alone.
	    if ((result != null) && (!result.equals(m_ou.getText().trim())))
	    {
		//  the browse returned something
		m_ou.setText(result);

		for (int i = 0; i < m_selected.size(); i++)
		{
		    Server server = (Server)m_selected.elementAt(i);
		    TEDOptions options = getOptions(server);
		    options.setContainer(result);
		    options.setModifiedByUser(true);
		}
	    }
	    enableAllButtons(true);
	}
	else if (source == m_workDirBrowse)
	{
	    // Browsing a server's files needs exactly one selected server, matching the enablement in
	    // enableAllButtons.
	    if (m_selected.size() != 1)
	    {
		return;
	    }

	    enableAllButtons(false);
	    result = DSBrowseUtil.browseServer(m_wizard, (Server)m_selected
		.elementAt(0), m_workDir.getText().trim(), 1);
	    if (result != null)
	    {
		//  the browse returned something
		Server server = (Server)m_selected.elementAt(0);
		TEDOptions options = getOptions(server);
		options.setWorkingDirectory(result);
		options.setModifiedWorkingDir(true);
		m_workDir.setText(result);
		// Same rule as in keyReleased: a log file the user did not set is refreshed after the
		// working directory changes.
		if (!options.modifiedLogFile())
		{
		    m_logFile.setText(options.getLogFile());
		}
	    }
	    enableAllButtons(true);
	}
	else if (source == m_logFileBrowse)
	{
	    if (m_selected.size() != 1)
	    {
		return;
	    }

	    enableAllButtons(false);
	    result = DSBrowseUtil.browseServer(m_wizard, (Server)m_selected
		.elementAt(0), m_logFile.getText().trim(), 1);

	    if (result != null)
	    {
		//  the browse returned something
		Server server = (Server)m_selected.elementAt(0);
		TEDOptions options = getOptions(server);
		options.setLogFile(result);
		options.setModifiedLogFile(true);
		m_logFile.setText(result);
	    }

	    enableAllButtons(true);
	}
    }


    public StringBuffer getGlobalResponseFileOutput()
    {
	// This page adds no global response-file text and returns null; the methods below likewise
	// return null.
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

    public Component getLastFocusableComponent()
    {
	// The work directory browse button is reported as the last focusable control, not the hidden
	// advanced controls.
	return m_workDirBrowse;
    }
}
