/*
 * Handles software packages for the server plugin: the console "package" command parses its
 * arguments and routes list, process and rollback requests, and both process and rollback end in
 * PluginCommand. PluginCommand opens and commits the package file. It then hands a
 * PackageProcessor to the facilitator's scheduler. That processor carries a rollback directory
 * under the working path and any bytes from a variables.var file beside the package. DoRollback
 * reads the package log, picks the first entry that can be rolled back, and processes that entry's
 * rollback file as an ordinary package. SetFacilitator has to run before any package is processed;
 * otherwise scheduling throws inside PluginCommand and the package is reported as invalid.
 */
package com.novell.application.servman.plugins;

import com.novell.application.servman.facilitator.Facilitator;
import com.novell.application.servman.facilitator.Plugin;
import com.novell.application.servman.services.softwarepackage.PackageLogEntry;
import com.novell.application.servman.services.softwarepackage.PackageProcessor;
import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.console.ZenCmdException;
import com.novell.application.zenworks.services.scheduler.schedule.Schedule;
import com.novell.application.zenworks.services.spf.SoftwarePackageFile;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * This is the SoftwarePackagePlugin.  It controls:<br>
 * <ul>
 * <li>Installation of software packages
 * <li>Rollback of packages
 * <li>Listing of packages
 * </ul>
 *
 */

public class SoftwarePackagePlugin implements Plugin 
{
    //
    // CONSTANTS
    //
    
    public static int COMMAND_PROCESS_PACKAGE = 47;
    /**
     * Same path as COMMAND_PROCESS_PACKAGE, except the package file is removed afterwards: the
     * processor removes it when done, and PluginCommand removes it at once if opening or
     * scheduling fails.
     */
    public static int COMMAND_PROCESS_AND_DELETE_PACKAGE = 147;
    /**
     * Routes the parameter to DoRollback, which reads it either as a package GUID or as the
     * ROLLBACK_LAST_PACKAGE sentinel.
     */
    public static int COMMAND_ROLLBACK_PACKAGE = 74;
    /**
     * Sentinel compared case-insensitively in DoRollback; with it, the first rollback-able log
     * entry is rolled back whatever its GUID.
     */
    public static String ROLLBACK_LAST_PACKAGE = "ROLLBACK_LAST_PACKAGE";
    
    
    
    //
    // PRIVATE VARIABLES
    //

    /** The plugin facilitator */
    private com.novell.application.servman.facilitator.Facilitator m_theFacilitator = null;
    

    
    /**
     * Constructor - initializes plugin and adds to console object
     */
    public SoftwarePackagePlugin()
    {
        // Hands this object to the console; ZenCmd_Package is the method the console calls when
        // "package" is typed.
        Console.AddMethods(this);
    }


    //
    // IMPLEMENTATION OF PLUGIN INTERFACE
    //
    
    public void SetFacilitator(com.novell.application.servman.facilitator.Facilitator facilitator)
    {
        // Kept for PluginCommand, which passes it to each PackageProcessor and schedules the
        // processor through it.
        m_theFacilitator = facilitator;        
    }

    /**
     * Nothing is held that needs releasing; the only state is the facilitator reference.
     */
    public void Shutdown()
    {
        
    }

    /**
     * Does nothing; all work arrives through PluginCommand and the console command.
     */
    public void ExecutePlugin()
    {
    }

    /**
     * Takes command given to plugin from facilitator and executes it.
     *
     * @param command The command to execute - uses static constants. 
     * @param parameter Optional parameter
     */     
    public Integer PluginCommand(int command, String parameter)
    {
        // Both process commands share one path and differ only in the delete-when-done flag and
        // the delete-on-failure step after the try blocks.
        if ((command == COMMAND_PROCESS_PACKAGE) || (command == COMMAND_PROCESS_AND_DELETE_PACKAGE))
        {
            SoftwarePackageFile spf;
            Schedule schedule;
            boolean bErrorParsing = false;
            
            try
            {
                // Opening and committing the package checks it before anything is scheduled. A
                // failure here prints the same console message and sets bErrorParsing.
                spf = new SoftwarePackageFile(parameter);
                spf.Commit();
        
                // Any failure from here on is caught just below and treated the same as a bad
                // package, including the exception thrown when no facilitator has been set.
                try
                {
                    schedule = Schedule.createSchedule(10); 
                    // Plain string concatenation, so WORKING_PATH must already end in a separator:
                    // "/work/" gives "/work/ROLLBACK", but "/work" gives "/workROLLBACK".
                    String rollbackPath = Facilitator.GetProperty("WORKING_PATH")+"ROLLBACK";
                    PackageProcessor processor = new PackageProcessor(parameter, rollbackPath, m_theFacilitator);
        
                    // On success, deletion is left to the processor, so the file stays on disk
                    // until processing has finished with it.
                    if (command == COMMAND_PROCESS_AND_DELETE_PACKAGE)
                        processor.delFileWhenDone();
                    
                    // Optional variables for this package; a missing or unreadable variables.var
                    // returns null, and the processor is then left without variables.
                    byte[] vars = GetVariables(parameter);
                    if (vars != null)
                        processor.SetVariables(vars);
                    
                    // Scheduling is the last step, so a failure in any earlier step never leaves a
                    // processor scheduled.
                    m_theFacilitator.ScheduleItem(schedule, processor);
                }
                catch(Exception e)
                {
                    schedule = null;
                    Console.Output("Invalid software package :" + parameter, 1);
                    bErrorParsing = true;
                }
            }
            catch (java.util.zip.ZipException ze)
            {
                // ZipException extends IOException, so it has to be caught before it; all three
                // handlers print the same message and set the same flag.
                Console.Output("Invalid software package :" + parameter, 1);
                bErrorParsing = true;
            }
            catch (java.io.IOException ioe)
            {
                Console.Output("Invalid software package :" + parameter, 1);
                bErrorParsing = true;
            }
            catch (Exception e)
            {
                Console.Output("Invalid software package :" + parameter, 1);
                bErrorParsing = true;
            }
            
            // On failure the processor never got the file, so only here does the delete variant
            // remove it; e.g. a corrupt file sent with command 147 is deleted, while with 47 it
            // stays on disk.
            if (bErrorParsing && (command == COMMAND_PROCESS_AND_DELETE_PACKAGE))
            {
                File f = new File(parameter);
                f.delete();
            }
        }
        else if (command == COMMAND_ROLLBACK_PACKAGE)
            DoRollback(parameter);
        // Always 0; success or failure is reported only through console output.
        return new Integer(0);
    }    
    
    /**
     * ZENWorks console method called when "package" is typed
     *
     * @param Parameters Optional parameters to command.  Will be either help, list, process or rollback
     * @return true
     */    
    public Boolean ZenCmd_Package(String Parameters[]) throws ZenCmdException
    {
        // Set for both "help" and an unknown first word; each then goes to the shared help block
        // near the end.
        boolean bError = false;
    
        String CL_STR_GENERAL =  "You can do the following for the software packages installed on the server:";
        // Error texts come from the console's resource bundle, while the usage and help texts are
        // fixed English strings.
        String badParameter = Console.res.getString("STR_ERROR_CMD_BAD_PARAMETER");
        String tooMany = Console.res.getString("STR_ERROR_CMD_TOO_MANY_PARMS");
        String tooFew = Console.res.getString("STR_ERROR_CMD_TOO_FEW_PARMS");
        String noParms = Console.res.getString("STR_ERROR_CMD_NO_PARMS");
        String CL_STR_LIST_USAGE = "Usage: PACKAGE LIST";
        String CL_STR_HELP_LIST_USAGE = "Usage: HELP PACKAGE LIST";
        String CL_STR_ROLLBACK_USAGE = "Usage: PACKAGE ROLLBACK";
        String CL_STR_HELP_ROLLBACK_USAGE = "Usage: HELP PACKAGE ROLLBACK";
        String CL_STR_PROCESS_USAGE = "Usage: PACKAGE PROCESS <full_package_path>";
        String CL_STR_HELP_PROCESS_USAGE = "Usage: HELP PACKAGE PROCESS";
        String CL_STR_LIST_DESCRIPTION = "Lists the currently installed Server Software Packages.";
        String CL_STR_PROCESS_DESCRIPTION = "Use to manually install a Server Software Package.";
        String[] CL_STR_ROLLBACK_HELP = {"Rolls back (uninstalls) the most recently installed Server Software Package.",
                    "For example, you installed three software packages (P1, P2, & P3) ",
                    "on a server. P1 was installed first and P3 was installed last.",
                    "If you want to roll back P2, you will need to first roll back P3.",
                    "To do so, you would type PACKAGE ROLLBACK at the ZFS console once for P3, ",
                    "then again for P2."};
        
        //check if no parmamaters.  Output the help message, then return from the function.  
        String CL_STR_USAGE[] = {"Usage: ",
                                 "       PACKAGE LIST",
                                 "       PACKAGE PROCESS <full_package_path>",
                                 "       PACKAGE ROLLBACK"};
        String CL_STR_HELP_USAGE = "Usage: HELP PACKAGE [ LIST | PROCESS | ROLLBACK ]";
        // With no arguments, the no-parameters error and the full usage are printed, and the
        // method stops there.
        if (Parameters.length == 0)
        {
            Console.Output(noParms, 1, null);
            for (int i=0; i < CL_STR_USAGE.length; i++)
                Console.ConsoleOutput(CL_STR_USAGE[i]);
            return new Boolean(true);
        }
        
        //Check if command is help
        if (Parameters[0].equalsIgnoreCase("help"))
        {
            //Help requested.  The matching help text is output below
            bError = true;
        }
        
        //Check if command is list 
        else if (Parameters[0].equalsIgnoreCase("list"))
        {
            // list takes no further arguments; e.g. "PACKAGE LIST X" prints the too-many error
            // followed by the list usage.
            if (Parameters.length == 1){
                ListPackages();
                return new Boolean(true);
            }
            Console.Output(tooMany, 1, null);
            Console.ConsoleOutput(CL_STR_LIST_USAGE);
            return new Boolean(true);
        }    
        
        //Check if command is rollback
        else if (Parameters[0].equalsIgnoreCase("rollback"))
        {
            // rollback takes no arguments and always targets the first rollback-able log entry
            // through the sentinel.
            if (Parameters.length == 1){
                Console.ConsoleOutput("Starting rollback...");
                PluginCommand(COMMAND_ROLLBACK_PACKAGE, ROLLBACK_LAST_PACKAGE);
                return new Boolean(true);
            }
            Console.Output(tooMany, 1, null);
            Console.ConsoleOutput(CL_STR_ROLLBACK_USAGE);
            return new Boolean(true);
        }
        
        //Check if command is process
        else if (Parameters[0].equalsIgnoreCase("process"))
        {
            // Exactly one path is accepted: ["process"] is too few and ["process","a","b"] is too
            // many. The plain process command is used, so the file is kept after processing.
            if (Parameters.length == 2){
                PluginCommand(COMMAND_PROCESS_PACKAGE, Parameters[1]);
                return new Boolean(true);
            }
            if (Parameters.length == 1){
                Console.Output(tooFew, 1, null);
                Console.ConsoleOutput(CL_STR_PROCESS_USAGE);
                return new Boolean(true);
            }
            Console.Output(tooMany, 1, null);
            Console.ConsoleOutput(CL_STR_PROCESS_USAGE);
            return new Boolean(true);
        }
        
        //Parameter passed is unknown.  Output list of available commands
        else
        {
            // Unknown subcommand: the error is printed here and the usage list is printed in the
            // shared block.
            Console.Output(badParameter, 1, null);
            bError = true;
        }
        
        if (bError)
        {
            //Check if first parameter is help.  Output correct helpful message
            if (Parameters[0].equalsIgnoreCase("help"))
            {
                // A second topic still prints the too-many error and then falls through to that
                // topic's short help usage; e.g. ["help","list","x"] prints the error, then
                // "Usage: HELP PACKAGE LIST".
                if (Parameters.length > 2)
                    Console.Output(tooMany, 1, null);
                
                if (Parameters.length >= 2){
                    if (Parameters[1].equalsIgnoreCase("list"))
                    {
                        // With exactly one topic the description and usage are shown; with more,
                        // only the HELP usage line.
                        if (Parameters.length == 2){
                            Console.ConsoleOutput(CL_STR_LIST_DESCRIPTION);
                            Console.ConsoleOutput(CL_STR_LIST_USAGE);
                        }
                        else{
                            Console.ConsoleOutput(CL_STR_HELP_LIST_USAGE);
                        }
                        return new Boolean(true);                        
                    }
                    
                    if (Parameters[1].equalsIgnoreCase("process"))
                    {
                        if (Parameters.length == 2){
                            Console.ConsoleOutput(CL_STR_PROCESS_DESCRIPTION);
                            Console.ConsoleOutput(CL_STR_PROCESS_USAGE);
                        }
                        else{
                            Console.ConsoleOutput(CL_STR_HELP_PROCESS_USAGE);
                        }
                        return new Boolean(true);
                    }
                
                    if (Parameters[1].equalsIgnoreCase("rollback"))
                    {
                        if (Parameters.length == 2){
                            for (int i=0; i < CL_STR_ROLLBACK_HELP.length; i++)
                                Console.ConsoleOutput(CL_STR_ROLLBACK_HELP[i]);
                            Console.ConsoleOutput(CL_STR_ROLLBACK_USAGE);
                        }
                        else{
                            Console.ConsoleOutput(CL_STR_HELP_ROLLBACK_USAGE);
                        }
                        return new Boolean(true);
                    }
                    //Parameter passed is unknown.  Output list of available commands
                    Console.Output(badParameter, 1, null);
                    // An unrecognised topic, e.g. ["help","foo"], prints the bad-parameter error
                    // and the general HELP usage.
                    Console.ConsoleOutput(CL_STR_HELP_USAGE);
                }   
                else if (Parameters.length == 1){
                    // A bare "help" prints every subcommand with its usage and description, and
                    // the rollback text indented.
                    Console.ConsoleOutput(CL_STR_GENERAL);
                    Console.ConsoleOutput(CL_STR_LIST_USAGE);
                    Console.ConsoleOutput("   " + CL_STR_LIST_DESCRIPTION);
                    Console.ConsoleOutput(CL_STR_PROCESS_USAGE);
                    Console.ConsoleOutput("   " + CL_STR_PROCESS_DESCRIPTION);    
                    Console.ConsoleOutput(CL_STR_ROLLBACK_USAGE);       
                    for (int i=0; i < CL_STR_ROLLBACK_HELP.length; i++)
                        Console.ConsoleOutput("   " + CL_STR_ROLLBACK_HELP[i]);
                }
            }
            //Unknown Error.  Output list of available commands
            else
            {
                // Reached only for an unknown first word, after the bad-parameter error has been
                // printed.
                for (int i=0; i < CL_STR_USAGE.length; i++)
                    Console.ConsoleOutput(CL_STR_USAGE[i]);
            }
            
        }
        // Always true, whatever was printed.
        return new Boolean(true);  
    }    
    
    /**
     * Rollsback last or specified package
     *
     * @param PackageGUID Can either be rollback last command, or specified package
     */    
    public void DoRollback(String PackageGUID)
    {
        // Only IOException from reading the log is handled here; runtime exceptions reach the
        // caller.
        try
        {
            //get list of log entries.
            PackageLogEntry[] entries = PackageLogEntry.readEntries();

            //if there are no entries, then there is nothing to rollback           
            if ((entries == null) || (entries.length == 0))
            {
                Console.ConsoleOutput("No packages are currently installed.");
                return;
            }

            //Find the first entry that can actually be rolled back
            PackageLogEntry entry = null;
            // Scans in log order and takes only the first entry flagged as rollback-able;
            // ListPackages stars every entry with this flag.
            for (int i = 0; i < entries.length; i++)
            {
                if (entries[i].m_bCanRollback)
                {
                    entry = entries[i];
                    break;
                }
            }

            //if there are no entries, then there is nothing to rollback           
            if (entry == null)
            {
                Console.ConsoleOutput("No packages can be rolled back.");
                return;
            }
            
            //Check to see if we should rollback that entry
            if ((!entry.m_PackageGUID.equalsIgnoreCase(PackageGUID)) &&
                (!PackageGUID.equalsIgnoreCase(ROLLBACK_LAST_PACKAGE)))
            {
                // A named GUID is honoured only when it matches that first entry, ignoring case;
                // e.g. asking for P2 while P3 comes first prints this warning and nothing is
                // rolled back. Otherwise the entry's rollback file goes through the plain process
                // command, so it is kept afterwards.
                Console.Output("WARNING - An attempt was made to rollback a file that cannot currently be rolledback.", 3);
                return;
            }
            
            //call the cmd to process the rollback file
            PluginCommand(COMMAND_PROCESS_PACKAGE, entry.m_RollbackFileName);
        }
        catch (java.io.IOException ioe)
        {
            Console.ConsoleOutput("Unable to read package log file");
        }
    }
    
    /**
     * Lists all currently installed packages.
     */    
    public void ListPackages()
    {
        Console.ConsoleOutput("\r\nCurrently Installed Packages -- '*' indicates next rollback -----");

        // An IOException prints an error and then falls through to the empty-log message; any
        // other exception is treated as an empty log.
        PackageLogEntry[] entries = null;
        try 
        {
            entries = PackageLogEntry.readEntries();
        }
        catch (java.io.IOException ioe)
        {
            Console.ConsoleOutput("Unable to read package log file");
        }
        catch (Exception e)
        {
            entries = null;
        }              
        
        if ((entries == null) || (entries.length == 0))
        {
            Console.ConsoleOutput("No record of packages found.");
            return;
        }       
        
        for (int i = 0; i < entries.length; i++)
        {
            PackageLogEntry entry = entries[i];
            String installStatus;
            // Each state code maps to a label padded to 13 characters so the dates line up; any
            // code outside 0 to 4 shows as UNKNOWN.
            if (entry.m_iState == 0)
                installStatus = "SUCCESSFUL   ";
            else if (entry.m_iState == 2)
                installStatus = "RB FAILURE   ";
            else if (entry.m_iState == 1)
                installStatus = "FAILED       ";
            else if (entry.m_iState == 3)
                installStatus = "PROCESSING   ";
            else if (entry.m_iState == 4)
                installStatus = "ROLLING BACK ";
            else
                installStatus = "UNKNOWN      ";
            // Rollback-able entries get a "* " prefix and the rest get two spaces, so the columns
            // stay aligned.
            if (!entry.m_bCanRollback)
                Console.ConsoleOutput("  "+installStatus+entry.m_InstalledDate+" "+entry.m_PackageName);
            else
                Console.ConsoleOutput("* "+installStatus+entry.m_InstalledDate+" "+entry.m_PackageName);
        }
    }
    
    /**
     * Looks for variables.var in the package file's own directory and returns its bytes; e.g.
     * "/pkgs/a.cpk" looks for "/pkgs/variables.var".
     */
    public byte[] GetVariables(String file)
    {
        File variables = new File(new File(file).getParent() + File.separator + "variables.var");
        
        // File exists
        if ((variables != null) && (variables.exists()))
        {
            try 
            {
				// Read file bytes
                byte[] bytes = new byte[(int) variables.length()];
                FileInputStream fis = new FileInputStream(variables);
                DataInputStream dis = new DataInputStream(fis);
                dis.read(bytes);
                dis.close();
                fis.close();

                return bytes;
            } 
            catch (Exception ex) {}
        }

        // Returned when the file does not exist or when any step of reading it threw.
        return null;
    }
}
