package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

/**
 * Portuguese strings for the JFS and local volume namespaces, served by key from contents.
 */
public final class JFSResourceBundle_pt extends MessageLinkResourceBundle {
    static final String HELP_DIR = "Novell_Mach1";

    @Override
    public String getUnknownErrorMessage(String error) {
        // A null error is appended as the text "null" rather than failing.
        return new StringBuffer("Unknown meaning for error number ").append(error)
                                .append("; Please call tech support")
                                .toString();
    }

    @Override
    public String getHelpSet() {
        // Returns the same value as HELP_DIR.
        return "Novell_Mach1";
    }

    @Override
    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy, so any change a caller makes to it
        // is seen by every later lookup.
        return contents;
    }

    //
    // Here the Portuguese text of strings which are going to be loaded into the GUI
    // is defined. These strings values must be defined using Unicode
    // coded strings of the right language. Each string is associated
    // with a predefined key.
    //
    private static final Object[][] contents = {

        //
        // Namespace names and descriptions.
        //

        {"jfs1", "Namespace do Sistema de Arquivos Java"},
        {"jfs2", "Namespace baseado em Java.io.File."},

        {"lv1", "Namespace de Volumes Locais"},
        {"lv2", "Enumera os volumes locais."},

        //
        // Exception enumeration error codes
        //
        {"nso", new String[] { "Objeto n\u00e3o encontrado.", "" } },
        {"oae", new String[] { "Objeto j\u00e1 existente.", "" } },
        {"cmv", new String[] { "Imposs\u00edvel mover volumes.", "" } },
        {"cmtf", new String[] { "Imposs\u00edvel mover para arquivos.", "" } },
        {"mf", new String[] { "Falha na opera\u00e7\u00e3o Mover.", "" } },
        {"df", new String[] { "Falha na opera\u00e7\u00e3o de apagar.", "" } },
        {"mkf", new String[] { "Falha na opera\u00e7\u00e3o de criar diret\u00f3rio.", "" } },
        {"cmtdt", new String[] { "Imposs\u00edvel mover para um tipo diferente." } },
                        };
}
