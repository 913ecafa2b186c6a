/*
 * Group counterpart of the user table: a double click, or the Properties item of a popup built in
 * the constructor, creates a GroupInformation for this table. Unlike the user table, it passes
 * selection and model events on to JTable, so the usual selection painting and repainting still
 * happen.
 */
package com.novell.nfs.nfsadmin.bobjects;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class MyTable1 extends JTable implements MouseListener, ActionListener {

  JDialog GInfo = new JDialog();

  boolean datagot = false;

  boolean flag = false;

  JPopupMenu Pop;

  JMenuItem Prop;

  public MyTable1(AbstractTableModel m) {
    super(m);
    getSelectionModel().addListSelectionListener(this);
    addMouseListener(this);
    // The popup is built here, and its one Properties item reports back to actionPerformed.
    Pop = new JPopupMenu();
    Prop = new JMenuItem("Properties");
    Prop.addActionListener(this);
    Pop.add(Prop);
    this.createDefaultColumnsFromModel();
    setCellSelectionEnabled(false);
    setColumnSelectionAllowed(false);
    // Selects every column from the start; this requires a model with at least one column, since a
    // count of 0 gives the interval 0..-1, which JTable rejects.
    setColumnSelectionInterval(0, m.getColumnCount() - 1);
  }

  public void mouseClicked(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e)) {
      flag = true;
      JPopupMenu.setDefaultLightWeightPopupEnabled(true);
      Pop.setBorderPainted(true);
      Pop.show(this, e.getX(), e.getY());
      if (flag) {
        datagot = true;
      }
    } else if (e.getClickCount() == 2) {
      // The new dialog is only created here with this table; nothing else is done with it in this
      // method.
      GInfo = new GroupInformation(this);
    }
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
    // Calling super first keeps JTable's own handling of the changed selection.
    super.valueChanged(event);
    if (getColumnCount() == 2) {
      if (this.getSelectedColumn() == 1) {
        setColumnSelectionInterval(this.getSelectedColumn(), 0);
      } else if (this.getSelectedColumn() == 0) {
        setColumnSelectionInterval(this.getSelectedColumn(), 1);
      }
    }
  }

  public void actionPerformed(ActionEvent e) {
    // The last group dialog is disposed before the guard decides whether to open another.
    GInfo.dispose();
    if (flag && datagot && e.getActionCommand().equals("Properties")) {
      GInfo = new GroupInformation(this);
    }

  }

  public void tableChanged(TableModelEvent e) {
    super.tableChanged(e);

  }

}
