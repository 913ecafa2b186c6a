/*
 * Tree cell renderer that keeps the default label rendering and replaces only the icon, choosing
 * it from the DomainTreeNode's cached type flag. The root and domain nodes get fixed icons. For
 * leaves, the icon depends on whether the native type lookup has run and whether authentication
 * was tried.
 */
package com.novell.application.installwizard.ui;

import com.novell.admin.common.ui.uicommon;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The CellRenderer for the DomainTree.
 *
 */
public class DomainTreeCellRenderer extends DefaultTreeCellRenderer
{
	public static final ImageIcon m_rootIcon =
		uicommon.getImageIcon("EntireNetwork.gif");
	public static final ImageIcon m_domainIcon =
		uicommon.getImageIcon("Workstation Group.gif");
	public static final ImageIcon m_errorServerIcon =
		uicommon.getImageIcon("Error WS.gif");
	public static final ImageIcon m_unknownServerIcon =
		uicommon.getImageIcon("Unknown WS.gif");

	public DomainTreeCellRenderer()
	{
		super();
	}

	/**
	 * Adds the specific icons based on the type of node while delegating the rest
	 * of the work to the parent class.
	 */
	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean selected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus)
	{
		// The superclass sets the text, colors and default icon first, so only the icon is changed
		// afterwards.
		Component renderer =
			super.getTreeCellRendererComponent(
				tree,
				value,
				selected,
				expanded,
				leaf,
				row,
				hasFocus);
		if ((value instanceof DomainTreeNode) && (renderer instanceof JLabel))
		{
			JLabel label = (JLabel) renderer;
			DomainTreeNode node = (DomainTreeNode) value;
			setIcon(label, node);
		}
		return renderer;
	}

	/**
	 * Adds the icon to the label.
	 */
	public static void setIcon(JLabel component, DomainTreeNode node)
	{
		// Passing true reads only the cached flag. Painting a row therefore never starts the
		// native type lookup that getObjectTypeFlag(false) would run for an unchecked leaf.
		int objectType = node.getObjectTypeFlag(true);
		if (objectType == DomainTreeNode.IS_ROOT)
		{
			component.setIcon(m_rootIcon);
		}
		else if (objectType == DomainTreeNode.IS_DOMAIN)
		{
			component.setIcon(m_domainIcon);
		}
		else
		{
			if (node.calledNative())
			{
				if (objectType == DomainTreeNode.IS_SERVER_ERROR)
				{
					if (node.triedAuthentication())
					{
						component.setIcon(m_unknownServerIcon);
					}
					else
					{
						component.setIcon(m_errorServerIcon);
					}
				}
				else
				{
					component.setIcon(util.getIcon(objectType));
				}
			}
			else
			{
				// A leaf whose type has not been fetched yet shows the generic workstation icon.
				component.setIcon(util.m_wsIcon);
			}
		}
	}
}
