/*
 * The top node of a ZFS server check tree; null is passed to the superclass as its parent. It
 * sends per-product selection changes to the matching child and offers itself as the pattern root
 * only when its server is a server. Before a standard pattern is applied, it may show up to three
 * information messages about what the pattern changes. After the default selection is applied, a
 * disabled root gets back its initial selected state.
 */
package com.novell.application.installwizard.ui;

import com.novell.application.installwizard.Server;

public class RootCheckTreeNode extends ZFSServerCheckTreeNode
{
	public RootCheckTreeNode(Server server, String name, String label,
		int stateFlags, boolean isSelected, boolean isEnabled)
	{
		super(null, server, name, label, stateFlags, isSelected, isEnabled);
	}
	
	public RootCheckTreeNode(Server server, String name, String label) {
		super(null, server, name, label);
	}
	
	public void setSelected(String productId, int clusterStateFlags,
		boolean isSelected, boolean isEnabled)
	{
		// When no child matches productId, the call does nothing.
		ZFSServerCheckTreeNode node = getChild(productId);
		if (node != null)
		{
			node.setSelected(clusterStateFlags,
				isSelected, isEnabled);
		}
	}
	
	public CheckTreeNode getPatternRoot() {
		// Returns null when there is no server or when the server is not a server, so no pattern
		// applies from here.
		if (m_server != null && m_server.isServer()) {
			return this;
		} else {
			return null;
		}
	}

	public void applyPattern(SelectionPattern pattern) {
		if (pattern.getType() == SelectionPattern.TYPE_STANDARD) {
			// The message names the server's display name, or uses the generic text when the node
			// has no server.
			String addendum = (m_server != null) ? m_server.getDisplayName() : "One or more servers";

			// The three checks are independent, so one pattern can bring up all three messages,
			// one after another.
			if (patternChecksPDS(pattern)) {
				com.novell.application.installwizard.util.displayInfo(
					null,
					Res.getString("SELECTION_MODIFIED"),
					Res.getFormattedString("MULTI_PDS_SELECTED", addendum)
				);
			}
			
			if (patternChecksCurrentVersion(pattern)) {
				com.novell.application.installwizard.util.displayInfo(
					null,
					Res.getString("SELECTION_MODIFIED"),
					Res.getFormattedString("MULTI_COMPONENT_SELECTED", addendum)
				);
			}
			
			if (patternUnchecksPreviousVersion(pattern)) {
				com.novell.application.installwizard.util.displayInfo(
					null,
					Res.getString("SELECTION_MODIFIED"),
					Res.getFormattedString("MULTI_COMPONENT_DESELECTED", addendum)
				);
			}
		}
		
		// The messages are shown before the pattern is actually applied.
		super.applyPattern(pattern);
		
		// SelectionPattern does not override equals, so this matches only the shared
		// DEFAULT_SELECTION instance itself.
		if (pattern.equals(ZFSInstallTree.DEFAULT_SELECTION)) {
			// put it back to the way it was...
			if (!m_isEnabled) m_isSelected = m_initialState;
		}
	}
	
	protected void initialize() {
		// The assignment comes first so that rootNode is already set while super.initialize runs.
		rootNode = this;
		super.initialize();
	}
}
