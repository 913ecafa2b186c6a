/*
 * Drives the search-and-replace dialog in two ways: through the launcher tools menu on the Notepad
 * object, and by building it directly on a new object whose copy-files attribute is written first.
 * Stream attributes are read back as single-byte text, so substring and equality checks work byte
 * for byte. Modal windows are run on a side thread. Meanwhile the test thread polls for them to
 * show, fills their text fields in component order and then waits for the side thread.
 */
package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.zenworks.common.admin.util.CAttribCreator;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.utility.nmsgbox.NMsgBox;

/**
 * Search and replace from the launcher tools menu on Notepad: Replace All changes the
 * files to copy, in any case, and leaves the settings it does not search as they were.
 */
class SearchAndReplaceTest {

    @Test
    void replaceAllRewritesTheFilesToCopy() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry notepad = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");
        // Kept so the end of the test can show that a setting the search does not touch stayed
        // byte for byte the same.
        String environment = stream(ns, notepad, "App:Environment Settings");
        // A dynamic proxy stands in for the shell: every method returning boolean answers false
        // and every other method returns null.
        Shell shell = (Shell) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        NALMenuSnapin snapin = new NALMenuSnapin();
        snapin.initSnapin(new InitSnapinInfo(shell, Shell.SNAPIN_MENU,
                new MenuSnapinContext(new DefaultObjectEntryCollection(notepad))));
        // The third item of the first menu is the command that opens the search-and-replace
        // dialog, and it must be enabled for Notepad.
        JMenuItem item = ((JMenu) snapin.getMenuItems()[0]).getItem(2);
        assertTrue(item.isEnabled());
        // The click opens a modal dialog that blocks its caller, so it runs on its own thread
        // while the test goes on to find the dialog.
        new Thread(item::doClick).start();

        SearchAndReplaceDlg dlg = (SearchAndReplaceDlg) waitFor(SearchAndReplaceDlg.class);
        List<JTextField> fields = new ArrayList<>();
        collect(dlg, fields);
        // Field 0 is the search text and field 1 the replacement, in the order collect finds them.
        fields.get(0).setText("notepad");
        fields.get(1).setText("editor");
        // Replace All blocks until its message box is closed, so it runs apart from the test
        // thread. The checked exception is wrapped because a Runnable cannot throw it.
        Thread replaceAll = new Thread(() -> {
            try {
                dlg.replaceAll();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        replaceAll.start();
        waitFor(NMsgBox.class).dispose();
        // The join waits at most ten seconds, so a stuck thread cannot hang the test.
        replaceAll.join(10000);
        dlg.dispose();

        String files = stream(ns, notepad, "App:Copy Files");
        // Both the uppercase source path and the lowercase target path must be rewritten, which
        // shows the search ignores case.
        assertTrue(files.contains("SYS:\\APPS\\editor.EXE") && files.contains("/apps/editor/editor.exe"), files);
        assertEquals(environment, stream(ns, notepad, "App:Environment Settings"));
    }

    @Test
    void replaceChangesTheTextFoundAfterTheSearchTextIsEdited() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry apps = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Applications.Org");
        // A new Pad object, created with just its CN, gives a copy-files attribute that no other
        // test shares; it is deleted at the end.
        ObjectEntry pad = ns.createObjectEntry(apps, "Pad", "App:Application");
        Vector<Object> attrs = new Vector<>();
        attrs.add(new NDSObjectAttribute(ns.getAttributeDefinition(pad, "CN"),
                new ValueComponent[] {NDSSyntax.SYN_CI_STRING.createValueComponent("Pad")}));
        ns.create(ns.createNSObject(pad, attrs));
        pad = ns.getObjectEntry(apps, "Pad");
        // Notepad's file to copy: SYS:\APPS\NOTEPAD.EXE to /apps/notepad/notepad.exe
        NSObject details = ns.getDetails(pad);
        CAttribCreator.createSTREAM(details, "App:Copy Files", HexFormat.of().parseHex("434D460101000000010000004600000008000000"
                + "150000005359533A5C415050535C4E4F54455041442E455845190000002F617070732F6E6F74657061642F6E6F74657061642E657865"), null);
        ns.update(details);
        Shell shell = (Shell) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);

        // Built directly rather than from the menu, so findNext and replace can be called on the
        // test thread.
        SearchAndReplaceDlg dlg = new SearchAndReplaceDlg(shell, pad);
        List<JTextField> fields = new ArrayList<>();
        collect(dlg, fields);
        fields.get(0).setText("notepad");
        fields.get(1).setText("viewer");
        dlg.findNext();
        // Shortening the search text after findNext must not change what is replaced. The text
        // already found, notepad, becomes viewer. A result of viewerpad would mean only note had
        // been swapped.
        fields.get(0).setText("note");
        dlg.replace();
        dlg.dispose();

        String files = stream(ns, pad, "App:Copy Files");
        assertTrue(files.contains("viewer") && !files.toLowerCase().contains("viewerpad"), files);
        ns.delete(pad);
    }

    /**
     * Reads a stream attribute through CAttribReader and decodes it as ISO-8859-1. That charset
     * maps each byte to one char, so the text holds exactly the stream's bytes.
     */
    private static String stream(NDSNamespaceImpl ns, ObjectEntry oe, String name) throws Exception {
        NSObject details = ns.getDetails(oe);
        InputStream in = CAttribReader.readSTREAM((NDSObjectAttribute) details.getAttribute(name), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("ISO-8859-1");
    }

    /**
     * Polls up to 200 times, 50 ms apart (about ten seconds), for a showing window of the type,
     * and fails the test with an AssertionError if none appears.
     */
    private static Window waitFor(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) return w;
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Depth-first walk that adds text fields in the order their containers hold them, which is the
     * order the tests index them by.
     */
    private static void collect(Component c, List<JTextField> fields) {
        if (c instanceof JTextField) fields.add((JTextField) c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) collect(child, fields);
    }
}
