/*
 * Supplies the zh_CN text and layout values of a country identification page, found by
 * ResourceBundle.getBundle through the _zh_CN class-name suffix.
 */
package com.novell.admin.ndssnapins.classes.country;

import java.awt.Font;
import java.util.ListResourceBundle;

public class CountryResourceBundle_zh_CN extends ListResourceBundle
{
   /**
    * Mixes Strings with three Integer sizes and a bold 12-point Dialog Font; those four must be
    * read with getObject and a cast, since getString would throw ClassCastException.
    */
   static private final Object[][] contents =
   {
   
		 //   new page information
        {"ID_PAGE_TAB","\u4e00\u822c"},
        {"ID_PAGE_MENU","\u6807\u8bc6"},
        {"ID_PAGE_NAME","\u56fd\u5bb6\u6807\u8bc6\u9875"},
        {"ID_PAGE_DESCRIPTION","\u663e\u793a\u56fd\u5bb6\u7684\u8bf4\u660e\u548c\u5176\u5b83\u6807\u8bc6"},
    
		// General
		{"DESCRIPTION", "\u8bf4\u660e(&D)\uff1a"}, 

		// general definition	

		{"DATA_NOT_SAVED","\u4e00\u4e9b\u6570\u636e\u53ef\u80fd\u6ca1\u6709\u6b63\u786e\u4fdd\u5b58\u3002"}, 
		
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},		
		{"DESCRIPTION_HEIGHT", new Integer(50)},		
		{"DIALOG_FONT", new Font ("Dialog", Font.BOLD, 12)}			
   };
   
   public Object[][] getContents()
   {
     return contents; 
   }
}
