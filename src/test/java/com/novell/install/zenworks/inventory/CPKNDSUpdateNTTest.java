/*
 * Lays out install folders in a temporary directory and logs in to the tree as Admin. It then runs
 * the Windows post-install update on an install.properties file and checks two results. The first
 * is the InvConfig.properties written for the database. The second is the pair of attributes set
 * on the Inventory Service object named in config.properties.
 */
package com.novell.install.zenworks.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.novell.java.security.Authenticator;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsPath;
import com.novell.service.security.NdsIdentityScope;
import com.novell.service.security.NdsPasswordIdentity;
import com.novell.service.security.Password;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Windows post-install update names the inventory database object in InvConfig.properties beside
 * the database and sets the component status and dictionary share of the Inventory Service object.
 */
class CPKNDSUpdateNTTest
{
    @Test
    void writesTheDatabaseObjectAndSetsBothAttributes(@TempDir Path dir) throws Exception
    {
        // the install folders are Windows paths: each "\" part is one file name here
        String invSrvPath = dir + "/ZEN", dbPath = dir + "/DB";
        // Only DB is made as a folder; the config file path below is a single file name containing
        // backslashes, placed directly in the temporary directory.
        Files.createDirectory(Path.of(dbPath));
        // The update reads InventoryServiceDN from this file to find the object whose attributes
        // it sets.
        Files.writeString(Path.of(invSrvPath + "\\Server\\WmInv\\properties\\config.properties"),
            "InventoryServiceDN=InventoryService_SRV1.Servers.Org\n");
        Path props = dir.resolve("install.properties");
        // These keys give the tree, server, OS, server object and the log, install and database
        // paths.
        Files.writeString(props, "INV_NDSTREE_NAME=TEST-TREE\nSERVER_NAME=SRV1\nSERVER_OS=NT\nINV_NDSSERVER_NAME=SRV1.Servers.Org\n"
            + "INV_LOG_PATH=" + dir + "/log\nInvSrvPath=" + invSrvPath + "\nInvDBPath=" + dbPath + "\n");
        NdsPasswordIdentity admin = new NdsPasswordIdentity("Admin.Org", new NdsIdentityScope("TEST-TREE", new NdsIdentityScope("[NDS]")));
        admin.setPassword(new Password("novell"));
        // The update runs under this login, which lets it write to the Inventory Service object.
        Authenticator.login(admin);

        CPKNDSUpdateNT.main(new String[] {props.toString()});

        // The file is read as the one name the Windows path becomes beside DB; the object name is
        // the server name plus _invDatabase in the server object's container, so SRV1.Servers.Org
        // gives SRV1_invDatabase.Servers.Org.
        assertEquals("DBObjectDN=SRV1_invDatabase.Servers.Org", Files.readString(Path.of(dbPath + "\\InvConfig.properties")).trim());
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nds.naming.NdsInitialContextFactory");
        env.put(Context.PROVIDER_URL, "TEST-TREE");
        Attributes a = new InitialDirContext(env).getAttributes("InventoryService_SRV1.Servers.Org",
            new String[] {"zeninvComponentStatus", "zeninvDictionaryPath"});
        // The status is octet-string bytes read as text; the dictionary path is an NdsPath
        // pointing at the DictDir share on SRV1.
        assertEquals("6.5 1 0", new String(((NdsOctetString) a.get("zeninvComponentStatus").get()).getOctetString()));
        assertEquals("\\\\SRV1\\DictDir", ((NdsPath) a.get("zeninvDictionaryPath").get()).getPath());
    }
}
