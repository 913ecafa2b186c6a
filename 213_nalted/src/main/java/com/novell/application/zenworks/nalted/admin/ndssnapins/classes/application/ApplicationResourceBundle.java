/*
 * Supplies English text and one dialog font for an application property page about distributions
 * and its site distribution list, as a key-to-value table served by ListResourceBundle. String
 * entries come back through getString; the font entry is not a String, so it has to be read with
 * getObject.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application;

import java.awt.Font;
import java.util.ListResourceBundle;

public class ApplicationResourceBundle extends ListResourceBundle
{
	/**
	 * Returns the static array itself; ListResourceBundle reads it on the first lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Rows are key-then-value pairs, and if two keys ever match, whether literal or taken from
	 * ApplicationRes, the later row wins. The DIALOG_FONT Font is built once at class load and
	 * shared by every caller.
	 */
	private static final Object[][] contents = 
	{
		{"DISTRIBUTION_RELATED_TAB",                "Distribution"},
		{"DISTRIBUTION_RELATED_MENU",               "Distribution"},
		{"DISTRIBUTION_RELATED_NAME",               "Distribution"},
		{"DISTRIBUTION_RELATED_PAGE_DESCRIPTION",   "Display the TED/Nal distribution related information"},
		{"DIALOG_FONT",           						(new Font("Dialog", Font.BOLD, 12))},
		{"SOURCE_APPLICATION_LABEL",                "Source Application"},
		{"REPLICATED_APPLICATIONS_LABEL",           "Replicated Applications"},
		{"DISTRIBUTIONS_LABEL",                     "Distributions Currently In"},
		{"DISTRIBUTION_CREATOR_LABEL",              "Distribution That Created Me"},
		{"INVALID_ENTRY_ERROR", 					"An invalid entry has been encountered.  The data displayed may be incomplete."},
        {"PLEASE_WAIT",    							"Updating site list info ..."},
        {"LINK_UP", 								"&Link Up Site List"},
		{ApplicationRes.SITE_LIST_PAGE, "Site Distributions"},
		{ApplicationRes.SITE_LIST_PAGE_DESCRIPTION, "Site Distribution Object List associated with Application Object"},
		{ApplicationRes.ADD, "&Add..."},
		{ApplicationRes.REMOVE, "&Delete"},
		{ApplicationRes.CREATE, "&Create..."},
		{ApplicationRes.EDIT, "&Edit..."},
		{ApplicationRes.SITE_DISTRIBUTION_OBJECT_LIST_TITLE, "&Site Distribution Objects:"},
		{ApplicationRes.SITE_DISTRIBUTION_OBJ_LIST_PAGE_DES, "In order to distribute this application object by Tiered Electronic Distribution, it must have one or more site distribution objects defined for it."},
		{ApplicationRes.DESCRIPTION, "Description:"},
		{ApplicationRes.DATA_NOT_SAVED, "Some data may not have been saved correctly."},
		{ApplicationRes.MODIFY_FAILED, "Can not read the site distribution object from DS correctly."}
        
	};
}
