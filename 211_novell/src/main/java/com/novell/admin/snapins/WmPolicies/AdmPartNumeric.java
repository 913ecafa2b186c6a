/*
 * Parses a NUMERIC part of a policy definition and links it to a spin control and to the registry.
 * The constructor reads keywords up to END PART into the bounds, default and flags. getControl
 * builds a spin dial from them, and cleanUp copies the edited text back into selected before
 * dropping the control. readHive loads selected from the part's key and value name, and writeHive
 * stores, deletes or clears that value according to the policy state it is given.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.IOException;

public class AdmPartNumeric extends AdmPart implements AdmControl
{
    /**
     * Set by TXTCONVERT; makes writeHive store the value as a string instead of an integer.
     */
    private boolean txtConvert = false;
    private boolean required   = false;
    /**
     * Spin control built by getControl and released by cleanUp; null whenever no editor is open.
     */
    private WmPolSpinDial numeric;
    /**
     * Current value as text, from DEFAULT, readHive or the control; null or empty means nothing is
     * written when the policy is enabled.
     */
    private String selected    = null;
    /**
     * Bounds and step handed to the spin control; MAX, MIN and SPIN override them, so a part with
     * none of these gets 0 to 9999 in steps of 1.
     */
    private int max            = 9999;
    private int min            = 0;
    private int spin           = 1;
    
    /**
     * Consumes keywords until END PART; any other token after END, or an unknown keyword, raises
     * AdmSyntaxException. MAX, MIN and SPIN values go through Integer.parseInt, so a non-numeric
     * token throws NumberFormatException out of the constructor.
     */
    protected AdmPartNumeric(AdmTokenizer tokenizer,
                             String name,
                             String keyname)
                throws IOException, AdmSyntaxException
    {
        super(name, keyname);
        String token;
        
        for (;;)
        {
            token = tokenizer.nextAdmToken().toUpperCase();
            if (token.equals("VALUENAME"))
            {
                valueName= tokenizer.nextAdmToken();
            }
            else if (token.equals("END"))
            {
                token = tokenizer.nextAdmToken().toUpperCase();
                if (token.equals("PART"))
                {
                    // Don't worry, we have no children.
                    return;
                }
                else
                {
                    throw new AdmSyntaxException(tokenizer);
                }
            }
            else if (token.equals("KEYNAME"))
            {
                keyName= tokenizer.nextAdmToken();
            }
            else if (token.equals("REQUIRED"))
            {
                required = true;
            }
            else if (token.equals("DEFAULT"))
            {
                selected = tokenizer.nextAdmToken();
            }
            else if (token.equals("MAX"))
            {
                max = Integer.parseInt(tokenizer.nextAdmToken());
            }
            else if (token.equals("MIN"))
            {
                min = Integer.parseInt(tokenizer.nextAdmToken());
            }
            else if (token.equals("SPIN"))
            {
                spin = Integer.parseInt(tokenizer.nextAdmToken());
            }
            else if (token.equals("TXTCONVERT"))
            {
                txtConvert = true;
            }
            else
            {
                throw new AdmSyntaxException(tokenizer);
            }
        }
    }
    
    public Object getControl()
    {
        // A fresh control is made on each call, seeded with the current selected text.
        numeric = new WmPolSpinDial(selected, min, max, spin);
        numeric.setLabel(partName);
        
        return numeric;
    }
    
    public int getControlType()
    {
        return 6;
    }
    
    /**
     * Copies the control's text into selected when either the control or the caller reports a
     * change, then releases the control; the result is true if the caller's flag was true or the
     * control changed.
     */
    public boolean cleanUp(boolean hasChanged)
    {
        if (numeric != null)
        {
            if (numeric.hasChanged() || hasChanged)
            {
                hasChanged = true;
                selected   = numeric.getText();
            }
            numeric = null;
        }
        return hasChanged;
    }
    
    protected void writeHive(AdmRegistryKey policyHive, int state)
    {
        AdmRegistryKey partkey;
        
        switch (state)
        {
        case AdmPolicy.DISABLED:
            partkey = policyHive.createSubkey(keyName);
            partkey.policyDeleteValue(valueName);
            
            break;
        case AdmPolicy.ENABLED:
            // For example, selected "15" is written as the integer 15, or as the string "15" with
            // TXTCONVERT; a non-numeric string makes parseInt throw here.
            if ((selected != null) && (selected.length() != 0))
            {
                partkey = policyHive.createSubkey(keyName);
                if (txtConvert)
                {
                    partkey.createValue(new AdmRegistryValue(valueName, selected));
                }
                else
                {
                    partkey.createValue(new AdmRegistryValue(valueName, Integer.parseInt(selected)));
                }
            }
            
            break;
        // Removes both the plain value and its DELETE_VALUE_PREFIX marker, and only when the key
        // already exists.
        case AdmPolicy.IGNORE:
            partkey = policyHive.getSubkey(keyName);
            if (partkey != null)
            {
                partkey.deleteValue(valueName);
                partkey.deleteValue(AdmRegistryValue.DELETE_VALUE_PREFIX + valueName);
            }
        default:
            break;
        }
    }
    
    protected void readHive(AdmRegistryKey policyHive)
    {
        AdmRegistryKey partkey;
        AdmRegistryValue value;
        
        partkey = policyHive.getSubkey(keyName);
        if (partkey != null)
        {
            value = partkey.getValue(valueName);
            if (value != null)
            {
                // Kept as text whatever the registry type, so the integer path in writeHive parses
                // it back.
                selected = value.getValueAsString();
            }
        }
    }
}
