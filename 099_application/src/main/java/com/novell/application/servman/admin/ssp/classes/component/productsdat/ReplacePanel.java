/*
 * Edits a products-dat entry whose sub-type is 3 through five text fields: old ID, old version,
 * ID, version and description. setEntry builds the controls on its first accepted call and fills
 * them from the entry's public fields while m_writeChanges is false. After that, each key release
 * copies the text of the field that raised it into the matching entry field. The owning
 * ProductsDatPanel is then told the content is modified.
 */
package com.novell.application.servman.admin.ssp.classes.component.productsdat;

import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.ProductsDatEntry;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReplacePanel extends JPanel implements KeyListener {
	/**
	 * Entry being edited, or null until setEntry accepts one; keyReleased writes straight into its
	 * public fields.
	 */
	private ProductsDatEntry   m_entry;

	// Controls
	private JTextField m_oldID;
	private JTextField m_oldVersion;
	private JTextField m_id;
	private JTextField m_version;
	private JTextField m_description;

	/**
	 * Cleared by setEntry while it loads the fields; keyReleased copies text into the entry only
	 * while this is true.
	 */
	private boolean m_writeChanges;
	/**
	 * Makes layoutControls build the fields once, so later setEntry calls reuse the same text
	 * fields and listeners.
	 */
	private boolean m_initialized;
	private ProductsDatPanel m_parent;

	public ReplacePanel(ProductsDatPanel parent)
	{
		m_parent        = parent;
		m_writeChanges  = true;
		m_initialized	= false;
	}

	void layoutControls()
		throws Exception
	{
		if (m_initialized)
			return;

		m_initialized = true;
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = null;
		JLabel        label = null;
		int gridy = 0, gridwidth = 0;

		m_oldID = new JTextField();
		m_oldVersion = new JTextField();
		m_id = new JTextField();
		m_version = new JTextField();
		m_description = new JTextField();

		// Each row follows the same pattern: the label uses first argument 0 and the field uses 1
		// with width 2, both on the current gridy, then gridy advances. The five rows occupy gridy
		// 0 to 4.
		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		label = new JLabel(Res.getString(Res.SEARCH_ID_LABEL));
		Loc.setText(label, m_oldID, Res.getString(Res.SEARCH_ID_LABEL));
		add(label, constraints);
		gridwidth = 2;
		constraints = NGridBag.getConstraints(
			1, gridwidth, gridy);
		add(m_oldID, constraints);
		gridy++;

		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		label = new JLabel(Res.getString(Res.SEARCH_VERSION_LABEL));
		Loc.setText(label, m_oldVersion, Res.getString(Res.SEARCH_VERSION_LABEL));
		add(label, constraints);
		gridwidth = 2;
		constraints = NGridBag.getConstraints(
			1, gridwidth, gridy);
		add(m_oldVersion, constraints);
		gridy++;

		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		label = new JLabel(Res.getString(Res.ID_LABEL));
		Loc.setText(label, m_id, Res.getString(Res.ID_LABEL));
		add(label, constraints);
		gridwidth = 2;
		constraints = NGridBag.getConstraints(
			1, gridwidth, gridy);
		add(m_id, constraints);
		gridy++;

		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		// The version and description labels use keys from CommonRes rather than this package's
		// Res.
		label = new JLabel(CommonRes.getString("ALT_VERSION_LABEL"));
		Loc.setText(label, m_version, CommonRes.getString("ALT_VERSION_LABEL"));
		add(label, constraints);
		gridwidth = 2;
		constraints = NGridBag.getConstraints(
			1, gridwidth, gridy);
		add(m_version, constraints);
		gridy++;

		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		label = new JLabel(CommonRes.getString("ALT_DESCRIPTION_LABEL"));
		Loc.setText(label, m_description, CommonRes.getString("ALT_DESCRIPTION_LABEL"));
		add(label, constraints);
		gridwidth = 2;
		constraints = NGridBag.getConstraints(
			1, gridwidth, gridy);
		add(m_description, constraints);
		gridy++;

		// Post-increment means this empty filler label sits at gridy 5, below the five field rows.
		constraints = NGridBag.getConstraints(
			0, 3, gridy++);
		add(new JLabel(""), constraints);

		// Listeners are attached only after all five fields exist, so keyReleased can compare the
		// source against any of them.
		m_oldID.addKeyListener(this);
		m_oldVersion.addKeyListener(this);
		m_id.addKeyListener(this);
		m_version.addKeyListener(this);
		m_description.addKeyListener(this);
	}

	/**
	 * A null entry throws at GetSubType. Any entry whose sub-type is not 3 is ignored, and the
	 * previous entry and text stay on screen.
	 */
	public void setEntry(ProductsDatEntry entry)
	{
		// only replace entries are shown in this panel
		if (entry.GetSubType() != 3)
			return;

		try
		{
			// An exception here is only printed. m_entry is then not assigned and the fields are
			// not filled.
			layoutControls();

			m_entry        = entry;
			
			// we don't want to get change events when we set the text
			// so we temporarily disable the writing of changes.
			m_writeChanges = false;
			m_oldID.setText(entry.m_OldID);
			m_oldVersion.setText(entry.m_OldVersion);
			m_id.setText(entry.m_ID);
			m_version.setText(entry.m_Version);
			m_description.setText(entry.m_Description);

			m_writeChanges = true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// Called when the content changes
	private void setModified()
	{
		m_parent.setModified();
	}

	/**
	 * Uses the identity of the event source to pick the entry field to update. It runs for every
	 * released key, including arrows or Shift, so the parent is marked modified even when the text
	 * did not change.
	 */
	public void keyReleased(KeyEvent e) 
	{
		Object source = e.getSource();
		if ((m_entry != null) && m_writeChanges)
		{
			if (source == m_oldID)
				m_entry.m_OldID = m_oldID.getText();
			else if (source == m_oldVersion)
				m_entry.m_OldVersion = m_oldVersion.getText();
			else if (source == m_id)
				m_entry.m_ID = m_id.getText();
			else if (source == m_version)
				m_entry.m_Version = m_version.getText();
			else if (source == m_description)
				m_entry.m_Description = m_description.getText();
		}
		// Even if no changes have been recorded yet, a change has been made to at least
		// the text of the panel, so it is marked as modified.
		setModified();
	}
	/**
	 * Only key release is handled, because by then the text field already holds the typed
	 * character.
	 */
	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {}
}
