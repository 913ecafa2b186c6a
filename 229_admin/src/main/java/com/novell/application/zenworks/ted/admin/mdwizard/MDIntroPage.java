package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapins;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Intro page for the Export or Import Manual Distribution wizard. It allows
 * you to choose whether the wizard will import or export
 */

public class MDIntroPage extends NWizardPage implements ActionListener 
{
	private	MDWizardDataModel model;
	private	JRadioButton	toMediaRB;
	private	JRadioButton	fromMediaRB;

	/**
	 * Create the intro page
	 * 
	 * @param wizard Hosting wizard
	 * @param model Backend data model
	 */

	public MDIntroPage(MDWizard wizard,MDWizardDataModel model)
	{
		super(wizard);
		this.model = model;

		setLayout(new BorderLayout(0,20));
		// Add the intro text label
		add(new NWrapLabel(TEDSnapins.getString("mdIntroKey"),false),BorderLayout.NORTH);

		// Add the radio buttons
		JPanel panel = new JPanel(new NVerticalFlowLayout(true,5));
		panel.add(new JLabel(TEDSnapins.getString("selectWizardTypeKey")),"Left");
		ButtonGroup bg = new ButtonGroup();

		toMediaRB = new JRadioButton();
		// Export is preselected, so Next works without a click.
		toMediaRB.setSelected(true);
		Loc.setText(toMediaRB,TEDSnapins.getString("fromTedKey"));
		
		// Both buttons share one ButtonGroup, so exactly one is ever selected and nextPage only
		// has to test toMediaRB.
		bg.add(toMediaRB);
		panel.add(toMediaRB,"Left");

		fromMediaRB = new JRadioButton();
		Loc.setText(fromMediaRB,TEDSnapins.getString("toTedKey"));
		bg.add(fromMediaRB);
		panel.add(fromMediaRB,"Left");
		add(panel,BorderLayout.CENTER);

		add(new NWrapLabel(TEDSnapins.getString("clickNextKey"),true),BorderLayout.SOUTH);
	}

	/**
	 * Click callback
	 * 
	 * @param e Event that happened
	 */

	public void actionPerformed(ActionEvent e)
	{
		enableControls();
	}

	/**
	 * Get the next page to show
	 * 
	 * @return Next page
	 */

	public int nextPage()
	{
		// Type 0 (export) goes on to page 2 and type 1 (import) to page 5. The type must be stored
		// here because later pages, such as the path page, branch on model.getType().
		if (toMediaRB.isSelected()) {
			model.setType(0);
			return 2;
		}
		else {
			model.setType(1);
			return 5;
		}
	}

	/**
	 * Set button states
	 */

	private void enableControls()
	{
	}

	/**
	 * Display context help for the wizard's current panel
	 */

	public void help()
	{
		((MDWizard)wizard).launchHelp("ted.manual.dist.operation");
	}
}
