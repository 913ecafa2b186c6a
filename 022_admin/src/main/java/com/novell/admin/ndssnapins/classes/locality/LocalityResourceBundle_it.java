/*
 * Supplies Italian text, layout sizes and a dialog font for the locality identification page as a
 * ListResourceBundle, which reads this key/value table on the first lookup.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

public class LocalityResourceBundle_it extends ListResourceBundle
{
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Keys are matched by exact string. RIGHT_PANEL_WIDTH, RIGHT_PANEL_HEIGHT and
    * DESCRIPTION_HEIGHT hold Integer values and DIALOG_FONT holds a Font, so they must be read
    * with getObject and cast, because getString throws ClassCastException for values that are not
    * Strings.
    */
   private static final Object[][] contents =
   {
      {"ID_PAGE_TAB","Generale"},
      {"ID_PAGE_MENU","Identificazione"},
      {"ID_PAGE_NAME","Pagina Identificazione della località"},
      {"ID_PAGE_DESCRIPTION","Visualizza la descrizione ed altri tipi di identificazione per una località"},
      {"LOCATION","U&bicazione:"},
      {"STATE","S&tato o provincia:"},
      {"STREETADDRESS","&Via:"},
      {"DESCRIPTION","&Descrizione:"},
      {"DATA_NOT_SAVED","E' probabile che alcuni dati non siano stati salvati correttamente."},
      {"DATA_NOT_READ","Impossibile leggere le informazioni sull'oggetto Server host."},
      {"SERVER_OBJ_NOT_FOUND","Oggetto Server host non trovato."},
      {"ERROR","Errore"},
      {"RIGHT_PANEL_WIDTH",new Integer(350)},
      {"RIGHT_PANEL_HEIGHT",new Integer(20)},
      //altezza della descrizione
      {"DESCRIPTION_HEIGHT",new Integer(50)},
      {"DIALOG_FONT",new Font("Dialog",Font.BOLD, 12)}
   };
}
