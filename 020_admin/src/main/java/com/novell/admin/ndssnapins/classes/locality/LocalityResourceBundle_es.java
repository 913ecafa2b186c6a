/*
 * Supplies the Spanish locality page text, plus panel sizes and a bold dialog font, as a
 * ListResourceBundle; getContents hands the fixed key/value table to ResourceBundle, which looks
 * entries up by key.
 */
package com.novell.admin.ndssnapins.classes.locality;

import java.awt.Font;
import java.util.ListResourceBundle;

public class LocalityResourceBundle_es extends ListResourceBundle {

   public Object[][]  getContents()
   {
      // Returns the static array itself rather than a copy; ListResourceBundle builds its lookup
      // map from it on first query.
      return contents;
   }

   /**
    * Values mix String, Integer and Font, so the size and font entries must be read with
    * getObject; getString on them throws ClassCastException.
    */
   static private final Object[][] contents = {      
      {"ID_PAGE_TAB","General"},
      {"ID_PAGE_MENU","Identificación"},
      {"ID_PAGE_NAME","Página de Identificación de localidad"},
      {"ID_PAGE_DESCRIPTION","Muestra la descripción y otra identificación de una localidad"},
      {"LOCATION","U&bicación:"},
      {"STATE","&Estado o provincia:"},
      {"STREETADDRESS","Dire&cción:"},
      {"DESCRIPTION","&Descripción:"},
      {"DATA_NOT_SAVED","Quizás no se guardaron algunos datos correctamente."},
      {"DATA_NOT_READ","No es posible leer la información de objeto de servidor host."},
      {"SERVER_OBJ_NOT_FOUND","No es posible encontrar el objeto servidor host."},

      {"ERROR","Error"},
      {"RIGHT_PANEL_WIDTH",new Integer(350)},
      {"RIGHT_PANEL_HEIGHT",new Integer(20)},
      {"DESCRIPTION_HEIGHT",new Integer(50)},
      {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
   };
}
