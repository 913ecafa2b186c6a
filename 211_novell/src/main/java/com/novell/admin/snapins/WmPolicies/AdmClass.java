package com.novell.admin.snapins.WmPolicies;

import java.io.EOFException;
import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * One CLASS section of an ADM file as a tree: the root holds the CATEGORY nodes, categories hold
 * further categories and the AdmPolicy leaves. KEYNAME inside a category is the key its policies
 * start from.
 */
public class AdmClass extends DefaultMutableTreeNode
{
    public static final String USER_ROOT_NODE = "User Extensible Policies";
    public static final String MACHINE_ROOT_NODE = "Computer Extensible Policies";

    protected AdmRegistryKey classHive;

    /**
     * A null tokenizer (the file has no such CLASS) gives an empty tree.
     */
    public AdmClass(AdmTokenizer tokenizer, AdmRegistryKey hive, String rootnode)
        throws AdmSyntaxException, IOException
    {
        super(WmPolicies.getString(rootnode));
        classHive = hive;
        if (tokenizer == null)
        {
            return;
        }
        try
        {
            if (!tokenizer.nextAdmToken().equalsIgnoreCase("CLASS"))
            {
                throw new AdmSyntaxException(tokenizer);
            }
            tokenizer.nextAdmToken();
        }
        catch (EOFException e)
        {
            throw new AdmSyntaxException(tokenizer, "Unexpected EOF");
        }
        for (;;)
        {
            String token;
            try
            {
                token = tokenizer.nextAdmToken().toUpperCase();
            }
            catch (EOFException e)
            {
                return;
            }
            if (!token.equals("CATEGORY"))
            {
                throw new AdmSyntaxException(tokenizer);
            }
            add(readCategory(tokenizer));
        }
    }

    private DefaultMutableTreeNode readCategory(AdmTokenizer tokenizer)
        throws AdmSyntaxException, IOException
    {
        try
        {
            DefaultMutableTreeNode category = new DefaultMutableTreeNode(tokenizer.nextAdmToken());
            String keyName = null;
            for (;;)
            {
                String token = tokenizer.nextAdmToken().toUpperCase();
                if (token.equals("KEYNAME"))
                {
                    keyName = tokenizer.nextAdmToken();
                }
                else if (token.equals("CATEGORY"))
                {
                    category.add(readCategory(tokenizer));
                }
                else if (token.equals("POLICY"))
                {
                    category.add(new AdmPolicy(tokenizer, classHive, keyName));
                }
                else if (token.equals("END"))
                {
                    if (!tokenizer.nextAdmToken().equalsIgnoreCase("CATEGORY"))
                    {
                        throw new AdmSyntaxException(tokenizer);
                    }
                    return category;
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
     * Every policy of the tree reads its state and its parts from the hive.
     */
    public void readHive(AdmRegistryKey hive)
    {
        for (java.util.Enumeration e = depthFirstEnumeration(); e.hasMoreElements();)
        {
            Object node = e.nextElement();
            if (node instanceof AdmPolicy)
            {
                ((AdmPolicy) node).readHive(hive);
            }
        }
    }

    /**
     * Every changed policy of the tree writes itself into the hive.
     */
    public void writeHive(AdmRegistryKey hive)
    {
        for (java.util.Enumeration e = depthFirstEnumeration(); e.hasMoreElements();)
        {
            Object node = e.nextElement();
            if (node instanceof AdmPolicy)
            {
                ((AdmPolicy) node).writeHive(hive);
            }
        }
    }
}
