/*
 * Defines the successful-policies report: a fixed POLICYACTION condition plus the Common helper's
 * clauses for package, success type, type and date. The framework reads the display text from Res
 * and the query and parameter values from the helper. The helper is created only in
 * layoutSelectionPanel, which therefore has to be called before getReportQuery or
 * getReportParamValues.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.snapins.reporting.Report;

import java.awt.Frame;

import javax.swing.JPanel;

public class SuccessfulPolicyReport extends Report
{
    /**
     * Created once, on the first layoutSelectionPanel call, then reused, so the panel and its
     * selections persist between calls.
     */
    Common reportCom;

    public SuccessfulPolicyReport()
    {
    }

    public SuccessfulPolicyReport(Frame frame, ObjectEntry entry)
    {
        super(frame, entry);
    }

    public String getDisplayName()
    {
        return(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("SUCCESSFUL_POLICY_REPORT"));
    }

    public String getDescription()
    {
        return(com.novell.application.servman.admin.ndssnapins.classes.reports.Res.getString("SUCCESSFUL_POLICY_REPORT_DESC"));
    }

    public JPanel layoutSelectionPanel()
    {
        if (reportCom == null)  {
            reportCom = new Common(m_parentFrame, m_databaseURL, m_databaseUser, m_databasePassword,m_databaseDriver);
            reportCom.addPackageSelection();
            reportCom.addSuccessSelection();
            reportCom.addTypeSelection();
            reportCom.addDateSelection();
        }
        return reportCom.basePanel;
    }

    public String getReportName()
    {
        return("SuccessfulPolicies");
    }

    public boolean validateSelection()
    {
        return(true);
    }

    public String getReportQuery()
    {
        // SQL binds AND tighter than OR, so this reads as (CODE 0 and ACTIONCODE 103) or (CODE 0
        // and ACTIONCODE 104). A row with CODE 0 and ACTIONCODE 104 passes, while CODE 1 with
        // ACTIONCODE 103 does not. Appended clauses follow the closing parenthesis directly, so
        // they apply to the whole group.
        return("((POLICYACTION.CODE =0) AND (POLICYACTION.ACTIONCODE =103) OR (POLICYACTION.CODE =0) AND (POLICYACTION.ACTIONCODE =104))" + reportCom.getReportQuery());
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
        m_shell.launchHelp("zenforservers", "reports_successfulpolicies", m_parentFrame);
    }
}
