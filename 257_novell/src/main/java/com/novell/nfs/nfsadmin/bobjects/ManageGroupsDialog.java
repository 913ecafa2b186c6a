/*
 * Dialog for viewing and editing group mappings through three tables: mapped pairs (table), the
 * netwaretable list and the unixtable list. Each table shows a model wrapped in a TableSorter, and
 * the models are filled from a ManageGroups instance by the static getAllEntryInfo. Tables,
 * sorters, models, mg and the resource bundles are static fields shared by every instance, so the
 * constructor must build them before getAllEntryInfo runs. focusGained marks the active table by
 * turning its header red, and the delete command later reads that color to pick the table to act
 * on. Buttons route through actionPerformed to ManageGroups or DeleteGroup calls and then reload.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableSorter;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The dialog is its own action, focus and list-selection listener, so every button, radio button
 * and table reports back to this one instance.
 */
public class ManageGroupsDialog 
	extends JDialog 
	implements ActionListener, OperationTypesIfc, FocusListener,ListSelectionListener {

	/**
	 * Static like the models and sorters below, so the static getAllEntryInfo can reach them; a
	 * second dialog replaces what the first one built.
	 */
	static MyTable1 table;
	static MyTable1 netwaretable;
	static MyTable1 unixtable;
	/**
	 * Set in the constructor; getAllEntryInfo reads resources for the popup labels, so it must be
	 * set before that call.
	 */
	static ResourceBundle resources;
	static ResourceBundle nfsresources;
	JTextField namefilter, unixnamefilter;
	JPanel infoPane1, infoPane2, infoPane3, buttonPane1, buttonPane2;
	/**
	 * Each sorter wraps one model, and the refresh code gets the model back through getModel(), so
	 * a sorter is the only link a table has to its data.
	 */
	static TableSorter sorter, nwsorter, unixsorter;
	static UnixGroupModel unixgroupModel;
	static NWGroupModel nwgroupModel;
	static GroupModel groupModel;
	/**
	 * Unfocused header colors, saved once at the end of the constructor; focusGained puts these
	 * back on the two tables that did not get focus.
	 */
	Color c1, c2, c3;
	JScrollPane nwscrollpane, scrollpane, unixscrollpane;
	JRadioButton nwnamecheck, unixnamecheck;
    JButton unmapGroup,mapGroup,deleteGroup,addGroup;

	/**
	 * Text field whose document refuses input beyond the column count, so new IDText(this, 10)
	 * accepts at most 10 characters.
	 */
	static class IDText extends JTextField {

		private ManageGroupsDialog owner;

		public IDText(ManageGroupsDialog manageGrpDlg,int cols) {

			super(cols);
			owner = manageGrpDlg;
		}

		/**
		 * Runs from inside the JTextField constructor, after the column count is stored, so
		 * getColumns() returns the cols given to IDText and becomes the character limit.
		 */
		protected Document createDefaultModel() {
			return new TextDoc(owner, getColumns());
		}
	}

	/**
	 * Document that refuses any insertion that would push its length past MaxChars.
	 */
	static class TextDoc extends PlainDocument {
		private ManageGroupsDialog owner;
		int MaxChars;

		public TextDoc(ManageGroupsDialog manageGrpDlg, int iMaxChars) {

			owner = manageGrpDlg;
			MaxChars = iMaxChars;
		}
		
		/**
		 * The whole string is accepted or rejected: with MaxChars 10 and 8 characters present,
		 * pasting 2 characters inserts them, pasting 3 only beeps and inserts nothing.
		 */
		public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {

			if (getLength() + str.length() <= MaxChars) {
				char buffer[] = str.toCharArray();
				char modified[] = new char[buffer.length];

				int j = 0;
				for (int i = 0; i < modified.length; ++i) {
					modified[j++] = buffer[i];
				}
				super.insertString(offset, new String(modified, 0, j), attr);
			} else {
				Toolkit.getDefaultToolkit().beep();
			}
		}
	}

	/**
	 * Lists from the last getAllEntryInfo. NWGroups holds plain Strings, while UnixGroups and
	 * MappedGroups hold String arrays, matching the casts used when rows are built. The apply
	 * filter does not update these, so the map lookup always uses the last full load.
	 */
	static Vector NWGroups = new Vector();
	static Vector UnixGroups = new Vector();
	static Vector MappedGroups = new Vector();
	/**
	 * Replaced by a fresh instance on every getAllEntryInfo; its maprights and unixrights flags
	 * decide which buttons may be enabled.
	 */
	static ManageGroups mg;
	static JDialog thisdialog;
	/**
	 * Selected row of the table whose header was red when delete was pressed; handed to
	 * DeleteGroupDialog with that table's sorter.
	 */
	int CurrentRow;

	/**
	 * Builds all three tables and panels, disables the buttons the rights flags deny, then loads
	 * the data. Any exception from ManageGroups or from the first load is thrown to the caller.
	 */
	public ManageGroupsDialog(
			JFrame owner, 
			String title, 
			boolean modal)  
	throws PermanentSocketException, NFSAdminException, ObjectsException {
		
		super(owner, title, modal);
		
		thisdialog = this;
	
		mg = new ManageGroups();
		resources =
			ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
		nfsresources =
			ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
			
		infoPane1 = new JPanel();
		infoPane2 = new JPanel();
		infoPane3 = new JPanel();
		buttonPane1 = new JPanel();
		buttonPane2 = new JPanel();
		Border border = BorderFactory.createEtchedBorder();
		groupModel = new GroupModel();
		sorter = new TableSorter(groupModel);
		table = new MyTable1(sorter);
		sorter.addMouseListenerToHeaderInTable(table);
		// The last two columns of the mapped table get blue renderers; the -2 and -1 offsets pick
		// them, e.g. with 4 columns the indexes are 2 and 3.
		Object key = GroupModel.getColumnIdentifier(table.getColumnCount() - 2);
		TableColumn column = table.getColumn(key);
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setForeground(Color.blue);
		renderer.getTableCellRendererComponent(table, column, true, true, -1, 0);
		column.setCellRenderer(renderer);
		column.setResizable(true);
		column.setWidth(75);
		key = GroupModel.getColumnIdentifier(table.getColumnCount() - 1);
		column = table.getColumn(key);
		renderer = new DefaultTableCellRenderer();
		renderer.getTableCellRendererComponent(table, column, true, true, -1, 1);
		renderer.setForeground(Color.blue);
		column.setCellRenderer(renderer);
		column.setResizable(true);
		column.setWidth(75);
		// Whole-row selection, so getSelectedRow names one group entry for unmap and delete.
		table.setCellSelectionEnabled(false);
		table.setShowGrid(true);
		table.setShowHorizontalLines(true);
		table.setShowVerticalLines(true);
		table.getTableHeader().setReorderingAllowed(false);
		table.setSelectionForeground(Color.red);
		scrollpane = new JScrollPane(table);
		table.setPreferredScrollableViewportSize(new Dimension(300, 150));
		infoPane1.add(scrollpane);
		// Focus on any of the three tables lands in focusGained, which sets the button states and
		// the header colors.
		table.addFocusListener(this);

		nwgroupModel = new NWGroupModel();
		nwsorter = new TableSorter(nwgroupModel);
		netwaretable = new MyTable1(nwsorter);
		nwsorter.addMouseListenerToHeaderInTable(netwaretable);
		// Only the last netwaretable column gets the blue renderer.
		key = NWGroupModel.getColumnIdentifier(netwaretable.getColumnCount() - 1);
		column = netwaretable.getColumn(key);
		renderer = new DefaultTableCellRenderer();
		renderer.setForeground(Color.blue);
		column.setCellRenderer(renderer);
		column.setResizable(true);
		column.setWidth(75);
		netwaretable.setCellSelectionEnabled(false);
		netwaretable.setShowGrid(true);
		netwaretable.setShowHorizontalLines(true);
		netwaretable.setShowVerticalLines(true);
		netwaretable.getTableHeader().setReorderingAllowed(false);
		netwaretable.setSelectionForeground(Color.red);
		nwscrollpane = new JScrollPane(netwaretable);
		netwaretable.setPreferredScrollableViewportSize(new Dimension(150, 150));
		infoPane2.add(nwscrollpane);
		netwaretable.addFocusListener(this);

		unixgroupModel = new UnixGroupModel();
		unixsorter = new TableSorter(unixgroupModel);
		unixtable = new MyTable1(unixsorter);
		unixsorter.addMouseListenerToHeaderInTable(unixtable);
		key = UnixGroupModel.getColumnIdentifier(unixtable.getColumnCount() - 1);
		column = unixtable.getColumn(key);
		renderer = new DefaultTableCellRenderer();
		renderer.setForeground(Color.blue);
		column.setCellRenderer(renderer);
		column.setResizable(true);
		column.setWidth(75);
		unixtable.setCellSelectionEnabled(false);
		unixtable.setShowGrid(true);
		unixtable.setShowHorizontalLines(true);
		unixtable.setShowVerticalLines(true);
		unixtable.getTableHeader().setReorderingAllowed(false);
		unixtable.setSelectionForeground(Color.red);
		unixscrollpane = new JScrollPane(unixtable);
		unixtable.setPreferredScrollableViewportSize(new Dimension(150, 150));
		infoPane3.add(unixscrollpane);
		unixtable.addFocusListener(this);

		JPanel actionPane = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 5);

		actionPane.setLayout(gb);

		// Map uses the selected rows of both netwaretable and unixtable. Condition 0 in
		// registerKeyboardAction is WHEN_FOCUSED, so Enter fires "map" only while this button has
		// focus. The same holds for the other buttons below.
		mapGroup = new JButton(resources.getString("Map"));
		mapGroup.setActionCommand("map");
		mapGroup.setToolTipText(resources.getString("TMapGroup"));
		mapGroup.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		mapGroup.setPreferredSize(new Dimension(80, 25));
		mapGroup.addActionListener(this);
		mapGroup.registerKeyboardAction(
			this,
			"map",
			KeyStroke.getKeyStroke('\n'),
			0);

		unmapGroup = new JButton(resources.getString("UnMap"));
		unmapGroup.setActionCommand("unmap");
		unmapGroup.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		unmapGroup.setPreferredSize(new Dimension(80, 25));
		unmapGroup.addActionListener(this);
		unmapGroup.registerKeyboardAction(
			this,
			"unmap",
			KeyStroke.getKeyStroke('\n'),
			0);

		addGroup = new JButton(resources.getString("Add"));
		addGroup.setActionCommand("add");
		addGroup.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		addGroup.setPreferredSize(new Dimension(80, 25));
		addGroup.setToolTipText(resources.getString("TAddGroup"));
		addGroup.addActionListener(this);
		addGroup.registerKeyboardAction(
			this,
			"add",
			KeyStroke.getKeyStroke('\n'),
			0);

		deleteGroup = new JButton(resources.getString("Delete"));
		deleteGroup.setActionCommand("delete");
		deleteGroup.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		deleteGroup.setPreferredSize(new Dimension(80, 25));
		deleteGroup.setToolTipText(resources.getString("TDelGroup"));
		deleteGroup.addActionListener(this);
		deleteGroup.registerKeyboardAction(
			this,
			"delete",
			KeyStroke.getKeyStroke('\n'),
			0);

		// Help button, built here but placed beside Close in cancelhelpPane further down.
		JButton  newtemp = new JButton(resources.getString("Help"));
		newtemp.setActionCommand("help");
		newtemp.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		newtemp.setPreferredSize(new Dimension(80, 25));
		newtemp.addActionListener(this);
		newtemp.registerKeyboardAction(
			this,
			"help",
			KeyStroke.getKeyStroke('\n'),
			0);

		// Alternating RELATIVE and REMAINDER makes two button rows: map beside unmap, then add
		// beside delete.
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		gb.setConstraints(mapGroup, constraints);
		actionPane.add(mapGroup);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(unmapGroup, constraints);
		actionPane.add(unmapGroup);
		constraints.gridwidth = GridBagConstraints.RELATIVE;
		gb.setConstraints(addGroup, constraints);
		actionPane.add(addGroup);
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(deleteGroup, constraints);
		actionPane.add(deleteGroup);

        // Filter
		GridBagLayout gb1 = new GridBagLayout();
		GridBagConstraints constraint = new GridBagConstraints();
		constraint.insets = new Insets(5, 5, 5, 5);
		buttonPane2.setLayout(gb1);

		constraint.anchor = GridBagConstraints.NORTHWEST;
		constraint.gridwidth = GridBagConstraints.REMAINDER;
		nwnamecheck = new JRadioButton("NetWare Name Filter");
		// Enter sends a command other than "nw", so the first branch of actionPerformed turns it
		// into doClick, with the same effect as a mouse click.
		nwnamecheck.registerKeyboardAction(
			this,
			"NetWare Name Filter",
			KeyStroke.getKeyStroke('\n'),
			0);
		nwnamecheck.addActionListener(this);
		nwnamecheck.setActionCommand("nw");
		gb1.setConstraints(nwnamecheck, constraint);
		// The nw filter starts selected, and unixnamefilter is made non-editable below to match.
		nwnamecheck.setSelected(true);
		buttonPane2.add(nwnamecheck);

		unixnamecheck = new JRadioButton("Unix Name Filter");
		unixnamecheck.registerKeyboardAction(
			this,
			"Unix Name Filter",
			KeyStroke.getKeyStroke('\n'),
			0);
		unixnamecheck.setActionCommand("unix");
		unixnamecheck.addActionListener(this);
		constraint.gridwidth = GridBagConstraints.REMAINDER;
		unixnamecheck.setSelected(false);
		gb1.setConstraints(unixnamecheck, constraint);
		buttonPane2.add(unixnamecheck);

		// The ButtonGroup lets only one filter mode be selected, so apply runs exactly one of its
		// two fetch branches.
		ButtonGroup group = new ButtonGroup();
		group.add(nwnamecheck);
		group.add(unixnamecheck);

		JLabel nwnamelabel = new JLabel("NetWare Name Filter");
		constraint.gridwidth = GridBagConstraints.RELATIVE;
		gb1.setConstraints(nwnamelabel, constraint);
		buttonPane2.add(nwnamelabel);

		// Limited to 10 characters through IDText and TextDoc.
		namefilter = new IDText(this,10);
		namefilter.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
		constraint.gridwidth = GridBagConstraints.REMAINDER;
		gb1.setConstraints(namefilter, constraint);
		buttonPane2.add(namefilter);

		JLabel unixnamelabel = new JLabel("Unix Name Filter");
		constraint.gridwidth = GridBagConstraints.RELATIVE;
		gb1.setConstraints(unixnamelabel, constraint);
		buttonPane2.add(unixnamelabel);

		unixnamefilter = new IDText(this,10);
		buttonPane2.add(unixnamefilter);
		unixnamefilter.setEditable(false);

		constraint.gridwidth = GridBagConstraints.REMAINDER;
		gb1.setConstraints(unixnamefilter, constraint);
		unixnamefilter.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
		buttonPane2.add(unixnamefilter);

		// Apply fetches only the list picked by the radio buttons, using the text of the matching
		// field as the filter.
		JButton applyButton1 = new JButton(resources.getString("AFilter"));
		applyButton1.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		applyButton1.setToolTipText(resources.getString("TFilter"));
		applyButton1.setPreferredSize(new Dimension(100, 25));
		applyButton1.setActionCommand("apply");
		applyButton1.addActionListener(this);
		applyButton1.registerKeyboardAction(
			this,
			"apply",
			KeyStroke.getKeyStroke('\n'),
			0);

		constraint.anchor = GridBagConstraints.CENTER;
		constraint.gridwidth = GridBagConstraints.REMAINDER;
		gb1.setConstraints(applyButton1, constraint);
		buttonPane2.add(applyButton1);

		JPanel cancelhelpPane = new JPanel();
		JButton  close = new JButton(resources.getString("Close"));
		close.setToolTipText(resources.getString("TCancel"));
		close.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.white));
		close.setPreferredSize(new Dimension(80, 25));

		close.setActionCommand("cancel");
		close.addActionListener(this);
		close.registerKeyboardAction(
			this,
			"cancel",
			KeyStroke.getKeyStroke('\n'),
			0);

		cancelhelpPane.add(close);
		cancelhelpPane.add(newtemp);

		// Holds netwaretable and unixtable side by side so they sit together in one grid cell.
		JPanel tablePane = new JPanel();
		tablePane.add(infoPane2);
		tablePane.add(infoPane3);

		// Content grid: mapped table beside the filter panel, then the two source tables beside
		// the action buttons, then Close and Help centered on their own row.
		GridBagLayout gbag = new GridBagLayout();
		GridBagConstraints cons = new GridBagConstraints();
		getContentPane().setLayout(gbag);
		cons.gridwidth = GridBagConstraints.RELATIVE;
		cons.anchor = GridBagConstraints.NORTHWEST;
		gbag.setConstraints(infoPane1, cons);
		getContentPane().add(infoPane1);
		cons.gridwidth = GridBagConstraints.REMAINDER;
		gbag.setConstraints(buttonPane2, cons);
		getContentPane().add(buttonPane2);
		cons.gridwidth = GridBagConstraints.RELATIVE;
		gbag.setConstraints(infoPane2, cons);
		getContentPane().add(tablePane);
		cons.gridwidth = GridBagConstraints.REMAINDER;
		gbag.setConstraints(actionPane, cons);
		getContentPane().add(actionPane);
		cons.gridwidth = GridBagConstraints.REMAINDER;
		cons.anchor = GridBagConstraints.CENTER;
		gbag.setConstraints(cancelhelpPane, cons);
		getContentPane().add(cancelhelpPane);

		infoPane1.setBorder(BorderFactory.createTitledBorder(border, resources.getString("MappedGroups"), 2, 0, new Font("font", Font.PLAIN, 17), Color.blue));
		infoPane2.setBorder(border);
		infoPane3.setBorder(border);
		buttonPane2.setBorder(BorderFactory.createTitledBorder(border, resources.getString("Filter"), 2, 0, new Font("font", Font.PLAIN, 17), Color.blue));
		actionPane.setBorder(BorderFactory.createTitledBorder(border, resources.getString("ActionPane"), 2, 0, new Font("font", Font.PLAIN, 17), Color.blue));

		// Checked before getAllEntryInfo runs, so it reads the flags of the ManageGroups made at
		// the top of the constructor.
		if (!mg.maprights) {
			mapGroup.setEnabled(false);
			unmapGroup.setEnabled(false);
		}

		if (!mg.unixrights) {
			addGroup.setEnabled(false);
			deleteGroup.setEnabled(false);
		}

		// Must follow the creation of the sorters and tables, because getAllEntryInfo reaches them
		// only through the static fields.
		getAllEntryInfo();

		// Captured before any focus event can turn a header red, so c1 to c3 hold the normal
		// header colors.
		c1 = (table.getTableHeader()).getForeground();
		c2 = (netwaretable.getTableHeader()).getForeground();
		c3 = (unixtable.getTableHeader()).getForeground();
		// From here on, every selection change in any table reaches valueChanged.
		table.getSelectionModel().addListSelectionListener(this);
		netwaretable.getSelectionModel().addListSelectionListener(this);
		unixtable.getSelectionModel().addListSelectionListener(this);

		// Shown filter text only; the first load above fetched with mode 1 and an empty filter.
		namefilter.setText("*");
		unixnamefilter.setText("*");
	}

	/**
	 * The red header set here is the only record of which table is active, and the delete command
	 * reads it. Each branch clears the mapped-table selection when a source table gains focus, or
	 * both source selections when the mapped table does.
	 */
	public void focusGained(FocusEvent e) {
		
		// The mapped table offers unmap and, with unixrights, add and delete; map stays off
		// because it needs one row in each source table.
		if(e.getComponent().equals(table)) {

			if (!netwaretable.getSelectionModel().isSelectionEmpty()) {
				netwaretable.getSelectionModel().clearSelection();
			}
			if (!unixtable.getSelectionModel().isSelectionEmpty()) {
				unixtable.getSelectionModel().clearSelection();
			}

        	if (mg.maprights) {
				unmapGroup.setEnabled(true);
			}
			if (mg.unixrights) {
				addGroup.setEnabled(true);
				deleteGroup.setEnabled(true);
			}
			mapGroup.setEnabled(false);
			
			
			(table.getTableHeader()).setForeground(Color.red);
			(netwaretable.getTableHeader()).setForeground(c2);
			(unixtable.getTableHeader()).setForeground(c3);
			(table.getTableHeader()).repaint();
			(netwaretable.getTableHeader()).repaint();
			(unixtable.getTableHeader()).repaint();
			netwaretable.repaint();
			unixtable.repaint();
			table.repaint();
			
		}

		// Leaves any unixtable selection in place, so a user can pick a unix row, click a
		// netwaretable row and then press map. Delete and unmap are disabled while this list is
		// active.
		if(e.getComponent().equals(netwaretable)) {

			if (!table.getSelectionModel().isSelectionEmpty()) {
				table.getSelectionModel().clearSelection();
			}

			if (mg.maprights) {
				mapGroup.setEnabled(true);
			}
			if (mg.unixrights) {
				addGroup.setEnabled(true);
			}
			deleteGroup.setEnabled(false);
			unmapGroup.setEnabled(false);
			
			(netwaretable.getTableHeader()).setForeground(Color.red);
			(table.getTableHeader()).setForeground(c1);
			(unixtable.getTableHeader()).setForeground(c3);
			(table.getTableHeader()).repaint();
			(netwaretable.getTableHeader()).repaint();
			(unixtable.getTableHeader()).repaint();
			netwaretable.repaint();
			unixtable.repaint();
			table.repaint();
		}

		// Like the netwaretable branch, but delete stays available with unixrights; the
		// netwaretable selection is kept so map can still use it.
		if(e.getComponent().equals(unixtable)) {

			if (!table.getSelectionModel().isSelectionEmpty()) {
				table.getSelectionModel().clearSelection();
			}

			if (mg.maprights) {
				mapGroup.setEnabled(true);
			}
			if (mg.unixrights) {
				addGroup.setEnabled(true);
				deleteGroup.setEnabled(true);
			}
			unmapGroup.setEnabled(false);
			
			(unixtable.getTableHeader()).setForeground(Color.red);
			(table.getTableHeader()).setForeground(c1);
			(netwaretable.getTableHeader()).setForeground(c2);
			table.getSelectionModel().clearSelection();
			(table.getTableHeader()).repaint();
			(netwaretable.getTableHeader()).repaint();
			(unixtable.getTableHeader()).repaint();
			netwaretable.repaint();
			unixtable.repaint();
			table.repaint();
		}
	}

        /**
         * Nothing to undo when focus leaves; the next focusGained resets all three headers.
         */
        public void focusLost(FocusEvent e) {
		;
	}

	/**
	 * Disables delete when the selected row names the group "world" or "WORLD": column 1 in the
	 * mapped table, column 0 in unixtable. Other names leave the button as focusGained set it, and
	 * it comes back on the next time focus enters that table.
	 */
	public void valueChanged(ListSelectionEvent lse) {
		ListSelectionModel m1 = table.getSelectionModel();
		ListSelectionModel m2 = netwaretable.getSelectionModel();
		ListSelectionModel m3 = unixtable.getSelectionModel();
		int row = -1;

		if (lse.getSource().equals(m1)) {
			// getValueAt on the JTable reads through the sorter, so the name checked is the one
			// shown in that view row.
			row = table.getSelectedRow();
			if (row >= 0) {
				String str =
					(String)table.getValueAt(row, 1);
				if (str.equals("world") || str.equals("WORLD")) {
					deleteGroup.setEnabled(false);
				}
				if (str.equals("world") || str.equals("WORLD")) {
					deleteGroup.setEnabled(false);
				}
			}
		}

		if (lse.getSource().equals(m3)) {
			row = unixtable.getSelectedRow();
			if (row >= 0) {
				String str =
					(String)unixtable.getValueAt(row, 0);
				if (str.equals("world") || str.equals("WORLD")) {
					deleteGroup.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Dispatches on the action command. A PermanentSocketException closes the dialog, while
	 * ObjectsException and NFSAdminException show their ErrMessage in an error box and leave the
	 * tables as they were.
	 */
	public void actionPerformed(ActionEvent e) {

		// Any other event whose source is a radio button (Enter on it) clicks that button, so it
		// takes the same "nw" or "unix" branch below as a mouse click.
		if (e.getSource() instanceof JRadioButton
				&& !e.getActionCommand().equals("nw")
				&& !e.getActionCommand().equals("unix")) {
			JRadioButton b = (JRadioButton)e.getSource();
			b.doClick();
			return;
		}
		else if (e.getActionCommand().equals("map")) {
			// Without a unixtable row nothing happens. With one but no netwaretable row, the
			// lookup runs but nothing is sent.
			int rowNW = netwaretable.getSelectedRow();
			int rowUnix = unixtable.getSelectedRow();
			String name="", unixname="";
			if (rowUnix >= 0) {
				name = (String)unixtable.getValueAt(rowUnix, 0);
			}
			else {
				return;
			}
			// Converts the shown column-0 name into element [1] of its UnixGroups entry. If names
			// repeat, the last match wins; if none match, unixname stays empty.
			for (int i = 0; i < UnixGroups.size(); i++) {
				String nam[] = (String[])UnixGroups.elementAt(i);
				if (name.equals(nam[0])) {
					unixname = nam[1];
				}
			}
			if (rowNW >= 0) {
		        try{
					// name is reused: from here on it holds the netwaretable name, not the unix
					// one.
					name = (String)netwaretable.getValueAt(rowNW, 0);					
					
					mg.mapGroups(name, unixname);
					getAllEntryInfo();
					}
		        catch(PermanentSocketException er){
					dispose();
				}
				catch(ObjectsException er){
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), 
					er.ErrMessage,nfsresources.getString("NFSAdmin-Message"),
					JOptionPane.ERROR_MESSAGE);
				}
				catch(NFSAdminException er){
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), 
					er.ErrMessage,nfsresources.getString("NFSAdmin-Message"),
					JOptionPane.ERROR_MESSAGE);
				}
			}
		} 
		else if (e.getActionCommand().equals("unmap")) {
			// Passes code 3 and column 0 of the selected mapped row to DeleteGroup.delete, then
			// reloads all three tables only if the call succeeds.
			int row = table.getSelectedRow();
			if (row < 0) {
				return;
			}
			try{
				DeleteGroup.delete(3, (String)table.getValueAt(row, 0));
				getAllEntryInfo();				
			}
	        catch(PermanentSocketException er){
				dispose();
			}
			catch(ObjectsException er){
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), 
					er.ErrMessage,nfsresources.getString("NFSAdmin-Message"),
				JOptionPane.ERROR_MESSAGE);
			}
			catch(NFSAdminException er){
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), 
					er.ErrMessage,nfsresources.getString("NFSAdmin-Message"),
				JOptionPane.ERROR_MESSAGE);
			}
		}
		 else if (e.getActionCommand().equals("nw"))	{
			// Only the field for the selected mode can be edited, so the text apply reads for that
			// mode is the one the user can change.
			namefilter.setEnabled(true);
			namefilter.setEditable(true);
			unixnamefilter.setEnabled(false);
			unixnamefilter.setEditable(false);
		 }
		else if (e.getActionCommand().equals("unix")) {
			unixnamefilter.setEnabled(true);
			unixnamefilter.setEditable(true);
			namefilter.setEnabled(false);
			namefilter.setEditable(false);
		}
		else if (e.getActionCommand().equals("help")) {
		NFS.shellPublic.launchHelp(NFS.shellPublic.getHelpPath("Novell_NFSAdmin") + 
		NFSAdminMain.HelpManageGroups);
			return;
		}
		else if(e.getActionCommand().equals("delete")) {
			// Picks the table whose header is red. The == test works because focusGained assigns
			// the Color.red constant itself. If no header is red, nothing happens.
			Color c = (table.getTableHeader()).getForeground();

			if (c == Color.red) {
				CurrentRow = table.getSelectedRow();
				DeleteGroupDialog delGrp = new DeleteGroupDialog(NFS.shellPublic.getShellFrame(),true,sorter,CurrentRow);
			} 
			else if ((netwaretable.getTableHeader()).getForeground() == Color.red) {
				CurrentRow = netwaretable.getSelectedRow();
				DeleteGroupDialog delGrp = new DeleteGroupDialog(NFS.shellPublic.getShellFrame(),true,nwsorter,CurrentRow);
			} 
			else if ((unixtable.getTableHeader()).getForeground() == Color.red) {
				CurrentRow = unixtable.getSelectedRow();
				DeleteGroupDialog delGrp = new DeleteGroupDialog(NFS.shellPublic.getShellFrame(),true,unixsorter,CurrentRow);
			}
		} 
		else if (e.getActionCommand().equals("apply"))	{
			// Mode 2 fetches netwaretable names matching nameFilter, and mode 3 fetches unix
			// groups matching unmNameFilter. Either way, the mapped table is also refilled from
			// mg.MappedGroups returned by the same call.
			String nameFilter = namefilter.getText();
			String unmNameFilter = unixnamefilter.getText();
			if (nwnamecheck.isSelected()) 	{
				try{
					mg.getGroups((byte) 2, nameFilter);
					nwgroupModel = (NWGroupModel)nwsorter.getModel();
					Vector NWEntry = mg.NWGroups;
					// Rows are removed from the last index down, so each removal leaves the lower
					// indexes still valid.
					for (int i=nwgroupModel.getRowCount()-1 ; i>=0 ; i--) {
						nwgroupModel.removeRow(i);
					}
					for (int i=0 ; i<NWEntry.size() ; i++) {
						String vals[] = {(String)NWEntry.elementAt(i)};
						nwgroupModel.addRow(vals);
					}
					groupModel = (GroupModel)sorter.getModel();
					Vector mapEntry = mg.MappedGroups;
					for (int i=groupModel.getRowCount()-1 ; i>=0 ; i--) {
						groupModel.removeRow(i);
					}
					for (int i=0 ; i<mapEntry.size() ; i++) {
						String vals[] = (String[])mapEntry.elementAt(i);
						groupModel.addRow(vals);
					}
					// revalidate and repaint make the scroll panes pick up the new row counts.
					scrollpane.revalidate();
					table.validate();
					table.repaint();
					nwscrollpane.revalidate();
					netwaretable.validate();
					netwaretable.repaint();
                                        }
	            catch(PermanentSocketException er){
					dispose();
				}
				catch(ObjectsException er){
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), 
					er.ErrMessage,nfsresources.getString("NFSAdmin-Message"),
					JOptionPane.ERROR_MESSAGE);
				}
				catch(NFSAdminException er){
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), 
					er.ErrMessage,nfsresources.getString("NFSAdmin-Message"),
					JOptionPane.ERROR_MESSAGE);
				}
			}
			// A separate if rather than else, but the ButtonGroup ensures only one of the two
			// radio buttons is selected.
			if (unixnamecheck.isSelected()) {
				try {
					mg.getGroups((byte) 3, unmNameFilter);
					unixgroupModel = (UnixGroupModel)unixsorter.getModel();
					Vector mEntry = mg.UnixGroups;
					for (int i=unixgroupModel.getRowCount()-1 ; i>=0 ; i--) {
						unixgroupModel.removeRow(i);
					}
					for (int i=0 ; i<mEntry.size() ; i++) {
						String vals[] = (String[])mEntry.elementAt(i);
						unixgroupModel.addRow(vals);
					}
					groupModel = (GroupModel)sorter.getModel();
					Vector mapEntry = mg.MappedGroups;
					for (int i=groupModel.getRowCount()-1 ; i>=0 ; i--) {
						groupModel.removeRow(i);
					}
					for (int i=0 ; i<mapEntry.size() ; i++) {
						String vals[] = (String[])mapEntry.elementAt(i);
						groupModel.addRow(vals);
					}
					scrollpane.revalidate();
					table.validate();
					table.repaint();
                                        unixscrollpane.revalidate();
					unixtable.validate();
					unixtable.repaint();
                                        }
				catch(PermanentSocketException er){
					dispose();
				}
				catch(ObjectsException er){
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), 
					er.ErrMessage,nfsresources.getString("NFSAdmin-Message"),
					JOptionPane.ERROR_MESSAGE);
				}
				catch(NFSAdminException er){
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), 
					er.ErrMessage,nfsresources.getString("NFSAdmin-Message"),
					JOptionPane.ERROR_MESSAGE);
				}
			}

		} 
		else if (e.getActionCommand().equals("add")) {
			// Opens AddGroupDialog over the shell frame; nothing in this branch reloads the tables
			// afterwards.
			JFrame frame = NFS.shellPublic.getShellFrame();
			AddGroupDialog addGrp = new AddGroupDialog(frame,true);
			addGrp.setLocationRelativeTo(this);
		} 
		else if (e.getActionCommand().equals("rename")) {
			;
		}
		else if (e.getActionCommand().equals("cancel")) {
			// Close button, and Enter on it, dispose the dialog.
			this.dispose();
		}
	}

	/**
	 * Static reload. It makes a new ManageGroups, fetches rights, then fetches every group with
	 * mode 1 and an empty filter. It then copies the three lists into the static vectors, clears
	 * and refills each model, and rebuilds each table's Properties popup. An exception from a
	 * fetch leaves before any model is touched. The constructor must have set up the sorters,
	 * tables and resources first.
	 */
	public static void getAllEntryInfo() throws PermanentSocketException, NFSAdminException, ObjectsException {
		mg = new ManageGroups();
		mg.getRights();
		mg.getGroups((byte) 1, "");
		// The models are taken back from the sorters because the sorters are the only references
		// to them.
		nwgroupModel = (NWGroupModel)nwsorter.getModel();
		unixgroupModel = (UnixGroupModel)unixsorter.getModel();
		groupModel = (GroupModel)sorter.getModel();
		NWGroups = mg.NWGroups;
		UnixGroups = mg.UnixGroups;
		MappedGroups = mg.MappedGroups;
		// Clearing from the last row down keeps each index valid as rows shift.
		for (int i=groupModel.getRowCount()-1 ; i>=0 ; i--) {
			groupModel.removeRow(i);
		}
		for (int i=nwgroupModel.getRowCount()-1 ; i>=0 ; i--) {
			nwgroupModel.removeRow(i);
		}
		for (int i=unixgroupModel.getRowCount()-1 ; i>=0 ; i--) {
			unixgroupModel.removeRow(i);
		}
		// netwaretable entries are single Strings wrapped into one-cell rows; unix and mapped
		// entries are already String arrays.
		for (int i=0 ; i<NWGroups.size() ; i++) {
			String nam[] = {(String)NWGroups.elementAt(i)};
			nwgroupModel.addRow(nam);
		}
		for (int i=0 ; i<UnixGroups.size() ; i++) {
			String nam[] = (String[])UnixGroups.elementAt(i);
			unixgroupModel.addRow(nam);
		}
		for (int i=0 ; i<MappedGroups.size() ; i++) {
			String nam[] = (String[])MappedGroups.elementAt(i);
			groupModel.addRow(nam);
		}
		// The popup is rebuilt on each reload; its item's listener is the table itself, so
		// MyTable1 handles the "Properties" command.
		table.Pop = new JPopupMenu(resources.getString("Properties"));
		table.Prop = new JMenuItem(resources.getString("Properties"));
		table.Prop.setActionCommand("Properties");
		table.Pop.add(table.Prop);
		table.Prop.addActionListener(table);
		table.Pop.add(table.Prop);
		table.Pop.setVisible(false);

		netwaretable.Pop = new JPopupMenu(resources.getString("Properties"));
		netwaretable.Prop = new JMenuItem(resources.getString("Properties"));
		netwaretable.Prop.setActionCommand("Properties");
		netwaretable.Pop.add(netwaretable.Prop);
		netwaretable.Prop.addActionListener(netwaretable);
		netwaretable.Pop.add(netwaretable.Prop);
		netwaretable.Pop.setVisible(false);

		unixtable.Pop= new JPopupMenu(resources.getString("Properties"));
		unixtable.Prop = new JMenuItem(resources.getString("Properties"));
		unixtable.Prop.setActionCommand("Properties");
		unixtable.Pop.add(unixtable.Prop);
		unixtable.Prop.addActionListener(unixtable);
		unixtable.Pop.add(unixtable.Prop);
		unixtable.Pop.setVisible(false);

		// Repaint so the refilled rows show without waiting for another event.
		netwaretable.repaint();
		unixtable.repaint();
		table.repaint();

	}	
}
