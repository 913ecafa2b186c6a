/*
 * Builds a page with a wide text area across the top and Add... and Delete... buttons beneath it.
 * An empty Canvas with weightx 1 sits to their left and takes the spare width.
 */
package com.novell.sample.snapins.test.pages;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextArea;

public class SecurityEqualToPage extends UIBase
{
	static int PAD = 2;

	public TextArea area = new TextArea(20, 30);

	public SecurityEqualToPage()
	{
		setDefaultGbc();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = 4;
		gbc.weightx = 1;
		addField(area, 1, 1);

		setDefaultGbc();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		addField(new Canvas(), 2, 3);

		setDefaultGbc();
		// The 10-pixel top inset separates the buttons from the text area.
		gbc.insets = new Insets(10, PAD, PAD, PAD);
		Button addButton = new Button("Add...");
		Button deleteButton = new Button("Delete...");

		addField(addButton, 3, 3);
		addField(deleteButton, 4, 3);

	}
}
