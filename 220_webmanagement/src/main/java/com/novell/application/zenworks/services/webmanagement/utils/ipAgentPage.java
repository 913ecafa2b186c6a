/*
 * Provides the wizard page where a server name and address are typed as free text. The page can
 * start prefilled for edit mode. Next stores both values in the wizard and moves to the summary
 * only when both fields are non-empty; otherwise it stays here. The text is stored as typed, so
 * ";"-separated entries become separate lines in the summary.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ipAgentPage extends NWizardPage implements RWCWizardPage {
	static ResourceBundle g_res = ResourceBundle
	.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");

	JLabel nameLabel;

	JTextField nameText;

	JLabel addrLabel;

	JTextField addrText;

	RWCAgentWizard parent;

	ipAgentPage(NWizard wizard) {
		super(wizard);
		parent = (RWCAgentWizard) wizard;
		nameLabel = new JLabel(g_res.getString("STR_SERVER_NAME"));
		nameText = new JTextField(40);
		addrLabel = new JLabel(g_res.getString("STR_IP_ADDR"));
		addrText = new JTextField(40);
		setLayout(new NVerticalFlowLayout(true, 10));
		add(nameLabel,"Left");
		add(nameText, "Left");
		add(addrLabel, "Left");
		add(addrText, "Left");
	}

	ipAgentPage(NWizard wizard, String name, String addr) {
		this(wizard);
		this.nameText.setText(name); 
		this.addrText.setText(addr);
	}
	public int nextPage() {
		// Either field empty keeps the wizard on this page without storing anything.
		if ((nameText.getText().length() > 0)
				&& (addrText.getText().length() > 0)) {
			parent.setName(nameText.getText());
			parent.setAddress(addrText.getText());
			return parent.SUM;
		} else
			return parent.IP;
	}

	/**
	 * In edit mode the wizard disables Back on this page, so this is used only in add mode.
	 */
	public int backPage() {
		return parent.SEL;
	}

}
