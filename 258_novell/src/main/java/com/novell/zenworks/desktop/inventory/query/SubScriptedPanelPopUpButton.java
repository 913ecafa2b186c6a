/*
 * Pop-up button built from text, an icon and a component, held to a preferred size of 50 by 21
 * pixels.
 */
package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.common.ui.JPopUpButton;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

class SubScriptedPanelPopUpButton extends JPopUpButton {
	private final SubScriptedPanel panel;

	SubScriptedPanelPopUpButton(SubScriptedPanel panel, String text, ImageIcon icon, JComponent comp) {
		super(text, icon, comp);
		this.panel = panel;
	}

	/**
	 * A new Insets object is returned on each call, with 5 pixels left and right and 0 top and
	 * bottom, in place of any border's insets.
	 */
	public Insets getInsets() {
		return new Insets(0, 5, 0, 5);
	}

	public Dimension getPreferredSize() {
		return new Dimension(50, 21);
	}
}
