/*
 * Free-text part. The constructor parses its keywords, readHive loads the stored string, and
 * getControl shows it in a WmPolTextField. cleanUp copies the edited text back, and writeHive
 * writes or removes it according to the state.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.IOException;

public class AdmPartEditText extends AdmPart implements AdmControl
{
    private WmPolTextField edittext;
    
    private String selected = "";
    
    private boolean required = false;
    
    /**
     * Used only as the field's column count; 20 applies when MAXLEN is absent.
     */
    private int maxLength = 20; // default
    
    
    /**
     * Keywords are matched case-insensitively. MAXLEN must be followed by a decimal integer or
     * Integer.parseInt throws NumberFormatException. Any unknown keyword, or END not followed by
     * PART, throws AdmSyntaxException.
     */
    protected AdmPartEditText(AdmTokenizer admtoken, String name, String key) throws IOException, AdmSyntaxException
    {
        super(name, key);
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
            else if (tempstring.equals("REQUIRED"))
                required = true;
            else if (tempstring.equals("MAXLEN"))
                maxLength = Integer.parseInt(admtoken.nextAdmToken());
            else if (tempstring.equals("DEFAULT"))
                selected = admtoken.nextAdmToken();
            // OEMCONVERT and EXPANDABLETEXT are accepted but ignored
            else if (tempstring.equals("OEMCONVERT"));
            else if (tempstring.equals("EXPANDABLETEXT"));
            else throw new AdmSyntaxException(admtoken);
        }
    }
    
    public Object getControl()
    {
        // A new field is built per call and filled from selected, which starts empty or as the
        // DEFAULT text.
        edittext = new WmPolTextField();
        
        edittext.setLabel(partName);
        
        edittext.setRequired(required);
        
        edittext.setText(selected);
        
        edittext.setColumns(maxLength);
        
        return edittext;
    }
    
    public int getControlType()
    {
        return 4;
    }
    
    public boolean cleanUp(boolean ischgd)
    {
        // Copies the text back on a change or a true ischgd and returns true then; with no field
        // open, ischgd passes through.
        if (edittext != null) {
            if (edittext.hasChanged() || ischgd) {
                selected = edittext.getText();
                ischgd = true;
            }
            // get information from edittext
            // change info
            // then deallocate the edittext
            edittext = null;
        }
        return ischgd;
    }
    
    protected void writeHive(AdmRegistryKey hive, int state)
    {
        AdmRegistryKey partkey;
        
        switch (state) {
        // State 0 marks the value for deletion, and state 1 always writes selected as a string,
        // even when it is empty. State 2 removes the value and its delete record, and other states
        // write nothing.
        case 0:
            partkey = hive.createSubkey(keyName);
            partkey.policyDeleteValue(valueName);
            break;
            
        case 1:
            partkey = hive.createSubkey(keyName);
            partkey.createValue(new AdmRegistryValue(valueName, selected));
            break;
            
        case 2:
            partkey = hive.getSubkey(keyName);
            if (partkey != null) {
                // first get rid of the value that we want
                partkey.deleteValue(valueName);
                // next delete the "delete me" value
                partkey.deleteValue(AdmRegistryValue.DELETE_VALUE_PREFIX+valueName);
            }
            break;
            
        default:
            break;
        }
    }
    
    protected void readHive(AdmRegistryKey hive)
    {
        AdmRegistryKey partkey = hive.getSubkey(keyName);
        // A missing key or value keeps the DEFAULT text.
        if (partkey != null) {
            AdmRegistryValue partvalue = partkey.getValue(valueName);
            if (partvalue != null)
                selected = partvalue.getValueAsString();
        }
    }
}
