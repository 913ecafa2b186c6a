/*
 * Hosts a ReportSelectionPanel on an administration page, with Open and Delete buttons that act on
 * the reports selected in its list. setActive reloads the forms and reports and sets the buttons.
 * Only then does it register this page as a listener on the list, its model, the form combo box
 * and both buttons; killActive and shutdownSnapin unregister them. Every list, selection or form
 * change runs enableControls, which enables the buttons from the number of selected reports.
 * Button clicks, or Delete and Enter released in the list, go through actionPerformed to the open
 * or delete task.
 */
package com.novell.reporting.catalog;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.reporting.common.Helper;
import com.novell.reporting.viewer.ReportViewerDlg;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This object provides a container for the ReportSelectionPanel object.
 * It centers it and provides delete and open buttons that the 
 * user can activate based on their selection for a particular report.
 */
public class ReportsPanel extends AdminPage implements ActionListener, KeyListener, 
                                                       ItemListener, ListDataListener, 
                                                       ListSelectionListener
{
   /**
    * Created in layoutControls; their enabled state is set only by enableControls.
    */
   private JButton deleteButton, openButton;
   private ReportSelectionPanel reportPanel; 
   private ObjectEntry obj;
   /**
    * Becomes true on the first paint and is never reset, so paint moves focus to the form combo
    * box just once per panel.
    */
   private boolean paintCalled = false;

   // The strings that are sent to the Action Event listener.
   private static final String DELETE_ACTION = "RptDeleteAction";
   /**
    * Action commands set on the buttons in layoutControls and compared in actionPerformed to
    * choose the task.
    */
   private static final String OPEN_ACTION = "RptOpenAction";

/**
 * This instantiates the ReportsPanel object.
 * @param info the InitSnapinInfo object created by the console manager
 * @param pageSnapin the snapin page that corresponds to this panel
 * @param nsObj the namespace object currently executing the panel
 */
   public ReportsPanel(InitSnapinInfo info, AdminPageSnapin pageSnapin, NSObject nsObj)
   {
      super(info, pageSnapin, nsObj);
      // layoutControls sets its own BorderLayout(0, 5), which replaces this one when it runs.
      setLayout(new java.awt.BorderLayout(10, 10));
      // layoutControls passes obj to the ReportSelectionPanel, so obj must be set before
      // layoutControls runs.
      obj = nsObj.getObjectEntry();
   }

   public void setActive(boolean active)
   {
      super.setActive(active);
      // Reloads forms and reports; this page's listeners are not yet registered, so the refill
      // does not reach its handlers and enableControls is called directly instead.
      readData();
      enableControls();
      reportPanel.getFormCB().requestFocus();
      // Each call adds the listeners again, so calls to setActive must alternate with killActive
      // or every event is handled more than once.
      addAllListeners();
   }
   
   public boolean killActive()
   {
      // Once unregistered, list changes made while the page is inactive no longer run
      // enableControls.
      removeAllListeners();
      return super.killActive();
   }

   public void paint(java.awt.Graphics g)
   {
      if (!paintCalled)
      {
         paintCalled = true;
         reportPanel.getFormCB().requestFocus();
      }
      super.paint(g);
   }

/**
 * Removes all of the listeners associated with the page objects.
 */
   public void shutdownSnapin()
   {
      // Listeners are removed before the fields are cleared, because removeAllListeners reaches
      // the list and buttons through them.
      removeAllListeners();
      deleteButton = null;
      openButton = null;
      reportPanel = null; 
      obj = null;
   }
   
   public String[] getHandledAttributeNames()
   {
      // The array's single element is left null.
      String ret[] = new String[1];
      return ret;
   }

   /**
    * No rights are checked; the method returns without throwing.
    */
   protected void checkRights() throws SPIException
   {
   }

   /**
    * Places the note text at the top, the selection panel in the centre and the buttons stacked on
    * the right; this page is the parent whose cursor the selection panel switches while reading.
    */
   protected void layoutControls()
   {
      setLayout(new BorderLayout(0, 5));

      // Create the text area that tells the user what they are looking at.
      JPanel textPanel = new JPanel();
      textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
      textPanel.add(new NWrapLabel(Catalog.getString("reportNoteKey"), false));
      textPanel.add(Box.createVerticalStrut(5));
      add(textPanel, BorderLayout.NORTH);

      reportPanel = new ReportSelectionPanel(this, super.shell, obj);
      add(reportPanel, BorderLayout.CENTER);

      JPanel buttonPanel = new JPanel(new NVerticalFlowLayout());
      openButton = new JButton();
      Loc.setText(openButton, Catalog.getString("openButtonKey"));
      openButton.setActionCommand(OPEN_ACTION);
      buttonPanel.add(openButton);
      deleteButton = new JButton();
      Loc.setText(deleteButton, Catalog.getString("deleteButtonKey"));
      deleteButton.setActionCommand(DELETE_ACTION);
      buttonPanel.add(deleteButton);
      add(buttonPanel, BorderLayout.EAST);

      //  Name the controls.
      deleteButton.setName("deleteButton");
      openButton.setName("openButton");
   }

   private void addAllListeners()
   {
      // The inner JList, not the NList wrapper, is the source of selection and key events, and
      // keyReleased compares against it.
      JList reportList = reportPanel.getReportList().getList();
      reportList.addListSelectionListener(this);
      reportList.addKeyListener(this);
      reportList.getModel().addListDataListener(this);
      reportPanel.getFormCB().addItemListener(this);
      deleteButton.addActionListener(this);
      openButton.addActionListener(this);
   }

   private void removeAllListeners()
   {
      // Null checks let this run again after shutdownSnapin has cleared the fields.
      if (reportPanel != null) 
      {
         JList reportList = reportPanel.getReportList().getList();
         reportList.removeListSelectionListener(this);
         reportList.removeKeyListener(this);
         reportList.getModel().removeListDataListener(this);
         reportPanel.getFormCB().removeItemListener(this);
      }
      // Remove the listeners.
      if (openButton != null) openButton.removeActionListener(this);
      if (deleteButton != null) deleteButton.removeActionListener(this);
   }

   public void keyPressed(KeyEvent e)
   {
   }

   public void keyReleased(KeyEvent e)
   {
      // Keys act only through the buttons, so Delete works only while at least one report is
      // selected and Enter only while exactly one is; doClick then routes through actionPerformed.
      if (e.getSource() == reportPanel.getReportList().getList())
      {
         int code = e.getKeyCode();
         if (code == KeyEvent.VK_DELETE)
         {
            if (deleteButton.isEnabled()) deleteButton.doClick();
         }
         if (code == KeyEvent.VK_ENTER)
         {
            if (openButton.isEnabled()) openButton.doClick();
         }
      }
   }
   
   public void keyTyped(KeyEvent e)
   {
   }

   public void actionPerformed(ActionEvent e)
   {
      // Focus returns to the report list after either task, including after a delete the user
      // declined.
      String cmd = e.getActionCommand();
      
      // Delete button
      if (cmd.equals(DELETE_ACTION))
      {
         doDeleteTasks();
      }
      // Open button
      if (cmd.equals(OPEN_ACTION))
      {
         doOpenTasks();
      }
      // Return focus to the report list.
      reportPanel.getReportList().getList().requestFocus();
   }

   /**
    * Runs on a form change; the selection panel also listens and reloads the reports, whose list
    * events run enableControls again.
    */
   public void itemStateChanged(ItemEvent ie)
   {
      enableControls();
   }

   public void contentsChanged(javax.swing.event.ListDataEvent e)
   {
      enableControls();
   }

   public void intervalAdded(javax.swing.event.ListDataEvent e)
   {
      enableControls();
   }

   public void intervalRemoved(javax.swing.event.ListDataEvent e)
   {
      enableControls();
   }
   
   public void valueChanged(ListSelectionEvent lse)
   {
      enableControls();
   }

   private void doOpenTasks()
   {
      // Open the viewer with the specified report.
      ReportViewerDlg rpt = new ReportViewerDlg(this, super.shell, obj);

      if (rpt != null)
      {
         // Open is enabled only with exactly one selected report, so getReportName yields that
         // report, shown under the currently selected form.
         rpt.viewReport(reportPanel.getFormName(), reportPanel.getReportName());
         rpt = null;
         fixFocus();
      }
   }

   private void doDeleteTasks()
   {
      NMsgBox mb = null;
      NListNode[] selNodes;

      // Get the list of reports to delete.
      selNodes = reportPanel.getReportList().getSelectedNodes();

      // If any reports are selected, then prompt the user for confirmation.
      if ((selNodes != null) && (selNodes.length > 0))
      {
         String msg = null;
         
         // Chooses plural or singular confirmation text; for example three selected nodes give the
         // plural message.
         if (selNodes.length > 1) msg = Catalog.getString("msgConfirmDelRptsKey");
         else  msg = Catalog.getString("msgConfirmDelRptKey");
         
         // Button style 2 asks yes/no; pressed button 8 is the confirmation.
         mb = new NMsgBox(super.propertyBook.getComponent(), 
                          Catalog.getString("deleteRptsCaptionKey"), 
                          msg, 2);
         mb.setVisible(true);
         
         if (mb.getPressedButton() == 8)
         {
            // The wait cursor covers all deletions and the reload, and is restored only after
            // them.
            super.propertyBook.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            boolean refreshList = false;
            // Each selected report is deleted under the currently selected form; for example two
            // of three deleted still reloads the list once, while none deleted leaves the list and
            // selection as they were.
            for (int i = 0; i < selNodes.length; i++)
            {
               if (Helper.deleteReport(super.shell, obj, reportPanel.getFormName(), (selNodes[i].toString())))
                  refreshList = true;
            }
            
            // readReportData removes only the selection panel's own data listener, so the removed
            // and added nodes still reach this page's interval handlers, which recompute the
            // buttons.
            if (refreshList)
            {
               // Refresh the list.
               reportPanel.readReportData();
            }

            super.propertyBook.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }
         fixFocus();
         mb = null;
         selNodes = null;
      }
   }
   
   protected void readData()
   {
      // Reloads the form names, then the reports of the selected form, and clears the list when no
      // form is selected.
      reportPanel.readAllData();
   }

   public boolean saveData()
   {
      // Nothing is stored from this page, so saving always reports success.
      return true;
   }

   private void enableControls()
   {
      // Enable the buttons according to the number of selected reports.
      int rptCount = reportPanel.getReportSelectionCount();
      // getReportSelectionCount gives 0 whenever the list has no nodes, which disables both
      // buttons.
      switch (rptCount)
      {
         case 0:
         {
            // Disable the delete and open buttons.
            deleteButton.setEnabled(false);
            openButton.setEnabled(false);
         }
         break;
         
         case 1:
         {
            // Enable the delete and open buttons.
            deleteButton.setEnabled(true);
            openButton.setEnabled(true);
         }
         break;
         
         // Two or more selected reports, for example 2: Delete acts on all of them, but Open stays
         // disabled because the viewer shows one report.
         default:
         {
             deleteButton.setEnabled(true);
             openButton.setEnabled(false);
         }
         break;
      }
   }
}
