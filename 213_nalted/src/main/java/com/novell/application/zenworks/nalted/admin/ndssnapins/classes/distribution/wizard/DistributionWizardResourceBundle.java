/*
 * Provides the English text for a desktop application distribution wizard: pages that name a site
 * distribution object, choose destination volumes and directory paths, set replication, load
 * balance and fault tolerance options and show a summary, plus its error and veto messages.
 * Everything is looked up by key through ListResourceBundle, and every value is a String, so
 * getString works for each key. Some values are patterns with {0} or {1} markers, while others
 * carry embedded newlines or escaped backslashes. The bundle neither formats nor checks them,
 * leaving argument substitution and display to callers.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import java.util.ListResourceBundle;

/**
 * Like the other bundles, it relies on ListResourceBundle to build its lookup and to fall back to
 * a parent bundle for unknown keys; when no bundle holds a key, getString throws
 * MissingResourceException. Keys match exactly and case-sensitively, and each key in this table
 * appears once, so no row hides another. Values keep their '&' characters, as in "&Name:" or
 * "N&one", so code that shows them unprocessed displays the ampersand too.
 */
public class DistributionWizardResourceBundle extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this once, on the first lookup, and copies the rows into its own
	 * map. A row with a null key or value would make that first lookup throw NullPointerException.
	 * Every call returns the same static array, which is built once when the class is initialized.
	 */
	public Object[][] getContents()
	{
		// DO_NOT_MODIFY_SOURCE_PATH_ERROR ends with ": \n", so anything appended after it starts
		// on a new line. ERROR_CANNOT_DISTRIBUTE begins with "\n ", so it starts below whatever
		// text is shown before it. None of the values with {0} or {1} contains an apostrophe, so
		// MessageFormat fills them as written. An apostrophe added to such a value would have to
		// be doubled (''), or MessageFormat would treat it as a quote and drop it.
		return contents;
	}
	/**
	 * Each row is a key, then its value. INVALID_CONTAINER with "Apps" and "Sales" yields "Apps"
	 * is not a valid container in "Sales"!, with the double quotes kept. CHAINED_APP with A and B
	 * yields A (dependent application of B). The \\ in ILLEGAL_CHAR and USE_SUB_VARIABLE becomes
	 * one backslash, so users see . + \ = and N:\public\apps\acrobat.
	 * SOURCEPATH_INVALIDE_MAPDRV_MSG and its three siblings take {0} before the colon and {1}
	 * after it. VOLUME_VARIABLE holds the bare token %DEST_VOLUME% rather than a sentence.
	 */
	private static final Object[][] contents = 
	{
		{"ERROR", 									"Error"},
		{"INVALID_CONTAINER",                       "\"{0}\" is not a valid container in \"{1}\"!"},
		{"ILLEGAL_CHAR",                      		"\"{0}\" is an illegal character.\n (The followings are illegal characters . + \\ = )\n"},
		{"DESCRIPTION",                				"Description: "},
		{"OBJECT_ALREADY_EXISTS",                   "\"{0}\" already exists in \"{1}\"!\nPlease provide a different name or select a different container.\n"},
		{"CREATE_NAL_AGENT_PROPERTIES_TITLE",   "NAL Agent Properties Wizard"},
		{"MODIFY_SITE_DISTRIBUTION_TITLE",   "Desktop Application Distribution Wizard"},
		{"NAME_CONTAINER_TOP_LABEL",                "Site Distribution Object Identification"},
		{"NAME",                                    "&Name:"},
		{"CONTAINER",                               "&Container:"},
    	{"SUBSCRIBER",								"&Subscriber:"},
		{"DESCRIPTION_NAME_CONTAINER",   			"Enter a descriptive name for the Site Distribution object and select the object's container."},
		
		{"NEW_APP_OBJECT_DESTINATION",				"New Application Object Destination"},
		{"DESCRIPTION_NEW_APP_CONTAINER",   		"Select the container where a new Application object will be created .\n\nWe suggest selecting either the parent container of the Subscriber object, or optimally the same container as the Subscriber object."},

		{"ADD",                                    	"&Add..."},
		{"DELETE",                                 	"&Delete"},

		{"DESTINATION_TITLE",						"Destination"},
		{"VOLUME_VARIABLE",							"%DEST_VOLUME%"},
		{"VOLUME_TITLE",   							"Destination Volume or Shared Folder"},
    	{"VOLUME_ORDER_DES",   						"Enter the volume or shared folder name where the Zfd application files should be copied. You can use a variable, which must be defined in the destination Subscriber's properties.\n\nIMPORTANT: Make sure Subscribers' variables have been set to their proper values before the distribution is extracted."},
		{"DESTINATION_VOLUME_LIST",                	"Destination &Volume or Shared Folder:"},
    	{"DIRECTORY_PATH_TITLE",   					"Applications' Destination Directory Path"},
    	{"DIRECTORY_PATH_DES",   					"Most applications provide a default directory path.  Determine whether to use this path or create a user-defined path where you want the applications' files to be copied.\n\nIf you enter a user-defined path, your entry will be inserted between the volume or share name and the immediate parent directory of the applications' default directory path."},
		{"DEFAULT_DIRECTORY_PATH",                 	"Applications' &default directory path"},
		{"USER_DEFINED_DIRECTORY_PATH",            	"&User-defined directory path:"},
		{"ADD_VOLUME_DLG_TITLE",                   	"Add a volume/Share Name"},
		{"ADD_VOLUME_DLG_LABEL",                   	"Volume/Share Name:"},

		{"REPLICATION_EXTENT",   					"Extent of Source Application Replicated at Destination"},
    	{"REPLICATION_EXTENT_DES",   				"You must indicate how much of the Source Application you want to be replicated at each of the Destinations."},
    	{"REPLICATION_SYMMETRIC_DES",   			"If you enable this option, the tree structure starting from the Source Root Context you enter below will be replicated at each of the destinations."},
    	{"REPLICATION_FILES_DES",   				"Select files if you want the fill files copied to the Destination Subscribers."},
    	{"REPLICATION_ASSOCIATIONS_DES",   			"If you enable this option, all of the groups or containers associated with the source application will be replicated at the destinations."},
		{"MAINTAIN_SOURCE_TITLE", 					"Maintain Source Tree Structure"},
		{"MAINTAIN_SOURCE_CB", 						"&Maintain Source Tree Structure"},
		{"FILES_CB", 								"&Files"},
		{"ASSOCIATIONS_CB", 						"Maintain &Associations"},
		{"LB_FT_TITLE", 							"Load Balance and Fault Tolerance Support"},
		{"LOAD_BALANCE",							"&Load Balance"},
		{"FAULT_TOLERANCE",							"&Fault Tolerance"},
		{"NONE",									"N&one"},
		{"SOURCE_ROOT_CONTEXT",                		"&Source Root Context"},
		{"APP_TITLE",								"Applications"},
		{"NAL_APP_TABLE_TITLE",                 	"The following ZfD applications will be distributed:"},
		{"OK",                 						"OK"},
		{"CANCEL",                 					"Cancel"},
		{"INTRO_TITLE",                 			"Introduction"},
		{"INTRO_DES",   							"The Desktop Application Distribution Wizard allows you to distribute ZENworks for Desktops (ZfD) applications to different locations in the same tree or other trees.\n\nThe wizard gathers all application files from the server where the original application is located and copies them to the Subscriber servers.\n\nA new application object will be created for each Subscriber's different working context. The new application object will be used to service the local users and workstations."},
		{"SUMMARY_TITLE",                 			"Summary"},
		{"OBJECT_NAME_EQUALS",   				    "Site Distribution Object Name: "},
		{"CONATINER_EQUALS",   				    	"Site Distribution Object Container: "},
		{"DESTINATION_CONTAINERS_HEADING", 			"Destination C&ontainers:"},
    	{"CHANNELS_HEADING",   						"Channels:"},
		{"TARGET_VOLUME_LIST_EQUALS",   			"Destination Volume List: "},
		{"USE_DEFAULT_TARGET_EQUALS",   			"Default application directory path is used."},
		{"USER_DEFINED_TARGET_EQUALS",   			"User-Defined Directory: "},
		{"SELECTED_SYMMETRIC", 						"Maintain Source Tree Structure selected, the same tree structure of the Source Application will be maintained."},
		{"SELECTED_NON_SYMMETRIC", 					"Maintain Source Tree Structure was not selected, the same tree structure of the Source Application will not be maintained."},
		{"SELECTED_FILES", 							"Files selected, the Source Application files will be copied."},
		{"SELECTED_NO_FILES", 						"Files was not selected, no Source Application files will be copied."},
		{"SELECTED_ASSOCIATIONS", 					"Associations selected, all of the associated groups or containers on the Source Application will be set up on the Destination Applications."},
		{"SELECTED_NO_ASSOCIATIONS", 				"Associations was not selected, none of the associated groups or containers on the Source Application will be set up on the Destination Applications."},
		{"SELECTED_LOAD_BALANCE", 					"Load Balance selected, if multiple servers are supporting same Destination Application then each will be added to the Load Balance List."},
		{"SELECTED_FAULT_TOLERANCE", 				"Fault Tolerance was selected, if multiple servers are supporting same Destination Application then each will be added to the Fault Tolerance List."},
		{"SELECTED_NONE", 							"Neither Load Balance or Fault Tolerance support was selected."},
		{"APP_LIST_LABEL",                 			"Applications: "},
		{"ERROR_NO_APPS",							"You must have at least one application."},
		{"ERROR_BAD_APP",							"The following application objects are not in or under the Source Root Context ({0})."},
		{"ERROR_BAD_APP_FILES",						"The application files of the following applications are not located on server ({0})."},
		{"ERROR_CANNOT_DISTRIBUTE",					"\n The above applications cannot be distributed by this Distribution. Click Close and remove these applications from the Distribution."},
		{"USER",                             		"(user)"},
		{"WS",                            			"(ws)"},
		
		{"CREATE_SITE_DISTRIBUTION_ERROR",   		"New Site Distribution Object"},
		{"CREATE_NSOBJ_VETOED",   					"Creation of the Object was vetoed."},
		{"MODIFY_SITE_DISTRIBUTION_ERROR",   		"Modify Site Distribution Object"},
		{"MODIFY_NSOBJ_VETOED",   					"Moddification of the Object was vetoed."},
		
		{"DO_NOT_MODIFY_SOURCE_PATH_T",			"Keep the same source paths"},
		{"DO_NOT_MODIFY_SOURCE_PATH", 				"Keep the same source paths for the replicated objects"},
    	{"DO_NOT_MODIFY_SOURCE_PATH_DES",   		" Warning: Enable this option only if the application's source path is a mapped drive and you want the path on the replicated application objects to be the same. Also, whether you check or uncheck this option, the option will be disabled for any future updates to the Distribution, because of the potential problems associated with alternating between using and not using the application object's mapped drives."},
		{"DO_NOT_MODIFY_SOURCE_PATH_ERROR", 		"The following application objects or their chained applications do not have a mapped drive source path: \n"},
		{"USE_SUB_VARIABLE",						"Subscribers will use a mapped drive variable if it is defined in either the Subscriber's properties or in a Tiered Electronic Distribution policy (in the Service Location Package) that is associated with the Subscriber's container or any container above it.\n\nThe value of the mapped drive determines where the application files will be copied. For example, if the source path for a golden application is N:\\public\\apps\\acrobat, the Subscribers will need to have a variable with the value N: defined."},
		{"USE_SUB_VARIABLE_SHORT",					"The mapped drive variable defined for subscribers"},
		{"USE_DEFAULT_PATH_ONLY",					"If the \"Keep the Same Source Paths for the Replicated Objects\" option was checked, only the Application's Default Directory Path option is supported."},
		{"CHAINED_APP",								"{0} (dependent application of {1})"},
		
		{"SOURCEPATH_INVALIDE_MAPDRV_MSG",	        "{0}:  {1} is an invalid mapped drive source path"},
		{"NULL_SOURCEPATH_MSG",         	        "{0}:  {1} does not have an valid source path"},
		{"MSI_TRANSFORM_INVALIDE_MAPDRV_MSG",       "{0}:  {1} is an invalid mapped drive MSI transform file"},
		{"MSI_PATCH_INVALIDE_MAPDRV_MSG",           "{0}:  {1} is an invalid mapped drive MSI patch file"}
	};
}
