/*
 * A Swing dialog that shows and edits the exported settings of one print queue: its filter, print
 * job configuration, whether all hosts are trusted, and the trusted host list. After construction,
 * setQueueName stores the queue name in a read-only field and loads the current settings from a
 * PrintServices object into the controls. Every later request reads the queue name back from that
 * field. OK writes the controls back through a new PrintServices object, and the two folder
 * buttons open modal sub-dialogs whose results replace field contents. A PermanentSocketException
 * closes this dialog, while PrintServicesException and NFSServerException are shown in an error
 * box over the shell frame.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.enfsserver.NFSServerException;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Vector;

public class QueueConfigurationDialog extends JDialog
  implements ActionListener
{
  /**
   * Labels, button captions and error titles come from this bundle, and getString throws
   * MissingResourceException for an absent key; the trust-all label and the filter entries are
   * literal strings instead.
   */
  ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources");
  JTextField queue;
  JTextField printJobConfigurations;
  JComboBox filter;
  JComboBox trustAll;
  JComboBox trustedHostsAndHostgroups;
  JButton trustedHostsAndHostgroupsButton;
  Border loweredbevel = BorderFactory.createLoweredBevelBorder();
  Border raisedbevel = BorderFactory.createRaisedBevelBorder();
  private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";

  public QueueConfigurationDialog(JFrame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    JPanel panel = new JPanel(layout);
    Object label = new JLabel(this.resources.getString("Queue"));
    constraints.gridwidth = 2;
    constraints.insets = new Insets(10, 10, 10, 10);
    // Anchor 17 is GridBagConstraints.WEST and fill 1 is BOTH; one constraints object is reused
    // for every row, so only gridwidth changes between cells.
    constraints.anchor = 17;
    constraints.fill = 1;
    layout.setConstraints((Component)label, constraints);
    panel.add((Component)label);
    this.queue = new JTextField(15);
    this.queue.setEditable(false);
    // A gridwidth of 0 is REMAINDER, so each editor ends its row after a label of width 2.
    constraints.gridwidth = 0;
    layout.setConstraints(this.queue, constraints);
    panel.add(this.queue);
    label = new JLabel(this.resources.getString("Filter"));
    constraints.gridwidth = 2;
    layout.setConstraints((Component)label, constraints);
    panel.add((Component)label);
    this.filter = new JComboBox();
    // The filter choices are fixed; updateClient selects the server value by equality, so a value
    // not in this list leaves the current selection unchanged.
    this.filter.addItem("LinePrinter");
    this.filter.addItem("None");
    this.filter.addItem("PostScript");
    constraints.gridwidth = 0;
    layout.setConstraints(this.filter, constraints);
    panel.add(this.filter);
    label = new JLabel(this.resources.getString("Print Job Configuration"));
    // Width 3 stays set for the following text field too, and the folder button with REMAINDER
    // then closes the row.
    constraints.gridwidth = 3;
    layout.setConstraints((Component)label, constraints);
    panel.add((Component)label);
    this.printJobConfigurations = new JTextField(15);
    this.printJobConfigurations.setEditable(false);
    layout.setConstraints(this.printJobConfigurations, constraints);
    panel.add(this.printJobConfigurations);
    // The same image is reused for the trusted-hosts button further down.
    URL url = getClass().getResource("/com/novell/nfs/nfsadmin/images/Folder.gif");
    Image image = Toolkit.getDefaultToolkit().getImage(url);
    JButton button = new JButton(new ImageIcon(image));
    button.setActionCommand("Print Job Configurations");
    button.addActionListener(this);
    constraints.gridwidth = 0;
    layout.setConstraints(button, constraints);
    panel.add(button);
    label = new JLabel("Trust All Hosts and Hostgroups");
    constraints.gridwidth = 2;
    layout.setConstraints((Component)label, constraints);
    panel.add((Component)label);
    this.trustAll = new JComboBox();
    // NO comes first, so index 0 means "no" and index 1 means "yes"; that index is exactly what
    // updateClient and updateServer exchange with PrintServices as trustAll.
    this.trustAll.addItem(this.resources.getString("NO"));
    this.trustAll.addItem(this.resources.getString("YES"));
    this.trustAll.setActionCommand("Trust All");
    this.trustAll.addActionListener(this);
    constraints.gridwidth = 0;
    layout.setConstraints(this.trustAll, constraints);
    panel.add(this.trustAll);
    label = new JLabel(this.resources.getString("Trusted Hosts and Hostgroups"));
    constraints.gridwidth = 3;
    layout.setConstraints((Component)label, constraints);
    panel.add((Component)label);
    this.trustedHostsAndHostgroups = new JComboBox();
    this.trustedHostsAndHostgroups.setEditable(false);
    layout.setConstraints(this.trustedHostsAndHostgroups, constraints);
    panel.add(this.trustedHostsAndHostgroups);
    this.trustedHostsAndHostgroupsButton = new JButton(new ImageIcon(image));
    this.trustedHostsAndHostgroupsButton.setActionCommand("Trusted Hosts and Hostgroups");
    this.trustedHostsAndHostgroupsButton.addActionListener(this);
    constraints.gridwidth = 0;
    layout.setConstraints(this.trustedHostsAndHostgroupsButton, constraints);
    panel.add(this.trustedHostsAndHostgroupsButton);
    panel.setBorder(BorderFactory.createEtchedBorder());

    GridBagLayout buttonLayout = new GridBagLayout();
    GridBagConstraints buttonConstraints = new GridBagConstraints();
    Container buttonPanel = new JPanel(buttonLayout);
    Dimension buttonSize = new Dimension(80, 25);
    JButton okButton = new JButton(this.resources.getString("OK"));
    okButton.setPreferredSize(buttonSize);
    okButton.setActionCommand("OK");
    okButton.addActionListener(this);
    // Condition 0 is WHEN_FOCUSED, so Enter fires the command of whichever of the three buttons
    // holds focus.
    okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), 0);

    buttonConstraints.insets = new Insets(10, 10, 10, 10);
    buttonConstraints.gridwidth = 3;
    buttonLayout.setConstraints(okButton, buttonConstraints);
    okButton.setBorder(this.raisedbevel);
    buttonPanel.add(okButton);

    JButton cancelButton = new JButton(this.resources.getString("Cancel"));
    cancelButton.setPreferredSize(buttonSize);
    cancelButton.setActionCommand("Cancel");
    cancelButton.addActionListener(this);
    cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), 0);
    buttonLayout.setConstraints(cancelButton, buttonConstraints);
    cancelButton.setBorder(this.raisedbevel);
    buttonPanel.add(cancelButton);

    JButton helpButton = new JButton(this.resources.getString("Help"));
    helpButton.setPreferredSize(new Dimension(80, 25));
    helpButton.setActionCommand("Help");
    helpButton.addActionListener(this);
    buttonConstraints.gridwidth = 0;
    buttonLayout.setConstraints(helpButton, buttonConstraints);
    helpButton.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), 0);
    helpButton.setBorder(this.raisedbevel);
    buttonPanel.add(helpButton);

    GridBagLayout mainLayout = new GridBagLayout();
    GridBagConstraints mainConstraints = new GridBagConstraints();
    JPanel mainPanel = new JPanel(mainLayout);

    // Both panels take REMAINDER, so the field panel sits above the button row.
    mainConstraints.gridwidth = 0;
    mainLayout.setConstraints(panel, mainConstraints);
    mainPanel.add(panel);
    mainConstraints.gridwidth = 0;
    mainLayout.setConstraints(buttonPanel, mainConstraints);
    mainPanel.add(buttonPanel);
    mainPanel.setBorder(BorderFactory.createEtchedBorder());

    setContentPane(mainPanel);
  }

  public void setQueueName(String queueName)
    throws PermanentSocketException, PrintServicesException
  {
    this.queue.setText(queueName);

    // The text is set before the load because updateClient reads the name back from the field;
    // server errors propagate to the caller.
    updateClient();
  }

  private void updateClient()
    throws PermanentSocketException, PrintServicesException
  {
    PrintServices services = new PrintServices();
    // The filter, printJobConf and trustAll values read below are taken from this object after
    // this call.
    services.getExportedQueueConfiguration(this.queue.getText());

    // "<<NULL>>" marks an unset filter; the combo then keeps its current selection, which is
    // LinePrinter on a new dialog.
    if (!services.filter.equals("<<NULL>>"))
    {
      this.filter.setSelectedItem(services.filter);
    }

    this.printJobConfigurations.setText(services.printJobConf);

    // A value outside 0..1 makes setSelectedIndex throw IllegalArgumentException. The selection
    // change also fires the "Trust All" action, so actionPerformed enables or disables the host
    // controls to match.
    this.trustAll.setSelectedIndex(services.trustAll.intValue());

    // The host list is reloaded only when not trusting all; with YES the combo keeps its previous
    // items, which is none on a fresh dialog.
    if (services.trustAll.intValue() == 0)
    {
      this.trustedHostsAndHostgroups.removeAllItems();
      Vector trustedList = services.getTrustedList(this.queue.getText());
      // Each entry is itself a Vector, and only its first element is shown.
      for (int i = 0; i < trustedList.size(); i++)
        this.trustedHostsAndHostgroups.addItem(((Vector)trustedList.elementAt(i)).elementAt(0));
    }
  }

  private void updateServer()
    throws PermanentSocketException, PrintServicesException
  {
    // Only queue, filter, printJobConf and trustAll are filled from the dialog; the trusted host
    // combo is not read here.
    PrintServices services = new PrintServices();
    services.queue = this.queue.getText();

    // A null selection is written as the same "<<NULL>>" marker that updateClient skips, keeping
    // the two directions symmetric.
    if (this.filter.getSelectedItem() != null)
    {
      services.filter = this.filter.getSelectedItem().toString();
    }
    else
    {
      services.filter = "<<NULL>>";
    }

    services.printJobConf = this.printJobConfigurations.getText();

    // With nothing selected (-1), trustAll is left at whatever the new PrintServices object holds.
    if (this.trustAll.getSelectedIndex() != -1)
    {
      services.trustAll = new Integer(this.trustAll.getSelectedIndex());
    }

    services.putExportedQueueConfiguration();
  }

  public void actionPerformed(ActionEvent event)
  {
    String command = event.getActionCommand();
    // Commands match the strings set with setActionCommand in the constructor.
    if (command.equals("Cancel"))
    {
      dispose();
    }
    else if (command.equals("OK"))
    {
      try
      {
        updateServer();
        // The dialog closes only after a successful write; on PrintServicesException it stays open
        // with the edits intact so the user can retry.
        dispose();
      }
      catch (PermanentSocketException e)
      {
        // A socket failure closes the dialog without any message.
        dispose();
      }
      catch (PrintServicesException e)
      {
        JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), e.getMessage(), this.resources.getString("NFSAdmin"), 0);
      }
    }
    else if (command.equals("Trust All"))
    {
      // The host list and its button are enabled only when the NO entry (index 0) is selected; any
      // other selection disables them.
      if (this.trustAll.getSelectedIndex() == 0)
      {
        this.trustedHostsAndHostgroups.setEnabled(true);
        this.trustedHostsAndHostgroupsButton.setEnabled(true);
      }
      else
      {
        this.trustedHostsAndHostgroups.setEnabled(false);
        this.trustedHostsAndHostgroupsButton.setEnabled(false);
      }
    }
    else if (command.equals("Print Job Configurations"))
    {
      try
      {
        // The sub-dialog is modal, so setVisible below blocks until it closes and its result can
        // be read right after.
        AvailablePrintJobConfigurations configurations = new AvailablePrintJobConfigurations(PrintServicesMenu.shell.getShellFrame(), this.resources.getString("AvailablePrintJobConfigurations"), true);

        configurations.pack();
        configurations.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
        configurations.setResizable(false);
        configurations.setVisible(true);

        // Only OK replaces the field; cancelling keeps the previous configuration name.
        if (configurations.isOKButtonPressed()) {
          this.printJobConfigurations.setText(configurations.getSelectedItem());
        }
        configurations.dispose();
      }
      catch (PermanentSocketException e)
      {
        dispose();
      }
      catch (PrintServicesException e)
      {
        JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), e.getMessage(), this.resources.getString("NFSAdmin"), 0);
      }

    }
    else if (command.equals("Trusted Hosts and Hostgroups"))
    {
      try
      {
        // The queue name is passed so the sub-dialog works on the same queue.
        TrustedHostsAndHostGroups groups = new TrustedHostsAndHostGroups(PrintServicesMenu.shell.getShellFrame(), this.resources.getString("Trusted Hosts and Hostgroups"), true, this.queue.getText());

        groups.pack();
        groups.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
        groups.setResizable(false);
        groups.setVisible(true);
        if (groups.isOKButtonPressed()) {
          String[] finalList = groups.getFinalList();

          // The list is replaced as a whole with the sub-dialog's final list; nothing is sent to
          // the server until OK.
          this.trustedHostsAndHostgroups.removeAllItems();
          for (int i = 0; i < finalList.length; i++)
            this.trustedHostsAndHostgroups.addItem(finalList[i]);
          repaint();
        }

        groups.dispose();
      }
      catch (PermanentSocketException e)
      {
        dispose();
      }
      catch (NFSServerException e)
      {
        // NFSServerException and PrintServicesException are reported the same way and leave this
        // dialog open.
        JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), e.getMessage(), this.resources.getString("NFSAdmin"), 0);
      }
      catch (PrintServicesException e)
      {
        JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), e.getMessage(), this.resources.getString("NFSAdmin"), 0);
      }
      
    }
    else if (command.equals("Help"))
    {
      String helpPath = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
      // The page path is joined with a backslash separator.
      PrintServicesMenu.shell.launchHelp(helpPath + "\\" + "UPRINT_Exp_QConf.html");
    }
  }
}
