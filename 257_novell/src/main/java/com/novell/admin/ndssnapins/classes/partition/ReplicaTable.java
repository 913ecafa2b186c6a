package com.novell.admin.ndssnapins.classes.partition;

import com.novell.admin.ns.Replica;
import com.novell.application.console.testing.C1Automation;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * This object is a table of gui objects.
 */
class ReplicaTable
	extends javax.swing.JTable
    implements C1Automation

{
    /**
     * This initializer runs after super(...) returns, so getModel() is the ReplicaTableModel
     * passed to the constructor. The cast holds only while no other model is set.
     */
    private ReplicaTableModel model =
    	(ReplicaTableModel)getModel();

	/** 
	 * Create the table for the dialog
	 */
	public ReplicaTable( int tableType )
 	{
	    super(new ReplicaTableModel(tableType));
		this.tableType = tableType;

		// Setup the minimum layout information
	    setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sizeColumnsToFit(true);
		// just have this for the icons
		setRowHeight(35);

		// set the renderer for the name column
		if (tableType == TYPE_SERVER)
		{
			// getColumn looks the column up by header text, so these keys must match
			// ReplicaTableModel.getColumnName for the same type. A mismatch throws
			// IllegalArgumentException.
			nameColumn = getColumn(partition.getString("serverKey"));
		}
		else
		{
			nameColumn = getColumn(partition.getString("partKey"));
		}
	    nameColumn.setMinWidth(40);
		nameColumn.setCellRenderer( new ReplicaTableCellRenderer() );

		getColumn(partition.getString("typeKey")).setCellRenderer(
			new ReplicaTableCellRenderer());
		getColumn(partition.getString("stateKey")).setCellRenderer(
			new ReplicaTableCellRenderer());

        setName("ReplicaTable");

	}	




	/**
	 * These are used in the tableType member
	 */
	public static final int TYPE_PARTITION = 0;
	public static final int TYPE_SERVER = 1;

	/**
	 * This determines if the table is indexed by partitions or servers.
	 */
	private int tableType;

	/**
	 * This is the column whose name will change according to the type 
	 */
	private TableColumn nameColumn;

	/**
	 * This sets the type of the model and the header of the name column
	 */
	public void setTableType(int tableType)
	{
		// The model and the header are updated together, so the header names what column 0 now
		// shows.
		model.setType(tableType);
		if (tableType == TYPE_SERVER)
		{
			nameColumn.setHeaderValue(partition.getString("serverKey"));
		}
		else
		{
			nameColumn.setHeaderValue(partition.getString("partKey"));
		}
	}

	/** 
	 * Add a replica to the table
	 */
	public void addNode(Replica replica)
	{
		model.addNode(replica);
	}

	/**
	 * Add an array of partitions or replicas to the table
	 */
	public void addNodes(Replica[] nodes)
	{
		model.addNodes(nodes);
	}

	/**
	 * Get the currently selected node
	 */
	public Replica getSelectedNode()
	{
		// getSelectedRow returns -1 when nothing is selected, and the model then returns null.
		return model.getNodeAt(getSelectedRow());
	}

	public void removeAllNodes()
	{
		model.removeAllNodes();
		repaint();
	}

    // used to handle c1Automation calls
    public Vector c1AutomationInvoke( Vector args ) {

        // args[0] is the API name, matched ignoring case; args[1] is the argument where one is
        // needed. A failure returns the pair [-1, message]. A successful select returns an empty
        // vector.
        String api = (String) args.elementAt( 0 );
        Vector dataVector = new Vector();
        if ( api.equalsIgnoreCase ( "tableSelectRow" ) ) {

              int thisIndex = -1;
            // check for an integer arg
            if ( args.elementAt( 1 ) instanceof Integer ) {
                int indexArg = ((Integer)args.elementAt( 1 )).intValue();
                // An index past the last row is reported as an error instead of being selected.
                if ( indexArg > model.getRowCount() - 1 ) {
                   dataVector.addElement ( new Integer( -1 ) );
                   dataVector.addElement ( "C1Automation::Specified index out of bounds" );
                   return dataVector;
                }
                setRowSelectionInterval ( indexArg , indexArg );
                repaint();
            }
            else {
                if ( args.elementAt( 1 ) instanceof String ) {
                    // see if the item is in the list
                    String itemText = (String)args.elementAt( 1 );
                    for (int ii = 0; ii < model.getRowCount(); ii++ ) {
                        // Rows are matched on the text of the column 0 label, ignoring case. The
                        // first matching row is selected.
                        if ( ((javax.swing.JLabel)model.getValueAt(ii, 0)).getText().equalsIgnoreCase( itemText ) ) {
                           thisIndex = ii;
                           setRowSelectionInterval ( thisIndex , thisIndex );
                           repaint();
                           return dataVector;
                        }
                    }
                    dataVector.addElement ( new Integer( -1 ) );
                    dataVector.addElement ( "C1Automation::tableSelectRow item not found: " + itemText );
                    return dataVector;
                }
                else {
                   // This branch falls through to the common return with the error pair.
                   dataVector.addElement ( new Integer( -1 ) );
                   dataVector.addElement ( "C1Automation::tableSelectRow invalid argument" );
                }
            }
        }
        else if ( api.equalsIgnoreCase ( "tableGetRow" ) ) {
            // check for an integer arg
            if ( ! ( args.elementAt( 1 ) instanceof Integer ) ) {
                dataVector.addElement ( new Integer( -1 ) );
                dataVector.addElement ( "tableGetRow API only supports integer arg." );
                return dataVector;

            }
            int indexArg = ((Integer)args.elementAt( 1 )).intValue();
            if ( indexArg > model.getRowCount() - 1 ) {
                dataVector.addElement ( new Integer( -1 ) );
                dataVector.addElement ( "IndexOutOfBounds. Only " + model.getRowCount() + " row(s) available in table" );
                return dataVector;
            }
            // The row is returned as the label text of each column, left to right.
            for ( int loop = 0; loop < model.getColumnCount(); loop++ ) {
                 String jtxt = ((javax.swing.JLabel)(model.getValueAt( indexArg, loop ))).getText();
                 dataVector.addElement ( jtxt );
            }
        }
        else if ( api.equalsIgnoreCase ( "tableGetSelectedRow" ) ) {
            int rownum = getSelectedRow();
            if ( rownum == -1 ) {
                dataVector.addElement ( new Integer( -1 ) );
                dataVector.addElement ( "No table rows currently selected" );
                return dataVector;
            }
            for ( int loop = 0; loop < model.getColumnCount(); loop++ ) {
                 String jtxt = ((javax.swing.JLabel)(model.getValueAt( rownum, loop ))).getText();
                 dataVector.addElement ( jtxt );
            }
        }
        else if ( api.equalsIgnoreCase ( "tableGetRowCount" ) ) {
            dataVector.addElement ( new Integer( model.getRowCount() ) );
        }
        else if ( api.equalsIgnoreCase ( "tableGetColumnCount" ) ) {
            dataVector.addElement ( new Integer( model.getColumnCount() ) );
        }
        else {
            dataVector.addElement ( new Integer( -1 ) );
            dataVector.addElement ( "C1Automation::ReplicaTable unsupported API: " + api );
        }
        return dataVector;
    }
}
