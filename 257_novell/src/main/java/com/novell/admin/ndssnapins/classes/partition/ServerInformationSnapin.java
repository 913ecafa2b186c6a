/*
 * Property-page snapin that shows the server information panel for the first object in its page
 * context. initSnapin must run first: it fetches the object's details through the NDS namespace
 * and builds the panel. The other methods then return or forward to that panel. The page is
 * read-only, so saving and leaving it always succeed.
 */
package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.events.PageEvent;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.Component;

public final class ServerInformationSnapin implements com.novell.application.console.snapin.PageSnapin
{
   /**
    * The tab label also serves as the tab ID.
    */
   private final String tabName = partition.getString("generalKey");
   private final String menuName = partition.getString("serverReplicaInfoTitleKey");
   /**
    * Name and description use the same key, so both return the same text.
    */
   private final String snapin_name = partition.getString("serverInfoTitleKey");
   private final String snapin_description = partition.getString("serverInfoTitleKey");
	
	private PropertyBook propertyBook;
	
	private com.novell.application.console.snapin.InitSnapinInfo info;
	private com.novell.application.console.snapin.Shell shell;
	private ServerInformationPanel thePanel;
	private ObjectEntry oe;
	private NSObject nsObj;
	private NDSNamespace ns;

	public void setActive(boolean active)
	{
		// Forwards to the panel, which rebuilds and rereads its fields on each activation.
		thePanel.setActive(active);
	}
	
	/**
	 * Nothing on this page is editable, so there is nothing to write back.
	 */
	public boolean saveData()
	{
		return true;
	}
	
	public boolean killActive()
	{
		return true;
	}
	
	public Component getPage()
	{
		return thePanel;
	}
	
	public void showHelp()
	{
      shell.launchHelp("novellconsoleone", "serverinfo");
	}
	
	public boolean hasHelp()
	{
		return true;
	}
	
	public String getTabName()
	{
		return tabName;
	}
	
	public String getTabID()
	{
		return tabName;
	}
	
	public String getMenuName()
	{
		return menuName;
	}
	
	public boolean canSave()
	{
		return true;
	}
	
	public String getSnapinName()
	{
		return snapin_name;
	}
  
	public String getSnapinDescription()
	{
		return snapin_description;
	}
	
	public boolean initSnapin(com.novell.application.console.snapin.InitSnapinInfo info)
	{
		this.info = info;
      propertyBook = ((com.novell.application.console.snapin.context.PageSnapinContext)this.info.getSnapinContext()).getPropertyBook();
      
		shell = this.info.getShell();
      // Only the first object in the collection is shown, even if the collection holds more.
      oe = ((com.novell.application.console.snapin.context.PageSnapinContext)this.info.getSnapinContext()).getObjectCollection().getFirstElement();
		
		// Get the data
      nsObj = null;
      ns = (NDSNamespace)oe.getObjectType().getNamespace();
			
      try
      {
         nsObj = ((com.novell.admin.ns.AdminNamespace)ns).getDetails(oe, propertyBook);
      }
      catch(SPIException spiEx)
      {
         // On failure the error is posted as a PageEvent against the property book and false is
         // returned, so thePanel is never created.
         PageEvent pageEvent = new PageEvent(propertyBook, 0, spiEx);
         shell.postSnapinEvent(pageEvent);
         return false;
      }
      
		// No parent dialog is passed, so Enter in the panel's fields closes nothing.
		thePanel = new ServerInformationPanel(shell, nsObj, null);
		return true;
	}
	
	public void shutdownSnapin()
	{
		// After shutdown, getPage returns null.
		thePanel = null;
	}	
}
