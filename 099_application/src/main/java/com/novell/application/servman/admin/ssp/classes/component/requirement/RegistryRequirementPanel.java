package com.novell.application.servman.admin.ssp.classes.component.requirement;

import com.novell.application.console.widgets.NTextField;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.RegistryRequirementEntry;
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
 *  This object is responsible for editing an registry requirement.
  */
public class RegistryRequirementPanel extends JPanel implements ActionListener, KeyListener
{
	/**
	 * The entry being edited. It stays null until setRequirement receives a
	 * RegistryRequirementEntry.
	 */
	protected RegistryRequirementEntry m_regEntry;

	protected JComboBox m_entryType;
	protected JComboBox m_constraint;
	protected JComboBox m_dataType;
	/**
	 * All four constraint labels, kept so validateState can refill m_constraint with the pair that
	 * fits the entry type.
	 */
	protected String[] m_constraintList;
	protected JTextField m_key;
	protected NTextField m_name;
	protected NTextField m_data;
	protected JLabel m_valueLabel;
	protected JLabel m_dataLabel;

	protected RequirementsPanel m_parent;

	protected boolean m_initialized;
	/**
	 * False while setRequirement fills the controls, so the events that filling fires neither
	 * change the entry nor mark the parent modified.
	 */
	protected boolean m_writeChanges;

	/**
	 * Constructor
	  */
	public RegistryRequirementPanel(RequirementsPanel parent)
	{
		m_parent = parent;
		m_initialized = false;
		m_writeChanges = true;
	}

	/**
	  * Adds all the visual components to the panel.  Since we do not know if
	  * this panel is going to get used, we should not allocate the space until
	  * its actually needed.
	  */
	protected void layoutControls()
	{
		if (m_initialized) {
            return;
        }
		// Set before the controls exist, so a layout that throws part way through is not attempted
		// again.
		m_initialized = true;

		setLayout(new GridBagLayout());

		int row = 0;

		// create the controls
		String entryTypeStrings[] = {Res.getString("KEY"), Res.getString("NAME"), Res.getString("DATA")};
		m_entryType = new JComboBox(entryTypeStrings);

		// Indexes 0 and 1 are the existence tests and 2 and 3 are the value tests; validateState
		// copies them in these pairs.
		m_constraintList = new String[4];
		m_constraintList[0] = CommonRes.getString("EXISTS");
		m_constraintList[1] = CommonRes.getString("NOT_EXIST");
		m_constraintList[2] = CommonRes.getString("EQUALS");
		m_constraintList[3] = CommonRes.getString("NOT_EQUAL");
		m_constraint = new JComboBox(m_constraintList);

		m_key = new JTextField();
		m_name = new NTextField();

		// The data type list holds only the string item, so index 0 is the only selectable index.
		String dataTypeStrings[] = {Res.getString("STRING")};
		m_dataType  = new JComboBox(dataTypeStrings);
		m_data = new NTextField();

		// create the entry type selection controls
		GridBagConstraints gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		JLabel tempLabel = new JLabel(Res.getString("REG_ENTRY_TYPE_LABEL"));
		Loc.setText(tempLabel, m_entryType, Res.getString("REG_ENTRY_TYPE_LABEL"));
		add(tempLabel, gbc);
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		m_entryType.setLightWeightPopupEnabled(false);
		add(m_entryType, gbc);
		// and put in the constraint control
		gbc = NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row);
		m_constraint.setLightWeightPopupEnabled(false);
		add(m_constraint, gbc);
		row++;

		// create the key controls
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		tempLabel = new JLabel(Res.getString("KEY_LABEL"));
		Loc.setText(tempLabel, m_key, Res.getString("KEY_LABEL"));
		add(tempLabel, gbc);
		gbc = NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(m_key, gbc);
		row++;

		// create the value controls
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		m_valueLabel = new JLabel(CommonRes.getString("ALT_NAME_LABEL"));
		Loc.setText(m_valueLabel, m_name, CommonRes.getString("ALT_NAME_LABEL"));
		add(m_valueLabel, gbc);
		gbc = NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(m_name, gbc);
		row++;

		// create the data controls
		gbc = NGridBag.getConstraints(0, GridBagConstraints.NONE, row);
		m_dataLabel = new JLabel(Res.getString("DATA_LABEL"));
		Loc.setText(m_dataLabel, m_dataType, Res.getString("DATA_LABEL"));
		add(m_dataLabel, gbc);
		m_dataType.setLightWeightPopupEnabled(false);
		add(m_dataType, gbc);
		gbc = NGridBag.getConstraints(1, GridBagConstraints.HORIZONTAL, row);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(m_data, gbc);

		add(new JLabel(), NGridBag.getConstraints(0, GridBagConstraints.VERTICAL, ++row));

        // add the listeners
		m_entryType.addActionListener(this);
		m_constraint.addActionListener(this);
		m_key.addKeyListener(this);
		m_name.addKeyListener(this);
		m_data.addKeyListener(this);
	}

	/**
	  * Validate the controls state.  Fix the layout if necessary
	  */
	protected void validateState()
	{
		int entryType = getEntryType();

		// Fix the constraints
		m_constraint.removeAllItems();
		// Entry type 3 (data) compares values, so it gets equals and not equal. Key and name
		// entries get exists and not exist. Either way the list holds two items, so only index 0
		// or 1 can be selected.
		if (entryType != 3) {
			m_constraint.addItem(m_constraintList[0]);
			m_constraint.addItem(m_constraintList[1]);
		}
		else {
			m_constraint.addItem(m_constraintList[2]);
			m_constraint.addItem(m_constraintList[3]);
		}

		// Setup the value controls
		m_valueLabel.setEnabled(entryType != 1);
		m_name.setEnabled(entryType != 1);

		// Setup the data controls
		m_dataLabel.setEnabled(entryType == 3);
		m_dataType.setEnabled(entryType == 3);
		m_data.setEnabled(entryType == 3);
	}

	/**
	  * This is the entry point for populating the panel.
	  *
	  * @param requirement A RegistryRequirementEntry object to be displayed.
	  */
	public void setRequirement(Entry requirement)
	{
		// Grab the entry
		if (requirement instanceof RegistryRequirementEntry)
		{
			try {
				layoutControls();

				m_regEntry = (RegistryRequirementEntry)requirement;
				// From here until the end of population, the fired events update only the UI and
				// leave the entry untouched.
				m_writeChanges = false;

				// populate the controls
				setEntryType(m_regEntry.m_EntryType);
				setConstraint(m_regEntry.m_Constraint);

				setDataType(m_regEntry.m_DataType);

				m_key.setText(m_regEntry.m_Key);
				m_name.setText(m_regEntry.m_Name);

				m_data.setText(m_regEntry.getDataString());

				m_writeChanges = true;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	  * Gets the RegistryEntryType constant based on the value of the selected
	  * item of the entry type selection control.
	  */
	protected int getEntryType()
	{
		// Find the correct constant based on the selected item of the component
		switch (m_entryType.getSelectedIndex()) {

			case 1: // name
				return 2;

			case 2: // data, the final option in the control
				return 3;

			default: // key
				return 1;
		}
	}

	/**
	  * Sets the selected item of the entry type control based on the
	  * RegistryEntryType constant passed in.
	  */
	protected void setEntryType(int which)
	{
		// find the correct index for the component
		int index = 0;
		switch (which) {

			case 1: // key
				index = 0;
				break;

			case 2: // name
				index = 1;
				break;

			case 3: // data
				index = 2;
				break;
		}

		// set the index
		m_entryType.setSelectedIndex(index);
	}

	/**
	  * Gets the RegistryEntryType constant based on the value of the selected
	  * item of the constraint control.
	  */
	protected int getConstraint()
	{
		// The same index means different constants depending on the entry type; for example, index
		// 1 gives 5 for data entries and 3 otherwise.
		if (getEntryType() != 3) {

			// Find the correct constant based on the selected item of the component
			switch (m_constraint.getSelectedIndex()) {

				case 1: // not exists
					return 3;

				default: // exists
					return 2;
			}
		}
		else {

			// Find the correct constant based on the selected item of the component
			switch (m_constraint.getSelectedIndex()) {

				case 1: // not equal
					return 5;

				default: // equals
					return 4;
			}
		}
	}

	/**
	  * Sets the selected item of the constraint control based on the
	  * RegistryConstraintType constant passed in.
	  */
	protected void setConstraint(int which)
	{
		// find the correct index for the component
		int index = 0;
		// A constant outside the current entry type's pair falls back to index 0.
		if (getEntryType() != 3) {

			switch (which) {

				case 2: // exists
					index = 0;
					break;

				case 3: // not exists
					index = 1;
					break;
			}

		}
		else {

			switch (which) {

				case 4: // equals
					index = 0;
					break;

				case 5: // not equal
					index = 1;
					break;
			}
		}

		// set the index
		m_constraint.setSelectedIndex(index);
	}

	/**
	  * Gets the RegistryDataType constant based on the value of the selected
	  * item of the data type control.
	  */
	protected int getDataType()
	{
		// Find the correct constant based on the selected item of the component
		switch (m_dataType.getSelectedIndex()) {

			case 1: // binary
				return 3;

			case 2: // dword
				return 1;

			case 3: // dword, big endian
				return 6;

			case 4: // multi strings
				return 9;

			default: // string
				return 2;
		}
	}

	/**
	  * Sets the selected item of the data type control based on the
	  * RegistryDataType constant passed in.
	  */
	protected void setDataType(int which)
	{
		// find the correct index for the component
		int index = 0;
		// Every data type maps to index 0, the only item in the control.
		switch (which) {

			case 3: // binary
				index = 0;
				break;

			case 1: // dword
				index = 0;
				break;

			case 6: // dword, big endian
				index = 0;
				break;

			case 9: // multi strings
				index = 0;
				break;

			case 2: // string
				index = 0;
				break;
		}

		// set the index
		m_dataType.setSelectedIndex(index);
	}

	/**
	  * ActionListener Interface for this class
	  *
	  * @param evt
	  */
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();

		// If we are editing a requirement, go ahead and make the updates...
		if (m_regEntry != null && m_writeChanges) {

			if (source == m_entryType) {

				// Written before validateState runs below, so the rebuilt constraint list and
				// getConstraint both see the new entry type.
				m_regEntry.m_EntryType = getEntryType();
			}
			else if (source == m_constraint) {

				m_regEntry.m_Constraint = getConstraint();
			}
			else if (source == m_dataType) {

				m_regEntry.m_DataType = getDataType();
			}

			m_parent.setModified();
		}

		// Do UI related events (enable/disable)...
		if (source == m_entryType) {

			// This runs even while setRequirement populates, so the enabled controls and the
			// constraint list follow the loaded entry type.
			validateState();
		}
	}

	/**
	  * KeyListener Interface for this class
	  *
	  * @param evt
	  */
	public void keyReleased(KeyEvent evt)
	{
		Object source = evt.getSource();

		// If we are editing a requirement, go ahead and make the updates...
		if (m_regEntry != null && m_writeChanges) {

			if (source == m_key) {

				// Each text field writes back on every key release, so the entry tracks the text
				// as it is typed.
				m_regEntry.m_Key = m_key.getText();
			}
			else if (source == m_name) {

				m_regEntry.m_Name = m_name.getText();
			}
			else if (source == m_data) {

				// Data is stored through setData and read back through getDataString rather than
				// through a field.
				m_regEntry.setData(m_data.getText());
			}

			m_parent.setModified();
		}
	}

	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {}
}
