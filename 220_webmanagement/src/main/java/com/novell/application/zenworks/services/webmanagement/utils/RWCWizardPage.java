/*
 * Declares the Back step each wizard page supplies, returning the page number to show next.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

public interface RWCWizardPage {
	public int backPage();
}
