/*
 * Edits the search ID, new version and new description of an entry whose subtype is 2, writing
 * each field's text straight into the caller's ProductsDatEntry as keys are released. The controls
 * are built once on the first setEntry, the entry's values are then loaded, and every key release
 * tells the owning ProductsDatPanel about a change; that panel decides whether the property book
 * is flagged.
 */
package com.novell.application.servman.admin.ssp.classes.component.productsdat;

import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.ProductsDatEntry;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ModifyPanel extends JPanel  implements KeyListener
{
    private ProductsDatEntry    m_modifyEntry;

    private JTextField          m_id;
    private JTextField          m_version;
    private JTextField          m_description;

    /**
     * keyReleased writes into the entry only while this is true; setEntry clears it while loading
     * the fields.
     */
    private boolean             m_writeChanges = true;
    /**
     * Guards layoutControls so the rows and key listeners are added only once.
     */
    private boolean             m_initialized = false;
    private ProductsDatPanel    m_parent;
    
    public ModifyPanel ( ProductsDatPanel parent )
    {
        m_parent = parent;
    }
    
    void layoutControls() throws Exception
    {
        int y = 0;
        if (m_initialized)
            return;

        setLayout(new GridBagLayout());
	GridBagConstraints gc;
        JLabel label;

        m_id = new JTextField();
        m_version = new JTextField();
        m_description = new JTextField();

        gc = NGridBag.getConstraints(0,0,y);
        label = new JLabel(Res.getString("SEARCH_ID_LABEL"));
	Loc.setText(label,m_id,Res.getString("SEARCH_ID_LABEL"));
        add(label,gc);
        gc = NGridBag.getConstraints(1,2,y);
        add(m_id,gc);
        y++;

        gc = NGridBag.getConstraints(0,0,y);
        label = new JLabel(Res.getString("NEW_VERSION_LABEL"));
	Loc.setText(label,m_version,Res.getString("NEW_VERSION_LABEL"));
        add(label,gc);
        gc = NGridBag.getConstraints(1,2,y);
        add(m_version,gc);
        y++;

        gc = NGridBag.getConstraints(0,0,y);
        label = new JLabel(Res.getString("NEW_DESCRIPTION_LABEL"));
	Loc.setText(label,m_description,Res.getString("NEW_DESCRIPTION_LABEL"));
        add(label,gc);
        gc = NGridBag.getConstraints(1,2,y);
        add(m_description,gc);

        // The empty label sits one row below the description field, at y + 1 = 3.
        gc = NGridBag.getConstraints(0,3,y+1);
        label = new JLabel("");
        add(label,gc);

        m_id.addKeyListener(this);
        m_version.addKeyListener(this);
        m_description.addKeyListener(this);

        m_initialized = true;
    }
    
    /**
     * Only subtype 2 is accepted; for others the bound entry and fields stay unchanged. Layout
     * runs before the fields are touched, since they are null until then.
     */
    public void setEntry(ProductsDatEntry prodEntry )
    {
        // subtype 2: modify product
        if (prodEntry.GetSubType() == 2)
        {
            try
            {
                layoutControls();
                // Binds the same object the caller holds, so later edits reach it directly.
                m_modifyEntry = prodEntry;
                m_writeChanges = false;
				m_id.setText(m_modifyEntry.m_ID);
				m_version.setText(m_modifyEntry.m_Version);
				m_description.setText(m_modifyEntry.m_Description);
                m_writeChanges = true;
            }
            catch (Exception e )
            {
                e.printStackTrace();
            }
        }
    }    
    
    private void setModified()
	{
        m_parent.setModified();
    }

    public void keyPressed(KeyEvent event)
    {
    }

    public void keyTyped(KeyEvent event)
    {
    }

    public void keyReleased(KeyEvent event)
    {
        Object source = event.getSource();

        // A null m_modifyEntry means no subtype 2 entry has been bound yet, so typing only reports
        // a change.
        if ((m_modifyEntry != null) && (m_writeChanges == true))
        {
            if (source == m_id)
                m_modifyEntry.m_ID = m_id.getText();
            else if (source == m_version)
                m_modifyEntry.m_Version = m_version.getText();
            else if (source == m_description)
                m_modifyEntry.m_Description = m_description.getText();
        }
        // Called on every key release, including keys such as arrows or shift that leave the text
        // unchanged.
        setModified();   
    }

}
