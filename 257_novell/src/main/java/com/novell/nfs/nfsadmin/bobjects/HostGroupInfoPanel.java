/*
 * Builds a dialog for editing one host group: a name field, a two-column table of members (element
 * and type), side buttons that add or remove members, and OK/Cancel/Help buttons. The constructor
 * only lays out components and wires every button to this object's actionPerformed, which
 * dispatches on the button's action command string. Domain and address entries are typed into
 * input prompts and appended straight to the table model. Host and host group entries open
 * separate chooser dialogs on the shell frame. The table model and the selected row are the state
 * that the add, remove and layout code share.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.UserInfo;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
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
 * The last constructor argument st makes the name field read-only when true, and the member
 * buttons and OK are enabled only when UserInfo.WRITE_ACCESS is true.
 */
class HostGroupInfoPanel extends JDialog implements ActionListener {

   private final static String RESOURCE_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";
   /**
    * Read by actionPerformed for prompt titles and the type label; the constructor loads the same
    * bundle again into a local variable.
    */
   ResourceBundle resources = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
   Border raisedbevel = BorderFactory.createRaisedBevelBorder();
   Border loweredbevel = BorderFactory.createLoweredBevelBorder();

   //creating table
   DefaultTableModel groupinfoTableModel;
   /**
    * Kept as a field so the Remove action can ask which row is selected and delete it from
    * groupinfoTableModel.
    */
   JTable groupinfoTable;

   //creating JTextfeild for hostgroup
   JTextField hostGroup;

   /**
    * One GridBagConstraints object is changed and reused for each component; setConstraints copies
    * its values at call time, so later changes do not move components already placed.
    */
   public HostGroupInfoPanel(final JFrame f, String s, boolean b, boolean st) {
      super(f,s,b);
      ResourceBundle rs = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
      GridBagLayout gridBagLayout1 = new GridBagLayout();
      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      JPanel mainPanel = new JPanel(gridBagLayout1);

      JLabel textLabel = new JLabel(rs.getString("HostGroupName"));
      // RELATIVE makes the label next-to-last in its row, and the text field's REMAINDER then ends
      // that first row.
      gridBagConstraints1.gridwidth = GridBagConstraints.RELATIVE;
      gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
      gridBagLayout1.setConstraints(textLabel, gridBagConstraints1);
      mainPanel.add(textLabel);

      hostGroup = new JTextField(15);
      hostGroup.setEditable(!st);
      hostGroup.setBorder(loweredbevel);
      gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
      gridBagLayout1.setConstraints(hostGroup, gridBagConstraints1);
      mainPanel.add(hostGroup);

      String[] groupCols = {rs.getString("Element"), rs.getString("Type")};
      // Passing 2 as the row count starts the table with two empty rows, both cells null, before
      // anything is added.
      groupinfoTableModel = new DefaultTableModel(groupCols, 2);
      groupinfoTable = new JTable(groupinfoTableModel);

      groupinfoTable.setPreferredScrollableViewportSize(new Dimension(300,200));
      JScrollPane groupinfoScroll = new JScrollPane(groupinfoTable);
      gridBagConstraints1.gridwidth = 2;
      gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
      // fill BOTH stays set on the shared constraints, so the button column and the bottom button
      // panel added later also fill their cells.
      gridBagConstraints1.fill = GridBagConstraints.BOTH;
      gridBagLayout1.setConstraints(groupinfoScroll,gridBagConstraints1);
      mainPanel.add(groupinfoScroll);

      GridBagLayout gridBagLayout2 = new GridBagLayout();
      GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
      JPanel tablePanel = new JPanel(gridBagLayout2);

      JButton addDomainBtn = new JButton(rs.getString("AddDomain"));
      addDomainBtn.setPreferredSize(new Dimension(100,25));
      addDomainBtn.setEnabled(UserInfo.WRITE_ACCESS);
      addDomainBtn.setActionCommand("AddDomain");
      addDomainBtn.addActionListener(this);
      // Condition 0 is WHEN_FOCUSED, so pressing Enter while this button has focus fires the same
      // command as clicking it; every other button here uses the same pattern.
      addDomainBtn.registerKeyboardAction(this, "AddDomain", KeyStroke.getKeyStroke('\n'), 0);
      addDomainBtn.setBorder(raisedbevel);
      // Each side button gets REMAINDER, so all five stack in one vertical column inside
      // tablePanel.
      gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
      gridBagLayout2.setConstraints(addDomainBtn,gridBagConstraints2);
      tablePanel.add(addDomainBtn);

      JButton addAddressBtn = new JButton(rs.getString("AddAddress"));
      addAddressBtn.setPreferredSize(new Dimension(100,25));
      addAddressBtn.setEnabled(UserInfo.WRITE_ACCESS);
      addAddressBtn.setActionCommand("AddAddress");
      addAddressBtn.addActionListener(this);
      addAddressBtn.registerKeyboardAction(this, "AddAddress", KeyStroke.getKeyStroke('\n'), 0);
      addAddressBtn.setBorder(raisedbevel);
      gridBagLayout2.setConstraints(addAddressBtn,gridBagConstraints2);
      tablePanel.add(addAddressBtn);

      JButton addHostBtn = new JButton(rs.getString("AddHost"));
      addHostBtn.setPreferredSize(new Dimension(100,25));
      addHostBtn.setEnabled(UserInfo.WRITE_ACCESS);
      addHostBtn.setActionCommand("AddHost");
      addHostBtn.addActionListener(this);
      addHostBtn.registerKeyboardAction(this, "AddHost", KeyStroke.getKeyStroke('\n'), 0);
      addHostBtn.setBorder(raisedbevel);
      gridBagLayout2.setConstraints(addHostBtn,gridBagConstraints2);
      tablePanel.add(addHostBtn);

      JButton addHostGroupBtn = new JButton(rs.getString("AddHostGroup"));
      addHostGroupBtn.setPreferredSize(new Dimension(100,25));
      addHostGroupBtn.setEnabled(UserInfo.WRITE_ACCESS);
      addHostGroupBtn.setActionCommand("AddHostGroup");
      addHostGroupBtn.addActionListener(this);
      addHostGroupBtn.registerKeyboardAction(this, "AddHostGroup", KeyStroke.getKeyStroke('\n'), 0);
      addHostGroupBtn.setBorder(raisedbevel);
      gridBagLayout2.setConstraints(addHostGroupBtn,gridBagConstraints2);
      tablePanel.add(addHostGroupBtn);

      JButton removeBtn = new JButton(rs.getString("Remove"));
      removeBtn.setPreferredSize(new Dimension(100,25));
      removeBtn.setEnabled(UserInfo.WRITE_ACCESS);
      removeBtn.setActionCommand("Remove");
      removeBtn.addActionListener(this);
      removeBtn.setBorder(raisedbevel);
      removeBtn.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'), 0);
      gridBagLayout2.setConstraints(removeBtn,gridBagConstraints2);
      tablePanel.add(removeBtn);

      // REMAINDER puts the button column in the same row as the two-cell table and ends that row,
      // so the OK/Cancel/Help panel starts a new row.
      gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
      gridBagLayout1.setConstraints(tablePanel,gridBagConstraints1);
      mainPanel.add(tablePanel);

      GridBagLayout gridBagLayout = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      JPanel buttonPanel = new JPanel(gridBagLayout);

      JButton okButton = new JButton(rs.getString("OK"));
      okButton.setPreferredSize(new Dimension(80,25));
      okButton.setActionCommand("OK");
      okButton.addActionListener(this);
      okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), 0);
      // Unlike Cancel and Help, OK is disabled without write access.
      okButton.setEnabled(UserInfo.WRITE_ACCESS);
      gbc.insets = new Insets(15, 10, 10, 10);
      // OK and Cancel each span three cells; Help then takes REMAINDER and ends the row.
      gbc.gridwidth = 3;
      gridBagLayout.setConstraints(okButton,gbc);
      okButton.setBorder(raisedbevel);
      buttonPanel.add(okButton);

      JButton cancelButton = new JButton(rs.getString("Cancel"));
      cancelButton.setPreferredSize(new Dimension(80,25));
      cancelButton.setActionCommand("Cancel");
      cancelButton.addActionListener(this);
      cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), 0);
      gridBagLayout.setConstraints(cancelButton,gbc);
      cancelButton.setBorder(raisedbevel);
      buttonPanel.add(cancelButton);

      JButton helpButton = new JButton(rs.getString("Help"));
      helpButton.setPreferredSize(new Dimension(80,25));
      helpButton.setActionCommand("Help");
      helpButton.addActionListener(this);
      helpButton.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), 0);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gridBagLayout.setConstraints(helpButton,gbc);
      helpButton.setBorder(raisedbevel);
      buttonPanel.add(helpButton);

      gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
      gridBagLayout1.setConstraints(buttonPanel,gridBagConstraints1);
      mainPanel.add(buttonPanel);
      mainPanel.setBorder(BorderFactory.createEtchedBorder());
      this.setContentPane(mainPanel);
   }

   /**
    * Compares the command to fixed strings; a command matching none of them does nothing.
    */
   public void actionPerformed(ActionEvent ae) {
      String cmd = ae.getActionCommand();
      if(cmd.equals("AddDomain")) {
         String info[] = new String[2];
         info[0] = JOptionPane.showInputDialog(this, resources.getString("DomainName"),
         resources.getString("DomainName"), JOptionPane.PLAIN_MESSAGE);
         // A null result (the prompt was cancelled) or an empty string adds no row.
         if ((info[0]!=null) && (!info[0].equals(""))) {
            // Domain entries and address entries both get the same "Host" type label from the
            // bundle.
            info[1] = resources.getString("Host");
            groupinfoTableModel.addRow(info);
         }
      }
      else if(cmd.equals("AddAddress")) {
         String info[] = new String[2];
         info[0] = JOptionPane.showInputDialog(this, resources.getString("Address"),
         resources.getString("Address"), JOptionPane.PLAIN_MESSAGE);
         if ((info[0]!=null) && (!info[0].equals(""))) {
            info[1] = resources.getString("Host");
            groupinfoTableModel.addRow(info);
         }
      }
      else if(cmd.equals("AddHost")) {
         // The chooser opens on the shell frame rather than on this dialog; nothing it returns is
         // added to this table here.
         AvailableHosts ah = new AvailableHosts(ObjectsMenu.shell.getShellFrame(),
                                                 resources.getString("AvailableHosts"), true);
         ah.pack();
         ah.setLocationRelativeTo(ObjectsMenu.shell.getShellFrame());
         ah.setResizable(false);
         ah.setVisible(true);
      }
      else if(cmd.equals("AddHostGroup")) {
         AvailableHostGroups ahg = new AvailableHostGroups(ObjectsMenu.shell.getShellFrame(),
                                                 resources.getString("AvailableHostGroups"), true);
         ahg.pack();
         ahg.setLocationRelativeTo(ObjectsMenu.shell.getShellFrame());
         ahg.setResizable(false);
         ahg.setVisible(true);
      }
      else if(cmd.equals("Remove")) {
         int row = groupinfoTable.getSelectedRow();
         // getSelectedRow returns -1 when nothing is selected, and then nothing is removed.
         if(row!=-1) {
            groupinfoTableModel.removeRow(row);
         }
      }
      else if(cmd.equals("OK")) {
         // OK and Cancel both only hide the dialog; neither reads the name field or the table.
         this.setVisible(false);
      }
      else if(cmd.equals("Cancel")) {
         this.setVisible(false);
      }
      else if(cmd.equals("Help")) {
         String helpPath = ObjectsMenu.shell.getHelpPath("Novell_NFSAdmin");
         // The page name is joined to the help path with a backslash separator.
         ObjectsMenu.shell.launchHelp(helpPath + "\\HostGp_Info.html");
      }
   }
}
