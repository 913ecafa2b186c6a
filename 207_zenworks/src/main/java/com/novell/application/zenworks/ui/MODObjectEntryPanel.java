/*
 * Keeps two editable lists of directory object entries, an upper one of entries to add and a lower
 * one of entries to remove, each with its own pair of add and delete buttons. An add action opens
 * an ObjectEntrySelector dialog at the shell's tree selection. It appends each chosen entry whose
 * full name is not already in that list. A delete action drops the selected nodes and reselects a
 * neighbour. Edits set a shared modified flag and notify registered ActionListeners through
 * dispatch. updateButtonStates recomputes button enabling after selection changes, button or key
 * actions, and setEditable.
 */
package com.novell.application.zenworks.ui;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class MODObjectEntryPanel extends ObjectEntryPanel
                                       implements ActionListener,
                                                  ListSelectionListener
{
   private NList                  addList;
   private JButton                addAddButton;
   private JButton                addRemoveButton;
   private NList                  removeList;
   private JButton                removeAddButton;
   private JButton                removeRemoveButton;
   /**
    * Passed unchanged as the second argument of setFilter on every selector dialog, with an empty
    * string as the first.
    */
   private String[]               filter;
   private Shell                  shell;
   private ObjectEntry            oe;
   private Vector                 listeners;
   private String                 aCaption;
   private String                 rCaption;
   /**
    * Set true by add actions whose dialog returned entries and by deletions; the panel itself
    * never clears it, only setModified does.
    */
   private boolean                modifiedFlag;
   /**
    * Gates the add buttons, the delete buttons and the Insert and Delete key commands.
    */
   private boolean                editable;
      
   /**
    * Stays null until setPropertyBook is called, in which case fixFocus does nothing.
    */
   private PropertyBook           propertyBook = null;
   
   public MODObjectEntryPanel(  Shell    shell, 
                                String   aCaption, 
                                String   rCaption,
                                String[] filter
                             )
   {
      this.shell    = shell;
      this.aCaption = aCaption;
      this.rCaption = rCaption;
      this.filter   = filter;
      modifiedFlag  = false;
      editable      = true;
      // layoutControls must run first because it creates the lists, buttons and listener vector
      // that updateButtonStates and addActionListener dereference.
      layoutControls();
      updateButtonStates();
   }
   
   private void layoutControls()
   {
      // Insert sends the command "ADD" to this panel's actionPerformed while any descendant has
      // focus; the Delete binding below sends "DELETE" the same way.
      registerKeyboardAction(this, "ADD", 
         KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), 
         JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      registerKeyboardAction(this, "DELETE", 
         KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), 
         JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
   
      // Set up the entire panel
      setLayout(new GridLayout(2, 1, 0, 10));
      // Created here rather than at the field, so listeners can be registered only after
      // layoutControls has run, which the constructor guarantees.
      listeners = new Vector(2);

      Container c, newC, top;
      
      // Set up the add panel
      top = c = new JPanel(new BorderLayout(0, 2));
      addList = new NList();
      JLabel la = new JLabel();
      Loc.setText(la, addList, aCaption);
      c.add(la, BorderLayout.NORTH);
      // Each selection change reaches valueChanged, which re-enables or disables the delete button
      // for this list.
      addList.getList().addListSelectionListener(this);
      addList.getList().getSelectionModel().setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      c.add(addList, BorderLayout.CENTER);
      // A right-aligned flow panel wrapping a one-row grid keeps the two buttons equal in width
      // and pinned to the lower right.
      newC = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      c.add(newC, BorderLayout.SOUTH);
      c = newC;
      newC = new JPanel(new GridLayout(1, 2, 5, 1));
      c.add(newC);
      c = newC;
         
      addAddButton = new JButton();
      Loc.setText(addAddButton, ZENUIRes.getString("addKey"));
      addAddButton.addActionListener(this);
      c.add(addAddButton);
      addRemoveButton = new JButton();
      Loc.setText(addRemoveButton, ZENUIRes.getString("deleteUpperMODKey"));
      addRemoveButton.addActionListener(this);
      c.add(addRemoveButton);
      add(top);

      // Set up the remove panel
      top = c = new JPanel(new BorderLayout(0, 2));
      removeList = new NList();
      la = new JLabel();
      Loc.setText(la, removeList, rCaption);
      c.add(la, BorderLayout.NORTH);
      removeList.getList().addListSelectionListener(this);
      removeList.getList().getSelectionModel().setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      c.add(removeList, BorderLayout.CENTER);

      newC = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      c.add(newC, BorderLayout.SOUTH);
      c = newC;
      newC = new JPanel(new GridLayout(1, 2, 5, 1));
      c.add(newC);
      c = newC;

      removeAddButton = new JButton();
      Loc.setText(removeAddButton, ZENUIRes.getString("addMODKey"));
      removeAddButton.addActionListener(this);
      c.add(removeAddButton);
      removeRemoveButton = new JButton();
      Loc.setText(removeRemoveButton, ZENUIRes.getString("deleteLowerMODKey"));
      removeRemoveButton.addActionListener(this);
      c.add(removeRemoveButton);
      add(top);
      
      updateButtonStates();
   }
   
   public void addActionListener(ActionListener al)
   {
      listeners.addElement(al);
   }
   
   public void removeActionListener(ActionListener al)
   {
      listeners.removeElement(al);
   }
   
   public void valueChanged(ListSelectionEvent lse)
   {
      updateButtonStates();
   }
   
   /**
    * Copies the upper list's nodes in display order into a new Vector; the cast holds because
    * addAddPressed is the only method here that inserts into this list, and it inserts
    * ObjectEntryNode objects.
    */
   public Vector getAddedNodes()
   {
      NListNode[] nlna = addList.getNodes();
      Vector      nva  = new Vector(nlna.length);
      for(int x = 0; x < nlna.length; x++)
      {
         nva.addElement((ObjectEntryNode)nlna[x]);
      }
      return(nva);
   }
   
   /**
    * Same copy as getAddedNodes, for the lower list; only removeAddPressed inserts into it.
    */
   public Vector getDeletedNodes()
   {
      NListNode[] nlnd = removeList.getNodes();
      Vector nvd = new Vector(nlnd.length);
      for(int x = 0; x < nlnd.length; x++)
      {
         nvd.addElement((ObjectEntryNode)nlnd[x]);
      }
      return(nvd);
   }
   
   /**
    * Button sources are matched first; the key commands are honoured only while editable, and
    * every path ends by refreshing the buttons.
    */
   public void actionPerformed(ActionEvent evt)
   {
      Object src = evt.getSource();
      if(src == addAddButton)
      {
         addAddPressed();
         // Focus moves to the property book only after a button click, not after the Insert key
         // path.
         fixFocus();
      }
      else if(src == addRemoveButton)
      {
         addRemovePressed();
      }
      else if(src == removeAddButton)
      {
         removeAddPressed();
         fixFocus();
      }
      else if(src == removeRemoveButton)
      {
         removeRemovePressed();
      }
      else if(editable && evt.getActionCommand().equals("ADD"))
      {
         // Insert acts on the lower list only when focus is in that list or its buttons; focus
         // anywhere else, including the upper list, sends it to the upper list.
         if(removeList.getList().hasFocus() ||
            removeAddButton.hasFocus()  ||
            removeRemoveButton.hasFocus())
            removeAddPressed();
         else
            addAddPressed();
      }
      else if(editable && evt.getActionCommand().equals("DELETE"))
      {
         if(removeList.getList().hasFocus() ||
            removeAddButton.hasFocus()  ||
            removeRemoveButton.hasFocus())
            removeRemovePressed();
         else
            addRemovePressed();
      }
      updateButtonStates();
   }
   
   private void updateButtonStates()
   {
      // A remove button is enabled only while the panel is editable and its list has nodes and at
      // least one is selected; the add buttons follow the editable state.
      addAddButton.setEnabled(editable);
      removeAddButton.setEnabled(editable);
      // Example: editable, three nodes, none selected gives getSelectedIndices length 0, so the
      // button is disabled.
      if (!editable || ((addList.getNumNodes() == 0) ? true : false) ||
          (addList.getList().getSelectedIndices().length == 0) )
         addRemoveButton.setEnabled(false);
      else
         addRemoveButton.setEnabled(true);

      if (!editable || ((removeList.getNumNodes() == 0) ? true : false) ||
          (removeList.getList().getSelectedIndices().length == 0))
         removeRemoveButton.setEnabled(false);
      else
         removeRemoveButton.setEnabled(true);
   }
   
   public boolean isModified()
   {
      return(modifiedFlag);
   }

   public void setModified(boolean flag)
   {
      modifiedFlag = flag;
   }
   
   /**
    * Starts the dialog at the shell's current tree selection; the result is read as soon as show
    * returns.
    */
   private void addAddPressed()
   {
      ObjectEntry oe    = shell.getTreeSelection();
      // A non-container selection is replaced by its parent, so the dialog opens at a container.
      if (!oe.getObjectType().isContainer())
      {
         oe    = oe.getParent();
      }
      ObjectEntrySelector oes = new ObjectEntrySelector(shell.getShellFrame(), oe);
      oes.setFilter("", filter);
      oes.setSelectionMode(2);
      oes.setDialogMode(2);
      oes.setCollectionMode(2);
      oes.show();

      // Returns focus to the upper list once the dialog has closed.
      addList.getList().requestFocus();

      ObjectEntry[] oea = oes.getSelectedObjectEntries();
      // If there are any selected object entries do the following.
      if (oea != null)
      {
         for(int x = 0; x < oea.length; x++)
         {
            // Verify that the new additions are unique. If they are add them
            // to the add list.
            if(!contains(oea[x], addList))
            {
               ObjectEntryNode entry = new ObjectEntryNode(oea[x]);
               addList.addNode(entry);
            }
         }
         // The flag is set and listeners are notified whenever the dialog returned at least one
         // entry, even if every entry was a duplicate and nothing was added.
         if (oea.length > 0)
         {
            modifiedFlag = true;
            dispatch();
         }
      }
   }
   
   public void removeAllNodes()
   {
      /* Nothing to do */
   }

   public void setNodes(ObjectEntryNode[] nodes)
   {
      /* Nothing to do */
   }
            
         
   /**
    * Mirrors addAddPressed, filling the lower list instead.
    */
   private void removeAddPressed()
   {
      ObjectEntry oe    = shell.getTreeSelection();
      if (!oe.getObjectType().isContainer())
      {
         oe    = oe.getParent();
      }
      ObjectEntrySelector oes = new ObjectEntrySelector(shell.getShellFrame(), oe);
      oes.setFilter("", filter);
      oes.setSelectionMode(2);
      oes.setDialogMode(2);
      oes.setCollectionMode(2);
      oes.show();

      removeList.getList().requestFocus();  

      ObjectEntry[] oea = oes.getSelectedObjectEntries();
      if (oea != null)
      {
         for(int x = 0; x < oea.length; x++)
         {
            if(!contains(oea[x], removeList))
            {
               ObjectEntryNode entry = new ObjectEntryNode(oea[x]);
               removeList.addNode(entry);
            }
         }
         if (oea.length > 0)
         {
            modifiedFlag = true;
            dispatch();
         }
      }
   }

   private void addRemovePressed()  
   {

      int[] selectedItems = addList.getList().getSelectedIndices();
      int newSelectedItem = 0;
      if (selectedItems.length > 0)
      {
         // Index where the node after the last selected one lands once the selection is gone.
         // Example: selection {1,3,4} gives 4 - 2 = 2; with six nodes, 0, 2 and 5 remain, and old
         // node 5 is now at index 2.
         newSelectedItem = selectedItems[selectedItems.length - 1] - (selectedItems.length - 1);
      }

      if (addList.getNumNodes() > 0)
      {
         // Removal needs a selection and a single selected index below the node count.
         if (selectedItems.length > 0 && addList.getNumNodes() > addList.getSelectedIndex())
         {
            NListNode[] nodes = addList.getSelectedNodes();
            for(int x = 0; x < nodes.length; x++)
            {
               addList.removeNode(nodes[x]);
               modifiedFlag = true;
            }
            // Reads the panel-wide flag, so it is also true when an earlier edit set it.
            if (modifiedFlag)
            {
               ((java.awt.Component)addList).repaint();
               updateButtonStates();
               dispatch();
            }
            // When the removed block ended the list, the computed index equals the new count, so
            // it steps back to the last node. Example: five nodes, selection {3,4} gives 3; three
            // remain, so index 2 is selected. Removing every node gives -1.
            if (newSelectedItem == addList.getNumNodes())
            {
               newSelectedItem--;
            }
            addList.setSelectedIndex(newSelectedItem); 
         }
      }
   }
   
   /**
    * Mirrors addRemovePressed for the lower list, with the same reselection arithmetic.
    */
   private void removeRemovePressed()  
   {
      int[] selectedItems = removeList.getList().getSelectedIndices();
      int newSelectedItem = 0;
      if (selectedItems.length > 0)
      {
         newSelectedItem = selectedItems[selectedItems.length - 1] - (selectedItems.length - 1);
      }

      if (removeList.getNumNodes() > 0)
      {
         if (selectedItems.length > 0 && removeList.getNumNodes() > removeList.getSelectedIndex())
         {
            NListNode[] nodes = removeList.getSelectedNodes();
            for(int x = 0; x < nodes.length; x++)
            {
               removeList.removeNode(nodes[x]);
               modifiedFlag = true;
            }
            if (modifiedFlag)
            {
               ((java.awt.Component)removeList).repaint();
               updateButtonStates();
               dispatch();
            }
            if (newSelectedItem == removeList.getNumNodes())
            {
               newSelectedItem--; 
            }
            removeList.setSelectedIndex(newSelectedItem); 
         }
      }
   }

   /**
    * Builds one ActionEvent with this panel as source, id 0 and an empty command, and calls each
    * listener in registration order before returning.
    */
   private void dispatch()
   {
      ActionEvent evt = new ActionEvent(this, 0, "");
      for ( int i=0; i<listeners.size(); i++)
      {
         ((ActionListener)listeners.elementAt(i)).actionPerformed(evt);
      }
   }
   
   /**
    * Matches by full-name string equality in a linear scan of one list only, so an entry can still
    * appear in both lists.
    */
   private boolean contains(ObjectEntry oe, NList list)
   {
      NListNode[] nlna = list.getNodes();
      for (int x = 0; x < nlna.length; x++)
      {
         if (((ObjectEntryNode)nlna[x]
               ).getObjectEntry(
               ).getFullName(
               ).equals(oe.getFullName()))
         {
            return(true);
         }
      }
      return(false);
   }

   /**
    * Sends focus to the upper add button rather than to the panel itself.
    */
   public void requestFocus()
   {
      addAddButton.requestFocus();
   }
    
   /**
    * Refreshes the buttons at once, so they match the new state without waiting for a selection
    * change.
    */
   public void setEditable(boolean f)
   {
      editable = f;
      updateButtonStates();
   }
   
   public void setPropertyBook(PropertyBook propertyBook) 
   {
      this.propertyBook = propertyBook;
   }

   /**
    * Hands focus to the property book's component after a dialog-driven add.
    */
   private void fixFocus()  
   {
      if (propertyBook!=null)
      {
         propertyBook.getComponent().requestFocus();
      }
   } 
}
