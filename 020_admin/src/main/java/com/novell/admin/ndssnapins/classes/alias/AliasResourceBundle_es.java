package com.novell.admin.ndssnapins.classes.alias;

import java.util.ListResourceBundle;

/**
 * Message Resource Bundle containing messages to be displayed in the Create Alias dialog.
 *
 */
public class AliasResourceBundle_es extends ListResourceBundle {
    /**
     * Keys are case-sensitive constants such as SNAPIN_NAME, so lookups must use exactly this
     * spelling.
     */
    public Object[][] getContents() {
        return contents;
    }

    // Localize This
    static final private Object[][] contents = { 

      { "SNAPIN_NAME", "Crear alias"},
      { "SNAPIN_DESC", "Crea un alias"},      
      { "ERROR", "Error"},
      { "INVALID_OBJECT", "El objeto especificado no es un objeto v\u00E1lido."},
      { "ALIAS", "&Objeto:"}
  };    

}
