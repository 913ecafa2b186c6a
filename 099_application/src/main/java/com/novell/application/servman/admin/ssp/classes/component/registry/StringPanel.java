/*
 * Edits the condition flag and text data of one value node for the string-like types the registry
 * panel sends here. Controls are built lazily on the first setTreeNode call. Each call then loads
 * the node's flags and text with write-back turned off. After that, combo changes and key releases
 * write straight into the node and tell RegistryPanel the page is modified.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.application.console.widgets.NTextField;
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

public class StringPanel extends JPanel implements ActionListener, KeyListener
{
    private RegValueTreeNode	m_regNode;
    private NTextField		m_data;
    private JComboBox		m_condition;
    
    /**
     * Set once layoutControls has built the controls, so later calls return at once.
     */
    private boolean			m_initialized;
    /**
     * False while setTreeNode fills the controls, so events fired by that filling do not write
     * back into the node.
     */
    private boolean			m_writeChanges;
    private RegistryPanel 	m_parent;

    public StringPanel(RegistryPanel parent)
    {
	m_parent = parent;
	m_initialized = false;
	m_writeChanges = true;
    }

    //---------------------------------------------------------------------
    // Member Functions
    //---------------------------------------------------------------------

    public  void layoutControls()
    throws Exception
    {
	if( m_initialized )
	    return;

	m_initialized = true;

	setLayout(new GridBagLayout());
	int row = 0;

	// Order must match getCondition and setCondition: indexes 0 to 3 map to flags 1 to 4.
	String condition_names[] = {
	    Res.getString(Res.CREATE_ALWAYS), 
	    Res.getString(Res.CREATE_NOT_EXIST),
	    Res.getString(Res.CREATE_EXISTS), 
	    CommonRes.getString("DELETE")
	};

	m_condition = new JComboBox(condition_names);
	m_data = new NTextField();

	// Condition
	GridBagConstraints c = NGridBag.getConstraints(0,0,row);
	JLabel label = new JLabel(CommonRes.getString("ALT_CONDITION_LABEL"));
        Loc.setText(label, m_condition, CommonRes.getString("ALT_CONDITION_LABEL"));
	add(label,c);
	c = NGridBag.getConstraints(1,2,row);
	m_condition.setLightWeightPopupEnabled(false);
	add(m_condition,c);

	row++;
	// Data
	c = NGridBag.getConstraints(0,0,row);
	label = new JLabel(Res.getString(Res.DATA_LABEL));
	Loc.setText(label, m_data, Res.getString(Res.DATA_LABEL));
	add(label,c);
	c = NGridBag.getConstraints(1,2,row);
	add(m_data,c);

	c = NGridBag.getConstraints(0,3,row+1);
	add(new JLabel(),c);

	m_condition.addActionListener(this);
	m_data.addKeyListener(this);
    }

    public void setTreeNode( RegValueTreeNode node )
    {
	// A layout failure is only printed; the node is still loaded.
	try {
	    layoutControls();
	}
	catch( Exception e ) {
	    e.printStackTrace();
	}

	m_regNode = node;

	// setSelectedIndex below can fire actionPerformed, which returns early while this is false.
	m_writeChanges = false;

	setCondition(m_regNode.getFlags());

	m_data.setText( m_regNode.getDataString());
	m_writeChanges = true;
    }


    // Maps the combo box selection to a condition flag
    protected int getCondition()
    {
	// For example, index 2 (Create if exists) returns flag 3; any index outside 1 to 3 returns 1.
	switch (m_condition.getSelectedIndex())
	{
	case 1:
	    return 2; // create if not exists

	case 2:
	    return 3; // create if exists

	case 3:
	    return 4; // delete

	default:
	    return 1; // create always
	}
    }

    // Maps a condition flag to its combo box index
    public void setCondition(int iCond)
    {
	// Flags outside 1 to 4 select index 0, Create always.
	int cond = 0;
	switch(iCond)
	{
	case 1:
	    cond = 0;
	    break;

	case 2:
	    cond = 1;
	    break;

	case 3:
	    cond = 2;
	    break;

	case 4:
	    cond = 3;
	    break;
	}
	m_condition.setSelectedIndex(cond);
    }


    private void setModified()
    {
	m_parent.setModified();
    }

    public void actionPerformed(ActionEvent ae)
    {
	// Ignored before any node is loaded and while setTreeNode is filling the controls.
	if( m_regNode == null || !m_writeChanges )
	    return;
	m_regNode.setFlags(getCondition());
	
	setModified();
    }

    /**
     * Copies the whole field text into the node on every key release, so the node follows each
     * keystroke.
     */
    public void keyReleased(KeyEvent ke)
    {
	if( m_regNode != null && m_writeChanges )
	    m_regNode.setData(m_data.getText());

	setModified();
    }

    public void keyPressed(KeyEvent ke) {}
    public void keyTyped(KeyEvent ke) {}

}
