/*
 * Edits the value of whichever LCNode is selected in a list. Each selection change rebuilds the
 * right-hand editor: a combo box of the node's settings and, for special-case nodes, a text or
 * integer field plus an optional description. Edits flow back into the node along three paths:
 * combo choices through actionPerformed, which turns localized labels into stored numeric codes
 * for subtypes 8, 18 and 27; typed text through focusLost; and typing, which flips the combo
 * between the custom and unset labels. enableControls is the hub. It saves text still being typed
 * into editNode, detaches the old widgets, then builds new ones from the node.
 */
package com.novell.application.zenworks.nal.snapins.shared;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NTextArea;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.application.zenworks.nal.snapins.application.application;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

/**
 * Sets the Value for the currently selected lc setting.
 */
public class LCSettingPanel extends JPanel implements ListSelectionListener, 
														ActionListener,
														FocusListener,
														KeyListener
{
	/**
	 * Source of the node being edited; every handler reads its current selection.
	 */
	private NList list;
	/**
	 * Replaced on every selection change; only the newest combo has this panel as its action
	 * listener.
	 */
	private JComboBox cb;
	private NWrapLabel descriptionLabel;
	/**
	 * Blank placeholder for the description label until a node is shown.
	 */
	private String description = "  ";
	private LCNode[] nodes; 
	private JPanel rightPanel;
	/**
	 * Holds the last text field built; it keeps that reference while a node that is not
	 * special-case is shown.
	 */
	private NTextField tf;
	private NTextArea ta;
	private NIntTextField itf;
	/**
	 * The special-case node whose text field is on screen, or null; used to save pending text when
	 * the selection moves.
	 */
	private LCNode editNode;
    
    /**
     * Compared with == rather than equals in actionPerformed.
     */
    private final String UNSET       = application.getString("ID_unsetKey");
    private final String CUSTOM      = application.getString("ID_customKey");
    
    // used for localization of combo box values
    private final String NEVER_SHOW  = application.getString("ID_neverShowKey");
    private final String SHOW_ALWAYS = application.getString("ID_showAlwaysKey");
    private final String SHOW_AUTH = application.getString("ID_showAuthKey");
    private final String SHOW_NOT_AUTH = application.getString("ID_showNotAuthKey");

	
	
	/**
	 * Constructs the LCSetting panel.
	 */	
	public LCSettingPanel(LCNode[] tableNodes)
	{
		// nodes must be set before init, which builds the list from them; enableControls runs last
		// because it needs list and rightPanel.
		super();
		nodes = tableNodes;
        init();
        enableControls();
	}
	
	//-------------------------------------------------------------------------
	private void init()
	{
		setLayout(new BorderLayout(0, 10));
		// One row, two cells: settings list on the left, editor on the right.
		JPanel top = new NTitledPanel(application.getString("ID_settingsKey"), new GridLayout(1, 2, 10, 0));
		list = new NList(nodes);
        // Starts with the first node selected so enableControls has a node to show.
        list.setSelectedIndex(0);
        // The listener goes on the wrapped list, whose selection events drive valueChanged.
        list.getList().addListSelectionListener(this);
        top.add(list);
		rightPanel = new JPanel();
		JPanel panelRightHolder = new JPanel(new BorderLayout());
		// Placed NORTH so the editor keeps its preferred height instead of stretching.
		panelRightHolder.add(rightPanel, BorderLayout.NORTH);
		top.add(panelRightHolder);
		add(top, BorderLayout.CENTER); //top

		JPanel bottom = new NTitledPanel(application.getString("ID_lcDescriptionKeySettings"), new BorderLayout());
		descriptionLabel = new NWrapLabel(description);
		bottom.add(descriptionLabel, BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);
        
	}
    
	//-------------------------------------------------------------------------
	public Insets getInsets()
	{
		return new Insets(10,10,10,10);          
	}

	//-------------------------------------------------------------------------
	public Dimension getPreferredSize()
	{
		return new Dimension(600, 350);
	}
    
    //-------------------------------------------------------------------------
    public void valueChanged(ListSelectionEvent e)
    {
        // Every selection change rebuilds the editor for the newly selected node.
        enableControls();        
    }
    
    //-------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)
    {
    	// Only the current combo writes values; its choice is stored into the selected node.
    	if(e.getSource() == cb)
    	{
            LCNode cNode = (LCNode)list.getSelectedNode();
            if (cNode != null)
            {
                // Unset clears the value and returns before any subtype mapping.
                if(cb.getSelectedItem() == UNSET)
                {
                	cNode.setValue(null);
                	return;
                }
                // For special-case nodes only unset is acted on; their value comes from the text
                // field, so custom changes nothing here.
                if(!cNode.isSpecialCase())
                {
            	    // Labels map to codes 1 never, 2 authorized, 3 not authorized and 4 always,
            	    // the same codes enableControls and LCPredicate read back. A label matching
            	    // none leaves the value unchanged.
            	    if (cNode.getSubType() == 8)
            	    {
                        String selectedValue = (String)cb.getSelectedItem();
                        if(selectedValue.equals(NEVER_SHOW))
                             cNode.setValue((new Integer(1)).toString());
                        else if(selectedValue.equals(SHOW_ALWAYS))
                             cNode.setValue((new Integer(4)).toString());
                        else if(selectedValue.equals(SHOW_AUTH))
                             cNode.setValue((new Integer(2)).toString());
                        else if(selectedValue.equals(SHOW_NOT_AUTH))
                             cNode.setValue((new Integer(3)).toString());	            	        
            	    }
            		else if(cNode.getSubType() == 18)
                    {
                        String selectedValue = (String)cb.getSelectedItem();
                        // Stores the drive's index as text, for example "C:\\" becomes "3".
                        cNode.setValue((new Integer(mapDriveStringToIndex(selectedValue))).toString());
                    }
            		else if(cNode.getSubType() == 27)
                    {
                        String selectedValue = (String)cb.getSelectedItem();
                        // Center is stored as 1 and tile as 2; any other label leaves the value
                        // unchanged.
                        if(selectedValue.equals(application.getString("ID_CENTER")))
                        	cNode.setValue((new Integer(1)).toString());
                        else if(selectedValue.equals(application.getString("ID_TILE")))
                        	cNode.setValue((new Integer(2)).toString());
                    }
            		else
            			cNode.setValue((String)cb.getSelectedItem());
                }
            }
    	}

    }
    /**
     * Linear search over the same drive order as LCPredicate.mapIndexToDriveString. A name that
     * matches no entry gives 3, the C drive, and a null name throws NullPointerException.
     */
    private int mapDriveStringToIndex(String driveName) 
    {
    	String[] drives = {
    		// index 0 is the Windows drive entry
    		application.getString("ID_WindowsDrive"),
    		"A:\\",
    		"B:\\",
    		"C:\\",
    		"D:\\",
    		"E:\\",
    		"F:\\",
    		"G:\\",
    		"H:\\",
    		"I:\\",
    		"J:\\",
    		"K:\\",
    		"L:\\",
    		"M:\\",
    		"N:\\",
    		"O:\\",
    		"P:\\",
    		"Q:\\",
    		"R:\\",
    		"S:\\",
    		"T:\\",
    		"U:\\",
    		"V:\\",
    		"W:\\",
    		"X:\\",
    		"Y:\\",
    		"Z:\\"
    		};

		for (int i = 0; i < drives.length; i++)
		{
			if (driveName.equals(drives[i]))
			{
				return i;
			}
				
		}
		return 3;
	}
    
    
    //-------------------------------------------------------------------------
    public void focusLost(FocusEvent fe)
    {
		// Saves the typed text into the selected node when a field loses focus; empty text clears
		// the value to null.
		if(fe.getSource() == tf)
		{
			if(((JTextComponent)tf).getText().length() > 0)
				((LCNode)list.getSelectedNode()).setValue((((JTextComponent)tf).getText()));
			else
				((LCNode)list.getSelectedNode()).setValue(null);
		}
		else if(fe.getSource() == itf)
		{
			if(((JTextComponent)itf).getText().length() > 0)
				((LCNode)list.getSelectedNode()).setValue((((JTextComponent)itf).getText()));
			else
				((LCNode)list.getSelectedNode()).setValue(null);		
		}
    }
    
    //-------------------------------------------------------------------------
    public void focusGained(FocusEvent e){}
    
    //-------------------------------------------------------------------------
    public void keyReleased(KeyEvent ke)
    {
		// Typing moves the combo to custom when the field has text and to unset when it is empty;
		// the unset choice then clears the value through actionPerformed.
		if(ke.getSource() == tf)
		{
			if(((JTextComponent)tf).getText().length() > 0)
			{
				cb.setSelectedItem(CUSTOM);
			}
			else
			{
				cb.setSelectedItem(UNSET);
			}
		}
		else if(ke.getSource() == itf)
		{
			if(((JTextComponent)itf).getText().length() > 0)
			{
				cb.setSelectedItem(CUSTOM);
			}
			else
			{
				cb.setSelectedItem(UNSET);			
			}		
		}   	
    }

    //-------------------------------------------------------------------------    
    public void keyTyped(KeyEvent e) {}
    public void keyPressed(KeyEvent e) {}

    
    //-------------------------------------------------------------------------
    private void enableControls()
    {
        // Returns without rebuilding when nothing is selected.
        LCNode cNode = (LCNode)list.getSelectedNode();
        if(cNode != null)
        {
            // Text still being edited is stored in the node it was entered for.
            if(editNode != null)
            {
                // focusLost writes to whichever node is selected when it runs, so text still being
                // typed for the previous node is saved here into editNode first.
                if(tf != null && tf.isFocusOwner())
                    editNode.setValue(((JTextComponent)tf).getText().length() > 0 ? ((JTextComponent)tf).getText() : null);
                else if(itf != null && itf.isFocusOwner())
                    editNode.setValue(((JTextComponent)itf).getText().length() > 0 ? ((JTextComponent)itf).getText() : null);
            }
            // Only special-case nodes get a text field, so only they need their pending text
            // saved.
            editNode = cNode.isSpecialCase() ? cNode : null;

            // Detached so events from the replaced widgets, such as a late focus loss, never write
            // into the newly selected node.
            if(cb != null)
                cb.removeActionListener(this);
            if(tf != null)
            {
                tf.removeFocusListener(this);
                tf.removeKeyListener(this);
            }
            if(itf != null)
            {
                itf.removeFocusListener(this);
                itf.removeKeyListener(this);
            }

			rightPanel.removeAll();
            
			// The node's settings become the combo items.
			String[] cbNums = cNode.getSettings();

			rightPanel.setLayout(new BorderLayout(0, 10));
			cb = new JComboBox(cbNums);
			// The listener is attached before the initial selections below, so those selections
			// also reach actionPerformed.
			cb.addActionListener(this);
			
			JLabel ltmplabel = new JLabel();
			Loc.setText(ltmplabel, cb, application.getString("ID__SettingKey"));
			JPanel ppanelPad = new JPanel(new BorderLayout(0, 2));
			ppanelPad.add(ltmplabel, BorderLayout.NORTH);
			ppanelPad.add(cb, BorderLayout.SOUTH);
			rightPanel.add(ppanelPad, BorderLayout.NORTH);
			
			if(cNode.isSpecialCase())
			{
				JPanel pf = new JPanel(new BorderLayout(0, 5));
				
				// Numeric nodes get a field limited to the node's minimum and maximum.
				if(cNode.getNumericValue())
				{
					itf = new NIntTextField(20, cNode.getMinValue(), cNode.getMaxValue());
					itf.addFocusListener(this);
					itf.addKeyListener(this);
					String value = cNode.getValue();
					// A stored value shows as custom text; no value shows unset.
					if(value != null)
					{
						((JTextComponent)itf).setText(value);
						cb.setSelectedItem(CUSTOM);
					}
					else
					{
						cb.setSelectedItem(UNSET);
					}
					pf.add(itf, BorderLayout.NORTH);			
				}
				else
				{
					tf = new NTextField(20);
					tf.addFocusListener(this);
					tf.addKeyListener(this);
					String value = cNode.getValue();
					if(value != null)
					{
						((JTextComponent)tf).setText(value);
						cb.setSelectedItem(CUSTOM);
					}
					else
					{
						cb.setSelectedItem(UNSET);
					}
					pf.add(tf, BorderLayout.NORTH);	
				}
		
				// The extra description is optional and read-only, shown with the shared
				// background colour.
				String description = cNode.getSpecialDescription();
				if(description != null)
				{
					ta = new NTextArea();
					((JTextComponent)ta).setText(description);
					((JTextComponent)ta).setEditable(false);
					((JComponent)ta).setBackground(uicommon.bgColor);
					pf.add(ta, BorderLayout.CENTER);
				}
			
				rightPanel.add(pf, BorderLayout.CENTER);
			} 

			else
			{
				String value = cNode.getValue();
				if(value != null)
				{
					// Reverses the code mapping in actionPerformed, so a stored "2" selects the
					// authorized label.
					if(cNode.getSubType() ==  8)
					{
						int num = new Integer(value).intValue();
						switch(num)
						{
							case 1:
								cb.setSelectedItem(NEVER_SHOW);
								break;
							case 4:
								cb.setSelectedItem(SHOW_ALWAYS);
								break;
							case 2:
								cb.setSelectedItem(SHOW_AUTH);
								break;
							case 3:
								cb.setSelectedItem(SHOW_NOT_AUTH);
								break;		
						}	
					}
					else if(cNode.getSubType() ==  18)
					{
						int num = new Integer(value).intValue();
						// The stored number is used as the combo index, so the settings must
						// follow the drive order: "3" selects the fourth item.
						cb.setSelectedIndex(num);
					}
					else if(cNode.getSubType() ==  27)
					{
						int num = new Integer(value).intValue();
						switch(num)
						{
							case 1:
								cb.setSelectedItem("Center");
								break;
							case 2:
								cb.setSelectedItem("Tile");
								break;
						}	
					}
					else
					{
						// Other subtypes select the stored text itself.
						cb.setSelectedItem(cNode.getValue());
					}
				}
				else
				{
					cb.setSelectedItem(UNSET);
				}				
			}
	        // Needed after removeAll and add so the new widgets are laid out and drawn.
	        rightPanel.revalidate();
			rightPanel.repaint();
			
            String desc = cNode.getDescription();
            descriptionLabel.setText(desc);
        }
    }    
}
