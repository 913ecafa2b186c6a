package com.novell.application.install.util;

import java.awt.Component;

/**
 * The context menu a browsable object offers in a browser.
 */
public interface MenuPrompter
{
	public void showMenu(Browsable browsable, int x, int y, Browser browser, Component dialog);

	public void showMenu(Browsable browsable, Browser browser, Component dialog);
}
