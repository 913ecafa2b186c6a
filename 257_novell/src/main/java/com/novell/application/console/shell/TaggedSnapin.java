package com.novell.application.console.shell;

import com.novell.application.console.snapin.PopupMenuSnapin;

import javax.swing.Icon;

/**
 * A popup menu snapin with the icon its menu items are shown with (null for none).
 */
class TaggedSnapin
{
	PopupMenuSnapin snapin;
	Icon icon;

	TaggedSnapin(PopupMenuSnapin snapin, Icon icon)
	{
		this.snapin = snapin;
		this.icon = icon;
	}
}
