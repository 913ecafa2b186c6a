package com.novell.zenworks.desktop.inventory.query;

import java.util.EventObject;

/**
 * A criteria block (ScriptedPanel) had one of its check boxes changed.
 */
public class CheckBoxEvent extends EventObject
{
	private final int panelNum;

	public CheckBoxEvent(Object source, int panelNum)
	{
		super(source);
		this.panelNum = panelNum;
	}

	/** @return the number of the block whose check box changed */
	public int getPanelNum()
	{
		return panelNum;
	}
}
