/*
 * Reads entries from a verified package stream and runs each script entry of type 1021, 1022 or
 * 1023 through one shared ScriptHandler, after resolving its variables against the given table;
 * all other entry types are passed over. The read loop has no exit of its own and ends when the
 * stream raises EOFException. A failed script either ends processing by rethrowing its exception
 * or, when forcing, is logged and noted so the remaining scripts still run and a
 * PartialProcessingException is thrown at the end of the stream.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.ServicesRes;
import com.novell.application.servman.services.process.ExecutionHandlerException;
import com.novell.application.servman.services.process.ScriptHandler;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * This class processes the scripts contained in an SPF.
 *
 */
public class ScriptProcessor
{
	public static void processEntries(String szPackageName, Hashtable hsh, DataInputStream dis, RollbackHandler rollbackhandler, boolean bForce)
		throws PartialProcessingException, Exception
	{
		boolean bPartialFailure = false;
		DataInputStream inputstream = new DataInputStream(dis);
		Entry entry = new Entry();
		ScriptEntry script = null;
		
		ScriptHandler scripthandler = new ScriptHandler();
		
		try
		{
			// The stream header must pass this check before the first entry is read;
			// Entry.StampStream writes such a header when a stream is created.
			Entry.VerifyStream(inputstream);
			
			while (true)
			{
				// The same Entry object is reused to read each entry header, whose type selects
				// the branch below.
				entry.Read(inputstream);
				switch (entry.GetType())
				{
					default:
						break;
					case 1021:
					case 1022:
					case 1023:
						// The script is built from the header just read, then reads the rest of
						// its body from the same stream.
						script = new ScriptEntry(entry);
						script.Read(inputstream);
						
						try
						{
							Facilitator.ResolveEntryVariables(script, hsh);

							scripthandler.Execute(script);
							
							// After a successful run, the handler's matching execution entry takes
							// the script's type.
							scripthandler.getEquivalentExecutionEntryForScriptEntry().m_iType = script.m_iType;
									
							if(Console.WouldOutput(5))
							{
								Object arrArguments[] =	{szPackageName, script.m_Name, script.m_Script};
								Console.Output(MessageFormat.format(ServicesRes.getString("LOAD_SCRIPT"), arrArguments),5, null);
							}
							
							continue;
						}
						catch (ExecutionHandlerException ee)
						{
							Object arrArguments[] = {szPackageName, script.m_Name, script.m_Script};
							Console.Output(MessageFormat.format(ServicesRes.getString("FAIL_LOAD_SCRIPT"), arrArguments), 5, null);

							// With bForce a failure only sets the flag and the loop goes on;
							// without it the first failure ends processing.
							if (bForce)
							{
								bPartialFailure = true;
								continue;
							}
							else
								throw ee;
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
}
