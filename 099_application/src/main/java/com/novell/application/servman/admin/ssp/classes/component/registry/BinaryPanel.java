/*
 * Edits a binary registry value held in a RegValueTreeNode, using a condition combo box and a hex
 * editor for the bytes. setTreeNode builds the controls once and selects the node's flags while
 * m_writeChanges is false. It then loads the node's data buffer into the editor. Choosing a
 * condition writes the mapped flag (1 to 4) to the node, and editor events write the editor's
 * bytes back. Both kinds of change report to the parent RegistryPanel as modified.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.admin.common.editors.EditorEvent;
import com.novell.admin.common.editors.EditorListener;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.SMHexEditor;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BinaryPanel extends JPanel
	implements ActionListener, EditorListener {

	private RegValueTreeNode	m_regNode;

	// Controls
  private JComboBox	   m_condition;
  private SMHexEditor	m_hexEditor;
  private boolean		m_initialized;

	private boolean		m_writeChanges;
	private RegistryPanel m_parent;
	
	public  BinaryPanel(RegistryPanel parent)
	{
		m_parent = parent;
		m_initialized = false;
		m_writeChanges = true;
	}

	public void layoutControls()
	{
		if (m_initialized)
			return;

		m_initialized = true;
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = null;
		JLabel        label = null;
		int gridy = 0, gridwidth = 0;

		String comboStr[] = new String [4];
		comboStr[0] = Res.getString("CREATE_ALWAYS");
		comboStr[1] = Res.getString("CREATE_NOT_EXIST");
		comboStr[2] = Res.getString("CREATE_EXISTS");
		comboStr[3] = CommonRes.getString("DELETE");
		m_condition = new JComboBox(comboStr);
		
		// Starts with an empty byte array; the node's data is loaded later in setTreeNode.
		m_hexEditor = new SMHexEditor(new byte[0], false, false,
			256);

		// Create Always/Create Not Exist/Create Exist//Delete
		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		// Condition:
		label = new JLabel(CommonRes.getString("ALT_CONDITION_LABEL"));
		Loc.setText(label, m_condition, CommonRes.getString("ALT_CONDITION_LABEL"));
		add(label, constraints);
		gridwidth = 2;
		constraints = NGridBag.getConstraints(
			1, gridwidth, gridy);
		// A heavyweight popup lets the drop-down list show above heavyweight components such as
		// the hex editor.
		m_condition.setLightWeightPopupEnabled(false);
		add(m_condition, constraints);
		gridy++;
		
		// Binary Value:
		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		// Anchoring the label to the top-left keeps it level with the first row of the editor,
		// which can be taller than one line.
		constraints.anchor = GridBagConstraints.NORTHWEST;
		label = new JLabel(Res.getString("DATA_LABEL"));
		Loc.setText(label, m_hexEditor, Res.getString("DATA_LABEL"));
		add(label, constraints);
		constraints = NGridBag.getConstraints(
			3, GridBagConstraints.BOTH, gridy);
		add(m_hexEditor, constraints);
		
		// hook up events
		m_condition.addActionListener(this);
		m_hexEditor.addListener(this);
	}

	//hook up a RegValueTreeNode object to this panel
	public void setTreeNode(RegValueTreeNode regNode)
	{
		layoutControls();
		m_regNode = regNode;

		// we don't want to get change events when we set the text
		// so we temporarily disable the writing of changes.
		m_writeChanges = false;
		// setSelectedIndex fires an ActionEvent. With m_writeChanges false, actionPerformed
		// neither writes the flags back nor marks the parent modified.
		setCondition(m_regNode.getFlags());
		m_writeChanges = true;
		
		m_hexEditor.setEditorValue(m_regNode.getDataBuffer(), false,
			256);
	}

 /**
  * Maps combo index 0 to 3 onto flag values 1 to 4; for example, index 2 gives 3. No selection
  * (index -1) falls to the default and gives 1.
  */
 protected int getCondition()
 {
    int condition;
    switch (m_condition.getSelectedIndex())
    {
    default:
    case 0:
      condition = 1;
      break;

    case 1:
      condition = 2;
      break;

    case 2:
      condition = 3;
      break;

    case 3:
      condition = 4;
      break;
    }
    return condition;
 }

 /**
  * Inverse of getCondition: flag 4 selects index 3. Any value outside 1 to 4, such as 0, selects
  * index 0.
  */
 public void setCondition(int condition)
 {
    int index = 0;
    switch (condition)
    {
    default:
    case 1:
      index = 0;
      break;

    case 2:
      index = 1;
      break;

    case 3:
      index = 2;
      break;

    case 4:
      index = 3;
      break;
    }
    m_condition.setSelectedIndex(index);
 }
 
 // Called when the content changes
 private void setModified()
 {
 	m_parent.setModified();
 }

  /**
   * Unlike processEditorEvent, the parent is marked modified here only when a node is attached and
   * writes are enabled.
   */
  public void actionPerformed(ActionEvent e)
  {
    if ((m_regNode != null) && m_writeChanges)
    {
      m_regNode.setFlags(getCondition());
			setModified();
    }
  }

	/**
	 * Stores the editor's whole current byte array on the node. The parent is marked modified even
	 * when no node is attached or writes are disabled.
	 */
	public void processEditorEvent(EditorEvent e)
	{
		if ((m_regNode != null) && m_writeChanges)
		{
			m_regNode.setData(m_hexEditor.getEditorValue());
		}
		// Even if no changes have been recorded yet, a change has been made to at least
		// the text of the panel, so it is marked as modified.
		setModified();
	}
}
