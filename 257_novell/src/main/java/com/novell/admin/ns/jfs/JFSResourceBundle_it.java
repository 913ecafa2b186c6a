/*
 * Supplies Italian display text for a Java file system namespace and a local volume namespace,
 * keyed by short codes that getContents hands back as a key/value table; error keys map to string
 * arrays rather than plain strings.
 */
package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public final class JFSResourceBundle_it extends MessageLinkResourceBundle {
    /**
     * Builds English fallback text around the given error number, so "42" yields "Unknown meaning
     * for error number 42; Please call tech support".
     */
    public String getUnknownErrorMessage(String szErrNum) {
        return "Unknown meaning for error number " + szErrNum + "; Please call tech support";
    }

    /**
     * Returned unchanged by getHelpSet as the help set name.
     */
    static final String HELP_DIR = "Novell_Mach1";

    public String getHelpSet() {
        return (HELP_DIR);
    }

    public Object[][] getContents() {
        return (contents);
    }

    /**
     * Each row is key then value; for array values the first element is the message text.
     */
    static final private Object[][] contents = {
            {"jfs1", "Spazio dei nomi del file system Java"},

            {"jfs2", "Spazio dei nomi basato su Java.io.File."},

            {"lv1", "Spazio dei nomi dei volumi locali"},

            {"lv2", "Enumera i volumi locali."},

            {"nso", new String[]{"Impossibile individuare l'oggetto specificato.", ""}},
                {"oae", new String[]{"Oggetto gi\u00e0 esistente.", ""}},
                    {"cmv", new String[]{"Impossibile spostare volumi.", ""}},
                        {"cmtf", new String[]{"Impossibile spostare su file.", ""}},

                            {"mf", new String[]{"Lo spostamento non \u00e8 riuscito.", ""}},
                                {"df", new String[]{"La cancellazione non \u00e8 riuscita.", ""}},
                                    {"mkf", new String[]{"Operazione di creazione della directory non riuscita.", ""}},

                                        {"cmtdt", new String[]{"Impossibile spostarlo in un tipo differente."}}};
}
