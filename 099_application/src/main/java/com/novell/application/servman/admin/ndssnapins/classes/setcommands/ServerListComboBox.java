/*
 * Combo box whose preferred size is fixed at 350 by 25 pixels.
 */
package com.novell.application.servman.admin.ndssnapins.classes.setcommands;

import javax.swing.JComboBox;

class ServerListComboBox extends JComboBox
{
    public java.awt.Dimension getPreferredSize()
    {
        return new java.awt.Dimension ( 350, 25 );
    }
}
