/*
 * Edits a registry key held in a RegKeyTreeNode, using a condition combo box, an apply button and
 * a read-only explanatory text. setTreeNode builds the controls once, then selects the node's mode
 * while m_writeChanges is false. Choosing a condition calls setMode with the mapped value (1 to
 * 4). Pressing the button calls applyMode with the current condition. Both mark the parent
 * RegistryPanel modified, but only when a node is attached and writes are enabled.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.application.console.widgets.NTextArea;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class KeyPanel extends JPanel
	implements ActionListener
{
	private RegKeyTreeNode	m_regNode;

	// Controls
  private JComboBox	   m_condition;
  private JButton  		m_applyBtn;
  private boolean		m_initialized;

	private boolean		m_writeChanges;
	private RegistryPanel m_parent;

	public  KeyPanel(RegistryPanel parent)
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

		String comboStr[] = new String [4];
		comboStr[0] = Res.getString("CREATE_ALWAYS");
		comboStr[1] = Res.getString("CREATE_NOT_EXIST");
		comboStr[2] = Res.getString("CREATE_EXISTS");
		comboStr[3] = CommonRes.getString("DELETE");
		m_condition = new JComboBox(comboStr);
		JLabel label = new JLabel(CommonRes.getString("ALT_CONDITION_LABEL"));
		// The heavyweight popup keeps the drop-down list visible over any heavyweight component it
		// overlaps.
		Loc.setText(label, m_condition, CommonRes.getString("ALT_CONDITION_LABEL"));		m_condition.setLightWeightPopupEnabled(false);
		m_applyBtn = new JButton();
		Loc.setText(m_applyBtn, Res.getString("APPLY_TXT"));
		// The text area is styled to read like a label: panel background, not editable, word
		// wrapping and the default JLabel font.
		JTextArea textArea = new NTextArea(Res.getString("APPLY_SETTING"));
		textArea.setBackground(getBackground());
		textArea.setEditable(false);
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		textArea.setFont((new JLabel()).getFont());

		setLayout(new GridBagLayout());
		// One constraints object is reused for every add, so each field is reset before each add.
		// GridBagLayout copies the constraints when a component is added.
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		// These insets are set once and apply to all four components.
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 0;
		constraints.weighty = 0;
		add(label, constraints);

		// gridx becomes 1. The combo takes the rest of row 0 and, with weightx 1, absorbs extra
		// width.
		constraints.gridx++;
		constraints.gridy = 0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1;
		constraints.weighty = 0;
		add(m_condition, constraints);

		// The button sits in column 1 of row 1, under the combo, leaving column 0 empty below the
		// label.
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 0;
		constraints.weighty = 0;
		add(m_applyBtn, constraints);

		JScrollPane sp;
		
		// gridy becomes 2. The scroll pane fills the remaining rows and columns, and weighty 1
		// gives it all extra height.
		constraints.gridx = 1;
		constraints.gridy++;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.weightx = 1;
		constraints.weighty = 1;
		sp = new JScrollPane(textArea);
		// Removing the scroll pane border lets the wrapped text blend into the panel.
		sp.setBorder(new EmptyBorder(0, 0, 0, 0));
		add(sp, constraints);

		// hook up events
		m_condition.addActionListener(this);
		m_applyBtn.addActionListener(this);
	}

	// hook up a RegKeyTreeNode object to this panel
	public void setTreeNode(RegKeyTreeNode regNode)
	{
		try
		{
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

		// The node's mode goes through the same 1 to 4 mapping as the condition. The ActionEvent
		// fired by selecting it is ignored while the guard is off.
		setCondition(m_regNode.getMode());

		m_writeChanges = true;
	}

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
   * Any source other than the combo is treated as the apply button. For example, with index 2
   * selected, choosing it calls setMode(3), and pressing the button then calls applyMode(3).
   */
  public void actionPerformed(ActionEvent e)
  {
  	Object source = e.getSource();
  	
    if ((m_regNode != null) && m_writeChanges)
    {
    	if (source == m_condition)
    	{
      	m_regNode.setMode(getCondition());
    	}
    	else
    	{
      	m_regNode.applyMode(getCondition());
    	}
			setModified();
    }
  }
}
