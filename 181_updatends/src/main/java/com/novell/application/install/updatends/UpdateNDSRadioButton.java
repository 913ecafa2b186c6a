package com.novell.application.install.updatends;

import javax.swing.JRadioButton;

/**
 *  Simple JRadioButton with an index.
 * 
 */
public class UpdateNDSRadioButton extends JRadioButton
{
    /**
     *  Index of this button.
     *
     */
    private int index;

    /**
     *  Tag for the button.
     *
     */
    private String tag;

    /**
     *  Constructor that takes a string; used to create the label.
     *
     */
    public UpdateNDSRadioButton(String text)
    {
        super(text);
        // The index is 0 until setIndex is called; there is no range check on the value set.
        index = 0;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }
}
