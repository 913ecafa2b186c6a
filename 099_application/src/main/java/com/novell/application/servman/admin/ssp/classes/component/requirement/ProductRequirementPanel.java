/*
 * Loads a ProductRequirementEntry into a form and writes it back. setRequirement builds the
 * controls on its first call, ignores other entry kinds and fills the controls with writing off;
 * after that each combo selection or released key writes every control into the entry and marks
 * the RequirementsPanel modified. The version and description fields can be edited only while
 * their condition is not the first choice, "any".
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ProductRequirementEntry;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits a products.dat requirement: the product's ID, and optionally its version and description,
 * each compared by a condition (any, contains, begins with, matches).
 */
public class ProductRequirementPanel extends JPanel implements ActionListener, KeyListener
{
	/** the condition choices, in the order of the combo boxes */
	private static final int[] CONSTRAINTS = { ProductRequirementEntry.NONE, ProductRequirementEntry.CONTAINS,
		ProductRequirementEntry.BEGINS, ProductRequirementEntry.MATCHES };

	private RequirementsPanel m_parent;
	private ProductRequirementEntry m_entry;
	private JTextField m_product;
	private JComboBox m_verConstraint;
	private JTextField m_version;
	private JComboBox m_descConstraint;
	private JTextField m_description;
	/**
	 * False while setRequirement fills the controls, because setSelectedIndex on the combos fires
	 * action events.
	 */
	private boolean m_writeChanges;
	private boolean m_initialized;

	public ProductRequirementPanel(RequirementsPanel parent)
	{
		m_parent = parent;
	}

	/**
	 * Each combo gets this panel as its action listener when built; the text fields are hooked in
	 * addRow.
	 */
	private JComboBox constraintBox()
	{
		JComboBox box = new JComboBox(new String[] { CommonRes.getString(CommonRes.ANY),
			Res.getString("CONTAINS"), Res.getString("BEGINS_WITH"), Res.getString("MATCHES") });
		box.setLightWeightPopupEnabled(false);
		box.addActionListener(this);
		return box;
	}

	/**
	 * Maps a constraint to its combo index, or to 0 ("any") when it is not in the table.
	 */
	private static int index(int constraint)
	{
		for (int i = 0; i < CONSTRAINTS.length; i++)
			if (CONSTRAINTS[i] == constraint)
				return i;
		return 0;
	}

	/**
	 * With a condition the row is label, combo, field in columns 0 to 2; without one the field
	 * spans columns 1 and 2. The label is tied to the combo when there is one, else to the field.
	 */
	private void addRow(int row, String label, JComboBox condition, JTextField field)
	{
		JLabel l = new JLabel();
		Loc.setText(l, condition != null ? condition : field, label);
		add(l, NGridBag.getConstraints(0, GridBagConstraints.NONE, row));
		if (condition != null)
			add(condition, NGridBag.getConstraints(1, GridBagConstraints.NONE, row));
		GridBagConstraints gbc = NGridBag.getConstraints(2, GridBagConstraints.HORIZONTAL, row);
		if (condition == null)
		{
			gbc.gridx = 1;
			gbc.gridwidth = 2;
		}
		add(field, gbc);
		field.addKeyListener(this);
	}

	private void layoutControls()
	{
		if (m_initialized)
			return;
		m_initialized = true;
		setLayout(new GridBagLayout());
		m_product = new JTextField();
		m_verConstraint = constraintBox();
		m_version = new JTextField();
		m_descConstraint = constraintBox();
		m_description = new JTextField();
		// The product ID row has no condition.
		addRow(0, Res.getString("ID_LABEL"), null, m_product);
		addRow(1, CommonRes.getString(CommonRes.ALT_VERSION_LABEL), m_verConstraint, m_version);
		addRow(2, CommonRes.getString(CommonRes.ALT_DESCRIPTION_LABEL), m_descConstraint, m_description);
		add(new JLabel(), NGridBag.getConstraints(0, GridBagConstraints.VERTICAL, 3));
	}

	public void setRequirement(Entry requirement)
	{
		if (!(requirement instanceof ProductRequirementEntry))
			return;
		layoutControls();
		m_entry = (ProductRequirementEntry) requirement;
		m_writeChanges = false;
		m_product.setText(m_entry.m_Product == null ? "" : m_entry.m_Product);
		// An unknown stored condition shows as "any".
		m_verConstraint.setSelectedIndex(index(m_entry.m_VerConstraint));
		m_version.setText(m_entry.m_Version == null ? "" : m_entry.m_Version);
		m_descConstraint.setSelectedIndex(index(m_entry.m_DescConstraint));
		m_description.setText(m_entry.m_Description == null ? "" : m_entry.m_Description);
		enableFields();
		m_writeChanges = true;
	}

	private void enableFields()
	{
		// Index 0 is "any", which leaves the field unused.
		m_version.setEnabled(m_verConstraint.getSelectedIndex() > 0);
		m_description.setEnabled(m_descConstraint.getSelectedIndex() > 0);
	}

	private void writeChanges()
	{
		// Runs before the guard, so the enabled state follows the combos during loading too.
		enableFields();
		if (!m_writeChanges || m_entry == null)
			return;
		m_entry.m_Product = m_product.getText();
		// max(0, ...) turns the -1 of an empty selection into NONE.
		m_entry.m_VerConstraint = CONSTRAINTS[Math.max(0, m_verConstraint.getSelectedIndex())];
		// The text is stored even while its condition is "any".
		m_entry.m_Version = m_version.getText();
		m_entry.m_DescConstraint = CONSTRAINTS[Math.max(0, m_descConstraint.getSelectedIndex())];
		m_entry.m_Description = m_description.getText();
		m_parent.setModified();
	}

	public void actionPerformed(ActionEvent e)
	{
		writeChanges();
	}

	/**
	 * Key release is used so the field text already includes the key.
	 */
	public void keyReleased(KeyEvent e)
	{
		writeChanges();
	}

	public void keyTyped(KeyEvent e) {}

	public void keyPressed(KeyEvent e) {}
}
