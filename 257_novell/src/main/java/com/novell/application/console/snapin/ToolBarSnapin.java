package com.novell.application.console.snapin;

import java.awt.Component;

/**
 * Adds a component to the shell's toolbar.
 */
public interface ToolBarSnapin extends Snapin
{
	Component getToolBarItem();
}
