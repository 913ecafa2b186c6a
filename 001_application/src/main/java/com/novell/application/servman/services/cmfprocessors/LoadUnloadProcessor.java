/*
 * Runs the load and unload commands stored in a package entry stream. For each execution entry it
 * resolves package variables, lets the rollback handler prepare, hands the entry to a single
 * ExecutionHandler and logs the outcome through localised message templates. A failure either ends
 * processing at once or, when continueOnError is set, is logged and recorded. In that case the run
 * goes on and ends by throwing PartialProcessingException.
 */
package com.novell.application.servman.services.cmfprocessors;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.services.ServicesRes;
import com.novell.application.servman.services.process.ExecutionHandler;
import com.novell.application.servman.services.process.ExecutionHandlerException;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.application.zenworks.services.console.Console;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Holds no state; all work is done in the static methods.
 */
public class LoadUnloadProcessor
{
    public LoadUnloadProcessor()
    {
    }

    // throws PartialProcessingException if some entries failed but
    // processing continued; throws the original exception otherwise
    public static void processEntries(String consolePrefix,
                                      Hashtable packageVariables,
                                      DataInputStream istream,
                                      RollbackHandler rollbackHandler,
                                      boolean continueOnError)
            throws PartialProcessingException, Exception
    {
        boolean partialDeploy = false;
        // Wraps the caller's stream so that every read goes through a DataInputStream of its own.
        DataInputStream inStream = new DataInputStream(istream);
        Entry entry = new Entry();
        ExecutionEntry execEntry = null;
        // One handler executes every entry in the stream.
        ExecutionHandler executionHandler = new ExecutionHandler();

        // EOFException is caught before IOException below because it is a subclass; it is the
        // normal exit, while other IO errors are rethrown.
        try
        {
            // Checks the stream header before the first entry; a failure propagates with nothing
            // executed.
            Entry.VerifyStream(inStream);

            for (;;)
            {
                entry.Read(inStream);
                switch (entry.GetType())
                {
                    // These three types are read as execution entries; subtype 4 is logged as an
                    // unload and any other subtype as a load.
                    case 1024:
                    case 1025:
                    case 1026:
                    {
                        execEntry = new ExecutionEntry(entry);
                        execEntry.Read(inStream);
                        try
                        {
                            // Substitution, rollback preparation and execution all sit inside this
                            // try, so a failure in any of them reaches the catches below.
                            Facilitator.ResolveEntryVariables(execEntry,
                                    packageVariables);

                            if (rollbackHandler != null)
                            {
                                PrepareRollback(rollbackHandler, execEntry);
                            }

                            executionHandler.Execute(execEntry);

                            if (Console.WouldOutput(5))
                            {
                                if (execEntry.GetSubType() ==
                                        4)
                                {
                                    // The unload template receives two arguments, the prefix and
                                    // the file name; the load template also receives the
                                    // parameters as a third.
                                    String[] args = new String[]{consolePrefix, execEntry.m_FileName};
                                    String info = MessageFormat.format(
                                            ServicesRes.getString(
                                            "UNLOAD_PROCESS"), args);
                                    Console.Output(info,
                                                   5, null);
                                }
                                else
                                {
                                    String[] args = new String[]{consolePrefix, execEntry.m_FileName, execEntry.m_Parameters};
                                    String info = MessageFormat.format(
                                            ServicesRes.getString(
                                            "LOAD_PROCESS"), args);
                                    Console.Output(info,
                                                   5, null);
                                }
                            }
                        }
                        catch(ExecutionHandlerException e)
                        {
                            // Failures are logged at level 1 whatever the verbosity, unlike the
                            // level 5 success messages, which are built only when
                            // Console.WouldOutput(5) is true.
                            if (execEntry.GetSubType() ==
                                4)
                            {
                                String[] args = new String[]{consolePrefix, execEntry.m_FileName};
                                String info = MessageFormat.format(
                                        ServicesRes.getString(
                                        "FAIL_UNLOAD_PROCESS"), args);
                                Console.Output(info,
                                               1, null);
                            }
                            else
                            {
                                String[] args = new String[]{consolePrefix, execEntry.m_FileName,
                                                 execEntry.m_Parameters};
                                String info = MessageFormat.format(
                                        ServicesRes.getString(
                                        "FAIL_LOAD_PROCESS"), args);
                                Console.Output(info,
                                               1, null);
                            }
                            // Example: with continueOnError true and two of five entries failing,
                            // all five are attempted and the call ends with
                            // PartialProcessingException; with it false, the first failure is
                            // rethrown unchanged.
                            if (continueOnError)
                            {
                                partialDeploy = true;
                                continue;
                            }
                            else
                            {
                                throw e;
                            }
                        }
                        catch (Exception e)
                        {
                            // Any other exception from resolution, rollback preparation or
                            // execution is reported and handled exactly as an
                            // ExecutionHandlerException is.
                            if (execEntry.GetSubType() ==
                                4)
                            {
                                String[] args = new String[]{consolePrefix, execEntry.m_FileName};
                                String info = MessageFormat.format(
                                        ServicesRes.getString(
                                        "FAIL_UNLOAD_PROCESS"), args);
                                Console.Output(info,
                                               1, null);
                            }
                            else
                            {
                                String[] args = new String[]{consolePrefix, execEntry.m_FileName,
                                                 execEntry.m_Parameters};
                                String info = MessageFormat.format(
                                        ServicesRes.getString(
                                        "FAIL_LOAD_PROCESS"), args);
                                Console.Output(info,
                                               1, null);
                            }
                            if (continueOnError)
                            {
                                partialDeploy = true;
                                continue;
                            }
                            else
                            {
                                throw e;
                            }
                        }

                    }
                    break;

                    default:
                        break;
                }
            } // Infinite loop
        }
        catch (EOFException e)
        {
        }
        catch (IOException e)
        {
            throw e;
        }

        // Thrown only after the whole stream has been processed, so the caller learns that some
        // entries failed while the successful ones still ran.
        if (partialDeploy)
        { // Warn about bad pkg behavior
            throw new PartialProcessingException(null);
        }
    }

    public static void PrepareRollback(RollbackHandler rollbackHandler,
                                       ExecutionEntry execEntry) throws Exception
    {
    }


}
