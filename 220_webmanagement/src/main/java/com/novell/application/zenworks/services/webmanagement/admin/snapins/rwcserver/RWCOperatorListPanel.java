/*
 * Edits the multi-valued operator attribute of the server object as a list of user names, with
 * Add, Remove and Remove All buttons. Edits stay in memory until saveData runs. listModel holds
 * the names shown, and isNew holds a parallel Boolean per entry. removeOperator collects names
 * removed one at a time, and removeAll records that the whole attribute must be cleared.
 * checkRights must run before layoutControls and setIsDataState, because both index the rights
 * array it fills. saveData applies the pending clear, then the single removals, then writes the
 * new names, either into the existing attribute or by creating it.
 */
package com.novell.application.zenworks.services.webmanagement.admin.snapins.rwcserver;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NVerticalFlowLayout;
import com.novell.application.zenworks.services.webmanagement.utils.RWCUtils;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

/**
 * An AdminPage implementation which provides an interface to the Remote Web Console operator
 * list attribute.
 */

public final class RWCOperatorListPanel
        extends AdminPage
        implements ActionListener
{

    /**
     * The only name in handledAttributes, so its rights index is 0.
     */
    private static final String OPERATOR = "zenrwcOperators";
    private static final String USER = "User";
    private static final String[] handledAttributes = {OPERATOR};
    
    /**
     * Set by Remove All, then consumed and reset by saveData.
     */
    private boolean removeAll = false;
   static ResourceBundle g_res = ResourceBundle.getBundle("com.novell.application.zenworks.services.webmanagement.admin.snapins.RWCSnapinRes");
        
    // GUI objects
    private JList m_operatorList;
    private JButton m_addButton;
    private JButton m_removeButton;
    private JButton m_removeAllButton;
    /**
     * Names shown in the list. Index i here always matches index i in isNew.
     */
    DefaultListModel listModel=new DefaultListModel();
    
    /**
     * Stays null when the object had no operator value at read time; saveData then creates the
     * attribute instead of modifying it.
     */
    private NDSObjectAttribute operatorAttrib;

    /**
     * One entry per handled attribute name, in the same order, filled by checkRights.
     */
    private Rights[] rights;
    
    private Vector   deleteOperator = new Vector();
    /**
     * Names removed since the last save, to be deleted from the attribute by saveData.
     */
    private Vector   removeOperator = new Vector();
    /**
     * True for a name added since the last save, false for a name read from the directory.
     */
    private Vector   isNew          = new Vector();

    /**
     * Constructor.
     */
    public RWCOperatorListPanel(InitSnapinInfo snapininfo, AdminPageSnapin adminpagesnapin, NSObject nsObject)
    {
        super(snapininfo, adminpagesnapin, nsObject);
        setLayout(new BorderLayout(0, 5));
    }

    public boolean killActive()
    {
        if (!super.killActive())
        {
            return false;
        }
        return true;
    }

    /**
     * In MOD mode the list is emptied through the same confirmed Remove All path.
     */
    public void setupMOD()
    {
        clearControls();
    }

    public void shutdownSnapin()
    {
       
        // The listener is detached only if readData found the attribute.
        if(operatorAttrib != null)
        {
            operatorAttrib.removePropertyChangeListener(this);
        }
        super.shutdownSnapin();
    }

    public String[] getHandledAttributeNames()
    {
        return handledAttributes;
    }

    /**
     * Linear search that returns -1 for a name it does not handle. The callers here pass only
     * OPERATOR, which gives 0.
     */
    public int getHandledAttributeIndex(String s)
    {
        int i = 0;
        for (i = 0; i < handledAttributes.length; i++)
        {
            if (handledAttributes[i].equals(s))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Looks up the identity logged in to the namespace and fetches its effective rights on each
     * handled attribute of this object, in the order of getHandledAttributeNames.
     */
    protected void checkRights() throws SPIException
    {
        ObjectEntry objectentry = nsObj.getObjectEntry();
        NDSNamespace NDSnamespace = (NDSNamespace) objectentry.getObjectType().getNamespace();
        ObjectEntry entry = ((AuthenticationNamespace) NDSnamespace).getAuthenticatedIdentity(objectentry);
        String s = NDSnamespace.getUnrootedName(entry);
        rights = ((AdminNamespace) NDSnamespace).getPropertyEffectiveRights(objectentry, entry, getHandledAttributeNames());
    }

    protected void layoutControls()
    {
        m_operatorList = new JList(listModel);
        // 0 is ListSelectionModel.SINGLE_SELECTION, so removeOperator works on at most one
        // selected index.
        m_operatorList.setSelectionMode(0);
        JPanel jpanel1 = new JPanel(new BorderLayout());
        jpanel1.add(m_operatorList, "Center");
        jpanel1.setBackground(m_operatorList.getBackground());
        // A right-hand border of 10 in the page background keeps a gap between the list and the
        // button column.
        jpanel1.setBorder(new MatteBorder(0, 0, 0, 10, getBackground()));

        //Add  button
        m_addButton = new JButton(g_res.getString("STR_ADD"));
        Loc.setText(m_addButton, g_res.getString("STR_ADD"));
        m_addButton.addActionListener(this);
        
        //Remove button
        m_removeButton = new JButton(g_res.getString("STR_REMOVE"));
         Loc.setText(m_removeButton, g_res.getString("STR_REMOVE"));
        m_removeButton.addActionListener(this);
        
        //Remove All button
        m_removeAllButton = new JButton(g_res.getString("STR_REMOVE_ALL"));
         Loc.setText(m_removeAllButton, g_res.getString("STR_REMOVE_ALL"));
        m_removeAllButton.addActionListener(this);

        JPanel jpanel2 = new JPanel(new NVerticalFlowLayout(true, 5));
        jpanel2.add(m_addButton, "Right");
        jpanel2.add(m_removeButton, "Right");
        
        jpanel2.add(m_removeAllButton, "Right");
        
        //Add the controls
        add(jpanel2, "East");
        add(jpanel1, "Center");
        
        // Without write rights on the attribute all three buttons start disabled. setIsDataState
        // checks the same rights, so later reads do not enable Remove again.
        if(!rights[getHandledAttributeIndex(OPERATOR)].hasWriteRights())
        {
            
            m_addButton.setEnabled(false);
            
             m_removeButton.setEnabled(false);
            
           m_removeAllButton.setEnabled(false);

        }
    }

    /**
     * Rebuilds listModel and isNew from the stored value and marks every name read as not new.
     * Remove buttons are enabled only when at least one name comes back and the user has write
     * rights.
     */
    protected void readData()
    {
        String name = null;
        String container = "";
        int index = 0;
       
        // Both parallel lists are cleared together so their indices stay aligned.
        listModel.removeAllElements();
        isNew.removeAllElements();
        operatorAttrib =(NDSObjectAttribute) nsObj.getAttribute(OPERATOR);
        if (operatorAttrib!= null)
        {
            
             TypedNameFacade[] typedNameList = RWCUtils.readMultiTypeName(operatorAttrib, this);
             if(typedNameList.length > 0)
             {
                for(int i=0;i<typedNameList.length;i++)
                {
                    listModel.addElement(typedNameList[i].getObject());
                    isNew.addElement(new Boolean(false));
                }
                setIsDataState();
             }
            else
                setNoDataState();
           
        }
        else
            setNoDataState();
    }

    /**
     * Example: with A read from the directory, B added, and C removed, this deletes C, then writes
     * [B] with zero id and flag arrays, then sets every isNew entry to false.
     */
    public boolean saveData()
    {
        Vector tempOperators = new Vector();
        Vector tempNewOperators = new Vector();
        Vector tempTypes = new Vector();

        String name = null;
        
        // The clear runs before removals and additions. Names added after Remove All are still
        // written afterwards, and single removals queued before it are dropped because the clear
        // covers them.
        if(removeAll)
        {
            RWCUtils.removeAll(operatorAttrib);
            removeOperator.removeAllElements();
            removeAll = false;
        }

        // Only entries flagged new are collected. Their flags are reset after a successful save, so
        // a later save does not add them again.
        for (int index = 0; index < listModel.size(); index++)
        {
            if(((Boolean)isNew.elementAt(index)).booleanValue() == true)
            {
                name = (String)(listModel.elementAt(index));
                tempNewOperators.addElement(name);
            }
        }
        try
        {
            // One zero id and one zero flag per removed name, matching removeOperator in length.
            long ids[] =  new long[removeOperator.size()];
            long flags[] =  new long[removeOperator.size()];
            for(int j = 0; j < ids.length; j++)
            {
                ids[j] = 0;
                flags[j] = 0;
            }
            RWCUtils.removeTypedName(operatorAttrib, removeOperator, ids, flags);
            removeOperator.removeAllElements();
            
            // Nothing is written when no name is flagged new.
            if(tempNewOperators.size()>0)
            {
                String[] newValuesOperators = new String[tempNewOperators.size()];
                tempNewOperators.copyInto(newValuesOperators);
                
                long[] i = new long[tempNewOperators.size()];
                long[] f = new long[tempNewOperators.size()];
                for(int j = 0; j < i.length; j++)
                {
                    i[j] = 0;
                    f[j] = 0;
                }
                
                // If the attribute did not exist at read time, it is created on the object holding
                // only the new names.
                if(operatorAttrib != null)
                {
                    RWCUtils.modifyMultiTypedName(operatorAttrib, newValuesOperators, i, f);
                }
                else
                {
                   RWCUtils.createMultiTypedName(nsObj, OPERATOR, newValuesOperators, i, f, this);
                }
            }
        }
        catch(SPIException e)
        {
                (new NSPIExceptionMsgBox(shell, e,  g_res.getString("STR_DATA_NOT_COMPLETELY_SAVED"))).setVisible(true);
                 // On failure the isNew flags stay set, so a later save writes the same new names
                 // again.
                 return false;
         }
        // Reached only after every write succeeded.
        for (int index = 0; index < isNew.size(); index++)
        {
            isNew.setElementAt(new Boolean(false), index);
        }
       
        return true;
    }

    
    /**
     * Add keeps its state; only the buttons that need an entry are disabled.
     */
    private void setNoDataState()
    {
        m_removeButton.setEnabled(false);
        m_removeAllButton.setEnabled(false);
    }

    private void setIsDataState()
    {
        // Without write rights this leaves the buttons as they are, so removal is never enabled
        // for such a user.
        if(rights[getHandledAttributeIndex(OPERATOR)].hasWriteRights())
        {
          m_removeButton.setEnabled(true);
          m_removeAllButton.setEnabled(true);
        }
    }
    public void actionPerformed(ActionEvent actionevent)
    {
        Object obj = actionevent.getSource();
        if (obj == m_addButton)
        {
            addOperator();
            return;
        }
        if (obj == m_removeButton)
        {
          removeOperator();
          return;
        }
        if (obj == m_removeAllButton)
          removeAllOperators();
    }

    /**
     * Opens a selector rooted at this object's parent container, filtered to User objects, and
     * appends the unrooted name of each chosen object, flagged new. A name removed and then added
     * back before a save is first deleted and then re-added by saveData.
     */
    public void addOperator()
    {
        String[] filter = new String[1];
        filter[0]= USER;
        ObjectEntrySelector selector;
        ObjectEntry oe = nsObj.getObjectEntry();
        ObjectEntry parent = oe.getParent();
        selector = new ObjectEntrySelector(parentFrame, parent);
        selector.setFilter("",filter);
        selector.setSelectionMode(2);
        selector.show();

        ObjectEntry[] selected = selector.getSelectedObjectEntries();
            // Cancel or an empty selection leaves the list and the modified state untouched.
            if(selected == null || selected.length == 0)
            {
                return;
            }
       NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
       
       for (int i=0; i<selected.length;i++)
       {
           // Duplicates are skipped by string match against the names already shown.
           if(listModel.indexOf(ns.getUnrootedName(selected[i]))==-1)
               {
                listModel.addElement(ns.getUnrootedName(selected[i]));
                isNew.addElement(new Boolean(true));
                setModified();
                setIsDataState();
               }
       }

   }

    /**
     * Moves the selected name from the list into removeOperator and drops its isNew flag at the
     * same index.
     */
    private void removeOperator()
    {
        int index = -1;
        String item = null;
        Vector itemsTemp = new Vector();
        Vector indicesTemp = new Vector();
        
       
        
        index = m_operatorList.getSelectedIndex();
        if(index != -1) 
        {
            item = new String((String)(listModel.elementAt(index)));

            removeOperator.addElement(item);
            listModel.removeElementAt(index);
            isNew.removeElementAt(index);

        }

        // The page is marked modified whether or not a name was selected.
        setModified();
        if(listModel.size()>0)
            setIsDataState();
        else
            setNoDataState();
       
    }

    private void removeAllOperators()
    {
        NMsgBox nmsgbox = new NMsgBox(super.shell.getShellFrame(), g_res.getString("STR_REMOVE_OPERATORS_TITLE"), g_res.getString("STR_REMOVE_OPERATORS_MSG"), 2);
        nmsgbox.setVisible(true);
        // The list is cleared only when the box reports button 8 as pressed.
        if (nmsgbox.getPressedButton() == 8)
        {
            listModel.removeAllElements();
            isNew.removeAllElements();
            // The stored value is cleared only later, by saveData.
            removeAll = true;
            setModified();
            setNoDataState();
        }
    }

    // Get rid of any loaded data
    private void clearControls()
    {
        removeAllOperators();
    }
    private void setModified()
    {
        // Flags this page as changed in the property book, so the book's save reaches this page.
        propertyBook.setModified(true, pageSnapin);
    }
}
