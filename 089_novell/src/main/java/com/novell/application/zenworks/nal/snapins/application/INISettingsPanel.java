/*
 * Edits an application object's INI changes as a three-level tree of file, section and value
 * nodes, and stores them in the two stream attributes named in getHandledAttributeNames. readData
 * opens both attributes and hands their streams to a background DataReader thread. That thread
 * checks each stream, decodes section and identifier entries into tree nodes, and switches to a
 * progress card when the data is large. Buttons, popup menus, keyboard shortcuts, the combo box
 * and the check boxes all route through actionPerformed, which edits the selected node's flags,
 * subtype, name or position and then calls enableControls to match the controls to the selection
 * and to the write rights found by checkRights. saveData walks the tree through writeTree and
 * writeNode, sending each entry to the "Always" stream when its 0x1000 bit is set and to the main
 * stream otherwise. Import can merge AOT, AXT or INI files into the tree, and export writes one
 * file node out as INI text.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.nal.common.lib.IniConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.NalFileChooser;
import com.novell.application.zenworks.nal.common.lib.aot.AotConversionFuncs;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.IdentEntry;
import com.novell.application.zenworks.nal.common.lib.aot.NewSectionEntry;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtException;
import com.novell.application.zenworks.nal.common.lib.exceptions.AxtSignatureException;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.application.zenworks.nal.common.ui.NALFileFilter;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.application.zenworks.nal.common.ui.NALTreeCellEditor;
import com.novell.application.zenworks.nal.common.ui.NALTreeNode;
import com.novell.application.zenworks.nal.common.ui.ProgressPanel;
import com.novell.application.zenworks.nal.common.ui.SearchDlg;
import com.novell.application.zenworks.nal.common.util.NALUtil;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Snapin for application INI settings
 */

public final class INISettingsPanel extends AdminPage
      implements ActionListener, TreeSelectionListener, CellEditorListener
{
   /**
    * Construct new page
    * @param info InitSnapinInfo information about snapin
    * @param snapin Parent snapin
    * @param obj Object being viewed
    */

   public INISettingsPanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject obj)
   {
      super(info, snapin, obj);
      // Kept in a field of this class so the static DataReader thread can reach the property book
      // for its error box as panel.propBook.
      propBook = super.propertyBook;
   }
    
   /**
    * actionPerformed
    * @param e ActionEvent 
    */
   
   public void actionPerformed (ActionEvent e)
   {
      Object src = e.getSource();
      // Keyboard actions registered in layoutControls arrive with commands such as FIND or ADDVAL.
      // A null command is replaced by an empty string so the equals checks below never throw.
      String cmd = (e.getActionCommand() == null)?(new String("")):e.getActionCommand();
   
      if (src == fileButton) {
         // The popup opens directly under the button, offset by the button's height, and focus
         // moves to its first item before it is shown.
         Dimension d = fileButton.getSize();
         findMenuItem.requestFocus();
         fileMenu.show(fileButton, 0, d.height);
         // Every branch ends with the same three steps: mark the page modified so saveData will
         // write, re-sync the controls to the current node, and tell the property book that this
         // page has changes.
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
       
      else if (src == addButton) {
         Dimension d = addButton.getSize();
         addFileMenuItem.requestFocus();
         addMenu.show(addButton, 0, d.height);
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
       
      else if (src == modifyButton) {
         modifyPressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      } 
     
      else if (src == deleteButton) {
         deletePressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
         
      else if ((src == findMenuItem) || (fileButton.isEnabled() && cmd.equals("FIND"))) {
         // The menu item fires only when clicked in the popup. The Ctrl-key path is honoured only
         // while fileButton is enabled, and enableControls disables that button when the user
         // lacks write rights, so shortcuts do nothing on a read-only page.
         findPressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
         
      else if ((src == findNextMenuItem) || (fileButton.isEnabled() && cmd.equals("FINDNEXT"))) {
         findNextPressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      else if ((src == importMenuItem) || (fileButton.isEnabled() && cmd.equals("IMPORT"))) {
         importPressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      else if ((src == exportMenuItem) || (fileButton.isEnabled() && exportMenuItem.isEnabled() && cmd.equals("EXPORT"))) {
         // Export and view also require their menu item to be enabled. enableControls enables both
         // only when a file node is selected, so the shortcut cannot reach the INIFileTreeNode
         // casts in exportPressed or viewFilePressed with another kind of node.
         exportPressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
 
      else if ((src == viewFileMenuItem) || (fileButton.isEnabled() && viewFileMenuItem.isEnabled() && cmd.equals("VIEW"))) {
         viewFilePressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
              
      else if ((src == addFileMenuItem) || (addButton.isEnabled() && addFileMenuItem.isEnabled() && cmd.equals("ADDFILE"))) {
         // The add shortcuts are guarded by addButton and by the matching item, so Ctrl plus the
         // add-value key does nothing unless a section is selected. Add-file is enabled whenever
         // the page is writable.
         addFilePressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      else if ((src == addSectionMenuItem) || (addButton.isEnabled() && addSectionMenuItem.isEnabled() && cmd.equals("ADDSEL"))) {
         addSectionPressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      else if ((src == addValueMenuItem) || (addButton.isEnabled() && addValueMenuItem.isEnabled() && cmd.equals("ADDVAL"))) {
         addValuePressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      else if (src == cb) {
         // Only user changes reach here, because enableControls detaches this listener while it
         // sets the combo programmatically.
         cbChanged();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      else if (src == upButton) {
         // Up and down are enabled only for section and value nodes, so the moved node always has
         // a parent.
         upPressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      } 
      
      else if (src == downButton) {
         downPressed();
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      } 
      
      else if (src == trackCB) {
         // Bit 0x800 of the selected node's flags follows the track check box, and enableControls
         // reads the same bit back. For example, flags 0x1 become 0x801 when the box is checked
         // and return to 0x1 when it is cleared.
         INITreeNode node = (INITreeNode)tree.getSelectedNode();
         int flag = node.getFlags();
         if (trackCB.isSelected()) {
            flag |= 0x800;
         }
         else {
            flag &= ~(0x800);
         }
         node.setFlags(flag);
         tree.changeNode(node);
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      else if (src == distributeCB) {
         // Bit 0x1000 follows the distribute check box, and writeNode uses this bit to send the
         // entry to the "Always" stream. For example, flags 0x4 become 0x1004 when checked.
         INITreeNode node = (INITreeNode)tree.getSelectedNode();
         int flag = node.getFlags();
         if (distributeCB.isSelected()) {
            flag |= 0x1000;
         }
         else {
            flag &= ~(0x1000);
         }
         node.setFlags(flag);
         tree.changeNode(node);
         modified = true;
         enableControls();
         super.propertyBook.setModified(true, super.pageSnapin);
      }
      
      this.fixFocus();
   }
   
   /**
    * addFilePressed
    */
   
   private void addFilePressed()
   {
      // A file node with a default path, subtype 1 and flags 0 is appended after the root's last
      // child, since getIndex returns the child count. It is then selected and opened for inline
      // editing, and editingStopped stores the typed name.
      INIFileTreeNode newNode = new INIFileTreeNode("%*WINDIR%\\file.ini", 1, 0);
      tree.insertNodeAt(rootNode, newNode, getIndex(rootNode));
      tree.setSelectionPath(tree.getPath(newNode));
      tree.requestFocus();
      tree.startEditingAtPath(tree.getPath(newNode));
   }
   
   /**
    * addSectionPressed
    */
   
   private void addSectionPressed()
   {
      // The add-section item is enabled only while a file node is selected, so the parent here is
      // a file. The new section has subtype 1 and flags 0 and goes at the end of that file's
      // sections, then opens for inline editing.
      INITreeNode parentNode = (INITreeNode)tree.getSelectedNode();
      INISectionTreeNode newNode = new INISectionTreeNode(application.getString("ID_newSectionKey"), 1, 0);
      tree.insertNodeAt(parentNode, newNode, getIndex(parentNode));
      tree.setSelectionPath(tree.getPath(newNode));
      tree.requestFocus();
      tree.startEditingAtPath(tree.getPath(newNode));
   }
   
   /**
    * addValuePressed
    */
   
   private void addValuePressed()
   {
      // The dialog starts with no name and no data. Nothing is added unless it returns ID_OK.
      EditStringDlg dlg = new EditStringDlg(super.propertyBook.getComponent(), (String)null, (String)null, false);
      int rval = dlg.launch();
    
      this.fixFocus();
        
      if (rval == EditStringDlg.ID_OK) {
         INITreeNode parentNode = (INITreeNode)tree.getSelectedNode();
         // A new value gets subtype 1 and flags 1, which enableControls shows as the CREATE_ALWAYS
         // choice. Its parent is a section, because the add-value item is disabled for every other
         // kind of node.
         INIValueTreeNode node = new INIValueTreeNode(dlg.getValueName(), dlg.getValueData(), 1, 1);
         tree.insertNodeAt(parentNode, node, getIndex(parentNode));
      
         // Selection stays on the parent section, and the section is expanded so the new child
         // becomes visible.
         tree.setSelectionPath(tree.getPath(parentNode));
         tree.expandPath(tree.getPath(parentNode));
         tree.requestFocus();
      }
   }
          
   /**
    * cbChanged
    */
   
   private void cbChanged() 
   {
      // Each choice clears the five mode bits 1, 4, 2, 0x40 and 0x4000, sets at most one of them,
      // and sets subtype 1 for the create choices or 2 for the delete choices. Other bits, such as
      // 0x800 and 0x1000, are kept. For example, flags 0x1005 with CREATE_IF_EXISTS become 0x1002.
      INITreeNode node = (INITreeNode)tree.getSelectedNode();
      String str = (String) cb.getSelectedItem();
   
      // The combo has no selection when it is empty. enableControls empties it for read-only
      // pages.
      if (str == null) {
         return;
      }
      
      // The SPACER placeholder equals none of the choices, so selecting it falls through every
      // branch and leaves the node untouched.
      if (str.equals(CREATE_ALWAYS)) {
         int flags = node.getFlags();
         flags |= 1;
         flags &= ~(4);
         flags &= ~(2);
         flags &= ~(0x40);
         flags &= ~(0x4000);
         node.setFlags(flags);
         node.setSubtype(1);
         tree.changeNode(node);
         // Passing false warns only if the previous choice was an append one, then clears that
         // state.
         showAppendWarningIfNecessary(false);
      }
      
      else if (str.equals(CREATE_IF_DNE)) { 
         int flags = node.getFlags(); 
         flags &= ~(1);
         flags |= 4;
         flags &= ~(2);
         flags &= ~(0x40);
         flags &= ~(0x4000);
         node.setFlags(flags);
         node.setSubtype(1);
         tree.changeNode(node);
         showAppendWarningIfNecessary(false);
      }
      
      else if (str.equals(CREATE_IF_EXISTS)) {
         int flags = node.getFlags();
         flags &= ~(1);
         flags &= ~(4);
         flags |= 2;
         flags &= ~(0x40);
         flags &= ~(0x4000);
         node.setFlags(flags);
         node.setSubtype(1);
         tree.changeNode(node);
         showAppendWarningIfNecessary(false);
      }
      
      else if (str.equals(CREATE_OR_ADD_TO_SECTION)) {
         int flags = node.getFlags();
         flags &= ~(1);
         flags &= ~(4);
         flags &= ~(2);
         flags |= 0x40;
         flags &= ~(0x4000);
         node.setFlags(flags);
         node.setSubtype(1);
         tree.changeNode(node);
         showAppendWarningIfNecessary(false);
      } 
      
      else if (str.equals(CREATE_OR_APPEND_TO_VALUE)) {
         // This choice and DELETE_OR_REMOVE share bit 0x4000 and differ only in subtype, 1 here
         // and 2 there. enableControls tests the subtype first to tell them apart.
         int flags = node.getFlags();
         flags &= ~(1);
         flags &= ~(4);
         flags &= ~(2);
         flags &= ~(0x40);
         flags |= 0x4000;
         node.setFlags(flags);
         node.setSubtype(1);
         tree.changeNode(node);
         showAppendWarningIfNecessary(true);
      } 
      
      else if (str.equals(DELETE)) {
         int flags = node.getFlags();
         flags &= ~(1);
         flags &= ~(4);
         flags &= ~(2);
         flags &= ~(0x40);
         flags &= ~(0x4000);
         node.setFlags(flags);
         // Subtype 2 marks the delete choices. With no mode bit left set, enableControls shows
         // DELETE for this node.
         node.setSubtype(2);
         tree.changeNode(node);
         showAppendWarningIfNecessary(false);
      }
      
      else if (str.equals(DELETE_OR_REMOVE)) {
         int flags = node.getFlags();
         flags &= ~(1);
         flags &= ~(4);
         flags &= ~(2);
         flags &= ~(0x40);
         // Bit 0x4000 with subtype 2 is shown as DELETE_OR_REMOVE. Like the append choice, this
         // counts as append mode for the warning.
         flags |= 0x4000;
         node.setFlags(flags);
         node.setSubtype(2);
         tree.changeNode(node);
         showAppendWarningIfNecessary(true);
      }
    }
      
   /**
    * checkRights
    * @throws com.novell.admin.common.exceptions.SPIException
    */
   
   protected void checkRights() throws com.novell.admin.common.exceptions.SPIException
   {
      // The namespace is used twice: first to find the identity logged in for this object, then
      // for that identity's effective rights on the attributes.
      ObjectEntry oe = super.nsObj.getObjectEntry();
      NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
        
      currentUser = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
        
      // Rights come back in the order of getHandledAttributeNames, so index 0 is "App:INI
      // Settings" and index 1 is "App:INI Settings Always".
      rights = ((AdminNamespace)ns).getPropertyEffectiveRights(oe, currentUser, getHandledAttributeNames());
        
      //be sure all props have rights
      if ( ((NDSPropertyRights)rights[ 0 ]).canModify() && 
           ((NDSPropertyRights)rights[ 1 ]).canModify() 
          ) {
         // Editing is allowed only when both attributes can be modified, because saveData writes
         // both of them.
         canModify = true;
      }
      else {
         canModify = false;
      }
   }
    
   /**
    * cleanupReader
    */
   
   private void cleanupReader()
   {
      // Called before each new reader starts and at shutdown, so at most one reader fills the tree
      // at a time.
      if ((reader != null) && reader.isAlive()) {
         reader.stop();
      }
   }
     
   /**
    * deletePressed
    */
   
   private void deletePressed()
   {
      NALTreeNode selectedNode = tree.getSelectedNode();
        
      // A leaf is removed at once. This includes a file or section that has no children.
      if (selectedNode.isLeaf()) {
         tree.removeSelectedNode();
      }
      else {
         NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_warningKey"), 
                                   application.getString("ID_deleteItemsBelowKey"), 2);
         // A node with children is removed only when the confirmation box returns 8. Any other
         // answer keeps the subtree.
         if (msg.launch() == 8) {
            tree.removeSelectedNode();
         }
      }
   }
      
   /**
    * downPressed
    */
   
   private void downPressed()
   {
      INITreeNode node = (INITreeNode)tree.getSelectedNode();
      INITreeNode parent = (INITreeNode)node.getParent();
      int index = 0;
      int total = 0;
        
      // The loop records the node's position and counts all siblings. For example, with three
      // siblings and the node in the middle, index is 1 and total is 3.
      for (Enumeration enumeration = parent.children(); enumeration.hasMoreElements();) {
         INITreeNode thisNode = (INITreeNode)enumeration.nextElement();
         if (thisNode == node) {
            index = total;
         }
         total++;
      }
    
      // The last child cannot move down. Otherwise the node is removed first, so with index 1 of 3
      // only two siblings remain and inserting at 2 puts it at the end.
      if (index < (total - 1)) {
         tree.removeSelectedNode();
         tree.insertNodeAt(parent, node, (index+1));
         tree.setSelectionPath(tree.getPath(node));
      }
   }
      
   /**
    * editingCanceled
    * @param e ChangeEvent
    */
   
   public void editingCanceled(ChangeEvent e)
   {
   }
    
   /**
    * editingStopped
    * @param e ChangeEvent 
    */
   
   public void editingStopped(ChangeEvent e)
   {
      DefaultCellEditor editor = (DefaultCellEditor)e.getSource();
      String str = (String)editor.getCellEditorValue();
      INITreeNode node = (INITreeNode)tree.getSelectedNode();
      // The edited text becomes the selected node's name. Inline editing is started for file and
      // section nodes by the add and modify actions.
      node.setValueName(str);
      tree.changeNode(node);
      modified = true;
      super.propertyBook.setModified(true, super.pageSnapin);
   }
      
   /**
    * enableControls
    */
   
   private void enableControls()
   {
      // Listeners are detached while this method sets the combo and check boxes, so those changes
      // do not loop back into actionPerformed and rewrite the node's flags. They are attached
      // again at the end.
      cb.removeActionListener(this);
      trackCB.removeActionListener(this);
      distributeCB.removeActionListener(this);
      
      // Disable everything if we can't write to the object. <<INFO>>
      
      if (canModify == false) {
         // On a read-only page, every control is disabled and the combo is emptied. The menu items
         // stay enabled, but their shortcuts are blocked by the button checks in actionPerformed.
         // This path returns before the listeners are attached again.
         fileButton.setEnabled(false);
         addButton.setEnabled(false);
         modifyButton.setEnabled(false);
         deleteButton.setEnabled(false);
         cbLabel.setEnabled(false);
         cb.setEnabled(false);
         cb.removeAllItems();
         trackCB.setEnabled(false);
         distributeCB.setEnabled(false);
         upButton.setEnabled(false);
         upLabel.setEnabled(false);
         downButton.setEnabled(false);
         downLabel.setEnabled(false);
         return;
      }
      
      // On a writable page, everything starts enabled, and the branches below disable what does
      // not fit the selected node.
      fileButton.setEnabled(true);
      addButton.setEnabled(true);
      modifyButton.setEnabled(true);
      deleteButton.setEnabled(true);
      upButton.setEnabled(true);
      upLabel.setEnabled(true);
      downButton.setEnabled(true);
      downLabel.setEnabled(true);
      // Remove the space that was put in if appropriate. <<INFO>>
      if ((String) cb.getItemAt(0) == SPACER) {
         // The reference comparison works because only the SPACER instance itself is ever put at
         // index 0. Removing it first keeps at most one placeholder in the list before a branch
         // below inserts it again.
         cb.removeItem(SPACER);
      }
      cb.setEnabled(true);
      cbLabel.setEnabled(true);
      trackCB.setEnabled(true);
      distributeCB.setEnabled(true);
      findMenuItem.setEnabled(true);
      findNextMenuItem.setEnabled(true);
      importMenuItem.setEnabled(true);
      exportMenuItem.setEnabled(true);
      viewFileMenuItem.setEnabled(true);
      addFileMenuItem.setEnabled(true);
      addSectionMenuItem.setEnabled(true);
      addValueMenuItem.setEnabled(true);
      
      // Is this a valid node? <<INFO>>
      
      INITreeNode node = (INITreeNode)tree.getSelectedNode();
      
      // Is it the root? <<INFO>>
            
      boolean isLeaf = ((DefaultMutableTreeNode)rootNode).isLeaf();
      
      // A root with no children has nothing to export.
      if (isLeaf) 
         exportMenuItem.setEnabled(false);
         
      // With nothing or the root selected, only adding a file, find and import remain usable. The
      // combo shows the blank placeholder and is disabled.
      if ((node == null) || (node == rootNode)) {
         modifyButton.setEnabled(false);
         deleteButton.setEnabled(false);
         viewFileMenuItem.setEnabled(false);
         addSectionMenuItem.setEnabled(false);
         addValueMenuItem.setEnabled(false);
         exportMenuItem.setEnabled(false);
         upButton.setEnabled(false);
         downButton.setEnabled(false);
         upLabel.setEnabled(false);
         downLabel.setEnabled(false);
         cb.insertItemAt(SPACER, 0);
         cb.setSelectedIndex(0);
         cb.setEnabled(false);
         cbLabel.setEnabled(false);
         trackCB.setEnabled(false);
         distributeCB.setEnabled(false);
      }
      
      else {
         // A file node allows adding sections, export and view. Values, reordering, the combo and
         // both check boxes are disabled, and the check boxes are cleared.
         if (node instanceof INIFileTreeNode) {
            addValueMenuItem.setEnabled(false);
            upButton.setEnabled(false);
            downButton.setEnabled(false);
            upLabel.setEnabled(false);
            downLabel.setEnabled(false);
            cb.setEnabled(false);
            cbLabel.setEnabled(false);
            cb.insertItemAt(SPACER, 0);
            cb.setSelectedIndex(0);
            trackCB.setSelected(false);
            trackCB.setEnabled(false);
            distributeCB.setEnabled(false);
            distributeCB.setSelected(false);
         }
         
         else if (node instanceof INISectionTreeNode) {
            // A section can take new values, but its mode is not set through the combo. Its check
            // boxes reflect bits 0x800 and 0x1000 only for subtype 1.
            addSectionMenuItem.setEnabled(false);
            exportMenuItem.setEnabled(false);
            viewFileMenuItem.setEnabled(false);
            cb.setEnabled(false);
            cbLabel.setEnabled(false);
            cb.insertItemAt(SPACER, 0);
            cb.setSelectedIndex(0);
            int flags = node.getFlags();
        
            // Sections created while reading identifier entries get subtype 0, so their check
            // boxes are cleared and disabled. Sections added through the menu have subtype 1 and
            // stay editable.
            if (node.getSubtype() == 1) {
               trackCB.setSelected((( flags & 0x800) != 0));
               distributeCB.setSelected(((flags & 0x1000) != 0));
            }
            else {
               trackCB.setSelected(false);
               distributeCB.setSelected(false);
               trackCB.setEnabled(false);
               distributeCB.setEnabled(false);
            }
         }
         
         else if (node instanceof INIValueTreeNode) {
            // Value nodes use the combo, and their check boxes mirror bits 0x800 and 0x1000
            // whatever the subtype.
            addSectionMenuItem.setEnabled(false);
            addValueMenuItem.setEnabled(false);
            exportMenuItem.setEnabled(false);
            viewFileMenuItem.setEnabled(false);
            int subType = node.getSubtype();
            int flags = node.getFlags();
        
            trackCB.setSelected(((flags & 0x800) != 0));
            distributeCB.setSelected(((flags & 0x1000) != 0));
        
            // Subtype 2 maps to one of the two delete choices, depending on bit 0x4000.
            if (subType == 2) {
               if ((flags & 0x4000) != 0) {
                  cb.setSelectedItem(DELETE_OR_REMOVE);
               } else {
                  cb.setSelectedItem(DELETE);
               }
            } else {
               // The other subtypes take the first mode bit set, tested in the order 1, 4, 2,
               // 0x40, 0x4000. For example, flags 0x1004 select CREATE_IF_DNE. If no mode bit is
               // set, the combo keeps whatever selection it had.
               if ((flags & 1) != 0) {
                  cb.setSelectedItem(CREATE_ALWAYS);
               } else if ((flags & 4) != 0) {
                  cb.setSelectedItem(CREATE_IF_DNE);
               } else if ((flags & 2) != 0) {
                  cb.setSelectedItem(CREATE_IF_EXISTS);
               } else if ((flags & 0x40) != 0) {
                  cb.setSelectedItem(CREATE_OR_ADD_TO_SECTION);
               } else if ((flags & 0x4000) != 0) {
                  cb.setSelectedItem(CREATE_OR_APPEND_TO_VALUE);
               }
            }
         }
      }
      // Listeners return only after all programmatic updates are done.
      cb.addActionListener(this);
      trackCB.addActionListener(this);
      distributeCB.addActionListener(this);
   }
      
   /**
    * exportPressed
    */
   
   private void exportPressed()
   {
      // The chooser opens in the working directory with an INI filter and "ini" as its default
      // extension.
      NalFileChooser chooser = new NalFileChooser(System.getProperty("user.dir"));
      chooser.addChoosableFileFilter(NALFileFilter.INI);
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      chooser.setDialogTitle(application.getString("ID_SAVE_AS_CAPTION_KEY"));
      chooser.setDefaultExtension("ini");
            
      // The save dialog reopens only when an approved choice gives no file. One write attempt,
      // whether it succeeds or fails, or a cancel ends the loop.
      while (chooser.showSaveDialog() == JFileChooser.APPROVE_OPTION) {
         File file = chooser.getSelectedFile();
         
         if (file == null)      {
            NMsgBox msg = new NMsgBox( super.propertyBook.getComponent(), application.getString("ERROR"), application.getString("ID_fileNotFoundKey"), 3);
            msg.show();
         }
         
         else {
            try {
               // Export is enabled only for a file node, so this cast holds whenever the action is
               // reached through the enabled item or its guarded shortcut.
               INIFileTreeNode fileNode = (INIFileTreeNode)tree.getSelectedNode(); 
               Enumeration sectionEnum = fileNode.children();
               StringBuffer buf = new StringBuffer();
            
               while (sectionEnum.hasMoreElements()) {
                  INITreeNode sectionNode = (INITreeNode)sectionEnum.nextElement();
                  // Each section becomes "[name]" on its own line, followed by "name=data" lines
                  // joined by newlines and one closing newline. For example, section S with a=1
                  // and b=2 gives "[S]\na=1\nb=2\n", and an empty section gives "[S]\n\n".
                  buf.append(new StringBuffer("[").append(sectionNode.getValueName()).append("]").append("\n").toString());
                  Enumeration valueEnum = sectionNode.children();
               
                  while (valueEnum.hasMoreElements()) {
                     INIValueTreeNode valueNode = (INIValueTreeNode)valueEnum.nextElement(); 
                     buf.append(new StringBuffer(String.valueOf(valueNode.getValueName())).append("=").append(valueNode.getValueData()).toString());
                     if (valueEnum.hasMoreElements())
                        buf.append("\n");
                  }
                  buf.append("\n");
               }
            
               FileOutputStream stream = new FileOutputStream(file.toString());
               try {
                  // The text passes through NALUtil.convertString and is encoded with the platform
                  // default charset by getBytes.
                  stream.write(NALUtil.convertString(buf.toString()).getBytes());
               }
               finally {
                  // The stream is closed even when the write throws. The IOException then reaches
                  // the box below.
                  stream.close();
               }
            }
            
            catch ( IOException e ) {
               e.printStackTrace();
               NMsgBox msg = new NMsgBox( super.propertyBook.getComponent(), application.getString("ERROR"), e.toString(), 3);
               msg.show();
            }
            // The loop stops after the first real file, whether or not the write succeeded.
            break;
         }
      }
      this.fixFocus();
   }
   
   /**
    * findNextPressed
    */
   
   private void findNextPressed()
   {
      // Marks left by earlier hits stay in place, so search skips those nodes and finds the next
      // match further on.
      found = false;
      search(null);
        
      if (!found) {
         // When no unmarked match remains, all marks are cleared, so the next find-next starts
         // again from the top.
         unmarkNodes(null);
         Toolkit.getDefaultToolkit().beep();
         NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_iniSettingsKey"), 
                                   application.getString("ID_finishedSearchingKey"), 1);
         msg.show();
     
         this.fixFocus();
      }
   }
   
   /** findPressed
    * Get search criteria from the user and act upon it
    */
   
   private void findPressed()
   {
      // The dialog is pre-filled with the last search text, and the case setting is read again
      // each time.
      SearchDlg dlg = new SearchDlg(super.propertyBook.getComponent(), searchString);
      
      if (dlg.launch() == SearchDlg.ID_OK) {
         this.fixFocus();
         tree.requestFocus();
        
         // A new search clears all marks first, so it starts from the first node in the tree.
         found = false;
         unmarkNodes(null);
         searchString = dlg.getName();
         matchCase = dlg.matchCase();
         search(null);
        
         if (!found) {
            unmarkNodes(null);
            Toolkit.getDefaultToolkit().beep();
            NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_iniSettingsKey"), 
                                      application.getString("ID_finishedSearchingKey"), 1);
            msg.show();
      
            this.fixFocus();
         }
      }
   }
   
   /**
    * getHandledAttributeNames 
    * @return String array of attribute names
    */
   
   public String[] getHandledAttributeNames()
   {
      // The order matters: checkRights reads rights[0] and rights[1] in this order.
      String[] attributes = new String[2];
      attributes[0] = "App:INI Settings";
      attributes[1] = "App:INI Settings Always";
      return attributes;
   }
    
   /**
    * getIndex
    * @param parentNode NALTreeNode
    * @return int index
    */
   
   private int getIndex(NALTreeNode parentNode)
   {
      // The result is the parent's child count, which is the position just past its last child.
      // For example, three children give 3, so insertNodeAt appends. A null parent means the root.
      int index = 0;
    
      if (parentNode == null) {
         parentNode = rootNode;
      }
        
      for (Enumeration children = parentNode.children(); children.hasMoreElements();) {
         INITreeNode node = (INITreeNode)children.nextElement();
         index++;
      }
      
      return index;
   }
    
   /**
    * importPressed
    */
   
   private void importPressed()
   {
      // The chooser offers AOT, AXT and INI filters, and files only.
      NalFileChooser chooser = new NalFileChooser(System.getProperty("user.dir"));
      chooser.addChoosableFileFilter(NALFileFilter.AOT);
      chooser.addChoosableFileFilter(NALFileFilter.AXT);
      chooser.addChoosableFileFilter(NALFileFilter.INI);
      chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            
      while (true) {
         int returnVal = chooser.showOpenDialog();
      
         if (returnVal != JFileChooser.APPROVE_OPTION) {
            break;
         }
      
         File file = chooser.getSelectedFile();
         if (file == null) {
            NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), 
                                      application.getString("ID_invalidINIImportFileKey"), 3);
            msg.show();
        
            this.fixFocus();
         }
      
         else {
            String fileName = file.toString();
            // Upper case copy is only used to match the extension
            String upperName = fileName.toUpperCase();
            // The extension is matched on an upper-case copy, so ".aot" and ".Aot" are treated
            // alike.
            if (upperName.endsWith(".AOT")) {
               try {
                  FileInputStream stream = new FileInputStream(fileName);
                  DataInputStream ds = new DataInputStream(stream);
                  cleanupReader();
                  // An AOT file is read as-is as the reader's first stream, with no second stream.
                  // Imported entries are added to the current tree rather than replacing it.
                  reader = new DataReader(this, ds, null);
                  reader.start();
               }
                    
               catch (FileNotFoundException e) {
                  NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), 
                                            application.getString("ERROR"), application.getString("ID_fileNotFoundKey"),
                                            3);
                  msg.show();
                  this.fixFocus();
               }
            
               catch (IOException e) {
                  e.printStackTrace();
               }
               // The loop ends after an AOT attempt, even when the file was not found.
               break;
            }   // End if aot
            else if (upperName.endsWith(".AXT")) {
               // An AXT file is passed by name, and the reader thread converts it to a temporary
               // AOT file before parsing.
               cleanupReader();
               reader = new DataReader(this, fileName);
               reader.start();
               break;
            }
            else if (!upperName.endsWith(".INI")) {
               // We don't recognize the extension
               NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"), 
                                         application.getString("ID_invalidINIImportFileKey"), 3);
               // An unrecognised extension shows an error, and the loop reopens the dialog.
               msg.show();
               this.fixFocus();
            } else {
               // If we get here, we have an INI
               INIFileOperations iniOps = new INIFileOperations(this);
               try {
                  // readIniFile converts the INI text into a stream that the same reader parses,
                  // reporting progress text through INIFileOperations.callbackFunc.
                  DataInputStream ds = iniOps.readIniFile(null, fileName);
                  cleanupReader();
                  reader = new DataReader(this, ds, null);
                  reader.start();
               }
               catch (IOException e) {
                  e.printStackTrace();
               }
               break;
            }
         }
      }
      this.fixFocus();
   }
   
   /**
    * killActive
    * @return boolean value for shutdown
    */

   public boolean killActive()
   {
      return super.killActive();
   }
    
   /**
    * layoutControls
    */
   
   protected void layoutControls()
   {
      // Two cards share cardPanel: a progress card used while data loads and the main editing
      // card. The main card is shown when layout finishes.
      setLayout(new BorderLayout());
     
      // Create card layout panels. <<INFO>>
      
      cardLayout = new CardLayout();
      cardPanel = new JPanel(cardLayout);
      
      // The progress card starts with the loading caption and empty detail text.
      Image image = NALCommonUI.getImageAsync("CreatObj99.gif");
      progressPanel = new ProgressPanel(image, application.getString("ID_loadingINIKey"), "");
      cardPanel.add(progressPanel, PROGRESS_PANEL);
            
      mainPanel = new JPanel(new BorderLayout(0, 5));
     
      JPanel centerPanel = new JPanel(new BorderLayout(0, 1));
      // The root node is named "ROOT" and has zero for all its numeric fields. Imports and reads
      // add file nodes directly under it.
      rootNode = new INITreeNode("ROOT", 0, 0, 0);

      tree = new NALTree(rootNode);
      // Name edits go through NALTreeCellEditor, and editingStopped writes the result into the
      // node.
      tree.setCellEditor(new NALTreeCellEditor());
      tree.setCellRenderer(new INITreeCellRenderer());
      // Each selection change runs enableControls through valueChanged.
      tree.getSelectionModel().addTreeSelectionListener(this);
      tree.getCellEditor().addCellEditorListener(this);
              
      JLabel header = new JLabel();
      Loc.setText(header, tree, application.getString("ID_iniSettingsCaptionKey"));
      centerPanel.add(header, BorderLayout.NORTH);
            
      JScrollPane scroller = new JScrollPane(tree);
      centerPanel.add(scroller, BorderLayout.CENTER);
      mainPanel.add(centerPanel, BorderLayout.CENTER);
            
      JPanel southPanel = new JPanel(new BorderLayout(0, 5));
                        
      // The file and add buttons carry a down-arrow icon with their text to its left. Clicking
      // them opens a popup instead of acting directly.
      fileButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
      fileButton.addActionListener(this);
      Loc.setText(fileButton, application.getString("ID__fileSpaceKey"));
      fileButton.setHorizontalTextPosition(SwingConstants.LEFT);
      fileButton.setMargin(new Insets(1, 1, 1, 1));
            
      addButton = new JButton("", uicommon.getImageIcon("ScrollDown.gif"));
      addButton.addActionListener(this);
      Loc.setText(addButton, application.getString("ID__addSpaceKey"));
      addButton.setHorizontalTextPosition(SwingConstants.LEFT);
      addButton.setMargin(new Insets(1, 1, 1, 1));
            
      modifyButton = new JButton("");
      modifyButton.addActionListener(this);
      Loc.setText(modifyButton, application.getString("ID_A_MODIFY"));
      modifyButton.setMargin(new Insets(1, 1, 1, 1));
      
      deleteButton = new JButton();
      deleteButton.addActionListener(this);
      Loc.setText(deleteButton, application.getString("ID_A_DELETE"));
      deleteButton.setMargin(new Insets(1, 1, 1, 1));
      
      // The four main buttons share one row of equal-width cells, aligned to the right.
      JPanel buttonGrid = new JPanel(new GridLayout(1, 4, 5, 0));
            
      buttonGrid.add(fileButton);
      buttonGrid.add(addButton);
      buttonGrid.add(modifyButton);
      buttonGrid.add(deleteButton);
      
      JPanel buttonFlow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttonFlow.add(buttonGrid);
      southPanel.add(buttonFlow, BorderLayout.NORTH);
            
      // Titled panel
            
      String groupCaption = application.getString("ID_iniDistOptions");
      NTitledPanel titlePanel = new NTitledPanel(groupCaption, new BorderLayout(0, 5));
                        
      JPanel cbPanel = new JPanel(new BorderLayout(5, 0));
      cbLabel = new JLabel();
      cbPanel.add(cbLabel, BorderLayout.WEST);

      cb = new JComboBox();
      Loc.setText(cbLabel, cb, application.getString("ID_itemWillKey"));

      // The order of these seven entries is the order shown to the user. cbChanged and
      // enableControls match them by string, not by index.
      cb.addItem(CREATE_ALWAYS);
      cb.addItem(CREATE_IF_DNE);
      cb.addItem(CREATE_IF_EXISTS);
      cb.addItem(CREATE_OR_ADD_TO_SECTION);
      cb.addItem(CREATE_OR_APPEND_TO_VALUE);
      cb.addItem(DELETE);
      cb.addItem(DELETE_OR_REMOVE);
      // Passing false makes the combo's popup use a heavyweight window.
      cb.setLightWeightPopupEnabled(false);

      cbPanel.add(cb, BorderLayout.CENTER);
            
      titlePanel.add(cbPanel, BorderLayout.NORTH);
            
      trackCB = new JCheckBox();
      Loc.setText(trackCB, application.getString("ID_trackDistributionKey"));
            
      distributeCB = new JCheckBox();
      Loc.setText(distributeCB, application.getString("ID_distributeAlwaysKey"));
            
      JPanel upPanel = new JPanel(new BorderLayout(1, 0));
                        
      // An anonymous subclass fixes the arrow button's preferred size at 15 by 12 pixels, whatever
      // the icon's size.
      upButton = new JButton(uicommon.getImageIcon("ScrollUp.gif")) {
            public Dimension getPreferredSize()
            {
               return new Dimension(15, 12);
            }
         };
            
      upButton.addActionListener(this);
            
      upLabel = new JLabel();
      Loc.setText(upLabel, upButton, application.getString("ID_MOVE_UP_KEY"));
      upPanel.add(upLabel, BorderLayout.CENTER);
            
      upPanel.add(upButton, BorderLayout.WEST);
            
      JPanel downPanel = new JPanel(new BorderLayout(1, 0));
            
      downButton = new JButton(uicommon.getImageIcon("ScrollDown.gif")) {
            public Dimension getPreferredSize()
            {
               return new Dimension(15, 12);
            }
         };
      downButton.addActionListener(this);
            
      downLabel = new JLabel();
      Loc.setText(downLabel, downButton, application.getString("ID_MOVE_DOWN_KEY"));
      downPanel.add(downLabel, BorderLayout.CENTER);
            
      downPanel.add(downButton, BorderLayout.WEST);
            
      // The 2 by 2 grid fills row by row, giving move up beside distribute and move down beside
      // track.
      JPanel checkPanel = new JPanel(new GridLayout(2, 2));
            
      checkPanel.add(upPanel);
      checkPanel.add(distributeCB);
      checkPanel.add(downPanel);
      checkPanel.add(trackCB);
            
      titlePanel.add(checkPanel, BorderLayout.SOUTH);
            
      southPanel.add(titlePanel, BorderLayout.CENTER);
      mainPanel.add(southPanel, BorderLayout.SOUTH);
      
      // Drop down menu for file button
            
      fileMenu = new JPopupMenu();
      fileMenu.setInvoker(fileButton);
            
      findMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_FIND_ETC")));
      findMenuItem.addActionListener(this);
      char hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_FIND_ETC")));
      // The shortcut is Ctrl plus the upper-cased hot character of the localized caption, and the
      // caption is shown without its hot-character marker.
      KeyStroke findStroke = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
      // Registered on cardPanel with WHEN_IN_FOCUSED_WINDOW, so the shortcut works from any
      // component in the window. It arrives with the command "FIND", and the accelerator only
      // displays it in the menu.
      cardPanel.registerKeyboardAction(this, "FIND", findStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      findMenuItem.setAccelerator(findStroke);
      fileMenu.add(findMenuItem);
            
      findNextMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_FIND_A_NEXT_ETC")));
      findNextMenuItem.addActionListener(this);
      // Find-next uses F3 with no modifier rather than a hot character.
      KeyStroke findNextStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
      cardPanel.registerKeyboardAction(this, "FINDNEXT", findNextStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      findNextMenuItem.setAccelerator(findNextStroke);
      
      fileMenu.add(findNextMenuItem);
            
      fileMenu.addSeparator();
            
      importMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_IMPORT_ETC")));
      importMenuItem.addActionListener(this);
      hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_IMPORT_ETC")));
      KeyStroke importStroke = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
      cardPanel.registerKeyboardAction(this, "IMPORT", importStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      importMenuItem.setAccelerator(importStroke);
      
      fileMenu.add(importMenuItem);
            
      exportMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_A_EXPORT_ETC")));
      exportMenuItem.addActionListener(this);
      hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_A_EXPORT_ETC")));
      KeyStroke exportStroke = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
      cardPanel.registerKeyboardAction(this, "EXPORT", exportStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      exportMenuItem.setAccelerator(exportStroke);
      
      fileMenu.add(exportMenuItem);
            
      viewFileMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_viewFileKey")));
      viewFileMenuItem.addActionListener(this);
      hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_viewFileKey")));
      KeyStroke viewFileStroke = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
      cardPanel.registerKeyboardAction(this, "VIEW", viewFileStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      viewFileMenuItem.setAccelerator(viewFileStroke);
            
      fileMenu.add(viewFileMenuItem);
      
      // Both popups use heavyweight windows, like the combo.
      fileMenu.setLightWeightPopupEnabled(false);

      fileMenu.pack();
            
      // Drop down menu for add button
      
      addMenu = new JPopupMenu();
      addMenu.setInvoker(addMenu);
            
      addFileMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_FILE_KEY")));
      addFileMenuItem.addActionListener(this);
      hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_FILE_KEY")));
      KeyStroke addFileStroke = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
      cardPanel.registerKeyboardAction(this, "ADDFILE", addFileStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      addFileMenuItem.setAccelerator(addFileStroke);
            
      addMenu.add(addFileMenuItem);
            
      addSectionMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_addSectionKey")));
      addSectionMenuItem.addActionListener(this);
      hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_addSectionKey")));
      KeyStroke addSelStroke = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
      cardPanel.registerKeyboardAction(this, "ADDSEL", addSelStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      addSectionMenuItem.setAccelerator(addSelStroke);
            
      addMenu.add(addSectionMenuItem);
            
      addValueMenuItem = new JMenuItem(Loc.removeHotChar(application.getString("ID_addValueKey")));
      addValueMenuItem.addActionListener(this);
      hotChar = Character.toUpperCase(Loc.getHotChar(application.getString("ID_addValueKey")));
      KeyStroke addValueStroke = KeyStroke.getKeyStroke(hotChar, KeyEvent.CTRL_MASK);
      cardPanel.registerKeyboardAction(this, "ADDVAL", addValueStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
      addValueMenuItem.setAccelerator(addValueStroke);
            
      addMenu.add(addValueMenuItem);
      
      addMenu.setLightWeightPopupEnabled(false);

      addMenu.pack();
            
      // Listeners are attached only after the combo is filled, so adding its items during layout
      // never calls cbChanged.
      distributeCB.addActionListener(this);
      trackCB.addActionListener(this);
      cb.addActionListener(this);
      
      // The main card is shown first. DataReader switches to the progress card when it needs to.
      cardPanel.add(mainPanel, MAIN_PANEL);
      add(cardPanel, BorderLayout.CENTER);
      cardLayout.show(cardPanel, MAIN_PANEL);
   }
      
   /**
    * modifyPressed
    */
   
   private void modifyPressed()
   {
      NALTreeNode selectedNode = tree.getSelectedNode();
        
      // File and section names are edited in place in the tree, and editingStopped applies the
      // result.
      if (selectedNode instanceof INIFileTreeNode) {
         tree.requestFocus();
         tree.startEditingAtPath(tree.getPath(selectedNode));
      }
            
      else if (selectedNode instanceof INISectionTreeNode) {
         tree.requestFocus();
         tree.startEditingAtPath(tree.getPath(selectedNode));
      }
          
      else if (selectedNode instanceof INIValueTreeNode) {
         // A value is edited in a dialog pre-filled with its current name and data. The node
         // changes only when the dialog returns ID_OK.
         INIValueTreeNode node = (INIValueTreeNode)selectedNode;
         String valueName = node.getValueName();
         String valueData = node.getValueData();
         EditStringDlg dlg = new EditStringDlg(super.propertyBook.getComponent(), valueName, valueData, false);
        
         if ( dlg.launch() == EditStringDlg.ID_OK ) {
            node.setValueName(dlg.getValueName());
            node.setValueData(dlg.getValueData());
            tree.changeNode(node);
         }
         this.fixFocus();
      }
   }
        
   /**
    * paint
    * @param g Graphics context
    */
   
   public void paint(Graphics g)
   {
      if (!paintCalled) {
         paintCalled = true;
      }
      super.paint(g);
   }
   
   /**
    * readData
    */
   
   protected void readData()
   {
      // Either attribute may be absent, leaving its field null. saveData then creates that
      // attribute instead of modifying it.
      settingsAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("App:INI Settings");
      settingsAlwaysAttrib = (NDSObjectAttribute)super.nsObj.getAttribute("App:INI Settings Always");

      DataInputStream settingsStream = null;
      DataInputStream settingsAlwaysStream = null;
      
      try {
         // A missing attribute, or a null stream from the reader, leaves that stream null, and
         // DataReader skips null streams.
         if (settingsAttrib != null) {
           InputStream is = CAttribReader.readSTREAM(settingsAttrib, null);
           if (is != null)
             settingsStream = new DataInputStream(is);
         }
         if (settingsAlwaysAttrib != null) {
           InputStream is = CAttribReader.readSTREAM(settingsAlwaysAttrib, null);
           if (is != null)
             settingsAlwaysStream = new DataInputStream(is);
         }
      }
      catch (com.novell.admin.common.exceptions.SPIException e) {
         // display error message
         NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
         msg.setVisible(true);
         this.fixFocus();
      } 
      catch (IOException e) {
         e.printStackTrace();
         NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ERROR"),
                 new StringBuffer(String.valueOf(application.getString("ID_errorReadingINIDataKey"))).append("\n").append(e.toString()).toString(), 3);
         msg.show();
         this.fixFocus();
      }
      
      // On a read error, the streams opened before the failure are still used. For example, if the
      // second read throws, the first stream is loaded and the second stays null.
      cleanupReader();
      rootNode.removeAllChildren();
      DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
      model.reload();
      // The old reader is stopped and the tree is emptied and reloaded before the new reader
      // starts, so reloading never adds a second copy of the nodes.
      reader = new DataReader(this, settingsStream, settingsAlwaysStream);
      reader.start();
   }

   /**
    * saveData
    * @return boolean value of data save status
    */
   
   public boolean saveData()
   {
      // Nothing is written unless an action or edit set modified. Both attributes are always
      // rewritten together.
      if (modified) {
         ByteArrayOutputStream settingsByteStream = new ByteArrayOutputStream();
         DataOutputStream settingsStream = new DataOutputStream(settingsByteStream);
         ByteArrayOutputStream settingsAlwaysByteStream = new ByteArrayOutputStream();
         DataOutputStream settingsAlwaysStream = new DataOutputStream(settingsAlwaysByteStream);
         // Both streams are built fully in memory before any attribute is touched.
         writeTree(settingsStream, settingsAlwaysStream);
         try {
           if (settingsAttrib == null) { // doesn't exist in directory yet, create it
             // The created attribute is stored in the field, so a later save modifies it instead
             // of creating it again.
             settingsAttrib = CAttribCreator.createSTREAM(super.nsObj, "App:INI Settings", settingsByteStream.toByteArray(), null);
           }
           else { // exists, update it with new data
             CAttribModifier.modifySTREAM(settingsAttrib, settingsByteStream.toByteArray());
           }
           if (settingsAlwaysAttrib == null) { // doesn't exist in directory yet, create it
             settingsAlwaysAttrib = CAttribCreator.createSTREAM(super.nsObj, "App:INI Settings Always", settingsAlwaysByteStream.toByteArray(), null);
           }
           else { // exists, update it with new data
             CAttribModifier.modifySTREAM(settingsAlwaysAttrib, settingsAlwaysByteStream.toByteArray());
           }
        } 
        catch (com.novell.admin.common.exceptions.SPIException e) {
          // display error message
          NSPIExceptionMsgBox msg = new NSPIExceptionMsgBox(super.shell, e, application.getString("ERROR"));
          msg.setVisible(true);
          this.fixFocus();
        }
      }
      // The result is true in every case, including after an error box.
      return true;
   }
      
   /**
    * search 
    * @param node INITreeNode
    */
    
   private void search(INITreeNode node)
   {
      // Depth-first search in tree order. The loop stops as soon as a match sets found, and a null
      // node means start at the root.
      for (Enumeration enumeration = (node == null)?rootNode.children():node.children(); enumeration.hasMoreElements() && !found;) {
         INITreeNode thisNode = (INITreeNode)enumeration.nextElement();
            
         // A marked node cannot match again, but its children are still searched below. This is
         // how find-next moves past earlier hits.
         if (!thisNode.isMarked()) {
            if (thisNode instanceof INIFileTreeNode) {
               String valueName = thisNode.getValueName();
               String search = searchString;
            
               // Without match case, both sides are compared in upper case. For example, "abc"
               // matches a file named "C:\\ABC.INI".
               if (!matchCase) {
                  valueName = valueName.toUpperCase();
                  search = search.toUpperCase();
               }
            
               if (valueName.indexOf(search) != -1) {
                  tree.setSelectionPath(tree.getPath(thisNode));
                  thisNode.setMarked(true);
                  found = true;
                  TreePath path = tree.getPath(thisNode);
                  Rectangle rect = tree.getPathBounds(path);
                  
                  if (rect != null) {
                     tree.scrollRectToVisible(rect);
                  }
                  return;
               }
            } else if (thisNode instanceof INISectionTreeNode) {
               String valueName = thisNode.getValueName();
               String search = searchString;
            
               if (!matchCase) {
                  valueName = valueName.toUpperCase();
                  search = search.toUpperCase();
               }
            
               if (valueName.indexOf(search) != -1) {
                  tree.setSelectionPath(tree.getPath(thisNode));
                  thisNode.setMarked(true);
                  found = true;
                  TreePath path = tree.getPath(thisNode);
                  Rectangle rect = tree.getPathBounds(path);
                  
                  if (rect != null) {
                     tree.scrollRectToVisible(rect);
                  }
                  return;
               }
            }

             else if (thisNode instanceof INIValueTreeNode) {
                String valueName = thisNode.getValueName();
                String valueData = ((INIValueTreeNode)thisNode).getValueData();
                String search = searchString;

                if (!matchCase) {
                    valueName = valueName.toUpperCase();
                    valueData = valueData.toUpperCase();
                    search = search.toUpperCase();
                }

                // Values match on either their name or their data. Files and sections match only
                // on their name.
                if (valueName.indexOf(search) != -1 || valueData.indexOf(search) != -1) {
                    // A hit is selected, marked and scrolled into view. The return stops this
                    // level, and found stops every caller's loop.
                    tree.setSelectionPath(tree.getPath(thisNode));
                    thisNode.setMarked(true);
                    found = true;
                    TreePath path = tree.getPath(thisNode);
                    Rectangle rect = tree.getPathBounds(path);

                    if (rect != null) {
                        tree.scrollRectToVisible(rect);
                    }
                    return;
                }
            }
         }
        
         // Children are searched only while no match has been found.
         if (!found) {
            search(thisNode);
         }
      }
   }
      
   /**
    * setActive
    * @param isFirstTimeShown boolean true if this is the first time shown
    */
   
   public void setActive(boolean isFirstTimeShown)
   {
      super.setActive(isFirstTimeShown);
   }
     
   /**
    * showAppendWarningIfNecessary
    */
   
   private void showAppendWarningIfNecessary(boolean goingToAppendMode)
   {
      if (goingToAppendMode) {
      
         // fWasInAppendMode holds the state of the last combo choice made on any node. A warning
         // appears only when a choice moves into or out of append mode. For example, choosing
         // CREATE_OR_APPEND_TO_VALUE on one value and then CREATE_ALWAYS on another value shows
         // the leaving warning.
         if (!fWasInAppendMode) {
            NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_WARN_MSG"), 
                                      application.getString("ID_INI_TO_APPEND_WARNING"), 1);
            msg.launch();
            this.fixFocus();
         }
         fWasInAppendMode = true;
      }
      else {
      
         if (fWasInAppendMode) {
            NMsgBox msg = new NMsgBox(super.propertyBook.getComponent(), application.getString("ID_WARN_MSG"), 
                                      application.getString("ID_INI_FROM_APPEND_WARNING"), 1);
            msg.launch();
            this.fixFocus();
         }
         fWasInAppendMode = false;
      }
   }
      
   /**
    * shutdownSnapin
    */
   
   public void shutdownSnapin()
   {
      // The reader is stopped before the superclass shuts the page down.
      cleanupReader();
      super.shutdownSnapin();
   }
        
   /**
    * unmarkNodes
    * @param node NALTreeNode
    */
   
   private void unmarkNodes(NALTreeNode node)
   {
      // Clears every mark in the tree recursively, starting from the root when node is null.
      for (Enumeration enumeration = (node == null)?rootNode.children():node.children(); enumeration.hasMoreElements();) {
         NALTreeNode thisNode = (NALTreeNode)enumeration.nextElement();
         thisNode.setMarked(false);
         unmarkNodes(thisNode);
      }
   }
     
        /**
            * upPressed
            */
           
           private void upPressed()
           {
              INITreeNode node = (INITreeNode)tree.getSelectedNode();
              INITreeNode parent = (INITreeNode)node.getParent();
              int index = 0;
            
              // The loop stops at the node, so index is its position among its siblings.
              for (Enumeration enumeration = parent.children(); enumeration.hasMoreElements();) {
                 INITreeNode thisNode = (INITreeNode)enumeration.nextElement();
                 if (thisNode == node) {
                    break;
                 }
                 index++;
              }
            
              // The first child cannot move up. Otherwise the node is removed and reinserted one
              // place earlier. For example, index 2 becomes index 1.
              if (index > 0) {
                 tree.removeSelectedNode();
                 tree.insertNodeAt(parent, node, (index - 1));
                 tree.setSelectionPath(tree.getPath(node));
              }
           }
      
   /**
    * valueChanged
    * @param e TreeSelectionEvent
    */
   
   public void valueChanged(TreeSelectionEvent e)
   {
      // Every selection change re-syncs the controls to the new node.
      enableControls();
   }
      
   /**
    * viewFilePressed
    */
   
   private void viewFilePressed()
   {
      // Create modal dialog and display file values for the currently selected INI file
      ViewINIFileDlg dlg = new ViewINIFileDlg(super.propertyBook.getComponent(), (INIFileTreeNode)tree.getSelectedNode());
      // View is enabled only for file nodes, so this cast holds. The dialog shows that file's
      // values.
      dlg.show();
      this.fixFocus();
   }
   
  	/**
  	 * Write a node to streams
  	 * @param node          Node to eval and write
  	 * @param settingsStream            Main stream
  	 * @param settingsAlwaysStream      Settings always stream
  	 */
      
   private void writeNode(INITreeNode node, DataOutputStream settingsStream, DataOutputStream settingsAlwaysStream)
   {
      try {
      
         // File nodes and the root write nothing themselves. Only sections and values produce
         // entries, and each one is written in tree order.
         if (node instanceof INISectionTreeNode) {
            // Only empty sections are written as section entries. A section with values exists in
            // the stream only through its values' identifier entries, which carry the file and
            // section names.
            if (node.isLeaf()) {
               INISectionTreeNode sectionNode = (INISectionTreeNode)node;
               int flags = sectionNode.getFlags();
               byte[] file = ((INITreeNode)sectionNode.getParent()).getValueName().getBytes();
               byte[] section = sectionNode.getValueName().getBytes();
               // The first argument is always 1 here, whatever the node's subtype. IdentEntry
               // below receives the node's subtype in that same position.
               NewSectionEntry entry = new NewSectionEntry(1, flags, file, section);
               
               // Bit 0x1000 sends the entry to the "Always" stream. Every other entry goes to the
               // main stream.
               if ((flags & 0x1000) != 0) {
                  entry.Write(settingsAlwaysStream);
               } else {
                  entry.Write(settingsStream);
               }
            }
         }
               
         else if (node instanceof INIValueTreeNode) {
            INIValueTreeNode valueNode = (INIValueTreeNode)node;
            INISectionTreeNode sectionNode = (INISectionTreeNode)valueNode.getParent();
            // A value's parent is a section, and that section's parent is a file, so this two-step
            // walk gives the file name.
            INIFileTreeNode fileNode = (INIFileTreeNode)sectionNode.getParent();
            int flags = valueNode.getFlags();
            int subType = valueNode.getSubtype();
            byte[] file = fileNode.getValueName().getBytes();
            byte[] section = sectionNode.getValueName().getBytes();
            byte[] identifier = valueNode.getValueName().getBytes();
            // Names and data are encoded with the platform default charset. DataReader decodes
            // them with new String, which uses the same charset.
            byte[] value = valueNode.getValueData().getBytes();
            IdentEntry entry = new IdentEntry(subType, flags, file, section, identifier, value);
            
            if ((flags & 0x1000) != 0) {
               entry.Write(settingsAlwaysStream);
            } else {
               entry.Write(settingsStream);
            }
         }
      } catch (java.io.IOException e) {
         // A failed write is only printed, and the walk still continues into the node's children.
         e.printStackTrace();
      }
     
      if (!node.isLeaf()) {
         for (Enumeration enumeration = node.children(); enumeration.hasMoreElements();) {
            writeNode((INITreeNode)enumeration.nextElement(), settingsStream, settingsAlwaysStream);
         }
      }
   }
      
   /**
    * writeTree
    * @param settingsStream Main stream
    * @param settingsAlwaysStream Settings always stream
    */
   
   private void writeTree(DataOutputStream settingsStream, DataOutputStream settingsAlwaysStream)
   {
      try {
         Entry genericEntry = new Entry();
                  
         // Each stream begins with this stamp, and populateTree calls Entry.VerifyStream on a
         // stream before reading its entries.
         genericEntry.StampStream(settingsStream);

         // The check prevents a second stamp when one stream is passed for both roles.
         if (settingsStream != settingsAlwaysStream)
            genericEntry.StampStream(settingsAlwaysStream);
            
         // The walk starts at the root, so every file and its subtree is written.
         writeNode(rootNode, settingsStream, settingsAlwaysStream);
      }
          
      catch (IOException e) {
         e.printStackTrace();
      }
   }
  		
   /**
    * Inner class - INIFileOperations
    */
   
   private static class INIFileOperations extends IniConversionFuncs
   {
      /**
       * Constructor
       * @param parent INISettingsPanel controlling object
       */
      
      public INIFileOperations(INISettingsPanel parent)
      {
         super();
         this.parent = parent;
      }
                        
      /**
       * {@inheritDoc}
       */
       
      public int callbackFunc(Object extra, String buf, int size)
      {
         // Each callback shows the given text on the progress card, and the return value is always
         // 0.
         parent.progressPanel.setProgressText(buf);
         
         return 0;
      }
     
      private final INISettingsPanel parent;
   }
                
   /**
    * Inner class - AxtFileOperations
    */
   
   private static class AxtFileOperations extends AotConversionFuncs
   {
      /**
       * Constructor
       * @param parent INISettingsPanel controlling object
       */
       
      public AxtFileOperations(INISettingsPanel parent)
      {
         super();
         this.parent = parent;
      }
                           
      /**
       * {@inheritDoc}
       */
      
      public int callbackFunc(Component extra, int opt, int position, int size)
      {
         // When opt is 1, the progress maximum is set to size. Every call then moves the bar to
         // position. For example, opt 1 with size 500 and position 0 sets a maximum of 500 and a
         // value of 0.
         if (opt == 1) {
            parent.progressPanel.setMaximum(size);
         }
         parent.progressPanel.setValue(position);
         
         return 0;
      }
      
      private final INISettingsPanel parent;
   }
   
   /**
    * DataReader - Inner class 
    */

   private static class DataReader extends Thread
   {
       /**
        * Constructor
        * @param panel INISettingsPanel controlling object
        */

      public DataReader(INISettingsPanel panel, DataInputStream s1, DataInputStream s2)
      {
         // This constructor reads from ready streams. The second constructor takes an AXT file
         // name, and run converts that file first.
         super();
         this.panel = panel;
         axtFileName = null;
         SHOW_THRESHOLD = 2000;
         MIN = 0;
         MAX = 0;
         current = 0;
         stream1 = s1;
         stream2 = s2;
         showProgress = true;
         // Priority 4 is one below Thread.NORM_PRIORITY. Because it is a daemon, the reader does
         // not keep the JVM running.
         setPriority(4);
         setDaemon(true);
      }
      
      /**
       * Constructor
       * @param panel INISettingsPanel controlling object
       */
       
      public DataReader(INISettingsPanel panel, String theAXTFileName)
      {
         super();
         this.panel = panel;
         axtFileName = null;
         SHOW_THRESHOLD = 2000;
         MIN = 0;
         MAX = 0;
         current = 0;
         stream1 = null;
         stream2 = null;
         showProgress = true;
         setPriority(4);
         setDaemon(true);
         // With a file name set, run ignores the null streams given here and opens the converted
         // file as its first stream.
         this.axtFileName = theAXTFileName;
      }
          
      /**
       * addINITreeNode
       * @param iniEntry Entry object
       */
      
      private void addINITreeNode(Entry iniEntry)
      {
         // Entries become tree nodes under the panel's root. Progress text and value are updated
         // only when run decided that progress should be shown.
         if ( iniEntry instanceof NewSectionEntry ) {
            NewSectionEntry thisEntry = (NewSectionEntry)iniEntry;
            String fileName = new String(thisEntry.m_File);
            String sectionName = new String(thisEntry.m_Section);
            int flags = thisEntry.m_Flags;
            int subType = thisEntry.m_iSubType;
            
            if (showProgress) {
               panel.progressPanel.setProgressText(sectionName);
               panel.progressPanel.setValue(current);
            }
            // File nodes are found by name, so entries for the same file share one node, and a
            // node already in the tree is reused during an import.
            INIFileTreeNode fileNode = (INIFileTreeNode)panel.rootNode.findChild(fileName);
            if (fileNode == null) {
               fileNode = new INIFileTreeNode(fileName, 0, 0);
               panel.tree.addNode(panel.rootNode, fileNode);
            }
            
            // A section entry always adds a new section node, even when the file already has one
            // of that name. The node keeps the entry's subtype and flags.
            INISectionTreeNode sectionNode = new INISectionTreeNode(sectionName, subType, flags);
            panel.tree.addNode(fileNode, sectionNode);
         }
         else if (iniEntry instanceof IdentEntry) {
            IdentEntry thisEntry = (IdentEntry)iniEntry;
            String fileName = new String(thisEntry.m_File);
            String sectionName = new String(thisEntry.m_Section);
            String identifier = new String(thisEntry.m_Identifier);
            String value = new String(thisEntry.m_Value);
            int flags = thisEntry.m_Flags;
            int subType = thisEntry.m_iSubType;
            
            if (showProgress) {
               panel.progressPanel.setProgressText(identifier);
               panel.progressPanel.setValue(current);
            }
            INIFileTreeNode fileNode = (INIFileTreeNode)panel.rootNode.findChild(fileName);
            if (fileNode == null) {
               fileNode = new INIFileTreeNode(fileName, 0, 0);
               panel.tree.addNode(panel.rootNode, fileNode);
            }
            // An identifier entry reuses a section of the same name, or creates one with subtype 0
            // and flags 0. enableControls therefore disables the check boxes on such a section.
            INISectionTreeNode sectionNode = (INISectionTreeNode)fileNode.findChild(sectionName);
            if (sectionNode == null) {
               sectionNode = new INISectionTreeNode(sectionName, 0, 0);
               panel.tree.addNode(fileNode, sectionNode);
            }
            // The value node keeps the entry's subtype and flags, which enableControls turns back
            // into a combo choice and check-box states.
            INIValueTreeNode valueNode = new INIValueTreeNode(identifier, value, subType, flags);
            panel.tree.addNode(sectionNode, valueNode);
         }
      }

      /**
       * populateTree
       * @param inStream
       */
      
      private void populateTree(DataInputStream inStream)
      {
         try {
            Entry entry = new Entry();
            
            // The stream header is checked before any entry is read.
            Entry.VerifyStream(inStream);
            
            while (true) {
               entry.Read(inStream);
               int type = entry.GetType();
               switch (type) {
                  // Type 3 is read as an identifier entry and type 23 as a new-section entry. Both
                  // are built from the header just read.
                  case 3:
                  {
                     IdentEntry identEntry = new IdentEntry(entry);
                     identEntry.Read(inStream);
                     addINITreeNode(identEntry);
                     break;
                  }
                  case 23:
                  {
                     NewSectionEntry newEntry = new NewSectionEntry(entry);
                     newEntry.Read(inStream);
                     addINITreeNode(newEntry);
                     break;
                  }
                  // Entries of any other type are skipped without changing the tree.
                  default:
                     entry.Skip(inStream);
                     break;
               }
               // current is MAX minus the bytes still left in the stream being read, and
               // addINITreeNode shows it on the progress bar.
               current = MAX - inStream.available();
            }
         }
         catch (IOException ioe) {
            // Running out of input ends the loop with an EOFException, which is the normal way out
            // and is not printed.
            if ( !(ioe instanceof EOFException) ) {
               ioe.printStackTrace();
            }
         }
      }
        
      /**
       * run
       */
      
      public void run()
      {
         boolean failed = false;
         String message = "";

         try {
            // An AXT file is converted into a temporary file with an ".aot" suffix, with the
            // progress card shown during conversion, and that file becomes the first stream.
            if (axtFileName != null) {
               panel.cardLayout.show(panel.cardPanel, PROGRESS_PANEL);
               String tempFile = AotConversionFuncs.getTempFileName();
               tempFile = new StringBuffer(String.valueOf(tempFile)).append(".aot").toString();
               AxtFileOperations axtOps = new AxtFileOperations(panel);
               axtOps.nwappConvertAXTtoAOT(axtFileName, tempFile, null);
               FileInputStream stream = new FileInputStream(tempFile);
               stream1 = new DataInputStream(stream);
            }
                       
            // MAX is the combined number of bytes available in both streams.
            MAX = 0;
            try {
               if (stream1 != null) {
                  MAX += stream1.available();
               }
               if (stream2 != null) {
                  MAX += stream2.available();
               }
            } 
            catch (java.io.IOException e) {
               e.printStackTrace();
            }

            // The progress card is shown only when more than 2000 bytes are to be read. For
            // example, streams of 1500 and 800 bytes give 2300 and show progress, while 1500 alone
            // does not.
            if (MAX > SHOW_THRESHOLD) {
               panel.cardLayout.show(panel.cardPanel, PROGRESS_PANEL);
               showProgress = true;
               panel.progressPanel.setMinimum(MIN);
               panel.progressPanel.setMaximum(MAX);
               panel.progressPanel.setValue(0);
               panel.progressPanel.setProgressText("");
            } else {
               showProgress = false;
            }
                      
            // The main stream is loaded before the "Always" stream, and each is closed once it has
            // been read.
            if (stream1 != null) {
               populateTree(stream1);
               stream1.close();
            }
         
            if (stream2 != null) {
               populateTree(stream2);
               stream2.close();
            }
         }
         catch (IOException e) {
            e.printStackTrace();
         }
         catch (AxtSignatureException e) {
            failed = true;
            message = e.getMessage();
            e.printStackTrace();
         }
         catch (AxtException e) {
            failed = true;
            message = e.getMessage();
            e.printStackTrace();
         }
         // Only AXT failures show a box here. Other IOExceptions are only printed.
         if (failed) {
            NMsgBox msg = new NMsgBox(panel.propBook.getComponent(), application.getString("ERROR"),
                    new StringBuffer(String.valueOf(application.getString("ID_errorReadingINIDataKey"))).append("\n").append(message).toString(), 3);
            msg.show();
         }
        
         // The reader always ends by showing the main card and re-syncing the controls to the
         // rebuilt tree.
         panel.cardLayout.show(panel.cardPanel, MAIN_PANEL);
         panel.enableControls();
      }

      /**
       * Byte count above which the progress card is shown.
       */
      private final int SHOW_THRESHOLD;
      private int MIN;
      /**
       * Total bytes to read from both streams, and the maximum of the progress bar.
       */
      private int MAX;
      private DataInputStream stream1;
      private DataInputStream stream2;
      private boolean showProgress;
      private String axtFileName;
      private final INISettingsPanel panel;
      /**
       * Bytes read so far, recomputed after each entry.
       */
      private int current;
   }

  
   /**
    * Card names for cardLayout.
    */
   private static final String PROGRESS_PANEL = "PROGRESS_PANEL";
   private static final String MAIN_PANEL = "MAIN_PANEL";
   /**
    * These localized strings are both the combo items and the values that cbChanged and
    * enableControls compare against.
    */
   private final String CREATE_ALWAYS = application.getString("ID_CREATE_ALWAYS_KEY");
   private final String CREATE_IF_DNE = application.getString("ID_CREATE_IF_DNE_KEY");
   private final String CREATE_IF_EXISTS = application.getString("ID_CREATE_IF_EXISTS");
   private final String CREATE_OR_ADD_TO_SECTION = application.getString("ID_createOrAddSectionKey");
   private final String CREATE_OR_APPEND_TO_VALUE = application.getString("ID_createOrAppendKey");
   private final String DELETE = application.getString("ID_DELETE");
   private final String DELETE_OR_REMOVE = application.getString("ID_deleteOrRemoveKey");
   /**
    * Blank placeholder put at index 0 of the combo when the selected node has no mode to show.
    */
   private final String SPACER = " "; // for use with combo box <<INFO>>
   private CardLayout cardLayout;
   private JPanel cardPanel;
   private JPanel mainPanel;
   private ProgressPanel progressPanel;
   private DataReader reader;
   private JButton fileButton;
   private JButton addButton;
   private JButton modifyButton;
   private JButton downButton;
   private JButton upButton;
   private JButton deleteButton;
   private JCheckBox distributeCB;
   private JCheckBox trackCB;
   JMenuItem findMenuItem;
   JMenuItem addSectionMenuItem;
   JMenuItem findNextMenuItem;
   JMenuItem importMenuItem;
   JMenuItem addFileMenuItem;
   private JLabel upLabel;
   private JLabel downLabel;
   JMenuItem viewFileMenuItem;
   private JLabel cbLabel;
   JMenuItem exportMenuItem;
   private NALTree tree;
   JMenuItem addValueMenuItem;
   /**
    * Set by search when a match is found, and reset before each find or find-next.
    */
   private boolean found;
   private boolean matchCase;
   /**
    * Set by checkRights. When false, enableControls disables every editing control.
    */
   private boolean canModify;
   private boolean paintCalled;
   /**
    * Set by every action and by inline edits. saveData writes nothing while it is false.
    */
   private boolean modified;
   /**
    * The last search text, reused to pre-fill the find dialog and for find-next.
    */
   private String searchString = "";
   JPopupMenu addMenu;
   private JComboBox cb;
   JPopupMenu fileMenu;
   private PropertyBook propBook;
   /**
    * Stays null until the attribute is read or created, and saveData chooses between create and
    * modify by testing for null.
    */
   private NDSObjectAttribute settingsAttrib = null;
   private NDSObjectAttribute settingsAlwaysAttrib = null;
   private INITreeNode rootNode;
   /**
    * Rights for the two handled attributes, in the order of getHandledAttributeNames.
    */
   private Rights[] rights;
   private ObjectEntry currentUser;
   /**
    * True after the last combo choice set an append mode, on whichever node it was.
    */
   private boolean fWasInAppendMode = false;
}
