/*
 * Combo box listing the items of a Vector, held to a preferred size of 176 by 21 pixels.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JComboBox;

class SubScriptedPanelVectorComboBox extends JComboBox {
	private final SubScriptedPanel panel;

	SubScriptedPanelVectorComboBox(SubScriptedPanel panel, Vector vector) {
		super(vector);
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(176, 21);
	}
}
