/*
 * Defines the discovered-policy report: a panel with package, policy-type and date rows, and a
 * query that keeps rows with CODE 0 and ACTIONCODE 101, narrowed by the user's selections.
 * layoutSelectionPanel creates the shared Common helper and must run before getReportQuery or
 * getReportParamValues, which delegate to that helper.
 */
package com.novell.application.servman.admin.ndssnapins.classes.reports;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.common.snapins.reporting.Report;

import java.awt.Frame;

import javax.swing.JPanel;

public class DiscoveredPolicyReport extends Report {
	
	Common reportCom;
	
	public DiscoveredPolicyReport() {
	}	
		
	public DiscoveredPolicyReport(Frame frm, ObjectEntry ent){
		super(frm, ent);		
	}
	
	public String getDisplayName() {
		return Res.getString("DISCOVERED_POLICY_REPORT");
	}
	
	public String getDescription() {
		return Res.getString("DISCOVERED_POLICY_REPORT_DESC");
	}
	
	public JPanel layoutSelectionPanel() {
		// Built only once, so later calls return the same panel with its current selections.
		if (reportCom == null) {
			reportCom = new Common(super.m_parentFrame, super.m_databaseURL, super.m_databaseUser, super.m_databasePassword, super.m_databaseDriver);
			reportCom.addPackageSelection();
			reportCom.addTypeSelection();
			reportCom.addDateSelection();
		}
		return reportCom.basePanel;
	}
	
	public String getReportName() {
		return "DiscoveredPolicies";
	}
	
	public boolean validateSelection() {
		return true;
	}
	
	public String getReportQuery() {
		// Common's result is either empty or starts with " AND ", so it joins straight onto this
		// base condition.
		String param = "((POLICYACTION.CODE =0) AND (POLICYACTION.ACTIONCODE =101))";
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
        m_shell.launchHelp(Common.ZFS_REPORTS_HELP_SET_ID, "reports_discoveredpolicies", super.m_parentFrame);
    }
}
