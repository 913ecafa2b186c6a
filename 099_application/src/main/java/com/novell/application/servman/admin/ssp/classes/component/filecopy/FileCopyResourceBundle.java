/*
 * Supplies the English UI strings for the file-copy pages as key/value pairs looked up through
 * Res. Values such as "&Copy Mode:" are passed to Loc.setText in FileDetailsPanel together with
 * the control the label belongs to. NO_TARGET_PATH contains a {0} placeholder, which
 * FileGroupTreeNode.getError fills with the group name through Res.getFormattedString.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import java.util.ListResourceBundle;

public class FileCopyResourceBundle extends ListResourceBundle
{
	/**
	 * Each row is a key followed by its string. Code looks strings up by key, so renaming a key
	 * means changing every getString call that uses it.
	 */
	static private final Object[][] contents =
	{
		{"FILE_COPY", "Copy File"},
		{"FILE_COPY_NAME", "Server Software Component File Copy"},
		{"FILE_COPY_DESC", "Server Software Component File Copy Settings"},

		{"READING_FILE_GROUPS", "Reading file groups..."},
		{"ADD_GROUP", "Add File Group"},
		{"GROUP_NAME", "&File Group Name:"},
		{"GROUP_PATH", "&Group Target Path:"},
		
		{"ADDING_FILES", "Adding files..."},
		{"ADD_FILE", "Add File"},
		{"ADD_FOLDER", "Add Folder"},
		{"FILE_GROUP", "File Group"},
		{"FILE", "File"},
		{"FOLDER", "Folder"},
		{"RECURSE_DIRS", "Rec&urse Directories"},
		{"EXCLUDE_FOLDER", "E&xclude Selected Folder"},

		{"IN_PACKAGE", "Included in Package"},
		{"MULTIPLE_SELECTIONS", "Multiple selections"},
		{"TARGET_PATH", "&Target Path:"},

		{"IF_LOCKED", "When a file in this group is locked,"},
		{"RETRY_COPY", "Retr&y"},
		{"TIMES", "t&imes"},
		{"CLOSE_CONNECTION", "&Kill connection of open files"},
		{"FAIL_WITH_ERROR", "&Fail with error"},
		{"ITEM_ONE_LABEL", "1."},
		{"ITEM_TWO_LABEL", "2."},
		{"ITEM_THREE_LABEL", "3."},

		{"SOURCE_PATH", "Source Path:"},
		{"COPY_MODE", "&Copy Mode:"},

		{"COPY_ALWAYS", "Copy Always"},
		{"COPY_EXISTS", "Copy if exists"},
		{"COPY_NOT_EXISTS", "Copy if does not exist"},
		{"COPY_NEWER", "Copy if newer"},
		{"COPY_NEWER_EXISTS", "Copy if newer and exists"},
		{"COPY_NEWER_VERSION", "Copy if newer version"},
		{"ATTRIBUTES", "A&ttributes:"},
		{"READ_ONLY", "Read Only"},
		{"ARCHIVE", "Archive"},
		{"HIDDEN", "Hidden"},
		{"SYSTEM", "System"},
		{"NO_TARGET_PATH", "\"{0}\" does not have a target path"}
	};

	/**
	 * Returns the same static array on every call.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
