package com.novell.admin.fssnapins;

import com.novell.admin.common.ui.uicommon;

import java.util.Collections;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The files and folders a trustee has rights to: one row per path, with its type (shown as an
 * icon), the directory name of its volume and the path in the volume.
 */
class TrusteeFileSystemTable extends JTable
{
	private final Vector rows = new Vector();

	private final AbstractTableModel model = new AbstractTableModel()
	{
		public int getRowCount()
		{
			return rows.size();
		}

		public int getColumnCount()
		{
			return 3;
		}

		public String getColumnName(int column)
		{
			if (column == 0)
				return FileSystem.getString("KEY_TRUSTEE_FS_TABLE_TYPE");
			else if (column == 1)
				return FileSystem.getString("KEY_TRUSTEE_FS_TABLE_VOLUME");
			return FileSystem.getString("KEY_TRUSTEE_FS_TABLE_PATH");
		}

		public Class getColumnClass(int column)
		{
			return column == 0 ? Icon.class : String.class;
		}

		public Object getValueAt(int row, int column)
		{
			String[] r = (String[]) rows.elementAt(row);
			if (column == 0)
				return uicommon.getImageIcon(r[0] + ".gif");
			return r[column];
		}
	};

	public TrusteeFileSystemTable()
	{
		setModel(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setShowGrid(false);
		getColumnModel().getColumn(0).setMaxWidth(40);
	}

	/**
	 * @param type the object type of the entry ("Volume", "Directory" or "File")
	 * @param volume the directory name of the volume
	 * @param path the path in the volume
	 */
	public void addNode(String type, String volume, String path)
	{
		rows.addElement(new String[] { type, volume, path });
		model.fireTableDataChanged();
	}

	public void removeRow(int row)
	{
		rows.removeElementAt(row);
		model.fireTableDataChanged();
	}

	public String getVolume(int row)
	{
		return ((String[]) rows.elementAt(row))[1];
	}

	public String getPath(int row)
	{
		return ((String[]) rows.elementAt(row))[2];
	}

	public boolean pathExists(String volume, String path)
	{
		return getRow(volume, path) != -1;
	}

	/**
	 * @return the row of the path, or -1
	 */
	public int getRow(String volume, String path)
	{
		for (int i = 0; i < rows.size(); i++)
		{
			String[] r = (String[]) rows.elementAt(i);
			if (r[1].equalsIgnoreCase(volume) && r[2].equalsIgnoreCase(path))
				return i;
		}
		return -1;
	}

	/**
	 * Orders the rows by volume, then by path.
	 */
	public void sort()
	{
		Collections.sort(rows, (a, b) ->
		{
			String[] x = (String[]) a, y = (String[]) b;
			int c = x[1].compareToIgnoreCase(y[1]);
			return c != 0 ? c : x[2].compareToIgnoreCase(y[2]);
		});
		model.fireTableDataChanged();
	}
}
