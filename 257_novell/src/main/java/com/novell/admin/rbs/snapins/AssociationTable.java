/*
 * Shows the association list of an AssociationTableModel in a single-selection Swing table with
 * role-or-object, scope and inherit columns, all drawn by one shared renderer. Each change method
 * forwards to the model, shows a beeping modal duplicate-entry message when the model rejects the
 * change, then repaints. changeNodeScope and getSelectedNode act on the selected row, so callers
 * such as the scope page check for a selection first.
 */
package com.novell.admin.rbs.snapins;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.rbs.RBSAssociation;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.widgets;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * Table in which the associations are listed, together with their scopes and inherit flags.
 */

class AssociationTable extends JTable
{
	private String objectHeader;
	private String scopeHeader = rbs.getString("scopeColumnHeader");
	private String inheritHeader = rbs.getString("inheritColumnHeader");
	private AssociationTableModel model;
	private AssociationTableCellRenderer renderer;
	private NDSNamespace ns;

	/**
	 * Column indexes that the model uses in getColumnName and getValueAt, so they must stay in the
	 * same order as the model's headers.
	 */
	public static int COLUMN_ROLE_OR_OBJECT = 0;
	public static int COLUMN_SCOPE = 1;
	public static int COLUMN_INHERIT = 2;

	public AssociationTable(NDSNamespace ns, int type)
	{
		super(new AssociationTableModel(ns, type));

		// Type 0 shows roles; any other value shows the associated object (trustee), matching the
		// model's choice of header and cell value.
		if (type == 0)
		{
			objectHeader = rbs.getString("roleColumnHeader");
		}
		else // must be a trustee
		{
			objectHeader = rbs.getString("objectColumnHeader");
		}

		this.ns = ns;
		model = (AssociationTableModel)this.getModel();
		model.addTableModelListener(this);

		setShowGrid(false);
		setBackground(Color.white);
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		renderer = new AssociationTableCellRenderer();
		// getColumn finds columns by the header names the model reported, so these strings must
		// equal the model's headers or the lookup throws IllegalArgumentException.
		getColumn(objectHeader).setCellRenderer(renderer);
		getColumn(scopeHeader).setCellRenderer(renderer);
		getColumn(inheritHeader).setCellRenderer(renderer);
	}


	//
	// PUBLIC METHODS
	//

	public void addListSelectionListener(ListSelectionListener l)
	{
		getSelectionModel().addListSelectionListener(l);
	}

	public void removeListSelectionListener(ListSelectionListener l)
	{
		getSelectionModel().removeListSelectionListener(l);
	}

	public void addNode(RBSAssociation association)
	{
		if (!model.addNode(association))
		{
			displayDuplicateError();
		}
		repaint();
	}

	public void insertNodeAt(RBSAssociation cn, int index)
	{
		if (!model.insertNodeAt(cn, index))
		{
			displayDuplicateError();
		}
		repaint();
	}

	/**
	 * Non-duplicate entries are still added; one message covers all rejected ones.
	 */
	public void addNodes(RBSAssociation[] cn)
	{
		if (!model.addNodes(cn))
		{
			displayDuplicateError();
		}
		repaint();
	}

	public void addNodes(Vector v)
	{
		if (!model.addNodes(v))
		{
			displayDuplicateError();
		}
		repaint();
	}

	public void setNodes(Vector v)
	{
		model.setNodes(v);
		repaint();
	}

	/**
	 * Returns null when no row is selected, because the model maps index -1 to null.
	 */
	public RBSAssociation getSelectedNode()
	{
		int index = getSelectedRow();
		return model.getNodeAt(index);
	}

	public RBSAssociation getNodeAt(int index)
	{
		return model.getNodeAt(index);
	}

	public void removeNode(int index)
	{
		model.removeNode(index);
		repaint();
	}

	public Vector getAllNodes()
	{
		return model.getAllNodes();
	}

	public void removeAllNodes()
	{
		model.removeAllNodes();
		repaint();
	}

	/**
	 * Here the model returns true when the new scope duplicates an existing row, the opposite of
	 * addNode, whose true means success. With no row selected the index is -1 and the model's
	 * element lookup fails.
	 */
	public void changeNodeScope(ObjectEntry oe)
	{
		if (model.changeNodeScope(oe, getSelectedRow()))
		{
			displayDuplicateError();
		}

		repaint();
	}

	public void changeNodeScopeAt(ObjectEntry oe, int index)
	{
		if (model.changeNodeScope(oe, index))
		{
			displayDuplicateError();
		}

		repaint();
	}

	public void setInherited(int index, boolean inherited)
	{
		model.setInherited(index, inherited);
		repaint();
	}

	/**
	 * Returns whether every association in the table is valid for the given type.
	 */
	public boolean isTableValid(int type)
	{
		// An empty table passes, since the loop never runs.
		Vector v = getAllNodes();
		for (int i = 0; i < v.size(); i++)
		{
			RBSAssociation cn = (RBSAssociation)v.elementAt(i);
			if (!cn.isValid(type))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Displays an error that reports that the table is not complete.
	 */
	public void displayError()
	{
		NMsgBox dlg = new NMsgBox(widgets.getFrame(this), rbs.getString("tableNotCompleteHeader"), rbs.getString("tableNotComplete"), 3);
		getToolkit().beep();
		dlg.setVisible(true);
		requestFocus();
	}

	/**
	 * Displays an error that reports the user has tried to add a duplicate row to the table.
	 */
	public void displayDuplicateError()
	{
		NMsgBox dlg = new NMsgBox(widgets.getFrame(this), rbs.getString("duplicateEntryHeader"), rbs.getString("duplicateEntry"), 3);
		getToolkit().beep();
		dlg.setVisible(true);
		requestFocus();
	}
}
