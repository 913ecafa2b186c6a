/*
 * Holds one ProductsDatEntry and lets the user pick its action (none, add, modify or replace) from
 * a combo box, showing the matching edit card in a CardLayout. readData verifies the stream, keeps
 * the last type-1028 entry it finds and selects its subtype in the combo; saveData stamps the
 * stream and writes that entry. The cards write edits into the shared entry and call setModified,
 * which flags the property book only when modification is allowed. setActive must build the
 * controls before readData or setProductEntryType touch the combo.
 */
package com.novell.application.servman.admin.ssp.classes.component.productsdat;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ProductsDatEntry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProductsDatPanel extends JPanel implements ActionListener
{
    /**
     * Starts as a default entry so canSave and saveData work before any read; only readData
     * replaces it.
     */
    private ProductsDatEntry    m_prodEntry;
    private JComboBox      m_entryType;
    private JPanel         m_optionsPanel;

    private AddPanel       m_addPanel;
    private ModifyPanel    m_modifyPanel;
    private ReplacePanel   m_replacePanel;

    /**
     * Cleared while readData selects the loaded subtype, so the resulting actionPerformed does not
     * mark the page modified.
     */
    private boolean        m_writeChanges = true;
    private PageSnapin     m_parent;
    private PropertyBook   m_propertyBook;
    /**
     * False when the package is compiled or no object collection was given; setModified then does
     * nothing.
     */
    private boolean        m_allowModification;

    private static final String EMPTY_CARD     = "empty";
    private static final String ADD_CARD       = "add";
    private static final String MODIFY_CARD    = "modify";
    private static final String REPLACE_CARD   = "replace";

    
    public ProductsDatPanel ( PageSnapin parent, PropertyBook propertyBook, boolean allowModification )
	{
        m_parent = parent;
        m_propertyBook = propertyBook;
        m_allowModification = allowModification;
        m_prodEntry = new ProductsDatEntry();
    }
    
    public void setActive( boolean isActive )
    {
        // m_entryType is null until layoutComponents runs, so the controls are built on the first
        // activation only.
        if (isActive && m_entryType == null)
            layoutComponents();
    }

    public boolean killActive()
    {
        return canSave();
    }
    
    public boolean canSave()
    {
        boolean canSave = true;

        // An invalid entry shows an error over the property book and returns false, which
        // killActive passes on unchanged.
        if ((canSave = m_prodEntry.isValid()) == false)
            util.displayError(m_propertyBook.getComponent(),CommonRes.getString("INVALID_SETTING"),CommonRes.getString("NO_VALUE"));
        
        return canSave;
    }
    
    /**
     * Runs on the first activation of the page.
     */
    private void layoutComponents()
    {
        setLayout(new BorderLayout());
        
        JLabel label;
        
        m_entryType = new JComboBox();
        m_entryType.addItem(Res.getString("NONE"));
        m_entryType.addItem(CommonRes.getString("ADD"));
        m_entryType.addItem(Res.getString("MODIFY"));
        m_entryType.addItem(Res.getString("REPLACE"));

        JPanel choicePanel = new JPanel(new BorderLayout());
        add(choicePanel,BorderLayout.NORTH);
        JPanel labelPanel = new JPanel();
        choicePanel.add(labelPanel,BorderLayout.WEST);
        label = new JLabel(Res.getString("ACTION"));
        Loc.setText(label,m_entryType,Res.getString("ACTION"));
        labelPanel.add(label);
    
        // Make sure that The popup looks consistent
        m_entryType.setLightWeightPopupEnabled(false);
        labelPanel.add(m_entryType);

        m_optionsPanel = new JPanel(new CardLayout());
        add(m_optionsPanel,BorderLayout.CENTER);
        
        // Now that we have the option panel, we can create the cards.
        m_addPanel = new AddPanel(this);
        m_modifyPanel = new ModifyPanel(this);
        m_replacePanel = new ReplacePanel(this);
        
        // The empty card is added first, so CardLayout shows it until a choice is made.
        m_optionsPanel.add(new JPanel(),EMPTY_CARD);
        m_optionsPanel.add(m_addPanel,ADD_CARD);
        m_optionsPanel.add(m_modifyPanel,MODIFY_CARD);
        m_optionsPanel.add(m_replacePanel,REPLACE_CARD);
        
        // Registered only after every card exists, so actionPerformed never switches to a card
        // that has not been added.
        m_entryType.addActionListener(this);
    }

    private void entryTypeChanged()
    {
        CardLayout cardLayout = (CardLayout)m_optionsPanel.getLayout();
        String  cardName = "";

        // entry subtypes: 1 add, 2 modify, 3 replace
        switch (getProductEntryType())
        {        
            case 1: 
                m_addPanel.setEntry(m_prodEntry);
                cardName = ADD_CARD;
                break;
                
            case 2: 
                m_modifyPanel.setEntry(m_prodEntry);
                cardName = MODIFY_CARD;
                break;
                
            case 3: 
                m_replacePanel.setEntry(m_prodEntry);
                cardName = REPLACE_CARD;
                break;
                
            default:
                cardName = EMPTY_CARD;
                break;
        }
        cardLayout.show(m_optionsPanel,cardName);
    }

    protected int getProductEntryType()
    {
        int entryType;
        // Maps combo index to subtype: 1 to 3 keep their value, while index 0 (the NONE item) and
        // -1 (no selection) give 4, which shows the blank card.
        switch (m_entryType.getSelectedIndex())
        {
            case 1 : entryType = 1; break;
            case 2 : entryType = 2; break;
            case 3 : entryType = 3; break;
            default: entryType = 4; break;
        }
        return entryType;
    }

    public void setProductEntryType(int entryType)
    {
        int index = 0;
        // Inverse of getProductEntryType: 3 selects index 3, which maps back to 3; 4 or any
        // unknown value selects index 0.
        switch (entryType)
        {
            case 1:  index = 1; break;
            case 2:  index = 2; break;
            case 3:  index = 3; break;
            case 4:  index = 0; break;
            default: index = 0;
        }
        m_entryType.setSelectedIndex(index);
    }    
    
    
	public void readData ( DataInputStream dataInputStream )
	{
		// A null stream leaves the current entry and selection untouched.
		if (dataInputStream != null)
		{
			try
			{
				Entry entry = new Entry();
	        	
            	// An IOException from VerifyStream skips every read and is printed by the outer
            	// handler.
            	entry.VerifyStream(dataInputStream);
            	try
            	{
            		// read entries until the end of the stream
            		while (true)
					{
						entry.Read(dataInputStream);
						if (entry.GetType() == 1028)
						{
    						// Each type-1028 entry replaces the previous one, so with several in
    						// the stream the last one wins.
    						m_prodEntry = new ProductsDatEntry(entry);
	    					m_prodEntry.Read(dataInputStream);
                    		m_writeChanges = false;
                            setProductEntryType(m_prodEntry.m_iSubType);
                    		m_writeChanges = true;
						}
					}
				}
				catch (IOException e)
            	{
                	if (!(e instanceof EOFException))
                	{
            	    	e.printStackTrace();
                	}
            	}
    	    }
	    	catch (IOException e)
	        {
    	    	e.printStackTrace();
        		System.out.println("Exception in ProcessAOT "+e);
	        }
		}
    }
        
    public boolean saveData ( DataOutputStream dataOutputStream )
    {
        try
        {
            // The stamp is written first even when there is no entry to follow.
            Entry.StampStream(dataOutputStream);
            if (m_prodEntry != null)
                m_prodEntry.Write(dataOutputStream);
        }
        catch (IOException e )
        {
            e.printStackTrace();
        	return false;
        }
    	return true;
    }

	public void setModified()
	{
        // With modification off, nothing is flagged, so edits on a compiled package never mark the
        // property book.
        if (m_allowModification)
    		m_propertyBook.setModified ( true, m_parent );
    }

	public void fixFocus ()
	{
		m_propertyBook.getComponent().requestFocus();
	}

	public void actionPerformed(ActionEvent event )
    {
        if (m_prodEntry != null)
        {
            // The subtype is stored before the card is chosen, because each card's setEntry
            // accepts only its own subtype: choosing Add sets 1, which AddPanel accepts.
            m_prodEntry.m_iSubType = getProductEntryType();
            entryTypeChanged();
            // During readData this is false, so loading an entry selects its card without flagging
            // a change.
            if (m_writeChanges == true)
                setModified();
        }
    }
    
}
