/*
 * Header label whose preferred size stays at 82 by 21 pixels however long its text is.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JLabel;

class SubScriptedPanelHeaderLabel extends JLabel {
	private final SubScriptedPanel panel;

	SubScriptedPanelHeaderLabel(SubScriptedPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(82, 21);
	}
}
