// Stand-in for the directory client library's JNDI provider: the initial context of the in-memory tree
// (com.novell.service.nds.tree.DsTree). PROVIDER_URL names the tree ("TREE", "TREE/Org", a server of the
// tree or a container's full name); SECURITY_PRINCIPAL/SECURITY_CREDENTIALS log in for this context only,
// else the identity logged in with com.novell.java.security.Authenticator is used, else [Public].
package com.novell.service.nds.naming;

import com.novell.java.security.Authenticator;
import com.novell.service.jncp.NDSException;
import com.novell.service.nds.naming.local.NdsDirContext;
import com.novell.service.nds.tree.DsTree;

import javax.naming.*;
import javax.naming.spi.InitialContextFactory;
import java.util.Hashtable;

public class NdsInitialContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        DsTree tree = DsTree.get();
        Hashtable<Object, Object> env = new Hashtable<>(environment == null ? new Hashtable<>() : environment);
        String url = (String) env.get(Context.PROVIDER_URL);
        if (url == null || url.isEmpty()) url = tree.treeName();
        for (String prefix : new String[] { "nds://", "NETWARE://TREES/" })
            if (url.regionMatches(true, 0, prefix, 0, prefix.length())) url = url.substring(prefix.length());
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        int slash = url.indexOf('/');
        String treePart = slash < 0 ? url : url.substring(0, slash), base = slash < 0 ? "" : url.substring(slash + 1);
        DsTree.Entry e;
        if (treePart.equalsIgnoreCase(tree.treeName())) e = tree.find(base);
        else if (slash < 0 && tree.find(url) != null) e = tree.find(url);
        else if (slash < 0 && !tree.search(null, tree.root(), false, true,
                x -> x.rdn().equalsIgnoreCase(treePart) && tree.classChain(x.className).contains("Server")).isEmpty()) e = tree.root();
        else e = null;
        if (e == null) {
            CommunicationException ce = new CommunicationException("tree or server " + url + " not found");
            ce.setRootCause(new NDSException(ce.getMessage(), -625));
            throw ce;
        }
        String who = null;
        Object principal = env.get(Context.SECURITY_PRINCIPAL);
        if (principal != null) {
            Object cred = env.get(Context.SECURITY_CREDENTIALS);
            try {
                who = tree.login(principal.toString(), cred == null ? "" : cred instanceof char[] ? new String((char[]) cred) : cred.toString());
            } catch (DsTree.DsException x) {
                AuthenticationException ae = new AuthenticationException(x.getMessage());
                ae.setRootCause(new NDSException(x.getMessage(), x.code));
                throw ae;
            }
        }
        return NdsDirContext.of(tree, e, who, env);
    }

    /** The object logged in to the tree through the Authenticator, or null. */
    public static String authenticated(DsTree tree) { return Authenticator.loggedIn(tree.treeName()); }
}
