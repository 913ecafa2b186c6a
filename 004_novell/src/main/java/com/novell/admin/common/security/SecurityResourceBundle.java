/*
 * Supplies the English strings that the password and login dialogs look up by key through
 * ResourceBundle.getBundle on this class's full name.
 */
package com.novell.admin.common.security;

import java.util.ListResourceBundle;

/**
 * Resource strings of the password dialogs.
 */
public class SecurityResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * A key missing here makes getString throw MissingResourceException while a dialog's buttons
	 * and labels are being built.
	 */
	private static final Object[][] contents =
	{
		{"setPasswordTitleKey", "Set Password"},
		{"newPasswordKey", "New password:"},
		{"retypePasswordKey", "Retype new password:"},
		{"passwordMismatchKey", "The two passwords are not the same. Type the new password again."},
		{"okKey", "OK"},
		{"cancelKey", "Cancel"},
		{"loginTitleKey", "Login"},
		{"userNameKey", "Username:"},
		{"passwordKey", "Password:"},
		{"contextKey", "Context:"},
		{"changePasswordTitleKey", "Change Password"},
		{"oldPasswordKey", "Old password:"},
	};
}
