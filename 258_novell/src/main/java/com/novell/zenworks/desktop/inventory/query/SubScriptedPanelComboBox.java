/*
 * Empty combo box whose preferred size is pinned at 60 by 21 pixels, whatever its items are.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.JComboBox;

class SubScriptedPanelComboBox extends JComboBox {
	private final SubScriptedPanel panel;

	SubScriptedPanelComboBox(SubScriptedPanel panel) {
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(60, 21);
	}
}
