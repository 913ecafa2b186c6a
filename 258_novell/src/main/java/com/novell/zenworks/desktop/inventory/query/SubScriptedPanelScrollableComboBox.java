/*
 * Scrollable combo box filled from an item array, with a preferred size fixed at 297 by 21 pixels,
 * the same as the wide text field.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

class SubScriptedPanelScrollableComboBox extends ScrollableComboBox {
	private final SubScriptedPanel panel;

	SubScriptedPanelScrollableComboBox(SubScriptedPanel panel, Object[] objects) {
		super(objects);
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(297, 21);
	}
}
