/*
 * Drop-down list part whose choices come from an ITEMLIST block; each choice pairs a display name
 * with a registry value and an optional action list. selected is an index into nameVector, or -1
 * when nothing is chosen. readHive sets that index by matching the stored value. The widget shows
 * the names in file order, so its index maps straight back, and writeHive writes the chosen item's
 * value and actions.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.IOException;
import java.util.Vector;

public class AdmPartDropDownList extends AdmPart implements AdmControl
{
    private WmPolDropDownList dropdownlist;
    
    /**
     * AdmName entries in ITEMLIST order; the vector is created only when an ITEMLIST is parsed.
     */
    private Vector nameVector;
    
    private int selected = -1;
    
    private boolean required = false;
    
    private boolean noSort = false;
    
    
    /*
     * Reads the NAME entries of an ITEMLIST block
     * up to END ITEMLIST.
     */
    private void initNameVector(AdmTokenizer admtoken) throws IOException, AdmSyntaxException
    {
        // Each item is NAME, its display text, one skipped token, a value, then optional DEFAULT
        // and ACTIONLIST in that order. The loop stops at the first other token, which is taken as
        // END without a check, and the token after it must be ITEMLIST.
        nameVector = new Vector();
        
        String tempstring = admtoken.nextAdmToken().toUpperCase();
        while (tempstring.equals("NAME")) {
            // name
            AdmName admname = new AdmName();
            // The value read below uses valueName as it stands at this point, so VALUENAME has to
            // come before ITEMLIST; likewise KEYNAME must come before it for the action list.
            admname.name = admtoken.nextAdmToken();
            
            // skip this, because I know it's automatically a single value
            admtoken.nextAdmToken(); // don't worry about checking for errors
            
            // ensure that you have an actual value property
            admname.value = new AdmRegistryValue(valueName,admtoken);
            
            tempstring = admtoken.nextAdmToken().toUpperCase();
            if (tempstring.equals("DEFAULT")) {
                // The item is added only after this point, so the current size is its index.
                // Example: DEFAULT after the third NAME sets selected to 2, and a later DEFAULT
                // overrides an earlier one.
                selected = nameVector.size(); // it's the latest entry so this should index out properly
                tempstring = admtoken.nextAdmToken().toUpperCase();
            }
            
            // do a check for actionlist
            if (tempstring.equals("ACTIONLIST")) {
                admname.actionVector = new AdmActionVector(admtoken, keyName);
                tempstring = admtoken.nextAdmToken().toUpperCase();
            }
                        
            nameVector.addElement(admname);
        }
        
        tempstring = admtoken.nextAdmToken().toUpperCase();
        if (!tempstring.equals("ITEMLIST")) throw new AdmSyntaxException(admtoken);
    }
    
    /**
     * Keywords are matched case-insensitively; an unknown keyword, or END followed by anything but
     * PART, throws AdmSyntaxException.
     */
    protected AdmPartDropDownList(AdmTokenizer admtoken, String name, String key) throws IOException, AdmSyntaxException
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
            } else if (tempstring.equals("KEYNAME"))
                keyName = admtoken.nextAdmToken();
            else if (tempstring.equals("REQUIRED"))
                required = true;
            else if (tempstring.equals("ITEMLIST"))
                initNameVector(admtoken);
            else if (tempstring.equals("NOSORT"))
                noSort = true;
            else throw new AdmSyntaxException(admtoken);
        }
    }
    
    public Object getControl()
    {
        // Rebuilt on each call; items are added in nameVector order so the widget index equals the
        // vector index used by writeHive.
        dropdownlist = new WmPolDropDownList();

        dropdownlist.setLabel(partName);
        
        dropdownlist.setRequired(required);
        
        if (nameVector != null) {
            for (int i = 0; i < nameVector.size(); i++)
                dropdownlist.addItem(((AdmName)nameVector.elementAt(i)).name);
        }
        
        if (selected != -1) {
            dropdownlist.setSelectedIndex(selected);
        }
        return dropdownlist;
    }
    
    public int getControlType()
    {

        return 3;
    }
    
    public boolean cleanUp(boolean ischgd)
    {
        // Takes the widget's index on a change or a true ischgd and returns true then; otherwise
        // ischgd is returned as passed.
        if (dropdownlist != null) {
            if (dropdownlist.hasChanged() || ischgd) {
                ischgd = true;
                selected = dropdownlist.getSelectedIndex();

            }
            // get information from dropdownlist
            // change info
            // then deallocate the dropdownlist
            dropdownlist = null;
        }
        return ischgd;
    }
    
    protected void writeHive(AdmRegistryKey hive, int state)
    {
        AdmName admname;
        AdmRegistryKey partkey;
        
        switch (state) {
        // State 0 marks the value for deletion and still runs the chosen item's actions with state
        // 0.
        case 0:
            partkey = hive.createSubkey(keyName);
            partkey.policyDeleteValue(valueName);
            
            if (selected != -1) {
                // get the current selected here and do the write
                admname = (AdmName) nameVector.elementAt(selected);
                if (admname.actionVector != null)
                    admname.actionVector.writeHive(hive, state);
            }
            break;
            
        case 1:
            // Nothing is written when no item is chosen; otherwise the item's value goes under
            // keyName and its actions follow.
            if (selected != -1) {
                admname = (AdmName) nameVector.elementAt(selected);
                partkey = hive.createSubkey(keyName);
                partkey.policyCreateValue(admname.value);
                if (admname.actionVector != null)
                    admname.actionVector.writeHive(hive, state);
            }
            break;
            
        // Removes the value and its delete record, then lets the chosen item's actions clear what
        // they wrote; if the key is absent nothing runs.
        case 2:
            partkey = hive.getSubkey(keyName);
            
            if (partkey != null) {
                partkey.deleteValue(valueName);
                partkey.deleteValue(AdmRegistryValue.DELETE_VALUE_PREFIX+valueName);
                if (selected != -1) {
                    admname = (AdmName) nameVector.elementAt(selected);
                    if (admname.actionVector != null)
                        admname.actionVector.writeHive(hive, state);
                }
            }
            break;
            
        default:
            break;
        }
    }
    
    protected void readHive(AdmRegistryKey hive)
    {
        AdmName admname;
        AdmRegistryKey partkey = hive.getSubkey(keyName);
        if (partkey != null) {
            AdmRegistryValue partvalue = partkey.getValue(valueName);
            // Values are compared by their string form and the first match wins; with no match,
            // selected keeps its earlier index.
            if (partvalue != null) {
                for (int i = 0; i < nameVector.size(); i++) {
                    admname = (AdmName) nameVector.elementAt(i);
                    // compare values here
                    if (admname.value.getValueAsString().equals(partvalue.getValueAsString())) {
                        selected = i;
                        return;
                    }
                }
            // all the values are checked
            }
        }
    }
}
