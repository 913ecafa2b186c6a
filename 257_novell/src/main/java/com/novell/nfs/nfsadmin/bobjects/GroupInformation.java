/*
 * Shows a modal dialog with details of one group picked in a group table, and lets the user edit
 * that group's membership. The outer constructor reads the table's underlying model to tell
 * whether the group is combined, NetWare only or Unix only. It then loads the group's names, GID
 * and current members through ManageGroups and lists the members in a sorted table. The Edit Users
 * button opens the nested AddUsersDialog, which shows every known user next to a working copy of
 * the members; each add or delete calls ManageGroups at once, and Close copies the working copy
 * back into the outer member table. A PermanentSocketException in either dialog disposes the open
 * dialogs and ManageGroupsDialog.thisdialog.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableMap;
import com.novell.nfs.nfsadmin.TableSorter;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The constructor does all of the loading and layout and then shows the dialog, so creating an
 * instance opens it.
 */
public class GroupInformation extends JDialog implements ActionListener, OperationTypesIfc
{
    private String netWareGroupLabel;
    private String unixGroupLabel;
    private String userMemberShipLabel;
    private String gidLabel;
    private String nwUsersLabel;
    private String unixUsersLabel;

    /**
     * Group kind passed to ManageGroups.getGroupInformation: 1 for the combined and NetWare-only
     * models, 2 for the Unix-only model. It stays 0 if the table's model is none of these.
     */
    int grouptype;
    String groupName;

    /**
     * Modal membership editor with two tables: table lists all known users and insertTable holds
     * the group's members. Selecting a row in one table clears the other and enables only the add
     * or delete buttons that the user's rights and the owner's groupType allow.
     */
    static class AddUsersDialog extends JDialog implements ActionListener, ListSelectionListener
    {
	private GroupInformation owner;

	MyTable table;
	MyTable insertTable;
	/**
	 * The NetWare and Unix names of the row last selected in either table; the add commands send
	 * these to the server. Either one is null for a user that exists on only one system.
	 */
	String NWuser,Unixuser;
	/**
	 * Set only when a row in insertTable is selected, and read by the delete commands.
	 */
	String selectednwuser,selectedunixuser;
	JButton nwuseronly, unixuseronly, bothusers, nwuserdel,unixuserdel, bothuserdel;

	/**
	 * insertModel is the working copy of the members and model holds the available users. model2
	 * is the owner's member model, which is overwritten only when Close is pressed.
	 */
	UsersInGroup insertModel, model, model2;
	JScrollPane jsp2;
	JPanel ButtonPanel;

	TableSorter sorter,sorter2;
	JDialog maindialog;
	int av_row,insertedrow;
	/**
	 * Set by getUsers when the connection is lost, so that the constructor returns without laying
	 * out or showing a dialog that is already disposed.
	 */
	boolean closed;


	public AddUsersDialog(GroupInformation outer, JFrame parent, boolean
	    modal,JDialog objPar)
	{
	    // The dialog is always owned by the shell frame; objPar is kept as maindialog for
	    // positioning and for disposal on connection loss.
	    super ( NFS.shellPublic.getShellFrame(), modal );
	    owner = outer;
	    this.owner = outer;
	    this.maindialog = objPar;
	    JScrollPane jsp;

	    Border etched = BorderFactory.createEtchedBorder();

	    JPanel availPanel = new JPanel();


	    // Each table gets its own sorter over a new UsersInGroup; the underlying models are read
	    // back from the sorters later.
	    sorter = new TableSorter(new UsersInGroup());
	    this.table = new MyTable(sorter);
	    ((JTable)table).getSelectionModel().addListSelectionListener(this);

	    // The two rightmost columns of both tables get plain black renderers with a starting width
	    // of 50.
	    Object columnId = UsersInGroup.getColumnIdentifier(table.getColumnCount()-2);
	    TableColumn col = ((JTable)table).getColumn(columnId);
	    DefaultTableCellRenderer r = new DefaultTableCellRenderer();
	    r.setForeground(Color.black);
	    col.setCellRenderer(r);
	    col.setResizable(true);
	    col.setWidth(50);

	    Object columnId2 = UsersInGroup.getColumnIdentifier(table.getColumnCount()-1);
	    TableColumn col1 = ((JTable)table).getColumn(columnId2);
	    DefaultTableCellRenderer r1 = new DefaultTableCellRenderer();
	    r1.setForeground(Color.black);
	    col1.setCellRenderer(r1);
	    col1.setResizable(true);
	    col1.setWidth(50);

	    ((JTable)table).setPreferredScrollableViewportSize(new Dimension(250,200));
	    jsp = new JScrollPane((JTable)table);
	    availPanel.add(jsp);
	    availPanel.setBorder(BorderFactory.createTitledBorder(etched,owner.resources.getString("AvailableUr"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font", 0, 17),Color.red));

	    sorter2 = new TableSorter(new UsersInGroup());
	    insertTable = new MyTable(sorter2);
	    ((JTable)insertTable).getSelectionModel().addListSelectionListener(this);

	    Object columnId1 = UsersInGroup.getColumnIdentifier(insertTable.getColumnCount()-2);
	    TableColumn col2 = ((JTable)insertTable).getColumn(columnId1);
	    DefaultTableCellRenderer r2 = new DefaultTableCellRenderer();
	    r2.setForeground(Color.black);
	    col2.setCellRenderer(r2);
	    col2.setResizable(true);
	    col2.setWidth(50);

	    Object columnId3 = UsersInGroup.getColumnIdentifier(insertTable.getColumnCount()-1);
	    TableColumn col3 = ((JTable)insertTable).getColumn(columnId3);
	    DefaultTableCellRenderer r3 = new DefaultTableCellRenderer();
	    r3.setForeground(Color.black);
	    col3.setCellRenderer(r3);
	    col3.setResizable(true);
	    col3.setWidth(50);

	    ((JTable)insertTable).setPreferredScrollableViewportSize(new Dimension(250,200));
	    ButtonPanel = new JPanel();

	    jsp2 = new JScrollPane((JTable)insertTable);
	    ButtonPanel.add(jsp2);
	    ButtonPanel.setBorder(BorderFactory.createTitledBorder(etched,owner.resources.getString("InsertUr"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font", 0, 17),Color.red));

	    JPanel Panel2 = new JPanel();
	    GridLayout gl = new GridLayout(0,2);
	    gl.setHgap(10);
	    gl.setVgap(10);
	    Panel2.setLayout(gl);

	    nwuseronly = new JButton(owner.resources.getString("NWonly"));
	    nwuseronly.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    nwuseronly.setPreferredSize(new Dimension(80, 25));
	    nwuseronly.setActionCommand("addNW");
	    nwuseronly.setToolTipText(owner.resources.getString("InsertNW"));
	    nwuseronly.addActionListener (this);
	    // Pressing Enter while a button has focus sends the same command as a click; every button
	    // here is set up the same way.
	    nwuseronly.registerKeyboardAction(this,"addNW",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    Panel2.add(nwuseronly);

	    unixuseronly = new JButton(owner.resources.getString("Unixonly"));
	    unixuseronly.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    unixuseronly.setPreferredSize(new Dimension(80, 25));
	    unixuseronly.setActionCommand("addUnix");
	    unixuseronly.setToolTipText(owner.resources.getString("InsertUnix"));
	    unixuseronly.addActionListener (this);
	    unixuseronly.registerKeyboardAction(this,"addUnix",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    Panel2.add(unixuseronly);

	    bothusers = new JButton(owner.resources.getString("Both"));
	    bothusers.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    bothusers.setPreferredSize(new Dimension(80, 25));
	    bothusers.setToolTipText(owner.resources.getString("InsertBoth"));
	    bothusers.setActionCommand("addBoth");
	    bothusers.addActionListener (this);
	    bothusers.registerKeyboardAction(this,"addBoth",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    Panel2.add(bothusers);
	    Panel2.setBorder(BorderFactory.createTitledBorder(etched,owner.resources.getString("InsertUserinGroup"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font", 0, 17),Color.red));

	    JPanel Panel3 = new JPanel();
	    GridLayout gl1 = new GridLayout(0,2);
	    gl1.setHgap(10);
	    gl1.setVgap(10);
	    Panel3.setLayout(gl1);

	    nwuserdel = new JButton(owner.resources.getString("NWonly"));
	    nwuserdel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    nwuserdel.setPreferredSize(new Dimension(80, 25));
	    nwuserdel.setActionCommand("delNW");
	    nwuserdel.setToolTipText(owner.resources.getString("DeleteNW"));
	    nwuserdel.addActionListener (this);
	    nwuserdel.registerKeyboardAction(this,"delNW",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    Panel3.add(nwuserdel);

	    unixuserdel = new JButton(owner.resources.getString("Unixonly"));
	    unixuserdel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    unixuserdel.setPreferredSize(new Dimension(80, 25));
	    unixuserdel.setActionCommand("delUnix");
	    unixuserdel.setToolTipText(owner.resources.getString("DeleteUnix"));
	    unixuserdel.addActionListener (this);
	    unixuserdel.registerKeyboardAction(this,"delUnix",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    Panel3.add(unixuserdel);

	    bothuserdel = new JButton(owner.resources.getString("Both"));
	    bothuserdel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    bothuserdel.setPreferredSize(new Dimension(80, 25));
	    bothuserdel.setToolTipText(owner.resources.getString("DeleteBoth"));
	    bothuserdel.setActionCommand("delBoth");

	    bothuserdel.addActionListener (this);
	    bothuserdel.registerKeyboardAction(this,"delBoth",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    Panel3.add(bothuserdel);
	    Panel3.setBorder(BorderFactory.createTitledBorder(etched,owner.resources.getString("DeleteUserinGroup"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font", 0, 17),Color.red));


	    JPanel EndPanel = new JPanel();
	    JButton cancel = new JButton(owner.resources.getString("Close"));
	    cancel.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    cancel.setPreferredSize(new Dimension(80, 25));
	    cancel.setActionCommand("cancel");
	    cancel.addActionListener (this);
	    cancel.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);
	    EndPanel.add(cancel);

	    // t holds the add and delete button groups side by side.
	    JPanel t = new JPanel();
	    t.add(Panel2);
	    t.add(Panel3);
	    GridBagLayout gbl = new GridBagLayout();
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.insets = new Insets( 5, 5, 5, 5);
	    getContentPane().setLayout(gbl);

	    // With RELATIVE and then REMAINDER widths, the members panel and the available panel share
	    // the first row. The button groups and the centred Close panel follow on rows of their
	    // own.
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbl.setConstraints(ButtonPanel, gbc);
	    getContentPane().add(ButtonPanel);

	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbl.setConstraints(availPanel,gbc);
	    this.getContentPane().add(availPanel);

	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbl.setConstraints(t, gbc);
	    this.getContentPane().add(t);

	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.anchor = GridBagConstraints.CENTER;
	    gbl.setConstraints(EndPanel, gbc);
	    this.getContentPane().add(EndPanel);

	    // The casts hold because both sorters were built on UsersInGroup instances.
	    insertModel = (UsersInGroup) sorter2.getModel();
	    model = (UsersInGroup) sorter.getModel();
	    // model2 has to be set before getUsers runs, because getUsers copies its rows into
	    // insertModel.
	    model2 = (UsersInGroup) owner.usersorter.getModel();

	    getUsers();
	    // getUsers has already disposed this dialog and its owners when closed is true.
	    if (closed)
		return;

	    // First turns off buttons the user has no rights for, then those the group type rules out:
	    // type 1 (NetWare only) loses the Unix and Both buttons, and type 2 (Unix only) loses the
	    // NetWare and Both buttons.
	    if (!outer.mg.unixrights)
		{
		    unixuseronly.setEnabled(false);
		    unixuserdel.setEnabled(false);
		    bothusers.setEnabled(false);
		    bothuserdel.setEnabled(false);
		}
	    if (!outer.mg.nwrights)
		{
		    nwuseronly.setEnabled(false);
		    nwuserdel.setEnabled(false);
		    bothusers.setEnabled(false);
		    bothuserdel.setEnabled(false);
		}

	    if (outer.groupType == 1)
		{
		    unixuseronly.setEnabled(false);
		    unixuserdel.setEnabled(false);
		    bothusers.setEnabled(false);
		    bothuserdel.setEnabled(false);
		}
	    else if (outer.groupType == 2)
		{
		    nwuseronly.setEnabled(false);
		    nwuserdel.setEnabled(false);
		    bothusers.setEnabled(false);
		    bothuserdel.setEnabled(false);
		}
	    this.setTitle(owner.resources.getString("AddUr"));
	    setLocationRelativeTo(maindialog);
	    pack();
	    // Because the dialog is modal, show blocks the owner's actionPerformed until this dialog
	    // is disposed.
	    this.show();
	}



	/**
	 * Handles the Close, add and delete commands. Each add or delete calls the server first and
	 * changes the table rows only if that call returns without an exception. Only one command
	 * string can match, so at most one branch runs.
	 */
	public void actionPerformed (ActionEvent g)
	{
	    String str = g.getActionCommand();
	    try {
		if(str.equals("cancel"))
		    {
			// copy the edited membership back into the group information table
			int count = model2.getRowCount();
			for (int i = count-1 ; i>=0; i--)
			    model2.removeRow(i);
			for (int i = 0; i<insertModel.getRowCount(); i++)
			    {
				// Values are read through insertTable, and so through its sorter, so model2
				// receives the rows in the order they are displayed.
				NWuser = (String)((JTable)insertTable).getValueAt(i,0);
				Unixuser = (String)((JTable)insertTable).getValueAt(i,1);
				String[] temp = {NWuser,Unixuser};
				System.out.println("NWUSer:"+NWuser+"UnixUser:"+Unixuser);
				model2.addRow(temp);
			    }
			dispose();
		    }
		// Type "1" addresses the NetWare group named in the owner's nwGroupCombo; the new member
		// row carries no Unix name.
		if(str.equals("addNW"))
		    {
			try {
			owner.mg.addUserToGroup("1",NWuser, (String)owner.nwGroupCombo.getSelectedItem());
			String[] add = {NWuser,null};
			insertModel.addRow(add);
			// The row is found by value in the underlying model rather than by the selected view
			// row, since the sorter can show rows in another order.
			model.removeRow(modelRow(model, NWuser, Unixuser));
			table.repaint();
			insertTable.repaint();
			}
			catch (PermanentSocketException ise)
			    {
				dispose();
				maindialog.dispose();
				ManageGroupsDialog.thisdialog.dispose();
			    }
			catch (ObjectsException e2)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),e2.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			catch (NFSAdminException ne)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ne.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
		    }
		// Type "2" addresses the Unix group named in the owner's groupname combo; the new member
		// row carries no NetWare name.
		if (str.equals("addUnix"))
		    {
			//add unixuser to group
			try {
			    owner.mg.addUserToGroup("2",Unixuser,(String)owner.groupname.getSelectedItem());
			    String[] add = {null,Unixuser};
			    insertModel.addRow(add);
			    model.removeRow(modelRow(model, NWuser, Unixuser));
			    table.repaint();
			    insertTable.repaint();
			}
			catch (PermanentSocketException ise)
			    {
				dispose();
				maindialog.dispose();
				ManageGroupsDialog.thisdialog.dispose();
			    }
			catch (ObjectsException eg)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),eg.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			catch (NFSAdminException ne)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ne.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }

		    }
		// The NetWare add runs before the Unix add. If the Unix call throws, the NetWare
		// membership is already in place on the server and neither table changes.
		if(str.equals("addBoth"))
		    {
			//add Both nwuser and unixuser tp group
			try {
			    owner.mg.addUserToGroup("1",NWuser, (String)owner.nwGroupCombo.getSelectedItem());
			    owner.mg.addUserToGroup("2",Unixuser,(String)owner.groupname.getSelectedItem());
			    String[] add = {NWuser,Unixuser};
			    insertModel.addRow(add);
			    model.removeRow(modelRow(model, NWuser, Unixuser));
			    table.repaint();
			    insertTable.repaint();
			}
			catch (PermanentSocketException ise)
			    {
				dispose();
				maindialog.dispose();
				ManageGroupsDialog.thisdialog.dispose();
			    }
			catch (ObjectsException eh)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),eh.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			catch (NFSAdminException ne)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ne.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
		    }
		// Deletes use the pair last selected in insertTable, not NWuser and Unixuser, which a
		// later selection in the available table may have replaced.
		if (str.equals("delNW"))
		    {
			try {
			    owner.mg.deleteUserFromGroup("1",selectednwuser, (String)owner.nwGroupCombo.getSelectedItem());
			    insertModel.removeRow(modelRow(insertModel, selectednwuser, selectedunixuser));
			    insertTable.repaint();
			}
			catch (PermanentSocketException ise)
			    {
				dispose();
				maindialog.dispose();
				ManageGroupsDialog.thisdialog.dispose();
			    }
			catch (ObjectsException er)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),er.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			catch (NFSAdminException ne)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ne.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			//delete nwuser from group
		    }
		if (str.equals("delUnix"))
		    {
			try {
			    owner.mg.deleteUserFromGroup("2",selectedunixuser,(String)owner.groupname.getSelectedItem());
			    insertModel.removeRow(modelRow(insertModel, selectednwuser, selectedunixuser));
			    insertTable.repaint();
			}
			catch (PermanentSocketException ise)
			    {
				dispose();
				maindialog.dispose();
				ManageGroupsDialog.thisdialog.dispose();
			    }
			catch (ObjectsException e1)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),e1.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			catch (NFSAdminException ne)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ne.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			//delete unixuser from group
		    }
		// The NetWare delete runs before the Unix delete. If the second call throws, the first has
		// already taken effect and the member row stays.
		if (str.equals("delBoth"))
		    {
			try {
			    System.out.println("Delete USer:"+selectednwuser+"\t"+selectedunixuser);
			    owner.mg.deleteUserFromGroup("1",selectednwuser, (String)owner.nwGroupCombo.getSelectedItem());
			    owner.mg.deleteUserFromGroup("2",selectedunixuser,(String)owner.groupname.getSelectedItem());
			    insertModel.removeRow(modelRow(insertModel, selectednwuser, selectedunixuser));
			    insertTable.repaint();
			}
			catch (PermanentSocketException ec)
			    {
				dispose();
				maindialog.dispose();
				ManageGroupsDialog.thisdialog.dispose();
			    }
			catch (ObjectsException en)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),en.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			catch (NFSAdminException ne)
			    {
				JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ne.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
			    }
			//deletes both
		    }
		// Repaints both tables after any command, including one that failed.
		insertTable.repaint();
		table.repaint();
	    }
	catch (ArrayIndexOutOfBoundsException ae)
	    {
		// Any ArrayIndexOutOfBoundsException raised by the branches above is reported as an
		// invalid table selection, and the command stops there.
		JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),"Please Make Sure Selection is Valid on Table","NFSAdmin-Message", JOptionPane.ERROR_MESSAGE);
		return;
	    }
    }

    /**
     * Returns the index in m of the first row holding the given NetWare and Unix names, or -1.
     */
    private static int modelRow(UsersInGroup m, String nw, String unix)
    {
	// Linear scan of the underlying model. For example, with rows (a, null) and (b, x), the call
	// modelRow(m, "b", "x") returns 1 and modelRow(m, "c", null) returns -1.
	for (int i = 0; i < m.getRowCount(); i++)
	    {
		Object a = m.getValueAt(i,0);
		Object b = m.getValueAt(i,1);
		// Null-aware comparison, because a user known on only one system has null in the other
		// column and must still match exactly.
		if ((nw == null ? a == null : nw.equals(a)) && (unix == null ? b == null : unix.equals(b)))
		    return i;
	    }
	return -1;
    }

    /**
     * Recomputes which buttons are enabled from the selected row's names, the user's rights and
     * the owner's groupType. A selection in the available table drives the add buttons, and a
     * selection in the member table drives the delete buttons.
     */
    public void valueChanged(ListSelectionEvent g)
    {
	// Events are told apart by comparing the source with each table's selection model.
	if (g.getSource().equals(((JTable)table).getSelectionModel()))
	    {
		System.out.println("Insert");
		// Selecting in the available table always turns the delete buttons off.
		bothuserdel.setEnabled(false);
		nwuserdel.setEnabled(false);
		unixuserdel.setEnabled(false);

		int row = ((JTable)table).getSelectedRow();
		// Clearing insertTable's selection fires this listener again for insertTable, and that
		// call disables the add buttons. Because it runs before the code below, the add buttons
		// end up set from this row.
		if (row != -1)
		    {
			((JTable)insertTable).clearSelection();
			//clear the selection on other table
			av_row = row;
			// The view row is read through the JTable's own model, which is the sorter, so it
			// matches the row that was clicked.
			NWuser  = (String)((JTable)table).getModel().getValueAt(row,0);
			//get the users according to the selection
			Unixuser = (String)((JTable)table).getModel().getValueAt(row,1);
			// A NetWare-only user can be added only to a group that is not Unix only, and only
			// when the user holds NetWare rights.
			if (Unixuser == null)
			    {
				bothusers.setEnabled(false);
				unixuseronly.setEnabled(false);
				if (owner.mg.nwrights && owner.groupType != 2)
				    nwuseronly.setEnabled(true);
				else
				    nwuseronly.setEnabled(false);
			    }
			else if (NWuser == null)
			    {
				bothusers.setEnabled(false);
				nwuseronly.setEnabled(false);
				if(owner.mg.unixrights && owner.groupType != 1)
				    unixuseronly.setEnabled(true);
				else
				    unixuseronly.setEnabled(false);
			    }
			else
			    {
				// For a user with both names, the group type decides which add buttons appear when
				// both rights are held. For example, group type 2 with both rights enables only
				// the Unix add; with a single right, only that system's button can be enabled.
				if (owner.mg.unixrights && owner.mg.nwrights)
				    {
					if (owner.groupType == 3)
					    {
						bothusers.setEnabled(true);
						nwuseronly.setEnabled(true);
						unixuseronly.setEnabled(true);
					    }
					else if (owner.groupType == 2)
					    {
						bothusers.setEnabled(false);
						nwuseronly.setEnabled(false);
						unixuseronly.setEnabled(true);
					    }
					else if (owner.groupType == 1)
					    {
						bothusers.setEnabled(false);
						nwuseronly.setEnabled(true);
						unixuseronly.setEnabled(false);
					    }
				    }
				else if (owner.mg.unixrights)
				    {
					bothusers.setEnabled(false);
					nwuseronly.setEnabled(false);
					if (owner.groupType != 1)
					    unixuseronly.setEnabled(true);
					else
					    unixuseronly.setEnabled(false);
				    }
				else if (owner.mg.nwrights)
				    {
					bothusers.setEnabled(false);
					if (owner.groupType != 2)
					    nwuseronly.setEnabled(true);
					else
					    nwuseronly.setEnabled(false);
					unixuseronly.setEnabled(false);
				    }
				else
				    {
					bothusers.setEnabled(false);
					nwuseronly.setEnabled(false);
					unixuseronly.setEnabled(false);
				    }
			    }
		    }
	    }
	else if (g.getSource().equals(((JTable)insertTable).getSelectionModel()))
	    {
		System.out.println("Delete");
		bothusers.setEnabled(false);
		nwuseronly.setEnabled(false);
		unixuseronly.setEnabled(false);
		int row2 = ((JTable)insertTable).getSelectedRow();
		if (row2 != -1)
		    {
			((JTable)table).clearSelection();
			NWuser = (String)((JTable)insertTable).getModel().getValueAt(row2,0);
			Unixuser = (String)((JTable)insertTable).getModel().getValueAt(row2,1);
			// Remembered here because the delete commands must act on the member row even if
			// NWuser and Unixuser change later.
			selectednwuser = NWuser;
			selectedunixuser = Unixuser;
			insertedrow = row2;
			System.out.println("Entering");
			if (Unixuser == null)
			    {
				System.out.println("Only NW user");
				bothuserdel.setEnabled(false);
				unixuserdel.setEnabled(false);
				if (owner.mg.nwrights && owner.groupType != 2)
				    nwuserdel.setEnabled(true);
				else
				    {
					System.out.println("No rights");
					nwuserdel.setEnabled(false);
				    }
			    }
			else if (NWuser == null)
			    {
				System.out.println("Only Unix user");
				bothuserdel.setEnabled(false);
				nwuserdel.setEnabled(false);
				if(owner.mg.unixrights && owner.groupType != 1)
				    unixuserdel.setEnabled(true);
				else
				    {
					System.out.println("No rights");
					unixuserdel.setEnabled(false);
				    }
			    }
			else
			    {
				System.out.println("Both Users");
				if (owner.mg.unixrights && owner.mg.nwrights)
				    {
					if (owner.groupType == 3)
					    {
						System.out.println("GT 3");
						bothuserdel.setEnabled(true);
						nwuserdel.setEnabled(true);
						unixuserdel.setEnabled(true);
					    }
					else if (owner.groupType == 2)
					    {
						System.out.println("GT 2");
						bothuserdel.setEnabled(false);
						nwuserdel.setEnabled(false);
						unixuserdel.setEnabled(true);
					    }
					else if (owner.groupType == 1)
					    {
						System.out.println("GT 1");
						bothuserdel.setEnabled(false);
						nwuserdel.setEnabled(true);
						unixuserdel.setEnabled(false);
					    }
				    }
				else if (owner.mg.unixrights)
				    {
					bothuserdel.setEnabled(false);
					nwuserdel.setEnabled(false);
					if (owner.groupType != 1)
					    unixuserdel.setEnabled(true);
					else
					    unixuserdel.setEnabled(false);
				    }
				else if (owner.mg.nwrights)
				    {
					bothuserdel.setEnabled(false);
					if (owner.groupType != 2)
					    nwuserdel.setEnabled(true);
					else
					    nwuserdel.setEnabled(false);
					unixuserdel.setEnabled(false);
				    }
				else
				    {
					System.out.println("No rights");
					bothuserdel.setEnabled(false);
					nwuserdel.setEnabled(false);
					unixuserdel.setEnabled(false);
				    }
			    }
		    }
	    }
    }


    /**
     * Fills the available table with every known user and the member table with a copy of the
     * owner's current members. It relies on sorter, sorter2 and model2 being set already.
     */
    void getUsers ()
    {
	ManageUsers mu = new ManageUsers();
	try {

	    // ManageUsers fills its NWUsers, UnixUsers and MappedUsers vectors, which are read below.
	    mu.getUsers((byte)(1),"");
	    model = (UsersInGroup) sorter.getModel();
	    Vector nwu = mu.NWUsers;
	    Vector unixu = mu.UnixUsers;
	    Vector bothu = mu.MappedUsers;

	    // Mapped users are already name pairs and go in first, followed by NetWare-only users and
	    // then Unix-only users.
	    for (int i = 0; i < bothu.size(); i++)
		{
		    String[] nu = (String[]) bothu.elementAt(i);
		    model.addRow(nu);
		}
	    for (int i = 0; i < nwu.size(); i++)
		{
		    String nu = (String) nwu.elementAt(i);
		    // NetWare-only entries are plain strings and are stored with a null Unix name.
		    String[] nw = {nu,null};
		    model.addRow(nw);
		}
	    for (int i = 0; i < unixu.size(); i++)
		{
		    String[] un = (String[]) unixu.elementAt(i);
		    // Each Unix-only entry holds tab-separated fields in its first element; only the first
		    // token, the name, is kept. For example, an entry starting "jdoe\t..." becomes the row
		    // (null, "jdoe").
		    StringTokenizer unixt = new StringTokenizer(un[0],"\t");
		    String nu = unixt.nextToken();
		    String[] uni = {null,nu};
		    model.addRow(uni);
		}

	    insertModel = (UsersInGroup)((TableMap)sorter2).getModel();
	    // Copies the owner's member rows in underlying-model order, so the working copy starts
	    // equal to what the owner shows.
	    for (int i = 0; i< model2.getRowCount(); i++)
		{
		    System.out.println("Users:"+(String)model2.getValueAt(i,0)+"\t"+(String)model2.getValueAt(i,1));
		    String[] us = {(String)model2.getValueAt(i,0),(String)model2.getValueAt(i,1)};
		    insertModel.addRow(us);
		}
	    table.repaint();
	    insertTable.repaint();
	}
	catch (PermanentSocketException ise)
		{
		    // Marks the dialog closed so that the constructor stops after getUsers returns.
		    closed = true;
		    dispose();
		    maindialog.dispose();
		    ManageGroupsDialog.thisdialog.dispose();
		}
	catch (ObjectsException ne)
	    {
		JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ne.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
	    }
	catch (NFSAdminException e)
		{
		    JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),e.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);

		}

    }
    }

    String newUgroup = "";
    String newNgroup = "";
    boolean nflag = false;
    boolean uflag = false;

	/**
	 * Created in the constructor; after it loads, it holds the rights flags, group names and GID
	 * that both dialogs read.
	 */
	ManageGroups mg;

    /**
     * Each combo holds only the single name loaded for this group, and AddUsersDialog passes the
     * selected one to the server.
     */
    JComboBox groupname, nwGroupCombo, groupCombo2;
    JTextField gidtext;
    static  JTabbedPane tabpane;
    JPopupMenu Pop;
    JMenuItem Prop;

    static String netwaretext;
    static String unixtext;
    static String lowgidtext;
    static String highgidtext;
    JDialog netwaregroups;
    JDialog unixgroups;
    JDialog groupswithgid;
    static JTextField netwarenamefield;	  // Jtextfield for new NW group name
    static JTextField unixnamefield;	    // Jtextfield for new Unix group name
    static JTextField uctextfield;
    static JTextField lctextfield; // Jtxtfields for group id


    ResourceBundle resources;
    ResourceBundle nfsresources;
    /**
     * Set from the selected table's model. AddUsersDialog reads it to decide which buttons stay
     * enabled.
     */
    int groupType; // 1 = NetWare only, 2 = Unix only, 3 = both
    JButton addUser;
    UsersInGroup model;
    /**
     * Its underlying model is the member list that AddUsersDialog copies from and writes back to.
     */
    TableSorter usersorter;
    MyTable1 UsersInGrouptable;
    UsersInGroup usersingroup;





    /**
     * Requires mytable to have a selected row, whose first column is taken as the group name. The
     * group type comes from the class of the model behind the table's TableSorter.
     */
    public GroupInformation(MyTable1 mytable) {
	super(NFS.shellPublic.getShellFrame(),true);
	try {

	    Border etched = BorderFactory.createEtchedBorder();
	    this.resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
	    this.nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");
	    netWareGroupLabel = resources.getString("NetWare Group");
	    unixGroupLabel = resources.getString("Unix Group");
	    userMemberShipLabel = resources.getString("UserMemberShip");
	    gidLabel = resources.getString("GID");
	    nwUsersLabel = resources.getString("NWUsers");
	    unixUsersLabel = resources.getString("UnixUsers");

	    String groupGID = "";

	    TableSorter ts = (TableSorter)(mytable).getModel();
	    // The combined-group check comes first, and the NetWare check is chained to it with
	    // else-if. The Unix check that follows is a separate if.
	    if (ts.getModel() instanceof GroupModel) {
		this.groupType = 3;
		this.grouptype = 1;
		this.groupName = (String)(mytable).getValueAt(((JTable)mytable).getSelectedRow(),0);

	    } else if (ts.getModel() instanceof NWGroupModel) {
		this.groupType = 1;
		this.grouptype = 1;
		this.groupName = (String)(mytable).getValueAt(((JTable)mytable).getSelectedRow(),0);
	    }
	    if (ts.getModel() instanceof UnixGroupModel) {
		this.groupType = 2;
		this.grouptype = 2;
		this.groupName = (String)(mytable).getValueAt(((JTable)mytable).getSelectedRow(),0);
		String[] unix_group;
		// Finds the Unix group's GID in ManageGroupsDialog.UnixGroups, whose entries are name and
		// GID pairs. There is no break, so the last matching entry wins, and the GID stays empty
		// if none matches.
		for (int i=0; i< ManageGroupsDialog.UnixGroups.size(); i++) {
		    unix_group = (String[]) ManageGroupsDialog.UnixGroups.elementAt(i);
		    if (this.groupName.equals(unix_group[0])) {
			groupGID = unix_group[1];
			System.out.println("Unix Group Name:"+unix_group[0]);
			System.out.println("Group ID:"+unix_group[1]);
		    }
		}
	    }

	    this.mg = new ManageGroups();
	    // Rights are loaded first, and the group information call then fills the names and GID
	    // that are read when the fields are built below.
	    this.mg.getRights();
	    this.mg.getGroupInformation(this.grouptype, groupName, groupGID);

	    System.out.println("MAd Going:");

	    System.out.println("GroupType:"+this.groupType);
	    //creating userinformation
	    usersingroup = new UsersInGroup();
	    usersorter = new TableSorter(usersingroup);
	    UsersInGrouptable = new MyTable1(usersorter);
	    // The two rightmost member columns get plain black renderers with a starting width of 50.
	    Object columnId = UsersInGroup.getColumnIdentifier(UsersInGrouptable.getColumnCount()-2);
	    TableColumn col = ((JTable)UsersInGrouptable).getColumn(columnId);
	    DefaultTableCellRenderer r = new DefaultTableCellRenderer();
	    r.setForeground(Color.black);
	    r.getTableCellRendererComponent(UsersInGrouptable,col,true,true,-1,0);
	    col.setCellRenderer(r);
	    col.setResizable(true);
	    col.setWidth(50);

	    Object columnId2 = UsersInGroup.getColumnIdentifier(UsersInGrouptable.getColumnCount()-1);
	    TableColumn col1 = ((JTable)UsersInGrouptable).getColumn(columnId2);
	    DefaultTableCellRenderer r1 = new DefaultTableCellRenderer();
	    r1.getTableCellRendererComponent(UsersInGrouptable,col1,true,true,-1,1);
	    r1.setForeground(Color.black);
	    col1.setCellRenderer(r1);
	    col1.setResizable(true);
	    col1.setWidth(50);

	    ((JTable)UsersInGrouptable).sizeColumnsToFit(true);
	    ((JTable)UsersInGrouptable).setShowGrid(true);
	    ((JTable)UsersInGrouptable).setShowHorizontalLines(true);
	    ((JTable)UsersInGrouptable).setShowVerticalLines(true);
	    ((JTable)UsersInGrouptable).getTableHeader().setReorderingAllowed(false);
	    ((JTable)UsersInGrouptable).setSelectionForeground(Color.red);
	    ((JTable)UsersInGrouptable).removeEditor();

	    JScrollPane sp = new JScrollPane(UsersInGrouptable);
	    ((JTable)UsersInGrouptable).setPreferredScrollableViewportSize(new Dimension(300,150));


	    JPanel Panel2 = new JPanel();
	    JLabel netware = new JLabel(netWareGroupLabel);
	    JLabel unix = new JLabel(unixGroupLabel);
	    JLabel usermem = new JLabel(userMemberShipLabel);
	    JLabel gid = new JLabel(gidLabel);
	    JLabel nwusers = new JLabel(nwUsersLabel);
	    JLabel unixusers = new JLabel(unixUsersLabel);


	    nwGroupCombo = new JComboBox();
	    groupname = new JComboBox();

	    nwGroupCombo.addItem(mg.TheNetWareGroupName);

	    nwGroupCombo.setSelectedItem(mg.TheNetWareGroupName);
	    groupname.addItem(mg.TheUnixGroupName);
	    groupname.setSelectedItem(mg.TheUnixGroupName);

	    gidtext = new JTextField(5);
	    gidtext.setBorder(new BevelBorder(BevelBorder.RAISED,Color.black,Color.white));
	    GridBagLayout  gbl1 = new GridBagLayout();
	    GridBagConstraints gbc1 = new GridBagConstraints();
	    Panel2.setLayout(gbl1);
	    int hp = 2;
	    int vp = 2;
	    gbc1.insets = new Insets(hp, vp, hp, vp);
	    gbc1.fill  = GridBagConstraints.BOTH;
	    gbc1.weightx = 0;
	    gbc1.fill = GridBagConstraints.BOTH;
	    gbc1.anchor = GridBagConstraints.WEST;
	    gbc1.gridx = 0;
	    gbc1.gridy = 0;
	    gbl1.setConstraints(netware,gbc1);
	    gbc1.gridx = GridBagConstraints.RELATIVE;
	    gbl1.setConstraints(nwGroupCombo, gbc1);
	    Panel2.add(netware);
	    Panel2.add(nwGroupCombo);
	    gbc1.gridx = GridBagConstraints.RELATIVE;
	    gbl1.setConstraints(gid,gbc1);
	    gbc1.gridx = GridBagConstraints.RELATIVE;
	    gbl1.setConstraints(gidtext,gbc1);
	    Panel2.add(gid);
	    // The GID is shown as loaded by getGroupInformation, and the field is disabled so it
	    // cannot be edited.
	    gidtext.setText(mg.UnixGID);
	    Panel2.add(gidtext);
	    gidtext.setEnabled(false);
	    gbc1.gridy = 1;
	    gbc1.gridx = 0;
	    gbl1.setConstraints(unix,gbc1);
	    Panel2.add(unix);
	    gbc1.gridx = GridBagConstraints.RELATIVE;
	    gbl1.setConstraints(groupname,gbc1);
	    Panel2.add(groupname);

	    JPanel Panel1 = new JPanel();
	    GridBagLayout gbl = new GridBagLayout();
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.insets = new Insets(5, 5, 5, 5);
	    Panel1.setLayout(gbl);

	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbl.setConstraints(sp,gbc);
	    Panel1.add(sp);

	    addUser = new JButton(resources.getString("EditUsers"));
	    addUser.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    addUser.setPreferredSize(new Dimension(100, 25));
	    addUser.setActionCommand("edituser");
	    addUser.addActionListener(this);
	    addUser.registerKeyboardAction(this,"edituser",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.anchor = GridBagConstraints.CENTER;
	    gbl.setConstraints(addUser,gbc);
	    Panel1.add(addUser);
	    Panel1.setBorder(BorderFactory.createTitledBorder(etched,resources.getString("UserMemberShip"),TitledBorder.CENTER,TitledBorder.DEFAULT_POSITION,new Font("font", 0, 17),Color.red));

	    model = (UsersInGroup) usersorter.getModel();
	    // NetWare-only and combined groups load their members by group name; a Unix-only group
	    // loads them by GID, looked up again below with the same last-match rule.
	    if (groupType == 1)
		{
		    String UserobjName = (String)mytable.getValueAt(mytable.getSelectedRow(),0);
		    mg.getUsersInGroup((byte)(7),UserobjName);
		    Vector nt = mg.Users;
		    for (int i = 0; i<nt.size(); i++)
			{
			    String[] t = (String[]) nt.elementAt(i);
			    model.addRow(t);
			}
		}
	    if (groupType == 2)
		{
		    String groupname1 = (String)mytable.getValueAt(mytable.getSelectedRow(),0);
		    String[] unix_group;
		    String groupid = "";
		    for (int i=0; i< ManageGroupsDialog.UnixGroups.size(); i++) {
			unix_group = (String[]) ManageGroupsDialog.UnixGroups.elementAt(i);
			if (groupname1.equals(unix_group[0])) {
			    groupid = unix_group[1];
			}
		    }
		    mg.getUsersInUnixGroup(groupid);
		    Vector nt = mg.UnixUser;
				    for (int i = 0; i<nt.size(); i++)
			{
			    String[] t = (String[]) nt.elementAt(i);
			    model.addRow(t);
			}
		}
	    if (groupType == 3)
		{
		    String UserobjName = (String)mytable.getValueAt(mytable.getSelectedRow(),0);
		    mg.getUsersInGroup((byte)(7),UserobjName);
		    Vector nt = mg.Users;
		    System.out.println("Size of Users:"+nt.size());
		    for (int i = 0 ; i< nt.size(); i++)
			{
			    String[] t = (String[]) nt.elementAt(i);
			    System.out.println("In for Loop:"+t[0]);
			    model.addRow(t);
			}
		}
	    JPanel Panel3 = new JPanel();
	    JButton ok = new JButton(this.resources.getString("ok"));
	    JButton close = new JButton(this.resources.getString("Close"));
	    ok.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    close.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    ok.setPreferredSize(new Dimension(80,25));
	    close.setPreferredSize(new Dimension(80,25));
	    ok.setActionCommand("ok");
	    close.setActionCommand("cancel");
	    ok.addActionListener(this);
	    ok.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    close.addActionListener(this);
	    close.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    Panel3.add(close);

	    JButton help = new JButton(this.resources.getString("Help"));
	    help.setActionCommand("help");
	    help.setBorder(new BevelBorder(BevelBorder.LOWERED,Color.black,Color.white));
	    help.setPreferredSize(new Dimension(80,25));
	    help.addActionListener(this);
	    help.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JButton.WHEN_FOCUSED);

	    Panel3.add(help);


	    // The constraints fix the row order as names, members, then buttons, whatever order the
	    // panels are added in.
	    GridBagLayout gb2 = new GridBagLayout();
	    GridBagConstraints gbc2 = new GridBagConstraints();
	    gbc2.insets = new Insets(5,5,5,5);
	    gbc2.gridx = 0;
	    gbc2.gridy = 0;
	    gb2.setConstraints(Panel2,gbc2);
	    gbc2.gridx = 0;
	    gbc2.gridy =1;
	    gb2.setConstraints(Panel1,gbc2);
	    gbc2.gridx = 0;
	    gbc2.gridy = 2;
	    gb2.setConstraints(Panel3,gbc2);

	    this.getContentPane().setLayout(gb2);
	    this.getContentPane().add(Panel1);
	    this.getContentPane().add(Panel2);
	    this.getContentPane().add(Panel3);
	    this.setTitle(resources.getString("GroupInfo"));
	    setLocationRelativeTo(ManageGroupsDialog.thisdialog);
	    pack();
	    // show blocks until the dialog is closed, because it is modal.
	    this.show();
	} catch (PermanentSocketException ise) {
	    // A lost connection closes this dialog and the manage-groups dialog.
	    dispose();
	    ManageGroupsDialog.thisdialog.dispose();
	}
	catch (ObjectsException ne)
	    {
		// On other errors the dialog is never shown, because show sits inside the try.
		JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),ne.ErrMessage,nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
	    }
	catch (NFSAdminException e)
	    {
		JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(),e.ErrMessage,nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);
	    }
    }

	/**
	 * Dispatches the Edit Users, Close and Help commands.
	 */
	public void actionPerformed(ActionEvent e) {

		if(e.getActionCommand().equals("edituser")) {

		    // The constructor shows the modal editor and returns only after it closes, by which
		    // point Close has already written the edited members into usersorter's model.
		    AddUsersDialog three = new AddUsersDialog(this,new JFrame(),true,this);

		}

		if (e.getActionCommand().equals("cancel")) {
			dispose();
		}

		if (e.getActionCommand().equals("help")) {
		    // The help location is the shell's path for the product with this dialog's page name
		    // appended.
		    String helpurl = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
		    NFS.shellPublic.launchHelp(helpurl+NFSAdminMain.HelpGroupInfo);
		}

	}
}
