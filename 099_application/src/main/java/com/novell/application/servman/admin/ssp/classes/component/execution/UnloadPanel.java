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
 * Editor panel for an execution entry of subtype 4. It shows a file name field and a
 * wait-for-unload checkbox, and writes any edits straight back into the entry.
 */
public class UnloadPanel extends JPanel
		implements ActionListener, KeyListener {

	protected boolean m_writeChanges = true,
			m_initialized = false;
	protected ExecutionPanel m_parent;
	protected JTextField m_fileName;
	protected ExecutionEntry m_exEntry;
	protected JCheckBox m_waitForCompletion;

	public UnloadPanel(ExecutionPanel par) {
		m_parent = par;
	}
	
	/**
	 * The controls are built on first use and not in the constructor. The flag makes repeated
	 * calls do nothing, so setEntry can call this every time.
	 */
	protected void layoutControls() {
		if (m_initialized)
			return;
		
		m_initialized = true;
		
		setLayout(new GridBagLayout());
		
		GridBagConstraints gbc;
		JLabel groupLab;
		
		// y is the row counter
		int y = 0;

		m_fileName = new JTextField();

		// column 0, row y
		gbc = NGridBag.getConstraints(0, 0, y); 
		groupLab = new JLabel(CommonRes.getString("ALT_FILENAME_LABEL"));
		// Sets up the label's mnemonic so that it sends focus to the file name field.
		Loc.setText(groupLab, m_fileName, CommonRes.getString("ALT_FILENAME_LABEL"));
		add(groupLab, gbc);

		// column 0, row y
		gbc = NGridBag.getConstraints(0, 0, y);
		// fill horizontally so the field stretches across the panel
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// take up the rest of the horizontal space in the row
		gbc.gridwidth = GridBagConstraints.REMAINDER;

		add(m_fileName, gbc);

		// next row
		y++;
		
		// Wait-for-completion checkbox, placed in column 1
		gbc = NGridBag.getConstraints(0, 0, y);
		gbc.gridx = 1;

		m_waitForCompletion = new JCheckBox("");
		Loc.setText(m_waitForCompletion, Res.getString("WAIT_FOR_UNLOAD"));
		
		add(m_waitForCompletion, gbc);

		gbc = NGridBag.getConstraints(1, 2, y);
    	// Read-only wrapping text area. It has no text of its own and is styled to blend into the
    	// panel.
    	NTextArea t = new NTextArea();
    	t.setBackground(getBackground());			// Make the background the same as the panels.
    	t.setEditable(false);
    	t.setLineWrap(true);
    	t.setWrapStyleWord(true);
    	t.setFont((new JLabel()).getFont());		// use the default label font
    	add(t, gbc);
    	
		// this is just a dummy component to cause the next row to occupy space, which in turn prevents our controls
		// from resizing vertically if the dialog window is resized
		add(new JLabel(), NGridBag.getConstraints(0, 3, y + 1));
		
		// Listeners are attached last, after all controls exist, so building the layout fires no
		// write-backs.
		m_waitForCompletion.addActionListener(this);
		m_fileName.addKeyListener(this);
	}
	
	public void setEntry(ExecutionEntry e) {
		// Entries of any other subtype are ignored, and the panel keeps showing whatever entry it
		// had before.
		if (e.GetSubType() == 4) {
			try {
				layoutControls();
				
				m_exEntry = e;
				
				// Disable writing while the controls are filled in, so that
				// setting them doesn't write back into the entry
				m_writeChanges = false;
				
				m_fileName.setText(m_exEntry.m_FileName);
				
				// Only bit 1 of the flags is shown here, as the wait-for-completion checkbox.
				setFlags(m_exEntry.m_Flags);
					
				m_writeChanges = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	private int getFlags() {
		// bitfield flags management
		int n = 0;
		// Only bit 1 is produced. Any other bits already in m_Flags are replaced by 0 when this is
		// saved.
		n |= (m_waitForCompletion.isSelected()) ? 1 : 0;
		
		return n;
	}
	
	private void setFlags(int i) {
		//
		// bitfield flags management
		//
		m_waitForCompletion.setSelected((i & 1) !=0);
	}
	
	// Listeners that write control changes back into the entry.
	
	public void actionPerformed(ActionEvent e) {
		// Nothing is written until setEntry has accepted an entry.
		if (m_exEntry != null) {
			if (this.m_writeChanges) {
				m_exEntry.m_Flags = getFlags();
				m_parent.setModified();
			}
		}
	}

	public void keyPressed(KeyEvent e) {}
	/**
	 * The file name is copied into the entry on every key release, so the entry tracks the field
	 * as the user types.
	 */
	public void keyReleased(KeyEvent e) {
		if (m_exEntry != null) {
			if (m_writeChanges) {
				m_exEntry.m_FileName = m_fileName.getText();
				m_parent.setModified();
			}
		}
	}
	public void keyTyped(KeyEvent e) {}
}
