package com.novell.application.console.shell;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ShellEvent;
import com.novell.application.console.snapin.ThreadSafeNamespaceSnapin;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The left pane of the shell: a tree of ShellNodes rooted at the shell namespace's root
 * entry. Selecting a node posts a tree selection event, which switches the view, menus,
 * toolbar and status bar; the tree can be re-rooted at a container and hoisted back.
 */
class Tree extends JPanel
{
	/** The ID of the shell event of a changed selection. */
	private static final int SELECTION_CHANGED = 5;

	private ConsoleShell console;
	private JTree jtree;
	private DefaultTreeModel model;
	private ShellNode rootNode;
	/** The HoistTreeNodes of re-rooted trees, the latest last. */
	private Vector hoistStack = new Vector();
	private Object activeCallback;
	private TreeStopper activeTreeStopper;
	private ObjectEntry lastExpandedContainer;
	private boolean postSelections = true;

	Tree(ConsoleShell console)
	{
		super(new BorderLayout());
		this.console = console;
		// The nodes show the wait cursor of this console while they load children.
		ShellNode.console = console;
		model = new DefaultTreeModel(null);
		jtree = new JTree(model);
		jtree.setName("Tree");
		jtree.setCellRenderer(new ShellTreeCellRenderer());
		jtree.setRootVisible(true);
		jtree.setShowsRootHandles(true);
		jtree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		jtree.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				if (postSelections)
					postSelection();
			}
		});
		jtree.addTreeWillExpandListener(new TreeWillExpandListener()
		{
			public void treeWillExpand(TreeExpansionEvent e)
			{
				Object node = e.getPath().getLastPathComponent();
				if (node instanceof ShellNode)
				{
					ShellNode shellNode = (ShellNode) node;
					lastExpandedContainer = shellNode.getObjectEntry();
					if (!shellNode.isInAsyncCollapse() && shellNode.alreadyLoadedChildren() == null
							&& shellNode.getObjectEntry().getNamespace() instanceof ThreadSafeNamespaceSnapin)
						shellNode.loadChildrenAsync();
				}
			}

			public void treeWillCollapse(TreeExpansionEvent e)
			{
			}
		});
		jtree.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				maybePopup(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				maybePopup(e);
			}
		});
		if (console != null && console.getFocusManager() != null)
			jtree.addFocusListener(console.getFocusManager().getTreeWatcher());
		add(new JScrollPane(jtree), BorderLayout.CENTER);
	}

	/** Builds the tree from the shell namespace's root entry and selects the root. */
	void init()
	{
		rootNode = new ShellNode(ShellNamespace.getRootObjectEntry(), this, jtree);
		hoistStack.removeAllElements();
		model.setRoot(rootNode);
		selectNode(rootNode);
	}

	/** Loads the root's children again, after more snapins have been registered. */
	void reinit()
	{
		if (rootNode == null)
		{
			init();
			return;
		}
		setMyWorldAsRoot();
		rootNode.clearChildren();
		rootNode.refreshNameAndIcon();
		model.reload(rootNode);
		jtree.expandPath(new TreePath(rootNode));
		selectNode(rootNode);
		// The selection may not have changed, but the view, menus and bars now have snapins,
		// and the view was looked up before the namespaces were registered.
		postSelection();
		console.getViewManager().selectionChanged(new DefaultObjectEntryCollection(getCurrentObjectEntrySelected()), false);
	}

	JTree getJTree()
	{
		return jtree;
	}

	// ---- selection ----

	ObjectEntry getCurrentObjectEntrySelected()
	{
		TreePath path = jtree.getSelectionPath();
		if (path == null || !(path.getLastPathComponent() instanceof ShellNode))
			return null;
		return ((ShellNode) path.getLastPathComponent()).getObjectEntry();
	}

	ObjectEntry getLastExpandedContainer()
	{
		return lastExpandedContainer;
	}

	/** Selects the entry, loading the branches down to it through its parents. */
	void setSelection(ObjectEntry oe)
	{
		ShellNode node = findOrLoad(oe);
		if (node != null)
			selectNode(node);
	}

	private void selectNode(DefaultMutableTreeNode node)
	{
		TreePath path = new TreePath(model.getPathToRoot(node));
		jtree.setSelectionPath(path);
		jtree.scrollPathToVisible(path);
	}

	private void postSelection()
	{
		ObjectEntry oe = getCurrentObjectEntrySelected();
		if (oe == null)
			return;
		ShellStubs.postShellEvent(new ShellEvent(new DefaultObjectEntryCollection(oe), SELECTION_CHANGED, FocusManager.FOCUS_TREE));
	}

	private void maybePopup(MouseEvent e)
	{
		if (!e.isPopupTrigger())
			return;
		TreePath path = jtree.getPathForLocation(e.getX(), e.getY());
		if (path == null || !(path.getLastPathComponent() instanceof ShellNode))
			return;
		jtree.setSelectionPath(path);
		ObjectEntry oe = ((ShellNode) path.getLastPathComponent()).getObjectEntry();
		JPopupMenu popup = ShellStubs.getPopupMenu(new DefaultObjectEntryCollection(oe));
		if (popup != null && popup.getComponentCount() > 0)
			Utilities.showPopup(popup, jtree, e.getX(), e.getY());
	}

	// ---- finding nodes ----

	/** @return the loaded node of the entry, or null. Children that are not loaded are not loaded. */
	private ShellNode find(ObjectEntry oe)
	{
		if (oe == null || model.getRoot() == null)
			return null;
		Vector queue = new Vector();
		queue.addElement(model.getRoot());
		while (!queue.isEmpty())
		{
			Object o = queue.elementAt(0);
			queue.removeElementAt(0);
			Enumeration children;
			if (o instanceof ShellNode)
			{
				ShellNode node = (ShellNode) o;
				if (oe.equals(node.getObjectEntry()))
					return node;
				children = node.alreadyLoadedChildren();
			}
			else
				children = ((DefaultMutableTreeNode) o).children();
			while (children != null && children.hasMoreElements())
				queue.addElement(children.nextElement());
		}
		return null;
	}

	/** Like find, but loads the children of the entry's ancestors to reach it. */
	private ShellNode findOrLoad(ObjectEntry oe)
	{
		ShellNode node = find(oe);
		if (node != null || oe == null)
			return node;
		Vector ancestors = new Vector();
		for (ObjectEntry p = oe.getParent(); p != null; p = p.getParent())
		{
			ancestors.insertElementAt(p, 0);
			ShellNode top = find(p);
			if (top != null)
			{
				ancestors.removeElementAt(0);
				ancestors.addElement(oe);
				for (int i = 0; i < ancestors.size() && top != null; i++)
				{
					ObjectEntry wanted = (ObjectEntry) ancestors.elementAt(i);
					ShellNode next = null;
					for (Enumeration e = top.getAllChildrenSync(); e.hasMoreElements();)
					{
						ShellNode child = (ShellNode) e.nextElement();
						if (wanted.equals(child.getObjectEntry()))
						{
							next = child;
							break;
						}
					}
					model.reload(top);
					top = next;
				}
				return top;
			}
		}
		return null;
	}

	// ---- child loading ----

	void expand(ShellNode node)
	{
		jtree.expandPath(new TreePath(model.getPathToRoot(node)));
	}

	synchronized Object getActiveCallback()
	{
		return activeCallback;
	}

	synchronized void setActiveCallback(Object callback)
	{
		activeCallback = callback;
	}

	synchronized void clearActiveCallback(Object callback)
	{
		if (activeCallback == callback)
			activeCallback = null;
	}

	synchronized void setActiveTreeStopper(TreeStopper stopper)
	{
		activeTreeStopper = stopper;
	}

	synchronized void clearActiveTreeStopper(TreeStopper stopper)
	{
		if (activeTreeStopper == stopper)
			activeTreeStopper = null;
	}

	/** Stops the asynchronous child load that is running, if any. */
	synchronized void cancelCurrentChildLoad()
	{
		if (activeTreeStopper != null && activeTreeStopper.canStopNow())
			activeTreeStopper.stop();
		activeTreeStopper = null;
		activeCallback = null;
	}

	// ---- refreshing ----

	void refreshTreeEntry(ObjectEntry oe)
	{
		refreshTreeEntry(oe, true);
	}

	/**
	 * Reloads the children, name and icon of the entry's node. With postSelectionChanged the
	 * selection event is posted again when the selection was the entry or below it.
	 */
	void refreshTreeEntry(ObjectEntry oe, boolean postSelectionChanged)
	{
		ShellNode node = find(oe);
		if (node == null)
			return;
		TreePath path = new TreePath(model.getPathToRoot(node));
		boolean expanded = jtree.isExpanded(path);
		// Reloading drops the node's children, so a selection at or below the node moves to it.
		boolean selected = jtree.getSelectionPath() != null && path.isDescendant(jtree.getSelectionPath());
		postSelections = false;
		try
		{
			node.clearChildren();
			node.refreshNameAndIcon();
			model.reload(node);
			if (expanded)
				jtree.expandPath(path);
			if (selected)
				jtree.setSelectionPath(path);
		}
		finally
		{
			postSelections = true;
		}
		if (selected && postSelectionChanged)
			postSelection();
	}

	void refreshCurrentTreeSelection()
	{
		refreshTreeEntry(getCurrentObjectEntrySelected());
	}

	void refreshParentTreeSelection()
	{
		TreePath path = jtree.getSelectionPath();
		if (path == null || path.getParentPath() == null)
			return;
		Object parent = path.getParentPath().getLastPathComponent();
		if (parent instanceof ShellNode)
			refreshTreeEntry(((ShellNode) parent).getObjectEntry());
	}

	void refreshEntireTree()
	{
		if (rootNode == null)
			return;
		refreshTreeEntry(rootNode.getObjectEntry());
	}

	void refreshNameAndIcon(ObjectEntry oe)
	{
		ShellNode node = find(oe);
		if (node != null)
		{
			node.refreshNameAndIcon();
			model.nodeChanged(node);
		}
	}

	/** Drops the loaded children of the selected node; they load again on the next expansion. */
	void invalidateCacheOnCurrentTreeSelection()
	{
		ShellNode node = find(getCurrentObjectEntrySelected());
		if (node != null)
		{
			node.clearChildren();
			model.nodeStructureChanged(node);
		}
	}

	// ---- changing entries ----

	void replaceTreeEntry(ObjectEntry oldEntry, ObjectEntry newEntry)
	{
		ShellNode node = find(oldEntry);
		if (node != null)
		{
			node.setObjectEntry(newEntry);
			node.refreshNameAndIcon();
			model.nodeChanged(node);
		}
	}

	/** Adds the entry under the parent's node at the index (at the end when out of range). */
	void insert(ObjectEntry parent, ObjectEntry oe, int index)
	{
		ShellNode parentNode = find(parent);
		if (parentNode == null || find(oe) != null)
			return;
		parentNode.promote(oe, true);
		ShellNode child = (ShellNode) parentNode.getLastChild();
		if (index >= 0 && index < parentNode.getChildCount() - 1)
			parentNode.insert(child, index);
		model.nodesWereInserted(parentNode, new int[] { parentNode.getIndex(child) });
	}

	void delete(ObjectEntry oe)
	{
		ShellNode node = find(oe);
		if (node != null && node.getParent() != null)
			model.removeNodeFromParent(node);
	}

	/** Puts an entry of a pseudo-namespace under the selected node, and keeps it there. */
	void promote(ObjectEntry oe)
	{
		ShellNode node = find(getCurrentObjectEntrySelected());
		if (node == null)
			return;
		EntryCache.promoteAdd(node.getObjectEntry(), oe);
		node.promote(oe, false);
	}

	// ---- re-rooting ----

	/** Makes the entry's node the root of the tree; hoist() goes back. */
	void reRoot(ObjectEntry oe)
	{
		ShellNode node = findOrLoad(oe);
		if (node == null || node.getParent() == null || !(node.getParent() instanceof ShellNode))
			return;
		HoistTreeNode hoistNode = new HoistTreeNode(jtree, node);
		hoistStack.addElement(hoistNode);
		model.setRoot(hoistNode);
		jtree.expandPath(new TreePath(model.getPathToRoot(node)));
		selectNode(node);
	}

	boolean isRooted()
	{
		return !hoistStack.isEmpty();
	}

	/** Goes back one re-rooting. */
	void hoist()
	{
		if (hoistStack.isEmpty())
			return;
		HoistTreeNode hoistNode = (HoistTreeNode) hoistStack.lastElement();
		hoistStack.removeElementAt(hoistStack.size() - 1);
		ShellNode node = (ShellNode) hoistNode.getChildAt(0);
		ShellNode oldParent = hoistNode.getOldParent();
		oldParent.insert(node, Math.min(hoistNode.getOldChildIndex(), oldParent.getChildCount()));
		model.setRoot(hoistStack.isEmpty() ? (DefaultMutableTreeNode) rootNode : (DefaultMutableTreeNode) hoistStack.lastElement());
		selectNode(node);
	}

	void setMyWorldAsRoot()
	{
		while (!hoistStack.isEmpty())
			hoist();
	}

	// ---- focus and keys ----

	void setInitialFocus()
	{
		jtree.requestFocus();
	}

	void giveTreeFocus()
	{
		jtree.requestFocus();
	}

	boolean doesTreeReallyHaveFocus()
	{
		return jtree.hasFocus();
	}

	public synchronized void addKeyListener(KeyListener l)
	{
		if (jtree != null)
			jtree.addKeyListener(l);
	}

	public synchronized void removeKeyListener(KeyListener l)
	{
		if (jtree != null)
			jtree.removeKeyListener(l);
	}

	// ---- test hooks ----

	/** Selects the node whose entry has the given full name among the loaded nodes. */
	static String hooksTreeSelect(Tree tree, String fullName)
	{
		ShellNode node = tree.findByFullName(fullName);
		if (node == null)
			return "Error:C1Hooks.treeSelect, not found: " + fullName;
		tree.selectNode(node);
		return "OK";
	}

	static String hooksTreeSelectExpand(Tree tree, String fullName)
	{
		ShellNode node = tree.findByFullName(fullName);
		if (node == null)
			return "Error:C1Hooks.treeSelectExpand, not found: " + fullName;
		tree.selectNode(node);
		tree.expand(node);
		return "OK";
	}

	static String hooksTreeReset(Tree tree)
	{
		tree.setMyWorldAsRoot();
		for (int row = tree.jtree.getRowCount() - 1; row > 0; row--)
			tree.jtree.collapseRow(row);
		if (tree.rootNode != null)
			tree.selectNode(tree.rootNode);
		return "OK";
	}

	private ShellNode findByFullName(String fullName)
	{
		Vector queue = new Vector();
		queue.addElement(model.getRoot());
		while (!queue.isEmpty())
		{
			Object o = queue.elementAt(0);
			queue.removeElementAt(0);
			Enumeration children = null;
			if (o instanceof ShellNode)
			{
				ShellNode node = (ShellNode) o;
				ObjectEntry oe = node.getObjectEntry();
				if (fullName.equals(oe.getFullName()) || fullName.equals(node.getText()))
					return node;
				children = node.alreadyLoadedChildren();
			}
			else if (o != null)
				children = ((DefaultMutableTreeNode) o).children();
			while (children != null && children.hasMoreElements())
				queue.addElement(children.nextElement());
		}
		return null;
	}
}
