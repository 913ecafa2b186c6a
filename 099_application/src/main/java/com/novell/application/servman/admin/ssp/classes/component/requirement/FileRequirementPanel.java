/*
 * Loads a FileRequirementEntry into a form and writes it back. The mode combo picks among exists,
 * does not exist, version and date; only the controls of the selected mode are enabled, and each
 * mode writes its own constraint. setRequirement builds the controls on its first call, ignores
 * other entry kinds and fills the controls with writing off; after that each combo selection or
 * released key writes every control into the entry and marks the RequirementsPanel modified.
 * Version conditions come from RAMRequirementPanel, and date conditions map through
 * DATE_CONSTRAINTS.
 */
package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.FileRequirementEntry;
import com.novell.application.zenworks.services.cmf.RequirementEntry;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits a file requirement: a file that must exist or not exist, or whose version or date meets a
 * condition.
 */
public class FileRequirementPanel extends JPanel implements ActionListener, KeyListener
{
	/** the date conditions (before, on or before, on, on or after, after) as constraints */
	private static final int[] DATE_CONSTRAINTS = { 6, 7, 4, 9, 8 };

	private RequirementsPanel m_parent;
	private FileRequirementEntry m_entry;
	private JTextField m_fileName;
	private JComboBox m_mode;
	private JComboBox m_versionConstraint;
	private JComboBox m_dateConstraint;
	private NIntTextField m_major;
	private NIntTextField m_minor;
	private NIntTextField m_revision;
	private JTextField m_date;
	/**
	 * Dates are shown and parsed in the same short format of the default locale.
	 */
	private final DateFormat m_dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	private boolean m_writeChanges;
	private boolean m_initialized;

	public FileRequirementPanel(RequirementsPanel parent)
	{
		m_parent = parent;
	}

	/**
	 * Puts the label in column 0 and the field in column 1 of the given row.
	 */
	private void addRow(int row, String label, java.awt.Component field)
	{
		JLabel l = new JLabel();
		Loc.setText(l, field, label);
		add(l, NGridBag.getConstraints(0, GridBagConstraints.NONE, row));
		add(field, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row));
	}

	private void layoutControls()
	{
		if (m_initialized)
			return;
		m_initialized = true;
		setLayout(new GridBagLayout());
		m_fileName = new JTextField();
		// exists, does not exist, version is, date is
		m_mode = new JComboBox(new String[] { Res.getString("FILE_EXISTS"), Res.getString("FILE_NOT_EXIST"),
			Res.getString("VERSION_IS"), Res.getString("DATE_IS") });
		m_mode.setLightWeightPopupEnabled(false);
		m_versionConstraint = RAMRequirementPanel.constraintBox();
		m_dateConstraint = new JComboBox(new String[] { Res.getString("BEFORE"), Res.getString("ON_OR_BEFORE"),
			Res.getString("ON"), Res.getString("ON_OR_AFTER"), Res.getString("AFTER") });
		m_dateConstraint.setLightWeightPopupEnabled(false);
		// Major and minor parts are held to 0 to 99 and the revision to 0 to 999.
		m_major = new NIntTextField("", 0L, 99L);
		m_minor = new NIntTextField("", 0L, 99L);
		m_revision = new NIntTextField("", 0L, 999L);
		m_date = new JTextField();
		addRow(0, CommonRes.getString(CommonRes.ALT_FILENAME_LABEL), m_fileName);
		addRow(1, CommonRes.getString(CommonRes.ALT_CONDITION_LABEL), m_mode);
		addRow(2, CommonRes.getString(CommonRes.ALT_VERSION_LABEL), m_versionConstraint);
		addRow(3, Res.getString("MAJOR_LABEL"), m_major);
		addRow(4, Res.getString("MINOR_LABEL"), m_minor);
		addRow(5, Res.getString("REVISION_LABEL"), m_revision);
		// The date condition combo takes the label column of its row.
		add(m_dateConstraint, NGridBag.getConstraints(0, GridBagConstraints.NONE, 6));
		add(m_date, NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, 6));
		add(new JLabel(), NGridBag.getConstraints(0, GridBagConstraints.VERTICAL, 7));
		m_mode.addActionListener(this);
		m_versionConstraint.addActionListener(this);
		m_dateConstraint.addActionListener(this);
		m_fileName.addKeyListener(this);
		m_major.addKeyListener(this);
		m_minor.addKeyListener(this);
		m_revision.addKeyListener(this);
		m_date.addKeyListener(this);
	}

	/**
	 * Position of constraint in the table, or 0 when absent, so an unknown value shows the first
	 * choice.
	 */
	private static int index(int[] constraints, int constraint)
	{
		for (int i = 0; i < constraints.length; i++)
			if (constraints[i] == constraint)
				return i;
		return 0;
	}

	public void setRequirement(Entry requirement)
	{
		if (!(requirement instanceof FileRequirementEntry))
			return;
		layoutControls();
		m_entry = (FileRequirementEntry) requirement;
		m_writeChanges = false;
		m_fileName.setText(m_entry.m_FileName == null ? "" : m_entry.m_FileName);
		// Version and date modes come from m_Mode; any other mode counts as an existence test,
		// where NOT_EXIST selects index 1 and every other constraint index 0.
		int mode = 0;
		if (m_entry.m_Mode == FileRequirementEntry.MODE_VERSION)
			mode = 2;
		else if (m_entry.m_Mode == FileRequirementEntry.MODE_DATE)
			mode = 3;
		else if (m_entry.m_Constraint == RequirementEntry.NOT_EXIST)
			mode = 1;
		m_mode.setSelectedIndex(mode);
		// Both condition combos are set from the same constraint; only the one for the current
		// mode is written back.
		m_versionConstraint.setSelectedIndex(RAMRequirementPanel.constraintIndex(m_entry.m_Constraint));
		m_dateConstraint.setSelectedIndex(index(DATE_CONSTRAINTS, m_entry.m_Constraint));
		// Negative version parts show as empty fields.
		m_major.setText(m_entry.m_VerMajor < 0 ? "" : Integer.toString(m_entry.m_VerMajor));
		m_minor.setText(m_entry.m_VerMinor < 0 ? "" : Integer.toString(m_entry.m_VerMinor));
		m_revision.setText(m_entry.m_VerRevision < 0 ? "" : Integer.toString(m_entry.m_VerRevision));
		// A date of 0 or less shows as an empty field.
		m_date.setText(m_entry.m_Date > 0 ? m_dateFormat.format(new Date(m_entry.m_Date)) : "");
		enableFields();
		m_writeChanges = true;
	}

	/**
	 * Only the controls of the selected mode are enabled; the exist modes enable neither group.
	 */
	private void enableFields()
	{
		boolean version = m_mode.getSelectedIndex() == 2;
		boolean date = m_mode.getSelectedIndex() == 3;
		m_versionConstraint.setEnabled(version);
		m_major.setEnabled(version);
		m_minor.setEnabled(version);
		m_revision.setEnabled(version);
		m_dateConstraint.setEnabled(date);
		m_date.setEnabled(date);
	}

	/**
	 * Empty or non-numeric text gives FileRequirementEntry.NONE.
	 */
	private static int number(JTextField field)
	{
		try
		{
			return Integer.parseInt(field.getText().trim());
		}
		catch (NumberFormatException e)
		{
			return FileRequirementEntry.NONE;
		}
	}

	private void writeChanges()
	{
		// Runs before the guard, so a mode change during loading still sets the enabled state.
		enableFields();
		if (!m_writeChanges || m_entry == null)
			return;
		m_entry.m_FileName = m_fileName.getText();
		switch (m_mode.getSelectedIndex())
		{
			case 2:
				m_entry.m_Mode = FileRequirementEntry.MODE_VERSION;
				// max(0, ...) turns the -1 of an empty selection into the first choice.
				m_entry.m_Constraint = RAMRequirementPanel.CONSTRAINTS[Math.max(0, m_versionConstraint.getSelectedIndex())];
				break;
			case 3:
				m_entry.m_Mode = FileRequirementEntry.MODE_DATE;
				m_entry.m_Constraint = DATE_CONSTRAINTS[Math.max(0, m_dateConstraint.getSelectedIndex())];
				break;
			default:
				m_entry.m_Mode = FileRequirementEntry.MODE_EXIST;
				m_entry.m_Constraint = m_mode.getSelectedIndex() == 1 ? RequirementEntry.NOT_EXIST : RequirementEntry.EXISTS;
		}
		// The version parts are written in every mode, not only in version mode.
		m_entry.m_VerMajor = number(m_major);
		m_entry.m_VerMinor = number(m_minor);
		m_entry.m_VerRevision = number(m_revision);
		try
		{
			// An empty field stores 0; text that does not parse leaves the stored date as it was.
			m_entry.m_Date = m_date.getText().trim().length() == 0 ? 0 : m_dateFormat.parse(m_date.getText().trim()).getTime();
		}
		catch (ParseException e)
		{
			// the date is kept until the text is a date
		}
		// Called on every write, even when nothing changed.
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
