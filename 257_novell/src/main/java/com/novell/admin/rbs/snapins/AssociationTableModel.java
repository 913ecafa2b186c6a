package com.novell.admin.rbs.snapins;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.rbs.RBSAssociation;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NCheckBoxListNode;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

// Holds the data for the table containing all the associations that exist
// for an object. Since associations are stored differently depending on
// whether an object is a role or a trustee, the model allows for both types
// of associations.

class AssociationTableModel extends AbstractTableModel
{
	/**
	 * Each row is one RBSAssociation. Listeners live in this vector rather than in
	 * AbstractTableModel's list, so the inherited fireTable methods reach nobody; every change
	 * must go through dispatch.
	 */
	private Vector data;
	private Vector listeners;
	private String objectHeader;
	private String scopeHeader;
	private String inheritHeader;
	private NDSNamespace ns;
	private int type;

	public AssociationTableModel(NDSNamespace ns, int type)
	{
		this.ns = ns;
		scopeHeader = rbs.getString("scopeColumnHeader");
		inheritHeader = rbs.getString("inheritColumnHeader");

		if (type == 0)
		{
			objectHeader = rbs.getString("roleColumnHeader");
		}
		else // trustee
		{
			objectHeader = rbs.getString("objectColumnHeader");
		}

		this.type = type;
		data = new Vector(10);
		listeners = new Vector(2);
	}

	/**
	 * The given vector becomes the backing store itself, so later edits change the caller's
	 * vector.
	 */
	public AssociationTableModel(Vector v, NDSNamespace ns, int type)
	{
		this(ns, type);
		data = v;
	}

	public void addTableModelListener(TableModelListener listener)
	{
		listeners.addElement(listener);
	}

	public void removeTableModelListener(TableModelListener listener)
	{
		listeners.removeElement(listener);
	}

	private void dispatch()
	{
		// Every change sends one whole-table event; no row ranges are reported.
		for (int i = 0; i < listeners.size(); i++)
		{
			((TableModelListener)listeners.elementAt(i)).tableChanged(new TableModelEvent(this));
		}
	}

	public int getColumnCount()
	{
		return 3;
	}

	public int getRowCount()
	{
		return data.size();
	}

	public String getColumnName(int col)
	{
		if (col == AssociationTable.COLUMN_ROLE_OR_OBJECT)
		{
			return objectHeader;
		}
		if (col == AssociationTable.COLUMN_SCOPE)
		{
			return scopeHeader;
		}

		return inheritHeader; // col == AssociationTable.COLUMN_INHERIT
	}

	public Object getValueAt(int row, int col)
	{
		// Cells are returned as components (labels and a check-box node) for the table's renderer,
		// not as plain values.
		RBSAssociation cn = (RBSAssociation)data.elementAt(row);

		if (col == AssociationTable.COLUMN_ROLE_OR_OBJECT)
		{
			ObjectEntry oe;
			if (type == 0)
			{
				oe = cn.getRole().getObjectEntry();
			}
			else // trustee
			{
				oe = cn.getObject();
			}
			// This local shadows the type field. Here it is the object class name that picks the
			// icon file; for example, Organization gives Organization.gif.
			String type = oe.getObjectType().getName();
			String name = ns.getUnrootedName(oe);
			JLabel label = new JLabel(name, uicommon.getImageIcon(type + ".gif"), SwingConstants.LEFT);
			return label;
		}
		else if (col == AssociationTable.COLUMN_SCOPE)
		{
			ObjectEntry oe = cn.getScope();
			if (oe == null)
			{
				return new JLabel("");
			}

			ImageIcon ii = null;

            // Check for the root entry (Top).
            String name = null;
            // A scope of class Top is shown as [Root] instead of its unrooted name.
            if (oe.getTypeName().equals("Top"))
            {
                name = "[Root]";
            }
            else {
                name = ns.getUnrootedName(oe);
            }

			String type = oe.getObjectType().getName();

			JLabel label = new JLabel(name, uicommon.getImageIcon(type + ".gif"), SwingConstants.LEFT);
			return label;
		}
		else // col == AssociationTable.COLUMN_INHERIT
		{
			return new NCheckBoxListNode("", cn.isInherited());
		}
	}

	public boolean isCellEditable(int row, int col)
	{
		return false;
	}

	public RBSAssociation getNodeAt(int index)
	{
		// Returns null for -1 (no selection), an empty table, or an index past the end. Other
		// negative indexes still throw from elementAt.
		if ((data.size() == 0) || (index >= data.size()) || (index == -1))
		{
			return null;
		}

		return (RBSAssociation)data.elementAt(index);
	}

	/**
	 * Returns true when the scope would duplicate a row, and leaves the row unchanged; false means
	 * the scope was set. Rows match on unrooted names. The row being changed is checked too, so
	 * choosing the scope it already has counts as a duplicate.
	 */
	public boolean changeNodeScope(ObjectEntry oe, int index)
	{
		boolean result = false;

		RBSAssociation obj = (RBSAssociation)data.elementAt(index);
		if (type == 0)
		{
			// Check to ensure that the new scope does not already exist for
			// this row. For instance, there cannot be two rows in the table
			// that look like this:
			//
			// Role	Scope	Inherit
			// a		o=lh	No
			// a		o=lh	Yes
			for (int i = 0; i < data.size(); i++)
			{
				RBSAssociation cn = (RBSAssociation)data.elementAt(i);

				String name1 = ns.getUnrootedName(cn.getRole().getObjectEntry());
				String name2 = ns.getUnrootedName(obj.getRole().getObjectEntry());
				if (name1.equals(name2))
				{
					ObjectEntry scope = cn.getScope();
					if (scope != null)
					{
						name1 = ns.getUnrootedName(scope);
						name2 = ns.getUnrootedName(oe);
						if (name1.equals(name2))
						{
							result = true;
							break;
						}
					}
				}
			}
		}
		else // trustee
		{
			// Check to ensure that the new scope does not already exist for
			// this row. For instance, there cannot be two rows in the table
			// that look like this:
			//
			// Trustee	Scope	Inherit
			// a				o=lh	No
			// a				o=lh	Yes
			for (int i = 0; i < data.size(); i++)
			{
				RBSAssociation cn = (RBSAssociation)data.elementAt(i);

				String name1 = ns.getUnrootedName(cn.getObject());
				String name2 = ns.getUnrootedName(obj.getObject());
				if (name1.equals(name2))
				{
					ObjectEntry scope = cn.getScope();
					if (scope != null)
					{
						name1 = ns.getUnrootedName(scope);
						name2 = ns.getUnrootedName(oe);
						if (name1.equals(name2))
						{
							result = true;
							break;
						}
					}
				}
			}
		}

		if (!result)
		{
			obj.setScope(oe);
			data.removeElementAt(index);
			data.insertElementAt(obj, index);
			dispatch();
		}

		return result;
	}

	public void setInherited(int index, boolean inherited)
	{
		((RBSAssociation)data.elementAt(index)).setInherited(inherited);
		dispatch();
	}

	public void setNodes(Vector v)
	{
		// The caller's vector is used directly, not copied.
		data = v;
		dispatch();
	}

	// Some of the associations might already exist when we try to add
	// them to the table. If this is the case, don't add them, but return 
	// that some were duplicates.
	public boolean addNodes(Vector v)
	{
		// Each element is checked against the rows already present, including ones added earlier
		// in this loop, so duplicates within v are dropped too. Returns false if anything was
		// dropped.
		boolean duplicate = false;

		for (int i = 0; i < v.size(); i++)
		{
			if (!contains((RBSAssociation)v.elementAt(i)))
			{
				data.addElement(v.elementAt(i));
			}
			else
			{
				duplicate = true;
			}
		}

		dispatch();
		return !duplicate;
	}

	// Same as above except we are adding nodes in a different way.
	public boolean addNodes(RBSAssociation[] cn)
	{
		boolean duplicate = false;

		// A null array adds nothing, but listeners are still notified.
		if (cn != null)
		{
			for (int i = 0; i < cn.length; i++)
			{
				if (!contains(cn[i]))
				{
					data.addElement(cn[i]);
				}
				else
				{
					duplicate = true;
				}
			}
		}

		dispatch();
		return !duplicate;
	}

	// Same as addNodes except this adds one node.
	public boolean addNode(RBSAssociation cn)
	{
		boolean result = true;

		if (!contains(cn))
		{
			data.addElement(cn);
			dispatch();
		}
		else
		{
			result = false;
		}

		return result;
	}

	// Same as addNode except we insert the node at a specified location.
	public boolean insertNodeAt(RBSAssociation cn, int index)
	{
		boolean result = true;

		if (!contains(cn))
		{
			// index must lie between 0 and the row count, or Vector throws.
			data.insertElementAt(cn, index);
			dispatch();
		}
		else
		{
			result = false;
		}

		return result;
	}

	public void removeNode(int index)
	{
		data.removeElementAt(index);
		dispatch();
	}

	public Vector getAllNodes()
	{
		// Returns the live backing vector.
		return data;
	}

	public void removeAllNodes()
	{
		data.removeAllElements();
		dispatch();
	}

	// Checks to see if the association we're trying to add to the table
	// already exists in the table. This is different then using the Collection
	// contains method, because we need to check to see if it exists and has the
	// same scope as well.
	private boolean contains(RBSAssociation cn)
	{
		// Rows match only when both scopes are non-null, so any number of scope-less rows for the
		// same role or trustee can coexist.
		boolean result = false;

		if (type == 0)
		{
			for (int i = 0; i < data.size(); i++)
			{
				RBSAssociation temp = (RBSAssociation)data.elementAt(i);

				String name1 = ns.getUnrootedName(temp.getRole().getObjectEntry());
				String name2 = ns.getUnrootedName(cn.getRole().getObjectEntry());
				if (name1.equals(name2))
				{
					if ((cn.getScope() != null) && (temp.getScope() != null))
					{
						name1 = ns.getUnrootedName(temp.getScope());
						name2 = ns.getUnrootedName(cn.getScope());
						if (name1.equals(name2))
						{
							result = true;
							break;
						}
					}
				}
			}
		}
		else // trustee
		{
			for (int i = 0; i < data.size(); i++)
			{
				RBSAssociation temp = (RBSAssociation)data.elementAt(i);

				String name1 = ns.getUnrootedName(temp.getObject());
				String name2 = ns.getUnrootedName(cn.getObject());
				if (name1.equals(name2))
				{
					if ((cn.getScope() != null) && (temp.getScope() != null))
					{
						name1 = ns.getUnrootedName(temp.getScope());
						name2 = ns.getUnrootedName(cn.getScope());
						if (name1.equals(name2))
						{
							result = true;
							break;
						}
					}
				}
			}
		}

		return result;
	}
}
