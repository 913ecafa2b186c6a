/*
 * Holds the state of one road-map row: a display name used for lookups, disabled and viewed flags,
 * and an optional id, alias and panel.
 */
package com.novell.application.install.ui;

import com.novell.application.install.PropertyPanel;

public class RoadMapTreeData {

	protected          PropertyPanel panel;	
	protected          String        nodeID          = null;
	protected          String        name            = null;
	protected          String        alias           = null;
	protected          boolean       disabled;
	protected          boolean       viewed;

	/**
	 * New rows start disabled and unviewed; callers such as addChild override both flags.
	 */
	public RoadMapTreeData(String name) {
		this.name      = name;
		this.disabled  = true;
		this.viewed    = false;
	}

	public boolean disabled() {
		return disabled;
	}

	public String getAlias() {
		return alias;
	}

	public String getName() {
		return name;
	}

	public String getNodeID() {
		return nodeID;
	}

	public PropertyPanel getPanel() {
		return panel;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNodeID(String nodeID) {
		this.nodeID = nodeID;
	}

	public void setPanel(PropertyPanel panel) {
		this.panel = panel;
	}

	public void setViewed(boolean viewed) {
		this.viewed = viewed;
	}

	public String toString() {
		// Shows nodeID rather than name, so a row without an id prints "[null]".
		return new String("RoadMapTreeData: [" + nodeID + "]");
	}

	public boolean viewed() {
		return viewed;
	}

}
