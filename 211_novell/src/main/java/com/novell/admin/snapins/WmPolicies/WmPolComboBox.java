/*
 * Editable combo box control for a policy part; its label is a separate WmPolLabel, and this class
 * only sets that label's text. After setParentRef supplies page and book, each item event marks
 * the page modified and sets the changed flag. Earlier events, such as those from filling the
 * list, are ignored.
 */
package com.novell.admin.snapins.WmPolicies;

import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * The editable box of a COMBOBOX part: suggestions to pick from or any typed text.
 */
public class WmPolComboBox extends JComboBox implements WmPolControl, ItemListener
{
    protected boolean isRequired = false;
    protected WmPolLabel comboLabel = new WmPolLabel();
    private PropertyBook propBook;
    private PageSnapin adminPage;
    private boolean changed = false;

    public WmPolComboBox()
    {
        setEditable(true);
        addItemListener(this);
    }

    public void setLabel(String label)
    {
        comboLabel.setText(label);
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

    /**
     * A selection change brings a deselect event and a select event; both take this path, and the
     * second only repeats the marking.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (propBook != null && adminPage != null)
        {
            propBook.setModified(true, adminPage);
            changed = true;
        }
    }
}
