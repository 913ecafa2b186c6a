package com.novell.application.zenworks.ted.agents.file;

import com.novell.application.zenworks.ui.ZENTreeNode;

import java.util.Enumeration;

/**
 * A file agent tree node with a type and a name.
 * Group roots and folders are editable; other node types are not.
 * 
 */
public class TEDFileAgentTreeNode extends ZENTreeNode {

	public static final int GROUP_ROOT = 0;
	public static final int FOLDER = 1;
	public static final int FILE = 2;
	public static final int DIRECTORY = 3;

	private int type;
	private String name;

	/**
	 * Constructor.
	 * @param type the node type
	 * @param name the name of the node
	 */
	public TEDFileAgentTreeNode(int type, String name) {
		this.type = type;
		this.name = name;

		// Editability is decided once here from the initial type; only group roots and folders can
		// be edited.
		switch (this.type) {
			case GROUP_ROOT:
			case FOLDER:
				super.editable = true;
				break;
			default:
				super.editable = false;
				break;
		}

	}

	/**
	 * Returns the type identifier of the node.
	 * @return the type identifier of the node
	 */
	public int getType() {
		return type;
	}

	/**
	 * Sets the type identifier of the node.
	 * @param type the type identifier of the node
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns the name of the node.
	 * @return the name of the node
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the name of the node.
	 * @param name the name of the node
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 *  Looks for a direct child with the given name.
	 *  @param name the name of the child
	 *	@return the matching child, or null if there is none
 	 */	
	public TEDFileAgentTreeNode findChild(String name) {

		Enumeration e = super.children();
		while (e.hasMoreElements()) {
			// Every child must be a TEDFileAgentTreeNode or this cast throws. A child with a null
			// name throws on the comparison below, and a null argument never matches.
			TEDFileAgentTreeNode node = (TEDFileAgentTreeNode) e.nextElement();		

			// Is this a match?
			if (node.getName().equals(name)) {
				// Only direct children are searched, and the first match wins, so a later child
				// with the same name is never returned.
				return node;
			}

		}
		return null;
	}

}
