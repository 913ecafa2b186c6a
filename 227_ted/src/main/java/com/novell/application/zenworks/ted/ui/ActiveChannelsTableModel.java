package com.novell.application.zenworks.ted.ui;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NCheckBoxListNode;
import com.novell.application.zenworks.ted.util.TEDChannelListFacade;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * The data model for an ActiveChannelsTable.
 */
class ActiveChannelsTableModel extends AbstractTableModel
{
	// vector to hold the data
	private Vector data;
	
	// vector to hold the listeners placed on this model
	private Vector listeners;
	
	/**
	 * Must read the same keys as ActiveChannelsTable, whose column lookups use these names.
	 */
	private String activeHeader = uiRes.getString("activeHeaderKey");
	private String channelHeader = uiRes.getString("channelHeaderKey");
	private ImageIcon channelImage;

	public ActiveChannelsTableModel()
	{
		// init our variables
		data = new Vector(50);
		// Listeners are kept here rather than in the base class list, so the inherited fire
		// methods reach none of them; notify through dispatch().
		listeners = new Vector(2);
		channelImage = uicommon.getImageIcon("zentedChannel2.gif");
	}

	/**
	 * Adds a listener to the list that's notified each time a change to the data model occurs.
	 */
	public void addTableModelListener( TableModelListener l )
	{
		listeners.addElement(l);
	}

	/**
	 * Removes a listener from the list that's notified each time a change to the data model occurs.
	 */
	public void removeTableModelListener( TableModelListener l )
	{
		listeners.removeElement(l);
	}

	/**
	 * Notifies any table model listeners waiting for changes to occur in the table model.
	 */
	private void dispatch()
	{
		// Every listener gets a fresh event covering all rows, whatever the change was.
		for(int i=0; i< listeners.size(); i++)
			((TableModelListener)listeners.elementAt(i)).tableChanged(new TableModelEvent(this));
	}

	public int getColumnCount()
	{
		// Column 0 is the active check box; every other index is the channel label.
		return 2;
	}

	public int getRowCount()
	{
		return data.size();
	}

	/**
	 * Returns the name of the column at column position "column".
	 */
	public String getColumnName(int column)
	{
		if(column == 0)
				return activeHeader;
		else
				return channelHeader;
	}

	/**
	 * Gets the the data for the cell at "row" and "column".
	 */
	public Object getValueAt(int row, int column)
	{
		TEDChannelListFacade temp = (TEDChannelListFacade)data.elementAt(row);
		if(column == 0)
		{
			// The check box shows the node's own active flag but is greyed out when the channel
			// itself is inactive. On SPIException it stays enabled.
			NCheckBoxListNode nChkBoxNode = new NCheckBoxListNode("", ((TEDChannelListFacade)data.elementAt(row)).isActive());

			try
			{
				if (!temp.getChannel().isActive())
				{
					nChkBoxNode.setEnabled(false);
				}
			}
			catch (SPIException spiEx)
			{
				spiEx.printStackTrace();
			}

			return nChkBoxNode;
		}
		else
		{
			ObjectEntry objectEntry = temp.getChannel().getObjectEntry();
			NDSNamespace ns = (NDSNamespace)objectEntry.getObjectType().getNamespace();
			String name = ns.getUnrootedName(objectEntry);
			
			// The label shows the unrooted name with the channel icon and is greyed out under the
			// same rule as column 0.
			JLabel returnLbl = new JLabel(name, channelImage, JLabel.LEFT);
			try
			{
				if (!temp.getChannel().isActive())
				{
					returnLbl.setEnabled(false);
				}
			}
			catch (SPIException spiEx)
			{
				spiEx.printStackTrace();
			}

			return returnLbl;
		}
	}

	/**
	 * Returns whether to call "setValueAt" when a cell is edited in the table.
	 */
	public boolean isCellEditable(int row, int column)
	{
		// can never edit a channel list
		return false;
	}

	/**
	 * Gets the node at the specified row index.
	 */
	public TEDChannelListFacade getNodeAt(int row)
	{
		// Empty data, a row past the end, or -1 for no selection give null; other negative rows
		// still reach elementAt and throw.
		if( (data.size() == 0) || (row >= data.size()) || (row == -1) )
			return null;
		else
			return (TEDChannelListFacade)data.elementAt(row);
	}

	/**
	 * Sets the data to "nodes."
	 */
	public void setNodes(Vector nodes)
	{
		// Keeps the caller's vector itself, so later changes made through either reference show in
		// the table.
		this.data = nodes;
		dispatch();
	}

	/**
	 * Adds new nodes to the end of the table.
	 * @return  true if successful, false if not.
	 */
	public boolean addNodes(Vector nodes)
	{
		boolean rval = true;
		for(int i=0; i<nodes.size(); i++)
			data.addElement(nodes.elementAt(i));
		dispatch();
		return rval;
	}

	/**
	 * Adds new nodes to the end of the table.
	 * @return  true if successful, false if not.
	 */
	public boolean addNodes(TEDChannelListFacade nodes[])
	{
		boolean rval = true;
		// A null array adds nothing, but listeners are still notified.
		if(nodes != null)
		{
			for(int i=0; i<nodes.length; i++)
				data.addElement(nodes[i]);
		}
		dispatch();
		return rval;
	}

	/**
	 * Adds a new node to the end of the table.
	 * @return  true if successful, false if not.
	 */
	public boolean addNode(TEDChannelListFacade node)
	{
		boolean rval = true;
		data.addElement(node);
		dispatch();
		return rval;
	}

	/**
	 * Adds a new node at specified index of model.
	 * @return  true if successful, false if not.
	 */
	public boolean insertNodeAt(TEDChannelListFacade node, int index)
	{
		boolean rval = true;
		// index must lie between 0 and the row count, inclusive; otherwise Vector throws.
		data.insertElementAt(node, index);
		dispatch();
		return rval;
	}

	/**
	 * Removes the node at the specified row.
	 */
	public void removeNode(int row)
	{
		// row must be a valid index; otherwise Vector throws.
		data.removeElementAt(row);
		dispatch();
	}

	/**
	 * Gets all the nodes.
	*/
	public Vector getAllNodes()
	{
		// Returns the live vector, not a copy.
		return data;
	}

	/**
	 * Removes all the nodes.
	*/
	public void removeAllNodes()
	{
		data.removeAllElements();
		dispatch();
	}

	// TODO: Add the ability to set the model up to handle adding/inserting
	// new nodes without specifying the nodes is or not active
	public void setActive(int row, boolean flag)
	{
		((TEDChannelListFacade)data.elementAt(row)).setActive(flag);
		// row must be a valid index; the flag is stored on the facade itself.
		dispatch();
	}
}
