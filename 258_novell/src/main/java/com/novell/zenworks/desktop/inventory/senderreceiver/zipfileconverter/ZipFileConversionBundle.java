/*
 * Holds the default text for the sender, receiver and zip conversion messages in a resource bundle
 * backed by a list. Each key maps to a time label, a status fragment or an error text numbered
 * Error_1001 to Error_1024. Many values begin or end with a space so that they read correctly when
 * joined to a file name, host or time. The main method loads the bundle by class name and prints
 * one entry.
 */
package com.novell.zenworks.desktop.inventory.senderreceiver.zipfileconverter;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class ZipFileConversionBundle extends ListResourceBundle
{
	
	/**
	 * ListResourceBundle calls this to build its key lookup, and it returns the shared static
	 * array itself rather than a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	static final Object[][] contents=
	{
			
		/*0*/	{"socket", "Socket"},
			{"sender_connection_closed_at", "Sender connection closed at time "},
			{"is_transmitted_successfully", " is transmitted successfully"},
			{"has_to_be_retransmitted", " has to be retransmitted"},
			{"connection_established_to_receiver_at", "Connection established to receiver at time "},
		
		/*5*/	{"sender_triggered_at", "Sender triggered at time "},
			{"receiver_triggered_at", "Receiver triggered at time "},
			{"sender_started_at", "Sender started at time "},
			{"receiver_started_at", "Receiver started at time "},
			{"files_moved_and_compressed_successfully_at", "Files moved and compressed successfully at time "},
		
		/*10*/	{"no_files_to_cascade_at", "No files to cascade at time "},
			{"accepted_at", " sender is accepted at time "},
			{"closed_at", " sender is closed at time "},
			{"file_copied_successfully_to_the_Dbdir", " copied successfully to the directory DbDir"},
			{"binds_at", "Binds at time "},
		
		/*15*/	{"could_not_bind_at", "Could not bind at time "},
			{"closes_at", "Closes at time "},
			
			{"paused_at", "Paused at time "},
			{"resumed_at", "Resumed at time "},
			{"stopped_at", "Stopped at time "},
			
		/*20*/	{"Error_1001", "Unable to write Properties to the file "},
			{"Error_1002", "Unable to load the Properties from the file "},
			{"Error_1003", "Unable to unzip the file "},
			{"Error_1004", "Unable to open the file "},
			{"Error_1005", " could not be unzipped into the directory "},
		
		/*25*/	{"Error_1006", " is corrupted, probably during transmission"},
			{"Error_1007", "Unable to creat a zip file as could not open file "},
			{"Error_1008", " could not be zipped due to Zip failure"},
			{"Error_1009", " could not be zipped due to IO failure"},
			{"Error_1010", " could not be closed properly due to IO failure"},
		
		/*30*/	{"Error_1011", " could not extract Cascading attributes as sanity check failed"},
			{"Error_1012", "Write to the network failed. Connection lost or closed"},
			{"Error_1013", "Read from the network failed. Connection lost or closed"},
			{"Error_1014", "Unexpected data read"},
			{"Error_1015", "Unable to accept connection from the Sender "},
		
		/*35*/	{"Error_1016", "Unexpected Packet read. Connection lost or closed"},
			{"Error_1017", " could not be copied from EntPushDir to DbDir"},
			{"Error_1018", " could not be deleted from EntPushDir"},
			{"Error_1019", "Error in cascading the file "},
			{"Error_1020", " host is not recognised"},
		
		/*40*/	{"Error_1021", "I/O error occured when creating the socket"},
			{"Error_1022", "I/O error occured when closing buffers"},
			{"Error_1023", "Program interrupted due to error in wait"},
			{"Error_1024", " directory does not exist"}
				
	};
	
	/*
	 * 
	 * This Main function is just for testing the internationalisation of the String parameters in the 
	 * Bundle  Property files
	 */
	public static void main(String args[])
	{
		// Passing the fully qualified class name makes getBundle use this class as the base
		// bundle, and it picks a locale-specific variant over it when one exists for the default
		// locale.
		ResourceBundle zipFileConversionBundle=ResourceBundle.getBundle(ZipFileConversionBundle.class.getName());
		// This prints "Unable to write Properties to the file ". A key that is not in contents
		// would throw MissingResourceException instead.
		System.out.println(zipFileConversionBundle.getString("Error_1001"));
	}
	
}
