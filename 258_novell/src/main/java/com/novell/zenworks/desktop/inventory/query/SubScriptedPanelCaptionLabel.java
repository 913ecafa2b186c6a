/*
 * Label with fixed text whose preferred size is always 145 by 21 pixels, whatever the length of
 * the text.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JLabel;

class SubScriptedPanelCaptionLabel extends JLabel {
	private final SubScriptedPanel panel;

	SubScriptedPanelCaptionLabel(SubScriptedPanel panel, String string) {
		super(string);
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(145, 21);
	}
}
