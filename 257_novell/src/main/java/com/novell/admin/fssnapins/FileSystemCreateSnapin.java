package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.FSRights;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.application.console.snapin.context.SnapinContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Toolbar button that creates a directory in the selected Volume or Directory, enabled only with
 * add rights there.
 */
public final class FileSystemCreateSnapin implements 
									ToolBarSnapin, ShellSelectionListener, ActionListener {
	private String toolTip = FileSystem.getString(
								"KEY_FS_CREATE_SNAPIN_TOOLTIP");
	private String snapinName = FileSystem.getString(
								"KEY_FS_CREATE_SNAPIN_NAME");
	private String snapinDescription = FileSystem.getString(
								"KEY_FS_CREATE_SNAPIN_DESC");
	private Shell shell;
	private SnapinContext context;
    JButton createButton;
   
	static public void process(Shell shellObj)
	{

	// Take the current selection, map it to the FS namespace and
	// create a new directory in it (or in its parent if it is no container)
	ObjectEntryCollection tempElments = shellObj.getCurrentSelections();
	// With nothing selected there is nothing to create.
	if (tempElments.hasNoElements())
	{
		return;
	}
	ObjectEntry tempObjectEntry = tempElments.getFirstElement();
	// now do the "map" from NDS to FS
	if (!(tempObjectEntry.getObjectType().getNamespace() instanceof FSNamespace))
	{
		// Entries from another namespace are mapped to the file system first; a null result or
		// exception cancels silently.
		try
		{	
			tempObjectEntry = shellObj.
                            mapObjectEntryToInstanceOfNamespace(
                                                                tempObjectEntry, FSNamespace.class.getName());
			if (tempObjectEntry == null)
			{
				return;
			}	
		}
		catch (SnapinException se)
		{
			return;
		}
	}
	ObjectEntry oe = null;
	// A non-container such as a file is replaced by its parent, so the new directory is created
	// beside it.
	if (!tempObjectEntry.getObjectType().isContainer())
	{
		oe = tempObjectEntry.getParent();
	}
	else
	{
		oe = tempObjectEntry;
	}
	process(shellObj, oe);
	} // end of process
	
	static public void process(Shell shellObj, ObjectEntry oe)
	{
		// CreatorEngine runs the create flow for the "Directory" type inside oe.
		CreatorEngine ce = new CreatorEngine(shellObj);
		ce.create(oe,"Directory");
	} // end of process

	public void execute()
	{
		process( shell );		
	} // end of execute()


	public boolean initSnapin(InitSnapinInfo prompt) 
	{
		shell = prompt.getShell();
		context = prompt.getSnapinContext();
		// Added here and removed in shutdownSnapin; the two must stay paired.
		shell.addShellSelectionListener(this);
		return true;
	} // end of initSnapin
	
	public void shutdownSnapin()
	{
		shell.removeShellSelectionListener(this);
	} // end of shutdownSnapin

	/**
	* Gets a notification that something was selected by the user
	*/
  	public void selectionChanged( ShellSelectionEvent event )
  	{
    	// focus state 1: selection from the tree
		if(event.getFocusState() == 1)
    	{
      		// get the selected entry
     		ObjectEntry entry = event.getObjectCollection().getFirstElement();	
      		// Every branch below sets createButton, so getToolBarItem must have run before
      		// selection events arrive.
      		if ( entry == null )
			{
				createButton.setEnabled(false);
				return;
			}        
		    //check if this selection is an ObjectEntry from a different 
      		// snapin; map if necessary */
			if( ! (entry.getObjectType().getNamespace() 
								instanceof FSNamespace))
      		{
				try
				{
					entry = shell.mapObjectEntryToInstanceOfNamespace(
							entry, FSNamespace.class.getName() );
					if ( entry == null )
					{
						// couldn't map
						createButton.setEnabled(false);
						return;
					}
				}
				catch ( SnapinException e )
				{
					createButton.setEnabled(false);
					return;
				}
			}
			// check if the selected entry is a "Container"
			// and it's "type" is one of "Volume" and "Directory"
			// and has the required rights for "Add"
			if (entry.getObjectType().isContainer())
			{
				// Only Volume and Directory containers accept a new directory, and only with add
				// rights.
				if( ((entry.getObjectType().getName().equals("Volume")) 
	         			|| (entry.getObjectType().getName().equals("Directory"))) && hasRights(entry))
				{
					createButton.setEnabled(true);
        			return;
				}
				else
				{
					createButton.setEnabled(false);
        			return;
				}
			}
			else 
			{
				createButton.setEnabled(false);
        		return;
			}
    	} // END OF: if tree focus

		/* The event contains no objects on a View deselect or if the
 		* view is empty. However, on 'deselect' cases we prefer to 
 		* say enabled based on tree select which is handled below. */
    	else if ( event.getFocusState() == 2)
    	{
			ObjectEntryCollection treeEntrys = event.getObjectCollection();
			// An empty view event, from a deselect or an empty folder, falls back to the shell's
			// current selections.
			if ( treeEntrys.hasNoElements() )
			{
				/* This also happens when an empty folder is selected, so
 		 		* retrieve the current tree selection when the event contains
 		 		* no selections */
				treeEntrys = shell.getCurrentSelections();
			}
		
			// Exactly one entry is required; a multiple selection disables the button.
			if (treeEntrys.hasSingleElement())
			{
				ObjectEntry entry = treeEntrys.getFirstElement();
				if ( entry == null )
				{
					createButton.setEnabled(false);
					return;
				}
				/* check if this selection is an ObjectEntry from a different 
      			* snapin; map if necessary */
				if( ! (entry.getObjectType().getNamespace() 
											instanceof FSNamespace)) 
				{
					try
					{
					entry = shell.mapObjectEntryToInstanceOfNamespace(
							entry, FSNamespace.class.getName());
					if ( entry == null )
					{
						// couldn't map
						createButton.setEnabled(false);
						return;
					}
				}
				catch ( SnapinException e )
				{
					createButton.setEnabled(false);
					return;
				}
				}
				// Here the type name alone decides; there is no isContainer check as in the tree
				// branch.
				if( ((entry.getObjectType().getName().equals("Volume")) 
       					|| (entry.getObjectType().getName().equals("Directory"))) && hasRights(entry))
				{
					createButton.setEnabled(true);
        			return;
				}
				else
				{
					createButton.setEnabled(false);
        			return;
				}
			}
			else
			{
				createButton.setEnabled(false);
        		return;
			}		
		} // end of view focus
	} // end of public void selectionChanged( ShellSelectionEvent event )

	public Component getToolBarItem()
	{
		// Each call builds a new button and reassigns createButton; the fixed 28x28 size keeps it
		// square, and minimum equals preferred.
		createButton = new JButton(uicommon.getImageIcon("Directory.gif")) 
    	{
    		public Dimension getPreferredSize() 
    		{
        		return new Dimension(28, 28);
    		}
     		public Dimension getMinimumSize() 
    		{
        		return getPreferredSize();
    		}
		};
    	createButton.addActionListener(this);
    	createButton.setToolTipText(toolTip);
    	return ((Component)createButton);
	} // end of getToolBarItem()
	
 	public String getSnapinName()
	{
		return snapinName;	
	} // end of getSnapinName()

 	public String getSnapinDescription()
	{
		return snapinDescription;	
	} // end of getSnapinDescription()

	/**
	 * All entries must allow adds; an empty array gives true.
	 */
	private boolean hasRights( ObjectEntry[] daem )
	{
      	for(int i = 0; i < daem.length;i++)
        { 
			if(!hasRights(daem[i])) 
          	{ 
				return false; 
			} 
		} 
		return true; 
	} // end of hasRights( ObjectEntry[] daem )

 
	/**
	* Checks if the current rights are sufficent to be able to create a new
	* directory in the given entry
	*
	* @param daemon ObjectEntry 
	* @return true if sufficient rights
	*/
	private boolean hasRights( ObjectEntry daemon )
	{ 
		// The entry must belong to the FS namespace or the cast fails, which is why callers map
		// entries first.
		FSNamespace ns = (FSNamespace)daemon.getObjectType().
									getNamespace();
		FSRights rightsObj = null;
		try
		{
			rightsObj = (FSRights)ns.getObjectEffectiveRights(daemon);
			// Any SPIException while reading effective rights counts as no rights.
			return rightsObj.hasAddRights();
		}
		catch (SPIException spie)
		{
			return false;
		}
	} // end of hasRights( ObjectEntry daemon )

	public void actionPerformed(ActionEvent e) 
    {
        // Only clicks on this snapin's own button start a create.
        if (e.getSource() == createButton) 
        {
            execute();
        } 
    }// end of actionPerformed

} // end of class FileSystemCreateSnapin
