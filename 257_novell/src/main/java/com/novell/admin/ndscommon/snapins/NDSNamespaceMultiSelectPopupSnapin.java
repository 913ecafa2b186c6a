/*
 * Builds the right-click menu shown when several directory objects are selected, offering Delete,
 * Move, Extensions and multi-object property editing. initSnapin captures the selected collection
 * once; getMenuItems then creates four new items, registers this object as their listener and
 * calls setMenus to enable or disable them from that collection. actionPerformed matches the
 * clicked item by identity and hands the whole collection to the delete, move or extension
 * helpers, or to launchMPEC. launchMPEC gathers the property pages available for the first
 * selected object and opens a details view over all selected objects, or shows a message when
 * there are no suitable pages.
 */
package com.novell.admin.ndscommon.snapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.snapins.MODObjectListSnapin;
import com.novell.admin.ndssnapins.classes.auxclass.ExtendObjectsSnapin;
import com.novell.admin.snapins.DeleteObjectSnapin;
import com.novell.admin.snapins.MoveObjectSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Class to implement multi-selected item popup snapin for the NDS namespace.  Displays options for 
 * 'Multiple Object Property Editing', 'Move', 'Delete', and 'Extensions'. 
 */
public class NDSNamespaceMultiSelectPopupSnapin implements PopupMenuSnapin, ActionListener 
{
    /** Shell object used to get items from Main Console */
    private Shell shell;
    
    /** Frame object used for dialogs */
    private  JFrame parentFrame;
    private  PopupMenuSnapinContext context;
    /**
     * Captured once in initSnapin; setMenus, actionPerformed and launchMPEC all act on this same
     * collection.
     */
    private  ObjectEntryCollection collection;
	private  JMenuItem deleteMenuItem;
	private  JMenuItem moveMenuItem;
	private  JMenuItem modMenuItem;
    private  JMenuItem extensionsMenuItem;
    private  String objectName;    
    
    /**
     * Resolved once when the class loads; getMenuItems passes the same keys to Loc.setText again
     * for each new item.
     */
    private static final String deleteLabel = NDSCommonSnapins.getString("s44");
    private static final String moveLabel = NDSCommonSnapins.getString("s58");    
    private static final String modLabel = NDSCommonSnapins.getString("s47");
    private static final String extensionsLabel = NDSCommonSnapins.getString("s71");
    
	/**
	 * Method to return snapin name for this object
	 */
	public String getSnapinName()
	{
	    return NDSCommonSnapins.getString("s14");
	}

	/**
	 * Method to return snapin description for this object
	 */
	public String getSnapinDescription()
	{
	    return NDSCommonSnapins.getString("s13");
	}

    /**
     *  Method to initialize shell object
     */
    public boolean initSnapin(InitSnapinInfo snapinInfo)
    {
        shell = snapinInfo.getShell();
        
		parentFrame = shell.getShellFrame();	// For use in dialogs
		
		context = (PopupMenuSnapinContext)snapinInfo.getSnapinContext(); 
		collection = context.getObjectCollection();
		
		return true;
	}

    /**
     * This method determines if any menu items should be enabled or disabled.
     */


    private void setMenus(){
      
        // A null collection leaves all four items in their default enabled state.
        if (collection != null){

            ObjectEntry objectEntry = collection.getFirstElement();
            String objectType = objectEntry.getObjectType().getName();
        
            // Only the first object is tested: if it is a container named "Root" or "Top", Delete
            // and Move are disabled for the whole selection.
            if (objectEntry.getObjectType().isContainer() && (objectType.equals("Root") || objectType.equals("Top"))){
        	deleteMenuItem.setEnabled(false); 
        	moveMenuItem.setEnabled(false);
            }
            
            // Multi-object editing needs every object to share the first object's type name: two
            // Users enable it, while a User plus a Group sets same to false and stops the loop.
            boolean same = true;
            String type = collection.getFirstElement().getObjectType().getName();

            for ( Enumeration e = collection.elements(); e.hasMoreElements() ;){

                ObjectEntry obj = (ObjectEntry)e.nextElement();
                
                if (! type.equals(obj.getObjectType().getName())){
            	    same = false;
            	    break;
                }                
            }
        
            modMenuItem.setEnabled(same);
        }        
    }
	
	/**
	 * This method is called when the snapin is shutdown
	 */
	public void shutdownSnapin()
	{
	}
	
	// Implementation of getMenuItems from MenuSnapin
	public JMenuItem[] getMenuItems()
	{

		// The items are rebuilt on every call, so actionPerformed compares against the most
		// recently created set; setMenus must run after this because it dereferences these fields.
		deleteMenuItem = new JMenuItem(deleteLabel);
		Loc.setText(deleteMenuItem,NDSCommonSnapins.getString("s44"));

		moveMenuItem = new JMenuItem(moveLabel);
		Loc.setText(moveMenuItem,NDSCommonSnapins.getString("s58"));   
				
		modMenuItem = new JMenuItem(modLabel);
		Loc.setText(modMenuItem,NDSCommonSnapins.getString("s47"));
		 		

		extensionsMenuItem = new JMenuItem(extensionsLabel);
		Loc.setText(extensionsMenuItem,NDSCommonSnapins.getString("s71"));
    
		deleteMenuItem.addActionListener(this);
		moveMenuItem.addActionListener(this);
		modMenuItem.addActionListener(this);	
        extensionsMenuItem.addActionListener(this);
		
		// Menu order is Delete, Move, Extensions, then multi-object editing, which differs from
		// the creation order.
		JMenuItem[] menu = new JMenuItem[4];	

        menu[0] = deleteMenuItem;
        menu[1] = moveMenuItem;
        menu[2] = extensionsMenuItem;
        menu[3] = modMenuItem;
    	
		setMenus();
		
		return menu;
	}

	// Implementation of getMenuLocation from MenuSnapin
	public String getMenuLocation()
	{
	    return "";
	}

    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();

        // Sources are compared by reference, so only items from the latest getMenuItems call are
        // recognized.
        if (source == deleteMenuItem) 
        {
             DeleteObjectSnapin.checkObjects(shell, parentFrame, collection);
        } 
        else if (source == moveMenuItem) 
        {
            MoveObjectSnapin.checkObjects(shell, parentFrame, collection);
        }         	 
        else if (source == modMenuItem) 
        {
		    launchMPEC();	
        }
        else if (source == extensionsMenuItem) 
        {
             ExtendObjectsSnapin.checkObjects(shell, parentFrame, collection);
        } 
       
    }
    
/*======================================================================
 *  Launches MPEC
*** ====================================================================
 */
    private void launchMPEC() 
    {
		// Pages are loaded for the first selected object only and then applied to the whole
		// collection.
		Snapin[] modPages = shell.loadPageSnapins(collection.getFirstElement() );
		Vector<Snapin> modPageVector = new Vector<Snapin>(20);
		// The list is seeded with the object-list page, so a size of 1 means no AdminPageSnapin
		// was found; the initial capacity of 20 still lets the vector grow.
		modPageVector.addElement( new MODObjectListSnapin() );
			
		for(int pos = 0; pos < modPages.length; pos++)
		{
			if( modPages[ pos ] instanceof AdminPageSnapin)
			{
				modPageVector.addElement(modPages[pos]);
			}
		}
		
		// For example, three loaded pages where none is an AdminPageSnapin leave the size at 1, so
		// a message box with title s47 and text s57 is shown and nothing opens.
		if( modPageVector.size() <= 1)	
		{
			//Use generic title Multi Object Property Editor
			new NMsgBox(shell.getShellFrame(),
				NDSCommonSnapins.getString("s47"),
				NDSCommonSnapins.getString("s57"),
				1).show();
			return;

		}
		//Make PageSnapin Array
		PageSnapin[] modPagesArray = new PageSnapin[modPageVector.size()];
		// Each element is cast to PageSnapin while copying, because showDetails takes a PageSnapin
		// array.
		for (int pos=0; pos <modPagesArray.length;)
		{
			modPagesArray[pos] = (PageSnapin)modPageVector.elementAt(pos);
			pos++;
		}
		// Opens a details view for the full selection with the object-list page first, followed by
		// the admin pages in their loaded order.
		shell.showDetails(collection, modPagesArray, false);
	
    }
}
