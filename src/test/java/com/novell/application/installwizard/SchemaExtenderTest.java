package com.novell.application.installwizard;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The schema extender hands the shipped schema definitions to the schema tool (its stand-in in
 * stubs/bin), and the logged-in namespace then finds the new attributes and classes.
 */
class SchemaExtenderTest
{
    @Test
    void extendsTheTreeWithTheShippedSchema(@TempDir Path dir) throws Exception
    {
        // the tool stand-in finds its tree data in tree/ beside its folder
        Files.createDirectories(dir.resolve("bin"));
        Files.createDirectories(dir.resolve("tree"));
        Path tool = Files.copy(Paths.get("stubs/bin/extsch.exe"), dir.resolve("bin/extsch.exe"));
        tool.toFile().setExecutable(true);
        Path tree = Files.copy(Paths.get("stubs/tree/tree.txt"), dir.resolve("tree/tree.txt"));
        System.setProperty("nds.tree.file", tree.toString());

        AdminNamespace ns = (AdminNamespace) Class.forName("com.novell.admin.ns.nds.jclient.NDSNamespaceImpl").newInstance();
        ((AuthenticationNamespace) ns).authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ((NamespaceSnapin) ns).getInitialObjectEntries()[0];
        assertThrows(SPIException.class, () -> ns.getAttributeDefinition(root, "zenappstedApplicationCopies2"));

        new SchemaExtender(tool.toString()).extend("TEST-TREE",
            "258_novell/src/main/resources/com/novell/application/installwizard/schema/schema.txt");

        assertNotNull(ns.getAttributeDefinition(root, "zenappstedApplicationCopies2"));
        assertNotNull(ns.getClassDefinition(root, "zentedExternalSubscriber2"));
    }
}
