/*
 * Registers the Operators property page for the server object and builds an RWCOperatorListPanel,
 * which edits the operator list. initSnapin keeps the parent window for help, runs the base
 * initialisation, and declines the page in MOD mode or on the checked os.name prefix. Only then
 * does it load the localized labels and create the panel. saveData forwards to the base class only
 * when the object reports added, modified or deleted attributes, and reports success either way.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;
import java.util.ResourceBundle;

public final class RWCOperatorListPanelSnapin
        extends AdminPageSnapin
        implements Template
{

    private int m_id;
    private String             m_helpKey;
    private Window parentWindow;
    static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");

    public void setInstanceData(Object obj)
    {
        m_id = ((Integer) obj).intValue();
    }

    public boolean initSnapin(InitSnapinInfo initsnapininfo)
    {
        // Captured before the base init; showHelp passes it as the owner of the help window.
        parentWindow = ((PageSnapinContext)initsnapininfo.getSnapinContext()).getParentWindow();
        if(!super.initSnapin(initsnapininfo) || isMOD())
        {
            return false;
        }
        if (System.getProperty("os.name").toLowerCase().startsWith("netware"))
        {
            return false;
        }
        tabName = g_res.getString("STR_OPERATOR_LIST_TAB");
        menuName = g_res.getString("STR_OPERATOR_LIST_MENU");
        snapin_name = g_res.getString("STR_OPERATOR_LIST_NAME");
        snapin_description = g_res.getString("STR_OPERATOR_LIST_DESCRIPTION");
        // Built after the base init because it uses the nsObj that step provides.
        thePanel = new RWCOperatorListPanel(initsnapininfo, this, nsObj);
        m_helpKey = "ted.rwcoperators";
        return true;

    }

    public boolean saveData()
    {
         String[] addedAttribs = nsObj.getAddedAttributes();
         String[] modAttribs = nsObj.getModifiedAttributes();
         String[] delAttribs = nsObj.getDeletedAttributes();

         // A null array counts the same as an empty one.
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
