package com.novell.application.servman.admin.ssp.classes.component.execution;

import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
This class provides the gui panel for specifying the details of
a Unload NLM step
*/

public class UnloadNLMPanel
extends JPanel
implements ActionListener, KeyListener
{
	protected ExecutionEntry m_exEntry;
	protected JTextField m_fileName;
	protected JCheckBox	m_waitForCompletion;
	protected JCheckBox m_prompt;
	protected JLabel m_responseLabel;
	protected JTextField m_response;
	protected JLabel m_screenLabel;
	protected JTextField m_screen;
	protected ExecutionPanel m_parent;
	protected boolean m_writeChanges = true;
	protected boolean m_initialized = false;

	public UnloadNLMPanel(ExecutionPanel parent)
	{
		super();

		m_parent = parent;
	}

	/**
	 * Runs once only; repeated calls from setEntry return without adding the controls again.
	 */
	protected void layoutControls()
	{
		if (m_initialized)
			return;
		m_initialized = true;

		this.setLayout(new GridBagLayout());
		int nextRow = 0;

		// create controls
		GridBagConstraints gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		this.add(new JLabel(CommonRes.getString("FILENAME_LABEL")), gbc);

		gbc = NGridBag.getConstraints(
			1, 2,
			nextRow);
		m_fileName = new JTextField();
		this.add(m_fileName, gbc);

		// new row
		nextRow++;

		gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		// Column 1 lines the checkboxes up under the text fields.
		gbc.gridx = 1;
		m_waitForCompletion =
			new JCheckBox(
			Res.getString(Res.WAIT_FOR_UNLOAD));
		this.add(m_waitForCompletion, gbc);

		// new row
		nextRow++;

		gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		gbc.gridx = 1;
		m_prompt =
			new JCheckBox(
			Res.getString(Res.UNLOAD_PROMPT));
		this.add(m_prompt, gbc);

		// new row
		nextRow++;

		gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		m_responseLabel = new JLabel(
			Res.getString(Res.RESPONSE_LABEL));
		this.add(m_responseLabel, gbc);

		gbc = NGridBag.getConstraints(
			1, 2,
			nextRow);
		m_response = new JTextField();
		this.add(m_response, gbc);

		// new row
		nextRow++;

		gbc = NGridBag.getConstraints(
			0, 0,
			nextRow);
		m_screenLabel = new JLabel(
			Res.getString(Res.SCREEN_NAME_LABEL));
		this.add(m_screenLabel, gbc);

		gbc = NGridBag.getConstraints(
			1, 2,
			nextRow);
		m_screen = new JTextField();
		this.add(m_screen, gbc);

		// just so things line up
		this.add(new JLabel(), NGridBag.getConstraints(
			0, 3,
			nextRow+1));


		// now that the controls are laid out,
		// we can add the event listeners
		m_waitForCompletion.addActionListener(this);
		m_prompt.addActionListener(this);
		m_fileName.addKeyListener(this);
		m_response.addKeyListener(this);
		m_screen.addKeyListener(this);

	} // layoutControls

	/**
	Sets the execution entry to be edited.
	Only entries of the unload NLM subtype are accepted.
	*/
	public void setEntry(ExecutionEntry entry)
	{
		// Only subtype 5 is taken; any other entry is ignored and the previous one stays shown.
		if (entry.GetSubType() == 5)
		{
			try
			{
				layoutControls();
				m_exEntry = entry;
				// don't want to modify entry when we setup it up from new data
				m_writeChanges = false;

				// fill in the fields
				m_fileName.setText(m_exEntry.m_FileName);
				m_response.setText(m_exEntry.m_UnloadPromptReply);
				m_screen.setText(m_exEntry.m_ScreenName);
				setFlags(m_exEntry.m_Flags);

				// Reached only when filling succeeds. After an exception, m_writeChanges stays
				// false and edits no longer reach the entry.
				m_writeChanges = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		} // if

	} // setEntry

	/**
	 * The response and screen fields are usable only while the prompt box is ticked. Disabling
	 * them does not clear the values already in the entry.
	 */
	protected void validateState()
	{
		boolean enabled = m_prompt.isSelected();

		m_responseLabel.setEnabled(enabled);
		m_response.setEnabled(enabled);
		m_screenLabel.setEnabled(enabled);
		m_screen.setEnabled(enabled);

	} // validateState

	/**
	 * Bit 0 is wait and bit 1 is prompt: both ticked gives 3, prompt alone gives 2. Any higher
	 * bits in the entry are dropped when this is written back.
	 */
	protected int getFlags()
	{
		int ret = 0;

		// bit 0: wait for unload
		if (m_waitForCompletion.isSelected())
			ret |=  1;

		// bit 1: answer the unload prompt
		if (m_prompt.isSelected())
			ret |=  2;

		return ret;

	} // getflags

	protected void setFlags(int flags)
	{
		m_waitForCompletion.setSelected((flags & 1) != 0);

		m_prompt.setSelected((flags & 2) != 0);

		// Updates the enabled state so a newly loaded entry shows the prompt fields enabled or
		// disabled to match its flags.
		validateState();

	} // setFlags

	/**********************************************************************
	*
	*   Event Listeners
	*
	**********************************************************************/

	// ACTION_LISTENER
	public void actionPerformed(ActionEvent e)
	{
		// validateState runs only inside this guard, so before an entry is set, ticking the prompt
		// box does not change which fields are enabled.
		if (m_exEntry != null && m_writeChanges)
		{
			m_exEntry.m_Flags = getFlags();
			validateState();
			m_parent.setModified();
		}

	} // actionPerformed

	// KEY_LISTENER
	public void keyReleased(KeyEvent e)
	{
		// Copies the full text of whichever field fired; keys from other sources still mark the
		// parent modified.
		Object source = e.getSource();
		if (m_exEntry != null && m_writeChanges)
		{
			if (source == m_fileName)
				m_exEntry.m_FileName = m_fileName.getText();
			else if (source == m_response)
				m_exEntry.m_UnloadPromptReply = m_response.getText();
			else if (source == m_screen)
				m_exEntry.m_ScreenName = m_screen.getText();

			m_parent.setModified();
		}
	} // keyReleased
	public void keyPressed(KeyEvent e){}
	public void keyTyped(KeyEvent e){}

} // class
