/*
 * Defines the failed-policies report for the reporting framework in Report, which asks it for
 * display text, a selection panel, a query filter and parameter values. The filter is a fixed
 * condition on POLICYACTION followed by text that the Common helper builds from the user's
 * selections. layoutSelectionPanel must run before getReportQuery or getReportParamValues, because
 * reportCom is only created there.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.snapins.reporting.Report;

import java.awt.Frame;

import javax.swing.JPanel;

public class FailedPolicyReport extends Report
{
    /**
     * Created on the first call to layoutSelectionPanel and kept, so later calls return the same
     * panel with the user's earlier choices still in it.
     */
    Common reportCom;

    public FailedPolicyReport()
    {
    }

    public FailedPolicyReport(Frame frame, ObjectEntry entry)
    {
        super(frame, entry);
    }

    public String getDisplayName()
    {
        return(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("FAILED_POLICY_REPORT"));
    }

    public String getDescription()
    {
        return(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("FAILED_POLICY_REPORT_DESC"));
    }

    public JPanel layoutSelectionPanel()
    {
        if (reportCom == null)  {
            reportCom = new Common(m_parentFrame, m_databaseURL, m_databaseUser, m_databasePassword,m_databaseDriver);
            reportCom.addPackageSelection();
            reportCom.addFailureSelection();
            reportCom.addTypeSelection();
            reportCom.addDateSelection();
        }
        return reportCom.basePanel;
    }

    public String getReportName()
    {
        return("FailedPolicies");
    }

    public boolean validateSelection()
    {
        return(true);
    }

    public String getReportQuery()
    {
        // Keeps rows whose ACTIONCODE is neither 106 nor 107 and whose CODE is not 0. The helper's
        // text is joined directly after the closing parenthesis with no separator.
        return("((POLICYACTION.ACTIONCODE <> 106) and (POLICYACTION.ACTIONCODE <> 107)) AND ((POLICYACTION.CODE <>0))"+reportCom.getReportQuery());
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
        // The same service string is returned by every report class here.
        return("?SERVICENAME=" + "ZFSLOG" + "&JCONNECT_VERSION=4");
    }

    public void showHelp()
    {
        m_shell.launchHelp("zenforservers", "reports_failedpolicies", m_parentFrame);
    }
}
