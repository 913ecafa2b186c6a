/*
 * Builds a property page that edits two attributes of a directory object: an SNMP alert switch
 * with a minute count, kept as a binary record stream in zenzfsAlertInformation, and an ordered
 * list of objects kept as path values in zenzfsAlertList. checkRights fetches the effective rights
 * for both attributes. Every later step reads those rights: index 0 gates the switch and minutes,
 * and index 1 gates the list. layoutControls builds the widgets and wires this page as their
 * listener, readData fills them, and user actions edit or reorder the list and flag the property
 * book as modified. saveData writes both attributes back, and updateControls recomputes which
 * controls are enabled after each change.
 */
package com.novell.application.servman.admin.ndssnapins.classes.serverdowningpolicy;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.servman.admin.ndssnapins.classes.zfspolicy.StreamValueIOBuffer;
import com.novell.application.zenworks.common.event.IntegerSpinnerEvent;
import com.novell.application.zenworks.common.event.IntegerSpinnerListener;
import com.novell.application.zenworks.common.ui.IntegerSpinner;
import com.novell.application.zenworks.services.cmf.DownReportEntry;
import com.novell.application.zenworks.services.cmf.DownReportListEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One page object listens to its own check box, buttons, spinner, and list keys and selection, and
 * tells the sources apart by comparing object identity.
 */
public final class ServerDowningReportPanel
   extends AdminPage
   implements ActionListener, KeyListener,
              IntegerSpinnerListener, ListSelectionListener
{
	public ServerDowningReportPanel(InitSnapinInfo info,
                               AdminPageSnapin pnl,
                               NSObject object)
    {
		super(info,pnl,object);
	}
    
   public void setActive(boolean isActive)
   {
      super.setActive(isActive);
   }

   public boolean killActive()
   {
      return(super.killActive());
   }
    
    public void shutdownSnapin(){
         super.shutdownSnapin();
    }

    /**
     * The order matters: checkRights passes this array for the rights lookup, so rights[0] belongs
     * to the alert information attribute and rights[1] to the alert list.
     */
    public String[] getHandledAttributeNames(){
        String[] handledAttribute = new String[2];
        handledAttribute[0] = "zenzfsAlertInformation";
        handledAttribute[1] = "zenzfsAlertList";
        return handledAttribute;
    }

    /**
     * Caches the object entry, tree name and namespace in fields that readData, saveData and
     * addSelectedItemsToList use later. It then asks for the authenticated identity's effective
     * rights on the two handled attributes.
     */
    protected void checkRights() throws SPIException
    {
        oe = super.nsObj.getObjectEntry();
        treeName =  oe.getRoot().getName();
        ns = (NDSNamespace)oe.getObjectType().getNamespace();
        ObjectEntry identity = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(oe);
        rights =  ((AdminNamespace)ns).getPropertyEffectiveRights(oe, identity,getHandledAttributeNames());
    }

   protected void layoutControls()
   {
      Container contentPanel,optionsPanel;
   // Options

      sendOrderList = new NList();
      sendOrderList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

      sendSNMPCB = new JCheckBox(res.getString ("REPORT_SNMP_ALERT"));
      Loc.setText(sendSNMPCB, res.getString ("REPORT_SNMP_ALERT"));
      sendSNMPMinutes = new IntegerSpinner("1",  6, 0L, 999999L);
      optionsPanel.add(sendSNMPCB);
      optionsPanel.add(sendSNMPMinutes);   // Order buttons

      // The arrow buttons pin both their preferred and minimum size to 20 by 20, so the
      // left-aligned flow layout keeps them as small square icon buttons.
      upButton = new JButton(uicommon.getImageIcon("uparrow.gif"))
      {
         public Dimension getPreferredSize()
         {
            return(new Dimension(20,20));
         }
         public Dimension getMinimumSize()
         {
            return(getPreferredSize());
         }
      };

      downButton = new JButton(uicommon.getImageIcon("downarrow.gif"))
      {
         public Dimension getPreferredSize()
         {
            return(new Dimension(20,20));
         }

         public Dimension getMinimumSize()
         {
            return(getPreferredSize());
         }
      };

      addButton = new JButton();
      Loc.setText(addButton, res.getString ("ADD"));
      removeButton = new JButton();
      Loc.setText(removeButton, res.getString ("REMOVE"));
      removeAllButton = new JButton();
      Loc.setText(removeAllButton, res.getString ("REMOVEALL"));
      new JPanel();

      JPanel buttonPanel = new JPanel();
      JPanel orderButtonsPanel = new JPanel();
      JPanel otherButtonsPanelWrapper = new JPanel();
      JPanel otherButtonsPanel;

      orderButtonsPanel.setLayout (new FlowLayout (FlowLayout.LEFT));
      orderButtonsPanel.add(upButton);
      orderButtonsPanel.add(downButton);
      otherButtonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      otherButtonsPanel.add(addButton);
      otherButtonsPanel.add(removeButton);
      otherButtonsPanel.add(removeAllButton);
      otherButtonsPanelWrapper.setLayout (new FlowLayout (FlowLayout.RIGHT));
      otherButtonsPanelWrapper.add(otherButtonsPanel);
      // The arrow buttons sit on the west side of the row and the add and remove buttons on the
      // east side, under the list.
      buttonPanel.setLayout (new BorderLayout ());
      buttonPanel.add(orderButtonsPanel, BorderLayout.WEST);
      buttonPanel.add(otherButtonsPanelWrapper, BorderLayout.EAST);

      JPanel listPanel = new JPanel(new BorderLayout(5,5));
      reportLabel = new JLabel ();
      Loc.setText(reportLabel, sendOrderList, res.getString ("REPORT_LABEL"));
      listPanel.add(reportLabel, BorderLayout.NORTH);
      listPanel.add(sendOrderList, BorderLayout.CENTER);
      listPanel.add(buttonPanel, BorderLayout.SOUTH);

      contentPanel = new JPanel(new BorderLayout());
      contentPanel.add(optionsPanel, BorderLayout.NORTH);
      contentPanel.add(listPanel, BorderLayout.CENTER);
      JComponent view = new JScrollPane(contentPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                         JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      view.setBorder (new EmptyBorder (0, 0, 0, 0));
      this.setLayout(new BorderLayout());
      this.add(view, BorderLayout.CENTER);

      // Every control reports back to this page; the handlers below route each event by its
      // source.
      sendSNMPCB.addActionListener(this);

      sendOrderList.getList().addKeyListener(this);
      sendOrderList.getList().addListSelectionListener(this);
      upButton.addActionListener(this);
      downButton.addActionListener(this);
      addButton.addActionListener(this);
      removeButton.addActionListener(this);
      removeAllButton.addActionListener(this);
      sendSNMPMinutes.addIntegerSpinnerListener(this);
      sendOrderList.getList().requestFocus();
      // Sets the starting enabled state. This reads rights, so checkRights must already have
      // filled it.
      updateControls();
   }

   /**
    * Everything is disabled, including the check box, unless the user can both read and write both
    * attributes. With those rights but the check box clear, only the check box stays usable. With
    * it set, Add, the list and the minutes are enabled.
    */
   private void updateControls()
   {
      if ( rights[0].hasWriteRights() && rights[0].hasReadRights() &&
          rights[1].hasWriteRights() && rights[1].hasReadRights() )
      {
         // Send SNMP alert?
         if (sendSNMPCB.isSelected())
         {
            addButton.setEnabled(true);
            sendOrderList.getList().setEnabled(true);
            sendSNMPMinutes.setEnabled(true);
            // Remove All needs at least one entry. Remove and the arrows also need a selection; Up
            // is off at index 0 and Down at the last index. Example: with three entries and index
            // 2 selected, Up is on and Down is off.
            if (sendOrderList.getNumNodes() > 0)
            {
               removeAllButton.setEnabled(true);
               if (sendOrderList.getSelectedIndex() == -1)
               {
                  upButton.setEnabled(false);
                  downButton.setEnabled(false);
                  removeButton.setEnabled(false);
               }
               else
               {
                  removeButton.setEnabled(true);
                  if (sendOrderList.getSelectedIndex() ==
                                sendOrderList.getNumNodes() - 1)
                     downButton.setEnabled(false);
                  else
                     downButton.setEnabled(true);
                  if (sendOrderList.getSelectedIndex() == 0)
                     upButton.setEnabled(false);
                  else
                     upButton.setEnabled(true);
               }
            }
            else
            {
               upButton.setEnabled(false);
               downButton.setEnabled(false);
               removeButton.setEnabled(false);
               removeAllButton.setEnabled(false);
            }
         }
         else
         {
            upButton.setEnabled(false);
            downButton.setEnabled(false);
            addButton.setEnabled(false);
            removeButton.setEnabled(false);
            removeAllButton.setEnabled(false);
            sendOrderList.setEnabled(false);
            sendSNMPMinutes.setEnabled(false);
         }
      }
      else
      { // Disable everything
         upButton.setEnabled(false);
         downButton.setEnabled(false);
         addButton.setEnabled(false);
         removeButton.setEnabled(false);
         removeAllButton.setEnabled(false);
         sendOrderList.setEnabled(false);
         sendSNMPMinutes.setEnabled(false);
         sendSNMPCB.setEnabled(false);
      }
   }

   /**
    * Loads the page in two independent parts, and each part is skipped when its read right is
    * missing.
    */
   protected void readData()
   {
      if ( rights[0].hasReadRights() )
      {
         sendOrderList.removeAllNodes();

         DownReportEntry reportEntry = null;

         if (ioBuffer == null) {
         }

         // A new buffer is created on every read and replaces any buffer kept from an earlier read
         // or save; saveData reuses whatever buffer this field holds.
         ioBuffer = new StreamValueIOBuffer(super.nsObj,"zenzfsAlertInformation");

         DataInputStream in = ioBuffer.GetInputStream();

         if (in != null)
         {
            try
            {
               Entry entry = new Entry();

               // The loop has no exit condition. It leaves either by returning on an unhandled
               // type code or through an IOException from a read.
               for(;;)
               {
                  entry.Read(in);

                  switch(entry.GetType())
                  {
                  // Only entries of type 1017 are handled. The DownReportEntry built from the
                  // entry header then reads its own body from the same stream, and a later entry
                  // of this type overwrites the spinner and check box again.
                  case 1017:
                     reportEntry = new DownReportEntry(entry);

                     // Read-in the report data

                     reportEntry.Read(in);

                     sendSNMPMinutes.setIntValue(reportEntry.howManyMinutes);
                     // Any stored value other than 1 clears the check box.
                     if (reportEntry.sendSnmpOn == 1)
                        sendSNMPCB.setSelected(true);
                     else
                        sendSNMPCB.setSelected(false);
                     break;

                  default:
                     // This return ends readData itself, so the alert list part and the closing
                     // updateControls call are not reached.
                     return;
                  }
               }
            }
            catch(IOException ioe)
            {
               ioBuffer.CloseInputStream();
               updateControls();
               ioBuffer.CloseInputStream();
            }
         }
         else
         {
            // With no stored SNMP settings the alert list is still read below.
            ioBuffer.CloseInputStream();
         }
      }

      if ( rights[1].hasReadRights() )
      {
         // saveData stores each list entry as a path value whose numeric type field is its
         // position and whose volume field is its name; this reading reverses that mapping.
         dnAlertListAttr = (NDSObjectAttribute)super.nsObj.getAttribute("zenzfsAlertList");
   
         if (dnAlertListAttr != null) {
            orderIndexList = new Hashtable();
            int i=0;
            Enumeration values = dnAlertListAttr.getValueComponents();
            while (values.hasMoreElements()) {
               ValueList cargo = (ValueList)values.nextElement();
               PathFacade fe = (PathFacade)cargo.createFacade();
               try {
                  // The object found by looking up treeName, a slash and the stored name supplies
                  // the class name, which picks both the icon file and the node's type.
                  String icon_name = (((AdminNamespace)ns).getObjectEntry(
                                       treeName+"/"+fe.getVolume())).getObjectType().getName();
                  ObjectNode new_node = new ObjectNode(fe.getVolume(),
                                 uicommon.getImageIcon(icon_name+".gif"), 0, icon_name);
                  int pos = (int) (fe.getType());
                  Integer o =  new Integer(pos);
                  // Nodes are keyed by their stored position, so the list is rebuilt in saved
                  // order whatever order the values arrive in; when two values share a position,
                  // only the last one is kept.
                  orderIndexList.put(o, new_node);
                  // Every value is counted; a failed lookup is printed and its position left
                  // empty.
               } catch (SPIException spie) {
                  spie.printStackTrace();
               }
               i++;
            }
            // Only positions from 0 up to the value count minus one are replayed, so any gap and
            // any position at or above the count are dropped. Example: three values with positions
            // 0, 1 and 5 give two list entries.
            for(int j=0;j<i;++j) {
               ObjectNode stored = (ObjectNode)orderIndexList.get(new Integer(j));
               if (stored != null)
                  sendOrderList.addNode(stored);
            }
         }
         sendOrderList.repaint();
      }
      updateControls();
   }

   /**
    * Writes the switch and minutes, then the ordered list, each part only when its write right is
    * present. Returns false only when the first part cannot write its record, and then the list is
    * left unsaved. Failures in the list part are printed and true is still returned.
    */
   public boolean saveData()
   {
      if ( rights[0].hasWriteRights() )
      {
         // Reuses the buffer left by readData when there is one.
         if (ioBuffer == null)
            ioBuffer = new StreamValueIOBuffer(super.nsObj,"zenzfsAlertInformation");
         DataOutputStream out = ioBuffer.GetOutputStream();

         if (out != null)
         {
            // A new record is built from the widgets' current state on each save instead of
            // reusing the one read.
            reportObject = new DownReportEntry();

            if (sendSNMPCB.isSelected())
               reportObject.sendSnmpOn = 1;
            else
               reportObject.sendSnmpOn = 0;

            // The spinner value is written whether or not the check box is selected.
            reportObject.howManyMinutes = sendSNMPMinutes.getIntValue();

            try
            {
               reportObject.Write(out);
            }
            catch(IOException ioe)
            {
               ioBuffer.CloseOutputStream();
               return false;
            }

            ioBuffer.CloseOutputStream();

            ioBuffer.SaveData();
         }
         else
         {
            ioBuffer.CloseOutputStream();
            // Like a failed write, this returns false, and the alert list below is not written in
            // that case.
            return false;
         }
      }

      if ( rights[1].hasWriteRights() )
      {
         // When the object has no alert list attribute yet, one is built from the attribute
         // definition and is added to the object only after its values are filled in. If the
         // definition cannot be fetched, the list is not saved and true is still returned.
         boolean isNewAttribute = false;
         dnAlertListAttr = (NDSObjectAttribute)super.nsObj.getAttribute("zenzfsAlertList");
         if( dnAlertListAttr == null ) {
            try {
            NDSAttributeDefinition attribDefn = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition
											(oe,"zenzfsAlertList");
            dnAlertListAttr = new NDSObjectAttribute(attribDefn);
            isNewAttribute = true;
            } catch (NamespaceException e) {
               e.printStackTrace();
            } catch (SPIException spie) {
               spie.printStackTrace();
            }
         }
         if (dnAlertListAttr == null) {
            return true;
         }
         try {
         // All old values are removed first, so the attribute ends up holding exactly the current
         // list in display order. Each value carries its index as the position, then the name and
         // the object type. Example: entries A and B become values (0, A) and (1, B).
         dnAlertListAttr.removeAllComponents();
         for (int j=0; j< sendOrderList.getNumNodes();j++) {
            ObjectNode o = (ObjectNode)sendOrderList.getNodeAt(j);
            String str  = o.getName();
            Vector vGroup = new Vector();
            vGroup.addElement(new Long(j));
            vGroup.addElement(str);
            vGroup.addElement(o.getObjectType());
            ValueList vals = (ValueList) ((Syntax)NDSSyntax.SYN_PATH)
               .createValueComponent(vGroup);
            dnAlertListAttr.addComponent(vals);
         }
         // An attribute that already existed was changed in place; only a newly built one has to
         // be added to the object.
         if (isNewAttribute) {
            super.nsObj.addAttribute(dnAlertListAttr);
         }
         }catch(NamespaceException e) {
            e.printStackTrace();
         } catch(ComponentCreationException cce) {
            cce.printStackTrace();
         }	
      }
      return true;
   }

   // Detect if the Delete key is pressed while an item is selected in the list
   public void keyReleased(KeyEvent e)
   {
      // Insert and Delete pass through the same enabled checks as the Add and Remove buttons, so a
      // key does nothing while its button is off. Arrow keys only refresh the enabled state after
      // the selection moves.
      if (e.getSource() == sendOrderList.getList())
      {
         switch (e.getKeyCode())
         {
         case KeyEvent.VK_INSERT:   // Add item
            if (addButton.isEnabled())
               addPressed();
            break;
         case KeyEvent.VK_DELETE:   // Remove selected item
            if (removeButton.isEnabled())
               removePressed();
            break;
         case KeyEvent.VK_UP:
         case KeyEvent.VK_DOWN:
            updateControls();
         }
      }
   }

   public void keyTyped(KeyEvent e)
   {
   }

   public void keyPressed(KeyEvent e)
   {
   }

   /**
    * The check box is the only action source that is not a button, so it is handled first; every
    * other source is cast to JButton.
    */
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == sendSNMPCB)
      {
         updateControls();
         super.propertyBook.setModified(true,super.pageSnapin);
         return;
      }
      JButton button = (JButton)e.getSource();
      if (button == upButton)
         sendOrderUp();
      else if (button == downButton)
         sendOrderDown();
      else if (button == addButton)
         addPressed();
      else if (button == removeButton)
         removePressed();
      else if (button  == removeAllButton)
      {
         // Remove All clears the list at once and flags the page modified.
         sendOrderList.removeAllNodes();
         updateControls();
         super.propertyBook.setModified(true,super.pageSnapin);
      }
   }

   // A item has been added or wants to be added
   private void addPressed()
   {
      Cursor oldCursor;
      Cursor hourglassCursor;

      // The wait cursor is shown while the selector is built. The old cursor comes back before
      // show and on cancel, the wait cursor is set again while entries are added, and the old
      // cursor is restored at the end or on any exception.
      oldCursor = getCursor();
      hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);

      setCursor(hourglassCursor);

      String[] containers = {
                                "NCP Server",
                                      "NCP Server Group",
                                            "Organization",
                                                  "Organizational Unit"
      };

      try
      {
         ObjectEntry[] selected = new ObjectEntry[1];
         // make sure the base entry is a container
         ObjectEntry rootEntry = super.nsObj.getObjectEntry();
         // Browsing starts at the object itself when it is a container, and otherwise at its
         // parent.
         if ( !rootEntry.getObjectType().isContainer() )
         {
            rootEntry = rootEntry.getParent();
         }

         ObjectEntrySelector allowBrowse = new ObjectEntrySelector
                                              (super.parentFrame, rootEntry,
                                               "", containers);

         // Several objects can be picked at once, which is why the selection is handled as an
         // array.
         allowBrowse.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
         allowBrowse.setRootSelectable(false);

         setCursor(oldCursor);
         allowBrowse.show();
         selected = allowBrowse.getSelectedObjectEntries();

         // Returning here needs no cursor reset, because the old cursor was set before show.
         if ( selected == null )
         { // User pressed canceled or rightClick
            return;
         }

         addSelectedItemsToList(selected);
         setCursor(hourglassCursor);
      }
      catch (Exception e)
      {
            // Any exception, including one raised while adding entries, only restores the cursor
            // and is otherwise dropped.
            setCursor(oldCursor);
            return;
      }
      setCursor(oldCursor);
   }

   // Add an entry to the list control
   private void addSelectedItemsToList(ObjectEntry oe[])
   {
      ObjectType objType;
      String name;
      String classType = null;
      int numAdded = 0;

      if ( (oe == null) || (oe.length == 0) )
      {
         return;
      }
      // Each pick is listed under its unrooted name, and a name already in the list, compared
      // ignoring case, is skipped. numAdded acts as a flag: it becomes 1 on the first insert and
      // stays 1.
      for (int i=0;i<oe.length;++i) {
         name = ns.getUnrootedName(oe[i]);
         objType = oe[i].getObjectType();
         classType = new String(objType.getName ());
         if (!isAlreadyInList(name)) {
            ObjectNode toInsert = new ObjectNode(name, uicommon.getImageIcon(
                                      classType+".gif"), 0, classType);
            sendOrderList.addNode(toInsert);
            numAdded = numAdded == 1 ? numAdded : 1;
         }
      }

      // Only when something was inserted is the page marked modified and the last list entry
      // selected. Example: picking A and B while A is already listed adds only B and selects it.
      if( numAdded == 1 )
      {
         super.propertyBook.setModified(true,super.pageSnapin);
         sendOrderList.repaint();
         sendOrderList.setSelectedIndex(sendOrderList.getNumNodes()-1);
         updateControls();
         super.propertyBook.getComponent().requestFocus();
      }
   }

   /**
    * Compares the name against each node's toString, ignoring case; an empty list gives false.
    */
   private boolean isAlreadyInList(String name)
   {
      int index;
      for (index=0; index<sendOrderList.getNumNodes(); index++)
      {
         if (sendOrderList.getNodeAt(index).toString().equalsIgnoreCase(name))
            return true;
      }
      return false;
   }

   /**
    * After a removal the same index stays selected, or the new last entry is selected when the
    * removed one was last; an emptied list gets no selection. Example: removing index 2 of three
    * entries leaves two and selects index 1.
    */
   private void removePressed()
   {
      NListNode node;
      int selectedIndex, nNodes;

      node = sendOrderList.getSelectedNode();
      selectedIndex = sendOrderList.getSelectedIndex();
      if (selectedIndex != -1)
      {
         sendOrderList.removeNode(node);
         sendOrderList.repaint();
         if ((nNodes = sendOrderList.getNumNodes()) > 0)
         {
            if (selectedIndex == nNodes)
               sendOrderList.setSelectedIndex(selectedIndex - 1);
            else
               sendOrderList.setSelectedIndex(selectedIndex);
         }
         super.propertyBook.setModified(true,super.pageSnapin);
         updateControls();
      }
   }

   /**
    * Moves the selected node up one place by removing it and reinserting it, and keeps it
    * selected. Example: the node at index 2 moves to index 1 and the former index 1 node moves to
    * 2. At index 0 the method returns without changes.
    */
   private void sendOrderUp()
   {
      NListNode node;
      int selectedIndex;

      node = sendOrderList.getSelectedNode();
      selectedIndex = sendOrderList.getSelectedIndex();
      if (selectedIndex == 0)
         return;
      sendOrderList.removeNodeAt(selectedIndex);
      sendOrderList.insertNodeAt(node, selectedIndex - 1);
      sendOrderList.setSelectedIndex(selectedIndex - 1);
      sendOrderList.repaint();
      updateControls();
      super.propertyBook.setModified(true,super.pageSnapin);

   }

   /**
    * Mirrors sendOrderUp in the other direction. It returns without changes when the last entry is
    * selected, and otherwise swaps the node with the one below it and keeps it selected.
    */
   private void sendOrderDown()
   {
      NListNode node;
      int selectedIndex;

      node = sendOrderList.getSelectedNode();
      selectedIndex = sendOrderList.getSelectedIndex();
      if (selectedIndex == sendOrderList.getNumNodes() - 1)
         return;
      sendOrderList.removeNodeAt(selectedIndex);
      sendOrderList.insertNodeAt(node, selectedIndex + 1);
      sendOrderList.setSelectedIndex(selectedIndex + 1);
      sendOrderList.repaint();
      updateControls();
      super.propertyBook.setModified(true,super.pageSnapin);
   }

   /**
    * A spinner change only flags the page as modified; saveData reads the value itself.
    */
   public void integerSpinnerChanged(IntegerSpinnerEvent e)
   {
      if (e.getSource() == sendSNMPMinutes)
         super.propertyBook.setModified(true,super.pageSnapin);
   }

   public void valueChanged(ListSelectionEvent e)
   {
      // Keeps the arrow and remove buttons in step with the current selection.
      if (e.getSource() == sendOrderList.getList())
      {
         updateControls();
      }
   }


   // Attributes
   private Rights[] rights;

   private JButton upButton,
      downButton,
      addButton,
      removeButton,
      removeAllButton;

   private NList sendOrderList;
   private JCheckBox sendSNMPCB;
   private IntegerSpinner sendSNMPMinutes;
   private JLabel snmpPanel;

   private JLabel reportLabel;

   /**
    * Holds the record last built and written by saveData.
    */
   private DownReportEntry reportObject;
   private DownReportListEntry reportListObject;
   /**
    * Holds the alert list attribute last fetched, or the one built by saveData when the object had
    * none.
    */
   private NDSObjectAttribute dnAlertListAttr;
   /**
    * Holds the alert information stream buffer. readData replaces it on each call, and saveData
    * creates it only when it is still null.
    */
   private StreamValueIOBuffer ioBuffer;

   /**
    * These three fields are filled by checkRights.
    */
   private String treeName;
   private NDSNamespace ns;
   private ObjectEntry oe;
   /**
    * Maps a stored position to its list node while readData rebuilds the list, and is replaced on
    * every read.
    */
   private Hashtable orderIndexList;
}
