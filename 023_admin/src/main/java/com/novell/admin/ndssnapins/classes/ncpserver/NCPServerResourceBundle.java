/*
 * Supplies the English text and a few layout values for the NCP server pages: the create dialog,
 * identification, users, operators, resources, supported services, error log and file rights
 * pages. All rows live in one static table that ListResourceBundle loads into its lookup map on
 * the first lookup and then serves by key. Most values are strings, but RIGHT_PANEL_WIDTH,
 * RIGHT_PANEL_HEIGHT, DESCRIPTION_HEIGHT, BUTTON_WIDTH and BUTTON_HEIGHT hold Integer objects, and
 * DIALOG_FONT holds a bold 12-point Dialog Font. Those keys must be read with getObject and cast,
 * because getString on them throws ClassCastException.
 */
package com.novell.admin.ndssnapins.classes.ncpserver;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * A ListResourceBundle implementation that supplies the strings used in the
 * NCPServer creation UI.
 */
public class NCPServerResourceBundle extends ListResourceBundle
{

   /**
    * Override ListResourceBundle.getContents.
    * @return an object array of runtime strings is returned.
    */
   public Object[][] getContents()
   {
      // The array and the Integer and Font objects in it are created once when the class loads, so
      // every instance and every caller shares them. A null key or value anywhere in the table
      // would make the first lookup throw NullPointerException. INVALID_FULLNAME_DN is the only
      // text with a placeholder and is a MessageFormat pattern: formatting it with "X" yields a
      // message that begins with X in double quotes, and an apostrophe added to it would need
      // doubling. ERROR_LOG_PAGE_TAB and ID_PAGE_TAB share the tab text General. The double
      // newline in INVALID_OBJECT leaves a blank line between its sentences.
      return contents;
   }

   

   /**
	    * An object array of runtime strings.
	    */
   private static final Object contents[][] =
   {
      // LOCALIZE THIS
	   
	   {"CANCEL", "Cancel"},
	   {"CLOSE", "Close"},
	   {"CREATE", "Create"},
	   {"ERROR", "Error"},
	   {"DEFINE_ADDITIONAL_P", "Define Additional Properties"},
	   {"HELP", "&Help"},
	   {"OK", "OK"},
	   {"EDIT", "Edit"},
	   {"DELETE","&Delete"},
	   {"ADD","&Add..."}, 
	   {"INFORMATION", "Information"},
	   {"OP_SUCCESS", "The operation was successful."},
	   {"DATA_NOT_SAVED", "Some data may not have been saved correctly."},
	   {"LOGIN_FAILED", "Login Failed"},
	        
	  //resource bundle for NCPServer Create Snap-in
      {"SNAPIN_NAME", "Create NCPServer"},
      {"SNAPIN_DESC", "Creates a NCPServer"},
      {"INVALID_OBJECT", "The server could not be found.\n\nMake sure that you have typed the right name and that you have proper network connections."},

      /* resource bundle for CrtNCPServer Snap-in */
      {"CRT_SNAPIN_LABEL", "NCPServer"},
      {"CRT_SNAPIN_TOOLTIP", "Create NCPServer"},
      {"CRT_SNAPIN_NAME", "Create NCPServer"},
      {"CRT_SNAPIN_DESC", "Creates the group"},
      {"CRT_SNAPIN_MNEMONIC", "G"},
      {"CRT_SNAPIN_RIGHTS", "Unable to create the object. You must have add rights to create the object."},

      /* resource bundle for CrtNCPServerDlg */
      {"CREATE_GROUP_TITLE", "New NCPServer"},
      {"GROUP_NAME", "NCPServer Name:"},
      {"CREATE_ANOTHER_GROUP", "Create Another NCPServer"},
      {"INVALID_CON_FOR_GROUP", "A NCPServer object can only be created in an Organization or Organizational Unit container."},
      {"CRT_GROUP_FAIL", "The group object creation failed."},
      {"CRT_GROUP_DLG_FAIL", "The application cannot launch the New NCPServer dialog."},
      {"CREATE_GROUP_HELP", "Create NCPServer Help"},
      {"CREATE_NSOBJ_VETOED", "Creation of the Object was vetoed."},
      {"CREATE_COMP_FAILED", "Component value creation failed."},
      {"OBJ_ALREADY_EXISTS", "An object with that name already exists. Please try a different name."},

      {"DESCRIPTION", "&Description:"},
      {"OTHER_NAME", "&Other Name:"},
      {"LOCATION","&Location:"},
      {"DEPARTMENT", "D&epartment:"},
      {"ORGANIZATION","O&rganization:"},
      {"NETWORK_ADDRESS", "&Network address:"},
      
	  //ncp server version label strings
      {"STATUS","Status:"},
      {"VERSION","Version:"},
      {"UP","Up"},
      {"DOWN","Down"},
      {"UNKNOWN","Unknown"},

      //resource bundle for NCPServer Identification Page
      {"ID_PAGE_TAB", "General"},
      {"ID_PAGE_MENU", "Identification"},
      {"ID_PAGE_NAME","NCP Server Identification Page"},
      {"ID_PAGE_DESCRIPTION","Shows the description and other identification for a group"},

	  {"ADD_SELF","You only have rights to add your own user object.\nWould you like to add yourself to the list?"},
	  {"SELF_EXISTS","You only have rights to add your own user object.\nYour user object already exists in the list."},
	  {"INVALID_FULLNAME_DN", "\"{0}\" is not a valid item for Full Name.\nThe object either does not exist or is not of type \"User\"."},

      //resource bundle for NCPServer Users Page
      {"USERS_PAGE_TAB","Users"},
      {"USERS_PAGE_MENU","Users List"},
      {"USERS_PAGE_NAME","NCP Server Users Page"},
      {"USERS_PAGE_DESCRIPTION","Shows the list of users of an NCP Server"},
      {"USERS","Users:"},
      
      //resource bundle for NCP Server Operators Page
      {"OPERATOR_PAGE_TAB","Operators"},
      {"OPERATOR_PAGE_MENU","Operator List"},
      {"OPERATOR_PAGE_NAME","NCP Server Operator Page"},
      {"OPERATOR_PAGE_DESCRIPTION","Shows the list of Operators for an NCP Server"},
      {"OPERATORS","Operators:"},
      
      //Resource bundle for NCPServer Resources Page
      {"RESOURCE_PAGE_TAB","Resources"},
      {"RESOURCE_PAGE_MENU","Resource List"},
      {"RESOURCE_PAGE_NAME","NCP Server Resource Page"},
      {"RESOURCE_PAGE_DESCRIPTION","Shows the list of Resources associated with an NCP Server"},
      {"RESOURCES","Resources:"},
      
  	  //Resource bundle for Supported Services Page
 	  {"SUPPORTED_SERVICES_PAGE_TAB", "Supported Services"},
 	  {"SUPPORTED_SERVICES_PAGE_MENU", "Supported Services List"},
 	  {"SUPPORTED_SERVICES_PAGE_NAME", "NCP Server Supported Services Page"},
 	  {"SUPPORTED_SERVICES_PAGE_DESCRIPTION", "Shows the list of Supported Services associated with an NCP Server"},
 	  {"SUPPORTED_SERVICES", "&Supported Services:"},
 	  {"ADD_FAILED","An unexpected error has occured.\nSome items may not have been added successfully."},
 	  {"SUPPORTED_SERVICES_TITLE", "Create Supported Service"},
 	  {"newServiceName", "Service name:"},
 	  
 	 //Resource bundle for Error Log Page
     {"ERROR_LOG_PAGE_TAB", "General"},
	 {"ERROR_LOG_PAGE_MENU", "Error Log"},
	 {"ERROR_LOG_PAGE_NAME", "NCP Server Error Log Page"},
	 {"ERROR_LOG_PAGE_DESCRIPTION", "Shows the Error Log file on an NCP Server"},
	 {"ERROR_LOG", "&Error Log:"},
	 {"RESET", "&Clear Error Log"},
	 {"ERROR_CAPTION", "Error Log"},
	 {"READ_EXCEPTION", "An unexpected error has occurred.\nThe File was not found or cannot be read."},
     {"CANT_SHOW_ALL", "Unable to display the entire contents of the error log.\nThe latest changes will be partially displayed."},
     {"READING_FILE", "Reading file..."},
	 {"ERROR_SOME_MISSING", "An unexpected error has occured while trying to read the file.\nSome contents of the file may not be shown."},
	 {"CANT_CLEAR_LOG", "An unexpected error has occured.\nUnable to clear error log."},

	 //Resource bundle for rights page
     {"VOLUMES", "Volumes"},
	 {"FIND", "Find"},
	 {"SHOW", "Show"},
	 {"HIDE", "Hide"},
	 {"FILES_AND_DIR", "Files and Directories"},
	 {"TYPE", "Type"},
	 {"VOLUME_NAME", "Volume Name"},
	 {"FILE_OR_DIR", "File or Directory Name"},
	 {"PATH", "Path"},
	 {"RIGHTS", "Rights"},
	 {"SUPERVISOR", "Supervisor"},
	 {"FILE_SCAN", "File Scan"},
	 {"READ", "Read"},
	 {"ERASE", "Erase"},
	 {"ACCESS_CONTROL", "Access Control"},
	 {"WRITE", "Write"},
	 {"MODIFY", "Modify"},
	 {"EFFECTIVE_RIGHTS", "Effective Rights"},
	 {"RIGHTS_PAGE_TAB","File Rights"},
	 {"RIGHTS_PAGE_MENU","File Rights"},
	 {"RIGHTS_PAGE_NAME","NCPServer Rights Page"},
	 {"RIGHTS_PAGE_DESCRIPTION","Shows the rights of a group"},
	 {"RIGHT_PANEL_WIDTH", new Integer(350)},
	 {"RIGHT_PANEL_HEIGHT", new Integer(20)},
	 {"DESCRIPTION_HEIGHT", new Integer(50)},
	 {"BUTTON_WIDTH",new Integer(84)},
	 {"BUTTON_HEIGHT",new Integer(24)},
	 {"DIALOG_FONT",new Font("Dialog", Font.BOLD,12)}
	        };
}
