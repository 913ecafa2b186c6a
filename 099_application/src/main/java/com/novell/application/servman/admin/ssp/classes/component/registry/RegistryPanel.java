/*
 * Builds a registry editor page with three parts: a tree of keys and values on the left, a stack
 * of detail panels on the right, and a type combo box with Add and Remove buttons below.
 * setActive(true) must run first, since it creates the tree and hidden root. readData then fills
 * that tree from a stream of key and value entries, and saveData writes it back. Selecting a node
 * picks the detail card and the button states. Adding, removing, renaming and the detail panels
 * all report edits through setModified, which marks the property book only when modifications are
 * allowed. Each setActive(true) call builds a new tree with a new root.
 */
package com.novell.application.servman.admin.ssp.classes.component.registry;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.SMJTree;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellEditor;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellRenderer;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.RegKeyEntry;
import com.novell.application.zenworks.services.cmf.RegValueEntry;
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
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class RegistryPanel extends JPanel implements ActionListener
{
    private SMJTree	m_regTree;
    private SMTreeNode	m_rootNode;
    /**
     * Last node selected in the tree: the parent for new keys and values, and the node removeNode
     * deletes. layoutControls and removeNode clear it, but an empty selection does not.
     */
    private TreeNode	m_activeNode;

    private JButton	m_addBtn;
    private JButton	m_removeBtn;
    private JComboBox m_combobox;

    private JPanel	m_propertyPanel;
    private KeyPanel	m_keyPanel;
    private BinaryPanel	m_binaryPanel;
    private StringPanel m_stringPanel;
    private DWordPanel	m_dwordPanel;
    private MultiStringPanel m_multiPanel;
    
    private PageSnapin	m_parent;
    private PropertyBook m_propertyBook;
    private boolean	m_allowModification;

    /**
     * Flags set from the current selection; validateControls enables Add only when m_addEnabled
     * and m_comboAddEnabled are both true.
     */
    private boolean	m_addEnabled = true;
    private boolean	m_removeEnabled = true;
    
    /**
     * True while the combo box shows a real type (index 1 to 7); actionPerformed recomputes it on
     * each combo change.
     */
    private boolean	m_comboAddEnabled = false;

    /**
     * Set when readData stops on an IOException other than end of stream; saveData then returns
     * false without writing the partly read tree.
     */
    private boolean	m_readFailed = false;

    /**
     * Names under which the detail panels are registered in the CardLayout of m_propertyPanel.
     */
    private String	EMPTY_CARD = "empty";
    private String	KEY_CARD = "key";
    private String	BINARY_CARD = "binary";
    private String	STRING_CARD = "string";
    private String	DWORD_CARD = "dword";
    private String	MULTI_CARD = "multi";

    /**
     * Code getRegValueType returns for the Key entry, kept apart from the value-type codes 1, 2,
     * 3, 4, 6 and 9 so actionPerformed can tell a new key from a new value.
     */
    public final static int KEY_TYPE = 0x19;

    public RegistryPanel(PageSnapin parent, PropertyBook propertyBook, boolean bAllowModifications)
    {
	super();
	m_parent = parent;
	m_propertyBook = propertyBook;
	m_allowModification = bAllowModifications;
    }

    //---------------------------------------------------------------------
    // Panel Methods
    //---------------------------------------------------------------------

    public void setActive(boolean active)
    {
	// Only activation builds the controls; deactivation leaves the page as it is.
	if (active)
	{
	    layoutControls();
	}
    }

    /**
     * Always lets the page be left, since canSave returns true.
     */
    public boolean killActive()
    {
	return canSave();
    }

    public boolean canSave()
    {
	return true;
    }

    //---------------------------------------------------------------------
    // Member Functions
    //---------------------------------------------------------------------

    private void layoutControls()
    {	
	setLayout(new BorderLayout());
	
	JPanel top = new JPanel(new BorderLayout());

	JPanel bottom = new JPanel(new BorderLayout());

	add(top, BorderLayout.CENTER);
	add(bottom, BorderLayout.SOUTH);

	m_activeNode = null;
        m_rootNode = new SMTreeNode("Root");

	m_regTree = new SMJTree(m_rootNode);
	// The one built-in top-level key; readData reuses it through findChild when an entry path
	// starts with the same name.
	m_regTree.addNodeToRoot(new RegKeyTreeNode("HKEY_LOCAL_MACHINE"));
	m_regTree.setRootVisible(false);
	m_regTree.setShowsRootHandles(true);

	SMTreeCellRenderer renderer = new SMTreeCellRenderer();
	m_regTree.setCellRenderer(renderer);
	m_regTree.setCellEditor(new SMTreeCellEditor(m_regTree, renderer));
	m_regTree.setEditable(true);
	
	JScrollPane scrollPane = new JScrollPane(m_regTree);
	// Preferred width of 250 pixels for the tree pane; a height of 0 leaves the height to the
	// layout.
	scrollPane.setPreferredSize( new Dimension(250,0));

	m_propertyPanel = new JPanel( new CardLayout());

	m_keyPanel = new KeyPanel(this);
	m_binaryPanel = new BinaryPanel(this);
	m_stringPanel = new StringPanel(this);
	m_dwordPanel = new DWordPanel(this);
	m_multiPanel = new MultiStringPanel(this);

	// Added first, so the empty card shows until a selection picks another, and again when the
	// selection is cleared or a value type has no panel.
	m_propertyPanel.add(new JPanel(), EMPTY_CARD);
	m_propertyPanel.add(m_keyPanel, KEY_CARD);
	m_propertyPanel.add(m_binaryPanel, BINARY_CARD);
	m_propertyPanel.add(m_stringPanel, STRING_CARD);
	m_propertyPanel.add(m_dwordPanel, DWORD_CARD);
	m_propertyPanel.add(m_multiPanel, MULTI_CARD);
	top.add(new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, scrollPane, m_propertyPanel), BorderLayout.CENTER);

	JPanel buttonPanel = new JPanel();
	bottom.add(buttonPanel, BorderLayout.WEST);

	// Index order must match the switches in getRegValueType and setRegValueType; index 0, a
	// blank, maps to type 0, meaning no type chosen.
	String registry_value_names[] = {
	    " ",
	    Res.getString(Res.KEY),
	    Res.getString(Res.BINARY),
	    Res.getString(Res.EXPAND_STRING),
	    Res.getString(Res.DEFAULT),
	    Res.getString(Res.DWORD),
	    Res.getString(Res.MULTI_STRING),
	    Res.getString(Res.STRING)
	};

	m_combobox = new JComboBox(registry_value_names);
	m_combobox.setLightWeightPopupEnabled(false);
	buttonPanel.add(m_combobox);

	m_addBtn = new JButton();
	Loc.setText(m_addBtn, CommonRes.getString("ALT_ADD"));
	// Both buttons start disabled until a node is selected and, for Add, a type is chosen.
	m_addBtn.setEnabled(false);
	buttonPanel.add(m_addBtn);

	m_removeBtn = new JButton();
	Loc.setText(m_removeBtn, CommonRes.getString("ALT_REMOVE"));	
	m_removeBtn.setEnabled(false);
	buttonPanel.add(m_removeBtn);

	m_addBtn.addActionListener(this);
	m_removeBtn.addActionListener(this);
	m_combobox.addActionListener(this);
	
	m_regTree.addTreeSelectionListener( new TreeSelectionListener() {
	    public void valueChanged(TreeSelectionEvent e) {
		treeSelectionChanged(e);
	    }
	});

	m_regTree.getCellEditor().addCellEditorListener( new CellEditorListener() {
	    public void editingCanceled(ChangeEvent e) {
		int i = 0;
		i++;
	    }
	    // Applies the typed name to the node being edited; an empty name keeps the old one, and
	    // only an applied rename marks the page modified.
	    public void editingStopped(ChangeEvent e) {
		TreePath editPath = m_regTree.getEditingPath();
		if (editPath != null)
		{
		    Object node = editPath.getLastPathComponent();
		    if (node instanceof SMTreeNode)
		    {
			String new_name = m_regTree.getCellEditor().getCellEditorValue().toString();
			if (!new_name.equals(""))
			{
			    ((SMTreeNode) node).setName(new_name);
			    m_regTree.changedNode( (SMTreeNode) node );
			    setModified();
			}
		    }
		}
	    }
	});
    }

    /**
     * Picks the detail card and button states from the selected node. For example, a value node of
     * type 3 shows the dword card with Add off and Remove on. A key whose canEdit is false keeps
     * the empty card with Remove off. No selection turns both buttons off.
     */
    private void treeSelectionChanged(TreeSelectionEvent tse)
    {
	TreePath path = m_regTree.getSelectionPath();
	
	String card = EMPTY_CARD;
	m_addEnabled = true;
	m_removeEnabled = true;

	if (path != null)
	{
	    Object regNode = path.getLastPathComponent();
	    
	    // m_activeNode changes only here and only for a non-null path, so it survives a cleared
	    // selection.
	    if (regNode instanceof TreeNode)
		m_activeNode = (TreeNode) regNode;

	    if (regNode instanceof RegKeyTreeNode)
	    {
		RegKeyTreeNode keyNode = (RegKeyTreeNode) regNode;
		if (keyNode.canEdit())
		{
		    m_keyPanel.setTreeNode( keyNode );
		    card = KEY_CARD;
		}
		else
		    m_removeEnabled = false;
	    }
	    else if (regNode instanceof RegValueTreeNode)
	    {
		RegValueTreeNode valueNode = (RegValueTreeNode) regNode;
		// Type codes match those getRegValueType produces; any other type leaves the empty card
		// showing.
		switch (valueNode.getType())
		{
		    case 1: // binary
			m_binaryPanel.setTreeNode( valueNode );
			card = BINARY_CARD;
			break;

		    case 2: // string
		    case 4: // default
		    case 6: // expand string
			m_stringPanel.setTreeNode( valueNode );
			card = STRING_CARD;
			break;

		    case 3: // dword
			m_dwordPanel.setTreeNode( valueNode );
			card = DWORD_CARD;
			break;

		    case 9: // multi-value string
			m_multiPanel.setTreeNode( valueNode );
			card = MULTI_CARD;
			break;
		}
		// Add is off for every value node, so values never get children through this panel.
		m_addEnabled = false;
	    }
	}
	else
	{
	    m_addEnabled = false;
	    m_removeEnabled = false;
	}
	
	CardLayout layout = (CardLayout) m_propertyPanel.getLayout();
	layout.show(m_propertyPanel, card);
	
	validateControls();	    
    }

    private void validateControls()
    {
	m_removeBtn.setEnabled(m_removeEnabled);

	if (m_addEnabled && m_comboAddEnabled)
	    m_addBtn.setEnabled(true);
	else
	    m_addBtn.setEnabled(false);
    }


    /**
     * Deletes the active node through the tree after casting it to SMTreeNode, then clears
     * m_activeNode so a later Add does not target the deleted node.
     */
    private void removeNode()
    {
	if (m_activeNode != null)
	{
	    SMTreeNode activeNode = (SMTreeNode) m_activeNode;
	    m_regTree.deleteNode(activeNode);
	    m_activeNode = null;

	    setModified();
	}
    }

    // Maps the combo box selection to a registry value type
    protected int getRegValueType()
    {
	// For example, index 5 (DWord) returns 3; index 0 and any unmatched index return 0, which
	// actionPerformed treats as no type.
	switch (m_combobox.getSelectedIndex())
	{
	case 1:
	    return KEY_TYPE;
	case 2:
	    return 1; // binary
	case 3:
	    return 6; // expand string
	case 4:
	    return 4; // default
	case 5:
	    return 3; // dword
	case 6:
	    return 9; // multi-value string
	case 7:
	    return 2; // string
	default:
	    return 0;
	}
    }

    // Maps a registry value type to its combo box index
    protected void setRegValueType(int iType)
    {
	// The inverse of getRegValueType; an unknown type selects the blank entry at index 0.
	int i = 0;
	switch (iType)
	{
	case KEY_TYPE:
	    i = 1;
	    break;
	case 1:
	    i = 2;
	    break;
	case 6:
	    i = 3;
	    break;
	case 4:
	    i = 4;
	    break;
	case 3:
	    i = 5;
	    break;
	case 9:
	    i = 6;
	    break;
	case 2:
	    i = 7;
	    break;
	}
	m_combobox.setSelectedIndex( i );
    }

    /**
     * Adds a child key under the active node, or under the hidden root when nothing is active,
     * numbered by counting its non-leaf siblings. For example, a parent with two non-leaf and
     * three leaf children gives i = 3, the name New Key #3, and insertion at index 2, just after
     * the first two children. The new key gets flags 1 and opens straight into name editing.
     */
    protected void createKey()
    {
        TreeNode parentNode = m_activeNode;
        
        if( parentNode == null )
            parentNode = m_rootNode;

        Enumeration e = parentNode.children();

        int i = 1;
        while( e.hasMoreElements() ) {
            TreeNode node = (TreeNode) e.nextElement();
            if( !node.isLeaf() )
                i++;
        }
        
        RegKeyTreeNode node = new RegKeyTreeNode( Res.getString( Res.NEW_KEY ) + String.valueOf( i ), 1 );
        m_regTree.insertNodeAt((SMTreeNode) parentNode, node, i - 1 );

        m_regTree.requestFocus();
        // Focus moves to the tree before editing starts at the new node, and is then handed to the
        // property book's component.
        m_regTree.startEditingAtPath( m_regTree.getPath( node ));
        setModified();
        m_propertyBook.getComponent().requestFocus();
    }

    /**
     * Appends a value of type iType as the last child of the active node, numbered from its leaf
     * siblings: a key with one value gets New Value #2. Type 4 always takes the fixed name
     * (Default) and is only selected, not opened for name editing. New values start with flags 1
     * and empty data.
     */
    protected void createValue(int iType)
    {
        // Nothing is inserted without an active node; Add is only enabled while a non-value node
        // is selected.
        if (m_activeNode != null)
        {
	    Enumeration e = m_activeNode.children();
	    int i = 1;
	    while( e.hasMoreElements() ) {
		TreeNode node = (TreeNode) e.nextElement();
		if( node.isLeaf() )
		    i++;
	    }

	    String sName;
	    if (iType != 4)
		sName = Res.getString(Res.NEW_VALUE) + String.valueOf(i);
	    else
		sName = "(Default)";
                
            RegValueTreeNode node = new RegValueTreeNode( iType, sName, 1, new byte[0] );
            m_regTree.insertNodeAt((SMTreeNode) m_activeNode, node, m_activeNode.getChildCount() );

            m_regTree.requestFocus();
	    if (iType != 4)
		m_regTree.startEditingAtPath( m_regTree.getPath( node ));
	    else
		m_regTree.setSelectionPath( m_regTree.getPath(node));
        }
        setModified();
        fixFocus();
    }


    /**
     * Places a read entry in the tree by splitting its key path on backslashes and walking down
     * from the hidden root, creating each missing key. For a key entry named A\B\C where A exists,
     * B and C are created with the entry's flags. For a value entry, m_Key names the parent key,
     * missing keys get flags 1, and the value is added as a leaf under the last key.
     */
    protected void addRegTreeNode( Entry entry )
    {
        StringTokenizer st;
	if( entry instanceof RegKeyEntry )
            st = new StringTokenizer( ((RegKeyEntry) entry).m_Name, "\\" );
	else
            st = new StringTokenizer( ((RegValueEntry) entry).m_Key, "\\" );

        SMTreeNode node = m_rootNode;
        
	while( st.hasMoreElements() ) {
            String newkeystr = (String) st.nextElement();
            SMTreeNode child = node.findChild(newkeystr);
            int flags = 1;
            if( entry instanceof RegKeyEntry )
                flags = ((RegKeyEntry) entry).m_Flags;
            if( child == null ) {
                child = new RegKeyTreeNode( newkeystr, flags );
                m_regTree.addNode( node, child );
            }
            node = child;
	}

        if( entry instanceof RegValueEntry ) {
            RegValueEntry e = (RegValueEntry) entry;
            RegValueTreeNode leaf = new RegValueTreeNode( e.m_iSubType, e.m_Name, e.m_Flags, e.m_Data );
            m_regTree.addNode( node, leaf );
        }
    }

    //---------------------------------------------------------------------
    // Stream methods
    //---------------------------------------------------------------------

    public void readData( DataInputStream dis ) {
	
	// A null stream skips reading, but the first row is still selected.
	if( dis != null ) {
	    try {
		// One Entry reads each record header; a typed entry is built from it and then reads its
		// own body from the stream.
		Entry entry = new Entry();
		// An IOException here goes to the outer handler, which logs it without setting
		// m_readFailed.
		Entry.VerifyStream( dis );

		try {
		    // Only an exception ends this loop; EOFException marks the normal end of data and is
		    // ignored.
		    while (true) {
			entry.Read(dis);
                            
			switch (entry.GetType()) {
			case 5: // registry value entry
			    {
				RegValueEntry e = new RegValueEntry( entry );					
				e.Read( dis );
				addRegTreeNode( e );
			    }
			    break;
			    
			case 6: // registry key entry
			    {
				RegKeyEntry e = new RegKeyEntry( entry );					
				e.Read( dis );
				addRegTreeNode( e );
			    }
			    break;
                            
			// Records of any other type produce no tree node.
			default:
				//Do Nothing 
			}                    
		    }
		} catch (IOException ioe) {
		    if (ioe instanceof EOFException)
			;
		    else {
			ioe.printStackTrace();
			m_readFailed = true;
		    }
		}
	    }
	    catch (IOException io)
	    {
		io.printStackTrace();
		System.out.println("Exception in readData " + io);
	    }
	}
	// With the root hidden, row 0 is normally the HKEY_LOCAL_MACHINE key; selecting it runs
	// treeSelectionChanged to set the card and buttons.
	m_regTree.setSelectionRow(0);
    }
    
    /**
     * Writes the stream stamp, then the whole tree from the hidden root. Returns false without
     * writing if readData stopped partway on a read error. Returns false on an
     * IOException, and output written before the failure stays in dos.
     */
    public boolean saveData( DataOutputStream dos ) {
	if( m_readFailed )
	    return false;
	try {
	    Entry.StampStream( dos );
	    m_rootNode.write( dos );
	    return true;
	}
	catch(IOException e) {
	    e.printStackTrace();
	    return false;
	}
    }

    /**
     * Without modification rights, edits still change the tree, but the property book is not
     * marked modified.
     */
    public void setModified()
    {
	if( m_allowModification ) {
	    m_propertyBook.setModified( true, m_parent );
	}
    }
    
    /**
     * Returns keyboard focus to the property book's component after an edit.
     */
    public void fixFocus()
    {
	m_propertyBook.getComponent().requestFocus();
    }

    /**
     * Add creates a key or a value according to the combo type, Remove deletes the active node,
     * and a combo change recomputes whether Add may be enabled.
     */
    public void actionPerformed(ActionEvent e) {
	if( e.getSource() == m_addBtn ) {
	    int iType = getRegValueType();
	    
	    if (iType != 0) {
		if (iType == KEY_TYPE) 
		    createKey();
		else
		    createValue(iType);
	    }
	}
	else if( e.getSource() == m_removeBtn ) {
	    removeNode();
	}
	else if( e.getSource() == m_combobox ) {
	    if( getRegValueType() != 0 )
		m_comboAddEnabled = true;
	    else
		m_comboAddEnabled = false;
	    
	    validateControls();
	}
    }
}
