/*
 * Handles the install menu item: takes the first of the console's current selections as the parent
 * container. It opens InstallReportingDlg there when Helper.rptCatalogClassExists reports the
 * class exists, and otherwise calls Helper.encourageSchemaExtension. With nothing selected it does
 * nothing.
 */
package com.novell.reporting.install;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.reporting.common.Helper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InstallReportingMenuActionListener implements ActionListener
{
   private Shell shell = null;

   public InstallReportingMenuActionListener(Shell shell)
   {
      this.shell = shell;
   }

   public void actionPerformed(ActionEvent event)
   {
      ObjectEntryCollection oeCollection = shell.getCurrentSelections();
      if (!oeCollection.hasNoElements())
      {
         // Only the first selected entry is used, even when several are selected.
         ObjectEntry parentContainer = oeCollection.getFirstElement();
         if (Helper.rptCatalogClassExists(shell, parentContainer))
         {
            InstallReportingDlg installReport = new InstallReportingDlg(shell, parentContainer);
            installReport.show();
            installReport = null;
         }
         else
         {                        
            Helper.encourageSchemaExtension(shell);
         }
      }
   }
}
