/*
 * Dialog owned by a frame, modal or not as the caller chooses, that always asks layouts for 350 by
 * 250 pixels.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

class SubScriptedPanelDialog extends JDialog {
	private final SubScriptedPanel panel;

	SubScriptedPanelDialog(SubScriptedPanel panel, Frame frame, boolean modal) {
		super(frame, modal);
		this.panel = panel;
	}

	public Dimension getPreferredSize() {
		return new Dimension(350, 250);
	}
}
