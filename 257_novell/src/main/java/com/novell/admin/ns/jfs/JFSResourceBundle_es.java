/*
 * Supplies Spanish texts for naming containers and their error messages as a key-to-value table
 * returned by getContents, along with a fixed help-set name and an English fallback for unknown
 * error codes.
 */
package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public final class JFSResourceBundle_es extends MessageLinkResourceBundle {
	final static String HELP_DIR = "Novell_Mach1";

	/**
	 * Descriptive keys map to plain strings, while error keys map to string arrays whose first
	 * element is the Spanish message.
	 */
	private static final Object[][] contents = { { "jfs1", "Contenedor de nombres del sistema Java" },
			{ "jfs2", "Contenedor de nombres basado en Java.io.File" },
			{ "lv1", "Contenedor de nombres - vol\u00famenes locales" },
			{ "lv2", "Enumera los vol\u00famenes locales." },
			{ "nso", new String[] { "No pudo localizar el objeto especificado.", "" } },
			{ "oae", new String[] { "El objeto ya existe.", "" } },
			{ "cmv", new String[] { "No se pueden mover los vol\u00famenes.", "" } },
			{ "cmtf", new String[] { "No se pueden mover los archivos.", "" } },
			{ "mf", new String[] { "Fall\u00f3 la funci\u00f3n de traslado.", "" } },
			{ "df", new String[] { "Fall\u00f3 la funci\u00f3n de supresi\u00f3n.", "" } },
			{ "mkf", new String[] { "Fall\u00f3 la funci\u00f3n de Crear directorio.", "" } },
			{ "cmtdt", new String[] { "No se puede mover esto a un tipo diferente." } } };

	public String getUnknownErrorMessage(String aErrCode) {
		// Error code "42" yields "Unknown meaning for error number 42; Please call tech support".
		return "Unknown meaning for error number " + aErrCode
				+ "; Please call tech support";
	}

	public String getHelpSet() {
		return HELP_DIR;
	}

	public Object[][] getContents() {
		return contents;
	}
}
