/*
 * The final wizard page. On every activation it rebuilds a read-only summary listing the product
 * names and tree names held in InstallDataModel. On Finish it hides the wizard and calls execute
 * on each chosen snapin, passing all of the chosen trees. If one install throws, a message box
 * names that product and the loop continues with the next one, and finish returns true regardless.
 */
package com.novell.admin.ndscommon.ui;

import com.novell.admin.ndscommon.snapins.InstallSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class InstallPage4 extends NWizardPage
{

   private InstallDataModel model;
   private Shell shell;
   private NWizard wiz;
   private NTextArea ta;

   public InstallPage4(NWizard wiz, Shell shell, InstallDataModel model)
   {
      super(wiz);
      this.shell = shell;
      this.wiz = wiz;
      this.model = model;

      setLayout( new BorderLayout( 0, 10 ) );

      NWrapLabel wl = new NWrapLabel(NDSCommonUI.getString( "p4IntroKey" ), false);
      NWrapLabel wl2 = new NWrapLabel(NDSCommonUI.getString( "finishKey" ), true);

      JPanel progPanel = new JPanel(new BorderLayout(0,1));
      JLabel progLabel = new JLabel();

      // The text area is 25 rows by 1 column, and the scroll pane around it handles longer
      // summaries.
      ta = new NTextArea("", 25, 1);
      JScrollPane jsp = new JScrollPane(ta);
      ta.setEditable(false);
      Loc.setText(progLabel, ta, NDSCommonUI.getString( "summaryKey" ));
      progPanel.add(progLabel, BorderLayout.NORTH);
      progPanel.add(jsp, BorderLayout.CENTER);

      add(progPanel, BorderLayout.CENTER);

      add(wl, BorderLayout.NORTH);
      add(wl2, BorderLayout.SOUTH);

   }


   public int onActivate(int displayedPageIndex)
   {
      // The summary is rebuilt on each activation, so changes made after going Back appear here.
      ta.setText("");
      StringBuffer buff = new StringBuffer("");
      String indent = "   ";
      String newLine = new String("\n");

      buff.append(NDSCommonUI.getString("productsToInstallKey") + newLine);

      // Pages 2 and 3 must have stored both arrays through nextPage before this page is shown.
      // Each array is listed in the order it was stored.
      Snapin[] snapins = model.getSnapins();
      for(int i=0;i<snapins.length;i++)
      {
         buff.append(indent+snapins[i].getSnapinName() + newLine);
      }
      buff.append(newLine);

      ObjectEntry[] trees = model.getTrees();
      buff.append(NDSCommonUI.getString("treesToInstallToKey") + newLine);
      for(int i = 0; i < trees.length;i++)
      {
         buff.append(indent + trees[i].getName() + newLine);
      }

      ta.setText(buff.toString());
      // Placing the caret at position 0 scrolls the summary back to its first line.
      ta.setCaretPosition(0);
      ta.requestFocus();

      // The superclass activation runs only after the summary text is in place.
      int ret = super.onActivate(displayedPageIndex);
      return ret;
   }

   public boolean finish()
   {
      ((NDialog)wizard).setVisible(false);//hide the wizard

      // Both arrays are read once, so each execute call receives the same tree array.
      Snapin[] tempSnapins = model.getSnapins();
      ObjectEntry[] tempTrees = model.getTrees();
      // Every product is installed to every tree. For example, two products and three trees give
      // two execute calls, each passed all three trees.
      for(int i = 0; i < tempSnapins.length; i++)
      {
         try
         {
            ((InstallSnapin)tempSnapins[i]).execute(tempTrees);
         }
         catch(Exception ex)
         {
            //report the failure and continue with the next install
            NMsgBox notify = new NMsgBox(shell.getShellFrame(), NDSCommonUI.getString( "unhandledExceptionKey" ),
                  NDSCommonUI.getString( "unableToInstallKey" )+ tempSnapins[i].getSnapinName(), 1 );
            notify.show();
         }

      }
      // Always returns true, even when some installs failed.
      return true;
   }

   public void help()
   {
      shell.launchHelp( "novellconsoleone", "installsummary", wiz  );
   }

   public Dimension getPreferredSize()
   {
      return new Dimension( 450, 300 );
   }
}
