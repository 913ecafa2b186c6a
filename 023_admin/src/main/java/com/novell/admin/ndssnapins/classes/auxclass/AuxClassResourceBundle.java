/*
 * Supplies the English labels and messages for extending one or several directory objects with
 * auxiliary classes: the extend dialogs, the multi-object dialog and the dynamic auxiliary class
 * pages. ListResourceBundle reads the static contents table through getContents and serves each
 * value by its key. An unknown key makes getString throw MissingResourceException.
 */
package com.novell.admin.ndssnapins.classes.auxclass;

import java.util.ListResourceBundle;

public class AuxClassResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
    {
        // Hands back the shared static array, which ListResourceBundle copies into its lookup map
        // on first use, so the rows are read only once.
        return contents;
    }

    /**
     * If two rows ever share a key, the lookup map keeps the later row. Texts containing {0} and
     * {1} are MessageFormat patterns, and argument order matters: formatting
     * MULTI_DLG_DELETE_FAILED_MSG with "A" and "B" gives "Unable to remove auxiliary class A from
     * object B". MessageFormat treats single quotes as escapes, so an apostrophe added to any of
     * these pattern texts must be doubled.
     */
    private static final Object contents[][] =
    {
    	//Resource bundle for Aux
    	{"OK", "OK"},
    	{"CANCEL", "Cancel"},
		{"HELP", "&Help"},

    	//Resource bundle for Aux-Class Extend
    	{"EXTEND_SNAPIN_TITLE", "Extend Object"},
    	{"EXTEND_SNAPIN_LABEL", "&Extensions of this Object..."},
    	{"EXTEND_SNAPIN_NAME", "Extend Object"},
    	{"EXTEND_SNAPIN_DESC", "Extend Object" },
    	{"EXTEND_SNAPIN_MNEMONIC", "&Extend Object"},
    	{"EXTEND_SNAPIN_TAB", "Extensions"},

    	//Resource bundle for Multi object Aux-Class Extend
    	{"MULTI_EXTEND_SNAPIN_TITLE", "Extend Objects"},
    	{"MULTI_EXTEND_SNAPIN_LABEL", "&Extensions of Multiple Objects..."},
    	{"MULTI_EXTEND_SNAPIN_NAME", "Extend Objects"},
    	{"MULTI_EXTEND_SNAPIN_DESC", "Extend Objects" },
    	{"MULTI_EXTEND_SNAPIN_MNEMONIC", "&Extend Objects"},
    	{"MULTI_EXTENSIONS_LIST_LABEL","&Common auxiliary class extensions:"},
    	{"MULTI_DLG_LABEL","Extensions of Multiple Objects"},

    	//Resource bundle for Dynamic Aux-Class Extensions
    	{"DYNAMIC_SNAPIN_NAME", "Auxiliary Class Dynamic Snapin"},
    	{"DYNAMIC_SNAPIN_DESC", "Used to create dynamic Auxiliary Class pages"},

    	//Resource bundle for Aux Extend Dialog
    	{"EXTEND_SNAPIN_RIGHTS", "Extend Object Failed. You must have Object Write rights to be able to extend the object."},
    	{"MULTI_EXTEND_SNAPIN_RIGHTS", "Extend Objects Failed. You must have Object Write rights to be able to extend objects."},
    	{"ADD_EXTENSION", "&Add Extension..."},
    	{"DELETE_EXTENSION", "&Remove Extension..."},
    	{"MODIFY_EXTENSION", "&Modify Extension..."},
    	{"VIEW_EXTENSION", "&View Extension..."},

    	{"CURRENT_EXTENSIONS_LIST_LABEL","&Current auxiliary class extensions:"},
    	{"NEW_EXTENSIONS_LIST_LABEL", "A&vailable auxiliary class extensions:"},

    	{"SNAPIN_DLG_LABEL", "Extensions of this Object"},
    	{"CURRENT_DLG_LABEL", "Extensions of this Object"},
    	{"CURRENT_DLG_GENERIC_MSG_LABEL", "Generic editing"},
    	{"CURRENT_DLG_GENERIC_MSG", "There is no custom property page for this auxiliary class, so generic editors will be used to add values to the manditory properties."},
    	{"CURRENT_DLG_NO_SNAPIN_MSG_LABEL", "No custom property page for auxiliary class"},
    	{"CURRENT_DLG_NO_SNAPIN_MSG", "There is no custom property page for this auxiliary class. Use the objects Other property page to edit the class properties. "},
    	{"CURRENT_DLG_REMOVE_AUX_CLASS_MSG_LABEL", "Remove Auxiliary Class"},
    	{"CURRENT_DLG_REMOVE_AUX_CLASS_MSG", "Are you sure you want to remove this auxiliary class extension?"},
    	{"NEW_DLG_LABEL", "Add Extension"},
    	{"CLOSE", "Close"},

    	//Multiple Objects dialog
    	{"MULTI_DLG_ADD_FAILED_MSG_LABEL", "Add Failed For Object {0}"},
    	{"MULTI_DLG_ADD_FAILED_MSG", "Unable to add auxiliary class {0} to object {1}"},
    	{"MULTI_DLG_DELETE_FAILED_MSG_LABEL", "Remove Failed For Object"},
    	{"MULTI_DLG_DELETE_FAILED_MSG", "Unable to remove auxiliary class {0} from object {1}"},
    	{"MULTI_DLG_NO_OBJECTS_MSG_LABEL", "Unable To Add"},
    	{"MULTI_DLG_NO_OBJECTS_MSG", "Auxiliary class {0} already exits for all selected objects"},

    	{"DELETE_AUX_CLASS_VETOED", "The remove auxiliary class operation was vetoed by another process"},
    	{"MULTI_EXTEND_NO_RIGHTS_LABEL", "No Rights"},
    	{"MULTI_EXTEND_NO_RIGHTS_MSG", "No rights to extend object {0}"}

    };
}
