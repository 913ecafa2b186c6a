package com.novell.admin.ns.jfs;

import com.novell.admin.common.util.MessageLinkResourceBundle;

/**
 * Provides the German strings and messages for the JFS (Java File) namespace.
 *
 */
public final class JFSResourceBundle_de extends MessageLinkResourceBundle
{
	public String getUnknownErrorMessage(String errorNumber)
	{
		StringBuffer buffer = new StringBuffer();
		// A null errorNumber is appended as the text "null". For "42", the result is "Unknown
		// meaning for error number 42; Please call tech support".
		buffer.append("Unknown meaning for error number ").append(errorNumber);

		buffer.append("; Please call tech support");
		return buffer.toString();
	}

	/**
	 * This help set name is returned unchanged by getHelpSet and is not part of the translated
	 * text.
	 */
	static final String HELP_DIR = "Novell_Mach1";

	public String getHelpSet()
	{
	    return HELP_DIR;
	}
	
    /**
     * Every call returns the same static table rather than a new array.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
    /* START OF TRANSLATABLE TEXT */
    private static final Object[][] contents =
        {
	        {"jfs1","Java-Dateisystem-Namespace"},  //do not change the key value
	        {"jfs2", "Java.io.Datei-gest\u00fctzte Namespace."},   //do not change the key value
	        
	        {"lv1","Namespace f\u00fcr lokale Volumes"},  //do not change the key value
	        {"lv2", "Z\u00e4hlt lokale Volumes auf."},   //do not change the key value
	        
	        /*
	         * Error messages
	         * do not change the key values
	         */
	        
	        { "nso", new String[]{"Objekt nicht gefunden",""}  },  //do not change the key value
	        { "oae", new String[]{"Objekt bereits vorhanden",""}  },   //do not change the key value
	        { "cmv", new String[]{"Verschieben der Volumes nicht m\u00f6glich",""}  },   //do not change the key value
	        { "cmtf", new String[]{"Verschieben in Datei nicht m\u00f6glich",""} },    //do not change the key value
	        { "mf", new String[]{"Fehler bei der Verschiebung",""} },   //do not change the key value
	        { "df", new String[]{"Fehler beim L\u00f6schen",""}  },    //do not change the key value
	        { "mkf", new String[]{"Fehler beim Erstellen des Verzeichnisses",""} },   //do not change the key value
	        { "cmtdt", new String[]{"Verschiebung zu anderem Typ nicht m\u00f6glich"} },   //do not change the key value
	            
         };
    
}
