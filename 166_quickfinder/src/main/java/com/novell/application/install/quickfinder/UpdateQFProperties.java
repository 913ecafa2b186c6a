/*
 * Migrates the web search property files under the QuickFinder's websearch directory to a newer
 * layout. For each servlet file, the installed copy is saved under a .old name and replaced by its
 * .sample. Selected values are then read from the saved copy and written under renamed keys in the
 * new file. Sites-level property files are seeded the same way, but only when they do not already
 * exist. Every file edit goes through the private getValue/setValue pair, which cast ConfigFile to
 * ConfigFileEditor and work on the line index that search reports. Each public method catches any
 * Throwable, logs it at level 3 and returns normally.
 */
package com.novell.application.install.quickfinder;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;

/**
 * Runs four independent migration steps against one QuickFinder. Each public method opens and
 * closes its own ConfigFile handles and checks for its own files, so none relies on another having
 * run first.
 */
public class UpdateQFProperties
{
    /**
     * Shared source of every path, the server name and logging. websearchFileLocation is used for
     * existence checks and copies, websearchHome for opening files, and writeLog with level 0 for
     * progress and level 3 for failures.
     */
    private QuickFinder node;

    /**
     * Stores the reference as given, with no check; every method below reads it on each call.
     */
    public UpdateQFProperties(QuickFinder qf)
    {
        this.node = qf;
    }

/************************************************************************************************************************/
/*
/*      Function UpdateSearchProperties
/*
/*          1) Check for searchservlet.properties in the websearchHome directory.
/*          2) Open searchservlet.properties
/*          3) Search for the values.
/*          4) Close the file.
/*          5) Copy searchservlet.properties.sample to a new file to update.
/*          6) Copy the neccessary values from the old file to the new one
/*          7) Do the same for search.properties.sample and general.properties.sample
/*
/************************************************************************************************************************/

    public void UpdateSearchProperties()
    {
        // Declared before the try so the catch block can close whichever of these handles had been
        // opened when a failure occurred.
        ConfigFile oldSearchServlet = null;
        ConfigFile newSearchServlet = null;
        ConfigFile newSearch = null;
        ConfigFile newGeneral = null;

        try
        {
            // One engine serves every copy in this method: the backup, the sample-over-original
            // copy and the sites samples.
            CopyEngine cp = new CopyEngine();

            if(cp == null)
            {
                node.writeLog("CopyEngine constructor returned null!!", 3);
                return;
            }

            int firstLine = 0;      // File.search() call will set search value
            String value = null;

            // The whole migration depends on this file being present. When it is absent, the
            // method returns without logging or touching any file.
            if(node.websearchFileLocation.fileExists("searchservlet.properties") == true)
            {
                // This first open is only a probe for the marker key below. The handle is closed
                // before the file is copied, and a new handle is later opened on the backup.
                oldSearchServlet = ConfigFile.open(node.getServerName(),node.websearchHome,"searchservlet.properties");
                if(oldSearchServlet != null)
                {
                    // search yields -1 when the key is not found. So the migration runs only while
                    // the installed file still contains Monitor.UpdateInterval; otherwise the file
                    // is just closed further down and left unchanged.
                    firstLine = ((ConfigFileEditor) oldSearchServlet).search("Monitor.UpdateInterval");

                    // The order inside this branch matters: close, back up, overwrite with the
                    // sample, then reopen the backup as the source of the values.
                    if(firstLine != -1)
                    {
                        ((ConfigFileEditor) oldSearchServlet).close();

                        // Make a copy of the properties files
                        node.writeLog("Making a copy of searchservlet.properties.", 0);
                        // The backup must be made before the next copy. That copy writes the
                        // sample over the same file name, and without searchservlet.old every old
                        // value would be lost.
                        cp.copy(node.websearchFileLocation,node.websearchFileLocation,
                            "searchservlet.properties","searchservlet.old");

                        // Copy the new properties files over.
                        node.writeLog("Copy new servlet.properties over old.", 0);
                        // From here on, searchservlet.properties holds the sample's defaults.
                        // setValue can only rewrite keys that already have a line in this file; it
                        // never adds one.
                        cp.copy(node.websearchFileLocation,node.websearchFileLocation,
                            "searchservlet.properties.sample","searchservlet.properties");

                        /***************************************************************************/
                        /*                                                                         */
                        /*      Start updating the searchservlet.properties file                   */
                        /*                                                                         */
                        /***************************************************************************/


                        node.writeLog("Updating Search Properties", 0);

                        // Open the saved copy searchservlet.old in the websearch share directory.
                        oldSearchServlet = ConfigFile.open(node.getServerName(),node.websearchHome,"searchservlet.old");

                        // The reopened backup is the single source for all three target files. The
                        // search and general blocks below read from it as well, which is why they
                        // sit inside this check.
                        if(oldSearchServlet != null) // Not likely to be null since we just checked for the original but..
                        {
                            // Open the new "sample" search servlet file.
                            newSearchServlet = ConfigFile.open(node.getServerName(),node.websearchHome,"searchservlet.properties");
                            // If the new file cannot be opened, its key updates are skipped, but
                            // the sites files below are still processed.
                            if(newSearchServlet != null)
                            {
                                // Each pair reads an old key and writes its value under a new key.
                                // If getValue finds no line or no '=', it returns null and
                                // setValue then does nothing, so the sample's default stays. For
                                // example, an old line "Debug = on" turns
                                // "SearchServlet.Debug.Enabled=false" into
                                // "SearchServlet.Debug.Enabled= on".
                                value = getValue(oldSearchServlet, "Debug");
                                setValue(newSearchServlet, "SearchServlet.Debug.Enabled",value);

                                value = getValue(oldSearchServlet, "LogFile");
                                setValue(newSearchServlet, "SearchServlet.Debug.Destination", value);

                                value = getValue(oldSearchServlet, "LogFile.MaxSize");
                                setValue(newSearchServlet, "SearchServlet.Debug.LogFile.MaxSize", value);

                                // The pairs are independent: each does its own search and write,
                                // so their order does not affect the result.
                                value = getValue(oldSearchServlet, "Monitor.UpdateInterval");
                                setValue(newSearchServlet, "SearchServlet.Statistics.UpdateInterval", value);

                                value = getValue(oldSearchServlet, "Monitor.Statistics.Display");
                                setValue(newSearchServlet, "SearchServlet.Statistics.Enabled", value);

                                // The Monitor.Statistics keys move under SearchServlet.Statistics,
                                // while the Debug and LogFile keys move under SearchServlet.Debug.
                                value = getValue(oldSearchServlet, "Monitor.Statistics.ExcessiveSearchTime");
                                setValue(newSearchServlet, "SearchServlet.Statistics.ExcessiveSearchTime", value);

                                value = getValue(oldSearchServlet, "Monitor.Statistics.LogFile");
                                setValue(newSearchServlet, "SearchServlet.Statistics.Destination", value);

                                value = getValue(oldSearchServlet, "Monitor.Statistics.LogFile.MaxSize");
                                setValue(newSearchServlet, "SearchServlet.Statistics.LogFile.MaxSize", value);
                                ((ConfigFileEditor) newSearchServlet).close();
                            }

                            /************
                            *   Update search.properties file.
                            *************/

                            // Copy the search.properties.sample to search.properties if it doesn't exist.
                            if(node.websearchFileLocation.fileExists("sites/search.properties") == true)
                            {
                                // An existing sites/search.properties is left exactly as it is.
                                // None of the old servlet values are merged into it, so this block
                                // only seeds a fresh file.
                                ; // Do nothing!
                            }
                            else
                            {
                                node.writeLog("Copying search.sample to search.properties.", 0);
                                // The sample is copied before the open so that the new file
                                // already carries every Search.* line that the setValue calls
                                // rewrite.
                                cp.copy(node.websearchFileLocation,node.websearchFileLocation,"sites\\search.properties.sample","sites\\search.properties");

                                // Open the new search.properties file in the sites directory.
                                newSearch = ConfigFile.open(node.getServerName(),node.websearchHome + "/sites","search.properties");
                                // If the copy or the open fails, the new file keeps the sample's
                                // defaults. If only the open fails, it stays unedited.
                                if(newSearch != null)
                                {
                                    // The old servlet's Response and Templates keys move here with
                                    // a Search prefix. For example, Response.NumHits.Max becomes
                                    // Search.Request.NumHits.Max, and Templates.Directory becomes
                                    // Search.Templates.Directory.
                                    value = getValue(oldSearchServlet, "Response.NumHits.Default");
                                    setValue(newSearch, "Search.Request.NumHits.Default", value);

                                    value = getValue(oldSearchServlet, "Response.NumHits.Max");
                                    setValue(newSearch, "Search.Request.NumHits.Max", value);

                                    value = getValue(oldSearchServlet, "Response.LastHitNum.Max");
                                    setValue(newSearch, "Search.Request.LastHitNum.Max", value);

                                    value = getValue(oldSearchServlet, "Templates.Directory");
                                    setValue(newSearch, "Search.Templates.Directory", value);

                                    value = getValue(oldSearchServlet, "Templates.Encoding.Default");
                                    setValue(newSearch, "Search.Templates.Encoding.Default", value);

                                    value = getValue(oldSearchServlet, "Templates.SearchPage.Default");
                                    setValue(newSearch, "Search.Templates.SearchPage.Default", value);

                                    value = getValue(oldSearchServlet, "Templates.SearchResults.Default");
                                    setValue(newSearch, "Search.Templates.SearchResults.Default", value);

                                    value = getValue(oldSearchServlet, "Templates.NoSearchResults.Default");
                                    setValue(newSearch, "Search.Templates.NoSearchResults.Default", value);

                                    value = getValue(oldSearchServlet, "Templates.Error.Default");
                                    setValue(newSearch, "Search.Templates.Error.Default", value);


                                    ((ConfigFileEditor) newSearch).close();
                                }
                            }

                            /************
                            *   Update general.properties file.
                            *************/
                            if(node.websearchFileLocation.fileExists("sites/general.properties") == true)
                            {
                                // As with search.properties, an existing general.properties is
                                // neither overwritten nor updated.
                                ; // Do nothing!
                            }
                            else
                            {
                                node.writeLog("Copying general.sample to general.properties.", 0);
                                // Seeded from its sample, so the Response.Encoding.Default line
                                // exists for setValue to rewrite.
                                cp.copy(node.websearchFileLocation,node.websearchFileLocation,"sites\\general.properties.sample","sites\\general.properties");

                                // Open the new general.properties file in the sites directory.
                                newGeneral = ConfigFile.open(node.getServerName(),node.websearchHome + "/sites","general.properties");
                                if(newGeneral != null)
                                {
                                    // The only value carried into general.properties keeps the
                                    // same key name in both files.
                                    value = getValue(oldSearchServlet, "Response.Encoding.Default");
                                    setValue(newGeneral, "Response.Encoding.Default", value);

                                    ((ConfigFileEditor) newGeneral).close();
                                }
                            }

                        } // if(oldSearchServlet != null)
                    } //(firstLine != -1)
                    ((ConfigFileEditor) oldSearchServlet).close();
                } // if(oldSearchServlet != null)
            } // if fileExists("searchservlet.properties")
        } catch(Throwable thrown) {
            // Catching Throwable also covers Errors. The failure is only logged, the handles
            // opened so far are closed, and the caller sees a normal return.
            node.writeLog("An unexpected error occured in UpdateSearch", 3);
            if(oldSearchServlet != null)
            {
                ((ConfigFileEditor) oldSearchServlet).close();
            }
            if(newSearchServlet != null)
            {
                ((ConfigFileEditor) newSearchServlet).close();
            }
            if(newGeneral != null)
            {
                ((ConfigFileEditor) newGeneral).close();
            }
        }
    }



/************************************************************************************************************************/
/*
/*      Function UpdatePrintProperties
/*
/*          1) Check for printservlet.properties in the websearchHome directory.
/*          2) Open printservlet.properties
/*          3) Search for the values.
/*          4) Close the file.
/*          5) Copy printservlet.properties.sample to a new file to update.
/*          6) Copy the neccessary values from the old file to the new one
/*          7) Do the same for print.properties.sample
/*
/************************************************************************************************************************/

    public void UpdatePrintProperties() {

        // Mirrors the search migration with printservlet and print files: the same marker key,
        // backup name pattern and null-value behaviour apply.
        ConfigFile oldPrintServlet = null;
        ConfigFile newPrintServlet = null;
        ConfigFile newPrint = null;

        try
        {
            CopyEngine cp = new CopyEngine();
            if(cp == null)
            {
                node.writeLog("CopyEngine constructor returned null!!", 3);
                return;
            }

            // Set from the marker search below; -1 means the installed file is left as it is.
            int firstLine = 0;      // File.search() call will set search value
            String value = null;

            // Without an installed printservlet.properties, nothing is backed up, copied or
            // logged.
            if(node.websearchFileLocation.fileExists("printservlet.properties") == true)
            {
                oldPrintServlet = ConfigFile.open(node.getServerName(),node.websearchHome,"printservlet.properties");
                if(oldPrintServlet != null)
                {
                    // Gate for the whole migration: only a file that still contains
                    // Monitor.UpdateInterval is backed up and replaced.
                    firstLine = ((ConfigFileEditor) oldPrintServlet).search("Monitor.UpdateInterval");

                    if(firstLine != -1)
                    {

                        ((ConfigFileEditor) oldPrintServlet).close();

                        // Make a copy of the properties files
                        node.writeLog("Making a copy of printservlet.properties.", 0);
                        // Backup before overwrite, as in the search migration; printservlet.old is
                        // the only remaining copy of the old values afterwards.
                        cp.copy(node.websearchFileLocation,node.websearchFileLocation,
                            "printservlet.properties","printservlet.old");

                        // Copy the new properties files over.
                        node.writeLog("Copy new printservlet.properties over old.", 0);
                        // After this copy, the PrintServlet.* lines that setValue rewrites come
                        // from the sample.
                        cp.copy(node.websearchFileLocation,node.websearchFileLocation,
                            "printservlet.properties.sample","printservlet.properties");




                        /***************************************************************************/
                        /*                                                                         */
                        /*      Start updating the printservlet.properties file                   */
                        /*                                                                         */
                        /***************************************************************************/

                        node.writeLog("Updating Print Properties", 0);

                        // Open the saved copy printservlet.old in the websearch share directory.
                        oldPrintServlet = ConfigFile.open(node.getServerName(),node.websearchHome,"printservlet.old");
                        // The backup stays open through the print.properties block below, which
                        // reads from it too.
                        if(oldPrintServlet != null)
                        {
                            // Open the new "sample" print servlet file.
                            newPrintServlet = ConfigFile.open(node.getServerName(),node.websearchHome,"printservlet.properties");
                            if(newPrintServlet != null)
                            {
                                // Same mapping scheme as the search servlet, under a PrintServlet
                                // prefix. A missing old key leaves the sample's value.
                                value = getValue(oldPrintServlet, "Debug");
                                setValue(newPrintServlet, "PrintServlet.Debug.Enabled",value);

                                value = getValue(oldPrintServlet, "LogFile");
                                setValue(newPrintServlet, "PrintServlet.Debug.Destination", value);

                                value = getValue(oldPrintServlet, "LogFile.MaxSize");
                                setValue(newPrintServlet, "PrintServlet.Debug.LogFile.MaxSize", value);

                                value = getValue(oldPrintServlet, "Monitor.Statistics.Display");
                                setValue(newPrintServlet, "PrintServlet.Statistics.Enabled", value);

                                value = getValue(oldPrintServlet, "Monitor.UpdateInterval");
                                setValue(newPrintServlet, "PrintServlet.Statistics.UpdateInterval", value);

                                // The only renamed suffix in this file: the old
                                // ExcessiveSearchTime value lands in ExcessivePrintTime.
                                value = getValue(oldPrintServlet, "Monitor.Statistics.ExcessiveSearchTime");
                                setValue(newPrintServlet, "PrintServlet.Statistics.ExcessivePrintTime", value);

                                value = getValue(oldPrintServlet, "Monitor.Statistics.LogFile");
                                setValue(newPrintServlet, "PrintServlet.Statistics.Destination", value);

                                value = getValue(oldPrintServlet, "Monitor.Statistics.LogFile.MaxSize");
                                setValue(newPrintServlet, "PrintServlet.Statistics.LogFile.MaxSize", value);
                                ((ConfigFileEditor) newPrintServlet).close();
                            }

                                /************
                                *   Update print.properties file.
                                *************/

                        // Copy the print.properties.sample to print.properties if it doesn't exist.
                            if(node.websearchFileLocation.fileExists("sites\\print.properties") == true)
                            {
                                // An existing sites print.properties is kept and receives none of
                                // the old values.
                                ; // Do nothing!
                            }
                            else
                            {
                                node.writeLog("Copying print.sample to print.properties.", 0);
                                // Seeding from the sample first gives the Print.* lines that
                                // setValue edits.
                                cp.copy(node.websearchFileLocation,node.websearchFileLocation,"sites\\print.properties.sample","sites\\print.properties");

                                // Open the new print.properties file in the sites directory.
                                newPrint = ConfigFile.open(node.getServerName(),node.websearchHome + "/sites","print.properties");
                                // When the open fails, print.properties keeps the sample's
                                // defaults untouched.
                                if(newPrint != null)
                                {
                                    // Response and Templates keys move here with a Print prefix,
                                    // e.g. Response.NumHits.Default becomes
                                    // Print.Request.NumHits.Default.
                                    value = getValue(oldPrintServlet, "Response.NumHits.Default");
                                    setValue(newPrint, "Print.Request.NumHits.Default", value);

                                    value = getValue(oldPrintServlet, "Response.NumHits.Max");
                                    setValue(newPrint, "Print.Request.NumHits.Max", value);

                                    value = getValue(oldPrintServlet, "Response.LastHitNum.Max");
                                    setValue(newPrint, "Print.Request.LastHitNum.Max", value);

                                    // Unlike search.properties, print.properties also takes the
                                    // two PrintSize limits and Templates.Response.Default.
                                    value = getValue(oldPrintServlet, "Response.PrintSize.Warning");
                                    setValue(newPrint, "Print.Response.PrintSize.Warning", value);

                                    value = getValue(oldPrintServlet, "Response.PrintSize.Max");
                                    setValue(newPrint, "Print.Response.PrintSize.Max", value);

                                    value = getValue(oldPrintServlet, "Templates.Directory");
                                    setValue(newPrint, "Print.Templates.Directory", value);

                                    value = getValue(oldPrintServlet, "Templates.Encoding.Default");
                                    setValue(newPrint, "Print.Templates.Encoding.Default", value);

                                    value = getValue(oldPrintServlet, "Templates.PrintResults.Default");
                                    setValue(newPrint, "Print.Templates.PrintResults.Default", value);

                                    value = getValue(oldPrintServlet, "Templates.NoPrintResults.Default");
                                    setValue(newPrint, "Print.Templates.NoPrintResults.Default", value);

                                    value = getValue(oldPrintServlet, "Templates.Response.Default");
                                    setValue(newPrint, "Print.Templates.Response.Default", value);

                                    value = getValue(oldPrintServlet, "Templates.Error.Default");
                                    setValue(newPrint, "Print.Templates.Error.Default", value);

                                    ((ConfigFileEditor) newPrint).close();
                                }
                            }
                        } // if(oldPrintServlet != null)
                    } //(firstLine != -1)
                ((ConfigFileEditor) oldPrintServlet).close();
                } // if(oldPrintServlet != null)
            } // if fileExists(printservlet.properties")
        } catch(Throwable thrown) {
            // Logged at level 3 and swallowed; any handles opened so far are closed before
            // returning normally.
            node.writeLog("An unexpected error occured in UpdatePrint", 3);
            if(oldPrintServlet != null) {
                ((ConfigFileEditor) oldPrintServlet).close();
            }
            if(newPrintServlet != null) {
                ((ConfigFileEditor) newPrintServlet).close();
            }
            if(newPrint != null) {
                ((ConfigFileEditor) newPrint).close();
            }
        }
    }

    /************************************************************************************************************************/
    /*
    /*      Function UpdateSecurityProperties
    /*
    /*          1) Check for security.properties in the websearchHome directory
    /*             and that sites\security.properties doesn't exist yet.
    /*          2) Copy sites\security.properties.sample to sites\security.properties.
    /*          3) Open the old and the new security.properties.
    /*          4) Copy the neccessary values from the old file to the new one
    /*
    /************************************************************************************************************************/

    public void UpdateSecurityProperties()
    {
        // Holds each value between its read from the old file and its write to the new one.
        String value = null;

        // Declared outside the try so the catch block can close them.
        ConfigFile oldSecurity = null;
        ConfigFile newSecurity = null;

        try
        {
            CopyEngine cp = new CopyEngine();
            if(cp == null)
            {
                node.writeLog("CopyEngine constructor returned null!!", 3);
                return;
            }

            // Runs only when an old security.properties exists at the websearch root. That file is
            // only read here, never backed up or changed.
            if(node.websearchFileLocation.fileExists("security.properties") == true)
            {
                if(node.websearchFileLocation.fileExists("sites\\security.properties") == true)
                {
                    // An existing sites security.properties is never overwritten or updated, so
                    // running this method again changes nothing.
                    ; // Do nothing!
                }
                else
                {


                    node.writeLog("Copying security.sample to security.properties.", 0);
                    // The sample becomes the new file first, giving setValue lines to rewrite.
                    cp.copy(node.websearchFileLocation,node.websearchFileLocation,"sites\\security.properties.sample","sites\\security.properties");

                    node.writeLog("Updating Security Properties", 0);

                    // Open security.properties in the websearch share directory.
                    oldSecurity = ConfigFile.open(node.getServerName(),node.websearchHome,"security.properties");
                    // If the old file cannot be opened, the new file keeps the sample's defaults.
                    if(oldSecurity != null)
                    {
                        // Open the new security.properties file in the sites directory.
                        newSecurity = ConfigFile.open(node.getServerName(),node.websearchHome + "/sites","security.properties");
                        // Both handles are closed on the normal path: the new file inside this
                        // check, the old one after it.
                        if(newSecurity != null)
                        {
                            // Every security key keeps the same name in both files; only the
                            // values move. A key missing from the old file leaves the sample's
                            // value.
                            value = getValue(oldSecurity, "Security.AccessRights.BasedOn");
                            setValue(newSecurity, "Security.AccessRights.BasedOn",value);

                            value = getValue(oldSecurity, "Security.UnauthorizedHits.FilteredBy");
                            setValue(newSecurity, "Security.UnauthorizedHits.FilteredBy", value);

                            value = getValue(oldSecurity, "Security.RequireHTTPS");
                            setValue(newSecurity, "Security.RequireHTTPS", value);

                            value = getValue(oldSecurity, "Security.AutoLogoutTime");
                            setValue(newSecurity, "Security.AutoLogoutTime", value);

                            value = getValue(oldSecurity, "Security.Authentication.RealmString");
                            setValue(newSecurity, "Security.Authentication.RealmString", value);

                            ((ConfigFileEditor) newSecurity).close();
                        }
                        ((ConfigFileEditor) oldSecurity).close();
                    }
                }
            }// if exists("security.properties")
        } catch(Throwable thrown) {
            // Same handling as the other methods: log at level 3, close what was opened, and
            // return normally.
            node.writeLog("An unexpected error occured in UpdateSecurity", 3);
            if(oldSecurity != null)
            {
                ((ConfigFileEditor) oldSecurity).close();
            }
            if(newSecurity != null)
            {
                ((ConfigFileEditor) newSecurity).close();
            }
        }
    }


/************************************************************************************************************************/
/*
/*      Function updateSearchConfigFile
/*
/*          1) Check to see if nsrch20.cfg exists.
/*          2) Copy nsrch20.cfg to qfind.cfg
/*
/************************************************************************************************************************/

    public void updateSearchConfigFile(){
        // The copy is the only step, so any failure is just logged.
        try
        {
            // Check here to see if we have already run and updated nsrch20.cfg.
            if( (node.websearchFileLocation.fileExists("nsrch20.cfg") == true) &&
                (node.websearchFileLocation.fileExists("sites\\default\\qfind.cfg") != true) )
            {
                // Reached only when nsrch20.cfg exists and qfind.cfg does not. That makes the step
                // run once: after a successful copy, the second condition fails on later calls.
                node.writeLog("Updating Config File", 0);
                CopyEngine cp = new CopyEngine();
                if(cp == null)
                {
                    node.writeLog("CopyEngine constructor returned null!!", 3);
                    return;
                }
                node.writeLog("Copying old config file to the new config file.", 0);
                // The whole file is copied as it is, with no key edits, into the default site's
                // directory under the new name.
                cp.copy(node.websearchFileLocation,node.websearchFileLocation,"nsrch20.cfg","\\sites\\default\\qfind.cfg");
            }
        } catch(Throwable thrown) {
            // Swallowed after logging, so callers cannot tell whether qfind.cfg was created.
            node.writeLog("An unexpected error occured in UpdateConfig", 3);
        }
    }


/************************************************************************************************************************/
/*
/*      Function getValue
/*
/*      Helper function to read property line from config file.
/*
/************************************************************************************************************************/

    private String getValue(ConfigFile file, String match) {
        // A null file or key yields null, which setValue treats as nothing to write.
        if(file != null && match != null) {
            // Uses the first line index that search reports for the key; -1 means not found and
            // gives null.
            int firstLine = ((ConfigFileEditor) file).search(match);
            if(firstLine != -1) {
                // The line is split at its first '='. Any later '=' characters stay part of the
                // value.
                String line = ((ConfigFileEditor) file).readLine(firstLine);
                // A matched line without '=' gives null rather than an empty value.
                int equal = line.indexOf('=');
                if(equal != -1) {
                    // Everything after '=' is trimmed. For example, "Templates.Directory =  html
                    // " gives "html", and "Key=" gives an empty string, not null.
                    String value = line.substring(equal+1);
                    value = value.trim();
                    return value;
                }
            }
        }
        // Callers rely on this null to skip the write in setValue.
        return null;
    }

/************************************************************************************************************************/
/*
/*      Function setValue
/*
/*      Helper function to write property line to config file.
/*
/************************************************************************************************************************/

    private void setValue(ConfigFile file, String match, String value) {
        // A null value makes this a no-op, which is how a key missing from the old file leaves the
        // target's existing line unchanged.
        if(file != null && match != null && value != null) {
            // Only an existing line is rewritten; a key that search cannot find in the target is
            // never appended.
            int firstLine = ((ConfigFileEditor) file).search(match);
            if(firstLine != -1) {
                String line = ((ConfigFileEditor) file).readLine(firstLine);
                // A target line without '=' is left untouched.
                int equal = line.indexOf('=');
                if(equal != -1) {
                    // Keeps the key exactly as written, through the '=', and appends a space and
                    // the value. For example, "Security.RequireHTTPS=false" with value "true"
                    // becomes "Security.RequireHTTPS= true".
                    String prop = line.substring(0,equal+1);
                    prop = prop + " " + value;
                    ((ConfigFileEditor) file).writeLine(prop,firstLine);
                }
            }
        }
    }
}
