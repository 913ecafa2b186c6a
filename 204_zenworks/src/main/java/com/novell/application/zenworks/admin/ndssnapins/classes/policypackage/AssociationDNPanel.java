/*
 * Edits one multi-valued path attribute of the shown directory object as a list of dotted names,
 * with a map from each name to its object class. readData fills the list, the read-time snapshot
 * and the current map from the attribute. The Add button opens an object selector whose picks go
 * through addObjects, and the Remove button drops the selected rows. saveData rewrites the whole
 * attribute from the list. syncWithOthers compares the snapshot with the current map and updates
 * the back-link attribute on each object that was added or removed, then makes the current map the
 * new snapshot.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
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

/**
 * The list of objects a policy package is associated with ("zenpolAssociation" on the package),
 * or of the packages associated with an object ("zenpolPolicy" on the object). Each value is a
 * path (0, dotted name of the other object, its class); the other object holds the back link in
 * the other attribute, which syncWithOthers keeps in step.
 */
public class AssociationDNPanel extends AdminPage implements ActionListener
{
	/**
	 * These two names pair up: each attribute is the back link of the other.
	 */
	private static final String ASSOCIATION = "zenpolAssociation";
	private static final String POLICY = "zenpolPolicy";

	private final String attrName;
	private final String resourceKey;
	/**
	 * Holds the allowed class names. When null, any class may be added and the selector receives
	 * no type restriction.
	 */
	private final Vector filter;
	private NList list;
	private JButton addButton;
	private JButton removeButton;
	/** dotted name -> class of the objects listed when the page was read or last saved */
	private Hashtable startList = new Hashtable();
	/** dotted name -> class of the objects listed now */
	private Hashtable classes = new Hashtable();

	public AssociationDNPanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObj,
		String attrName, String resourceKey, Vector filter)
	{
		super(info, snapin, nsObj);
		this.attrName = attrName;
		this.resourceKey = resourceKey;
		this.filter = filter;
	}

	private ObjectEntry entry()
	{
		return nsObj.getObjectEntry();
	}

	private NDSNamespace namespace()
	{
		return (NDSNamespace) entry().getObjectType().getNamespace();
	}

	public String[] getHandledAttributeNames()
	{
		return new String[] { attrName };
	}

	protected void layoutControls()
	{
		setLayout(new BorderLayout(0, 5));
		list = new NList();
		JLabel label = new JLabel();
		Loc.setText(label, list.getList(), policypackage.getString(resourceKey));
		addButton = new JButton();
		Loc.setText(addButton, policypackage.getString("ADD"));
		removeButton = new JButton();
		Loc.setText(removeButton, policypackage.getString("REMOVE"));
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(addButton);
		buttons.add(removeButton);
		add(label, BorderLayout.NORTH);
		add(list, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	protected void readData()
	{
		// The snapshot, the current map and the list are all emptied first, so reading again never
		// duplicates entries. A missing attribute leaves all three empty.
		startList.clear();
		classes.clear();
		list.removeAllNodes();
		ObjectAttribute attr = nsObj.getAttribute(attrName);
		if (attr == null)
			return;
		for (Enumeration e = attr.getValueComponents(); e.hasMoreElements();)
		{
			try
			{
				PathFacade path = new PathFacade((ValueList) e.nextElement());
				// The volume component holds the other object's dotted name and the path component
				// holds its class. A missing class is stored as "" so that the Hashtable never
				// receives a null value.
				startList.put(path.getVolume(), path.getPath() == null ? "" : path.getPath());
				list.addNode(new NListNode(path.getVolume()));
			}
			catch (Exception ex)
			{
				// A value that cannot be parsed shows an error box and is skipped, and the loop
				// goes on with the remaining values.
				new NSPIExceptionMsgBox(shell, ex, policypackage.getString("INVALID_ENTRY_ERROR")).setVisible(true);
			}
		}
		// The current map starts as a copy of the snapshot; later adds and removes change only the
		// current map.
		classes.putAll(startList);
	}

	/** the dotted names listed now */
	public String[] getNames()
	{
		NListNode[] nodes = list.getNodes();
		String[] names = new String[nodes.length];
		for (int i = 0; i < nodes.length; i++)
			names[i] = nodes[i].getText();
		return names;
	}

	/**
	 * Lists the objects (their class must be one of the page's filter), unless already listed.
	 * @return whether any was added
	 */
	public boolean addObjects(ObjectEntry[] objects)
	{
		boolean added = false;
		// A null array adds nothing and returns false.
		for (int i = 0; objects != null && i < objects.length; i++)
		{
			String name = namespace().getUnrootedName(objects[i]);
			String className = objects[i].getObjectType().getName();
			// Names already in the current map are skipped, which keeps the list free of
			// duplicates. Objects whose class is not in a non-null filter are also skipped.
			if (classes.containsKey(name) || (filter != null && !filter.contains(className)))
				continue;
			classes.put(name, className);
			list.addNode(new NListNode(name));
			added = true;
		}
		// The property book is flagged as modified only when at least one row was really added.
		if (added && propertyBook != null)
			propertyBook.setModified(true, pageSnapin);
		return added;
	}

	/** Takes the selected objects off the list. */
	public void removeSelected()
	{
		NListNode[] nodes = list.getSelectedNodes();
		for (int i = 0; i < nodes.length; i++)
		{
			classes.remove(nodes[i].getText());
			list.removeNode(nodes[i]);
		}
		// An empty selection changes nothing and does not mark the page modified.
		if (nodes.length > 0 && propertyBook != null)
			propertyBook.setModified(true, pageSnapin);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Any action source other than the Remove button opens the object selector.
		if (e.getSource() == removeButton)
		{
			removeSelected();
			return;
		}
		// For a container the browse starts at the object itself; for a leaf it starts at the
		// leaf's parent.
		ObjectEntry base = entry().getObjectType().isContainer() ? entry() : entry().getParent();
		// The filter becomes the selector's type list, or null when there is no filter.
		String[] types = filter == null ? null : (String[]) filter.toArray(new String[filter.size()]);
		ObjectEntrySelector selector = new ObjectEntrySelector(parentFrame, base, "", types);
		selector.setSelectionMode(2);
		selector.setRootSelectable(false);
		selector.setVisible(true);
		addObjects(selector.getSelectedObjectEntries());
		fixFocus();
	}

	/**
	 * Writes the list to the object's attribute.
	 * @return false when the directory refused it
	 */
	public boolean saveData()
	{
		// A null list means layoutControls has not run, so there is nothing to write and the call
		// reports success.
		if (list == null)
			return true;
		try
		{
			ObjectAttribute attr = nsObj.getAttribute(attrName);
			if (attr == null)
			{
				attr = new NDSObjectAttribute((NDSAttributeDefinition) ((AdminNamespace) namespace())
					.getAttributeDefinition(entry(), attrName));
				nsObj.addAttribute(attr);
			}
			// All existing values are removed and rebuilt from the list, so the list order becomes
			// the stored order.
			attr.removeAllComponents();
			String[] names = getNames();
			// Each value is rebuilt from its dotted name and the class kept for it in the current
			// map, with 0 as the first component.
			for (int i = 0; i < names.length; i++)
				attr.addComponent(PathFacade.createValueList(0L, names[i], (String) classes.get(names[i])));
			((AdminNamespace) namespace()).update(nsObj);
			return true;
		}
		catch (SnapinVetoException e)
		{
			// A veto from the snapin framework makes the call return false without showing a
			// message.
			return false;
		}
		catch (Exception e)
		{
			new NSPIExceptionMsgBox(shell, e, policypackage.getString("DATA_NOT_SAVED")).setVisible(true);
			return false;
		}
	}

	/**
	 * Adds this object's back link to the objects added to the list and takes it off those
	 * removed from it.
	 */
	public void syncWithOthers()
	{
		if (list == null)
			return;
		// A page on the policy attribute writes its back links to the association attribute; a
		// page on any other attribute writes them to the policy attribute.
		String backAttr = attrName.equals(POLICY) ? ASSOCIATION : POLICY;
		AdminNamespace ns = (AdminNamespace) namespace();
		String me = namespace().getUnrootedName(entry());
		// This object's own path value is what gets added to each newly listed object.
		ValueList link = PathFacade.createValueList(0L, me, entry().getObjectType().getName());
		// This builds the symmetric difference of the snapshot and the current map. For example, a
		// snapshot {A, B} and a current map {B, C} give [A, B]; B is found and removed, and C is
		// missing and appended, leaving [A, C].
		Vector changed = new Vector(startList.keySet());
		for (Enumeration e = classes.keys(); e.hasMoreElements();)
		{
			Object name = e.nextElement();
			// Vector.remove returns true only when the name was present, meaning the name is in
			// both maps and so unchanged.
			if (!changed.remove(name))
				changed.addElement(name);
		}
		for (int i = 0; i < changed.size(); i++)
		{
			String name = (String) changed.elementAt(i);
			try
			{
				// The other object's full name is the tree root name, a slash, and the dotted
				// name.
				ObjectEntry other = ns.getObjectEntry(entry().getRoot().getName() + "/" + name);
				NSObject otherObj = ns.getDetails(other);
				ObjectAttribute attr = otherObj.getAttribute(backAttr);
				if (attr == null)
				{
					attr = new NDSObjectAttribute((NDSAttributeDefinition) ns.getAttributeDefinition(other, backAttr));
					otherObj.addAttribute(attr);
				}
				// The values are copied first so that removing components does not change the
				// enumeration while it is being read.
				Vector old = new Vector();
				for (Enumeration v = attr.getValueComponents(); v.hasMoreElements();)
					old.addElement(v.nextElement());
				// Every value whose volume equals this object's name, ignoring case, is removed.
				// An added object therefore ends up with exactly one link to this object, and a
				// removed object ends up with none.
				for (int j = 0; j < old.size(); j++)
					if (me.equalsIgnoreCase(new PathFacade((ValueList) old.elementAt(j)).getVolume()))
						attr.removeComponent((ValueList) old.elementAt(j));
				// Only names still in the current map get the link back, so for removed names the
				// step above is the whole change.
				if (classes.containsKey(name))
					attr.addComponent(link);
				ns.update(otherObj);
			}
			catch (Exception ex)
			{
				// A failure on one object shows an error box, and the remaining objects are still
				// processed.
				new NSPIExceptionMsgBox(shell, ex, policypackage.getString("RELATIONS_NOT_CORRECT")).setVisible(true);
			}
		}
		// The current map becomes the baseline, so the next sync compares against what was just
		// handled.
		startList = new Hashtable(classes);
	}
}
