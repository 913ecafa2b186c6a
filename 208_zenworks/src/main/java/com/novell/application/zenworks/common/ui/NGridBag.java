package com.novell.application.zenworks.common.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Grid-bag constraints for the pages' label/field grids: column, fill and row. A control that
 * fills a direction takes the spare space in it.
 */
public class NGridBag
{
	private static final Insets INSETS = new Insets(2, 2, 2, 2);

	/** no space around a control */
	public static final Insets INSETS_NONE = new Insets(0, 0, 0, 0);

	/** space below a control */
	public static final Insets INSETS_BOTTOM = new Insets(0, 0, 5, 0);

	/** space below and right of a control */
	public static final Insets INSETS_BOTTOMRIGHT = new Insets(0, 0, 5, 5);

	/**
	 * A control in column x that keeps its size (a label).
	 */
	public static GridBagConstraints getConstraints(int x)
	{
		return getConstraints(x, GridBagConstraints.NONE);
	}

	/**
	 * A control in column x with the given fill (GridBagConstraints.NONE, BOTH, HORIZONTAL or
	 * VERTICAL).
	 */
	public static GridBagConstraints getConstraints(int x, int fill)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.fill = fill;
		c.anchor = GridBagConstraints.WEST;
		c.insets = (Insets) INSETS.clone();
		c.weightx = (fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
		c.weighty = (fill == GridBagConstraints.VERTICAL || fill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
		return c;
	}

	/**
	 * A control in column x and row y with the given fill.
	 */
	public static GridBagConstraints getConstraints(int x, int fill, int y)
	{
		GridBagConstraints c = getConstraints(x, fill);
		c.gridy = y;
		return c;
	}
}
