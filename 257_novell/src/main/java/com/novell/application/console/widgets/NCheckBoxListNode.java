package com.novell.application.console.widgets;

import javax.swing.JLabel;

/**
 * This is the implementation class for a NCheckBoxList cell. It has an
 * image icon for the checked and unchecked display options.
 */

public class NCheckBoxListNode extends JLabel
{
    /**
     * Holds display state only; nothing here toggles it on user input.
     */
    private boolean isChecked;
    /** default constructor */
    public NCheckBoxListNode()
    {
        // No icon is set, and isChecked stays false.
        super();
    }
    /**
     * Constructor
     * @param item the checkbox entry
     * @param checked boolean value
     *
    */
    public NCheckBoxListNode(String item, boolean checked)
    {
        super(item);
        isChecked = checked;
        if(isChecked)
        {
            setIcon(widgets.getImageIcon("RightsChecked.gif"));
            // A disabled JLabel shows its disabled icon, so both icons must follow the checked
            // state.
            setDisabledIcon(widgets.getImageIcon("RightsCheckedGrayed.gif"));
        }
        else
        {
            setIcon(widgets.getImageIcon("RightsUnchecked.gif"));
            setDisabledIcon(widgets.getImageIcon("RightsUncheckedGrayed.gif"));
        }
    }
    /**
     * this function just returns the checked state.
     * @return boolean value
     *
    */
    public boolean isChecked()
    {
        return isChecked;
    }

    /**
     * this function sets the checked state.
     * call this to set the state and repaint the icon of the node
     *
    */
    public void setChecked(boolean checked)
    {
        isChecked = checked;
        if(isChecked)
        {
            setIcon(widgets.getImageIcon("RightsChecked.gif"));
            setDisabledIcon(widgets.getImageIcon("RightsCheckedGrayed.gif"));
        }
        else
        {
            setIcon(widgets.getImageIcon("RightsUnchecked.gif"));
            setDisabledIcon(widgets.getImageIcon("RightsUncheckedGrayed.gif"));
        }
        // Repaints so a node already on screen shows the new icon at once.
        repaint();
    }
}
