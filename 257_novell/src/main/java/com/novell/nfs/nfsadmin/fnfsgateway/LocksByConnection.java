/*
 * Shows a dialog that lists the connections reported by ConnInformation in a two-value-per-row
 * table and lets the user open a LockInfoDialog for one of them. The constructor fetches the
 * connection list, fills a LockModel through the nested ConnInfo table, wires a one-item popup
 * menu and adds Close and Help buttons. ConnInfo records the clicked or selected row in the
 * owner's CurrentRow and the shared static columnvalue fields. The popup item and double-clicks
 * read those fields. Both open the lock dialog only after a right-click has set the table's flags.
 */
package com.novell.nfs.nfsadmin.fnfsgateway;

import com.novell.nfs.nfsadmin.NFS;
import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.PermanentSocketException;
import com.novell.nfs.nfsadmin.ResourcesIfc;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

/**
 * <p>The LocksByConnection is a Gateway specific JDialog.
 * It lists the connections of the gateway; the locks taken
 * by a connection are shown from the popup menu or by
 * double-clicking its row. The table uses LockModel
 * and DefaultTableCellRenderer.
 *
 */

public class LocksByConnection extends JDialog
implements java.awt.event.ActionListener,ResourcesIfc
{

  /**
   * Holds the connection numbers and names. getListOfConnections fills it in the constructor
   * before any row is added.
   */
  ConnInformation connlist;
  String path,overwrite;
  String volumename;
  private JTextField logfiletext;
  JRadioButton clearbutton,savebutton;
  JCheckBox overwriteop;
  /**
   * Static, so every instance shares them. columnvalue is column 0 (the connection number) of the
   * last clicked or selected row, and columnvalue1 is column 1 (the name). The connection number
   * is what gets passed to LockInfoDialog.
   */
  static Object columnvalue,columnvalue1;
  int CurrentRow;


  /**
   * Table over the connection model that acts as its own mouse, selection and popup-action
   * listener. It writes the chosen row into the owner's fields and opens a LockInfoDialog for that
   * row's column-0 value, replacing any lock dialog it opened before.
   */
  static class ConnInfo extends JTable implements MouseListener, ActionListener

  {

      private LocksByConnection owner;
      /**
       * Starts as an empty JDialog so the dispose calls before each new lock dialog always have an
       * object to act on, even on the first click.
       */
      JDialog lockInfo ;
      /**
       * flag and datagot both start false and become true only on a right-click. Until then,
       * neither double-clicks nor the menu action open a lock dialog.
       */
      boolean datagot;
      boolean flag;
      JPopupMenu Pop;
      JMenuItem Prop;

      public ConnInfo(LocksByConnection owner, DefaultTableModel tableobj)

      {
          super(tableobj);
          this.owner = owner;
          this.owner = owner;
          lockInfo = new JDialog();
          datagot = false;
          flag = false;
          this.setRowHeight(20);
          this.getSelectionModel().addListSelectionListener(this);
          this.addMouseListener(this);
          this.createDefaultColumnsFromModel();

      }


    public void mouseReleased(MouseEvent me){};

    /**
     * Every click first stores the row under the pointer and its two cell values. A right-click
     * shows the popup at the pointer. A double-click with another button replaces the lock dialog,
     * but only once flag and datagot are set.
     */
    public void mouseClicked(MouseEvent me)
    {
        owner.CurrentRow = this.rowAtPoint(me.getPoint());
        owner.columnvalue = this.getModel().getValueAt(owner.CurrentRow , 0);
        owner.columnvalue1= this.getModel().getValueAt(owner.CurrentRow , 1);

         if (SwingUtilities.isRightMouseButton(me))
         {

             flag = true;

              // This static setting applies to every popup menu shown after it, not only this one.
              JPopupMenu.setDefaultLightWeightPopupEnabled(true);

              this.Pop.setBorderPainted(true);
              this.Pop.show(this,me.getX(),me.getY());

              if (flag )
                 datagot=true;
         }
         else
         {
              if(me.getClickCount() == 2 )
              {
             /////  to close the dialog on consecutive clicks
                    lockInfo.dispose();

              if(flag && datagot)
              {

              try
                  {
                    // Title comes from the owner's bundle. The value shown is the column-0
                    // connection number captured by this click.
                    lockInfo = new LockInfoDialog(NFS.shellPublic.getShellFrame(),owner.resources.getString("LockInformation") ,true,(String)columnvalue,(byte)17)  ;
                  }
                  catch ( PermanentSocketException e)
                  {
                      ((JDialog)owner).dispose();
                  }
                  catch ( GateWayException e)
                  {
                        // Gateway errors leave this dialog open and report the exception's
                        // ErrMessage in an error box.
                        JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame() ,e.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);

                  }



               }

          }
        }
    }

    public void mouseEntered(MouseEvent me){};

    public void mouseExited(MouseEvent me){};

    public void mousePressed(MouseEvent me){};



      /**
       * Keeps CurrentRow and the shared column values in step with keyboard or mouse selection.
       * The popup action then uses whatever row was chosen last.
       */
      public void valueChanged(ListSelectionEvent e)

      {
          owner.CurrentRow = this.getSelectedRow();
          owner.columnvalue = this.getModel().getValueAt(owner.CurrentRow , 0);
          owner.columnvalue1= this.getModel().getValueAt(owner.CurrentRow , 1);
      }
      /**
       * Replaces JTable's model listener with an empty body. Every row is added in the
       * LocksByConnection constructor before the dialog is shown.
       */
      public void tableChanged(TableModelEvent e)
      {

      }

    /**
     * Handles the popup's "lockInfo" command. It always disposes the previous lock dialog first,
     * then opens a new one for owner.columnvalue when both flags are set.
     */
    public void actionPerformed(ActionEvent actionevent)
    {

        lockInfo.dispose();

        if(flag && datagot)
        {
            ///   this is to perform the lockinfo action from the popup menu item
            if(actionevent.getActionCommand().equals("lockInfo")  )
            {
              try
              {
                lockInfo = new LockInfoDialog(NFS.shellPublic.getShellFrame(),owner.resources.getString("LockInformation") ,true,(String)owner.columnvalue,(byte)17)  ;
              }
              catch ( PermanentSocketException e)
              {
                  ((JDialog)owner).dispose();

              }
              catch ( GateWayException e)
              {
                    JOptionPane.showMessageDialog(NFS.shellPublic.getShellFrame() ,e.ErrMessage,owner.nfsresources.getString("NFSAdmin-Message"),JOptionPane.ERROR_MESSAGE);

              }

            }

         }


    }
}


   /**
    * Fetches the connection list first. A PermanentSocketException or GateWayException from that
    * fetch propagates to the caller before any component is built. The resources bundle used here
    * is already loaded, because field initializers run right after the super call.
    */
   public LocksByConnection(JFrame parent,String title,boolean modal)
   throws PermanentSocketException,GateWayException
   {


      super(parent,title,modal);

      connlist = new ConnInformation();
      connlist.getListOfConnections();

      JPanel fpanel = new JPanel();
      GridBagLayout gb = new GridBagLayout();
      GridBagConstraints cons = new GridBagConstraints();
      fpanel.setLayout(gb);

      cons.fill = GridBagConstraints.BOTH;
      cons.anchor = GridBagConstraints.WEST;
      cons.weightx = 1.0;
      cons.weighty = 1.0;
      cons.gridx = 0;
      cons.gridy = 0;

      // Overrides the BOTH fill set just above, so the scroll pane keeps its preferred size
      // instead of stretching.
      cons.fill = GridBagConstraints.NONE;
      cons.insets = new Insets(5, 5, 5, 5);



      // LockModel is used as a DefaultTableModel below, so addRow can fill it directly.
      LockModel tmempTableModel = new LockModel();
      ConnInfo cinfo =new ConnInfo(this,tmempTableModel);
      javax.swing.table.DefaultTableModel tmempTableModel2
      = (LockModel)cinfo.getModel();

      cinfo.Pop = new JPopupMenu(resources.getString("LockInformation"));
      cinfo.Prop = new JMenuItem(resources.getString("LockInfo"));
      cinfo.Prop.setActionCommand("lockInfo");
      cinfo.Pop.add(cinfo.Prop);
      // The table itself handles the item's "lockInfo" command.
      cinfo.Prop.addActionListener(cinfo);
      cinfo.Pop.add(cinfo.Prop);
      cinfo.Pop.setVisible(false);

      // Takes the last column's identifier. With a two-column model this is index 1, and the next
      // lookup takes index 0; both get a plain renderer and width 100.
      Object columnid = LockModel.getColumnIdentifier(cinfo.getColumnCount()-1);
      System.out.println(cinfo.getColumnCount());
      TableColumn tc = cinfo.getColumn(columnid);
      DefaultTableCellRenderer cellrender = new DefaultTableCellRenderer();
      tc.setCellRenderer(cellrender);
      tc.setWidth(100);

      Object columnid1 = LockModel.getColumnIdentifier(cinfo.getColumnCount()-2);
      TableColumn tc1 = cinfo.getColumn(columnid1);
      DefaultTableCellRenderer cellrender1 = new DefaultTableCellRenderer();
      tc1.setCellRenderer(cellrender1);
      tc1.setWidth(100);

      cinfo.setShowGrid(true);
      cinfo.setShowHorizontalLines(true);
      cinfo.setShowVerticalLines(true);
      JScrollPane qpane = new JScrollPane(cinfo);
      // Gives the scrolled table a 400 by 200 visible area.
      cinfo.setPreferredScrollableViewportSize(new Dimension(400,200));
      // One row per connection from the parallel connnolist and connnamelist arrays. With noOfconn
      // zero the table stays empty.
      for (int i = 0; i< connlist.noOfconn;i++)
      {

          tmempTableModel2.addRow(new String[] {connlist.connnolist[i],connlist.connnamelist[i]});
      }

      gb.setConstraints(qpane,cons);
      fpanel.add(qpane);


      cons.gridy = GridBagConstraints.RELATIVE;
      cons.gridx=0;
      JPanel jp2=new JPanel();

      JButton closebutton = new JButton(resources.getString("Close"));
      closebutton.setPreferredSize(new Dimension(80, 25));
      closebutton.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
      closebutton.setActionCommand("close");
      closebutton.addActionListener(this);
      // Enter pressed while the Close button has focus sends the same "close" command as clicking
      // it.
      closebutton.registerKeyboardAction(this,"close",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);

      gb.setConstraints(closebutton,cons);
      jp2.add(closebutton);

      JButton helpbutton = new JButton(resources.getString("help"));
      helpbutton.setPreferredSize(new Dimension(80, 25));
      helpbutton.setBorder(new BevelBorder(BevelBorder.RAISED, Color.black, Color.white));
      helpbutton.setActionCommand("help");
      helpbutton.addActionListener(this);
      // Enter on the focused Help button fires "help".
      helpbutton.registerKeyboardAction(this,"help",KeyStroke.getKeyStroke('\n'),JComponent.WHEN_FOCUSED);
      jp2.add(helpbutton);

      gb.setConstraints(qpane, cons);
      GridBagLayout tgb = new GridBagLayout();
      GridBagConstraints tgbc = new GridBagConstraints();
      // Outer layout puts the table panel in row 0 and the button panel in row 1.
      tgbc.gridx=0;
      tgbc.gridy=0;
      tgbc.insets = new Insets(5, 5, 5, 5);

      tgb.setConstraints(fpanel,tgbc);
      tgbc.gridx=0;
      tgbc.gridy=1;
      tgb.setConstraints(jp2,tgbc);

      this.getContentPane().setLayout(tgb);

      this.getContentPane().add(fpanel);
      this.getContentPane().add(jp2);

 }

    /**
     * Instance initializers, run before the constructor body, so the constructor can read labels
     * from this bundle.
     */
    ResourceBundle resources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.fnfsgateway.NFSGWResources");
    ResourceBundle nfsresources = ResourceBundle.getBundle("com.novell.nfs.nfsadmin.NFSErrMessages");

    /**
     * Handles the two button commands. "help" opens the gateway lock-by-connection help page under
     * the path returned for the product name. "close" disposes this dialog.
     */
    public void actionPerformed(ActionEvent e)
    {

        if (e.getActionCommand().equals("help"))
        {
            String className = "Novell_NFSAdmin" ;
            String classNamePath = NFS.shellPublic.getHelpPath(className);

            NFS.shellPublic.launchHelp(classNamePath + NFSAdminMain.HelpGWLockInfoConn);
        }
    if (e.getActionCommand().equals("close"))
    {
    dispose();
    return;
    }
    }




}
