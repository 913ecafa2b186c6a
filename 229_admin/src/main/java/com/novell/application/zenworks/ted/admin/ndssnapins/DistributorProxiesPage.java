/*
 * Shows a distributor's subscriber hierarchy as an editable tree and writes it back as numbered
 * typed names. layoutControls builds the tree with the distributor as its root, and readData then
 * fills it from the attribute. actionPerformed adds picked subscribers under the selected node or
 * removes the selected node, and each edit raises the modified flag through changed. saveData
 * rewrites the whole attribute from the tree only while that flag is set.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The routing hierarchy of a distributor: the subscribers its distributions pass through. It is
 * kept in zentedSubscriberList, one typed name a subscriber: the subscriber, the number of its
 * parent (0 for the distributor) and its own number (1, 2, ... in tree order).
 */
public class DistributorProxiesPage extends AdminPage implements ActionListener
{
	/**
	 * The only attribute this page reads and writes, as getHandledAttributeNames reports.
	 */
	private static final String ATTRIBUTE = "zentedSubscriberList";

	/**
	 * Stands for the distributor itself, shown by its unrooted name; it is never written as a
	 * typed name and cannot be deleted.
	 */
	private DefaultMutableTreeNode root;
	private DefaultTreeModel model;
	private JTree tree;
	private JButton addButton, deleteButton;
	/**
	 * Set by every add or delete and cleared after a successful save, so saveData skips the write
	 * when nothing changed.
	 */
	private boolean modified;

	public DistributorProxiesPage(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
	{
		super(info, pageSnapin, nsObj);
	}

	public String[] getHandledAttributeNames()
	{
		return new String[] {ATTRIBUTE};
	}

	private NDSNamespace namespace()
	{
		return (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
	}

	protected void layoutControls()
	{
		setLayout(new BorderLayout(0, 5));
		// readData, actionPerformed and saveData all depend on root, model and tree, so this must
		// run before them.
		root = new DefaultMutableTreeNode(namespace().getUnrootedName(nsObj.getObjectEntry()));
		model = new DefaultTreeModel(root);
		tree = new JTree(model);
		JLabel label = new JLabel();
		Loc.setText(label, tree, TEDSnapins.getString("proxyHierarchyKey"));
		add(label, BorderLayout.NORTH);
		add(new JScrollPane(tree), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		addButton = new JButton();
		Loc.setText(addButton, TEDSnapins.getString("addProxyKey"));
		deleteButton = new JButton();
		Loc.setText(deleteButton, TEDSnapins.getString("deleteProxyKey"));
		addButton.addActionListener(this);
		deleteButton.addActionListener(this);
		buttons.add(addButton);
		buttons.add(deleteButton);
		add(buttons, BorderLayout.SOUTH);
	}

	/** Builds the tree from the typed names; one whose parent is missing hangs under the distributor. */
	protected void readData()
	{
		// Without the attribute the tree keeps just the distributor.
		ObjectAttribute attribute = nsObj.getAttribute(ATTRIBUTE);
		if (attribute == null)
			return;
		Hashtable byNumber = new Hashtable();
		Vector names = new Vector();
		// First pass: create one node per typed name, keyed by its own number, because a child's
		// value may come before its parent's.
		for (Enumeration e = attribute.getValueComponents(); e.hasMoreElements();)
		{
			TypedNameFacade name = (TypedNameFacade) ((ValueList) e.nextElement()).createFacade();
			names.addElement(name);
			byNumber.put(Long.valueOf(name.getInterval()), new DefaultMutableTreeNode(name.getObject()));
		}
		for (int i = 0; i < names.size(); i++)
		{
			TypedNameFacade name = (TypedNameFacade) names.elementAt(i);
			// Second pass: the parent is looked up by the parent number; 0 (the distributor)
			// normally matches no entry, so such nodes and any with an unknown parent go under
			// root.
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) byNumber.get(Long.valueOf(name.getLevel()));
			(parent == null ? root : parent).add((DefaultMutableTreeNode) byNumber.get(Long.valueOf(name.getInterval())));
		}
		model.reload();
		// getRowCount grows as rows expand, so this loop also opens the levels it reveals and
		// expands the whole tree.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	/** Adds subscribers picked in the tree under the selected node, or removes the selected ones. */
	public void actionPerformed(ActionEvent e)
	{
		TreePath path = tree.getSelectionPath();
		// With nothing selected, additions go under the distributor and delete does nothing.
		DefaultMutableTreeNode selected = path == null ? root : (DefaultMutableTreeNode) path.getLastPathComponent();
		if (e.getSource() == addButton)
		{
			// Browsing starts in the distributor's container; containers are listed so the user
			// can navigate, but only picked entries of the subscriber type are added.
			ObjectEntrySelector selector = new ObjectEntrySelector(parentFrame, nsObj.getObjectEntry().getParent(), "",
					new String[] {"zentedSubscriber2", "Organization", "Organizational Unit"});
			selector.setSelectionMode(0);
			selector.show();
			ObjectEntry[] picked = selector.getSelectedObjectEntries();
			// A cancelled selector leaves the tree unchanged.
			if (picked == null)
				return;
			for (int i = 0; i < picked.length; i++)
				if ("zentedSubscriber2".equals(picked[i].getObjectType().getName()))
					addSubscriber(selected, namespace().getUnrootedName(picked[i]));
		}
		else if (selected != root)
		{
			// Removing a node also drops its whole subtree.
			model.removeNodeFromParent(selected);
			changed();
		}
	}

	/** Adds a subscriber (its name in the tree) under a node of the hierarchy. */
	private void addSubscriber(DefaultMutableTreeNode parent, String subscriber)
	{
		model.insertNodeInto(new DefaultMutableTreeNode(subscriber), parent, parent.getChildCount());
		// Expands the parent so the new child is visible.
		tree.expandPath(new TreePath(parent.getPath()));
		changed();
	}

	private void changed()
	{
		modified = true;
		// Marks the property book so the console saves this page.
		if (propertyBook != null)
			propertyBook.setModified(true, pageSnapin);
	}

	/** Numbers the hierarchy in tree order and puts it into zentedSubscriberList. */
	public boolean saveData()
	{
		if (!modified)
			return true;
		try
		{
			// An absent attribute is created from the namespace's definition; an existing one is
			// emptied, so the numbering in write starts again at 1.
			ObjectAttribute attribute = nsObj.getAttribute(ATTRIBUTE);
			if (attribute == null)
			{
				AdminNamespace ns = (AdminNamespace) namespace();
				attribute = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(nsObj.getObjectEntry(), ATTRIBUTE));
				nsObj.addAttribute(attribute);
			}
			else
				attribute.removeAllComponents();
			write(attribute, root, 0);
			modified = false;
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private static void write(ObjectAttribute attribute, DefaultMutableTreeNode parent, long parentNumber) throws Exception
	{
		for (int i = 0; i < parent.getChildCount(); i++)
		{
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
			// The component count plus one gives numbers in depth-first order: with children A
			// (with child C) and B, A gets 1 under 0, C gets 2 under 1, and B gets 3 under 0.
			long number = attribute.getComponentCount() + 1;
			attribute.addComponent(TypedNameFacade.createValueList((String) child.getUserObject(), parentNumber, number));
			write(attribute, child, number);
		}
	}
}
