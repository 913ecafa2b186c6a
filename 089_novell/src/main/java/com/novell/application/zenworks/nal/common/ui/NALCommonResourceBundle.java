/*
 * Default English display text for the shared dialogs, stored as a key-to-string table for
 * ResourceBundle. Keys such as editDWORDCaptionKey, okKey, hexKey and valueNameKey are the ones
 * EditDWORDDlg passes to NALCommonUI.getString. When ResourceBundle.getBundle loads the German,
 * Spanish or French bundle, this one becomes its parent, so any key those lack resolves to the
 * text here.
 */
package com.novell.application.zenworks.nal.common.ui;

import java.util.ListResourceBundle;

/**
 * The class name has no locale suffix, which makes ResourceBundle.getBundle treat it as the root
 * fallback.
 */
public class NALCommonResourceBundle extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to build its key lookup; it returns the shared static array
	 * itself.
	 */
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * Each row is a key followed by its text, and keys are matched exactly, including unusual ones
	 * such as (defaultKey) and file:Key. Several labels put an & before a letter, and EditDWORDDlg
	 * hands the ones it uses to Loc.setText rather than setting them directly, so the marker has
	 * to stay inside the string.
	 */
	public static final Object[][] contents = {
		{"cancelKey", "Cancel"},
		{"closeKey", "Close"},
		{"helpKey", "Help"},
		{"okKey", "OK"},
		{"errorKey", "Error"},
		{"valueNameKey", "Value &name:"},
		{"valueDataKey", "Value &data:"},
		{"editStringCaptionKey", "Edit String Value"},
		{"(defaultKey)", "(Default)"},
		{"editMVStringCaptionKey", "Edit Multi-String Value"},
		{"editBinaryCaptionKey", "Edit Binary Value"},
		{"valueDataTitleKey", "Value data"},
		{"editDWORDCaptionKey", "Edit DWORD Value"},
		{"baseKey", "Base"},
		{"hexKey", "&Hexadecimal"},
		{"decimalKey", "&Decimal"},
		{"ADD_TEXT", "Add text to the file"},
		{"DELETE_TEXT", "Delete text from the file"},
		{"FIND_AND_REPLACE", "Find and replace text in the file"},
		{"BEGINNING_FILE", "Beginning of the file"},
		{"END_FILE", "End of the file"},
		{"LINE_FILE", "A line in the file"},
		{"STRING_FILE", "A text string in the file"},
		{"editTextFilesCaption", "Edit Text File"},
		{"file:Key", "File: "},
		{"modificationKey", "&Modification:"},	
 		{"addTextToKey", "&Add text to:"},
 		{"addWhatKey","Add &what:"},
 		{"deleteWhatKey","&Delete what:"},
 		{"findWhatKey","&Find what:"},
 		{"replaceWithKey","&Replace with:"},
 		{"searchForKey", "Search for:"},
 		{"editFilesCaptionKey", "Edit Files"},
 		{"sourceFileKey","&Source file:"},
 		{"targetFileKey","&Target file:"},
 		{"directoryToDeleteKey", "Directory to be &deleted"},
 		{"fileToDeleteKey", "Target file to be &deleted"},
 		{"editDirectoryKey", "Edit Directory"},
 		{"nameKey", "&Name" },
		{"imageChooserKey", "Image Chooser" },
		{"detailsKey", "Details" },
		{"browseKey", "Browse..."},
		{"clearKey", "Clear"},
		{"msiFilesKey", "Windows Installer Files (*.msi)"},
		{"mstFilesKey", "Windows Installer Transform Files (*.mst)"},
		{"applicationTemplatesKey", "Application Templates (*.aot)"},
		{"applicationTextTemplatesKey", "Application Text Templates (*.axt)"},
		{"iniFilesKey", "INI Files (*.ini)"},
		{"regFilesKey", "Registry Files (*.reg)"},
		{"allFilesKey", "All Files (*.*)"},
		{"exeFilesKey","Executables (*.exe)"}, 
		{"exeDllFilesKey","Executables (*.exe, *.dll)"},
		{"schFilesKey","Schema Definition Files (*.sch)"},
		{"exeDllIcoFilesKey","Executables (*.exe, *.dll, *.ico)"},
		{"logFilesKey","Log Files (*.log)"},
		{"csvFilesKey", "CSV (Comma delimited) (*.csv)"},
		{"zmgFilesKey", "ZEN Imaging Files (*.zmg)"},
		{"searchKey", "Search"},
		{"dlgSearchForKey", "&Search for:"},
		{"matchCaseKey", "&Match case"},
	};
}
