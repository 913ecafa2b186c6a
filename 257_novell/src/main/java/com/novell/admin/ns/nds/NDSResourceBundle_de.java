/*
 * Supplies German display values through getContents. They are short transport and protocol names
 * (s1 to s8), status words (rs1 to rs16), access-type words (rt1 to rt7), a dialog font, three
 * error messages and one two-string entry. getUnknownErrorMessage builds an English fallback for
 * unrecognised error numbers, and getHelpSet returns a fixed helpset name.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

import java.awt.Font;

public class NDSResourceBundle_de extends MessageLinkResourceBundle {

   /**
    * Returns the array of name-value pairs in this bundle.
    */
   public Object[][] getContents() {
      // The shared static table is returned directly; its values have mixed types, so a caller
      // must cast each one to String, Font or String[] according to its key.
      return contents;
   }//getContents()
   
    public String getUnknownErrorMessage(String errorNumber)
    {
        return (new StringBuffer("Unknown meaning for error number ").append(errorNumber).append("; Please call a Novell support provider")).toString();
    }

   /**
    * Returns the name of the helpset, or "" if none exists
    */
   public String getHelpSet() {
      // The same helpset name is returned on every call, whatever message was looked up.
      return "NOVELL_AUTHERRORS";
   }//getHelpSet

   /**
    * The array of name-value pairs used as a resource bundle.
    */
 private static final Object[][] contents =  
 {
       { "s1", "IPX" },
       { "s2", "IP" },
       { "s3", "SDLC" },
       { "s4", "Ethernet/Tokenring" },
       { "s5", "OSI" },
       { "s6", "Appletalk" },
       { "s7", "UDP" },
       { "s8", "TCP" },
       { "rs1", "verbinden" },
       { "rs2", "gesperrt" },
       { "rs3", "verschieben" },
       { "rs4", "ein" },
       { "rs5", "neu" },
       { "rs6", "geteilt" },
       { "rs14", "Masterstart" },
       { "rs15", "Master fertig" },
       { "rs16", "zusammengeschlossen" },
       { "rs7", "Übergang ein" },
       { "rs8", "Übergangsverschiebung" },
       { "rs9", "Übergangsaufteilung" },
       { "rs10", "Läuft ab" },
       { "rs11", "Typ wechseln" },
       { "rs12", "Zahl" },
       { "rs13", "unbekannt" },
       { "rt1", "Master" },
       { "rt2", "Schreib-/Lesezugriff" },
       { "rt3", "Nur Lesen" },
       { "rt4", "Untergeord. Referenz" },
       { "rt5", "Lesen/Schreiben filtern" },
       { "rt6", "Nur-Lesen filtern" },
       { "rt7", "Unbekannt" },
       { "df1", new Font("Dialog", Font.BOLD, 12) },
	   { "em1", "Die Kontextkennung ist keine Kopie des erwarteten Kontexts." },
	   { "em2", "Partitionsstamm nicht gefunden." },
	   { "em3", "Der Container ist keine Partition." },
	   { "spi11", new String[] {"Erstellen der Token abgebrochen.", ""} },
 };
}
