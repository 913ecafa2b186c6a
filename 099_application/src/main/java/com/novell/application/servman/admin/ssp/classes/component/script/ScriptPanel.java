/*
 * Edits an ordered list of script entries of one entry type stored in a package file stream. The
 * left side lists the entries, which can be renamed in place. The right side uses a card layout to
 * show the properties of a single selected entry. Buttons underneath add, remove and reorder
 * entries. Controls are built on the first activation. readData replaces the list with the entries
 * of the configured type read from a stream, and saveData stamps a stream and writes every listed
 * entry back. Each list edit here calls setModified, which flags the property book only when
 * modification was allowed at construction.
 */
package com.novell.application.servman.admin.ssp.classes.component.script;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.NEditList;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellEditor;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellRenderer;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ScriptEntry;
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ScriptPanel extends JPanel implements ActionListener,
																	ListSelectionListener,
																	CellEditorListener
{
	/**
	 * Stays null until the first activation; setActive uses that as its "controls not built" test.
	 * The same Vector backs the list display and is what saveData writes.
	 */
	private Vector				m_scripts;
	private NEditList	      m_scriptList;
	private JButton			m_addBtn;
	private JButton			m_removeBtn;
	private JButton			m_upBtn;
	private JButton			m_downBtn;
	/**
	 * Only stream entries with this type are loaded, and new entries are created with it.
	 */
	private int					m_entryType;
	private JPanel 			m_cardPanel;
	private ScriptPropertiesPanel m_scriptPanel;

	private PageSnapin 		m_parent;
	private PropertyBook 	m_propertyBook;
	/**
	 * When false, setModified never flags the property book, although the list buttons still work.
	 */
	private boolean			m_allowModification;

	private static final String EMPTY_CARD = "empty";
	private static final String SCRIPT_CARD = "script";

	// operations that can be performed on script lists
	protected static int  UP = 0;
	/**
	 * moveScript compares its argument against UP and DOWN; any other value leaves the list
	 * unchanged.
	 */
	protected static int	 DOWN = 1;

	public ScriptPanel(PageSnapin parent, PropertyBook propertyBook, int entryType, boolean allowModification)
	{
		m_parent = parent;
		m_propertyBook = propertyBook;
		m_entryType = entryType;
		m_allowModification = allowModification;
	}

	public void setActive(boolean active)
	{
		// Only the first activation builds the controls; later activations reuse them and keep the
		// current list.
		if (active && m_scripts == null)
		{
			// layoutControls creates the script vector on the first activation, so the pages
			// must call setActive before readData.
			layoutControls();
		}
	}

	public boolean killActive()
	{
		// canSave always returns true, so the tab can always give up focus.
		return(canSave());
	}

	public boolean canSave()
	{
		return true;
	}

	private void layoutControls()
	{
		setLayout(new BorderLayout());

		// Create the components.
		JPanel panel;
		JSplitPane sp;

		sp		= new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		panel = new JPanel(new BorderLayout());

    add(sp, 		BorderLayout.CENTER);
    add(panel, 	BorderLayout.SOUTH);

	// Initial capacity 5, growing by 5. The same vector is handed to NEditList and to every later
	// setListData call, so the list always shows this vector.
	m_scripts = new Vector(5, 5);
	m_scriptList = new NEditList(m_scripts);
	m_scriptList.setEditable(true);
	SMTreeCellRenderer tcr = new SMTreeCellRenderer();
	m_scriptList.setCellRenderer(tcr);
	m_scriptList.setCellEditor( new SMTreeCellEditor(m_scriptList, tcr));

    JComponent jcp = new JScrollPane(m_scriptList);
    jcp.setPreferredSize(new Dimension(190, 0));
    sp.setLeftComponent(jcp);

    m_cardPanel = new JPanel(new CardLayout());
    sp.setRightComponent(m_cardPanel);

    m_scriptPanel = new ScriptPropertiesPanel(this);

    // The blank card is shown when no script, or more than one script, is selected.
    m_cardPanel.add(new JPanel(), EMPTY_CARD); //Card used when no script or multiple scripts are selected
    m_cardPanel.add(m_scriptPanel, SCRIPT_CARD);


    JPanel univPanel;
    univPanel = new JPanel();
    panel.add(univPanel, BorderLayout.WEST);

    ImageIcon icon;
    icon = uicommon.getImageIcon("uparrow.gif");
    // Fixed at 20x20; the minimum size returns the preferred size so the layout never shrinks the
    // arrow buttons.
    m_upBtn = new JButton(icon) {
    	public Dimension getPreferredSize() {
			Dimension prefSize;
			prefSize = new Dimension(20, 20);
    		return prefSize;
    		}

    	public Dimension getMinimumSize() {
    		return getPreferredSize();
    		}
    	};


    // Up, down and remove start disabled; listSelectionChanged enables them once something is
    // selected.
    m_upBtn.setEnabled(false);
    univPanel.add(m_upBtn);

    icon = uicommon.getImageIcon("downarrow.gif");
    m_downBtn = new JButton(icon)
    {
    	public Dimension getPreferredSize() {
			Dimension prefSize;

    		prefSize = new Dimension(20, 20);
    		return prefSize;
    		}

    	public Dimension getMinimumSize() {
    		return getPreferredSize();
    		}

    };
    m_downBtn.setEnabled(false);
    univPanel.add(m_downBtn);

	m_addBtn = new JButton();
	Loc.setText(m_addBtn, CommonRes.getString( "ALT_ADD" ));
    univPanel.add(m_addBtn);

	m_removeBtn = new JButton();
	Loc.setText(m_removeBtn, CommonRes.getString( "ALT_REMOVE" ));
    m_removeBtn.setEnabled(false);
    univPanel.add(m_removeBtn);

    // Listeners are attached after all controls exist, because listSelectionChanged touches the
    // buttons and the card panel.
    m_scriptList.addListSelectionListener(this);
    m_scriptList.addCellEditorListener(this);

    m_upBtn.addActionListener(this);
    m_downBtn.addActionListener(this);
    m_addBtn.addActionListener(this);
    m_removeBtn.addActionListener(this);
}


 /**
  * Handles changes to the selection in the list of script actions
  * If a single script action is selected, then its details are
  * displayed
  */
 private void listSelectionChanged() {
 	CardLayout cardLayout;
 	String card; // which card to display on the right hand side

 	cardLayout = (CardLayout)m_cardPanel.getLayout();
 	// Defaults to the blank card and all buttons disabled, which is the result for an empty
 	// selection.
 	card = EMPTY_CARD;

 	Object[] selected;
 	selected = m_scriptList.getSelectedValues();

	boolean moveUpEnabled;
	boolean moveDownEnabled;
	boolean removeEnabled;

 	moveUpEnabled = false;
 	moveDownEnabled = false;
 	removeEnabled = false;

 	// Any non-empty selection enables remove; moving and the details card need exactly one
 	// selection.
 	if (selected != null && selected.length > 0) {
 		removeEnabled = true;

 		if (selected.length == 1)
 		{
 			// a single script is selected - show its details
 			ScriptEntry si;

 			si = (ScriptEntry)selected[0];
 			// With three entries, selecting index 0 enables down only (1 < 3), and selecting index
 			// 2 enables up only (3 < 3 fails).
 			if (m_scripts.indexOf(si) > 0)
 				moveUpEnabled = true;

 			if ((m_scripts.indexOf(si) + 1) < m_scripts.size())
 				moveDownEnabled = true;

 			// The properties panel is loaded with the entry before its card is shown.
 			m_scriptPanel.setEntry(si);

 			card = SCRIPT_CARD;
 		}
 	}

 	// show the desired card
 	cardLayout.show(m_cardPanel, card);

    m_upBtn.setEnabled(moveUpEnabled);
	 m_downBtn.setEnabled(moveDownEnabled);
	 m_removeBtn.setEnabled(removeEnabled);
 }


	protected void createScript()
	{
		String nonames;
		boolean cont;
		cont = true;

		int count;
		count = 0;

		// Find the first default script name that is not yet in use
		nonames = Res.getString(Res.NEW_SCRIPT);

		// Picks the first unused default name: for i from 0 to count-1 it checks whether any entry
		// is named base plus (i+1). With entries base1 and base2, both numbers are taken, so cont
		// stays true and base3 is used. With only base2, base1 is used. With an empty list the
		// loop never runs and base1 is used.
		count = m_scripts.size();
		int i;
		for (i = 0; i < count; i++)
		{
			cont = false;
			for (int j = 0; j < count; j++)
			{
				if (m_scripts.elementAt(j).toString().equals(nonames + Integer.toString(i + 1)))
				{
					cont = true;
					break;
				}
			}
			if (!cont)
			{
				nonames = nonames + Integer.toString(i + 1);
				break;
			}
		}
		if (cont)
		{
			nonames = nonames + Integer.toString(count + 1);
		}

	 	//----------------------------------------------------------------------
		// Create a unique script action
		//----------------------------------------------------------------------
 		try
 		{
 			// Intialize Script Action
 			ScriptEntry si;
 			// The entry is built with this panel's type, the chosen name and an empty string; if
 			// the constructor throws IOException, nothing is added and only a message is printed.
 			si = new ScriptEntry(m_entryType, 1, nonames, "");
 			m_scripts.addElement(si);
 			m_scriptList.setListData(m_scripts);

 			// Default selects newly created Script Action and enters edit mode
 			m_scriptList.requestFocus();
 			// The new entry was appended, so it sits at the last index.
 			m_scriptList.startEditingAtIndex(m_scripts.size()-1);

 			setModified();
 		}
 		catch(IOException io)
 		{
 			System.err.println("Error creating script with type = " + m_entryType);
 		}
 	}


	protected void removeScript()
	{
		Object[] selectedScripts;
		selectedScripts = m_scriptList.getSelectedValues();
		if (selectedScripts.length > 0)
		{
			int selectedIndex;
			// Lowest selected index, captured before removal. For example, removing index 2 of
			// three entries leaves two, and min(2, 1) = 1 reselects the new last entry.
			selectedIndex = m_scriptList.getSelectedIndex();

			for (int i = 0; i < selectedScripts.length; i++)
			{
				// removeElement drops the first element equal to each selected value.
				m_scripts.removeElement(selectedScripts[i]);
			}
			m_scriptList.setListData(m_scripts);
			setModified();

			// Only a single-item removal reselects; removing several leaves nothing selected.
			if (selectedScripts.length == 1 && m_scripts.size() > 0)
				m_scriptList.setSelectedIndex(Math.min(selectedIndex, m_scripts.size() - 1 ));

		}
	}


	//--------------------------------------------------------------------
	// Moves a script actions position in the list (up or down)
	//--------------------------------------------------------------------
 	protected void moveScript(int upOrDown)
 	{
		int[] selected;
		selected = m_scriptList.getSelectedIndices();

		// Only a single selection can be moved.
		if (selected == null || selected.length != 1)
		{
			return;
		}

		int index;
		index = selected[0];

		int target;
		target = index;

		// The top entry cannot move up and the bottom one cannot move down; in those cases target
		// equals index, and the method returns without marking anything modified.
		if ( (upOrDown == UP) && ( index > 0 ) )
		{
			target = index - 1;
		}
		else if ( (upOrDown == DOWN) && (index < (m_scripts.size() - 1)) )
		{
			target = index + 1;
		}

		if (target == index)
		{
			return;
		}

		// Deselect all items before changing their relative positions
		m_scriptList.setValueIsAdjusting(true);
		// The selection is cleared between the adjusting calls, so valueChanged skips the
		// intermediate event.
		m_scriptList.clearSelection();
		m_scriptList.setValueIsAdjusting(false);

		Object item;
		item = m_scripts.elementAt(index);

		// Remove, then insert at target. For example, moving index 1 down in a list of three
		// removes it, leaving two entries, and inserts it at 2, so it ends up last.
		m_scripts.removeElementAt(index);
		m_scripts.insertElementAt(item, target);
		m_scriptList.setListData(m_scripts);
		// Reselecting at the new position makes listSelectionChanged reset the arrow buttons for
		// that position.
		m_scriptList.setSelectedIndex(target);

 		setModified();
 		return;
 	}


	//--------------------------------------------------------------------
	//   Reads data from the zenworks package file
	//--------------------------------------------------------------------
	public void readData(DataInputStream input)
	{
		// A null stream leaves the current list untouched.
		if (input != null)
		{
			// The stored scripts replace the list, so reading again on a later activation does
			// not add them twice.
			m_scripts.removeAllElements();
			try
			{
				Entry entry;

				entry = new Entry();

				// If the header check throws, the outer catch handles it, and the list, already
				// cleared, is shown empty.
				entry.VerifyStream(input);

				try
				{
					ScriptEntry si;
					// The loop ends only through an exception. EOFException marks the normal end
					// of the stream; other IOExceptions are printed. Entries read before either
					// one stay in the list.
					while(true)
					{
						entry.Read(input);				// get Entry descriptor structure
						// Entries of other types are not turned into ScriptEntry objects or added
						// to the list.
						if (entry.GetType() == m_entryType)
						{
							si = new ScriptEntry(entry);
							si.Read(input);
							m_scripts.addElement(si);
						}
					}
				}
				catch(IOException end)
				{
					if (!(end instanceof EOFException))
						end.printStackTrace();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();

				System.out.println("Exception in readData " + e);
			}

			// The list is refreshed even after a read failure, so it shows whatever was loaded.
			m_scriptList.setListData(m_scripts);
			m_scriptList.setSelectedIndex(0);
		}
	}


	//--------------------------------------------------------------------
	//   Write data to the zenworks package file
	//--------------------------------------------------------------------
	public boolean saveData(DataOutputStream output)
	{
		try
		{
			// Writes the header that readData checks with VerifyStream, then every entry in list
			// order, so the displayed order is the stored order.
			Entry.StampStream(output);
			for (int i = 0; i < m_scripts.size(); i++)
			{
					((Entry)m_scripts.elementAt(i)).Write(output);
			}
			return(true);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			// On failure, false is returned after the stack trace is printed; entries written
			// before the error stay in the stream.
			return(false);
		}
	}


	//--------------------------------------------------------------------
	//   Enables modified flag on the property sheet
	//--------------------------------------------------------------------
	public void setModified()
	{
		// Pages that disallow modification never mark the property book as modified.
		if (m_allowModification)
			m_propertyBook.setModified(true, m_parent);
	}

	//--------------------------------------------------------------------
	//   Moves focus to the property sheet
	//--------------------------------------------------------------------
	public void fixFocus()
	{
		m_propertyBook.getComponent().requestFocus();
	}


	//---------------------------------------------------------------------
	//   ActionListener implementation
	//---------------------------------------------------------------------
	public void actionPerformed(ActionEvent evt)
	{
		Object obj;
		obj = evt.getSource();

		// The source is matched by identity against the four buttons; events from any other source
		// are ignored.
		if (obj == m_addBtn)
		{
			createScript();
		}
		else if(obj == m_removeBtn) {
			removeScript();
		}
		else if(obj == m_upBtn)
		{
			moveScript(UP);
		}
		else if(obj == m_downBtn)
		{
			moveScript(DOWN);
		}
	}


	//---------------------------------------------------------------------
	//   ListSelectionListener
	//---------------------------------------------------------------------
	public void valueChanged(ListSelectionEvent e)
	{
		// Adjusting events are skipped, so the buttons and the card update once per completed
		// selection change.
		if (! e.getValueIsAdjusting()) {
 			listSelectionChanged();
 		}
	}


	//--------------------------------------------------------------------
	//   CellEditorListener implementation
	//--------------------------------------------------------------------
	public void editingCanceled(ChangeEvent evt)
	{
		// do nothing
	}


	public void editingStopped(ChangeEvent e)
	{
		Object selection;

		// The entry whose cell was being edited; it is renamed only if it is a ScriptEntry.
		selection = m_scriptList.getEditingValue();
		if (selection instanceof ScriptEntry) {
			ScriptEntry si;

			si = (ScriptEntry)selection;
			String n;
			n = m_scriptList.getCellEditor().getCellEditorValue().toString();

			// Empty text is ignored: the old name stays and the page is not marked modified. Any
			// other text becomes the name as typed.
			if (! n.equals("")) {
				si.m_Name = n;
				setModified();
			}
		}
	}
}
