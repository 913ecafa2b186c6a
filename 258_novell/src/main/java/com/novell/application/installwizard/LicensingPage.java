/*
 * A wizard page that asks for an optional activation code. It is shown only when objects are
 * created, or for a migration or schema install, and is skipped otherwise. onActivate asks
 * ZENLicensing about the tree: a fully licensed tree skips the page, while any other result
 * records whether this is an evaluation and builds the controls once. nextPage validates a
 * non-blank code and stores it for getCode. updateLicense combines the stored code with the flags
 * set on activation to decide whether the summary mentions licensing.
 */
package com.novell.application.installwizard;

import com.novell.utility.localization.Loc;
import com.novell.zenworks.licensing.ZENLicenseInfo;
import com.novell.zenworks.licensing.ZENLicensing;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class LicensingPage extends ZFSInstallWizardPage
{
	private JTextField m_treeNameText;
	private boolean m_layoutComplete = false;

	private String m_code = null;
	private boolean isEvaluation = false;
	private boolean isLicensed = false;

	public LicensingPage(ZFSInstallWizard parent)
	{
		super(parent);
	}

	public int onActivate(int direction)
	{
		/*
		 * the licensing page is only shown when objects are created, or for
		 * a migration or schema install.
		 */
		if (m_wizard.createObjects() || m_wizard.migrationInstall() || m_wizard.schemaInstall())
		{
			m_wizard.setHelpButton(false);

			// The same second argument, 2, is passed to validateActivationCode in nextPage.
			ZENLicenseInfo info = ZENLicensing.getLicenseInfo(m_wizard.getTreeOE(), 2);
			if (info.isLicensed)
			{
				// it's fully licensed, skip this page
				isLicensed = true;
				// isLicensed stays true, so updateLicense returns false and the summary omits
				// licensing.
				return m_pageNumber + 1;
			}
			// without a configuration error this is an evaluation install
			isEvaluation = !info.configError;

			// do the onactivate call so the control gets focus
			if (!m_layoutComplete)
			{
				layoutControls();
			}
			return super.onActivate(direction);
		}
		else
		{
			return m_pageNumber + 1;
		}
	}

	public String getHelpName() {
		return "treepage";
	}

	private void layoutControls()
	{
		if (m_layoutComplete)
		{
			return;
		}
		m_layoutComplete = true;

		setLayout(new BorderLayout());
		DescriptionText text = new DescriptionText(
			Res.getString("LICENSING_TITLE"), getBackground());
		text.setFont(text.getFont().deriveFont(java.awt.Font.BOLD));

		// next set of things go together
		JLabel nameLabel = new JLabel();
		// Despite its name, this field holds the activation code.
		m_treeNameText = new JTextField();
		Loc.setText(nameLabel, m_treeNameText, Res.getString("LICENSING_CODE_LABEL"));

		DescriptionText nameDesc = new DescriptionText(Res.getString("LICENSING_DESCRIPTION"), getBackground());
		JPanel panel1 = new JPanel(new BorderLayout(7, 7));
		panel1.add(nameLabel, BorderLayout.WEST);
		panel1.add(m_treeNameText, BorderLayout.CENTER);
		panel1.setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.RAISED),
			new EmptyBorder(11, 9, 9, 9)));

		JPanel panel2 = new JPanel(new BorderLayout(7, 7));
		panel2.add(panel1, BorderLayout.NORTH);

		JPanel topPanel = new JPanel(new BorderLayout(5, 7));
		topPanel.add(text, BorderLayout.NORTH);
		topPanel.add(nameDesc, BorderLayout.CENTER);
		topPanel.add(panel1, BorderLayout.SOUTH);

		add(topPanel, BorderLayout.NORTH);

		m_treeNameText.requestFocus();

		pageDataUpdated();
	}

	protected void pageDataUpdated()
	{
	}

	public int nextPage() {

		// A blank entry clears m_code and still advances. A non-blank invalid code keeps the page
		// open, with the text selected for retyping.
		String tree = m_treeNameText.getText().trim();

		if (tree.length() == 0)
		{
			m_code = null;
		}
		else
		{
			if (!ZENLicensing.validateActivationCode(tree, 2))
			{
				util.displayError(this, Res.getString("LICENSING_CODE_INVALID"));
				m_treeNameText.selectAll();
				m_treeNameText.requestFocus();
				return -1;
			}
			m_code = tree;
		}
		return 0; // proceed with the install (to the next page)
	}

	protected String getPageName() { return "ZFS_LICENSING_PAGE"; }

	public StringBuffer getGlobalResponseFileOutput() {

		return null;
	}

	public StringBuffer getPageResponseFileOutput() {

		return null;
	}

	public StringBuffer getServerResponseFileOutput(Server server) {

		return null;
	}

	public StringBuffer getSummaryOutput() {

		// The licensing line appears in the summary only when updateLicense returns true.
		if (updateLicense())
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append(Res.getString("LICENSING_SUMMARY"));

			return buffer;
		}
		return null;
	}

	public java.awt.Component getFirstFocusableComponent() {

		return m_treeNameText;

	}

	public java.awt.Component getLastFocusableComponent() {

		return m_treeNameText;

	}

	public boolean updateLicense()
	{
		// Example traces: licensed gives false; evaluation with no code gives false; evaluation
		// with a code gives true; a configuration error gives true. When the page was skipped
		// because none of the install conditions held, both flags stay false and m_code is null,
		// so the result is true.
		if (m_code != null || !isEvaluation)
		{
			return !isLicensed;
		}
		return false;
	}

	public String getCode()
	{
		return m_code;
	}
}
