/*
 * Console snapin that registers the external subscriber network address page. Nothing loads when
 * the JVM reports a NetWare OS or when the base class reports isMOD. saveData first lets the base
 * class save the page, then calls updateTEDObjects only when that succeeded.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;

public final class ExtSubscriberAddressPageSnapin extends AdminPageSnapin
{
    private Window parentWindow;
    
    public boolean initSnapin(InitSnapinInfo initInfo)
    {        
        // Do not load for Netware
        if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
        {
            return false;
        }
        
        // Stored for showHelp, which opens help over this window.
        this.parentWindow = ((PageSnapinContext) initInfo.getSnapinContext()).getParentWindow();
        
        if (super.initSnapin(initInfo))
        {  
            if (!super.isMOD())
            {
                super.tabName = TEDSnapins.getString("extSubscriberAddressTabKey");
                super.menuName = TEDSnapins.getString("extSubscriberAddressMenuKey");
                super.snapin_name = TEDSnapins.getString("extSubscriberAddressNameKey");
                super.snapin_description = TEDSnapins.getString("extSubscriberAddressDesKey");
                                
                super.thePanel = new ExtSubscriberAddressPage(super.info, this, super.nsObj);                        
                
                return true;
            }
        }
        
        return false;
    }
    
    public boolean saveData()
    {
        boolean success = super.saveData();
        
        if (success)
        {
            // A failed commit returns false even though the base save already succeeded.
            success = ((ExtSubscriberAddressPage) super.thePanel).updateTEDObjects();
        }
        
        return success;
    }
    
    public void showHelp()
    {
        super.shell.launchHelp("novellzfsted", "ted.ext.subscriber.networkaddress", parentWindow);
    }
}
