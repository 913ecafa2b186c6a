package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.shared;

import com.novell.application.console.widgets.NList;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Small layout and list helpers shared by the site distribution and distribution pages.
 */
public class MiscellaneousUtil
{
	/**
	 * A page's title: the text in bold.
	 */
	public static JLabel getTitleLabel(String title)
	{
		JLabel label = new JLabel(title);
		Font font = label.getFont();
		if (font != null)
			label.setFont(font.deriveFont(Font.BOLD));
		return label;
	}

	/**
	 * Fills the constraints of one cell in a single call.
	 */
	public static void buildGridBagConstraints(GridBagConstraints gbc, int gridx, int gridy,
		int gridwidth, int gridheight, double weightx, double weighty, int fill, int anchor,
		Insets insets)
	{
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.fill = fill;
		gbc.anchor = anchor;
		gbc.insets = insets;
	}

	/**
	 * Whether the list already shows that text, ignoring case (directory names are not case
	 * sensitive).
	 */
	public static boolean ContainsInNList(NList list, String text)
	{
		for (int i = 0; i < list.getNumNodes(); i++)
		{
			if (list.getNodeAt(i).toString().equalsIgnoreCase(text))
				return true;
		}
		return false;
	}
}
