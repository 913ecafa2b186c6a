package com.novell.application.console.widgets;

import javax.swing.JPanel;

/**
 * The area of an NTabbedPane that shows one page's content at a time.
 */
class ContentPane extends JPanel {

	ContentPane() {
		super();
	}
}
