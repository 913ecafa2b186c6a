/*
 * Swing button that shows an icon and always reports a preferred size of 40 by 21 pixels, whatever
 * the icon is.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

class SubScriptedPanelButton extends JButton {
	private final SubScriptedPanel panel;

	SubScriptedPanelButton(SubScriptedPanel panel, Icon icon) {
		super(icon);
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(40, 21);
	}
}
