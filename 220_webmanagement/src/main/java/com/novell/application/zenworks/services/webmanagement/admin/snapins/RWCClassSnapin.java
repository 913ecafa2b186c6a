/*
 * Registers the RWCSnapinRes resource bundle with the shell for the NDS namespace so that class
 * names can be shown translated. On NetWare it returns false before touching the shell. A null
 * shell is only logged, and the method still returns true.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ServiceSnapin;
import com.novell.application.console.snapin.Shell;

public class RWCClassSnapin implements ServiceSnapin
{	
	public boolean initSnapin(InitSnapinInfo sii)
	{
		// The os.name value is lowercased and matched by prefix, so any os.name that starts with
		// "netware", in any case, is excluded.
		if( System.getProperty("os.name").toLowerCase().startsWith("netware") )
		{
			return false;
		}
		
		Shell shell = sii.getShell();
		if(shell != null)
		{
        	shell.addTranslatedStringResourceBundle(
        		NDSNamespace.name,
        		"com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes" );
            		System.out.println("ZENworks RWC class names have been registered");
		}
		else
		{
			System.out.println("Error registering ZENworks RWC class names - shell is null");
		}
		return true;
	}
	
	public String getSnapinDescription( )
	{
		return "Register a resource bundle with the shell for class names";
	}
	
	public String getSnapinName( )
	{
		return this.getClass().getName( );
	}
	
	public void shutdownSnapin( )
	{}
}
