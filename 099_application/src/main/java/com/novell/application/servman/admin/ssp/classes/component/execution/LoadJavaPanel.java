/*
 * Shows and edits the fields of one Java-load execution entry: file name, parameters, JVM
 * parameters and a wait-for-completion flag. ExecutionPanel calls setEntry when a single entry of
 * subtype 2 is selected, and the first such call builds the controls. Key releases and checkbox
 * clicks write straight into that entry and then call the parent's setModified. The m_writeChanges
 * flag is false while setEntry loads values, and both listeners ignore events while it is false.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
*  Panel display when Execution type set to LOAD_JAVA
*/
public class LoadJavaPanel extends JPanel implements ActionListener, KeyListener
{
	/**
	 * The same object held in the parent's entry list, so edits made here change that list's entry
	 * directly.
	 */
	protected ExecutionEntry m_exEntry;
	protected JTextField m_fileName;
	protected JTextField m_parameters;
	protected JTextField m_jvmParameters;
	protected JCheckBox m_waitForCompletion;
	protected ExecutionPanel m_parent;
	
	/**
	 * Both listeners write back only while this is true.
	 */
	protected boolean m_writeChanges = true;
	/**
	 * Set on the first layout; until then every control field is null.
	 */
	protected boolean m_initialized = false;
	
	/*
	* load java panel
	*/
	public LoadJavaPanel( ExecutionPanel parent)
	{
		m_parent = parent;
	}
	
	/**
	 * Builds the controls on the first call only, so setEntry must call it before it touches any
	 * field.
	 */
	protected void layoutComponents()
	{
		// Only lay out the components once
		if ( m_initialized)
		{
			return;
		}
		m_initialized = true;
		
		setLayout(new GridBagLayout());
		int row = 0;
		
		m_fileName = new JTextField();
		m_parameters = new JTextField();
		m_jvmParameters = new JTextField();
		
		// field 1 Filename
		GridBagConstraints c = NGridBag.getConstraints(0, 0, row);
		JLabel label = new JLabel(CommonRes.getString("ALT_FILENAME_LABEL"));
		Loc.setText( label, m_fileName, CommonRes.getString("ALT_FILENAME_LABEL"));
		add(label, c);
		
		c = NGridBag.getConstraints(0, 0, row);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(m_fileName, c);
		row++;
		
		// field 2: Parameters
		c = NGridBag.getConstraints(0, 0, row);
		label = new JLabel(Res.getString("PARAMETER"));
		Loc.setText( label, m_parameters, Res.getString("PARAMETER"));
		add(label, c);

		c = NGridBag.getConstraints(0, 0, row);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(m_parameters, c);
		row++;
		
		// field 3: JVM Parameters
		c = NGridBag.getConstraints(0, 0, row);
		label = new JLabel(Res.getString("JVM_PARAMETERS"));
		Loc.setText( label, m_jvmParameters, Res.getString("JVM_PARAMETERS"));
		add(label, c);

		c = NGridBag.getConstraints(0, 0, row);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(m_jvmParameters, c);
		row++;
		
		// last field, wait for completion checkbox
		c = NGridBag.getConstraints(0, 0, row);
		c.gridx = 1;
		m_waitForCompletion = new JCheckBox("");
		Loc.setText(m_waitForCompletion, Res.getString("WAIT_FOR_LOAD"));
		add(m_waitForCompletion, c);

        // Read-only text area, then an empty row at bottom of form
		NTextArea text = new NTextArea();
		// This label is never added; it only supplies the default label font for the text area.
		JLabel jl = new JLabel();
		text.setBackground(getBackground());
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setFont(jl.getFont());
		c = NGridBag.getConstraints(1, 2, row);
		add(text, c);
		
		// The pre-increment places the empty filler label on the row below the checkbox and text
		// area.
		c = NGridBag.getConstraints(0, 3, ++row);
		add(new JLabel(), c);

		// Add listeners
		m_waitForCompletion.addActionListener(this);
		// keyReleased fires after the keystroke has changed the field, so getText already returns
		// the new text.
		m_fileName.addKeyListener(this);
		m_parameters.addKeyListener(this);
		m_jvmParameters.addKeyListener(this);
    } /* layoutComponents() */
	
	/** 
	* Place an execution entry into the panel's controls.
	*/
	public void setEntry(ExecutionEntry ee)
	{
		// make sure correct control is being shown
		if (ee.GetSubType() == 2)
		{
			// Any exception is printed and swallowed, which can leave the controls only partly
			// loaded.
			try
			{
				// layout components first call only
				layoutComponents();
				m_exEntry = ee;
				// Cleared so that events raised while the fields are loaded are not written back
				// or counted as edits.
				m_writeChanges = false;
				m_fileName.setText(m_exEntry.m_FileName);
				m_parameters.setText(m_exEntry.m_Parameters);
				m_jvmParameters.setText(m_exEntry.m_JVMParameters);
				setFlags(m_exEntry.m_Flags);
				m_writeChanges = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	} /* setEntry() */
	
	private int getFlags()
	{
		// Only bit 0 is shown: checked gives 1 and unchecked gives 0, and actionPerformed stores
		// this value as the whole of m_Flags.
		return( m_waitForCompletion.isSelected() ? 1 : 0 );
	}
	
	private void setFlags(int flags)
	{
		// Tests bit 0 only, so flags 3 shows checked and flags 2 shows unchecked.
		m_waitForCompletion.setSelected((1 & flags) != 0);
	}
	
	/*
		ActionEvents
	*/
	public void actionPerformed(ActionEvent ev)
	{
		// Ignored until an entry has been set, and while setEntry is loading it.
		if (m_exEntry != null && m_writeChanges)	
		{
			int value = getFlags();
   			m_exEntry.m_Flags = value;
			m_parent.setModified();
		}
	}
	
   /**
    * Write the edited field back to the entry
	 */
	public void keyReleased(KeyEvent e)
	{
		Object source = e.getSource();
		
		if (m_exEntry != null && m_writeChanges)
		{
			// Only the field that raised the event is copied back to the entry.
			if (source == m_fileName)
			{
				m_exEntry.m_FileName = m_fileName.getText();
			}
			else if (source == m_parameters)
			{
				m_exEntry.m_Parameters = m_parameters.getText();
			}
			else if (source == m_jvmParameters)
			{
				m_exEntry.m_JVMParameters = m_jvmParameters.getText();
			}
			// Runs for any key released in the three fields, arrow keys included, so the book is
			// flagged modified even when the text is unchanged.
			m_parent.setModified();
		}
	}
	/*
		keyPressed - NOOP
	 */
	public void keyPressed(KeyEvent e)
	{
		// do nothing
	}
	/*
		keyTyped - NOOP
	 */
	public void keyTyped(KeyEvent e)
	{
		// do nothing
	}
} /* class LoadJavaPanel */
