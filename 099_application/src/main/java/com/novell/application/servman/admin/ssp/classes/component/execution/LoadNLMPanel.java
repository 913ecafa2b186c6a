/*
 * Swing panel for editing one execution entry of subtype 1: a file name, a parameter string and a
 * wait-for-load checkbox. setEntry builds the controls on first use, then loads the entry's values
 * into them while m_writeChanges is false. After that, each key release in a text field or
 * checkbox click copies the edit back into the same entry object and calls the parent panel's
 * setModified. The checkbox maps to bit 0 of the entry's m_Flags.
 */
package com.novell.application.servman.admin.ssp.classes.component.execution;

import com.novell.application.console.widgets.NTextArea;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
	This class provides the gui panel for specifying the details of
	a load NLM step
*/

public class LoadNLMPanel
extends JPanel
implements ActionListener, KeyListener
{
	protected ExecutionEntry m_exEntry;
	protected JTextField m_fileName;
	protected JTextField m_parameters;
	protected JCheckBox	m_waitForCompletion;
	protected ExecutionPanel m_parent;
	/**
	 * While false, the listeners leave m_exEntry alone; setEntry clears it only while it loads
	 * values into the controls.
	 */
	protected boolean m_writeChanges = true;
	/**
	 * Set on the first layoutControls call so later setEntry calls reuse the existing controls
	 * instead of adding a second set.
	 */
	protected boolean m_initialized = false;

	public LoadNLMPanel(ExecutionPanel parent)
	{
		super();

		m_parent = parent;
	}

	protected void layoutControls()
	{
		if (m_initialized)
			return;
		m_initialized = true;

		this.setLayout(new GridBagLayout());
		// Grid row index: file name is row 0, parameters row 1, checkbox and text area row 2, and
		// the filler label row 3.
		int nextRow = 0;

		// create controls
		m_fileName = new JTextField();
		m_parameters = new JTextField();

		// layout controls
		GridBagConstraints gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		JLabel label = new JLabel(CommonRes.getString("ALT_FILENAME_LABEL"));
		Loc.setText(label, m_fileName, CommonRes.getString("ALT_FILENAME_LABEL"));
		this.add(label, gbc);

		gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.add(m_fileName, gbc);

		// new row
		nextRow++;

		gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		// "PARAMETER" is the value of Res.PARAMETERS.
		label = new JLabel(Res.getString("PARAMETER"));
		Loc.setText(label, m_parameters, Res.getString("PARAMETER"));
		this.add(label, gbc);

		gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		this.add(m_parameters, gbc);

		// new row
		nextRow++;

		gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		// Column 1 places the checkbox under the text fields and leaves the label column empty.
		gbc.gridx = 1;
		m_waitForCompletion =
			new JCheckBox("");
		Loc.setText(
			m_waitForCompletion,
			Res.getString("WAIT_FOR_LOAD"));
		this.add(m_waitForCompletion, gbc);

		gbc = NGridBag.getConstraints(
			1, 2,
			nextRow);
		// Read-only, word-wrapping text area with the panel's background and a label's font, so it
		// reads as static text.
		JComponent nward = new NTextArea();
		nward.setBackground(getBackground());
		((JTextComponent)nward).setEditable(false);
		((JTextArea)nward).setLineWrap(true);
		((JTextArea)nward).setWrapStyleWord(true);
		((JTextArea)nward).setFont( new JLabel().getFont() );
		this.add(nward, gbc);

		// just so things line up
		this.add(new JLabel(), NGridBag.getConstraints(
			0, 3,
			nextRow + 1));


		// now that the controls are laid out,
		// we can add the event listeners
		m_waitForCompletion.addActionListener(this);
		// Listeners are attached only after every control they read exists.
		m_fileName.addKeyListener(this);
		m_parameters.addKeyListener(this);

	} // layoutControls

	/**
		Sets the execution entry to be edited.
		Only entries of the load NLM subtype are accepted.
	*/
	public void setEntry(ExecutionEntry entry)
	{
		// Any other subtype is ignored, so the panel keeps editing whatever entry it held before.
		if (entry.GetSubType() == 1)
		{
			try
			{
				layoutControls();
				m_exEntry = entry;
				// don't want to modify entry when we setup it up from new data
				m_writeChanges = false;

				// fill in the fields
				m_fileName.setText(m_exEntry.m_FileName);
				m_parameters.setText(m_exEntry.m_Parameters);
				setFlags(m_exEntry.m_Flags);

				m_writeChanges = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		} // if

	} // setEntry

	private int getFlags()
	{
		// Example: checkbox ticked gives 1, unticked gives 0; no other bits are produced.
		int ret = 0;

		// bit 0: wait for load
		if (m_waitForCompletion.isSelected())
			ret |= 1;

		return ret;

	} // getflags

	private void setFlags(int flags)
	{
		// Only bit 0 is read, so flags 3 or 1 tick the box and flags 2 or 0 clear it.
		m_waitForCompletion.setSelected((flags & 1) != 0);
	} // setFlags

	/**********************************************************************
	*
	*   Event Listeners
	*
	**********************************************************************/

	// ACTION_LISTENER
	public void actionPerformed(ActionEvent e)
	{
		// m_exEntry stays null until a subtype-1 entry has been set, so earlier events do nothing.
		if (m_exEntry != null && m_writeChanges)
		{
			m_exEntry.m_Flags = getFlags();
			m_parent.setModified();
		}

	} // actionPerformed

	// KEY_LISTENER
	public void keyReleased(KeyEvent e)
	{
		Object source = e.getSource();
		// Only the field that raised the event is copied, but every key release, even arrow keys,
		// marks the parent modified.
		if (m_exEntry != null && m_writeChanges)
		{
			if (source == m_fileName)
				m_exEntry.m_FileName = m_fileName.getText();
			else if (source == m_parameters)
				m_exEntry.m_Parameters = m_parameters.getText();

			m_parent.setModified();
		}
	} // keyReleased
	public void keyPressed(KeyEvent e){}
	public void keyTyped(KeyEvent e){}

} // class
