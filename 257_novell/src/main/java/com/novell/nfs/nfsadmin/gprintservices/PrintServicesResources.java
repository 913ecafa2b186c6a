/*
 * Supplies the English display strings for the print services snapin as a ListResourceBundle,
 * where each row of the contents table pairs a lookup key with the text shown to the user. The
 * dialogs in this package load it with ResourceBundle.getBundle under its fully qualified class
 * name and call getString with a key, so renaming or removing a key here makes that lookup throw
 * MissingResourceException at run time. Keys and values do not always match: "Domain" maps to
 * "Domain to Add" and "Printer Name" to "PrinterName", so callers must pass the key, not the
 * displayed text. The dialogs also use the looked-up values of "OK", "Cancel", "Help" and "Queues
 * Serviced" as button action commands and compare against them, so those values must stay distinct
 * from each other.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import java.util.ListResourceBundle;

/**
 * Resource file for the PrintServices NFSAdmin snapin
 *
 */
public class PrintServicesResources extends ListResourceBundle
{
	/**
	 * The key/value pairs of the PrintServices resources.
	 */	
	static private final Object[][] contents = {
		{"NFSAdmin","NFSAdmin"},
		{"SnapinName","Print Services Menu Snapin"},
		{"SnapinDescription","This snapin is responsible for Print Services menu " +
				"and all its menuitems"},
		// the messages for the Print Services Menu start here
		{"Print Services","PrintServices"},
		{"NetWare to UNIX Printing","Gateway"},
		{"Configure UNIX Printer","UNIX Printers"},
		{"Default Print Server","Default Print Server"},
		{"Default UNIX Account","Default UNIX User"},
		{"UNIX to NetWare Printing","Server"},
		{"Export NetWare Queues","Export Queue"},
		{"Default Config for Exported Qs","Default Queue Config."},
		{"Print Job Configuration","Print Job Config."},
		{"Default NetWare Account","Default NetWare User"},
		{"Print Spool Directory","Spool Dir."},
		// the control buttons on various menu items
		{"Exported NetWare Queues","Exported NetWare Queues"},
		{"Add","Add"},
		{"<< Add","<< Add"},
		{"Remove","Remove"},
		{"Remove >>","Remove >>"},
		{"Help","Help"},
		{"OK","OK"},
		{"Cancel","Cancel"},
		{"YES","YES"},
		{"NO","NO"},
		{"Print Job Configurations","Print Job Configurations"},
		
		{"Domain","Domain to Add"},
		{"Name","Name"},
		{"Number of Copies","Number of Copies"},
		{"File Contents","File Contents"},
		{"Binary","Binary"},
		{"Text","Text"},
		{"Tab Size","Tab Size"},
		{"Form Feed","Form Feed"},
		{"Notify When Done","Notify When Done"},
		{"Queue","Queue"},
		{"Device","Device"},
		{"Mode","Mode"},
		{"Form Name","Form Name"},
		{"Print Banner","Print Banner"},
		{"Banner Name","Banner Name"},
		{"(None)","(None)"},
		{"Queue Configuration","Queue Configuration"},
		{"Filter","Filter"},
		{"LinePrinter","LinePrinter"},
		{"None","None"},
		{"PostScript","PostScript"},

		{"Trust All Hosts and Hostgroups","Trust All Hosts and Hostgroups"},
		{"Host/HostGroup","Host/HostGroup"},
		{"HOST","HOST"},
		{"HOST GROUP","HOST GROUP"},
		{"Trusted Hosts and Hostgroups","Trusted Hosts and Hostgroups"},
		{"Element","Element"},
		{"Type","Type"},
		{"Trust All","Trust All"},								
    {"<<Defaults>>","<<Defaults>>"},
		
		{"NetWare Users","NetWare Users"},
		{"Default NetWare User Account","Default NetWare User Account"},
		{"Always use default account","Always use default account"},

	
		{"Print Servers","Print Servers"},
		{"PrintServer","Print Server Name"},
		{"Unix Users","Unix Users"},
		{"Always Use The Default Account","Always Use The Default Account"},

	
		{"Info","Info"},
		{"NetWare Queues serviced","NetWare Queues serviced"},
	
		{"Printer Name","PrinterName"},
		{"Volume","Volume"},
		{"Directory","Directory"},

		{"AvailablePrinters","Available Printers"},
		{"Printer","Printer"},
		{"UNIX Printer Configuration","UNIX Printer Configuration"},
		{"Queue Name","Queue Name"},
		{"AvailableQueues","Available Queues"},
		{"NDS Printer Name","NDS Printer Name"},
		{"Print Server","Print Server"},
		{"Queues Serviced","Queues Serviced"},
		{"Unix Host Name","Unix Host Name"},
		{"Unix Printer Name","Unix Printer Name"},
		{"AvailablePrintJobConfigurations","Available PrintJobConfigurations"},
		{"Not Assigned","Not Assigned"},

		//Other App messages
		{"UnknownError","Unknown Error"},
		{"RPCFailure","RPC Failed"},
		{"SerializationFailure","Serialization Failed "},
		{"InvalidParameters","Invalid Parameters"},
		{"DatabaseOpenFailure","Cannot Open the Database."},
		{"DatabaseWriteFailure","Cannot Write to Database."},
		{"GeneralFailure","General Failure"},
		{"MemoryFailure","Memory allocation Failure"},
		{"InputError","Check the entered data again"},

	};

	/**
	 * Queries for the PrintServices resources
	 *
	 * @return the key/value pairs of this bundle
	 */	
	public Object[][] getContents(){
		// ListResourceBundle calls this to build its key lookup; it hands back the static table
		// itself, so any change made through the returned array would reach every instance of the
		// bundle.
		return contents;
	}
}
