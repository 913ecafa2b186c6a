/*
 * Dialog for editing a one-column list of NDS object names, with a table beside a column of Add,
 * Remove, OK and Cancel buttons laid out with GridBagLayout. Labels come from the ObjectsResources
 * bundle, but action commands are fixed English strings, so actionPerformed compares against those
 * and not the translated text. Add prompts for a name and appends it, Remove deletes the selected
 * row, and OK and Cancel only hide the dialog, so edits stay in NDSObjectsModel.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.enfsserver.MyModel;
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

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

public class NDSObjectsDialog extends JDialog implements ActionListener {

  private static final String RESOURCES_BUNDLE_NAME = "com.novell.nfs.nfsadmin.bobjects.ObjectsResources";

  /**
   * Loaded once for each dialog; getString throws MissingResourceException for any key the bundle
   * lacks.
   */
  ResourceBundle resources = ResourceBundle.getBundle(RESOURCES_BUNDLE_NAME);

  JTable NDSObjects;

  DefaultTableModel NDSObjectsModel;

  Border raisedbevel = BorderFactory.createRaisedBevelBorder();

  Border loweredbevel = BorderFactory.createLoweredBevelBorder();

  public NDSObjectsDialog(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);

    GridBagLayout gbL = new GridBagLayout();
    GridBagConstraints cons = new GridBagConstraints();

    JPanel contentPane = new JPanel(gbL);

    String[] columna = { resources.getString("NDSObjects") };
    // Rows shown before any Add.
    String[][] datas = { { "data" }, { "hi" } };
    // MyModel is used as a DefaultTableModel, which is what makes the addRow and removeRow calls
    // below possible.
    NDSObjectsModel = new MyModel(datas, columna);
    NDSObjects = new JTable(NDSObjectsModel);
    // 200 by 150 pixels is the visible area, and the scroll pane adds scrollbars beyond it.
    NDSObjects.setPreferredScrollableViewportSize(new Dimension(200, 150));
    JScrollPane scrollPane = new JScrollPane(NDSObjects);
    // RELATIVE makes the table the next-to-last cell of its row, which leaves the last cell for
    // the button panel that is added with REMAINDER.
    cons.gridwidth = GridBagConstraints.RELATIVE;
    cons.insets = new Insets(10, 10, 10, 10);
    gbL.setConstraints(scrollPane, cons);
    contentPane.add(scrollPane);

    GridBagLayout gB = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    Container buttonPanel = new JPanel(gB);

    JButton addButton = new JButton(resources.getString("Add"));
    addButton.setPreferredSize(new Dimension(80, 25));
    addButton.setActionCommand("Add");
    addButton.addActionListener(this);
    c.insets = new Insets(10, 10, 10, 10);
    // REMAINDER puts each button on its own row, stacking them vertically, and the reused
    // constraints object carries these insets to every button.
    c.gridwidth = GridBagConstraints.REMAINDER;
    gB.setConstraints(addButton, c);
    addButton.setBorder(raisedbevel);
    // Pressing Enter while the button has focus fires the same command as a click.
    addButton.registerKeyboardAction(this, "Add", KeyStroke.getKeyStroke('\n'),
        JComponent.WHEN_FOCUSED);
    buttonPanel.add(addButton);

    JButton removeButton = new JButton(resources.getString("Remove"));
    removeButton.setPreferredSize(new Dimension(80, 25));
    removeButton.setActionCommand("Remove");
    removeButton.addActionListener(this);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gB.setConstraints(removeButton, c);
    removeButton.setBorder(raisedbevel);
    removeButton.registerKeyboardAction(this, "Remove", KeyStroke.getKeyStroke('\n'),
        JComponent.WHEN_FOCUSED);

    buttonPanel.add(removeButton);

    JButton okButton = new JButton(resources.getString("OK"));
    okButton.setPreferredSize(new Dimension(80, 25));
    okButton.setActionCommand("OK");
    okButton.addActionListener(this);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gB.setConstraints(okButton, c);
    okButton.setBorder(raisedbevel);
    okButton.registerKeyboardAction(this, "OK", KeyStroke.getKeyStroke('\n'),
        JComponent.WHEN_FOCUSED);
    buttonPanel.add(okButton);

    JButton cancelButton = new JButton(resources.getString("Cancel"));
    cancelButton.setPreferredSize(new Dimension(80, 25));
    cancelButton.setActionCommand("Cancel");
    cancelButton.addActionListener(this);
    c.gridwidth = GridBagConstraints.REMAINDER;
    gB.setConstraints(cancelButton, c);
    cancelButton.setBorder(raisedbevel);
    cancelButton.registerKeyboardAction(this, "Cancel", KeyStroke
        .getKeyStroke('\n'),
        JComponent.WHEN_FOCUSED);
    buttonPanel.add(cancelButton);

    cons.gridwidth = GridBagConstraints.REMAINDER;
    gbL.setConstraints(buttonPanel, cons);
    contentPane.add(buttonPanel);

    contentPane.setBorder(BorderFactory.createEtchedBorder());

    this.setContentPane(contentPane);
  }

  public void actionPerformed(ActionEvent e) {

    // Neither OK nor Cancel saves or reverts rows, so Add and Remove changes remain in the model
    // either way.
    if (e.getActionCommand().equals("Cancel")) {
      this.setVisible(false);
    } else if (e.getActionCommand().equals("OK")) {
      this.setVisible(false);
    } else if (e.getActionCommand().equals("Add")) {
      // addRow takes one array element for each column of this one-column model.
      String ndsoname[] = new String[1];
      new JOptionPane();
      // Returns null when the prompt is cancelled.
      ndsoname[0] = JOptionPane.showInputDialog(this, resources
          .getString("Add"), resources.getString("Add"),
          JOptionPane.PLAIN_MESSAGE);
      // Null and empty input are ignored, but a name made only of spaces is still added.
      if (ndsoname[0] != null && !(ndsoname[0].equals(""))) {
        NDSObjectsModel.addRow(ndsoname);
      }
    } else if (e.getActionCommand().equals("Remove")) {
      // getSelectedRow gives -1 when no row is selected, and the check turns that into a no-op.
      int row = NDSObjects.getSelectedRow();
      if (row != -1) {
        NDSObjectsModel.removeRow(row);
      }
    }

  }
}
