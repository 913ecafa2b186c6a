package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.VariableProcessorException;
import com.novell.application.servman.services.registry.NativeRegistryKey;
import com.novell.application.servman.services.registry.RegConst;
import com.novell.application.servman.services.registry.RegEntryProcessor;
import com.novell.application.servman.services.registry.RegistryException;
import com.novell.application.servman.services.registry.Value;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.RegKeyEntry;
import com.novell.application.zenworks.services.cmf.RegValueEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class RegistryProcessor
{
	/**
	 * Process multiple register entries from the CMF stream
	 * @param dis stream to read from
	 * @param transient_vars the variables to use for variable replacment
	 * @throws RegistryException
	 * @throws PartialProcessingException - if the stop on error flag is set, this exception is
	 * 									  - thrown rather than the original RegistryException.
	 * @throws ProcessRegistryException
	 * @throws Exception
	 */
	public static void processEntries(String command_line , Hashtable transient_vars, DataInputStream dis,
									  RollbackHandler r_handler, boolean b_StopOnError) throws RegistryException,
									  													   PartialProcessingException,Exception
	{
		// Set only when b_StopOnError is true: failed entries are recorded here, processing
		// carries on with the next entry, and the failure is reported once the stream ends.
		boolean hasPartial = false;
		dis = new DataInputStream(dis);
		Entry entry = new Entry();

		try
		{
			// The stream header is checked once, before any entry is read.
			Entry.VerifyStream(dis);
			// The loop has no normal exit; reaching the end of the stream (EOFException) is how
			// processing finishes.
			while (true)
			{
				// One Entry object is reused, so each Read overwrites the previous entry's header.
				entry.Read(dis);
				try
				{
					RegistryProcessor.processRegistry(command_line, dis, entry, transient_vars, r_handler);

					if(Console.WouldOutput(5))
					{
					}
				}
				catch(RegistryException re)
				{
					if(b_StopOnError == true)
					{
						hasPartial = true;
					}
					else
					{
						// Without stop-on-error the first failure ends processing; entries already
						// applied and rollback data already saved stay as they are.
						throw re;
					}
				}
			}
		}
		catch (EOFException eofe)
		{
			if (hasPartial == true)
			{
				throw new PartialProcessingException(null);
			}
		}
	    catch (IOException e)
		{
	      throw e;
	    }
	}

	private static void processRegistry(String command_line, DataInputStream dis,
						Entry entry, Hashtable transient_vars, RollbackHandler saver)
							throws ProcessRegistryException,
								   VariableProcessorException,
								   RegistryException,
								   IOException
	{
		RegValueEntry rve;

    	// Type 5 is a registry value and type 6 a registry key; any other type is skipped without
    	// reading further from the stream.
    	switch (entry.GetType())
    	{
        case 5:
			rve = new RegValueEntry(entry);
			rve.Read(dis);

			Facilitator.ResolveEntryVariables(rve, transient_vars);
			RegistryProcessor.processRegValueEntry(rve,saver);
          	break;

        case 6:
			RegistryProcessor.processRegKeyEntry(command_line,dis,entry,transient_vars,saver);
			break;

		default:
          break;
    	}
	}
  	public static void processRegValueEntry(RegValueEntry rve,RollbackHandler saver)
	  						throws VariableProcessorException,
	  							   IOException,
								   ProcessRegistryException
	{
		// -2147483646 is HKEY_LOCAL_MACHINE
		RegEntryProcessor ckf = new RegEntryProcessor(-2147483646,
													  rve.m_Flags, 0);

	  	// Flag 1 replaces the value or creates it if absent, 2 only creates (error 3 if it
	  	// exists), 3 only replaces (error 0 if absent), and 4 deletes it if present. Any other
	  	// flag does nothing.
	  	switch (rve.m_Flags)
	  	{
        	case 1:
			{
          		if (ckf.RegSearchEntry(rve))
				{
					replaceExistingRegValueEntry(ckf,rve,saver);
          		}
		  		else
		  		{
					createNewRegValueEntry(ckf,rve,saver);
          		}
          		break;
			}
        	case 2:
			{
          		if (!ckf.RegSearchEntry(rve))
				{
					createNewRegValueEntry(ckf,rve,saver);
          		}
          		else
		  		{
					throw new ProcessRegistryException(3);
          		}
          		break;
			}
        	case 3:
			{
          		if (ckf.RegSearchEntry(rve))
				{
					replaceExistingRegValueEntry(ckf,rve,saver);
          		}
          		else
		  		{
					throw new ProcessRegistryException(0);
          		}
          		break;
			}
        	case 4:
			{
          		if (ckf.RegSearchEntry(rve))
		  		{
					deleteRegValueEntry(ckf,rve,saver);
          		}
          		break;
			}
	  	}
	}

	/**
	 * A registry entry was found... replace it and save it's original in case of a rollback
	 * @param ckf
	 * @param rve
	 * @throws IOException
	 * @throws ProcessRegistryException
	 */
	private static void replaceExistingRegValueEntry(RegEntryProcessor ckf, RegValueEntry rve, RollbackHandler saver)
	  																throws	IOException,
																   			ProcessRegistryException
	{
		// The rollback entry is saved before the registry is changed, so the old data is captured
		// while it still exists. Its flag 3 replaces the value with that data on rollback.
		if (saver != null)
		{
			// Make rollback.
			RegValueEntry restoration = new RegValueEntry(rve.m_iSubType,
														  rve.m_Key,
														  rve.m_Name,
														  3);

			// Retrieve the existing data.
			try
			{
				copyRegValueEntryData(rve,restoration);
			}
			catch(RegistryException re)
			{
				// If the existing value can't be read, nothing has been changed yet and no
				// rollback entry is saved.
				throw new ProcessRegistryException(15);
			}

			// Save to rollback stream
			saver.SaveEntry(restoration);
		}

		//now replace the existing entry
		try
		{
			// Replace the registry entry
			boolean isSuccess = ckf.RegProcessEntry(rve);

			// A false result and a RegistryException are both reported as code 2.
			if (isSuccess == false)
			{
				throw new ProcessRegistryException(2);
			}
		}
		catch(RegistryException re)
		{
			throw new ProcessRegistryException(2);
		}

	}

	/**
	 * A registry entry was not found... create a new one and save rollback data to delete it again
	 * @param ckf
	 * @param rve
	 * @throws IOException
	 * @throws ProcessRegistryException
	 */
	private static void createNewRegValueEntry(RegEntryProcessor ckf, RegValueEntry rve, RollbackHandler saver)
								   												throws IOException,ProcessRegistryException
	{
		// Creation is undone by a delete (flag 4). The data is copied so the rollback entry
		// doesn't share the caller's array.
		if (saver != null)
		{
			// Create rollback data.
			RegValueEntry restoration = new RegValueEntry(rve.m_iSubType,
														  rve.m_Key,
														  rve.m_Name,
														  4);
			byte[] data = rve.m_Data;
			restoration.m_Data = new byte[data.length];
			System.arraycopy(data,0,restoration.m_Data,0,data.length);
			restoration.m_iSize = rve.m_iSize;

			// Save to rollback stream
			saver.SaveEntry(restoration);
		}

		//now create new entry
		try
		{
			// The entry's flag is changed to create (2) even when it arrived as flag 1; the
			// caller's rve keeps this new flag.
			rve.m_Flags = 2;

			// Create the registry entry
			boolean isSuccess = ckf.RegProcessEntry(rve);

			if (isSuccess == false)
			{
				throw new ProcessRegistryException(5);
			}
		}
		catch(RegistryException re)
		{
			throw new ProcessRegistryException(5);
		}

	}

	private static void deleteRegValueEntry(RegEntryProcessor ckf, RegValueEntry rve, RollbackHandler saver)
																			throws 	IOException,
																					ProcessRegistryException
	{
		// Rollback if necessary
		if (saver != null)
		{
			// Make rollback.
			RegValueEntry restoration = new RegValueEntry(rve.m_iSubType,
														  rve.m_Key,
														  rve.m_Name,
														  2);

			// Retrieve the existing data.
			try
			{
				copyRegValueEntryData(rve,restoration);
			}
			catch(RegistryException re)
			{
				throw new ProcessRegistryException(15);
			}

			// Save to rollback stream
			saver.SaveEntry(restoration);
		}

		// Delete the value
		try
		{
			if (ckf.RegProcessEntry(rve) != true)
			{
				throw new ProcessRegistryException(8);
			}
		}
		catch(RegistryException re)
		{
			throw new ProcessRegistryException(8);
		}
	}

	/**
	 * To save a copy of the original registry value (in case of a rollback)
	 * @param	original	RegValueEntry to get data from
	 * @param	copy		RegValueEntry to copy the data to
	 * @throws RegistryException
	 */
	private static void copyRegValueEntryData(RegValueEntry original, RegValueEntry copy)
	throws RegistryException
	{
		byte[] 				data;	// the resulting data
		NativeRegistryKey 	key;
		String				regkey;	// original registry key stripped of the root

		// Strip the root key
		regkey = RegEntryProcessor.GetKeyStringAfterRoot(original.m_Key);

		// Retrieve the key for editing (-2147483646 is HKEY_LOCAL_MACHINE)
		key = new NativeRegistryKey(-2147483646, regkey, original.m_Flags);

		// Retrieve the existing value
		if (original.m_Name.equalsIgnoreCase("(Default)"))
		{
			data = key.getDefaultValue().getBytes();
		}
		else
		{
			data = key.getBinaryValue(original.m_Name);
		}

		// Copy the data for rollback purposes
		copy.m_Data = new byte[data.length];
		System.arraycopy(data, 0, copy.m_Data, 0, data.length);
	}

  	private static void processRegKeyEntry(String command_line , DataInputStream dis, Entry entry,
			  								Hashtable transient_vars , RollbackHandler saver)
											throws 	VariableProcessorException,
                       								IOException,
													ProcessRegistryException
	{
		RegKeyEntry rke = new RegKeyEntry(entry);
		rke.Read(dis);

        Facilitator.ResolveEntryVariables(rke, transient_vars);//to resolve the variables in REG KEY

      	// -2147483646 is HKEY_LOCAL_MACHINE
      	RegEntryProcessor ckf = new RegEntryProcessor(-2147483646,rke.m_Flags, 0);
      	boolean key_exist = false;

      	// Key flags: 1 creates if missing, 2 creates but fails with 13 if the key exists, 3 only
      	// checks that the key exists (error 10), and 4 deletes an existing key.
      	switch (rke.m_Flags)
      	{
        	case 1:
			{
			    key_exist  = ckf.RegSearchEntry(rke);

                if (!key_exist)
			    {
					try
					{
						Console.Output("Before create new key REGISTRY", 6);
						if (ckf.RegProcessEntry(rke) != true)
						{
							throw new ProcessRegistryException(14);
						}
						// Rollback for a new key is saved only after creation succeeds. The new key
						// is rolled back by deleting it (flag 4).
						if (saver != null)
						{
							saver.SaveEntry(new RegKeyEntry(rke.m_Name, 4));
						}
						Console.Output("After creat new key REGISTRY", 6);
					}
					catch(RegistryException re)
					{
						throw new ProcessRegistryException(14);
					}
                }

			  	break;
			}
        	case 2:
			{
                key_exist  = ckf.RegSearchEntry(rke);

                if (!key_exist)
                {
			    	try
					{
						Console.Output("Before create new key REGISTRY", 6);
						if (ckf.RegProcessEntry(rke) != true)
						{
							throw new ProcessRegistryException(13);
						}
						if (saver != null)
						{
							PrepareRollback(saver,rke);
						}
						Console.Output("After creat new key REGISTRY", 6);
					}
				 	catch(RegistryException re)
					{
						throw new ProcessRegistryException(13);
					}
                }
                else
                {
		    		throw new ProcessRegistryException(13);
                }
			  	break;
			}
		    case 3:
			{
			    key_exist  = ckf.RegSearchEntry(rke);

		        if (!key_exist)
		        {
                   throw new ProcessRegistryException(10);
				}
			  	break;
			}
		   	case 4:
			{
			    key_exist  = ckf.RegSearchEntry(rke);

		        if (key_exist)
		        {
                    try
 	                {
				  		Console.Output("Before delete key REGISTRY", 6);
				  		// The whole subtree is saved before deletion, so it can be rebuilt on
				  		// rollback. This call does nothing when saver is null.
				  		PrepareDeleteKeyRollback(saver,rke.m_Name);
				  		if (ckf.RegProcessEntry(rke) != true)
				        {
							throw new ProcessRegistryException(11);
				        }
						Console.Output("After delete key REGISTRY", 6);
					}
					catch(RegistryException re)
		            {
				        throw new ProcessRegistryException(11);
					}
				}
                break;
		   	}
      	}
	}

	public static void PrepareRollback(RollbackHandler saver,Entry entry) throws IOException
	{
		int temp;
		if(entry instanceof RegKeyEntry)
		{
			RegKeyEntry entry2 = new RegKeyEntry(entry);
			entry2.m_iType =  entry.m_iType;
			entry2.m_iSubType =  entry.m_iSubType;
			entry2.m_Name = ((RegKeyEntry)entry).m_Name;
			temp = ((RegKeyEntry)entry).m_Flags;

			// A created key is rolled back by deleting it, a deleted key by creating it
			switch (temp)
			{
				case 2:
				{
					entry2.m_Flags = 4;
					saver.SaveEntry(entry2);
					break;
				}
				case 4:
				{
					entry2.m_Flags = 2;
					saver.SaveEntry(entry2);
					break;
				}
			}
		}
	}
	public static void PrepareDeleteKeyRollback(RollbackHandler saver,String key) throws IOException,RegistryException
	{
		NativeRegistryKey nkey = null;
		String theRoot;
		String theRelativePath;
		int 		root;
		String	 	tempPath;

		if ((saver != null))
		{
			tempPath = key;
			theRoot = RegEntryProcessor.GetRootKeyString(tempPath);
			theRelativePath = RegEntryProcessor.GetKeyStringAfterRoot(tempPath);
			// The root comes from the key string itself, unlike the other paths here, which always
			// use HKEY_LOCAL_MACHINE.
			root = RegEntryProcessor.GetRootKeyFromString(theRoot);
			nkey = (NativeRegistryKey)new NativeRegistryKey(root, RegConst.KEY_ALL_ACCESS).lookup(theRelativePath);
			PrepareRegTreeRollback(saver ,nkey,key);
		}
	}
	private static void PrepareRegTreeRollback(RollbackHandler saver ,NativeRegistryKey nkey,String completePath)
														throws IOException,RegistryException
	{
		byte[] bytes = null;
		// The key is saved before its values and subkeys, so replaying in order recreates a parent
		// before anything inside it. Flag 1 lets the replay create whatever is missing.
		RegKeyEntry key = new RegKeyEntry(completePath,1);
		saver.SaveEntry(key);
		Value value = null;
		for (Enumeration vals = nkey.values(); vals.hasMoreElements();)
		{
			value = (Value)vals.nextElement();
			// Every value is saved as raw bytes; its original type is kept in the CMF sub type
			// instead.
			bytes = nkey.getBinaryValue(value.name);
			RegValueEntry regvalue = null;
			regvalue = new RegValueEntry( GetCMFRegSubType(value),completePath,value.name,1);
			regvalue.m_Data = bytes;
			saver.SaveEntry(regvalue);

		}
		for (Enumeration keys = nkey.list(); keys.hasMoreElements(); )
		{
          	String subkeyName = (String)keys.nextElement();
          	if (subkeyName != null)
          	{
				// Subkeys are walked depth first, and each one's full path is built by appending
				// "\" and its name.
				PrepareRegTreeRollback(saver,(NativeRegistryKey)nkey.lookup(subkeyName),completePath+ "\\" + subkeyName);
          	}
		}
	}
    //Dumping registry
	/*
	*	for debugging nothing realted to CMF
	*/
	public static void DumpEntireRegistry()
	{
		String path;

	    try
		{
			// -2147483646 is HKEY_LOCAL_MACHINE
			NativeRegistryKey key = new NativeRegistryKey(-2147483646, RegConst.KEY_ALL_ACCESS);

			path = "\\\\HKEY_LOCAL_MACHINE";
			Console.Output("NetWare Registry Dump -------------------------------------------", 6);
			Console.Output(path, 6);

			RegistryProcessor.DumpKey(key, path);
		}
		catch(RegistryException re)
		{
			Console.Output("Unable to access the registry", 6);
			Console.OutputStackTrace(re);
		}
	}
	/**
	 * Dump a single key. This will also dump the subkeys.
	 * @param key the key obj
	 * @param path the key's path
	 */
	private static void DumpKey(NativeRegistryKey key, String path) throws RegistryException
	{
		DumpValues(key);

		for (Enumeration vals = key.list(); vals.hasMoreElements(); )
		{
          	String subkeyName = (String)vals.nextElement();

          	if(subkeyName != null)
          	{
          		Console.Output(path + "\\" + subkeyName, 6);
          		DumpKey((NativeRegistryKey)key.lookup(subkeyName), path + "\\" + subkeyName);
          	}
		}
	}

	/**
	 * Dump values in this key
	 * @param key the key to get the values from
	 */
	private static void DumpValues(NativeRegistryKey key)
	{
		Value value = null;

		try
		{
			for (Enumeration vals = key.values(); vals.hasMoreElements();)
			{
				value = (Value)vals.nextElement();

				Console.Output(value.name + " = " + value.toString(), 6);
			}
		}
	 	catch(RegistryException re)
		{
			Console.Output("Unable to get values...", 6);
		}
	}

 	/**
 	 * Maps a registry value type to its CMF sub type, e.g. type 1 becomes 2 and type 4 becomes 3.
 	 * Types outside 0 to 10 map to 4.
 	 */
 	public static int GetCMFRegSubType(Value value)
  	{
        int  CMF_type;
        // Map the registry value type to the CMF registry sub type
        switch(value.type)
		{
           case 0:
           	 CMF_type = 5;
           	 break;
           case 1:
             CMF_type = 2;
             break;
           case 2:
             CMF_type = 6;
             break;
           case 3:
             CMF_type = 1;
             break;
           case 4:
             CMF_type = 3;
             break;
           case 5:
             CMF_type = 7;
             break;
           case 6:
             CMF_type = 8;
             break;
           case 7:
             CMF_type = 9;
             break;
           case 8:
             CMF_type = 10;
             break;
           case 9:
             CMF_type = 11;
             break;
           case 10:
             CMF_type = 12;
             break;
           default:
			 CMF_type = 4;
			break;
		}
       return CMF_type;
  	}
}
