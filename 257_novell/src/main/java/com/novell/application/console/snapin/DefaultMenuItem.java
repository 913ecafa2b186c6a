package com.novell.application.console.snapin;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu item marking the default action of a popup menu: the shell runs it on a double click
 * and shows it in bold.
 */
public class DefaultMenuItem extends JMenuItem
{
	public DefaultMenuItem()
	{
		super();
	}

	public DefaultMenuItem(String text)
	{
		super(text);
	}

	public DefaultMenuItem(String text, int mnemonic)
	{
		super(text, mnemonic);
	}

	public DefaultMenuItem(String text, Icon icon)
	{
		super(text, icon);
	}
}
