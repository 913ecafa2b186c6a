/*
 * Shows deleted-file records in a multi-row-selection Swing table whose rows live in a
 * DeletedFilesTableModel vector. The table adds, looks up and removes rows through that model, and
 * gives each of the four columns its own cell renderer. Sorting reorders the model's own vector in
 * place, ordering rows by name and then by deletion time.
 */
package com.novell.admin.fssnapins;

import com.novell.admin.ns.fs.nw.DeletedFileInfoFacade;
import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.adapters.VectorArray;
import com.objectspace.jgl.algorithms.Sorting;

import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

class DeletedFilesTable extends JTable {
	// Sorting class.
	// Implements jgl.BinaryPredicate.Compare two table rows(nodes) according
	// to the field that we
	// want to sort by.
	// Used by sort()
	final class SortPredicate implements BinaryPredicate {

		public SortPredicate() {
		}

		public boolean execute(Object a1, Object a2) {
			DeletedFileInfoFacade n1 = (DeletedFileInfoFacade) a1;
			DeletedFileInfoFacade n2 = (DeletedFileInfoFacade) a2;

			return sortRow(n1, n2);
		}

		/**
		 * Name decides first; for names "a" and "b" the result is -1, so true. Only equal names
		 * fall to the deletion date, and there an equal or later o1 gives false.
		 */
		private final boolean sortRow(DeletedFileInfoFacade o1,
				DeletedFileInfoFacade o2) {
			// check the Name
			switch (compareField(o1.getName(), o2.getName())) {
			case -1:
				return true;
			case 1:
				return false;
			case 0:
			default:
				// check the Delete
				if (compareField(new NPackedDateTime(o1.getDeletedDateAndTime()).getDateObject(),
						new NPackedDateTime(o2.getDeletedDateAndTime()).getDateObject()) >= 0) {
					return false;
				} else {
					return true;
				}

			}
		}

		/**
		 * Folds compareTo into exactly -1, 0 or 1 so sortRow's switch cases match; a raw -3 would
		 * hit default and wrongly compare dates.
		 */
		private int compareField(String o1, String o2) {
			int result = o1.compareTo(o2);
			if (result < 0)
				return -1;
			else if (result > 0)
				return 1;
			else
				return 0;
		}

		private int compareField(Date o1, Date o2) {
			if (o1.before(o2))
				return -1;
			else if (o1.after(o2))
				return 1;
			else
				return 0;
		}
	}

	public DeletedFilesTable() {
		super(new DeletedFilesTableModel());
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setShowGrid(false);

		// initalize the table view
		removeAllNodes();

		setRowHeight(15);

		TableColumn tc;
		// set_the column delete name
		tc = getColumn(FileSystem.getString("KEY_DELETED_FILE_NAME"));
		tc.setCellRenderer(new DeletedFileTableNameCellRenderer());

		// set_the column delete size
		tc = getColumn(FileSystem.getString("KEY_DELETED_FILE_SIZE"));
		tc.setCellRenderer(new DeletedFileTableSizeCellRenderer());

		// set_the column delete date
		tc = getColumn(FileSystem.getString("KEY_DELETED_FILE_DATE"));
		tc.setCellRenderer(new DeletedFileTableDateCellRenderer());

		// set_the column delete deletor
		tc = getColumn(FileSystem.getString("KEY_DELETED_FILE_DELETOR"));
		tc.setCellRenderer(new DeletedFileTableDeletorCellRenderer());
	}

	private DeletedFilesTableModel model = (DeletedFilesTableModel) getModel();

	public void addNode(DeletedFileInfoFacade node) {
		model.addNode(node);
	}

	public DeletedFileInfoFacade getSelectedNode() {
		// With no selection getSelectedRow gives -1, which the model turns into null.
		return model.getNodeAt(getSelectedRow());
	}

	public DeletedFileInfoFacade getNodeAt(int row) {
		return model.getNodeAt(row);
	}

	public void addTableModelListener(TableModelListener listener) {
		model.addTableModelListener(listener);
	}

	public void removeSelectedNodeList() {
		int[] selectedRows = getSelectedRows();
		if (selectedRows == null) {
			return;
		}
		// getSelectedRows is ascending; removing from the end keeps lower indices valid, e.g. rows
		// {1,3} remove 3 and then 1.
		for (int i = selectedRows.length - 1; i >= 0; i--) {
			model.removeNodeAt(selectedRows[i]);
		}
		getSelectionModel().setAnchorSelectionIndex(-1);
		clearSelection();
		repaint();
	}

	public void removeAllNodes() {
		model.removeAllNodes();
		clearSelection();
		getSelectionModel().setAnchorSelectionIndex(-1);
		clearSelection();
		repaint();
	}

	public void sort() {
		Vector vec = model.getDataVector();
		// VectorArray wraps the model's live vector, so the sort reorders the model's rows
		// directly.
		Sorting.sort(new VectorArray(vec), new SortPredicate());
		repaint();
	}

}
