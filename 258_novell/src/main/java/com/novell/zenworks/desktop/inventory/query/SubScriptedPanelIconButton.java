/*
 * Icon button with a fixed 22 by 21 preferred size, whose getInsets returns 5 pixels on the left
 * and right and none above or below.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

class SubScriptedPanelIconButton extends JButton {
	private final SubScriptedPanel panel;

	SubScriptedPanelIconButton(SubScriptedPanel panel, Icon icon) {
		super(icon);
		this.panel = panel;
	}

	public Insets getInsets() {
		return new Insets(0, 5, 0, 5);
	}

	public Dimension getPreferredSize() {
		return new Dimension(22, 21);
	}
}
