/*
 * Label whose preferred size is fixed at 183 by 21 pixels, wider than the caption and header
 * labels.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JLabel;

class SubScriptedPanelLabel extends JLabel {
	private final SubScriptedPanel panel;

	SubScriptedPanelLabel(SubScriptedPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(183, 21);
	}
}
