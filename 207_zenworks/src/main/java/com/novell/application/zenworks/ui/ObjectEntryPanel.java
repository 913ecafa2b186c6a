/*
 * Shows an editable list of directory objects with buttons to add entries through an object
 * selector, remove the selected rows, open details for one selection and, optionally, move a row
 * up or down. Button clicks and the Insert and Delete keys all go through actionPerformed, which
 * edits the NList and then recomputes which buttons are enabled. Every change raises the modified
 * flag and calls dispatch, which notifies registered ActionListeners. Additions and removals are
 * also recorded in two vectors until setModified(false) resets them.
 */
package com.novell.application.zenworks.ui;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ObjectEntryPanel extends JPanel implements ActionListener, ListSelectionListener
{
	private NList list;
	private JButton addButton;  
	private JButton removeButton;  
	private JButton detailsButton;  
	private JButton upButton; 
	private JButton downButton; 
	private String[] filter;
	private Shell shell;
	private ObjectEntry oe;
	private boolean hasOrder;
	private boolean hasDetails;
	/**
	 * These are the ActionListeners that dispatch notifies. The vector is created in
	 * layoutControls, which both constructors call before addActionListener can be used.
	 */
	Vector listeners;
	private String listCaption;
	private boolean modifiedFlag;
	private boolean editable;
	private boolean showAddDelete;
	/**
	 * Holds the same array reference passed to the last setNodes call, returned unchanged by
	 * getOriginalNodes.
	 */
	private ObjectEntryNode[] originalNodes;
	/**
	 * Along with deletedNodes, this collects the nodes added or removed since the last
	 * setModified(false). The getters hand out these same Vector objects, so later clears are
	 * visible to callers.
	 */
	private Vector addedNodes;
	private Vector deletedNodes;
	private PropertyBook propertyBook;
	


	public ObjectEntryPanel( Shell shell, String listCaption, String[] filter, ObjectEntry oe, boolean hasOrder, boolean hasDetails)
	{
		super(new BorderLayout(0, 2));
		this.shell=shell;
		this.oe=oe;
		this.listCaption=listCaption;
		this.filter=filter;
		this.hasOrder=hasOrder;
		this.hasDetails=hasDetails;
		modifiedFlag=false;
		editable=true;
		showAddDelete=true;
		addedNodes = new Vector(10);
		deletedNodes = new Vector(10);

		layoutControls();
		updateButtonStates();
	}
	
	
	/**
	 * ObjectEntryPanel is instantiated with 'showAddDelete' property
	 * that can set visibility of "add" and "remove" buttons.
	 */
	public ObjectEntryPanel(Shell shell, String listCaption, String[] filter, ObjectEntry oe, boolean hasOrder, boolean hasDetails, boolean showAddDelete)
	{
		super(new BorderLayout(0, 2));
		this.shell=shell;
		this.listCaption=listCaption;
		this.oe=oe;
		this.filter=filter;
		this.hasOrder=hasOrder;
		this.hasDetails=hasDetails;
		modifiedFlag=false;
		editable=true;
		this.showAddDelete = showAddDelete;
		addedNodes = new Vector(10);
		deletedNodes = new Vector(10);

		layoutControls();
		updateButtonStates();
	}


	
	private void layoutControls()
	{	
		// Insert and Delete are bound while focus is anywhere inside the panel and reach
		// actionPerformed with the commands ADD and DELETE, the same path the add and remove
		// buttons take.
		registerKeyboardAction( this, "ADD", KeyStroke.getKeyStroke( KeyEvent.VK_INSERT, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		registerKeyboardAction( this, "DELETE", KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0), WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
		listeners=new Vector(2);				
		
		list=new NList();
		JLabel addCaption=new JLabel();
		Loc.setText( addCaption, list.getList(), listCaption  );
		add(addCaption, BorderLayout.NORTH);
		
		JPanel panel=new JPanel( new BorderLayout(10, 0));

		list.getList().addListSelectionListener(this);
		list.getList().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		panel.add(list, BorderLayout.CENTER);

		addButton=new JButton();
		Loc.setText( addButton, ZENUIRes.getString("addKey") );
		addButton.addActionListener(this);

		removeButton=new JButton();
		Loc.setText( removeButton, ZENUIRes.getString("deleteKey") );
		removeButton.addActionListener(this);

		upButton=new JButton();
		Loc.setText( upButton, ZENUIRes.getString("upKey") );
		upButton.addActionListener(this);

		downButton=new JButton();
		Loc.setText( downButton, ZENUIRes.getString("downKey") );
		downButton.addActionListener(this);

		detailsButton=new JButton();
		Loc.setText( detailsButton, ZENUIRes.getString("detailsKey") );
		detailsButton.addActionListener(this);

		JPanel p=new JPanel( new BorderLayout(5, 0));
		JPanel fp=new JPanel( new FlowLayout(FlowLayout.RIGHT) );
		JPanel p2;      
		
		// When hasDetails is set, the details button takes the first cell of the button row. Add
		// and remove are placed only when showAddDelete is true, so with neither set the row is an
		// empty grid.
		if ( hasDetails )
		{      
			p2=new JPanel( new GridLayout(1, 3, 5, 0));
			p2.add( detailsButton );
		}
		else
		{  
		   p2=new JPanel( new GridLayout(1, 2, 5, 0));
		}
		if ( showAddDelete )
		  {
		      p2.add( addButton );
		      p2.add( removeButton );
		  }
		
		fp.add( p2 );
		p.add( fp, BorderLayout.EAST );
		
		// For ordered lists, the up and down buttons sit on the left of the same bottom strip,
		// opposite the other buttons.
		if ( hasOrder  ) 
		{
			fp=new JPanel( new FlowLayout(FlowLayout.LEFT) );
			p2=new JPanel( new GridLayout(1, 2, 5, 0));
			p2.add( upButton );
			p2.add( downButton );

			fp.add(p2);
			p.add( fp, BorderLayout.WEST );
		}

		panel.add(p, BorderLayout.SOUTH);
		add(panel, BorderLayout.CENTER);		
		updateButtonStates();
	}
	
	public void addActionListener( ActionListener l )
	{
		listeners.addElement( l );
	}

	public void removeActionListener( ActionListener l )
	{
		listeners.removeElement( l );
	}
		
	public void valueChanged(ListSelectionEvent e)
	{
		updateButtonStates();
	}
	
	/**
	 * Replaces the list contents with the array's elements in order. The array must not be null,
	 * and the added and deleted vectors are left as they were.
	 */
	public void setNodes( ObjectEntryNode[] nodes )
	{
		originalNodes = nodes;
		Vector v=new Vector(nodes.length);
		for ( int i=0; i < nodes.length; i++ )
			v.addElement( nodes[i] )	;
		list.setNodes( v );	
		updateButtonStates();
	}
	
	public void removeAllNodes()
	{
		list.removeAllNodes();
		updateButtonStates();
	}
	
	/**
	 * Each node is cast back to ObjectEntryNode; the panel itself only inserts ObjectEntryNode
	 * instances.
	 */
	public ObjectEntryNode[] getNodes()
	{
		NListNode[] nodes = list.getNodes();
		ObjectEntryNode[] oenodes = new ObjectEntryNode[nodes.length];
		for (int i = 0; i < nodes.length; i++)
		{
			oenodes[i] = (ObjectEntryNode)nodes[i];
		}
		return oenodes;
	}
	
	public ObjectEntryNode[] getOriginalNodes()
	{
		return originalNodes;
	}
	
	public Vector getAddedNodes()
	{
		return addedNodes;
	}
	
	public Vector getDeletedNodes()
	{
		return deletedNodes;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object src=e.getSource();
		if ( (src == addButton) || e.getActionCommand().equals("ADD") )    
		{
			addPressed();
		   fixFocus();
		}				
		else if ( (src == removeButton) || e.getActionCommand().equals("DELETE") )    
			deletePressed();
		else if ( src == detailsButton )
		{
			// Details opens only the first selected entry; updateButtonStates keeps the button
			// disabled while more than one row is selected.
			NListNode[] v=list.getSelectedNodes();
			if ( v != null )
				shell.showDetails( new DefaultObjectEntryCollection( ((ObjectEntryNode)(v[0])).getObjectEntry() ), false );
		}
		else if ( src == upButton )
		{
		  // The node is removed and reinserted one slot earlier and stays selected, so index 3
		  // moves to 2. The button is enabled only when the selected index is above 0.
		  int index = list.getSelectedIndex();
		  NListNode node = list.getNodeAt( index );
		  list.removeNode( node );
		  list.insertNodeAt( node, index-1 );
		  list.setSelectedIndex( index-1 );
		  modifiedFlag = true;
		  dispatch();		  
		}
		else if ( src == downButton )
		{
		  // Mirrors the up move, so index 3 becomes 4; updateButtonStates enables this only when
		  // the selection is not the last row.
		  int index = list.getSelectedIndex();
		  NListNode node = list.getNodeAt( index );
		  list.removeNode( node );
		  list.insertNodeAt( node, index+1 );
		  list.setSelectedIndex( index+1 );
		  modifiedFlag = true;
		  dispatch();		  
		}
		updateButtonStates();
	}
	
	/**
	 * In read-only mode every editing button is disabled but details stays available for a
	 * selection. In edit mode add is always on, up needs a selection below row 0, down needs one
	 * before the last row, details needs exactly one selected row, and remove needs any selection.
	 */
	private void updateButtonStates()
	{
		if(editable == false)
		{
			upButton.setEnabled( false );
			downButton.setEnabled( false );
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
			if((list.getNumNodes() == 0) || (list.getList().getSelectedIndices().length == 0))
				detailsButton.setEnabled( false );
			else
				detailsButton.setEnabled( true );
			return;
		}
		addButton.setEnabled(true);
		if ( (list.getNumNodes() > 0) && (list.getSelectedIndex() != -1) )
		{
			if ( (list.getSelectedIndex() > 0) )
				upButton.setEnabled( true );
			else
				upButton.setEnabled( false );
				
			if ( (list.getSelectedIndex() < list.getNumNodes()-1) )
				downButton.setEnabled( true );
			else
				downButton.setEnabled( false );							
			if ( (list.getList().getSelectedIndices().length) > 1)
				detailsButton.setEnabled( false );
			else
				detailsButton.setEnabled( true );
			removeButton.setEnabled(true);			
		}	
		else
		{
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			removeButton.setEnabled(false);
			detailsButton.setEnabled( false );
		}	
	}


   /**
    * Passing false disables all five buttons. Passing true does not force them on; it recomputes
    * them, so the editable flag and the selection still decide.
    */
   public void enableButtons(boolean flag)
   {
		if(flag == false )
		{
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
			detailsButton.setEnabled( false );
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			return;
		}
		else
		{
			updateButtonStates();
		}	
   }

	public boolean isModified()
	{
		return modifiedFlag;
	}
	
	/**
	 * Clearing the flag also empties the added and deleted vectors, so the current contents become
	 * the new baseline. Setting it true keeps them.
	 */
	public void setModified(boolean modifiedFlag)
	{
		this.modifiedFlag=modifiedFlag;
		if(! modifiedFlag)
		{
			addedNodes.removeAllElements();
			deletedNodes.removeAllElements();
		}
	}

	private void addPressed()
	{
		if ( editable == false ) return;

		  // the selector is opened on the containing container when oe is not one
		  ObjectEntry parentContainer = oe;
		  if (!parentContainer.getObjectType().isContainer())
			parentContainer = parentContainer.getParent();
		  ObjectEntrySelector oes = new ObjectEntrySelector( shell.getShellFrame(), parentContainer );
		  oes.setFilter("", filter);
		  oes.setSelectionMode(2);
		  oes.setDialogMode(2);

		  oes.setCollectionMode(2);
		  oes.show();
		  list.getList().requestFocus();
		  // After the selector closes, each chosen entry whose full name is not already listed
		  // becomes a new node, which is appended and recorded in addedNodes.
		  ObjectEntry[] v=oes.getSelectedObjectEntries();
		  if ( v != null )
		  {
			for ( int i=0; i < v.length; i++ )
			{
				if ( ! contains( v[i] ) )
				{
					ObjectEntryNode n=new ObjectEntryNode(v[i]);
					list.addNode( n );	
					addedNodes.addElement(n);
				}	
			}

			// The flag and notification depend only on the selector returning at least one entry,
			// counting entries skipped as already present.
			if ( v.length > 0 )
			{
				modifiedFlag=true;
				dispatch();
			}		
		  }
	}
	
	private void deletePressed()
	{
		if ( editable == false ) return;

		// selIndex is where the selection lands after removal: the last selected index minus the
		// number of other selected rows. For indices 2, 3 and 5 that is 5 - 2 = 3.
		int se[]=list.getList().getSelectedIndices();
		int selIndex=0;

		if ( se.length > 0 )
			selIndex = se[se.length-1] - (se.length-1);

		if ( (se.length > 0) && (list.getNumNodes () > 0) && (list.getNumNodes() > list.getSelectedIndex()))
		{
	
			NListNode[] v=list.getSelectedNodes();
			for ( int i=0; i < v.length; i++ )
			{
				list.removeNode(v[i]);
				deletedNodes.addElement(v[i]);
				modifiedFlag=true;
			}

			if (modifiedFlag) 
			{
			        list.repaint();
				updateButtonStates();				
				dispatch();
			}

      		// If that position is now one past the end, it steps back. With six rows and 2, 3 and
      		// 5 removed, three rows remain, so 3 becomes 2.
      		if ( selIndex == list.getNumNodes() )
		  	selIndex--;

			list.setSelectedIndex( selIndex );
		}
	}
	
	/**
	 * Listeners run synchronously in registration order and receive an event whose source is this
	 * panel, with id 0 and an empty command.
	 */
	private void dispatch()
	{
		ActionEvent e=new ActionEvent( this, 0, "" );
		for ( int i=0; i < listeners.size(); i++ )
			((ActionListener)listeners.elementAt(i)).actionPerformed(e);
	}
	
	/**
	 * Entries count as already present when their full names are equal.
	 */
	private boolean contains(ObjectEntry o)
	{
		NListNode[] list = this.list.getNodes();
		for ( int i=0; i< list.length; i++ )
		{
			if ( ((ObjectEntryNode)(list[i])).getObjectEntry().getFullName().equals( o.getFullName() ) )
				return true;
		}
		return false;
	}

	/**
	 * Focus requests on the panel are sent to the add button.
	 */
	public void requestFocus()
	{
	  addButton.requestFocus();
	}

	public void setEditable(boolean flag)
	{
		editable=flag;
		updateButtonStates();		
	}
		
	public void setPropertyBook(PropertyBook pb)
	{
		this.propertyBook=pb;
	}

  /**
   * Called after an add so focus moves to the property book component if setPropertyBook supplied
   * one; otherwise nothing happens.
   */
  private void fixFocus()
  {
    if(propertyBook != null)
      propertyBook.getComponent().requestFocus();
  }
}
