/*
 * Provides a property page that shows and edits the subscriber list of a TED channel object, which
 * is held in the zentedSubscriberList attribute. checkRights fetches the current user's effective
 * rights on that attribute. layoutControls then builds an ObjectEntryPanel that accepts
 * zentedSubscriber2 and zentedExternalSubscriber2 objects, and makes it read-only when modify
 * rights are missing. readData loads the channel's subscribers into the panel, and saveData writes
 * the panel's list back when the modified flag set by panel actions is on. updateTEDObjects then
 * commits the channel through update.
 */
package com.novell.application.zenworks.ted.admin.ndssnapins;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDExternalSubscriber;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.application.zenworks.ui.ObjectEntryNode;
import com.novell.application.zenworks.ui.ObjectEntryPanel;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public final class ChannelTransceiversPage extends AdminPage
   implements ActionListener
{
   // Private Instance Variables

   private ObjectEntryPanel oePanel;

   /**
    * Set by any panel action and cleared only after a successful write, so saveData skips writing
    * when nothing changed and tries again after a failed write.
    */
   private boolean modified = false;

   /**
    * Created lazily by the first readData call from the page's NSObject and reused afterwards;
    * saveData and updateTEDObjects dereference it, so it must be set by then.
    */
   private TEDChannel channel;

   /**
    * Effective rights for the names returned by getHandledAttributeNames, in the same order, so
    * index 0 holds the rights on zentedSubscriberList.
    */
   private Rights[] rights;

   // ****************************************************************
   // Public Methods
   // ****************************************************************

   public ChannelTransceiversPage(InitSnapinInfo info, AdminPageSnapin pageSnapin,
      NSObject nsObject)
   {
      super(info, pageSnapin, nsObject);
   }

   // ****************************************************************
   // AdminPage Methods
   // ****************************************************************

   public void setActive(boolean c)
   {
      super.setActive(c);

      // Relies on layoutControls having already created the panel.
      oePanel.requestFocus();
   }

   // ****************************************************************
   // ActionListener Methods
   // ****************************************************************

   public void actionPerformed(ActionEvent anEvent)
   {
      // Any action from the panel counts as an edit: it flags the property book as modified for
      // this page and sets the local flag that saveData checks.
      super.propertyBook.setModified(true, super.pageSnapin);
      modified = true;
   }

   // ****************************************************************
   // SnapPage Methods
   // ****************************************************************

   public String[] getHandledAttributeNames()
   {
      return new String[] { "zentedSubscriberList" };
   }

   protected void checkRights() throws SPIException
   {
      NSObject object = super.nsObj;
      ObjectEntry objectEntry = object.getObjectEntry();
      NDSNamespace namespace = (NDSNamespace) objectEntry.getObjectType().getNamespace();
      AuthenticationNamespace authNamespace = (AuthenticationNamespace)namespace;

      // Asks the namespace for the rights the authenticated identity holds on each handled
      // attribute of this object; layoutControls reads the result to decide whether editing is
      // allowed.
      rights = ((AdminNamespace) namespace).getPropertyEffectiveRights(objectEntry,
         authNamespace.getAuthenticatedIdentity(objectEntry), getHandledAttributeNames());
   }

   // ****************************************************************
   // SnapPageDetails Methods
   // ****************************************************************

   protected void layoutControls()
   {
      setLayout(new BorderLayout());
      // The panel lists and accepts only objects of the two subscriber classes named here.
      oePanel = new ObjectEntryPanel(super.shell,
         TEDSnapins.getString("subscribers" + ":Key"), new String[]
         {
            "zentedSubscriber2",
            "zentedExternalSubscriber2"
         }, super.nsObj.getObjectEntry(), false, true);
      oePanel.setPropertyBook(super.propertyBook);

      // Needs checkRights to have filled rights first; without modify rights on the subscriber
      // list, the panel is shown but cannot be edited.
      if (!((NDSPropertyRights) rights[0]).canModify())
      {
         oePanel.setEditable(false);
      }

      add(oePanel, BorderLayout.CENTER);
      oePanel.addActionListener(this);
   }

   protected void readData()
   {
      ObjectEntryNode[] nodes;
      Vector v;

      // Clearing first keeps a repeated read from appending the same subscribers again.
      oePanel.removeAllNodes();

      if (channel == null)
      {
         channel = new TEDChannel(super.nsObj);
      }

      try
      {
         TEDSubscriberNode[] subscriberNodes = channel.getSubscribers();

         // A null result leaves the panel empty after the clear above; an empty array sets an
         // empty node list.
         if (subscriberNodes != null)
         {
            v = new Vector(subscriberNodes.length);

            for (int i = 0; i < subscriberNodes.length; i++)
            {
               // Each subscriber node is cast to TEDObject only to reach its directory entry,
               // which is then wrapped as a panel node.
               v.addElement(new ObjectEntryNode(((TEDObject) subscriberNodes[i])
                  .getObjectEntry()));
            }

            nodes = new ObjectEntryNode[v.size()];
            v.copyInto(nodes);
            oePanel.setNodes(nodes);
         }
      }
      catch (SPIException e)
      {
         NSPIExceptionMsgBox dialog = new NSPIExceptionMsgBox(super.shell,
            e, TEDSnapins.getString("errorReadingKey"));
         dialog.setVisible(true);
      }
   }

   public boolean saveData()
   {
      if (modified)
      {
         ObjectEntryNode[] nodes = oePanel.getNodes();

         // Rebuilds typed subscriber nodes from the panel entries by class name: zentedSubscriber2
         // becomes a TEDSubscriber, and every other class, such as zentedExternalSubscriber2,
         // becomes a TEDExternalSubscriber.
         TEDSubscriberNode[] subscriberNodes = new TEDSubscriberNode[nodes.length];

         for (int i = 0; i < subscriberNodes.length; i++)
         {
            ObjectEntry entry = nodes[i].getObjectEntry();

            if ((entry.getObjectType().getName()).equals("zentedSubscriber2"))
            {
               subscriberNodes[i] = new TEDSubscriber(entry);
            }
            else
            {
               subscriberNodes[i] = new TEDExternalSubscriber(entry);
            }
         }

         try
         {
            // Passes the channel the panel's whole current list, not just the added or removed
            // entries.
            channel.setSubscribers(subscriberNodes);

            Vector newNodes = oePanel.getAddedNodes();

            // Only the entries added in the panel are announced, as directory entries inside a
            // CertificateUpdateEvent posted to the shell.
            if (newNodes.size() > 0)
            {
               Vector vector = new Vector(newNodes.size());

               for (int i = 0; i < newNodes.size(); i++)
               {
                  vector.addElement(((ObjectEntryNode) newNodes
                     .elementAt(i)).getObjectEntry());
               }

               shell.postSnapinEvent(new CertificateUpdateEvent(
                  super.propertyBook, vector));
            }
         }
         catch (SPIException e)
         {
            NSPIExceptionMsgBox dialog = new NSPIExceptionMsgBox(super.shell,
               e, TEDSnapins.getString("errorWritingKey"));
            dialog.setVisible(true);

            // On a write error the dialog is shown and false is returned with modified still set,
            // so a later save writes again.
            return false;
         }
         catch (NamespaceException e)
         {
            e.printStackTrace();
            // Namespace and component-creation failures get no dialog; they abort with AdminError
            // code 0 or 1 respectively, tagged with this class name.
            throw new AdminError(0, this.getClass().getName());
         }
         catch (ComponentCreationException e)
         {
            e.printStackTrace();
            throw new AdminError(1, this.getClass().getName());
         }

         modified = false;
      }

      return true;
   }

   public boolean updateTEDObjects()
   {
      try
      {
         // Commits the changes that saveData staged on the channel; a write error shows an error
         // dialog, a veto shows an information box, and both return false.
         channel.update();
      }
      catch (SPIException e)
      {
         NSPIExceptionMsgBox dialog = new NSPIExceptionMsgBox(super.shell,
            e, TEDSnapins.getString("errorWritingKey"));
         dialog.setVisible(true);
         return false;
      }
      catch (SnapinVetoException e)
      {
         new NMsgBox(this, TEDSnapins.getString("informationKey"), TEDSnapins
            .getString("changesVetoedKey"), 1).show();
         return false;
      }
      return true;
   }
}
