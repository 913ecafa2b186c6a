/*
 * One JLabel is reused to paint every tree cell. getTreeCellRendererComponent copies the node's
 * text, icon and selection state into it, then paintComponent fills behind the text only: the
 * selection color when the cell is selected and the tree has focus, gray for the node held in
 * popupMenuNode, and nothing otherwise. A selected cell in an unfocused tree gets an outline
 * instead of a fill.
 */
package com.novell.application.console.shell;

import com.novell.application.console.snapin.ObjectEntry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

class ShellTreeCellRenderer extends JLabel implements TreeCellRenderer
{
private	ObjectEntry oe;
private Color treeBackgroundSelectionColor;
private Color treeTextSelectionColor;
private Color treeBackgroundNonSelectionColor;
private Color treeTextNonSelectionColor;
/**
 * Set from outside to the node whose popup menu is open; it is compared by identity with the node
 * being painted.
 */
public static TreeNodeInterface popupMenuNode = null;
private static final Font FONT = Constants.getFont("ConsoleONEFontKey");
private static final int rightBorder = 1;
private static final int leftBorder = 1;
private static final int bottomBorder = 1;
private static final int topBorder = 0;
private TreeNodeInterface treeNode;
boolean selected;
boolean hasFocus;


	ShellTreeCellRenderer()
	{
		setFont(FONT);

		treeBackgroundSelectionColor = UIManager.getColor("Tree.selectionBackground");
		treeTextSelectionColor = UIManager.getColor("Tree.selectionForeground");
		treeBackgroundNonSelectionColor = UIManager.getColor("Tree.textBackground");
		treeTextNonSelectionColor = UIManager.getColor("Tree.textForeground");

		// The left inset is 0 here; leftBorder is used only to start the painted highlight one
		// pixel left of the text.
		setBorder(BorderFactory.createEmptyBorder(topBorder, 0, bottomBorder, rightBorder));
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		treeNode = (TreeNodeInterface)value;

		this.setText(treeNode.getText());
		this.setIcon(treeNode.getIcon());
		selected = sel;
		// hasFocus is updated only for selected cells; the stale value on other cells is harmless
		// because every use also tests selected.
		if(sel)
			this.hasFocus = ShellStubs.doesTreeHaveFocus();

		return this;
	}

	public void paintComponent(Graphics g)
	{
		if(selected && hasFocus)
		{
			g.setColor(treeBackgroundSelectionColor);
			setForeground(treeTextSelectionColor);

			// The fill skips the icon and its gap: with a 16-pixel icon and a 4-pixel gap it
			// starts at x 19, and it is stringWidth + 2 wide and getHeight() - 1 high.
			int leftOffset = 0;
			Icon i = getIcon();
			if(i != null) leftOffset = i.getIconWidth() + getIconTextGap();

			String str = getText();
			if(str != null)
			{
				final int fudge = 1;
				FontMetrics fm = g.getFontMetrics();
				g.fillRect(leftOffset - leftBorder, topBorder, fm.stringWidth(str) + rightBorder + fudge, getHeight() - bottomBorder);
			}
		}
		else if(popupMenuNode != null && popupMenuNode == treeNode)
		{
			g.setColor(Color.gray);
			setForeground(treeTextSelectionColor);

			int leftOffset = 0;
			Icon i = getIcon();
			if(i != null) leftOffset = i.getIconWidth() + getIconTextGap();

			String str = getText();
			if(str != null)
			{
				FontMetrics fm = g.getFontMetrics();
				g.fillRect(leftOffset - leftBorder, topBorder, fm.stringWidth(str) + rightBorder + leftBorder, getHeight() - bottomBorder);
			}
		}
		else
		{
			g.setColor(treeBackgroundNonSelectionColor);
			setForeground(treeTextNonSelectionColor);
		}

		// Painted after the fill so the label's text lands on top of the highlight.
		super.paintComponent(g);

		// draw box around selected area if the tree does not have focus
		if(selected && !hasFocus)
		{
			int leftOffset = 0;
			Icon i = getIcon();
			if(i != null) leftOffset = i.getIconWidth() + getIconTextGap();
			g.setColor(treeBackgroundSelectionColor);

			String str = getText();
			if(str != null)
			{
				FontMetrics fm = g.getFontMetrics();
				// drawRect covers width + 1 pixels, so the width stringWidth + 1 outlines the same
				// stringWidth + 2 columns that the focused fill covers.
				final int fudge = -1;
				g.drawRect(leftOffset - leftBorder, topBorder , fm.stringWidth(str) + rightBorder + leftBorder + fudge, getHeight() -1 -  bottomBorder);
			}
		}

	}
}
