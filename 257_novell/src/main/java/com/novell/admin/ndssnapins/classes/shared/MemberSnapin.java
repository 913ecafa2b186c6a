package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;
import java.util.Vector;

/** This class is used as the Admin Page Snapin for the
 *  Group Members page
 */
public final class MemberSnapin
	extends AdminPageSnapin
{
    private static final int NAMESPACE_EXCEPTION = 2; 

    /**
     * Called by the shell to initialize the snapin.
     * @param info A <code>shell</code> reference for use by the AdminPageSnapin
     * @return boolean true if should be shown, false to skip this page
     */
	public boolean initSnapin( InitSnapinInfo info )
	{
		if (super.initSnapin(info))
		{
			// Only the first selected entry's type decides whether the page is shown for the whole
			// selection.
			String objType = getObjectEntryCollection().getFirstElement().getObjectType().getName();
			if (objType.equals("Workstation") || objType.equals("Workstation Group") || 
				objType.equals("NCP Server Group"))
			{
				//No Membership Page for these.
				return false;
			}
			tabName = shared.getString("MEMBER_PAGE_TAB");
			menuName =  shared.getString("MEMBER_PAGE_MENU");
			snapin_name = shared.getString("MEMBER_PAGE_NAME");
			snapin_description = shared.getString("MEMBER_PAGE_DESCRIPTION");
			//Takes the filters i.e. the type of objects that can belong
			//to the group
			Vector filters = getFilterElements();
            // Copies the Vector into an array in the same order. With the empty Vector from
            // getFilterElements this has length 0.
            String[] filterElements = new String[filters.size()];
            for(int i = 0; i<filters.size(); i++)
            {
        		String element = (String)filters.elementAt(i);
        		filterElements[i] = element;
            }
					
			// Edits the "Member" attribute; filterElements is passed as the list of object types
			// allowed as members.
			thePanel = new MultiDNPanel(super.info, this, nsObj, "Member", shared.getString("MEMBERS"), filterElements);
          
			return true;
		}

		return false;
	}


	/**
	 * Used by Snapin.saveData()
	 * Save data information to admin server, then syncs the
	 * member panel with each selected object entry.
	 *
 	 * @return boolean if data was saved or not.
     */
	public boolean saveData()
	{
		// The base save runs first. Every selected entry is then synced even if it returned false,
		// and its result is returned unchanged.
		boolean retVal = super.saveData();
		Enumeration objectEntryEnum = getObjectEntryCollection().elements();
		while(objectEntryEnum.hasMoreElements())
		{
			ObjectEntry objectEntry = (ObjectEntry) objectEntryEnum.nextElement();
			// thePanel is always the MultiDNPanel created in initSnapin, so this cast holds.
			MultiDNPanel multiDNPanel = (MultiDNPanel) thePanel;
			multiDNPanel.syncWithOthers( objectEntry);
		}
		return retVal;
	}


    /**
     * Show help topic for this snapin.
     * Called from the shell when the shell user presses the f1 key
     *
     * @return void
     */
	public void showHelp()
	{
		super.shell.launchHelp("novellconsoleone", "groupmembers"); 
	}

	private Vector getFilterElements()
	{
		// Always returns a new, empty Vector.
		return new Vector();
	}
}
