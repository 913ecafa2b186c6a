package com.novell.zenworks.desktop.common.ui;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * A button that opens a popup menu: its owner (the component that listens to it) sets the offset (setPosition) and hands it the menu
 * to show (setPopupMenu), which opens at that offset from the button.
 */
public class JPopUpButton extends JButton
{
	private int x;

	private int y;

	public JPopUpButton(String text, ImageIcon icon, JComponent owner)
	{
		super(text, icon);
		setHorizontalTextPosition(LEFT);
	}

	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setPopupMenu(JPopupMenu menu)
	{
		if (isShowing())
			menu.show(this, x, y);
	}
}
