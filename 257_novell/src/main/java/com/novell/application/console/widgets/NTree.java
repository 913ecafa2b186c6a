package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A tree of NTreeNodes, each shown with its icon and text. In check-box mode each node also shows
 * its check mark (grey where only some nodes under it are checked), which a click on it or the
 * space bar flips.
 */
public class NTree extends JTree {

	private boolean checkBoxMode = false;

	public NTree(TreeNode root) {
		super(root);
		setCellRenderer(new Renderer());
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				TreePath path = getPathForLocation(e.getX(), e.getY());
				if (checkBoxMode && path != null) {
					java.awt.Rectangle bounds = getPathBounds(path);
					// the check box is the first part of the cell
					if (bounds != null && e.getX() < bounds.x + new JCheckBox().getPreferredSize().width) toggle(path);
				}
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (checkBoxMode && e.getKeyCode() == KeyEvent.VK_SPACE && getSelectionPath() != null) {
					toggle(getSelectionPath());
				}
			}
		});
	}

	public void setCheckBoxMode(boolean checkBoxMode) {
		this.checkBoxMode = checkBoxMode;
		repaint();
	}

	public boolean isCheckBoxMode() {
		return checkBoxMode;
	}

	private void toggle(TreePath path) {
		Object node = path.getLastPathComponent();
		if (!(node instanceof NTreeNode)) return;
		((NTreeNode) node).setChecked(!((NTreeNode) node).isChecked());
		repaint();
	}

	/** Icon and text, after the check mark in check-box mode. */
	private class Renderer extends DefaultTreeCellRenderer {
		private final JPanel panel = new JPanel(new BorderLayout());
		private final JCheckBox box = new JCheckBox();

		Renderer() {
			panel.setOpaque(false);
			box.setOpaque(false);
			panel.add(box, BorderLayout.WEST);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
			JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			if (!(value instanceof NTreeNode)) return label;
			NTreeNode node = (NTreeNode) value;
			if (node.getIcon() != null) label.setIcon(node.getIcon());
			if (!checkBoxMode) return label;
			boolean checked = node.isChecked();
			box.setSelected(checked || node.isPartiallyChecked());
			box.setEnabled(checked || !node.isPartiallyChecked());
			panel.add(label, BorderLayout.CENTER);
			return panel;
		}
	}
}
