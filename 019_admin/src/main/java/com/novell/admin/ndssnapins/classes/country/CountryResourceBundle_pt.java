/*
 * Gives Portuguese text for the country object's identification page, plus panel sizes and a bold
 * 12-point Dialog font. Only ten keys are defined; a lookup of any other key goes through the
 * parent bundle chain and throws MissingResourceException if none defines it.
 */
package com.novell.admin.ndssnapins.classes.country;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Portuguese translation.
 * 
 */ 

public class CountryResourceBundle_pt extends ListResourceBundle
{
   /**
    * Constructor 
    */ 
   public CountryResourceBundle_pt()
   {
   }

   /**
    * Read once by ListResourceBundle on the first lookup; the sizes come back as Integer, so fetch
    * them with getObject rather than getString.
    */
   @Override
   public Object[ ][ ] getContents()
   {
      return contents;
   }
/**
 * Static strings and objects
 * 
 */ 
   private static final Object[][] contents ={ 

      // Identification page
      { "ID_PAGE_TAB", "Geral" }, 
      { "ID_PAGE_MENU", "Identificação" }, 
      { "ID_PAGE_NAME", "Página de Identificação do País" }, 
      { "ID_PAGE_DESCRIPTION", "Mostra a descrição e outra identificação do país" }, 
      { "DESCRIPTION", "&Descrição:" }, 
      { "DATA_NOT_SAVED", "Alguns dados não foram gravados corretamente." },  

      // Sizes and fonts
      { "RIGHT_PANEL_WIDTH", new Integer( 350 ) }, 
      { "RIGHT_PANEL_HEIGHT", new Integer( 20 ) }, 
      { "DESCRIPTION_HEIGHT", new Integer( 50 ) }, 
      { "DIALOG_FONT", new Font( "Dialog", Font.BOLD, 12 ) } };
}
