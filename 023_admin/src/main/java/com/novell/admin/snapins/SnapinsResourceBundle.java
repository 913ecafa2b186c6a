/*
 * Holds the default English texts for the general snapins as a list-based resource bundle. These
 * cover the delete, rename, move and clone-user dialogs, progress messages, ACL error messages and
 * a few short-keyed entries. ResourceBundle loads the class, calls getContents and serves later
 * key lookups from the map it builds from that table. Every value here is a String, so getString
 * works for any key. Texts named ..._PATTERN or ..._COUNT hold numbered slots like {0} that stay
 * literal until a caller formats them.
 */
package com.novell.admin.snapins;

import java.util.ListResourceBundle;

/**
 * With no locale suffix in its name, this class is the base bundle that getBundle falls back to
 * when no locale-specific class, such as one ending in _fr, is found for the requested locale.
 */
public class SnapinsResourceBundle extends ListResourceBundle {
	/**
	 * Supplies the raw key/value rows. ListResourceBundle rejects a row whose key or value is null
	 * when it builds its lookup table, so each row must keep both a String key and a value.
	 */
	public Object[][] getContents() {
		// The static array is returned directly, so the table is the same for every instance.
		return contents;
    }

    /**
     * Rows are {key, value}, and the // headings only group them. Keys are case-sensitive and must
     * match callers exactly, including short ones such as phl1, phs1, n1 and ts1. Several texts
     * embed \n, which becomes a real line break in the returned String. Slots are filled by
     * position: if a caller formats DEL_PROGRESS_UPDATE_COUNT with MessageFormat and the arguments
     * 3 and 10, the result is "3 of 10 objects deleted.". MOVE_OBJ_CONT_PATTERN needs four
     * arguments, {0} through {3}. The trailing comma after the last row is legal Java and adds no
     * entry.
     */
    static private final Object[][] contents = {
	{"YES", "Yes" },
	{"NO", "No" },
	{"OK", "OK" },
	{"CANCEL", "Cancel" },
	{"HELP", "&Help" },
	{"ERROR", "Error" },
	{"CONFIRM_MSG", "Do you really want to delete the object?" },
	{"CONFIRM_MSG_PLURAL", "Do you really want to delete the objects?" },
	{"DEL_OBJECT_TITLE", "Delete" },
	{"INCORRECT_RIGHTS", "Delete Failed. You must have Object Delete rights to be able to delete the object." },
	{"SUBORDINATES", "Delete Failed. The container still has subordinates." },
	{"OP_SUCCESS", "The object has been deleted" },
	{"LOGIN_FAILED", "Login failed." },
	
	//Tree Delete Snapin
	{"DEL_SNAPIN_LABEL", "&Delete NDS Object" },
	{"DEL_SNAPIN_TOOLTIP", "Delete Object" },
	{"DEL_SNAPIN_NAME", "Delete Object" },
	{"DEL_SNAPIN_DESC", "Deletes Objects" },
	{"DEL_SNAPIN_ALIAS", "Deleting alias objects is not supported." },
	{"DEL_SNAPIN_PARTITION", "The object could not be deleted because it is the root of a partition. The partition root must be merged with the parent partition before the container can be deleted." },
	{"DEL_SNAPIN_SERVER", "Delete the following server?" },
	{"DEL_SNAPIN_NOT_COMPLETED", "One or more of the selected objects could not be deleted." },
	{"DEL_SNAPIN_SUBORDINATES_PATTERN", "{0} still has subordinates. The object could not be deleted." },
	{"DEL_SNAPIN_SERVER_UP", "Unable to delete the server while it is up." },
	{"DEL_SNAPIN_ERROR_PATTERN", "The object \"{0}\" could not be deleted.\nContinue to try and delete the rest of the selected objects?" },
	{"DEL_DIALOG_TITLE", "Delete Server" },
	{"DEL_DIALOG_INVALID_NAME", "An invalid name was entered." },
	{"DEL_NSOBJ_VETOED", "Deletion of the object was vetoed." },
	{"DEL_PROGRESS_TITLE", "Delete Progress" },
	{"DEL_PROGRESS_UPDATING", "Deleting: " },
	{"DEL_PROGRESS_UPDATE_COUNT", "{0} of {1} objects deleted." },
	
	//Tree Move Progress Messages
	{"MOVE_PROGRESS_TITLE", "Move Progress" },
	{"MOVE_PROGRESS_UPDATING", "Moving: " },
	{"MOVE_PROGRESS_UPDATE_COUNT", "{0} of {1} objects moved." },
	
	//Tree Rename Snapin
	{"REN_OBJECT_TITLE", "Rename" },
	{"REN_SNAPIN_LABEL", "&Rename..." },
	{"REN_SNAPIN_NAME", "Rename Object" },
	{"REN_SNAPIN_DESC", "Rename Objects" },
	{"REN_SNAPIN_RIGHTS", "Rename Failed. You must have Object Rename rights to be able to rename the object." },
	{"REN_OBJ_NAME", "&New name:" },
	{"REN_OBJ_SAVE", "&Save old name" },
	{"REN_OBJ_ALIAS", "&Create alias in place of renamed container" },
	{"REN_OBJ_EXISTS", "The object could not be renamed because an object by that name already exists." },
	{"REN_OBJ_INVALID_NAME", "An invalid name was entered." },
	{"REN_NSOBJ_VETOED", "Renaming of the object was vetoed." },
	{"CREATE_ALIAS_VETOED", "Creation of the alias object was vetoed." },
	{"UPDATE_NSOBJ_VETOED", "Update of the object was vetoed." },
	
	//Tree Move Snapin
	{"MOVE_SNAPIN_TITLE", "Move" },
	{"MOVE_SNAPIN_LABEL", "&Move..." },
	{"MOVE_SNAPIN_NAME", "Move Object" },
	{"MOVE_SNAPIN_DESC", "Move Objects" },
	{"MOVE_SNAPIN_MNEMONIC", "&Move" },
	{"MOVE_SNAPIN_RIGHTS", "Move Failed. You must have Object Move rights to be able to move the object." },
	{"MOVE_SNAPIN_CONTAINER", "You can only move leaf objects." },
	{"MOVE_OBJ_FROM", "&From:" },
	{"MOVE_OBJ_DESTINATION", "&Destination:" },
	{"MOVE_OBJ_ALIAS", "&Create an alias for all objects being moved" },
	{"MOVE_OBJ_CONTAINER_ALIAS", "&Create an alias for this container object" },
	{"MOVE_OBJ_CANT_ALIAS", "An alias was not created for one or more objects because they cannot be aliased." },
	{"MOVE_OBJ_EXISTS_PATTERN", "The object \"{0}\" could not be moved because an object by that name already exists in the destination container." },
	{"MOVE_OBJ_CONT_PATTERN", "Destination container, {0}, cannot contain source object, {1}, because objects of class {2} cannot contain objects of class {3}." },
	{"MOVE_OBJ_CONTAINER", "Note: You can only move container objects that are partitions. Use the Partition and Replica View to create a partition." },
	{"MOVE_OBJ_CONTAINER_CHOICE", "Note: You can only move container objects that are partitions. Use the Partition and Replica View to create a partition. Continue with the move?" },
	{"MOVE_OBJ_CONTAINER_CHOICE_PATTERN", "The container \"{0}\" could not be moved because it is not a partition. Use the Partition and Replica View to create a partition. Would you like to continue?" },
	{"MOVE_NSOBJ_VETOED", "Moving the object was vetoed." },
	
	//Clone User Page ....
	{"CLONE_USER_NEW_NAME_LABEL", "&Name Of Clone:" },
	{"CLONE_USER_CONTEXT_LABEL", "&Location Of Clone:" },
	{"CLONE_USER_ORG_NAME_LABEL", "User Being Cloned:" },
	{"CLONE_USER_AGAIN", "&Clone Again" },
	{"CLONE_USER_ADDITIONAL_PROPS", "Define &Additional Properties" },
	{"CLONE_USER_CREATE_HOME_DIR", "Create &Home Directory" },
	{"CLONE_USER_HOME_DIR_PATH_LABEL", "&Path:" },
	{"CLONE_USER_HOME_DIR_NAME_LABEL", "&Directory Name:" },
	
	{"phl1", "Page Host Listener Snapin" },
	{"phl2", "Service Snapin that flushes the NSObject cache when OK or Cancel pressed on the MPEC." },
	{"PAGE_EVENT_SNAPIN_NAME", "PageEventListenerSnapin" },
	{"PAGE_EVENT_SNAPIN_DESCRIPTION", "Listens for events generated by pages and handles them appropriately" },
	// ACL Error Messages
	{"GET_ACLS_ERROR", "Unable to get the ACLs for the selected object." },
	{"GET_DETAILS_ERROR", "Unable to get the details for the selected object.\nSome pages may not be available." },
	{"GET_EFFECTIVE_RIGHTS_ERROR", "Unable to read the selected object's effective rights." },
	{"GET_RIGHTS_ERROR", "Unable to read your rights to the selected object.\nSome pages may not be available." },
	{"UPDATE_ERROR", "An error occured writing the changes to NDS.\nSome data may not have been written." },
	{"UPDATE_VETOED", "Another snapin has vetoed the changes that you have made.\nSome or all information may not have been written to NDS." },
	{"NO_ACL_READ_RIGHTS", "You don't have rights to read the ACLs on this object.\nTherefore, the inherited rights page and the trustees of this object page will not be displayed." },
	
	// Placeholder Service Snapin
	{"phs1", "Placeholder Service Snapin" },
	{"phs2", "Service snapin the creates the default placeholders for Novell namespaces." },

	// Placeholders
	{"n1", "The Network" },
	{"ts1", "My Server" },
	{"tc1", "The Computer" },
	{"vol", "Volumes" },
	{"ts2", "Shortcuts" },
	
    };
}
