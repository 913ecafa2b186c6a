/*
 * Puts a ShellNode under a labelled, iconed tree node, first saving the node's current parent and
 * its index there so the node can later be put back; getOldParent and getOldChildIndex return
 * those saved values.
 */
package com.novell.application.console.shell;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that holds a hoisted ShellNode and remembers the node's
 * original parent and child index.
 *
 */
class HoistTreeNode extends DefaultMutableTreeNode implements TreeNodeInterface
{
   private   JTree tree  ;
   private   Icon icon  ;
   private   String label  ;
   ShellNode oldParent  ;
   int oldChildIndex  ;

   HoistTreeNode(JTree t, ShellNode n)
   {
      tree     = t;
      label    = Resources.getString("HoistTreeNodeLabel");
      icon     = new ImageIcon(Resources.getImage("HoistTreeNode.gif"));
      oldParent = (ShellNode)n.getParent();
      // The index is read before add(n) below, because DefaultMutableTreeNode.add takes n away
      // from its old parent. n must already have a parent, or this line throws
      // NullPointerException.
      oldChildIndex = oldParent.getIndex(n);
      this.add(n);
   }

   ShellNode getOldParent()
   {
      return oldParent;
   }

   int getOldChildIndex()
   {
      return oldChildIndex;
   }

   void setTree(JTree t)
   {
      tree = t;
   }

   public String getText()
   {
      return label;
   }

   public Icon getIcon()
   {
      return icon ;
   }

}
