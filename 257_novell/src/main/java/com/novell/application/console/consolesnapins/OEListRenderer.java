/*
 * Renders ListNode values as a label with icon and text, and marks selection only around the text,
 * not across the whole row. getListCellRendererComponent copies the node's label, icon and
 * selected flag into this one shared component. It takes focus from the shell's focus state
 * instead of the cell's own focus flag. paintComponent then draws a filled highlight for a
 * selected cell when that state is 2, and an outline otherwise. setShell must be called before the
 * first cell is rendered.
 */
package com.novell.application.console.consolesnapins;

import com.novell.application.console.shell.Constants;
import com.novell.application.console.snapin.Shell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

class OEListRenderer extends JLabel
  implements ListCellRenderer
{
  private Shell shell;
  private boolean selected = false;
  private boolean hasFocus = false;
  private static final Font FONT = Constants.getFont("ConsoleONEFontKey");
  private Color listSelectionBackground;
  private Color listSelectionForeground;
  private Color listForeground;
  private Color listBackground;
  private static final int rightBorder = 1;
  private static final int leftBorder = 1;
  private static final int bottomBorder = 1;
  private static final int topBorder = 0;

  OEListRenderer()
  {
    setFont(FONT);
    this.listSelectionBackground = UIManager.getColor("List.selectionBackground");

    this.listSelectionForeground = UIManager.getColor("List.selectionForeground");

    this.listForeground = UIManager.getColor("List.foreground");

    this.listBackground = UIManager.getColor("List.background");

    setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1));
  }

  void setShell(Shell shell)
  {
    this.shell = shell;
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // Any value that is not a ListNode throws ClassCastException.
    ListNode node = (ListNode)value;

    setText(node.getLabel());
    setIcon(node.getIcon());
    setSelected(isSelected);

    setFocus(this.shell.getFocusState() == 2);

    return this;
  }

  void setFocus(boolean value)
  {
    this.hasFocus = value;
  }

  void setSelected(boolean value)
  {
    this.selected = value;
  }

  /**
   * For example, an icon 16 wide with a 4-pixel gap gives iconSpace 20, so the box starts at x 19
   * and, when filled, is the text width plus 2 wide. The outline for a selected but unfocused cell
   * is one pixel narrower and shorter, and is drawn after the label so it stays on top.
   */
  public void paintComponent(Graphics g)
  {
    if ((this.selected) && (this.hasFocus))
    {
      g.setColor(this.listSelectionBackground);
      setForeground(this.listSelectionForeground);

      int iconSpace = 0;

      Icon icon = getIcon();

      if (icon != null) {
        iconSpace = icon.getIconWidth() + getIconTextGap();
      }
      String text = getText();

      if (text != null)
      {
        g.fillRect(iconSpace - 1, 0, g.getFontMetrics().stringWidth(text) + 1 + 1, getHeight() - 1);
      }
    }
    else
    {
      g.setColor(this.listBackground);
      setForeground(this.listForeground);
    }

    super.paintComponent(g);

    if ((this.selected) && (!this.hasFocus))
    {
      int iconSpace = 0;

      Icon icon = getIcon();

      if (icon != null) {
        iconSpace = icon.getIconWidth() + getIconTextGap();
      }

      g.setColor(this.listSelectionBackground);

      String text = getText();

      if (text != null)
        g.drawRect(iconSpace - 1, 0, g.getFontMetrics().stringWidth(text) + 1 + 1 - 1, getHeight() - 2);
    }
  }
}
