/*
 * Base tree node for registry entries, carrying a name, type, subtype and flags. The constructor
 * also stores the name as the node's user object. The shown subclasses pass type 5 for values, 6
 * for keys and 0 for the root. Type is fixed after construction, while name, subtype and flags
 * have setters; setValueName changes only valueName. contains and findChild search direct children
 * only, comparing names without regard to case.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.common.ui.NALTreeNode;

import java.util.Enumeration;

public class RegTreeNode extends NALTreeNode
{
	protected String valueName;
	private int type;
	private int subtype;
	private int flags;

	public RegTreeNode(String name, int theType, int theSubtype, int theFlags) {
		valueName = name;
		userObject = valueName;
		type = theType;
		subtype = theSubtype;
		flags = theFlags;
	}
	/**
	 * True when a direct child has the same name ignoring case and the same type; keys "Run" and
	 * "run" match, but a value "Run" does not match a key "Run".
	 */
	public boolean contains(RegTreeNode node){
		RegTreeNode currentNode;
		Enumeration enumeration = children();
		if(enumeration != null){
			while(enumeration.hasMoreElements()){
				currentNode = (RegTreeNode) enumeration.nextElement();
				if(node.getValueName().equalsIgnoreCase(currentNode.getValueName())){
					if(node.getType() == currentNode.getType()){
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Looks only at key and root children and returns the first whose name matches ignoring case,
	 * else null; value nodes with that name are passed over.
	 */
	public RegTreeNode findChild(String name) {
		RegTreeNode ctn = null;
		Enumeration enumeration = children();
		if(enumeration != null){
			while(enumeration.hasMoreElements()){
				ctn = (RegTreeNode) enumeration.nextElement();
				if(ctn instanceof RegKeyTreeNode || ctn instanceof RegRootTreeNode){
					if(name.equalsIgnoreCase(ctn.getValueName())){
						return ctn;
					}
				}
			}
		}
		return null;
	}
	public int getFlags(){
	    return flags;
	}
	public int getSubtype(){
	    return subtype;
	}
	public int getType(){
	    return type;
	}
	public String getValueName(){
	    return valueName;
	}
	public boolean isEditable(){
	    return editable;
	}
	public void setFlags(int newFlags){
	    flags = newFlags;
	}
	public void setSubtype(int newSubtype){
	    subtype = newSubtype;
	}
	public void setValueName(String newName){
	    valueName = newName;
	}
}
