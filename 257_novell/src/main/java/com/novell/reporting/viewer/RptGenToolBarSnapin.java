/*
 * Provides a 28 by 28 toolbar button that is enabled only while exactly one object of type "Report
 * Catalog" is selected in the shell. A click runs the same sequence as the popup snapin:
 * connection and context checks, the run-time query dialog, then report generation in
 * ReportViewerDlg. The selection listener registered in initSnapin keeps selectedOE and the button
 * state current, and shutdownSnapin removes it.
 */
package com.novell.reporting.viewer;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.ToolBarSnapin;
import com.novell.reporting.common.ContextVerifier;
import com.novell.reporting.common.Helper;
import com.novell.reporting.common.ImageHelper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/** 
* Toolbar snapin that generates a report for the selected report catalog.
*/
public final class RptGenToolBarSnapin implements ToolBarSnapin, ShellSelectionListener, ActionListener {

   private Shell shell;
   /**
    * The last single selected entry; it is updated even when that entry is not a report catalog.
    * It is kept unchanged when the selection is empty or has several entries.
    */
   private ObjectEntry selectedOE;
   private JFrame parentFrame;

   private JButton rptGenButton;
   private final String toolTip = Viewer.getString("genRptToolTip");
   private final String snapinName = Viewer.getString("genRptSnapinNameKey");
   private final String snapinDescription = Viewer.getString("genRptSnapinDescKey");
   private static final String SNAPIN_IMAGE = "reportgen.gif";

   public boolean initSnapin(InitSnapinInfo snapinInitInfo) {
      shell = snapinInitInfo.getShell();
      parentFrame = shell.getShellFrame();
      shell.addShellSelectionListener(this);
      // The button reports a fixed 28 by 28 preferred size, and its minimum size returns the same
      // value.
      rptGenButton = new JButton(ImageHelper.getImageIcon(SNAPIN_IMAGE)) {
       public Dimension getPreferredSize() {
      return new Dimension(28, 28);
       }
       public Dimension getMinimumSize() {
      return getPreferredSize();
       }
      };

      rptGenButton.addActionListener(this);
      rptGenButton.setToolTipText(toolTip);
      return true;
   }

   public void shutdownSnapin() {
      // Removes the listener added in initSnapin, so later selection changes no longer reach this
      // snapin.
      shell.removeShellSelectionListener(this);
   }

   public void selectionChanged(ShellSelectionEvent selectionEvent) {
       checkObject(selectionEvent.getObjectCollection());
   }

   /**
    * Returns the button built in initSnapin, so initSnapin must run before the toolbar asks for
    * it.
    */
   public Component getToolBarItem() {
      return rptGenButton;
   }

   public String getSnapinName() {
      return snapinName;
   }

   public String getSnapinDescription() {
      return snapinDescription;
   }

   /**
    * isEnabled starts false, so the button is disabled for an empty or multiple selection and for
    * any single object whose type name is not "Report Catalog".
    */
   private void checkObject(ObjectEntryCollection entries) {
      boolean isEnabled = false;
      if (entries.hasSomeElements() && !entries.hasMultipleElements()) {
        selectedOE = entries.getFirstElement();
        // The type name must match exactly, case included.
        if (selectedOE.getObjectType().getName().equals("Report Catalog")) {
            isEnabled = true;
        }
      }
      rptGenButton.setEnabled(isEnabled);
   }

   public void actionPerformed(ActionEvent e) {
        if (e.getSource() == rptGenButton) {
            // Both checks must pass before the run-time query dialog is built; otherwise the click
            // does nothing further here.
            if (!Helper.connectionMatchesPlatform(shell, selectedOE)) {
                return;
            }
            if (!ContextVerifier.catVerContextWithOE(shell, selectedOE)) {
                return;
            }
            RunTimeQueryDlg rtDlg = new RunTimeQueryDlg(parentFrame, shell, selectedOE, Helper.getEngineBean(shell, selectedOE));
            if (rtDlg != null) {
                rtDlg.setVisible(true);
                // A cancelled query dialog ends the action; otherwise a viewer is built and
                // generates the report from the form name, query name and query text.
                if (!rtDlg.getUserCancellation()) {
                    ReportViewerDlg viewer = new ReportViewerDlg(parentFrame, shell, selectedOE);
                    if (viewer != null) {
                        viewer.genReport(rtDlg.getFormName(), rtDlg.getQueryName(), rtDlg.getQueryText());
                        viewer = null;
                    }
                }
                rtDlg = null;
            }
        }
   }
}
