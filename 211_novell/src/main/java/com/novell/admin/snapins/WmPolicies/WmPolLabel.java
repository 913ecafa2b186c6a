package com.novell.admin.snapins.WmPolicies;

import javax.swing.JLabel;

/**
 * The label of a policy part.
 */
public class WmPolLabel extends JLabel
{
    public void setLabel(String label)
    {
        setText(label);
    }
}
