package com.novell.zenworks.desktop.inventory.query;

import java.util.EventListener;

/**
 * Hears the check box changes of a criteria block (ScriptedPanel).
 */
public interface CheckBoxListener extends EventListener
{
	void checkBoxChanged(CheckBoxEvent event);
}
