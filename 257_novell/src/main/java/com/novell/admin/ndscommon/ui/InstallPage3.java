/*
 * A wizard page that lists the distinct trees of the NDS namespace so that one or more can be
 * chosen as install targets. On the first successful activation it casts the namespace of the
 * shell's current tree selection to NamespaceSnapin and reads its initial object entries. Each
 * entry is reduced to its root, duplicates are dropped, and one node with the tree icon is added
 * per root. On Next, the roots of the selected nodes are stored with InstallDataModel.setTrees for
 * the summary and finish steps.
 */
package com.novell.admin.ndscommon.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InstallPage3 extends NWizardPage
{
   private Shell shell;
   private NWizard wiz;
   private NList treeList;
   private InstallDataModel model;

   /**
    * A list node that pairs a tree's display name and icon with the root ObjectEntry it stands
    * for.
    */
   private static class ObjectEntryNode extends NListNode {
      private ObjectEntry oe;
      private InstallPage3 page;

      public ObjectEntryNode(InstallPage3 page, String name, ImageIcon icon, ObjectEntry oe)
      {
         super( name, icon);
         this.page = page;
         this.page = page;
         this.oe = oe;
      }

      public ObjectEntry getObjectEntry() {
         return oe;
      }
   }
   /**
    * Stays true only after the trees have been read without an exception.
    */
   private boolean haveRead = false;

   public InstallPage3(NWizard wiz, Shell shell, InstallDataModel model)
   {
      super(wiz);
      this.shell = shell;
      this.wiz = wiz;
      this.model = model;

      setLayout( new BorderLayout( 0, 10 ) );

      NWrapLabel wl = new NWrapLabel(NDSCommonUI.getString( "p3IntroKey" ), false);
      NWrapLabel wl2 = new NWrapLabel(NDSCommonUI.getString( "nextToContinueKey" ), true);

      JPanel treePanel = new JPanel( new BorderLayout( 0, 1 ) );

      treeList = new NList() {

         public Dimension getPreferredSize()
         {
            super.getPreferredSize();
            return new Dimension( 300, 60 );
         }
      };

      JLabel treeLabel = new JLabel();
      Loc.setText(treeLabel, treeList.getList(), NDSCommonUI.getString( "authenticatedTreesKey" ));
      treePanel.add( treeLabel, BorderLayout.NORTH );

      // Multiple-interval selection lets the user pick several trees with Ctrl or Shift.
      treeList.getList().setSelectionMode( DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      treePanel.add(treeList, BorderLayout.CENTER);

      add(treePanel, BorderLayout.CENTER);

      add(wl, BorderLayout.NORTH);
      add(wl2, BorderLayout.SOUTH);

      /* set test automation fields */
      treeList.setName( "TreeList" );
   }


   public int onActivate(int displayedPageIndex)
   {
      int ret = super.onActivate(displayedPageIndex);

      // Focus moves to the list on every activation, before any loading is done.
      treeList.getList().requestFocus();

      if(!haveRead)
      {
         // Set before reading. The catch block clears it again so that the next activation
         // retries.
         haveRead = true;

         ObjectEntry selectedEntry = shell.getTreeSelection();
         NDSNamespace ns  = (NDSNamespace)selectedEntry.getObjectType().getNamespace();

         try
         {

            // The namespace of the tree selection is cast to NamespaceSnapin; any exception here
            // is printed and the list is read again on the next activation.
            ObjectEntry[] tempOE =((NamespaceSnapin)ns).getInitialObjectEntries();

            // Vector.contains uses equals, so entries whose getRoot results are equal produce a
            // single node. For example, two entries in tree A and one in tree B give nodes A and
            // B, in the order they were first seen.
            Vector removeDups = new Vector(5);
            //collect the distinct trees of the initial object entries
            for(int i =0; i < tempOE.length;i++)
            {
               ObjectEntry topOE = tempOE[i].getRoot();
               if(!removeDups.contains(topOE))
               {
                  removeDups.addElement(topOE);
               }
            }
            ImageIcon img = uicommon.getImageIcon("Tree.gif");
            for(int i = 0; i < removeDups.size(); i++)
            {
               ObjectEntry tempO = (ObjectEntry)(removeDups.elementAt(i));
               ObjectEntryNode node = new ObjectEntryNode(this,tempO.getName(), img, tempO);
               treeList.addNode(node);
            }
         }
         catch(Exception ex)
         {
            // The failure is only printed. The page stays usable, and the read is attempted again
            // on the next activation.
            ex.printStackTrace();
            haveRead = false;
         }

      }
      return ret;
   }

   public int nextPage()
   {
      // Every selected node becomes one array entry. If nothing is selected, an empty array is
      // stored rather than null.
      NListNode[] selectedNodes = treeList.getSelectedNodes();
      ObjectEntry[] trees = new ObjectEntry[selectedNodes.length];
      for(int i =0; i < selectedNodes.length;i++)
      {
         trees[i] = ((ObjectEntryNode)selectedNodes[i]).getObjectEntry();
      }
      model.setTrees( trees );

      return super.nextPage();
   }

   public void help()
   {
      shell.launchHelp( "novellconsoleone", "selecttrees", wiz );
   }

   public Dimension getPreferredSize()
   {
      return new Dimension( 450, 300 );
   }
}
