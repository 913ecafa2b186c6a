/*
 * Migrates settings from old-format websearch property and config files into new-format files
 * created from the shipped samples. Each public method works on its own set of files under the
 * WebSearch node's websearchFileLocation and websearchHome. The three property updaters open files
 * through ConfigFile and move each setting across by key name. getValue reads a "key = value" line
 * and setValue rewrites the matching line in the target file in place. Failures are caught as
 * Throwable, logged through node.writeLog, and any handle still held is closed.
 */
package com.novell.application.install.websearch;

import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;

public class UpdateProperties
{
	/**
	 * Node being installed; every method takes its file location, home path, server name and
	 * logger from it.
	 */
	private WebSearch node = null;
	
	public UpdateProperties( WebSearch n )
	{
		node = n;
	}
	

    /**
     * Runs the migration only when searchservlet.properties exists and still contains a
     * Monitor.UpdateInterval line; otherwise the file is left untouched. The site files
     * search.properties and general.properties are created and filled only when absent, so an
     * existing one is kept as is.
     */
    public void UpdateSearchProperties()
    {
		
		ConfigFile oldSearchServlet = null;
		ConfigFile newSearchServlet = null;
		ConfigFile newSearch = null;
		ConfigFile newGeneral = null;

    	try
    	{
	    	CopyEngine cp = new CopyEngine();
	    	if ( cp == null )
	    	{
	    		node.writeLog("CopyEngine constructor returned null!!", 3);
				return;
	    	}	    	

			// Checked before opening so that a fresh install with no old servlet file does
			// nothing.
			if ( node.websearchFileLocation.fileExists( "searchservlet.properties" ) )
			{
				oldSearchServlet = ConfigFile.open(
										node.getServerName(), 
										node.websearchHome,
										"searchservlet.properties");
				if ( oldSearchServlet != null )
				{
					// A result of -1 means the key was not found, which leaves the file
					// unmigrated; the handle is closed before the copies below, which overwrite
					// and duplicate this file.
					int line = ((ConfigFileEditor) oldSearchServlet).search( "Monitor.UpdateInterval" );
					if ( line != -1 )
					{
						((ConfigFileEditor) oldSearchServlet).close();
						node.writeLog("Making a copy of searchservlet.properties.", 0);
						// The backup must come first: copying the sample over
						// searchservlet.properties before this would destroy the old values.
						cp.copy(	node.websearchFileLocation, node.websearchFileLocation, 
									"searchservlet.properties", 
									"searchservlet.old");
						node.writeLog("Copy new servlet.properties over old.", 0);
						cp.copy(	node.websearchFileLocation, node.websearchFileLocation, 
									"searchservlet.sample", 
									"searchservlet.properties");
						node.writeLog("Updating Search Properties", 0);
						// The old values are read from the .old backup, because
						// searchservlet.properties now holds the sample text.
						oldSearchServlet = ConfigFile.open(
												node.getServerName(), 
												node.websearchHome,
												"searchservlet.old");
						if ( oldSearchServlet != null )
						{
							newSearchServlet = ConfigFile.open(
													node.getServerName(), 
													node.websearchHome,
													"searchservlet.properties");
							if ( newSearchServlet != null )
							{
								// If an old key is missing, getValue returns null and setValue
								// does nothing, so the sample's default stays in the new file.
								// Example: old "Debug = true" becomes
								// "SearchServlet.Debug.Enabled= true" when the sample line is
								// "SearchServlet.Debug.Enabled=false".
								String value = getValue( oldSearchServlet, "Debug" );
								setValue( newSearchServlet, "SearchServlet.Debug.Enabled", value );
								value = getValue( oldSearchServlet, "LogFile" );
								setValue( newSearchServlet, "SearchServlet.Debug.Destination", value );
								value = getValue( oldSearchServlet, "LogFile.MaxSize" );
								setValue(newSearchServlet, "SearchServlet.Debug.LogFile.MaxSize", value);
								value = getValue( oldSearchServlet, "Monitor.UpdateInterval" );
								setValue( newSearchServlet, "SearchServlet.Statistics.UpdateInterval", value);
								value = getValue( oldSearchServlet, "Monitor.Statistics.Display");
								setValue(newSearchServlet, "SearchServlet.Statistics.Enabled", value);
								value = getValue( oldSearchServlet, "Monitor.Statistics.ExcessiveSearchTime");
								setValue(newSearchServlet, "SearchServlet.Statistics.ExcessiveSearchTime", value);
								value = getValue( oldSearchServlet, "Monitor.Statistics.LogFile" );
								setValue( newSearchServlet, "SearchServlet.Statistics.Destination", value );
								value = getValue( oldSearchServlet, "Monitor.Statistics.LogFile.MaxSize" );
								setValue(newSearchServlet, "SearchServlet.Statistics.LogFile.MaxSize", value);
								((ConfigFileEditor) newSearchServlet).close();
							}
							// Only a missing site file is created from its sample, so per-site
							// edits already made are not overwritten.
							if ( ! node.websearchFileLocation.fileExists ( "sites/search.properties") )
							{
								node.writeLog("Copying search.sample to search.properties.", 0);
			    				cp.copy(	node.websearchFileLocation, node.websearchFileLocation, 
											"sites\\search.sample", 
											"sites\\search.properties");
								newSearch = ConfigFile.open(
														node.getServerName(), 
														node.websearchHome + "/sites",
														"search.properties" );
								if ( newSearch != null )
								{
									// These values still come from the open searchservlet.old
									// handle, not from the servlet file just closed.
									String value = getValue( oldSearchServlet, "Response.NumHits.Default" );
									setValue( newSearch, "Search.Request.NumHits.Default", value );
									value = getValue ( oldSearchServlet, "Response.NumHits.Max" );
									setValue( newSearch, "Search.Request.NumHits.Max", value );
									value = getValue ( oldSearchServlet, "Response.LastHitNum.Max" );
									setValue( newSearch, "Search.Request.LastHitNum.Max", value );
									value = getValue( oldSearchServlet, "Templates.Directory" );
									setValue( newSearch, "Search.Templates.Directory", value );
									value = getValue( oldSearchServlet, "Templates.Encoding.Default" );
									setValue( newSearch, "Search.Templates.Encoding.Default", value );
									value = getValue( oldSearchServlet, "Templates.SearchPage.Default" );
									setValue( newSearch, "Search.Templates.SearchPage.Default", value );
									value = getValue( oldSearchServlet, "Templates.SearchResults.Default" );
									setValue( newSearch, "Search.Templates.SearchResults.Default", value );
									value = getValue( oldSearchServlet, "Templates.NoSearchResults.Default" );
									setValue( newSearch, "Search.Templates.NoSearchResults.Default", value );
									value = getValue( oldSearchServlet, "Templates.Error.Default" );
									setValue( newSearch, "Search.Templates.Error.Default", value );
									((ConfigFileEditor) newSearch).close();
								}
							}
							// Only one setting, Response.Encoding.Default, moves into
							// general.properties, under the same key name.
							if ( ! node.websearchFileLocation.fileExists( "sites/general.properties"))
							{
								node.writeLog("Copying general.sample to general.properties.", 0);
								cp.copy(	node.websearchFileLocation, node.websearchFileLocation, 
											"sites\\general.sample", 
											"sites\\general.properties");
								newGeneral = ConfigFile.open(
														node.getServerName(), 
														node.websearchHome + "/sites",
														"general.properties" );
								if ( newGeneral != null )
								{
									String value = getValue( oldSearchServlet, "Response.Encoding.Default");
									setValue( newGeneral, "Response.Encoding.Default", value );
									((ConfigFileEditor) newGeneral).close();
								}
							}
						}
					}
					((ConfigFileEditor) oldSearchServlet).close();
				}
			}
		}
    	catch( Throwable e )
    	{
    		// Any failure, including one partway through the copies, ends here; each handle that
    		// was ever opened is closed, and the method returns without rethrowing.
    		node.writeLog("An unexpected error occured in UpdateSearch", 3);
			if ( oldSearchServlet != null )
				((ConfigFileEditor) oldSearchServlet).close();
			if ( newSearchServlet != null )
				((ConfigFileEditor) newSearchServlet).close();
			if ( newSearch != null )
				((ConfigFileEditor) newSearch).close();
			if ( newGeneral != null )
				((ConfigFileEditor) newGeneral).close();
		}
  	} 
    
    /**
     * Follows the same steps as UpdateSearchProperties for printservlet.properties and
     * sites/print.properties, with Monitor.UpdateInterval as the same trigger, but no
     * general.properties step.
     */
    public void UpdatePrintProperties()
    {
		
		ConfigFile oldPrintServlet = null;
		ConfigFile newPrintServlet = null;
		ConfigFile newPrint = null;

    	try
    	{
	    	CopyEngine cp = new CopyEngine();
	    	if ( cp == null )
	    	{
	    		node.writeLog("CopyEngine constructor returned null!!", 3);
				return;
	    	}	    	

			if ( node.websearchFileLocation.fileExists( "printservlet.properties" ) )
			{
				oldPrintServlet = ConfigFile.open(
											node.getServerName(), 
											node.websearchHome,
											"printservlet.properties");
				if ( oldPrintServlet != null )
				{
					// Same marker check as the search servlet: without Monitor.UpdateInterval no
					// backup, copy or value transfer happens.
					int line = ((ConfigFileEditor) oldPrintServlet).search( "Monitor.UpdateInterval" );
					if ( line != -1 )
					{
						((ConfigFileEditor) oldPrintServlet).close();
						node.writeLog("Making a copy of printservlet.properties.", 0);
						cp.copy(node.websearchFileLocation, node.websearchFileLocation, 
								"printservlet.properties", 
								"printservlet.old");
						node.writeLog("Copy new printservlet.properties over old.", 0);
						cp.copy(node.websearchFileLocation, node.websearchFileLocation, 
								"printservlet.sample", 
								"printservlet.properties");
						node.writeLog("Updating Print Properties", 0);
						// Reopens from the .old backup because printservlet.properties was just
						// replaced by the sample.
						oldPrintServlet = ConfigFile.open(
												node.getServerName(), 
												node.websearchHome,
												"printservlet.old");
						if ( oldPrintServlet != null )
						{
							newPrintServlet = ConfigFile.open(
													node.getServerName(), 
													node.websearchHome,
													"printservlet.properties");
							if ( newPrintServlet != null )
							{
								String value = getValue( oldPrintServlet, "Debug" );
								setValue( newPrintServlet, "PrintServlet.Debug.Enabled", value );
								value = getValue( oldPrintServlet, "LogFile" );
								setValue( newPrintServlet, "PrintServlet.Debug.Destination", value );
								value = getValue( oldPrintServlet, "LogFile.MaxSize" );
								setValue( newPrintServlet, "PrintServlet.Debug.LogFile.MaxSize", value );
								value = getValue( oldPrintServlet, "Monitor.Statistics.Display" );
								setValue( newPrintServlet, "PrintServlet.Statistics.Enabled", value );
								value = getValue( oldPrintServlet, "Monitor.UpdateInterval" );
								setValue(newPrintServlet, "PrintServlet.Statistics.UpdateInterval", value);
								// The old key name ExcessiveSearchTime is mapped onto the print
								// servlet's ExcessivePrintTime key.
								value = getValue( oldPrintServlet, "Monitor.Statistics.ExcessiveSearchTime" );
								setValue( newPrintServlet, "PrintServlet.Statistics.ExcessivePrintTime", value);
								value = getValue( oldPrintServlet, "Monitor.Statistics.LogFile" );
								setValue( newPrintServlet, "PrintServlet.Statistics.Destination", value);
								value = getValue( oldPrintServlet, "Monitor.Statistics.LogFile.MaxSize" );
								setValue( newPrintServlet, "PrintServlet.Statistics.LogFile.MaxSize", value);
								((ConfigFileEditor) newPrintServlet).close();
							}
							// print.properties is created and filled only when it does not exist
							// yet.
							if ( ! node.websearchFileLocation.fileExists ( "sites\\print.properties") )
							{
								node.writeLog("Copying print.sample to print.properties.", 0);
								cp.copy(	node.websearchFileLocation, node.websearchFileLocation, 
											"sites\\print.sample", 
											"sites\\print.properties");
								newPrint = ConfigFile.open(
														node.getServerName(), 
														node.websearchHome + "/sites",
														"print.properties" );
								if ( newPrint != null )
								{
									String value = getValue( oldPrintServlet, "Response.NumHits.Default" );
									setValue( newPrint, "Print.Request.NumHits.Default", value );
									value = getValue ( oldPrintServlet, "Response.NumHits.Max" );
									setValue( newPrint, "Print.Request.NumHits.Max", value );
									value = getValue ( oldPrintServlet, "Response.LastHitNum.Max" );
									setValue( newPrint, "Print.Request.LastHitNum.Max", value );
									// The PrintSize warning and max settings exist only in the
									// print file and have no counterpart in the search migration.
									value = getValue ( oldPrintServlet, "Response.PrintSize.Warning" );
									setValue( newPrint, "Print.Response.PrintSize.Warning", value );
									value = getValue( oldPrintServlet, "Response.PrintSize.Max" );
									setValue( newPrint, "Print.Response.PrintSize.Max", value );
									value = getValue( oldPrintServlet, "Templates.Directory" );
									setValue( newPrint, "Print.Templates.Directory", value );
									value = getValue( oldPrintServlet, "Templates.Encoding.Default" );
									setValue( newPrint, "Print.Templates.Encoding.Default", value );
									value = getValue( oldPrintServlet, "Templates.PrintResults.Default" );
									setValue( newPrint, "Print.Templates.PrintResults.Default", value );
									value = getValue( oldPrintServlet, "Templates.NoPrintResults.Default" );
									setValue( newPrint, "Print.Templates.NoPrintResults.Default", value );
									value = getValue( oldPrintServlet, "Templates.Response.Default" );
									setValue( newPrint, "Print.Templates.Response.Default", value );
									value = getValue( oldPrintServlet, "Templates.Error.Default" );
									setValue( newPrint, "Print.Templates.Error.Default", value );
									((ConfigFileEditor) newPrint).close();
								}
							}
						}
					}
					((ConfigFileEditor) oldPrintServlet).close();
				}
			}
		}
    	catch( Throwable e )
    	{
    		// Logs and closes whatever was opened; the exception is not rethrown to the caller.
    		node.writeLog("An unexpected error occured in UpdatePrint", 3);
			if ( oldPrintServlet != null )
				((ConfigFileEditor) oldPrintServlet).close();
			if ( newPrintServlet != null )
				((ConfigFileEditor) newPrintServlet).close();
			if ( newPrint != null )
				((ConfigFileEditor) newPrint).close();
		}
  	} 
	
	/**
	 * Unlike the servlet updaters, this checks no marker key and makes no .old backup. It runs
	 * whenever the root security.properties exists and sites/security.properties does not. The old
	 * file stays where it is and is read directly, and the same key names are used in both files.
	 */
	public void UpdateSecurityProperties()
	{
		ConfigFile oldSecurity = null;
		ConfigFile newSecurity = null;

    	try
    	{
	    	CopyEngine cp = new CopyEngine();
	    	if ( cp == null )
	    	{
	    		node.writeLog("CopyEngine constructor returned null!!", 3);
				return;
	    	}	    	

			if (node.websearchFileLocation.fileExists( "security.properties" ) )
			{
				// An existing site security file means the migration has already happened or the
				// file was edited, so nothing is copied.
				if ( ! node.websearchFileLocation.fileExists ( "sites\\security.properties" ) )
				{
					node.writeLog("Copying security.sample to security.properties.", 0);
					cp.copy(	node.websearchFileLocation, node.websearchFileLocation, 
								"sites\\security.sample", 
								"sites\\security.properties");
					node.writeLog("Updating Security Properties", 0);
					// The old file is read from websearchHome, where its existence was checked.
					oldSecurity = ConfigFile.open(
											node.getServerName(), 
											node.websearchHome,
											"security.properties");
					if ( oldSecurity != null )
					{
						newSecurity = ConfigFile.open(
												node.getServerName(), 
												node.websearchHome + "/sites",
												"security.properties");
						if ( newSecurity != null )
						{
							// Each key is copied under an identical name; keys missing from the
							// old file leave the sample value unchanged.
							String value = getValue( oldSecurity, "Security.AccessRights.BasedOn" );
							setValue( newSecurity, "Security.AccessRights.BasedOn", value );
							value = getValue( oldSecurity, "Security.UnauthorizedHits.FilteredBy" );
							setValue(newSecurity, "Security.UnauthorizedHits.FilteredBy", value);
							value = getValue( oldSecurity, "Security.RequireHTTPS" );
							setValue( newSecurity, "Security.RequireHTTPS", value );
							value = getValue( oldSecurity, "Security.AutoLogoutTime" );
							setValue( newSecurity, "Security.AutoLogoutTime", value );
							value = getValue( oldSecurity, "Security.Authentication.RealmString" );
							setValue( newSecurity, "Security.Authentication.RealmString", value );
							((ConfigFileEditor) newSecurity).close();
						}
						
						((ConfigFileEditor) oldSecurity).close();
					}
				}
			}
		}
    	catch( Throwable e )
    	{
    		// Closes any open handle after logging, then returns normally.
    		node.writeLog("An unexpected error occured in UpdateSecurity", 3);
			if ( oldSecurity != null )
				((ConfigFileEditor) oldSecurity).close();
			if ( newSecurity != null )
				((ConfigFileEditor) newSecurity).close();
		}
  	}
    
    /**
     * Copies nsrch20.cfg unchanged to sites/default/nsrch21.cfg, and only when the new file does
     * not exist yet. No per-key mapping is done, and errors are only logged.
     */
    public void updateSearchConfigFile()
    {
    	try
    	{ 
			if ( node.websearchFileLocation.fileExists("nsrch20.cfg") )
			{ 
				if (  ! node.websearchFileLocation.fileExists ( "sites\\default\\nsrch21.cfg" ) )
				{
					node.writeLog("Updating Config File", 0);
	    			// The CopyEngine is created only after both existence checks pass, so nothing
	    			// is constructed when there is no work.
	    			CopyEngine cp = new CopyEngine();
	    			if ( cp == null )
	    			{
	    				node.writeLog("CopyEngine constructor returned null!!", 3);
						return;
	    			}
	    			node.writeLog("Copying old config file to the new config file.", 0);
	    			cp.copy(node.websearchFileLocation, node.websearchFileLocation,
							"nsrch20.cfg", "\\sites\\default\\nsrch21.cfg");
				}
			}	       			
		}
    	catch( Throwable e )
    	{
    		node.writeLog("An unexpected error occured in UpdateConfig", 3);
		}
    }
    
    /**
     * Returns the trimmed text after the first '=' on the line that search finds for name.
     * Example: "LogFile.MaxSize = 500" gives "500", and "a = b=c" gives "b=c". Returns null for a
     * null file or name, a missing key, or a line without '='. The callers rely on that null to
     * skip the write.
     */
    private String getValue( ConfigFile file, String name )
	{
		if (file != null && name != null)
		{
			int line = ((ConfigFileEditor) file).search(name);
			if (line != -1)
			{
				String text = ((ConfigFileEditor) file).readLine(line);
				int index = text.indexOf((int)'=');
				if (index != -1)
				{
					String value = text.substring(index + 1);
					return value.trim();
				}	
			}
		}
			
		return null;
	}
	
	/**
	 * Keeps the line up to and including the first '=', appends a space and the value, and writes
	 * it back at the same line index. Example: "Search.Templates.Directory=templates" with value
	 * "tmpl" becomes "Search.Templates.Directory= tmpl". Nothing is written if the value is null
	 * or the key is absent, so no new lines are ever added. Each change is logged at level 0.
	 */
	private void setValue( ConfigFile file, String name, String value)
	{
		if (file != null && name != null && value != null)
			{
				int line = ((ConfigFileEditor) file).search(name);
				if (line != -1)
				{
					String text = ((ConfigFileEditor) file).readLine(line);
					int index = text.indexOf( (int) '=' );
					if (index != -1)
					{
						String newString = text.substring(0, index + 1);
						newString = newString + " " + value;
						node.writeLog("Modifying new file with: " + newString, 0);
						((ConfigFileEditor) file).writeLine(newString, line);
					}	
				}
			}
	}
}
