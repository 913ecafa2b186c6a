/*
 * Renders selected entries in a list. It picks the text and icon by the value's runtime type
 * (mapped drive, NDS tree or free node, AD tree node, domain tree or free node), then applies the
 * list's selection colours, enabled state and font. The same label is returned for every cell.
 */
package com.novell.application.installwizard.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.servman.services.nativemodule.MappedDrive;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SelectedServerListCellRenderer extends JLabel implements ListCellRenderer
{
	// Images used to show particuar icon depending on object type
	public static final ImageIcon m_mappeDriveIcon = uicommon.getImageIcon("Device.gif") ;
	
    public Component getListCellRendererComponent( JList   list, 
                                              Object  value, 
                                              int     index,
                                              boolean isSelected, 
                                              boolean cellHasFocus ) {
        // A JLabel is not opaque by default; without this the background colours set below would
        // not be painted.
        this.setOpaque( true );

        // A value of none of these types keeps the text and icon left from the last cell rendered,
        // because the same label is reused.
        if ( value instanceof MappedDrive ) {
            // For example, local name "F:" and remote name "\\SRV\VOL" give the text "F:
            // \\SRV\VOL", with two spaces between them.
            this.setText( ((MappedDrive)value).getLocalName() + "  " + ((MappedDrive)value).getRemoteName() );
            this.setIcon( m_mappeDriveIcon );
        } else if ( value instanceof NDSTreeNode ) {
            this.setText( ((NDSTreeNode)value).getFullName() );
            NDSTreeCellRenderer.setIcon(this, (NDSTreeNode)value);
       } else if ( value instanceof NDSFreeNode ) {
            this.setText( ((NDSFreeNode)value).getFullName() );
            // The icon is chosen by the node's objectTypeFlag rather than by delegating to a tree
            // renderer.
            this.setIcon( util.getIcon( ((NDSFreeNode)value).objectTypeFlag ) );
		} else if ( value instanceof ADTreeNode ) {
            this.setText( ((ADTreeNode)value).getFullName() );
            ADTreeCellRenderer.setIcon(this, (ADTreeNode)value);
       } else if ( value instanceof DomainTreeNode ) {
            this.setText( ((DomainTreeNode)value).toString() );
            DomainTreeCellRenderer.setIcon(this, (DomainTreeNode)value);
       } else if ( value instanceof DomainFreeNode ) {
            this.setText( ((DomainFreeNode)value).computerName );
            this.setIcon( util.getIcon( ((DomainFreeNode)value).objectTypeFlag) );
		} 

        // The colours come from the list on each call, so they follow the list's current settings.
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
