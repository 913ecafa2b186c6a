/*
 * Supplies the English text for the keys declared in ApplicationRes as a ListResourceBundle, which
 * ApplicationRes loads by its class name through ResourceBundle.getBundle. The button labels that
 * contain an ampersand are passed to Loc.setText by the panel.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.application;

import java.util.ListResourceBundle;

public class ApplicationResourceBundle extends ListResourceBundle
{

	public Object [][] getContents()
	{
		return contents;
	}

	/**
	 * Each row pairs a key with its text; a key absent from this table makes ApplicationRes raise
	 * AdminError for it.
	 */
	private static final Object [][] contents =
	{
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
                {ApplicationRes.MODIFY_FAILED, "Can not read the site distribution object from DS correctly."},
	};
}
