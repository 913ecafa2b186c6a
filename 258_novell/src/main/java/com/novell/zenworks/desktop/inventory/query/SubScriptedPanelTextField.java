/*
 * Text field over a caller-supplied document and initial text; its preferred size is fixed at 297
 * by 21, so columns does not set its preferred width.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.text.Document;

class SubScriptedPanelTextField extends JTextField {
	private final SubScriptedPanel panel;

	SubScriptedPanelTextField(SubScriptedPanel panel, Document document, String string, int columns) {
		super(document, string, columns);
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(297, 21);
	}
}
