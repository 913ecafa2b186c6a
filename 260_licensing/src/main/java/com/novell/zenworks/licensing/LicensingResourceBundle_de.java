/*
 * Provides the German translations of the licensing dialog text, keyed by the same identifiers as
 * the base bundle. ResourceBundle.getBundle picks this class for a German locale and consults the
 * base bundle for any key missing here.
 */
package com.novell.zenworks.licensing;

import java.util.ListResourceBundle;

public class LicensingResourceBundle_de extends ListResourceBundle {
	/**
	 * Returns the static table unchanged; ListResourceBundle reads it once per bundle instance and
	 * caches the pairs in its own map.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Umlauts appear both as Unicode escapes and as literal characters. The compiler resolves the
	 * escapes regardless of encoding, while the literals depend on the source encoding used at
	 * compile time. Adjacent literals joined with + are folded into one constant.
	 */
	private static final Object[][] contents = { { "ID_OK", "Weiter" },
			{ "ID_CANCEL", "Abbrechen" },
			{ "ID_EVAL_VERSION_HEADER", "ZENworks-Evaluierungsversion" },
			{
					"ID_EVAL_VERSION",
					"Vielen Dank für die Evaluierung dieser ZENworks-Version." },
			{ "ID_EVAL_VERSION_DAYS_PRE", "Dies ist Tag " },
			{ "ID_EVAL_VERSION_DAYS_POST",
					" des 90-Tage-Evaluierungszeitraums." },
			{
					"ID_EVAL_VERSION_INVALID",
					"Dies ist keine g\u00fcltige lizenzierte oder Evaluierungsversion." },
			{
					"ID_EVAL_VERSION_EXPIRED",
					"Diese Evaluierungsversion ist abgelaufen." },
			{
					"ID_EVAL_VERSION_LICENSE",
					"Um eine 90-Tage-Lizenz in eine unbegrenzt g\u00fcltige Lizenz umzuwandeln, klicken Sie auf die Schaltfl\u00e4che \"Lizenz\"." },
			{
					"ID_EVAL_VERSION_PURCHASE",
					"Um eine Lizenz f\u00fcr dieses Produkt zu erwerben, wenden Sie sich an Acme Software Corp." },
            {"ID_EVAL_VERSION_2", "Weitere Informationen zu ZENworks-Produkten " +
            "finden Sie auf der Website " +
            "www.vendor.example/products/zenworks."},
          { "ID_EVAL_UPGRADE", "Lizenz" },
          { "ID_EVAL_UPGRADE_LABEL", "Produktlizenzschl\u00fcssel eingeben" },
          { "ID_EVAL_UPGRADE_TITLE", "Produktlizenzierung" },
          {
					"ID_EVAL_UPGRADE_SUCCESS",
					"Die Produktlizenzierung wurde erfolgreich durchgef\u00fchrt." },
			{ "ID_EVAL_UPGRADE_FAILED",
					"Das Produkt konnte nicht lizenziert werden." } };
}
