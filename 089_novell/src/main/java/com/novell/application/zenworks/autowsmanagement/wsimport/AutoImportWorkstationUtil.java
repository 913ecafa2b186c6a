package com.novell.application.zenworks.autowsmanagement.wsimport;

import com.novell.application.zenworks.autowsmanagement.AutoWSRes;
import com.novell.application.zenworks.autowsmanagement.importpolicy.WorkstationImportPolicy;
import com.novell.application.zenworks.services.ndsutils.NDSUtils;

import java.util.Date;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Creates the Workstation objects that agents ask for and finds the ones they registered before.
 */
public class AutoImportWorkstationUtil
{
    /**
     * Creates the Workstation object an import request names (field TOKEN_WS_OBJECT_RDN) in the
     * container of the import policy, registered now.
     * @param newWorkstationDN gets the full name of the new object
     * @return null on success, else the reason of the failure
     */
    public static String importWorkstation(String treeName, String serverDN, String request,
        WorkstationImportPolicy policy, StringBuffer newWorkstationDN)
    {
        String name = WSOutputString.getField(request, "TOKEN_WS_OBJECT_RDN");
        String requestTree = WSOutputString.getField(request, "TOKEN_TREE_NAME");
        if (name == null || name.length() == 0)
        {
            return AutoWSRes.getString("COULD_NOT_PARSE") + request;
        }
        if (requestTree != null && !requestTree.equalsIgnoreCase(treeName))
        {
            return AutoWSRes.getString("WRONG_TREE");
        }
        String container = policy.getContainerDN();
        if (policy.isCreateDisabled() || container == null)
        {
            return AutoWSRes.getString("CREATE_DISABLED");
        }
        try
        {
            DirContext ctx = NDSUtils.CreateContext(container, treeName);
            try
            {
                BasicAttributes attrs = new BasicAttributes(true);
                attrs.put("Object Class", "Workstation");
                attrs.put("WM:Last Registered Time", new Date());
                NDSUtils.CloseContext(ctx.createSubcontext(name, attrs));
            }
            finally
            {
                NDSUtils.CloseContext(ctx);
            }
            newWorkstationDN.append(name).append('.').append(container);
            return null;
        }
        catch (NamingException ne)
        {
            return ne.toString();
        }
    }

    /**
     * @return wsDN when the workstation is there, its new full name when it was moved, or null when
     *         no Workstation object of its name is in the tree
     */
    public static String findWorkstationDN(String treeName, String wsDN) throws NamingException
    {
        DirContext root = NDSUtils.CreateContext("", treeName);
        try
        {
            try
            {
                NDSUtils.CloseContext((DirContext) root.lookup(wsDN));
                return wsDN;
            }
            catch (NamingException notThere)
            {
                // look for it elsewhere
            }
            String rdn = wsDN.indexOf('.') == -1 ? wsDN : wsDN.substring(0, wsDN.indexOf('.'));
            SearchControls sc = new SearchControls();
            sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
            NamingEnumeration found = root.search("", "(Object Class=Workstation)", sc);
            while (found.hasMore())
            {
                String dn = ((SearchResult) found.next()).getName();
                if (dn.equalsIgnoreCase(rdn) || dn.toLowerCase().startsWith(rdn.toLowerCase() + "."))
                {
                    return dn;
                }
            }
            return null;
        }
        finally
        {
            NDSUtils.CloseContext(root);
        }
    }
}
