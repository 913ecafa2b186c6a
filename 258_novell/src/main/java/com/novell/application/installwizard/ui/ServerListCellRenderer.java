/*
 * Renders Server values in a list with their toString text and an icon chosen by OS type. It then
 * applies the list's selection or normal colours, its enabled state and its font to this single
 * reused label.
 */
package com.novell.application.installwizard.ui;

import com.novell.application.installwizard.Server;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

public class ServerListCellRenderer extends DefaultListCellRenderer
{
	protected Color textNonSelectionColor = UIManager.getColor("List.foreground");
	protected Color textSelectionColor = UIManager.getColor("List.selectionForeground");
	protected Color backgroundNonSelectionColor = UIManager.getColor("List.background");
	protected Color backgroundSelectionColor = UIManager.getColor("List.selectionBackground");
	protected boolean selected;

    public Component getListCellRendererComponent( JList list, 
                                              Object value, 
                                              int index,
                                              boolean isSelected, 
                                              boolean cellHasFocus ) {
        // Every value must be a non-null Server: a null value throws here, and any other type
        // fails the cast on the next line.
        this.setText( value.toString() );
        this.setIcon( util.getIcon( ((Server)value).getOSType() ) );

        // The colours are taken from the list itself on each call, not from the UIManager fields
        // above.
        if ( isSelected ) {
            this.setBackground( list.getSelectionBackground() );
            this.setForeground( list.getSelectionForeground() );
        } else {
            this.setBackground( list.getBackground() );
            this.setForeground( list.getForeground() );
        }

        this.setEnabled( list.isEnabled() );
        this.setFont( list.getFont() );

        return this;
    }
}
