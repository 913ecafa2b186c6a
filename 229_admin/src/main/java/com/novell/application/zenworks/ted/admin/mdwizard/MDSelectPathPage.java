package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapins;
import com.novell.application.zenworks.ted.ui.TEDFileFilter;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Select the path of the distribution file. Export and import pages are the same
 */

public class MDSelectPathPage extends NWizardPage implements ActionListener, KeyListener
{
	private	MDWizardDataModel	model;
	private	NTextField			pathTF;
	private	JButton				button;			// Browser button
	private	Shell				shell;
	private	int					type;

	/**
	 * Create the page
	 * 
	 * @param wizard Host wizard
	 * @param model Backend data model
	 * @param shell Console that hosts the wizard
	 * @param type Page type; 3 selects the save (export) variant
	 */

	public MDSelectPathPage(MDWizard wizard, MDWizardDataModel model, Shell shell, int type)
	{
		super(wizard);
		this.model = model;
		this.shell = shell;
		this.type = type;

		setLayout(new BorderLayout(0,20));

		// Add the intro text label
		NWrapLabel label;

		// Type 3 shows the save text and export help. Any other value gets the import text and
		// help.
		if (type == 3) {
			label = new NWrapLabel(TEDSnapins.getString("selectPathToSaveToKey"),
											false);
		}
		else {
			label = new NWrapLabel(TEDSnapins.getString("selectDistributionKey"),
										false);
		}
		add(label,BorderLayout.NORTH);
		
		JPanel topsubPanel = new JPanel(new BorderLayout(0,10));

		JPanel subPanel = new JPanel(new BorderLayout(0,2));
		JLabel pathLabel = new JLabel();
		pathTF = new NTextField(20);
		// The field is editable, so Next is re-checked after each key release as well as after
		// browsing.
		pathTF.addKeyListener(this);
		Loc.setText(pathLabel,pathTF,TEDSnapins.getString("selectPath:Key"));

		button = new JButton(uicommon.getImageIcon("folder.gif")) {
				public Dimension getPreferredSize() {
					return new Dimension(20,20);
				}
			};
		AccessibleContext	buttonAC = button.getAccessibleContext();
		buttonAC.setAccessibleName("Select Ted Distribution File Browser");
		button.addActionListener(this);

		JPanel pathPanel = new JPanel(new BorderLayout(2,0));
		pathPanel.add(pathTF,BorderLayout.CENTER);
		pathPanel.add(button,BorderLayout.EAST);

		subPanel.add(pathLabel,BorderLayout.NORTH);
		subPanel.add(pathPanel,BorderLayout.CENTER);

		topsubPanel.add(subPanel,BorderLayout.NORTH);
		add(topsubPanel,BorderLayout.CENTER);
		add(new NWrapLabel(TEDSnapins.getString("clickNextKey"),true),BorderLayout.SOUTH);
	}

	/**
	 * Click callback
	 * 
	 * @param e Event that happened
	 */

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == button) {
			// Show dialog
			if (model.getType() == 0) {
				// Both dialogs start in the process working directory.
				JFileChooser dlg = new JFileChooser(System.getProperty("user.dir"));
				dlg.setFileFilter(TEDFileFilter.TED);
				if (dlg.showSaveDialog(wizard.getWizardParent()) == JFileChooser.APPROVE_OPTION) {
					String results = dlg.getSelectedFile().toString();
					pathTF.setText(results);
				}
			}
			else {
				JFileChooser dlg = new JFileChooser(System.getProperty("user.dir"));
				dlg.setFileFilter(TEDFileFilter.TED);
				if (dlg.showOpenDialog(wizard.getWizardParent()) == JFileChooser.APPROVE_OPTION) {
					pathTF.setText(dlg.getSelectedFile().toString());
				}
			}
			setNextState();
		}
	}

	/**
	 * Enable or disable next button
	 * 
	 * @param event Event that happened
	 */

	public void keyReleased(KeyEvent event)
	{
		setNextState();
	}

	/**
	 * Key press callback
	 * 
	 * @param event Event that happened
	 */

	public void keyPressed(KeyEvent event) {}

	/**
	 * Key typed callback
	 * 
	 * @param event Event that happened
	 */

	public void keyTyped(KeyEvent event) {}

	/**
	 * Set next button state
	 */

	private void setNextState()
	{
		if (pathTF.getText().length() > 0) {
			wizard.setNextButton(true);
		}
		else {
			wizard.setNextButton(false);
		}
	}

	/**
	 * Initialize page
	 * 
	 * @param navigationDirection Direction wizard navigated to arrive here
	 * 
	 * @return -1 (request focus)
	 */

	public int onActivate(int navigationDirection)
	{
		setNextState();
		pathTF.requestFocus();
		return -1;
	}

	/**
	 * Get the next page to show
	 * 
	 * @return Next page
	 */

	public int nextPage()
	{
		String path = pathTF.getText();
		// ".ted" is added when the path doesn't already end with it, so "dir/out" becomes
		// "dir/out.ted". The check is case-sensitive, so "out.TED" becomes "out.TED.ted".
		if (!path.endsWith(".ted"))
			path += ".ted";
		String testPath = path;

		// Test path to verify it exists
		if (model.getType() == 0) {
			int index = testPath.lastIndexOf(File.separatorChar);
			if (index != -1)
				testPath = testPath.substring(0,index);
			else
				testPath = ".";
		}
		File base = new File(testPath);
		if (!base.exists()) {
			NMsgBox box = new NMsgBox(wizard.getWizardParent(),TEDSnapins.getString("invalidPathKey"),
							TEDSnapins.getString("pathDNEKey"),1);
			box.show();
			pathTF.selectAll();
			pathTF.requestFocus();
			// Returning -1 keeps the wizard on this page, with the text selected for correction.
			return -1;
		}

		// An export onto an existing file asks before going on.
		if ((model.getType() == 0) &&
				(new File(path).exists())) {
			NMsgBox box = new NMsgBox(wizard.getWizardParent(),TEDSnapins.getString("manualDistributionCaptionKey"),
										TEDSnapins.getString("fileExistsKey"),0);
			int choice = box.launch();
			// Choice 16 keeps the user here to change the path. Any other choice proceeds with the
			// existing file's path.
			if (choice == 16) {
				pathTF.requestFocus();
				pathTF.selectAll();
				return -1;
			}
		}

		// The path is stored only after all checks pass, and always with the extension.
		model.setPath(path);
		// Export continues to page 6 and import to page 4.
		if (model.getType() == 0)
			return 6;
		return 4;
	}

	/**
	 * Display context help for the wizard's current panel
	 */

	public void help()
	{
		if (type == 3)
			((MDWizard)wizard).launchHelp("ted.manual.dist.export.path");
		else
			((MDWizard)wizard).launchHelp("ted.manual.dist.import.path");
	}
}
