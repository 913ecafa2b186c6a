/*
 * Shows the list of host groups in a one-column table and lets the user remove entries or open
 * HostGroupInfoPanel to add a group or view group details. The constructor creates an NFSServer,
 * calls getAvailableList, and then fills the table from the static NFSServer.hostGroupsList. That
 * is why construction can throw the socket and server exceptions. After that, the class's only
 * state is the table model and table, which actionPerformed uses for Remove. Every other command
 * opens another dialog, hides this one or launches help.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.UserInfo;
import com.novell.nfs.nfsadmin.enfsserver.NFSServer;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * Add and Remove are enabled only with UserInfo.WRITE_ACCESS; GroupInfo, OK, Cancel and Help are
 * always enabled.
 */
public class HostGroupsDialog extends JDialog implements ActionListener {
   private final static String RESOURCE_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
   ResourceBundle resources = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
   Border raisedbevel = BorderFactory.createRaisedBevelBorder();
   Border loweredbevel = BorderFactory.createLoweredBevelBorder();

   //creating table
   DefaultTableModel groupsTableModel;
   /**
    * Kept as a field so the Remove action can read the selected row.
    */
   JTable groupsTable;

   /**
    * These values match the last argument passed to HostGroupInfoPanel: true (GroupInfo) makes its
    * name field read-only, and false (Add) leaves it editable.
    */
   public final static boolean INFO = true;
   public final static boolean INSERT = false;

   public HostGroupsDialog(JFrame f, String s, boolean b)  throws PermanentSocketException,
                                                                  NFSServerException {

      super(f,s,b);
      GridBagLayout gridBagLayout1 = new GridBagLayout();
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      JPanel mainPanel = new JPanel(gridBagLayout1);

      String[] groupCols = {resources.getString("Host Groups")};
      NFSServer server = new NFSServer();
      // hostGroupsList is read only after this call returns, so the call must stay before the
      // model is built.
      server.getAvailableList();
      // With a String[] header, this uses the Object[][] constructor; each inner array is one row,
      // and the model copies the rows into its own vectors.
      groupsTableModel = new DefaultTableModel(NFSServer.hostGroupsList, groupCols);
      groupsTable = new JTable(groupsTableModel);
      groupsTable.setPreferredScrollableViewportSize(new Dimension(200,175));
      // Typed as JComponent so setBorder can be called on the scroll pane directly.
      JComponent groupsScroll = new JScrollPane(groupsTable);
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
      gridBagLayout1.setConstraints(groupsScroll,gridBagConstraints1);
      groupsScroll.setBorder(raisedbevel);
      mainPanel.add(groupsScroll);

      GridBagLayout gridBagLayout2 = new GridBagLayout();
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      JPanel groupPanel = new JPanel(gridBagLayout2);

      JButton addBtn = new JButton(resources.getString("Add"));
      addBtn.setPreferredSize(new Dimension(80,25));
      addBtn.setEnabled(UserInfo.WRITE_ACCESS);
      addBtn.setActionCommand("Add");
      addBtn.addActionListener(this);
      addBtn.setBorder(raisedbevel);
      // REMAINDER on each button stacks Add, Remove and GroupInfo vertically beside the table.
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
      gridBagLayout2.setConstraints(addBtn,gridBagConstraints2);
      // Condition 0 means WHEN_FOCUSED: Enter on a focused button fires its command, as a click
      // would.
      addBtn.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'), 0);
      groupPanel.add(addBtn);

      JButton removeBtn = new JButton(resources.getString("Remove"));
      removeBtn.setPreferredSize(new Dimension(80,25));
      removeBtn.setEnabled(UserInfo.WRITE_ACCESS);
      removeBtn.setActionCommand("Remove");
      removeBtn.addActionListener(this);
      removeBtn.setBorder(raisedbevel);
      gridBagLayout2.setConstraints(removeBtn,gridBagConstraints2);
      removeBtn.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), 0);
      groupPanel.add(removeBtn);

      JButton groupInfoBtn = new JButton(resources.getString("GroupInfo"));
      groupInfoBtn.setPreferredSize(new Dimension(80,25));
      groupInfoBtn.setActionCommand("GroupInfo");
      groupInfoBtn.addActionListener(this);
      groupInfoBtn.setBorder(raisedbevel);
      gridBagLayout2.setConstraints(groupInfoBtn,gridBagConstraints2);
      groupInfoBtn.registerKeyboardAction(this, "GroupInfo", KeyStroke.getKeyStroke('\n'), 0);
      groupPanel.add(groupInfoBtn);

      // The table spans two cells and this panel ends the row; the value stays REMAINDER for the
      // bottom button panel set below.
      gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
      gridBagLayout1.setConstraints(groupPanel,gridBagConstraints1);
      mainPanel.add(groupPanel);

      GridBagLayout gridBagLayout = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      JPanel buttonPanel = new JPanel(gridBagLayout);

      JButton okButton = new JButton(resources.getString("OK"));
      okButton.setPreferredSize(new Dimension(80,25));
      okButton.setActionCommand("OK");
      okButton.addActionListener(this);
      gbc.insets = new Insets(10, 10, 10, 10);
      // OK and Cancel span three cells each; Help reuses the same constraints, so all three sit in
      // one row.
      gbc.gridwidth = 3;
      gridBagLayout.setConstraints(okButton,gbc);
      okButton.setBorder(raisedbevel);
      okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), 0);
      buttonPanel.add(okButton);

      JButton cancelButton = new JButton(resources.getString("Cancel"));
      cancelButton.setPreferredSize(new Dimension(80,25));
      cancelButton.setActionCommand("Cancel");
      cancelButton.addActionListener(this);
      gridBagLayout.setConstraints(cancelButton,gbc);
      cancelButton.setBorder(raisedbevel);
      cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), 0);
      buttonPanel.add(cancelButton);

      JButton helpButton = new JButton(resources.getString("Help"));
      helpButton.setPreferredSize(new Dimension(80,25));
      helpButton.setActionCommand("Help");
      helpButton.addActionListener(this);
      gridBagLayout.setConstraints(helpButton,gbc);
      helpButton.setBorder(raisedbevel);
      helpButton.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), 0);
      buttonPanel.add(helpButton);

      gridBagLayout1.setConstraints(buttonPanel,gridBagConstraints1);

      mainPanel.add(buttonPanel);

      mainPanel.setBorder(BorderFactory.createEtchedBorder());
      this.setContentPane(mainPanel);
   }

   public void actionPerformed(ActionEvent ae) {
      String cmd = ae.getActionCommand();

      if(cmd.equals("Add")) {
         // false opens the group panel with an editable name field for entering a new group.
         HostGroupInfoPanel gip = new HostGroupInfoPanel(ObjectsMenu.shell.getShellFrame(),
                                                         resources.getString("GroupInfo"), true, false);
         gip.pack();
         gip.setLocationRelativeTo(ObjectsMenu.shell.getShellFrame());
         gip.setResizable(false);
         gip.setVisible(true);
      }
      else if(cmd.equals("Remove")) {
         int row = groupsTable.getSelectedRow();
         // Prints the selected index to standard output, -1 when no row is selected.
         System.out.println(row);
         if(row!=-1) {
            // Removing a row changes only this model; hostGroupsList and the server are not
            // touched here.
            groupsTableModel.removeRow(row);
         }
      }
      else if(cmd.equals("GroupInfo")) {
         // true opens the panel with its name field read-only; the selected row is not passed to
         // it.
         HostGroupInfoPanel gip = new HostGroupInfoPanel(ObjectsMenu.shell.getShellFrame(),
                                                         resources.getString("GroupInfo"), true, true);
         gip.pack();
         gip.setLocationRelativeTo(ObjectsMenu.shell.getShellFrame());
         gip.setResizable(false);
         gip.setVisible(true);
      }
      else if(cmd.equals("OK")) {
         // OK and Cancel both only hide the dialog.
         this.setVisible(false);
      }
      else if(cmd.equals("Cancel")) {
         this.setVisible(false);
      }
      else if(cmd.equals("Help")) {
         String helpPath = ObjectsMenu.shell.getHelpPath("Novell_NFSAdmin");
         // The list page name is joined to the help path with a backslash, as in the group info
         // panel.
         ObjectsMenu.shell.launchHelp(helpPath + "\\HostGp_List.html");
      }
   }
}
