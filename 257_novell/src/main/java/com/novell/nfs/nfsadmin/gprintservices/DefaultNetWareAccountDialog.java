/*
 * Shows a dialog for viewing and changing the default account settings held by PrintServices: a
 * sortable table of users, a read-only field for the chosen account and an "always use" check box.
 * The constructor fills the table from getUsers, then fills the field and check box through
 * updateClient. Picking a table row copies that user into the field. OK writes both values back
 * through updateServer and closes on success, Cancel closes without writing, and Help opens a page
 * under the shell's help path.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.OperationTypesIfc;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.TableSorter;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class DefaultNetWareAccountDialog extends JDialog implements ActionListener, OperationTypesIfc,
																ResourcesIfc {

  private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";

  private ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
  private JTable NetWareUsers ;
  private DefaultTableModel usersModel;
  private JCheckBox defaultCheck;
  private JTextField defaultNetWareAccount;

  /**
   * Loading the users and the current default both happen here, so a declared exception from
   * either propagates out and no dialog is returned.
   */
  public DefaultNetWareAccountDialog(JFrame frame, String title, boolean modal)
		  throws PermanentSocketException, PrintServicesException {

    super(frame, title, modal);
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel tmp = new JPanel(gbl);
    JLabel defLbl = new JLabel(resources.getString("Default NetWare Account") );
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(10,10,10,10);
    gbl.setConstraints(defLbl, gbc);
    tmp.add(defLbl);
    defaultNetWareAccount = new JTextField(15);
    defaultNetWareAccount.setBorder(BorderFactory.createLoweredBevelBorder());
    defaultNetWareAccount.setEditable(false);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(defaultNetWareAccount, gbc);
    tmp.add(defaultNetWareAccount);
		   
    String[] usersTitle = { resources.getString("NetWare Users") };
    PrintServices service = new PrintServices();
    usersModel = new MyModel(service.getUsers((byte) 11), usersTitle);

    // The table shows the sorter rather than the raw model, and the header mouse listener lets a
    // header click re-sort the rows.
    TableSorter sorter = new TableSorter(usersModel);
    NetWareUsers = new JTable(sorter);
    sorter.addMouseListenerToHeaderInTable(NetWareUsers);

    // Reading through the JTable means the value comes from the row as displayed, so it matches
    // what the user clicked even after a sort.
    NetWareUsers.getSelectionModel().addListSelectionListener(new 
    		ListSelectionListener() {
      		public void valueChanged(ListSelectionEvent lse) {

		  int rows = NetWareUsers.getSelectedRow();
		  // When the selection is cleared the field keeps its last value.
		  if (rows != -1)
             	    defaultNetWareAccount.setText(NetWareUsers.getValueAt(rows, 0).toString());

      		}
    	} );
    NetWareUsers.setPreferredScrollableViewportSize(new Dimension(200, 150));
    JScrollPane pane = new JScrollPane(NetWareUsers);
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(10,10,10,10);
    gbl.setConstraints(pane, gbc);
    tmp.add(pane);

    GridBagLayout buttonGbl = new GridBagLayout();
    GridBagConstraints buttonGbc = new GridBagConstraints();
    JPanel buttonPanel = new JPanel(buttonGbl);
    Dimension buttonSize = new Dimension(80,25);
    JButton button = new JButton(resources.getString("OK"));
    button.setPreferredSize(buttonSize);
    button.setActionCommand("OK");
    button.addActionListener(this);
    buttonGbc.insets = new Insets(10,10,10,10);
    // Every button gets REMAINDER, so OK, Cancel and Help each end their own row and stack
    // vertically in the button panel.
    buttonGbc.gridwidth = GridBagConstraints.REMAINDER;
    buttonGbl.setConstraints(button, buttonGbc);
    button.setBorder(BorderFactory.createRaisedBevelBorder());
    button.registerKeyboardAction(this, "OK",
                    KeyStroke.getKeyStroke('\n'),
                    JComponent.WHEN_FOCUSED);
    buttonPanel.add(button);

    button = new JButton(resources.getString("Cancel"));
    button.setPreferredSize(buttonSize);
    button.setActionCommand("Cancel");
    button.addActionListener(this);
    buttonGbl.setConstraints(button, buttonGbc);
    button.setBorder(BorderFactory.createRaisedBevelBorder());
    button.registerKeyboardAction(this, "Cancel",
                    KeyStroke.getKeyStroke('\n'),
                    JComponent.WHEN_FOCUSED);
    buttonPanel.add(button);

    button = new JButton(resources.getString("Help"));
    button.setPreferredSize(new Dimension(80, 25));
    button.setActionCommand("Help");
    button.addActionListener(this);
    buttonGbl.setConstraints(button, buttonGbc);
    button.setBorder(BorderFactory.createRaisedBevelBorder());
    button.registerKeyboardAction(this, "Help",
		     KeyStroke.getKeyStroke('\n'),
			     JComponent.WHEN_FOCUSED);
    buttonPanel.add(button);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(buttonPanel, gbc);
    tmp.add(buttonPanel);

    defaultCheck = new JCheckBox(resources.getString("Always use default account") );
    // The check box has no ActionListener, so a mouse click toggles it natively, while Enter on
    // the focused box reaches actionPerformed through this command.
    defaultCheck.registerKeyboardAction(this, "Always use default account",
                     KeyStroke.getKeyStroke('\n'),
                     JComponent.WHEN_FOCUSED);
    // The anchor makes the check box sit at the left of its own row below the table and buttons.
    gbc.anchor = GridBagConstraints.WEST;
    gbl.setConstraints(defaultCheck, gbc);
    tmp.add(defaultCheck);

    tmp.setBorder(BorderFactory.createEtchedBorder());
    // This has to run after defaultCheck and the field exist, because updateClient writes into
    // both.
    updateClient();
    setContentPane(tmp);

  }

  /**
   * Fetches the stored default into a fresh PrintServices instance and copies its public fields
   * into the text field and check box.
   */
  private void updateClient()
		  throws PermanentSocketException, PrintServicesException {

    PrintServices service = new PrintServices();
    service.getDefaultNetWareAccount();
    defaultNetWareAccount.setText(service.defaultNetWareAccount);
    defaultCheck.setSelected(service.alwaysDefaultNetWareAccount);

  }
 
  /**
   * Copies the field and check box into a fresh PrintServices instance's public fields, then calls
   * assignDefaultNetWareAccount to store them.
   */
  private void updateServer() 
		  throws PermanentSocketException, PrintServicesException {

    PrintServices service = new PrintServices();
    service.defaultNetWareAccount = defaultNetWareAccount.getText();
    service.alwaysDefaultNetWareAccount = defaultCheck.isSelected();
    service.assignDefaultNetWareAccount();

  }

  public void actionPerformed(ActionEvent ae) {
  
    String action = ae.getActionCommand();
    if (action.equals("Cancel")) {
      dispose();
    } else if (action.equals("OK")) {
      try {
        // The dialog closes only if updateServer returns without throwing.
        updateServer();
        dispose();
      } catch (PermanentSocketException pe) {
	// This exception closes the dialog with no message, and the new values may not have been
	// stored.
	dispose();
      } catch (PrintServicesException pse) {
        // A PrintServicesException is shown as an error and leaves the dialog open, so the user
        // can retry or cancel.
        JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), 
      			pse.getMessage(), resources.getString("NFSAdmin"), 
				JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equals("Help")) {
      String baseTopic = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
      // The page path is the shell's help base path with a backslash-separated file name appended.
      String accountHelpPage = baseTopic + "\\UPRINT_Def_NW_Account.html";
      PrintServicesMenu.shell.launchHelp(accountHelpPage);
    } else if (action.equals("Always use default account") ) {
      // Flips the check box, doing by keyboard what a mouse click does.
      defaultCheck.setSelected(!defaultCheck.isSelected());
    }

  }

}
