/*
 * Checkbox part of a policy. The constructor reads keywords up to END PART, readHive derives the
 * checked flag from the registry, and getControl shows that flag in a WmPolCheckBox. cleanUp
 * copies the user's choice back and drops the widget, and writeHive turns the flag into registry
 * values and action lists. The state argument selects the write: 0 writes the off form, 1 writes
 * on or off by the flag, and any other value deletes the value and its delete record.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.IOException;

/*
 * Check box part of an ADM policy.
 */
public class AdmPartCheckBox extends AdmPart implements AdmControl
{
    private boolean selected = false;
    
    private WmPolCheckBox checkbox;
    
    private AdmRegistryValue valueOn;
    
    private AdmRegistryValue valueOff;
    
    private AdmActionVector actionOn;
    
    private AdmActionVector actionOff;
    
    
    /**
     * Keywords are matched case-insensitively. VALUENAME must precede VALUEON and VALUEOFF, and
     * KEYNAME must precede the action lists, because those objects take the names current when
     * they are read. An unknown keyword, or END followed by anything but PART, throws
     * AdmSyntaxException.
     */
    protected AdmPartCheckBox(AdmTokenizer admtoken, String name, String key) throws IOException, AdmSyntaxException
    {
        super(name,key);
        
        String tempstring;
        while (true) {
            // Get uppercased string of the current token
            tempstring = admtoken.nextAdmToken().toUpperCase(); 
            
            if (tempstring.equals("VALUENAME"))
                valueName = admtoken.nextAdmToken();
            else if (tempstring.equals("END")) {
                tempstring = admtoken.nextAdmToken().toUpperCase();
                if (tempstring.equals("PART")) {
                    break;
                } else throw new AdmSyntaxException(admtoken);
            }
            else if (tempstring.equals("KEYNAME"))
                keyName = admtoken.nextAdmToken();
            else if (tempstring.equals("DEFCHECKED"))
                selected = true;
            else if (tempstring.equals("VALUEON"))
                valueOn = new AdmRegistryValue(valueName, admtoken);
            else if (tempstring.equals("VALUEOFF"))
                valueOff = new AdmRegistryValue(valueName, admtoken);
            else if (tempstring.equals("ACTIONLISTON"))
                actionOn = new AdmActionVector(admtoken, keyName);
            else if (tempstring.equals("ACTIONLISTOFF"))
                actionOff = new AdmActionVector(admtoken, keyName);
            else throw new AdmSyntaxException(admtoken);
        }
    }
    
    public Object getControl()
    {
        // The widget is created once and reused until cleanUp clears it; its state and label are
        // reset from the fields on every call.
        if (checkbox == null) checkbox = new WmPolCheckBox();
        
        checkbox.setState(selected);
        
        checkbox.setLabel(partName);
        
        return checkbox;
    }
    
    public int getControlType()
    {
        return 1;
    }
    
    /**
     * Copies the widget state back when the user changed it or the caller passes true, and returns
     * true in either case; with no widget open, ischgd is returned unchanged.
     */
    public boolean cleanUp(boolean ischgd)
    {
        if (checkbox != null) {
            if (checkbox.hasChanged() || ischgd) {
                selected = checkbox.getState();
                ischgd = true;
            }
            
            checkbox = null;   // delete this instance
        }
        return ischgd;
    }
    
    protected void writeHive(AdmRegistryKey hive, int state)
    {
        AdmRegistryKey partkey;
        
        switch (state) {
        case 0:
            partkey = hive.createSubkey(keyName);
            if (valueOff != null) partkey.policyCreateValue(valueOff);
            else partkey.policyDeleteValue(valueName);
            
            if (actionOff != null) actionOff.writeHive(hive, state);
            break;
            
        case 1:
            partkey = hive.createSubkey(keyName);
            // The else clauses bind so that a checked box writes valueOn, or the number 1 under
            // valueName when no VALUEON was given. An unchecked box writes valueOff, or marks the
            // value for deletion.
            if (selected)
                if (valueOn != null) partkey.policyCreateValue(valueOn);
                else partkey.createValue(new AdmRegistryValue(valueName, 1));
                else if (valueOff != null) partkey.policyCreateValue(valueOff);
                else partkey.policyDeleteValue(valueName);
            
            if (selected) {
                if (actionOn != null) actionOn.writeHive(hive, state);
            } else {
                if (actionOff != null) actionOff.writeHive(hive, state);
            }
            break;
            
        default:
            // Covers state 2 and any other number; both action lists are cleared because either
            // may have been written earlier.
            partkey = hive.getSubkey(keyName); // getSubkey returns null if it does not exist
            
            if (partkey != null) {
                // first get rid of the value that we want
                partkey.deleteValue(valueName);
                // next delete the "delete me" value
                partkey.deleteValue(AdmRegistryValue.DELETE_VALUE_PREFIX+valueName);
                
                // next let's delete the actions too
                if (actionOff != null) actionOff.writeHive(hive, state);
                if (actionOn != null) actionOn.writeHive(hive, state);
            }
            break;
        }
        
    }
    
    protected void readHive(AdmRegistryKey hive)
    {
        AdmRegistryKey partkey = hive.getSubkey(keyName);
        if (partkey != null) {
            // selected is cleared only when the key exists; a missing key keeps the DEFCHECKED
            // default. Example: with VALUEON holding 1, a stored 1 checks the box and a stored 0
            // leaves it unchecked.
            selected = false;
            AdmRegistryValue partvalue = partkey.getValue(valueName);
            if (partvalue != null) {
                // what if valueon is not defined?
                // then what's in the registry is true, false otherwise
                if (valueOn != null) {
                    // compare the two
                    if (partvalue.getValueAsString().equals(valueOn.getValueAsString()))
                        selected = true;
                    else selected = false;
                } else selected = true;
            }
        }
    }
}
