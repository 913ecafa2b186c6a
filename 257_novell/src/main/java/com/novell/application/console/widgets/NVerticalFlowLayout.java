package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out top to bottom, each at its preferred height, with a gap between
 * them and pads around. With fill on, every component takes the whole width inside the pads (a
 * column of buttons gets one width); with fill off, each keeps its preferred width, left-aligned.
 */
public class NVerticalFlowLayout implements LayoutManager {

	private boolean fill;

	private int vgap;

	private int padLeft = 0;

	private int padRight = 0;

	private int padTop = 0;

	private int padBottom = 0;

	public NVerticalFlowLayout() {
		this(true, 5);
	}

	public NVerticalFlowLayout(boolean fill, int vgap) {
		this.fill = fill;
		this.vgap = vgap;
	}

	public void setExternalPadLeft(int pad) {
		padLeft = pad;
	}

	public void setExternalPadRight(int pad) {
		padRight = pad;
	}

	public void setExternalPadTop(int pad) {
		padTop = pad;
	}

	public void setExternalPadBottom(int pad) {
		padBottom = pad;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	private Dimension layoutSize(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			int width = 0, height = 0, shown = 0;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				width = Math.max(width, d.width);
				height += d.height;
				shown++;
			}
			if (shown > 1) height += vgap * (shown - 1);
			Insets in = parent.getInsets();
			return new Dimension(width + padLeft + padRight + in.left + in.right,
				height + padTop + padBottom + in.top + in.bottom);
		}
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int x = in.left + padLeft;
			int y = in.top + padTop;
			int width = parent.getWidth() - x - in.right - padRight;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				Dimension d = c.getPreferredSize();
				c.setBounds(x, y, fill ? width : Math.min(d.width, width), d.height);
				y += d.height + vgap;
			}
		}
	}
}
