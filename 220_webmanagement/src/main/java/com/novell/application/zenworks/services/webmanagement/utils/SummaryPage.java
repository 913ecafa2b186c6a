/*
 * Builds the last wizard page: a read-only text area listing what the wizard collected. The wizard
 * calls setSummary each time the page is shown, and Back returns to the entry page recorded as the
 * wizard's type.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class SummaryPage extends NWizardPage implements RWCWizardPage {
	static ResourceBundle g_res = ResourceBundle
			.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");

	JLabel summaryLabel;

	JTextArea summary;

	RWCAgentWizard parent;

	SummaryPage(NWizard wizard) {
		super(wizard);
		parent = (RWCAgentWizard) wizard;

		summary = new JTextArea(20,50);
		summary.setEditable(false);
		summary.setFont(getFont());
		summaryLabel = new JLabel(g_res.getString("STR_SUMMARY"));
		setLayout(new NVerticalFlowLayout(true, 10));
		add(summaryLabel, "Left");
		add(summary, "Left");
	}

	/**
	 * Example: names "a;b" with no address give the name header, then "\n    a\n    b", then the
	 * finish text. The address section and its header appear only when at least one address
	 * exists, which is never the case on the directory route.
	 */
	public void setSummary() {
		String[] nList = parent.getNames();
		String[] aList = parent.getAddresses();
		int i = 0;
		String summaryTxt = new String(g_res.getString("STR_NAME_SUMMARY"));
		for (i = 0; i < nList.length; i++) {
		    summaryTxt += "\n    " + nList[i];
		}
		if ((aList != null) && (aList.length > 0)) {
			summaryTxt += g_res.getString("STR_ADDR_SUMMARY");
			for (i = 0; i < aList.length; i++) {
				summaryTxt += "\n    " + aList[i];
			}
		}
		summaryTxt += g_res.getString("STR_FINISH_SUMMARY");
		this.summary.setText(summaryTxt);
	}

	public int nextPage() {
		return parent.SUM;
	}

	public int backPage() {
		return parent.getType_2();
	}
}
