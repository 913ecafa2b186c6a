/*
 * Binds to the native ldapnds library, loaded once when the class initializes; if loading fails,
 * it prints a banner and continues. Two native methods then report the tree name and run the LDAP
 * install with the catalog choices.
 */
package com.novell.application.install.ldap;

import com.novell.application.install.PropertiesMsgFile;

import java.io.PrintWriter;

public class LdapNds {

    // load the dynamic file
    static {
        try {
            System.loadLibrary("ldapnds");
        } catch (UnsatisfiedLinkError e) {
            System.out
                    .println("************************\nTHE DYNAMIC NLM LDAPNDS.NLM\nCOULD NOT BE LOADED     \n************************\n");
        }
    }

    // native methods provided by the ldapnds library
    public static native String getTreeName();

    public static native int installLdap(PropertiesMsgFile mf, PrintWriter pw, String name,
            boolean installCatalog, boolean useCatalogOnly);
}
