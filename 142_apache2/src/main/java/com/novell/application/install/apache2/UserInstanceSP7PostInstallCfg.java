/*
 * Makes the service-pack httpd.conf change for a user instance: it repoints the welcome Include
 * from the adminsrv webapps path to the welcome-novell lib path. This is the same replaceTag call
 * that apache2spupgrade makes.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.util.InstallException;

public class UserInstanceSP7PostInstallCfg extends PostInstallCfg 
{
	/**
	 * Used only for debug messages.
	 */
	private UserInstanceInstallProduct node = null;
        
        public UserInstanceSP7PostInstallCfg (UserInstanceInstallProduct u)
        {
                super ();
                node = u;
        }
        
    public void configureHttpdConfFile ( JTG_ConfigFile httpdConfFile ) throws InstallException
    {
        node.DebugMessage( "tomcat4", ":in sp7 configureHttpdConfFile" );
        
        httpdConfFile.replaceTag("Include \"SYS:/adminsrv/webapps/welcome/web-inf/welcome-apache.conf\"", "Include \"SYS:/adminsrv/welcome-novell/lib/welcome-apache.conf\"", 0, -1, false);
        node.DebugMessage( "tomcat4", ":leaving sp7 configureHttpdConfFile" );
    }
    
}
