/*
 * Adds a popup-menu item that, for the single object the menu was opened on, asks for run-time
 * query details and then generates a report in a viewer dialog. initSnapin records the shell,
 * frame and selected entry. getMenuItems builds the item, whose click goes through actionPerformed
 * to launchRTQ. launchRTQ checks the connection and context before opening RunTimeQueryDlg and,
 * unless that is cancelled, ReportViewerDlg.
 */
package com.novell.reporting.viewer;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.reporting.common.ContextVerifier;
import com.novell.reporting.common.Helper;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class ReportGenPopupSnapin implements PopupMenuSnapin, ActionListener {

    private Shell shell;
    private JFrame parentFrame;
    private PopupMenuSnapinContext context;
    private JMenuItem GenMenuItem;
    /**
     * These strings are loaded once for each snapin instance when it is constructed.
     */
    private final String snapinLabel = Viewer.getString("genRptLabelKey");
    private final String snapinName = Viewer.getString("genRptSnapinNameKey");
    private final String snapinDescription = Viewer.getString("genRptSnapinDescKey");
    private ObjectEntry selectedOE;
    private ObjectEntryCollection entries;

    //Name of the snapin
    public String getSnapinName() {
        return snapinName;
    }

    //Description of the snapin
    public String getSnapinDescription() {
        return snapinDescription;
    }

    public boolean initSnapin(InitSnapinInfo snapinInitInfo) {
        shell = snapinInitInfo.getShell();
        context = (PopupMenuSnapinContext)snapinInitInfo.getSnapinContext();
        parentFrame = shell.getShellFrame();
        entries = context.getObjectCollection();
        // selectedOE is set only when the collection holds exactly one entry; with none or several
        // it stays null, and launchRTQ still passes it on.
        if (entries.hasSomeElements() && !entries.hasMultipleElements()) {
            selectedOE = entries.getFirstElement();
        }

        return true;
    }

    public void shutdownSnapin() {

    }

    //returns the menu item added by the snapin
    public JMenuItem[] getMenuItems() {
        // A new item is created on each call and replaces GenMenuItem, so actionPerformed answers
        // clicks only from the item made last.
        GenMenuItem = new JMenuItem();
        Loc.setText(GenMenuItem, snapinLabel);
        GenMenuItem.addActionListener(this);

        JMenuItem item[] = {GenMenuItem};
        return item;

    }

    public String getMenuLocation() {
        return "";
    }
    
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == GenMenuItem) {
            launchRTQ();
        }
    }

    private void launchRTQ() {
        // If either check returns false, the action ends before any dialog is built.
        if (!Helper.connectionMatchesPlatform(shell, selectedOE)) {
            return;
        }

        if (!ContextVerifier.catVerContextWithOE(shell, selectedOE)) {
            return;
        }
        RunTimeQueryDlg rtDlg = new RunTimeQueryDlg(parentFrame, shell, selectedOE, Helper.getEngineBean(shell, selectedOE));
        if (rtDlg != null) {
            rtDlg.setVisible(true);
            // The cancellation flag is read after setVisible returns; only when the user did not
            // cancel are the form name, query name and query text passed to genReport.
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
