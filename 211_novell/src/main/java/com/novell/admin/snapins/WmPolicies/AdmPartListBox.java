/*
 * List box part holding a whole set of registry values under one key rather than a single value.
 * readHive loads every value of the key into valueVector, and the widget edits that vector.
 * cleanUp takes the edited list back, and writeHive rewrites the key, clearing it first and
 * renaming entries with VALUEPREFIX when one is given.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class AdmPartListBox extends AdmPart implements AdmControl
{
    private WmPolListBox listbox;
    
    /**
     * AdmRegistryValue entries; null until readHive or cleanUp fills it, and writeHive skips its
     * write loop while it is null.
     */
    private Vector valueVector;
    
    /**
     * ADDITIVE chooses deleteAllValues over policyDeleteAllValues when the key is cleared;
     * EXPLICITVALUE switches the widget to multiple columns.
     */
    private boolean additive = false;
    private boolean useValuePrefix = false;
    private boolean explicitValue = false;
    
    private String valuePrefix;
    


    /**
     * Keywords are matched case-insensitively. VALUEPREFIX takes the next token as the prefix, and
     * an unknown keyword or END without PART throws AdmSyntaxException.
     */
    protected AdmPartListBox(AdmTokenizer admtoken, String name, String key) throws IOException, AdmSyntaxException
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
            else if (tempstring.equals("VALUEPREFIX")) {
                useValuePrefix = true;
                valuePrefix = admtoken.nextAdmToken();
            } else if (tempstring.equals("ADDITIVE"))
                additive = true;
            else if (tempstring.equals("EXPLICITVALUE"))
                explicitValue = true;
            else throw new AdmSyntaxException(admtoken);
        }
    }
    
    public Object getControl()
    {
        listbox = new WmPolListBox();
        
        listbox.setLabel(partName);    
        
        if (valueVector != null) {
            listbox.setItems(valueVector);
        }

        listbox.setMultiColumn(explicitValue);
        
        return listbox;
    }
    
    public int getControlType()
    {
        return 5;
    }
    
    public boolean cleanUp(boolean ischgd)
    {
        if (listbox != null) {
            if (listbox.hasChanged() || ischgd) {
                ischgd = true;
                // Replaces the whole vector with the widget's items.
                valueVector = listbox.getItems();
            }
            listbox = null;
        }
        return ischgd;
    }
    
    protected void writeHive(AdmRegistryKey hive, int state)
    {
        AdmRegistryKey partkey;
        
        switch (state) {
        case 0:
            partkey = hive.createSubkey(keyName);
            // States 0 and 1 both clear the key before anything else: a non-additive list uses
            // policyDeleteAllValues and an additive one uses deleteAllValues.
            if (!additive)
                partkey.policyDeleteAllValues();
            else
                partkey.deleteAllValues();
            break;
            
        case 1:
            partkey = hive.createSubkey(keyName);
            if (!additive)
                partkey.policyDeleteAllValues();
            else partkey.deleteAllValues();
            
            if (useValuePrefix) {
                if (valueVector != null) {
                    // name each value as the prefix followed by its 1-based position
                    AdmRegistryValue partvalue;
                    for (int i = 0; i < valueVector.size(); i++) {
                        partvalue = (AdmRegistryValue)valueVector.elementAt(i);
                        // setValueName changes the stored objects, so the new names stay in
                        // valueVector. Example: prefix Item with three entries gives Item1, Item2
                        // and Item3.
                        partvalue.setValueName(valuePrefix +(i+1));
                        partkey.createValue(partvalue);
                    }
                }
            } else {
                if (valueVector != null) {
                    for (int i = 0; i < valueVector.size(); i++) {
                        // Without a prefix, each entry keeps the name it was read or edited with.
                        partkey.createValue((AdmRegistryValue) valueVector.elementAt(i));
                    }
                }
            }
            break;
            
        case 2:
            // State 2 removes every value of the key if the key exists; any other state writes
            // nothing.
            partkey = hive.getSubkey(keyName);
            if (partkey != null) {
                partkey.deleteAllValues();
            }
            break;
            
        default:
            break;
        }
    }
    
    protected void readHive(AdmRegistryKey hive)
    {

        AdmRegistryKey partkey = hive.getSubkey(keyName);
        // The vector is replaced even when the key is absent, leaving an empty list rather than
        // null.
        valueVector = new Vector();
        if (partkey != null) {
            Enumeration values = partkey.getAllValues();
            while (values.hasMoreElements()) {
                valueVector.addElement(values.nextElement());
            }
        }
    }
}
