/*
 * Tree cell editor that commits the edit when the editing component loses focus. The focus
 * listener is attached only when the real editor is a DefaultCellEditor.
 */
package com.novell.application.servman.admin.ssp.classes.common;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SMTreeCellEditor extends DefaultTreeCellEditor implements FocusListener
{
    
    public SMTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer)
    {
        super(tree, renderer);
        if (realEditor != null && realEditor instanceof DefaultCellEditor)
            ((DefaultCellEditor)realEditor).getComponent().addFocusListener(this);
    }
    
    public void focusGained(FocusEvent e)
    {
    }
    
    public void focusLost(FocusEvent e)
    {
        // Commits rather than cancels, so text typed before clicking away is kept.
        stopCellEditing();
    }
}
