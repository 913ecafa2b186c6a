/*
 * Shows a dialog that lists the queue objects returned by a directory search of the current tree,
 * and lets the user pick, create or delete one. Selecting a row copies its name into a read-only
 * field. getSelectedQueue returns that field, and Remove deletes the queue it names. Add opens the
 * nested createQueue dialog, which creates the queue through PrintServices and then appends a row
 * to this dialog's table model through its owner reference. OK sets the flag and only hides the
 * dialog, so the caller can still read isOKButtonPressed and getSelectedQueue afterwards; Cancel
 * disposes it with the flag false.
 */
package com.novell.nfs.nfsadmin.gprintservices;

import com.novell.nfs.nfsadmin.JNDISearch;
import com.novell.nfs.nfsadmin.NDSContext;
import com.novell.nfs.nfsadmin.NFSAdminException;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.edit.ServerProfile;
import com.novell.nfs.nfsadmin.edit.ServerProfileException;
import com.novell.nfs.nfsadmin.enfsserver.MyModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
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

/**
 * One actionPerformed handles every button of this dialog and tells them apart by their action
 * command strings.
 */
public class AvailableQueues extends JDialog implements ActionListener, 
                                      		  ListSelectionListener {
 
  private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.gprintservices.PrintServicesResources";

  /**
   * Localised text for every label, button and error title; the nested createQueue dialog reads
   * this same bundle through its owner.
   */
  ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);
  private JTable queues ;
  private DefaultTableModel queuesModel;
  private JTextField queue;
  /**
   * Starts false and is set true only by the OK branch; Cancel sets it back to false.
   */
  private boolean OKPressed = false;

  /**
   * Builds the layout and runs the directory search right away, so any declared exception from
   * loading the server profile or searching propagates out and no dialog is returned.
   */
  public AvailableQueues(JFrame frame,String title, boolean modal) 
	throws ServerProfileException, PermanentSocketException, NFSAdminException {
      
    super(frame, title, modal);
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel tmp = new JPanel(gbl);
    JLabel queueLbl = new JLabel(resources.getString("Queue Name") );
    // RELATIVE puts the label next to last in its row, and the REMAINDER set before the field ends
    // that row, so label and field share one line.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(10,10,10,10);
    gbl.setConstraints(queueLbl, gbc);
    tmp.add(queueLbl);
    queue = new JTextField(15);
    queue.setBorder(BorderFactory.createLoweredBevelBorder());
    queue.setEditable(false);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(queue, gbc);
    tmp.add(queue);

    String[] queuesTitle = { resources.getString("AvailableQueues") };
    ServerProfile profile = new ServerProfile();
    // getServerParameters runs before CurrentTree is read, and the search is scoped by that
    // field's value.
    profile.getServerParameters();
    // One column titled from the bundle; valueChanged and the Remove branch both work on column 0
    // of this model.
    queuesModel = new MyModel(JNDISearch.search("Queue", profile.CurrentTree), queuesTitle);
    queues = new JTable(queuesModel);
    // Registering this dialog means every selection change rewrites the read-only queue field.
    queues.getSelectionModel().addListSelectionListener(this);
    queues.setPreferredScrollableViewportSize(new Dimension(200, 150));
    JScrollPane pane = new JScrollPane(queues);
    // The scroll pane takes the next-to-last cell, so the Add/Remove panel, added later with
    // REMAINDER, sits to its right.
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(10,10,10,10);
    gbl.setConstraints(pane, gbc);
    tmp.add(pane);

    GridBagLayout buttonDefineGbl = new GridBagLayout();
    GridBagConstraints buttonDefineGbc = new GridBagConstraints();
    JPanel buttonDefinePanel = new JPanel(buttonDefineGbl);
    Dimension buttonSize = new Dimension(80, 25);
    JButton button = new JButton(resources.getString("Add"));
    button.setPreferredSize(buttonSize);
    button.setActionCommand("Add");
    button.addActionListener(this);
    buttonDefineGbc.insets = new Insets(10,10,10,10);
    buttonDefineGbc.gridwidth = GridBagConstraints.REMAINDER;
    buttonDefineGbl.setConstraints(button, buttonDefineGbc);
    button.setBorder(BorderFactory.createRaisedBevelBorder());
    // Pressing Enter while this button has focus sends the same command as a click; each button
    // here is wired the same way.
    button.registerKeyboardAction(this, "Add", 
                    KeyStroke.getKeyStroke('\n'), 
                    	  JComponent.WHEN_FOCUSED);
    buttonDefinePanel.add(button);

    button = new JButton(resources.getString("Remove"));
    button.setPreferredSize(buttonSize);
    button.setActionCommand("Remove");
    button.addActionListener(this);
    buttonDefineGbc.gridwidth = GridBagConstraints.REMAINDER;
    buttonDefineGbl.setConstraints(button, buttonDefineGbc);
    button.setBorder(BorderFactory.createRaisedBevelBorder());
    button.registerKeyboardAction(this, "Remove", 
                    KeyStroke.getKeyStroke('\n'), 
                    	  JComponent.WHEN_FOCUSED);
    buttonDefinePanel.add(button);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(buttonDefinePanel, gbc);
    tmp.add(buttonDefinePanel);

    GridBagLayout buttonGbl = new GridBagLayout();
    GridBagConstraints buttonGbc = new GridBagConstraints();
    JPanel buttonPanel = new JPanel(buttonGbl);
    button = new JButton(resources.getString("OK"));
    button.setPreferredSize(buttonSize);
    button.setActionCommand("OK");
    button.addActionListener(this);
    // OK and Cancel each take width 3, and Help, with REMAINDER, closes the row, so the three sit
    // side by side.
    buttonGbc.gridwidth = 3;
    buttonGbc.insets = new Insets(10,10,10,10);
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
    buttonGbc.gridwidth = GridBagConstraints.REMAINDER;
    buttonGbl.setConstraints(button, buttonGbc);
    button.registerKeyboardAction(this, "Help", 
    		KeyStroke.getKeyStroke('\n'), 
                     		JComponent.WHEN_FOCUSED);
    button.setBorder(BorderFactory.createRaisedBevelBorder());
    buttonPanel.add(button);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(buttonPanel, gbc);
    tmp.add(buttonPanel);

    tmp.setBorder(BorderFactory.createEtchedBorder());
    setContentPane(tmp);
  }

  public boolean isOKButtonPressed() {

    return OKPressed;

  }

  /**
   * Returns whatever valueChanged last wrote, an empty string when no row is selected.
   */
  public String getSelectedQueue() {

    return queue.getText();

  }

  public void valueChanged(ListSelectionEvent lse) {
       
    // Returns -1 when nothing is selected, for example after the selected row is removed. In that
    // case the field is cleared.
    int rows = queues.getSelectedRow();
    if (rows != -1)
      queue.setText(queues.getValueAt(rows, 0).toString());
    else
      queue.setText("");

  }

  public void actionPerformed(ActionEvent ae) {

    String action = ae.getActionCommand();
    if (action.equals("Cancel")) {
      OKPressed = false;
      dispose();
    } else if (action.equals("OK")) {
      OKPressed = true;
      // Hiding rather than disposing keeps the field and flag readable; for a modal dialog this
      // also returns control to the caller of setVisible(true).
      setVisible(false);
    } else if (action.equals("Add")) {
      // Passing this as owner lets the child append its new row here; because modal is true, the
      // setVisible call below blocks until the child closes.
      createQueue nwQueue = 
    	new createQueue(this, PrintServicesMenu.shell.getShellFrame(),
			resources.getString("Queue Name"), true);
      nwQueue.setLocationRelativeTo(PrintServicesMenu.shell.getShellFrame());
      nwQueue.setVisible(true);
    } else if (action.equals("Remove")) {
      int rows =  queues.getSelectedRow();
      // With no selected row, Remove does nothing.
      if (rows != -1) {
        try {
          PrintServices service = new PrintServices();
          // The name is taken from the text field, which valueChanged keeps equal to the selected
          // row, and is passed through NDSContext.getNDSContext before the delete.
          service.deleteNWQueue(NDSContext.getNDSContext(queue.getText()));
          // The row is removed only after deleteNWQueue returns without throwing, so a failed
          // delete leaves the table as it was.
          queuesModel.removeRow(rows);
          queues.repaint();
        } catch (PermanentSocketException pe) {
	  // This exception closes the whole dialog with no message.
	  dispose();
        } catch (PrintServicesException pse) {
          // The remaining failures show the exception text in an error box and leave the dialog
          // open for another try.
          JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), 
      			pse.getMessage(), resources.getString("NFSAdmin"), 
				JOptionPane.ERROR_MESSAGE);
        } catch (ServerProfileException spe) {
          JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), 
      			spe.getMessage(), resources.getString("NFSAdmin"), 
				JOptionPane.ERROR_MESSAGE);
        } catch (NFSAdminException nae) {
          JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), 
      			nae.getMessage(), resources.getString("NFSAdmin"), 
				JOptionPane.ERROR_MESSAGE);
        }
      }
    } else if (action.equals("Help")) {
      String baseTopic = PrintServicesMenu.shell.getHelpPath("Novell_NFSAdmin");
      // The page path is the shell's help base path with a backslash-separated file name appended.
      String queuesHelpPage = baseTopic + "\\UPRINT_NW_queues.html";
      PrintServicesMenu.shell.launchHelp(queuesHelpPage);
    }
  }
 
  /**
   * Small dialog that asks for a queue name and a volume, creates the queue, and on success adds
   * it to the owning AvailableQueues table.
   */
  private static class createQueue extends JDialog implements ActionListener {

    JTextField queueName, volume;
    /**
     * Gives access to the owner's resources, queuesModel and queues, which this dialog reads and
     * updates.
     */
    private final AvailableQueues owner;

    public createQueue(AvailableQueues own,JFrame frame,String title,
               boolean modal) {
 
      super(frame, title, modal);
      owner = own;
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      JPanel tmp = new JPanel(gbl);
      JLabel queueNameLbl = new JLabel(owner.resources.getString("Queue Name") );
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      gbc.insets = new Insets(10,10,10,10);
      gbl.setConstraints(queueNameLbl, gbc);
      tmp.add(queueNameLbl);
      queueName = new JTextField(15);
      queueName.setBorder(BorderFactory.createLoweredBevelBorder());
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(queueName, gbc);
      tmp.add(queueName);

      JLabel volumeLbl = new JLabel(owner.resources.getString("Volume") );
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      gbc.insets = new Insets(10,10,10,10);
      gbl.setConstraints(volumeLbl, gbc);
      tmp.add(volumeLbl);
      volume = new JTextField(15);
      volume.setBorder(BorderFactory.createLoweredBevelBorder());
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(volume, gbc);
      tmp.add(volume);

      JButton button = new JButton(owner.resources.getString("OK"));
      button.setPreferredSize(new Dimension(80, 25));
      button.setActionCommand("OK");
      button.addActionListener(this);
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      gbl.setConstraints(button, gbc);
      button.setBorder(BorderFactory.createRaisedBevelBorder());
      button.registerKeyboardAction(this, "OK", 
    		KeyStroke.getKeyStroke('\n'), 
                     		JComponent.WHEN_FOCUSED);
      tmp.add(button);

      button = new JButton(owner.resources.getString("Cancel"));
      button.setPreferredSize(new Dimension(80, 25));
      button.setActionCommand("Cancel");
      button.addActionListener(this);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbl.setConstraints(button, gbc);
      button.setBorder(BorderFactory.createRaisedBevelBorder());
      button.registerKeyboardAction(this, "Cancel", 
    		KeyStroke.getKeyStroke('\n'), 
                     		JComponent.WHEN_FOCUSED);
      tmp.add(button);

      this.setContentPane(tmp);
      // Unlike the outer dialog, this one packs itself to its preferred size here.
      pack();

    }

    public void actionPerformed(ActionEvent ae) {
  
      String action = ae.getActionCommand();
      if (action.equals("OK")) {
        // Both fields must be non-empty; otherwise an InputError message is shown and the dialog
        // stays open with the typed values.
        if (queueName.getText().equals("") || volume.getText().equals(""))
          JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), 
		owner.resources.getString("InputError"), owner.resources.getString("NFSAdmin"), 
			JOptionPane.ERROR_MESSAGE); 
        else {
	  try {
            PrintServices service = new PrintServices();
            // The queue name goes through getNDSContext, while the volume is passed exactly as
            // typed.
            service.createNWQueue(NDSContext.getNDSContext(queueName.getText()), 
                                                         volume.getText());	
	    // The new row holds the name as typed, not the converted context, matching what the user
	    // entered.
	    String[] pData = {queueName.getText()};
            owner.queuesModel.addRow(pData);
            owner.queues.repaint();
	    // Closing only after addRow means a failed create keeps the dialog open and adds nothing
	    // to the table.
	    dispose();
          } catch (PermanentSocketException pe) {
	    // This exception closes the dialog with no message and without adding a row.
	    dispose();
          } catch (PrintServicesException pse) {
            // The other failures report the exception text and keep the dialog open so the input
            // can be corrected.
            JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), 
      			pse.getMessage(), owner.resources.getString("NFSAdmin"), 
				JOptionPane.ERROR_MESSAGE);
          } catch (ServerProfileException spe) {
            JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), 
      			spe.getMessage(), owner.resources.getString("NFSAdmin"), 
				JOptionPane.ERROR_MESSAGE);
          } catch (NFSAdminException nae) {
            JOptionPane.showMessageDialog(PrintServicesMenu.shell.getShellFrame(), 
      			nae.getMessage(), owner.resources.getString("NFSAdmin"), 
				JOptionPane.ERROR_MESSAGE);
          }
	}
      } else if (action.equals("Cancel")) {
	// Cancel closes without creating anything or touching the owner's table.
	dispose();
      }
    }
  }

}
