package com.novell.application.installwizard.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.installwizard.Server;
import com.novell.application.installwizard.ServerUtils;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Icon;

/**
 * Tree node for one component on one server, or for the server itself when the component key is
 * null. Selection states are 0 for unchecked, 1 for some children checked and 2 for checked. Leaf
 * nodes copy their state into the Server's install-component set.
 */
public class ZFSServerCheckTreeNode extends CheckTreeNode {
	protected RootCheckTreeNode rootNode;
	protected Server m_server;	  
	protected Icon m_icon;

	public ZFSServerCheckTreeNode ( RootCheckTreeNode rootNode, Server server, String componentKey, 
								 String displayName, int desiredUpgradeState, boolean viewable, boolean canSelect )
	{							 
		super (displayName, componentKey, true, desiredUpgradeState, viewable, canSelect);
		
		m_server = server;
		m_componentKey = componentKey;	
		this.rootNode = rootNode;
	
		// This default holds only for nodes with no server; nodes with a key and a server
		// overwrite it below. The warning and pattern checks later compare the current state
		// against it.
		m_initialState = m_isSelected;
		if (m_componentKey == null)
		{
			m_isEnabled = true;
		}
		else if (m_server != null)
		{
			if (!canSelect)
			{
				// When canSelect is false, the node starts checked only if the server has an
				// upgradeable copy of the component.
				m_isEnabled = true;	// make sure this is reognized as a user selection
				m_initialState = (ServerUtils.hasUpgradeableComponent(server, m_componentKey)) ? 2 : 0;
				setSelected(m_initialState, true, false); 
			}

			else
			{
				// Installed components are disabled. They start unchecked when the current version
				// is present and checked when it is not, which marks them for upgrade.
				m_isEnabled = !ServerUtils.isComponentInstalled(server,  m_componentKey);
				m_initialState = (ServerUtils.hasCurrentVersion(server, m_componentKey)) ? 0 : 2;
		
				// we don't actually set the state when adding a server because nothing is selected
				// at this point.
				//
				if (!m_isEnabled && !(m_server.isAddedToTree()))
				{
					setSelected(m_initialState, true, false); 
				}
			}
		}
		// For nodes that get children, initialize replaces any state set above with one derived
		// from those children.
		initialize();
	}

	public ZFSServerCheckTreeNode ( RootCheckTreeNode rootNode, Server server, String componentKey, String displayName )
	{
		// Starts unchecked and not viewable, but selectable.
		this(rootNode, server, componentKey, displayName, 0, false, true);
	}

	public void applyPattern (SelectionPattern pattern)
	{
		super.applyPattern(pattern);

		// if the component was selected by install default and the component is currently installed then we need
		// reset that value because in the install default case, a currently installed component is not selectable
		// so if we don't reset the value to unselected, the component will be installed when the install is
		// performed.

		if (pattern.equals(ZFSInstallTree.DEFAULT_SELECTION))
		{
			if (!m_isEnabled)
			{
				m_isSelected = m_initialState;
			}
		}
	}

	public void setSelected (int desiredState, MouseEvent me)
	{
		if (!CheckTree.allowComponent(m_componentKey))
			return;

		// Only inner nodes show these summary warnings. A leaf warns from the three-argument
		// setSelected, because only leaves pass applyRecursive as true there.
		if (!isLeaf())
		{
			String server = m_server != null ? m_server.getDisplayName() : "One or more servers";

			// if the user selected the root of this tree then we want to see if they are actually 
			// unchecking any current versions or pds compnents and warn them if they are.
			//
			// Let's check pds first since it will get installed if anything is.

			if (desiredState == 2)
			{
				if (hasPDSUnchecked())
				{
					com.novell.application.installwizard.util.displayInfo(null, Res.getString("SELECTION_MODIFIED"), 
								     Res.getFormattedString("MULTI_PDS_SELECTED", server));
				}

				// and now check for current versions

				if (hasCurrentVersionUnchecked() && (desiredState == 2))
				{
					com.novell.application.installwizard.util.displayInfo(null, Res.getString("SELECTION_MODIFIED"), 
								     Res.getFormattedString("MULTI_COMPONENT_SELECTED", server));
				}
			}
			else
			{
				// if the user selected the root of this tree then we want to see if they are actually 
				// checking to update any previous version because of this it will result in products 
				// that must be removed.

				if (hasPreviousVersionChecked() && (desiredState == 0))
				{
					com.novell.application.installwizard.util.displayInfo(null, Res.getString("SELECTION_MODIFIED"), 
								     Res.getFormattedString("MULTI_COMPONENT_DESELECTED", server));
				}
			}
		}

		setSelected(desiredState, true, isLeaf());
	}

	/**
	* Overriding this to prompt the user when they uncheck something that is already installed
	* because it will result in a removal. Messages will vary based on whether they're checking the
	* PDS or are checking a product that installs pds as well.
	*/
	public void setSelected (int desiredState, boolean directSelection, boolean applyRecursive)
	{
		// Nothing to do when the state doesn't change.

		if (desiredState == m_isSelected)
			return;

		// Don't allow the Demo Component to be checked for installation.
		if (!CheckTree.allowComponent(m_componentKey))
			return;

		// if we're setting the state on an intermediate node then we're changing whether a server or workstation
		// is selected for upgrade/installation. In that case we just propagate the selection instead of actually
		// changing the state.
		//

		if (m_componentKey == null)
		{
			// A server-level node passes only unchecking up to its parent; checking never
			// propagates upward. The cast requires the parent to be a ZFSServerCheckTreeNode.
			if ((parent != null) && (desiredState == 0)) 
			{
				((ZFSServerCheckTreeNode)parent).setSelected(desiredState, directSelection, applyRecursive);
			}

			// we don't set the defaults at this point.
		}
		else 
		{
			 // Only leaves write to the server's install list, since inner node states are derived
			 // from their children.
			 if (m_server != null)
			 	if (isLeaf() )
		    		 m_server.setInstallComponent(m_componentKey, ((desiredState == 2) ? true : false));
		}

		// if the user selected the root of this tree then we want to see if they are actually trying to install
		// to pds because they are silently asking us to install the whole product and this result in installing
		// some other thing as well. If we are modifying the selection for the users we don't care. 
		//
		// Lets check pds first since it will get installed if anything is.

		if (!m_isEnabled && (desiredState != m_initialState) && applyRecursive && directSelection)			// we only need to warn the user when the default behavior is not enabled
		{
			// m_isSelected still holds the old state here. super.setSelected below is what applies
			// desiredState.
			String server = m_server != null ? m_server.getDisplayName() : "One or more servers";

			if (m_isSelected == 2)
			{
				com.novell.application.installwizard.util.displayInfo(null, Res.getString("SELECTION_MODIFIED"), 
								     Res.getFormattedString("COMPONENT_SELECTED", new String[]{server, this.toString()}));
			}
			else if (m_isSelected == 0)
			{
				if (m_componentKey.equals("PD_COMPS_DIST") || m_componentKey.equals("PDS"))
				{	
					// If the PDS warning is declined, the method returns before super.setSelected,
					// so the node keeps its old checked state and the linked updates below are
					// skipped.
					if (com.novell.application.installwizard.util.displayWarning(null,
							com.novell.application.installwizard.Res.getFormattedString("PRODUCTS_UPGRADE_WARNING", server)) == false)
					{
						if ((m_server != null) && isLeaf())
							m_server.setInstallComponent(m_componentKey, false);
						return;
					}
				}
				else
				{
					com.novell.application.installwizard.util.displayInfo(null, Res.getString("SELECTION_MODIFIED"), 
								     Res.getFormattedString("COMPONENT_DESELECTED", new String[]{server, this.toString()}));
				}
			}
		}

		super.setSelected(desiredState, directSelection, applyRecursive);

		// This keeps dependent components consistent. Checking PD_COMPS_DIST or INV_AGENT checks
		// PDS. Unchecking PDS unchecks PD_COMPS_DIST and, when PDS is enabled, INV_AGENT too. None
		// of these linked calls passes both directSelection and applyRecursive as true, so they
		// never raise the per-component warnings.
		if (rootNode != null)
		{
			if ((desiredState == 2) &&  "PD_COMPS_DIST".equals(m_componentKey))
			{
				rootNode.setSelected("PDS", 2, true, false);
			}
			else if ((desiredState == 0) && "PDS".equals(m_componentKey))
			{
				rootNode.setSelected("PD_COMPS_DIST", 0, true, false);

				if (m_isEnabled)	// if we aren't enabled, we're already unchecked
					rootNode.setSelected("INV_AGENT", 0, false, true);
			}
			else if ((desiredState == 2) && "INV_AGENT".equals(m_componentKey))
			{
				rootNode.setSelected("PDS", 2, false, true);
			}
		}
	}

	/**
	 * Collects matching descendants at any depth, not just direct children. Returns null when this
	 * node has no children, and an empty list when it has children but none match.
	 */
	public ArrayList getChildren (Object componentKey)
	{
		ArrayList retChildren = new ArrayList(); 
	
		if (children == null || children.size() == 0)
			return null; 
	
		for(Iterator i = children.iterator(); i.hasNext(); )
		{
			CheckTreeNode node = (CheckTreeNode) i.next();
	
			if (node instanceof ZFSServerCheckTreeNode)
			{
				ZFSServerCheckTreeNode serverNode = (ZFSServerCheckTreeNode)node;
		
				// if this is the immediate child then we're good else we recurse
				if (serverNode.getComponentKey().equals(componentKey))
					retChildren.add(serverNode);
			}
	
			ArrayList foundChildren = node.getChildren(componentKey);
			
			if (foundChildren != null)
				retChildren.addAll(foundChildren);
		}

		return retChildren;
	}

	/**
	 * Returns the image to display for tree nodes.
	 */
	public Icon getIcon()
	{
		// An icon set through setIcon takes priority. Otherwise the six server and workstation
		// keys get the server's OS icon, or the workstation icon when there is no server, and
		// every other node gets a folder. Computed icons are not stored in m_icon.
		if (m_icon == null)
		{
			if (m_componentKey == null || !(m_componentKey.equals("SERVER_DS") ||
										   m_componentKey.equals("SERVER_NO_DS") ||
										   m_componentKey.equals("WORKSTATION") || 
										   m_componentKey.equals("SERVER_DS_NO_DEFAULT") ||
										   m_componentKey.equals("SERVER_NO_DS_NO_DEFAULT") ||
 										   m_componentKey.equals("WORKSTATION_NO_DEFAULT")))
			{
				return uicommon.getImageIcon("folder.gif");
			}
			else if (m_server != null)
			{
				return util.getIcon(m_server.getOSType());
			}
			else
			{
				return util.m_wsIcon;
			}
		}
		else
		{
			return m_icon;
		}
	}

	/**
	 * Sets the icon to be used by the trees.
	 *
	 * @param icon the new icon to be used by the trees.
	 */
	public void setIcon(Icon icon)
	{
		m_icon = icon;
	}

	public Server getServer()
	{
		return m_server;
	}

	public void saveState()
	{
		// A node with a null key saves nothing itself and does not recurse, so its children are
		// not saved through it.
		if (m_componentKey == null)
		{
			return;	// we don't validate the user's selection of what servers to display.
		}
		else if (m_server != null)
		{
			if (isLeaf())
				m_server.setInstallComponent(m_componentKey, hasSelectedChildren());
		}

		if (children == null)
			return;

		for(Iterator i = children.iterator(); i.hasNext(); )
		{
			((ZFSServerCheckTreeNode) i.next()).saveState();
		}
	}

	public CheckTreeNode getPatternRoot()
	{
		return null;
	}

	/*
	* Will recurse down the tree and looks for the matching componentkey, then returns that node
	* so we can do what ever we want with it. We really just need to be able to get at the 
	* subtree and set some options nothing more.
	*/
	public CheckTreeNode getChild(Object componentKey)
	{
		// Depth-first search that returns the first match. When the argument's static type is
		// String, Java picks the String overload below instead of this one.
		if (children == null || children.size() == 0)
			return null;

		// let's walk the tree checking for matching nodes

		for (Iterator i = children.iterator(); i.hasNext(); )
		{
			ZFSServerCheckTreeNode node = (ZFSServerCheckTreeNode)i.next();

			if (node.getComponentKey().equals(componentKey))
			{
				System.out.println("Found the componentkey");

				return node;
			}
			
			CheckTreeNode treeNode = node.getChild(componentKey);

			if (treeNode != null)
				return treeNode;
		}

		return null;
	}

	// initialization methods

	private void addChildren()
	{
		// In each row, [0] is the key and [1] the display name. [2] is "true" when the component
		// is checked by default, and [3] is "true" when it is viewable.
		String[][] components = ComponentTree.getSubComponents(m_componentKey);
		if (components != null)
		{
	 		for (int i = 0; i < components.length; i++)
		    {
	 			// if this is not a server tree then we're gtg. Just be selectable if the mode
				// allows.

				if (m_server == null)
				{
					// Without a server, every child is viewable.
					add(new ZFSServerCheckTreeNode(rootNode, m_server, components[i][0], components[i][1], (components[i][2].equals("true")) ? 2 : 0, true, m_canSelect));
				}
				else if (m_server.isAddedToTree())
				{
					// A server already in the tree restores its recorded install choice instead of
					// the default.
					add(new ZFSServerCheckTreeNode(rootNode, m_server, components[i][0], components[i][1], (m_server.installComponent(components[i][0])) ? 2 : 0, components[i][3].equals("true"), m_canSelect));
				}
				else
				{				 
					add(new ZFSServerCheckTreeNode(rootNode, m_server, components[i][0], components[i][1], (components[i][2].equals("true")) ? 2 : 0, components[i][3].equals("true"), m_canSelect));
				}
	  		}
		}

		// For inner nodes, initialize recomputes this right after, including the partial state 1.
		m_isSelected = (hasAllChildrenSelected()) ? 2 : 0;
	}

	private boolean inInitialState()
	{
		return (m_isSelected == m_initialState);
	}

	/**
	* Recurses down the tree looking for a particular component keyi some. The componentKey must
	* be unique within the children of this tree. The first match found will be returned.
	*/
	protected ZFSServerCheckTreeNode getChild(String componentKey)
	{
		if (children == null)
			return null;

		for (int i = 0; i < children.size(); i++)
		{
			ZFSServerCheckTreeNode node = (ZFSServerCheckTreeNode)children.get(i);
		
			if (componentKey.equals(node.getComponentKey()))
				return node;

			if (node.hasChildren())
			{
				ZFSServerCheckTreeNode result = node.getChild(componentKey);

				if (result != null)
					return result;
			}
		}

		return null;
	}

	protected void initialize()
	{
		addChildren();

		if (!isLeaf())
		{
			if (super.hasAllChildrenSelected())
			{
				m_isSelected = 2;
			}
			else if (!super.hasSelectedChildren())
			{
				m_isSelected = 0;
			}
			else
			{
				m_isSelected = 1;
			}
		}
	}

	/**
	* Returns true if any current versions have been unselected for install. This almost certainly
	* means they are selecting PDS based products for install. Of course actually selecting those
	* products may be what we're doing but we're trying to warn the user that a selection they've
	* made means they're selecting pds for install.
	*/
  	protected boolean hasCurrentVersionUnchecked()
  	{
  		// Flags a disabled leaf that started unchecked because its current version is installed
  		// and is still unchecked. The PDS keys are left to hasPDSUnchecked. A leaf is assumed to
  		// have a non-null key.
  		if (isLeaf())
  		{
  			if (m_componentKey.equals("PDS") || m_componentKey.equals("PD_COMPS_DIST"))
  				return false;

  			if (!m_isEnabled && (m_initialState == 0) && (m_isSelected == 0))
  				return true;
  			else
  				return false;
  		}

  		if (children == null)
  			return false;

  		Enumeration e = children.elements();
  		while (e.hasMoreElements())
  		{
  			ZFSServerCheckTreeNode element = (ZFSServerCheckTreeNode) e.nextElement();

  			if (element.hasCurrentVersionUnchecked())
  				return true;
  		}

  		return false;
  	}

	/**
	* Returns true if any PDS previous versions are unselected for install. This means we're installing
	* pds when we turn the entire tree on.
	*/
  	protected boolean hasPDSUnchecked()
  	{
  		// This applies the same test as hasCurrentVersionUnchecked, but only to the PDS and
  		// PD_COMPS_DIST leaves.
  		if (isLeaf())
  		{
  			if (m_componentKey.equals("PDS") || m_componentKey.equals("PD_COMPS_DIST"))
  			{
  				if (!m_isEnabled && (m_initialState == 0) && (m_isSelected == 0))
  					return true;
  				else
  					return false;
  			}

  			return false;
  		}

  		if (children == null)
  			return false;

  		Enumeration e = children.elements();
  		while (e.hasMoreElements())
  		{
  			ZFSServerCheckTreeNode element = (ZFSServerCheckTreeNode) e.nextElement();

  			if (element.hasPDSUnchecked())
  				return true;
  		}

  		return false;
  	}

	/**
	* Returns true if any PDS and other categories that would inherently cause a previous to
	* be checked have been unselected.
	*/
  	protected boolean hasPreviousVersionChecked()
  	{
  		// Flags a disabled leaf that started checked, which means a previous version is present,
  		// and is still checked.
  		if (isLeaf())
  		{
  			if (m_componentKey.equals("PDS") || m_componentKey.equals("PD_COMPS_DIST"))
  				return false;

  			if (!m_isEnabled && (m_initialState == 2) && (m_isSelected == 2))
  				return true;
  			else
  				return false;
  		}

  		if (children == null)
  			return false;

  		Enumeration e = children.elements();
  		while (e.hasMoreElements())
  		{
  			ZFSServerCheckTreeNode element = (ZFSServerCheckTreeNode) e.nextElement();

  			if (element.hasPreviousVersionChecked())
  				return true;
  		}

  		return false;
  	}

  	/**
  	 * Reports whether the pattern would check a leaf that hasCurrentVersionUnchecked would flag.
  	 */
  	protected boolean patternChecksCurrentVersion(SelectionPattern pattern)
  	{
  		if (isLeaf())
  		{
  			if (m_componentKey.equals("PDS") || m_componentKey.equals("PD_COMPS_DIST"))
  				return false;

  			if (!m_isEnabled && (m_initialState == 0) && (m_isSelected == 0))
  			{
  				return (pattern.shouldSelect(m_componentKey));
  			}
  			else
  			{
  				return false;
  			}
  		}

  		if (children == null)
  			return false;

  		Enumeration e = children.elements();
  		while (e.hasMoreElements())
  		{
  			ZFSServerCheckTreeNode element = (ZFSServerCheckTreeNode) e.nextElement();

  			if (element.patternChecksCurrentVersion(pattern))
  				return true;
  		}

  		return false;
  	}

  	/**
  	 * Reports whether the pattern would check a PDS leaf that is still unchecked.
  	 */
  	protected boolean patternChecksPDS(SelectionPattern pattern)
  	{
  		if (isLeaf())
  		{
  			if (m_componentKey.equals("PDS") || m_componentKey.equals("PD_COMPS_DIST"))
  			{
  				if (!m_isEnabled && (m_initialState == 0) && (m_isSelected == 0))
  					return (pattern.shouldSelect(m_componentKey));
  				else
  					return false;
  			}

  			return false;
  		}

  		if (children == null)
  			return false;

  		Enumeration e = children.elements();
  		while (e.hasMoreElements())
  		{
  			ZFSServerCheckTreeNode element = (ZFSServerCheckTreeNode) e.nextElement();

  			if (element.patternChecksPDS(pattern))
  				return true;
  		}

  		return false;
  	}

  	/**
  	 * Reports whether the pattern would uncheck a leaf that hasPreviousVersionChecked would flag.
  	 */
  	protected boolean patternUnchecksPreviousVersion(SelectionPattern pattern)
  	{
  		if (isLeaf())
  		{
  			if (m_componentKey.equals("PDS") || m_componentKey.equals("PD_COMPS_DIST"))
  				return false;

  			if (!m_isEnabled && (m_initialState == 2) && (m_isSelected == 2))
  				return (pattern.shouldDeselect(m_componentKey));
  			else
  				return false;
  		}

  		if (children == null)
  			return false;

  		Enumeration e = children.elements();
  		while (e.hasMoreElements())
  		{
  			ZFSServerCheckTreeNode element = (ZFSServerCheckTreeNode) e.nextElement();

  			if (element.patternUnchecksPreviousVersion(pattern))
  				return true;
  		}

  		return false;
  	}
}
