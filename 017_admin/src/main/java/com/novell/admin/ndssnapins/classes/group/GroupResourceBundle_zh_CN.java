/*
 * Provides the zh_CN strings and layout values for group administration: shared buttons and
 * messages, the create-group snapin and its dialog, the group identification page, and a file
 * rights page with volume, path and rights-column labels. All values come from one static table
 * returned by getContents, which ListResourceBundle turns into its key lookup; callers ask for
 * entries by key.
 */
package com.novell.admin.ndssnapins.classes.group;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * Found by ResourceBundle.getBundle for the zh_CN locale through the _zh_CN suffix on the base
 * name; a key missing here is looked up in the parent bundle for a less specific locale, if one
 * exists.
 */
public class GroupResourceBundle_zh_CN extends ListResourceBundle
{
   /**
    * Keys must be Strings, and a repeated key would leave only one value reachable.
    * CRT_SNAPIN_MNEMONIC is a single letter; INVALID_OWNER_DN has a quoted {0} slot that must be
    * filled, as MessageFormat does, before display; ADD_SELF, SELF_EXISTS and INVALID_OWNER_DN
    * carry a \n break. PATH differs from the directory map bundle's PATH, which causes no clash
    * since each bundle is looked up on its own. The final Integer and Font entries are built once
    * at class load, shared by every lookup, and read with getObject and a cast.
    */
   static private final Object[][] contents =
   {

		// general
		{"CANCEL", "\u53d6\u6d88"}, 
		{"CLOSE", "\u5173\u95ed"}, 
		{"CREATE", "\u521b\u5efa"},
		{"ERROR", "\u9519\u8bef"},
		{"DEFINE_ADDITIONAL_P", "\u5b9a\u4e49\u9644\u52a0\u5c5e\u6027"},
        {"HELP", "\u5e2e\u52a9"},
        {"OK", "\u786e\u5b9a"},
        {"EDIT", "\u7f16\u8f91"},  
        {"DELETE", "\u5220\u9664"},
        {"ADD", "\u6dfb\u52a0"},
		{"INFORMATION", "\u4fe1\u606f"}, 
		{"OP_SUCCESS", "\u64cd\u4f5c\u6210\u529f\u3002"}, 	
		{"DATA_NOT_SAVED","\u4e00\u4e9b\u6570\u636e\u53ef\u80fd\u6ca1\u6709\u6b63\u786e\u4fdd\u5b58\u3002"}, 
		{"LOGIN_FAILED","\u767b\u5f55\u5931\u8d25"},
	
		// Create group snapin 

		{"CRT_SNAPIN_LABEL", "\u7ec4(&G)..."}, 
		{"CRT_SNAPIN_TOOLTIP", "\u65b0\u5efa\u7ec4"}, 
		{"CRT_SNAPIN_NAME", "\u521b\u5efa\u7ec4"}, 
		{"CRT_SNAPIN_DESC", "\u521b\u5efa\u7ec4"}, 
		{"CRT_SNAPIN_MNEMONIC", "G"}, 
		{"CRT_SNAPIN_RIGHTS", "\u4e0d\u80fd\u521b\u5efa\u5bf9\u8c61\u3002\u60a8\u5fc5\u987b\u6709\u201c\u6dfb\u52a0\u201d\u6743\u9650\u624d\u80fd\u521b\u5efa\u5bf9\u8c61\u3002"}, 
		{"CREATE_GROUP_TITLE", "\u65b0\u5efa\u7ec4"}, 
		{"GROUP_NAME", "\u7ec4\u540d\uff1a"}, 
		{"CREATE_ANOTHER_GROUP", "\u521b\u5efa\u53e6\u4e00\u7ec4"}, 
		{"INVALID_CON_FOR_GROUP","\u7ec4\u5bf9\u8c61\u53ea\u80fd\u5728\u201c\u7ec4\u7ec7\u201d\u6216\u201c\u7ec4\u7ec7\u5355\u5143\u201d\u6811\u679d\u4e2d\u521b\u5efa\u3002"}, 
		{"CRT_GROUP_FAIL", "\u7ec4\u5bf9\u8c61\u521b\u5efa\u5931\u8d25\u3002"}, 
		{"CRT_GROUP_DLG_FAIL", "\u5e94\u7528\u7a0b\u5e8f\u65e0\u6cd5\u542f\u52a8\u201c\u65b0\u5efa\u7ec4\u201d\u5bf9\u8bdd\u6846\u3002"}, 			  
	      	{"CREATE_GROUP_HELP", "\u65b0\u5efa\u7ec4\u5e2e\u52a9"}, 
		{"CREATE_NSOBJ_VETOED","\u521b\u5efa\u5bf9\u8c61\u5df2\u88ab\u5426\u51b3\u3002"},
		{"CREATE_COMP_FAILED","\u521b\u5efa\u7ec4\u4ef6\u503c\u5931\u8d25\u3002"},
		{"OBJ_ALREADY_EXISTS","\u5df2\u5b58\u5728\u540c\u540d\u5bf9\u8c61\u3002\u8bf7\u7528\u4e0d\u540c\u7684\u540d\u79f0\u518d\u8bd5\u4e00\u4e0b\u3002"},
		{"DESCRIPTION", "\u8bf4\u660e(&D)\uff1a"}, 
		{"OTHER_NAME", "\u5176\u5b83\u540d\u5b57(&N)\uff1a"}, 
		{"OWNER", "\u62e5\u6709\u8005(&W)\uff1a"}, 
		{"LOCATION", "\u4f4d\u7f6e(&L)\uff1a"}, 
		{"DEPARTMENT", "\u90e8\u95e8(&P)\uff1a"}, 
		{"ORGANIZATION", "\u7ec4\u7ec7(&O)\uff1a"}, 

		//   new page information
        {"ID_PAGE_TAB","\u4e00\u822c"},
        {"ID_PAGE_MENU","\u6807\u8bc6"},
        {"ID_PAGE_NAME","\u7ec4\u6807\u8bc6\u9875"},
        {"ID_PAGE_DESCRIPTION","\u663e\u793a\u7ec4\u7684\u8bf4\u660e\u548c\u5176\u5b83\u6807\u8bc6"},
   
		{"ADD_SELF", "\u60a8\u53ea\u6709\u6743\u6dfb\u52a0\u81ea\u8eab\u7528\u6237\u5bf9\u8c61\u3002\n\u662f\u5426\u8981\u5c06\u81ea\u8eab\u52a0\u5165\u5217\u8868\u4e2d\uff1f"},
		{"SELF_EXISTS", "\u60a8\u53ea\u6709\u6743\u6dfb\u52a0\u81ea\u8eab\u7528\u6237\u5bf9\u8c61\u3002\n\u60a8\u7684\u7528\u6237\u5bf9\u8c61\u5df2\u5b58\u5728\u4e8e\u5217\u8868\u4e2d\u3002"},
		{"INVALID_OWNER_DN", "\"{0}\" \u4e0d\u662f\u6709\u6548\u7684\u201c\u62e5\u6709\u8005\u201d\u9879\u76ee\u3002\n\u8be5\u5bf9\u8c61\u4e0d\u5b58\u5728\u6216\u4e0d\u662f\u201c\u7528\u6237\u201d\u7c7b\u578b\u3002"},
    
		//   file/directory rights
        
		{"VOLUMES", "\u5377"}, 
		{"FIND", "\u67e5\u627e"}, 
		{"SHOW", "\u663e\u793a"}, 
		{"HIDE", "\u9690\u85cf"}, 
		{"FILES_AND_DIR", "\u6587\u4ef6\u548c\u76ee\u5f55"}, 
		{"TYPE", "\u7c7b\u578b"}, 
		{"VOLUME_NAME", "\u5377\u540d"}, 
		{"FILE_OR_DIR", "\u6587\u4ef6\u6216\u76ee\u5f55\u540d"}, 
		{"PATH", "\u8def\u5f84"}, 
		{"RIGHTS", "\u6743\u9650"}, 
		{"SUPERVISOR", "\u4e3b\u7ba1"}, 
		{"FILE_SCAN", "\u6587\u4ef6\u626b\u63cf"}, 
		{"READ", "\u8bfb"}, 		        
		{"ERASE", "\u64e6\u9664"}, 
		{"ACCESS_CONTROL", "\u8bbf\u95ee\u63a7\u5236"}, 
		{"WRITE", "\u5199"}, 
		{"MODIFY", "\u4fee\u6539"}, 
		{"EFFECTIVE_RIGHTS", "\u6709\u6548\u6743\u9650"}, 
    
		// right page information
        {"RIGHTS_PAGE_TAB","\u6587\u4ef6\u6743\u9650"},
        {"RIGHTS_PAGE_MENU","\u6587\u4ef6\u6743\u9650"},
        {"RIGHTS_PAGE_NAME","\u7ec4\u6743\u9650\u9875"},
        {"RIGHTS_PAGE_DESCRIPTION","\u663e\u793a\u7ec4\u7684\u6743\u9650"},

		{"RIGHT_PANEL_WIDTH", new Integer(350)},
		{"RIGHT_PANEL_HEIGHT", new Integer(20)},		
		{"DESCRIPTION_HEIGHT", new Integer(50)},		
		{"DIALOG_FONT", new Font ("Dialog", Font.BOLD, 12)}			

   };
  
   /**
    * Returns the shared static table itself rather than a new one each time; ListResourceBundle
    * reads it when it builds its lookup.
    */
   public Object[][] getContents()
   {
     return contents; 
   }
}
