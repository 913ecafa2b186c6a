/*
 * A wizard page that lets the user either start a fresh install or load the settings from a file
 * saved earlier. During a support pack upgrade, onActivate skips the page and resets the install
 * on the first visit only. Otherwise layoutControls builds the controls once, and validateControls
 * keeps the file controls and the Next button in step with the radio choice and the text field. On
 * Next, a file load runs under a ProgressDialog with this page passed as its worker; doWork hands
 * the dialog to loadFile, which returns a marker string or the exception. The fresh-install path
 * resets the wizard only when the last completed choice was not already a fresh install.
 */
package com.novell.application.installwizard;

import com.novell.application.installwizard.ui.NWizard;
import com.novell.application.installwizard.ui.ProgressDialog;
import com.novell.application.installwizard.ui.WorkerDialogInterface;
import com.novell.application.installwizard.ui.WorkerInterface;
import com.novell.application.servman.admin.ssp.classes.common.NFileChooser;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class InstallTypePage extends ZFSInstallWizardPage
	implements ActionListener, KeyListener, WorkerInterface
{
	/**
	 * Markers returned by loadFile. nextPage compares them with ==, so the result must be these
	 * same constants and not equal copies.
	 */
	private static final String SUCCESS = "SUCCESS";
	private static final String BAD_FILE = "BAD_FILE";
	private static final String NO_FILE = "NO_FILE";
	
	/**
	 * Guards layoutControls. During a support pack upgrade onActivate also sets it to mark the
	 * one-time reset, so in that mode the controls are never built.
	 */
	private boolean m_layoutComplete = false;

	private JRadioButton m_standardButton;
	private JRadioButton m_customButton;
	private JPanel m_loadPanel;
	private DescriptionText m_loadDescription;
	private JTextField m_loadText;
	private JLabel m_loadLabel;
	private BrowseButton m_loadBrowse;

	/**
	 * Set once the fresh-install path has reset the install. A file load that succeeds, or fails
	 * with a connection error, clears it, so a later fresh-install choice resets again. BAD_FILE
	 * and NO_FILE results leave it unchanged.
	 */
	private boolean m_wasNewInstall = false;

	public InstallTypePage(ZFSInstallWizard wizard)
	{
		super(wizard);
	}

	private void layoutControls()
	{
		if (m_layoutComplete)
		{
			return;
		}

		m_layoutComplete = true;
		setLayout(new BorderLayout());


		m_standardButton = new JRadioButton();
		Loc.setText(m_standardButton, Res.getString("LOAD_NEW"));
		m_customButton = new JRadioButton();
		Loc.setText(m_customButton, Res.getString("LOAD_PREVIOUS"));


		final DescriptionText ifpDescription = new DescriptionText(
				Res.getString("LOAD_DESCRIPTION"), getBackground());
		ifpDescription.setFont(
				ifpDescription.getFont().deriveFont(java.awt.Font.BOLD));

		m_loadText = new JTextField();
		m_loadLabel = new JLabel();

		Loc.setText(m_loadLabel, m_loadText, Res.getString("LOAD_FILE_LABEL"));

		m_loadBrowse = new BrowseButton();
		m_loadBrowse.getAccessibleContext().setAccessibleName(
				"Browse for Template File Name");
		m_loadBrowse.getAccessibleContext().setAccessibleDescription(
				"Browse for Template File Name");

		m_loadPanel = new JPanel(new BorderLayout(7, 3));
		m_loadDescription = new DescriptionText(
				Res.getString("TEMPLATE_DESCRIPTION"), getBackground());
		m_loadPanel.add(m_loadDescription, BorderLayout.NORTH);
		m_loadPanel.add(m_loadLabel, BorderLayout.WEST);
		m_loadPanel.add(m_loadText, BorderLayout.CENTER);
		m_loadPanel.add(m_loadBrowse, BorderLayout.EAST);

		// Indents the file controls 17 pixels on the left and keeps 50 pixels clear on the right
		// inside the etched box.
		m_loadPanel.setBorder(new EmptyBorder(0, 17, 0, 50));

		final JPanel panel = new JPanel(new BorderLayout(5, 15));
		final JPanel buttonPanel = new JPanel(new BorderLayout(0, 3));
		final JPanel radioPanel = new JPanel(new BorderLayout(0, 2));
		radioPanel.add(m_standardButton, BorderLayout.NORTH);
		radioPanel.add(m_customButton, BorderLayout.SOUTH);

		final JPanel unixPanel = new JPanel(new BorderLayout(0, 10));
		final JLabel heading = new JLabel(Res.getString("UNIX_HEADING"));
		heading.setFont(ifpDescription.getFont().deriveFont(java.awt.Font.BOLD));
		unixPanel.add(heading, BorderLayout.NORTH);
		unixPanel.add(new DescriptionText(
				Res.getString("UNIX_DESCRIPTION"), getBackground()),
				BorderLayout.CENTER);

		buttonPanel.add(radioPanel, BorderLayout.NORTH);
		buttonPanel.add(m_loadPanel, BorderLayout.CENTER);
		buttonPanel.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED),
				new EmptyBorder(5, 9, 9, 9)));

		panel.add(ifpDescription, BorderLayout.NORTH);
		panel.add(buttonPanel, BorderLayout.CENTER);
		panel.add(unixPanel, BorderLayout.SOUTH);

		add(panel, BorderLayout.NORTH);

		// The group makes the two choices mutually exclusive, so validateControls only needs to
		// check m_customButton.
		final ButtonGroup group = new ButtonGroup();
		group.add(m_standardButton);
		group.add(m_customButton);

		m_standardButton.addActionListener(this);
		m_customButton.addActionListener(this);
		m_loadBrowse.addActionListener(this);
		// Typing in the field selects the custom choice in keyPressed and revalidates in
		// keyReleased.
		m_loadText.addKeyListener(this);

		// setSelected fires no ActionEvent, so the controls are not enabled or disabled here;
		// onActivate calls validateControls right after this method.
		m_standardButton.setSelected(true);
	}

	public int onActivate(int direction)
	{
		if (ZFSInstallWizard.isSupportPackUpgrade())
		{
			if (!m_layoutComplete)
			{
				// Reset the install only once, on the first visit
				m_wizard.resetInstall();
				m_layoutComplete = true;
			}
			
			return m_pageNumber + 1;
		}
		else
		{
			// Only direction 0 builds and validates the controls; any other direction goes
			// straight to the base class.
			if (direction == 0)
			{
				m_wizard.setHelpButton(false);
				layoutControls();
				validateControls();
			}
			return super.onActivate(direction);
		}
	}

	public int nextPage() {

		// Returns -1 to stay on this page or 0 to advance.
		int pageMove = -1; // stay on the page

		if (m_customButton.isSelected())
		{
			ProgressDialog progress = new ProgressDialog(
					m_wizard, Res.getString("LOAD_FILE_TITLE"), this, null);
			progress.show();
			if (!progress.cancelPressed())
			{
				// The result is read as soon as show returns, and only when the dialog was not
				// cancelled.
				Object obj = progress.getReturnObject();
				if (obj == NO_FILE)
				{
					util.displayError(m_wizard, Res.getString("LOAD_DOES_NOT_EXIST"));
				}
				else if (obj == BAD_FILE)
				{
					util.displayError(m_wizard, Res.getString("LOAD_INVALID"));
				}
				// A connection error while loading is returned as the exception itself
				else if(obj instanceof NoConnectionException)
				{
					m_wasNewInstall = false;
					util.displayError(m_wizard, Res.getString("LOAD_ERROR") +((NoConnectionException)obj).getErrorMessage());
				}
				else				
				{
					m_wasNewInstall = false;
					pageMove = 0; // move to the next page
				}
			}
		}
		else {

			// Skipping the reset keeps a fresh install from being reset twice. Example: choose
			// new, Next resets and sets the flag; go Back and press Next again, and nothing is
			// reset; load a file, which clears the flag, then choose new again, and it resets.
			if (!m_wasNewInstall)
			{
				// The wait cursor and activity box stay up only around the blocking resetInstall
				// and are removed right after it.
				m_wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				NActivityBox box = new NActivityBox(m_wizard, Res.getString("PLEASE_WAIT"));
				box.showImmediately();
				m_wasNewInstall = true;
				m_wizard.resetInstall();
				box.dispose();
				m_wizard.setCursor(Cursor.getDefaultCursor());
			}

			pageMove = 0; // move to the next page
		}
		return pageMove;
	}

	protected void pageDataUpdated()
	{
	}

	public void actionPerformed(ActionEvent ev)
	{
		if (ev.getSource() == m_loadBrowse)
		{
			// Browsing switches to the custom choice even if the chooser is cancelled; a cancel
			// leaves the text field unchanged.
			m_customButton.setSelected(true);

			JFileChooser chooser = new NFileChooser(ZFSInstallWizard.getTempDir().getAbsolutePath());
			int returnVal = chooser.showOpenDialog(InstallTypePage.this);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				m_loadText.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		}

		// Every action, including a radio change, ends here so the enabled state follows the
		// current choice.
		validateControls();
	}

	public void keyReleased(KeyEvent ev)
	{
		validateControls();
	}

	public void keyPressed(KeyEvent ev)
	{
		m_customButton.setSelected(true);
	}

	public void keyTyped(KeyEvent ev)
	{

	}

	/**
	 * Next is enabled when the fresh-install choice is selected, or when the path is non-blank
	 * after trimming. Example: custom with "   " gives length 0, so Next is disabled.
	 */
	private void validateControls()
	{
		boolean selected = m_customButton.isSelected();

		m_loadDescription.setEnabled(selected);
		m_loadLabel.setEnabled(selected);
		m_loadText.setEnabled(selected);
		m_loadBrowse.setEnabled(selected);

		((NWizard) m_wizard).setNextButton(!selected ||
				(m_loadText.getText().trim().length() > 0));
	}

	public String getHelpName() {
		return "installtypepage";
	}
	protected String getPageName() { return "ZFS_INSTALL_TYPE_PAGE"; }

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

	/**
	 * Classifies any failure other than a connection error by whether the path exists. An existing
	 * file that fails to load gives BAD_FILE, and a missing one gives NO_FILE.
	 */
	private Object loadFile(ProgressDialog progress)
	{
		Object okObj = SUCCESS;
		String path = null;
		
		/*
		 * Return NoConnectionException in case of connection errors
		 */
		try
		{
			path = m_loadText.getText().trim();
			progress.setMainText(Res.getFormattedString("LOADING_FILE", path));
			m_wizard.loadDocument(path, progress);
		}
		// Return the NoConnectionException instance to the calling method
		catch (NoConnectionException e)
		{
			// The exception object itself is returned so nextPage can show its message.
			return e;
		}
		catch (Exception ex)
		{
			File f = new File(path);

			if (f.exists())
			{
				okObj = BAD_FILE;
			}
			else
			{
				okObj = NO_FILE;
			}

		}
		return okObj;
	}

	public boolean interrupt(Thread t)
	{
		return true;
	}

	public boolean killThread()
	{
		return true;
	}

	/**
	 * The params array is ignored; the path comes from the text field.
	 */
	public Object doWork(Object[] params, WorkerDialogInterface cancelDialog)
	{
		return loadFile((ProgressDialog)cancelDialog);
	}

	public java.awt.Component getFirstFocusableComponent()
	{
		return m_standardButton;
	}

	public java.awt.Component getLastFocusableComponent() {

		return m_loadBrowse;

	}

}
