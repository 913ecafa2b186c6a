/*
 * Edits the ID, version and description of an entry whose subtype is 1, holding a reference to the
 * caller's ProductsDatEntry and writing each field's text straight into it on key release.
 * setEntry builds the three label-and-field rows once, then loads the entry's values; keyReleased
 * copies the edited field back and always reports a change to the owning ProductsDatPanel, which
 * decides whether the property book is flagged.
 */
package com.novell.application.servman.admin.ssp.classes.component.productsdat;

import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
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

public class AddPanel extends JPanel implements KeyListener
{
    private ProductsDatEntry    m_addEntry;

    private JTextField          m_id;
    private JTextField          m_version;
    private JTextField          m_description;

    /**
     * Cleared only while setEntry fills the fields; keyReleased copies text into the entry only
     * while it is true.
     */
    private boolean             m_writeChanges = true;
    /**
     * Set at the end of layoutControls, so later setEntry calls reuse the existing fields instead
     * of adding a second set of rows.
     */
    private boolean             m_initialized = false;
    private ProductsDatPanel    m_parent;
    
    public AddPanel ( ProductsDatPanel parent )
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

        // Rows go down from y = 0: ID, version, then description at y = 2, with an empty label
        // placed at y + 1 = 3 below them.
        gc = NGridBag.getConstraints(0,0,y);
        label = new JLabel(Res.getString("ID_LABEL"));
	Loc.setText(label,m_id,Res.getString("ID_LABEL"));
        add(label,gc);
        gc = NGridBag.getConstraints(1,2,y);
        add(m_id,gc);
        y++;

        gc = NGridBag.getConstraints(0,0,y);
        label = new JLabel(CommonRes.getString("ALT_VERSION_LABEL"));
	Loc.setText(label,m_version,CommonRes.getString("ALT_VERSION_LABEL"));
        add(label,gc);
        gc = NGridBag.getConstraints(1,2,y);
        add(m_version,gc);
        y++;

        gc = NGridBag.getConstraints(0,0,y);
        label = new JLabel(CommonRes.getString("ALT_DESCRIPTION_LABEL"));
	Loc.setText(label,m_description,CommonRes.getString("ALT_DESCRIPTION_LABEL"));
        add(label,gc);
        gc = NGridBag.getConstraints(1,2,y);
        add(m_description,gc);

        gc = NGridBag.getConstraints(2,3,y+1);
        label = new JLabel("");
        add(label,gc);

        m_id.addKeyListener(this);
        m_version.addKeyListener(this);
        m_description.addKeyListener(this);

        m_initialized = true;
    }
    
    /**
     * Entries of any other subtype are ignored, leaving the bound entry and the field text as they
     * were; prodEntry must not be null.
     */
    public void setEntry(ProductsDatEntry prodEntry )
    {
        // subtype 1: add product
        if (prodEntry.GetSubType() == 1)
        {
            try
            {
                layoutControls();
                // Keeps the reference, not a copy of the values, so edits in keyReleased change
                // the same entry object the caller passed in.
                m_addEntry = prodEntry;
                m_writeChanges = false;
				m_id.setText(m_addEntry.m_ID);
				m_version.setText(m_addEntry.m_Version);
				m_description.setText(m_addEntry.m_Description);
                m_writeChanges = true;
            }
            catch (Exception e )
            {
                // If layout throws, the failure is printed and this entry is not bound.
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

        // The whole field text replaces the entry value: typing 2 after 1.0 in the version field
        // sets m_Version to "1.02".
        if ((m_addEntry != null) && (m_writeChanges == true))
        {
            if (source == m_id)
                m_addEntry.m_ID = m_id.getText();
            else if (source == m_version)
                m_addEntry.m_Version = m_version.getText();
            else if (source == m_description)
                m_addEntry.m_Description = m_description.getText();
        }
        // Runs outside the guard, so every key release reports a change, even with no bound entry.
        setModified();   
    }

}
