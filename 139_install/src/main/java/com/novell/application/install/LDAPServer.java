package com.novell.application.install;

import com.novell.service.nds.NdsDistinguishedName;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * <p>Readies the LDAP server of the install server for the web access logins: the server object's
 * LDAP Server leads to its LDAP Group, whose LDAP Allow Clear Text Password is turned on so the
 * users' simple binds with passwords are accepted.</p>
 */
public class LDAPServer
{
    private static final String CLEAR_TEXT = "LDAP Allow Clear Text Password";

    /**
     * @param sTreeName the tree the server is in
     * @param sServerObjectName the server object's name, or its full name in that tree
     */
    public void process ( String sTreeName, String sServerObjectName )
    {
        DirContext tree = null;
        try
        {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
            env.put(Context.PROVIDER_URL, sTreeName);
            tree = new InitialDirContext(env);

            String sServer = null;
            SearchControls sc = new SearchControls();
            sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
            NamingEnumeration found = tree.search("", "(Object Class=NCP Server)", sc);
            try
            {
                for (NamingEnumeration e = found; e.hasMore() && sServer == null;)
                {
                    String sName = ((SearchResult)e.next()).getName();
                    if (sName.equalsIgnoreCase(sServerObjectName) || sName.toUpperCase().startsWith(sServerObjectName.toUpperCase() + "."))
                        sServer = sName;
                }
            }
            finally
            {
                found.close();
            }
            if (sServer == null)
                throw new NameNotFoundException("no server object " + sServerObjectName + " in " + sTreeName);

            String sGroup = reference(tree, reference(tree, sServer, "LDAP Server"), "LDAP Group");
            Attribute allow = tree.getAttributes(sGroup, new String[] { CLEAR_TEXT }).get(CLEAR_TEXT);
            if (allow == null || !allow.get().toString().trim().equals("true"))
                tree.modifyAttributes(sGroup, DirContext.REPLACE_ATTRIBUTE, new BasicAttributes(CLEAR_TEXT, Boolean.TRUE));
        }
        catch (Exception e)
        {
            nwwaUtils.output("LDAPServer.process(): " + e);
        }
        finally
        {
            if (tree != null)
                try { tree.close(); } catch (NamingException e) { }
        }
    }

    /** The name of the object the attribute of the object points to. */
    private String reference ( DirContext tree, String sObject, String sAttribute ) throws NamingException
    {
        Attribute a = tree.getAttributes(sObject, new String[] { sAttribute }).get(sAttribute);
        if (a == null)
            throw new NamingException(sObject + " has no " + sAttribute);
        return ((NdsDistinguishedName)a.get()).getDistinguishedName();
    }
}
