package com.novell.admin.snapins.WmPolicies;

import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

/**
 * An ACTIONLIST block: the values it sets, grouped by the key that holds them. Values before any
 * KEYNAME go to the key of the enclosing policy or part. The block ends at END and the list's name.
 */
class AdmActionVector extends Vector
{
    AdmActionVector(AdmTokenizer tokenizer, String keyName) throws IOException, AdmSyntaxException
    {
        AdmAction action = null;
        try
        {
            for (;;)
            {
                String token = tokenizer.nextAdmToken().toUpperCase();
                if (token.equals("KEYNAME"))
                {
                    action = new AdmAction();
                    action.keyName = tokenizer.nextAdmToken();
                    addElement(action);
                }
                else if (token.equals("VALUENAME"))
                {
                    if (action == null)
                    {
                        action = new AdmAction();
                        action.keyName = keyName;
                        addElement(action);
                    }
                    action.valueVector.addElement(new AdmRegistryValue(tokenizer));
                }
                else if (token.equals("END"))
                {
                    tokenizer.nextAdmToken();
                    return;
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

    protected void writeHive(AdmRegistryKey hive, int state)
    {
        for (int i = 0; i < size(); i++)
        {
            ((AdmAction) elementAt(i)).writeHive(hive, state);
        }
    }
}
