/*
 * Supplies the package editor's display texts as a fixed table of String keys paired with String
 * values, served through the standard ListResourceBundle lookup. ListResourceBundle calls
 * getContents once, on the first key lookup, and builds its own map from the rows. Each later
 * getString or getObject call is answered from that map. Texts holding {0} or {1} are
 * MessageFormat-style patterns, and nothing in this class fills them in. Menu, dialog, wizard,
 * property-page and error texts all live in the same table.
 */
package com.novell.application.servman.admin.ssp.classes.spackage;

import java.util.ListResourceBundle;

/**
 * Set of static resources
 */
public class SPackageResourceBundle extends ListResourceBundle
{
	/**
	 * Each row must be a two-element array whose first element is a String key. ListResourceBundle
	 * casts that key to String and throws NullPointerException if a key or value is null. If a key
	 * appears twice, the later row replaces the earlier one in the lookup map. Adding a text means
	 * adding a row here; the order of rows has no effect on lookup.
	 */
	private static final Object[][] contents =
    {
		{"PACKAGE_VIEW",           				 "Server Management Software &Package Summary View"},
		{"PACKAGE_VIEW_NAME",      				 "Altavia's Sample Filesytem Namespace List View"},
		{"PACKAGE_VIEW_DESC",      				 "Altavia's Sample Filesystem Namespace Listview"},

		{"FILE_NEW_MENU_NAME",     				 "Server Software Package File New Menu Name"},
		{"FILE_NEW_MENU_DESC",     				 "Server Software Package File New Menu Description"},

		{"FILE_ACTIONS_MENU_NAME",				 "Server Software Package File Actions Menu Name"},
		{"FILE_ACTIONS_MENU_DESC"	, 			 "Server Software Package File Actions Menu Description"},

		{"EDIT_MENU_NAME", 		  				 "Server Software Package Edit Menu Name"},
		{"EDIT_MENU_DESC", 		  				 "Server Software Package Edit Menu Description"},

		{"POPUP_MENU_NAME", 	  				 "Server Software Package Contextual Menu Name"},
		{"POPUP_MENU_DESC", 	  				 "Server Software Package Contextual Menu Description"},

		{"ALT_COMPONENT",		 				 "&Component..."},
		{"ALT_COMPILE_PACKAGE",                   "&Compile Package..."},

		{"ALT_REMOVE_PACKAGE",                  "&Remove Package"},
		{"REMOVE_PACKAGE",                      "Remove Package"},

		{"ALT_NEW_COMPONENT",					 "&New Component..."},
		{"NEW_COMPONENT",						 "New Component"},

		{"ALT_COMPILE",				              "&Compile..."},
		{"COMPILE",                               "Compile"},

		{"COMPONENT_NAME",                        "Component Name:"},
		{"INVALID_COMPONENT_NAME",                "\"{0}\" already exists. Please enter a different component name."},


		{"COMPILE_PROGRESS",                      "Package Compilation Progress..."},
		{"COMPILE_ADD_FILES",                     "Adding Files to Package..."},
		{"COMPILE_ADD_COMPONENT",                 "Adding Files for {0}..."},
		{"COMPILE_TITLE",                         "Compile As"},
		{"COMPILE_FILENAME",                      "Compile file name:"},
		{"COMPILE_STEPS",                         "Step {0} of {1}"},

		{"IDENTIFICATION",                        "Identification" },
		{"IDENT_NAME",                            "Server Software Package Identification"},
		{"IDENT_DESC",                            "Server Software Package Identification"},
		{"DISABLE_ROLLBACK",                      "Disable &rollback"},

		{"REQUIREMENTS",                          "Requirements" },
		{"REQ_NAME",                              "Server Software Package Requirements"},
		{"REQ_DESC",                              "Server Software Package Requirements"},

		{"VARIABLES",                             "Variables" },
		{"VARIABLES_NAME",                        "Server Software Package Variables"},
		{"VARIABLES_DESC",                        "Server Software Package Variables"},

		{"NAME"  ,								  "Name"},
		{"VALUE" ,								  "Value"},

		{"NEW_VARIABLE"   ,						  "New Variable #"},

		{"REMOVE_PACKAGE_MESSAGE",				    "Do you really want to remove software package \"{0}\"?"},
        {"COMPILE_WIZARD_TITLE",                      "Compile Server Software Package"},
        {"COMPILE_WIZARD_INTRO_DES",                  "ZENworks for Servers Software Package Wizard.\n\nThis wizard will help you create a software package to install software on a NetWare Server.\n\nA software package is a collection of instructions to install a software product to a server.  There are two types of software packages.  The first type of software package is used during the design phase and contains instructions only.  The second type is a compiled software package, which contains all the files and instructions needed to install the product. Only a compiled package is ready to distribute.\n\nThis wizard will assist you in creating a compiled software package.\n\nClick \"Next\" to continue..."},
		{"FILE_NAME_LABEL",                           "&File:"},
		{"BROWSE",                                    "B&rowse..."},
        {"DESCRIPTION",                               "Description"},
        {"SAVE_AS_DESCRIPTION",                       "The software package selected to invoke this wizard will be processed to create a new, compiled software package.\n\nEnter or browse for the file name and full path of the compiled software package.\n\nSoftware packages are usually denoted with the \".SPK\" extension. Compiled software packages are denoted with the \".CPK\" extension.\n\nClick \"Next\" to compile the software package..."},
        {"PROCESS_COMPLETE_TITLE",                    "Process Complete"},
        {"PROCESS_COMPLETE_DETAILS",                  "The software package compilation is completed. The compiled package file is:\n\n{0}"},
        {"PROCESS_FAIL_TITLE",                        "Process Fail"},
        {"PROCESS_FAIL_DETAILS",                      "Due to some exceptions, the software package compilation is failed."},
        {"ERROR_NO_FILE_NAME",                        "Please provide a file name"},
        {"PACKAGE_COMPILATION_IN_PROGRESS",           "A software package is currently being compiled. You will not be able to perform any other actions while this is in progress. If you would like to cancel, click the \"OK\" button and then click the \"Cancel\" button in the main dialog."},
        {"INVALID_PACKAGE_NAME",                      "Software Package does not have an ID"},
        {"NO_VARIABLE_NAME",                          "One or more variables do not have a name"}
	};



	/**
	 * ResourceBundle.getBundle creates bundle classes reflectively, so this public no-argument
	 * constructor has to remain. No state is set up here because all the data is in the static
	 * table.
	 */
	public SPackageResourceBundle()
	{
	}


	/**
	 * ListResourceBundle calls this lazily, when the first key is looked up, and then caches the
	 * result. Overriding it is the one hook through which the table reaches the lookup code.
	 */
	public Object[][] getContents()
	{
		// The static array itself is returned, not a copy. Once the bundle has built its map,
		// later changes to this array do not reach keys that were already loaded.
		return contents;
	}
}
