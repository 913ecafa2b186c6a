/*
 * Italian translations for directory-service display strings, keyed by the short codes and
 * attribute names used elsewhere in the package, which ResourceBundle.getBundle picks for Italian
 * locales through the _it suffix.
 */
package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

public class JNDIResourceBundle_it extends ListResourceBundle
{

    private static final Object[][] contents = {
        {
            "s1", "NDS"
        },
        {
            "s2", "Spazio dei nomi di Novell Directory Services"
        }, 
        {
            "ACL", "Informazioni sul controllo dell'accesso"
        },
        {
            "CA Private Key", "Chiave privata autorit\u00E0 di certificazione"
        },
        {
            "CA Public Key", "Chiave pubblica autorit\u00E0 di certificazione"
        },
        {
            "CN", "Nome comune"
        },
        {
            "C", "Nazione"
        },
        {
            "GID", "ID gruppo"
        },
        {
            "Inherited ACL", "Informazioni sul controllo dell'accesso ereditato"
        },
        {
            "L", "Localit\u00E0"
        },
        {
            "O", "Organizzazione"
        },
        {
            "OU", "Unit\u00E0 organizzativa"
        },
        {
            "SAP Name", "Protocollo SAP NetWare (Service Advertising Protocol)"
        },
        {
            "S", "Stato o provincia"
        },
        {
            "SA", "Via"
        },
        {
            "Database Volume Name", "Volume database"
        },
        {
            "T", "Albero"
        },
        {
            "UID", "ID utente"
        },
	 {
	    "GUID", "Identificativo univoco globale"
	 }
    };

    public Object[][] getContents()
    {
        // Returns the shared array itself, not a copy.
        return contents;
    }
}
