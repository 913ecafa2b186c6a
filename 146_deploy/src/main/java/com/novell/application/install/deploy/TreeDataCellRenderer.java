/*
 * Draws each tree row with one reused label. getTreeCellRendererComponent sets the label's text
 * and font, sets the icon of a TreeInformationInterface user object, and records the selection
 * state; paint then uses that state to fill a highlight behind the text.
 */
package com.novell.application.install.deploy;

import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class TreeDataCellRenderer extends JLabel implements TreeCellRenderer
{

   /**
    * These fields are static, so every renderer instance shares them. paint reads the values left
    * by the latest render call, which must be for the cell being painted.
    */
   protected static boolean selected;
   protected static Color backgroundColor;

   public Component getTreeCellRendererComponent(JTree _tree, Object _value, boolean _selected, boolean _expanded, boolean _leaf, int _row, boolean _hasFocus)
   {

       selected = _selected;
       backgroundColor = _tree.getBackground();
       setFont(new ToolKit().getFont());

       setText(_value.toString());

       // Nodes must be DefaultMutableTreeNode or the cast throws. For other user objects the icon
       // is cleared.
       Object userObject =((DefaultMutableTreeNode)_value).getUserObject();

       if (userObject instanceof TreeInformationInterface) {
             setIcon(((TreeInformationInterface)userObject).getIcon());
       } else {
             setIcon(null);
       }

       return this;
   }

   public void paint(Graphics g)
   {

       setForeground(Color.black);

      // Unselected rows keep black text and no fill. Selected rows get the caption color, with a
      // box 5 pixels wider than the label.
      if (selected) {
          g.setColor(selected ? SystemColor.activeCaption : backgroundColor);
          setForeground(selected ? SystemColor.textHighlightText :
                        SystemColor.textText );
          //make the highlight box extend slightly past the edge of the text
          g.fillRect(0, 0, getWidth()+5, getHeight()-1);
      }

       super.paint(g);
   }
}
