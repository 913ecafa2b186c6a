/*
 * Adds and removes the admin instance's lines in the server autoexec file and in the admin server
 * conf file, using the given InstallProduct only for debug logging. Each configure method first
 * runs its unConfigure counterpart to clear earlier entries, then inserts fresh lines. The
 * autoexec block is framed by begin and end marker lines and is placed ahead of an existing
 * tomcat4 section when one is found.
 */
package com.novell.application.install.tomcat4;

import com.novell.application.install.util.InstallException;

import java.util.Vector;

public class AdminInstancePostInstallCfg extends PostInstallCfg
{
	private InstallProduct node = null;
	
	public AdminInstancePostInstallCfg( InstallProduct node )
	{
		this.node = node;
	}
	
	public void configureAutoexecFile(JTG_ConfigFile autoexecFile) 
		throws InstallException
	{
		node.DebugMessage("Tomcat4", ":in configureAutoexecFile");
		
		// deconfigure first
		unConfigureAutoexecFile(autoexecFile);
		
		Vector<String> commands = new Vector<String>(5);		
		commands.add("# tc4admin begin");
		commands.add("load perl.nlm");
		
		// This runs after unConfigure, which keeps this search line only while tomcat4.ncf is
		// referenced, so the line is added only when it is still absent.
		int searchLoc = autoexecFile.search("SEARCH ADD SYS:/tomcat/4/bin");
		if (searchLoc < 0)
		{
			commands.add("SEARCH ADD SYS:/tomcat/4/bin");
		}
				
		// add tcadmup.ncf.	
      commands.add("tcadmup.ncf");
		commands.add("# tc4admin end");
		String[] searchAndRunCommands = commands.toArray(new String[0]); 				
	
		// insert ahead of the tomcat4 section if there is one
		searchLoc = autoexecFile.search("# tomcat4 begin");
		
		// A match at index 10 becomes 9; a miss leaves -1, which is passed unchanged to addLines.
		if (searchLoc > -1)
		{
			searchLoc = searchLoc -1;
		}

		autoexecFile.addLines(searchAndRunCommands, searchLoc);
		
		node.DebugMessage("Tomcat4", ":leaving configureAutoexecFile");
	}
	
	public void unConfigureAutoexecFile(JTG_ConfigFile autoexecFile) 
		throws InstallException
	{
		node.DebugMessage("Tomcat4", ":in unConfigureAutoexecFile");		
		
		String nextLine = null;

		// The perl line after the begin marker is deleted by index while the marker is still there
		// to find it; the marker itself and the other lines are removed by text afterwards.
		int sectionBegin =
			autoexecFile.search("# tc4admin begin");
		if (sectionBegin != -1)
		{
			// if this is a multi line entry
			nextLine = autoexecFile.readLine(sectionBegin+1);				
			if (nextLine.indexOf("load perl.nlm") != -1)
			{
				//  remove perl entry first
				autoexecFile.deleteLine(sectionBegin+1);
			}
		}
			
		// Search paths and entries in older formats are cleared as well.
		removeLines(autoexecFile, "SEARCH ADD SYS:\\TOMCAT\\BIN", true, true );
		removeLines(autoexecFile, "SEARCH ADD SYS:\\TOMCAT\\33\\BIN", true, true );
		removeLines(autoexecFile, "TOMCAT33", true, true );		
		removeLines(autoexecFile, "# tc4admin begin", true, true );
      removeLines(autoexecFile, "tcadmup.ncf", true, true );
      removeLines(autoexecFile, "# tc4admin end", true, true );

		// keep the search path while tomcat4.ncf still needs it
		int searchLoc = autoexecFile.search("tomcat4.ncf");
		if (searchLoc < 0)
		{
			removeLines(autoexecFile, "SEARCH ADD SYS:/tomcat/4/bin", true, true );
		}
			
		node.DebugMessage("Tomcat4", ":leaving unConfigureAutoexecFile");
	}
	
	/**
	 * Looks for the webapps Directory line first. Failing that, and only if a </VirtualHost> line
	 * exists, it uses the apadmin-apache.conf line. Otherwise nothing is added.
	 */
	public void configureAdminServConfFile(JTG_ConfigFile adminServConfFile) 
		throws InstallException
	{
		node.DebugMessage("tc4admin", ":in configureAdminServConfFile");
		
		// deconfigure first
		unConfigureAdminServConfFile(adminServConfFile);

		String[] httpdCommands ={"    Include sys:/adminsrv/conf/tomcatadmin-apache.conf",
                               "    Include sys:/adminsrv/conf/tomcatmanager-apache.conf"};
		
		int insertionPoint =
		   adminServConfFile.search("<Directory \"sys:/adminsrv/webapps");
		if (insertionPoint == -1)
		{
			insertionPoint =
      	adminServConfFile.search("</VirtualHost>");
			if (insertionPoint != -1)
			{
				insertionPoint =
				    adminServConfFile.search("apadmin-apache.conf");
			}
		}
		
		if (insertionPoint != -1)
		{
			// A match at index 20 makes addLines receive 19.
			adminServConfFile.addLines(httpdCommands, insertionPoint -1);
		}
		else
		{
			node.DebugMessage("tc4admin", ":failed to find an insertion point");
		}
		
		node.DebugMessage("tc4admin", ":leaving configureAdminServConfFile");
	}
	
	public void unConfigureAdminServConfFile(JTG_ConfigFile adminServConfFile) 
		throws InstallException
	{
		node.DebugMessage("tc4admin", ":in unConfigureAdminServConfFile");

		removeLines(adminServConfFile, "Include sys:/adminsrv/conf/tomcatadmin-apache.conf", 
		           true, true );
		removeLines(adminServConfFile, "Include sys:/adminsrv/conf/tomcatmanager-apache.conf", 
		           true, true );

		
		node.DebugMessage("tc4admin", ":leaving unConfigureAdminServConfFile");
	}		

} // end AdminInstancePostInstallCfg class
