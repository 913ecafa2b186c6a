package com.novell.application.console.widgets;

/**
 * What a wizard asks of each of its pages: whether it is to be shown, which page follows it,
 * whether the wizard may finish, and for its help (see NWizardPage for the meaning of the values).
 */
public interface NWizardInterface {

	int onActivate(int direction);

	int nextPage();

	boolean finish();

	void help();
}
