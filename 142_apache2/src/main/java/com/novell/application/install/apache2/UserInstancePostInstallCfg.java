/*
 * Writes and removes the Tomcat 4 startup block in autoexec.ncf and the three Tomcat include lines
 * in httpd.conf, logging entry and exit of each step through the product node. Each configure
 * method first runs its matching unConfigure method and only then adds lines, so running it twice
 * does not duplicate entries. Both the autoexec and httpd edits go through the same JTG_ConfigFile
 * handle that the caller passes in.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.util.InstallException;

import java.util.Vector;

public class UserInstancePostInstallCfg extends PostInstallCfg 
{
	/**
	 * Product object used only for debug logging; it is set by the constructor and is null until
	 * then.
	 */
	private UserInstanceInstallProduct node = null;
        
        public UserInstancePostInstallCfg (UserInstanceInstallProduct u)
        {
                super ();
                node = u;
        }
        
    public void configureAutoexecFile ( JTG_ConfigFile autoexecFile) throws InstallException
    {
        node.DebugMessage( "tomcat4", ":in configureAutoexecFile" );
        // Clearing first matters for the check below: the SEARCH ADD line survives removal only
        // when tcadmup.ncf is present, and then it is not added again.
        unConfigureAutoexecFile(autoexecFile);       
        
        Vector newTextLinesV = new Vector ( 4 );
        newTextLinesV.add( "# tomcat4 begin");
		
        // Only the found/not-found result of this search is used; loc is overwritten below before
        // the lines are inserted.
        int loc = autoexecFile.search( "SEARCH ADD SYS:/tomcat/4/bin" );
        if ( loc < 0 )
        {
            newTextLinesV.add("SEARCH ADD SYS:/tomcat/4/bin");
        }
        newTextLinesV.add("sys:/tomcat/4/bin/tomcat4.ncf");
        newTextLinesV.add("# tomcat4 end");
                        
        String [] newTextLines = (String []) newTextLinesV.toArray ( new String[0] );
        
        /* find the comment to respect */
        loc = autoexecFile.search( "# tc4admin end" );
        // If "# tc4admin end" is at index 5, the block is inserted at 6, just after it; if it is
        // absent, -1 is passed unchanged, the same value configureHttpdConfFile uses.
        if ( loc > -1 ) loc++; // insert after ...
        autoexecFile.addLines( newTextLines, loc );
        node.DebugMessage( "tomcat4", ":leaving configureAutoexecFile" );
    }
    
    public void unConfigureAutoexecFile ( JTG_ConfigFile autoexecFile) throws InstallException
    {
        node.DebugMessage( "tomcat4", ":in unConfigureAutoexecFile" );
        removeLines( autoexecFile, "# tomcat4 begin", true, true);
        removeLines( autoexecFile, "sys:/tomcat/4/bin/tomcat4.ncf", true, true);
        removeLines( autoexecFile, "# tomcat4 end", true, true);
        // The SEARCH ADD path line is kept whenever tcadmup.ncf still appears in the file.
        int loc = autoexecFile.search( "tcadmup.ncf" );
        if ( loc < 0 )
            removeLines( autoexecFile, "SEARCH ADD SYS:/tomcat/4/bin", true, true);
        node.DebugMessage( "tomcat4", ":leaving unConfigureAutoexecFile" );
    }
        
    public void configureHttpdConfFile ( JTG_ConfigFile httpdConfFile ) throws InstallException
    {
        node.DebugMessage( "tomcat4", ":in configureHttpdConfFile" );
        // Removing the includes first keeps a repeat run from appending a second copy.
        unConfigureHttpdConfFile(httpdConfFile);
        String [] newLines = 
        {
            "Include sys:/tomcat/4/conf/tomcatdocs-apache.conf",
            "Include sys:/tomcat/4/conf/tomcatadmin-apache.conf",
            "Include sys:/tomcat/4/conf/tomcatmanager-apache.conf"
        };
        httpdConfFile.addLines(newLines, -1);
        node.DebugMessage( "tomcat4", ":leaving configureHttpdConfFile" );
    }
    
    public void unConfigureHttpdConfFile( JTG_ConfigFile httpdConfFile) throws InstallException
    {
        node.DebugMessage( "tomcat4", ":in unConfigureHttpdConfFile" );
        removeLines( httpdConfFile, "Include sys:/tomcat/4/conf/tomcatdocs-apache.conf", true, true);
        removeLines( httpdConfFile, "Include sys:/tomcat/4/conf/tomcatadmin-apache.conf", true, true);
        removeLines( httpdConfFile, "Include sys:/tomcat/4/conf/tomcatmanager-apache.conf", true, true);
        node.DebugMessage( "tomcat4", ":leaving unConfigureHttpdConfFile" );
    }
}
