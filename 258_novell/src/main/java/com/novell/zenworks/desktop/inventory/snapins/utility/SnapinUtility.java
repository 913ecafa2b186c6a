package com.novell.zenworks.desktop.inventory.snapins.utility;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ResourceBundle;

/**
 * Helpers of the inventory snap-in pages: their layout settings and grid-bag placement.
 */
public class SnapinUtility
{
	/** @return the layout settings (INTER_COMP_GAP, INTER_COMP_INST: gaps in pixels) */
	public static ResourceBundle getResourceBundle()
	{
		return ResourceBundle.getBundle("com.novell.zenworks.desktop.inventory.snapins.utility.SnapinUtility");
	}

	/** Adds the component to the container at the given cell, with the given constraints. */
	public static void addComponent(Container container, Component component, GridBagConstraints c,
									int gridx, int gridy, int gridwidth, int gridheight,
									double weightx, double weighty, int fill, int anchor, Insets insets)
	{
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.weightx = weightx;
		c.weighty = weighty;
		c.fill = fill;
		c.anchor = anchor;
		c.insets = insets;
		container.add(component, c);
	}
}
