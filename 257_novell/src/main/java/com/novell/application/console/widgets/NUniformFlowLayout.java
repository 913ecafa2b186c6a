/*
 * Lays the visible components out in one row, each sized to the largest preferred width and height
 * among them plus the internal pads, with hgap between cells and the external pads and insets
 * around the row. Sizing and placement both use cellSize and visibleCount, so the preferred size
 * matches the layout, and the minimum size is the preferred size. Invisible components get no cell
 * and no gap.
 */
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A one-row flow of components (buttons) that all get the size of the largest one, plus internal
 * pads, with external pads around the row. The defaults come from the widget bundle's Button*Key
 * entries.
 */
public class NUniformFlowLayout extends FlowLayout {

	private int padLeft;

	private int padRight;

	private int padTop;

	private int padBottom;

	private int internalPadX;

	private int internalPadY;

	public NUniformFlowLayout() {
		// A bundle that failed to load, a missing key or a non-Integer value makes getInt throw
		// here.
		this(widgets.getInt("ButtonLeftExternalPadKey"), widgets.getInt("ButtonRightExternalPadKey"),
			widgets.getInt("ButtonTopExternalPadKey"), widgets.getInt("ButtonBottomExternalPadKey"),
			widgets.getInt("ButtonXInternalPadKey"), widgets.getInt("ButtonYInternalPadKey"));
		// Replaces the hgap of 5 that the other constructor passes to FlowLayout.
		setHgap(widgets.getInt("ButtonXGapKey"));
	}

	public NUniformFlowLayout(int padLeft, int padRight, int padTop, int padBottom,
		int internalPadX, int internalPadY) {
		// The vgap of 0 is never read here; the top and bottom pads give the vertical space.
		super(CENTER, 5, 0);
		this.padLeft = padLeft;
		this.padRight = padRight;
		this.padTop = padTop;
		this.padBottom = padBottom;
		this.internalPadX = internalPadX;
		this.internalPadY = internalPadY;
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

	public void setInternalPadX(int pad) {
		internalPadX = pad;
	}

	public void setInternalPadY(int pad) {
		internalPadY = pad;
	}

	/** The size every visible component gets. */
	private Dimension cellSize(Container parent) {
		int w = 0, h = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component c = parent.getComponent(i);
			if (!c.isVisible()) continue;
			Dimension d = c.getPreferredSize();
			w = Math.max(w, d.width);
			h = Math.max(h, d.height);
		}
		// The internal pads are added once per cell: buttons of 60x20 and 80x24 with pads 10 and 4
		// give 90x28 cells.
		return new Dimension(w + internalPadX, h + internalPadY);
	}

	private int visibleCount(Container parent) {
		int n = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			if (parent.getComponent(i).isVisible()) n++;
		}
		return n;
	}

	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			Dimension cell = cellSize(parent);
			int n = visibleCount(parent);
			Insets in = parent.getInsets();
			// Gaps fall only between cells: three 90-wide cells with hgap 5 give 3*90+2*5 = 280,
			// and no visible cells give 0.
			int width = n * cell.width + Math.max(0, n - 1) * getHgap();
			return new Dimension(width + padLeft + padRight + in.left + in.right,
				cell.height + padTop + padBottom + in.top + in.bottom);
		}
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Dimension cell = cellSize(parent);
			int n = visibleCount(parent);
			Insets in = parent.getInsets();
			int rowWidth = n * cell.width + Math.max(0, n - 1) * getHgap();
			// This is negative when the parent is narrower than the row; the max(0, ...) below
			// then starts at the left pad and the row runs off the right.
			int free = parent.getWidth() - in.left - in.right - padLeft - padRight - rowWidth;
			int x = in.left + padLeft;
			int align = getAlignment();
			// Free 40 with CENTER shifts the row 20 right; LEFT and LEADING add nothing.
			if (align == CENTER) x += Math.max(0, free / 2);
			else if (align == RIGHT || align == TRAILING) x += Math.max(0, free);
			int y = in.top + padTop;
			for (int i = 0; i < parent.getComponentCount(); i++) {
				Component c = parent.getComponent(i);
				if (!c.isVisible()) continue;
				c.setBounds(x, y, cell.width, cell.height);
				x += cell.width + getHgap();
			}
		}
	}
}
