/*
 * A wizard page on which the user checks the products to install. On first activation it loads
 * snapins for the "Install Snapin Type" scope of the NDS namespace. It lists only the
 * InstallSnapin instances whose initSnapin(info) returns true, each as an unchecked checkbox node.
 * Selecting a row shows that snapin's description in the read-only area below the list. On Next,
 * the snapins from the checked nodes are stored in the shared InstallDataModel, which the summary
 * page and the finish step read.
 */
package com.novell.admin.ndscommon.ui;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ndscommon.snapins.InstallSnapin;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.widgets.NCheckBoxList;
import com.novell.application.console.widgets.NCheckBoxListNode;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InstallPage2 extends NWizardPage implements ListSelectionListener
{
   private Shell shell;
   private NWizard wiz;
   private NCheckBoxList productList;
   private NTextArea ta;
   /**
    * Holds every loaded snapin, including those that are not InstallSnapin instances and those
    * that declined in initSnapin.
    */
   private Snapin[] snapins;
   private InitSnapinInfo info;
   private InstallDataModel model;

   /**
    * A checkbox node labeled with the snapin's name and starting unchecked. It carries the snapin
    * so nextPage and valueChanged can get it back from the list.
    */
   private static class SnapinNode extends NCheckBoxListNode {
      private Snapin snapin;
      private InstallPage2 page;

      public SnapinNode(InstallPage2 page, Snapin snapin)
      {
         super( snapin.getSnapinName(), false);
         this.page = page;
         this.page = page;
         this.snapin = snapin;
      }

      public Snapin getSnapin() {
         return snapin;
      }
   }
   /**
    * Ensures the snapins are loaded and listed only once. Going Back and then Next again keeps the
    * existing nodes and their check states.
    */
   private boolean haveRead = false;

   public InstallPage2(NWizard wiz, Shell shell, InitSnapinInfo info, InstallDataModel model)
   {
      super(wiz);
      this.shell = shell;
      this.wiz = wiz;
      this.info = info;
      this.model = model;

      setLayout( new BorderLayout( 0, 10 ) );

      NWrapLabel wl = new NWrapLabel(NDSCommonUI.getString( "p2IntroKey" ), false);
      NWrapLabel wl2 = new NWrapLabel(NDSCommonUI.getString( "nextToContinueKey" ), true);

      // The list reports a fixed 350x50 preferred size whatever it contains, and the surrounding
      // JScrollPane handles any overflow.
      productList = new NCheckBoxList() {

          public Dimension getPreferredSize()
          {
             return new Dimension( 350, 50 );
          }
      };

      JPanel productPanel = new JPanel( new BorderLayout( 0, 1 ) );
      JLabel productLabel = new JLabel();
      Loc.setText(productLabel, productList, NDSCommonUI.getString( "productNameKey" ));
      productPanel.add( productLabel, BorderLayout.NORTH );
      productList.addListSelectionListener(this);
      JScrollPane jsp = new JScrollPane(productList);

      JPanel westPanel = new JPanel(new BorderLayout(0,10));
      JPanel descriptionPanel = new JPanel( new BorderLayout( 0, 1 ) );

      ta = new NTextArea() {

        public Dimension getPreferredSize()
        {
           super.getPreferredSize();
           return new Dimension( 300, 50 );
        }
      };
      JLabel taLabel = new JLabel();
      Loc.setText(taLabel, ta, NDSCommonUI.getString( "productDescriptionKey" ));

      descriptionPanel.add(taLabel, BorderLayout.NORTH);
      ta.setEditable(false);
      ta.setBackground(uicommon.bgColor);
      JScrollPane ta_scroll = new JScrollPane(ta);
      descriptionPanel.add(ta_scroll, BorderLayout.CENTER);

      westPanel.add(jsp,BorderLayout.CENTER);
      westPanel.add(descriptionPanel,BorderLayout.SOUTH);

      productPanel.add(westPanel, BorderLayout.CENTER);

      add(productPanel, BorderLayout.CENTER);
      add(wl, BorderLayout.NORTH);
      add(wl2, BorderLayout.SOUTH);

      /* set test automation fields */
      productList.setName( "ProductList" );
   }


   public int onActivate(int displayedPageIndex)
   {
      int ret = super.onActivate(displayedPageIndex);

      if(!haveRead)
      {
         // Set before loading and never reset, so loading is tried at most once per page instance.
         haveRead = true;
         NamespaceScope nsScope = new NamespaceScope("Install Snapin Type", NDSNamespace.name);
         snapins = shell.loadSnapins(nsScope);
         for(int i=0; i< snapins.length;i++)
         {
            // Only InstallSnapin instances are offered, because InstallPage4 casts every chosen
            // snapin to InstallSnapin.
            if(snapins[i] instanceof InstallSnapin)
            {
               //check to see if this snapin wants to be exposed
               if(snapins[i].initSnapin(info))
               {
                  SnapinNode node = new SnapinNode(this, snapins[i]);
                  productList.addElement(node);
               }
            }
         }

      }
      // Focus moves to the list on every activation, not just the first.
      productList.requestFocus();
      return ret;
   }

   public int nextPage()
   {
      // Every checked node becomes one array entry, in the order getCheckedNodes returns them. If
      // nothing is checked, an empty array is stored rather than null.
      Vector v = productList.getCheckedNodes();
      Snapin[] snapColl = new Snapin[v.size()];
      for(int i = 0; i < v.size(); i++)
      {
         snapColl[i] = ((SnapinNode)v.elementAt( i )).getSnapin();
      }
      model.setSnapins( snapColl );

      return super.nextPage();
   }

   public void help()
   {
      shell.launchHelp( "novellconsoleone", "selectproducts", wiz );
   }

   public Dimension getPreferredSize()
   {
      return new Dimension( 450, 300 );
   }

   public void valueChanged(ListSelectionEvent e)
   {
      // An index of -1 means no row is selected. In that case the description area keeps its
      // previous text.
      if(productList.getSelectedIndex() != -1)
      {
         SnapinNode node = (SnapinNode)(productList.getModel().getElementAt(productList.getSelectedIndex()));
         ta.setText(node.getSnapin().getSnapinDescription());
      }
   }
}
