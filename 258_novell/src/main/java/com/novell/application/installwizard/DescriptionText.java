/*
 * Read-only, word-wrapping text area used as a page's description paragraph; it takes the given
 * background, hides selection by matching colours, and is skipped by focus traversal.
 */
package com.novell.application.installwizard;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;

public class DescriptionText extends JTextArea {
	public DescriptionText(String text, Color backgroundColor) {
		super(text);
        setBackground(backgroundColor);
		setEditable(false);
		setFont((Font)Res.getObject("DESCRIPTION_FONT"));
		setLineWrap(true);
		setWrapStyleWord(true);
		setSelectionColor(backgroundColor);
		setSelectedTextColor(getForeground());
		getAccessibleContext().setAccessibleName(text);
	}


	public boolean isFocusTraversable() { return false; }
}
