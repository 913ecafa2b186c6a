/*
 * Edits one multi-string registry value node through a condition combo box and a data text area.
 * setTreeNode builds the controls on first use, then loads the node's flags and multi-string text
 * while m_writeChanges is off, so the programmatic combo selection does not count as an edit. User
 * edits flow back to the node: a combo choice becomes flags through getCondition, and each key
 * release copies the whole text into the node. Both paths then report the change through the
 * parent RegistryPanel's setModified.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.application.console.widgets.NTextArea;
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
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

public class MultiStringPanel
	extends JPanel
	implements ActionListener, KeyListener
{

	private RegValueTreeNode    m_regNode;
    private JComboBox   m_condition;
    private NTextArea  m_data;
	/**
	 * Guards layoutControls so the controls are built once, even though setTreeNode calls it for
	 * every node shown.
	 */
	private boolean             m_initialized;
	/**
	 * Cleared by setTreeNode while it loads a node, so actionPerformed ignores the selection
	 * change that setCondition makes.
	 */
	private boolean             m_writeChanges;

	private RegistryPanel m_parent;

    public MultiStringPanel( RegistryPanel parent  )
    {
    	m_parent = parent;

    	m_initialized = false;
		m_writeChanges = true;
    }

	public void layoutControls() throws Exception
	{

		if( m_initialized )
			return;

		m_initialized = true;

		int row = 0;
		setLayout(new GridBagLayout());

		// The order of this array fixes combo indices 0–3, which getCondition and setCondition map
		// to flags 1–4, so reordering it means changing both switches.
		String[] condList = { Res.getString("CREATE_ALWAYS"),
							  Res.getString("CREATE_NOT_EXIST"),
							  Res.getString("CREATE_EXISTS"),
							  CommonRes.getString( "DELETE" ) };

		m_condition = new JComboBox( condList );
		m_data = new NTextArea();

		GridBagConstraints gbc  = NGridBag.getConstraints( 0, 0, row );

		JLabel label = new JLabel( CommonRes.getString( "ALT_CONDITION_LABEL" ) );
		Loc.setText( label, m_condition, CommonRes.getString( "ALT_CONDITION_LABEL" ) );
		add(label, gbc);

		gbc  = NGridBag.getConstraints( 1, 2, row );

		m_condition.setLightWeightPopupEnabled(false);
		add(m_condition, gbc);
   		row++;

		gbc  = NGridBag.getConstraints( 0, 0, row );
		gbc.anchor = GridBagConstraints.NORTHWEST;

		label = new JLabel( Res.getString( "DATA_LABEL" ) );
		Loc.setText( label, m_data, Res.getString( "DATA_LABEL" ) );
		add(label, gbc);

		gbc  = NGridBag.getConstraints( 3, 1, row );

		NTextArea data = m_data;
		JScrollPane scrollPane = new JScrollPane( data );
		scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		add(scrollPane, gbc);

		m_condition.addActionListener( this );
		m_data.addKeyListener( this );
	}

 
	public void setTreeNode( RegValueTreeNode node )
	{
		try {
			// A layout failure is only printed, and the node is still loaded afterwards.
			layoutControls();
		} catch (Exception e) {
			e.printStackTrace();
		}

		m_regNode = node;
		// setSelectedIndex can fire actionPerformed, which would otherwise write the flags
		// straight back and mark the parent modified on mere display.
		m_writeChanges = false;
		setCondition(m_regNode.getFlags());
		m_data.setText(m_regNode.getDataMultiString());
		m_writeChanges = true;
	}

	// Maps the selected combo box entry to its condition flag
	protected int getCondition()
	{
		// Index 2 (CREATE_EXISTS) gives flag 3; with no selection (-1) the default case gives flag
		// 1.
		switch(m_condition.getSelectedIndex())
		{
			default:
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
		}
	}

	// Selects the combo box entry for a condition flag
	public void setCondition(int index)
	{
		int conditionIndex = 0;
		// This is the inverse of getCondition: flag 3 selects index 2, and any flag outside 1–4,
		// such as 0, selects index 0.
		switch( index )
		{
			default:
			case 1:
				conditionIndex = 0;
				break;
			case 2:
				conditionIndex = 1;
				break;
			case 3:
				conditionIndex = 2;
				break;
			case 4:
				conditionIndex = 3;
				break;
		}
		m_condition.setSelectedIndex( conditionIndex );
	}

	private void setModified()
	{
		m_parent.setModified();
	}

	// action listener interface

	public void actionPerformed(ActionEvent e)
	{
		// m_regNode is null until the first setTreeNode call.
		if(( m_regNode != null ) && m_writeChanges )
		{
			m_regNode.setFlags(getCondition());
			setModified();
		}
	}

	// keylistener interface

	public void keyReleased(KeyEvent keyEvent)
	{
		// The full text is stored on every key release through the node's setData(String), so the
		// node always matches the text area after typing.
		m_regNode.setData((((JTextComponent) m_data).getText()));
		setModified();
	}

	public void keyPressed(KeyEvent keyevent)
	{
	}

	public void keyTyped(KeyEvent keyevent)
	{
	}

}
