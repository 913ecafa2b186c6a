/*
 * Provides a property page that shows and edits one distinguished-name attribute,
 * zenlocZFSDatabaseObject, of a directory object. checkRights sets the canRead and canModify
 * flags, and layoutControls and readData rely on them, so controls stay disabled and nothing is
 * read until it has run. The field can be typed into or filled by the browse button, which opens a
 * selector limited to zendbDatabase objects. Every text change marks the property book modified.
 * saveData writes the field back only when it was modified, and creates the attribute when
 * readData found none.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The panel that displays the contents of the ZFS DB Policy page.
 */
public final class DatabasePolicyPanel extends AdminPage
   implements ActionListener, DocumentListener 
{
   /**
    * This holds the single handled attribute at index 0, and checkRights reads rights[0] for it,
    * so the rights array follows the order of this array.
    */
   private final String[] handledAttributes = {"zenlocZFSDatabaseObject"};
   private JLabel m_dnLabel;
   private NTextField m_dnTF;
   private JButton m_dnButton;
   /**
    * readData sets this when the object already holds the attribute, and saveData sets it after
    * creating one. While it is null, saveData must create the attribute instead of modifying it.
    */
   private NDSObjectAttribute dnAttrib;
   private Rights[] rights;
   /**
    * Both flags stay false until checkRights runs, which leaves the field and button disabled and
    * makes readData skip loading.
    */
   private boolean canModify = false;
   private boolean canRead = false;
   
   public DatabasePolicyPanel(InitSnapinInfo i_info, AdminPageSnapin i_parent, 
      NSObject i_object) 
   {
      super(i_info, i_parent, i_object);
   }

   public void shutdownSnapin() 
   {
      // dnAttrib is still null when reading was not allowed or the object had no such attribute.
      if (dnAttrib != null)
         dnAttrib.removePropertyChangeListener(this);
      
      super.shutdownSnapin();
   }

   public String[] getHandledAttributeNames() 
   {
      return handledAttributes;
   }

   /**
    * This is a linear search over handledAttributes. For example, "zenlocZFSDatabaseObject" gives
    * 0, and any other name gives -1.
    */
   protected int getAttrIndex(String i_name) 
   {
      for (int i=0;i<handledAttributes.length;i++) 
      {
         if (handledAttributes[i].equals(i_name)) 
            return i;
      }
      return -1;
   }

   protected void checkRights() throws SPIException 
   {
      ObjectEntry tmpObj = nsObj.getObjectEntry();
      NDSNamespace tmpNS = (NDSNamespace) tmpObj.getObjectType().getNamespace();
      AuthenticationNamespace authNamespace = tmpNS;

      //get the rights to the attributes of the object for this user.
      rights = tmpNS.getPropertyEffectiveRights(tmpObj, 
         authNamespace.getAuthenticatedIdentity(tmpObj), 
         getHandledAttributeNames());

      // The rights come back in the order of getHandledAttributeNames, so element 0 belongs to
      // zenlocZFSDatabaseObject.
      canModify = rights[0].hasWriteRights();
      canRead = rights[0].hasReadRights();
   }

   public Insets getInsets()
   {
      return new Insets(10, 10, 10, 10);
   }

   protected void layoutControls() 
   {
      setLayout(new GridBagLayout());

      GridBagConstraints labels = NGridBag.getConstraints(0);
      GridBagConstraints fields = NGridBag.getConstraints(1, 2);

      labels.gridy = 0;
      fields.gridy = 0;
      m_dnLabel = new JLabel();
      m_dnLabel.setText(TEDSnapins.getString("zfsDBLocationDNKey"));
      add(m_dnLabel, labels);
      m_dnTF = new NTextField();
      Loc.setText(m_dnLabel, m_dnTF, TEDSnapins.getString("zfsDBLocationDNKey"));
      m_dnTF.setEnabled(false);
      add(m_dnTF, fields);
      
      // The fixed 20x20 preferred and minimum sizes keep the icon button small and square beside
      // the text field.
      m_dnButton = new JButton(uicommon.getImageIcon("Browser.gif"))
      {
         public Dimension getPreferredSize()
         {
            return new Dimension(20, 20);
         }
         
         public Dimension getMinimumSize()
         {
            return new Dimension(20, 20);
         }
      };
      
      add(m_dnButton, NGridBag.getConstraints(1));
      // This empty label on the row below the field has no content and only takes up grid space.
      add(new JLabel(), NGridBag.getConstraints(2, 3, fields.gridy+1));
     
      // The listeners are attached here, before readData fills the field. readData detaches and
      // reattaches the document listener so that loading text does not count as an edit.
      m_dnTF.getDocument().addDocumentListener(this);
      m_dnButton.addActionListener(this);

      // Editing needs both rights; write rights alone still leave the field and button disabled.
      if (canModify && canRead)
      {
         m_dnTF.setEnabled(true);
         m_dnButton.setEnabled(true);
      }
      else
      {
         m_dnTF.setEnabled(false);
         m_dnButton.setEnabled(false);
      }
   }

   protected void readData() 
   {
      // The listener is removed so that setText below does not fire insertUpdate and mark the
      // property book modified.
      m_dnTF.getDocument().removeDocumentListener(this);
      
      if (canRead)
      {
         // The attribute is kept in a field so saveData modifies the existing attribute rather
         // than creating another; it is null when the object has no value.
         dnAttrib = (NDSObjectAttribute) super.nsObj.getAttribute("zenlocZFSDatabaseObject");
         
         if (dnAttrib != null)
         {
            // Only the first value is shown in the field; any further values are not displayed.
            String[] dn = CAttribReader.readMultiSTRING(dnAttrib, this);
            
            if ((dn != null) && (dn[0] != null))
               m_dnTF.setText(dn[0]);
         }
      }
     
      m_dnTF.getDocument().addDocumentListener(this);
   }

   public boolean killActive() 
   {
      return super.killActive();
   }

   /**
    * Writes only with write rights and when the text changed since the last load or save.
    * Non-empty text replaces the attribute with that single DN in distinguished-name syntax. Empty
    * text removes all values. Returns false after an SPIException has been shown or another
    * exception has been printed.
    */
   public boolean saveData() 
   {
      if (canModify)
      {
         try
         {
            // Typing or ChangeDatabase sets isModified, and it is cleared after a successful
            // write, so unchanged text writes nothing.
            if (m_dnTF.isModified())
            {
               String[] newDN = new String[1];
               
               newDN[0] = m_dnTF.getText();
               
               if (!newDN[0].equals("") && (newDN[0] != null))
               {
                  if (dnAttrib == null)
                     dnAttrib = CAttribCreator.createMultiString(nsObj, "zenlocZFSDatabaseObject", 
                        newDN, NDSSyntax.SYN_DIST_NAME, this);
                  else
                     CAttribModifier.modifyMultiString(dnAttrib, newDN, NDSSyntax.SYN_DIST_NAME);
                  
                  ObjectEntry selfOE = nsObj.getObjectEntry();
                  NDSNamespace tmpNS = (NDSNamespace) selfOE.getObjectType().getNamespace();
                  ObjectEntry objEntry = null;
                  
                  // This builds a rooted name by prefixing the tree root and a slash and looks it
                  // up in the namespace. For example, root TREE and text db.ou give TREE/db.ou.
                  // Any exception from the lookup makes saveData return false.
                  StringBuffer rootedDN = new StringBuffer(selfOE.getRoot().getName() + "/");
                  rootedDN.append(newDN[0]);
                  
                  objEntry = tmpNS.getObjectEntry(rootedDN.toString()); 
               }
               else if (dnAttrib != null)
               {
                  dnAttrib.removeAllComponents();
               }
               
               // The flag is cleared only after the write path completed without an exception, so
               // a failed save leaves the change pending.
               m_dnTF.setModified(false);
            }
         }
         catch (SPIException e)
         {
            new NSPIExceptionMsgBox(super.shell, e, "Data not saved!").setVisible(true);
            return(false);
         }
         catch (Exception e)
         {
            e.printStackTrace();
            return(false);
         }
      }
      
      return(true);
   }

   public void actionPerformed(ActionEvent event) 
   {
      Object source = event.getSource();

      if (source == m_dnButton)
         ChangeDatabase();
   }

   /**
    * All three document callbacks mark the page modified, so any edit to the field counts as a
    * change for the property book.
    */
   public void changedUpdate(DocumentEvent arg0) 
   {
      super.propertyBook.setModified(true, super.pageSnapin);
   }

   public void insertUpdate(DocumentEvent arg0) 
   {  
      super.propertyBook.setModified(true, super.pageSnapin);   
   }

   public void removeUpdate(DocumentEvent arg0) 
   {
      super.propertyBook.setModified(true, super.pageSnapin);   
   }
   
   /**
    * Opens an object selector on the object's own container, or on its parent when the object is
    * not a container. The selector is filtered to zendbDatabase objects, and the root is not
    * selectable. The chosen entry's unrooted name goes into the field, and setModified(true) makes
    * saveData write it. A null selection returns without touching the field.
    */
   private void ChangeDatabase() 
   {
      // The current cursor is saved so it can be restored just before the selector is shown and
      // again at the end.
      Cursor cursor = getCursor();
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
     
      ObjectEntry[] selectedObjectEntries = new ObjectEntry[1];
      
      if (canModify)
      {
         ObjectEntry oe = super.nsObj.getObjectEntry();
         oe = oe.getObjectType().isContainer() ? oe : oe.getParent();
         String[] ots = new String[1];
         ots[0] = new String("zendbDatabase");
         ObjectEntrySelector selector = new ObjectEntrySelector(super.parentFrame, oe);
         selector.setFilter("", ots);
         selector.setSelectionMode(0);
         selector.setRootSelectable(false);
         setCursor(cursor);
         selector.show();
         fixFocus();
         selectedObjectEntries = selector.getSelectedObjectEntries();
      }
      
      if (selectedObjectEntries == null)
         return;

      NDSNamespace namespace = (NDSNamespace)selectedObjectEntries[0].getObjectType().getNamespace();
      // The unrooted name is the form that saveData later prefixes with the tree root.
      m_dnTF.setText(namespace.getUnrootedName(selectedObjectEntries[0]));
      m_dnTF.setModified(true);
      setCursor(cursor);
   }  
}
