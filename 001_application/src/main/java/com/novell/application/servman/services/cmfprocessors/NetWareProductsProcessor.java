/*
 * Applies products.dat entries from a manifest stream to the NetWare product database through
 * Jbtrv. processEntries reads entries until the stream ends, resolves their variables and hands
 * each entry of type 1028 to ProcessProductsDatEntry. That method checks whether the target record
 * exists and then, by subtype, calls the add, modify or delete-then-add helper. Each helper first
 * saves an inverse entry to the RollbackHandler when one is given, then writes through the shared
 * Jbtrv cursor. Failures are raised as ProcessProductsException with a numeric ID, which
 * displayProcessProductsExceptions turns into a localized message.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.servman.services.ServicesRes;
import com.novell.application.servman.services.netware.jbtrieve.Jbtrv;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ProductsDatEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

public class NetWareProductsProcessor
{

	// Process the products.dat Entries
	public static void processEntries(String manifestPath, Hashtable varTable, DataInputStream dis, RollbackHandler rollbackHandlerRef, boolean continueOnError) throws ProcessProductsException, PartialProcessingException, VariableProcessorException, IOException
	{
		// Set when a failing entry is skipped under continueOnError, and checked at the end of the
		// stream to report partial success.
		boolean	badEntryFound = false;
		DataInputStream m_dis = new DataInputStream(dis);
		Entry entry = new Entry();
		Jbtrv productsBtrv = null;
		
		// Open the products.dat file
		try
		{
			// Constructing Jbtrv throws when not on NetWare; any such exception becomes ID 8
			// before anything is opened, so this path needs no close.
			productsBtrv = new Jbtrv();
		} //try
		catch(Exception ex)
		{
			Console.Output("ERROR - BTrieve can only be run on NetWare", 1);
			throw new ProcessProductsException(8);
		} //catch
		
		productsBtrv.open();

		// Check if we can get the first record before we go inside the loop
		if(productsBtrv.getProductInfo("") != 0)
		{
			// No first record could be read, so the database is closed and the stream is left
			// unread: none of its entries are applied and no error is reported.
			productsBtrv.close();
			return;
		} //if
		
		try
		{
			Entry.VerifyStream(m_dis);
			
			// The loop has no exit condition of its own; it ends only when a read throws, and an
			// EOFException marks the normal end of the stream.
			while(true)
			{
				entry.Read(m_dis);
				
				// Only type 1028 is acted on; every other entry type falls to default and is
				// skipped.
				switch(entry.GetType())
				{
					case 1028 : // products.dat entry
						// even it is already read, we still need to read data member for ProductsDatEntry
						ProductsDatEntry productsDatEntry;
						
						productsDatEntry = new ProductsDatEntry(entry);
						productsDatEntry.Read(m_dis);
						
						try
						{
							// Variables in the entry are resolved against varTable before
							// ProcessProductsDatEntry reads its ID, version and description.
							Facilitator.ResolveEntryVariables(productsDatEntry, varTable);
							ProcessProductsDatEntry(productsBtrv, productsDatEntry, rollbackHandlerRef);
							
							// The success message is built only when level 5 output is enabled, so
							// no formatting work is done otherwise.
							if (Console.WouldOutput(5))
							{
								Object[] arguments = null;
								
								switch (productsDatEntry.m_iSubType)
								{
									case 1: // add
										arguments = new Object[]{manifestPath, (productsDatEntry.m_ID == null) ? "" : productsDatEntry.m_ID, (productsDatEntry.m_Version == null) ? "" : productsDatEntry.m_Version, (productsDatEntry.m_Description == null) ? "" : productsDatEntry.m_Description};
										Console.Output(MessageFormat.format(ServicesRes.getString("SUCCESS_PROCESS_PRODUCTS_DAT_ADD"), arguments), 5, null);
										arguments = null;
										break;
									
									case 2: // modify
										arguments = new Object[]{manifestPath, (productsDatEntry.m_ID == null) ? "" : productsDatEntry.m_ID, (productsDatEntry.m_Version == null) ? "" : productsDatEntry.m_Version, (productsDatEntry.m_Description == null) ? "" : productsDatEntry.m_Description};
										Console.Output(MessageFormat.format(ServicesRes.getString("SUCCESS_PROCESS_PRODUCTS_DAT_MODIFY"), arguments), 5, null);
										arguments = null;
										break;
									
									case 3: // replace
										// Replace messages carry six arguments, with the old ID
										// and version ahead of the new fields; nulls are passed as
										// empty strings.
										arguments = new Object[]{manifestPath, (productsDatEntry.m_OldID == null) ? "" : productsDatEntry.m_OldID, (productsDatEntry.m_OldVersion == null) ? "" : productsDatEntry.m_OldVersion, (productsDatEntry.m_ID == null) ? "" : productsDatEntry.m_ID, (productsDatEntry.m_Version == null) ? "" : productsDatEntry.m_Version, (productsDatEntry.m_Description == null) ? "" : productsDatEntry.m_Description};
										Console.Output(MessageFormat.format(ServicesRes.getString("SUCCESS_PROCESS_PRODUCTS_DAT_REPLACE"), arguments), 5, null);
										arguments = null;
										break;
								} //switch
							} //if
						} //try
						catch(ProcessProductsException e)
						{
							displayProcessProductsExceptions(manifestPath, productsDatEntry, e);
							
							if(continueOnError)
							{
								badEntryFound = true;
								// continue resumes the while loop with the next entry and skips
								// the break below.
								continue;
							} //if
							else
								throw(e);
						} //catch
						break;
					
					default:
						break;
				} //switch
			} //while
		} //try
		catch(EOFException ex)
		{
			// End of stream ends processing normally, but if any entry was skipped the caller gets
			// PartialProcessingException instead of a plain return. Example: of three entries, if
			// the second fails under continueOnError, the first and third are applied and then
			// this is thrown.
			if(badEntryFound)
				throw(new PartialProcessingException(null));
		} //catch
		catch (IOException ex)
		{
			throw ex;
		} //catch
		finally
		{
			// Runs on every exit from the try block, including rethrown exceptions, so the
			// database is closed after the loop however it ends.
			productsBtrv.close();
		} //finally
	} //processEntries
	
	/**
	 * Each subtype checks record existence with find before writing, and a failed check throws
	 * before the database is changed. Subtypes other than 1 to 3 are ignored.
	 */
	public static void ProcessProductsDatEntry(Jbtrv productsBtrv, ProductsDatEntry productsDatEntry, RollbackHandler rollbackHandlerRef) throws IOException, ProcessProductsException
	{
		switch(productsDatEntry.m_iSubType)
		{
			case 1 : // add
				// check if already exist the entry, if yes can not add!
				if(thisProductsDatEntryExist(productsBtrv, productsDatEntry.m_ID))
					throw(new ProcessProductsException(1));
				
				// do the update
				addThisProductsDatEntry(productsBtrv, productsDatEntry, rollbackHandlerRef);
				break;
			
			case 2 : // modify
				// check if already exist the entry, if not can not modify!
				if(!thisProductsDatEntryExist(productsBtrv, productsDatEntry.m_ID))
					throw(new ProcessProductsException(3));
				
				// do the update
				modifyThisProductsDatEntry(productsBtrv, productsDatEntry, rollbackHandlerRef);
				break;
			
			case 3 : // replace
				// check if old entry exist, if not can not replace!
				if(!thisProductsDatEntryExist(productsBtrv, productsDatEntry.m_OldID))
					throw(new ProcessProductsException(5));
				
				// delete the old one and add new one!
				deleteThisOldProductsDatEntry(productsBtrv, productsDatEntry, rollbackHandlerRef);
				// Replace deletes the old ID first and then adds the new one; if the add then
				// fails, the old record stays deleted and ID 7 is raised.
				addThisProductsDatEntry(productsBtrv, productsDatEntry, rollbackHandlerRef);
				break;
			
			default:
				break;
		} //switch
	} //ProcessProductsDatEntry
	
	private static boolean thisProductsDatEntryExist(Jbtrv productsBtrv, String id)
	{
		// Status 0 means found; any other status, including an error status, is treated as not
		// existing.
		int btrvStatus = productsBtrv.find(id);
		if(btrvStatus == 0)
			return true;
		else
			return false;
	} //thisProductsDatEntryExist

	private static void addThisProductsDatEntry(Jbtrv productsBtrv, ProductsDatEntry productsDatEntry, RollbackHandler rollbackHandlerRef) throws IOException, ProcessProductsException
	{
		// Incomplete entries are skipped silently, with no rollback entry and no write. A replace
		// whose new ID is null or empty therefore only removes the old record, as the last call in
		// main does.
		if(productsDatEntry.m_ID == null || productsDatEntry.m_Version == null || productsDatEntry.m_Description == null || (productsDatEntry.m_ID).equals(""))
			return;
		
		// save the old to rollBack
		if(rollbackHandlerRef != null)
		{
			ProductsDatEntry saveProductsDatEntry = null;

			saveProductsDatEntry = new ProductsDatEntry(productsDatEntry);
			// The saved undo is a replace from the new ID and version to an empty ID; by the guard
			// above, processing it here performs only the delete.
			saveProductsDatEntry.m_iSubType = 3;
			saveProductsDatEntry.m_OldID = productsDatEntry.m_ID;
			saveProductsDatEntry.m_OldVersion = productsDatEntry.m_Version;
			saveProductsDatEntry.m_ID = "";
			saveProductsDatEntry.m_Version = "";
			saveProductsDatEntry.m_Description = "";

			rollbackHandlerRef.SaveEntry(saveProductsDatEntry);
			saveProductsDatEntry = null;
		} //if
			
		// add the record!
		productsBtrv.setCurProductID(productsDatEntry.m_ID);
		productsBtrv.setProductVersion(productsDatEntry.m_Version);
		productsBtrv.setProductDescription(productsDatEntry.m_Description);
		// The three config fields are always written as "0", since the entry carries no values for
		// them.
		productsBtrv.setConfigNLM("0");
		productsBtrv.setConfigTextFile("0");
		productsBtrv.setUninstallNLM("0");
		
		if(productsBtrv.updateProductInfo() != 0)
		{
			// Only subtypes 1 and 3 reach this method, so a write failure maps to ID 0 for an add
			// or to ID 7 for the add half of a replace.
			if(productsDatEntry.m_iSubType == 1)
				throw(new ProcessProductsException(0));
			else if(productsDatEntry.m_iSubType == 3)
				throw(new ProcessProductsException(7));
		} //if
		Console.Output("After add Products Entry", 4);
	} //addThisProductsDatEntry
	
	
	private static void modifyThisProductsDatEntry(Jbtrv productsBtrv, ProductsDatEntry productsDatEntry, RollbackHandler rollbackHandlerRef) throws IOException, ProcessProductsException
	{
		// Reads the current version and description from productsBtrv without looking up the ID
		// itself, so this depends on the find done just before in ProcessProductsDatEntry.
		String curVersion = new String (productsBtrv.getProductVersion());
		String curDescription = new String (productsBtrv.getProductDescription());
		
		if(rollbackHandlerRef != null)
		{
			ProductsDatEntry saveProductsDatEntry = null;
		
			saveProductsDatEntry = new ProductsDatEntry(productsDatEntry);
			// The undo is a modify back to the values read above, keeping the same ID.
			saveProductsDatEntry.m_iSubType = 2;
			saveProductsDatEntry.m_ID = productsDatEntry.m_ID;
			saveProductsDatEntry.m_Version = curVersion;
			saveProductsDatEntry.m_Description = curDescription;
			saveProductsDatEntry.m_OldID = "";
			saveProductsDatEntry.m_OldVersion = "";
			
			rollbackHandlerRef.SaveEntry(saveProductsDatEntry);
			saveProductsDatEntry = null;
		} //if
			
		/* modify the record*/
		productsBtrv.setCurProductID(productsDatEntry.m_ID);
		productsBtrv.setProductVersion(productsDatEntry.m_Version);
		productsBtrv.setProductDescription(productsDatEntry.m_Description);
		productsBtrv.setConfigNLM("0");
		productsBtrv.setConfigTextFile("0");
		productsBtrv.setUninstallNLM("0");
		
		if(productsBtrv.updateProductInfo() != 0)
			throw(new ProcessProductsException(2));
		Console.Output("After modify Products Entry", 4);
	} //modifyThisProductsDatEntry
	
	private static void deleteThisOldProductsDatEntry(Jbtrv productsBtrv, ProductsDatEntry productsDatEntry, RollbackHandler rollbackHandlerRef) throws IOException, ProcessProductsException
	{
		// Depends the same way on the preceding find, here for m_OldID; the current description is
		// kept so the undo can restore it.
		String curDescription = new String(productsBtrv.getProductDescription());
		
		if(rollbackHandlerRef != null)
		{
			ProductsDatEntry saveProductsDatEntry = null;
	
			saveProductsDatEntry = new ProductsDatEntry (productsDatEntry);
			// The undo for this delete is an add of the old ID and version with the description
			// read above.
			saveProductsDatEntry.m_iSubType = 1;
			saveProductsDatEntry.m_ID = productsDatEntry.m_OldID;
			saveProductsDatEntry.m_Version = productsDatEntry.m_OldVersion;
			saveProductsDatEntry.m_Description = curDescription;
			saveProductsDatEntry.m_OldID = "";
			saveProductsDatEntry.m_OldVersion = "";
				
			rollbackHandlerRef.SaveEntry(saveProductsDatEntry);
			saveProductsDatEntry = null;
		} //if
		
		if(productsBtrv.remove(new String(productsDatEntry.m_OldID)) != 0)
		{
			throw(new ProcessProductsException(6));
		} //if
		Console.Output("After delete Products Entry", 4);
	} //deleteThisOldProductsDatEntry
	
	// Display the appropriate error message based on the ProcessProductsException that was caught.
	private static void displayProcessProductsExceptions(String manifestPath, ProductsDatEntry productsDatEntry, ProcessProductsException e)
	{
		Object[] arguments = null;

		// IDs are grouped by operation: 0 and 1 report an add, 2 and 3 a modify, and 4 to 7 a
		// replace, which logs the old ID and version ahead of the new fields. Any other ID logs
		// nothing.
		switch(e.getExceptionID())
		{
			case 0:
			case 1:
				arguments = new Object[]{manifestPath, (productsDatEntry.m_ID == null) ? "" : productsDatEntry.m_ID, (productsDatEntry.m_Version == null) ? "" : productsDatEntry.m_Version, (productsDatEntry.m_Description == null) ? "" : productsDatEntry.m_Description};
				Console.Output(MessageFormat.format(ServicesRes.getString("FAIL_PROCESS_PRODUCTS_DAT_ADD"), arguments), 1, null);
				arguments = null;
				break;
			
			case 2:
			case 3:
				arguments = new Object[]{manifestPath, (productsDatEntry.m_ID == null) ? "" : productsDatEntry.m_ID, (productsDatEntry.m_Version == null) ? "" : productsDatEntry.m_Version, (productsDatEntry.m_Description == null) ? "" : productsDatEntry.m_Description};
				Console.Output(MessageFormat.format(ServicesRes.getString("FAIL_PROCESS_PRODUCTS_DAT_MODIFY"), arguments), 1, null);
				arguments = null;
				break;

			case 4:
			case 5:
			case 6:
			case 7:
				arguments = new Object[]{manifestPath, (productsDatEntry.m_OldID == null) ? "" : productsDatEntry.m_OldID, (productsDatEntry.m_OldVersion == null) ? "" : productsDatEntry.m_OldVersion, (productsDatEntry.m_ID == null) ? "" : productsDatEntry.m_ID, (productsDatEntry.m_Version == null) ? "" : productsDatEntry.m_Version, (productsDatEntry.m_Description == null) ? "" : productsDatEntry.m_Description};
				Console.Output(MessageFormat.format(ServicesRes.getString("FAIL_PROCESS_PRODUCTS_DAT_REPLACE"), arguments), 1, null);
				arguments = null;
				break;
		} //switch
	} //displayProcessProductsExceptions
	
	/**
	 * Manual test harness that runs an add, a modify, a replace and a delete-only replace against
	 * record Add 1 on a live NetWare database, printing the exception ID on the first failure.
	 */
	public static void main(String args[])
	{
		Jbtrv 		btrv;
		int 		btrvStatus;
		RollbackHandler rollbackHandlerRef = null;
		
		try
		{
			btrv = new Jbtrv();
		} //try
		catch(Exception ex)
		{
			Console.Output("ERROR - BTrieve can only be run on NetWare", 1);
			return;
		} //catch
		
		// Open the products.dat file
		btrv.open();

		// Check if we can get the first record
		btrvStatus = btrv.getProductInfo("");
		
		ProductsDatEntry productsDatEntry;
		Vector vDone = new Vector();
		Vector evDone = new Vector();
		
		try
		{
			rollbackHandlerRef = new RollbackHandler("SYS:\\smanager\\working\\backupProducts", "rollBack1.spk", "rollBack1.spk");
			rollbackHandlerRef.SetCurrentBackupType(1028);
		} //try
		catch (Exception e)
		{
			System.out.println("Set up rollback handler - got exception!");
			// If the rollback handler cannot be set up it stays null, and the helpers then save no
			// undo entries.
			rollbackHandlerRef = null;
		} //catch
		
		try
		{
			// The sequence runs only when a first record could be read. Each step uses the ID left
			// by the previous one, and the first exception skips the remaining steps.
			if(btrvStatus == 0)
			{
				productsDatEntry = new ProductsDatEntry(1, "Add 1", "1.1.1", "It's only for testing Adding", "", "");
				ProcessProductsDatEntry(btrv, productsDatEntry, rollbackHandlerRef);
				
				productsDatEntry = new ProductsDatEntry(2, "Add 1", "1.1.8", "testing Modify-change version to 1.1.8", "", "");
				ProcessProductsDatEntry(btrv, productsDatEntry, rollbackHandlerRef);
				
				// Renames Add 1 at version 1.1.8 to Add 1-1 at version 1.1.8-1; the old record
				// must exist from the previous two steps.
				productsDatEntry = new ProductsDatEntry(3, "Add 1-1", "1.1.8-1", "replace to 1.1.8-1", "Add 1", "1.1.8");
				ProcessProductsDatEntry(btrv, productsDatEntry, rollbackHandlerRef);

				// Null new fields make the add half return early, so this call only deletes Add
				// 1-1.
				productsDatEntry = new ProductsDatEntry(3, null, null, null, "Add 1-1", "1.1.8-1");
				ProcessProductsDatEntry(btrv, productsDatEntry, rollbackHandlerRef);
			} //if
		} //try
		catch(ProcessProductsException e)
		{
			System.out.println("here got ProcessProductsException! - exception ID = " + e.getExceptionID());
		} //catch
		catch (IOException e)
		{
			System.out.println("Here got IOException!");
		} //catch
	} //main
} //NetWareProductsProcessor
