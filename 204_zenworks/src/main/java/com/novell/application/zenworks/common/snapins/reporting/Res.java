/*
 * Supplies the English text, one bold dialog font, one text-field size and a list of query types
 * for the reporting snap-ins, keyed by string, through the standard ResourceBundle lookup. Callers
 * fetch entries with getString, getObject or getStringArray. The bundle reads the table from
 * getContents once and answers every later lookup from its own map.
 */
package com.novell.application.zenworks.common.snapins.reporting;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The class name carries no locale suffix, so ResourceBundle.getBundle treats it as the base
 * bundle of this family and falls back to it when no bundle for the requested locale, such as one
 * named Res_de, is found. Every value in the table is a String except three: FONT_DLG,
 * KEY_RTQ_TYPES and textFieldDimensionKey.
 */
public class Res extends ListResourceBundle {
	/**
	 * Hands ListResourceBundle the whole key/value table. Each inner array must hold a non-null
	 * String key first and a non-null value second. A null in either place makes the bundle throw
	 * NullPointerException when it builds its map.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every call yields the same
		// object.
		return contents;
	}

	/**
	 * Keys are case-sensitive and mix STR_, KEY_ and camel-case styles, so each must be used
	 * exactly as written, for example exportTypePDFKey. An unlisted key makes getString throw
	 * MissingResourceException. The Font and the Dimension are created once at class
	 * initialisation, and the same instances go to every caller. KEY_RTQ_TYPES must be read with
	 * getStringArray or getObject, because getString on it throws ClassCastException. The braces
	 * in KEY_VIEWER_HOST_PGNUM_FORM follow MessageFormat syntax, so filling it with 3 and 12 gives
	 * Page 3 of 12.
	 */
	static final Object[][] contents = {
		{"STR_AVAILABLE_REPORTS", "&Available Reports:"},
		{"STR_DESCRIPTION", "Description:"},
		{"STR_LANGUAGE_DIRECTORY", "en"},
		{"STR_TITLE", "Reports"},
		{"STR_RUN", "&Run Selected Report"},
		{"STR_CLOSE", "&Close"},
		{"STR_HELP", "&Help"},
		{"STR_SELECTION_CRITERIA", "Selection Criteria"},
		{"STR_NO_SELECTION_CRITERIA", "No selection criteria found for this report."},
		{"STR_VIEWER_TITLE", "View Report"},
		{"STR_CATALOG", "Catalog of Reports"},
		{"FONT_DLG", new Font("Dialog", Font.BOLD, 10)},
		// Viewer Menu items
		{"KEY_CLOSE", "&Close"},
		{"KEY_PRINT", "&Print..."},
		{"KEY_PUBLISH", "Publish to &Web..."},
		{"KEY_EXIT", "E&xit"},
		{"KEY_HELP", "&Help..."},
		{"KEY_REPORT_NOT_GEN_TITLE", "Report Generation"},
		{"KEY_REPORT_NOT_GEN_MSG", "An error occurred generating the report."},
		{"KEY_OK", "&OK"},
		{"KEY_CANCEL", "&Cancel"},
		{"KEY_SAVE_QUERY", "&Save Query"},
		{"KEY_VIEW", "&View"},
		{"KEY_FIRST_PAGE", "&First Page"},
		{"KEY_PREV_PAGE", "&Previous Page"},
		{"KEY_NEXT_PAGE", "&Next Page"},
		{"KEY_LAST_PAGE", "&Last Page"},
		{"KEY_GOTO_PAGE", "&Go to Page..."},

		{"KEY_REPORTING_SUBMENU", "Reporting"},
		{"KEY_VIEWER_MENU_SNAPIN_NAME", "Viewer Menu Snapin"},
		{"KEY_VIEWER_MENU_SNAPIN_DESC", "Viewer Menu Snapin"},
		{"KEY_VIEWER_MENU_ITEM", "View Report..."},
		{"KEY_VIEWER_HOST_PGNUM_FORM", "Page {0} of {1}"}, //  0 - page number; 1 - total number of pages

		{"KEY_RTQ_CAPTION", "Generate Report"},
		{"KEY_RTQ_SCRIPT_CAPTION", "Query"},
		{"KEY_RTQ_LBL_FORM", "&Form:"},
		{"KEY_RTQ_LBL_QUERY_NAME", "&Query Name:"},
		{"KEY_RTQ_NEW_DLG_CAPTION", "New Query"},
		{"KEY_RTQ_SAVE_DLG_CAPTION", "Save Query"},
		{"KEY_RTQ_DEL_DLG_CAPTION", "Delete Query"},
		{"KEY_RTQ_CONFIRM_DELETE", "Do you really want to delete this query?"},
		{"KEY_RTQ_NO_QUERY", "<Form-specified default>"},
                {"KEY_BTN_QUERY_NEW", "&New"},
		{"KEY_BTN_QUERY_SAVE", "&Save"},
		{"KEY_BTN_QUERY_SAVE_AS", "Save &As"},
		{"KEY_BTN_QUERY_DEL", "&Delete"},
		{"KEY_BTN_HELP", "&Help"},

		{"KEY_BTN_OPEN", "&Open"},
		{"KEY_BTN_CANCEL", "&Cancel"},
		{"KEY_BTN_OK", "&OK"},

		{"KEY_RPT_SAVE_DLG_CAPTION", "Save Generated Report"},
		{"KEY_RPT_PUBLISH_DLG_CAPTION", "Publish Generated Report to Web"},

		{"KEY_RTQ_LBL_QRY", "Active SQL Query"},
		{"KEY_RTQ_PREDEF_BTN", "&Pre-Defined Query"},
		{"KEY_RTQ_NEW_BTN", "&New Query"},
		{"KEY_RTQ_QUERY_TYPE", "Query &Type"},
		{"KEY_RTQ_TYPES", new String[]{"Standard", "Advanced"}},

		{"KEY_HTML_40", "HTML 4.0"},
		{"KEY_HTML_32", "HTML 3.2"},
		{"KEY_HTML_30", "HTML 3.0"},
		{"KEY_HTML_20", "HTML 2.0"},

		{"KEY_BROWSER_MSIE", "Internet Explorer"},
		{"KEY_BROWSER_NETSCAPE", "Netscape"},

		{"KEY_LBL_NAME", "Name      "},
		{"KEY_LBL_LOCATION", "Location "},
		{"KEY_LBL_VERSION", "Version"},
		{"KEY_LBL_OPTIMIZATION", "Optimize for"},
		{"KEY_LBL_CN", "CN   "},
		{"KEY_LBL_CTXT", "Ctxt "},

		{"KEY_MNU_FILE", "File"},
		{"KEY_MNU_VIEW", "View"},
		{"KEY_MNU_HELP", "Help"},

		{"KEY_MSG_HDR_NOT_AVAILABLE", "Not Available"},
		{"KEY_MSG_NO_HELP", "Help has not been implemented."},
		{"KEY_MSG_NO_PRINT", "Printing has not been implemented."},

		// generate report progess dialog
		{"KEY_GEN_PROGRESS_DLG_CAPTION", "Generating Report"},
		{"KEY_GEN_PROGRESS_DLG_MSG", "Generation may take a few minutes depending upon the size of the data source and access speed."},

		{"KEY_RG_CAPTION", "Generated Report"},
		{"KEY_RG_CONTEXT", "Context:"},
		{"KEY_RG_NAME", "&Name:"},

		// goto page dialog
		{"KEY_GOTO_DLG_CAPTION", "Go To Page"},
		{"KEY_GOTO_DLG_LABEL", "&Go to page number:  "},

		// generate report snapin ids
		{"KEY_GEN_RPT_SNAPIN_NAME", "Generate Report"},
		{"KEY_GEN_RPT_SNAPIN_DESC","Generate Report"},
		{"KEY_GEN_RPT_SNAPIN_LABEL","Generate Report..."},
		{"KEY_GEN_RPT_SNAPIN_MNEMONIC", "G"},
		{"KEY_GEN_RPT_TOOLTIP", "Generate Report"},

		// open report snapin ids
		{"KEY_OPEN_RPT_SNAPIN_NAME","Open Report"},
		{"KEY_OPEN_RPT_SNAPIN_DESC","Open Report"},
		{"KEY_OPEN_RPT_SNAPIN_LABEL","Open Report..."},
		{"KEY_OPEN_RPT_SNAPIN_MNEMONIC", "O"},
		{"KEY_OPEN_RPT_TOOLTIP", "Open Report"},

		// view report snapin ids
		{"KEY_VIEW_RPT_SNAPIN_NAME","View Report"},
		{"KEY_VIEW_RPT_SNAPIN_DESC","View Report"},
		{"KEY_VIEW_RPT_SNAPIN_LABEL","View Report"},
		{"KEY_VIEW_RPT_SNAPIN_MNEMONIC", "V"},

		// Export dialog
		{"exportDlgCaptionKey", "Export Report"},
		{"exportKey", "&Export Report"},
		{"exportPathKey", "File &name:"},
		{"exportFileKey", "Target &file:"},
		{"exportTypeKey", "Export as:"},
		    {"exportTypePDFKey", "&PDF"},
		    {"exportTypeTextKey", "&Text"},
		    {"exportTypeHTMLKey", "HT&ML"},
		    {"exportTypeSDFKey", "&SDF  (Standard Data Format)"},
		{"exportDelimiterKey", "SDF De&limiter:"},
		{"textFieldDimensionKey", new Dimension(250, 20)},

		//File Menu for Reporting
		{"STR_REPORTING_FILE_MENU_NAME","ZENworks Reporting File Menu Snapin"},
		{"STR_REPORTING_FILE_MENU_DESC","ZENworks Reporting File Menu Snapin"},

		//Popup Menu for Reporting
		{"STR_REPORTING_POPUP_SNAPIN_NAME","ZENworks Reporting Popup Snapin"},
		{"STR_REPORTING_MENU_SNAPIN_DESC","ZENorks Reporting Popup Snapin"},

		{"STR_REPORTING_MENU_ITEM", "Reportin&g..."},
	};
}
