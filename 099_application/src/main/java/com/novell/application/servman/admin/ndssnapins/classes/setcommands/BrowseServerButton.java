/*
 * Icon-only button that reports a fixed 25 by 25 pixel size as both its preferred and minimum
 * size, so layouts keep it small and square.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class BrowseServerButton extends JButton
{
    public java.awt.Dimension getPreferredSize()
    {
        return new java.awt.Dimension ( 25, 25 );
    }

    public java.awt.Dimension getMinimumSize()
    {
        return new java.awt.Dimension ( 25, 25 );
    }

    BrowseServerButton(ImageIcon i)
    {
        super(i);
    }
}
