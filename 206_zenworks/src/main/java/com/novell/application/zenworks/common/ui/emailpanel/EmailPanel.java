/*
 * Edits the list of e-mail targets kept in one multi-valued string attribute of a directory
 * object: user names, group names and typed addresses. readData fills the list from the attribute.
 * The add button opens a popup menu. Its user and group items open an object selector, and its
 * address item opens an input dialog; every chosen value then goes through addTarget. Any change
 * to the list marks the property book modified. saveData later copies the list text back into the
 * attribute, creating the attribute from the namespace's definition when the object lacks it.
 */
package com.novell.application.zenworks.common.ui.emailpanel;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The e-mail targets of an object (its "zenconEMailTarget" values): users and groups of the tree,
 * by their names, and e-mail addresses. The facilitator sends its notices to their addresses.
 */
public class EmailPanel extends JPanel implements ActionListener
{
	/**
	 * Attribute read by readData and replaced by saveData; values are stored as case-insensitive
	 * strings, which matches the case-insensitive duplicate check in addTarget.
	 */
	private static final String ATTRIBUTE = "zenconEMailTarget";

	/**
	 * Used only by modified(), together with propertyBook, to tell the property book which page
	 * changed.
	 */
	private final PageSnapin pageSnapin;
	/**
	 * May be null; edits are then not reported as modifications.
	 */
	private final PropertyBook propertyBook;
	private final NSObject nsObj;
	/**
	 * One node per target; a node's text is exactly the value stored.
	 */
	private final NList list = new NList();
	private final JButton add = new JButton();
	private final JButton remove = new JButton();
	private final JButton removeAll = new JButton();
	private final JMenuItem user = new JMenuItem();
	private final JMenuItem group = new JMenuItem();
	private final JMenuItem address = new JMenuItem();
	/**
	 * Popup holding the user, group and address items, shown under the add button.
	 */
	private final JPopupMenu addMenu = new JPopupMenu();

	public EmailPanel(PageSnapin pageSnapin, PropertyBook propertyBook, NSObject nsObj)
	{
		// The list goes in the centre and the button column to the east, with a 5-pixel gap
		// between them.
		super(new BorderLayout(5, 0));
		this.pageSnapin = pageSnapin;
		this.propertyBook = propertyBook;
		this.nsObj = nsObj;
		Loc.setText(add, res.getString(res.ADD));
		Loc.setText(remove, res.getString(res.REMOVE));
		Loc.setText(removeAll, res.getString(res.REMOVEALL));
		Loc.setText(user, res.getString(res.USER));
		Loc.setText(group, res.getString(res.GROUP));
		Loc.setText(address, res.getString(res.EMAIL_ADDRESS));
		addMenu.add(user);
		addMenu.add(group);
		addMenu.add(address);
		// One column of three equal cells keeps the three buttons the same size, 5 pixels apart.
		JPanel buttons = new JPanel(new GridLayout(3, 1, 0, 5));
		buttons.add(add);
		buttons.add(remove);
		buttons.add(removeAll);
		// Placing the buttons at NORTH of a nested panel keeps them at their natural height at the
		// top instead of stretching along the list.
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		add(list, BorderLayout.CENTER);
		add(east, BorderLayout.EAST);
		// This panel is the single listener for the buttons and menu items; actionPerformed tells
		// them apart by source identity.
		JButton[] b = { add, remove, removeAll };
		for (int i = 0; i < b.length; i++)
			b[i].addActionListener(this);
		user.addActionListener(this);
		group.addActionListener(this);
		address.addActionListener(this);
	}

	/** Lists the object's e-mail targets. */
	public void readData()
	{
		// Cleared first so that a repeated read does not duplicate entries.
		list.removeAllNodes();
		ObjectAttribute attr = nsObj.getAttribute(ATTRIBUTE);
		// An object without the attribute shows an empty list.
		if (attr == null)
			return;
		// Each value component is cast to StringValue; a component of another type throws
		// ClassCastException.
		for (Enumeration e = attr.getValueComponents(); e.hasMoreElements();)
			list.addNode(new NListNode(((StringValue) e.nextElement()).getValue()));
	}

	/**
	 * Puts the listed targets into the object's attribute; the page writes the object.
	 * @return false when the attribute can't be made
	 */
	public boolean saveData()
	{
		try
		{
			ObjectAttribute attr = nsObj.getAttribute(ATTRIBUTE);
			if (attr == null)
			{
				ObjectEntry oe = nsObj.getObjectEntry();
				// The definition comes from the namespace of the object's own type, so the new
				// attribute matches the schema of that object.
				attr = new NDSObjectAttribute((NDSAttributeDefinition) ((AdminNamespace) oe.getObjectType().getNamespace())
					.getAttributeDefinition(oe, ATTRIBUTE));
				nsObj.addAttribute(attr);
			}
			// All old values are dropped before the list is copied in, so removed nodes vanish; an
			// empty list leaves the attribute with no values.
			attr.removeAllComponents();
			NListNode[] nodes = list.getNodes();
			for (int i = 0; i < nodes.length; i++)
				attr.addComponent(new StringValue(NDSSyntax.SYN_CI_STRING, nodes[i].getText()));
			return true;
		}
		catch (Exception e)
		{
			// Any failure is printed and reported as false, so the caller can stop the save.
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * JPanel.setEnabled does not reach child components, so the list and the three buttons are
	 * switched explicitly.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		list.setEnabled(enabled);
		add.setEnabled(enabled);
		remove.setEnabled(enabled);
		removeAll.setEnabled(enabled);
	}

	public void shutdown()
	{
		add.removeActionListener(this);
		remove.removeActionListener(this);
		removeAll.removeActionListener(this);
	}

	private void addTarget(String target)
	{
		if (target == null || target.trim().length() == 0)
			return;
		NListNode[] nodes = list.getNodes();
		for (int i = 0; i < nodes.length; i++)
			if (nodes[i].getText().equalsIgnoreCase(target.trim()))
				return;
		list.addNode(new NListNode(target.trim()));
		modified();
	}

	/**
	 * Lets the user pick objects of one class, starting at the edited object's parent. The
	 * selection is read after setVisible returns, and each chosen entry is added by its name
	 * without the tree root; a null selection adds nothing.
	 */
	private void selectObjects(String className)
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		// The nearest enclosing Frame serves as the selector's owner.
		Frame frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
		ObjectEntrySelector selector = new ObjectEntrySelector(frame, oe.getParent(), "", new String[] { className });
		selector.setSelectionMode(2);
		selector.setVisible(true);
		ObjectEntry[] chosen = selector.getSelectedObjectEntries();
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		for (int i = 0; chosen != null && i < chosen.length; i++)
			addTarget(ns.getUnrootedName(chosen[i]));
	}

	private void modified()
	{
		if (propertyBook != null)
			propertyBook.setModified(true, pageSnapin);
	}

	/**
	 * Dispatches on the event source; the add button only shows the menu, and the menu items do
	 * the adding.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		// Shows the menu just below the button: x 0, y equal to the button height.
		if (source == add)
			addMenu.show(add, 0, add.getHeight());
		else if (source == user)
			selectObjects("User");
		else if (source == group)
			selectObjects("Group");
		else if (source == address)
			addTarget(JOptionPane.showInputDialog((Component) this, res.getString(res.EMAILLABEL),
				res.getString(res.EMAIL_ADDRESS), JOptionPane.PLAIN_MESSAGE));
		else if (source == remove)
		{
			// Removes the selected nodes and marks the page modified only if at least one was
			// selected.
			NListNode[] nodes = list.getSelectedNodes();
			for (int i = 0; i < nodes.length; i++)
				list.removeNode(nodes[i]);
			if (nodes.length > 0)
				modified();
		}
		else if (source == removeAll && list.getNumNodes() > 0)
		{
			list.removeAllNodes();
			modified();
		}
	}
}
