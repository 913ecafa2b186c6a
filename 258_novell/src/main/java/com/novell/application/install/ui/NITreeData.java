/*
 * Holds the display data for one tree node: a name, a collapsed icon and an expanded icon,
 * selection and expand/collapse flags, a row number, spare strings, a tooltip and an optional
 * backing object. A constructor that takes an InstallNodeProxy, InstallObjectProxy or BRObject
 * stores only that object and copies its name once through setName. The string constructors set
 * the name and icons directly. NITreeNode.equals casts each node's user object to this type and
 * compares the getName values along their paths.
 */
package com.novell.application.install.ui;

import com.novell.application.install.InstallNodeProxy;
import com.novell.application.install.InstallObjectProxy;
import com.novell.application.install.util.BRObject;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 *  Helper data structure for handling tree nodes.
 */
public class NITreeData {

	/**
	 * Each object-taking constructor sets just one of nobject, object and obj, so the other two
	 * stay null.
	 */
	protected InstallNodeProxy nobject = null;
	protected InstallObjectProxy object = null;
	protected String name = null;
	protected ImageIcon collapsed = null;
	protected ImageIcon expanded = null;
	private boolean selected = false;
	protected BRObject obj = null;
	protected Color captioncolor;
	protected boolean expandedItem = false;
	protected boolean collapsedItem = false;
	protected int row;
	protected Object userobj;
	protected String datastring1;
	protected String datastring2;
	protected String datastring3;
	protected String tooltip = null;

	public NITreeData(InstallNodeProxy nobject) {
		this.nobject = nobject;
		// The name is copied only here, so a later rename of the proxy does not show until setName
		// is called again.
		setName(this.nobject.getDescriptiveName());
	}

	public NITreeData(InstallObjectProxy object) {
		this.object = object;
		setName(this.object.getName());
	}

	public NITreeData(BRObject obj) {
		this.obj = obj;
		setName(obj.getName());
	}

	public NITreeData(String name, ImageIcon collapsed) {
		// A single icon serves as both the collapsed and the expanded image.
		this(name, collapsed, collapsed);
	}

	public NITreeData(String name) {
		this(name, null, null);
	}

	public NITreeData(String name, ImageIcon collapsed, ImageIcon expanded) {
		this.name = name;
		this.collapsed = collapsed;
		this.expanded = expanded;
	}

	/**
	 * collapsedItem and expandedItem are separate flags, and no setter keeps them mutually
	 * exclusive.
	 */
	public boolean getCollapsed() {
		return collapsedItem;
	}

	public String getDataString1() {
		return datastring1;
	}

	public String getDataString2() {
		return datastring2;
	}

	public String getDataString3() {
		return datastring3;
	}

	public boolean getExpanded() {
		return expandedItem;
	}

	public ImageIcon getExpandedIcon() {
		return expanded;
	}

	public ImageIcon getIcon() {
		return collapsed;
	}

	public InstallNodeProxy getNObject() {
		return nobject;
	}

	public String getName() {
		return name;
	}

	public InstallObjectProxy getObject() {
		return object;
	}

	public int getRow() {
		return row;
	}

	public boolean getSelected() {
		return selected;
	}

	public String getToolTip() {
		return tooltip;
	}

	public Object getUserObject() {
		return userobj;
	}

	public BRObject getbrObject() {
		return obj;
	}
	
	public void setCaptionColor(Color col) {
		captioncolor = col;
	}

	public void setCollapsed(boolean b) {
		collapsedItem = b;
	}

	public void setDataString1(String s) {
		datastring1 = s;
	}

	public void setDataString2(String s) {
		datastring2 = s;
	}

	public void setDataString3(String s) {
		datastring3 = s;
	}

	public void setExpanded(boolean b) {
		expandedItem = b;
	}

	public void setExpandedIcon(Image icon) {
		// A null Image is ignored and the current icon is kept, while the ImageIcon overload
		// stores null as given.
		if (icon != null)
			setExpandedIcon(new ImageIcon(icon));
	}

	public void setExpandedIcon(ImageIcon icon) {
		expanded = icon;
	}

	public void setIcon(Image icon) {
		if (icon != null)
			setIcon(new ImageIcon(icon));
	}

	public void setIcon(ImageIcon icon) {
		collapsed = icon;
		// Set collapsed and expanded Icon to be the same by default
		if (expanded == null) {
			expanded = icon;
		}
	}

	public void setNObject(InstallNodeProxy nobject) {
		this.nobject = nobject;
	}

	public void setName(String newname) {
		name = newname;
	}

	public void setObject(InstallObjectProxy object) {
		this.object = object;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setSelected(boolean b) {
		selected = b;
	}

	public void setToolTip(String tooltip) {
		// A null tooltip is ignored, so once a tooltip is set it cannot be reset to null here.
		if (tooltip != null)
			this.tooltip = tooltip;
	}

	public void setUserObject(Object obj) {
		userobj = obj;
	}

	public void setbrObject(BRObject obj) {
		this.obj = obj;
	}

	public String toString() {
		return new String("NITreeData: [" + name + ", collapsed=" + collapsed
			+ ", expanded=" + expanded + "]");
	}
	
}
