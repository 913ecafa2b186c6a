/*
 * Registers the General property page for the server object and builds an RWCGeneralPanel to show
 * it. initSnapin records the parent window and runs the base initialisation. It then declines the
 * page in MOD mode, or when the JVM's os.name property starts with the prefix checked here. Only
 * after those checks does it load the tab, menu, name and description strings and create the
 * panel. saveData hands the save to the base class only when the object reports pending attribute
 * changes.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;
import java.util.ResourceBundle;

public final class RWCGeneralPanelSnapin
        extends AdminPageSnapin
        implements Template
{

    static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");
    private int m_id;  
    private String             m_helpKey;
    private Window parentWindow;

    public void setInstanceData(Object obj)
    {
        m_id = ((Integer) obj).intValue();
    }

    public boolean initSnapin(InitSnapinInfo initsnapininfo)
    {
         // Read before any early return. showHelp uses it as the owner of the help window.
         parentWindow = ((PageSnapinContext)initsnapininfo.getSnapinContext()).getParentWindow();
        if(!super.initSnapin(initsnapininfo) || isMOD())
        {
            return false;
        }
        if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
        {
            return false;
        }
       
        tabName = g_res.getString("STR_GENERAL_PAGE_TAB");
        menuName = g_res.getString("STR_GENERAL_PAGE_MENU");
        snapin_name = g_res.getString("STR_GENERAL_PAGE_NAME");
        snapin_description = g_res.getString("STR_GENERAL_PAGE_DESCRIPTION");
        // The panel shares this snapin and the nsObj set up by the base initialisation, so it must
        // be built after super.initSnapin succeeds.
        thePanel = new RWCGeneralPanel(initsnapininfo, this, nsObj);
                
        m_helpKey = "ted.rwcgeneral";
        return true;
    }

    public boolean saveData()
    {
         // Any of the three arrays may be null or empty. The base save runs if any one of them
         // holds a name, and the method reports success in every case.
         String[] addedAttribs = nsObj.getAddedAttributes();
         String[] modAttribs = nsObj.getModifiedAttributes();
         String[] delAttribs = nsObj.getDeletedAttributes();
        
         if((addedAttribs != null && addedAttribs.length > 0) ||
                 (modAttribs != null && modAttribs.length > 0) ||
                 (delAttribs != null && delAttribs.length > 0))   
         {
            super.saveData();
         }
        
        return true;
        
    }

    public void shutdownSnapin()
    {
        super.shutdownSnapin();
    }

    public void showHelp()
    {
        super.shell.launchHelp("novellzfsted", m_helpKey, parentWindow);
    }

  }
