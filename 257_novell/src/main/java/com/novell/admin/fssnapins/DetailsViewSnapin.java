/*
 * Supplies a console view that lists the file-system children of the object chosen in the tree as
 * rows of a sortable table, and passes table selection, Delete key presses and mouse actions back
 * to the shell. initSnapin builds the table and panel, maps the tree selection into the
 * file-system namespace and attaches the listeners. getView then empties and refills the table
 * each time it is shown, reading each child's entry information, dates and attribute flags. The
 * current selection is cached in defaultObjectEntryCollection; selection changes, focus loss and
 * right-click selection set it to null so the next request rebuilds it from the selected rows.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.nw.DateNameFacade;
import com.novell.admin.ns.fs.nw.DirectoryEntryInfoFacade;
import com.novell.admin.ns.fs.nw.NWFSEntryAttribute;
import com.novell.admin.ns.fs.nw.NWFSObjectAttribute;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.context.ViewSnapinContext;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DetailsViewSnapin implements FSViewSnapin, KeyListener 
{
	private Shell 		shell;
	private ObjectEntry[] entries = new ObjectEntry[1];
	private DetailsViewTable dViewTable;
	private DetailsViewPanel dViewPanel;
	private ViewSnapinContext viewContext;
	private FSNamespace fsns;
	private ObjectEntry parent;
	private boolean hasFocus = false;
	private boolean firstTime = true;
	/**
	 * Cached selection handed to the shell; null means it must be rebuilt from the table's
	 * selected rows.
	 */
	private DefaultObjectEntryCollection defaultObjectEntryCollection;
	
    /**
     * Serves as the unique ID and also as the key for looking up the view popup menu.
     */
    public final static String snapName = "Details View";

    public String getSnapinName() 
    {
        return snapName;
    }

    public String getSnapinDescription() 
    {
		return FileSystem.getString ("KEY_DETAILS_VIEW_SNAPIN_DESCRIPTION");
    }

    /**
     * Returns false when the tree selection cannot be mapped into the file-system namespace (a
     * null result or a SnapinException); the table and panel are built by then, but the mouse,
     * selection and focus listeners are never attached.
     */
    public boolean initSnapin(InitSnapinInfo info) 
    {
        shell  = info.getShell();
		parent = shell.getTreeSelection();
		
		dViewTable = new DetailsViewTable ();
		dViewPanel = new DetailsViewPanel (dViewTable);
		dViewTable.addKeyListener (this);
		
		if ( !(parent.getObjectType().getNamespace() instanceof FSNamespace))
		{
			try
			{
				parent = shell.mapObjectEntryToInstanceOfNamespace(parent, FSNamespace.class.getName());
				if (parent == null)
					return false;
			}
			catch (SnapinException e)
			{
				return false;
			}
		}
		// The namespace is fixed here and used by getView for every child query; getView does not
		// look it up again.
		fsns = (FSNamespace)parent.getObjectType().getNamespace();
		dViewTable.addMouseListener (new MouseViewListener (this));
		addListSelectionListener (this);
		dViewTable.addFocusListener (this);
		
    	return true;
    }

    public void shutdownSnapin() 
    {
    }
    public void refresh() 
    {
    }
    public boolean isBusy() 
    {
        return false;
    }

    /**
     * Rebuilds the table from scratch on each call and always returns the same panel, empty if the
     * object cannot be mapped into the file-system namespace.
     */
    public Component getView(ViewSnapinContext viewContext) 
    {
    	
    	NWFSEntryAttribute fsattr;
    	ObjectAttribute[] attributes;
    	ObjectEntry entry;
    	DirectoryEntryInfoFacade entryInfo = null;
    	DateNameFacade dateFacade;
    	LongValue fileAttrs;
    	String attrs;
    	Date date;
    	NWFSObjectAttribute tempAttr;
		int type;
		Enumeration elements, atts;
    	
    	ObjectAttribute eiAttr = null, createDateAttr = null, modDateAttr = null, fsAttr = null;
    	
    	String[] whichAttrs = new String[1]; whichAttrs[0] = "Entry Information";
    	
    	this.viewContext = viewContext;
    	this.viewContext.setShell(shell);
    	
    	// Selection and cache are cleared before the rows go, so no stale rows can be reported as
    	// selected.
    	this.dViewTable.getSelectionModel().clearSelection();
		this.dViewTable.removeAllNodes();

		this.defaultObjectEntryCollection = null;
		
    	parent = viewContext.getObjectEntry();

    	if ( !(parent.getObjectType().getNamespace() instanceof FSNamespace))
    	{
    		try
    		{
    			parent = shell.mapObjectEntryToInstanceOfNamespace(parent, FSNamespace.class.getName());
    			if (parent == null)
    				return dViewPanel;
    		}
    		catch (SnapinException e)
    		{
    			return dViewPanel;
    		}
    	}
    		
    	try
		{
    		atts = ((AdminNamespace)fsns).getChildren(parent);
    		eiAttr = null; 
    		createDateAttr = null;
    		modDateAttr = null;
    		fsAttr = null;
    		date = new Date();
    	
    		whichAttrs[0] = "Entry Information";
    	
    		while (atts.hasMoreElements())
    		{
    			entry = (ObjectEntry) atts.nextElement();
    			attributes = ((AdminNamespace)fsns).getAttributes(entry, whichAttrs);
    			// Per-entry values are reset so nothing carries over from the previous child; the
    			// date defaults to the current time when no date attribute is found.
    			attrs = new String();
    			entryInfo = null;
    			date = new Date();
    			eiAttr = null; 
    			createDateAttr = null;
    			modDateAttr = null;
    			fsAttr = null;
    		
    			// Only the name "Entry Information" is requested, but the loop keeps the first
    			// attribute found under each of four names in whatever the namespace returns.
    			for (int j = 0; j < attributes.length; j++)
    			{
    				tempAttr = (NWFSObjectAttribute)attributes[j];
    				if ( (eiAttr == null) && (tempAttr.getAttributeDefinition().getName().equals("Entry Information")))
    					eiAttr = tempAttr;
    				else if ( (fsAttr == null) && (tempAttr.getAttributeDefinition().getName().equals("File System Attributes")) )
    						fsAttr = tempAttr;
    				else if ( (createDateAttr == null) && (tempAttr.getAttributeDefinition().getName().equals("Create Date Name")) )
							createDateAttr = tempAttr;
					else if ( (modDateAttr == null) && (tempAttr.getAttributeDefinition().getName().equals("Modify Date Name")) )
					{
						modDateAttr = tempAttr;
					}
    			}
    		
    			// Without a modify date the creation date is shown instead.
    			if ( (modDateAttr == null) && (createDateAttr != null) )
    				modDateAttr = createDateAttr;
    
    			// Only the first value of each attribute is used.
    			if (eiAttr != null)
				{
					elements = eiAttr.getValueComponents();
					if (elements.hasMoreElements())
					{
						entryInfo = (DirectoryEntryInfoFacade)((ValueList)elements.nextElement()).createFacade();
					}
				}
				if (modDateAttr != null)
				{
					elements = modDateAttr.getValueComponents();
					if (elements.hasMoreElements())
					{
						dateFacade = (DateNameFacade)((ValueList)elements.nextElement()).createFacade();
						date = dateFacade.getDate();
					}
				}
				if (fsAttr != null)
				{
					elements = fsAttr.getValueComponents();
					if (elements.hasMoreElements())
					{
						fileAttrs = (LongValue)elements.nextElement();
						// Letters are appended in the fixed order H, S, R, A; for example, a
						// hidden read-only entry gets "HR".
						fsattr = new NWFSEntryAttribute (fileAttrs.getValue());
			        
						if (fsattr.hasHidden())
							attrs  = attrs + "H";
						if (fsattr.hasSystem())
							attrs += "S";
						if (fsattr.hasReadOnly())
							attrs += "R";
						if (fsattr.hasNeedsArchived())
							attrs += "A";
					}
				}
				// Type 0 marks containers and type 1 everything else; the table sort puts type 0
				// first, and the size renderer shows a folder label for any type other than 1.
				if (entry.getObjectType().isContainer())
					type = 0;
				else
					type = 1;
			
				// Children whose entry information could not be read are left out of the table.
				if (entryInfo != null)
					dViewTable.addNode (new DetailsViewNode (entryInfo.getEntryName(), type, entryInfo.getDataStreamSize(), date, attrs, entry));
   		}
    	// Sorting runs once after all rows are added; if an exception ends the loop early, the
    	// rows added so far stay unsorted.
    	dViewTable.sort();
    	
	}
    catch (NamespaceException e) { e.printStackTrace(); }
    catch (SPIException ex)
    {
    	new NSPIExceptionMsgBox (shell, ex).show();
    }
    	return dViewPanel;
    }
    
    public String getUniqueID() 
    {
        return snapName;
    }
	public void setInactive(Component comp)
	{
	}

    public String getViewMenuName() 
    {
		return FileSystem.getString ("KEY_DETAILS_VIEW_SNAPIN_NAME");
    }
    
	public DetailsViewNode getSelectedNode ()
	{
		return dViewTable.getSelectedNode();
	}

	/**
	 * Builds one element per selected row; getNodeAt returns null for an index it does not hold,
	 * so elements can be null, and createObjectEntryList handles that case.
	 */
	public Vector getSelectedNodeList ()
	{
		int[] selRows = dViewTable.getSelectedRows();
		if (selRows == null)
			return null;
			
		Vector nodeList = new Vector (selRows.length);
		for (int i = 0; i < selRows.length; i++)
		{
			int j = selRows[i];
			nodeList.addElement (dViewTable.getNodeAt (j));
		}
		return nodeList;
	}
	
	/**
	 * Rows are removed from the model first, then the selection is cleared so it does not point at
	 * shifted rows, and the rest is re-sorted.
	 */
	public void removeSelectedNodeList ()
	{
		dViewTable.removeSelectedNodeList();
		dViewTable.getSelectionModel().clearSelection();
		dViewTable.sort();
	}
	
	public void addListSelectionListener (ListSelectionListener l)
	{
		dViewTable.getSelectionModel().addListSelectionListener (l);
	}
	
	public void removeListSelectionListener (ListSelectionListener l)
	{
		dViewTable.getSelectionModel().removeListSelectionListener (l);
	}

	/**
	 * Any change to the selection drops the cache and sends the new selection to the shell.
	 */
	public void valueChanged (ListSelectionEvent e)
	{
		defaultObjectEntryCollection = null;
		postEvent();
	}
	
	/**
	 * Delete is consumed here so the table does not handle it as well, and the deletion is handed
	 * to FileSystemDeleteSnapin.
	 */
	public void keyPressed (KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_DELETE)
		{
			e.consume();
			FileSystemDeleteSnapin.process (shell);
		}		
	}
    public void keyReleased (KeyEvent e) {}
    public void keyTyped (KeyEvent e) {}
	
	public ObjectEntryCollection getSelectedObjects ()
	{
		return createObjectEntryList();
	}
	/**
	 * A null entry does nothing. If the shell treats the entry as a container but its own type is
	 * not a container, it is promoted; a real container becomes the container selection; anything
	 * else runs the default popup action.
	 */
	private void executeObjectEntry (ObjectEntry oe)
	{
		if (oe != null)
		{
			if (shell.isContainer(oe))
			{
				if (!oe.getObjectType().isContainer())
				{
					viewContext.promote(oe);
				}
				else
				{
					viewContext.setContainerSelection(oe);
				}
			}
			else
			{
				shell.executeDefaultPopupMenuItemAction(oe);
			}
		}
	}

	private void postEvent()
	{
		shell.postShellSelectionEvent(new ShellSelectionEvent(createObjectEntryList(), 5, 2));
	}
	
	/**
	 * Returns the cached collection when there is one. Otherwise it copies each selected row's
	 * object entry into an array. If any selected row has no node, the whole result becomes an
	 * empty collection: with rows {0, 7} selected in a five-row table, row 7 gives null and
	 * nothing is returned.
	 */
	private ObjectEntryCollection createObjectEntryList()
	{
		if (defaultObjectEntryCollection != null)
			return defaultObjectEntryCollection;
		Vector nodeList = getSelectedNodeList();
		DetailsViewNode node;
		
		ObjectEntry oiList[] = new ObjectEntry[nodeList.size()];
		for (int i = 0; i < nodeList.size(); i++)
		{
			node = (DetailsViewNode) nodeList.elementAt(i);
			if (node == null)
			{
				this.defaultObjectEntryCollection = new DefaultObjectEntryCollection(new ObjectEntry [0]);
				break;
			}
			oiList[i] = node.getObjectEntry();
		}
		if (defaultObjectEntryCollection == null)
			defaultObjectEntryCollection = new DefaultObjectEntryCollection(oiList);
		return defaultObjectEntryCollection;
	}
	
	/**
	 * The shell's focus state is read before viewGainedFocus is called, and the selection is
	 * posted only when that earlier state was 1. This method is also called with a null event by
	 * the mouse listener.
	 */
	public void focusGained(FocusEvent e) 
	{
		boolean postMe = false;
		if (shell.getFocusState() == 1)
		{
			postMe = true;
		}
		this.hasFocus = true;
		shell.viewGainedFocus();
		if (postMe)
		{
			postEvent();
		}
	}
	public void focusLost(FocusEvent e) 
	{
		this.defaultObjectEntryCollection = null;
		this.hasFocus = false;
	}
	
	/**
	 * Static nested class, so it reaches the snapin's private fields through the reference passed
	 * to its constructor.
	 */
	private static class MouseViewListener extends MouseAdapter
	{
		private DetailsViewSnapin snapin;
		
		public void mousePressed (MouseEvent e)
		{
			Point point;
			int row;
			
			// Every mouse press counts as the view gaining focus.
			snapin.focusGained(null);
			// On a right-button press, an unselected row under the pointer replaces the selection,
			// while a press inside an existing multi-row selection keeps it. The popup is shown
			// even when the press misses every row.
			if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
			{
				point = new Point (e.getX(), e.getY());
				row = snapin.dViewTable.rowAtPoint(point);
				if (row != -1)
				{
					if (!snapin.dViewTable.isRowSelected (row))
					{
						snapin.dViewTable.setRowSelectionInterval(row, row);
						snapin.defaultObjectEntryCollection = null;
					}
				}
				snapin.shell.getViewPopupMenu(FSNamespace.name, DetailsViewSnapin.snapName).show(snapin.dViewTable, e.getX(), e.getY());
			}
		}
		
		public void mouseClicked (MouseEvent e)
		{
			if (e.getClickCount() == 2)
			{	// only a plain left-button double click opens the entry
				boolean leftClick = (e.getModifiers() & InputEvent.BUTTON1_MASK) == 0 ? false : true;
				boolean modClick = (e.isAltDown() || e.isControlDown() || e.isMetaDown() || e.isShiftDown()) ? true : false;
				ObjectEntry oe;
				if (leftClick && !modClick)
				{
					// Opens the first entry of the current selection, which is the row just
					// double-clicked unless other rows were already selected.
					oe = snapin.createObjectEntryList().getFirstElement();
					snapin.executeObjectEntry (oe);
				}
			}
		}
		
		MouseViewListener (DetailsViewSnapin snapin)
		{
			super();
			this.snapin = snapin;
		}
		
	}
}
