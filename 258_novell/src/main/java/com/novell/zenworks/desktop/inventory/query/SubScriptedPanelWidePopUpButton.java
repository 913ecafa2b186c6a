/*
 * Wider pop-up button with a preferred size of 89 by 21 pixels and the same 5-pixel left and right
 * insets, with none above or below.
 */
package com.novell.zenworks.desktop.inventory.query;

import com.novell.zenworks.desktop.common.ui.JPopUpButton;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

class SubScriptedPanelWidePopUpButton extends JPopUpButton {
	private final SubScriptedPanel panel;

	SubScriptedPanelWidePopUpButton(SubScriptedPanel panel, String text, ImageIcon icon, JComponent comp) {
		super(text, icon, comp);
		this.panel = panel;
	}

	public Insets getInsets() {
		return new Insets(0, 5, 0, 5);
	}

	public Dimension getPreferredSize() {
		return new Dimension(89, 21);
	}
}
