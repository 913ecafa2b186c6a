package com.novell.zenworks.desktop.inventory.query;

import java.util.EventObject;

/**
 * A change of a criteria row: its action code (0 and, 1 or, 2 insert row, 3 delete row, 4 new
 * group, 5 end; higher codes are operator and value changes), its block and its row number.
 */
public class SSPEvent extends EventObject
{
	private final int actionType;

	private final int panelNum;

	private final int rowNum;

	public SSPEvent(Object source, int actionType, int panelNum, int rowNum)
	{
		super(source);
		this.actionType = actionType;
		this.panelNum = panelNum;
		this.rowNum = rowNum;
	}

	public int getActionType()
	{
		return actionType;
	}

	public int getPanelNum()
	{
		return panelNum;
	}

	public int getRowNum()
	{
		return rowNum;
	}
}
