/*
 * Shows a property-book page listing a directory object's volume space restrictions in a table,
 * one row per volume holding its NDS name, file-system path and limit. On first activation the
 * controls are built; when the inherited read flag is set, readData loads each value of the
 * attribute into the table once. Add, Modify and Delete change the table row and the matching
 * attribute value together and mark the book modified, so saveData has nothing left to write. Rows
 * and attribute values are matched by the file-system path, which addLimitNode keeps unique in the
 * table. The helper methods act on the table's selected row, so the row must be selected before
 * they are called.
 */
package com.novell.admin.ndssnapins.classes.template;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Volume Space Restrictions panel
 */
public final class TVolumeSpaceRestrictionsPanel extends AdminPage
                                  implements PropertyChangeListener,
                                             ListSelectionListener,
                                             ActionListener,
                                             MouseListener
{
   // Buttons
   private JButton addButton;
   private JButton modifyButton;
   private JButton deleteButton;

   private JPanel listPanel;
 
   /**
    * The attribute name used both to read the values and to look up the schema definition when the
    * attribute has to be created.
    */
   private static final String VOLSPACERES = "Volume Space Restrictions";
   /**
    * Stays null until readData finds the attribute on the object or addVolSpaceRes creates it; the
    * modify and delete helpers do nothing while it is null.
    */
   private NDSObjectAttribute volSpaceResAttrib;
   
   /**
    * Created by layoutControls on first activation; setActive uses a null value here to know the
    * controls are not built yet.
    */
   private TVolumeSpaceRestrictionsTable limitTable;
 
   // Used for permission check
   private NDSObjectRights rights;
   /**
    * Filled together with rights by checkRights from the current user's effective rights on the
    * edited object, limited to the ACL property.
    */
   private NDSPropertyRights[] aclRights;

   // Namespace pointers
   private NDSNamespace ndsns = (NDSNamespace)super.shell.getNamespaceSnapin(NDSNamespace.name);
   /**
    * Field initializers run after the AdminPage constructor returns, so super.shell is already set
    * for this lookup and the one above; fsns maps a chosen volume object to its root name when a
    * row is added.
    */
   private FSNamespace fsns = (FSNamespace)super.shell.getNamespaceSnapin(FSNamespace.name);

   public TVolumeSpaceRestrictionsPanel(InitSnapinInfo init_info, PageSnapin owner,
	   								  NSObject in_nsObj)
   {
      // Only the layout is set here; the table and buttons are built on first activation in
      // setActive.
      super(init_info, (AdminPageSnapin)owner, in_nsObj);
      
      setLayout(new BorderLayout());
   }
   
   /**
    * Specifies that this page is active and draws the
    * contents of the page
    *
    * @param activated 	A flag that determines if the
    *			page is gaining focus or losing
    *			focus		
    */
   public void setActive(boolean activated)
   {
      // The first activation builds the controls; each activation selects the first row if any.
      if (activated)
      {
         // A failed rights check is caught and ignored, so the page still lays out and loads its
         // data.
         try {
   	     checkRights();
         }
         catch (SPIException spix) {
         }
   
         if (limitTable == null)
            layoutControls();
         // Selecting the first row fires valueChanged, which enables Modify and Delete whenever
         // the table has rows.
         if (limitTable.getRowCount() > 0)
            limitTable.setRowSelectionInterval(0,0);
      }
      // Clearing read after readData keeps later activations from loading the attribute values a
      // second time.
      if (read) {
         try {
            checkRights();
         }
         catch (SPIException spix) {
         }
         readData();
         read = false;
      }    
   }

   /** Check for tree rights on the attribute being modified
    */
   protected void checkRights() throws SPIException {

      // Get an Object Entry of the edited object to check rights.
      ObjectEntry userObj = super.nsObj.getObjectEntry();
      // Get an Object Entry of the current user to compare rights.
      ObjectEntry userIdentity = ((AuthenticationNamespace)ndsns).getAuthenticatedIdentity(userObj);
      // Get the object rights.
      rights = (NDSObjectRights)((AdminNamespace)ndsns).getObjectEffectiveRights(userObj, userIdentity);
      
      // Get the property rights on the ACL attribute.
      String pROPERTY_RIGHTS[] = {"ACL"};
      // Only the ACL property is requested, so aclRights has one entry per name in this array.
      aclRights = (NDSPropertyRights[])(((AdminNamespace)ndsns).getPropertyEffectiveRights(userObj, userIdentity, pROPERTY_RIGHTS));
      
      return;
   }

   /**
    * Called when the snapin is being dropped from the console.
    * Nothing to release.
    */
   public void shutdownSnapin()
   {
      return;
   }
   
   /**
    * Generates the controls and properties for the page
    */
   protected void layoutControls()
   {
      JPanel mainPanel = new JPanel(new BorderLayout(5, 5));
      JPanel displayPanel = new JPanel(new BorderLayout(5, 5));
      listPanel = new NTitledPanel(template.getString("VOL_SPACE_RES_TITLE"), new BorderLayout(10, 1));
      limitTable = new TVolumeSpaceRestrictionsTable();
      displayPanel.add(JTable.createScrollPaneForTable(limitTable), BorderLayout.CENTER);
      // Selection changes drive valueChanged, which enables the Modify and Delete buttons.
      limitTable.getSelectionModel().addListSelectionListener(this);
      addButton = new JButton();
      modifyButton = new JButton();
      deleteButton = new JButton();
      Loc.setText(addButton, template.getString("VOL_SPACE_RES_BUTTON_ADD"));
      Loc.setText(modifyButton, template.getString("VOL_SPACE_RES_BUTTON_MODIFY"));
      Loc.setText(deleteButton, template.getString("VOL_SPACE_RES_BUTTON_DELETE"));
      JPanel buttonPanel = new JPanel(new NVerticalFlowLayout(true, 5));
      buttonPanel.add(addButton);
      buttonPanel.add(modifyButton);
      buttonPanel.add(deleteButton);
      addButton.addActionListener(this);
      modifyButton.addActionListener(this);
      deleteButton.addActionListener(this);
      displayPanel.add(buttonPanel, BorderLayout.EAST);

      mainPanel.add(displayPanel, BorderLayout.CENTER);
      add(mainPanel, BorderLayout.CENTER);
      
      // Modify and Delete stay disabled until a row is selected or added.
      modifyButton.setEnabled(false);
      deleteButton.setEnabled(false);

      addButton.setName("Add"); 
      modifyButton.setName("Modify");
      deleteButton.setName("Delete");
   }
   
   /**
    * Reads the object values into memory
    */
   protected void readData()
   {
      // Setup reading the volume space restrictions from ObjectAttribute
      volSpaceResAttrib = (NDSObjectAttribute)super.nsObj.getAttribute(VOLSPACERES);
      // When the object has no such attribute the table stays empty, and addVolSpaceRes creates
      // the attribute on the first add.
      if(volSpaceResAttrib != null){
         // Next read each value and add it to the restrictions table
         Enumeration values = volSpaceResAttrib.getValueComponents();
         ValueList valueList;
         PathFacade pathFacade;
         while(values.hasMoreElements()){
            valueList = (ValueList) values.nextElement();
            pathFacade = (PathFacade) valueList.createFacade();
            // Each value's volume and path become the row's keys and its type field becomes the
            // limit, so a value with path "VOL1:" and type 100 shows as a row with limit 100; a
            // value whose path is already in the table is skipped by addLimitNode.
            addLimitNode(pathFacade.getVolume(),
                         pathFacade.getPath(),
                         (int) pathFacade.getType());
         }
         // The listener is registered only when the attribute already exists; addVolSpaceRes
         // registers it on an attribute it creates.
         volSpaceResAttrib.addPropertyChangeListener(this);
      }
      return;
   }
   
   /**
    * Changes are applied to the attribute directly, so nothing is left to save.
    *
    * @return always true
    */
   public boolean saveData()
   {
      // The add, modify and delete helpers already changed the attribute, so nothing else is
      // written here.
      boolean result = true;
      return result;
   }
   
   /**
    * Called when the table selection changes.
    * Enables the modify and delete buttons.
    * @param lse ListSelectionEvent
    */
   public void valueChanged(ListSelectionEvent lse)
   {
      if(lse.getSource() == limitTable.getSelectionModel()){
         // This only enables the buttons; disabling them happens in the delete branch of
         // actionPerformed.
         if(limitTable.getRowCount() > 0){
            modifyButton.setEnabled(true);
            deleteButton.setEnabled(true);
         }
      }
   }
   
   /**
    * Dispatches the events to helper methods
    *
    * @param   e - the event to process
    */
   public void actionPerformed(ActionEvent e)
   {
      Object source = e.getSource();
      if(source == addButton){
         String[] types = new String[1];
         types[0] = "Volume";
      
         // Single selection, allowing just Volume objects
         ObjectEntrySelector selector = new ObjectEntrySelector(super.parentFrame,
               super.nsObj.getObjectEntry().getParent(), "", types);
      
         selector.show();
         super.fixFocus();
      
         // A null result leaves the table unchanged, and only the first selected entry is used.
         ObjectEntry[] objs = selector.getSelectedObjectEntries();
         if(objs != null){
            String volumeName = fsns.mapVolumeToRootName(objs[0]);
            // The file-system path is the volume's root name plus a colon, and the new row starts
            // with a limit of 0.
            if(addLimitNode(ndsns.getUnrootedName(objs[0]),
                            volumeName + ":",
                            0))
            {
               // addVolSpaceRes works on the selected row, which addLimitNode has just set to the
               // new entry.
               addVolSpaceRes();
               super.propertyBook.setModified(true, super.pageSnapin);
               // Switching the source lets the modify branch below run straight away, so the user
               // sets the new volume's limit; if that dialog is cancelled the row keeps its limit
               // of 0.
               source = modifyButton;
            }
            else{
               // Shown when the volume's path is already in the table, in which case nothing is
               // added.
               NMsgBox error = new NMsgBox(super.parentFrame, 
                                     template.getString("VOL_SPACE_RES_TITLE"),
                                     template.getString("VOL_SPACE_RES_DUPLICATE_MSG"), 
                                     1);
               error.setVisible(true);
               super.fixFocus();
            }
         }
      }
      
      if(source == modifyButton){
         int selectedRow = limitTable.getSelectedRow();
         // -1 means no row is selected, so no dialog opens.
         if(selectedRow != -1){
            TVolumeSpaceRestrictionsDlg dlg =
               new TVolumeSpaceRestrictionsDlg(super.parentFrame,
                                       super.propertyBook.getComponent(),
                                       super.shell,
                                       limitTable.getNDSName(selectedRow),
                                       limitTable.getLimit(selectedRow));
      
            dlg.show();
            super.fixFocus();
      
            if (dlg.isOK())
            {
               int limit = dlg.getLimit();
               // A zero or negative entry is ignored, leaving both the row and the attribute at
               // their previous limit.
               if(limit > 0){
                  // Rounds down to a multiple of 4, with a minimum of 4: 10 becomes 8, 3 becomes 4
                  // and 4 stays 4; the rounded value goes to both the table and the attribute.
                  limit = Math.max(4, 4 * (limit / 4));
                  limitTable.setLimit(selectedRow, limit);
                  modifyVolSpaceRes(limit);
                  super.propertyBook.setModified(true, super.pageSnapin);
               }
            }
         }
      }
         
      if(source == deleteButton){
         int selectedRow = limitTable.getSelectedRow();
         if(selectedRow >= 0){
            int result;
            NMsgBox error = new NMsgBox(super.parentFrame, 
                                     template.getString("VOL_SPACE_RES_TITLE"),
                                     template.getString("VOL_SPACE_RES_DELETE_MSG"), 
                                     0);
            error.setVisible(true);
            super.fixFocus();
         
            result = error.getPressedButton();
            // Only a pressed-button code of 8 goes on to delete; any other answer leaves the row
            // and the attribute as they are.
            if(result == 8){
               // The attribute value is removed first because deleteVolSpaceRes finds it through
               // the selected row's path, which is gone once removeRow runs.
               deleteVolSpaceRes();
               limitTable.removeRow(selectedRow);
               if(limitTable.getRowCount() > 0){
                  // The same index is selected again, or the previous row if the last row was
                  // removed: with 3 rows, deleting row 2 leaves 2 rows, and since 2 is not less
                  // than 2, row 1 is selected.
                  if(selectedRow < limitTable.getRowCount())
                     limitTable.setRowSelectionInterval(selectedRow, selectedRow);
                  else
                     limitTable.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
               }
               // With no rows or no selection left, Modify and Delete have nothing to act on.
               if((limitTable.getRowCount() == 0) ||
                  (limitTable.getSelectedRow() == -1))
               {
                  modifyButton.setEnabled(false);
                  deleteButton.setEnabled(false);
               }
               super.propertyBook.setModified(true, super.pageSnapin);  
            }
         }
      }
   }
     
   /**
    * Returns the distinct attribute identification strings of changed properties
    * that this AdminPage instance contains controls for.
    * @see ConsolePage#getHandledAttributeNames()
    */
   public String[] getHandledAttributeNames()
   {
      // Returns a one-element array whose only entry is null.
      String[] attribs = new String[1];
      return attribs;
   }
   
   /**
    * Invoked when the mouse has been clicked on a component.
    *
    * @param me the MouseEvent
    */
   public void mouseClicked(MouseEvent me)
   {
      // The source and click count are read here, but no action follows from them.
      Object source = me.getSource();
      int clicks = me.getClickCount();
   }
   
   /**
    * Called when the mouse enters a component.
    *
    * @param me the MouseEvent
    */
   
   public void mouseEntered(MouseEvent me)
   {
   }
   
   /**
    * Called when the mouse exits a component.
    *
    * @param me the MouseEvent
    */
   
   public void mouseExited(MouseEvent me)
   {
   }
   
   /**
    * Called when a mouse button is pressed.
    *
    * @param me the MouseEvent
    */
   
   public void mousePressed(MouseEvent me)
   {
   }
   
   /**
    * Called when a mouse button is released.
    *
    * @param me the MouseEvent
    */
   
   public void mouseReleased(MouseEvent me)
   {
   }
   
   /**
    * Adds a row and selects it, returning true; if the file-system path is already in the table it
    * returns false and changes nothing, which is how both readData and the Add button skip
    * duplicates.
    */
   private boolean addLimitNode(String ndsName, String fsName, int limit){
      if(!limitTable.volumeExists(fsName)){
         limitTable.addNode(ndsName, fsName, limit);
         modifyButton.setEnabled(true);
         deleteButton.setEnabled(true);
         limitTable.sort();
         // Sorting can move the new row, so its index is looked up by name before it is selected.
         int row = limitTable.getRow(ndsName, fsName);
         limitTable.setRowSelectionInterval(row, row);
         return true;
      }
      else
         return false;
   }

   private void addVolSpaceRes(){
      int row = limitTable.getSelectedRow();
      // With no selected row, nothing is written to the attribute.
      if(row == -1) return;
      
      try{
         // The new value takes the selected row's limit as its type, together with the row's NDS
         // name and file-system path.
         ValueList limitVL = PathFacade.createValueList(limitTable.getLimit(row).intValue(),
                                                        limitTable.getNDSName(row),
                                                        limitTable.getFSName(row));
         // When the object had no such attribute, one is built from the schema definition for the
         // edited object, given this first value, registered with the listener and attached to the
         // object; later adds only append a value.
         if(volSpaceResAttrib == null){
            NDSSchemaDefinition sd = (NDSSchemaDefinition) 
               ((AdminNamespace)ndsns).getSchemaDefinition(
                  super.nsObj.getObjectEntry());
            volSpaceResAttrib = 
               new NDSObjectAttribute((NDSAttributeDefinition)
                  sd.getAttributeDefinition(VOLSPACERES));
            volSpaceResAttrib.addComponent(limitVL);
            volSpaceResAttrib.addPropertyChangeListener(this);
            super.nsObj.addAttribute(volSpaceResAttrib);
         }
         else
            volSpaceResAttrib.addComponent(limitVL);
      }
      catch(NamespaceException ne){
         // Both exception types show the same add-error box, and the table row stays in place even
         // when the attribute was not updated.
         NMsgBox error = new NMsgBox(super.propertyBook.getComponent(),
                        template.getString("VOL_SPACE_RES_TITLE"),
                        template.getString("VOL_SPACE_RES_ADD_ERROR"),
                        3);
         error.setVisible(true);
         super.fixFocus();
      }
      catch(SPIException ne){
         NMsgBox error = new NMsgBox(super.propertyBook.getComponent(),
                                     template.getString("VOL_SPACE_RES_TITLE"),
                                     template.getString("VOL_SPACE_RES_ADD_ERROR"),
                                     3);
         error.setVisible(true);
         super.fixFocus();
      }
   }
   
   private void modifyVolSpaceRes(int limit){
      int row = limitTable.getSelectedRow();
      // Without a selected row or an existing attribute there is nothing to match, so nothing
      // changes.
      if(row == -1 || volSpaceResAttrib == null) return;
         
      try{
         Enumeration values = volSpaceResAttrib.getValueComponents();
         ValueComponent value;
         PathFacade currentVolSpaceRes;
         PathFacade modifiedVolSpaceRes;
         while(values.hasMoreElements()){
            value = (ValueComponent) values.nextElement();
            currentVolSpaceRes = new PathFacade((ValueList) value);
            // Values are matched on path equality with the row's file-system path; only the first
            // match is replaced, and if none matches the attribute is left unchanged.
            if(currentVolSpaceRes.getPath().equals(limitTable.getFSName(row))){
               modifiedVolSpaceRes = new PathFacade((ValueList) value);
               // A second facade over the matched value list carries the new limit as its type,
               // and its value list replaces the matched component.
               modifiedVolSpaceRes.setType(limit);
               volSpaceResAttrib.replaceComponent(value, 
                  ((ValueListFacade) modifiedVolSpaceRes).getValueList());
               break;
            }
         }
      }
      catch(IncompatibleComponentException ne){
         // Both exception types show the same modify-error box, while the table row already holds
         // the new limit.
         NMsgBox error = new NMsgBox(super.propertyBook.getComponent(),
                        template.getString("VOL_SPACE_RES_TITLE"),
                        template.getString("VOL_SPACE_RES_MODIFY_ERROR"),
                        3);
         error.setVisible(true);
         super.fixFocus();
      }
      catch(NamespaceException ne){
         NMsgBox error = new NMsgBox(super.propertyBook.getComponent(),
                           template.getString("VOL_SPACE_RES_TITLE"),
                                     template.getString("VOL_SPACE_RES_MODIFY_ERROR"),
                                     3);
            error.setVisible(true);
            super.fixFocus();
         }
      }
    
   private void deleteVolSpaceRes(){
      int row = limitTable.getSelectedRow();
      if(row == -1 || volSpaceResAttrib == null) return;
         
      try{
         Enumeration values = volSpaceResAttrib.getValueComponents();
         ValueComponent value;
         PathFacade currentVolSpaceRes;
         while(values.hasMoreElements()){
            value = (ValueComponent) values.nextElement();
            currentVolSpaceRes = new PathFacade((ValueList) value);
            // Uses the same path match as modifyVolSpaceRes and removes the first matching value
            // only.
            if(currentVolSpaceRes.getPath().equals(limitTable.getFSName(row))){
               volSpaceResAttrib.removeComponent(value);
               break;
            }
         }
      }
      catch(IncompatibleComponentException ne){
         // The error box is shown, but the caller still removes the table row afterwards.
         NMsgBox error = new NMsgBox(super.propertyBook.getComponent(),
                        template.getString("VOL_SPACE_RES_TITLE"),
                        template.getString("VOL_SPACE_RES_DELETE_ERROR"),
                        3);
         error.setVisible(true);
         super.fixFocus();
      }
   }      
}
