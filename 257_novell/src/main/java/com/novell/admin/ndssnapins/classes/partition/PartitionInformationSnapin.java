package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Snapin adds a page showing partition information to the property book
 * of an object that is a partition root.
 */
public final class PartitionInformationSnapin implements PageSnapin
{
    /**
     * These strings are looked up once, when the snapin object is created.
     */
    private final String tabName = partition.getString("generalKey");
    private final String menuName = partition.getString("partInfoTitleKey");
    private final String snapin_name = partition.getString("partInfoTitleKey");
    private final String snapin_description = partition.getString("partInfoTitleKey");

    /**
     * this page's parent property book
     */
    private PropertyBook propertyBook;

	/**
	 * init data
	 */
    private InitSnapinInfo info;
    private Shell shell;
    private PartitionInformationPanel thePanel;
    private ObjectEntry oe;
    private NSObject nsObj;
    private NDSNamespace ns;


   /**
    * activate this page
    *
    * @param active true means active, false otherwise.
    */
    public void setActive(boolean active)
    {
        // thePanel exists only after initSnapin returned true, the one path that creates it.
        thePanel.setActive(active);
    }  // end setActive()


   /**
    * deactivate this page
    *
    * @return true means de-activation was successful, false otherwise.
    */
    public boolean killActive()
    {
        // The page is read-only, so deactivation never needs to be refused.
        return true;
    }  // end killActive()


   /**
    * show help
    */
    public void showHelp()
    {
        shell.launchHelp("novellconsoleone", "partitioninfo");
    }

   /**
    * check whether this page has help or not.
    *
    * @return true indicates the page has help, false otherwise.
    */
    public boolean hasHelp()
    {
        return true;
    }  // end hasHelp()


   /**
    * save data when user clicks OK/Apply
    *
    * @return true means saving data was successful, false otherwise.
    */
    public boolean saveData()
    {
        // Nothing is editable, so there is never anything to save.
        return true;
    }  // end saveData()


   /**
    * check whether data can be saved or not
    *
    * @return true indicates data can be saved, false otherwise.
    */
    public boolean canSave()
    {
        return true;
    }  // end canSave()


   /**
    * return this page's display name.
    *
    * @return the page's display name.
    */
    public String getTabName()
    {
        return tabName;
    }  // end getTabName()

   /**
    * return this page's ID name.
    *
    * @return the page's ID name.
    */
    public String getTabID()
    {
        // The tab ID is the same localized string as the tab name, so it differs between
        // languages.
        return tabName;
    }  // end getTabID()

   /**
    * return the property menu name.
    *
    * @return the property menu name.
    */
    public String getMenuName()
    {
        return menuName;
    }  // end getMenuName()

   /**
    * return the snap-in's name.
    *
    * @return the snap-in's name.
    */
    public String getSnapinName()
    {
       return(snapin_name);
    }  // end getSnapinName()

   /**
    * return the snap-in's description.
    *
    * @return the snap-in's description.
    */
    public String getSnapinDescription()
    {
       return(snapin_description);
    }  // end getSnapinDescription()

    /**
    * call-back used by the module framework to init this snap-in.
    *
    * @param info the InitSnapinInfo obj
    * @return true indicates init was successful, false otherwise.
    */
    public boolean initSnapin(InitSnapinInfo info)
    {
        this.info = info;

        // Both casts assume a PageSnapinContext. Only the first object in the collection is used.
        propertyBook = ( (PageSnapinContext)this.info.getSnapinContext() ).getPropertyBook();

        shell = this.info.getShell();
 	    oe = ( (PageSnapinContext)this.info.getSnapinContext() ).getObjectCollection().getFirstElement();
        ns = (NDSNamespace)oe.getObjectType().getNamespace();

        // initSnapin returns false for an object that is not a partition root, and also when its
        // information cannot be read.
        if( true == ObjectFlags.isPartition(oe.getObjectFlags()) )
        {
  	        if( !initializePage() )
            {
                return false;
            }
        }
        else
        {
            return false;
        }

        return true;
    }  // end initSnapin()


   /**
    * call-back used by the module framework to destroy this snap-in when the snap-in is closed.
    */
    public void shutdownSnapin()
    {
        // After shutdown getPage returns null.
        if (thePanel != null)
        {
            thePanel = null;
        }

        return;
    }  // end shutdownSnapin()


   /*=========================================================================
    * Implement the PageSnapin interface
    *=========================================================================*/

   /**
    * returns a <CODE>java.awt.Component</CODE> instance that represents this tabbed property sheet page.
    *
    * @return a <CODE>java.awt.Component</CODE> instance that represents this tabbed property sheet page.
    */
    public Component getPage()
    {
        return thePanel;
    }  // end getPage()


   /**
    * read the partition information of the object and create the panel showing it.
    *
    * @return true means the panel was created successfully, false otherwise.
    */
    private boolean initializePage()
    {
        try
        {
            // Wait cursor while the server is queried. Both the success and failure paths reset
            // it.
            shell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // The information is read once at init, so the page shows that snapshot until the
            // snapin is created again.
            NDSPartitionInfo info = ((NDSPartitionService)ns.getPartitionService( oe )).getPartitionInfo(oe);
            shell.setCursor(null);

            // A null parent means Enter in a field closes nothing; the page belongs to the
            // property book.
            thePanel =  new PartitionInformationPanel (info, null);
        }
        catch(SPIException spe)
        {
            // A read error shows no message; the caller only sees initSnapin return false.
            shell.setCursor(null);
            return false;
        }
        return true;
    }  // end initializePage()

}  // end PartitionInformationSnapin class
