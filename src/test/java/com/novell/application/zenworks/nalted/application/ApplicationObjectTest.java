/*
 * Copies the shared tree file into a temporary folder, inserting App:Path and App:Macros lines
 * under Editor's object and class lines. It then points nds.tree.file at the copy and opens the
 * namespace on it. After addPathToSourceList, it decodes the App:Macros stream back into a
 * name-to-value map. macros() and hex() produce the inserted values, and the read loop mirrors the
 * write order of macros(): stamp first, then entries.
 */
package com.novell.application.zenworks.nalted.application;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.lib.aot.Entry;
import com.novell.application.zenworks.nal.common.lib.aot.MacroEntry;

/**
 * A subscriber gives a recreated application object its new source path (tree stand-in: the
 * application Editor.Applications.Org).
 */
class ApplicationObjectTest {

    @Test
    void newSourcePathAddsASourcePathMacroBesideTheOtherMacros(@TempDir Path dir) throws Exception {
        Path tree = dir.resolve("tree.txt");
        // The replace only matches the exact object and class lines. If they differ, the copy
        // lacks App:Macros and reading the attribute fails.
        Files.writeString(tree, Files.readString(Paths.get("stubs/tree/tree.txt")).replace(
            "object: Editor.Applications.Org\n  class: App:Application\n",
            "object: Editor.Applications.Org\n  class: App:Application\n  App:Path: hex:"
                + hex("\\\\SRV\\SYS\\apps\\editor\\editor.exe".getBytes())
                + "\n  App:Macros: hex:" + hex(macros("APPDIR", "C:\\apps")) + "\n"));
        // Set before the namespace is constructed, so the namespace reads this copy.
        System.setProperty("nds.tree.file", tree.toString());
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Editor.Applications.Org");

        new ApplicationObject(app).addPathToSourceList("\\\\SUB\\VOL1\\apps\\editor", null);

        Map<String, String> macros = new TreeMap<>();
        Enumeration values = ns.getDetails(app).getAttribute("App:Macros").getValueComponents();
        // Only the first value component of App:Macros is decoded.
        DataInputStream in = new DataInputStream(((StreamValue) values.nextElement()).getValue());
        Entry entry = new Entry();
        // Consumes the stamp that StampStream wrote ahead of the entries.
        entry.VerifyStream(in);
        try {
            // Each pass reads an Entry header, then a MacroEntry body built from it. The loop ends
            // only on EOFException at the stream's end.
            for (;;) {
                entry.Read(in);
                MacroEntry macro = new MacroEntry(entry);
                macro.Read(in);
                // Keyed by name in a TreeMap, so a repeated name keeps its last value.
                macros.put(macro.m_Name, macro.m_Value);
            }
        } catch (EOFException end) {
        }
        // Map equality ignores order, but demands exactly these two macros: the original APPDIR
        // kept and SOURCE_PATH added.
        assertEquals(Map.of("APPDIR", "C:\\apps", "SOURCE_PATH", "\\\\SUB\\VOL1\\apps\\editor"), macros);
    }

    /** An App:Macros value holding one macro */
    private static byte[] macros(String name, String value) throws Exception {
        // A stamp then one MacroEntry, the layout the read loop expects.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        Entry.StampStream(out);
        new MacroEntry(name, value).Write(out);
        return bytes.toByteArray();
    }

    /**
     * Two uppercase hex digits per byte. A negative byte is formatted unsigned, so (byte) -1 gives
     * "FF" and a backslash gives "5C".
     */
    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
            hex.append(String.format("%02X", b));
        return hex.toString();
    }
}
