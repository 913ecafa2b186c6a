/*
 * Writes a config.properties and an install.properties for a server of the NW kind under a
 * temporary directory, then logs in to the tree and runs the update. It then reads back the
 * component status and dictionary path set on the Inventory Service object. The login identity is
 * kept in a field so the after-each step can log it out. That step also deletes the log file the
 * update writes.
 */
package com.novell.install.zenworks.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.java.security.Authenticator;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsPath;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The post-install update sets the component status and dictionary path of the Inventory Service object. */
class CPKNDSUpdateNWTest
{
    /** The fixed log folder the update writes to, relative to the working directory. */
    private static final File LOG = new File("sys:\\ETC\\CPK65Logs\\CPK_NDSUpdate.LOG");

    /**
     * Null until the test logs in; the cleanup checks it before logging out.
     */
    private NdsPasswordIdentity admin;

    @AfterEach
    void logoutAndDropLog() throws Exception
    {
        if (admin != null) {
            Authenticator.logout(admin);
        }
        // The log is deleted so one run never sees another's; File.delete returns false and does
        // nothing more when the file is absent.
        LOG.delete();
    }

    @Test
    void setsBothAttributesOfTheServiceObject(@TempDir Path dir) throws Exception
    {
        // The path ends in SYS: so it reads like a volume; with the backslash parts appended, the
        // config file is one file name inside the temporary directory.
        String invSrvPath = dir + "/SYS:";
        try (FileWriter w = new FileWriter(invSrvPath + "\\Server\\WmInv\\properties\\config.properties")) {
            w.write("InventoryServiceDN=InventoryService_SRV1.Servers.Org\n");
        }
        File props = dir.resolve("install.properties").toFile();
        try (FileWriter w = new FileWriter(props)) {
            w.write("INV_NDSTREE_NAME=TEST-TREE\nSERVER_NAME=SRV1\nSERVER_OS=NW\n");
            // Backslash is the escape character in a properties file, so each one is doubled, and
            // colons are escaped too, so the update reads the path back unchanged.
            w.write("InvSrvPath=" + invSrvPath.replace("\\", "\\\\").replace(":", "\\:") + "\n");
        }
        admin = new NdsPasswordIdentity("Admin.Org", new NdsIdentityScope("TEST-TREE", new NdsIdentityScope("[NDS]")));
        admin.setPassword(new Password("novell"));
        Authenticator.login(admin);

        CPKNDSUpdateNW.main(new String[] {props.getPath()});

        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, "TEST-TREE");
        Attributes a = new InitialDirContext(env).getAttributes("InventoryService_SRV1.Servers.Org",
            new String[] {"zeninvComponentStatus", "zeninvDictionaryPath"});
        assertEquals("6.5 1 0", new String(((NdsOctetString) a.get("zeninvComponentStatus").get()).getOctetString()));
        // The expected path is two backslashes, SRV1 and a backslash, then the install path with
        // its trailing colon dropped, then \Server\DictDir.
        assertEquals("\\\\SRV1\\" + dir + "/SYS\\Server\\DictDir", ((NdsPath) a.get("zeninvDictionaryPath").get()).getPath());
    }
}
