package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Window;
import java.util.ResourceBundle;

/**
 * Page snapin that hosts RWCServerListPanel and triggers its certificate copy after a save.
 */
public final class RWCServerListPanelSnapin extends AdminPageSnapin implements Template
{
	private int m_id;
	private String m_helpKey;

	static ResourceBundle g_res = ResourceBundle.getBundle( "com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes" );
	
	private Window parentWindow;

	public void setInstanceData(Object data)
	{
		// The instance data must be an Integer.
		m_id = ((Integer)data).intValue();
	}

	/**
	* This method initializes the snapin.
	*
	* @param info details about the snapin, such as the class name, and the tooltip
	*             (name) of the snapin.
	*/
	public boolean initSnapin(InitSnapinInfo info)
	{
		//get parent window for help (used in showHelp below)
		PageSnapinContext ctxt = (PageSnapinContext)(Object)info.getSnapinContext();
		parentWindow = ctxt.getParentWindow();
			
		// No page is created when isMOD() is true or when the console runs on NetWare; returning
		// false hides the snapin.
		if (super.initSnapin(info) && !isMOD())
		{
			// See if we are on Netware. If so, then don't
			// initialize the snapin.
			String osName = System.getProperty("os.name");
			if (osName.toLowerCase().startsWith("netware"))
			{
				// Uninitialize the snapin and don't let it be displayed
				return false;
			}

			super.tabName = g_res.getString("STR_SERVER_LIST_TAB");
			super.menuName = g_res.getString("STR_SERVER_LIST_MENU");
			super.snapin_name = g_res.getString("STR_SERVER_LIST_NAME");
			super.snapin_description = g_res.getString("STR_SERVER_LIST_DESCRIPTION");

			super.thePanel = new RWCServerListPanel(info, this, super.nsObj);
	
			m_helpKey = "ted.rwcservers";

			return true;
		}
		return false;
	}

	public boolean saveData()
	{
		// Only save and copy certificates when attributes were added, modified or deleted.
		String[] addedItems = super.nsObj.getAddedAttributes();
		String[] modifiedItems = super.nsObj.getModifiedAttributes();
		String[] deletedItems = super.nsObj.getDeletedAttributes();
		// The save and the certificate prompt are skipped when no attribute was added, modified or
		// deleted. Null arrays count as empty.
		if ((addedItems != null && addedItems.length > 0) ||
			(modifiedItems != null && modifiedItems.length > 0) ||
			(deletedItems != null && deletedItems.length > 0))
		{
			if (!super.saveData())
			{
				return false;
			}
			
			RWCServerListPanel serverlist = (RWCServerListPanel)thePanel;
			// Runs after super.saveData so that the server attributes are written before
			// certificates are copied.
			serverlist.copyCerts();
		}
			
		return true;
		
	}

	public void shutdownSnapin()
	{
		super.shutdownSnapin();
	}	

	public void showHelp()
	{
		// Display help text.
		super.shell.launchHelp( "novellzfsted", m_helpKey, parentWindow );		
	}

}
