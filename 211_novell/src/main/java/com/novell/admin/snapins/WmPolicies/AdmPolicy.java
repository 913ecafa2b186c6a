/*
 * Models one POLICY block as a leaf node of a Swing tree, with the policy name as the node's user
 * object. The constructor parses the block, handing each PART to the matching part class and
 * ACTIONLISTON and ACTIONLISTOFF to action lists. readHive loads the policy state and every part's
 * value from the hive given at construction. setState and cleanUp raise hasChanged, and writeHive
 * stores parts, the policy's own value, actions and a state marker only while it is set. cleanUp
 * must run before writeHive for part edits to be saved, because it both copies control values into
 * the parts and sets the flag.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An AdmPolicy represents the entire POLICY construct derived from the adm file.
 */
public class AdmPolicy extends DefaultMutableTreeNode
{
    /**
     * Starts as the parent's key name and is replaced by KEYNAME; parts and action lists parsed
     * before a KEYNAME line receive the key in effect at that moment.
     */
    protected String keyName;
    protected String valueName;
    /**
     * Action lists written with the policy state when enabled or disabled, and given IGNORE when
     * the policy is ignored.
     */
    protected AdmActionVector actionOn;
    protected AdmActionVector actionOff;
    /**
     * Explicit values for the policy's own value name; they capture valueName as set when parsed,
     * so VALUENAME must come first. When absent, enabled writes 1 and disabled deletes the value.
     */
    protected AdmRegistryValue valueOn;
    protected AdmRegistryValue valueOff;
    
    /**
     * Initial size of partVector, which initPart creates on the first PART.
     */
    protected static int PART_VECTOR_CAPACITY = 3;
    /**
     * States stored in the registry under the policy's ZEN_VALUE_PREFIX marker; IGNORE is the
     * default until something is read.
     */
    public static final int DISABLED = 0;
    public static final int ENABLED  = 1;
    public static final int IGNORE   = 2;
    
    protected int state = IGNORE;
    /**
     * Set by setState or by a part's cleanUp and cleared after writeHive or by readHive; writeHive
     * does nothing while it is false.
     */
    protected boolean hasChanged = false;
    
    /**
     * Parts in declaration order; stays null for a policy with no PART lines.
     */
    public Vector partVector;
        
    /**
     * Hive given at construction; every read and write of this policy and its parts goes through
     * it.
     */
    protected AdmRegistryKey policyHive;
    
    /**
     * Reads the policy name, then keywords until END POLICY; running out of input turns into
     * AdmSyntaxException.
     */
    public AdmPolicy(AdmTokenizer tokenizer, AdmRegistryKey hive, String parentkeyname)
    throws AdmSyntaxException, IOException
    {
        super();
        String token;
        
        // Policies are leaves in the tree view; their parts live in partVector, not as tree
        // children.
        allowsChildren = false;
        policyHive     = hive;
        keyName        = parentkeyname;
        partVector     = null;
        try
        {
            userObject = tokenizer.nextAdmToken();      // userObject is our name
            for (;;)
            {
                token = tokenizer.nextAdmToken().toUpperCase(); // get the next token
                if (token.equals("PART"))
                {
                    initPart(tokenizer);
                }
                else if (token.equals("END"))
                {
                    token = tokenizer.nextAdmToken().toUpperCase();
                    if (token.equals("POLICY"))
                    {
                        return;
                    }
                    else
                    {
                        throw new AdmSyntaxException(tokenizer);
                    }
                }
                else if (token.equals("KEYNAME"))
                {
                    keyName = tokenizer.nextAdmToken();
                }
                else if (token.equals("VALUENAME"))
                {
                    valueName = tokenizer.nextAdmToken();
                }
                else if (token.equals("ACTIONLISTON"))
                {
                    actionOn = new AdmActionVector(tokenizer, keyName);
                }
                else if (token.equals("ACTIONLISTOFF"))
                {
                    actionOff = new AdmActionVector(tokenizer, keyName);
                }
                else if (token.equals("VALUEON"))
                {
                    valueOn = new AdmRegistryValue(valueName, tokenizer);
                }
                else if (token.equals("VALUEOFF"))
                {
                    valueOff = new AdmRegistryValue(valueName, tokenizer);
                }
                else
                {
                    throw new AdmSyntaxException(tokenizer);
                }
            }
        }
        catch (EOFException e)
        {
            throw new AdmSyntaxException(tokenizer, "Unexpected EOF");
        }
    }
    
    /**
     * Reads the part name and type, then lets the matching part constructor consume the rest of
     * the part up to END PART.
     */
    protected void initPart(AdmTokenizer tokenizer)
        throws IOException, AdmSyntaxException
    {
        if (partVector == null)
        {
            partVector = new Vector(PART_VECTOR_CAPACITY);
        }
        String token;
        String partname;
        
        try
        {
            partname = tokenizer.nextAdmToken();
            token    = tokenizer.nextAdmToken().toUpperCase();
            if (token.equals("CHECKBOX"))
            {
                partVector.addElement(new AdmPartCheckBox(tokenizer, partname, keyName));
            }
            else if (token.equals("EDITTEXT"))
            {
                partVector.addElement(new AdmPartEditText(tokenizer, partname, keyName));
            }
            else if (token.equals("DROPDOWNLIST"))
            {
                partVector.addElement(new AdmPartDropDownList(tokenizer, partname, keyName));
            }
            else if (token.equals("LISTBOX"))
            {
                partVector.addElement(new AdmPartListBox(tokenizer, partname, keyName));
            }
            else if (token.equals("NUMERIC"))
            {
                partVector.addElement(new AdmPartNumeric(tokenizer, partname, keyName));
            }
            else if (token.equals("COMBOBOX"))
            {
                partVector.addElement(new AdmPartComboBox(tokenizer, partname, keyName));
            }
            else if (token.equals("TEXT"))
            {
                partVector.addElement(new AdmPartText(tokenizer, partname, keyName));
            }
            else
            {
                throw new AdmSyntaxException(tokenizer);
            }
        }
        catch (EOFException e)
        {
            throw new AdmSyntaxException(tokenizer, "Unexpected EOF");
        }
    }
    
    protected void readHive(AdmRegistryKey hive)
    {
        AdmRegistryKey regkey;
        AdmRegistryValue regvalue;
        
        // State comes from the value named ZEN_VALUE_PREFIX plus the policy name; a missing key or
        // value means IGNORE.
        regkey = policyHive.getSubkey(keyName);
        if (regkey != null)
        {
            regvalue = regkey.getValue(AdmRegistryValue.ZEN_VALUE_PREFIX + userObject);
            if (regvalue != null)
            {
                state = regvalue.getValueAsInt();
            }
            else
            {
                state = IGNORE;
            }
        }
        else
        {
            state = IGNORE;
        }
        
        // reads in the values from the reg
        // sets state of this policy
        if (partVector != null)
        {
            // Reloading discards any pending change, but only for policies that have parts.
            hasChanged = false;
            for (int i = 0; i < partVector.size(); i++)
            {
                AdmPart part = (AdmPart)partVector.elementAt(i);
                
                part.readHive(policyHive);
            }
        }
    }
    
    public void setState(int newstate)
    {
        if (newstate != state)
        {
            state      = newstate;
            hasChanged = true;
        }
    }
        
    public int getState()
    {
        return state;
    }
    
    /**
     * The parameter shadows the field: each part gets the caller's flag, while the field becomes
     * true once any part reports a change and is never reset to false here.
     */
    public void cleanUp(boolean hasChanged)
    {
        if (partVector != null)
        {
            for (int i = 0; i < partVector.size(); i++)
            {
                AdmPart part = (AdmPart)partVector.elementAt(i);
                boolean partChanged;
                
                partChanged = part.cleanUp(hasChanged);
                if (!(this.hasChanged))
                {
                    this.hasChanged = partChanged;
                }
            } // for (int i = 0; i < partVector.size(); i++)
        }
    }
    
    /**
     * Writes only when something changed: parts first, then the policy's own value and actions for
     * the current state, and last the state marker, after which the change flag is cleared.
     */
    protected void writeHive(AdmRegistryKey hive)
    {
        AdmRegistryKey regkey;
        
        if (hasChanged)
        {
            regkey = policyHive.createSubkey(keyName);
            if (regkey != null)
            {
                if (partVector != null)
                {
                    for (int i = 0; i < partVector.size(); i++)
                    {
                        AdmPart part = (AdmPart)partVector.elementAt(i);
                        
                        part.writeHive(policyHive, state);
                    }
                }
                // Disabled writes valueOff or, without one, deletes the value name.
                if (state == DISABLED)
                {
                    if (valueOff == null)
                    {
                        if (valueName != null)
                        {
                            regkey.policyDeleteValue(valueName);
                        }
                    }
                    else
                    {
                        regkey.policyCreateValue(valueOff);
                    }
                    if (actionOff != null)
                    {
                        actionOff.writeHive(policyHive, DISABLED);
                    }
                }
                else if (state == ENABLED)
                {
                    // Enabled without VALUEON writes the integer 1 under valueName.
                    if (valueOn == null)
                    {
                        if (valueName != null)
                        {
                            regkey.policyCreateValue(new AdmRegistryValue(valueName, 1));
                        }
                    }
                    else
                    {
                        regkey.policyCreateValue(valueOn);
                    }
                    
                    if (actionOn != null)
                    {
                        actionOn.writeHive(policyHive, ENABLED);
                    }
                }
                else
                {
                    // IGNORE removes the value and its delete marker and passes IGNORE to both
                    // action lists.
                    if (valueName != null)
                    {
                        regkey.deleteValue(AdmRegistryValue.DELETE_VALUE_PREFIX + valueName);
                        regkey.deleteValue(valueName);
                    }
                    if (actionOn != null)
                    {
                        actionOn.writeHive(policyHive, IGNORE);
                    }
                    if (actionOff != null)
                    {
                        actionOff.writeHive(policyHive, IGNORE);
                    }
                }
                // Recording the state lets readHive restore it; an enabled policy named Foo stores
                // ZEN_VALUE_PREFIX + "Foo" with the value 1.
                regkey.createValue(new AdmRegistryValue(AdmRegistryValue.ZEN_VALUE_PREFIX + userObject, state));
                hasChanged = false;
            }
        }
    }
    
    protected void debugDump()
    {
        if (partVector != null)
        {
            for (int i = 0; i < partVector.size(); i++)
            {
                AdmPart part = (AdmPart)partVector.elementAt(i);
                // One indented line per part, built from its toString.
                System.out.println("   " + part.toString());
            }
        }
    }
}
