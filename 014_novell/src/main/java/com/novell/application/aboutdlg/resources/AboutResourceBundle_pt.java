/*
 * Supplies the Portuguese text for the About dialog as a ListResourceBundle. The public key
 * constants below name each entry, and the private contents table pairs each constant with its
 * translated string. ResourceBundle.getBundle picks this class for a Portuguese locale by its _pt
 * suffix and calls getContents to build its key lookup. Callers then fetch text with getString,
 * passing either a constant such as ABOUT or the same literal key.
 */
package com.novell.application.aboutdlg.resources;

import java.util.ListResourceBundle;

public final class AboutResourceBundle_pt extends ListResourceBundle
{
    //****************************************************************************
    // Instance Methods
    //****************************************************************************
/** 
    * Returns the object resource string
    * @return a two-dimensional array of Objects containing the locales key
    * and value.
    */
    public Object[][] getContents()
    {
        // Returns the shared static table itself, not a copy; ListResourceBundle reads it to fill
        // its lookup. A key absent from the table makes getString fall back to the parent bundle
        // and, failing that, throw MissingResourceException.
        return contents;
    }
    
    //****************************************************************************
    // Constants
    //****************************************************************************
    public static final String ABOUT = "ABOUT";      
    /**
     * Each key constant's value is its own name, so the constant and the literal string are
     * interchangeable. Being compile-time constants they are inlined into callers. The table lists
     * entries in a different order from these declarations, which does not matter because lookup
     * is by key.
     */
    public static final String ABOUT_TITLE = "ABOUT_TITLE";
    public static final String ABOUT_SNAPINS = "ABOUT_SNAPINS";
    public static final String ABOUT_SNAPINS_TITLE = "ABOUT_SNAPINS_TITLE";
    public static final String ABOUT_SNAPIN_TITLE = "ABOUT_SNAPIN_TITLE";
    public static final String COPYRIGHT_TEXT1 = "COPYRIGHT_TEXT1";
    public static final String COPYRIGHT_TEXT2 = "COPYRIGHT_TEXT2";
    public static final String OK_BTTN = "OK_BTTN";
    public static final String JDK_VER_TEXT = "JDK_VER_TEXT";
    public static final String JVM_VER_TEXT = "JVM_VER_TEXT";
    public static final String PATENT_TEXT = "PATENT_TEXT";
    public static final String REGISTERED_SNAPINS = "REGISTERED_SNAPINS";
    public static final String RELEASE_VER_TEXT = "RELEASE_VER_TEXT";
    public static final String REQUIRED_C1_VER_TEXT = "REQUIRED_C1_VER_TEXT";

    //****************************************************************************
    // Class Variables
    //****************************************************************************
    private static final Object[][] contents = 
    {
        { ABOUT, "Sobre o ConsoleOne..." },  
        { ABOUT_TITLE, "Sobre o ConsoleOne" },
        { ABOUT_SNAPINS, "Sobre Snapins..." },  
        { ABOUT_SNAPINS_TITLE, "Sobre o ConsoleOne Snapins" },
        { ABOUT_SNAPIN_TITLE, "Detalhes do ConsoleOne Snapin" },
        { COPYRIGHT_TEXT1, "Copyright (c) 1997-2000 Exemplo, Inc." },
        { COPYRIGHT_TEXT2, "Todos os direitos reservados." },
        { PATENT_TEXT, "N\u00famero das patentes dos E.U.A. 5.983.234; 6.002.398;" +
                       "Patente(s) pendente(s)." },
        { REGISTERED_SNAPINS, "ConsoleOne Snapins registrado:"},
        { RELEASE_VER_TEXT, "Vers\u00E3o" },
        { JDK_VER_TEXT, "JDK"},
        { JVM_VER_TEXT, "JVM"},
        { REQUIRED_C1_VER_TEXT, " para ConsoleOne" },        
        { OK_BTTN, "   OK" },        
    };
}
