package com.novell.application.servman.admin.ssp.classes.component.textfile;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.servman.admin.ssp.classes.common.CommonRes;
import com.novell.application.servman.admin.ssp.classes.common.InputDialog;
import com.novell.application.servman.admin.ssp.classes.common.SMJTree;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeCellEditor;
import com.novell.application.servman.admin.ssp.classes.common.SMTreeNode;
import com.novell.application.servman.admin.ssp.classes.common.util;
import com.novell.application.zenworks.services.cmf.Entry;
import com.novell.application.zenworks.services.cmf.ModifyTextFileEntry;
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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/*****************************************************************************
 * 'Main' panel used to display Text File Information
 *
 * Interfaces implemented:
 *      ActionListener (implied)
 *****************************************************************************/
public class TextFilePanel extends JPanel implements ActionListener
{
    // local variables
    private SMJTree m_textTree;
    /**
     * Recreated by every layoutControls call, so it is null until the first activation. canSave
     * and saveData rely on it.
     */
    private TextRootNode m_rootNode;
    private JButton m_addBtn;
    private JButton m_removeBtn;
    private JButton m_upBtn;
    private JButton m_downBtn;
    private JComboBox m_combobox;
    private JPanel m_propertyPanel;
    private ChangePanel m_changePanel;

    private PageSnapin m_parent;
    private PropertyBook  m_propertyBook;        // the handle to PropertyBook.
    private boolean m_allowModification;
    private boolean m_readFailed = false;

    private boolean m_addEnabled = true;
    private boolean m_removeEnabled = false;
    private boolean m_comboAddEnabled = false;
    private boolean m_upEnabled = false;
    private boolean m_downEnabled = false;

    /**
     * Directions passed to moveItem.
     */
    private static final int UP = 0;
    private static final int DOWN = 1;

    /**
     * FILE and CHANGE double as combo box indexes 0 and 1 (see getReq and setReq), in the order
     * the strings are added in layoutControls.
     */
    protected static final int FILE = 0;
    protected static final int CHANGE = 1;

    /**
     * Card names in m_propertyPanel. EMPTY_CARD shows whenever the selection is not a single
     * change node.
     */
    protected static final String EMPTY_CARD = "empty";
    protected static final String CHANGE_CARD = "change";


    /**
     *Text File Panel Constructor
     */
    public TextFilePanel(PageSnapin parent, PropertyBook pb, boolean bAllowModification)
    {
        m_parent = parent;
        m_propertyBook = pb;
        m_allowModification = bAllowModification;
    }


    /**
     * Called as the page is about to be returned to (active)
     */
    public void setActive(boolean bActive)
    {
        if (bActive == true)
        {
            // Each activation rebuilds the tree from scratch, and readData then refills it.
            layoutControls();
        }
    }


    /**
     * Called as the page is about to transition to a new page
     */
    public boolean killActive()
    {
        // The page cannot be left while any node is invalid. canSave shows the error.
        return canSave();
    }


    /**
     * tells the control whether or not it can save
     */
    public boolean canSave()
    {
        // Validation starts at the root, and on failure the user sees the root's error text.
        boolean bRetVal = true;
        if (m_rootNode.isValid() == false)
        {
            bRetVal = false;
            util.displayError(m_propertyBook.getComponent(),
                              CommonRes.getString("INVALID_SETTING"),
                              m_rootNode.getError());
        }
        return bRetVal;
    }


    /**
     * Lay out the controls for this page
     */
    private void layoutControls()
    {
        JSplitPane ss = null;
        JComponent scroll = null;
	JComponent sbpanel = null;
	JPanel buttonPanel;

        setLayout(new BorderLayout());

        // do a horizontal split
        ss = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        add(ss, BorderLayout.CENTER);

	sbpanel  = new JPanel(new BorderLayout());
        add(sbpanel, BorderLayout.SOUTH);

        // the tree view on the left
        m_rootNode = new TextRootNode();
        m_textTree = new SMJTree(m_rootNode);
        // The root is hidden, so file nodes are the top-level rows and row 0 is the first file.
        m_textTree.setRootVisible(false);
        m_textTree.setShowsRootHandles(true);
        TextFileTreeCellRenderer renderer = new TextFileTreeCellRenderer();
        m_textTree.setCellRenderer(renderer);
        // The editor reuses the renderer so that edited cells look like rendered ones.
        m_textTree.setCellEditor(new SMTreeCellEditor(m_textTree, renderer));
        m_textTree.setEditable(true);
        scroll = new JScrollPane(m_textTree);
        scroll.setMinimumSize(new Dimension(20,20));
        // Preferred tree width is 190. The 20x20 minimum lets the divider shrink it.
        scroll.setPreferredSize(new Dimension(190,0));
        ss.setLeftComponent(scroll);

        // property sheet on the right
        m_propertyPanel = new JPanel(new CardLayout());
        ss.setRightComponent(m_propertyPanel);

        // now create the property sheets
        m_propertyPanel.add(new JPanel(), EMPTY_CARD);
        m_changePanel = new ChangePanel(this);
        m_propertyPanel.add(m_changePanel, CHANGE_CARD);

        buttonPanel = new JPanel();
        sbpanel.add(buttonPanel, BorderLayout.WEST);

        // add the up arrow
        m_upBtn = new UpArrowButton(uicommon.getImageIcon("uparrow.gif"));
	// Up, down and the type combo start disabled until something is selected.
	m_upBtn.setEnabled(false);
	buttonPanel.add(m_upBtn);

        // add the down arrow
        m_downBtn = new DownArrowButton(uicommon.getImageIcon("downarrow.gif"));
	m_downBtn.setEnabled(false);
	buttonPanel.add(m_downBtn);

        // add combo box to select type
        String strgs[] = {Res.getString("TEXT_FILE"),
                          Res.getString("CHANGE")};
        m_combobox = new JComboBox(strgs);
        m_combobox.setLightWeightPopupEnabled(false);
	m_combobox.setEnabled(false);
        buttonPanel.add(m_combobox);

        // add the Add button
        m_addBtn = new JButton();
        Loc.setText(m_addBtn, CommonRes.getString("ALT_ADD"));
        buttonPanel.add(m_addBtn);

        // add the remove button
        m_removeBtn = new JButton();
        Loc.setText(m_removeBtn, CommonRes.getString("ALT_REMOVE"));
        m_removeBtn.setEnabled(false);
        buttonPanel.add(m_removeBtn);


        // now add all the listeners we want
        m_textTree.addTreeSelectionListener(new TreeSelectionListener()
            {
                public void valueChanged(TreeSelectionEvent e)
                {
                    treeSelectionChanged(e);
                }
            });

        m_textTree.getCellEditor().addCellEditorListener(new CellEditorListener()
        {
            public void editingCanceled(ChangeEvent e)
            {
            }

            public void editingStopped(ChangeEvent e)
            {
                // If no editing path is available, the edit is dropped.
                TreePath path = m_textTree.getEditingPath();
                if (path != null)
                {
                    Object obj = path.getLastPathComponent();
                    if (obj instanceof SMTreeNode)
                    {
                        SMTreeNode node = (SMTreeNode)obj;
                        String name = m_textTree.getCellEditor().getCellEditorValue().toString();
                        // An empty name is ignored, so the node keeps its previous name rather
                        // than going blank.
                        if (!name.equals(""))
                        {
                            node.setName(name);
                            m_textTree.changedNode(node);
                            setModified();
                        }
                    }
                }

            }
        });

        m_combobox.addActionListener(this);
        m_upBtn.addActionListener(this);
	m_downBtn.addActionListener(this);
        m_addBtn.addActionListener(this);
        m_removeBtn.addActionListener(this);
    }

    /**
     * Trap tree selection
     */
    private void treeSelectionChanged(TreeSelectionEvent e)
    {
        CardLayout layout = (CardLayout)m_propertyPanel.getLayout();
        String szName = EMPTY_CARD;

        TreePath paths[] = m_textTree.getSelectionPaths();
        // Every selection change clears up, down and remove, then recomputes them from the new
        // selection.
        m_upEnabled = false;
        m_downEnabled = false;
        m_removeEnabled = false;
        if ((paths != null) && (paths.length > 0))
        {
            m_removeEnabled = true;
            if (paths.length == 1)
            {
		// Every node in this tree must be an SMTreeNode. Up is enabled unless the node is the
		// first child, and down unless it is the last. Both need exactly one selected node.
		DefaultMutableTreeNode item = (SMTreeNode)paths[0].getLastPathComponent();
		TreeNode parentNode = item.getParent();
		if (parentNode.getIndex(item) > 0)
		    m_upEnabled = true;
		if ((parentNode.getIndex(item) + 1) < parentNode.getChildCount())
		    m_downEnabled = true;

                // Only change nodes have a property card. A file node shows the empty card.
                if (item instanceof TextChangeTreeNode)
                {
                    m_changePanel.setNode((TextChangeTreeNode)item);
                    szName = CHANGE_CARD;
                }
            }
        }

        // show the property sheet if there is one
        layout.show(m_propertyPanel, szName);

        // update the control state as needed
        validateControls();
    }


    /**
     * Move an item up or down within its group
     */
    private void moveItem(int index)
    {
        // Only a single selected node moves, and only within its own parent. A request at the
        // first or last position does nothing.
        TreePath paths[] = m_textTree.getSelectionPaths();

	// make sure they have something selected
        if ((paths != null) && (paths.length == 1) && (paths[0] != null))
        {
            // get the current index in the parent
            TreeNode item = (TreeNode)paths[0].getLastPathComponent();
            TreeNode parentNode = item.getParent();
            int currentIndex = parentNode.getIndex(item);
	    int newIndex = currentIndex;
            TreePath currentExpandedPath = null;

	    // check if the item is already expanded.
	    if (item instanceof TextFileTreeNode && item.getChildCount() > 0)
	    {
		TreeNode childNode = item.getChildAt(0);
		if (m_textTree.isExpanded(m_textTree.getPath(childNode)))
		    currentExpandedPath = m_textTree.getPath(childNode);
	    }

	    // based on item move the selection
            if ((index == UP) && (currentIndex > 0))
            {
                newIndex--;
            }
            else if ((index == DOWN) && (currentIndex < parentNode.getChildCount() - 1))
            {
                newIndex++;
            }

	    // make sure the selection changed
            if (newIndex != currentIndex)
            {
                // delete the current node and insert it into its new location
                m_textTree.deleteNode((MutableTreeNode)item);
                m_textTree.insertNodeAt((SMTreeNode)parentNode, (MutableTreeNode)item, newIndex);

                // make sure the new location is selected
                m_textTree.setSelectionPath(m_textTree.getPath(item));
		if (currentExpandedPath != null)
		{
		    m_textTree.expandPath(currentExpandedPath);
		}
                setModified();
            }
        }
    }


    /**
     * Called when an Add button is pressed, adds the selected item
     */
    private void addButtonPressed()
    {
        // what is currently selected in the tree?
        if (m_textTree.getSelectionPath() == null)
        {
            // nothing is selected, add a new text file
            createTextFile();
        }
        else if (getReq() == FILE)
        {
            // With no selection a file is always created; otherwise the combo box decides what Add
            // creates.
            createTextFile();
        }
        else if (getReq() == CHANGE)
        {
            createChange();
        }
    }


    /**
     * Called to remove a selected node from the tree
     */
    protected void removeNode()
    {
        // Before deleting, the selection moves to the next row if it shares the parent, else to
        // the previous row, else to the parent unless that parent is the hidden root.
        TreePath paths[] = m_textTree.getSelectionPaths();
        if (paths != null)
        {
            // similar to the traditional 'file listing' in windows
            if (paths.length == 1)
            {
                int row = m_textTree.getRowForPath(paths[0]);
                TreePath parentPath = paths[0].getParentPath();
                TreePath newPath = m_textTree.getPathForRow(row + 1);
                if ((newPath == null) || (!parentPath.isDescendant(newPath)))
                {
                    newPath = m_textTree.getPathForRow(row-1);
                    if (((newPath == null) || (!parentPath.isDescendant(newPath))) &&
                        (parentPath.getLastPathComponent() != m_rootNode))
                    {
                        newPath = parentPath;
                    }
                }
                if (newPath != null)
                {
                    m_textTree.setSelectionPath(newPath);
                }
            }

            // remove the nodes
            for (int i = 0; i < paths.length; i++)
            {
                m_textTree.deleteNode((SMTreeNode)paths[i].getLastPathComponent());
            }
            setModified();
        }
    }


    /**
     * Called when the combo box is set for Text file, creates a new
     * text node
     */
    protected void createTextFile()
    {
	// Default change name is the CHANGE_NUM text with "1" appended.
	String changeName = Res.getString("CHANGE_NUM") + "1";
	InputDialog dlg = new InputDialog(this,
                                          Res.getString("NEW_FILE_TITLE"),
					  CommonRes.getString("ALT_FILENAME_LABEL"),
					  Res.getString("CHANGE_DESC_LABEL"),
                                          "",
				          changeName,
				          true);
        if (dlg.doModal())
        {
	    String fileName = dlg.getPrimary();
	    String szcName = dlg.getSecondary();

	    //create new TextFileTreeNode
	    TextFileTreeNode textFileNode = new TextFileTreeNode(fileName);
	    // Add this new TextFileTreeNode to the tree.
	    m_textTree.addNode(m_rootNode, textFileNode);

	    // A blank description falls back to the default, so every new file starts with exactly one
	    // change.
	    if (szcName.equals("")) {
		    szcName = changeName;
	    }

	    // add changeNode automatically to this new TextfileTreeNode
	    TextChangeTreeNode textChangeNode = new TextChangeTreeNode(szcName);
	    // Add this new TextChangeTreeNode to textFileTreeNode.
	    m_textTree.addNode(textFileNode, textChangeNode);
	    // Selecting the new change brings up its property card.
	    m_textTree.setSelectionPath(m_textTree.getPath(textChangeNode));

            setModified();
        }
        // Focus returns to the property book whether or not the dialog was confirmed.
        fixFocus();
    }



    /**
     * Called when adding a change, creats a new change node
     */
    protected void createChange()
    {
        TreePath paths[] = m_textTree.getSelectionPaths();
        if ((paths != null) && (paths.length == 1) && (paths[0] != null))
        {
            // see what is selected
            TreeNode item = (TreeNode)paths[0].getLastPathComponent();
	    TextFileTreeNode textFileNode = null;
            if (item instanceof TextFileTreeNode)
            {
                textFileNode = (TextFileTreeNode)item;
            }
            else
            {
                // a change was selected, must add to its parent
                textFileNode = (TextFileTreeNode)item.getParent();
            }

            // add a new change node
            TextChangeTreeNode changeNode = new TextChangeTreeNode(Res.getString("CHANGE_NUM") +
                                                                   String.valueOf(textFileNode.getChildCount() + 1));
            m_textTree.addNode(textFileNode, changeNode);

            // switch to edit mode on the node
            m_textTree.requestFocus();
            // Focus is requested first so the in-place rename starts immediately.
            m_textTree.startEditingAtPath(m_textTree.getPath(changeNode));
            setModified();
        }
        else
        {
            // nothing is selected, add a new text file
            createTextFile();
        }
    }

    /**
     * Called when reading in existing custom objects from a distribution
     * package, generates the internal tree.
     */
    protected void addTextFileTreeNode(ModifyTextFileEntry mfe)
    {
        TextFileTreeNode textFileNode = null;
        // Entries with the same file name are grouped under one file node, and changes are
        // appended in stream order.
        textFileNode = (TextFileTreeNode)m_rootNode.findChild(mfe.m_szFileName);
        if (textFileNode == null)
        {
            // create a TextFileTreeNode and add it to the tree
            textFileNode = new TextFileTreeNode(mfe.m_szFileName);
            m_textTree.addNode(m_rootNode, textFileNode);
        }

        // Add the child change node
        TextChangeTreeNode textChangeNode = new TextChangeTreeNode(mfe.m_szChangeName, mfe.m_iSubType, mfe.m_iFlags, mfe.m_iSearchType, mfe.m_iActionType, mfe.m_szFindString, mfe.m_szNewString);
        m_textTree.addNode(textFileNode, textChangeNode);
    }

    public void readData(DataInputStream dis)
    {
	if (dis != null)
	{
	    try
	    {
		// The loop runs until a read throws, and EOFException is the normal end. Entry types other
		// than 1011 are ignored.
		Entry tmpEntry = new Entry();
		Entry.VerifyStream(dis);
		try
		{
		    while (true)
		    {
			tmpEntry.Read(dis);
			switch (tmpEntry.GetType())
			{
			    case 1011:
			    {
				ModifyTextFileEntry mfe = new ModifyTextFileEntry(tmpEntry);
				mfe.Read(dis);
				addTextFileTreeNode(mfe);
				break;
			    }
			    default:
				break;
			}
		    }
		}
		catch (IOException ioe2)
		{
		    // end of stream finishes the loop; any other failure leaves the tree incomplete,
		    // so it is reported and saveData then refuses to write it over the stored entries
		    if (!(ioe2 instanceof EOFException))
		    {
	                ioe2.printStackTrace();
	                m_readFailed = true;
	                util.displayError(m_propertyBook.getComponent(),
	                                  CommonRes.getString("INVALID_SETTING"),
	                                  ioe2.toString());
		    }
		}
	    }
	    catch (IOException ioe)
	    {
		// A failing VerifyStream lands here and nothing is read, but the tree is still expanded
		// and row 0 selected.
		ioe.printStackTrace();
		System.out.println("Exception in readData "+ioe);
	    }
	    //after all the nodes are added to the tree, expand it

	    m_textTree.expandPath(m_textTree.getPath(m_rootNode));
	    m_textTree.setSelectionRow(0);

	}
    }


    /**
     * helper method, return the type of req we are doing
     */
    protected int getReq()
    {
        // Any other index, including -1 for no selection, maps to FILE.
        switch (m_combobox.getSelectedIndex())
        {
            case 0:
                return FILE;

            case 1:
                return CHANGE;
	    default:
		return FILE;
        }
    }


    /**
     * helper method, set the current value of the request type
     */
    protected void setReq(int req)
    {
        // Values other than FILE and CHANGE select index 0.
        int idx = FILE;

        switch (req)
        {
            case FILE:
                idx = 0;
                break;

            case CHANGE:
                idx = 1;
                break;
        }

        m_combobox.setSelectedIndex(idx);
    }


    /**
     * saveData - write the entries to the stream; returns false without writing if readData
     * stopped partway on a read error
     */
    public boolean saveData(DataOutputStream dos)
    {
	if (m_readFailed)
	    return false;
	try
	{
		// The stamp must come before the entries so that readData's VerifyStream accepts the
		// stream.
		Entry.StampStream(dos);
		// The root writes every node. A failure returns false and leaves the stream partly
		// written.
		m_rootNode.write(dos);
	}
	catch (IOException ioe)
	{
		ioe.printStackTrace();
		return false;
	}

        return true;
    }


    /**
     * Called to set the propertybook modified
     */
    public void setModified()
    {
        // When modification is not allowed, edits still change the tree but the property book is
        // never marked modified.
        if (m_allowModification)
        {
            m_propertyBook.setModified(true, m_parent);
        }
    }


    /**
     * Fix up the focus
     */
    public void fixFocus()
    {
        m_propertyBook.getComponent().requestFocus();
    }


    /**
     * updates the state of each button
     */
    private void validateControls()
    {
        // remove button
        m_removeBtn.setEnabled(m_removeEnabled);

        m_upBtn.setEnabled(m_upEnabled);
	m_downBtn.setEnabled(m_downEnabled);

        // add always enable
        m_addBtn.setEnabled(true);
	// With no selection the combo is forced to FILE and disabled, matching addButtonPressed, which
	// then creates a file.
	if (m_textTree.getSelectionPath() == null)
	{
		setReq(FILE);
		m_combobox.setEnabled(false);
	}
	else
	{
		m_combobox.setEnabled(true);
	}
    }


    /**
     * ActionListener event handler
     */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        if (obj == m_upBtn)
        {
            moveItem(UP);
        }
	else if (obj == m_downBtn)
	{
	    moveItem(DOWN);
	}
        else if (obj == m_addBtn)
        {
            addButtonPressed();
        }
	else if (obj == m_combobox)
	{
	    validateControls();
	}
	else
	{
            // Any other source is treated as the Remove button.
            removeNode();
	}
    }
}
