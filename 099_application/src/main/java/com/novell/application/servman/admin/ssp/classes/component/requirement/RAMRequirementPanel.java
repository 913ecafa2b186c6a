/*
 * Shows one RAM requirement entry in a condition combo box and a size field, and writes every edit
 * straight back into that entry. setRequirement builds the controls on first use and then loads
 * the entry with write-back switched off. After that, each combo selection and each key release in
 * the size field copies both controls into the entry and marks the parent RequirementsPanel
 * modified. CONSTRAINTS and CONSTRAINT_KEYS are parallel arrays, so combo index i stands for
 * constraint CONSTRAINTS[i].
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.RAMRequirementEntry;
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

/**
 * Edits a memory requirement: the amount of RAM in MB the server must have, compared by a
 * condition (less than, less or equal, equal, greater than, greater or equal).
 */
public class RAMRequirementPanel extends JPanel implements ActionListener, KeyListener
{
	/** the condition choices, in the order of the combo box, as RequirementEntry constraints */
	static final int[] CONSTRAINTS = { 6, 7, 4, 8, 9 };
	/**
	 * Must keep the length and order of CONSTRAINTS, because one combo index is used to index both
	 * arrays.
	 */
	static final String[] CONSTRAINT_KEYS = { CommonRes.LESS_THAN, CommonRes.LESS_OR_EQUAL,
		CommonRes.EQUAL_TO, CommonRes.GREATER_THAN, CommonRes.GREATER_OR_EQUAL };

	private RequirementsPanel m_parent;
	private RAMRequirementEntry m_entry;
	private JComboBox m_constraint;
	private NIntTextField m_size;
	/**
	 * False while setRequirement fills the controls, so the action event fired by setSelectedIndex
	 * neither copies half-loaded values back nor marks the panel modified.
	 */
	private boolean m_writeChanges;
	private boolean m_initialized;

	public RAMRequirementPanel(RequirementsPanel parent)
	{
		m_parent = parent;
	}

	/** the condition combo box, its items named by the CommonRes keys */
	static JComboBox constraintBox()
	{
		String[] items = new String[CONSTRAINT_KEYS.length];
		for (int i = 0; i < items.length; i++)
			items[i] = CommonRes.getString(CONSTRAINT_KEYS[i]);
		JComboBox box = new JComboBox(items);
		box.setLightWeightPopupEnabled(false);
		return box;
	}

	/** the index of a constraint in the condition combo box (the first for one not listed) */
	static int constraintIndex(int constraint)
	{
		for (int i = 0; i < CONSTRAINTS.length; i++)
			if (CONSTRAINTS[i] == constraint)
				return i;
		// An unknown constraint shows as the first choice, and any later edit then stores
		// CONSTRAINTS[0]. For example, constraint 8 maps to index 3, while 5 maps to index 0 and
		// is saved as 6 after an edit.
		return 0;
	}

	private void layoutControls()
	{
		// Builds the controls only once, so repeated setRequirement calls do not add components or
		// listeners a second time.
		if (m_initialized)
			return;
		m_initialized = true;
		setLayout(new GridBagLayout());
		m_constraint = constraintBox();
		m_size = new NIntTextField("", 0L, Integer.MAX_VALUE);
		JLabel condition = new JLabel();
		Loc.setText(condition, m_constraint, CommonRes.getString(CommonRes.ALT_CONDITION_LABEL));
		add(condition, NGridBag.getConstraints(0, GridBagConstraints.NONE, 0));
		add(m_constraint, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, 0));
		JLabel size = new JLabel();
		Loc.setText(size, m_size, Res.getString("MB_SIZE_LABEL"));
		add(size, NGridBag.getConstraints(0, GridBagConstraints.NONE, 1));
		add(m_size, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, 1));
		add(new JLabel(), NGridBag.getConstraints(0, GridBagConstraints.VERTICAL, 2));
		m_constraint.addActionListener(this);
		m_size.addKeyListener(this);
	}

	public void setRequirement(Entry requirement)
	{
		// Any other entry type is ignored, and the previous entry and controls stay as they were.
		if (!(requirement instanceof RAMRequirementEntry))
			return;
		layoutControls();
		m_entry = (RAMRequirementEntry) requirement;
		m_writeChanges = false;
		m_constraint.setSelectedIndex(constraintIndex(m_entry.m_Constraint));
		m_size.setIntValue(m_entry.m_Value);
		m_writeChanges = true;
	}

	private void writeChanges()
	{
		if (!m_writeChanges || m_entry == null)
			return;
		// getSelectedIndex returns -1 when nothing is selected; Math.max turns that into the first
		// constraint instead of an out-of-range index.
		m_entry.m_Constraint = CONSTRAINTS[Math.max(0, m_constraint.getSelectedIndex())];
		// An empty field is stored as 0 rather than parsed.
		m_entry.m_Value = m_size.getText().trim().length() == 0 ? 0 : m_size.getIntValue();
		m_parent.setModified();
	}

	public void actionPerformed(ActionEvent e)
	{
		writeChanges();
	}

	public void keyReleased(KeyEvent e)
	{
		writeChanges();
	}

	public void keyTyped(KeyEvent e) {}

	public void keyPressed(KeyEvent e) {}
}
