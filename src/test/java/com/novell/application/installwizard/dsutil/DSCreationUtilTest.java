package com.novell.application.installwizard.dsutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
        Path tree = dir.resolve("tree.txt");
        Files.copy(Paths.get("stubs/tree/tree.txt"), tree);
        Path xml = dir.resolve("objects.xml");
        Files.writeString(xml, "<SERVER><OU><NAME>ZFS</NAME><CONTAINER>Org</CONTAINER></OU>"
            + "<DISTRIBUTOR><NAME>Dist1</NAME><CONTAINER>ZFS.Org</CONTAINER></DISTRIBUTOR></SERVER>");
        Files.createDirectory(dir.resolve("home"));

        // main ends with System.exit, so it runs in a JVM of its own
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-Dnds.tree.file=" + tree, "-Dnds.tree.writeback=true",
            DSCreationUtil.class.getName(), "--home", dir.resolve("home").toString(), "-x", xml.toString(),
            "-e", "TEST-TREE", "-u", "Admin.Org", "-p", "novell").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);

        String data = Files.readString(tree);
        assertTrue(data.contains("object: ZFS.Org\n  class: Organizational Unit"), out);
        assertTrue(data.contains("object: Dist1.ZFS.Org\n  class: zentedDistributor2"), out);
    }
}
