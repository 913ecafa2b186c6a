/*
 * Keeps a Swing tree that shows install progress. A hidden root holds group rows, matched against
 * message-file labels for interview, install and configure, and each group holds step rows. Each
 * row's RoadMapTreeData carries a name, used for lookup, plus disabled and viewed flags.
 * initialize must run first because it creates root and the model. addNodes then builds groups and
 * steps, while makeCurrent, onNext, onBack, setDisabled and setViewed find a row by name and
 * update its flags and the selection. selectedNode is shared by setNodeSelected and treeEvent so
 * that a repeated selection is ignored.
 */
package com.novell.application.install.ui;

import com.novell.application.install.PanelManager;
import com.novell.application.install.images.ZipImage;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class RoadMapTree extends JTree {
	
	/**
	 * Last node selected through setNodeSelected or reported by treeEvent; treeEvent compares
	 * against it to return null for a repeat.
	 */
	DefaultMutableTreeNode selectedNode;
	/**
	 * Null until initialize runs; it is hidden, so its children appear as the top rows.
	 */
	DefaultMutableTreeNode root;
	DefaultTreeModel       model;
	RoadMapRenderer        renderer;
	PanelManager           pm;
	PropertiesMsgFile      mf;
	
	/**
	 * Builds no model; initialize must be called before any method that reads root or the tree
	 * model.
	 */
	public RoadMapTree(PanelManager pm) {
		this.pm = pm;
		mf      = ToolKit.getDefaultToolKit().getMsgFile();
	}

	/**
	 * A viewed row starts enabled and an unviewed one starts disabled; the node is appended as the
	 * last child and then expanded.
	 */
	public DefaultMutableTreeNode addChild(DefaultMutableTreeNode parentNode,String item,boolean viewed) { 
		
		RoadMapTreeData         treeData;
		DefaultMutableTreeNode  node;
		
		treeData = new RoadMapTreeData(item);
		treeData.setDisabled(!viewed);
		treeData.setViewed(viewed);
		node = addTreeNode(parentNode,treeData);
		
		expandTreeNode(node);
		return node;
	}

	/**
	 * Finds or creates the group named parent under root, then adds or updates its step rows and
	 * expands that group's row; parent must be non-null because equals is called on it.
	 */
	public void addNodes(String parent,String installNode,String componentNode) {
		DefaultMutableTreeNode node;
		DefaultMutableTreeNode child1;
		RoadMapTreeData        treeData;
		int                    row = -1;
		
		node = findTreeNode(parent,root);
		if (node == null) {
			treeData = new RoadMapTreeData(parent);
			node     = addTreeNode(root,treeData);
		}
		
		if (parent.equals(mf.getMessage("RoadMap.Interview"))) {
			
			// expandRow takes a visible-row index; with root hidden, row 0 is the first group.
			row = 0;
			int childCount = node.getChildCount();
			
			if (childCount > 0) {		
				// The first child is renamed in place rather than replaced; installNode is not
				// checked here, so null or empty is written as is.
				treeData = getTreeData((DefaultMutableTreeNode)node.getChildAt(0));
				treeData.setName(installNode);		
				
				if (childCount == 2) {
					child1    = (DefaultMutableTreeNode)node.getChildAt(1);
					treeData  = getTreeData(child1);
					
					// A null or empty component drops the second row, e.g. two children with
					// component "" leave only the install row.
					if ((componentNode == null) || componentNode.equals("")) {
						
						DefaultTreeModel model = getTreeModel();
						model.removeNodeFromParent(child1);					
					} else {
						
						// The four-space prefix indents the component under the install step;
						// lookups must use the padded name, e.g. "Tools" is stored as "    Tools".
						String sComponent = "    ";
						sComponent += componentNode;
						treeData.setName(sComponent);						
					}
				} else {
					
					// Reached when the count is not two; a component row is appended only when the
					// name is non-empty.
					if ((componentNode != null) && !componentNode.equals("")) {
						String sComponent = "    ";
						sComponent += componentNode;
						addChild(node,sComponent,true);						
					}
				}
			} else {
				
				// Empty interview group: install step first, then component, both enabled and
				// viewed.
				if (installNode != null && !installNode.equals("")) {
					addChild(node,installNode,true);
				}
				
				if ((componentNode != null) && !componentNode.equals("")) {
					String sComponent = "    ";
					sComponent += componentNode; 
					addChild(node,sComponent,true);
				}	
			}
			
		} else {
			
			if (parent.equals(mf.getMessage("RoadMap.Install"))) {
				row = 1;
			}
			
			if (parent.equals(mf.getMessage("RoadMap.Configure"))) {
				row = 2;
			}
	
			// Names already present in the group are skipped; findTreeNode returns null for a null
			// name, so the null and empty checks still keep such names out.
			if ((findTreeNode(installNode,node) == null) &&
					(installNode != null) && !installNode.equals("")) {
				addChild(node,installNode,false);
			}
		}
		
		setShowsRootHandles(false);
		
		// -1 means parent matched none of the three labels; the last group is expanded, which is
		// the new one when parent was just added.
		if (row == -1) {
			expandRow(root.getChildCount()-1);		
		} else {
			expandRow(row);
		}
	}

	/**
	 * Inserting through the model at the current child count appends the node and fires insertion
	 * events; makeVisible expands its ancestors.
	 */
	public DefaultMutableTreeNode addTreeNode(DefaultMutableTreeNode parentNode,
												 RoadMapTreeData      treeData) {

		DefaultMutableTreeNode node;
		DefaultTreeModel       model;
		int                    idx;
		
		node  = new DefaultMutableTreeNode(treeData);
		model = getTreeModel();
		idx   = model.getChildCount(parentNode);
		
		model.insertNodeInto(node,parentNode,idx);
		makeVisible(new TreePath(node.getPath()));
		return node;
	}
	
	/**
	 * Disables the node and its direct children, not deeper ones, only when the node is still
	 * enabled; it is collapsed in every case.
	 */
	public void contractAndDisable(DefaultMutableTreeNode aTreeNode) {
		
		RoadMapTreeData treeData;
		
		treeData = (RoadMapTreeData)aTreeNode.getUserObject();
		
		if (!treeData.disabled()) {
			treeData.setDisabled(true);
			int childCount = aTreeNode.getChildCount();
			
			for (int i=0; i<childCount; i++) {
				
				treeData = getTreeData((DefaultMutableTreeNode)aTreeNode.getChildAt(i));
				treeData.setDisabled(true);
			}
		}
		
		collapsePath(getPath(aTreeNode));
	}
	
	/**
	 * A null node is ignored; the path built holds only the node itself, not its ancestors.
	 */
	public void expandTreeNode(DefaultMutableTreeNode treeNode) {
		
		if (treeNode != null) {
			expandPath(new TreePath(treeNode));					
		}
	}
	
	/**
	 * Searches direct children only and returns the first whose data name equals nodeName exactly;
	 * a null nodeName or no match gives null.
	 */
	public DefaultMutableTreeNode findTreeNode(String nodeName,DefaultMutableTreeNode parentNode) {
		
		DefaultMutableTreeNode node;
		RoadMapTreeData        treeData;
		
		for(int i=0; i<parentNode.getChildCount(); i++) {
			node     = (DefaultMutableTreeNode)parentNode.getChildAt(i);
			treeData = getTreeData(node);
			String name = "";
			if (treeData != null) {
				name = treeData.getName();
			
				if ((nodeName != null) && (name != null) && name.equals(nodeName)) {
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * parent is not used. Groups under root are checked first, then each group's steps from the
	 * last group back, so a name found in two groups resolves to the later group.
	 */
	public DefaultMutableTreeNode findTreeRow(String parent,String installNode) {
			
		DefaultMutableTreeNode node = findTreeNode(installNode,root);
		
		if (node != null) return node;
	
		for (int i=root.getChildCount()-1; i>-1; i--) {
	
			node = (DefaultMutableTreeNode)root.getChildAt(i);
			node = findTreeNode(installNode,node);
			
			if (node != null) return node;
		}	
	
		return null;
	}
	
	public Insets getInsets() {
		
		Insets insets = super.getInsets();		
		
		// Adds five pixels of left padding to the inherited insets.
		return new Insets(insets.top,insets.left+5,insets.bottom,insets.right);
	}
	
	public TreePath getPath(DefaultMutableTreeNode treeNode) {
		// Full path from root to the node, as selection and collapse need.
		return new TreePath(getTreeModel().getPathToRoot(treeNode));
	}

	public RoadMapTreeData getTreeData(DefaultMutableTreeNode node) {
		return (RoadMapTreeData)node.getUserObject();
	}

	public DefaultTreeModel getTreeModel() {
		return (DefaultTreeModel)getModel();
	}

	/**
	 * Creates the hidden root and the model and sets up appearance; other methods depend on root
	 * existing.
	 */
	public void initialize() {

		ZipImage  icons = new ZipImage();
		ImageIcon icon  = new ImageIcon(icons.getImage("prdct.gif"));

		RoadMapTreeData treeData = new RoadMapTreeData("Installation State");
		
		root = new DefaultMutableTreeNode(treeData);
		model = new DefaultTreeModel(root);
		
		setModel(model);		
		renderer = new RoadMapRenderer();
		setBackground(new Color(0x00E9ECD2));
		setCellRenderer(renderer);
		putClientProperty("JTree.lineStyle","None");

		setShowsRootHandles(false);
		setRootVisible(false);
	}

	/**
	 * Selects the named row, enabling it and its parent and marking both viewed; if the name is
	 * not found nothing happens.
	 */
	public void makeCurrent(String parent,String installNode) {
		
		boolean                 canMakeCurrent = false;
		DefaultMutableTreeNode  node;
		DefaultMutableTreeNode  parentNode;
		DefaultMutableTreeNode  childNode;
		
		node = findTreeRow(parent,installNode);			
		if (node != null) {			
			setNodeSelected(node);					
		} else {
			return;
		}
		
		// we can only make a node current if it is a top-level
		// node on the tree such as "interview"
		
		int childCount = root.getChildCount();
	     
		for (int i = childCount-1; i > -1; i--) {	
		
			childNode = (DefaultMutableTreeNode)root.getChildAt(i);
			if (childNode == node) {
				canMakeCurrent = true;
				break;
			}
		}
		
		if (canMakeCurrent) {
			
			// node is a direct child of root here, so this walks the groups in order and disables
			// each one before it.
			parentNode = (DefaultMutableTreeNode)node.getParent();
			childCount = parentNode.getChildCount();
					
			// collapse and disable every node that precedes it in its group
		
			for (int i=0; i<childCount; i++) {
					
				childNode = (DefaultMutableTreeNode)parentNode.getChildAt(i);	
					
				if (childNode == node) {
					break;
				}
					
				contractAndDisable(childNode);	
			}	
		}
	}	

	/**
	 * A null installNode or an unknown name is ignored.
	 */
	public void onBack(String parent,String installNode) {
		
		DefaultMutableTreeNode node;
		
		if (installNode != null) {
			node = findTreeRow(parent,installNode);								
			if (node != null) {
				setNodeSelected(node);					
			}	
		}
	}

	/**
	 * Same lookup and selection as onBack.
	 */
	public void onNext(String parent,String installNode) {
		
		DefaultMutableTreeNode  node;
		
		if (installNode != null) {
			node = findTreeRow(parent,installNode);			
			if (node != null) {
				setNodeSelected(node);					
			}	
		}
	}

	/**
	 * After currentNode is found at i, idx is i+1 and each later pass reads that same index,
	 * because each removal shifts the next child down. Example: A,B,C,D with B current removes C,
	 * then D, leaving A,B. If currentNode is not a child, nothing is removed.
	 */
	public void removeTreeNodes(DefaultMutableTreeNode parentNode,
										 DefaultMutableTreeNode currentNode) {
		
		boolean					remove = false;
		DefaultMutableTreeNode	node;
		int                     idx = -1;
		
		int childCount = parentNode.getChildCount();
		
		// removes every child after currentNode
		for (int i=0; i<childCount; i++) {
	
			node = (remove ? (DefaultMutableTreeNode)parentNode.getChildAt(idx) :
							(DefaultMutableTreeNode)parentNode.getChildAt(i));
							
			if (node != null) {
				if (remove) {
					DefaultTreeModel model = getTreeModel();
					model.removeNodeFromParent(node);
				} else if (node == currentNode) {
					remove = true;
					idx = i+1;
				}
			}
		}
	}

	/**
	 * Removes child 0 as many times as there were children, which empties the parent.
	 */
	public void removeTreeNodes(DefaultMutableTreeNode parentNode) {
		
		DefaultMutableTreeNode	node;
		RoadMapTreeData         treeData;
	
		int childCount = parentNode.getChildCount();
		
		for (int i=0; i<childCount; i++) {
	
			node = (DefaultMutableTreeNode)parentNode.getChildAt(0);
		
			if (node != null) {
				treeData = getTreeData(node);
				DefaultTreeModel model = getTreeModel();
				model.removeNodeFromParent(node);
			}
		}
	}

	/**
	 * Looks the row up with findTreeRow; an unknown name changes nothing.
	 */
	public void setDisabled(boolean disabled,String parent,String installNode) {
		
		DefaultMutableTreeNode treeNode;
		RoadMapTreeData        rtd;
		
		treeNode = findTreeRow(parent,installNode);
		if (treeNode != null) {
			rtd = (RoadMapTreeData)treeNode.getUserObject();
			rtd.setDisabled(disabled);
		}
	}

	/**
	 * Both node and parent are enabled and marked viewed. selectedNode is stored before
	 * setSelectionPath so that treeEvent treats the selection of aNode that follows as a repeat. A
	 * collapsed parent hides its child, so the parent row is selected instead.
	 */
	private void setNodeSelected(DefaultMutableTreeNode aNode) {
		
		DefaultMutableTreeNode  parentNode;
		RoadMapTreeData         treeData;
		
		if (aNode != null) {
			
			parentNode   = (DefaultMutableTreeNode)aNode.getParent();
			selectedNode = aNode;
			
			treeData = (RoadMapTreeData)parentNode.getUserObject();
			treeData.setDisabled(false);
			treeData.setViewed(true);
			
			treeData = getTreeData(aNode);
			treeData.setDisabled(false);
			treeData.setViewed(true);
			
			if (isExpanded(getPath(parentNode))) {
				setSelectionPath(getPath(aNode));	
			} else {
				setSelectionPath(getPath(parentNode));
			}
		}
	}
	
	/**
	 * Looks the row up with findTreeRow; an unknown name changes nothing.
	 */
	public void setViewed(boolean viewed,String parent,String installNode) {
		
		DefaultMutableTreeNode treeNode;
		RoadMapTreeData        rtd;
		
		treeNode = findTreeRow(parent,installNode);			
		if (treeNode != null) {
			rtd = (RoadMapTreeData)treeNode.getUserObject();
			rtd.setViewed(viewed);
		}
	}

	/**
	 * Returns the newly selected node and records it, or returns null when it equals selectedNode.
	 */
	public DefaultMutableTreeNode treeEvent(TreeSelectionEvent e) {
		
		DefaultMutableTreeNode	node;
		TreePath			item;
		boolean				notFound;
		int					i;
		Object aTreeNode = null;
		 
		item = e.getPath(); 
		aTreeNode = item.getLastPathComponent();
		if (aTreeNode != null) {
	
			node  = (DefaultMutableTreeNode)aTreeNode;
			if (node == selectedNode) return null;
			
			selectedNode = node;		
			return selectedNode;
		}
			
		System.out.println("item was null");
		return null;
	}
	
}
