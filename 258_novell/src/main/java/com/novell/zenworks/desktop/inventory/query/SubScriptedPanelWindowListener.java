/*
 * Window listener that moves keyboard focus to the panel's tree field each time its window is
 * activated.
 */
package com.novell.zenworks.desktop.inventory.query;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SubScriptedPanelWindowListener extends WindowAdapter {
	private final SubScriptedPanel panel;

	SubScriptedPanelWindowListener(SubScriptedPanel panel) {
		this.panel = panel;
	}

	public void windowActivated(WindowEvent e) {
		panel.tree.requestFocus();
	}
}
