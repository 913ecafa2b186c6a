/*
 * Defines the packages report, whose filter keeps PACKAGEACTION rows with STARTEDPACKAGEACTIONID
 * equal to 0 and adds the Common helper's clauses. The selection panel offers software package,
 * server and date choices. It is replaced by a plain notice when Common's package list has one
 * entry or none. As in the other reports, layoutSelectionPanel must run before getReportQuery or
 * getReportParamValues, since only it creates reportCom.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.common.snapins.reporting.Report;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PackagesReport extends Report
{
    /**
     * Built lazily by layoutSelectionPanel and reused afterwards.
     */
    Common reportCom;

    public PackagesReport()
    {
    }

    public PackagesReport(Frame frame, ObjectEntry entry)
    {
        super(frame, entry);
    }

    public String getDisplayName()
    {
        return(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("PACKAGES_REPORT"));
    }

    public String getDescription()
    {
        return(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("PACKAGES_REPORT_DESC"));
    }

    public JPanel layoutSelectionPanel()
    {
        if (reportCom == null)  {
            reportCom = new Common(m_parentFrame, m_databaseURL, m_databaseUser, m_databasePassword,m_databaseDriver);
            reportCom.addSoftwarePackageSelection();
            reportCom.addServerSelection();
            reportCom.addDateSelection();
        }
        // softwarePackages is a static field of Common, so this reads state shared by all Common
        // instances. It is checked again on every call, even after reportCom exists. For example,
        // size 1 gives the NO_DATA notice, while size 3 gives the selection panel.
        if (Common.softwarePackages.size() > 1){
          return reportCom.basePanel;
        } else {
          // no package data available: show a notice instead of the selection panel
          JPanel panel = new JPanel(new NVerticalFlowLayout(true,5));
          // The notice's text comes from Res, so the NO_DATA key must exist in the bundle, or Res
          // throws AdminError.
          JLabel label  = new JLabel(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("NO_DATA"));
          panel.add(label,"Left");
          return panel;
        }
    }

    public String getReportName()
    {
        return("Packages");
    }

    public boolean validateSelection()
    {
        return(true);
    }

    public String getReportQuery()
    {
        // The helper's clauses are appended directly after this parenthesis with no separator.
        return("((PACKAGEACTION.STARTEDPACKAGEACTIONID =0))" +reportCom.getReportQuery());
    }

    public String getReportParamValues()
    {
        return reportCom.getReportParamValues();
    }

    public String getCatalogName()
    {
        return(new String("ZFS Reports"));
    }
    
    public String getCatalogDisplayName()
    {
        return (com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("SERVER_POLICY_REPORTS"));
    }

    public String getDatabaseServiceName()
    {
        return("?SERVICENAME=" + "ZFSLOG" + "&JCONNECT_VERSION=4");
    }

    public void showHelp()
    {
        m_shell.launchHelp("zenforservers", "reports_packages", m_parentFrame);
    }
}
