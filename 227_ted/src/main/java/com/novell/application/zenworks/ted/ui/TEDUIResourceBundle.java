/*
 * Supplies the English text for the TED user interface as key and value pairs: button captions,
 * column headers, certificate-copy prompts and errors, file filter names and the sign-CSR dialog
 * strings. Every key the sign-CSR dialog asks for appears near the end of the table.
 */
package com.novell.application.zenworks.ted.ui;

import java.util.ListResourceBundle;

/**
 * Lookups go through ResourceBundle.getString, which throws MissingResourceException for a key
 * that is not in the table.
 */
public class TEDUIResourceBundle extends ListResourceBundle{

	/**
	 * Each row is a key followed by its text. Keys are matched exactly, so keys such as
	 * "&VariableKey" must be requested with the ampersand included. In a value, an ampersand comes
	 * before a control's mnemonic letter, as the helpKey and helpWithMnemonicKey pair shows;
	 * closeKey has none because the dialog passes it straight to a JButton. {0} is a
	 * MessageFormat-style placeholder for one argument, such as a Distributor or Subscriber name.
	 * \" and \n put quotes and line breaks into the message shown.
	 */
	static private final Object[][] contents =
	{
		{"cancelKey",				"Cancel"		},
		{"closeKey",				"Close"			},
		{"errorCaptionKey",			"Error"			},
		{"infomrationKey",			"Information"	},

		{"helpKey",					"Help"			},
		{"helpWithMnemonicKey",		"&Help"			},

		{"okKey",					"OK"			},
		{"errorKey",				"Error"			},

                {"removeKey",               	"&Remove"},
                {"deleteKey",               	"&Delete"},
                {"addKey",          	           	"&Add..."},
                {"editKey",     	        	   	"&Edit..."},
                {"upKey",           	       		"&Up"},
                {"downKey",         	     		"&Down"},
                {"detailsKey",      	    		"&Details..."},
                {"activeKey",       	    		"&Active"},
                {"descriptionKey",  	  	  		"&Description"},
                {"variableHeaderKey",   			"Variable"},
                {"valueHeaderKey",  	    		"Value"},
                {"descriptionHeaderKey",			"Description"},
                {"variablesCaptionKey",	        	"Variables"},
                {"&VariableKey",					"&Variable:"},
				{"v&alueKey",						"V&alue:"},
				{"description:Key",					"&Description:"},
				{"tedDistFileKey",					"TED Distribution File"},
				
		{"ofKey",							" of "},
		
		{"activeHeaderKey",					"Active"},
		{"channelHeaderKey",				"Channel"},
		{"resolveCaptionKey",				"Resolve Certificates"},
		{"selectExpDateKey",				"Select certificate expiration date:"},
		{"certDistMethodKey",				"Select the method to use to distribute the certificates:"},
		{"copyAutomaticKey",				"&Copy certificates automatically to Subscribers"},
		{"saveToDiskKey",					"&Save certificates to disk"},
		{"invalidPathKey",					"The path specified is not valid.  Please enter a valid path."},
		{"copyCertificatesKey",				"Copy Certificates"},
		{"copyingCertficatesKey",			"Copying certificates to..."},
		{"ofKey",							" of "},
		{"saveToPathKey",					"&Path to save certificates:"},
		
		{"mayNotHaveAllCertsKey",			"An error occurred while attempting to copy certificates to the Subscriber: \"{0}\".\nThe Subscriber may not have all the certificates necessary to receive distributions."},
		{"ioExceptionMayNotHaveAllCertsKey","An IOException occurred while attempting to copy certificates to the Subscriber: \"{0}\".\nThe Subscriber may not have all the certificates necessary to receive distributions."},
		{"noDistNetworkAddrKey",			"The Distributor \"{0}\" does not have a valid Network Address.\nA valid Network Address is required in order to copy the security certificates."},
		{"noTransceiverNetworkAddrKey",		"The Subscriber \"{0}\" does not have a valid Network Address.\nA valid Network Address is required in order to copy the security certificates."},
		{"noCertInNDSKey",					"The Distributor \"{0}\" does not have a valid certificate in NDS.  Please be sure the distributor has been started so a certificate will be written to NDS."},
		{"errorWritingCertsToFloppy",		"An error occurred while writing the certificates to the selected location."+
		                                    "\nSome necessary certificates may not have been written."},
		{"continueToWarnKey",				"Do you wish to be notified of any additional errors while copying certificates?"},
		{"ndsErrorKey",						"An error occurred while reading NDS.  Some Subscribers or Proxies may not have all the necessary certificates."},

		{"spkFileFilterKey",				"Server Software Packages"},
		{"cpkFileFilterKey",				"Server Software Packages"},
		
		{"signCSRCaptionKey",				"Sign CSR File"},
		{"availableCSRFilesKey",			"&Available CSR files:"},
		{"signKey",							"&Sign"},
		{"signCSRSuccessKey",				"Successfully signed all selected CSR files."},
		{"signCSRFailureKey",				"Unable to sign all selected CSR files.  Please check the Distributor's security directory to determine which CSR files were not signed"}	
	};

	/**
	 * Returns the shared static table itself, which ListResourceBundle reads to answer lookups.
	 */
	public Object[][] getContents() {return( contents );}
}
