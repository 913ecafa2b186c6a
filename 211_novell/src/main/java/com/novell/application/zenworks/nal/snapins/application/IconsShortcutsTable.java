/*
 * Shows icon and shortcut nodes in a two-column Swing table (name and type) backed by an
 * IconsShortcutsTableModel. The constructor reads the localized headers, finds each column by that
 * text and attaches one cell renderer. It also turns on header-click sorting and multiple-interval
 * row selection. sortByColumn reorders the model's node vector with ShortcutsPredicate and then
 * reports a whole-table change. The other methods hand node edits and lookups to the model and
 * repaint.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.application.zenworks.nal.snapins.shared.SortableTable;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

class IconsShortcutsTable extends SortableTable {

	public IconsShortcutsTable() {

		super(new IconsShortcutsTableModel());

		// The model field's initializer has run by this point, since it executes right after super
		// returns.
		model.addTableModelListener(this);

		nameHeader = application.getString("ID_nameKey");

		typeHeader = application.getString("ID_typeKey");

		setShowGrid(false);
		setBackground((Color) ((UIManager.getDefaults()).get("Table.background")));
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		// Multiple-interval selection lets getSelectedNodes return any number of nodes.
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		/*
		 * Set column properties
		 */
		renderer = new IconsShortcutsTableCellRenderer();

		// getColumn finds columns by identifier, which defaults to the model's column name; a
		// header string that differs makes it throw IllegalArgumentException.
		TableColumn column = getColumn(nameHeader);
		column.setCellRenderer(renderer);

		column = getColumn(typeHeader);
		column.setCellRenderer(renderer);

		getTableHeader().setReorderingAllowed(false);

		addSortColumnListeners();
	}

	private IconsShortcutsTableModel model = (IconsShortcutsTableModel) getModel();

	private String nameHeader;

	private String typeHeader;

	private IconsShortcutsTableCellRenderer renderer;

	public void sortByColumn(int column, boolean bUpDirection) {

		// Column 1 is redirected to column 0 with the same direction, so the type header gives the
		// same order as the name header. Example: sortByColumn(1, false) runs sortByColumn(0,
		// false), which skips this branch and sorts.
		if (column == 1) {
			sortByColumn(0, bUpDirection);
			return;
		}

		Vector rows = model.getAllNodes();
		Sorting.sort(new VectorArray(rows), new ShortcutsPredicate(column,
						bUpDirection));
		// A source-only event marks all rows changed, so every cell is reread in the new order.
		tableChanged(new TableModelEvent(model));
		return;

	}

	public void addListSelectionListener(ListSelectionListener listener) {

		getSelectionModel().addListSelectionListener(listener);

	}

	public void removeListSelectionListener(ListSelectionListener listener) {

		getSelectionModel().removeListSelectionListener(listener);

	}

	public void addNode(IconsShortcutsNode node) {

		model.addNode(node);
		repaint();

	}

	public void insertNodeAt(IconsShortcutsNode node, int i) {

		model.insertNodeAt(node, i);
		repaint();

	}

	public void addNodes(IconsShortcutsNode[] nodes) {

		model.addNodes(nodes);
		repaint();

	}

	public void addNodes(Vector nodes) {

		model.addNodes(nodes);
		repaint();

	}

	public void setNodes(Vector nodes) {

		model.setNodes(nodes);
		repaint();

	}

	public boolean canAdd(IconsShortcutsNode node) {

		return (model.canAdd(node));

	}

	public IconsShortcutsNode[] getSelectedNodes() {

		// An empty table returns a zero-length array before the selection is read.
		if (getRowCount() == 0)
			return (new IconsShortcutsNode[0]);

		// JTable returns the selected indices in ascending order, so the nodes come back in row
		// order.
		int[] rows = getSelectedRows();
		IconsShortcutsNode[] nodes = new IconsShortcutsNode[rows.length];

		for (int i = 0; i < rows.length; i++) {

			nodes[i] = model.getNodeAt(rows[i]);

		}

		return (nodes);

	}

	public IconsShortcutsNode getNodeAt(int i) {

		return (model.getNodeAt(i));

	}

	public void removeNode(int index) {

		model.removeNode(index);
		repaint();

	}

	public Vector getAllNodes() {

		return (model.getAllNodes());

	}

	public void removeAllNodes() {

		model.removeAllNodes();
		repaint();

	}

}
