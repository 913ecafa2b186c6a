/*
 * Shows each list entry as a label with the value's text in the toolkit's font, and paints a
 * highlighted background for the selected row. The render call stores the selection in a static
 * flag that paint reads, so paint must follow its render call, and every instance shares that
 * flag.
 */
package com.novell.application.install.imanager;

import java.awt.SystemColor;

class ServerListRenderer extends javax.swing.JLabel 
  implements javax.swing.ListCellRenderer {

  protected static boolean selected;  

  public java.awt.Component getListCellRendererComponent(
    javax.swing.JList list,
    Object value,
    int index,
    boolean isSelected,
    boolean cellHasFocus)
  {
    // The cast throws ClassCastException for any non-String list value.
    String temp = (String)value; 
  
    // Set the font.
    com.novell.application.install.util.ToolKit t1kit = 
	  new com.novell.application.install.util.ToolKit();
    java.awt.Font f = t1kit.getFont();
    setFont(f);
  
    // Show the value as the label text.
    this.setText(temp);
  
    selected = isSelected;
  
    return this;
  }

  public void paint(java.awt.Graphics g)
  {
    if (selected)
	{
        g.setColor(SystemColor.activeCaption);
        this.setForeground(java.awt.Color.white);
	}
    else
	{
        this.setForeground(java.awt.Color.black);
        g.setColor(java.awt.Color.white);
	}

    // Fills from the origin to five pixels past the width, stopping one pixel above the bottom
    // edge.
    g.fillRect(0, 0, this.getWidth()+5, this.getHeight()-1);
    super.paint(g);
  }   
}
