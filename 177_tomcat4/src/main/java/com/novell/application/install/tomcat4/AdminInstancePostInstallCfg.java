package com.novell.application.install.tomcat4;

import com.novell.application.install.util.InstallException;

import java.util.Vector;

/**
 * Tomcat 4.0 Post Installation configuration utility
 * 
 */

public class AdminInstancePostInstallCfg extends PostInstallCfg {   
   
    // Private variables
    private DebugOutputter node = null;

    /**
     * Tomcat 4.0 post installation configuration
     * 
     * @param node
     *                receiver of debug output
     */
    public AdminInstancePostInstallCfg (DebugOutputter node)
    {	
		this.node = node;
    }
	
	/**
     * Modifies autoexec config file to execute tcadmup.ncf. This method requires
     * a JTGConfigFile so that editing of this NLM file can occur even if the
     * service is running
     */
     public void configureAutoexecFile(JTG_ConfigFile autoexecFile) throws InstallException
	 {
	    node.DebugMessage("Tomcat4", ":in configureAutoexecFile");

	    // Remove from autoexec.ncf if already present
	    unConfigureAutoexecFile(autoexecFile);
		
	    int searchLoc;
	

	    // Create vector for appended string
	    Vector commands = new Vector(5);
	    commands.add("# tc4admin begin");
		   
	    // search add
	    searchLoc = autoexecFile.search("SEARCH ADD SYS:/tomcat/4/bin");	

	    // The SEARCH ADD line survives unConfigure while tomcat4.ncf is referenced. This check
	    // keeps it from being added a second time.
	    if (searchLoc < 0)
	       commands.add("SEARCH ADD SYS:/tomcat/4/bin");

	    // Launch tcadmup.ncf
	    commands.add("tcadmup.ncf");

        commands.add("# tc4admin end");   
	    // put new lines in array
	    String[] searchAndRunCommands =
				      (String[]) commands.toArray(new String[0]);
		
	    // Insert ahead of the tomcat4 section if there is one
	    searchLoc = autoexecFile.search("# tomcat4 begin");
	
	    // When "# tomcat4 begin" is found at line 10, addLines receives 9. If the marker is
	    // absent, -1 is passed through unchanged.
	    if (searchLoc > -1)
	       searchLoc --;

	    // Update autoexec.ncf file
	    autoexecFile.addLines(searchAndRunCommands, searchLoc);

	    node.DebugMessage("Tomcat4", ":leaving configureAutoexecFile");
	    return;
     }
	
	/**
	 * Removes configuration of tomcat 4.0 from autoexec file
	 * 
	 *@param autoexecFile
	 *            file to be unconfigured.
	 */
     public void unConfigureAutoexecFile(JTG_ConfigFile autoexecFile) throws InstallException 
	 {
	    node.DebugMessage("Tomcat4", ":in unConfigureAutoexecFile");
	    
	    
	    // Remove lines which may conflict with tomcat4 changes
	    removeLines(autoexecFile, "SEARCH ADD SYS:\\TOMCAT\\BIN", true, true);
	    removeLines(autoexecFile, "SEARCH ADD SYS:\\TOMCAT\\33\\BIN", true, true);
	    removeLines(autoexecFile, "TOMCAT33", true, true);
 
    	       
	    // Remove the tc4admin section
	    removeLines(autoexecFile, "# tc4admin begin", true, true);
	    removeLines(autoexecFile, "tcadmup.ncf", true, true);
	    removeLines(autoexecFile, "# tc4admin end", true, true);    
  
	    // remove SEARCH ADD SYS:/tomcat/4/bin if tomcat4.ncf is not in the autoexec
	    int searchLoc = autoexecFile.search("tomcat4.ncf");
	    // The search path is left in place while tomcat4.ncf is still referenced, so the separate
	    // tomcat4 section keeps its bin directory.
	    if(searchLoc < 0)
	    removeLines(autoexecFile, "SEARCH ADD SYS:/tomcat/4/bin", true, true);

    	       
	       
	    node.DebugMessage("Tomcat4", ":leaving unConfigureAutoexecFile");
	    return;
     }
	
     /**
      * Modifies adminserv.conf config file to include tomcatadmin-apache.conf and
      * tomcatmanager-apache.conf.
      */
     public void configureAdminServConfFile(JTG_ConfigFile adminServConfFile) throws InstallException{
	 
	int searchLoc;
	node.DebugMessage("Tomcat4", ":in configureAdminServConfFile");

	// Remove Include lines if already present
	unConfigureAdminServConfFile(adminServConfFile);
	
	// Include lines to add
	String[] confIncludeCommands = {
		      "    Include sys:/adminsrv/conf/tomcatadmin-apache.conf",
		      "    Include sys:/adminsrv/conf/tomcatmanager-apache.conf"
	};

	// Insert ahead of the webapps Directory section; otherwise, if there is a
	// VirtualHost section, ahead of the apadmin-apache.conf line
   searchLoc = adminServConfFile.search("<Directory \"sys:/adminsrv/webapps");
	
		if (searchLoc == -1)
		{
			searchLoc = adminServConfFile.search("</VirtualHost>");
		  	// apadmin-apache.conf is used only when a </VirtualHost> line exists. If neither
		  	// anchor is found, nothing is inserted.
		  	if( searchLoc != -1)
				searchLoc = adminServConfFile.search("apadmin-apache.conf");
		  }
	
		// A hit at line 20 passes 19 to addLines. search() returns the first match only.
		if ( searchLoc != -1)
			 // Update adminserv.conf file
			 adminServConfFile.addLines(confIncludeCommands, searchLoc - 1);
	    else
		node.DebugMessage("Tomcat4", ":failed to find an insertion point");    
	
	node.DebugMessage("Tomcat4", ":leaving configureAdminServConfFile");
	return;
    }
	
    /**
     * Removes configuration of tomcat 4.0 from adminserv.conf
     * 
     *@param adminServConfFile
     *            file to be unconfigured.
     */
    public void unConfigureAdminServConfFile(JTG_ConfigFile adminServConfFile) throws InstallException{
	node.DebugMessage("Tomcat4", ":in unConfigureAdminServConfFile");

	removeLines(adminServConfFile, 
		    "Include sys:/adminsrv/conf/tomcatadmin-apache.conf",
		    true,true);
		    
	removeLines(adminServConfFile, 
		    "Include sys:/adminsrv/conf/tomcatmanager-apache.conf",
		    true,true);
	node.DebugMessage("Tomcat4", ":leaving unConfigureAdminServConfFile");
	return;
    }	
}
