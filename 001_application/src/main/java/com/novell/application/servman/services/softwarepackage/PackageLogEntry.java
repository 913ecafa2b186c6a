package com.novell.application.servman.services.softwarepackage;

import com.novell.application.servman.facilitator.Facilitator;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

/** The PackageLogEntry class manages Software Package log entries.
 */
 
public class PackageLogEntry
{
	/**
	 * Each field below is filled by getLogEntries from one key of the sftpkg property file;
	 * m_bCanRollback is set only by readEntries.
	 */
	public String m_PackageGUID;
	public String m_PackageName;
	public String m_PackageDescription;
	public String m_InstalledDate;
	public int    m_iState;
	public boolean m_bIsRollback;
	public String m_RollbackFileName;
	public boolean m_bCanRollback;
	public long     m_dateValue;

	
//	establish rollback plugin
	public static final String ROLLBACK_PLUGIN = "com.novell.application.servman.plugins.SoftwarePackagePlugin";

	public static final int ROLLBACK_COMMAND = 47;
	
//	identifier for install/rollback state file
	public static final String SOFTWARE_PACKAGE = "sftpkg";

//	state values for installation/rollbacks
	public static final int STATE_SUCCESS = 0;
	public static final int STATE_FAILURE = 1;
	public static final int STATE_ROLLBACK_FAILURE = 2;
	public static final int STATE_PROCESSING = 3;
	public static final int STATE_ROLLING_BACK = 4;
	
	
/**
 * Main method to read all of the log entries.  The most recent successful,
 * non-rollback entry with a rollback file is flagged as able to roll back,
 * unless a later entry is still processing or rolling back.
 * @exception IOException
 */
 
	public static PackageLogEntry[] readEntries()
		throws IOException
	{
		PackageLogEntry [] logEntries = getLogEntries();
		
		// Entries are sorted oldest first, so this walks from the newest entry back to find the
		// one rollback candidate.
		for (int iii = logEntries.length-1; iii > -1; iii--)
		{
			// An install or rollback still in progress hides every older entry, so nothing is
			// offered for rollback while it runs.
			if (logEntries[iii].m_iState == PackageLogEntry.STATE_PROCESSING ||
				logEntries[iii].m_iState == PackageLogEntry.STATE_ROLLING_BACK)
			{
				break;
			}
			
			// Only the newest successful install that is not itself a rollback and has a rollback
			// file qualifies; older entries are never flagged.
			if (logEntries[iii].m_iState == PackageLogEntry.STATE_SUCCESS &&
				!logEntries[iii].m_bIsRollback &&
				logEntries[iii].m_RollbackFileName.length() > 0)
			{
				logEntries[iii].m_bCanRollback = true;
				break;
			}
		}
		
		return logEntries;
	}

/**
 * getLogEntries.  Read all of the entries from the log in sorted order.
 * @return An array of PackageLogEntry objects
 * @exception IOException
 */
 
	private static PackageLogEntry[] getLogEntries()
		throws IOException
	{
		Vector vector = new Vector(3);

		// Each key is a package GUID and its value holds five fields: name, time in milliseconds,
		// state, rollback file name and a rollback flag.
		String [] keys = 
			Facilitator.GetKeysFromPropertyFile(SOFTWARE_PACKAGE);

		for(int iii = keys.length - 1; iii > -1; iii--)
		{
			String [] elements = 
				Facilitator.GetKeyValuesFromPropertyFile(SOFTWARE_PACKAGE,
														 keys[iii]);
			
			PackageLogEntry entry = new PackageLogEntry();
			entry.m_PackageGUID = keys[iii];
			entry.m_PackageName = elements[0];
			// A field that is not a number makes parseLong or parseInt throw
			// NumberFormatException, which is not an IOException.
			entry.m_dateValue = Long.parseLong(elements[1]);
			entry.m_InstalledDate = new Date(entry.m_dateValue).toString();
			entry.m_iState = Integer.parseInt(elements[2]);
			entry.m_RollbackFileName = elements[3];
			
			// Only the exact text "0" marks a normal install; any other value counts as a
			// rollback.
			if (elements[4].equalsIgnoreCase("0"))
			{
				entry.m_bIsRollback = false;
			}
			else
			{
				entry.m_bIsRollback = true;
			}
			
			// The insertion keeps the list ordered by time no matter what order the keys come back
			// in.
			addSortedEntry(vector, entry);
		}
		
		PackageLogEntry [] fullEntries = new PackageLogEntry[vector.size()];
		vector.copyInto(fullEntries);

		return fullEntries;
	}
	
	/**
	 * Inserts before the first entry with a strictly later time, so the vector stays ascending and
	 * equal times keep their arrival order. For example, times 300, 100, 200 end up as 100, 200,
	 * 300.
	 */
	private static void addSortedEntry(Vector vector, PackageLogEntry entry)
	{
		int iii = 0;
		for (iii = 0; iii < vector.size(); iii++)
		{
			PackageLogEntry cur_entry = 
				(PackageLogEntry) vector.elementAt(iii);
				
			if ((cur_entry == null) ||(cur_entry.m_dateValue > entry.m_dateValue))
			{
				 break;
			}
		}
		
		vector.insertElementAt(entry, iii);
		
		return;
	}
		
/**	If the flag is set, remove the entry from the log.  Otherwise the
 *	entry stays in the log and is tagged as STATE_ROLLBACK_FAILURE.
 */

	public static void addRollbackEntry(String packageID, boolean flag)
		throws Exception, IOException
{
	if (packageID != null)
	{
		if (flag)
		{
// 			Rollback this entry, so remove it from the installed package list
			Facilitator.RemoveKeyFromPropertyFile(SOFTWARE_PACKAGE,
												  packageID);
		}
		else
		{
			String [] elements = 
				Facilitator.GetKeyValuesFromPropertyFile(SOFTWARE_PACKAGE,
														 packageID);
			// Only the state field changes; the timestamp is kept, so the entry keeps its place in
			// the sorted order.
			elements[2] = (new Integer(STATE_ROLLBACK_FAILURE)).toString();
			Facilitator.UpdateKeyValuesFromPropertyFile(
				SOFTWARE_PACKAGE, packageID, elements);
		}
	}

} // addRollbackEntry
	

/**	updateEntry
 *	Update the state of a log entry.
 *	@param	packageID	The guid of the package to be updated
 *	@param	state		The new state (see STATE values above)
 */

	public static void updateEntry(String packageID, int state)
		throws IOException
	{
		if (packageID != null)
		{
			String [] elements = 
				Facilitator.GetKeyValuesFromPropertyFile(SOFTWARE_PACKAGE,
														 packageID);

			// The time is refreshed along with the state, so an updated entry sorts as the newest
			// and is the first one readEntries looks at.
			long ll = (new Date()).getTime();
			elements[1] = (new Long(ll)).toString();
			elements[2] = (new Integer(state)).toString();
			Facilitator.UpdateKeyValuesFromPropertyFile(
				SOFTWARE_PACKAGE, packageID, elements);
		}
	
	}


/**	addInstallingEntry
 *	Flag the log file that we're installing a package
 *	@param	packageID	The guid of the package
 *	@param	packageName	The name of the packge
 *	@exception	IOException	Thrown when the log file can't be updated
 */

	public static void addInstallingEntry(String packageID, String packageName)
		throws IOException
	{
		// The empty rollback file name means this entry can never be flagged for rollback, and its
		// processing state blocks rollback of older entries until it is updated.
		WritePropertyFile(packageID, packageName, "", STATE_PROCESSING, 0);
	}
/**	addEntry
 *	Add an entry for a package to the log file
 *	@param	packageID	The guid of the package
 *	@param	packageName	The name of the packge
 *	@param	rollbackFileName	The name of a file to permit rollback of the package
 *	@param	state		See STATE_ values above
 *	@exception	IOException	Thrown when the log file can't be updated
 */

	public static void addEntry(String packageID, 
								String packageName, 
								String rollbackFileName,
								int    state)
		throws IOException
	{
		WritePropertyFile(packageID, 
						  packageName, 
						  rollbackFileName, 
						  state,
						  0);
	}

/**	WritePropertyFile
 *	Write the entry for a package with its install state to the
 *	property file.
 */

	private static void WritePropertyFile(String GUID, 
		String packageName,
		String rollbackFileName, 
		int    packageInstallState,
		int    rollback)
		throws IOException
	{
		long ll = (new Date()).getTime();
		Long ll2 = new Long(ll);
		
		String [] strings = new String[5];
		strings[0] = packageName;
		strings[1] = ll2.toString();
		strings[2] = String.valueOf(packageInstallState);
		// A null rollback file is stored as an empty string, so readEntries can call length() on
		// it.
		if (rollbackFileName != null)
		{
			strings[3] = rollbackFileName;
		}
		else
		{
			strings[3] = "";
		}
		// Both callers pass 0, so entries written here are always marked as normal installs, not
		// rollbacks.
		strings[4] = String.valueOf(rollback);
		
		try
		{
			Facilitator.UpdateKeyValuesFromPropertyFile(
				SOFTWARE_PACKAGE, GUID, strings);
		}
		catch (IOException ioe)
		{
			throw ioe;
		}
		
		return;
	}

} // class PackageLogEntry
