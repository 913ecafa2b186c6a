/*
 * Decides whether a downing policy's conditions block the server from going down. CheckConditions
 * reads condition entries from the policy stream one by one and probes the native Services module
 * for each enabled entry. It stops at the first condition that is met, at the end of the stream,
 * or at a disabled entry. If nothing was met and no disabled entry was reached, it then checks the
 * policy's conditional connection list. A met condition is logged, and on OS id 1 it is also
 * printed to the server screen.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.policies.Policy;
import com.novell.application.servman.policies.ServerDowningPolicy;
import com.novell.application.servman.services.SystemOS;
import com.novell.application.servman.services.nativemodule.Services;
import com.novell.application.servman.services.nativemodule.ServicesException;
import com.novell.application.zenworks.services.cmf.DownConditionEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class DownConditionProcessor
{
	private DownConditionEntry conditionObject;

	public DownConditionProcessor()
	{
	}

	public boolean CheckConditions(Policy xdCondPolicy)
		throws Exception
	{
		boolean conditionFound = false;
		InputStream conditionData = ((ServerDowningPolicy)xdCondPolicy).getConditions();

		// No condition data means nothing can block the down, so the answer is false.
		if (conditionData == null)
			return false;

		// Cleared when a disabled entry is read, which also skips the conditional connection check
		// below.
		boolean checkForConn = true;
		DataInputStream dis = new DataInputStream(conditionData);
		// Read Entry Until EOF
		Entry entry = new Entry();
		DownConditionEntry dce = null;
		int connType = -1;
		String conditionMessage = "The Server will not be going down because a condition was met!";
		String conditionMsg = null;

		// Reaching the end of the stream is the normal way out of this loop and is swallowed by
		// the EOF catch; other read errors propagate as they are.
		try
		{
			while (!conditionFound)
			{
				// Read condition entry
				entry.ReadHeader(dis);
				dce = new DownConditionEntry();
				dce.Read( dis, false );

				// Only entries with isOn equal to 1 are probed; any other value ends the list.
				if ( dce.isOn == 1)
				{
					connType = 104;

					// The entry's type chooses the probe, and its value is the name, count or path
					// to test.
					switch (dce.type)
					{
						case 1:
							{
								if (Services.IsBinaryRunning(dce.value))
								{
									Console.Output("CheckConditions found executable running: "+dce.value, 6000, null);
									conditionMsg = new String("Condition met, executable running: "+dce.value);
									conditionFound = true;
								}
								else
									Console.Output("CheckConditions did not find executable running: "+dce.value, 6000, null);
								break;
							}

						case 2:
							{
								if (Services.SemaphoreExists(dce.value))
								{
									Console.Output("CheckConditions found the following semaphore: "+dce.value, 6000, null);
									conditionMsg = new String("Condition met, semaphore exists: "+dce.value);
									conditionFound = true;
								}
								else
									Console.Output("CheckConditions did not find semaphore: "+dce.value, 6000, null);
								break;
							}

						case 6:
							{
								int currentConns = Services.NumOfConnections();
								// The value holds the connection limit, and the condition holds
								// only when the count is strictly above it, so with "20" it takes
								// 21 connections.
								int maxConns = (new Integer(dce.value)).intValue();

								if (currentConns > maxConns)
								{
									conditionMsg = new String("Condition met, user connections exceeded : "+maxConns);
									conditionFound = true;
								}
								Console.Output("CheckConditions found the number of connections to be : "+ currentConns, 6000, null);
								break;
							}

						case 7:
							{
								String slashFile = dce.value;
								// On OS id 1, backslashes become forward slashes before the check,
								// while the log lines keep the original value.
								switch (SystemOS.getOSID())
								{
									case 1:
										slashFile = slashFile.replace('\\','/');
										break;
								}
								if (Services.IsFileOpen(slashFile))
								{
									Console.Output("CheckConditions found the following file open : "+dce.value, 6000, null);
									conditionMsg = new String("Condition met, file opened : "+dce.value);
									conditionFound = true;
								}
								else
									Console.Output("CheckConditions found the following file not open : "+dce.value, 6000, null);
								break;
							}
						case 8:
							{
								if (Services.IsConnected(dce.value))
								{
									Console.Output("CheckConditions found the following user logged in : "+dce.value, 6000, null);
									conditionMsg = new String("Condition met, found the following user logged in : "+dce.value);
									conditionFound = true;
								}
								else
									Console.Output("CheckConditions did not find the user logged in: "+dce.value, 6000, null);
								break;
							}
						case 9:
							{
								// The entry type itself is passed along with the host value.
								if (Services.IsHostConnected(dce.value, 9))
								{
									Console.Output("CheckConditions found the following ip host logged in : "+dce.value, 6000, null);
									conditionMsg = new String("Condition met, found the following ip host logged in : "+dce.value);
									conditionFound = true;
								}
								else
									Console.Output("CheckConditions did not find the ip host logged in: "+dce.value, 6000, null);
								break;
							}
						case 10:
							{
								if (Services.IsHostConnected(dce.value, 10))
								{
									Console.Output("CheckConditions found the following dns host logged in : "+dce.value, 6000, null);
									conditionMsg = new String("Condition met, found the following dns host logged in : "+dce.value);
									conditionFound = true;
								}
								else
									Console.Output("CheckConditions did not find the dns host logged in: "+dce.value, 6000, null);
								break;
							}
						default:
							// Unknown types are only logged, and the loop moves on to the next
							// entry.
							Console.Output("We have a default connection type:"+dce.type, 1000);
					}
				}
				else
				{
					// A disabled entry ends the condition list
					checkForConn = false;
					break;
				}
			}
		}
		catch (EOFException tEOF)
		{
		}
		catch (IOException tIOE)
		{
			throw tIOE;
		}
		catch (ServicesException tSE)
		{
			// Native errors are rewrapped as a plain Exception carrying the error number and
			// message.
			throw new Exception(tSE.getErrorNum()+" "+tSE.getMessage());
		}
		finally
		{
			try
			{
				// The stream is closed on every path, whether the loop ended on a match, a
				// disabled entry, the end of data or an error.
				conditionData.close();
			}
			catch (IOException tIO)
			{
			}
		}

		// Check for Conditional Connections only if no other Conditions were found
		// and no disabled entry was met
		try
		{
			if (checkForConn && !conditionFound)
			{
				String connections[] = ((ServerDowningPolicy)xdCondPolicy).getConditionalConnections();
				// The scan stops at the first listed user found connected.
				if (connections != null)
					for (int i = 0; i<connections.length && !conditionFound; i++)
						if (Services.IsConnected(connections[i]))
						{
							Console.Output("CheckConditions found the following user logged in : "+connections[i], 6000, null);
							conditionMsg = new String("Condition met, found the following user logged in : "+connections[i]);
							conditionFound = true;
						}
						else
							Console.Output("CheckConditions did not find the user logged in: "+connections[i], 6000, null);
				else
					Console.Output("We have an emptry list from ServerDowningPolicy.getConditionalConnections()", 1000);
			}
		}
		catch (ServicesException tSE)
		{
			throw new Exception(tSE.getErrorNum()+" "+tSE.getMessage());
		}

		if (conditionFound)
		{
			Console.Output( conditionMsg, 2000 );
			Console.Output( conditionMessage, 2000 );
			// OS id 1 also gets both messages on the server screen.
			if (SystemOS.getOSID() == 1)
			{
				Services.ScreenOutput( "", conditionMsg+"\n" );
				Services.ScreenOutput( "", conditionMessage+"\n" );
			}
		}

		Console.Output("CheckConditions returning : "+conditionFound, 6000, null);

		// True means a condition was met and, as the logged message says, the server is not to go
		// down.
		return conditionFound;
	}
}
