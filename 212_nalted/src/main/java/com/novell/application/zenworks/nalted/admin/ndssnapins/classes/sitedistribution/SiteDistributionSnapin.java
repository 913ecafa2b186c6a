/*
 * Console initialization snap-in that, once given a Shell, asks it to hide the
 * zenapptedSiteDistribution object type in the NDS namespace.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.sitedistribution;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.InitializationSnapin;
import com.novell.application.console.snapin.Shell;

public class SiteDistributionSnapin implements InitializationSnapin
{
	protected String snapin_name = getClass().getName();
	protected String snapin_description = getClass().getName();

	private static Shell g_shell = null;

	public SiteDistributionSnapin() 
	{
	}

    public boolean initSnapin(InitSnapinInfo info)
    {
        g_shell = info.getShell();

        // With no shell in info nothing is hidden, and initialization still reports success.
        if ( g_shell != null )
        {
            String[] hiddenTypes = new String[]{  new String( "zenapptedSiteDistribution" ) };
            g_shell.setHideObjectTypes( hiddenTypes, NDSNamespace.name );
        }

        return true;
    }

    public void shutdownSnapin()
    {
    }

    public String getSnapinName(){return snapin_name;}
    public String getSnapinDescription(){return snapin_description;}
}
