package com.novell.application.installwizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.tree.DsTree;

import java.io.FileNotFoundException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JFrame;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The install wizard, started from a response file (-file), takes its setup and schema folders and
 * its pages from the file, and the objects it creates for a server chosen from the tree go into the
 * tree it logged in to (run under xvfb-run).
 */
class ZFSInstallWizardTest
{
    @Test
    void takesItsPagesFromTheResponseFileAndCreatesObjectsInItsTree(@TempDir Path dir) throws Exception
    {
        Path response = dir.resolve("install.rsp");
        Files.writeString(response, dir.resolve("setup") + "\n" + dir.resolve("schema") + "\n"
            + "com.novell.application.installwizard.LicensePage\n"
            + "com.novell.application.installwizard.TreePage\n"
            + "com.novell.application.installwizard.SummaryPage\n");
        System.setProperty("registry.file", "stubs/registry/registry.txt");

        ZFSInstallWizard wizard = new ZFSInstallWizard(new JFrame(), ZFSInstallWizard.FULL_INSTALL, response.toString());

        assertEquals(dir.resolve("setup").toString(), System.getProperty("setup.dir"));
        assertEquals(dir.resolve("schema").toString(), System.getProperty("schema.dir"));
        assertNotNull(wizard.getPage("ZFS_TREE_PAGE"));
        assertNull(wizard.getPage("ZFS_SEL_PRODUCTS_PAGE"));

        // a new subscriber, with no tree of its own, is created in the tree of the tree page
        wizard.resetInstall();
        ((TreePage) wizard.getPage("ZFS_TREE_PAGE")).setXMLTreeName("TEST-TREE");
        Element chosen = new SAXBuilder().build(new StringReader("<SERVER><DISPLAY_NAME>SRV2.Policies.Servers.Org</DISPLAY_NAME>"
            + "<DN>SRV2.Policies.Servers.Org</DN><TREE_NAME>TEST-TREE</TREE_NAME><TYPE>6</TYPE><SHORT_NAME>SRV2</SHORT_NAME>"
            + "<PrimaryAddress><IP_ADDRESS>127.0.0.1</IP_ADDRESS><DNS_NAME>127.0.0.1</DNS_NAME></PrimaryAddress><Components><PDS Install=\"Y\"/></Components></SERVER>")).getRootElement();
        Vector servers = new Vector();
        servers.add(new Server(chosen.detach()));
        Document objects = ServerUtils.buildObjectDocument(servers);
        Element subscriber = objects.getRootElement().getChild("SERVER").getChild("SUBSCRIBER");
        assertEquals("Subscriber_SRV2", subscriber.getChildText("NAME"));
        assertEquals("TEST-TREE", subscriber.getChildText("TREE"));

        // Add Servers: the prerequisite check accepts the server as the tree describes it, and after
        // a login the subscriber is made in the tree with its log file written as bytes
        assertTrue(PreReqChecks.isValidNetwareServer("SRV2", new NetwareVersion[] {NetwareVersion.NETWARE_51_SP6,
            NetwareVersion.NETWARE_51_SP7, NetwareVersion.NETWARE_60_SP3, NetwareVersion.NETWARE_60_SP4, NetwareVersion.NETWARE_65_SP1}));
        ((AuthenticationNamespace) ZFSInstallWizard.getNamespace()).authenticate("Admin.Org", "TEST-TREE", "novell");
        assertTrue(wizard.doObjectCreation(false, null, null, objects, null, null));
        DsTree.Entry made = DsTree.get().find("Subscriber_SRV2.Policies.Servers.Org");
        assertEquals("zentedSubscriber2", made.className);
        assertEquals("SYS:\\zenworks\\pds\\ted\\sub\\ted.log",
            new String(((NdsOctetString) made.attrsOf("zenconLogFile").get(0)).getOctetString()));
        wizard.dispose();
    }

    @Test
    void skipsAPageItCannotFindAndRefusesAMissingResponseFile(@TempDir Path dir) throws Exception
    {
        Path response = dir.resolve("install.rsp");
        Files.writeString(response, dir + "\n" + dir + "\n"
            + "com.novell.application.installwizard.LicensePage\n"
            + "com.novell.application.installwizard.inventory.InventoryProxyPage\n"
            + "com.novell.application.installwizard.TreePage\n");
        System.setProperty("registry.file", "stubs/registry/registry.txt");

        // the page that is in no part uses up no page number
        ZFSInstallWizard wizard = new ZFSInstallWizard(new JFrame(), ZFSInstallWizard.FULL_INSTALL, response.toString());
        assertEquals(2, wizard.getPage("ZFS_TREE_PAGE").getPageNumber());
        wizard.dispose();

        assertThrows(FileNotFoundException.class,
            () -> new ZFSInstallWizard(new JFrame(), ZFSInstallWizard.FULL_INSTALL, dir.resolve("none.rsp").toString()));
    }
}
