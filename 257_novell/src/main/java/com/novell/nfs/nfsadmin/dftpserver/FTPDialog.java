/*
 * Swing dialog that shows the FTP server's settings, loads them from the server when it is built,
 * and writes them back on OK. The constructor lays out one row per setting, each a label and a
 * control, then calls updateClient, which fills every control from an FTP object after
 * getFTPParameters. On OK, actionPerformed calls updateServer, which copies every control into a
 * new FTP object and calls putFTPParameters; Cancel closes the dialog without writing. Every combo
 * box except the name space travels as a list index, so reordering its items changes the values
 * read and sent.
 */
package com.novell.nfs.nfsadmin.dftpserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.StringField;
import com.novell.nfs.nfsadmin.UserInfo;
import com.novell.nfs.nfsadmin.WholeNumberField;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
 * One listener serves the OK, Cancel and Help buttons and the intruder-detection combo, and tells
 * them apart by action command.
 */
public class FTPDialog extends JDialog implements ActionListener, ResourcesIfc
{
   /**
    * Building the dialog contacts the server. If reading the parameters fails, the
    * PermanentSocketException or FTPException propagates and no dialog is returned.
    */
   public FTPDialog(JFrame parent, String title, boolean modal)
      throws PermanentSocketException, FTPException
   {
      super(parent, title, modal);
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      JPanel panel = new JPanel(gridbag);
      JLabel label = new JLabel(resources.getString("MaxNumSessions"));
      // Each row is a label spanning two cells, then a control whose gridwidth of REMAINDER ends
      // the row. The anchor, insets and fill set here stay in c and apply to every later row.
      c.gridwidth = 2;
      c.anchor = GridBagConstraints.WEST;
      c.insets = new Insets(5, 5, 5, 5);
      c.fill = GridBagConstraints.BOTH;
      gridbag.setConstraints(label, c);
      panel.add(label);
      maxSessions = new WholeNumberField(15);
      // Text controls are editable only when UserInfo.WRITE_ACCESS is true. Combo boxes use
      // setEnabled instead, because setEditable on a JComboBox turns on free-text entry.
      maxSessions.setEditable(UserInfo.WRITE_ACCESS);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(maxSessions, c);
      maxSessions.setBorder(BorderFactory.createLoweredBevelBorder());
      panel.add(maxSessions);

      label = new JLabel(resources.getString("MaxSessionTime"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      maxSessionTime = new WholeNumberField(15);
      maxSessionTime.setEditable(UserInfo.WRITE_ACCESS);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(maxSessionTime, c);
      maxSessionTime.setBorder(BorderFactory.createLoweredBevelBorder());
      panel.add(maxSessionTime);
    
      label = new JLabel(resources.getString("IdleTime"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      idleTime = new WholeNumberField(15);
      idleTime.setEditable(UserInfo.WRITE_ACCESS);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(idleTime, c);
      idleTime.setBorder(BorderFactory.createLoweredBevelBorder());
      panel.add(idleTime);
    
      label = new JLabel(resources.getString("AnonymousAccess"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      anonymousAccess = new JComboBox();
      anonymousAccess.setEnabled(UserInfo.WRITE_ACCESS);
      // Index 0 is NO and index 1 is YES, and this index is exchanged with the server as is.
      anonymousAccess.addItem(resources.getString("NO"));
      anonymousAccess.addItem(resources.getString("YES"));
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(anonymousAccess, c);
      panel.add(anonymousAccess);
    
      label = new JLabel(resources.getString("AnonymousHome"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      guestHomeDirectory = new StringField(15, 256);
      guestHomeDirectory.setEditable(UserInfo.WRITE_ACCESS);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(guestHomeDirectory, c);
      guestHomeDirectory.setBorder(BorderFactory.createLoweredBevelBorder());
      panel.add(guestHomeDirectory);
    
      label = new JLabel(resources.getString("DefaultHome"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      userHomeDirectory = new StringField(15, 256);
      userHomeDirectory.setEditable(UserInfo.WRITE_ACCESS);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(userHomeDirectory, c);
      userHomeDirectory.setBorder(BorderFactory.createLoweredBevelBorder());
      panel.add(userHomeDirectory);
    
      label = new JLabel(resources.getString("DefaultNamespace"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      nameSpace = new JComboBox();
      nameSpace.setEnabled(UserInfo.WRITE_ACCESS);
      nameSpace.setEditable(false);
      // The name space travels as its displayed text, not as an index. updateClient selects by the
      // server's string, and on a non-editable combo a string that matches no item leaves the
      // selection unchanged. updateServer sends the selected text.
      nameSpace.addItem(resources.getString("DOS"));
      nameSpace.addItem(resources.getString("NFS"));
      nameSpace.addItem(resources.getString("LONG"));
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(nameSpace, c);
      panel.add(nameSpace);
    
      label = new JLabel(resources.getString("IntruderDetection"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      intruderCheck = new JComboBox();
      intruderCheck.setEnabled(UserInfo.WRITE_ACCESS);
      intruderCheck.addItem(resources.getString("NO"));
      intruderCheck.addItem(resources.getString("YES"));
      // The listener is attached before updateClient runs, and setSelectedIndex fires the combo's
      // action event. Loading the server value therefore also sets whether loginLimit and
      // loginReset are editable.
      intruderCheck.setActionCommand("IntruderDetection");
      intruderCheck.addActionListener(this);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(intruderCheck, c);
      panel.add(intruderCheck);
    
      label = new JLabel(resources.getString("NumUnsuccessfulAttempts"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      loginLimit = new WholeNumberField(15);
      loginLimit.setEditable(UserInfo.WRITE_ACCESS);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(loginLimit, c);
      loginLimit.setBorder(BorderFactory.createLoweredBevelBorder());
      panel.add(loginLimit);
    
      label = new JLabel(resources.getString("DetectionReset"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      loginReset = new WholeNumberField(15);
      loginReset.setEditable(UserInfo.WRITE_ACCESS);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(loginReset, c);
      loginReset.setBorder(BorderFactory.createLoweredBevelBorder());
      panel.add(loginReset);
    
      label = new JLabel(resources.getString("LogLevel"));
      c.gridwidth = 2;
      gridbag.setConstraints(label, c);
      panel.add(label);
      logLevel = new JComboBox();
      logLevel.setEnabled(UserInfo.WRITE_ACCESS);
      logLevel.setEditable(false);
      // Log level indexes 0 to 3 are None, Statistics, Logins and File, and the level is loaded
      // and sent as that index.
      logLevel.addItem(resources.getString("None"));
      logLevel.addItem(resources.getString("Statistics"));
      logLevel.addItem(resources.getString("Logins"));
      logLevel.addItem(resources.getString("File"));
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(logLevel, c);
      panel.add(logLevel);
    
      panel.setBorder(BorderFactory.createEtchedBorder());
      GridBagLayout gridbag2 = new GridBagLayout();
      GridBagConstraints c2 = new GridBagConstraints();
      JPanel buttonPanel = new JPanel(gridbag2);
      // The buttons sit in their own panel, one per row, because c2.gridwidth is REMAINDER.
      JButton button = new JButton(resources.getString("OK"));
      button.setPreferredSize(new Dimension(80, 25));
      button.setActionCommand("OK");
      button.addActionListener(this);
      // Condition 0 is WHEN_FOCUSED, so Enter fires only the focused button, with that button's
      // own command.
      button.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'), 0);
      c2.insets = new Insets(5, 5, 5, 5);
      c2.gridwidth = GridBagConstraints.REMAINDER;
      gridbag2.setConstraints(button, c2);
      button.setBorder(BorderFactory.createRaisedBevelBorder());
      buttonPanel.add(button);
      button = new JButton(resources.getString("Cancel"));
      button.setPreferredSize(new Dimension(80, 25));
      button.setActionCommand("Cancel");
      button.addActionListener(this);
      button.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke('\n'), 0);
      gridbag2.setConstraints(button, c2);
      button.setBorder(BorderFactory.createRaisedBevelBorder());
      buttonPanel.add(button);
      button = new JButton(resources.getString("Help"));
      button.setPreferredSize(new Dimension(80, 25));
      button.setActionCommand("Help");
      button.addActionListener(this);
      button.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'), 0);
      gridbag2.setConstraints(button, c2);
      button.setBorder(BorderFactory.createRaisedBevelBorder());
      buttonPanel.add(button);

      GridBagLayout gridbag3 = new GridBagLayout();
      GridBagConstraints c3 = new GridBagConstraints();
      JPanel mainPanel = new JPanel(gridbag3);
      // RELATIVE followed by REMAINDER puts the settings panel and the button column side by side
      // in one row.
      c3.gridwidth = GridBagConstraints.RELATIVE;
      c3.insets = new Insets(10, 10, 10, 10);
      gridbag3.setConstraints(panel, c3);
      mainPanel.add(panel);
      c3.gridwidth = GridBagConstraints.REMAINDER;
      gridbag3.setConstraints(buttonPanel, c3);
      mainPanel.add(buttonPanel);
      mainPanel.setBorder(BorderFactory.createEtchedBorder());
      updateClient();
      setContentPane(mainPanel);
   } // constructor

   /**
    * Uses a fresh FTP object whose fields are read only after getFTPParameters returns.
    * setSelectedIndex throws IllegalArgumentException for an index outside the item count; for
    * example, an anonymousAccess of 2 fails against the two items NO and YES.
    */
   private void updateClient()
      throws PermanentSocketException, FTPException
   {
      FTP ftp = new FTP();
      ftp.getFTPParameters();
      maxSessions.setValue(ftp.maxSessions);
      maxSessionTime.setValue(ftp.maxSessionTime);
      idleTime.setValue(ftp.idleTime);
      anonymousAccess.setSelectedIndex(ftp.anonymousAccess);
      userHomeDirectory.setText(ftp.userHomeDirectory);
      guestHomeDirectory.setText(ftp.guestHomeDirectory);
      nameSpace.setSelectedItem(ftp.nameSpace);
      intruderCheck.setSelectedIndex(ftp.intruderCheck);
      loginLimit.setValue(ftp.numAttempts);
      loginReset.setValue(ftp.resetInterval);
      logLevel.setSelectedIndex(ftp.logLevel);
   }

   /**
    * Builds a fresh FTP object from the controls and sends it with putFTPParameters. Nothing is
    * read back, so the dialog keeps showing what the user entered.
    */
   private void updateServer()
      throws PermanentSocketException, FTPException
   {
      FTP ftp = new FTP();
      ftp.maxSessions = new Integer(maxSessions.getValue());
      ftp.maxSessionTime = new Integer(maxSessionTime.getValue());
      ftp.idleTime = new Integer(idleTime.getValue());
      ftp.anonymousAccess = new Integer(anonymousAccess.getSelectedIndex());
      // An empty home directory is sent as a single space, so neither text field reaches the
      // server as an empty string.
      ftp.userHomeDirectory = userHomeDirectory.getText().equals("") ? " " : userHomeDirectory.getText();
      ftp.guestHomeDirectory = guestHomeDirectory.getText().equals("") ? " " : guestHomeDirectory.getText();
      ftp.nameSpace = nameSpace.getSelectedItem().toString();
      ftp.intruderCheck = new Integer(intruderCheck.getSelectedIndex());
      ftp.numAttempts = new Integer(loginLimit.getValue());
      ftp.resetInterval = new Integer(loginReset.getValue());
      ftp.logLevel = new Integer(logLevel.getSelectedIndex());
      ftp.putFTPParameters();
   }

   public void actionPerformed(ActionEvent e)
   {
      String command = e.getActionCommand();
      // Help opens the FTP parameters page, which sits under the help path returned by the shell
      // and is joined with a backslash. The dialog stays open.
      if (command.equals("Help"))
      {
         String helpPath = FTPServerMenu.shell.getHelpPath("Novell_NFSAdmin");
         FTPServerMenu.shell.launchHelp(helpPath + "\\FTP_Parameters.html");
         return;
      }
      if (command.equals("Cancel"))
         dispose();
      else if (command.equals("OK"))
      {
         // OK closes the dialog only after the write succeeds and the restart notice is shown. An
         // FTPException shows its message and keeps the dialog open so the values can be
         // corrected. A PermanentSocketException closes it without a message here.
         try
         {
            updateServer();
            JOptionPane.showMessageDialog(FTPServerMenu.shell.getShellFrame(), 
               resources.getString("RestartService"), resources.getString("NFSAdmin"),
               JOptionPane.INFORMATION_MESSAGE);
            dispose();
         }
         catch (FTPException ne)
         {
            JOptionPane.showMessageDialog(FTPServerMenu.shell.getShellFrame(), 
               ne.getMessage(), resources.getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
         }
         catch (PermanentSocketException pe)
         {
            dispose();
         }
      }
      else if (command.equals("IntruderDetection"))
      {
         // The item is compared with the same resource string that filled the combo, so the match
         // does not depend on the text's wording. NO blocks editing of the attempt limit and reset
         // interval. YES restores the WRITE_ACCESS setting, so a user without write access still
         // cannot edit them.
         String selection = (String) intruderCheck.getSelectedItem();
         if (selection.equals(resources.getString("NO")))
         {
            loginLimit.setEditable(false);
            loginReset.setEditable(false);
         }
         else
         {
            loginLimit.setEditable(UserInfo.WRITE_ACCESS);
            loginReset.setEditable(UserInfo.WRITE_ACCESS);
         }
      }
   }

   private static final String RESOURCES_BUNDLE_NAME =
      "com.novell.nfs.nfsadmin.dftpserver.FTPResources";
   /**
    * Instance initializers run before the constructor body, so the bundle is ready when the
    * constructor builds the labels. getBundle throws MissingResourceException if the bundle class
    * cannot be found.
    */
   private ResourceBundle resources =
      ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
   /**
    * These controls are created in the constructor and used only by updateClient, updateServer and
    * the intruder-detection handler.
    */
   private WholeNumberField maxSessions ;
   private WholeNumberField maxSessionTime ;
   private WholeNumberField idleTime ;
   private JComboBox anonymousAccess ;
   private StringField userHomeDirectory ;
   private StringField guestHomeDirectory ;
   private JComboBox nameSpace ;
   private JComboBox intruderCheck ;
   private WholeNumberField loginLimit ;
   private WholeNumberField loginReset ;
   private JComboBox logLevel ;
}
