/*
 * Represents a TEXT part of a policy: a static label with no registry value, so parsing accepts
 * only END PART and the hive methods do nothing.
 */
package com.novell.admin.snapins.WmPolicies;

import java.io.IOException;

public class AdmPartText extends AdmPart implements AdmControl
{
    private WmPolLabel text;

    /**
     * The first token must be END exactly as written, since only the second token is upper-cased;
     * anything else raises AdmSyntaxException.
     */
    protected AdmPartText(AdmTokenizer tokenizer,
                          String name,
                          String keyname)
                           throws IOException, AdmSyntaxException
    {
        super(name, keyname);
        
        String token;
        
        token = tokenizer.nextAdmToken();
        if (token.equals("END"))
        {
            token = tokenizer.nextAdmToken().toUpperCase();
            
            if (token.equals("PART"))
            {
                // Don't worry, we have no children.
                return;
            }
        }
        throw new AdmSyntaxException(tokenizer);
    }
    
    public Object getControl()
    {
        text = new WmPolLabel();
        text.setLabel(partName);
        
        return text;
    }

    public int getControlType()
    {
        // Returns 7 for this label part, where the numeric part returns 6.
        return 7;
    }
    
    /**
     * Only drops the label; a label never changes, so the caller's flag passes through unchanged.
     */
    public boolean cleanUp(boolean hasChanged)
    {
        if (text != null)
        {
            text = null;
        }
        return hasChanged;
    }
    
    protected void readHive(AdmRegistryKey policyHive)
    {
        // text doesn't have any to read
    }
    
    protected void writeHive(AdmRegistryKey policyHive, int state)
    {
        // text doesn't have any to write
    }
}
