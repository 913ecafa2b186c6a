/*
 * Shows the chosen RPM nodes in a two-column, single-selection Swing table. It passes every add,
 * insert, remove or replace on to its RPMTableModel and then repaints. Both columns share one
 * RPMTableCellRenderer. Only the parameters column gets an RPMTableCellEditor, matching the model,
 * which lets only column 1 be edited. When an edit stops, the typed text is written into the
 * selected node's parameters before Swing finishes the edit.
 */
package com.novell.application.zenworks.ted.agents.rpm;

import java.awt.Color;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * The JTable extension that contains the RPM files selected for inclusion in
 * the distribution. Extending JTable, we can add our own selection listeners
 * and keep the table defining methods centralized here.
 */
public class RPMTable extends JTable
{
    
    // ------------ PRIVATE VARIABLES ------------
    
    // Models
    private RPMTableModel model = ( RPMTableModel ) this.getModel();
    private String packagesHeader;
    private String parametersHeader;    
    private RPMTableCellRenderer renderer;

    
    
    // ------------ CONSTRUCTORS ------------

    public RPMTable()
    {
        super( new RPMTableModel() );
        model.addTableModelListener( this );
        // Set up the header variables
        packagesHeader = TEDRPMAgentRes.getString("rpmFilesHeaderKey"); //$NON-NLS-1$
        parametersHeader = TEDRPMAgentRes.getString("parametersKey"); //$NON-NLS-1$
        // Set up the visual properties of the table
        setShowGrid(false);
        setBackground(Color.white);
        setRowHeight( 20 );
        setColumnSelectionAllowed( false);
        setRowSelectionAllowed( true );
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        renderer = new RPMTableCellRenderer();
        
        // getColumn matches the header text of the auto-created columns, which comes from the
        // model's getColumnName using the same resource keys; if the texts differed, getColumn
        // would throw IllegalArgumentException.
        TableColumn col = this.getColumn( packagesHeader );
        col.setCellRenderer( renderer );
        col = this.getColumn( parametersHeader );
        col.setCellRenderer( renderer );
        // The editor receives the whole row node as its value, because the model's getValueAt
        // returns the node for every column, and it loads that node's parameters into the text
        // field; a single click starts editing.
        RPMTableCellEditor editor = 
                        new RPMTableCellEditor( new JTextField( " ") );
        editor.setClickCountToStart(1);
        col.setCellEditor(editor );
    }
    
    
    
    // ------------ PUBLIC METHODS ------------
    
    public boolean isManagingFocus()
    {
        return false;
    }
    
    public void addListSelectionListener( ListSelectionListener list )
    {
        this.getSelectionModel().addListSelectionListener( list );
    }
    
    public void removeListSelectionListener( ListSelectionListener list )
    {
        this.getSelectionModel().removeListSelectionListener( list );        
    }
    
    public void addNode( RPMTableNode node )
    {
        model.addNode( node );
        this.repaint();
    }
    
    public void insertNodeAt( RPMTableNode node, int i )
    {
        model.insertNodeAt( node, i );
        this.repaint();        
    }
    
    public void addNodes( RPMTableNode[] nodes )
    {
        model.addNodes( nodes );
        this.repaint();
    }
    
    public void addNodes( Vector nodes )
    {
        model.addNodes( nodes );
        this.repaint();        
    }
    
    public void setNodes( Vector nodes )
    {
        model.setNodes( nodes );
        this.repaint();        
    }
    
    /**
     * View rows are used directly as model indices, which holds because no sorter is installed;
     * with single selection the array has zero or one entry.
     */
    public RPMTableNode[] getSelectedNodes()
    {
        int[] rows = this.getSelectedRows();
        RPMTableNode ret[] = new RPMTableNode[ rows.length ];
        for( int i = 0; i < rows.length; i++ )
        {
            ret[ i ] = model.getNodeAt( rows[ i ] );
        }        
        return ret;
    }
    
    public RPMTableNode getNodeAt( int i )
    {
        return model.getNodeAt( i );
    }
    
    public void removeNode( int i )
    {
        model.removeNode( i );
        this.repaint();        
    }
    
    public Vector getAllNodes()
    {
        return model.getAllNodes();
    }
    
    public int getNumNodes()
    {
        return model.getRowCount();      
    }
    
    public void refresh()
    {
        // Hands the model its own Vector back, so the rows stay the same but every listener
        // receives a full-table change event and the table repaints.
        setNodes( getAllNodes());
    }
    
    public void removeAllNodes()
    {
        model.removeAllNodes();
        this.repaint();        
    }
    
    public void editingCanceled( ChangeEvent event )
    {
        super.editingCanceled( event );
    }        
    
    public void editingStopped( ChangeEvent event )
    {                    
        // The model inherits AbstractTableModel's setValueAt, which stores nothing, so the edited
        // text is written into the node here, before super removes the editor; the edited row is
        // taken to be the selected one.
        DefaultCellEditor sourceObject = (DefaultCellEditor) event.getSource();
        // Set parameters to be updated after editing is stopped in table
        String strValue = ( String )sourceObject.getCellEditorValue();
        RPMTableNode selectedNode = getSelectedNodes()[0];
        selectedNode.setParameters( strValue );
        
        // now let super do the rest of the processing  
        super.editingStopped( event );          
    }
   
}
