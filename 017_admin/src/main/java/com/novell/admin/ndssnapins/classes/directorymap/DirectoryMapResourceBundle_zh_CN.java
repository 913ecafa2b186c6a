/*
 * Supplies the zh_CN strings and layout values for a directory map's identification page, its
 * creation snapin and its volume and server-object errors, served through the lookup that
 * ListResourceBundle builds from getContents. Several entries, such as the page tab,
 * DATA_NOT_SAVED and the four layout values, repeat the country bundle's exactly.
 */
package com.novell.admin.ndssnapins.classes.directorymap;

import java.awt.Font;
import java.util.ListResourceBundle;

public class DirectoryMapResourceBundle_zh_CN extends ListResourceBundle
{
   /**
    * INVALID_VOLUME holds a \n line break within its text, and the closing Integer and Font
    * entries are read with getObject and a cast rather than getString.
    */
   static private final Object[][] contents =
   {
   
        //  new page information
        {"ID_PAGE_TAB","\u4e00\u822c"},
        {"ID_PAGE_MENU","\u6807\u8bc6"},
        {"ID_PAGE_NAME","\u76ee\u5f55\u6620\u5c04\u6807\u8bc6\u9875"},
        {"ID_PAGE_DESCRIPTION","\u663e\u793a\u76ee\u5f55\u6620\u5c04\u7684\u8bf4\u660e\u548c\u5176\u5b83\u6807\u8bc6"},

    	{"SNAPIN_NAME", "\u521b\u5efa\u76ee\u5f55\u6620\u5c04"}, 
		{"SNAPIN_DESC", "\u521b\u5efa\u76ee\u5f55\u6620\u5c04"}, 
	
		{"OTHER_NAME", "\u5176\u5b83\u540d\u5b57(&N)\uff1a"}, 
		{"PATH_TITLE", "\u8def\u5f84"}, 
		{"VOLUME", "\u5377(&V)\uff1a"}, 
		{"PATH", "\u8def\u5f84(&T)\uff1a"}, 
		{"LOCATION", "\u4f4d\u7f6e(&L)\uff1a"}, 
		{"DEPARTMENT", "\u90e8\u95e8(&P)\uff1a"}, 
		{"ORGANIZATION", "\u7ec4\u7ec7(&O)\uff1a"}, 
		{"DESCRIPTION", "\u8bf4\u660e(&D)\uff1a"}, 

		{"DATA_NOT_SAVED", "\u4e00\u4e9b\u6570\u636e\u53ef\u80fd\u6ca1\u6709\u6b63\u786e\u4fdd\u5b58\u3002"},
		{"DATA_NOT_READ", "\u65e0\u6cd5\u8bfb\u53d6\u4e3b\u673a\u670d\u52a1\u5668\u5bf9\u8c61\u4fe1\u606f\u3002"},
		{"SERVER_OBJ_NOT_FOUND","\u65e0\u6cd5\u627e\u5230\u4e3b\u673a\u670d\u52a1\u5668\u5bf9\u8c61\u3002"},
		{"ERROR", "\u9519\u8bef"}, 
		{"INVALID_VOLUME", "\u8f93\u5165\u7684\u5377\u65e0\u6548\u3002\n\u8bf7\u91cd\u65b0\u8f93\u5165\u6216\u9009\u62e9\u4e00\u4e2a\u6709\u6548\u7684\u5377\u5bf9\u8c61\u3002"},
		{"INVALID_VOLUME_EMPTY","\u5fc5\u987b\u586b\u5145\u5377\u5b57\u6bb5\u3002"}, 	
		
		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},		
		{"DESCRIPTION_HEIGHT", new Integer(50)},		
		{"DIALOG_FONT", new Font ("Dialog", Font.BOLD, 12)}			
   };
   
   /**
    * Gives ListResourceBundle the same static array on each call for building its key table.
    */
   public Object[][] getContents()
   {
     return contents; 
   }
}
