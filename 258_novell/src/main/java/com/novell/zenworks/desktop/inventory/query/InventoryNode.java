package com.novell.zenworks.desktop.inventory.query;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the attribute tree: a grouping node, an inventory class (className) or one of its
 * attributes (attrName, type, units), with its text and icon in label. A class node records
 * whether its attributes were fetched and for which selected type.
 */
public class InventoryNode extends DefaultMutableTreeNode
{
	public JLabel label;

	public boolean hasFetched = false;

	private String className;

	private String attrName;

	private int type;

	private String units;

	private boolean hasMultipleUnits;

	private Vector multipleUnits;

	private boolean isCustomAttribute;

	private int lastSelectionType = -1;

	public InventoryNode(String text, ImageIcon icon)
	{
		this(text, icon, null);
	}

	public InventoryNode(String text, ImageIcon icon, String className)
	{
		super(text);
		label = new JLabel(text, icon, JLabel.LEFT);
		this.className = className;
	}

	/** Attribute nodes are leaves; class nodes can be expanded before their attributes are read. */
	public boolean isLeaf()
	{
		return attrName != null || (className == null && getChildCount() == 0);
	}

	public String toString()
	{
		return label.getText();
	}

	public String getClassName()
	{
		return className;
	}

	public String getAttrName()
	{
		return attrName;
	}

	public void setAttrName(String attrName)
	{
		this.attrName = attrName;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getUnits()
	{
		return units;
	}

	public void setUnits(String units)
	{
		this.units = units;
	}

	public boolean getHasMultipleUnits()
	{
		return hasMultipleUnits;
	}

	public void setHasMultipleUnits(boolean hasMultipleUnits)
	{
		this.hasMultipleUnits = hasMultipleUnits;
	}

	public Vector getMultipleUnits()
	{
		return multipleUnits;
	}

	public void setMultipleUnits(Vector multipleUnits)
	{
		this.multipleUnits = multipleUnits;
	}

	public boolean getIsCustomAttribute()
	{
		return isCustomAttribute;
	}

	public void setIsCustomAttribute(boolean isCustomAttribute)
	{
		this.isCustomAttribute = isCustomAttribute;
	}

	public boolean isFetched()
	{
		return hasFetched;
	}

	public int getLastSelectionType()
	{
		return lastSelectionType;
	}

	public void setLastSelectionType(int lastSelectionType)
	{
		this.lastSelectionType = lastSelectionType;
	}
}
