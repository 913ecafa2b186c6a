/*
 * Shows NFS request statistics in a sortable table inside a dialog, with buttons to reset or save
 * those statistics, close the dialog, or open help. The constructor fetches the rows once from a
 * new NFSServer and builds the layout. actionPerformed then handles every button by the action
 * command string each button was given. Each server action creates its own NFSServer rather than
 * sharing one.
 */
package com.novell.nfs.nfsadmin.enfsserver;

import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.TableSorter;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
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

public class NFSRequests extends JDialog implements ActionListener {
   JTable requestsTable;
   DefaultTableModel requestsModel;
   /**
    * Shared by all four buttons as their border.
    */
   Border raisedbevel = BorderFactory.createRaisedBevelBorder();
   Border loweredbevel = BorderFactory.createLoweredBevelBorder();
   private static final String RESOURCES_BUNDLE = "com.novell.nfs.nfsadmin.enfsserver.NFSServerResources";

   /**
    * If fetching the statistics fails, the exception escapes the constructor and no dialog is
    * built, so callers must handle both exception types.
    */
   public NFSRequests(JFrame parent, String title, boolean modal)
         throws PermanentSocketException, NFSServerException {
      super(parent, title, modal);
      ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
      // This is the main panel with Gridbaglayout
      GridBagLayout mainpanelgb = new GridBagLayout();
      GridBagConstraints mainpanelconstraints = new GridBagConstraints();
      JPanel mainpanel = new JPanel(mainpanelgb);
      // Request Panel components
	  String[] titles = {res.getString("Event Name"), res.getString("No.of Calls"), res.getString("%ofCalls"),
									res.getString("Seconds/Call"), res.getString("Total Seconds")};
	  // The five titles set the column order, and the rows are read only here, so the table shows
	  // the data as it was when the dialog was built.
	  requestsModel = new MyModel(new NFSServer().getNFSRequests(), titles);
		// The sorter sits between the table and the model, so clicking a column header reorders
		// only the view and leaves requestsModel unchanged.
		TableSorter sorter = new TableSorter(requestsModel);
      requestsTable = new JTable(sorter);
      sorter.addMouseListenerToHeaderInTable(requestsTable);
      requestsTable.setPreferredScrollableViewportSize(new Dimension(600, 250));
      JScrollPane requestsPanel = new JScrollPane(requestsTable);
      // REMAINDER makes each component added to mainpanel end its row, so the table and the button
      // panel stack vertically using the same constraints object.
      mainpanelconstraints.gridwidth = GridBagConstraints.REMAINDER;
      mainpanelgb.setConstraints(requestsPanel, mainpanelconstraints);
      mainpanel.add(requestsPanel);
      // buttonspanel
      GridBagLayout bsubgb = new GridBagLayout();
      GridBagConstraints bsubgbcons = new GridBagConstraints();
      JPanel bsubpanel = new JPanel(bsubgb);
      Dimension buttonsize = new Dimension(80, 25);
      // reset button
      JButton reset = new JButton(res.getString("Reset"));
      reset.setPreferredSize(buttonsize);

      // These command strings, not the localized labels, are what actionPerformed compares, so
      // they must match exactly there.
      reset.setActionCommand("Reset");
      reset.addActionListener(this);
      // Set once on the shared constraints object, so each of the four buttons gets the same
      // 10-pixel spacing when its constraints are applied.
      bsubgbcons.insets = new Insets(10, 10, 10, 10);
      bsubgb.setConstraints(reset, bsubgbcons);
      reset.setBorder(raisedbevel);
      // Pressing Enter while this button has focus sends the same command as a click.
      reset.registerKeyboardAction(this, "Reset",
            KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
      bsubpanel.add(reset);
      // save button
      JButton save = new JButton(res.getString("Save"));
      save.setPreferredSize(buttonsize);

      save.setActionCommand("Save");
      save.addActionListener(this);
      bsubgb.setConstraints(save, bsubgbcons);
      save.setBorder(raisedbevel);
      save.registerKeyboardAction(this, "Save",
            KeyStroke.getKeyStroke('\n'), JComponent.WHEN_FOCUSED);
      bsubpanel.add(save);
      // cancel button
      JButton cancel = new JButton(res.getString("Cancel"));
      cancel.setPreferredSize(buttonsize);

      cancel.setActionCommand("Cancel");
      cancel.addActionListener(this);
      bsubgb.setConstraints(cancel, bsubgbcons);
      cancel.setBorder(raisedbevel);
      cancel.registerKeyboardAction(this, "Cancel", KeyStroke.getKeyStroke(
            '\n'), JComponent.WHEN_FOCUSED);
      bsubpanel.add(cancel);
      // help button
      JButton help = new JButton(res.getString("Help"));
      help.setPreferredSize(buttonsize);

      help.setActionCommand("Help");
      help.addActionListener(this);
      bsubgb.setConstraints(help, bsubgbcons);
      help.setBorder(raisedbevel);
      help.registerKeyboardAction(this, "Help", KeyStroke.getKeyStroke('\n'),
            JComponent.WHEN_FOCUSED);
      bsubpanel.add(help);
      mainpanelgb.setConstraints(bsubpanel, mainpanelconstraints);
      mainpanel.add(bsubpanel);
      setContentPane(mainpanel);
   }

   public void actionPerformed(ActionEvent evt) {
      // Loaded here only for the error dialog title.
      ResourceBundle res = ResourceBundle.getBundle(RESOURCES_BUNDLE);
      String act = evt.getActionCommand();
      try {
         if (act.equals("Reset")) {
            new NFSServer().resetNFSRequests();
         } else if (act.equals("Save")) {
            new NFSServer().saveNFSRequests();
         } else if (act.equals("Cancel")) {
            dispose();
         } else if (act.equals("Help")) {
            // The page name is appended with a backslash separator onto the folder returned for
            // this help key.
            String path = NFSServerMenu.shell
                  .getHelpPath("Novell_NFSAdmin");
            NFSServerMenu.shell.launchHelp(path + "\\SERV_NFS_Req.html");
         }
      } catch (PermanentSocketException ex) {
         dispose();
      } catch (NFSServerException ex) {
         JOptionPane.showMessageDialog(this, ex.getMessage(), res
               .getString("NFSAdmin"), JOptionPane.ERROR_MESSAGE);
      }
   }
}
