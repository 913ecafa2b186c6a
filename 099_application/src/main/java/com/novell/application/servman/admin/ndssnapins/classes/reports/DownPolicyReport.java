/*
 * Defines the down-server policy report: a panel with server and date rows, and a query limited to
 * the server-downing policy class with ACTIONCODE other than 101, narrowed by the user's
 * selections. layoutSelectionPanel creates the Common helper once and must be called before the
 * query and parameter methods, which delegate to it.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.snapins.reporting.Report;

import java.awt.Frame;

import javax.swing.JPanel;

public class DownPolicyReport extends Report {
	
	Common reportCom;
	
	public DownPolicyReport() {
	}	
		
	public DownPolicyReport(Frame frm, ObjectEntry ent){
		super(frm, ent);		
	}
	
	public String getDisplayName() {
		return Res.getString("DOWN_POLICY_REPORT");
	}
	
	public String getDescription() {
		return Res.getString("DOWN_POLICY_REPORT_DESC");
	}
	
	public JPanel layoutSelectionPanel() {
		// Built only once, so later calls return the same panel with its current selections.
		if (reportCom == null) {
			reportCom = new Common(super.m_parentFrame, super.m_databaseURL, super.m_databaseUser, super.m_databasePassword, super.m_databaseDriver);
			reportCom.addServerSelection();
			reportCom.addDateSelection();
		}
		return reportCom.basePanel;
	}

	public String getReportName() {
		return "DownPolicies";
	}
	
	public boolean validateSelection() {
		return true;
	}
	
	public String getReportQuery() {
		// With no software-package row, Common filters the dates on POLICYACTION.CREATIONDATE and
		// appends its " AND " clauses after this base condition.
		String param = "((POLICIES.POLICYCLASS = 'zenzfsServerDowningPolicy') AND (POLICYACTION.ACTIONCODE <> 101))";
		return param.concat(reportCom.getReportQuery());
	}
	
	public String getReportParamValues() {
		return reportCom.getReportParamValues();
	}
	
	public String getCatalogName () {
		return new String("ZFS Reports");
	}
	
    public String getCatalogDisplayName() {
        return Res.getString("SERVER_POLICY_REPORTS");
    }

	public String getDatabaseServiceName() {
		return Common.DB_NAME;
	}
	
    public void showHelp() {
        m_shell.launchHelp(Common.ZFS_REPORTS_HELP_SET_ID, "reports_downserverpolicy", super.m_parentFrame);
    }
}
