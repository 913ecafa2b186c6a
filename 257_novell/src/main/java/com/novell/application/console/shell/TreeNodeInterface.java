package com.novell.application.console.shell;

import javax.swing.Icon;

/**
 * A node of the shell's tree: the text and icon it is drawn with.
 */
interface TreeNodeInterface
{
	String getText();

	Icon getIcon();
}
