/*
 * Non-editable combo box control for a DROPDOWNLIST policy part, so only listed items can be
 * chosen; its label is a separate WmPolLabel. Item events count as edits only after setParentRef
 * has given both page and book. Filling and preselecting the list before that therefore does not
 * mark the page.
 */
package com.novell.admin.snapins.WmPolicies;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * The list of a DROPDOWNLIST part: one of its named items.
 */
public class WmPolDropDownList extends JComboBox implements WmPolControl, ItemListener
{
    protected boolean isRequired = false;
    protected WmPolLabel listLabel = new WmPolLabel();
    private PropertyBook propBook;
    private PageSnapin adminPage;
    private boolean changed = false;

    public WmPolDropDownList()
    {
        addItemListener(this);
    }

    public void setLabel(String label)
    {
        listLabel.setText(label);
    }

    public void setRequired(boolean required)
    {
        isRequired = required;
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
            // The flag is never cleared, so hasChanged stays true even after a change is undone.
            changed = true;
        }
    }
}
