/*
 * Holds a list of registry name/value entries for a policy page and lets the user edit it in a
 * modal popup. A click on the Show button records the screen position of the button's parent,
 * marks the page modified and opens a ListView. That ListView and its add dialogs all place
 * themselves relative to that position. ListView edits a private copy of the list through one of
 * two table models, chosen by dualPane: values only, or names with values. OK writes the copy back
 * into listData, Cancel or closing the window drops it, and getItems turns listData into
 * AdmRegistryValue objects.
 */
package com.novell.admin.snapins.WmPolicies;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class WmPolListBox implements WmPolControl, ActionListener {
	/**
	 * One row of the list: a registry value name and its data as a string. In single-column mode,
	 * rows written back by OK have an empty name.
	 */
	class ListDataItem {
		public String dataName;
		public String dataValue;

		public ListDataItem(String name, String value) {
			dataName = name;
			dataValue = value;
			return;
		}
	}

	public WmPolLabel listLabel = new WmPolLabel();
	/**
	 * Current entries as ListDataItem objects, in display order. setItems and setDataItem append
	 * to it, and OK in the popup either rebuilds it or replaces it.
	 */
	protected Vector listData;
	public JButton showButton;
	protected ListView mcList;
	/**
	 * Screen position of the Show button's parent, set on each click. The setVisible of every
	 * dialog here reads it, so it must be set before a ListView is built.
	 */
	protected Point location;
	private PropertyBook propBook;
	private PageSnapin adminPage;
	/**
	 * Chooses the two-column name/value view over the values-only view. It is read each time a
	 * ListView is built, so a change affects the next popup only.
	 */
	public boolean dualPane = false;
	/**
	 * Set as soon as the popup is opened, whether or not the user then keeps any edit.
	 */
	private boolean changed = false;
	/**
	 * Width of the values-only column, equal to two dual-pane columns side by side (2 × 98 = 196).
	 */
	public static final int TABLE_WIDTH = 196;
	public static final int COL_WIDTH = 98;

	public WmPolListBox() {
		showButton = new JButton();
		Loc.setText(showButton, WmPolicies.getString("SHOW"));
		showButton.addActionListener(this);
		listData = new Vector(5, 2);
		return;
	}

	public void actionPerformed(ActionEvent e) {
		// The location is captured before the popup is built because the ListView constructor
		// calls setVisible, which needs it.
		location = showButton.getParent().getLocationOnScreen();
		launchPopupDialog();
		return;
	}

	public void setParentRef(PageSnapin aPage, PropertyBook pBook) {
		propBook = pBook;
		adminPage = aPage;
		return;
	}

	public void setLabel(String label) {
		listLabel.setText(label);
		return;
	}

	public void setRequired(boolean required) {
		return;
	}

	/**
	 * Builds fresh AdmRegistryValue objects from each entry, in list order. An empty list gives an
	 * empty Vector.
	 */
	public Vector getItems() {
		Vector regValues = new Vector();
		for (int i = 0; i < listData.size(); i++) {
			regValues.add(new AdmRegistryValue(
					((ListDataItem) listData.elementAt(i)).dataName,
					((ListDataItem) listData.elementAt(i)).dataValue));
		}
		return regValues;
	}

	void setMultiColumn(boolean multicolumn) {
		dualPane = multicolumn;
		return;
	}

	/**
	 * Appends to the existing entries rather than replacing them.
	 */
	public void setItems(Vector vector) {
		for (int i = 0; i < vector.size(); i++) {
			AdmRegistryValue temp = ((AdmRegistryValue) vector.elementAt(i));
			// The empty-name test runs first, so charAt(0) is never called on an empty name. An
			// empty name is kept, while a name such as "*x" is dropped.
			String s = temp.getValueName();
			// names starting with '*' are skipped
			if (!s.equals("") && s.charAt(0) == '*') {
				continue;
			}
			// Keeps the data only in the string form returned by getValueAsString.
			listData.add(new ListDataItem(temp.getValueName(), temp
					.getValueAsString()));
		}
		return;
	}

	public void setDataItem(String name, String data) {
		listData.add(new ListDataItem(name, data));
		return;
	}

	/**
	 * Empties the vector held so far, then keeps v itself as the list. Later changes made through
	 * this control are therefore seen in v, and changes to v are seen here.
	 */
	public void setData(Vector v) {
		listData.removeAllElements();
		listData = v;
		return;
	}

	public boolean hasChanged() {
		return changed;
	}

	/**
	 * Marks the property page modified before building the ListView, so setParentRef must have
	 * supplied propBook first. The ListView constructor shows a modal dialog and returns only once
	 * it is closed, so mcList is assigned after editing ends.
	 */
	private void launchPopupDialog() {
        propBook.setModified(true, adminPage);
        changed = true;
		mcList = new ListView(this, listLabel.getText(), listData);
	}

	// listview
	static class ListView extends JDialog implements ActionListener {
		private JPanel display;
		private JLabel label;
		private JPanel eastPanel;
		private JButton addButton;
		JButton removeButton;
		private JButton okButton;
		private JButton cancelButton;
		private addValueDialog avDialog;
		private addValueDataDialog avdDialog;
		JTable listTable;
		private ListTableModel newModel;
		private DualListTableModel newDualModel;
		private final WmPolListBox listBox;

		public ListView(WmPolListBox listBox, String newLabel, Vector lData) {
			super();
			this.listBox = listBox;
			// Only one of the two models is created. Every later step tests dualPane again to pick
			// it, so dualPane must keep its value while the dialog is open.
			if (listBox.dualPane) {
				newDualModel = new DualListTableModel(listBox, lData);
			} else {
				newModel = new ListTableModel(listBox, lData);
			}
			setResizable(false);
			getContentPane().setLayout(new BorderLayout(8, 5));
			// setVisible is overridden and reads listBox.location even when hiding, so this early
			// call already needs that location.
			setVisible(false);
			setSize(320, 260);
			display = new JPanel(new BorderLayout(10, 5));
			eastPanel = new JPanel(new BorderLayout(5, 5));
			getContentPane().add(display, BorderLayout.CENTER);
			getContentPane().add(eastPanel, BorderLayout.EAST);
			getContentPane().add(Box.createRigidArea(new Dimension(5, 0)),
					BorderLayout.WEST);
			getContentPane().add(Box.createRigidArea(new Dimension(0, 3)),
					BorderLayout.SOUTH);
			label = new JLabel(newLabel);
			display.add(label, BorderLayout.NORTH);
			listTable = new JTable();
			// Columns are added by hand below, so the model's column count does not create them.
			listTable.setAutoCreateColumnsFromModel(false);
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JLabel.LEFT);
			listTable.setColumnSelectionAllowed(false);
			listTable.getSelectionModel().setSelectionMode(
					ListSelectionModel.SINGLE_SELECTION);
			listTable.setBackground(Color.white);
			listTable.setShowGrid(false);
			if (listBox.dualPane) {
				// The model is set before addColumn so that JTable can fill each column's empty
				// header value from the model's getColumnName.
				listTable.setModel(newDualModel);
				TableColumn columnName = new TableColumn(0, 98, renderer, null);
				listTable.addColumn(columnName);
				TableColumn columnData = new TableColumn(1, 98, renderer, null);
				listTable.addColumn(columnData);
				JTableHeader tableHeader = listTable.getTableHeader();
				tableHeader.setUpdateTableInRealTime(true);
			} else {
				listTable.setModel(newModel);
				// Model index 1 still shows the value because ListTableModel.getValueAt ignores
				// the column.
				TableColumn columnName = new TableColumn(1, 196, renderer, null);
				listTable.addColumn(columnName);
			}
			JPanel center = new JPanel(new BorderLayout(5, 3));
			JScrollPane ps = new JScrollPane();
			ps.getViewport().add(listTable);
			center.add(ps, BorderLayout.CENTER);
			center.setBackground(Color.white);
			display.add(center, BorderLayout.CENTER);
			// Six equal rows hold OK, Cancel, a spacer, Add, Remove and a spacer, so all buttons
			// get the same height.
			JPanel subNorthPanel = new JPanel(new GridLayout(6, 1, 5, 5));
			okButton = new JButton();
			Loc.setText(okButton, WmPolicies.getString("OK"));
			subNorthPanel.add(okButton);
			getRootPane().setDefaultButton(okButton);
			cancelButton = new JButton();
			Loc.setText(cancelButton, WmPolicies.getString("CANCEL"));
			subNorthPanel.add(cancelButton);
			subNorthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			addButton = new JButton();
			Loc.setText(addButton, WmPolicies.getString("ADD"));
			subNorthPanel.add(addButton);
			removeButton = new JButton();
			Loc.setText(removeButton, WmPolicies.getString("REMOVE"));
			// Stays disabled until a row is clicked; the mouse listener below enables it.
			removeButton.setEnabled(false);
			subNorthPanel.add(removeButton);
			subNorthPanel.add(Box.createRigidArea(new Dimension(5, 0)));
			eastPanel.add(subNorthPanel, BorderLayout.CENTER);
			eastPanel.add(Box.createRigidArea(new Dimension(5, 17)),
					BorderLayout.NORTH);
			eastPanel.add(Box.createRigidArea(new Dimension(5, 17)),
					BorderLayout.SOUTH);
			eastPanel.add(Box.createRigidArea(new Dimension(5, 5)),
					BorderLayout.EAST);
			setTitle(WmPolicies.getString("SHOW_CONTENTS"));
			addButton.addActionListener(this);
			removeButton.addActionListener(this);
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
			addWindowListener(new lbWindowListener(this));
			// enable Remove once a row is selected
			listTable.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					int row = listTable.getSelectedRow();
					if (row == -1) {
						return;
					}
					removeButton.setEnabled(true);
					return;
				}
			});
			// A whole-table change event makes the table reread its row count and values from the
			// model.
			if (listBox.dualPane) {
				listTable.tableChanged(new TableModelEvent(newDualModel));
			} else {
				listTable.tableChanged(new TableModelEvent(newModel));
			}
			listTable.repaint();
			// The dialog is shown modally last, after all listeners are attached. The constructor
			// blocks here until the dialog is disposed.
			setModal(true);
			setVisible(true);
			return;
		}

		/**
		 * Centers the 320 by 260 dialog on the stored point by moving back half its size. For
		 * example, a point at (500, 400) puts the dialog's corner at (340, 270).
		 */
		public void setVisible(boolean b) {
			int x = (int) listBox.location.getX();
			int y = (int) listBox.location.getY();
			x -= 160;
			y -= 130;
			if (b) {
				setLocation(x, y);
			}
			super.setVisible(b);
		}

		public void actionPerformed(ActionEvent e) {
			Object o = e.getSource();
			if (o == okButton) {
				okButtonClicked();
			} else if (o == cancelButton) {
				// Cancel only disposes. The edits live in the model's own vector, so listData is
				// left as it was.
				dispose();
			} else if (o == addButton) {
				launchAddDialog();
			} else if (o == removeButton) {
				removeButtonClicked();
			}
			return;
		}

		static class lbWindowListener extends WindowAdapter {
			private final ListView listView;

			lbWindowListener(ListView listView) {
				this.listView = listView;
			}

			public void windowClosing(WindowEvent event) {
				listView.dispose();
				return;
			}
		}

		/**
		 * Appends to the model's vector, then refreshes the table. In values-only mode the name is
		 * dropped and only the data is stored.
		 */
		public void addDataValue(String name, String data) {
			if (listBox.dualPane) {
				newDualModel.mVector.add(listBox.new ListDataItem(name, data));
			} else {
				newModel.mVector.add(data);
			}
			if (listBox.dualPane) {
				listTable.tableChanged(new TableModelEvent(newDualModel));
			} else {
				listTable.tableChanged(new TableModelEvent(newModel));
			}
			listTable.repaint();
			return;
		}

		void launchAddDialog() {
			if (listBox.dualPane) {
				avdDialog = new addValueDataDialog(listBox, this);
			} else {
				avDialog = new addValueDialog(listBox, this);
			}
			return;
		}

		void okButtonClicked() {
			// Clears listData in place before refilling it, so any other holder of the same vector
			// sees the new contents.
			listBox.listData.removeAllElements();
			if (!listBox.dualPane) {
				for (int i = 0; i < newModel.mVector.size(); i++) {
					// Values-only rows come back with an empty name, so getItems then yields
					// values whose name is "".
					listBox.listData.add(listBox.new ListDataItem("", (String) newModel.mVector.elementAt(i)));
				}
			} else {
				// The dual model's vector becomes listData itself. That vector was cloned when the
				// dialog opened, so it is not the vector listData held before.
				listBox.listData = newDualModel.mVector;
			}
			dispose();
			return;
		}

		/**
		 * Removes the selected row from the model's copy only; nothing reaches listData until OK.
		 */
		void removeButtonClicked() {
			int i = listTable.getSelectedRow();
			if (i == -1) {
				return;
			}
			if (listBox.dualPane) {
				newDualModel.mVector.removeElementAt(i);
			} else {
				newModel.mVector.removeElementAt(i);
			}
			if (listBox.dualPane) {
				listTable.tableChanged(new TableModelEvent(newDualModel));
			} else {
				listTable.tableChanged(new TableModelEvent(newModel));
			}
			listTable.repaint();
			return;
		}
	}

	// addValueDialog
	static class addValueDialog extends JDialog implements ActionListener {
		private JPanel panel;
		private JTextField valueName;
		private JButton avOkButton;
		private JButton avCancelButton;
		private JLabel addLabel;
		private ListView parent;
		private final WmPolListBox listBox;

		public addValueDialog(WmPolListBox listBox, JDialog pDialog) {
			// Modal to the frame that holds the ListView, so the list takes no input until this
			// prompt closes.
			super(uicommon.getFrame(pDialog), true);
			this.listBox = listBox;
			parent = (ListView) pDialog;
			setResizable(false);
			// Uses absolute positioning: each component below has fixed bounds inside the 270 by
			// 100 panel.
			getContentPane().setLayout(null);
			setVisible(false);
			setSize(270, 100);
			panel = new JPanel();
			panel.setLayout(null);
			panel.setBounds(0, 0, 270, 100);
			getContentPane().add(panel);
			addLabel = new JLabel();
			Loc.setText(addLabel, valueName, WmPolicies
					.getString("TYPE_ADD_ITEM"));
			addLabel.setBounds(15, 15, 150, 14);
			panel.add(addLabel);
			valueName = new JTextField();
			valueName.setBounds(15, 30, 150, 20);
			panel.add(valueName);
			avOkButton = new JButton();
			Loc.setText(avOkButton, WmPolicies.getString("OK"));
			avOkButton.setBounds(175, 15, 80, 20);
			panel.add(avOkButton);
			getRootPane().setDefaultButton(avOkButton);
			avCancelButton = new JButton();
			Loc.setText(avCancelButton, WmPolicies.getString("CANCEL"));
			avCancelButton.setBounds(175, 42, 80, 20);
			panel.add(avCancelButton);
			setTitle(WmPolicies.getString("ADD_ITEM"));
			avOkButton.addActionListener(this);
			avCancelButton.addActionListener(this);
			addWindowListener(new avWindowListener(this));
			setModal(true);
			setVisible(true);
			return;
		}

		/**
		 * Moves back by half of 270 by 100, so the prompt is centered on the stored point.
		 */
		public void setVisible(boolean b) {
			int x = (int) listBox.location.getX();
			int y = (int) listBox.location.getY();
			x -= 135;
			y -= 50;
			if (b) {
				setLocation(x, y);
			}
			super.setVisible(b);
		}

		public void actionPerformed(ActionEvent e) {
			Object o = e.getSource();
			if (o == avOkButton) {
				String s = valueName.getText();
				// An empty entry closes the dialog without adding a row.
				if (!s.equals("")) {
					parent.addDataValue("", s);
				}
				dispose();
			} else if (o == avCancelButton) {
				dispose();
			}
			return;
		}

		private static class avWindowListener extends WindowAdapter {
			private final addValueDialog dialog;

			private avWindowListener(addValueDialog dialog) {
				this.dialog = dialog;
			}

			public void windowClosing(WindowEvent event) {
				dialog.dispose();
				return;
			}
		}
	}

	// addValueDataDialog
	static class addValueDataDialog extends JDialog implements ActionListener {
		private JPanel panel;
		private JTextField valueName;
		private JTextField valueData;
		private JButton avdOkButton;
		private JButton avdCancelButton;
		private JLabel addNameLabel;
		private JLabel addDataLabel;
		private JLabel nextLine1;
		private JLabel nextLine2;
		private ListView parent;
		private final WmPolListBox listBox;

		public addValueDataDialog(WmPolListBox listBox, JDialog pDialog) {
			super(uicommon.getFrame(pDialog), true);
			this.listBox = listBox;
			parent = (ListView) pDialog;
			setResizable(false);
			getContentPane().setLayout(null);
			setVisible(false);
			setSize(270, 165);
			panel = new JPanel();
			panel.setLayout(null);
			panel.setBounds(0, 0, 270, 160);
			getContentPane().add(panel);
			addNameLabel = new JLabel(WmPolicies.getString("NAME_TO_BE_ADDED"));
			addNameLabel.setBounds(15, 5, 154, 14);
			panel.add(addNameLabel);
			nextLine1 = new JLabel();
			Loc.setText(nextLine1, valueName, WmPolicies
					.getString("TO_BE_ADDED2"));
			nextLine1.setBounds(15, 19, 152, 14);
			panel.add(nextLine1);
			valueName = new JTextField();
			valueName.setBounds(15, 35, 152, 20);
			panel.add(valueName);
			addDataLabel = new JLabel(WmPolicies
					.getString("VALUE_TO_BE_ADDED"));
			addDataLabel.setBounds(15, 60, 154, 14);
			panel.add(addDataLabel);
			nextLine2 = new JLabel();
			Loc.setText(nextLine2, valueData, WmPolicies
					.getString("TO_BE_ADDED2"));
			nextLine2.setBounds(15, 74, 152, 14);
			panel.add(nextLine2);
			valueData = new JTextField();
			valueData.setBounds(15, 90, 152, 20);
			panel.add(valueData);
			avdOkButton = new JButton();
			Loc.setText(avdOkButton, WmPolicies.getString("OK"));
			avdOkButton.setBounds(177, 27, 80, 20);
			panel.add(avdOkButton);
			getRootPane().setDefaultButton(avdOkButton);
			avdCancelButton = new JButton();
			Loc.setText(avdCancelButton, WmPolicies.getString("CANCEL"));
			avdCancelButton.setBounds(177, 54, 80, 20);
			panel.add(avdCancelButton);
			setTitle(WmPolicies.getString("ADD_ITEM"));
			avdOkButton.addActionListener(this);
			avdCancelButton.addActionListener(this);
			addWindowListener(new avdWindowListener(this));
			setModal(true);
			setVisible(true);
			return;
		}

		/**
		 * Moves back by half of 270 by 165; integer division gives 82 for the height.
		 */
		public void setVisible(boolean b) {
			int x = (int) listBox.location.getX();
			int y = (int) listBox.location.getY();
			x -= 135;
			y -= 82;
			if (b) {
				setLocation(x, y);
			}
			super.setVisible(b);
		}

		public void actionPerformed(ActionEvent e) {
			Object o = e.getSource();
			if (o == avdOkButton) {
				String s1 = valueName.getText();
				String s2 = valueData.getText();
				// Only the name must be non-empty. Empty data is still added, for example name
				// "Run" with data "".
				if (!s1.equals("")) {
					parent.addDataValue(s1, s2);
				}
				dispose();
			} else if (o == avdCancelButton) {
				dispose();
			}
			return;
		}

		private static class avdWindowListener extends WindowAdapter {
			private final addValueDataDialog dialog;

			private avdWindowListener(addValueDataDialog dialog) {
				this.dialog = dialog;
			}

			public void windowClosing(WindowEvent event) {
				dialog.dispose();
				return;
			}
		}
	}

	// TableModel - single column of values
	static class ListTableModel extends AbstractTableModel {
		protected Vector mVector;
		private final WmPolListBox listBox;

		public ListTableModel(WmPolListBox listBox, Vector list) {
			super();
			this.listBox = listBox;
			mVector = new Vector(3, 1);
			// Copies each data string into a new vector, so adding or removing rows leaves the
			// caller's list unchanged.
			for (int i = 0; i < list.size(); i++) {
				ListDataItem ldi = (ListDataItem) list.elementAt(i);
				mVector.add(ldi.dataValue);
			}
		}

		public int getColumnCount() {
			return 1;
		}

		/**
		 * Ignores col, which lets a column mapped to model index 1 show the value.
		 */
		public Object getValueAt(int row, int col) {
			return mVector.elementAt(row);
		}

		public int getRowCount() {
			return mVector == null ? 0 : mVector.size();
		}

		public boolean isCellEditable(int nRow, int nCol) {
			return false;
		}

		/**
		 * Returns the same header for any column index.
		 */
		public String getColumnName(int Column) {
			return WmPolicies.getString("VALUE_DATA");
		}
	}

	// TableModel - name and value columns
	static class DualListTableModel extends AbstractTableModel {
		protected Vector mVector;
		private final WmPolListBox listBox;

		public DualListTableModel(WmPolListBox listBox, Vector list) {
			super();
			this.listBox = listBox;
			mVector = (Vector) list.clone();
		}

		public int getColumnCount() {
			return 2;
		}

		/**
		 * Column 0 shows the name and column 1 the data; any other index shows an empty string.
		 */
		public Object getValueAt(int row, int col) {
			ListDataItem item = (ListDataItem) mVector.elementAt(row);
			switch (col) {
			case 0:
				return item.dataName;
			case 1:
				return item.dataValue;
			}
			return "";
		}

		public int getRowCount() {
			return mVector == null ? 0 : mVector.size();
		}

		public boolean isCellEditable(int nRow, int nCol) {
			return false;
		}

		public String getColumnName(int Column) {
			if (Column == 0) {
				return WmPolicies.getString("VALUE_NAME");
			} else {
				return WmPolicies.getString("VALUE_DATA");
			}
		}
	}
}
