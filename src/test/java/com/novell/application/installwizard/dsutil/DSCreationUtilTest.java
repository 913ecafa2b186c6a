package com.novell.application.installwizard.dsutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The object creation utility, run alone, logs in and creates the objects of an XML file in the tree stand-in. */
class DSCreationUtilTest
{
    @Test
    void createsTheObjectsOfTheXMLFile(@TempDir Path dir) throws Exception
    {
        // The distributor's container ZFS.Org is the OU made from the same file.
        String out = createObjects(dir, "<SERVER><OU><NAME>ZFS</NAME><CONTAINER>Org</CONTAINER></OU>"
            + "<DISTRIBUTOR><NAME>Dist1</NAME><CONTAINER>ZFS.Org</CONTAINER></DISTRIBUTOR></SERVER>");

        String data = Files.readString(dir.resolve("tree.txt"));
        // The tree file holds the new objects only because the child ran with
        // nds.tree.writeback=true; each object shows as an object line followed by an indented
        // class line.
        assertTrue(data.contains("object: ZFS.Org\n  class: Organizational Unit"), out);
        assertTrue(data.contains("object: Dist1.ZFS.Org\n  class: zentedDistributor2"), out);
    }

    @Test
    void aDistributorWhoseAttributesCannotBeWrittenIsReportedAsFailed(@TempDir Path dir) throws Exception
    {
        // a mistyped host name: the network address can't be made, so nothing is written
        String out = createObjects(dir, "<SERVER><DISTRIBUTOR><NAME>Dist1</NAME><CONTAINER>TED.Org</CONTAINER>"
            + "<NET_ADDRESS>no-such-host.invalid</NET_ADDRESS></DISTRIBUTOR></SERVER>");

        // The run still exits with 0, as createObjects requires; the failure shows only in the
        // output and in the object missing from the tree file.
        assertFalse(Files.readString(dir.resolve("tree.txt")).contains("object: Dist1.TED.Org"), out);
        assertFalse(out.contains("Created Dist1.TED.Org"), out);
        assertTrue(out.contains("Failed to create Dist1.TED.Org"), out);
    }

    /** Runs the utility as Admin.Org on the objects given, over a copy of the tree data in dir; returns its output. */
    private static String createObjects(Path dir, String objects) throws Exception
    {
        // Each run works on its own copy in dir, so the shared stub tree is never changed.
        Path tree = dir.resolve("tree.txt");
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree);
        Path xml = dir.resolve("objects.xml");
        Files.writeString(xml, objects);
        Files.createDirectory(dir.resolve("home"));

        // main ends with System.exit, so it runs in a JVM of its own
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-Dnds.tree.file=" + tree, "-Dnds.tree.writeback=true",
            DSCreationUtil.class.getName(), "--home", dir.resolve("home").toString(), "-x", xml.toString(),
            "-e", "TEST-TREE", "-u", "Admin.Org", "-p", "novell").redirectErrorStream(true).start();
        // All output is read before waitFor, so a child that writes much cannot block on a full
        // pipe while the test waits for it to end.
        String out = new String(p.getInputStream().readAllBytes());
        // The child's output is the failure message, so a failed run shows what the utility
        // printed.
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void aSilentRunWithoutDistributorSavesItsSettingsPastABadObjectFile(@TempDir Path dir) throws Exception
    {
        Path tree = dir.resolve("tree.txt");
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree);
        ProcessBuilder extend = new ProcessBuilder("sh", "stubs/bin/extsch.exe", "TEST-TREE",
            "258_novell/src/main/resources/com/novell/application/installwizard/schema/schema.txt");
        extend.environment().put("NDS_TREE_FILE", tree.toString());
        assertEquals(0, extend.start().waitFor());
        Path conf = dir.resolve("configure.conf");
        // Login, no distributor, no subscriber, and a net address; the expected result checks only
        // that Distributor=no is kept.
        Files.writeString(conf, "LoginAddress=TEST-TREE\nUserName=Admin.Org\nPassword=novell\n"
            + "Distributor=no\nSubscriber=no\nNetAddress=127.0.0.1\n");
        Path xml = dir.resolve("objects.xml");
        // An unclosed SERVER tag makes the object file ill-formed XML; the run must still exit
        // with 0 and save its settings.
        Files.writeString(xml, "<SERVER>");
        Files.createDirectory(dir.resolve("home"));
        // The run sends its log lines to the logger command; a silent one stands first on the PATH.
        Path bin = Files.createDirectory(dir.resolve("bin"));
        // An empty script, so the logger command the run calls does nothing.
        Files.writeString(bin.resolve("logger"), "#!/bin/sh\n").toFile().setExecutable(true);

        // Passes java.library.path on and, unlike createObjects, sets no writeback flag; -s with
        // -f takes the login from the settings file.
        ProcessBuilder run = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Dnds.tree.file=" + tree, DSCreationUtil.class.getName(), "--home", dir.resolve("home").toString(),
            "-s", "-f", conf.toString(), "-x", xml.toString());
        // The folder with the empty logger goes first on PATH, so it is found before any other
        // logger command.
        run.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        Process p = run.redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);

        // The settings are saved under the home folder given by --home, in conf/configure.conf.
        assertTrue(Files.readString(dir.resolve("home/conf/configure.conf")).contains("Distributor=no"), out);
    }
}
