/*
 * Holds the table rows as a Vector of RPMTableNode and keeps its own listener list in place of the
 * one AbstractTableModel provides. Every change method edits the Vector and then calls dispatch,
 * which sends each listener a new whole-table change event. Both columns return the same node
 * object for a row, leaving the choice between file and parameters display to the renderer and
 * editor. Only column 1 is editable.
 */
package com.novell.application.zenworks.ted.agents.rpm;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * The model for the RPM files selected for inclusion in the distribution.
 */
class RPMTableModel extends AbstractTableModel
{
    private Vector  data;
    /**
     * Replaces AbstractTableModel's listener handling: the add and remove methods below store
     * listeners here, and only dispatch reads them.
     */
    private Vector  listeners;

    // Header of packages
    private String packagesHeader = 
        TEDRPMAgentRes.getString( "rpmFilesHeaderKey" ); //$NON-NLS-1$

    // Header of parameters
    private String parametersHeader =
        TEDRPMAgentRes.getString( "parametersKey" ); //$NON-NLS-1$
    

    
    // ------------ CONSTRUCTORS ------------
    
    public RPMTableModel()
    {
        data = new Vector( 10 );
        listeners = new Vector( 2 );
    }
    
    
    // ------------ PUBLIC METHODS ------------
    
    public void addTableModelListener( TableModelListener listener )
    {
        listeners.addElement( listener );
    }
    
    public void removeTableModelListener( TableModelListener listener )
    {
        listeners.removeElement( listener );
    }
    
    
    // ------------ PRIVATE METHODS ------------
    
    private void dispatch()
    {
        // A TableModelEvent built from the source alone marks all rows as changed, so listeners
        // redraw everything rather than a single row.
        for( int i = 0; i < listeners.size(); i++ )
        {
            ( ( TableModelListener ) listeners.elementAt( i ) ).
                tableChanged(new TableModelEvent( this ) );
        }
    }
    
    
    // ------------ Table implementation
    
    public int getColumnCount()
    {
        return 2;
    }
    
    public int getRowCount()
    {        
        return data.size();
    }
    
    public String getColumnName( int column )
    {
        if( column == 0 )
        {
            return packagesHeader;
        } 
        else
        {    
            return parametersHeader;
        }
    }
    
    public Object getValueAt( int row, int column )
    {
        return data.elementAt( row );
    }
        
    public boolean isCellEditable( int rowIndex, int columnIndex )
    {
        if( columnIndex == 1 )
        {
            return true;
        }
        return false;   
    }    
    
    public RPMTableNode getNodeAt(int ix)
    {
        // Returns null for -1 (what selection methods report when nothing is selected) or for any
        // index at or past the end; with three rows, index 3 gives null while index 2 gives the
        // last node.
        if (data.size() != 0 && ix < data.size() && ix != -1)
            return (RPMTableNode)data.elementAt(ix);
        else
            return null;
    }
    
    public void setNodes( Vector vec )
    {        
        // Keeps the caller's Vector itself, not a copy, so later changes made to it by the caller
        // or through getAllNodes take effect without an event until the next dispatch.
        data = vec;
        dispatch();        
    }
    
    public boolean addNodes( Vector vec )
    {        
        boolean source = true;
        for( int i = 0; i < vec.size(); i++ )
        {
            data.addElement( vec.elementAt( i ) );
        }
        dispatch();
        return source;        
    }
    
    public boolean addNodes( RPMTableNode[] vec )
    {
        boolean source = true;
        // Unlike the Vector overload, a null array adds nothing but still notifies listeners.
        if( vec != null )
            for(int i = 0; i < vec.length; i++)
                data.addElement( vec[ i ] );
        dispatch();
        return source;
    }
    
    public boolean addNode( RPMTableNode node )
    {
        boolean source = true;
        data.addElement( node );
        dispatch();
        return source;
    }
    
    public boolean insertNodeAt( RPMTableNode node, int i )
    {
        boolean source = true;
        data.insertElementAt( node, i );
        dispatch();
        return source;
    }
    
    public void removeNode( int index )
    {
        data.removeElementAt( index );
        dispatch();
    }
     
    public Vector getAllNodes()
    {
        return data;
    }
    
    public void removeAllNodes()
    {
        data.removeAllElements();
        dispatch();
    }
    
}
