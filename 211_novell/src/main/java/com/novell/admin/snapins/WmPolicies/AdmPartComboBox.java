/*
 * Combo box part. The constructor parses keywords and an optional suggestion list, and readHive
 * takes the current string from the registry. getControl builds a WmPolComboBox from the
 * suggestions and the current value, cleanUp reads the chosen text back, and writeHive stores or
 * removes that text according to the state.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.IOException;
import java.util.Vector;

/*
 * Combo box part of an ADM policy.
 */
public class AdmPartComboBox extends AdmPart implements AdmControl
{
    private WmPolComboBox combobox;
    
    private Vector suggestions;
    
    private String selected = null;
    
    private boolean required = false;
    
    private boolean noSort = false;
    
    
    /**
     * Every token up to END, matched in any case, becomes a suggestion, so no suggestion can be
     * the word END; the token after END must be SUGGESTIONS.
     */
    private void initSuggestions(AdmTokenizer admtoken) throws IOException, AdmSyntaxException
    {
        suggestions = new Vector();
        
        // read suggestions until END SUGGESTIONS
        String tempstring;
        for (tempstring = admtoken.nextAdmToken(); !tempstring.equalsIgnoreCase("END"); tempstring = admtoken.nextAdmToken()) {
            suggestions.addElement(tempstring);
        }
        tempstring = admtoken.nextAdmToken().toUpperCase();
        if (!tempstring.equals("SUGGESTIONS")) throw new AdmSyntaxException(admtoken);
    }
    
    /**
     * Keywords here are compared case-sensitively, so only the upper-case spellings are accepted
     * and anything else throws AdmSyntaxException. OEMCONVERT and MAXLEN each consume the
     * following token and discard it.
     */
    protected AdmPartComboBox(AdmTokenizer admtoken, String name, String key) throws IOException, AdmSyntaxException
    {
        super(name, key);
        String tempstring;
        
        while (true) {
            // Get the current token as is
            tempstring = admtoken.nextAdmToken(); // don't go to uppercase now we don't know the difference
            // between MAXLEN and Maxlen or MAXLen
            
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
            else if (tempstring.equals("SUGGESTIONS"))
                initSuggestions(admtoken);
            else if (tempstring.equals("REQUIRED"))
                required = true;
            else if (tempstring.equals("DEFAULT"))
                selected = admtoken.nextAdmToken();
            else if (tempstring.equals("OEMCONVERT"))
                admtoken.nextAdmToken(); // need to do something with this
            else if (tempstring.equals("MAXLEN"))
                admtoken.nextAdmToken(); // need to do something with this
            else if (tempstring.equals("NOSORT"))
                noSort = true;
            else throw new AdmSyntaxException(admtoken);
        }
    }
    
    public Object getControl()
    {
        // A fresh widget is built on every call, replacing any earlier one.
        combobox = new WmPolComboBox();
        
        combobox.setLabel(partName);
        
        combobox.setRequired(required);
        
        if (suggestions != null) {
            for (int i = 0; i < suggestions.size(); i++)
                combobox.addItem(suggestions.elementAt(i));
        }
        
        if (selected != null) {
            // A current value that is not among the suggestions is appended so that it can still
            // be selected. Example: suggestions a and b with selected c give the items a, b, c,
            // with c selected.
            if (suggestions == null || suggestions.indexOf(selected) == -1) {
                // add this to the combo box
                combobox.addItem(selected);
            }
            
            combobox.setSelectedItem(selected);
        }
        
        return combobox;
    }
    
    public int getControlType()
    {

        return 2;
    }
    
    /**
     * Unlike the other parts, this returns false whenever no widget is open, even when ischgd is
     * true. With a widget open it returns true on a change or a true ischgd and takes the selected
     * text.
     */
    public boolean cleanUp(boolean ischgd)
    {
        boolean retVal = false;
        if (combobox != null) {
            if (combobox.hasChanged() || ischgd) {
                retVal = true;
                selected = (String)combobox.getSelectedItem();
            }
            // now, this instance should be deleted so the
            // objects can get garbage collected

            combobox = null;
        }
        return retVal;
    }
    
    protected void writeHive(AdmRegistryKey hive, int state)
    {
        AdmRegistryKey partkey;
        switch (state) {
        // State 0 marks the value for deletion in the policy, and state 1 writes the text as a
        // string value only when one is set. State 2 removes both the value and its delete record,
        // and any other state writes nothing.
        case 0:
            partkey = hive.createSubkey(keyName);
            partkey.policyDeleteValue(valueName);
            break;
            
        case 1:
            if (selected != null) {
                partkey = hive.createSubkey(keyName);
                partkey.createValue(new AdmRegistryValue(valueName, selected));
            }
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
        // A missing key or value leaves the DEFAULT text, or null, in place.
        if (partkey != null) {
            AdmRegistryValue partvalue = partkey.getValue(valueName);
            if (partvalue != null)
                selected = partvalue.getValueAsString();
        }
    }
}
