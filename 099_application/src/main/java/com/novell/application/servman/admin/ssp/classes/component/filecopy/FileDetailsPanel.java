/*
 * Edits the copy mode and file attributes of one or more selected file nodes at once.
 * setFileTreeNode builds the controls on first use and merges the nodes' settings into one copy
 * mode, set to -1 when the nodes differ. It also merges an attribute mask common to all nodes and
 * a mask of the attribute bits on which they differ, then shows the result with write-back
 * switched off. Afterwards, combo box and checkbox events write the chosen values into every
 * listed node and call setModified on the parent FileCopyPanel. validateState disables the
 * attribute list while the delete mode (64) is chosen.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import com.novell.application.console.widgets.NCheckBoxList;
import com.novell.application.console.widgets.NCheckBoxListNode;
import com.novell.application.console.widgets.events.CheckEvent;
import com.novell.application.console.widgets.events.CheckListener;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class FileDetailsPanel extends JPanel
		implements ActionListener, CheckListener {
	
	/**
	 * m_copyMode is one flag value, or -1 when the nodes disagree or there are none. m_attrs holds
	 * the bits set in every node, and m_triStateAttrs the bits set in some nodes but not all.
	 */
	private int m_copyMode, m_attrs, m_triStateAttrs;
	private JComboBox m_cbCopyMode;
	private JLabel m_sourcePath,
			m_attrLabel;
	private NCheckBoxList m_cblAttributes;
	private FileCopyPanel m_parentPanel;
	/**
	 * m_writeChanges is cleared while controls are set from code, so that the listeners this
	 * triggers do not write back into the nodes.
	 */
	private boolean m_writeChanges, m_initialized;
	/**
	 * Holds the nodes currently shown; any edit is applied to all of them.
	 */
	private Vector m_ftNodeList;
	
	private static String m_multipleSelections = Res.getString("MULTIPLE_SELECTIONS");

	public FileDetailsPanel(FileCopyPanel parent) {
		m_parentPanel = parent;
		m_ftNodeList = new Vector(5, 5);
		m_copyMode = -1;
		m_attrs = 0;
		m_triStateAttrs = 0;
		m_writeChanges = true;
		m_initialized = false;
	}
	
	private void layoutControls() {
		if (m_initialized)
			return;
			
		m_initialized = true;

		setLayout(new GridBagLayout());

		GridBagConstraints gbc;
		JLabel groupLab;

		int y = 0;
			
		// Combo box indices 0 to 5 stand for the flag values 1, 2, 4, 8, 16 and 64 through
		// setCopyMode and getCopyMode. This array's order has to stay in step with those switches.
		String[] s = {Res.getString("COPY_ALWAYS"),
				Res.getString("COPY_EXISTS"),
				Res.getString("COPY_NOT_EXISTS"),
				Res.getString("COPY_NEWER"),
				Res.getString("COPY_NEWER_EXISTS"),
				CommonRes.getString("DELETE")};

		m_cbCopyMode = new JComboBox(s);
		m_cblAttributes = new NCheckBoxList();
		m_cblAttributes.setEnabled(false);
		m_cblAttributes.setBorder(new BevelBorder(BevelBorder.LOWERED));

		gbc = NGridBag.getConstraints(0, 0, y);	
		add(new JLabel(Res.getString("SOURCE_PATH")), gbc);
	
		gbc = NGridBag.getConstraints(1, 2, y);
		m_sourcePath = new JLabel();
		add(m_sourcePath, gbc);
		
		y++;

		// Copy mode:
		gbc = NGridBag.getConstraints(0, 0, y);
		groupLab = new JLabel(Res.getString("COPY_MODE"));
		Loc.setText(groupLab, m_cbCopyMode, Res.getString("COPY_MODE"));
		add(groupLab, gbc);

		gbc = NGridBag.getConstraints(1, 2, y);
		// A heavyweight popup lets the drop-down list appear above heavyweight components.
		m_cbCopyMode.setLightWeightPopupEnabled(false);
		add(m_cbCopyMode, gbc);
		
		y++;

		// Attributes:
		gbc = NGridBag.getConstraints(0, 0, y);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		m_attrLabel = new JLabel(Res.getString("ATTRIBUTES"));
		Loc.setText(m_attrLabel, m_cblAttributes, Res.getString("ATTRIBUTES"));
		add(m_attrLabel, gbc);

		gbc = NGridBag.getConstraints(1, 2, y);
		add(m_cblAttributes, gbc);

		// The order matters: setAttributes and getAttributes map indices 0 to 3 to bits 1, 0x20, 2
		// and 4.
		m_cblAttributes.addElement(new NCheckBoxListNode(Res.getString("READ_ONLY"), false));
		m_cblAttributes.addElement(new NCheckBoxListNode(Res.getString("ARCHIVE"), false));
		m_cblAttributes.addElement(new NCheckBoxListNode(Res.getString("HIDDEN"), false));
		m_cblAttributes.addElement(new NCheckBoxListNode(Res.getString("SYSTEM"), false));

		// padding:
		add(new JLabel(), NGridBag.getConstraints(0, 3, y + 1));

		m_cblAttributes.setSelectedIndex(0);
		
		m_cbCopyMode.addActionListener(this);
		m_cblAttributes.addCheckListener(this);
	}
	
	/**
	 * Shows the settings of the given nodes; values that differ between the
	 * nodes are shown as mixed.
	 */
	public void setFileTreeNode(FileTreeNode[] fta) {
		layoutControls();

		m_ftNodeList.removeAllElements();

		// Example: node A has flags 4 and attributes 0x21, node B has flags 4 and attributes 1.
		// After A, the mode is 4, tri is 0 and attrs is 0x21. After B, the mode stays 4, tri
		// becomes 1^0x21 = 0x20, and attrs becomes 0x21&1 = 1. tri must be computed before attrs
		// is narrowed. The source path shows the text "Multiple selections" from the second node
		// on.
		if (fta != null && fta.length > 0) {
			for (int i = 0; i < fta.length; i++) {
				m_ftNodeList.addElement(fta[i]);
				if (fta[i].isInZip())
					m_sourcePath.setText(Res.getString("IN_PACKAGE"));
				else
					m_sourcePath.setText(fta[i].getSourcePath());
				
				if (m_ftNodeList.size() == 1) {
					m_copyMode = fta[i].getFlags();
					m_triStateAttrs = 0;
					m_attrs = fta[i].getAttributes();
				} else {
					m_copyMode = (m_copyMode == fta[i].getFlags()) ? m_copyMode : -1;
					m_triStateAttrs |= (fta[i].getAttributes() ^ m_attrs);
					m_attrs &= fta[i].getAttributes();
					m_sourcePath.setText(m_multipleSelections);
				}
			}
		} else {
			// A null or empty array clears the list and shows no copy mode and no attributes.
			m_copyMode = -1;
			m_attrs = 0;
			m_triStateAttrs = 0;
		}

		m_writeChanges = false;
		setCopyMode(m_copyMode);
		// Mixed bits are ORed in, so an attribute set on only some nodes shows as checked.
		setAttributes(m_attrs | m_triStateAttrs);
		m_writeChanges = true;
		
		validateState();
	}
	
	private void validateState() {
		// If delete mode is set, the attribute panel should not be active.
		boolean b = (m_copyMode != 64);
		m_attrLabel.setEnabled(b);
		m_cblAttributes.setEnabled(b);
	}
	
	private void setCopyMode(int ci) {
		int i = 0;
		// Maps a flag value to a combo index. -1 yields index -1, which clears the selection, and
		// any unlisted value falls to index 0.
		switch (ci) {
			case -1:
				i = -1;
				break;
			case 1:
				i = 0;
				break;
			case 2:
				i = 1;
				break;
			case 4:
				i = 2;
				break;
			case 8:
				i = 3;
				break;
			case 16:
				i = 4;
				break;
			case 64:
				i = 5;
				break;
		}
		m_cbCopyMode.setSelectedIndex(i);
	}
	
	private int getCopyMode() {
		// The reverse of setCopyMode. Index 0, no selection (-1) and any other unlisted index all
		// return 1.
		switch (m_cbCopyMode.getSelectedIndex()) {
			case 1:
				return 2;
			case 2:
				return 4;
			case 3:
				return 8;
			case 4:
				return 16;
			case 5:
				return 64;
			default:
				return 1;
		}
	}
	
	private void setAttributes(int attrs) { 
		Vector v = m_cblAttributes.getAllNodes();
		((NCheckBoxListNode)v.elementAt(0)).setChecked((attrs & 1) != 0);
		((NCheckBoxListNode)v.elementAt(1)).setChecked((attrs & 0x20) != 0);
		((NCheckBoxListNode)v.elementAt(2)).setChecked((attrs & 2) != 0);
		((NCheckBoxListNode)v.elementAt(3)).setChecked((attrs & 4) != 0);
		m_cblAttributes.repaint();
	}
	
	private int getAttributes() {
		int attrs = 0;
		Vector v = m_cblAttributes.getAllNodes();
		attrs |= (((NCheckBoxListNode)v.elementAt(0)).isChecked()) ? 1: 0;
		attrs |= (((NCheckBoxListNode)v.elementAt(1)).isChecked()) ? 0x20: 0;
		attrs |= (((NCheckBoxListNode)v.elementAt(2)).isChecked()) ? 2: 0;
		attrs |= (((NCheckBoxListNode)v.elementAt(3)).isChecked()) ? 4: 0;

		return attrs;
	}
	
	public void actionPerformed(ActionEvent e) {
		if (m_writeChanges) {
			// The same mode is written into every listed node, including nodes that previously had
			// a different mode.
			m_copyMode = getCopyMode();
			for (int i = 0; i < m_ftNodeList.size(); i++)
				((FileTreeNode)m_ftNodeList.elementAt(i)).setFlags(m_copyMode);
			m_parentPanel.setModified();
			validateState();
		}
	}	
	
	public void stateChanged(CheckEvent e) {
		if (m_writeChanges) {
			// Continuing the earlier example, the displayed mask is 0x21. If Hidden is checked,
			// the UI gives 0x23, so tri becomes 0x23&0x20 = 0x20 and attrs becomes 0x23^0x20 = 3.
			// Node A gets 3|(0x21&0x20) = 0x23 and node B gets 3|(1&0x20) = 3, so each node keeps
			// its own Archive bit.
			int attrs = getAttributes();

			// If the checks match what was last shown, nothing is written and setModified is not
			// called.
			if (attrs != (m_attrs | m_triStateAttrs)) {
				m_triStateAttrs &= attrs;
				m_attrs = attrs ^ m_triStateAttrs;

				for (int i = 0; i < m_ftNodeList.size(); i++) {
					FileTreeNode ftn = ((FileTreeNode)m_ftNodeList.elementAt(i));
					int att = ftn.getAttributes();
					ftn.setAttributes(m_attrs | (att & m_triStateAttrs));
				}
				m_parentPanel.setModified();
			}
		}
	}
}
