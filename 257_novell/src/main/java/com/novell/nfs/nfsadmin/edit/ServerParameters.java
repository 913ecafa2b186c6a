/*
 * A Swing dialog that shows a server's profile settings on two tabs and writes edited values back
 * to the profile held by NFSAdminMain.ad. The constructor loads bundles and borders and then
 * builds ViewPref and ConfigurePref, which create the widgets and store them in this dialog's
 * fields. It then calls updateClient to fill those widgets from serProfile after
 * getServerParameters. Pressing OK runs updateServer, which copies every widget into serProfile,
 * checks the audit log size against AUDIT_LOG_MIN..AUDIT_LOG_MAX and calls putServerParameters.
 * Combo boxes map to profile levels purely by item position, exchanged as decimal strings, and the
 * ViewLog button opens a FileEditor on the audit log whose Clear action calls clearAuditLogFile.
 */
package com.novell.nfs.nfsadmin.edit;

import com.novell.nfs.nfsadmin.AdministeredServer;
import com.novell.nfs.nfsadmin.FileEditor;
import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import com.novell.nfs.nfsadmin.ValueOutOfBoundsException;
import com.novell.nfs.nfsadmin.WholeNumberField;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The dialog is its own ActionListener for the OK, Cancel and Help buttons, and tells them apart
 * only by their action command strings "ok", "cancel" and "help".
 */
public class ServerParameters extends JDialog implements ActionListener, ResourcesIfc{

    Vector nisservers = new Vector();
    JTextField hostName;
    JTextField primaryIPAddress;
    JTextField primarySubnetMask;
    JTextField osVersion;
    JTextField currentNDSContext;
    JTextField currentNDSTree;
    JTextField timezone;
    /**
     * Created in ConfigurePref with bounds 1 to 1000 set on the field; its value is stored in
     * serProfile.Sync as an Integer.
     */
    WholeNumberField syncInterval;
    /**
     * Each of the three level combo boxes holds five items, and the selected index is the numeric
     * level exchanged with the profile as a string, so item order must not change.
     */
    JComboBox AuditError;
    JComboBox PKSError;
    JComboBox SNMPError;
    /**
     * The audit log size field has no bounds of its own; it is checked against AUDIT_LOG_MIN and
     * AUDIT_LOG_MAX only inside updateServer.
     */
    WholeNumberField auditLogSize;
    Border loweredbevelborder;
    Border raisedbevelborder;
    /**
     * Preferred size of 80 by 25 for the bottom buttons; both tab panels assign the same value
     * again.
     */
    Dimension dim;
  	/**
  	 * Reassigned from NFSAdminMain.ad in updateClient and before each audit log action, so it
  	 * holds whatever that static field refers to at that moment.
  	 */
  	AdministeredServer adRef;
    ResourceBundle resources;
    ResourceBundle nfsresources;
    /**
     * Filled only by getResources; entry i of each array is the localized name of level i,
     * matching the combo box item order.
     */
    String[] ErrorLevels = new String[5];
    String[] SNMPLevels = new String[5];
    /**
     * 5*1024 = 5120 and 256*1024 = 262144 are the inclusive limits for the audit log size, the
     * same range named by the tooltip key "Range:5120-262144".
     */
    public final static int AUDIT_LOG_MIN = 5*1024;
    public final static int AUDIT_LOG_MAX = 256*1024;

    public ServerParameters(final JFrame parentFrame, String title, boolean modal )
    throws ServerProfileException, PermanentSocketException, NFSAdminException
    {
        super(parentFrame, title, modal);
        // Both bundles must be loaded before the tab panels are built, because ViewPref and
        // ConfigurePref read every label from resources and error titles come from nfsresources.
        resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.edit.ServerProfileResources");
        nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

        // The borders are created ahead of the tab panels because the panels apply
        // loweredbevelborder and raisedbevelborder to their widgets while they are being built.
        loweredbevelborder = BorderFactory.createLoweredBevelBorder();
        raisedbevelborder = BorderFactory.createRaisedBevelBorder();
        dim = new Dimension(80,25);

        JTabbedPane tabbedPane = new JTabbedPane();
        JPanel contain = new JPanel();
        // Building the two panels assigns all text fields and combo boxes of this dialog, so
        // updateClient must run after these lines or it would call setText on null fields.
        ViewPref viewPref = new ViewPref(this);
        ConfigurePref configPref = new ConfigurePref(this);
        tabbedPane.addTab(resources.getString("View"), null, viewPref, null);
        tabbedPane.addTab(resources.getString("Config"), null, configPref, null);
        contain.add(tabbedPane);

        JPanel panel = new JPanel();
        JButton b = new JButton (resources.getString("ok"));
        b.setPreferredSize(dim);
        b.setActionCommand("ok");
        b.addActionListener (this);
        // Pressing Enter while this button has focus fires the same "ok" command as a click;
        // Cancel and Help register Enter the same way.
        b.registerKeyboardAction(this, "ok", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        b.setBorder(raisedbevelborder);
        panel.add(b);
        b = new JButton(resources.getString("cancel"));
        b.setPreferredSize(dim);
        b.setActionCommand("cancel");
        b.addActionListener (this);
        b.registerKeyboardAction(this, "cancel", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        b.setBorder(raisedbevelborder);
        panel.add(b);
        b = new JButton(resources.getString("help"));
        b.setPreferredSize(dim);
        b.setActionCommand("help");
        b.addActionListener (this);
        b.registerKeyboardAction(this, "help", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
        b.setBorder(raisedbevelborder);
        panel.add(b);

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        this.getContentPane().setLayout(gbl);
        // add the tabbed pane to the dialog
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(contain, gbc);
        this.getContentPane().add(contain);
        gbl.setConstraints(panel, gbc);
        this.getContentPane().add(panel);
        //Disp the host parameters

        updateClient();

    }
    /**
     * Fills ErrorLevels and SNMPLevels with localized level names so that each name's index equals
     * its numeric level, the mapping getIndex depends on.
     */
    void getResources()
    {
        ErrorLevels[0] = resources.getString("None");
        ErrorLevels[1] = resources.getString("Error");
        ErrorLevels[2] = resources.getString("Warning");
        ErrorLevels[3] = resources.getString("Informational");
        ErrorLevels[4] = resources.getString("Debug");
        SNMPLevels[0] = resources.getString("None");
        SNMPLevels[1] = resources.getString("Critical");
        SNMPLevels[2] = resources.getString("Major");
        SNMPLevels[3] = resources.getString("Minor");
        SNMPLevels[4] = resources.getString("Informational");
    }

    /**
     * Searches the first five entries for an exact, case-sensitive match and returns the position
     * as a decimal string; a key equal to LEVELS[3] yields "3". When nothing matches, the result
     * is the empty string. LEVELS needs at least five entries and key must not be null.
     */
    String getIndex( String[] LEVELS, String key)
    {
        for (int i = 0; i < 5; i++)
        {
            if (key.equals(LEVELS[i]))
            {
                String num = Integer.toString(i);
                return num;
            }
        }
        return "";
    }

    public void actionPerformed(ActionEvent e)
    {
        // Clicks and Enter key presses on a focused button both arrive here carrying the command
        // string that was set on that button.
        String com = e.getActionCommand();
        if ( com.equals("ok"))
        {
          try
          {
              // The dialog is closed only when updateServer returns. It also returns normally
              // after showing a profile or admin error, so those cases close the dialog too, while
              // an out-of-range audit log size throws and keeps it open.
              updateServer();
              this.dispose();
          }
          catch (ValueOutOfBoundsException nse)
          {
              // Shows the out-of-bounds text and leaves the dialog open so the user can correct
              // the size and press OK again.
              JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), nse.getMessage(), nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
          }

        }
        else if (com.equals("cancel"))
        {
            this.dispose();
        }
        // launch help
        else if (com.equals("help"))
        {
            // The help path looked up by its key, with NFSAdminMain.HelpServerParam appended,
            // forms the command line handed to launchHelp.
            String cmdLine = NFS.shellPublic.getHelpPath("Novell_NFSAdmin");
            cmdLine += NFSAdminMain.HelpServerParam;
            NFS.shellPublic.launchHelp(cmdLine);
        }
   }
    /**
     * Refreshes the profile with getServerParameters and then copies each value into the widgets.
     * Its exceptions pass through the constructor, so the constructor throws instead of returning
     * a dialog with empty fields.
     */
    void updateClient()
    throws ServerProfileException, PermanentSocketException, NFSAdminException
    {

        adRef = NFSAdminMain.ad;
        adRef.serProfile.getServerParameters();
        String num = "";

        hostName.setText(adRef.serProfile.HostName);
        primaryIPAddress.setText(adRef.serProfile.IpAddr);
        primarySubnetMask.setText(adRef.serProfile.SubnetMask);
        osVersion.setText(adRef.serProfile.OSVersion);
        currentNDSContext.setText(adRef.serProfile.CurrentContext);
        currentNDSTree.setText(adRef.serProfile.CurrentTree);
        timezone.setText(adRef.serProfile.TimeZone);
        syncInterval.setValue((adRef.serProfile.Sync).intValue()); // Range 1 to 1000
        // Level strings must parse as integers: a non-numeric string throws NumberFormatException.
        // The value -1 clears the selection, and values below -1 or above 4 make setSelectedIndex
        // throw IllegalArgumentException. For example, "2" selects the third item, Warning.
        num = (adRef.serProfile.AuditLogLevel);
        int level = new Integer(num).intValue();
        AuditError.setSelectedIndex(level);
        num = (adRef.serProfile.ScrErrorLevel);
        level = new Integer(num).intValue();
        PKSError.setSelectedIndex(level);
        // The SNMP box uses a different list of five names, so the same "2" selects Major here.
        num = (adRef.serProfile.SNMPAlertLevel);
        level = new Integer(num).intValue();
        SNMPError.setSelectedIndex(level);

        auditLogSize.setValue ((adRef.serProfile.AuditLogSize).intValue());
    }
  /**
   * Copies every widget value into the shared profile and then sends it with putServerParameters.
   * The fields are assigned before the size check, so on an out-of-range size the profile object
   * already holds the new names and levels while nothing is sent.
   */
  private void updateServer()
    throws ValueOutOfBoundsException
  {
      AdministeredServer ad = NFSAdminMain.ad;
      ad.serProfile.HostName = hostName.getText();
      ad.serProfile.IpAddr = primaryIPAddress.getText();
      ad.serProfile.SubnetMask = primarySubnetMask.getText();
      ad.serProfile.OSVersion =  osVersion.getText();
      ad.serProfile.CurrentContext = currentNDSContext.getText();
      ad.serProfile.CurrentTree =  currentNDSTree.getText();
      ad.serProfile.TimeZone =  timezone.getText();
      ad.serProfile.Sync =  new Integer(syncInterval.getValue());
      // Each selected index is written back as a decimal string, the reverse of the parsing in
      // updateClient; choosing Debug stores "4".
      ad.serProfile.AuditLogLevel =  new Integer(AuditError.getSelectedIndex()).toString();
      ad.serProfile.ScrErrorLevel =  new Integer(PKSError.getSelectedIndex()).toString();
      ad.serProfile.SNMPAlertLevel =  new Integer(SNMPError.getSelectedIndex()).toString();

      // The bounds are inclusive: 5120 and 262144 pass, while 5119 or 262145 throw. A value of
      // 4096, for example, fails the lower test.
      if(auditLogSize.getValue() < AUDIT_LOG_MIN || auditLogSize.getValue() > AUDIT_LOG_MAX)
      {
          throw new ValueOutOfBoundsException(resources.getString("OutOfBounds"));
      }
      else
        ad.serProfile.AuditLogSize = new Integer(auditLogSize.getValue());

      try
      {
           // This is the only call here that sends data. Its exceptions are handled below and
           // never reach actionPerformed.
           ad.serProfile.putServerParameters();
      }
      catch (PermanentSocketException nse)
      {
        // A permanent socket failure closes the dialog without showing a message.
        this.dispose();
      }
      catch (ServerProfileException spe)
      {
          // After the message the method returns normally, so actionPerformed still goes on to
          // dispose the dialog.
          JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), spe.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
          return;
      }
      catch (NFSAdminException nfsae)
      {
          JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), nfsae.ErrMessage, nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
          return;
      }
  }

  /**
   * A read-only tab that builds seven label and non-editable text field pairs. It stores each
   * field in the owning dialog, where updateClient fills it.
   */
  static class ViewPref extends JPanel
    {
        private ServerParameters serverParameters;

        public ViewPref(ServerParameters sp)
        {
            serverParameters = sp;
            serverParameters.dim = new Dimension(80,25);
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            JPanel panel = new JPanel(gbl);
            setLayout(gbl);

            JLabel label = new JLabel(serverParameters.resources.getString("HostName"), SwingConstants.LEFT);
            // The insets and WEST anchor are set once and carry over to every later row, because
            // the same gbc is reused for all of them.
            gbc.insets = new Insets(5,5,5,5);
            gbc.anchor = GridBagConstraints.WEST;
            // RELATIVE makes the label next-to-last in its row and REMAINDER ends the row with the
            // field, which gives a two-column grid of names and values.
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            add(label);
            serverParameters.hostName = new JTextField(20);	   // just for 20 characters
            // The field is for display only, yet updateServer still copies its text back into the
            // profile.
            serverParameters.hostName.setEditable(false);
            serverParameters.hostName.setBorder(serverParameters.loweredbevelborder);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.hostName, gbc);
            add(serverParameters.hostName);

            label = new JLabel(serverParameters.resources.getString("IPAddr"), SwingConstants.LEFT);
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            add(label);
            serverParameters.primaryIPAddress = new JTextField(20);	   // just for 20 characters
            serverParameters.primaryIPAddress.setEditable(false);
            serverParameters.primaryIPAddress.setBorder(serverParameters.loweredbevelborder);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.primaryIPAddress, gbc);
            add(serverParameters.primaryIPAddress);

            label = new JLabel(serverParameters.resources.getString("SubnetMask"), SwingConstants.LEFT);
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            add(label);
            serverParameters.primarySubnetMask = new JTextField(20);	   // just for 20 characters
            serverParameters.primarySubnetMask.setEditable(false);
            serverParameters.primarySubnetMask.setBorder(serverParameters.loweredbevelborder);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.primarySubnetMask, gbc);
            add(serverParameters.primarySubnetMask);

            label = new JLabel(serverParameters.resources.getString("OSVer"), SwingConstants.LEFT);
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            add(label);
            serverParameters.osVersion = new JTextField(20);	   // just for 20 characters
            serverParameters.osVersion.setEditable(false);
            serverParameters.osVersion.setBorder(serverParameters.loweredbevelborder);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.osVersion, gbc);
            add(serverParameters.osVersion);

            label = new JLabel(serverParameters.resources.getString("NDSContext"), SwingConstants.LEFT);
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            add(label);
            serverParameters.currentNDSContext = new JTextField(20);	   // just for 20 characters
            serverParameters.currentNDSContext.setEditable(false);
            serverParameters.currentNDSContext.setBorder(serverParameters.loweredbevelborder);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.currentNDSContext, gbc);
            add(serverParameters.currentNDSContext);

            label = new JLabel(serverParameters.resources.getString("NDSTree"), SwingConstants.LEFT);
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            add(label);
            serverParameters.currentNDSTree = new JTextField(20);	   // just for 20 characters
            serverParameters.currentNDSTree.setEditable(false);
            serverParameters.currentNDSTree.setBorder(serverParameters.loweredbevelborder);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.currentNDSTree, gbc);
            add(serverParameters.currentNDSTree);

            label = new JLabel(serverParameters.resources.getString("TimeZone"), SwingConstants.LEFT);
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            add(label);
            serverParameters.timezone = new JTextField(20);	   // just for 20 characters
            serverParameters.timezone.setEditable(false);
            serverParameters.timezone.setBorder(serverParameters.loweredbevelborder);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.timezone, gbc);
            add(serverParameters.timezone);

        }
    }
  /**
   * An editable tab that groups the sync interval, error and audit levels, audit log size and SNMP
   * level into three titled sub-panels. It stores its widgets in the owning dialog and handles the
   * ViewLog button itself.
   */
  static class ConfigurePref extends JPanel implements ActionListener
{
        private ServerParameters serverParameters;

        /**
         * Passed to the audit log FileEditor; it acts on commands equal to the localized Clear and
         * Help labels, and maindialog refers to that editor once it exists.
         */
        class AuditLogActionListener implements ActionListener
        {
            FileEditor maindialog;
            public AuditLogActionListener(FileEditor md) throws ServerProfileException, NFSAdminException, PermanentSocketException
            {
                maindialog = md;
            }
            public void actionPerformed(ActionEvent e)
            {
                String com = e.getActionCommand();
                // The command is compared with the localized label text rather than a fixed
                // command string, so it depends on the label the editor sends.
                if (com.equals(serverParameters.resources.getString("Clear")))
                {
                    //Clear the file
                    serverParameters.adRef = NFSAdminMain.ad;
                    try
                    {
                        // The server-side log is cleared first, and FileEditor.clear runs only if
                        // that call did not throw.
                        serverParameters.adRef.serProfile.clearAuditLogFile();
                        FileEditor.clear();
                    }
                    catch (PermanentSocketException nse)
                    {
                        // ViewLog builds this listener before the editor exists and sets
                        // maindialog once the editor is constructed.
                        if (maindialog != null) maindialog.dispose();
                        return;
                    }
                    catch (ServerProfileException spe)
                    {
                        // Profile and admin errors leave the editor open and show the error text,
                        // whereas a socket failure closes it.
                        JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), spe.ErrMessage, serverParameters.nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    catch (NFSAdminException nfsae)
                    {
                        JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), nfsae.ErrMessage, serverParameters.nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
                else if (com.equals(serverParameters.resources.getString("Help")))
                {
                }
            }
        }


        public ConfigurePref(ServerParameters sp)
        {
            serverParameters = sp;
            JPanel p1 = new JPanel();
            serverParameters.dim = new Dimension(80,25);
            Border etchedBorder = BorderFactory.createEtchedBorder();
            p1.add(new JLabel(serverParameters.resources.getString("SynchInterval"), SwingConstants.LEFT));
            // A four-column field whose bounds of 1 to 1000 are set on the field itself.
            // updateServer does no separate check on it.
            serverParameters.syncInterval = new WholeNumberField(4);
            serverParameters.syncInterval.setToolTipText(serverParameters.resources.getString("Range:1-1000"));
            serverParameters.syncInterval.setMax(1000);
            serverParameters.syncInterval.setMin(1);
            serverParameters.syncInterval.setBorder(serverParameters.loweredbevelborder);
            p1.add(serverParameters.syncInterval);

            JPanel p2 = new JPanel();
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            p2.setLayout(gbl);
            // p2 reuses one gbc for all its rows, so fill HORIZONTAL and the 3-pixel insets apply
            // to every later widget in it.
            JLabel label = new JLabel(serverParameters.resources.getString("PKSLevel"), SwingConstants.LEFT);
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbc.insets = new Insets(3,3,3,3);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbl.setConstraints(label, gbc);
            p2.add(label);

            serverParameters.PKSError = new JComboBox();
            serverParameters.PKSError.setEnabled(true);
            serverParameters.PKSError.setEditable(false);
            // The item order here fixes the numeric level: None=0, Error=1, Warning=2,
            // Informational=3, Debug=4. updateClient and updateServer rely on this order.
            serverParameters.PKSError.addItem(serverParameters.resources.getString("None"));
            serverParameters.PKSError.addItem(serverParameters.resources.getString("Error"));
            serverParameters.PKSError.addItem(serverParameters.resources.getString("Warning"));
            serverParameters.PKSError.addItem(serverParameters.resources.getString("Informational"));
            serverParameters.PKSError.addItem(serverParameters.resources.getString("Debug"));
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.PKSError, gbc);
            p2.add(serverParameters.PKSError);

            label = new JLabel(serverParameters.resources.getString("AuditLevel"), SwingConstants.LEFT);
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            p2.add(label);

            // Has the same five items in the same order as PKSError, so AuditLogLevel maps to
            // indices 0 to 4 in the same way.
            serverParameters.AuditError = new JComboBox();
            serverParameters.AuditError.setEnabled(true);
            serverParameters.AuditError.setEditable(false);
            serverParameters.AuditError.addItem(serverParameters.resources.getString("None"));
            serverParameters.AuditError.addItem(serverParameters.resources.getString("Error"));
            serverParameters.AuditError.addItem(serverParameters.resources.getString("Warning"));
            serverParameters.AuditError.addItem(serverParameters.resources.getString("Informational"));
            serverParameters.AuditError.addItem(serverParameters.resources.getString("Debug"));
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.AuditError, gbc);
            p2.add(serverParameters.AuditError);

            label = new JLabel(serverParameters.resources.getString("AuditLogSize"), SwingConstants.LEFT);

            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(label, gbc);
            p2.add(label);

            // No minimum or maximum is set here; the 5120 to 262144 range is enforced only when OK
            // is pressed.
            serverParameters.auditLogSize = new WholeNumberField(6);
            serverParameters.auditLogSize.setToolTipText(serverParameters.resources.getString("Range:5120-262144"));
            serverParameters.auditLogSize.setBorder(serverParameters.loweredbevelborder);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(serverParameters.auditLogSize, gbc);
            p2.add(serverParameters.auditLogSize);

            // ViewLog is handled by ConfigurePref.actionPerformed, not by the dialog's own
            // listener.
            JButton b = new JButton (serverParameters.resources.getString("ViewLog"));
            b.setActionCommand("ViewLog");
            b.addActionListener (this);
            b.setBorder(serverParameters.raisedbevelborder);
            b.registerKeyboardAction(this, "ViewLog", KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.gridwidth = GridBagConstraints.RELATIVE;
            gbl.setConstraints(b, gbc);
            p2.add(b);

            JPanel p3 = new JPanel();
            FlowLayout fbl = new FlowLayout(FlowLayout.LEFT);
            fbl.setHgap(8);
            p3.setLayout(fbl);

            label = new JLabel(serverParameters.resources.getString("SNMPLevel"), SwingConstants.LEFT);
            p3.add(label);

            // The SNMP items run None, Critical, Major, Minor, Informational, and position is
            // again the stored level, so Critical is stored as "1".
            serverParameters.SNMPError = new JComboBox();
            serverParameters.SNMPError.setEnabled(true);
            serverParameters.SNMPError.setEditable(false);
            serverParameters.SNMPError.addItem(serverParameters.resources.getString("None"));
            serverParameters.SNMPError.addItem(serverParameters.resources.getString("Critical"));
            serverParameters.SNMPError.addItem(serverParameters.resources.getString("Major"));
            serverParameters.SNMPError.addItem(serverParameters.resources.getString("Minor"));
            serverParameters.SNMPError.addItem(serverParameters.resources.getString("Informational"));
            p3.add(serverParameters.SNMPError);

            p1.setBorder(BorderFactory.createTitledBorder(etchedBorder, serverParameters.resources.getString("GenTitle"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("font", Font.PLAIN,14), Color.blue));
            p2.setBorder(BorderFactory.createTitledBorder(etchedBorder, serverParameters.resources.getString("GenErrorLevel"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("font", Font.PLAIN,14), Color.blue));
            p3.setBorder(BorderFactory.createTitledBorder(etchedBorder, serverParameters.resources.getString("SNMPAlert"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("font",Font.PLAIN,14), Color.blue));
            //Add the panels to the panel
            gbl = new GridBagLayout();
            gbc = new GridBagConstraints();
            setLayout(gbl);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(p1, gbc);
            add(p1);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(p2, gbc);
            add(p2);
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbl.setConstraints(p3, gbc);
            add(p3);

        }
        /**
         * Opens the audit log contents in a FileEditor whose Clear action is handled by an
         * AuditLogActionListener.
         */
        public void actionPerformed(ActionEvent e)
        {
            String com = e.getActionCommand();
            if (com.equals("ViewLog"))
            {
                FileEditor mainDialog = null;
                serverParameters.adRef = NFSAdminMain.ad;
                try
                {
                    // The listener is created first because the editor's constructor takes it, and
                    // its maindialog is set right after the editor is built.
                    AuditLogActionListener al =  new AuditLogActionListener(mainDialog);
                    // The log is read through getAuditLogFile before the editor is created, so a
                    // failure there means no editor is shown.
                    mainDialog = new FileEditor(serverParameters.adRef.serProfile.getAuditLogFile(), al,false);
                    al.maindialog = mainDialog;
                    mainDialog.pack();
                    mainDialog.setLocationRelativeTo(NFS.shellPublic.getShellFrame());
                    mainDialog.setResizable(false);
                    mainDialog.setVisible(true);
                }
                catch (PermanentSocketException nse)
                {
                    if (mainDialog != null) mainDialog.dispose();
                    return;
                }
                catch (ServerProfileException spe)
                {
                    JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), spe.ErrMessage, serverParameters.nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
                catch (NFSAdminException nfsae)
                {
                    JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame(), nfsae.ErrMessage, serverParameters.nfsresources.getString("NFSAdmin-Message"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        }
    }

}
