/*
 * Writes a private copy of the directory tree file, extended with two printer attributes, a
 * printer policy class and one policy object. It points the namespace at this copy through the
 * nds.tree.file property and opens the prtSnapin page on that object. Tests use the page's table
 * and buttons, or the settings dialog it opens, then call saveData and read the stored attribute
 * straight from DsTree. Each test calls openPage, which rewrites the file and logs in again.
 */
package com.novell.admin.snapins.prt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.tree.DsTree;

/**
 * The printer policy page on a Win95 printer policy of the tree stand-in: it lists the
 * policy's queue, and the queue made the default and a banner name and copies set in its settings
 * dialog are saved to the policy.
 */
class PrinterPolicyPageTest {
    /**
     * Static and shared; each openPage overwrites tree.txt in it.
     */
    @TempDir
    static File dir;

    /** The page on a Win95 printer policy whose stored settings have notify on. */
    private prtSnapin openPage() throws Exception {
        Path tree = new File(dir, "tree.txt").toPath();
        // Appends two attribute definitions and a class that allows them, then the Printers
        // object. Its printer name value is "0 | Queue1.Servers.Org" and its settings value is an
        // octet string of ten fixed bytes followed by 92 zero bytes, 102 in all.
        Files.writeString(tree, Files.readString(Path.of("stubs/tree/tree.txt"))
                + "\nattribute: WM:PRN Printer Name\n  syntax: 23\nattribute: WM:PRN Novell Settings\n  syntax: 9\n"
                + "class: 95 Computer Printer\n  flags: 2\n  super: Top\n  containment: Organization, Organizational Unit\n"
                + "  naming: CN\n  mandatory: CN\n  optional: WM:PRN Printer Name, WM:PRN Novell Settings\n"
                + "object: Printers.Servers.Org\n  class: 95 Computer Printer\n  WM:PRN Printer Name: 0 | Queue1.Servers.Org\n"
                + "  WM:PRN Novell Settings: hex:08000010000001000000" + "00".repeat(92) + "\n");
        System.setProperty("nds.tree.file", tree.toString());
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        // One proxy serves as both Shell and PropertyBook; it has no frame case, so every
        // non-primitive call, getShellFrame included, returns null.
        Object shell = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Shell.class, PropertyBook.class},
                (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        prtSnapin page = new prtSnapin();
        // initSnapin must return true; the page context wraps the single Printers entry.
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE, new PageSnapinContext((PropertyBook) shell,
                new DefaultObjectEntryCollection(ns.getObjectEntry("TEST-TREE/Printers.Servers.Org"))))));
        page.setActive(true);
        return page;
    }

    @Test
    void savesTheDefaultPrinterToThePolicy() throws Exception {
        prtSnapin page = openPage();
        JTable table = find((Container) page.getPage(), JTable.class, null);
        // The table has one row, for the single queue named in the printer name value.
        assertEquals(1, table.getRowCount());
        table.setRowSelectionInterval(0, 0);
        // The button is found by its localized text from prt.getString.
        find((Container) page.getPage(), JButton.class, prt.getString(prt.TOGGLEDEFAULT)).doClick();
        assertTrue(page.canSave() && page.saveData());
        DsTree stored = DsTree.get();
        // After saving, the leading number of the stored value has changed from 0 to 4097, and the
        // queue name is kept.
        assertEquals("4097 | Queue1.Servers.Org",
                DsTree.formatValue(stored.read("Admin.Org", stored.find("Printers.Servers.Org"), "WM:PRN Printer Name").get(0)));
    }

    @Test
    void savesABannerNameAndCopiesEditedInTheSettingsDialog() throws Exception {
        prtSnapin page = openPage();
        find((Container) page.getPage(), JButton.class, prt.getString(prt.NETWARESETTINGS)).doClick();
        // Clicking the settings button leaves the dialog open, and it is found as the visible
        // prtSettingsJDialog among all windows.
        prtSettingsJDialog dialog = (prtSettingsJDialog) Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof prtSettingsJDialog && w.isVisible()).findFirst().get();
        assertTrue(dialog.notifyJCheckBox.isSelected());
        // Ok starts disabled and is enabled only by an edit, here a step of the copies spinner.
        assertFalse(dialog.okJButton.isEnabled());
        dialog.numberOfCopiesNumericSpinner.incNumber();
        assertTrue(dialog.okJButton.isEnabled());
        dialog.firstBannerNameJTextField.setText("Bob");
        dialog.okJButton.doClick();
        assertTrue(page.saveData());
        DsTree stored = DsTree.get();
        byte[] settings = ((NdsOctetString) stored.read("Admin.Org", stored.find("Printers.Servers.Org"), "WM:PRN Novell Settings").get(0)).getOctetString();
        // The banner name is read as 28 bytes of UTF-16LE from offset 42, which is 14 characters;
        // trim removes the NUL padding.
        assertEquals("Bob", new String(settings, 42, 28, StandardCharsets.UTF_16LE).trim());
        // After the single step of the copies spinner, the test expects 2 at byte 6.
        assertEquals(2, settings[6]);
    }

    /**
     * When text is given, the match is cast to JButton, so text is only meant for button searches.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (text == null || text.equals(((JButton) k).getText()))) return type.cast(k);
            T found = k instanceof Container ? find((Container) k, type, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
