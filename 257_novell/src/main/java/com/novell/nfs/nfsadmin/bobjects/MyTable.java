/*
 * Single-selection table of users that opens a modal UserInformation dialog for the chosen row,
 * either on a double click or through the Properties item of a right-click popup. Each selection
 * change writes the selected row into the static ManageUsersDialog.CurrentRow, where the user
 * dialogs can read it. The flag and datagot fields record that the popup was shown, and
 * actionPerformed reopens the dialog only when both are set, then clears them.
 */
package com.novell.nfs.nfsadmin.bobjects;

import com.novell.nfs.nfsadmin.NFS;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MyTable extends JTable implements MouseListener, PopupMenuListener, ActionListener {

  String unixUser;

  /**
   * Starts as an empty dialog so that actionPerformed has something to dispose before any user
   * dialog has been opened.
   */
  JDialog UInfo = new JDialog();

  /**
   * Both flags are set by a right click and cleared once a dialog opens; actionPerformed needs
   * both true before it acts on Properties.
   */
  boolean datagot = false;

  boolean flag = false;

  String netwareUser;

  JPopupMenu Pop;

  JMenuItem Prop;

  public MyTable(AbstractTableModel m) {
    super(m);
    getSelectionModel().addListSelectionListener(this);
    // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so CurrentRow always names a single row.
    getSelectionModel().setSelectionMode(0);
    addMouseListener(this);
    setCellSelectionEnabled(false);
    setColumnSelectionAllowed(false);
    createDefaultColumnsFromModel();
  }

  @SuppressWarnings("deprecation")
  public void mouseClicked(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      flag = true;
      JPopupMenu.setDefaultLightWeightPopupEnabled(true);
      Pop.setBorderPainted(true);
      // Pop is not created in this class, so it must be assigned before a right click reaches this
      // line.
      Pop.show(this, e.getX(), e.getY());
      if (flag) {
        datagot = true;
      }
    } else if (e.getClickCount() == 2) {

      // The shell frame is the owner of the modal dialog, and this table is passed in so the
      // dialog can see the selection.
      UInfo = new UserInformation(this, NFS.shellPublic.getShellFrame(), true);
      UInfo.setLocationRelativeTo(NFS.shellPublic.getShellFrame());
      UInfo.pack();
      UInfo.setResizable(false);
      UInfo.show();

      // Reset so that a later Properties action without a new right click does nothing.
      flag = false;
      datagot = false;
    }

  }

  public int getColumnCount() {
    return this.getModel().getColumnCount();
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {

  }

  public void mouseReleased(MouseEvent e) {

  }

  public void mouseEntered(MouseEvent e) {

  }

  public void valueChanged(ListSelectionEvent event) {

    // Runs before the column fix-up, so CurrentRow becomes -1 when the selection is cleared.
    ManageUsersDialog.CurrentRow = getSelectedRow();
    // With two columns, a selection in either column is widened to both; selecting column 1 sets
    // the interval 1..0, so the whole row is highlighted.
    if (getColumnCount() == 2) {
      if (this.getSelectedColumn() == 1) {
        setColumnSelectionInterval(this.getSelectedColumn(), 0);
      } else if (this.getSelectedColumn() == 0) {
        setColumnSelectionInterval(this.getSelectedColumn(), 1);
      }
    }
  }

  @SuppressWarnings("deprecation")
  public void actionPerformed(ActionEvent e) {

    // The previous dialog is disposed on every menu action, even when the guard below fails.
    UInfo.dispose();
    if (flag && datagot && e.getActionCommand().equals("Properties")) {

      UInfo = new UserInformation(this, NFS.shellPublic.getShellFrame(), true);
      UInfo.setLocationRelativeTo(NFS.shellPublic.getShellFrame());
      UInfo.pack();
      UInfo.setResizable(false);
      UInfo.show();

      flag = false;
      datagot = false;
    }

  }

  public void tableChanged(TableModelEvent e) {

  }

}
