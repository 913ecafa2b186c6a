package com.novell.admin.ndssnapins.classes.alias;

import java.util.ListResourceBundle;

/**
 * This ListResourceBundle provides the default strings and their localizations
 * for the Alias Snapin plug-in.
 */
public class AliasResourceBundle_it extends ListResourceBundle 
{
    /**
     * Supplies the five Italian pairs for this bundle. ResourceBundle.getBundle picks this class
     * for an Italian locale by its _it suffix, and keys missing here fall through to the parent
     * bundle.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy.
        return contents;
    }
    
    /* ----------------------------------------------------------------------
     * The contents must be an array of pairs where (aside from the
     * requirements listed in the class documentation) each key must not have
     * any spaces, and the values can contain spaces.  Each key must also not
     * be in another resource bundle that is chained to this one.
     * ---------------------------------------------------------------------- */
    private static final Object[][] contents = new Object[][] 
    {
        { "SNAPIN_NAME", "Crea alias" },
        { "SNAPIN_DESC", "Crea un alias" },
        { "ERROR", "Errore" },
        { "INVALID_OBJECT", "L'oggetto specificato non \u00e8 valido." },
        { "ALIAS", "&Oggetto:" },
    };
} // AliasResourceBundle_it
