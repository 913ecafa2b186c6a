package com.novell.admin.ndssnapins.rights;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.Component;
import java.util.Vector;

//================================================================================================

public class RightsToOtherObjectsSnapin implements PageSnapin 
{
	// ----------------------------------------------------------
	//					Globals
	// ----------------------------------------------------------	
	public static final String OBJECT_ACL	= "ACL";

	/**
	 * Localized strings are resolved once per snapin instance, when it is constructed.
	 */
	private final String 			tabName 				= rights.getString("snapinTabNameKey");
	private final String 			snapin_name 			= rights.getString("snapinNameKey");
	private final String 			snapin_description	= rights.getString("snapinDescKey");
	private final String 			menuName				= rights.getString("snapinMenuNameKey");

	private PropertyBook			propertyBook;
	private Shell					shell;
	private ObjectEntry        theObject;
	private RightsToOtherObjectsPanel rightsToOtherObjectsPanel;

	private Vector 			oeList; 
	
	// ----------------------------------------------------------
	//					Public Methods
	// ----------------------------------------------------------
	/**
	 * 	This function is called when the page is shown to the user
	 * 
	 */
	public void setActive(boolean active) 
	{
		// setActive, killActive, saveData and getPage all delegate to the panel, which exists only
		// between initSnapin and shutdownSnapin.
		rightsToOtherObjectsPanel.setActive(active);
	 }

	/**
	 * 	This function is called when the user is leaving this page
	 * 
	 * @return	true		if the snapin allows the page to be switched
	 * 			false		if the snapin vetoes the action 
	 */
	public boolean killActive() 
	{
		return rightsToOtherObjectsPanel.killActive();
	}	
	
	/**
	 * 	This method is to show help on the snapin
	 */
	public void showHelp() 
	{
		shell.launchHelp("novellconsoleone","rightstootherobjects"); 
	}

	
	/**
	 * 	This method sets the object entry list for this snapin
	 */
	public void setRightsObjectList( Vector oeList) 
	{
		// Must be called before initSnapin. The list is passed to the panel only there, so later
		// calls never reach it.
		this.oeList = oeList;
	}

	/**
	 *	Saves the data of the page.
	 */	
	public boolean saveData() 
	{
		return rightsToOtherObjectsPanel.saveData();
	}

	/**
	 * 	Function to get the panel containing the various components
	 */
	public Component getPage()
	{
		return rightsToOtherObjectsPanel;
	}

// ------------------------------ Methods implemented from the interface PageSnapin ------------------------------

	/**
	 * @see com.novell.application.console.snapin.PageSnapin#initSnapin(InitSnapinInfo)
	 */
	public boolean initSnapin(InitSnapinInfo info) 
	{
		PageSnapinContext con = (PageSnapinContext)info.getSnapinContext();
 		propertyBook = con.getPropertyBook();
		shell = info.getShell();
		// Only the first object of the page's collection is used.
		theObject = ((PageSnapinContext)info.getSnapinContext()).getObjectCollection().getFirstElement();
		rightsToOtherObjectsPanel = new RightsToOtherObjectsPanel( info, this, theObject, oeList );
		return true;
	}

	/**
	 * allow the snapin to clean up resources 
	 */
	public void shutdownSnapin()
	{
		// Guarded and nulled, so a second shutdown is harmless. After it, getPage returns null.
		if ( rightsToOtherObjectsPanel != null ) {
			rightsToOtherObjectsPanel.shutdownPage();
			rightsToOtherObjectsPanel = null;
		}
	}

	/**
	 * Returns the name of the tab to be displayed for a page snapin.
	 * @see com.novell.application.console.snapin.PageSnapin#getTabName()
	 */
	public String getTabName() 
	{
		return tabName;
	}

	/**
	 * Returns the id assigned to the tab.
	 *  
	 * @see com.novell.application.console.snapin.PageSnapin#getTabID()
	 */
	public String getTabID() 
	{
		// The tab ID is the localized tab name, so it differs between languages.
		return tabName;
	}
	
	/**
	 * Returns the menu name of the snapin.
	 *  
	 * @see com.novell.application.console.snapin.PageSnapin#getMenuName()
	 */
	public String getMenuName() 
	{
		return menuName;
	}
		
	/**
	 * Returns whether the page can be saved.
	 * @see com.novell.application.console.snapin.PageSnapin#canSave() 
	 */
	public boolean canSave()
	{
		return true;
	}

	/**
	 * Returns whether the page has help.
	 * @see com.novell.application.console.snapin.PageSnapin#hasHelp() 
	 */
	public boolean hasHelp()
	{
		return true;
	}
	
	/**
	 * @see com.novell.application.console.snapin.Snapin#getSnapinName()
	 */
	public String getSnapinName() 
	{
		return snapin_name;
	}

	/**
	 * @see com.novell.application.console.snapin.Snapin#getSnapinDescription()
	 */
	public String getSnapinDescription() 
	{
		return snapin_description;
	}

}   // end class
