/*
 * Supplies Spanish display text through the standard ResourceBundle lookup, where getContents
 * hands over one static key/value table. The keys "s1" and "s2" give the namespace name and
 * description, and the other keys are NDS attribute names. Keys missing here fall back to the
 * parent bundle along the ResourceBundle locale chain.
 */
package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

/**
 * Spanish (Continental) Properties resrouces
 */
public class JNDIResourceBundle_es extends ListResourceBundle
{
    /**
     * Return with all the content objects. See ListResourceBundle for futher information.
     */
    public Object[][] getContents() {
		// Returns the shared static array itself, not a copy. ListResourceBundle reads it once to
		// build its lookup map, so each row must be a non-null String key followed by a non-null
		// value. If a key appears twice, only one value is kept.
		return contents;
	}

    /* ---------  Static Arrays ---------- */

    static final private Object[][] contents =
    {
        // Namespace's name and description
        { "s1",       "NDS" },
        { "s2",       "Espacio de nombres NDS" },

        // Descriptions of NDS attributes
        { "ACL",                "Información de control de acceso" },
        { "CA Private Key",     "Clave privada de la Autoridad de certificación" },
        { "CA Public Key",      "Clave pública de la Autoridad de certificación" },
        { "CN",                 "Nombre común" },
        { "C",                  "País" },
        { "GID",                "ID del grupo" },
        { "Inherited ACL",      "Información de control de acceso heredada" },
        { "L",                  "Localidad" },
        { "O",                  "Organización" },
        { "OU",                 "Unidad administrativa" },
        { "SAP Name",           "Protocolo de anuncio de servicios de NetWare" },
        { "S",                  "Estado o provincia" },
        { "SA",                 "Dirección" },
        { "Database Volume Name","Volumen de la base de datos" }, 
        { "T",                  "Arbol" },
        { "UID",                "ID del usuario:" },
        { "GUID",               "Identificador exclusivo global" }
    };
}
