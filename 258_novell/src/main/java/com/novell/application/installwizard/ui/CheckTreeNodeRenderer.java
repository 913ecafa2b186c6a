/*
 * A single panel reused to draw every tree cell: a check box followed by a label, set up again for
 * each node on each call and returned as itself. Any non-zero state shows a ticked box, and the
 * greyed state also disables it. The label paints its own selection background behind the text,
 * leaving the icon uncovered. The check-size getters serve CheckTree's test of whether a click
 * landed on the box.
 */
package com.novell.application.installwizard.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.TreeCellRenderer;

public class CheckTreeNodeRenderer extends JPanel
  implements TreeCellRenderer
{
  protected JCheckBox check;
  protected TreeLabel label;

  public CheckTreeNodeRenderer()
  {
    // Alignment 0 is FlowLayout.LEFT with no gaps, so the box sits at the cell's top-left corner,
    // where CheckTree's hit test expects it.
    setLayout(new FlowLayout(0, 0, 0));
    add(this.check = new JCheckBox());
    add(this.label = new TreeLabel(this));
    this.check.setBackground(UIManager.getColor("Tree.textBackground"));
  }
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    String text = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
    CheckTreeNode node = (CheckTreeNode)value;
    // A cell is selectable only when its key is allowed and the node permits selection.
    boolean selectable = (CheckTree.allowComponent(node.getComponentKey())) && (node.canSelect());
    setEnabled((tree.isEnabled()) && (selectable));
    // The label is greyed separately from the box, using shouldEnable.
    this.label.setEnabled(node.shouldEnable());
    int state = node.isSelected();
    this.check.setSelected(state != 0);
    // Greyed state 1 shows a ticked box that is disabled. For example, state 1 gives selected true
    // and enabled false.
    this.check.setEnabled((state != 1) && (selectable));
    this.label.setFont(tree.getFont());
    this.label.setText(text);
    this.label.setSelected(selected);
    this.label.setFocus(hasFocus);
    if (leaf)
      this.label.setIcon(UIManager.getIcon("Tree.leafIcon"));
    else if (expanded)
      this.label.setIcon(UIManager.getIcon("Tree.openIcon"));
    else {
      this.label.setIcon(UIManager.getIcon("Tree.closedIcon"));
    }
    if (selected)
      this.label.setForeground(UIManager.getColor("Tree.selectionForeground"));
    else {
      this.label.setForeground(UIManager.getColor("Tree.textForeground"));
    }
    this.label.setBorder(null);
    return this;
  }
  public Dimension getPreferredSize() {
    Dimension checkSize = this.check.getPreferredSize();
    Dimension labelSize = this.label.getPreferredSize();

    // Width is the sum of the two parts. Height is the taller part minus 4; for example, a box 21
    // high and a label 16 high give 17.
    return new Dimension(checkSize.width + labelSize.width, checkSize.height < labelSize.height ? labelSize.height - 4 : checkSize.height - 4);
  }

  public void setBackground(Color color)
  {
    // Colours installed by the look and feel become null, so the panel takes its background from
    // its parent.
    if ((color instanceof ColorUIResource))
      color = null;
    super.setBackground(color);
  }

  /**
   * These read the box's size from its last layout, not its preferred size.
   */
  public int getCheckHeight()
  {
    return this.check.getSize().height;
  }
  public int getCheckWidth() {
    return this.check.getSize().width;
  }

  protected static class TreeLabel extends JLabel
  {
    boolean isSelected;

    boolean hasFocus;
    private final CheckTreeNodeRenderer owner;

    TreeLabel(CheckTreeNodeRenderer renderer)
    {
      this.owner = renderer;
    }
    public void setBackground(Color color) {
      if ((color instanceof ColorUIResource))
        color = null;
      super.setBackground(color);
    }
    // paints the selection background and focus border behind the text only, not the icon
    public void paint(Graphics graphics) {
      String text = null;
      if (((text = getText()) != null) && (0 < text.length())) {
        if (this.isSelected)
          graphics.setColor(UIManager.getColor("Tree.selectionBackground"));
        else {
          graphics.setColor(UIManager.getColor("Tree.textBackground"));
        }
        Dimension size = getPreferredSize();
        int offset = 0;
        Icon icon = getIcon();
        if (icon != null) {
          offset = icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
        }
        graphics.fillRect(offset, 0, size.width - 1 - offset, size.height);
        if (this.hasFocus) {
          graphics.setColor(UIManager.getColor("Tree.selectionBorderColor"));
          graphics.drawRect(offset, 0, size.width - 1 - offset, size.height - 1);
        }
      }
      super.paint(graphics);
    }
    /**
     * Adds 3 pixels of width so the painted background extends past the text.
     */
    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize();
      if (size != null) {
        size = new Dimension(size.width + 3, size.height);
      }
      return size;
    }

    /**
     * Set by the renderer for each cell before painting; paint reads it to choose the background
     * colour.
     */
    void setSelected(boolean selected)
    {
      this.isSelected = selected;
    }
    void setFocus(boolean focus) {
      this.hasFocus = focus;
    }
  }
}
