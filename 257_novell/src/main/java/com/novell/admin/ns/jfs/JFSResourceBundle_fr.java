/*
 * French message table for the jfs namespace, whose keyed descriptions and error texts the base
 * bundle reads through getContents, along with a help-set name and a fallback text for
 * unrecognized error numbers.
 */
package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public final class JFSResourceBundle_fr extends MessageLinkResourceBundle {

	static final String HELP_DIR = "Novell_Mach1";

	/**
	 * The fallback is English and built by concatenation, so a null errnum appears as "null" in
	 * the message.
	 */
	public String getUnknownErrorMessage(String errnum) {
		String msg = "Unknown meaning for error number " + errnum;
		msg += "; Please call tech support";
		return msg;
	}

	public String getHelpSet() { return HELP_DIR; }

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Description keys map to plain strings; error keys map to String arrays whose second element
	 * is empty, except cmtdt, which holds one element.
	 */
	private static final Object[][] contents = {
		// Namespace descriptions
		{"jfs1", "Espace de nom du système de fichiers Java"},
		{"jfs2", "Espace de nom basé sur Java.io.File"},
		{"lv1", "Espace de nom des volumes locaux"},
		{"lv2", "Volumes locaux énumérés."},
		// Errors
		{"nso", new String[] {"Impossible de trouver l'objet spécifié.", ""}},
		{"oae", new String[] {"L'objet existe déjà.", ""}},
		{"cmv", new String[] {"Impossible de déplacer les volumes.", ""}},
		{"cmtf", new String[] {"Déplacement vers les fichiers impossible.", ""}},
		{"mf", new String[] {"Échec du déplacement.", ""}},
		{"df", new String[] {"Échec de la suppression.", ""}},
		{"mkf", new String[] {"Échec de la création du répertoire.", ""}},
		{"cmtdt", new String[] {"Impossible de le déplacer vers un autre type."}},
	};
}
