/*
 * Looks up strings of the distribution wizard's resource bundle by key and formats them with
 * MessageFormat when arguments are given. A missing key becomes an AdminError that carries the
 * package name.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import com.novell.admin.common.exceptions.AdminError;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static lookups into DistributionWizardResourceBundle, as Res does for the distribution pages.
 */
public final class DistributionWizardRes {

	public static final String PACKAGE_NAME = "com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard";

	public final static String RESOURCE_BUNDLE_NAME = PACKAGE_NAME + ".DistributionWizardResourceBundle";

	/**
	 * Loaded once, when the class is first used; a missing bundle then fails class initialisation.
	 */
	static final ResourceBundle res = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

	private static final int MISSING_RESOURCE = 1;

	public static String getString(String key) {
		try {
			return res.getString(key);
		} catch (MissingResourceException e) {
			// The error carries only the package name, not the key that was missing.
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}

	public static String getFormattedString(String key, String arg) {
		return getFormattedString(key, new String[] {arg});
	}

	public static String getFormattedString(String key, String as[]) {
		try {
			// Fills {0}, {1} and so on from the array; for example, {0} in {1} with A and B gives
			// A in B.
			return MessageFormat.format(res.getString(key), (Object[]) as);
		} catch (MissingResourceException e) {
			throw new AdminError(MISSING_RESOURCE, PACKAGE_NAME);
		}
	}
}
