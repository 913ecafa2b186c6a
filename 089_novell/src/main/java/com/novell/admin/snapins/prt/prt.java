package com.novell.admin.snapins.prt;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Container;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class that handles much of the drudgery of setting up and
 * accessing resources. Also maintains certain statement constants.
 *
 */
class prt {

	/**
	 * The bundle is loaded once, when the class initializes. If the bundle is missing, the class
	 * fails to initialize and every use of prt fails.
	 */
	static final ResourceBundle res =
		ResourceBundle.getBundle(new String("com.novell.admin.snapins.prt.prtResourceBundle"));

	/**
	 * NT policy registry
	 */
	public static final String prt_CONFIG_NT         = "NT Computer Printer";

	/**
	 * NT user policy registry
	 */
	public static final String prt_USER_CONFIG_NT    = "NT User Printer";

	/**
	 * Win9x policy registry
	 */
	public static final String prt_CONFIG_95         = "95 Computer Printer";

	/**
	 * Physical printer port binding/container info
	 */
	public static final String prt_PARAMETERS_ATTR       = "WM:PRN Printer Name";

	/**
	 * Add'tl settings
	 */
	public static final String prt_SETTINGS_ATTR     = "WM:PRN Novell Settings";

	/**
	 * prtPanel uses W95 for prtSnapin pages and WNT otherwise, so these codes must stay distinct.
	 */
	static final int W95 = 95;
	static final int WNT = 4;
	static final int W2K = 5;

	// Constants used for getting Strings out of the ResourceBundle
	static final String ERROR                                         = "ERROR";
	/**
	 * Each constant is a key that must exist in prtResourceBundle, or getString throws AdminError.
	 */
	static final String prt_CONFIG_PAGE                = "prt_CONFIG_PAGE";
	static final String prt_CONFIG_MENU_95			 = "prt_CONFIG_MENU_95";
	static final String prt_CONFIG_MENU                = "prt_CONFIG_MENU";
	static final String prt_CONFIG_PAGE_DESCRIPTION    =
		"prt_CONFIG_PAGE_DESCRIPTION";
	static final String MAIN_TITLE                        = "MAIN_TITLE";
	static final String CONFIGURE_ENTRIES                 = "CONFIGURE_ENTRIES";
	static final String ENTRIES                           = "ENTRIES";
	static final String NEW                               = "NEW";
	static final String PREVIEW                           = "PREVIEW";
	static final String MORE                              = "MORE";
	static final String EDIT                              = "EDIT";
	static final String DELETE                            = "DELETE";
	static final String HELP                              = "HELP";
	static final String DEFAULT_CAPTURE_MENU              = "DEFAULT_CAPTURE_MENU";
	static final String OUTPUT_SETTINGS                   = "OUTPUT_SETTINGS";
	static final String NUM_OF_COPIES                     = "NUM_OF_COPIES";
	static final String FORM_FEED                         = "FORM_FEED";
	static final String ENABLE_TABS                       = "ENABLE_TABS";
	static final String NUM_OF_SPACES                     = "NUM_OF_SPACES";
	static final String BANNER_SETTINGS                   = "BANNER_SETTINGS";
	static final String ENABLE_BANNER                     = "ENABLE_BANNER";
	static final String FIRST_BANNER                      = "FIRST_BANNER";
	static final String SECOND_BANNER                     = "SECOND_BANNER";
	static final String OTHER_SETTINGS                    = "OTHER_SETTINGS";
	static final String HOLD                              = "HOLD";
	static final String KEEP                              = "KEEP";
	static final String NOTIFY                            = "NOTIFY";
	static final String AUTO_ENDCAP                       = "AUTO_ENDCAP";
	static final String SECONDS_B4_TIMEOUT                = "SECONDS_B4_TIMEOUT";
	static final String OK                                = "OK";
	static final String CANCEL                            = "CANCEL";
	static final String INSTALLED_NETWARE_PRINTERS        = "INSTALLED_NETWARE_PRINTERS";
	static final String ADD                               = "ADD";
	static final String REMOVE                            = "REMOVE";
	static final String TOGGLEDEFAULT                     = "TOGGLEDEFAULT";
	static final String DRIVERCHANGE                      = "DRIVERCHANGE";
	static final String NETWARESETTINGS                   = "NETWARESETTINGS";
	static final String PRINTER                           = "PRINTER";
	static final String DRIVER_NT4                        = "DRIVER_NT4";
	static final String DRIVER_WIN2K                      = "DRIVER_WIN2K";
	static final String DRIVER_WIN9X                      = "DRIVER_WIN9X";
	static final String ERROR_CANTSETNDPSDRIVER           = "ERROR_CANTSETNDPSDRIVER";
	static final String ERROR_SELECTEDNDPSPRINTER         = "ERROR_SELECTEDNDPSPRINTER";
	/**
	 * The key here is "CANTLOADLIBRARY", without the ERROR_ prefix that the constant's name
	 * carries.
	 */
	static final String ERROR_CANTLOADLIBRARY             = "CANTLOADLIBRARY";
	static final String ERROR_INSUFFICIENTDRIVERRIGHTS    = "ERROR_INSUFFICIENTDRIVERRIGHTS";
	static final String DISTRIBUTE_ALWAYS                 ="DISTRIBUTE_ALWAYS";
	static final String DISTRIBUTE_NEVER                  ="DISTRIBUTE_NEVER";
	static final String TEXT_WIDTH                        = "TEXT_WIDTH";
	static final String TEXT_HEIGHT                       = "TEXT_HEIGHT";

	/**
	 * The same error code is used for every missing key, and the key itself is not reported.
	 */
	private static final int MISSING_RESOURCE = 1;

	/**
	 * Display an error message box and wait for user input.
	 *
	 * @param msg The message to display on the dialog.
	 */
	static void displayErrorMsg(Component owner, String msg) {
		// The title comes from the bundle, so a missing ERROR key throws before any dialog
		// appears.
		displayErrorMsg(owner, prt.getString(ERROR), msg);
	}

	/**
	 * Display an error message box and wait for user input.
	 *
	 * @param title The title of the dialog box
	 * @param errorMsg The message to be displayed on the dialog
	 */
	static void displayErrorMsg(Component owner, String title, String errorMsg) {
		NMsgBox dialog = new NMsgBox(owner, title, errorMsg, 3);

		dialog.setVisible(true);
	}

	/**
	 * Display an error message box and wait for user input.
	 * This method uses a MessageFormat instance, built from the specified
	 * pattern string, to build a message box
	 *
	 * @param pattern The message pattern.  See MessageFormat.
	 * @param params  The parameters to be substituted in.
	 */
	static void displayErrorMsg(Component owner, String pattern,
			Object[] params) {
		// Standard MessageFormat rules apply. Pattern "Cannot load {0}" with params {"a.dll"}
		// yields "Cannot load a.dll", and a literal apostrophe must be written as two.
		displayErrorMsg(owner, new MessageFormat(pattern).format(params));
	}

	/**
	 * Gets an object from the strings ResourceBundle
	 *
	 * @param tag The value associated with the requested Object
	 * @return The Object obtained from the ResourceBundle
	 */

	static Object getObject(String tag) {
		Object str = null;
		try {
			str = res.getObject(tag);
		} catch (MissingResourceException ex) {
			// This never returns null for a missing key. The unchecked AdminError replaces
			// MissingResourceException.
			throw new AdminError(MISSING_RESOURCE, "com.novell.admin.snapins.prt");
		}

		return str;
	}

	/**
	 * Gets a string from the strings ResourceBundle
	 *
	 * @param tag The value associated with the requested String
	 * @return The String obtained from the ResourceBundle
	 */
	static String getString(String tag) {
		String str="";
		try {
			// This also throws ClassCastException if the key maps to an object that is not a
			// String.
			str = res.getString(tag);
		} catch (MissingResourceException ex) {
			throw new AdminError(MISSING_RESOURCE, "com.novell.admin.snapins.prt");
		}
		return str;
	}

	/**
	 * Sets all of the controls in a container to a particular enabled state.
	 * This will drill into the container and its children to change the
	 * state.
	 *
	 * @param parent the Container that the operation will work on.
	 * @param enable	the enabled state to be set
	 */
	static void recursiveSetEnabled(Container parent, boolean enable) {
		Component[] controls = parent.getComponents();

		for (int loop=0; loop < controls.length; loop++) {
			Component current = controls[loop];
			// Only descendants change; the parent's own enabled state is left as it is.
			current.setEnabled(enable);
			// Text fields also become read-only when disabled, not just greyed out.
			if (current instanceof NTextField) {
				((NTextField)current).setEditable(enable);
			}

			// Recursion ends at components without children. Every Swing component is a Container,
			// so all nested widgets are reached.
			if (current instanceof Container) {
				prt.recursiveSetEnabled((Container)controls[loop], enable);
			}
		}
	}

	/**
	 * Launch static help.
	 *
	 * @param helpID is the resource id.
	 */
	static void showHelp(Shell s, String helpID)
	{
		// The help set name is fixed; only the topic ID varies by caller.
		s.launchHelp("novellzfdmgmt", helpID);
	}
}
