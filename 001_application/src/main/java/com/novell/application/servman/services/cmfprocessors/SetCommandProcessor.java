/*
 * Applies NetWare set commands, entries of type 1003 read from a verified package stream, through
 * a SetParameterHandler after resolving their variables. When a RollbackHandler is passed, each
 * command first has its rollback data prepared: the parameter's current value for console
 * commands, and a backup of the autoexec or startup file it is set from, at most once each per
 * call. Creating the handler fails off NetWare, so nothing is read there. Failures end processing
 * unless bForce, which instead yields a PartialProcessingException once the stream ends.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.ServicesRes;
import com.novell.application.servman.services.netware.setparameter.NetWareNotDetectedException;
import com.novell.application.servman.services.netware.setparameter.SetParameterHandler;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.SetCommandsEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Hashtable;

/**
 * This class processes the set commands contained in an SPF.
 *
 */
public class  SetCommandProcessor
{
	// this method is for the install process. it
	// is passed a rollback to which the SPF can be added.
	public static void processEntries(String szPackageName, DataInputStream dis, Hashtable hsh, RollbackHandler rollbackhandler, boolean bForce)
		throws PartialProcessingException, Exception
	{
		boolean bPartialFailure = false;
		boolean bAutoOrStartup 	= false;
		
		// Tracks whether the autoexec and startup files were already backed up during this call;
		// they are set in this method after PrepareRollback returns, so later commands from the
		// same file skip the backup.
		Boolean bAutoexecBackedUp = new Boolean(false);
		Boolean bStartupBackedUp = new Boolean(false);
		
		SetParameterHandler setparamter = null;

		try
		{
			// Off NetWare this throws NetWareNotDetectedException, turned into a plain Exception
			// before any entry is read.
			setparamter = new SetParameterHandler();
		}
		catch (NetWareNotDetectedException e)
		{
			// not netware
			throw new Exception("Set Commands are only available on NetWare");
		}

		DataInputStream inputstream = dis;
		Entry entry = new Entry();
		SetCommandsEntry set = null;
		
		try
		{
			Entry.VerifyStream(inputstream);
			while (true)
			{
				entry.Read(inputstream);
				switch (entry.GetType())
				{
					default:
						break;
					case 1003:
						set = new SetCommandsEntry();
						set.Read(inputstream);
						try
						{
							Facilitator.ResolveEntryVariables(set, hsh);
							
							if(rollbackhandler != null)
							{
								// Rollback data is prepared before HandleParameter changes the
								// setting, so the value saved is the one in effect beforehand.
								PrepareRollback(rollbackhandler,setparamter,set,bAutoexecBackedUp,bStartupBackedUp);
								if(set.commandSetFromAutoexec != 0)
									bAutoexecBackedUp = Boolean.TRUE;
								if(set.commandSetFromStartup != 0)
									bStartupBackedUp = Boolean.TRUE;
							}
							
							setparamter.HandleParameter(set);
							
							if (Console.WouldOutput(5))
							{
								// Type 5 commands are logged with their string value; every other
								// type logs commandValueInt as a Long.
								switch (set.commandType)
								{
									case 5:
										Console.Output(ServicesRes.getFormattedString("SET_COMMAND_PROCESSED", szPackageName, set.commandName,set.commandValueString), 5);
									break;
									default:
										Console.Output(ServicesRes.getFormattedString("SET_COMMAND_PROCESSED", szPackageName, set.commandName, new Long(set.commandValueInt)), 5);
									break;
								}
							}
							continue;
						}
						catch (Exception ee)
						{
							// Any exception from variable resolution, rollback preparation or
							// applying the command lands here; without bForce it is rethrown as a
							// new Exception carrying only the message.
							Console.Output(ServicesRes.getFormattedString("ERROR_PROCESSING_SET", szPackageName, set.commandName), 1);
							Console.OutputStackTrace(ee,5);
							
							if (bForce)
							{
								bPartialFailure = true;
								continue;
							}
							else
							{
								throw new Exception(ee.getMessage());
							}
						}

				}
			}
		}
		catch (EOFException eofe)
		{
			// End of stream is the normal exit: it returns quietly unless a forced failure was
			// recorded.
			if (bPartialFailure)
				throw new PartialProcessingException(null);
			else
				return;
		}
		catch (IOException ioe)
		{
			throw ioe;
		}

	}
	
	/**
		Saves the current value of the parameter and backs up the
		autoexec and startup files when the command is set from them.
	*/
	private static void PrepareRollback(RollbackHandler rollbackhandler,SetParameterHandler setparamter,SetCommandsEntry set,Boolean bAutoexecBackedUp,Boolean bStartupBackedUp)	throws Exception
	{
		// Only commands set from the console get a saved entry: a copy of the command's
		// identifying fields plus the value currently held, written by SaveEntry, which writes
		// nothing when no component stream is open.
		if(set.commandSetFromConsole != 0)
		{
			/*
			Handle (save entry) currently set value for the parameter.
			*/
			SetCommandsEntry backup = new SetCommandsEntry();
			backup.m_iSubType 	 		= set.m_iSubType;
			backup.commandName   		= set.commandName;
			backup.commandCategory  	= set.commandCategory;
			backup.commandType			= set.commandType;
			backup.commandFlag			= set.commandFlag;
			backup.commandSetFromConsole = set.commandSetFromConsole;
			
			switch(set.commandType)
			{			
				// Type 5 holds a string value, types 0 to 4 and 6 an integer value; any other type
				// is saved without a value.
				case 5:
					backup.commandValueString = setparamter.GetCommandValueString(set.commandName);
				break;
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 6:
					backup.commandValueInt = setparamter.GetCommandValueInt(set.commandName);
					break;
				default:
					break;
			}
			rollbackhandler.SaveEntry(backup);
		}
		if(set.commandSetFromAutoexec != 0)
		{
			//only backup autoexec once if needed
			if(!bAutoexecBackedUp.booleanValue())
			{
				// One copy attempt only, so a locked file makes BackupFile throw IOException,
				// which the caller counts as a failed command.
				rollbackhandler.BackupFile(setparamter.GetAutoexecFilePath(),1);
				bAutoexecBackedUp = new Boolean(true);
			}
		}
		if(set.commandSetFromStartup != 0)
		{
			//only backup startup once if needed
			if(!bStartupBackedUp.booleanValue())
			{
				rollbackhandler.BackupFile(setparamter.GetStartupFilePath(),1);
				bStartupBackedUp = new Boolean(true);
			}
		}
	}
	
	public static void main(String []args)
	{
	}
}
