/*
 * A tree node that holds a check state and a component key, and keeps that state consistent up and
 * down the tree. setSelected writes a state into the node and all its descendants, then asks the
 * parent to recompute. modifyParentSelection derives a branch's state from its leaves and keeps
 * climbing only while the value changes. applyPattern and mergeSelections walk whole subtrees and
 * write states through setSelected. isSelected and the renderer consult the shared disallowed-key
 * table in CheckTree.
 */
package com.novell.application.installwizard.ui;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class CheckTreeNode extends DefaultMutableTreeNode
{
  static final int STATE_UNCHECKED = 0;
  static final int STATE_GREYED = 1;
  static final int STATE_CHECKED = 2;
  /**
   * The raw state; isSelected reports 0 instead whenever the key is disallowed.
   */
  protected int m_isSelected;
  protected boolean m_isInitiallyExpanded;
  protected boolean m_isEnabled;
  protected boolean m_canSelect = true;
  protected String m_componentKey = null;
  /**
   * While true, mergeSelections copies the other node's leaf state instead of greying differences.
   */
  protected boolean m_default;
  /**
   * Stays 0 unless mergeSelections records a merged leaf state. It decides whether a click cycles
   * through greyed.
   */
  protected int m_initialState;

  public CheckTreeNode()
  {
    this(null, null);
  }
  /**
   * Defaults: may have children, starts checked, not initially expanded, selectable.
   */
  public CheckTreeNode(Object userObject, String componentKey) {
    this(userObject, componentKey, true, 2, false, true);
  }
  public CheckTreeNode(Object userObject, String componentKey, boolean allowsChildren, int state, boolean initiallyExpanded, boolean canSelect) {
    super(userObject, allowsChildren);
    this.m_isEnabled = true;
    this.m_componentKey = componentKey;
    this.m_isInitiallyExpanded = initiallyExpanded;
    this.m_canSelect = canSelect;
    // A new node has no parent or children yet, so this only stores the state.
    setSelected(state, true, false);
  }

  public boolean canSelect()
  {
    return this.m_canSelect;
  }

  /**
   * The event is not used; a click always forces the change.
   */
  public void setSelected(int state, MouseEvent event)
  {
    setSelected(state, true, true);
  }

  // applies the state to this node and all descendants, then updates the ancestors
  public void setSelected(int state, boolean force, boolean fromUser)
  {
    // A disabled node ignores an unforced change and does not pass it to its children. Every
    // caller shown here passes force as true.
    if ((!this.m_isEnabled) && (!force)) {
      return;
    }
    this.m_isSelected = state;
    if (children != null) {
      Enumeration childNodes = children.elements();
      while (childNodes.hasMoreElements()) {
        CheckTreeNode child = (CheckTreeNode)childNodes.nextElement();
        // Each child, when done, also calls this node's modifyParentSelection. So a branch is
        // recomputed once per child before it reports upward.
        child.setSelected(state, force, fromUser);
      }
    }
    if (parent != null)
      ((CheckTreeNode)parent).modifyParentSelection(state);
  }
  /**
   * childState is not read. The state is always recomputed from the leaves. For example, with
   * three leaves checked, unchecked, unchecked, not all are checked but some are, so the result is
   * 1. The climb stops at the first ancestor whose value does not change.
   */
  public void modifyParentSelection(int childState) { int previous = m_isSelected;
    if (hasAllChildrenSelected())
      m_isSelected = 2;
    else if (!hasSelectedChildren())
      m_isSelected = 0;
    else {
      m_isSelected = 1;
    }
    if ((parent != null) && (previous != m_isSelected))
      ((CheckTreeNode)parent).modifyParentSelection(m_isSelected);
  }

  public int isSelected()
  {
    if (!CheckTree.allowComponent(this.m_componentKey))
      return 0;
    return this.m_isSelected;
  }

  public boolean hasAllChildrenSelected()
  {
    // A leaf counts only when its raw state is 2. A branch whose child vector exists but is empty
    // counts as fully selected.
    if (children == null)
      return m_isSelected == 2;
    Enumeration childNodes = children.elements();
    while (childNodes.hasMoreElements()) {
      CheckTreeNode child = (CheckTreeNode)childNodes.nextElement();
      if (!child.hasAllChildrenSelected())
        return false;
    }
    return true;
  }
  public boolean hasSelectedChildren() {
    // Uses isSelected, so a disallowed leaf counts as unselected, while hasAllChildrenSelected
    // reads the raw state.
    if (children == null)
      return isSelected() != 0;
    Enumeration childNodes = children.elements();
    while (childNodes.hasMoreElements()) {
      CheckTreeNode child = (CheckTreeNode)childNodes.nextElement();
      if (child.hasSelectedChildren())
        return true;
    }
    return false;
  }

  /**
   * Depth-first in preorder, and this node itself is never tested. Returns null when there are no
   * children, but an empty list when children exist and none match.
   */
  public ArrayList getChildren(Object userObject)
  {
    ArrayList matches = new ArrayList();
    if ((children == null) || (children.size() == 0))
      return null;
    Vector childNodes = children;
    Iterator iterator = childNodes.iterator();
    while (iterator.hasNext()) {
      CheckTreeNode child = (CheckTreeNode)iterator.next();
      if (child.getUserObject().equals(userObject))
        matches.add(child);
      ArrayList descendants = child.getChildren(userObject);
      if (descendants != null)
        matches.addAll(descendants);
    }
    return matches;
  }

  public boolean hasChildren()
  {
    // True once a child vector exists, even if every child has since been removed.
    return children != null;
  }
  public boolean hasEnabledChildren() {
    if (children == null)
      return m_isEnabled;
    Enumeration childNodes = children.elements();
    while (childNodes.hasMoreElements()) {
      CheckTreeNode child = (CheckTreeNode)childNodes.nextElement();
      if (child.hasEnabledChildren())
        return true;
    }
    return false;
  }
  /**
   * False for a disallowed or disabled node, and also for a branch with no enabled leaf beneath
   * it.
   */
  public boolean shouldEnable() {
    if ((!CheckTree.allowComponent(this.m_componentKey)) || (!this.m_isEnabled)) {
      return false;
    }
    return hasEnabledChildren();
  }
  public void setShouldEnable(boolean enabled) {
    this.m_isEnabled = enabled;
  }
  public boolean shouldExpand() {
    return this.m_isInitiallyExpanded;
  }

  /**
   * Children are expanded before their parent. Only nodes flagged as initially expanded are
   * opened.
   */
  public void expandPath(JTree tree)
  {
    if (children == null) return;
    Iterator iterator = children.iterator();
    while (iterator.hasNext()) {
      CheckTreeNode child = (CheckTreeNode)iterator.next();
      child.expandPath(tree);
    }
    if (this.m_isInitiallyExpanded)
      tree.expandPath(new TreePath(getPath()));
  }

  public CheckTreeNode getPatternRoot()
  {
    return this;
  }
  /**
   * If both tests match, select wins. setSelected first overwrites the whole subtree, then the
   * recursion lets each descendant apply its own key. For example, a checked key on a branch and
   * an unchecked key on one leaf leaves that leaf unchecked.
   */
  public void applyPattern(SelectionPattern pattern) {
    if (pattern.shouldSelect(this.m_componentKey))
      setSelected(2, true, false);
    else if (pattern.shouldDeselect(this.m_componentKey)) {
      setSelected(0, true, false);
    }
    if (children == null) return;
    Iterator iterator = children.iterator();
    while (iterator.hasNext()) {
      CheckTreeNode child = (CheckTreeNode)iterator.next();
      child.applyPattern(pattern);
    }
  }

  public String getComponentKey() {
    return this.m_componentKey;
  }

  public void selectAll(int state)
  {
    // setSelected already reaches every descendant, so the recursion below writes the same state
    // again. For a leaf, children() yields nothing.
    setSelected(state, true, false);
    Enumeration childNodes = children();
    while (childNodes.hasMoreElements()) {
      CheckTreeNode child = (CheckTreeNode)childNodes.nextElement();
      child.selectAll(state);
    }
  }

  // differing leaf states become greyed unless this node still holds its defaults
  public void mergeSelections(CheckTreeNode other)
  {
    if ((isLeaf()) && (other.isLeaf())) {
      // Trace: this node checked, the other unchecked, and this node not default gives greyed 1. A
      // default node simply takes the other's state.
      if (!this.m_default) {
        if (isSelected() != other.isSelected())
          setSelected(1, true, false); else {
          setSelected(other.isSelected(), true, false);
        }
      }
      else setSelected(other.isSelected(), true, false);

      // The merged leaf stays enabled only if both sides were enabled. Its merged state becomes
      // the start of its click cycle.
      this.m_isEnabled = ((this.m_isEnabled) && (other.m_isEnabled));
      this.m_initialState = this.m_isSelected;
    }
    // Cleared for every visited node, so later merges grey any differences.
    this.m_default = false;
    Enumeration ownChildren = children();
    Enumeration otherChildren = other.children();

    // Children are paired in order, and pairing ends when either list runs out.
    while ((ownChildren.hasMoreElements()) && (otherChildren.hasMoreElements())) {
      CheckTreeNode otherChild = (CheckTreeNode)otherChildren.nextElement();
      CheckTreeNode child = (CheckTreeNode)ownChildren.nextElement();

      // When a leaf's key differs, one extra child on this side is skipped and the next is merged
      // instead. If none is left, merging stops.
      if ((child.isLeaf()) && (!child.getComponentKey().equals(otherChild.getComponentKey()))) {
        if (!ownChildren.hasMoreElements())
          break;
        child = (CheckTreeNode)ownChildren.nextElement();
      }
      child.mergeSelections(otherChild);
    }
  }

  /**
   * Sets the flag on the whole subtree.
   */
  public void setDefault(boolean isDefault)
  {
    this.m_default = isDefault;
    Enumeration childNodes = children();
    while (childNodes.hasMoreElements()) {
      CheckTreeNode child = (CheckTreeNode)childNodes.nextElement();
      child.setDefault(isDefault);
    }
  }

  public int getInitialState() {
    return this.m_initialState;
  }
}
