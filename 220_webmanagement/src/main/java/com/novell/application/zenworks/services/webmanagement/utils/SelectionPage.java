/*
 * Provides the first wizard page, where two grouped radio buttons choose between naming servers by
 * directory object or by IP address. Next returns DS or IP to match the choice, and Back keeps the
 * wizard on this page.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;

import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class SelectionPage extends NWizardPage implements RWCWizardPage {
	static ResourceBundle g_res = ResourceBundle
	.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");

	ButtonGroup bg;

	JLabel  selectLabel;
	
	JRadioButton dsObjRB;

	JRadioButton ipRB;

	RWCAgentWizard parent;

	SelectionPage(NWizard wizard) {
		super(wizard);
		parent = (RWCAgentWizard) wizard;
		bg = new ButtonGroup();
		selectLabel = new JLabel(g_res.getString("STR_SELECT"));
		dsObjRB = new JRadioButton(g_res.getString("STR_DS_OBJECT"));
		ipRB = new JRadioButton(g_res.getString("STR_IP_ADDR"));
		bg.add(dsObjRB);
		bg.add(ipRB);
		// Preselecting the directory option keeps exactly one button selected, so nextPage returns
		// IP only when the IP button was chosen.
		dsObjRB.setSelected(true);
		setLayout(new NVerticalFlowLayout(true, 10));
		add(selectLabel, "Left");
		add(dsObjRB, "Left");
		add(ipRB, "Left");
	}

	public int nextPage() {
		if (dsObjRB.isSelected())
			return parent.DS;
		else
			return parent.IP;

	}

	public int backPage() {
		return parent.SEL;
	}

}
