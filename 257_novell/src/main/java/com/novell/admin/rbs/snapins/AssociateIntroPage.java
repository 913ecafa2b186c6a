package com.novell.admin.rbs.snapins;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.BorderLayout;

/**
 * This class represents the Intro page for the wizard.
 * This page presents a message to the administrator
 * that helps indicate the purpose of completing
 * each page.
 */
public class AssociateIntroPage extends NWizardPage
{
	/** The shell for this wizard */
	private Shell shell;
	
	/**
	 * Constructor
	 * @param NWizard The wizard that will house this page.
	 * @param Shell The shell that holds the main window.
	 */
	public AssociateIntroPage(NWizard nwizard, Shell shell)
	{
		super(nwizard);
		// The shell is kept only so help() can launch help.
		this.shell = shell;

		// Set the layout
		setLayout(new BorderLayout(0,10));

		// The introductory message.
		NWrapLabel intro = new NWrapLabel("" +
			 "This wizard will assist in associating Users, Groups, Organizations, " +
			 "and Organizational Units to Roles.", false);
		// The message to continue on to the next page.
		NWrapLabel comments = new NWrapLabel("To continue, click next.", true);
	
		// Add the introduction and comments.
		add(intro, BorderLayout.NORTH);
		add(comments, BorderLayout.SOUTH);
	}

	/**
	 * Handles help.
	 */
	public void help()
	{
		// Help is launched with an empty application name and topic.
		shell.launchHelp("", "");
	}
}
