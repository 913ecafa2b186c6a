/*
 * Builds a read-only two-column table of policy name and package name. readData asks
 * NDSPolicyLocator for the effective policies of the object, identified by its tree root name and
 * unrooted dotted name, and adds one row for each NDSPolicy returned.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.services.policies.NDSPolicy;
import com.novell.application.zenworks.services.policies.NDSPolicyLocator;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the policies in effect for the object: for each policy class, the nearest enabled policy
 * of the object's kind (its type attribute) in the packages associated with the object or its
 * containers, whatever the platform. Nothing is edited.
 */
public class EffectivePolicyPanel extends AdminPage
{
	private final String resourceKey;
	private final String policyType;
	private DefaultTableModel model;

	public EffectivePolicyPanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObj,
		String resourceKey, String policyType)
	{
		super(info, snapin, nsObj);
		this.resourceKey = resourceKey;
		this.policyType = policyType;
	}

	protected void layoutControls()
	{
		setLayout(new BorderLayout(0, 5));
		model = new DefaultTableModel(new Object[] { policypackage.getString("POLICY_TITLE"),
			policypackage.getString("POLICY_PACKAGE_TITLE") }, 0)
		{
			// Every cell refuses editing, so the table is display only.
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		JTable table = new JTable(model);
		JLabel label = new JLabel();
		Loc.setText(label, table, policypackage.getString(resourceKey));
		add(label, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	protected void readData()
	{
		// Existing rows are cleared first, so reading again replaces the table instead of
		// appending to it.
		model.setRowCount(0);
		ObjectEntry oe = nsObj.getObjectEntry();
		String dn = ((NDSNamespace) oe.getObjectType().getNamespace()).getUnrootedName(oe);
		try
		{
			// The policy type passed in when the page was built chooses which kind of policy is
			// looked up.
			Vector policies = NDSPolicyLocator.getEffectivePolicies(oe.getRoot().getName(), dn,
				NDSPolicyLocator.PLATFORM_BITS, 0, policyType);
			// A null result leaves the table empty.
			for (int i = 0; policies != null && i < policies.size(); i++)
			{
				NDSPolicy policy = (NDSPolicy) policies.elementAt(i);
				model.addRow(new Object[] { policy.getPolicyName(), policy.getPackageDN() });
			}
		}
		catch (Exception e)
		{
			// On an error the rows added before the failure stay in the table.
			new NSPIExceptionMsgBox(shell, e, policypackage.getString("INVALID_ENTRY_ERROR")).setVisible(true);
		}
	}
}
