package com.novell.reporting.catalog;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.reporting.common.Helper;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This object provides a list of forms, listed in a combobox, that reside under a report
 * catalog and a list of reports that reside under each form, listed in an NList object.
 */
public class ReportSelectionPanel extends JPanel implements ItemListener, ListDataListener, ListSelectionListener
{
   private JComboBox formCB;
   private NList reportList;
   private Component parent;
   private Shell shell;
   private ObjectEntry obj;
   
   /**
    * These sizes are static, so each panel's layoutControls rewrites them for every instance. The
    * size overrides below read them when the layout asks for a size, not at construction.
    */
   private static int EDIT_BOX_HEIGHT;
   private static int EDIT_BOX_WIDTH;
   private static int EDIT_FIELD_WIDTH;
   private static int EDIT_FIELD_HEIGHT;

/**
 * Instantiates the panel which serves as a presentation object for forms and reports.
 * @param parent the parent component in which the panel resides
 * @param shell the parent console manager who created the panel
 * @param obj the NDS ObjectEntry associated with the report catalog
 */
   public ReportSelectionPanel(Component parent, Shell shell, ObjectEntry obj)
   {
      this.parent = parent;
      this.shell = shell;
      this.obj = obj;
      layoutControls();
   }

/**
 * Returns the NList object that contains the list of reports.
 * @return the report list
 */
   public NList getReportList()
   {
      return reportList;
   }

/**
 * Returns the name of the selected report in the report list.
 * @return the name of the selected report
 */
   public String getReportName()
   {
      return reportList.getSelectedString();
   }

/**
 * Returns the JComboBox object that contains the list of forms.
 * @return the JComboBox object
 */
   public JComboBox getFormCB()
   {
      return formCB;
   }

/**
 * Returns the name of the selected form.
 * @return the selected form
 */
   public String getFormName()
   {
      // With an empty combo box getSelectedItem returns null and this throws NullPointerException.
      // ReportsPanel calls it only once reports are selected, which needs a selected form.
      return formCB.getSelectedItem().toString();
   }

/**
 * This method allows the selected form name to be changed for the JComboBox
 * object.
 * @param selectedForm the name of the form to be set
 */
   public void setFormName(String selectedForm)
   {
      formCB.setSelectedItem(selectedForm);
   }
   
/**
 * This method returns the number of reports that are selected within
 * the report list. 
 * @return the number of reports that are selected
 */
   public int getReportSelectionCount()
   {
      // If there are reports, then get the number of selected reports.
      // Otherwise, return zero.
      int rptCount = 0;
      // An empty list reports zero without querying the selection. The count decides which buttons
      // ReportsPanel enables.
      rptCount = reportList.getNumNodes();
      if (rptCount > 0)
      {
         rptCount = reportList.getNumSelectedNodes();
      }
      
      return rptCount;
   }

/**
 * Reads all of the data for the panel object.
 */
   public void readAllData()
   {
      // Order matters: the forms must be loaded, with the first one selected, before the reports
      // for that form can be read. enableControls then clears the list if no form exists.
      readFormData();
      readReportData();
      enableControls();
   }

/**
 * Lays out the controls (widgets) in the panel.  
 */
   protected void layoutControls()
   {
      // Each catalog value must be an Integer; a missing key or another type throws here, before
      // any widget is built.
      EDIT_BOX_HEIGHT = ((Integer) Catalog.getObject("editBoxHeightKey")).intValue();
      EDIT_BOX_WIDTH = ((Integer) Catalog.getObject("editBoxWidthKey")).intValue();
      EDIT_FIELD_WIDTH = ((Integer) Catalog.getObject("editFieldWidthKey")).intValue();
      EDIT_FIELD_HEIGHT = ((Integer) Catalog.getObject("editFieldHeightKey")).intValue();
      
      setLayout(new NVerticalFlowLayout());

      // Create the combobox containing the forms.
      formCB = new JComboBox(Helper.getFormNames(shell, obj))
                           {
                              public Dimension getPreferredSize()
                              {
                                 // Fixed size regardless of the form names. The minimum equals it
                                 // so the layout never shrinks the box.
                                 return new Dimension(EDIT_FIELD_WIDTH, EDIT_FIELD_HEIGHT);
                              }
      
                              public Dimension getMinimumSize()
                              {
                                 return getPreferredSize();
                              }
                           };
      // A heavyweight popup stays visible above any heavyweight components in the console window.
      formCB.setLightWeightPopupEnabled(false);
      formCB.addItemListener(this);
      JLabel choiceLabel = new JLabel(Catalog.getString("rptsChoiceLabelKey"));
      Loc.setText(choiceLabel, formCB, choiceLabel.getText());
      JPanel comboPanel = new JPanel()
                              {
                                 public Insets getInsets()
                                 {
                                     // Zero insets keep the label flush with the panel's left
                                     // edge.
                                     return new Insets(0, 0, 0, 0);
                                 }
                              };
      comboPanel.setLayout(new BoxLayout(comboPanel, BoxLayout.X_AXIS));
      comboPanel.add(choiceLabel);
      comboPanel.add(Box.createHorizontalStrut(5));
      comboPanel.add(formCB);
      add(comboPanel, "Left");

      reportList = new NList()
                   {
                       public Dimension getPreferredSize()
                       {
                            return new Dimension(EDIT_BOX_WIDTH, EDIT_BOX_HEIGHT);
                       }
                   };
      // Multiple selection lets several reports be deleted at once; opening still needs exactly
      // one.
      reportList.getList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      reportList.getList().addListSelectionListener(this);
      reportList.getList().getModel().addListDataListener(this);

      Font listFont = reportList.getList().getFont();
      FontMetrics fm = getFontMetrics(listFont);
      // Use the height of the current font to determine scroll rate
      ((JScrollPane) reportList).getVerticalScrollBar().setUnitIncrement(fm.getHeight());

      JLabel listLabel = new JLabel(Catalog.getString("rptsListLabelKey"));
      Loc.setText(listLabel, reportList.getList(), listLabel.getText());
      add(listLabel, "Left");
      add(reportList, "Left");
      
      // Name the controls.
      formCB.setName("formComboBox");
      ((Component)reportList).setName("reportList");
   }

/**
 * Reads the data associated with the forms that are associated with the
 * report catalog.  After it builds the list of form names, it updates 
 * the combo box with the list.
 */
   public void readFormData()
   {
      parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // Remove the listener so event will not be fired.
      formCB.removeItemListener(this);

      // Clear the existing forms.
      if (formCB.getItemCount() > 0)
      {
         formCB.removeAllItems();
      }
      
      // Helper.getFormNames is queried again, so forms added since construction appear.
      Vector formVec = Helper.getFormNames(shell, obj);
      Enumeration enumForm = formVec.elements();
      while (enumForm.hasMoreElements())
      {
         // With the item listener detached, adding the first item selects it without firing
         // itemStateChanged. The reports are therefore not read here; readAllData reads them next.
         formCB.addItem(enumForm.nextElement());
      }

      formCB.addItemListener(this);
      parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

/**
 * Reads the data associated with the reports for the selected form (in the
 * combobox).  After it builds the list of report names, it updates the
 * report list with the list of reports.
 */
   public void readReportData()
   {
      parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // Remove the listener so event will not be fired.
      reportList.getList().getModel().removeListDataListener(this);

      // Remove the nodes.
      if (reportList.getNumNodes() > 0)
      {
         // Only this panel's data listener is detached; ReportsPanel's listener on the same model
         // still sees these removals and additions.
         reportList.removeAllNodes();
      }
      
      // Add the reports to the list.
      if (formCB.getSelectedIndex() != -1)
      {
         // Reports are read only for a selected form; with none the list stays empty.
         Vector rptVec = Helper.getReportNames(shell, obj, (formCB.getSelectedItem().toString()));
      
      
         reportList.addNodes(rptVec);
      }
      // Reattached after the refill so the rebuild does not call enableControls for each node.
      reportList.getList().getModel().addListDataListener(this);
      parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

/**
 * Clears the report list when no form is selected in the combo box.
 */
   private void enableControls()
   {
   //  check if the form combobox is EMPTY, don't try to check to see what report is associated
   //  with the form.
      if (formCB.getSelectedIndex() == -1)
      {
         // Disable any list controls that trigger notifications while executing ...
         reportList.getList().removeListSelectionListener(this);
         // The data listener is detached too, because removing the nodes fires both selection and
         // data events that would call enableControls again.
         reportList.getList().getModel().removeListDataListener(this);
   
         // Remove the nodes.
         reportList.removeAllNodes();
   
         // Enable list controls that trigger notifications ...
         reportList.getList().addListSelectionListener(this);
         reportList.getList().getModel().addListDataListener(this);
      }
   }

/**
 * Handles the itemStateChanged event for the combobox.
 */
   public void itemStateChanged(ItemEvent ie)
   {
      // A form change fires DESELECTED for the old item and SELECTED for the new one. Only
      // SELECTED reloads, so the reports are read once per change.
      if (ie.getStateChange() == ItemEvent.SELECTED)
      {
         readReportData();
      }
      // Runs on both events so that an emptied combo box also clears the list.
      enableControls();
   }

/**
 * Handles the List Selection event.
 */
   public void valueChanged(javax.swing.event.ListSelectionEvent lse)
   {
      // Selection and data changes only matter here when no form is selected; otherwise
      // enableControls does nothing.
      enableControls();
   }
   
/**
 * Handles the contentsChanged event.
 */
   public void contentsChanged(ListDataEvent ide)
   {
      enableControls();
   }

/**
 * Handles the intervalAdded event.
 */
   public void intervalAdded(javax.swing.event.ListDataEvent e)
   {
      enableControls();
   }

/**
 * Handles the intervalRemoved event.
 */
   public void intervalRemoved(javax.swing.event.ListDataEvent e)
   {
      enableControls();
   }
}
