package com.novell.application.servman.admin.ssp.classes.component.execution;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.NEditList;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellEditor;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellRenderer;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ExecutionEntry;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
*  Layout panel in the execution component property book.
*/
public class ExecutionPanel extends JPanel implements ActionListener, 
	ListSelectionListener, 
	CellEditorListener
{
	
	/* Class fields */
	private Vector m_execute;
	private NEditList m_executeList;
	private JPanel m_cardPanel;
	private LoadNLMPanel m_nlmPanel;
	private LoadJavaPanel m_javaPanel;
	private UnloadPanel m_unloadPanel;
	private JButton m_addBtn;
	private JButton m_removeBtn;
	private JButton m_upBtn;
	private JButton m_downBtn;
	private PageSnapin m_parent;
	private PropertyBook m_propertyBook;
	private int m_entryType;
	private boolean m_allowModification;
	private JComboBox m_combobox;
	
	// Card names
	protected static final String EMPTY_CARD = "empty";
	protected static final String NLM_CARD = "nlm";
	protected static final String JAVA_CARD = "java";
	protected static final String UNLOAD_CARD = "unload";
	
	//Directions
	protected static final int UP = 0;
	protected static final int DOWN = 1;
	
	
	/** 
	* Creates a new instance of Execution panel */
	public ExecutionPanel( PageSnapin parent, PropertyBook propbook, int entryType, boolean allowModification)
	{
		m_parent = parent;
		m_propertyBook = propbook;
		m_entryType = entryType;
		m_allowModification = allowModification;
	}

	/**
	 * Controls and the entry vector are built only when the panel first becomes active. Deactivation
	 * does nothing here.
	 */
	public void setActive( boolean active)
	{
		if ( active && m_execute == null)
		{
			layoutControls();
		}
	}

	/** 
	* Returns whether the panel may be left, i.e. whether its data is valid */
	public boolean killActive()
	{
		return canSave();
	}
	
	/** 
	* If the execution panel has valid data, returns true.  Returns false if
	* one or more of the settings is invalid.
	*/
	public boolean canSave()
	{
		// m_execute is created in layoutControls, so this check assumes the panel has been
		// activated at least once.
		String errorDetails = "";
		boolean canSave = true;
		for (int i = 0; i < m_execute.size(); i++)
		{
			ExecutionEntry sc = (ExecutionEntry)m_execute.elementAt(i);
			
			// Only invalid entries add detail lines. Every problem across all entries goes into
			// one message, so the user sees a single dialog listing them all.
			if ( !sc.isValid() )
			{
				// Check the filename
				if (sc.m_FileName.equals(""))
				{
					errorDetails += "\n" + CommonRes.getFormattedString( "NO_FILENAME", sc.m_Name );
				}
				// If unload promptable, check the unload prompt reply
				if ( (sc.m_Flags & 0x02) != 0 && sc.m_UnloadPromptReply.equals("") )
				{
					errorDetails += "\n" + Res.getFormattedString( "NO_UNLOAD_PROMPT", sc.m_Name );
				}
				// Mark it to cause the error message to display
				canSave = false;
			}
		}
		if ( !canSave)
		{
			// The dialog is shown once, after all entries have been checked.
			util.displayError( m_propertyBook.getComponent(), 
							CommonRes.getString("INVALID_SETTING"),
							errorDetails );
		}
		return(canSave);
	} /* canSave() */
	
	/**
	* Layout all the controls when the panel is displayed for the first time.
	*/
	private void layoutControls()
	{
		// Get the layout manager
	    setLayout(new BorderLayout());
	    
		// Two panels
		JSplitPane splitpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		JPanel bottompane = new JPanel(new BorderLayout());
		add(splitpane, BorderLayout.CENTER);
		add(bottompane, BorderLayout.SOUTH);

		// Fill in the left side of the left/right split
		m_execute = new Vector(5,5);
		// The list is built on this same vector. Later changes to the vector are pushed to the
		// list again with setListData.
		m_executeList = new NEditList(m_execute);
		
		// Set Renderer
		SMTreeCellRenderer renderer = new SMTreeCellRenderer();
		m_executeList.setCellRenderer(renderer);
		
		// Set editor
		SMTreeCellEditor editor = new SMTreeCellEditor(m_executeList,renderer);
		m_executeList.setCellEditor(editor);
		m_executeList.setEditable(true);
		
		// Add to scrollpane and set
		JScrollPane leftPanel = new JScrollPane(m_executeList);
		// A height of 0 leaves the vertical size to the split pane. Only the 190 pixel width
		// matters.
		leftPanel.setPreferredSize(new Dimension(190, 0));
		splitpane.setLeftComponent(leftPanel);

		// Fill in the right side pane of the split pane
		m_cardPanel = new JPanel(new CardLayout());
		splitpane.setRightComponent(m_cardPanel);
		
		// Create our subpanels
		m_nlmPanel = new LoadNLMPanel(this);
		m_javaPanel = new LoadJavaPanel(this);
		m_unloadPanel = new UnloadPanel(this);
		
		// Add the subpanels to the card panel
		m_cardPanel.add(new JPanel(), EMPTY_CARD);
		m_cardPanel.add(m_nlmPanel, NLM_CARD);
		m_cardPanel.add(m_javaPanel, JAVA_CARD);
		m_cardPanel.add(m_unloadPanel, UNLOAD_CARD);
		
		// Fill in the bottom pane
		// Fill in the buttons
		JPanel box = new JPanel();
		bottompane.add(box, BorderLayout.WEST);
		
		// The arrow buttons are fixed at 20x20. The minimum equals the preferred size so the
		// layout cannot shrink them.
		m_upBtn = new JButton(uicommon.getImageIcon("uparrow.gif"))
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(20,20);
			}
			
			public Dimension getMinimumSize()
			{
				return getPreferredSize();
			}
		};
		// Move and remove buttons start disabled. listSelectionChanged enables them once something
		// is selected.
		m_upBtn.setEnabled(false);
		box.add(m_upBtn); 
		m_downBtn = new JButton(uicommon.getImageIcon("downarrow.gif"))
		{
			public Dimension getPreferredSize()
			{
				return new Dimension(20,20);
			}
			
			public Dimension getMinimumSize()
			{
				return getPreferredSize();
			}
		};
		m_downBtn.setEnabled(false);
		box.add(m_downBtn);
		// Index 0 is a blank "nothing chosen" entry. Indexes 1 to 3 map to subtypes 1, 2 and 4 in
		// getRequirementType, so this order must match that method and setRequirementType.
		String [] options = { " ", Res.getString("LOAD_NLM"), Res.getString("LOAD_JAVA"), Res.getString("UNLOAD_PROCESS") };
		m_combobox = new JComboBox(options);
		// A heavyweight popup keeps the drop-down from being hidden behind heavyweight components.
		m_combobox.setLightWeightPopupEnabled(false);
		box.add(m_combobox);
		m_addBtn = new JButton();
		Loc.setText(m_addBtn, CommonRes.getString("ALT_ADD"));
		// Add stays disabled until the combo box selects a real type.
		m_addBtn.setEnabled(false);
		box.add(m_addBtn);
		m_removeBtn = new JButton();
		Loc.setText(m_removeBtn, CommonRes.getString("ALT_REMOVE"));
		m_removeBtn.setEnabled(false);
		box.add(m_removeBtn);

		// Add listeners
		m_executeList.addListSelectionListener(this);
		m_executeList.addCellEditorListener(this);
		
		m_addBtn.addActionListener(this);
		m_removeBtn.addActionListener(this);
		m_upBtn.addActionListener(this);
		m_downBtn.addActionListener(this);
		m_combobox.addActionListener(this);
		
		// In read-only mode every editing control is disabled. listSelectionChanged never
		// re-enables them because it checks the same flag.
		if ( !m_allowModification)
		{
			// Disable buttons
			m_addBtn.setEnabled(false);
			m_removeBtn.setEnabled(false);
			m_upBtn.setEnabled(false);
			m_downBtn.setEnabled(false);
			m_combobox.setEnabled(false);
		}
	} /* layoutControls() */
	
	/** 
	* Selection changed in left listbox or an item was created.  Change contents of 
	* the right pane and set up buttons appropriately.
	*/
	private void listSelectionChanged()
	{
		// Set right hand side to appropriate card
		CardLayout layout = (CardLayout)m_cardPanel.getLayout();
		String card = EMPTY_CARD;
		
		// Should we enable the up and down buttons
		boolean upEnable = false;
		boolean downEnable = false;
		boolean removeEnable = false;
		Object selected[] = m_executeList.getSelectedValues();
		
		// Must have one or more items selected to enable remove button
		if (selected != null &&  selected.length > 0)
		{
			removeEnable = true;
		    // If only one item selected, enable move buttons and load data
			if (selected.length == 1)
			{
				ExecutionEntry ee = (ExecutionEntry)selected[0];
				
				// Up is allowed unless the entry is first, and down unless it is last. For
				// example, with 3 entries, index 0 allows only down and index 2 allows only up.
				if ( m_execute.indexOf(ee) > 0 )
				{
					upEnable = true;
				}
				
				if ( ( m_execute.indexOf(ee) + 1 ) < m_execute.size())
				{
					downEnable = true;
				}
				
				// Load the appropriate sheet and set up our fields
		        switch (ee.GetSubType())
		        {
				    case 1:
				     	card = NLM_CARD;
				     	m_nlmPanel.setEntry(ee);
				     	break;
				     	
				    case 2:
					    card = JAVA_CARD;
					    m_javaPanel.setEntry(ee);
					    break;
					    
				    case 4:
					    card = UNLOAD_CARD;
					    m_unloadPanel.setEntry(ee);
					    break;
			    }
		    }
		}		
		layout.show(m_cardPanel, card);
		// Buttons are only touched when modification is allowed, so read-only mode keeps them
		// disabled.
		if ( m_allowModification)
		{
			// Enable buttons if we should
			m_upBtn.setEnabled(upEnable);
			m_downBtn.setEnabled(downEnable);
			m_removeBtn.setEnabled(removeEnable);
		}
	} /* listSelectionChanged() */
	
	
	/** 
	* Item was added, take appropriate action.
	*/
	protected void createItem(int subType)
	{
		try 
		{
			ExecutionEntry ee = null;
			String defaultName;
		    switch (subType)
		    {
				// All three cases build the same entry with blank fields. They differ only in
				// subtype and default name.
				case 1:
					defaultName = Res.getString("LOAD_NLM");
					ee = new ExecutionEntry(m_entryType,
					                        subType, 0, defaultName, "", "", "", "", "", "" );
					break;
				case 2:
				    defaultName = Res.getString("LOAD_JAVA");
				    ee = new ExecutionEntry(m_entryType,
				                            subType, 0, defaultName, "", "", "", "", "", "" );
				    break;
				case 4:
					defaultName = Res.getString("UNLOAD_PROCESS");
				    ee = new ExecutionEntry(m_entryType, 
				                            subType, 0, defaultName, "", "",  "", "", "", "" );
				    break;
			}
		  	m_execute.addElement( ee );
		  	// Re-passing the vector makes the list show the new element.
		  	m_executeList.setListData(m_execute);
			m_executeList.requestFocus();
			// Start editing the new item
			m_executeList.startEditingAtIndex( m_execute.size() - 1 );
		  	setModified();
	    } 
		catch(Exception e) 
		{
			// An exception is only logged. The finally block still moves the focus.
			System.err.println("Error creating type: " + m_entryType + " subtype: " + subType);
		} 
		finally
		{
			// Give the focus elsewhere
			fixFocus();
		}
	} /* createItem() */
	
	/** 
	* Remove the selected items from the list.
	*/
	protected void removeItem()
	{
		// Remove selected items from the vector.
		Object selected[] = m_executeList.getSelectedValues();
		// getSelectedIndex gives the lowest selected index. It is used to pick the item to select
		// after a single removal.
		int oldIndex = m_executeList.getSelectedIndex();
		
		if (selected.length > 0)
		{
			for (int i = 0; i < selected.length; i++)
			{
				// removeElement drops the first matching element only.
				m_execute.removeElement(selected[i]);
			}
			m_executeList.setListData(m_execute);
			
			// don't set selected item if removing more than one.
			if (selected.length == 1 && m_execute.size() > 0)
			{
				// Selects the same position, clamped to the new last index. For example, removing
				// index 3 of 4 entries leaves 3 entries and selects min(3, 2) = 2.
				m_executeList.setSelectedIndex(Math.min(oldIndex, m_execute.size()-1));
			}
			setModified();
		}
	} /* removeItem() */
	
	/** 
	* Move an item up or down in the list.
	* Direction is UP (0) or DOWN (1)
	*/
	protected void moveItem(int direction)
	{
		int selectedItems[] = m_executeList.getSelectedIndices();
		// Moving only works with exactly one item selected.
		if ( selectedItems != null && selectedItems.length == 1)
		{
			int oldPos = selectedItems[0];
			int newPos = oldPos;
			
			// Determine the new position
			if (direction == UP && oldPos > 0)
			{
				newPos--;
			}
			else if (direction == DOWN && oldPos < (m_execute.size() - 1))
			{
				newPos++;
			}
			
			// Don't do anything if positions are the same
			if (newPos != oldPos)
			{
				// Unselect items.  Keep no selected records displayed
				// until everything is set up
				m_executeList.setValueIsAdjusting(true);
				m_executeList.clearSelection();
				m_executeList.setValueIsAdjusting(false);
				
				// Move item
				Object tmp = m_execute.elementAt(oldPos);
				m_execute.removeElementAt(oldPos);
				m_execute.insertElementAt(tmp, newPos);
				// Example: DOWN from index 2 in a list of 5 removes the item and reinserts it at
				// index 3.
				m_executeList.setListData(m_execute);
				m_executeList.setSelectedIndex(newPos);
				setModified();
			}
		}
	} /* moveItem() */
	
	
	/*
	* Load up this panel with data
	*/
	public void readData( DataInputStream in )
	{
		if (in != null)
		{
			// The stored entries replace the list, so reading again on a later activation does
			// not add them twice.
			m_execute.removeAllElements();
			try
			{
				Entry aot = new Entry();

				// Verify the header, skip over if necessary.
				aot.VerifyStream(in);
				try
				{
					// The loop ends only by exception. EOFException is the normal end of data. Any
					// other IOException is printed, and the entries read so far are kept.
					while (true)
					{
						aot.Read(in);
						// Only records whose type equals m_entryType become entries. The shared
						// header object is reused for each record.
						if (aot.GetType() == m_entryType)
						{
							ExecutionEntry ee = new ExecutionEntry(aot);
							ee.Read(in);
							m_execute.addElement(ee);
						}
					}
				}
				catch ( IOException e )
				{
					// End of stream ends the read loop
					if (! (e instanceof EOFException) )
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
			// The list is refreshed even after a read error, with whatever was loaded.
			m_executeList.setListData(m_execute);
			m_executeList.setSelectedIndex(0);
		}
	} /* readData() */
	
	/*
	* Save down this panel
	*/
	public boolean saveData( DataOutputStream out )
	{
		try 
		{
			// The header stamp is written first so that VerifyStream accepts the stream when it is
			// read back.
			Entry.StampStream(out);
			
			// Entries are written in list order, so reordering with the up and down buttons is
			// kept.
			for (int i = 0; i < m_execute.size(); i++)
			{
				Entry sce = (Entry)m_execute.elementAt(i);
				sce.Write(out);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Output written before the failure stays in the stream.
			return false;
		}
		return true;
	} /* saveData() */
	
	public void setModified()
	{
		// In read-only mode nothing is ever marked modified.
		if ( m_allowModification)
		{
		    m_propertyBook.setModified(true ,m_parent);
		}
	}
	public void fixFocus()
	{
		m_propertyBook.getComponent().requestFocus();
	}
	
	/** 
	* Called when a button is pushed or the combo box changes, take appropriate action.
	*/
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == m_addBtn)
		{
			int reqType = getRequirementType();
			e.getActionCommand();
			if ( reqType != 0 )
			{
				createItem(reqType);
			}
		}
		else if (source == m_removeBtn)
		{
			removeItem();
		}
		else if (source == m_upBtn)
		{
			moveItem(UP);
		}
		else if (source == m_downBtn)
		{
			moveItem(DOWN);
		}
		else if ( source == m_combobox )
		{
			// Add is enabled only while a real type, not the blank entry, is selected.
			if ( getRequirementType() != 0)
			{
				m_addBtn.setEnabled( true);
			}
			else
			{
				m_addBtn.setEnabled( false);
			}
		}

	} /* actionPerformed() */
	
	/*
	* Return type of action based on selection in combo box.
	*/
	protected int getRequirementType()
	{
		// Combo index to subtype: 1 gives 1, 2 gives 2, 3 gives 4. Index 0 or anything else gives
		// 0, meaning no type.
		int index = m_combobox.getSelectedIndex();
		int type = 0;
		switch(index)
		{
			case 1:
				type = 1;
				break;
			case 2:
				type = 2;
				break;
			case 3:
				type = 4;
				break;
		}
		return(type);
	} /* getRequirementType() */
	
	/*
	* Set up type of action in combo box
	*/
	protected void setRequirementType(int type)
	{
		// This is the inverse of getRequirementType. An unknown type selects the blank entry.
		int index = 0;
		switch (type)
		{
			case 1:
				index = 1;
				break;
			case 2:
				index = 2;
				break;
			case 4:
				index = 3;
				break;
		}
		m_combobox.setSelectedIndex(index);
	} /* setRequirementType */
	
	/** 
	* Called when list selection changes.  We don't care about changes
	* that are adjusting, just the final one.
	*/
	public void valueChanged(ListSelectionEvent e)
	{
		// Change text fields when the value has stopped adjusting
		if (!e.getValueIsAdjusting())
		{
			listSelectionChanged();
		}
	} /* valueChanged() */
	
	/** 
	* Currently doesn't do anything
	*/
	public void editingCanceled(ChangeEvent e)
	{
	}
	
	/** 
	* The user has edited some data in the left side, fix it up
	*/
	public void editingStopped(ChangeEvent e)
	{
		// Get value, change in vector, we're done
		Object tmp = m_executeList.getEditingValue();
		// Only ExecutionEntry values are renamed.
		if (tmp instanceof ExecutionEntry)
		{
			ExecutionEntry exe = (ExecutionEntry)tmp;
			String value = m_executeList.getCellEditor().getCellEditorValue().toString();
			// Don't allow names to be blank
			if (!value.equals(""))
			{
				exe.m_Name = value;
				setModified();
			}
		}
	} /* editingStopped() */
	
}
