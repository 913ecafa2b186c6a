package com.novell.application.console.snapin;

import java.awt.Component;

/**
 * Adds a component to the shell's status bar.
 */
public interface StatusBarSnapin extends Snapin
{
	Component getStatusBarItem();
}
