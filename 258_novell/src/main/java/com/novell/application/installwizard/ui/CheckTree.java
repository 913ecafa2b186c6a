/*
 * A Swing tree whose hidden root holds nodes that each carry a three-state check value: 0
 * unchecked, 1 greyed, 2 checked. The constructor installs the model, the check-box renderer and
 * one mouse listener. A mouse release selects the row under the pointer, and on a popup trigger it
 * shows a menu built from m_patterns. Picking a menu item reaches actionPerformed, which applies
 * that pattern to every selected node's subtree. A click inside the check box changes the node's
 * state. A static table of disallowed component keys is shared by every tree, and nodes and the
 * renderer read it through allowComponent.
 */
package com.novell.application.installwizard.ui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class CheckTree
  extends JTree  implements ActionListener
{
  /**
   * Static, so one table serves every CheckTree. Only whether a key is present matters, and each
   * entry maps the key to itself.
   */
  protected static Hashtable m_unallowedComponents = new Hashtable();
  protected SelectionPattern[] m_patterns;
  protected Hashtable m_nodes = new Hashtable();

  public CheckTree()
  {
    super.setModel(new DefaultTreeModel(new CheckTreeNode("root", "root")));
    super.setRootVisible(false);
    super.setShowsRootHandles(true);
    super.setCellRenderer(new CheckTreeNodeRenderer());
    // Mode 4 is the TreeSelectionModel constant for discontiguous selection, so several separate
    // rows can be selected and one pattern applied to all of them.
    super.getSelectionModel().setSelectionMode(4);

    putClientProperty("JTree.lineStyle", "Angled");

    // The same tree is passed twice; the listener reads rows, paths and the popup through its
    // second argument.
    addMouseListener(new NodeSelectionListener(this, this));
    // A row height of zero lets the renderer's preferred height decide each row's height.
    setRowHeight(0);
  }

  /**
   * Hashtable rejects a null key, so a node whose component key is null throws
   * NullPointerException here.
   */
  public static boolean allowComponent(String key)
  {
    return !m_unallowedComponents.containsKey(key);
  }

  /**
   * Removing a key that is absent, or adding one that is already present, leaves the table
   * unchanged.
   */
  public static void setAllowComponent(String key, boolean allow)
  {
    if (allow)
      m_unallowedComponents.remove(key);
    else
      m_unallowedComponents.put(key, key);
  }

  public CheckTreeNode getRoot()
  {
    return (CheckTreeNode)getModel().getRoot();
  }

  /**
   * insertNodeInto fires the model event, so the view learns of the child before its path is
   * expanded and scrolled to.
   */
  public void addChild(CheckTreeNode parentNode, CheckTreeNode childNode)
  {
    ((DefaultTreeModel)getModel()).insertNodeInto(childNode, parentNode, parentNode.getChildCount());

    // This runs after the insert because expanding needs the child's path to exist in the model.
    childNode.expandPath(this);
    scrollPathToVisible(new TreePath(childNode.getPath()));
  }

  /**
   * Returns null when there are no patterns, and callers must check for that. The separator
   * sentinel is compared by identity.
   */
  public JPopupMenu getPatternPopup()
  {
    if (m_patterns.length == 0)
      return null;

    JPopupMenu popup = new JPopupMenu();
    for (int i = 0; i < m_patterns.length; i++)
    {
      PatternMenuItem item;
      if (m_patterns[i] == SelectionPattern.MENU_SEPARATOR)
      {
        popup.addSeparator();
      }
      else
      {
        item = new PatternMenuItem(m_patterns[i]);
        item.addActionListener(this);
        popup.add(item);
      }

    }

    return popup;
  }

  /**
   * getChildren searches the whole tree, so a match at any depth counts. If the root itself
   * matches, the answer covers the whole tree.
   */
  public boolean hasSelection(Object userObject)
  {
    CheckTreeNode root = getRoot();
    if (root.getUserObject().equals(userObject))
      return root.hasSelectedChildren();
    // null means the root has no children; a tree with children but no match yields an empty list
    // and so returns false.
    AbstractList matches = root.getChildren(userObject);
    if (matches == null)
      return false;

    Iterator iterator = matches.iterator();
    while (iterator.hasNext())
    {
      CheckTreeNode node = (CheckTreeNode)iterator.next();
      if (node.hasSelectedChildren())
        return true;
    }
    return false;
  }

  /**
   * Unlike hasSelection, the root itself is never tested. Only matching nodes with at least one
   * non-zero leaf beneath them are returned, in preorder.
   */
  public ArrayList getSelected(Object userObject)
  {
    ArrayList selected = new ArrayList();
    CheckTreeNode root = getRoot();
    AbstractList matches = root.getChildren(userObject);
    if (matches == null)
      return selected;
    Iterator iterator = matches.iterator();
    while (iterator.hasNext())
    {
      CheckTreeNode node = (CheckTreeNode)iterator.next();
      if (node.hasSelectedChildren())
        selected.add(node);
    }
    return selected;
  }

  public void updateUI()
  {
    setRowHeight(0);
    super.updateUI();
    setRowHeight(18);
  }

  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    if (source instanceof PatternMenuItem)
    {
      TreePath[] paths = getSelectionPaths();
      SelectionPattern pattern = ((PatternMenuItem)source).getPattern(paths);
      DefaultTreeModel model = (DefaultTreeModel)getModel();
      // The pattern is fetched before this check, so getPattern receives null when no row is
      // selected.
      if (paths == null)
        return;
      for (int i = 0; i < paths.length; i++)
      {
        // getPatternRoot returns the node itself, so the pattern spreads from each selected node
        // down through its subtree.
        CheckTreeNode node = (CheckTreeNode)paths[i].getLastPathComponent();
        if (node.getPatternRoot() != null)
          node.getPatternRoot().applyPattern(pattern);

        model.nodeChanged(node);
      }
    }
  }

  /**
   * Greyed nodes go into neither list. A node whose key is disallowed reports 0, so it lands among
   * the unchecked keys. For example, a checked branch over two checked leaves gives three checked
   * keys.
   */
  public SelectionPattern getSelectionPattern()
  {
    Vector checkedKeys = new Vector();
    Vector uncheckedKeys = new Vector();
    Enumeration nodes = getRoot().preorderEnumeration();
    // skip the root itself
    nodes.nextElement();
    while (nodes.hasMoreElements())
    {
      CheckTreeNode node = (CheckTreeNode)nodes.nextElement();
      int state = node.isSelected();
      if (state == 2)
        checkedKeys.add(node.getComponentKey());
      else if (state == 0)
        uncheckedKeys.add(node.getComponentKey());
    }
    String[] checked = new String[checkedKeys.size()];
    checkedKeys.copyInto(checked);
    String[] unchecked = new String[uncheckedKeys.size()];
    uncheckedKeys.copyInto(unchecked);
    return new SelectionPattern("Custom Pattern", checked, unchecked, 1);
  }

  /**
   * m_isPopup links the two handlers. A release that opens the popup sets it, and the click event
   * that follows is then ignored so it cannot also toggle a box.
   */
  protected static class NodeSelectionListener extends MouseAdapter
  {
    private CheckTree m_tree;
    private boolean m_isPopup;
    private final CheckTree owner;

    NodeSelectionListener(CheckTree outer, CheckTree tree)
    {
      owner = outer;
      m_isPopup = false;
      this.m_tree = tree;
    }

    public void mouseReleased(MouseEvent event)
    {
      int x = event.getX();
      int y = event.getY();
      // Outside any row this gives -1, and getPathForRow(-1) returns null, so the body is skipped.
      int row = this.m_tree.getRowForLocation(x, y);
      TreePath path = this.m_tree.getPathForRow(row);
      if (path != null)
      {
        TreePath[] selectionPaths = this.m_tree.getSelectionPaths();
        boolean alreadySelected = false;
        if (selectionPaths != null)
          for (int index = 0; index < selectionPaths.length; index++)
          {
            if (!selectionPaths[index].equals(path))
              continue;
            alreadySelected = true;
            break;
          }

        // Right-clicking a row that is already selected keeps the rest of the selection, so the
        // popup's pattern applies to every selected row.
        if (!alreadySelected)
          this.m_tree.setSelectionPath(path);
        CheckTreeNode node = (CheckTreeNode)path.getLastPathComponent();
        if (event.isPopupTrigger())
        {
          this.m_isPopup = true;
          JPopupMenu popup = this.m_tree.getPatternPopup();
          if (popup != null)
            popup.show(this.m_tree, x, y);
        }
      }
    }

    public void mouseClicked(MouseEvent event)
    {
      if (this.m_isPopup)
      {
        this.m_isPopup = false;
        return;
      }
      int x = event.getX();
      int y = event.getY();
      int row = this.m_tree.getRowForLocation(x, y);
      TreePath path = this.m_tree.getPathForRow(row);
      if (path != null)
      {
        CheckTreeNode node = (CheckTreeNode)path.getLastPathComponent();
        TreeCellRenderer cellRenderer = this.m_tree.getCellRenderer();
        // The renderer returns itself, so this cast gives the shared panel now set up for this
        // node. Its check-box size is used for the hit test.
        CheckTreeNodeRenderer renderer = (CheckTreeNodeRenderer)cellRenderer.getTreeCellRendererComponent(this.m_tree, node, false, false, false, row, false);

        // only clicks on the check box itself toggle the state
        Rectangle bounds = this.m_tree.getUI().getPathBounds(this.m_tree, path);
        // The cell bounds are cut down to the check box's width and height from the cell's
        // top-left corner, where the box is laid out first.
        bounds.width = renderer.getCheckWidth();
        bounds.height = renderer.getCheckHeight();
        if (bounds.contains(x, y))
        {
          if (node.canSelect())
          {
            // leaves that started greyed cycle through greyed, unchecked and checked
            if ((node.getInitialState() == 1) && (node.isLeaf()))
            {
              int state = node.isSelected();
              if (state == 1)
                node.setSelected(0, event);
              else if (state == 0)
                node.setSelected(2, event);
              else if (state == 2)
                node.setSelected(1, event);
            }
            else
            {
              // A greyed node counts as not checked, so one click makes it checked.
              boolean checked = node.isSelected() == 2;

              node.setSelected(checked ? 0 : 2, event);
            }
            ((DefaultTreeModel)this.m_tree.getModel()).nodeChanged(node);
          }

        }

        if (row == 0)
        {
          this.m_tree.revalidate();
          this.m_tree.repaint();
        }
      }
    }
  }
}
