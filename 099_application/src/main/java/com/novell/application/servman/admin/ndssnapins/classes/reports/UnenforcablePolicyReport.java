/*
 * Defines the unenforceable-policies report, which selects POLICYACTION rows with ACTIONCODE 105
 * and narrows them by the Common helper's package and date selections. Like the other reports, it
 * creates the helper in layoutSelectionPanel, so that method must run before getReportQuery or
 * getReportParamValues.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.snapins.reporting.Report;

import java.awt.Frame;

import javax.swing.JPanel;

public class UnenforcablePolicyReport extends Report
{
    /**
     * Set on the first call to layoutSelectionPanel and kept afterwards.
     */
    Common reportCom;

    public UnenforcablePolicyReport()
    {
    }

    public UnenforcablePolicyReport(Frame frame, ObjectEntry entry)
    {
        super(frame, entry);
    }

    public String getDisplayName()
    {
        return(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("UNENFORCABLE_POLICY_REPORT"));
    }

    public String getDescription()
    {
        return(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("UNENFORCABLE_POLICY_REPORT_DESC"));
    }

    public JPanel layoutSelectionPanel()
    {
        if (reportCom == null)  {
            // Only package and date rows are added; there are no type or failure choices, unlike
            // the failed-policies report.
            reportCom = new Common(m_parentFrame, m_databaseURL, m_databaseUser, m_databasePassword,m_databaseDriver);
            reportCom.addPackageSelection();
            reportCom.addDateSelection();
        }
        return reportCom.basePanel;
    }

    public String getReportName()
    {
        return("UnenforcablePolicies");
    }

    public boolean validateSelection()
    {
        return(true);
    }

    public String getReportQuery()
    {
        // The helper's clauses are concatenated right after the closing parenthesis, with no
        // separator added here.
        return("((POLICYACTION.ACTIONCODE =105))"+reportCom.getReportQuery());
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
        m_shell.launchHelp("zenforservers", "reports_unenforceablepolicies", m_parentFrame);
    }
}
