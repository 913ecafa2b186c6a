/*
 * Serves as the abstract base for the per-platform policy pages of a policy package; subclasses
 * pass in the package class, platform name, help location and texts. The constructor turns the
 * platform name into its flag bit through PLATFORMS. initSnapin creates the inner PolicyPanel. The
 * panel's readData goes through the package's children and keeps each one whose type attribute
 * carries that bit. It stores the policy details and the attribute in a vector at the same index
 * as the policy's table row, and saveData walks that vector to write back changed enabled bits.
 */
package com.novell.application.zenworks.admin.ndssnapins.classes.policypackage;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.zenworks.admin.ndssnapins.classes.shared.PolicyUtil;
import com.novell.application.zenworks.admin.ndssnapins.classes.shared.policyConst;
import com.novell.application.zenworks.common.admin.util.CAttribModifier;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * The policies page of a policy package for one platform: it lists the policies in the package
 * whose flags (the package kind's type attribute, e.g. "zenpolServerType") carry the platform's
 * bit, and enables or disables them (bit 0 of the flags).
 */
public abstract class PolicySnapin extends AdminPageSnapin
{
	/** platform attribute names and their bits in the policy flags */
	private static final Object[][] PLATFORMS = {
		{ policyConst.A_PLATFORM_INDEPENDENT, new Long(policyConst.ZENDM_PLATFORM_INDEPENDENT) },
		{ policyConst.A_ZENPOL_WINNT_PLATFORM, new Long(policyConst.ZENDM_WINNT_PLATFORM) },
		{ policyConst.A_ZENPOL_WIN9X_PLATFORM, new Long(policyConst.ZENDM_WIN9X_PLATFORM) },
		{ policyConst.A_ZENPOL_NETWARE_PLATFORM, new Long(policyConst.ZENDM_NETWARE_PLATFORM) },
		{ policyConst.A_ZENPOL_WINDOWS_SERVER_PLATFORM, new Long(policyConst.ZENDM_WINDOWS_SERVER_PLATFORM) },
		{ policyConst.A_ZENPOL_LINUX_PLATFORM, new Long(policyConst.ZENDM_LINUX_PLATFORM) },
		{ policyConst.A_ZENPOL_SOLARIS_PLATFORM, new Long(policyConst.ZENDM_SOLARIS_PLATFORM) } };

	private final String packageClass;
	private final long platformBit;
	private final String helpFile;
	private final String helpSection;
	private final String resourceKey;

	protected PolicySnapin(String packageClass, String platform, String helpFile, String helpSection,
		String resourceKey, String tabName, String menuName, String name, String description)
	{
		this.packageClass = packageClass;
		// A platform name that matches no entry leaves the bit at 0. Then every policy's flags AND
		// 0 is 0, and readData lists nothing.
		long bit = 0;
		for (int i = 0; i < PLATFORMS.length; i++)
			if (PLATFORMS[i][0].equals(platform))
				bit = ((Long) PLATFORMS[i][1]).longValue();
		this.platformBit = bit;
		this.helpFile = helpFile;
		this.helpSection = helpSection;
		this.resourceKey = resourceKey;
		// These inherited fields give the page's tab, menu, name and description.
		this.tabName = tabName;
		this.menuName = menuName;
		this.snapin_name = name;
		this.snapin_description = description;
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		// The panel is created only after the base class has set up the shell and the object the
		// panel needs.
		if (!super.initSnapin(info))
			return false;
		thePanel = new PolicyPanel(info, this, nsObj);
		return true;
	}

	public void showHelp()
	{
		shell.launchHelp(helpFile, helpSection);
	}

	/** The table of the package's policies of this platform: enabled, name, schedule. */
	private class PolicyPanel extends AdminPage implements TableModelListener
	{
		/**
		 * The type attribute is derived from the outer page's package class when the panel is
		 * built.
		 */
		private final String typeAttribute = PolicyUtil.getPolicyType(packageClass);
		private DefaultTableModel model;
		/** per row: the policy's details, its type attribute */
		private final Vector policies = new Vector();

		PolicyPanel(InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObj)
		{
			super(info, snapin, nsObj);
		}

		protected void layoutControls()
		{
			setLayout(new BorderLayout(0, 5));
			model = new DefaultTableModel(new Object[] { policypackage.getString("ENABLED_TITLE"),
				policypackage.getString("POLICY_TITLE"), policypackage.getString("SCHEDULE_TITLE") }, 0)
			{
				public Class getColumnClass(int column)
				{
					return column == 0 ? Boolean.class : String.class;
				}

				public boolean isCellEditable(int row, int column)
				{
					return column == 0;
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
			// The listener is detached while rows are added, so filling the table does not mark
			// the page modified. It is attached again afterwards even when the read fails.
			model.removeTableModelListener(this);
			model.setRowCount(0);
			policies.clear();
			ObjectEntry oe = nsObj.getObjectEntry();
			AdminNamespace ns = (AdminNamespace) oe.getObjectType().getNamespace();
			try
			{
				for (ObjectEntryEnumeration e = ns.getChildren(oe); e.hasMoreElements();)
				{
					ObjectEntry child = (ObjectEntry) e.nextElement();
					NSObject policy = ns.getDetails(child);
					NDSObjectAttribute type = (NDSObjectAttribute) policy.getAttribute(typeAttribute);
					// Children without the type attribute are not policies of this package kind
					// and are skipped.
					if (type == null)
						continue;
					int flags = CAttribReader.readINTEGER(type, null);
					if ((flags & platformBit) == 0)
						continue;
					policies.addElement(new Object[] { policy, type });
					// The check box reflects the enabled bit; the name and schedule cells stay
					// read-only.
					model.addRow(new Object[] { Boolean.valueOf((flags & policyConst.ZENDM_ENABLED) != 0),
						child.getName(), schedule(policy, flags) });
				}
			}
			catch (Exception e)
			{
				new NSPIExceptionMsgBox(shell, e, policypackage.getString("INVALID_ENTRY_ERROR")).setVisible(true);
			}
			model.addTableModelListener(this);
		}

		private String schedule(NSObject policy, int flags)
		{
			NDSObjectAttribute scheduled = (NDSObjectAttribute) policy.getAttribute(policyConst.A_ZENPOL_SCHEDULED_POLICY);
			// Only the first value of the scheduled-policy attribute is looked at; a missing
			// attribute or an empty one gives null.
			Object value = scheduled == null || !scheduled.getValueComponents().hasMoreElements() ? null
				: scheduled.getValueComponents().nextElement();
			// The checks run in order. If the policy is not a scheduled one, the result is "not
			// applicable" whatever the flags say. If it is scheduled but disabled, the result is
			// "not enabled". Otherwise the ignore-default-schedule bit chooses between the
			// policy's own schedule and the default one.
			if (!(value instanceof BooleanValue) || !((BooleanValue) value).getValue())
				return policypackage.getString("SCHED_NOT_APPLICABLE");
			if ((flags & policyConst.ZENDM_ENABLED) == 0)
				return policypackage.getString("SCHED_NOT_ENABLED");
			return policypackage.getString((flags & policyConst.ZENDM_IGNORE_DEFAULT_SCHEDULE) != 0
				? "SCHED_POLICY_SCHEDULE" : "SCHED_DEFAULT_SCHEDULE");
		}

		public void tableChanged(TableModelEvent e)
		{
			// Any model change marks the page modified, including a check-box toggle.
			if (propertyBook != null)
				propertyBook.setModified(true, pageSnapin);
		}

		/** Writes the enabled bit of each policy whose check box changed. */
		public boolean saveData()
		{
			// A null model means the panel was never laid out, so there is nothing to save.
			if (model == null)
				return true;
			for (int i = 0; i < policies.size(); i++)
			{
				Object[] row = (Object[]) policies.elementAt(i);
				NSObject policy = (NSObject) row[0];
				NDSObjectAttribute type = (NDSObjectAttribute) row[1];
				// The flags are read again from the stored attribute, and a row whose check box
				// still matches the enabled bit is skipped without writing.
				int flags = CAttribReader.readINTEGER(type, null);
				boolean enabled = ((Boolean) model.getValueAt(i, 0)).booleanValue();
				if (enabled == ((flags & policyConst.ZENDM_ENABLED) != 0))
					continue;
				// Only the enabled bit changes and all other bits are kept. With the enabled bit
				// at bit 0, flags 6 become 7 when checked, and 7 become 6 when unchecked.
				flags = enabled ? flags | (int) policyConst.ZENDM_ENABLED : flags & ~(int) policyConst.ZENDM_ENABLED;
				try
				{
					// The new flags are written into the attribute object and then the policy is
					// updated in its namespace.
					CAttribModifier.modifyINTEGER(type, flags);
					((AdminNamespace) policy.getObjectEntry().getObjectType().getNamespace()).update(policy);
				}
				catch (Exception e)
				{
					new NSPIExceptionMsgBox(shell, e, policypackage.getString("DATA_NOT_SAVED")).setVisible(true);
					// The first failure ends the save; policies in earlier rows have already been
					// written.
					return false;
				}
				// The schedule text is refreshed from the new flags, because it depends on the
				// enabled bit.
				model.setValueAt(schedule(policy, flags), i, 2);
			}
			return true;
		}
	}
}
