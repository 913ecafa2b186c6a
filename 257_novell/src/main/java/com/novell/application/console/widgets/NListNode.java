package com.novell.application.console.widgets;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * One entry of an NList: a text with an optional icon. The node paints itself as the list's cell.
 */
public class NListNode extends JLabel {

	public NListNode() {
		super();
	}

	public NListNode(String text) {
		super(text);
	}

	public NListNode(String text, Icon icon) {
		super(text, icon, LEFT);
	}

	public NListNode(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}

	/**
	 * The node's text, so a node shows as its text wherever it is turned into a string.
	 */
	public String toString() {
		return getText();
	}
}
