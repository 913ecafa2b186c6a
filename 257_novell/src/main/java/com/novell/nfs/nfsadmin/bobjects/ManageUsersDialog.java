/*
 * Shows the mapped user pairs in one table and the two unmapped user lists in two more tables, and
 * lets the user map, unmap, add, delete and filter them. Each table sits on a TableSorter that
 * wraps a DefaultTableModel subclass, and these are kept in static fields so the static
 * getAllEntryInfo can reload them all from the ManageUsers instance mu after any change. Focus
 * picks the active table: focusGained turns that table's header red, clears conflicting selections
 * and enables the buttons that the rights flags allow. actionPerformed later reads the red header
 * and the current selections to choose its target. A PermanentSocketException closes the dialog,
 * and other server errors are shown in a message box.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableMap;
import com.novell.nfs.nfsadmin.TableSorter;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import java.awt.Color;
import java.awt.Component;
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
import java.util.StringTokenizer;
import java.util.Vector;

public class ManageUsersDialog extends JDialog implements ActionListener, OperationTypesIfc,
FocusListener, ListSelectionListener{

	/**
	 * The mapped table, shown in infoPane1. It is static, as are netwaretable and unixtable, so
	 * that getAllEntryInfo can refill it; building a second dialog replaces all three.
	 */
	static MyTable table;
	static MyTable netwaretable;
	static MyTable unixtable;
	JTextField uid;
	JTextField gid;
	JTextField realName;
	JTextField namefilter;
	JTextField unixnamefilter;
	JComboBox userName;
	JComboBox UuserName;
	JComboBox groupName;
	JComboBox UgroupName;
	JComboBox UgroupShip;
	JTextField Uhometext;
	JTextField UDshelltext;
	/**
	 * Row chosen for the last delete, taken from the selected row of the red-headed table. It is
	 * -1 when that table has no selection, and that value is passed on unchanged.
	 */
	static int CurrentRow;
	private String s1;
	private String s2;
	private String s3;
	private String s4;
	JPanel infoPane1;
	JPanel infoPane2;
	JPanel infoPane3;
	JPanel buttonPane1;
	JPanel buttonPane2;
	/**
	 * Each sorter wraps one model and is itself the model of its MyTable, so JTable row indices
	 * are in sorted order. The raw models are fetched back through TableMap.getModel.
	 */
	static TableSorter sorter;
	static TableSorter nwsorter;
	static TableSorter unixsorter;
	static UnixUserModel unixuserModel;
	static NWUserModel nwuserModel;
	static UserModel  userModel;
	/**
	 * Original header foreground colours of table, netwaretable and unixtable, captured at the end
	 * of the constructor and used by focusGained to undo the red highlight.
	 */
	Color c1;
	Color c2;
	Color c3;
	static ResourceBundle resources;
	static ResourceBundle nfsresources;
	JScrollPane nwscrollpane;
	JScrollPane scrollpane;
	JScrollPane unixscrollpane;
	/**
	 * Shared ManageUsers instance. The constructor and focusGained read its maprights and
	 * unixrights flags, and its NWUsers, UnixUsers and MappedUsers vectors are read after each
	 * getUsers call.
	 */
	static ManageUsers mu;
	JRadioButton nwnamecheck;
	JRadioButton unixnamecheck;
	JButton mapUser;
	JButton unmapUser;
	JButton addUser;
	JButton deleteUser;
		/**
		 * Text field whose document is a TextDoc capped at the column count given to the
		 * constructor.
		 */
		static class IDText extends JTextField {
			private ManageUsersDialog owner;
			public IDText(ManageUsersDialog owner, int c) {
				super(c);
				this.owner = owner;
				this.owner = owner; 
			}
			protected Document createDefaultModel() {
				// This runs inside the JTextField constructor, after the column count is stored
				// and before owner is assigned. At this point getColumns already returns c while
				// owner is still null.
				return new TextDoc(owner,this.getColumns());
			}
		}
		/**
		 * Plain document that refuses any insert that would push its length past MaxChars.
		 */
		static class TextDoc extends PlainDocument {
			private ManageUsersDialog owner;
			int MaxChars;
			public TextDoc(ManageUsersDialog owner, int columns) {
				this.owner = owner;
				this.owner = owner; 
				this.MaxChars=columns;
			}

			// accepts the text only while the document stays within MaxChars, beeps otherwise
			public void insertString(int offs, String str, AttributeSet a)
					throws BadLocationException {
				 
				// The check covers the whole inserted string. With MaxChars 10 and 8 characters
				// present, typing one character passes (9), but pasting three gives 11, so the
				// paste is not trimmed: nothing is inserted and a beep follows.
				if (this.getLength() + str.length() <= MaxChars) {

					// The loop copies every character in order and cnt ends equal to str.length(),
					// so the string handed to PlainDocument has the same text as str.
					char []oldstr = str.toCharArray();
					char[] newstr = new char[oldstr.length];
					int cnt=0;
					for(int i=0;i<newstr.length; i++){
						newstr[cnt++] = oldstr[i];
					}
					
					super.insertString(offs, new String(newstr,0,cnt),a);
				
				}else{
					Toolkit.getDefaultToolkit().beep();
				}
			}
		}

	/**
	 * Static lists from the last getAllEntryInfo. NWUsers holds String entries, while UnixUsers
	 * and MappedUsers hold String[] entries whose first element is the name; the map action looks
	 * up uids in UnixUsers.
	 */
	static Vector NWUsers = new Vector();
	static Vector UnixUsers = new Vector();
	static Vector MappedUsers = new Vector();

	/**
	 * Builds the three tables and the filter and action panels, lays them out, and then loads
	 * data. The frame, title and modal flag go straight to JDialog.
	 */
	public ManageUsersDialog(JFrame frame, String s, boolean b) throws PermanentSocketException, NFSAdminException, ObjectsException{

		super(frame,s,b);

		// thisdialog starts as a blank JDialog from its static initializer; each new dialog
		// replaces it with itself.
		thisdialog = this;

		// The bundles must load first, since every label and tooltip below is read from resources.
		getResources();
		// mu must exist before getAllEntryInfo runs at the end of the constructor.
		mu = new ManageUsers();
		infoPane1 = new JPanel();
		infoPane2 = new JPanel();
		infoPane3 = new JPanel();
		buttonPane1 = new JPanel();
		buttonPane2 = new JPanel();
		Border loweredetched = BorderFactory.createEtchedBorder();
		userModel = new UserModel();
		sorter = new TableSorter(userModel);
	    table = new MyTable(sorter);
	    sorter.addMouseListenerToHeaderInTable(table);
		// The last two columns of the mapped table are drawn in blue and can be resized. Their
		// identifiers come from UserModel, so getColumn finds them by identifier.
		Object columnIdentifier = UserModel.getColumnIdentifier(table.getColumnCount()-2);
		TableColumn tc = ((JTable)table).getColumn(columnIdentifier);
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setForeground(Color.blue);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setWidth(50);
	    columnIdentifier = UserModel.getColumnIdentifier(table.getColumnCount()-1);
		tc = ((JTable)table).getColumn(columnIdentifier);
		dtcr = new DefaultTableCellRenderer();
		dtcr.setForeground(Color.blue);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setWidth(50);
		((JTable)table).setCellSelectionEnabled(false);
		((JTable)table).setShowGrid(true);
		((JTable)table).setShowHorizontalLines(true);
		((JTable)table).setShowVerticalLines(true);
		((JTable)table).getTableHeader().setReorderingAllowed(false);
		((JTable)table).setSelectionForeground(Color.red);
        scrollpane = new JScrollPane(table);
		((JTable)table).setPreferredScrollableViewportSize(new Dimension(300, 150));
		infoPane1.add(scrollpane);
		((Component)table).addFocusListener(this);


		nwuserModel = new NWUserModel();
		nwsorter = new TableSorter(nwuserModel);
		netwaretable = new MyTable(nwsorter);
		nwsorter.addMouseListenerToHeaderInTable(netwaretable);
		// Only the last column of netwaretable gets the blue renderer.
		Object columnIdentifier1 = NWUserModel.getColumnIdentifier(netwaretable.getColumnCount()-1);
		TableColumn tc1 = ((JTable)netwaretable).getColumn(columnIdentifier1);
		DefaultTableCellRenderer dtcr1 = new DefaultTableCellRenderer();
		dtcr1.setForeground(Color.blue);
		tc1.setCellRenderer(dtcr1);
		tc1.setResizable(true);
		tc1.setWidth(75);
		((JTable)netwaretable).setCellSelectionEnabled(false);
		((JTable)netwaretable).setShowGrid(true);
		((JTable)netwaretable).setShowHorizontalLines(true);
		((JTable)netwaretable).setShowVerticalLines(true);
		((JTable)netwaretable).getTableHeader().setReorderingAllowed(false);
		((JTable)netwaretable).setSelectionForeground(Color.red);
		nwscrollpane = new JScrollPane(netwaretable);
		((JTable)netwaretable).setPreferredScrollableViewportSize(new Dimension(150, 150));
		infoPane2.add(nwscrollpane);
		((Component)netwaretable).addFocusListener(this);

	
		unixuserModel = new UnixUserModel();
		unixsorter = new TableSorter(unixuserModel);
		unixtable = new MyTable(unixsorter);
		unixsorter.addMouseListenerToHeaderInTable(unixtable);
		Object columnIdentifier2 = UnixUserModel.getColumnIdentifier(unixtable.getColumnCount()-1);
		TableColumn tc2 = ((JTable)unixtable).getColumn(columnIdentifier2);
		DefaultTableCellRenderer dtcr2 = new DefaultTableCellRenderer();
		dtcr2.setForeground(Color.blue);
		tc2.setCellRenderer(dtcr2);
		tc2.setResizable(true);
		tc2.setWidth(75);
		((JTable)unixtable).setCellSelectionEnabled(false);
		((JTable)unixtable).setShowGrid(true);
		((JTable)unixtable).setShowHorizontalLines(true);
		((JTable)unixtable).setShowVerticalLines(true);
		((JTable)unixtable).getTableHeader().setReorderingAllowed(false);
		((JTable)unixtable).setSelectionForeground(Color.red);
		unixscrollpane = new JScrollPane(unixtable);
		((JTable)unixtable).setPreferredScrollableViewportSize(new Dimension(150, 150));
		infoPane3.add(unixscrollpane);
		((Component)unixtable).addFocusListener(this);


		// buttonPane3 sets a RELATIVE width and then a REMAINDER width for each pair, so map and
		// unmap share the first row and add and delete share the second.
		JPanel buttonPane3 = new JPanel();
		GridBagLayout gbcp2 = new GridBagLayout();
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.insets = new Insets(5, 5, 5, 5);
		(buttonPane3).setLayout(gbcp2);


		// Each action button also fires its command on Enter while it has focus, through
		// registerKeyboardAction with the same command string. Keyboard and mouse therefore reach
		// the same branch of actionPerformed.
		mapUser = new JButton(resources.getString("Map"));
		(mapUser).setActionCommand("map");
		(mapUser).setToolTipText(resources.getString("TMapUser"));
		(mapUser).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		(mapUser).setPreferredSize(new Dimension(80, 25));
		(mapUser).addActionListener(this);
		(mapUser).registerKeyboardAction(this,"map",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);


		addUser = new JButton(resources.getString("AddUser"));
		(addUser).setActionCommand("add");
		(addUser).setToolTipText(resources.getString("TAddUser"));
		(addUser).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		(addUser).setPreferredSize(new Dimension(80, 25));
		(addUser).addActionListener(this);
		(addUser).registerKeyboardAction(this,"add",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);


		deleteUser = new JButton(resources.getString("DeleteUser"));
		(deleteUser).setActionCommand("delete");
		(deleteUser).setToolTipText(resources.getString("TDelUser"));
		(deleteUser).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		(deleteUser).setPreferredSize(new Dimension(80, 25));
		(deleteUser).addActionListener(this);
		(deleteUser).registerKeyboardAction(this,"delete",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

		unmapUser = new JButton(resources.getString("UnMap"));
		(unmapUser).setActionCommand("unmap");
		(unmapUser).setToolTipText(resources.getString("TUnMapUser"));
		(unmapUser).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		(unmapUser).setPreferredSize(new Dimension(80, 25));
		(unmapUser).addActionListener(this);
		(unmapUser).registerKeyboardAction(this,"unmap",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

		JButton helpButton = new JButton(resources.getString("Help"));
		(helpButton).setActionCommand("help");
		(helpButton).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		(helpButton).setPreferredSize(new Dimension(80, 25));
		(helpButton).addActionListener(this);
		(helpButton).registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

		gbc2.insets = new Insets(5, 5, 5, 5);
		gbc2.anchor = GridBagConstraints.NORTHWEST;
		gbc2.gridwidth = GridBagConstraints.RELATIVE;
		gbcp2.setConstraints(mapUser, gbc2);
		(buttonPane3).add(mapUser);

		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbcp2.setConstraints(unmapUser, gbc2);
		(buttonPane3).add(unmapUser);

		gbc2.gridwidth = GridBagConstraints.RELATIVE;
		gbcp2.setConstraints(addUser, gbc2);
		(buttonPane3).add(addUser);

		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbcp2.setConstraints(deleteUser, gbc2);
		(buttonPane3).add(deleteUser);

		gbc2.anchor = GridBagConstraints.CENTER;
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbcp2.setConstraints(helpButton, gbc2);

		GridBagLayout gbcp1 = new GridBagLayout();
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.insets = new Insets(5, 5, 5, 5);
		(buttonPane2).setLayout(gbcp1);

		gbc1.anchor = GridBagConstraints.NORTHWEST;
		gbc1.gridwidth = GridBagConstraints.REMAINDER;

		// The two radio buttons choose which filter field is editable and which list the apply
		// command reloads. The netwaretable filter starts selected, and the unix filter field
		// starts read-only to match.
		nwnamecheck = new JRadioButton(resources.getString("NetWareFilter"));
		(nwnamecheck).registerKeyboardAction(this,"nw",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		(nwnamecheck).addActionListener(this);
		(nwnamecheck).setActionCommand("nw");
		gbcp1.setConstraints(nwnamecheck, gbc1);
		(nwnamecheck).setSelected(true);
		(buttonPane2).add(nwnamecheck);


		unixnamecheck = new JRadioButton(resources.getString("UnixFilter"));
		(unixnamecheck).registerKeyboardAction(this,"unix",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
		(unixnamecheck).setActionCommand("unix");
		(unixnamecheck).addActionListener(this);
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		(unixnamecheck).setSelected(false);
		gbcp1.setConstraints(unixnamecheck, gbc1);
		(buttonPane2).add(unixnamecheck);

		// The ButtonGroup keeps exactly one of the two filters selected.
		ButtonGroup bgroup = new ButtonGroup();
		bgroup.add(nwnamecheck);
		bgroup.add(unixnamecheck);
		JLabel name = new JLabel(resources.getString("NetWareFilter"));
		gbc1.gridwidth = GridBagConstraints.RELATIVE;
		gbcp1.setConstraints(name, gbc1);
		buttonPane2.add(name);

		// Both filter fields are IDText with 10 columns, so each holds at most 10 characters.
		namefilter= new ManageUsersDialog.IDText(this,10);
		(namefilter).setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		gbcp1.setConstraints(namefilter, gbc1);
		buttonPane2.add(namefilter);

		JLabel unixname = new JLabel(resources.getString("UnixFilter"));
		gbc1.gridwidth = GridBagConstraints.RELATIVE;
		gbcp1.setConstraints(unixname, gbc1);
		buttonPane2.add(unixname);
		unixnamefilter= new ManageUsersDialog.IDText(this,10);
		buttonPane2.add(unixnamefilter);
		(unixnamefilter).setEditable(false);
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		gbcp1.setConstraints(unixnamefilter, gbc1);
		(unixnamefilter).setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
		buttonPane2.add(unixnamefilter);

		// Apply reads both filter fields but queries with only the one whose radio button is
		// selected.
		JButton apply  =new JButton(resources.getString("AFilter"));
		(apply).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		(apply).setToolTipText(resources.getString("TFilter"));
		(apply).setPreferredSize(new Dimension(100, 25));
		(apply).setActionCommand("apply");
		(apply).addActionListener(this);
		(apply).registerKeyboardAction(this,"apply",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

		gbc1.anchor = GridBagConstraints.CENTER;
		gbc1.gridwidth = GridBagConstraints.REMAINDER;

		gbcp1.setConstraints(apply, gbc1);
		(buttonPane2).add(apply);

		JPanel buttonPane = new JPanel();
		JButton cancel = new JButton(resources.getString("Close"));
		(cancel).setToolTipText(resources.getString("TCancel"));
		(cancel).setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
		(cancel).setPreferredSize(new Dimension(80, 25));
		(cancel).setActionCommand("cancel");
		(cancel).addActionListener(this);
		(cancel).registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

		(buttonPane).add(cancel);
		(buttonPane).add(helpButton);

		// infoPane4 puts netwaretable and unixtable side by side in one cell of the content pane.
		JPanel infoPane4 = new JPanel();


		infoPane4.add(infoPane2);
		infoPane4.add(infoPane3);


		// Content pane rows: the mapped table beside the filter panel, then the two user tables
		// beside the action panel, then Close and Help at the bottom.
		GridBagLayout gbcp = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		(getContentPane()).setLayout(gbcp);
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbcp.setConstraints(infoPane1, gbc);
		(getContentPane()).add(infoPane1);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbcp.setConstraints(buttonPane2, gbc);
		(getContentPane()).add(buttonPane2);

		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gbcp.setConstraints(infoPane2, gbc);
		(getContentPane()).add(infoPane4);


		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbcp.setConstraints(buttonPane3, gbc);
		(getContentPane()).add(buttonPane3);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.CENTER;
		gbcp.setConstraints(buttonPane, gbc);
		(getContentPane()).add(buttonPane);

		(infoPane1).setBorder(BorderFactory.createTitledBorder(
				loweredetched, resources.getString("MappedUsers"),
				TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,
				(new Font("font", Font.PLAIN, 17)),
				Color.blue));
		(infoPane2).setBorder(loweredetched);
		(infoPane3).setBorder(loweredetched);
		(buttonPane2).setBorder(BorderFactory.createTitledBorder(
				loweredetched,resources.getString("Filter"),
				TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,
				(new Font("font", Font.PLAIN, 17)),
				Color.blue));
		(buttonPane3).setBorder(BorderFactory.createTitledBorder(
				loweredetched, resources.getString("ActionPane"),
				TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,
				(new Font("font", Font.PLAIN, 17)),
				Color.blue));

		// getAllEntryInfo calls mu.getRights first, so the rights flags tested just below are the
		// ones it fetched. Any exception it throws leaves the constructor, and no dialog is
		// returned.
		getAllEntryInfo();
		if(!mu.maprights){
			(mapUser).setEnabled(false);
			(unmapUser).setEnabled(false);
		}
		if(!mu.unixrights){
			(addUser).setEnabled(false);
			(deleteUser).setEnabled(false);
		}
		// Nothing in the constructor shows the dialog, so no focusGained has recoloured a header
		// yet and these are the original colours.
		c1 = ((Component)((JTable)table).getTableHeader()).getForeground();
		c2 = ((Component)((JTable)netwaretable).getTableHeader()).getForeground();
		c3 = ((Component)((JTable)unixtable).getTableHeader()).getForeground();

		((JTable)table).getSelectionModel().addListSelectionListener(this);
		((JTable)netwaretable).getSelectionModel().addListSelectionListener(this);
		((JTable)unixtable).getSelectionModel().addListSelectionListener(this);

		(namefilter).setText("*");
		(unixnamefilter).setText("*");
	}
	static JDialog thisdialog= new JDialog();

	/**
	 * Losing focus changes nothing. The last focused table therefore keeps its red header and
	 * stays the target of delete after focus moves to a button.
	 */
	public void focusLost(FocusEvent e) {
	}
	// the focused table gets a red header, which later tells "delete" which table to act on
	public void focusGained(FocusEvent e) {
		// Focus on the mapped table clears the selections in both other tables, so a mapped row is
		// never combined with a selected user row.
		if(e.getComponent().equals(table)){
			((Component)((JTable)table).getTableHeader()).setForeground(Color.red);
			((Component)((JTable)netwaretable).getTableHeader()).setForeground(c2);
			((Component)((JTable)unixtable).getTableHeader()).setForeground(c3);

		if(!((JTable)netwaretable).getSelectionModel().isSelectionEmpty()){
				((JTable)netwaretable).getSelectionModel().clearSelection();
			}
		if(!((JTable)unixtable).getSelectionModel().isSelectionEmpty()){
				((JTable)unixtable).getSelectionModel().clearSelection();
			}
			if(mu.unixrights){
				(deleteUser).setEnabled(true);
				(addUser).setEnabled(true);
			}
			// Only unmapUser depends on maprights here; mapUser is disabled every time this table
			// gains focus.
			if(mu.maprights)
				(unmapUser).setEnabled(true);

				(mapUser).setEnabled(false);
				((Component)((JTable)table).getTableHeader()).repaint();
				((Component)((JTable)netwaretable).getTableHeader()).repaint();
				((Component)((JTable)unixtable).getTableHeader()).repaint();
				((Component)netwaretable).repaint();
				((Component)unixtable).repaint();
				((Component)table).repaint();
		}

	// Focus on netwaretable clears only the mapped table's selection, so a row picked in unixtable
	// survives. The map action needs a selection in both tables.
	if(e.getComponent().equals(netwaretable)){

			if(!((JTable)table).getSelectionModel().isSelectionEmpty()){
				((JTable)table).getSelectionModel().clearSelection();
			}
			if(mu.unixrights){
				(addUser).setEnabled(true);
			}
			if(mu.maprights)
				(mapUser).setEnabled(true);

				(deleteUser).setEnabled(false);
			(unmapUser).setEnabled(false);

			((Component)((JTable)netwaretable).getTableHeader()).setForeground(Color.red);
			((Component)((JTable)table).getTableHeader()).setForeground(c1);
			((Component)((JTable)unixtable).getTableHeader()).setForeground(c3);

			((Component)((JTable)table).getTableHeader()).repaint();
			((Component)((JTable)netwaretable).getTableHeader()).repaint();
			((Component)((JTable)unixtable).getTableHeader()).repaint();
			((Component)netwaretable).repaint();
			((Component)unixtable).repaint();
			((Component)table).repaint();
		}
	// Focus on unixtable likewise keeps the netwaretable selection, and it enables delete along
	// with add when unixrights is set.
	if(e.getComponent().equals(unixtable)){

			if(!((JTable)table).getSelectionModel().isSelectionEmpty()){
				((JTable)table).getSelectionModel().clearSelection();
			}
			if(mu.unixrights){
				(addUser).setEnabled(true);
				(deleteUser).setEnabled(true);
			}
			// Only mapUser is governed by maprights; unmapUser is disabled every time this table
			// gains focus.
			if(mu.maprights)
				(mapUser).setEnabled(true);
				(unmapUser).setEnabled(false);

				((Component)((JTable)unixtable).getTableHeader()).setForeground(Color.red);
				((Component)((JTable)table).getTableHeader()).setForeground(c1);
				((Component)((JTable)netwaretable).getTableHeader()).setForeground(c2);
				
				((JTable)table).getSelectionModel().clearSelection();
				
				((Component)((JTable)table).getTableHeader()).repaint();
				((Component)((JTable)netwaretable).getTableHeader()).repaint();
				((Component)((JTable)unixtable).getTableHeader()).repaint();
				((Component)netwaretable).repaint();
				((Component)unixtable).repaint();
				((Component)table).repaint();
		}

	}

	/**
	 * Selection changes need no work of their own, because each action reads the current
	 * selections when it runs.
	 */
	public void valueChanged(ListSelectionEvent e) {
	}
	public void actionPerformed(ActionEvent e) {
		int selectedRow;

		// The source radio button is marked selected before the command is handled, so the filter
		// choice and the selected button always agree.
		if(e.getSource() instanceof JRadioButton){
			AbstractButton ab =(JRadioButton)e.getSource();
			ab.setSelected(true);
		}
		// Only the chosen filter's field is editable, and its text is what apply sends.
		if(e.getActionCommand().equals("nw")){
			((namefilter)).setEnabled(true);
			(namefilter).setEditable(true);

		((unixnamefilter)).setEnabled(false);
		(unixnamefilter).setEditable(false);
		} else if (e.getActionCommand().equals("unix")) {
			(unixnamefilter).setEnabled(true);
			((unixnamefilter)).setEditable(true);
			(namefilter).setEnabled(false);
			(namefilter).setEditable(false);
		} else if (e.getActionCommand().equals("help")) {
			// Help opens the page named by NFSAdminMain.HelpManageUsers under the help path the
			// shell reports.
			String HelpPath = (NFS.shellPublic.getHelpPath("Novell_NFSAdmin"));
			NFS.shellPublic.launchHelp(HelpPath+NFSAdminMain.HelpManageUsers);
		} else if (e.getActionCommand().equals("cancel")){
		
	// Close only disposes the dialog; nothing is sent to the server.
	this.dispose();
			
		}else if (e.getActionCommand().equals("add")) {
			// AddUserDialog is built as modal with the shell frame as owner and then positioned
			// relative to this dialog.
			JDialog ad =  new AddUserDialog(NFS.shellPublic.getShellFrame(),true);
			ad.setLocationRelativeTo(this);
		} else if (e.getActionCommand().equals("map")) { 
			// Map needs a row in both netwaretable and unixtable; if either selection is missing,
			// nothing is sent.
			selectedRow = ((JTable)netwaretable).getSelectedRow();
			int selectedRow1 = ((JTable)unixtable).getSelectedRow();
			if (selectedRow1 >= 0) {
				String value = (String)((JTable)unixtable).getValueAt(selectedRow1,0);
				String uid = "";
				// Finds the uid by the shown name: each UnixUsers entry is compared on data[0] and
				// the last match wins. For example, {"u1","500"} and {"u1","501"} give 501. With
				// no match, uid stays empty and the empty string is sent.
				for(int i=0; i<ManageUsersDialog.UnixUsers.size(); i++){
					String[] data = (String[])ManageUsersDialog.UnixUsers.elementAt(i);
					if(value.equals(data[0])){
						uid = data[1];
					}
				}
				if(selectedRow >= 0){
					try {
				
						// After a successful mapping, all three tables are reloaded, along with
						// the rights flags and the popup menus.
						mu.mapUsers(((String)((JTable)netwaretable).getValueAt(selectedRow,0)), uid,"");
						getAllEntryInfo();
					} catch (PermanentSocketException pse) {
						//tell them to relogin..
						this.dispose();
					} catch (ObjectsException hse) {

					// ObjectsException and NFSAdminException both show their ErrMessage in an
					// error box over the shell frame and leave the dialog open.
					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), hse.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

					} catch (NFSAdminException ee) {

					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), ee.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

				}
			}
			}
		} else if (e.getActionCommand().equals("unmap")) { 
			try {
			// The row is the current selection in the mapped table. Nothing is sent without one.
			int unmapRow = ((JTable)table).getSelectedRow();
			if (unmapRow >= 0) {
			// Column 0 of the selected mapped row is the key passed to unMapUser. The row index is
			// in sorted order, since the sorter is the table's model.
			mu.unMapUser((String)((JTable)table).getValueAt(unmapRow,0));
			getAllEntryInfo();
			}

			   } catch (PermanentSocketException pse) {
					//tell them to relogin..
					this.dispose();
			} catch (ObjectsException hse) {

					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), hse.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

			} catch (NFSAdminException ee) {

					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), ee.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

			}

		}

		// Delete is a separate if, but the command strings differ, so at most one branch runs. The
		// red header picks the table, and nothing happens if no table has been focused yet. The ==
		// test works because focusGained stores the Color.red constant itself.
		if (e.getActionCommand().equals("delete")) { 
			if(((Component)((JTable)table).getTableHeader()).getForeground() == Color.red){
				CurrentRow = ((JTable)table).getSelectedRow();
				// The sorter is passed together with the view row, so the row is given in sorted
				// order. Only the unixtable dialog is positioned relative to this one.
				new DeleteUserDialog(NFS.shellPublic.getShellFrame(),true,sorter,CurrentRow);
			}
			else if(((Component)((JTable)netwaretable).getTableHeader()).getForeground() == Color.red){
				CurrentRow = ((JTable)netwaretable).getSelectedRow();

				new DeleteUserDialog(NFS.shellPublic.getShellFrame(),true,nwsorter,CurrentRow);
			}
			else if(((Component)((JTable)unixtable).getTableHeader()).getForeground() == Color.red){
				CurrentRow = ((JTable)unixtable).getSelectedRow();
				JDialog dd = new DeleteUserDialog(NFS.shellPublic.getShellFrame(),true,unixsorter,CurrentRow);
				dd.setLocationRelativeTo(this);
			}
		}

		// Apply sends a query with one filter and rebuilds that user table plus the mapped table
		// from mu's vectors.
		if (e.getActionCommand().equals("apply")) { 
			String final_namefilter = (namefilter).getText();
			String final_unixnamefilter = (unixnamefilter).getText();
			if((nwnamecheck).isSelected()){
				try {

					// Request code 9 with the netwaretable filter text, which starts as "*".
					mu.getUsers((byte)9, final_namefilter);
					nwuserModel = (NWUserModel)((TableMap)nwsorter).getModel();

					// This local NWUsers shadows the static field, so ManageUsersDialog.NWUsers
					// keeps the list from the last getAllEntryInfo.
					Vector NWUsers = mu.NWUsers;
					// Rows are removed from the last index down, so each index is still valid when
					// its turn comes. With 3 rows, rows 2, 1 and 0 are removed in turn.
					for(int i =(((DefaultTableModel)nwuserModel).getRowCount() -1); i >= 0; i--) {

						((DefaultTableModel)nwuserModel).removeRow(i);
					}
					for(int i=0; i<NWUsers.size(); i++){
						// Each netwaretable entry is a single String, wrapped in a one-element
						// row.
						String[] data = {(String)NWUsers.elementAt(i)};
						((DefaultTableModel)nwuserModel).addRow(data);
					}

					userModel = (UserModel)((TableMap)sorter).getModel();
					Vector MappedUsers = mu.MappedUsers;
					for(int i =(((DefaultTableModel)userModel).getRowCount() -1); i >= 0; i--) {

						((DefaultTableModel)userModel).removeRow(i);
					}
					for(int i=0; i<MappedUsers.size(); i++){
						String[] data =(String[]) MappedUsers.elementAt(i);
						((DefaultTableModel)userModel).addRow(data);
					}

					(scrollpane).revalidate();
					((JTable)table).validate();
					((Component)table).repaint();
					(nwscrollpane).revalidate();
					((JTable)netwaretable).validate();
					((Component) netwaretable).repaint();

				} catch (PermanentSocketException pse) {
					//tell them to relogin..
					this.dispose();
				} catch (ObjectsException hse) {

					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), hse.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

				} catch (NFSAdminException ee) {

					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), ee.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

				}
			}
			if((unixnamecheck).isSelected()){
				try {

					// Request code 10 with the unix filter text.
					mu.getUsers((byte)10, final_unixnamefilter);
					unixuserModel = (UnixUserModel)((TableMap)unixsorter).getModel();
					// This local UnixUsers also shadows the static list, so the uid lookup in the
					// map action still searches the list from the last getAllEntryInfo.
					Vector UnixUsers = mu.UnixUsers;
					for(int i =(((DefaultTableModel)unixuserModel).getRowCount() -1); i >= 0; i--) {

						((DefaultTableModel)unixuserModel).removeRow(i);
					}
					for(int i=0; i<UnixUsers.size(); i++){
						// Here each row is the whole String[] entry, whereas getAllEntryInfo keeps
						// only the first tab-separated token of data[0].
						String[] data =(String[]) UnixUsers.elementAt(i);
						((DefaultTableModel)unixuserModel).addRow(data);
					}
					
					userModel = (UserModel)((TableMap)sorter).getModel();
					Vector MappedUsers = mu.MappedUsers;
					for(int i =(((DefaultTableModel)userModel).getRowCount() -1); i >= 0; i--) {

						((DefaultTableModel)userModel).removeRow(i);
					}
					for(int i=0; i<MappedUsers.size(); i++){
						String[] data =(String[]) MappedUsers.elementAt(i);
						((DefaultTableModel)userModel).addRow(data);
					}
					(scrollpane).revalidate();
					((JTable)table).validate();
					((Component)table).repaint();

					(unixscrollpane).revalidate();
					((JTable)unixtable).validate();
					((Component) unixtable).repaint();

				} catch (PermanentSocketException pse) {
					//tell them to relogin..
					this.dispose();
				} catch (ObjectsException hse) {

					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), hse.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

				} catch (NFSAdminException ee) {

					JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), ee.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);

				}
			}
			Color temp = ((Component)((JTable)table).getTableHeader()).getForeground();
			Color temp3 = ((Component)((JTable)unixtable).getTableHeader()).getForeground();
			(table).revalidate();
			(netwaretable).revalidate();
			(unixtable).revalidate();

		}

	}

	/**
	 * Loads both bundles into static fields and reads four column labels. A missing bundle or key
	 * throws MissingResourceException and aborts the constructor.
	 */
	void getResources() { 
		resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
		nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
		s1 = resources.getString("NetWare User");
		s2 = resources.getString("Unix User");
		s3 = resources.getString("Unix MemberShip");
		s4 = resources.getString("UID");


	}


	/**
	 * Reloads the rights and all three lists, then rebuilds every table. The constructor must
	 * already have set mu, the sorters and the tables, or the first use of them throws
	 * NullPointerException.
	 */
	public static void getAllEntryInfo() throws PermanentSocketException, NFSAdminException, ObjectsException
	{
		mu.getRights();
		// Request code 1 with an empty filter; all three of mu's vectors are read after this
		// single call.
		mu.getUsers((byte)1, "");
		nwuserModel = (NWUserModel)((TableMap)nwsorter).getModel();

		unixuserModel = (UnixUserModel)((TableMap)unixsorter).getModel();
		userModel = (UserModel)((TableMap)sorter).getModel();
		// These assignments share mu's vectors rather than copying them, so the map action's uid
		// lookup sees exactly this load.
		ManageUsersDialog.NWUsers = mu.NWUsers;
		ManageUsersDialog.UnixUsers = mu.UnixUsers;
		ManageUsersDialog.MappedUsers = mu.MappedUsers;
		// Every table is emptied before any rows are added, so old and new entries never mix.
		for(int i =(((DefaultTableModel)userModel).getRowCount() -1); i >= 0; i--) {

			((DefaultTableModel)userModel).removeRow(i);
		}
		for(int i =(((DefaultTableModel)nwuserModel).getRowCount() -1); i >= 0; i--) {

			((DefaultTableModel)nwuserModel).removeRow(i);
		}
		for(int i =(((DefaultTableModel)unixuserModel).getRowCount() -1); i >= 0; i--) {

			((DefaultTableModel)unixuserModel).removeRow(i);
		}
		for(int i=0; i<ManageUsersDialog.NWUsers.size(); i++){
			String[] data = {(String)ManageUsersDialog.NWUsers.elementAt(i)};

			((DefaultTableModel)nwuserModel).addRow(data);
		}
		for(int i=0; i<ManageUsersDialog.UnixUsers.size(); i++){
			
			// only the part before the first tab is shown
			String[] str = (String[])ManageUsersDialog.UnixUsers.elementAt(i);
			// An entry whose data[0] is empty or holds only tabs has no token, and nextToken then
			// throws NoSuchElementException.
			StringTokenizer st = new StringTokenizer(str[0],"\t");
			String data[] ={st.nextToken()};
			((DefaultTableModel)unixuserModel).addRow(data);
		}
		for(int i=0; i<ManageUsersDialog.MappedUsers.size(); i++){
			String[] data = (String[])ManageUsersDialog.MappedUsers.elementAt(i);
			((DefaultTableModel)userModel).addRow(data);
		}
		
		// Each call builds fresh popups, each with one Properties item whose listener is the
		// MyTable itself, replacing the previous ones. They start hidden.
		table.Pop = new JPopupMenu(resources.getString("Properties"));
		table.Prop = new JMenuItem(resources.getString("Properties"));
		(table.Prop).setActionCommand("Properties");
		(table.Prop).addActionListener(table);
		table.Pop.add(table.Prop);
		(table.Pop).setVisible(false);

		netwaretable.Pop = new JPopupMenu(resources.getString("Properties"));
		netwaretable.Prop = new JMenuItem(resources.getString("Properties"));
		(netwaretable.Prop).setActionCommand("Properties");
		(netwaretable.Prop).addActionListener(netwaretable);
		netwaretable.Pop.add(netwaretable.Prop);
		(netwaretable.Pop).setVisible(false);

		unixtable.Pop = new JPopupMenu(resources.getString("Properties"));
		unixtable.Prop = new JMenuItem(resources.getString("Properties"));
		(unixtable.Prop).setActionCommand("Properties");
		(unixtable.Prop).addActionListener(unixtable);
		unixtable.Pop.add(unixtable.Prop);
		(unixtable.Pop).setVisible(false);

		(netwaretable).repaint();
		(unixtable).repaint();
		(table).repaint();
	}

}
