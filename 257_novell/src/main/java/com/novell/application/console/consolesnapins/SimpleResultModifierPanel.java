/*
 * Builds a two-tab Swing panel for editing a result modifier. One tab holds a name filter and a
 * multi-select list of object types. The other holds a sort key and a sort order. The constructor
 * fills the type list from the container's namespace, lays out both tabs, then loads the
 * modifier's sort key, order and first filter entry before it attaches the list listener. Callers
 * read the choices back as integer codes and string arrays. The m_isAdjusting flag is shared by
 * the selection setters and valueChanged, so selection changes made in code are not handled as
 * user edits.
 */
package com.novell.application.console.consolesnapins;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.Utilities;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SimpleResultModifierPanel extends JPanel implements ListSelectionListener, ItemListener
{
    private static final String NAME_TYPE_TAB = ConsoleResources.getString("NameTypeTabKey");
    private static final String NAME_STATIC = ConsoleResources.getString("NameStaticKey");
    private static final String TYPE_STATIC = ConsoleResources.getString("TypeStaticKey");
    private static final String ALL_TYPES = ConsoleResources.getString("DefaultResultModifierAllTypesKey");

    private static final String SORT_TAB = ConsoleResources.getString("SortTabKey");
    private static final String SORT_BY = ConsoleResources.getString("SortByKey");
    private static final String UNSORTED = ConsoleResources.getString("UnsortedKey");
    private static final String SORT_BY_NAME = ConsoleResources.getString("SortByNameKey");
    private static final String SORT_BY_TYPE = ConsoleResources.getString("SortByTypeKey");
    private static final String SORT_BY_TYPE_NAME = ConsoleResources.getString("SortByTypeNameKey");
    private static final String SORT_IN = ConsoleResources.getString("SortInKey");
    private static final String ASCEND = ConsoleResources.getString("SortInAscendKey");
    private static final String DECEND = ConsoleResources.getString("SortInDecendKey");


    private JTabbedPane m_tabbedPane = new JTabbedPane();
    private JRadioButton m_sortUnsortedButton = new JRadioButton();
    private JRadioButton m_sortByNameButton = new JRadioButton();
    private JRadioButton m_sortByTypeButton = new JRadioButton();
    private JRadioButton m_sortByTypeNameButton = new JRadioButton();
    private JRadioButton m_sortInAscendButton = new JRadioButton();
    private JRadioButton m_sortInDecendButton = new JRadioButton();
    private JPanel m_sortPanel;
    private JTextField m_nameFilter;
    private JList m_typeFilter;
    private DefaultListModel m_typeFilterModel;
    private JPanel m_namePanel;
    private JScrollPane m_typePanel;
    /**
     * Set true around each selection change made in code, so that the nested valueChanged calls
     * return at once instead of correcting the selection again.
     */
    private boolean m_isAdjusting = false;


    public SimpleResultModifierPanel(Shell shell, ObjectEntry container, ResultModifier modifier)
    {
        //sort by panel
        Loc.setText(m_sortUnsortedButton,UNSORTED);
        Loc.setText(m_sortByNameButton,SORT_BY_NAME);
        Loc.setText(m_sortByTypeButton,SORT_BY_TYPE);
        Loc.setText(m_sortByTypeNameButton,SORT_BY_TYPE_NAME);
        // Only the unsorted button has the item listener. It is attached before the modifier's
        // values are loaded, so loading sort key 0 already disables the order buttons.
        m_sortUnsortedButton.addItemListener(this);
        // Type-and-name is the default, matching the default branch of setSortBySelection and code
        // 3 from getSortBySelection.
        m_sortByTypeNameButton.setSelected(true);
        ButtonGroup sortButtons = new ButtonGroup();
        sortButtons.add(m_sortUnsortedButton);
        sortButtons.add(m_sortByNameButton);
        sortButtons.add(m_sortByTypeButton);
        sortButtons.add(m_sortByTypeNameButton);
        JPanel sortPanel = new JPanel();
        // The 2x2 grid fills row by row: unsorted and type on the first row, name and
        // type-and-name on the second.
        sortPanel.setLayout(new GridLayout(2,2));
        sortPanel.add(m_sortUnsortedButton);
        sortPanel.add(m_sortByTypeButton);
        sortPanel.add(m_sortByNameButton);
        sortPanel.add(m_sortByTypeNameButton);
        sortPanel.setBorder(BorderFactory.createCompoundBorder(
                              new TitledBorder(SORT_BY),
                              new EmptyBorder(10, 10, 10, 10)));

        //sort order panel
        Loc.setText(m_sortInAscendButton,ASCEND);
        Loc.setText(m_sortInDecendButton,DECEND);
        m_sortInAscendButton.setSelected(true);
        ButtonGroup sortOrderButtons = new ButtonGroup();
        sortOrderButtons.add(m_sortInAscendButton);
        sortOrderButtons.add(m_sortInDecendButton);
        JPanel sortOrderPanel = new JPanel();
        sortOrderPanel.setLayout(new GridLayout(1,2));
        sortOrderPanel.add(m_sortInAscendButton);
        sortOrderPanel.add(m_sortInDecendButton);
        sortOrderPanel.setBorder(BorderFactory.createCompoundBorder(
                                   new TitledBorder(SORT_IN),
                                   new EmptyBorder(10, 10, 10, 10)));

        //sort panel
        m_sortPanel = new JPanel(new VerticalFlowLayout());
        m_sortPanel.add(sortPanel,"Left");
        m_sortPanel.add(sortOrderPanel,"Left");
        m_sortPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));


        m_typeFilterModel = new DefaultListModel();
        // All Types must stay at index 0. setTypeFilterSelections, getTypeFilterSelections and
        // valueChanged all treat index 0 as meaning no type restriction.
        m_typeFilterModel.addElement(ALL_TYPES);
        if(container!=null)
        {
            ObjectType[] children = null;
            try
            {
                // If this throws, the shell reports the exception and children stays null, so the
                // list holds only All Types.
                children = container.getNamespace().getObjectTypes(container);
            }
            catch(SnapinException e)
            {
                shell.handleSnapinException(e);
            }
            if(children!=null)
            {
                String[] childNames = new String[children.length];
                for(int i=0;i<children.length;i++)
                {
                    childNames[i] = children[i].getName();
                }
                // The names pass through Utilities.sortStrings before they are appended, so list
                // positions after index 0 follow that order rather than the namespace's order.
                Utilities.sortStrings(childNames);
                for(int i=0;i<children.length;i++)
                {
                    m_typeFilterModel.addElement(childNames[i]);
                }
            }
        }
        m_typeFilter = new JList(m_typeFilterModel);
        m_typeFilter.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_typePanel = new JScrollPane();
        m_typePanel.getViewport().add(m_typeFilter);


        //name type panel
        m_namePanel = new JPanel(new VerticalFlowLayout());
        m_nameFilter = new JTextField("",40);
        m_namePanel.add(new JLabel(NAME_STATIC),"Left");
        m_namePanel.add(m_nameFilter,"Left");
        m_namePanel.add(new JLabel(""),"Left");
        m_namePanel.add(new JLabel(TYPE_STATIC),"Left");
        m_namePanel.add(m_typePanel,"Left");
        m_namePanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        setLayout(new BorderLayout());
        m_tabbedPane.addTab(NAME_TYPE_TAB,m_namePanel);
        m_tabbedPane.addTab(SORT_TAB,m_sortPanel);
        add(m_tabbedPane,BorderLayout.CENTER);
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));


        // Only the first filter entry is shown, and later entries are not loaded. With no modifier
        // or no filters, the type list falls back to All Types alone.
        if(modifier!=null)
        {
            setSortBySelection(modifier.getSortByKey());
            setSortOrderSelection(modifier.getSortOrderKey());
            ResultModifierFilterEntry[] filters = modifier.getFilters();
            if(filters!=null && filters.length!=0)
            {
                setNameFilter(filters[0].getNameFilter());
                setTypeFilterSelections(filters[0].getTypeFilter());
            }
            else
                setTypeFilterSelections(null);
        }
        else
            setTypeFilterSelections(null);
        
        // The listener is added only after the initial selection has been set, so that setup never
        // runs through the correction logic in valueChanged.
        m_typeFilter.addListSelectionListener(this);
        // These fixed component names do not depend on the localized button texts.
        m_sortUnsortedButton.setName("None");
        m_sortByNameButton.setName("Name");
        m_sortByTypeButton.setName("Type");
        m_sortByTypeNameButton.setName("TypeAndName");
        m_sortInAscendButton.setName("AscendingOrder");
        m_sortInDecendButton.setName("DescendingOrder");
        m_nameFilter.setName("NameText");
        m_typeFilter.setName("TypeList");
    }

    public int getSelectedTab()
    {
        return m_tabbedPane.getSelectedIndex();
    }

    /**
     * Codes: 0 is unsorted, 1 is type, 2 is name, and any other value selects type-and-name.
     * Because every button is in one group, this also clears the previous choice.
     */
    void setSortBySelection(int sortBy)
    {
        switch(sortBy)
        {
            case 0:
            {
                m_sortUnsortedButton.setSelected(true);
                break;
            }
            case 1:
            {
                m_sortByTypeButton.setSelected(true);
                break;
            }
            case 2:
            {
                m_sortByNameButton.setSelected(true);
                break;
            }
            default:
            {
                m_sortByTypeNameButton.setSelected(true);
                break;
            }
        }
    }

    /**
     * Inverse of setSortBySelection, except that type-and-name always comes back as 3. For
     * example, a stored 7 is shown as type-and-name and read back as 3.
     */
    int getSortBySelection()
    {
        int sortBy;
        if(m_sortByTypeButton.isSelected())
            sortBy = 1;
        else if(m_sortByNameButton.isSelected())
            sortBy = 2;
        else if(m_sortUnsortedButton.isSelected())
            sortBy = 0;
        else
            sortBy = 3;
        return sortBy;
    }

    /**
     * 0 is ascending and 1 is descending. Any other value falls back to ascending.
     */
    void setSortOrderSelection(int sortOrder)
    {
        switch(sortOrder)
        {
            case 0:
            {
                m_sortInAscendButton.setSelected(true);
                break;
            }
            case 1:
            {
                m_sortInDecendButton.setSelected(true);
                break;
            }
            default:
            {
                m_sortInAscendButton.setSelected(true);
                break;
            }
        }
    }

    /**
     * Reads only which button is selected, so a choice made while the buttons are disabled by
     * Unsorted is still returned.
     */
    int getSortOrderSelection()
    {
        if(m_sortInDecendButton.isSelected())
            return 1;
        else
            return 0;
    }

    /**
     * A null filter leaves the text field as it is rather than clearing it.
     */
    void setNameFilter(String filter)
    {
        if(filter!=null)
        {
            m_nameFilter.setText(filter);
        }
    }

    String getNameFilter()
    {
        if(m_nameFilter!=null)
            return m_nameFilter.getText();
        return null;
    }

    /**
     * An empty or null array becomes new int[1], which is {0} and selects All Types alone.
     * Otherwise each name is looked up with indexOf, which yields -1 for a name that is not in the
     * list.
     */
    void setTypeFilterSelections(String[] typeFilter)
    {
        int[] indicies = null;
        if(typeFilter==null || typeFilter.length==0)
            indicies = new int[1];
        else
        {
            indicies = new int[typeFilter.length];
            for(int i=0;i<typeFilter.length;i++)
            {
                indicies[i] = m_typeFilterModel.indexOf(typeFilter[i]);
            }
        }
        // The flag makes valueChanged ignore the selection events fired by this call.
        m_isAdjusting = true;
        m_typeFilter.setSelectedIndices(indicies);
        m_isAdjusting = false;
    }

    /**
     * Returns null, meaning no type restriction, when nothing is selected or only All Types is.
     * The test is an identity check, and it matches because index 0 holds the very ALL_TYPES
     * object added in the constructor.
     */
    String[] getTypeFilterSelections()
    {
        if(m_typeFilter==null)
            return null;
        Object[] selected = m_typeFilter.getSelectedValues();
        if(selected==null || selected.length==0 || (selected.length==1 && ((String)selected[0])==ALL_TYPES))
            return null;
        String[] types = new String[selected.length];
        for(int i=0;i<selected.length;i++)
        {
            types[i] = (String)selected[i];
        }
        return types;
    }


    /**
     * Keeps All Types exclusive of specific types. getFirstIndex is the lowest row whose state
     * changed, and getSelectedIndices is in ascending order, so selected[0]==0 means All Types is
     * selected. Example: with rows {2,3} selected, ctrl-clicking All Types gives a change at 0 and
     * selected {0,2,3}, which is reset to {0}.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        if(m_isAdjusting)
            return;
        int[] selected = m_typeFilter.getSelectedIndices();
        switch(event.getFirstIndex())
        {
            case 0:
            {
                //All Types changed; reset the selection to All Types only.
                if(selected==null || selected.length==0 || (selected[0]==0 && selected.length>1))
                {
                    m_isAdjusting = true;
                    m_typeFilter.setSelectedIndices(new int[1]);
                }
                break;
            }
            default:
                // An empty selection after a type row was deselected falls back to All Types.
                if(selected==null || selected.length==0)
                {
                    m_isAdjusting = true;
                    m_typeFilter.setSelectedIndices(new int[1]);
                }
                else if(selected.length==1 && selected[0]==0)
                    D.out("Deselected everything but All (*)...");
                else if(selected[0]==0)
                {
                    // Example: with {0} selected, ctrl-clicking row 4 gives selected {0,4} with a
                    // change at 4, so All Types is dropped and {4} remains. The new array is one
                    // shorter because index 0 appears exactly once.
                    int j=0;
                    int[] newSelected = new int[selected.length-1];
                    for(int i=0;i<selected.length;i++)
                    {
                        if(selected[i]!=0)
                        {
                            newSelected[j++] = selected[i];
                        }
                    }
                    m_isAdjusting = true;
                    m_typeFilter.setSelectedIndices(newSelected);
                }
                break;
        }
        // Cleared on every path so the next user change is processed again. The nested events
        // fired above have already been ignored while the flag was set.
        m_isAdjusting = false;
    }

    /**
     * Only the unsorted button is registered. Choosing Unsorted disables both order buttons, and
     * choosing another sort deselects Unsorted through the button group, which enables them again.
     */
    public void itemStateChanged(ItemEvent event)
    {
        if(event.getSource()==m_sortUnsortedButton)
        {
            switch(event.getStateChange())
            {
                case ItemEvent.SELECTED:
                    m_sortInAscendButton.setEnabled(false);
                    m_sortInDecendButton.setEnabled(false);
                    break;
                case ItemEvent.DESELECTED:
                    m_sortInAscendButton.setEnabled(true);
                    m_sortInDecendButton.setEnabled(true);
                    break;
            }
        }
    }
}
