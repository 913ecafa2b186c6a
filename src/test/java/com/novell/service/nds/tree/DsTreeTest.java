/*
 * Exercises the TEST-TREE directory tree in two ways: the JNDI helper builds an InitialDirContext
 * through the NDS provider, and the jclient helper initializes JClient and logs a JCContext in.
 * Each test opens its own session. Writes made by the admin are read back, and one JNDI read goes
 * through a separate anonymous session to show the change reached the tree. Refusals are checked
 * against the completion codes that DsTree exposes. On the JNDI side the code is the root cause of
 * the exception; on the jclient side it is the exception's own error code.
 */
package com.novell.service.nds.tree;

import com.novell.service.jncp.NDSException;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsInteger;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCOctetstringValue;
import novell.jclient.JCReadFilter;
import novell.jclient.JCTimestamp;
import novell.jclient.JCValue;
import novell.jclient.JClient;
import org.junit.jupiter.api.Test;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NoPermissionException;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import java.util.Hashtable;

import static org.junit.jupiter.api.Assertions.*;

/** The tree stand-in seeded from stubs/tree/tree.txt, through its JNDI provider and through jclient. */
class DsTreeTest {

    /**
     * A null user leaves out the principal and the credentials, which gives the anonymous session
     * the read-only checks use; the password is not put in the environment in that case.
     */
    private static DirContext jndi(String user, String password) throws Exception {
        Hashtable<String, String> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, "TEST-TREE");
        if (user != null) {
            env.put(Context.SECURITY_PRINCIPAL, user);
            env.put(Context.SECURITY_CREDENTIALS, password);
        }
        // The login happens while the context is built, so a wrong password fails inside this
        // helper and not on a later lookup.
        return new InitialDirContext(env);
    }

    @Test
    void adminLogsInThroughJndiReadsAndWrites() throws Exception {
        // The admin logs in with typed names, while the anonymous read below uses the typeless
        // "SRV1.Servers.Org"; both must resolve to the same entry for the read-back to match.
        DirContext server = (DirContext) jndi("CN=Admin.O=Org", "novell").lookup("CN=SRV1.OU=Servers.O=Org");
        assertEquals(100, ((NdsInteger) server.getAttributes("", new String[] { "zenzfsMaxDatabaseDays" })
                .get("zenzfsMaxDatabaseDays").get()).intValue());

        // REPLACE_ATTRIBUTE leaves Description holding only the given value.
        server.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, new BasicAttributes("Description", new NdsCaseIgnoreString("jndi note")));
        // A separate anonymous context is used for the read, so the value must come from the tree
        // and not from the admin's context.
        assertEquals(new NdsCaseIgnoreString("jndi note"),
                jndi(null, null).getAttributes("SRV1.Servers.Org", new String[] { "Description" }).get("Description").get());
    }

    @Test
    void wrongPasswordIsRefusedThroughJndi() {
        // The root cause carries the completion code, so it must be an NDSException.
        AuthenticationException e = assertThrows(AuthenticationException.class, () -> jndi("Admin.Org", "wrong"));
        assertEquals(DsTree.FAILED_AUTHENTICATION, ((NDSException) e.getRootCause()).getCCode());
    }

    @Test
    void publicMayReadButNotWrite() {
        // An anonymous session may read, as the other tests show, but its replace is refused.
        assertThrows(NoPermissionException.class, () -> jndi(null, null).modifyAttributes("SRV1.Servers.Org",
                DirContext.REPLACE_ATTRIBUTE, new BasicAttributes("zenzfsMaxDatabaseDays", new NdsInteger(1))));
    }

    @Test
    void searchScopesGiveTheEntryItsChildrenOrItsSubtree() throws Exception {
        DirContext root = jndi(null, null);
        int[] found = new int[3];
        // The loop counter serves directly as the JNDI scope: 0 is OBJECT_SCOPE, 1 ONELEVEL_SCOPE,
        // 2 SUBTREE_SCOPE.
        for (int scope = 0; scope < 3; scope++) {
            SearchControls sc = new SearchControls();
            sc.setSearchScope(scope);
            // A presence filter on Object Class matches every entry; each result is counted and
            // then discarded.
            for (NamingEnumeration<SearchResult> e = root.search("Servers.Org", "(Object Class=*)", sc); e.hasMore(); e.next()) found[scope]++;
        }
        // base only; its children; the base with every object below it (the seed has grandchildren there)
        assertEquals(1, found[0]);
        assertTrue(found[1] > 0);
        // For example, with 3 children the subtree must return at least 5 entries: the base, the 3
        // children and at least one more.
        assertTrue(found[2] > found[1] + 1);
    }

    /**
     * The context's base is set and the user resolved before login, because login applies the
     * password to the entry just resolved; any failure comes out as a JCException.
     */
    private static JCContext jclient(String user, String password) throws JCException {
        JClient.initialize();
        JCContext ctx = new JCContext();
        ctx.setBaseDN(".TEST-TREE.", "00..+=*\\");
        ctx.resolve(68, user);
        ctx.login(password);
        return ctx;
    }

    @Test
    void adminLogsInThroughJclientReadsAndWrites() throws Exception {
        JCContext ctx = jclient("Admin.Org", "novell");
        // Resolving the context to SRV1 makes the readEntry and modifyEntry calls below act on the
        // server and not on the logged-in user.
        ctx.resolve(66, "SRV1.Servers.Org");
        JCValue[] dir = JClient.readEntry(ctx, 1L, new JCReadFilter(false, null, "zenzfsWorkingDirectory"));
        // The octets are decoded with the platform's default charset.
        assertEquals("/tmp/zfs", new String(((JCOctetstringValue) dir[0]).getOctets()));

        // modifyEntry names no entry, so it acts on the one the context resolved last.
        JClient.modifyEntry(ctx, new JCValue[] { new JCCIstringValue("Description", 5, 0L, new JCTimestamp(), "jclient note") });
        JCValue[] read = JClient.readEntry(ctx, 1L, new JCReadFilter(false, null, "Description"));
        // Description can hold several values, so any matching value is enough; each value is cast
        // to JCCIstringValue.
        assertTrue(java.util.Arrays.stream(read).anyMatch(v -> "jclient note".equals(((JCCIstringValue) v).getString())));
    }

    @Test
    void wrongPasswordIsRefusedThroughJclient() {
        JCException e = assertThrows(JCException.class, () -> jclient("Admin.Org", "wrong"));
        // The jclient path gives the same completion code as the JNDI path.
        assertEquals(DsTree.FAILED_AUTHENTICATION, e.getErrorCode());
    }

    @Test
    void missingAttributeIsReportedThroughJclient() throws Exception {
        JCContext ctx = jclient("Admin.Org", "novell");
        // The context still points at the admin user resolved during login, so the read asks that
        // entry for Telephone Number.
        JCException e = assertThrows(JCException.class, () -> JClient.readEntry(ctx, 1L, new JCReadFilter(false, null, "Telephone Number")));
        assertEquals(DsTree.NO_SUCH_ATTRIBUTE, e.getErrorCode());
    }
}
