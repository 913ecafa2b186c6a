package com.novell.application.console.widgets;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of an NTree: a text, an icon and the caller's data, with a check mark. A node with
 * children is checked when all of them are; checking it checks them all.
 */
public class NTreeNode extends DefaultMutableTreeNode {

	private final String text;

	private final Icon icon;

	private final Object data;

	private boolean checked = false;

	public NTreeNode(String text, Icon icon) {
		this(text, icon, null);
	}

	public NTreeNode(String text, Icon icon, Object data) {
		super(text);
		this.text = text;
		this.icon = icon;
		this.data = data;
	}

	public String getText() {
		return text;
	}

	public Icon getIcon() {
		return icon;
	}

	public Object getData() {
		return data;
	}

	public boolean isChecked() {
		if (getChildCount() == 0) return checked;
		for (Enumeration e = children(); e.hasMoreElements();) {
			Object child = e.nextElement();
			if (child instanceof NTreeNode && !((NTreeNode) child).isChecked()) return false;
		}
		return true;
	}

	/**
	 * Whether this node or any node under it is checked.
	 */
	public boolean isPartiallyChecked() {
		if (getChildCount() == 0) return checked;
		for (Enumeration e = children(); e.hasMoreElements();) {
			Object child = e.nextElement();
			if (child instanceof NTreeNode && ((NTreeNode) child).isPartiallyChecked()) return true;
		}
		return false;
	}

	/** Checks or unchecks the node and every node under it. */
	public void setChecked(boolean checked) {
		this.checked = checked;
		for (Enumeration e = children(); e.hasMoreElements();) {
			Object child = e.nextElement();
			if (child instanceof NTreeNode) ((NTreeNode) child).setChecked(checked);
		}
	}

	public String toString() {
		return text;
	}
}
