/*
 * Builds a dialog that shows one NIS map's name, master server, modification date and text file,
 * plus a drop-down of actions, in a GridBagLayout form panel stacked above a row of OK, Cancel and
 * Help buttons. When Modify is true the map name is read-only, a SaveMap choice is added, and the
 * constructor asks an NISServer for the map's details in the master domain and copies its public
 * fields into the display fields. That lookup can throw the declared socket or NIS exceptions, in
 * which case no dialog is built. Clicks and Enter on a focused button both reach actionPerformed,
 * which branches on the action command.
 */
package com.novell.nfs.nfsadmin.cnisserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class MapInfoDialog extends JDialog implements ActionListener
{

  private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.cnisserver.NISServerResources";
  /**
   * Loaded per instance at construction; every key used below must exist in this bundle, or
   * getString throws MissingResourceException and the dialog is not built.
   */
  ResourceBundle resources = ResourceBundle.getBundle(
    "com.novell.nfs.nfsadmin.cnisserver.NISServerResources");
  /**
   * masterServer and modificationDate are display-only, mapName is editable only when Modify is
   * false, and textFile is always editable.
   */
  private JTextField mapName, masterServer, modificationDate, textFile;
  private JComboBox action;

  /**
   * Modify selects the mode for an existing map; mapNameStr is always shown and, in that mode, is
   * also the key for the server lookup.
   */
  public MapInfoDialog(JFrame p, String title, boolean modal,
    boolean Modify, String mapNameStr) throws PermanentSocketException, 
                                            NISServerException
  {

    super(p, title, modal);

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    JPanel q = new JPanel(gbl);

    JLabel label1 = new JLabel(resources.getString("MapName"));
    // Each label takes gridwidth 2 and its field then takes REMAINDER, which ends the row, so
    // every label and field pair gets its own line. gbc is reused, and setConstraints copies it,
    // so gridwidth must be set before each setConstraints call.
    gbc.gridwidth = 2;
    // Insets, anchor and fill are set only once, and they carry over to every later form component
    // because the same gbc is reused.
    gbc.insets = new Insets(10, 10, 10, 10);
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbl.setConstraints(label1, gbc);
    q.add(label1);

    mapName = new JTextField(10);
    mapName.setText(mapNameStr);
    mapName.setEditable(!Modify);
    mapName.setBorder(BorderFactory.createLoweredBevelBorder());
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(mapName, gbc);
    q.add(mapName);

    JLabel label2 = new JLabel(resources.getString("MasterServer"));
    gbc.gridwidth = 2;
    gbl.setConstraints(label2, gbc);
    q.add(label2);

    masterServer = new JTextField(15);
    masterServer.setEditable(false);
    masterServer.setBorder(BorderFactory.createLoweredBevelBorder());
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(masterServer, gbc);
    q.add(masterServer);

    JLabel modificationDate_l = new JLabel(resources.getString("ModificationDate"));
    gbc.gridwidth = 2;
    gbl.setConstraints(modificationDate_l, gbc);
    q.add(modificationDate_l);

    modificationDate = new JTextField(15);
    modificationDate.setEditable(false);
    modificationDate.setBorder(BorderFactory.createLoweredBevelBorder());
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(modificationDate, gbc);
    q.add(modificationDate);

    JLabel text_File = new JLabel(resources.getString("TextFile"));
    gbc.gridwidth = 2;
    gbl.setConstraints(text_File, gbc);
    q.add(text_File);

    textFile = new JTextField(15);
    textFile.setBorder(BorderFactory.createLoweredBevelBorder());
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(textFile, gbc);
    q.add(textFile);

    JLabel actionl = new JLabel(resources.getString("Action"));
    gbc.gridwidth = 2;
    gbl.setConstraints(actionl, gbc);
    q.add(actionl);

    // Item indexes depend on the mode: with Modify, DoNothing is 0, SaveMap is 1 and CreateMap is
    // 2; without it, CreateMap moves to 1.
    action = new JComboBox();
    action.addItem(resources.getString("DoNothing"));
    if (Modify)
    {
      action.addItem(resources.getString("SaveMap"));
    }
    action.addItem(resources.getString("CreateMap"));

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(action, gbc);
    q.add(action);

    q.setBorder(BorderFactory.createEtchedBorder());

    GridBagLayout gblb = new GridBagLayout();
    GridBagConstraints gbcb = new GridBagConstraints();

    JPanel pb = new JPanel(gblb);

    Dimension dm = new Dimension(80, 25);

    JButton Update = new JButton(resources.getString("OK"));
    Update.setPreferredSize(dm);
    Update.setActionCommand("OK");
    Update.addActionListener(this);
    // With WHEN_FOCUSED, pressing Enter while this button has focus sends the "OK" command to
    // actionPerformed, just as a click does.
    Update.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'),
      JComponent.WHEN_FOCUSED);

    gbcb.insets = new Insets(15, 10, 10, 10);
    // Each button gets gridwidth 3 rather than REMAINDER, so no button ends the row and all three
    // sit side by side.
    gbcb.gridwidth = 3;

    gblb.setConstraints(Update, gbcb);

    Update.setBorder(BorderFactory.createRaisedBevelBorder());
    pb.add(Update);

    JButton Cancel = new JButton(resources.getString("Cancel"));
    Cancel.setPreferredSize(dm);
    Cancel.setActionCommand("Cancel");
    Cancel.addActionListener(this);
    Cancel.registerKeyboardAction(this, "Cancel", 
      KeyStroke.getKeyStroke('\n'), 
      JComponent.WHEN_FOCUSED);
    gblb.setConstraints(Cancel, gbcb);
    Cancel.setBorder(BorderFactory.createRaisedBevelBorder());
    pb.add(Cancel);

    JButton Help = new JButton(resources.getString("Help"));
    Help.setPreferredSize(new Dimension(80, 25));
    Help.setActionCommand("Help");
    Help.addActionListener(this);

    gblb.setConstraints(Help, gbcb);
    Help.setBorder(BorderFactory.createRaisedBevelBorder());

    Help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),
      JComponent.WHEN_FOCUSED);
    pb.add(Help);

    GridBagLayout gblm = new GridBagLayout();
    GridBagConstraints gbcm = new GridBagConstraints();

    JPanel pm = new JPanel(gblm);

    // REMAINDER puts the form panel and then the button panel on separate rows of pm, one above
    // the other.
    gbcm.gridwidth = GridBagConstraints.REMAINDER;
    gblm.setConstraints(q, gbcm);
    pm.add(q);
    gbcm.gridwidth = GridBagConstraints.REMAINDER;
    gblm.setConstraints(pb, gbcm);
    pm.add(pb);

    pm.setBorder(BorderFactory.createEtchedBorder());

    // The lookup runs after every text field exists, because it writes into them; an exception
    // here leaves the constructor before setContentPane.
    if (Modify)
    {
    	NISServer nis = new NISServer();
    	// getMapInfo must return before masterServer, timeString and textFile are read, since the
    	// results come back as fields on this NISServer instance.
    	nis.getMapInfo(nis.getMasterDomain(), mapNameStr);
    	masterServer.setText(nis.masterServer);
    	modificationDate.setText(nis.timeString);
    	textFile.setText(nis.textFile);

    }
    setContentPane(pm);
  }

  private void updateServer()
  {
  }

  public void actionPerformed(ActionEvent e)
  {

    ResourceBundle rs = ResourceBundle.getBundle(
      "com.novell.nfs.nfsadmin.cnisserver.NISServerResources");
    String actionCommand = e.getActionCommand();

    if (actionCommand.equals("Cancel"))
    {
      // setVisible(false) hides the dialog without disposing it.
      setVisible(false);
    }
    else if (actionCommand.equals("OK"))
    {
      setVisible(false);
    }
    else if (e.getActionCommand().equals("Help"))
    {
      String help = NISServerMenu.shell.getHelpPath("Novell_NFSAdmin");
      // The page path is joined with a backslash onto the directory that getHelpPath returns.
      NISServerMenu.shell.launchHelp(help + "\\NIS_Map_Info.html");
    }
  }

}
