/*
 * Stacks the container's visible components in one column, each at its own preferred size.
 * preferredLayoutSize and layoutContainer walk the same visible components in the same order, so
 * the size asked for matches what gets placed. Invisible components take neither space nor a gap.
 * The add and remove hooks do nothing, because the children are read from the container on each
 * call.
 */
package com.novell.utility.layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out top to bottom, each at its preferred size, left-aligned, with a
 * vertical gap between them.
 */
public class VerticalFlowLayout implements LayoutManager {

	/**
	 * Pixels between two neighbouring visible components, 5 unless changed; nothing is added after
	 * the last one.
	 */
	private int vgap = 5;

	public VerticalFlowLayout() {
	}

	public void setVerticalGap(int gap) {
		vgap = gap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			int width = 0, height = 0, shown = 0;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				Dimension d = c.getPreferredSize();
				width = Math.max(width, d.width);
				height += d.height;
				shown++;
			}
			// Gaps fall only between components: three visible components 20, 30 and 10 high with
			// gap 5 need 60 + 2 × 5 = 70, plus the insets.
			if (shown > 1) height += vgap * (shown - 1);
			Insets in = parent.getInsets();
			return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		// Minimum equals preferred, so components are never shrunk to fit.
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int y = in.top;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				Dimension d = c.getPreferredSize();
				c.setBounds(in.left, y, d.width, d.height);
				// The gap is added after the last component too, but nothing is placed there, so
				// it costs no space.
				y += d.height + vgap;
			}
		}
	}
}
