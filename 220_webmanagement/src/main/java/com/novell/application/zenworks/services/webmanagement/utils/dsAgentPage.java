/*
 * Provides the wizard page where servers are picked as directory objects rather than typed. Browse
 * opens an object selector limited to NCP Server objects and rooted at the container of the
 * wizard's NSObject. The chosen objects' unrooted names are joined with ";" into a read-only
 * field. Next copies that text into the wizard's name and moves to the summary, but stays on this
 * page while the field is empty.
 */
package com.novell.application.zenworks.services.webmanagement.utils;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class dsAgentPage extends NWizardPage implements RWCWizardPage,
		ActionListener {
	private static final String NCP_SERVER = "NCP Server";
	
	static ResourceBundle g_res = ResourceBundle
	.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");

	JLabel nameLabel;

	JTextField nameText;

	JButton browseButton;

	JPanel titlePanel;

	JPanel controlsPanel;

	RWCAgentWizard parent;

	dsAgentPage(NWizard wizard) {
		super(wizard);
		parent = (RWCAgentWizard) wizard;
		nameLabel = new JLabel(g_res.getString("STR_SERVER_NAME"));
		nameText = new JTextField(25);
		// The field is not editable, so only a browse selection can fill it.
		nameText.setEditable(false);
		browseButton = new JButton(uicommon.getImageIcon("Browser.gif"));
		browseButton.addActionListener(this);

		titlePanel = new JPanel(new BorderLayout());
		titlePanel.add(nameLabel, "West");

		controlsPanel = new JPanel(new FlowLayout());
		// Both adds insert at index 0, so the text field ends up left of the button.
		controlsPanel.add(browseButton, 0);
		controlsPanel.add(nameText, 0);

		setLayout(new NVerticalFlowLayout(true, 10));
		add(titlePanel, "Left");
		add(controlsPanel, "Left");
	}

	public int nextPage() {
		if (nameText.getText().length() > 0) {
			parent.setName(nameText.getText());
			return parent.SUM;
		} else
			return parent.DS;
	}

	public int backPage() {
		return parent.SEL;
	}

	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == browseButton)
			onBrowse();
	}

	private void onBrowse() {
		String[] myFilter = { NCP_SERVER};
		String nList = new String();
		
		// Get the NSObject for the current server.
		NSObject nsObj = parent.getNSObject();
		ObjectEntry oe = nsObj.getObjectEntry();
		
		// Use the context of the server object as the browse root.
		ObjectEntry root = oe.getParent();
		
		// Launch the selector (multi-selection).
		Frame owner = new Frame();
		ObjectEntrySelector oes = new ObjectEntrySelector(owner, root);
		oes.setFilter("", myFilter);
		oes.setSelectionMode(2);
		oes.show();
		
		// Examine the result from the selection.
		ObjectEntry[] selectedOE = oes.getSelectedObjectEntries();
		// The temporary owner frame is released once the selection has been read.
		owner.dispose();
		// An empty or missing selection leaves the earlier text unchanged.
		if ((selectedOE != null) && (selectedOE.length > 0)) {
			// Get the namespace.
			NDSNamespace namespace = (NDSNamespace)oe.getObjectType().getNamespace();
			for (int i = 0; i < selectedOE.length; i++) {
				nList += namespace.getUnrootedName(selectedOE[i]);
				nList += ";";
			}
			// Example: servers A and B build "A;B;", and dropping the last character gives "A;B".
			nameText.setText(nList.substring(0,nList.length()-1));
		}
	}
}
