package com.novell.application.zenworks.ted.agents.rpm;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Handles the cell editor for the JTable parameters column.
 */
class RPMTableCellEditor extends DefaultCellEditor
{
    private JTextField tf;

    /**
     * Constructs a default DefaultCellEditor that uses a text field.
     * @param textField a component that is selected to edit the cell. Must not be
     * null
     */
    public RPMTableCellEditor( JTextField textField )
    {
        super( textField );        
        // getComponent returns the text field given to super; it is kept here already cast.
        tf = (JTextField)this.getComponent();
    }
    
    public Component getTableCellEditorComponent( JTable table,
                                         Object value,
                                         boolean isSelected,
                                         int row,
                                         int column )
    {    
        // getValueAt returns the whole node for every column. The editor shows its parameters, and
        // a null value would throw here.
        RPMTableNode node = (RPMTableNode)value;
        tf.setText( node.getParameters() );
        return tf;
    }
    
    public boolean shouldSelectCell( EventObject anEvent )
    {        
        // Clicking into the editor also selects the row, which RPMTable.editingStopped reads.
        return true;
    }    
    
}
