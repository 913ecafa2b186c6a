/*
 * Edits one ScriptEntry through a combo box of three script types and a text area. Each user
 * change is written straight back into the entry, and the owning ScriptPanel is told through
 * setModified. setEntry builds the controls on its first call and then loads the entry, with
 * m_writeChanges held false so the load is not echoed back as an edit. actionPerformed and
 * keyReleased are the two write-back paths, and both do nothing until an entry has been set.
 */
package com.novell.application.servman.admin.ssp.classes.component.script;

import com.novell.application.console.widgets.NTextArea;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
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

public class ScriptPropertiesPanel extends JPanel implements ActionListener, KeyListener
{
    private ScriptEntry m_scriptEntry;
    private JComboBox m_type;
    private NTextArea m_script;
    private ScriptPanel m_parent;
    /**
     * Cleared only while setEntry pushes values into the controls; both listeners check it so
     * these programmatic updates are not recorded as edits.
     */
    private boolean m_writeChanges;
    private boolean m_initialized;
    
    public ScriptPropertiesPanel(ScriptPanel parent)
    {
        super();
        m_parent = parent;
        m_writeChanges = true;
        m_initialized = false;
    }

    /**
     * Builds the controls lazily; setEntry is the only caller, so the first setEntry call creates
     * them and every later call reuses them.
     */
    private void layoutControls() throws Exception
    {
        if (m_initialized)
        {
            return;
        }
        m_initialized = true;
        GridBagConstraints cons;
        
        String [] types = new String [3];
        types[0] = Res.getString("NCF");
        types[1] = Res.getString("NETBASIC");
        types[2] = Res.getString("PERL");
        
        // The combo index order must match the mapping in getScriptType and setScriptType: index
        // 0, 1 and 2 stand for subtype 1, 2 and 3.
        m_type = new JComboBox(types);
        m_script = new NTextArea();

        setLayout(new GridBagLayout());

        // Script type label and combobox.
        cons = NGridBag.getConstraints(0, 0, 0);
        JLabel logLabel = new JLabel(Res.getString("SCRIPT_TYPE"));
        Loc.setText(logLabel, m_type, Res.getString( "SCRIPT_TYPE" ));
        add(logLabel, cons);

        m_type.setLightWeightPopupEnabled(false);
        add(m_type, cons);

        cons = NGridBag.getConstraints(0, 0, 1);
        cons.anchor = GridBagConstraints.NORTHWEST;
        JLabel textLabel = new JLabel(Res.getString("SCRIPT_TEXT"));
        Loc.setText(textLabel, m_script, Res.getString( "SCRIPT_TEXT" ));
        add(textLabel, cons);

        cons = NGridBag.getConstraints(3, 1, 1);
        JScrollPane scroll = new JScrollPane(m_script);
        scroll.setBorder(new BevelBorder(BevelBorder.LOWERED));
        add(scroll, cons);
        
        m_type.addActionListener(this);
        m_script.addKeyListener(this);
    }
    public void setEntry(ScriptEntry entry)
    {
        try 
        {
            layoutControls();
                
            m_scriptEntry = entry;
            
            // Selecting the index can fire actionPerformed; with the flag off, that event leaves
            // the entry's subtype and the parent's modified state untouched.
            m_writeChanges = false;
        
            setScriptType(entry.m_iSubType);
            m_script.setText(entry.m_Script);
            m_writeChanges = true;
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private int getScriptType()
    {
        // Maps the selected index to the stored subtype, e.g. index 1 gives 2; any other index,
        // including -1 when nothing is selected, falls through to 1.
        switch (m_type.getSelectedIndex())
        {
            case 0:
            default:
                return 1;
            
            case 1:
                return 2;
            
            case 2:
                return 3;
        }
    }
    
    private void setScriptType(int iType)
    {
        // Inverse of getScriptType: subtype 3 selects index 2, and an unknown subtype such as 0 or
        // 7 selects index 0.
        int type = 0;
        switch (iType)
        {
            case 1:
            default:
                type = 0;
                break;
            
            case 2:
                type = 1;
                break;
            
            case 3:
                type = 2;
                break;
        }
        m_type.setSelectedIndex(type);
    }
    
    // ActionListener Implementation
    
    public void actionPerformed(ActionEvent ev)
    {
        if (m_scriptEntry != null && m_writeChanges == true)
        {
            m_scriptEntry.m_iSubType = getScriptType();
            m_parent.setModified();
        }
        
    }

    // Keylistener Interface Implementation
    public void keyPressed(KeyEvent ev)
    { 
    }
    
    /**
     * Copies the whole text area into the entry on each key release, so the entry holds the full
     * text as of the last released key rather than a delta.
     */
    public void keyReleased(KeyEvent ev)
    {
        if (m_scriptEntry != null && m_writeChanges)
        {
            m_scriptEntry.m_Script = m_script.getText();
            m_parent.setModified();
        }
    }

	public void keyTyped(KeyEvent ev) {
		
	}
}
