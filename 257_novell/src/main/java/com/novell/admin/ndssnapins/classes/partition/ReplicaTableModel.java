package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaState;
import com.novell.admin.ns.nds.NDSReplicaType;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/**
 * This runs part of the table model
 */
class ReplicaTableModel
	extends AbstractTableModel
{
	/** 
	 * Saves the object in the table
	 */
	private Vector data = new Vector();

	/**
	 * Determines if the table is indexed by partition or server.
	 */
	private int tableType;

	/**
	 * Create the table for the dialog
	 */
	public ReplicaTableModel( int tableType)
 	{
		this.tableType = tableType;
	}

	/**
	 * Set the type of the table (partition or server based)
	 */
	public void setType(int tableType)
	{
		this.tableType = tableType;
	}

	public int getColumnCount()
	{
		// There are always three columns: name, type and state. getColumnName and getValueAt rely
		// on this order.
		return 3;
	}

	public int getRowCount()
	{
		return data.size();
	}

	public String getColumnName(int column)
	{
		// Only column 0 depends on tableType. Any column other than 0 or 1 is treated as the state
		// column.
		if (column == 0)
		{
			if (tableType == ReplicaTable.TYPE_SERVER)
			{
				return partition.getString("serverKey");
			}
			else
			{
				return partition.getString("partKey");
			}
		}
		else if (column == 1)
		{
			return partition.getString("typeKey");
		}
		else
		{
			return partition.getString("stateKey");
		}
	}

	public Object getValueAt(int row, int column)
	{
		Object returnObject = null;
		JLabel returnLabel = null;

		// Every stored Replica is assumed to be an NDSReplica; any other kind throws
		// ClassCastException.
		NDSReplica replica = (NDSReplica)data.elementAt(row);
		if (column == 0)
		{
			if (tableType  ==  ReplicaTable.TYPE_PARTITION)
	    	{
				returnLabel = new JLabel(((Replica)replica).getPartition().getName());
	    	}
	    	else
	    	{
				// A replica with no stored-on server shows a blank name instead of failing.
				if (((Replica)replica).getStoredOnServer() != null)
                {
                    returnLabel =
					    new JLabel(((Replica)replica).getStoredOnServer().getName());
                }
                else
                {
					returnLabel = new JLabel("");
                }
	    	}
			returnLabel.setHorizontalAlignment(SwingConstants.CENTER);
			return returnLabel;
		}
		else if (column ==1)
		{
			NDSReplicaType replicaType = replica.getReplicaType();
			String type = replicaType.getTypeName();
			ImageIcon icon = null;
			// Type codes other than 0, 1, 2, 4 and 5 get the unknown replica icon.
			int repType = replicaType.getType();
			// master
			if (repType  ==  0)
        	{
        	    icon = uicommon.getImageIcon("l_msrep.gif");
        	}
			// read only
			else if (repType  ==  2)
        	{
        	    icon = uicommon.getImageIcon("l_rorep.gif" );
        	}
			// read write
			else if (repType  ==  1)
	        {
    	        icon = uicommon.getImageIcon("l_rwrep.gif");
        	}
			// read write virtual replica
			else if (repType  ==  4)
    	    {
        	    icon = uicommon.getImageIcon("l_rwvirrep.gif");
            }
			// read only virtual replica
			else if (repType  ==  5)
	    	{
    	    	icon = uicommon.getImageIcon("l_rovirrep.gif");
	    	}
			else
    	    {
        	    icon = uicommon.getImageIcon("l_unknownrep.gif");
        	}

			// The type name is placed to the right of its icon.
			returnLabel = new JLabel(type, icon, SwingConstants.RIGHT);
			returnLabel.setHorizontalAlignment(SwingConstants.CENTER);
			return returnLabel;
		}
	   	else // Else return the state
	    {
    	    NDSReplicaState replicaState = replica.getReplicaState();
			returnLabel = new JLabel(replicaState.getStateName());
			returnLabel.setHorizontalAlignment(SwingConstants.CENTER);
			return returnLabel;
		}
	}

	/** 
	 * Overwrite some of the table model functions, because we don't want to 
	 * have an editable table
	 */
	public boolean isCellEditable(int row, int col)
	{
		// No cell is editable, whatever the row or column.
		return false;
	}

	/**
	 * Return the node at the index passed in
	 *
	 */
	public Replica getNodeAt(int indexOfNode)
	{		
		// Returns null for an empty table or for -1, which is what JTable reports when no row is
		// selected.
		if ((data.size() == 0) || ((indexOfNode  >  data.size()) ||
			(indexOfNode == -1)))
 		{
			return null;
		}
		return (Replica)data.elementAt(indexOfNode);	
    }

	/**
	 * Add an array of partitions or replicas to the table
	 */
	public void addNodes( Replica [] nodes)
	{
		// A null array is ignored. Nodes are appended in order, and duplicates are kept.
		if(nodes != null)
        {
		    for(int nodesCounter = 0; nodesCounter < nodes.length; nodesCounter ++)
	        {
				data.addElement( nodes[nodesCounter]);
	        }
		}
		return;
	}

	public void addNode(Replica replica)
	{
		data.addElement(replica);
	}

	public void removeAllNodes()
	{
		data.removeAllElements();
	}
}
