/*
 * Check box control for a policy part that reports user edits to the console's property book. Once
 * setParentRef has given both page and book, each item state change marks the page modified and
 * sets the flag that hasChanged returns. Changes made before that, such as setting the initial
 * state, are not counted.
 */
package com.novell.admin.snapins.WmPolicies;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * The check box of a CHECKBOX part; a change is counted once the page is known.
 */
public class WmPolCheckBox extends JCheckBox implements WmPolControl, ItemListener
{
    private PropertyBook propBook;
    private PageSnapin adminPage;
    private boolean changed = false;

    public WmPolCheckBox()
    {
        addItemListener(this);
    }

    public void setState(boolean state)
    {
        setSelected(state);
    }

    public boolean getState()
    {
        return isSelected();
    }

    public void setLabel(String label)
    {
        setText(label);
    }

    /**
     * Accepted for the interface and ignored.
     */
    public void setRequired(boolean required)
    {
    }

    public void setParentRef(PageSnapin aPage, PropertyBook pBook)
    {
        propBook = pBook;
        adminPage = aPage;
    }

    public boolean hasChanged()
    {
        return changed;
    }

    public void itemStateChanged(ItemEvent e)
    {
        if (propBook != null && adminPage != null)
        {
            propBook.setModified(true, adminPage);
            // The flag is never reset, so once true it stays true.
            changed = true;
        }
    }
}
