package com.novell.zenworks.desktop.inventory.query;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * One criteria row of a saved query, as SubScriptedPanel.getQueryToSave records it and
 * setLoadParameters restores it: class, attribute, label, operator code (relOp), logical code
 * (logOp: 1 and, 2 or, 3 group, 4 end), value type, value and unit.
 */
public class SaveSimpleQuery implements Serializable
{
	public String className;

	public String attrName;

	public String displayName;

	public ImageIcon icon;

	public int relOp;

	public int logOp;

	public int type;

	public String value;

	public Vector unit;

	public int unitIndex;

	public boolean isAttrCustom;
}
