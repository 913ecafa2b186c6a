/*
 * Places a details table in a scroll pane on a list-coloured panel and forwards the table's focus
 * gains and losses through the panel's own focus processing, so listeners on the panel are
 * notified too.
 */
package com.novell.admin.fssnapins;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class DetailsViewPanel extends JPanel implements FocusListener {

    private DetailsViewTable table;

    public DetailsViewPanel (DetailsViewTable t){
        super (new BorderLayout () );
        table = t;
        table.addFocusListener(this);
        add( new JScrollPane(table), BorderLayout.CENTER);
        setBackground( UIManager.getColor("List.background"));
        table.setName("Table"); 
        
    }


    public void focusGained (FocusEvent e) {
        processFocusEvent (e);
    }


    public void focusLost (FocusEvent e) {
        processFocusEvent (e);
    }
}
