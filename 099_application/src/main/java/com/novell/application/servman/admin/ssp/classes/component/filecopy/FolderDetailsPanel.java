/*
 * Shows and edits the copy mode shared by a set of selected folder nodes through a single combo
 * box. setFileTreeNode must be called first: on its first call it builds the controls, then it
 * stores the nodes and sets the combo to their common flag value, or to no selection when they
 * differ. When the user then picks an entry, actionPerformed writes the matching flag value to
 * every stored node and tells the parent FileCopyPanel that something changed. Combo index 0
 * stands for flag 1 and index 1 for flag 64.
 */
package com.novell.application.servman.admin.ssp.classes.component.filecopy;

import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FolderDetailsPanel extends    JPanel
    implements ActionListener
{
    private Vector              m_ftNodeList;
    private FileCopyPanel       m_parentPanel;

    private JComboBox           m_cbCopyMode;

    /**
     * Flag value common to all stored nodes, or -1 when they disagree or none are stored.
     */
    private int                 m_copyMode;

    /**
     * Cleared while the combo is set from code, so that selection is not taken for a user edit.
     */
    private boolean             m_writeChanges;
    private boolean             m_initialized;
    
    public FolderDetailsPanel(FileCopyPanel parent)
    {
        m_parentPanel = parent;
        m_ftNodeList = new Vector(5,5);
        m_copyMode = -1;
        m_writeChanges = true;
        m_initialized = false;
    }

    private void layoutControls()
    {
        // Runs once; later calls return at once and keep the single combo box the listener is
        // attached to.
        if (m_initialized)
        {
            return;
        }
        m_initialized = true;
        int    loc_y = 0;

        GridBagConstraints gbc;

        setLayout(new GridBagLayout());
        String copyModes[] = new String[2];
        copyModes[0] = CommonRes.getString("CREATE");
        copyModes[1] = CommonRes.getString("DELETE");
        m_cbCopyMode = new JComboBox(copyModes);

        gbc = NGridBag.getConstraints(0,0,loc_y);        
        JLabel copyModeLabel = new JLabel(Res.getString("COPY_MODE"));
        Loc.setText(copyModeLabel, m_cbCopyMode, Res.getString("COPY_MODE"));
        add(copyModeLabel, gbc);

        gbc = NGridBag.getConstraints(1,2,loc_y);
        m_cbCopyMode.setLightWeightPopupEnabled(false);
        add(m_cbCopyMode, gbc);
        
        add(new JLabel(), NGridBag.getConstraints(0,3,loc_y+1));
        
        m_cbCopyMode.addActionListener(this);
    }

    public void setFileTreeNode(FileTreeNode[] fileTreeNodeArray)
    {
        layoutControls();
        m_ftNodeList.removeAllElements();
        if(fileTreeNodeArray != null && fileTreeNodeArray.length > 0)
        {
            for(int i=0; i < fileTreeNodeArray.length; i++)
            {
                m_ftNodeList.addElement(fileTreeNodeArray[i]);
                // Example: flags 64, 64, 1 give 64 after the first two nodes and -1 after the
                // third; once the value is -1, later nodes are compared with -1 and cannot restore
                // a common mode.
                if(m_ftNodeList.size() == 1)
                {
                    m_copyMode = fileTreeNodeArray[i].getFlags();
                }
                else
                {
                    m_copyMode = (m_copyMode == fileTreeNodeArray[i].getFlags()) ? m_copyMode : -1;
                }
            }
        }
        else
        {
            m_copyMode = -1;
        }
        // Setting the combo index can fire actionPerformed; with the guard off, loading a
        // selection neither rewrites the nodes' flags nor marks the parent modified.
        m_writeChanges = false;
        setCopyMode(m_copyMode);
        m_writeChanges = true;
    }

    private void setCopyMode(int copyMode)
    {
        int temp = 0;

        switch(copyMode)
        {
            // Index -1 clears the combo's selection, so mixed modes show an empty box.
            case -1:
                temp = -1;
                break;

            case 64:
                temp = 1;
                break;
 
            // Any flag other than 64 or -1 is shown as the first entry.
            case 1:
            default:
                temp = 0;
                break;
        }

        m_cbCopyMode.setSelectedIndex(temp);
    }

    private int getCopyMode()
    {
        int copyMode = 0;
        switch(m_cbCopyMode.getSelectedIndex())
        {
            // No selection (index -1) falls to the default and yields flag 1.
            default:
            case 0:
                copyMode = 1;
                break;
            case 1:
                copyMode = 64;
                break;
        }
        return copyMode;
    }

	public void actionPerformed(ActionEvent e)
    {
        if(m_writeChanges == true)
        {
            m_copyMode = getCopyMode();

            FileTreeNode ftNode = null;
            for(int i=0; i < m_ftNodeList.size(); i++)
            {
                ftNode = (FileTreeNode) m_ftNodeList.elementAt(i);
                ftNode.setFlags(m_copyMode);
            }
            m_parentPanel.setModified();
        }
    }
    
}
