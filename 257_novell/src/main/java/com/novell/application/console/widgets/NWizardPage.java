package com.novell.application.console.widgets;

import javax.swing.JPanel;

/**
 * One page of an NWizard. The wizard asks the page, through these methods, whether it is to be
 * shown, which page follows it, whether the wizard may finish, and for its help.
 */
public class NWizardPage extends JPanel {

	/**
	 * The wizard that shows this page.
	 */
	protected NWizard wizard;

	public NWizardPage(NWizard wizard) {
		super();
		this.wizard = wizard;
	}

	/**
	 * Called as the page is about to be shown, with NWizard.NEXT or NWizard.BACK.
	 * @return -1 to show this page, or the number of a page to go to instead
	 */
	public int onActivate(int direction) {
		return -1;
	}

	/**
	 * Called when Next is pressed on this page.
	 * @return 0 for the following page, -1 to stay on this page, or the number of a page
	 */
	public int nextPage() {
		return 0;
	}

	/**
	 * Called when Finish is pressed on this page.
	 * @return true if the wizard may close
	 */
	public boolean finish() {
		return true;
	}

	/**
	 * Called when Help is pressed on this page.
	 */
	public void help() {
	}
}
