/*
 * Builds a tree of console entries: each node wraps one ObjectEntry and keeps its child nodes in
 * insertion order, reached by index.
 */
package com.novell.nfs.nfsadmin;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.Vector;

public class NFSModel implements ResourcesIfc {
	public NFSModel(ObjectEntry oe){
		this.parent = oe;
	}
	/**
	 * Removal matches by identity, since equals is not overridden; it returns this node, not the
	 * removed one.
	 */
	public NFSModel deleteChild(NFSModel oe){
		children.removeElement(oe);
		return this;
	}
	/**
	 * Returns the new child node so callers can attach children to it.
	 */
	public NFSModel addChild(ObjectEntry oe){
		NFSModel node = new NFSModel(oe);
		children.addElement(node);
		return node;
	}
	public ObjectEntry getObjectEntry(){return parent;}
	public int getNumChildren(){return children.size();}
	public ObjectEntry getChild(int i){
		NFSModel nfs = (NFSModel)children.elementAt(i);
		return nfs.getObjectEntry();
	}
	public NFSModel getChildModel(int i){
		return (NFSModel)children.elementAt(i);
	}
	ObjectEntry parent;
	Vector children = new Vector();
}
