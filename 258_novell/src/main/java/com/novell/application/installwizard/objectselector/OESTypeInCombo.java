package com.novell.application.installwizard.objectselector;

import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.widgets.NList;
import com.novell.application.console.widgets.NListNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Drives the type combo box of a SelectorListView. It fills the box from the filter manager and,
 * on each selection, sets the filter's current type and refreshes the list: at once for mouse
 * selections, after a short delay for keyboard ones.
 */
class OESTypeInCombo
{
    OESTypeInCombo()
    {
    }

    JComboBox m_objectType;

    /*
       Refreshes the list a short while after a keyboard-driven
       type change.
    */
    TypeThreader m_typeThreader;

    SelectorListView m_parent;

    /*
       Keeps track of a selection that is actually set by the user,
       as opposed to by the system. Reselecting the same type does
       not refresh the list.
     */
    String m_lastValidSelection = null;

    /**
       Stores the names/types of all currently displayed types in the
       combo box.

       key = String displayed name
       value = String typeName
    */
    Hashtable m_untranslatedObjectTypes = new Hashtable();

    /*
       Set to true when the selection is changed via the keyboard.
       The item listener then refreshes the list through a delayed
       TypeThreader instead of calling getChildren() directly, and
       resets this flag to false.
     */
    boolean m_keyNavigation = false;

    
    // Refreshes the list after a short delay, used when the type
    // selection was changed via the keyboard.
    static class TypeThreader extends Thread
    {
        private final OESTypeInCombo combo;
        TypeThreader(final OESTypeInCombo combo)
        {
            this.combo = combo;
        }

        public void run()
        {
            // Short delay before refreshing the list.
            try
            {
                // The item listener stops any earlier threader before starting a new one. So a
                // keyboard change refreshes the list only after 300 ms with no further type
                // change.
                Thread.sleep(300);
            }
            catch (InterruptedException e)
            {
            }
            // Always get new snapshot.
            combo.m_parent.getChildren();
            ((Container) combo.m_parent).invalidate();
            ((Component) combo.m_parent).repaint();
        }
    }

    /**
       Initialize all necessary components for type drop down box
       @param objectType ObjectType combo box component
       @param parent SelectorListView to update on object type selection
    */
    void init(JComboBox objectType, SelectorListView parent)
    {
        m_parent = parent;
        m_objectType = objectType;
        
        // fillObjectTypes() calls m_itemListener directly, so init() must run before the first
        // fill.
        m_itemListener = new TypeItemListener();
        m_objectType.addItemListener(m_itemListener);
        m_objectType.addKeyListener(new TypeKeyListener(m_objectType, parent));
    }
    
    /**
       Creates the object types drop down box.
       This code processes the currently cached object types to restructure
       the JComboBox, keeping the previous selection when it is still
       available.
       This code fails gracefully if no types are available.
    */
    protected void fillObjectTypes()
    {
        // Names come from the selectable filter types when that array is set, even if it is empty,
        // and otherwise from all object types. With neither, the box holds only the header entry.
        Vector validTypes = new Vector();

        boolean matchOriginalOption = false;        
        String rebuildOnSnapAll = null;  

        if( m_parent.m_filterManager.getSelectableFilterTypes() != null )
        {
            ObjectType[] types = m_parent.m_filterManager.getSelectableFilterTypes();

            for( int i = 0; i < types.length; i++ )
            {
                validTypes.add(types[i].getName());
            }
        }
        else
        {
            ObjectType[] types =  m_parent.m_filterManager.getAllObjectTypes();

            if( types != null )
            {
                for( int i = 0; i < types.length; i++ )
                {
                    validTypes.add(types[i].getName());
                }
            }
        }

        // The previous choice survives only if it still names one of the namespace's types;
        // otherwise the header at index 0 is selected.
        matchOriginalOption = ( m_lastValidSelection == null ? false : 
        m_parent.m_filterManager.isTypeInAllTypesArray( m_lastValidSelection ) );
        String oldTypeString = ( matchOriginalOption == true ? 
         m_lastValidSelection : null );
        
        m_objectType.removeAllItems();
            
        NList typeList = new NList();
        m_untranslatedObjectTypes = new Hashtable();

        String nameString;

        NamespaceSnapin allNamespace = 
            m_parent.m_filterManager.getAllObjectTypesNamespace();
            
        rebuildOnSnapAll = ( allNamespace == null ? null : allNamespace.getUniqueID() );
        
        if( validTypes.size() != 0 )
        {
            for( int j = 0; j < validTypes.size(); j++ )
            {
                
                String nodeName = (String)validTypes.get( j );
                
                nameString = ( rebuildOnSnapAll  != null ? 
                                     nodeName : nodeName );
                typeList.addNode( nameString );
                // Display name and type name are the same string here, but the listener still
                // looks names up through this map.
                m_untranslatedObjectTypes.put( nameString, nodeName );
            }
            // Sorting happens before the header is inserted, so the header always stays at index
            // 0.
            typeList.slowSort();
        }

        try
        {
            // No selectable types gives the "available" header, otherwise the "selectable" one.
            // The header maps to itself, and the listener compares against these resource strings
            // to clear the type filter.
            if (m_parent.m_filterManager.getSelectableFilterTypesLength() == 0)
            {
                String s = Resources.getString("OESAvailableTypesKey");
                typeList.insertNodeAt(new NListNode(s), 0);
                m_untranslatedObjectTypes.put(s, s);
            }
            else
            {
                String s = Resources.getString("OESSelectableTypesKey");
                typeList.insertNodeAt(new NListNode(s), 0);
                m_untranslatedObjectTypes.put(s, s);
            }
        }
        catch(Exception e)
        {    
            // Fallback header used when the resource lookup throws.
            String longName = "All Types [resource missing]";
            
            typeList.insertNodeAt(new NListNode(longName), 0);
            m_untranslatedObjectTypes.put(longName, longName);
        }   

        m_objectType.setVisible(false);

        for (int i = 0; i < typeList.getNumNodes(); i++)
        {
            m_objectType.addItem( ((JLabel)typeList.getNodeAt(i)).getText() );
        }

        if( matchOriginalOption == true ) 
        {
            // m_lastValidSelection holds a type name. It works as a display item only because both
            // names are equal in this map.
            m_objectType.setSelectedItem( oldTypeString );
        }
        else
        {
            m_objectType.setSelectedIndex(0);            
        }
        m_objectType.setVisible(true);
        // State change -1 marks this synthetic event. The listener then skips its same-type check
        // and leaves m_lastValidSelection unchanged, so the list is refreshed even when the type
        // did not change.
        m_itemListener.itemStateChanged(
                         new ItemEvent(m_objectType, 
                                         ItemEvent.ITEM_STATE_CHANGED,
                                             (String)m_untranslatedObjectTypes.get(
                                                      m_objectType.getSelectedItem()), -1));
                                                                                                      
    }

    /**
       This event is fired when the object type drop down box is selected.
       It refreshes the list thru a call to getChildren()
    */
    TypeItemListener m_itemListener;
    
    /**
     * Applies a selection: maps the displayed item to its type name, sets or clears the current
     * type filter, then refreshes the list.
     */
    class TypeItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            boolean refreshList = true;

            // Swing reports the old item as DESELECTED and the new one as SELECTED; only the
            // latter does any work.
            if (e.getStateChange() == ItemEvent.DESELECTED)
            {
                return;
            }

            // Reads the combo's current selection, not the event's item, so synthetic events need
            // not carry the right item.
            String theType = (String)m_untranslatedObjectTypes.get(m_objectType.getSelectedItem());

            String newObjectType = theType;

            if (e.getStateChange() != -1)
            {
                // A user reselecting the same type still resets the filter but skips the direct
                // refresh; the keyboard path below refreshes regardless.
                if ((m_lastValidSelection != null) &&
                                m_lastValidSelection.equals(newObjectType) )
                {
                    refreshList = false;
                }
                m_lastValidSelection = newObjectType;
            }

            // turn off old type filter
            if (newObjectType.equals(Resources.getString("OESAvailableTypesKey")) ||
                                newObjectType.equals(Resources.getString("OESSelectableTypesKey")) )
            {
                m_parent.m_filterManager.setCurrentSelectedType(null);
            }
            else
            {
                m_parent.m_filterManager.setCurrentSelectedType( newObjectType );
            }
            // Be sure to stop any still running typeThreaders.
            // Once the keyNavigation action is over, the typeThreader
            // needs to be nulled out.
            if (m_keyNavigation)
            {
                if (m_typeThreader != null)
                {
                    m_typeThreader.stop();
                    m_typeThreader = null;
                }
                m_typeThreader = new TypeThreader(OESTypeInCombo.this);
                m_typeThreader.start();
                m_keyNavigation = false;
            }
            else //keyNavigation = false
            {
                if (refreshList == true)
                {
                    m_parent.getChildren();
                }
            }
        }
    }

    /**
       The handler for navigating via the keyboard in selecting the
       object type.
    */
    class TypeKeyListener implements KeyListener
    {
        JComboBox m_choice;
        SelectorListView m_selectorListView;
        /**
         * Index chosen by the last letter jump. Arrow keys never update it, so it can differ from
         * the combo's selection.
         */
        int m_lastSelection = 0;

        public TypeKeyListener(JComboBox choice, SelectorListView parent)
        {
            m_choice = choice;
            m_selectorListView = parent;
        }

        public void keyPressed(KeyEvent e)
        {
            int keyCode = e.getKeyCode();

            // UP and DOWN ArrowKeys only mark the change as keyboard
            // navigation; the combo box fires its own item event.
            if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN)
            {
                m_keyNavigation = true;
            }
            else
            {
                // Enter and Tab keep the selection and don't set the flag. The forced event below
                // then refreshes at once, unless the type equals m_lastValidSelection.
                if (keyCode != KeyEvent.VK_ENTER && keyCode != KeyEvent.VK_TAB)
                {
                    m_lastSelection = getTypeDownSelection(m_choice, keyCode);
                    m_keyNavigation = true;
                    m_choice.setSelectedIndex(m_lastSelection);
                }

                // Forces the itemStateChange
                ItemEvent stateChanged = new ItemEvent(m_choice, ItemEvent.ITEM_STATE_CHANGED, m_choice,
                                                                            ItemEvent.SELECTED);

                // The listener ignores the event's item, so passing the combo itself as the item
                // does not change the result.
                m_choice.dispatchEvent(stateChanged);
            }
        }

        public void keyReleased(KeyEvent e)
        {
        }

        public void keyTyped(KeyEvent e)
        {
        }

        /**
           Parses the combo box for the next selection relative to the
           user's current keyboard entry.
           @param choice   JComboBox associated with this event
           @param keyCode  Current key pressed by user

           @return The new JComboBox selection.
        */
        private int getTypeDownSelection(JComboBox choice, int keyCode)
        {
            int firstChoice = -1;
            int lastChoice = -1;
            // VK_A..VK_Z and VK_0..VK_9 equal the codes of 'A'..'Z' and '0'..'9', so the cast
            // yields the pressed letter or digit. The comparisons below ignore case.
            char strType = Character.toUpperCase((char)keyCode);

            // Find first list item that begins with strType
            for (int i = 0; i < choice.getItemCount(); i++)
            {
                if (strType == Character.toUpperCase(((String)choice.getItemAt(i)).charAt(0)))
                {
                    firstChoice = i;
                    break;
                }
            }

            // Find last list item that begins with strType
            for (int i = choice.getItemCount() - 1; i >= 0; i--)
            {
                if (strType == Character.toUpperCase( ((String)choice.getItemAt(i)).charAt(0)))
                {
                    lastChoice = i;
                    break;
                }
            }

            // None found
            if (firstChoice == -1 && lastChoice == -1)
            {
                return choice.getSelectedIndex();
            }

            // If firstChoice equals lastChoice, only one object begins
            // with the character.
            if (firstChoice == lastChoice)
            {
                return firstChoice;
            }

            // In our list, we could have something like..
            // aType
            // bType
            // bzType
            // cType
            //
            // Notice we have two B items splitting up the A and C
            // types.  If keypad hits "B" the first time, we'll choose the
            // top bType item.  But if you hit "B" again, we'll move to the
            // next B item.
            if (m_lastSelection >= firstChoice && m_lastSelection < lastChoice)
            {
                return m_lastSelection + 1;
            }
            else
            {
                return firstChoice;
            }
        }
    }
}
