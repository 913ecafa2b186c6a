/*
 * Form panel for a component's identification, with a name field, a wrapped description area and a
 * post-install action combo offering four choices. The controls are created only when
 * setActive(true) runs, so until then the name is kept in m_name, and getName reads from the field
 * only once it exists. readData fills the description and the action from an identification
 * stream, and saveData writes them back as a single entry; the name is not part of that entry and
 * is saved by the owning page. Edits in any control mark the property book modified, unless the
 * panel was created without modification allowed.
 */
package com.novell.application.servman.admin.ssp.classes.component.identification;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.common.ui.NGridBag;
import com.novell.application.zenworks.services.cmf.ComponentIdentificationEntry;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.utility.localization.Loc;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class IdentificationPanel   extends JPanel
								   implements ActionListener, KeyListener
{
	/**
	 * Name to show once the text field exists; setName keeps it current so layoutControls can seed
	 * the field with it.
	 */
	private String              m_name;

	private JTextField          m_tfName;
	private NTextArea           m_taDesc;
	private JComboBox           m_action;

	private PageSnapin          m_parent;
	private PropertyBook        m_propertyBook;

    /**
     * Turned off while readData sets the controls, so those changes are not taken for user edits.
     */
    private boolean             m_writeChanges;
	private boolean             m_allowModification;

    public IdentificationPanel(PageSnapin parent, PropertyBook pb, boolean allowModification) 
    {
        m_parent = parent;
        m_propertyBook = pb;
        m_writeChanges = true;
        m_allowModification = allowModification;
        m_name = "";
    }

    public void setActive(boolean active)
    {
        if(active)
        {
            layoutControls();
        }
    }

    public void displayNameError()
    {
        util.displayError(m_propertyBook.getComponent(), 
                          CommonRes.getString("ERROR"),
                          Res.getFormattedString("INVALID_COMPONENT_NAME", m_tfName.getText()));
    }

    private void layoutControls()
    {
        // loc_y is the grid row; the post-increments place the name, description and action rows
        // at 0, 1 and 2, each label sharing a row with its control.
        int    loc_y = 0;

        GridBagConstraints gbc;

        setLayout(new GridBagLayout());

        gbc = NGridBag.getConstraints(0,0,loc_y);
        JLabel nameLabel = new JLabel("");
        m_tfName = new JTextField(m_name);
        Loc.setText(nameLabel, m_tfName, CommonRes.getString("ALT_NAME_LABEL"));
        add(nameLabel, gbc);
        gbc = NGridBag.getConstraints(1,2,loc_y++);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(m_tfName, gbc);

        gbc = NGridBag.getConstraints(0,0,loc_y);
		gbc.anchor = GridBagConstraints.NORTHWEST;
        JLabel descLabel = new JLabel("");
        m_taDesc = new NTextArea();
        Loc.setText(descLabel,
                    m_taDesc,
                    CommonRes.getString("ALT_DESCRIPTION_LABEL"));
        add(descLabel, gbc);
        gbc = NGridBag.getConstraints(1,1,loc_y++);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        m_taDesc.setLineWrap(true);
        m_taDesc.setWrapStyleWord(true);
        JScrollPane jsp = new JScrollPane(m_taDesc);
        jsp.setBorder(new BevelBorder(BevelBorder.LOWERED));
        add(jsp, gbc);
       
        // The action label and combo share a left-aligned FlowLayout panel so they sit side by
        // side in one grid cell.
        JPanel postInstallPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel actionLab = new JLabel("");
        String action[] = new String[4];
        action[0] = Res.getString("NO_ACTION");
        action[1] = Res.getString("DOWN_SERVER");
        action[2] = Res.getString("RESTART_SERVER");
        action[3] = Res.getString("RESET_SERVER");

        m_action = new JComboBox(action);
        Loc.setText(actionLab, m_action, Res.getString("POST_INSTALL"));
        postInstallPanel.add(actionLab);
        m_action.setLightWeightPopupEnabled(false);
        postInstallPanel.add(m_action);
		gbc = NGridBag.getConstraints(2,0,loc_y++);      
        gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(postInstallPanel, gbc);

        // Listeners are attached last, after the controls hold their initial values, so setting
        // those values reaches no listener.
        m_action.addActionListener(this);
		m_tfName.addKeyListener(this);
		m_taDesc.addKeyListener(this);
    }
	
	// maps the post-install combo index to the entry flag value
	private int getFlags()
    {
		// Flag values run 0, 1, 2, 4, so the fourth action maps to 4 rather than 3; no selection
		// (-1) gives 0.
		switch(m_action.getSelectedIndex())
        {
            default:
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
        }
	}

	private void setFlags(int flags)
    {
        int action = 0;

        // Inverse of getFlags: a stored flag of 4 selects index 3, and any value other than 0, 1,
        // 2 or 4 falls back to the first action.
        switch(flags)
        {
            case 0:
            default:
                action = 0;
                break;
            case 1:
                action = 1;
                break;
            case 2:
                action = 2;
                break;
            case 4:
                action = 3;
                break;
        }
		m_action.setSelectedIndex(action);
	}

    public void readData(DataInputStream in)
    {
		if(in == null)
		{
			return;
		}

        try
        {
            Entry info = new Entry();
            // VerifyStream runs before any entry is read; an IOException from it goes to the outer
            // catch, which prints it and leaves the controls unchanged.
            Entry.VerifyStream(in);
            try
            {
                // read entries until end of stream
                while(true)
                {
                    info.Read(in);
                    // Only identification entries are applied, so if several appear the last one
                    // read wins; other types get no further handling here.
                    if(info.GetType() == 1051)
                    {
                        // The entry is built from the header just read and then reads its own body
                        // from the same stream.
                        ComponentIdentificationEntry ci = new ComponentIdentificationEntry(info);
                        ci.Read(in);
                        
						m_writeChanges = false;
						m_taDesc.setText(ci.m_Description);
						setFlags(ci.m_iFlags);
						m_writeChanges = true;
                    }
                }
            }
            catch (IOException e) 
			{ 
				// End of stream is the normal exit from the loop and stays silent; any other read
				// error is printed, and the values applied so far are kept.
				if(!(e instanceof EOFException))
				{
					e.printStackTrace();
				}
			}
        }
        catch (IOException e)
        { 
			e.printStackTrace();
			System.out.println("Exception in ProcessAOT " + e);
		}
    }


	public boolean saveData(DataOutputStream out)
    {
		boolean returnVal = false;
        try
        {
            // Each save starts the stream with StampStream, followed by one entry holding an empty
            // name, the description text and the mapped flag value.
            Entry.StampStream(out);
            new ComponentIdentificationEntry("", 
											 m_taDesc.getText(), 
											 getFlags()).Write(out);
			returnVal = true;
        }
        catch(IOException ioe)
        { 
			ioe.printStackTrace();
			// A write error is printed and reported as false.
			returnVal = false;
		}
		return returnVal;
	}

	public String getName()
	{
		// Until setActive(true) has built the field, this returns an empty string rather than
		// m_name.
		return (m_tfName != null) ? m_tfName.getText() : "";
	}

	public void setName(String name)
	{
		m_name = name;
		if(m_tfName != null)
		{
			m_tfName.setText(m_name);
		}
	}

	private void setModified()
    {
		// For a compiled package, no edit marks the property book modified.
		if(m_allowModification)
		{
	        m_propertyBook.setModified(true, m_parent);
		}
    }

	private void fixFocus()
    {
        m_propertyBook.getComponent().requestFocus();
    }

    public void actionPerformed(ActionEvent e)
    {
        if(m_writeChanges)
        {
			setModified();
        }
    }


	public void keyPressed(KeyEvent evt)
	{
	}

	public void keyReleased(KeyEvent evt)
	{
		// Every released key counts as an edit, including keys that change nothing, and unlike
		// actionPerformed this is not gated by m_writeChanges.
		setModified();
	}

	public void  keyTyped(KeyEvent evt)
	{
	}
}
