/*
 * Supplies the virtual list's Spanish strings together with a Font and integer settings, all
 * served through the ListResourceBundle lookup.
 */
package com.novell.application.console.util.vlist.resources;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * This is the java resource bundle for the virtual list in Spanish.
 */
public final class VListResourceBundle_es extends ListResourceBundle {
    
    /**
     * Because the table is static, the Font is created once when the class loads and is shared by
     * every lookup. The Font and Integer values are not Strings, so callers must fetch them with
     * getObject and cast them; calling getString on those keys throws ClassCastException.
     */
    private static final Object[][] contents = {
        {"VListEntryTextFontKey", (new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12))},
        {"VListItemKnownCountDescription", " Elementos"},
        {"VListTypeDownToolTip", "Buscar"},
        {"VListCountToolTip", "N\u00ba de entradas encontradas"},
        {"VListFilteredToolTip", "Indicador de filtro"},
        {"VListStatusBarScrollBarX", new Integer(0) },
        {"VListStatusBarScrollBarWidth", new Integer(5) },
        {"VListStatusBarCountX", new Integer(5) },
        {"VListStatusBarCountWidth", new Integer(2) },
        {"VListStatusBarFilteredX", new Integer(7) },
        {"VListStatusBarFilteredWidth", new Integer(1) },
        {"VListStatusBarTypeDownX", new Integer(5) },
        {"VListStatusBarTypeDownWidth", new Integer(3) },
        {"VListStatusBarTypeDownInitialColumns", new Integer(10) }      
    };
        
    public Object[][] getContents() {
	return contents;
    }
}
