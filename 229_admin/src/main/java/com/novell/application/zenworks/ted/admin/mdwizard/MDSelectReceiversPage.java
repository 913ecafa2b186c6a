/*
 * Builds a wizard page that reads a channel DN and a distribution DN from the file at the model's
 * path, then fills a tree with the distributor's proxy entries and a list with the channel's
 * subscribers. onActivate clears and rebuilds both views each time it is called with action 0,
 * storing the channel and distribution in the shared model. buildTreeProxies and addNode share the
 * table and orphans fields to attach each proxy under its parent, even when the parent value is
 * read later. nextPage merges the tree and list selections into one Vector of receiver nodes and
 * hands it to the model.
 */
package com.novell.application.zenworks.ted.admin.mdwizard;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.ted.admin.ndssnapins.TEDSnapins;
import com.novell.application.zenworks.ted.util.TEDChannel;
import com.novell.application.zenworks.ted.util.TEDDistribution;
import com.novell.application.zenworks.ted.util.TEDDistributor;
import com.novell.application.zenworks.ted.util.TEDObject;
import com.novell.application.zenworks.ted.util.TEDSubscriber;
import com.novell.application.zenworks.ted.util.TEDSubscriberNode;
import com.novell.application.zenworks.ted.util.TEDUtil;
import com.novell.application.zenworks.ui.ZENTree;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Wizard page for choosing the receivers: proxies from the distributor's tree
 * and subscribers of the channel.
 */
public class MDSelectReceiversPage extends NWizardPage
      implements ListSelectionListener, TreeSelectionListener
{
   /**
    * Shared with the wizard: onActivate writes the channel and distribution into it, and nextPage
    * writes the chosen receivers.
    */
   private MDWizardDataModel model;

   private ZENTree tree;
   /**
    * Maps each proxy value's interval (boxed as Long) to its tree node; a value's level is looked
    * up here to find its parent node.
    */
   private Hashtable table;
   /**
    * Holds TypedNameFacade values whose parent interval was not yet in table when they were read;
    * buildTreeProxies retries them once after all values are read.
    */
   private Vector orphans;
   /**
    * Type 2 marks this root, so nextPage never treats it as a receiver; its placeholder name is
    * replaced by the distributor's FDN when a distributor exists.
    */
   private MDReceiverTreeNode root;
   private Shell shell;
   /**
    * Assigned in onActivate before buildTreeProxies runs, because addNode resolves every proxy
    * entry through it.
    */
   private NDSNamespace ns;
   /**
    * Its root name is the prefix addNode puts in front of each proxy object name before the
    * lookup.
    */
   private ObjectEntry distributionOE;
   private NList list;
   private JLabel listLabel;

   public MDSelectReceiversPage(MDWizard parent, MDWizardDataModel model, Shell shell)
   {
      super(parent);

      this.model = model;
      this.shell = shell;
      
      table = new Hashtable(10);
      orphans = new Vector(10);

      setLayout(new BorderLayout(0, 10));

      // Intro text
      NWrapLabel text = new NWrapLabel(TEDSnapins.getString("selectReceiversIntroKey"), false);
      add(text, BorderLayout.NORTH);

      // Center //
      JPanel center = new JPanel(new GridLayout(2, 1, 0, 10));

      // Proxy Tree
      
      
      JPanel treePanel = new JPanel(new BorderLayout(0, 2));
      JLabel treeLabel = new JLabel();

      root = new MDReceiverTreeNode(2, "ERROR", null);
      tree = new ZENTree(root);
      tree.setRootVisible(true);
      tree.addTreeSelectionListener(this);
      // Discontiguous selection lets the user pick several proxies anywhere in the tree; nextPage
      // reads every selected path.
      tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
      tree.setCellRenderer(new MDTreeCellRenderer());
      JScrollPane scroll = new JScrollPane(tree);

      treePanel.add(scroll, BorderLayout.CENTER);
      Loc.setText(treeLabel, tree, TEDSnapins.getString("availableProxiesKey"));
      treePanel.add(treeLabel, BorderLayout.NORTH);

      center.add(treePanel);

      // Subscriber list

      JPanel bottom = new JPanel(new BorderLayout(0, 2));
      listLabel = new JLabel();
      list = new NList();
      list.getList().addListSelectionListener(this);
      list.getList().getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      Loc.setText(listLabel, list, TEDSnapins.getString("subscribersToChannelKey"));

      bottom.add(listLabel, BorderLayout.NORTH);

      bottom.add(list, BorderLayout.CENTER);

      center.add(bottom);

      add(center, BorderLayout.CENTER);

      // South

      text = new NWrapLabel(TEDSnapins.getString("clickNextKey"), true);
      add(text, BorderLayout.SOUTH);
   }

   /**
    * Returns 5 on any read failure; otherwise defers to the superclass result once both views are
    * rebuilt.
    */
   public int onActivate(int action)
   {
      // Only action 0 reloads the page; any other action goes straight to the superclass without
      // touching the views.
      if (action != 0)
         return super.onActivate(action);

      ((DefaultMutableTreeNode) root).removeAllChildren();
      // The tree root's children and the list are both emptied first so re-entering the page does
      // not duplicate entries.
      list.removeAllNodes();

      wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      File file = new File(model.getPath());
      FileInputStream fis = null;

      try
      {
         fis = new FileInputStream(file);

         // file holds the channel DN and the distribution DN in 512-byte blocks
         byte[] tmp = new byte[512];
         fis.read(tmp);

         // String.trim drops every leading and trailing char at or below U+0020, so NUL or space
         // padding filling out the block is removed and only the DN text is kept.
         String channelDN = new String(tmp).trim();
         fis.read(tmp);
         String distributionDN = new String(tmp).trim();

         // Must be set before buildTreeProxies, since addNode calls getObjectEntry on it.
         ns = ((MDWizard) wizard).getNamespace();

         // channel
         ObjectEntry entry = ns.getObjectEntry(channelDN);
         Loc.setText(listLabel, list, TEDSnapins.getString("subscribersToChannelKey") + " ( "
               + entry.getFullName() + " ) ");
         // distribution
         distributionOE = ns.getObjectEntry(distributionDN);
         TEDDistribution distribution = new TEDDistribution(distributionOE);
         TEDDistributor distributor = distribution.getDistributor();

         model.setChannel(entry);
         model.setDistribution(distributionOE);

         TEDChannel channel = new TEDChannel(entry);

         // With no distributor the tree keeps only its root, still carrying the placeholder name.
         if (distributor != null)
            buildTreeProxies(distributor);

         TEDSubscriberNode[] subscribers = channel.getSubscribers();
         
         ImageIcon icon = uicommon.getImageIcon("zentedSubscriber2.gif");
         if (subscribers != null)
         {
           for (int i = 0; i < subscribers.length; i++)
           {
              // Only TEDSubscriber instances go into the list; other kinds of subscriber node
              // returned by the channel are skipped.
              if((subscribers[i]) instanceof TEDSubscriber)
              {
                  MDReceiverListNode node = new MDReceiverListNode(this, subscribers[i], icon);
                  list.addNode(node);
              }
           }
         }

         if (distributor != null)
         {
            root.setName(distributor.getFDN());
            tree.changeNode(root);
         }
         else
            System.out.println("Distributor is NULL!!!");
      }
      catch (FileNotFoundException fnfe)
      {
         fnfe.printStackTrace();
         NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("errorKey"), TEDSnapins
               .getString("mdFileErrorKey"), 3);
         msgBox.show();
         wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         // The cursor is reset here because the reset at the end of the method is skipped by this
         // early return; the finally block still closes the stream.
         return 5;
      }
      catch (IOException ioe)
      {
         ioe.printStackTrace();
         NMsgBox msgBox = new NMsgBox(this, TEDSnapins.getString("errorKey"), TEDSnapins
               .getString("mdFileErrorKey"), 3);
         msgBox.show();
         wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         return 5;
      }
      catch (SPIException spie)
      {
         new NSPIExceptionMsgBox(shell, spie, TEDSnapins.getString("mdErrorReadingObjectsKey"))
               .setVisible(true);
         // After the wizard is disposed, 5 is returned as in the other error paths.
         wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         // The wizard is disposed only for directory read errors; file errors just show a message
         // and leave it open.
         wizard.dispose();
         return 5;
      }
      finally
      {
         // Runs on every path, including the returns inside the catch blocks.
         TEDUtil.close(fis);
      }
      
      tree.expandAll();
      
      wizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      return super.onActivate(action);
   }

   /**
    * Returns -1 to keep the page when nothing is chosen, else 6. Tree selections keep their node
    * type; list selections become new type 1 nodes. A list entry whose DN equals the name of an
    * already collected node is not added again; that node becomes type 3 instead. Example: proxy
    * "A" picked in the tree and subscriber "A" picked in the list give one node of type 3.
    */
   public int nextPage()
   {
      Vector selectedSubscriberObjects = new Vector(10);
      
      TreePath[] tp = tree.getSelectionPaths();
      
      if(tp != null)
      {
         for(int i=0; i<tp.length;i++)
         {
            MDReceiverTreeNode mdListNode = (MDReceiverTreeNode) tp[i].getLastPathComponent();
            // Skips the root (type 2) so selecting it does not count as choosing a receiver.
            if (mdListNode.getType() != 2)
            {
               selectedSubscriberObjects.addElement(mdListNode);
            }
         }
      }

      NListNode[] selectedNodes = list.getSelectedNodes();

      for (int i = 0; i < selectedNodes.length; i++)
      {
         // Null entries from getSelectedNodes are skipped rather than cast.
         if (selectedNodes[i] != null)
         {
            MDReceiverListNode mdListNode = (MDReceiverListNode) selectedNodes[i];

            TEDSubscriberNode sub = mdListNode.getSubscriber();
            MDReceiverTreeNode nodeToAdd = new MDReceiverTreeNode(1, sub
                  .getDN(), sub.getObjectEntry());
            MDReceiverTreeNode found = null;
            
            // is node already in vector
            for(int y=0; y<selectedSubscriberObjects.size();y++)
            {
               // Linear scan by exact name equality; with n collected nodes and m list selections
               // this costs up to n times m comparisons.
               MDReceiverTreeNode node = (MDReceiverTreeNode) selectedSubscriberObjects.elementAt(y);
               if(node.getName().equals(nodeToAdd.getName()))
               {
                  found = node;
                  break;
               }
            }
            
            if(found != null)
            {
               // selected both in the tree and in the list
               found.setType(3);
            }
            else
            {
               // found == null so it has not been added yet.
               selectedSubscriberObjects.addElement(nodeToAdd);   
            }    
         }
      }

      // Reached only when neither view contributes a node; the information box is shown and -1
      // keeps the wizard on this page.
      if (selectedSubscriberObjects.size() == 0)
      {
         NMsgBox msgBox = new NMsgBox(super.wizard.getWizardParent(), TEDSnapins
               .getString("informationKey"), TEDSnapins.getString("mustSelectSubscriberKey"),
               1);
         msgBox.show();
         return -1;
      }

      model.setReceivers(selectedSubscriberObjects);
      return 6;
   }

   /**
    * Reads every value of the distributor's zentedSubscriberList attribute and passes each to
    * addNode, then attaches each orphan to the node whose interval equals its level. By then table
    * holds every value read, so an orphan stays unattached only if no value has its level as
    * interval. An SPIException is printed and the tree is left with whatever was added before it.
    */
   private void buildTreeProxies(TEDDistributor distributor)
   {
      // Both shared collections are cleared so entries from an earlier activation cannot become
      // parents here.
      table.clear();
      orphans.removeAllElements();
      try
      {
         NDSObjectAttribute attr = (NDSObjectAttribute) distributor.getNSObject().getAttribute(
               "zentedSubscriberList");

         if (attr != null) // if null, no subscribers
         {
            Enumeration enum1 = attr.getValueComponents();

            while (enum1.hasMoreElements())
            {
               ValueList vlist = (ValueList) enum1.nextElement();
               TypedNameFacade tnf = (TypedNameFacade) vlist.createFacade();

               addNode(tnf);
            }

            int size = orphans.size();

            for (int y = 0; y < size; y++)
            {
               TypedNameFacade tnf = (TypedNameFacade) orphans.elementAt(y);
               // Example: a value with interval 7 and level 3 read before the value with interval
               // 3 is an orphan on the first pass; here table holds node 3, so node 7 is added
               // under it.
               MDReceiverTreeNode fndForAdd = (MDReceiverTreeNode) table
                     .get(new Long(tnf.getLevel()));

               if (fndForAdd != null)
               {
                  MDReceiverTreeNode added = (MDReceiverTreeNode) table.get(new Long(tnf
                        .getInterval()));

                  if (added != null)
                  {
                     System.out.println("About to add node = " + added.getName() + " type = "
                           + added.getType());

                     tree.addNode(fndForAdd, added);
                  }
               }
            } // for loop
         }
      }
      catch (SPIException e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Resolves the proxy as the distribution's root name, "/", then the object name, and wraps it
    * as a type 0 node. Level 0 means the node hangs off the tree root; otherwise it goes under the
    * node stored for that level, or into orphans if none is stored yet.
    */
   private void addNode(TypedNameFacade tnf) throws SPIException
   {
      ObjectEntry entry = ns.getObjectEntry(distributionOE.getRoot().getName() + "/"
            + tnf.getObject());

      MDReceiverTreeNode mnode = new MDReceiverTreeNode(0, tnf.getObject(),
            entry);

      // Stored before the parent check so values read later, and the orphan pass, can find this
      // node; a repeated interval replaces the earlier node in table.
      table.put(new Long(tnf.getInterval()), mnode);

      // if level None
      if (tnf.getLevel() == 0)
      {
         // add to tree root
         System.out.println("About to add node = " + mnode.getName() + " type = "
               + mnode.getType());
         
         tree.addNode(root, mnode);
      }
      else
      {
         // parent is somewhere else
         MDReceiverTreeNode fnd = (MDReceiverTreeNode) table.get(new Long(tnf.getLevel()));

         if (fnd != null)
         {
            // add it
            System.out.println("About to add node = " + mnode.getName() + " type = "
                  + mnode.getType());
            
            tree.addNode(fnd, mnode);
         }
         else
         {
            // parent not read yet; retried once all values are read
            orphans.addElement(tnf);
            return;
         }
      }
   }

   /**
    * Depth-first, pre-order search returning the first non-root node whose name equals match, or
    * null when no node matches.
    */
   private MDReceiverTreeNode findParentInTree(MDReceiverTreeNode start, String match)
   {
      if (start.getType() != 2 && start.getName().equals(match))
         return start;

      Enumeration enum1 = start.children();

      while (enum1.hasMoreElements())
      {
         MDReceiverTreeNode child = (MDReceiverTreeNode) enum1.nextElement();

         MDReceiverTreeNode find = findParentInTree(child, match);

         if (find != null)
            return find;
      }

      return null;
   }

   /**
    * Recurses into every child that has children and removes leaf children of type 0; leaves of
    * any other type are kept.
    */
   private void removeOrphanProxies(MDReceiverTreeNode zLeaf)
   {
      Enumeration enum1 = zLeaf.children();

      while (enum1.hasMoreElements())
      {
         MDReceiverTreeNode child = (MDReceiverTreeNode) enum1.nextElement();

         if (child.isLeaf())
         {
            if (child.getType() == 0)
            {
               System.out.println("About to remove " + child.getName());
               child.removeFromParent();
            }
         }
         else
            removeOrphanProxies(child);
      }
   }

   public void help()
   {
      ((MDWizard) wizard).launchHelp("");
   }

   /**
    * The constructor casts sub to TEDObject to get its DN for the label, so a subscriber node that
    * is not a TEDObject throws ClassCastException.
    */
   private static class MDReceiverListNode extends NListNode
   {
      private MDSelectReceiversPage page;
      private TEDSubscriberNode sub;

      public MDReceiverListNode(MDSelectReceiversPage page, TEDSubscriberNode sub, ImageIcon i)
      {
         super(((TEDObject) sub).getDN(), i);
         this.page = page;
         this.sub = sub;
      }

      /**
       * nextPage reads this to build the type 1 receiver node for a selected list entry.
       */
      public TEDSubscriberNode getSubscriber()
      {
         return sub;
      }
   }

   /**
    * Both selection listeners only log; the selections themselves are read in nextPage.
    */
   public void valueChanged(TreeSelectionEvent e)
   {   
      System.out.println("Tree valueChanged");
   }

   public void valueChanged(ListSelectionEvent arg0)
   {
      System.out.println("LIST valueChanged");
   }
}
