package com.novell.application.zenworks.autowsmanagement;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the workstation import and removal services. No bundle of these texts ships, so a
 * text that is not found is given as its key.
 */
public class AutoWSRes
{
    public static String getString(String key)
    {
        try
        {
            return ResourceBundle.getBundle("com.novell.application.zenworks.autowsmanagement.AutoWSResources").getString(key);
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }
}
