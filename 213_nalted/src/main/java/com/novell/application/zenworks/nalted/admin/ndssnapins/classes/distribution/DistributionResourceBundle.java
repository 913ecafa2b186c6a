/*
 * Holds English labels and messages for site distribution list pages, a wizard title and an event
 * snap-in's name and description, served by key through ListResourceBundle. Every value is a
 * String, so getString works for each key.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution;

import java.util.ListResourceBundle;

public class DistributionResourceBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	/**
	 * Lookup is exact and case-sensitive. ADD_SITE_DISTRIBUTION_TITLE keeps a {0} marker for the
	 * caller to fill, for example with java.text.MessageFormat, so argument X gives "Add Site
	 * Distribution Object Wizard for X". The comma after the last row is legal Java and adds no
	 * row.
	 */
	private static final Object[][] contents = 
	{
		{"ERROR", 									"Error"}, 
        {"ADD",                                    	"&Add"},
        {"REMOVE",                                 	"&Delete"},
        {"CREATE",                                 	"&Create"},
        {"EDIT",                                 	"&Edit"},        
		{"SITE_DISTRIBUTION_OBJECT_LIST_TITLE",  	"Site Distribution Objects"},
		{"SITE_DISTRIBUTION_OBJECT_LIST_TITLE2",  	"Site Distribution Objects:"},
		{"DESCRIPTION",                   			"Description:"},
    	{"SITE_DISTRIBUTION_OBJ_LIST_PAGE_DES", "Add or create as many Site Distribution objects as needed for the current NAL application."},
		{"ADD_SITE_DISTRIBUTION_TITLE",             "Add Site Distribution Object Wizard for {0}"},
		{"WHAT_IS_SITE_DISTRIBUTION_WHY_NEED_IT",   "A Site Distribution object was not found for this Application object.\n\nIn order to distribute this Application object, it must have one or more Site Distribution objects defined for it.\n\nClick Next to add Site Distribution objects.\n"},
    	{"SITE_DISTRIBUTION_OBJECT_NOT_FOUND",		"Site Distribution Object Not Found"},
		{"MODIFY_FAILED",								"Can not read the Site Distribution object from DS correctly."},
		{"DELETE_MODIFY_TED_DISTRIBUTION_OBJECT_SNAPIN_DESCRIPTION",
         												"Catch Ted 2 distribution deletion & modification event snapin"},
		{"DELETE_MODIFY_TED_DISTRIBUTION_OBJECT_SNAPIN_NAME",
         												"Catch Ted 2 distribution deletion & modification event snapin"},
	};

}
