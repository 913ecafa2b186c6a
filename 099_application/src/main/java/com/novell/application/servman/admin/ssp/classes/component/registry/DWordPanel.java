/*
 * Edits a 32-bit integer registry value held in a RegValueTreeNode, using a condition combo box
 * and an integer text field. setTreeNode builds the controls once, then loads the node's flags and
 * integer data while m_writeChanges is false. Choosing a condition writes the mapped flag (1 to 4)
 * to the node. Each key release in the field writes its integer value back. Both kinds of change
 * mark the parent RegistryPanel modified, but only when a node is attached and writes are enabled.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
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

public class DWordPanel extends JPanel
	implements ActionListener, KeyListener
{
	private RegValueTreeNode	m_regNode;

	// Controls
  private JComboBox	   m_condition;
  private NIntTextField	m_data;
  private boolean		m_initialized;

	private boolean		m_writeChanges;
	private RegistryPanel m_parent;

	public  DWordPanel(RegistryPanel parent)
	{
		m_parent = parent;
		m_initialized = false;
		m_writeChanges = true;
	}

	public void layoutControls()
		throws Exception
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
		// Passes the full int range, from Integer.MIN_VALUE to Integer.MAX_VALUE, together with
		// empty initial text.
		m_data = new NIntTextField("", Integer.MIN_VALUE, Integer.MAX_VALUE);

		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		label = new JLabel(CommonRes.getString("ALT_CONDITION_LABEL"));
		Loc.setText(label, m_condition, CommonRes.getString("ALT_CONDITION_LABEL"));
		add(label, constraints);
		gridwidth = 2;
		constraints = NGridBag.getConstraints(
			1, gridwidth, gridy);
		// A heavyweight popup lets the drop-down list draw above any heavyweight component it
		// overlaps.
		m_condition.setLightWeightPopupEnabled(false);
		add(m_condition, constraints);
		gridy++;

		constraints = NGridBag.getConstraints(
			0, 0, gridy);
		label = new JLabel(Res.getString("DATA_LABEL"));
		Loc.setText(label, m_data, Res.getString("DATA_LABEL"));
		add(label, constraints);
		gridwidth = 2;
		constraints = NGridBag.getConstraints(
			1, gridwidth, gridy);
		add(m_data, constraints);
		gridy++;
		
		// Post-increment places this empty filler label at gridy 2, under the condition and data
		// rows.
		constraints = NGridBag.getConstraints(
			0, 3, gridy++);
		add(new JLabel(), constraints);

		// hook up events
		m_condition.addActionListener(this);
		m_data.addKeyListener(this);
	}

	// hook up a RegValueTreeNode object to this panel
	public void setTreeNode(RegValueTreeNode regNode)
	{
		try
		{
			// A layout exception is only printed, and the method goes on to bind the node.
			layoutControls();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		m_regNode = regNode;

		// we don't want to get change events when we set the value
		// so we temporarily disable the writing of changes.
		m_writeChanges = false;

		// Both loads run with the guard off. setSelectedIndex fires an ActionEvent, which must not
		// write the flags back or mark the parent modified.
		setCondition(m_regNode.getFlags());
		m_data.setIntValue(m_regNode.getDataInt());

		m_writeChanges = true;
	}

 /**
  * Maps combo index 0 to 3 onto flag values 1 to 4; for example, index 3 gives 4. Index -1 falls
  * to the default and gives 1.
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
  * Inverse of getCondition: flag 2 selects index 1. Values outside 1 to 4 select index 0.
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

  public void actionPerformed(ActionEvent e)
  {
    if ((m_regNode != null) && m_writeChanges)
    {
      m_regNode.setFlags(getCondition());
			setModified();
    }
  }

	/**
	 * Writes the field's current integer value on every released key while a node is attached.
	 * Keys pressed before any node is bound do not mark the parent modified, unlike in
	 * ReplacePanel.
	 */
	public void keyReleased(KeyEvent e) 
	{
		if ((m_regNode != null) && m_writeChanges)
		{
			m_regNode.setData(m_data.getIntValue());
			setModified();
		}
	}
	/**
	 * Only key release is handled, because the field's text is already updated by then.
	 */
	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {}
}
