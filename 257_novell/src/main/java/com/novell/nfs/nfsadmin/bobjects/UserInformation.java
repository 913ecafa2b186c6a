/*
 * Builds a Swing dialog for viewing and editing one user picked from a caller's table. It shows
 * the NetWare identity, the Unix identity (UID, GID, primary group, home directory, shell), the
 * real name and the group memberships. The constructor reads which model backs the caller's table
 * to choose the lookup keys, asks a ManageUsers instance for rights, user details and groups, then
 * lays out the panels and locks the fields the rights forbid. actionPerformed swaps groups,
 * validates the UID and GID on OK and writes through AddUser and ManageUsers, and opens help or
 * the password dialog. The nested ChangePasswordDialog and AddGroupsDialog share the static
 * resources bundle and ManageUsersDialog's static user lists with it.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.ErrorCodesIfc;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.StringField;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.WholeNumberField;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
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
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The dialog is its own ActionListener, so every button, field and combo routes through one
 * actionPerformed, keyed by the action command strings set in the constructor. The implemented Ifc
 * interfaces make their members visible here without qualification.
 */
public class UserInformation extends JDialog implements ActionListener,
	OperationTypesIfc, ManageUsersErrorCodesIfc, ErrorCodesIfc,
	ResourcesIfc {
    boolean      uflag = false, nflag = false;
    /**
     * oldUID holds the UID loaded when the dialog opened. OK compares the edited UID against it to
     * decide whether the duplicate scan runs, and writes it back into the field when a new UID is
     * rejected. It stays null when the constructor's lookup finds no matching row, and for
     * NetWare-only users.
     */
    String       newNname = "", newUname = "", oldUID;
    /**
     * Both number fields are bounded in the constructor to the range -4 up to Integer.MAX_VALUE.
     */
    WholeNumberField    uid, gid;
    JTextField   realName, userName, UuserName,
	Uhometext, UDshelltext;
    JComboBox    groupName, UgroupName;
    MyTable      groupShip;
    JComboBox    UgroupShip;
    /**
     * The bundle is static so the static nested dialogs can read it directly. Each UserInformation
     * constructor reassigns it, so a nested dialog relies on an owner having been constructed
     * first.
     */
    static ResourceBundle resources;
    ResourceBundle nfsresources, objresources;
    ManageGroups mg;
    /**
     * Each row is a String array: index 0 is copied into the NetWare group combo, index 1 is the
     * Unix group name listed in UgroupName, and index 2 is the GID written into the gid field when
     * that group is chosen.
     */
    Vector       UnixGroups  = new Vector();
    ManageUsers  mu;
    static NFSAdminException   NFSEx;
    static ObjectsException    MUx;
    /**
     * "1" for a NetWare-only user, "2" for Unix-only and "3" for a mapped user;
     * ChangePasswordDialog derives the same codes as ints from the same model test.
     */
    String       userType;
    /**
     * The caller's table model, kept so ChangePasswordDialog can repeat the model-kind test after
     * the constructor has finished.
     */
    TableSorter sorter;

    public UserInformation(MyTable dataTable, JFrame parent, boolean modal) {
	super(parent, modal);

	// The whole build runs in one try, so a failing ManageUsers call stops construction at that
	// point and falls to the catches at the end of the constructor.
	try {
	    resources = ResourceBundle.getBundle
		("com.novell.nfs.nfsadmin.bobjects.ObjectsResources");
	    nfsresources = ResourceBundle.getBundle
		("com.novell.nfs.nfsadmin.NFSErrMessages");
	    objresources = ResourceBundle.getBundle
		("com.novell.nfs.nfsadmin.bobjects.NFSObjectsErrMessages");

	    /** Resources **/
	    String userName1 = resources.getString("NWUserInfo"),
		userName2 = resources.getString("UnixUserInfo"),
		userName3 = resources.getString("UserName"),
		groupName3 = resources.getString("GroupName"), userName4 =
		resources.getString("UserName"),
		details = resources.getString("DetInfo"), groups =
		resources.getString("GroupMembers"), realname =
		resources.getString("RealName"), passwordstr =
		resources.getString("PassWord"), uidstr =
		resources.getString("UID"), gidstr = resources.getString("GID"),
		groupNameUnix = resources.getString("GroupName");

	    /** Labels **/
	    JLabel userNameLabel = new JLabel(userName3),
		groupNameLabel = new JLabel(groupName3),
		UuserNameLabel = new JLabel(userName4),
		detailsLabel = new JLabel(details),
		groupLabel = new JLabel(groups),
		realNameLabel = new JLabel(realname),
		passwordLabel = new JLabel(passwordstr), uidLabel = new JLabel(uidstr),
		gidLabel = new JLabel(gidstr), UgroupNameLabel = new JLabel(groupNameUnix);
	    groupLabel.setFont(new Font("label", Font.PLAIN, 17));
	    detailsLabel.setFont(new Font("label", Font.PLAIN, 17));

	    JLabel nwUserLabel = new JLabel(userName1), unixUserLabel =
		new JLabel(userName2);
	    nwUserLabel.setFont(new Font("label", Font.PLAIN, 17));
	    unixUserLabel.setFont(new Font("label", Font.PLAIN, 17));

	    // getUserInformation fills this object's public fields (UnixUID, UnixGID, RealName and the
	    // names), which the code below reads directly, so the lookups must precede the field
	    // setup.
	    mu =new ManageUsers();

	    // Populate the data into the Dialogs.
	    sorter = (TableSorter) dataTable.getModel();
	    // These start empty, so a lookup that finds no row leaves its value as "".
	    String type = "", unixName = "", uid1 = "";

	    // Mapped user: column 0 of the selected row is the Unix name and column 1 the NetWare
	    // name. MappedUsers rows hold the NetWare name at index 1 and the UID at index 2. uid1
	    // starts at -2 and keeps that value if no row matches; the loop doesn't break, so if
	    // several rows match, the last one wins.
	    if (sorter.getModel() instanceof UserModel) {
		type = "0";
		uid1 = "-2";
		unixName = (String) dataTable.getValueAt(
		    dataTable.getSelectedRow(), 0);

		for (int i = 0; i < ManageUsersDialog.MappedUsers.size();
		     i++) {
		    String NetwareName = (String) dataTable.getValueAt(
			dataTable.getSelectedRow(), 1);
		    String UnixInfo[] = (String[])
			ManageUsersDialog.MappedUsers.elementAt(i);

		    if (NetwareName.equals(UnixInfo[1])) {
			uid1 = UnixInfo[2];
			oldUID = uid1;
		    }
		}

		userType = "3";
	    } else if (sorter.getModel() instanceof NWUserModel) {
		// NetWare-only user: there is no Unix account, so the placeholder UID -9999 is sent and
		// oldUID stays null.
		type = "0";
		uid1 = "-9999";
		unixName = (String) dataTable.getValueAt(
		    dataTable.getSelectedRow(), 0);
		userType = "1";
	    } else if (sorter.getModel() instanceof UnixUserModel) {
		// Unix-only user: the placeholder name "<Not Assigned>" goes in unixName. The UID comes
		// from UnixUsers rows (name at index 0, UID at index 1); the last match wins, and uid1
		// stays "" if no row matches.
		type = "1";
		unixName = "<Not Assigned>";

		String name = (String) dataTable.getValueAt(dataTable.getSelectedRow(),
						    0);

		for (int i = 0; i < ManageUsersDialog.UnixUsers.size(); i++) {
		    String UnixInfo[] = (String[])
			ManageUsersDialog.UnixUsers.elementAt(i);

		    if (name.equals(UnixInfo[0])) {
			uid1 = UnixInfo[1];
			oldUID = uid1;
		    }
		}

		userType = "2";
	    }

	    /** Panels * */
	    JPanel p1 = new JPanel();

	    // Fills the unixrights and nwrights flags that gate the editable fields and the password
	    // button at the end of the constructor.
	    mu.getRights();

	    // The type, name and UID chosen above select the record. The fields built next are filled
	    // from this call's results.
	    mu.getUserInformation(type, unixName, uid1);

	    // The UID field accepts whole numbers from -4 up; its text starts as the UID the server
	    // returned, not uid1.
	    uid = new WholeNumberField(10);
	    uid.setText(mu.UnixUID);
	    uid.setActionCommand("uid");
	    uid.addActionListener(this);
	    uid.setMin((new Integer(-4)).intValue());
	    uid.setMax(Integer.MAX_VALUE);

	    gid = new WholeNumberField(10);
	    gid.setText(mu.UnixGID);
	    gid.setActionCommand("gid");
	    gid.addActionListener(this);
	    gid.setMin((new Integer(-4)).intValue());
	    gid.setMax(Integer.MAX_VALUE);

	    realName = new StringField(15, 45);
	    realName.setText(mu.RealName);
	    realName.setActionCommand("realname");
	    realName.addActionListener(this);

	    uid.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black,
					  Color.white));
	    gid.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black,
					  Color.white));
	    realName.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black,
					       Color.white));

	    // Both name fields are read-only because OK uses their text as keys for the save rather
	    // than as values to change.
	    userName = new JTextField(15);
	    userName.setText(mu.TheNetWareUserName);

	    userName.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black,
					       Color.white));
	    userName.setEditable(false);
	    userName.setActionCommand("username");
	    userName.addActionListener(this);

	    // This combo holds a single entry, the NetWare primary group. The "ugroupname" handler
	    // replaces that entry with removeItemAt(0) and adds the new one, so it never holds more
	    // than one item.
	    groupName = new JComboBox();
	    groupName.setEditable(true);
	    groupName.setPreferredSize(new Dimension(150, 25));
	    groupName.addItem(mu.NetWarePrimaryGroupName);
	    groupName.setSelectedItem(mu.NetWarePrimaryGroupName);
	    groupName.setEditable(false);

	    // Starts with the current Unix primary group. The other Unix groups are appended after
	    // getGroupsOfUser, and choosing one fires "ugroupname".
	    UgroupName = new JComboBox();
	    UgroupName.addItem(mu.UnixPrimaryGroupName);
	    UgroupName.setPreferredSize(new Dimension(150, 25));
	    UgroupName.setSelectedItem(mu.UnixPrimaryGroupName);
	    UgroupName.setActionCommand("ugroupname");
	    UgroupName.addActionListener(this);

	    mu.getUnixGroups();

	    groupName.setActionCommand("groupname");
	    groupName.addActionListener(this);

	    GridBagLayout gbl1 = new GridBagLayout();
	    GridBagConstraints gbc1 = new GridBagConstraints();

	    p1.setLayout(gbl1);
	    gbc1.insets = new Insets(2, 2, 2, 2);
	    gbc1.anchor = GridBagConstraints.NORTHWEST;

	    // RELATIVE puts the label in the next-to-last cell and REMAINDER ends the row with its
	    // field, so each pair of calls makes one label/field row. The same pattern builds p2.
	    gbc1.gridwidth = GridBagConstraints.RELATIVE;
	    gbl1.setConstraints(userNameLabel, gbc1);
	    p1.add(userNameLabel);

	    gbc1.gridwidth = GridBagConstraints.REMAINDER;
	    gbl1.setConstraints(userName, gbc1);
	    p1.add(userName);

	    gbc1.gridwidth = GridBagConstraints.RELATIVE;
	    gbl1.setConstraints(groupNameLabel, gbc1);
	    p1.add(groupNameLabel);

	    gbc1.gridwidth = GridBagConstraints.REMAINDER;
	    gbl1.setConstraints(groupName, gbc1);
	    p1.add(groupName);

	    Border etched = BorderFactory.createEtchedBorder();

	    p1
		.setBorder(BorderFactory.createTitledBorder(etched, resources
		    .getString("NWUserInfo"), TitledBorder.CENTER,
							    TitledBorder.DEFAULT_POSITION,
							    new Font("font", 0, 17), Color.red));

	    UuserName = new JTextField(15);
	    UuserName.setEditable(false);
	    UuserName.setBorder(new BevelBorder(BevelBorder.RAISED,
						Color.black, Color.white));
	    UuserName.setText(mu.TheUnixUserName);
	    UuserName.setActionCommand("uusername");
	    UuserName.addActionListener(this);

	    JPanel p2 = new JPanel();
	    GridBagLayout gbl2 = new GridBagLayout();
	    GridBagConstraints gbc2 = new GridBagConstraints();

	    p2.setLayout(gbl2);
	    gbc2.insets = new Insets(2, 2, 2, 2);
	    gbc2.anchor = GridBagConstraints.NORTHWEST;

	    gbc2.gridwidth = GridBagConstraints.RELATIVE;
	    gbl2.setConstraints(UuserNameLabel, gbc2);
	    p2.add(UuserNameLabel);

	    gbc2.gridwidth = GridBagConstraints.REMAINDER;
	    gbl2.setConstraints(UuserName, gbc2);
	    p2.add(UuserName);

	    gbc2.gridwidth = GridBagConstraints.RELATIVE;
	    gbl2.setConstraints(UgroupNameLabel, gbc2);
	    p2.add(UgroupNameLabel);

	    gbc2.gridwidth = GridBagConstraints.REMAINDER;
	    gbl2.setConstraints(UgroupName, gbc2);
	    p2.add(UgroupName);

	    gbc2.gridwidth = GridBagConstraints.RELATIVE;
	    gbl2.setConstraints(uidLabel, gbc2);
	    p2.add(uidLabel);

	    gbc2.gridwidth = GridBagConstraints.REMAINDER;
	    gbl2.setConstraints(uid, gbc2);
	    p2.add(uid);

	    gbc2.gridwidth = GridBagConstraints.RELATIVE;
	    gbl2.setConstraints(gidLabel, gbc2);
	    p2.add(gidLabel);

	    gbc2.gridwidth = GridBagConstraints.REMAINDER;
	    gbl2.setConstraints(gid, gbc2);
	    p2.add(gid);

	    JLabel homedl = new JLabel(resources.getString("HomeDir"),
				       JLabel.LEFT), DShelll = new JLabel(resources
									  .getString("DefShell"),
									  JLabel.LEFT);

	    Uhometext = new StringField(15, 38);
	    UDshelltext = new StringField(15, 26);

	    Uhometext.setText(mu.UnixHomeDir);
	    UDshelltext.setText(mu.UnixDefaultShell);

	    Uhometext.setActionCommand("home");
	    UDshelltext.setActionCommand("shell");

	    Uhometext.addActionListener(this);
	    UDshelltext.addActionListener(this);

	    Uhometext.setBorder(new BevelBorder(BevelBorder.RAISED,
						Color.black, Color.white));
	    UDshelltext.setBorder(new BevelBorder(BevelBorder.RAISED,
						  Color.black, Color.white));

	    gbc2.gridwidth = GridBagConstraints.RELATIVE;
	    gbl2.setConstraints(homedl, gbc2);
	    p2.add(homedl);

	    gbc2.gridwidth = GridBagConstraints.REMAINDER;
	    gbl2.setConstraints(Uhometext, gbc2);
	    p2.add(Uhometext);

	    gbc2.gridwidth = GridBagConstraints.RELATIVE;
	    gbl2.setConstraints(DShelll, gbc2);
	    p2.add(DShelll);

	    gbc2.gridwidth = GridBagConstraints.REMAINDER;
	    gbl2.setConstraints(UDshelltext, gbc2);
	    p2.add(UDshelltext);

	    p2
		.setBorder(BorderFactory.createTitledBorder(etched, resources
		    .getString("UnixUserInfo"), TitledBorder.CENTER,
							    TitledBorder.DEFAULT_POSITION,
							    new Font("font", 0, 17), Color.red));

	    //			Panel 21

	    JPanel p21 = new JPanel();

	    JLabel NWGroup = new JLabel(resources.getString("NWGroup")),
		UnixGroup = new JLabel(resources.getString("UnixGroup"));
	    // The membership table has a GroupModel behind it; its last two columns get black-text
	    // renderers and a width of 50.
	    groupShip = new MyTable(new GroupModel());

	    TableColumn column = null;

	    column = groupShip.getColumn(GroupModel
		.getColumnIdentifier(groupShip.getColumnCount() - 2));

	    DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();

	    dtcr.setForeground(Color.black);
	    dtcr .getTableCellRendererComponent(groupShip, column, true, true,- 1,0);

	    column.setCellRenderer(dtcr);
	    column.setResizable(true);
	    column.setWidth(50);

	    column =
		groupShip.getColumn(GroupModel
		    .getColumnIdentifier(groupShip.getColumnCount() - 1));

	    dtcr = new DefaultTableCellRenderer();
	    dtcr .getTableCellRendererComponent(groupShip, column, true, true,- 1,1);

	    dtcr.setForeground(Color.black);
	    column.setCellRenderer(dtcr);
	    column.setResizable(true);
	    column.setWidth(50);

	    // The popup and its item are stored in groupShip's own fields. The item's actions go to
	    // groupShip, not to this dialog, and the menu starts hidden.
	    groupShip.Pop =
		new JPopupMenu(resources.getString("Properties"));
	    groupShip.Prop =
		new JMenuItem(resources.getString("Properties"));

	    groupShip.Prop.setActionCommand("Properties");
	    groupShip.Pop.add(groupShip.Prop);
	    groupShip.Prop.addActionListener(groupShip);
	    groupShip.Pop.add(groupShip.Prop);

	    groupShip.Pop.setVisible(false);
	    groupShip.setShowGrid(true);
	    groupShip.setShowHorizontalLines(true);
	    groupShip.setShowVerticalLines(true);

	    groupShip.getTableHeader().setReorderingAllowed(false);
	    groupShip.setSelectionForeground(Color.red);

	    JScrollPane pane2 = new JScrollPane(groupShip);

	    groupShip.setPreferredScrollableViewportSize(new Dimension(250,
								       100));

	    p21.setLayout(new FlowLayout(FlowLayout.LEFT));

	    // groupShip's model must be a GroupModel; rows are added here from the server and later by
	    // AddGroupsDialog's OK.
	    DefaultTableModel model = (GroupModel) groupShip.getModel();
	    // After this call the dialog reads both mu.UnixGroups and mu.GroupsOfUser, so it must come
	    // before the two loops below.
	    mu.getGroupsOfUser(userType, unixName, uid1);

	    // This assigns a reference, so this field and mu.UnixGroups are the same Vector.
	    UnixGroups = mu.UnixGroups;

	    for (int i = 0; i < UnixGroups.size(); i++) {
		String theUnixGroups[] = (String[]) UnixGroups.elementAt(i);
		UgroupName .addItem(theUnixGroups[1]);
	    }

	    Vector GroupsOfUser = mu.GroupsOfUser;

	    // Each membership row is a String array appended as-is, one table row per array.
	    for (int i = 0; i < GroupsOfUser.size(); i++) {
		String theGroups[] = (String[]) GroupsOfUser.elementAt(i);
		model.addRow(theGroups);
	    }

	    p21.add(pane2);

	    JButton insert = new JButton(resources.getString("Insert"));
	    insert.setBorder(new BevelBorder(BevelBorder.LOWERED,
					     Color.black, Color.white));
	    insert.setPreferredSize(new Dimension(80, 25));
	    insert.setActionCommand("addgr");
	    insert.addActionListener(this);
	    insert.registerKeyboardAction(this,"addgr",KeyStroke
		.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);

	    insert.setEnabled(false);

	    p21
		.setBorder(BorderFactory.createTitledBorder(etched, resources
		    .getString("GroupMembers"), TitledBorder.CENTER,
							    TitledBorder.DEFAULT_POSITION,
							    new Font("font", 0, 17), Color.red));

	    // Realname
	    JPanel p5 = new JPanel();
	    p5.setLayout(new FlowLayout(FlowLayout.LEFT));

	    p5.add(realNameLabel);
	    p5.add(realName);

	    //Password

	    JPanel p6 = new JPanel();
	    GridBagLayout gbl6 = new GridBagLayout();
	    GridBagConstraints gbc6 = new GridBagConstraints();

	    p6.setLayout(gbl6);
	    gbc6.insets = new Insets(5, 5, 5, 5);
	    gbc6.gridx = 0;
	    gbc6.gridy = 0;

	    JButton password = new JButton(resources.getString("ChPassWord"));

	    password.setBorder(new BevelBorder(BevelBorder.LOWERED,
					       Color.black, Color.white));
	    password.setPreferredSize(new Dimension(125, 25));
	    password.setActionCommand("change");
	    password.addActionListener(this);
	    password.registerKeyboardAction(this,"change",KeyStroke
		.getKeyStroke('\n'),
					    JComponent.WHEN_FOCUSED);
	    gbl6.setConstraints(password, gbc6);
	    p6.add(password);

	    gbc6.gridx = 0;
	    gbc6.gridy = 1;

	    JButton ok = new JButton(resources.getString("ok"));
	    JButton cancel = new JButton(resources.getString("cancel"));

	    ok.setBorder(new BevelBorder(BevelBorder.LOWERED,
					 Color.black, Color.white));
	    cancel.setBorder(new BevelBorder(BevelBorder.LOWERED,
					     Color.black, Color.white));
	    ok.setPreferredSize(new Dimension(80,25));
	    cancel.setPreferredSize(new Dimension(80, 25));



	    ok.setActionCommand("ok");
	    cancel.setActionCommand("cancel");

	    ok.addActionListener(this);
	    // Enter on a focused button sends the same command as a click. The same registration is
	    // repeated for every button in this file.
	    ok.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),
				      JComponent.WHEN_FOCUSED);

	    cancel.addActionListener(this);
	    cancel.registerKeyboardAction(this,"cancel",
					  KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);

	    gbl6.setConstraints(ok, gbc6);
	    p6.add(ok);

	    gbc6.gridx = GridBagConstraints.RELATIVE;
	    gbl6.setConstraints(cancel, gbc6);
	    p6.add(cancel);

	    JButton help = new JButton(resources.getString("Help"));

	    help.setActionCommand("help");
	    help.setBorder(new BevelBorder(BevelBorder.LOWERED,
					   Color.black, Color.white));
	    help.setPreferredSize(new Dimension(80, 25));
	    help.addActionListener(this);
	    help.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),
					JComponent.WHEN_FOCUSED);
	    p6.add(help);

	    JPanel p7 = new JPanel();
	    GridBagLayout gbl7 = new GridBagLayout();
	    GridBagConstraints gbc7 = new GridBagConstraints();

	    gbc7.gridx = 0;
	    gbc7.gridy = 0;
	    gbc7.anchor = GridBagConstraints.WEST;

	    p7.setLayout(gbl7);

	    gbl7.setConstraints(p1, gbc7);
	    p7.add(p1);

	    gbc7.gridx = 0;
	    gbc7.gridy = 1;

	    gbl7.setConstraints(p21, gbc7);
	    p7.add(p21);

	    GridBagLayout gbl = new GridBagLayout();
	    GridBagConstraints gbc = new GridBagConstraints();

	    // The content pane puts p7 (NetWare panel above the memberships) at the left and ends that
	    // row with the Unix panel p2. The real-name panel p5 and the button panel p6 follow as
	    // full rows, with the buttons centred.
	    getContentPane().setLayout(gbl);

	    gbc.anchor = GridBagConstraints.NORTHWEST;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbc.weightx = 1;

	    gbc.gridwidth = GridBagConstraints.RELATIVE;
	    gbl.setConstraints(p7, gbc);
	    gbc.gridheight = 2;
	    gbc.weighty = 1;
	    getContentPane().add(p7);

	    gbc.gridheight = 1;
	    gbc.weighty = 0;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbl.setConstraints(p2, gbc);
	    getContentPane().add(p2);

	    gbc.gridy = GridBagConstraints.RELATIVE;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;

	    gbl.setConstraints(p5, gbc);
	    getContentPane().add(p5);

	    gbc.anchor = GridBagConstraints.CENTER;

	    gbl.setConstraints(p6, gbc);
	    getContentPane().add(p6);

	    this.setTitle(resources.getString("UserInfo"));

	    // Without Unix rights, the group combos and real name are disabled and the UID, GID, home
	    // and shell fields are read-only. Without NetWare rights, only the password button is
	    // disabled.
	    if (!mu.unixrights) {
		UgroupName.setEnabled(false);
		groupName.setEnabled(false);
		realName.setEnabled(false);
		uid.setEditable(false);
		gid.setEditable(false);
		Uhometext.setEditable(false);
		UDshelltext.setEditable(false);
	    }

	    if (!mu.nwrights) {
		password.setEnabled(false);
	    }
	}
	catch (PermanentSocketException NFSEx) {
	    // A permanent socket failure closes both this dialog and the open users dialog instead of
	    // showing a message.
	    dispose();
	    ManageUsersDialog.thisdialog.dispose();
	}
	catch (ObjectsException NFSEx) {
	    // Other lookup failures show the exception's ErrMessage over the shell frame. The controls
	    // built so far remain, and those after the failing call are never set up.
	    JOptionPane
		.showMessageDialog(NFS.shellPublic.getShellFrame(),
				   NFSEx.ErrMessage, nfsresources.
				   getString("NFSAdmin-Message"),
				   JOptionPane.ERROR_MESSAGE);
	}
	catch (NFSAdminException NFSEx) {
	    JOptionPane
		.showMessageDialog(NFS.shellPublic.getShellFrame(),
				   NFSEx.ErrMessage, nfsresources.
				   getString("NFSAdmin-Message"),
				   JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * This method is to perform specific actions
     */

    public void actionPerformed(ActionEvent e) {
	// "groupname" has an empty branch, so picking in the NetWare combo changes nothing else.
	if (e.getActionCommand().equals("groupname")) {
	} else if (e.getActionCommand().equals("ugroupname")) {

	    // The chosen Unix group is matched by name against index 1 of each UnixGroups row. On a
	    // match, the NetWare combo's single entry becomes index 0 and the gid field gets index 2.
	    // Example: row {A, B, "50"}; choosing B shows A and sets gid to 50. No match leaves both
	    // fields unchanged, and with several matches the last one wins.
	    String groupName1 = (String) UgroupName.getSelectedItem();

	    for (int j = 0; j < UnixGroups.size(); j++) {
		String createGroup[] = (String[]) UnixGroups.elementAt(j);

		if (groupName1.equals(createGroup[1])) {
		    groupName.removeItemAt(0);
		    groupName.addItem(createGroup[0]);
		    groupName.setSelectedItem(createGroup[0]);
		    groupName.repaint();
		    gid.setText(createGroup[2]);
		    gid.repaint();
		}
	    }
	}

	/** Action for OK button **/

	if (e.getActionCommand().equals("ok")) {
	    // uidflag starts true and is cleared by a range or duplicate failure. gidflag starts false
	    // and is set only when the GID range test passes. A save needs both flags and non-empty
	    // text in both fields.
	    boolean uidMust = false, gidMust = false, uidflag = true,
		gidflag = false;
	    // A lone minus sign is no number yet, so it counts as an empty field.
	    String uidstr = uid.getText().equals("-") ? "" : uid.getText(),
		gidstr = gid.getText().equals("-") ? "" : gid.getText();

	    // Through the two intermediates, uida ends up holding the UID text's value and gida the
	    // GID text's, with "" read as 0 for the range tests. Example: UID "" and GID "100" give
	    // uida 0 and gida 100. Both range tests pass, and the empty UID is then rejected at the
	    // uidMust step.
	    Integer uidstring = new Integer(gidstr.equals("") ? "0" : gidstr);
	    Integer gidstring = new Integer(uidstr.equals("") ? "0" : uidstr);
	    int uida = gidstring .intValue(), gida = uidstring .intValue();
	    String unixname = UuserName.getText();

	    // An out-of-range UID shows UIDError and restores oldUID. An in-range UID that differs
	    // from oldUID is checked for duplicates, so a user who keeps their own UID is never
	    // flagged against themselves.
	    if (!(uida >= -4 && uida <= Integer.MAX_VALUE)) {
		JOptionPane.showMessageDialog(NFS.shellPublic
		    .getShellFrame(), resources
								      .getString("UIDError"), nfsresources
			.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
		uidflag = false;
		uid.setText(oldUID);
	    } else if (!uidstr.equals(oldUID)) {
		// The comparison is plain string equality against the UID at index 1 of UnixUsers rows and
		// index 2 of MappedUsers rows, so "050" and "50" count as different. Both lists are
		// scanned; each hit shows UIDExists, clears uidflag and restores oldUID.
		for (int i = 0; i < ManageUsersDialog.UnixUsers.size(); i++) {
		    String UnixInfo[] = (String[]) ManageUsersDialog.UnixUsers .
			elementAt(i);
		    System.out.println("UID : " + uidstr + "unixInfo : " +
				       UnixInfo[1]);

		    if (uidstr.equals(UnixInfo[1])) {
			JOptionPane.showMessageDialog(NFS.shellPublic
			    .getShellFrame(), resources
							      .getString("UIDExists"), nfsresources
			    .getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
			uidflag = false;
			uid.setText(oldUID);
			break;
		    }
		}

		for (int i = 0; i < ManageUsersDialog.MappedUsers.size();
		     i++) {
		    String UnixInfo[] = (String[]) ManageUsersDialog.MappedUsers .
			elementAt(i);
		    System.out.println("UID : " + uidstr + "unixInfo : " +
				       UnixInfo[2]);

		    if (uidstr.equals(UnixInfo[2])) {
			JOptionPane.showMessageDialog(NFS.shellPublic
			    .getShellFrame(), resources
							      .getString("UIDExists"), nfsresources
			    .getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
			uidflag = false;
			uid.setText(oldUID);
			break;
		    }
		}
	    }

	    System.out.println("UIDflag : " + Boolean.toString(uidflag));

	    // The GID gets only a range test; unlike the UID, it is not compared against other users.
	    if (!(gida >= -4 && gida <= Integer.MAX_VALUE)) {
		JOptionPane.showMessageDialog(NFS.shellPublic
		    .getShellFrame(), resources
								      .getString("GIDError"), nfsresources
			.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
	    } else {
		gidflag = true;
	    }

	    // The empty checks run only after both range tests pass. The GID is checked only once the
	    // UID text is non-empty, so this block shows at most one message per click.
	    if (uidflag && gidflag) {
		if (!uidstr.equals("")) {
		    uidMust = true;
		} else {
		    JOptionPane.showMessageDialog(NFS.shellPublic
			.getShellFrame(), resources
								      .getString("UIDError"), nfsresources
			    .getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
		}

		if (uidMust) {
		    if (!gidstr.equals("")) {
			gidMust = true;
		    } else {
			JOptionPane
			    .showMessageDialog(NFS.shellPublic
				.getShellFrame(), resources
								       .getString("GIDError"), nfsresources
				.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
		    }
		}

		if (uidMust && gidMust) {
		    AddUser theUser = new AddUser();
		    String homeDir = Uhometext.getText(), defShell =
			UDshelltext.getText(), realName1 = realName.getText();

		    try {
			// If the NetWare name reads "Not Assigned", only the Unix account is added or updated.
			// Otherwise, with a Unix name present, the NetWare user is unmapped, the Unix account
			// is written, and the mapping is recreated using the field's UID with an empty third
			// argument. If a NetWare name is set but the Unix name reads "Not Assigned", neither
			// branch runs and the dialog still closes.
			if (userName.getText().equals("Not Assigned")) {
			    theUser.addUser(UuserName.getText(), uid.getText(),
					    gid.getText(), realName1, homeDir,
					    defShell);
			} else if (!UuserName.getText() .equals("Not Assigned")) {
			    mu.unMapUser(userName.getText());
			    theUser.addUser(UuserName.getText(), uid.getText(),
					    gid.getText(), realName1, homeDir,
					    defShell);
			    mu.mapUsers(userName.getText(), uid.getText(),
					"");
			}

			// Reached only when the writes raise nothing. On ObjectsException or NFSAdminException
			// the dialog stays open so the values can be corrected and OK pressed again.
			dispose();
		    }
		    catch (PermanentSocketException NFSEx) {
			// As in the constructor, a permanent socket failure closes this dialog and the users
			// dialog.
			dispose();
			ManageUsersDialog.thisdialog .dispose();
		    }
		    catch (ObjectsException NFSEx) {
			JOptionPane
			    .showMessageDialog(NFS.shellPublic
				.getShellFrame(), NFSEx.ErrMessage, nfsresources
				.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
		    }
		    catch (NFSAdminException NFSEx) {
			JOptionPane
			    .showMessageDialog(NFS.shellPublic
				.getShellFrame(), NFSEx.ErrMessage, nfsresources
				.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
		    }
		}
	    }
	}

	// Help opens the help root returned for "Novell_NFSAdmin" with the user-information page
	// appended.
	if (e.getActionCommand().equals("help")) {
	    String path1 = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
	    NFS.shellPublic.launchHelp(path1 + NFSAdminMain.HelpUserInfo);
	}

	if (e.getActionCommand().equals("change")) {
	    // The password dialog packs and shows itself from its constructor. Because modal is true,
	    // this call returns only after that dialog closes. This dialog is passed both as the owner
	    // whose fields are read and as the dialog to centre on.
	    ChangePasswordDialog changepassword = new ChangePasswordDialog
		(this, new JFrame(), true, this);
	}

	if (e.getActionCommand().equals("cancel")) {
	    dispose();
	}
    }

    /**
     * Collects a new password twice and sends it through AddUser.changePassword. The account kind
     * and names are worked out on OK from the owning UserInformation's sorter and name fields.
     */
    static class ChangePasswordDialog extends JDialog
	implements ActionListener {
	JPasswordField opasswordtext, passwordtext, Repasswordtext;
	/**
	 * Both names start empty, and OK fills only the ones that fit the account kind, so the other
	 * is sent as "". Example: a Unix-only user gives type 2, the Unix name and netwarename "".
	 */
	String netwarename = "", unixname = "";
	int type;
	JDialog maindialog;
	UserInformation uii;

	public ChangePasswordDialog(UserInformation uii, JFrame parent,
				    boolean modal, JDialog d) {
	    // The parent argument is not used; the dialog is always owned by the shell frame.
	    super(NFS.shellPublic.getShellFrame(), modal);
	    this.uii = uii;
	    unixname = "";
	    netwarename = "";
	    // maindialog is the UserInformation dialog. It is used to centre this one and is closed
	    // with it on a socket failure.
	    maindialog = d;

	    JPanel mainp = new JPanel();

	    String oldPassStr = resources.getString("OldPasswd"),
		newPassStr = resources.getString("NewPasswd"), reTypeStr =
		resources.getString("ReTypePasswd");
	    GridBagLayout gb = new GridBagLayout();

	    mainp.setLayout(gb);

	    JLabel oldPassword = new JLabel(oldPassStr),
		newPassword = new JLabel(newPassStr), reType =
		new JLabel(reTypeStr);
	    GridBagConstraints gc = new GridBagConstraints();

	    // Rows: new password on row 0, retype on row 2, and OK and Cancel on row 3. Each label
	    // sits at column 0 and its field takes the next column through RELATIVE.
	    gc.anchor = GridBagConstraints.WEST;
	    gc.fill = GridBagConstraints.BOTH;
	    gc.gridx = 0;
	    gc.gridy = 0;
	    gc.insets = new Insets(5, 5, 5, 5);
	    gb.setConstraints(newPassword, gc);

	    // Each field's document is a PasswordDoc that caps the text at the field's 10 columns.
	    opasswordtext = new PasswordText(this, 10);
	    passwordtext = new PasswordText(this, 10);
	    Repasswordtext = new PasswordText(this, 10);

	    opasswordtext.setBorder(new BevelBorder(BevelBorder.RAISED,
						    Color.black, Color.white));
	    passwordtext.setBorder(new BevelBorder(BevelBorder.RAISED,
						   Color.black, Color.white));
	    Repasswordtext.setBorder(new BevelBorder(BevelBorder.RAISED,
						     Color.black, Color.white));

	    opasswordtext.setEchoChar('*');
	    passwordtext.setEchoChar('*');
	    Repasswordtext.setEchoChar('*');

	    gc.gridx = GridBagConstraints.RELATIVE;
	    gb.setConstraints(passwordtext, gc);

	    gb.setConstraints(newPassword, gc);
	    mainp.add(newPassword);

	    gc.gridx = GridBagConstraints.RELATIVE;
	    gb.setConstraints(passwordtext, gc);
	    mainp.add(passwordtext);

	    gc.gridy = 2;
	    gb.setConstraints(reType, gc);
	    mainp.add(reType);

	    gc.gridx = GridBagConstraints.RELATIVE;
	    gb.setConstraints(Repasswordtext, gc);
	    mainp.add(Repasswordtext);

	    JButton ok = new JButton(resources.getString("ok"));

	    ok.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black,
					 Color.white));

	    gc.fill = GridBagConstraints.NONE;
	    gc.gridy = 3;
	    gc.gridx = 0;
	    gc.weightx = 0;
	    gb.setConstraints(ok, gc);

	    ok.setActionCommand("ok");
	    ok.addActionListener(this);
	    ok.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),
				      JComponent.WHEN_FOCUSED);
	    ok.setBorderPainted(true);
	    ok.setFocusPainted(true);

	    ok.setPreferredSize(new Dimension(80, 25));

	    mainp.add(ok);

	    JButton cancel = new JButton(resources.getString("cancel"));

	    cancel.setPreferredSize(new Dimension(80, 25));
	    cancel.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black,
					     Color.white));
	    cancel.setActionCommand("cancel");
	    cancel.addActionListener(this);
	    cancel.registerKeyboardAction(this,"cancel",
					  KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);

	    gc.gridx = GridBagConstraints.RELATIVE;

	    gb.setConstraints(cancel, gc);

	    cancel.setBorderPainted(true);
	    cancel.setFocusPainted(true);
	    mainp.add(cancel);

	    this.setTitle(resources.getString("ChPassWord"));
	    this.getContentPane().add(mainp);
	    this.setLocationRelativeTo(maindialog);

	    // For a modal dialog, setVisible(true) blocks, so the constructor does not return until
	    // the dialog closes.
	    this.pack();
	    this.setVisible(true);
	}

	/**
	 * This method is to perform specific actions
	 */

	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand().equals("ok")) {
		String oldPassword = opasswordtext.getText();

		// An empty old password is sent as "<>" rather than as an empty string.
		if (oldPassword.equals("")) {
		    oldPassword = "<>";
		}

		String NewPassword = passwordtext.getText();

		// The new password must be non-empty and match the retyped one. Either failure shows a
		// message and returns with the dialog still open and nothing sent.
		if (NewPassword.equals("")) {
		    JOptionPane.showMessageDialog(NFS.shellPublic
			.getShellFrame(), resources
								      .getString("PasswordBlankError"),
		    uii.nfsresources.getString("NFSAdmin-Message"), JOptionPane.INFORMATION_MESSAGE);

		    return;
		} else if (!NewPassword.equals(Repasswordtext.getText())) {
		    JOptionPane.showMessageDialog(this, uii.objresources
				      .getString("USERS-PassWords-Mismatch"),
				      uii.nfsresources.
				      getString("NFSAdmin-Message"),
				      JOptionPane.ERROR_MESSAGE);

		    return;
		}

		// The type follows the owner's model kind: 2 Unix-only, 1 NetWare-only, 3 mapped. The
		// names come from the owner's read-only name fields. If none of the three models matches,
		// type keeps its default of 0.
		if (uii.sorter.getModel() instanceof UnixUserModel) {
		    type = 2;
		    unixname = uii.UuserName .getText();
		} else if (uii.sorter.getModel() instanceof NWUserModel) {
		    type = 1;
		    netwarename = uii.userName.getText();
		} else if (uii.sorter.getModel() instanceof UserModel) {
		    netwarename = uii.userName.getText();
		    unixname = uii.UuserName.getText();
		    type = 3;
		}

		AddUser changePass = new AddUser();

		try {
		    changePass.changePassword(type, netwarename, unixname,
					      oldPassword, NewPassword);
		    // The dialog closes only when changePassword raises nothing; on ObjectsException or
		    // NFSAdminException it stays open after the message.
		    this.dispose();
		}
		catch (PermanentSocketException NFSEx) {
		    // A permanent socket failure closes this dialog, the user dialog and the users list.
		    dispose();
		    maindialog.dispose();
		    ManageUsersDialog.thisdialog .dispose();
		}
		catch (ObjectsException NFSEx) {
		    JOptionPane.showMessageDialog(NFS.shellPublic
			.getShellFrame(), NFSEx.ErrMessage, uii.nfsresources
			.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
		}
		catch (NFSAdminException NFSEx) {
		    JOptionPane.showMessageDialog(NFS.shellPublic
			.getShellFrame(), NFSEx.ErrMessage, uii.nfsresources
			.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
		}
	    }

	    if (e.getActionCommand().equals("cancel")) {
		this.dispose();
	    }
	}

	/**
	 * This class puts a filter on the password field and checks the length field
	 */

	static class PasswordText extends JPasswordField {
	    ChangePasswordDialog cp;

	    public PasswordText(ChangePasswordDialog cp1, int len) {
		super(len);
		cp = cp1;
	    }

	    /**
	     * The JTextField constructor calls this while running super(len), with the column count
	     * already set, so getColumns() here returns len and that becomes the document's length
	     * cap.
	     */
	    protected Document createDefaultModel() {
		return new PasswordDoc(cp, getColumns());
	    }
	}

	/**
	 * Limits the password text to MaxChars characters. An insert that would exceed the cap is
	 * refused whole, not truncated. Example: with MaxChars 10, typing at length 9 gives 10 and is
	 * accepted, while pasting 2 characters at length 9 gives 11, beeps and inserts nothing.
	 */
	static class PasswordDoc extends PlainDocument {
	    ChangePasswordDialog cp;
	    int MaxChars;

	    public PasswordDoc(ChangePasswordDialog cp1, int maxchars) {
		cp = cp1;
		MaxChars = maxchars;
	    }

	    public void insertString(int offset, String str, AttributeSet a) throws
		BadLocationException {
		char filteredbuf[];

		if (this.getLength() + str.length() > MaxChars) {
		    Toolkit.getDefaultToolkit().beep();

		    return;
		}

		// Every character is copied through, so k ends equal to str.length() and the inserted text
		// equals str; only the length test above changes what is accepted.
		char inpvalue[] = str.toCharArray();

		filteredbuf = new char[inpvalue.length];

		int k = 0;

		for (int j = 0; j < filteredbuf.length; j++) {
		    filteredbuf[k++] = inpvalue[j];
		}

		String passstring = new String(filteredbuf, 0, k);

		super.insertString(offset, passstring, a);
	    }
	}
    }
    /**
     * Offers the available groups in one table and stages picks in a second. The three insert
     * buttons stage the NetWare part, the Unix part or both from the last row selected in the
     * available table. OK appends every staged row to the owner's membership table.
     */
    static class AddGroupsDialog extends JDialog implements
	ActionListener, ListSelectionListener {
	private   UserInformation    owner;
	MyTable1   table, table1;
	String       NWgroup, Unixgroup;
	JButton      NWonly, Unixonly, Both;
	GroupModel   grmodel;
	JScrollPane  spane2;
	JPanel       in;
	TableSorter  groupsorter;
	JDialog      maindialog;
	int          selrow;
	/**
	 * getGroups sets this flag when it closes the dialogs on a socket failure, so the constructor
	 * returns before showing a disposed dialog.
	 */
	private boolean closedOnSocketFailure = false;

	public AddGroupsDialog(UserInformation v1, JFrame parent,
			       boolean modal, JDialog d) {
	    super(NFS.shellPublic.getShellFrame(), modal);

	    owner = v1;
	    maindialog = d;

	    Border etched1 = BorderFactory.createEtchedBorder();

	    JPanel      p1 = new JPanel();
	    // The available table is sorted through groupsorter. getGroups fills the GroupModel
	    // wrapped by the sorter, not the sorter itself.
	    groupsorter   = new TableSorter(new GroupModel());
	    table         = new MyTable1(groupsorter);

	    table.getSelectionModel().addListSelectionListener(this);

	    TableColumn column1 = table.getColumn(
		GroupModel .getColumnIdentifier(table.getColumnCount() - 2));
	    DefaultTableCellRenderer dtcr1 = new
		DefaultTableCellRenderer();

	    dtcr1.setForeground(Color.black);
	    column1.setCellRenderer(dtcr1);
	    column1.setResizable(true);
	    column1.setWidth(50);

	    column1 = table.getColumn
		(GroupModel .getColumnIdentifier(table.getColumnCount() - 1));
	    dtcr1 = new DefaultTableCellRenderer();
	    dtcr1.setForeground(Color.black);
	    column1.setCellRenderer(dtcr1);
	    column1.setResizable(true);
	    column1.setWidth(50);

	    table.setPreferredScrollableViewportSize(new Dimension(250, 200));
	    p1.add(new JScrollPane(table));
	    p1.setBorder(BorderFactory.createTitledBorder(etched1,
							  resources.getString("AvailableGr"),
							  TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION,
							  new Font("font", 0, 17), Color.red));
	    // The staged table has no sorter; grmodel is set to its model after getGroups, and the
	    // insert buttons add rows there.
	    table1 = new MyTable1 ( new GroupModel() );
	    // This table's selection events also reach valueChanged, which ignores them.
	    table1.getSelectionModel().addListSelectionListener(this);

	    TableColumn tablecolumn6 = table1.getColumn(GroupModel
		.getColumnIdentifier(table1.getColumnCount() - 2));
	    DefaultTableCellRenderer dtctr4 = new
		DefaultTableCellRenderer();

	    dtctr4.setForeground(Color.black);
	    tablecolumn6.setCellRenderer(dtctr4);
	    tablecolumn6.setResizable(true);
	    tablecolumn6.setWidth(50);
	    tablecolumn6 =
		table1.getColumn(GroupModel
		    .getColumnIdentifier(table1.getColumnCount() - 1));

	    DefaultTableCellRenderer dtctr5 = new
		DefaultTableCellRenderer();

	    dtctr5.setForeground(Color.black);
	    tablecolumn6.setCellRenderer(dtctr5);
	    tablecolumn6.setResizable(true);
	    tablecolumn6.setWidth(50);
	    table1.setPreferredScrollableViewportSize(new Dimension(250,
								    200));

	    in       = new JPanel();
	    spane2   = new JScrollPane(table1);

	    in.add(spane2);
	    in.setBorder(BorderFactory.createTitledBorder(etched1,
							  resources.getString("InsertGr"),
							  TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION,
							  new Font("font", 0, 17), Color.red));

	    JPanel p3 = new JPanel();
	    NWonly  = new JButton(resources.getString("NWonly"));

	    NWonly.setBorder(new BevelBorder(BevelBorder.LOWERED,
					     Color.black, Color.white));
	    NWonly.setPreferredSize(new Dimension(80, 25));
	    NWonly.setActionCommand("addNW");
	    NWonly.setToolTipText(resources.getString("InsertNW"));
	    NWonly.addActionListener(this);
	    NWonly.registerKeyboardAction(this,"addNW",KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);
	    p3.add(NWonly);

	    Unixonly = new JButton(resources.getString("Unixonly"));

	    Unixonly.setBorder(new BevelBorder(BevelBorder.LOWERED,
					       Color.black, Color.white));
	    Unixonly.setPreferredSize(new Dimension(80, 25));
	    Unixonly.setActionCommand("addUnix");
	    Unixonly.setToolTipText(resources.getString("InsertUnix"));
	    Unixonly.addActionListener(this);
	    Unixonly.registerKeyboardAction(this,"addUnix",KeyStroke.getKeyStroke('\n'),
					    JComponent.WHEN_FOCUSED);
	    p3.add(Unixonly);

	    Both = new JButton(resources.getString("Both"));

	    Both.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black,
					   Color.white));
	    Both.setPreferredSize(new Dimension(80, 25));
	    Both.setToolTipText(resources.getString("InsertBoth"));
	    Both.setActionCommand("addBoth");
	    Both.addActionListener(this);
	    Both.registerKeyboardAction(this,"addBoth",KeyStroke.getKeyStroke('\n'),
					JComponent.WHEN_FOCUSED);
	    p3.add(Both);

	    p3.setBorder(BorderFactory.createTitledBorder(etched1,
							  resources
							      .getString("Insert"), TitledBorder.CENTER,
							  TitledBorder.DEFAULT_POSITION,
							  new Font("font", 0, 17), Color.red));

	    Container cont1 = new JPanel();
	    JButton ok = new JButton(resources.getString("ok"));

	    ok.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black,
					 Color.white));
	    ok.setToolTipText(resources.getString("ok"));
	    ok.setPreferredSize(new Dimension(80, 25));
	    ok.setActionCommand("ok");
	    ok.addActionListener(this);
	    ok.registerKeyboardAction(this,"ok",KeyStroke.getKeyStroke('\n'),
				      JComponent.WHEN_FOCUSED);
	    cont1.add(ok);

	    JButton cancel = new JButton(resources.getString("cancel"));

	    cancel.setBorder(new BevelBorder(BevelBorder.LOWERED,
					     Color.black, Color.white));
	    cancel.setPreferredSize(new Dimension(80, 25));
	    cancel.setActionCommand("cancel");
	    cancel.setToolTipText(resources.getString("cancel"));
	    cancel.addActionListener(this);
	    cancel.registerKeyboardAction(this,"cancel",KeyStroke.getKeyStroke('\n'),
					  JComponent.WHEN_FOCUSED);
	    cont1.add(cancel);

	    GridBagLayout gbl3 = new GridBagLayout();
	    GridBagConstraints gbc3 = new GridBagConstraints();

	    gbc3.insets = new Insets(5, 5, 5, 5);
	    getContentPane().setLayout(gbl3);
	    gbc3.anchor = GridBagConstraints.NORTHWEST;

	    gbc3.gridwidth = GridBagConstraints.RELATIVE;
	    gbl3.setConstraints(in, gbc3);
	    getContentPane().add(in);

	    gbc3.gridwidth = GridBagConstraints.REMAINDER;
	    gbl3.setConstraints(p1, gbc3);
	    getContentPane().add(p1);

	    gbc3.gridwidth = GridBagConstraints.REMAINDER;
	    gbl3.setConstraints(p3, gbc3);
	    getContentPane().add(p3);


	    gbc3.anchor = GridBagConstraints.CENTER;
	    gbl3.setConstraints(cont1, gbc3);
	    getContentPane().add(cont1);

	    // getGroups repaints both tables, so it must run after both have been created.
	    getGroups();

	    if (closedOnSocketFailure) {
		return;
	    }

	    grmodel = (GroupModel) table1.getModel();
	    this.setTitle(resources.getString("AddGr"));

	    this.setLocationRelativeTo(maindialog);
	    this.pack();
	    this.show();
	}

	/**
	 * This method is to perform specific actions
	 */

	public void actionPerformed(ActionEvent e) {
	    String command = e.getActionCommand();

	    if (command.equals("ok")) {
		// Every staged row's first two columns are appended to the owner's membership model, with
		// no check for groups already listed there. The dialog then closes; Cancel closes it
		// without copying.
		DefaultTableModel model = (GroupModel) owner.groupShip.getModel();

		for (int i = 0; i < table1.getModel().getRowCount(); i++) {
		    NWgroup  = (String) table1.getModel().getValueAt(i, 0);
		    Unixgroup = (String) table1.getModel().getValueAt(i, 1);
		    String newname[] = {
			NWgroup, Unixgroup
		    };
		    model.addRow(newname);
		}

		this.dispose();
	    } // if cancel

	    // OK is tested on its own, so after it runs, the else-if chain below matches nothing and
	    // execution falls to the repaint.
	    if (command.equals("cancel")) {
		this.dispose();
	    } // if ADD NW

	    else if (command.equals("addNW")) {
		// The insert buttons use whatever NWgroup and Unixgroup the last selection stored. Before
		// any selection both are null, so a click stages a row of nulls. After a selection,
		// valueChanged's enabling rules keep a missing part from being staged.
		String newname[] = {
		    NWgroup, null
		};
		grmodel.addRow(newname);
	    } // if UNIX

	    else if (command.equals("addUnix")) {
		String newname[] = {
		    null, Unixgroup
		};
		grmodel.addRow(newname);
	    } // if NW & UNIX

	    else if (command.equals("addBoth")) {
		String newname[] = {
		    NWgroup, Unixgroup
		};
		grmodel.addRow(newname);
	    }

	    // A repaint follows every command, including the OK and Cancel paths that have just
	    // disposed the dialog.
	    table1.repaint();
	    table1.validate();
	}

	/**
	 * valueChanged method called when the selection in the
	 * available groups table changes
	 */

	public void valueChanged(ListSelectionEvent e) {
	    // Only selection changes in the available table are handled. A cleared selection gives
	    // selrow -1 and changes nothing, so the buttons keep their last state.
	    ListSelectionModel rowSel = table.getSelectionModel();

	    if (e.getSource().equals(rowSel)) {
		selrow = table.getSelectedRow();

		if (selrow >= 0) {
		    NWgroup  = (String) table.getModel().getValueAt(selrow, 0);
		    Unixgroup = (String) table.getModel().getValueAt(selrow, 1);

		    // A null part disables its own button and Both, and Both is enabled only when both
		    // parts are present. Example: a row ("G", null) enables NWonly and disables Unixonly
		    // and Both.
		    if (NWgroup == null) {
			NWonly.setEnabled(false);
			Both.setEnabled(false);
		    } else {
			NWonly.setEnabled(true);
		    }

		    if (Unixgroup == null) {
			Unixonly.setEnabled(false);
			Both.setEnabled(false);
		    } else {
			Unixonly.setEnabled(true);
		    }

		    if ((Unixgroup != null) && (NWgroup != null)) {
			Both.setEnabled(true);
		    }
		}
	    }
	}

	/**
	 * Loads the group lists through the owner's ManageGroups and fills the available table. Mapped
	 * rows go in whole; NetWare-only and Unix-only names go in as one-element rows, which
	 * DefaultTableModel pads with null, so they fill only the first column.
	 */
	void getGroups() {
	    try {
		// The arguments are the byte 1 and an empty string. Only a permanent socket failure closes
		// the dialogs and sets the flag; other failures show a message and the table is filled
		// from whatever the lists hold.
		owner.mg.getGroups((byte) 1, "");
	    } catch (PermanentSocketException usersEx) {
		closedOnSocketFailure = true;
		dispose();
		maindialog.dispose();
		ManageUsersDialog.thisdialog.dispose();
	    } catch (ObjectsException usersEx) {
		JOptionPane.showMessageDialog(
		    NFS.shellPublic.getShellFrame(),
		    usersEx.ErrMessage,
		    owner.nfsresources.getString("NFSAdmin-Message"),
		    JOptionPane.ERROR_MESSAGE);
	    } catch (NFSAdminException usersEx) {
		JOptionPane.showMessageDialog(
		    NFS.shellPublic.getShellFrame(),
		    usersEx.ErrMessage,
		    owner.nfsresources.getString("NFSAdmin-Message"),
		    JOptionPane.ERROR_MESSAGE);
	    }
	    // The rows go into the model wrapped by the sorter, so the sorted view picks them up.
	    DefaultTableModel model = (GroupModel) groupsorter.getModel();
	    Vector NWGroups = owner.mg.NWGroups;
	    Vector UnixGroups = owner.mg.UnixGroups;
	    Vector Mapped = owner.mg.MappedGroups;

	    for (int i = 0; i < Mapped.size(); i++) {
		String singleUser[] = (String[]) Mapped.elementAt(i);
		model.addRow(singleUser);
	    }

	    for (int i = 0; i < NWGroups.size(); i++) {
		String singleUser[] = { (String) NWGroups.elementAt(i)};
		model.addRow(singleUser);
	    }

	    for (int i = 0; i < UnixGroups.size(); i++) {
		String singleUser[] = { (String) UnixGroups.elementAt(i)};
		model.addRow(singleUser);
	    }

	    table.repaint();
	    table1.repaint();
	}
    }
}
