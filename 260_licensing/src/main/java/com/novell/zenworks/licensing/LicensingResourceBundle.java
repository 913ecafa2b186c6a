/*
 * Holds the default English text for the licensing dialogs as fixed key/value rows.
 * ResourceBundle.getBundle uses this class when no locale subclass matches, and also as the parent
 * of the locale variants, so any key they lack resolves here.
 */
package com.novell.zenworks.licensing;

import java.util.ListResourceBundle;

public class LicensingResourceBundle extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this on first lookup to build its key map; the shared static array
	 * itself is returned, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a {key, text} pair; a null in either slot makes the load throw
	 * NullPointerException.
	 */
	private static final Object[][] contents = { { "ID_OK", "Continue" },
			{ "ID_CANCEL", "Cancel" },
			{ "ID_EVAL_VERSION_HEADER", "ZENworks Evaluation Version" },
			{
					"ID_EVAL_VERSION",
					"Thank you for evaluating this version of ZENworks." },
			{ "ID_EVAL_VERSION_DAYS_PRE", "This is day " },
			{ "ID_EVAL_VERSION_DAYS_POST",
					" of your 90 day evaluation period." },
			{ "ID_EVAL_VERSION_INVALID",
					"This is not a valid licensed or evaluation version." },
			{ "ID_EVAL_VERSION_EXPIRED",
					"This evaluation version has expired." },
			{
					"ID_EVAL_VERSION_LICENSE",
					"To upgrade a 90-day license to an unlimited license, click the License button." },
			{ "ID_EVAL_VERSION_PURCHASE",
					"To purchase a license for this product, contact Acme Software Corp." },
            {"ID_EVAL_VERSION_2", "For more information about ZENworks products, see " +
           "www.vendor.example/products/zenworks."},
          { "ID_EVAL_UPGRADE", "License" },
          { "ID_EVAL_UPGRADE_LABEL", "Enter the Product License Key" },
          { "ID_EVAL_UPGRADE_TITLE", "Product Licensing" },
          { "ID_EVAL_UPGRADE_SUCCESS", "Product licensing was successful" },
          { "ID_EVAL_UPGRADE_FAILED", "Product licensing failed" },
	};
}
