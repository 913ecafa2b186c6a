/*
 * Loads a DiskRequirementEntry into a form and writes it back. setRequirement builds the controls
 * on its first call, ignores any other kind of entry and fills the controls with writing off.
 * After that each combo selection or released key writes every control into the entry's public
 * fields and tells the RequirementsPanel it changed. The condition choices and their mapping to
 * constraint values are shared with RAMRequirementPanel.
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.DiskRequirementEntry;
import com.novell.application.zenworks.services.cmf.Entry;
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
 * Edits a disk space requirement: where (the DOS partition, the SYS volume or a named volume),
 * and the free space in MB, compared by a condition.
 */
public class DiskRequirementPanel extends JPanel implements ActionListener, KeyListener
{
	private RequirementsPanel m_parent;
	private DiskRequirementEntry m_entry;
	private JComboBox m_location;
	private JTextField m_volume;
	private JComboBox m_constraint;
	private NIntTextField m_size;
	/**
	 * False while setRequirement fills the controls: setSelectedIndex on a combo fires action
	 * events, which would otherwise write half-loaded values.
	 */
	private boolean m_writeChanges;
	private boolean m_initialized;

	public DiskRequirementPanel(RequirementsPanel parent)
	{
		m_parent = parent;
	}

	private void layoutControls()
	{
		if (m_initialized)
			return;
		m_initialized = true;
		setLayout(new GridBagLayout());
		// index + 1 is the entry's location: DOS_PARTITION, SYS_VOLUME, VOLUME
		m_location = new JComboBox(new String[] { Res.getString("DOS_PARTITION"),
			Res.getString("SYS_VOLUME"), Res.getString("VOLUME") });
		// A heavyweight popup lets the list show above heavyweight AWT components.
		m_location.setLightWeightPopupEnabled(false);
		m_volume = new JTextField();
		m_constraint = RAMRequirementPanel.constraintBox();
		// The size is held between 0 and Integer.MAX_VALUE.
		m_size = new NIntTextField("", 0L, Integer.MAX_VALUE);
		JLabel location = new JLabel();
		Loc.setText(location, m_location, Res.getString("LOCATION"));
		add(location, NGridBag.getConstraints(0, GridBagConstraints.NONE, 0));
		add(m_location, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, 0));
		add(new JLabel(Res.getString("VOLUME")), NGridBag.getConstraints(0, GridBagConstraints.NONE, 1));
		add(m_volume, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, 1));
		JLabel condition = new JLabel();
		Loc.setText(condition, m_constraint, CommonRes.getString(CommonRes.ALT_CONDITION_LABEL));
		add(condition, NGridBag.getConstraints(0, GridBagConstraints.NONE, 2));
		add(m_constraint, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, 2));
		JLabel size = new JLabel();
		Loc.setText(size, m_size, Res.getString("MB_SIZE_LABEL"));
		add(size, NGridBag.getConstraints(0, GridBagConstraints.NONE, 3));
		add(m_size, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, 3));
		add(new JLabel(), NGridBag.getConstraints(0, GridBagConstraints.VERTICAL, 4));
		m_location.addActionListener(this);
		m_constraint.addActionListener(this);
		// Text changes are written on key release, so text set in code triggers no write.
		m_volume.addKeyListener(this);
		m_size.addKeyListener(this);
	}

	public void setRequirement(Entry requirement)
	{
		// Another kind of entry leaves the panel showing its previous entry.
		if (!(requirement instanceof DiskRequirementEntry))
			return;
		layoutControls();
		m_entry = (DiskRequirementEntry) requirement;
		m_writeChanges = false;
		// Location codes 1 to 3 map to indexes 0 to 2; out-of-range codes are clamped, so 0 shows
		// index 0 and 5 shows index 2.
		m_location.setSelectedIndex(Math.max(0, Math.min(2, m_entry.m_Location - 1)));
		m_volume.setText(m_entry.m_Volume == null ? "" : m_entry.m_Volume);
		// A volume name applies only to the named-volume choice, index 2.
		m_volume.setEnabled(m_location.getSelectedIndex() == 2);
		m_constraint.setSelectedIndex(RAMRequirementPanel.constraintIndex(m_entry.m_Constraint));
		m_size.setIntValue(m_entry.m_Value);
		m_writeChanges = true;
	}

	private void writeChanges()
	{
		if (!m_writeChanges || m_entry == null)
			return;
		// Index back to location code: index 1 stores 2.
		m_entry.m_Location = m_location.getSelectedIndex() + 1;
		m_volume.setEnabled(m_entry.m_Location == DiskRequirementEntry.VOLUME);
		// Choosing the SYS volume or DOS partition stores an empty volume name.
		m_entry.m_Volume = m_entry.m_Location == DiskRequirementEntry.VOLUME ? m_volume.getText() : "";
		// max(0, ...) turns the -1 of an empty selection into the first choice.
		m_entry.m_Constraint = RAMRequirementPanel.CONSTRAINTS[Math.max(0, m_constraint.getSelectedIndex())];
		// An empty size field stores 0.
		m_entry.m_Value = m_size.getText().trim().length() == 0 ? 0 : m_size.getIntValue();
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
