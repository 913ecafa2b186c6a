package com.novell.application.zenworks.ted.agents.cpk;

import java.util.ListResourceBundle;

/**
  * The Resource bundle that contains the resources used by the
  * Server Software Package Agent UI.
  *
  */
public class TEDCPKAgentResourceBundle extends ListResourceBundle
{

	/**The resource bundle.*/
	private static final Object[][] contents =
	{
		{"cancelKey",				"Cancel"},
		{"closeKey",				"Close"},
		{"errorCaptionKey",			"Error"},
		{"infomrationKey",			"Information"},
		{"helpKey", 			"Help"},
		{"helpWithMnemonicKey", "&Help"},
		{"okKey",	"OK"},
		{"errorKey", "Error"},
		{"removeKey", "&Remove"},
		{"deleteKey", "&Delete"},
		{"addKey", "&Add..."},
		{"editKey", "&Edit..."},
		{"upKey", "&Up"},
		{"downKey", "Dow&n"},
		{"detailsKey", "&Details..."},
		{"activeKey", "&Active"},
		{"descriptionKey", "&Description"},
		{"cpkAgentNameKey",		"Server Software Package Agent"},
		{"softwarePackagesHeaderKey", "Selected software pac&kages:"},
		{"patchKey", "&Enable patching"},
		{"", ""},
		{"", ""},
		{"", ""},
		{"", ""},
		{"", ""},
		{"", ""},
		{"", ""},
		{"", ""},
		{"", ""}
	};

	/**
	  * Returns the structure of the Resource Bundle. The method overrides
	  * the parent method.
	  */
    	public Object[][] getContents()
	{
		// The shared array itself is returned, not a copy. ListResourceBundle copies it into a
		// lookup table on first use, so the repeated empty keys collapse into one entry and later
		// changes to the array go unseen.
		return contents;
	}
}
