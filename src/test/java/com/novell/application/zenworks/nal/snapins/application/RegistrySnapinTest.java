/*
 * Opens the registry page on the Notepad application through the shared page fixture and waits for
 * the page's reader to fill its tree. It then selects the Font value, presses the page's delete
 * button and saves. Afterwards it reads the stored attribute and reopens the page to check the
 * result. A second test drives the binary value dialog directly, typing into its second text field
 * and reading back either the parsed bytes or null.
 */
package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;
import static com.novell.application.zenworks.nal.snapins.application.SnapinPageFixture.*;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.zenworks.nal.common.ui.EditBinaryDlg;
import com.novell.application.zenworks.nal.common.ui.NALTree;
import com.novell.service.nds.tree.DsTree;

/**
 * The registry page of an Application object: the tree stand-in's Notepad object shows
 * its key HKEY_CURRENT_USER\Software\Notepad with the string value Font = Courier; a deleted value
 * is gone from the object's attribute once the page has saved, and its key stays.
 */
class RegistrySnapinTest {

    /**
     * Narrows the fixture's generic open to this page type, so each call builds a fresh page that
     * is initialised and made active on the object.
     */
    private static RegistrySnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        return SnapinPageFixture.open(new RegistrySnapin(), ns, app);
    }

    /** The node of a name below the tree's root once the page's reader has put it there. */
    private static RegTreeNode loaded(NALTree tree, String name) throws InterruptedException {
        // Polls the whole tree every 20 ms for up to ten seconds, because the page fills the tree
        // after it opens. Each pass restarts the depth-first walk from the root and returns the
        // first node whose text matches.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
            while (e.hasMoreElements()) {
                Object n = e.nextElement();
                if (n.toString().equals(name)) return (RegTreeNode) n;
            }
        }
        // Returning null once the time is up lets the caller's cast or assertion report the
        // missing node.
        return null;
    }

    @Test
    void aDeletedValueIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        RegistrySnapin page = open(ns, app);
        NALTree tree = find(page.getPage(), NALTree.class);
        RegTreeNode font = loaded(tree, "Font");
        assertEquals("Courier", ((RegStringTreeNode) font).getValueData());
        assertEquals("Notepad", font.getParent().toString());

        // The value is selected before the delete button is pressed, since the test relies on the
        // selection to pick what gets deleted.
        tree.setSelectionPath(tree.getPath(font));
        button(page.getPage(), application.getString("ID_A_DELETE")).doClick();
        assertTrue(page.saveData());

        // The first stored value is turned into text and searched for the uppercase hex pairs that
        // hex() builds. So the key path must still be there while the value data is gone.
        String saved = DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("App:Registry Settings").get(0));
        assertTrue(saved.contains(hex("Software\\Notepad")), saved);
        assertFalse(saved.contains(hex("Courier")), saved);
        // A freshly opened page must still show the Notepad key node, so deleting its only value
        // does not drop the key.
        assertNotNull(loaded(find(open(ns, app).getPage(), NALTree.class), "Notepad"));
    }

    @Test
    void aBinaryValueTakesHexPairsOnly() {
        EditBinaryDlg dlg = new EditBinaryDlg(null, "Flags", new byte[] {1});
        List<JTextField> fields = new ArrayList<>();
        collect(dlg, fields);
        // The second field holds the data. "1ff" is not a pair, so getValueData gives null. With
        // "0a ff" each pair becomes one byte: 0x0a is 10, and 0xff is -1 as a signed byte.
        fields.get(1).setText("0a 1ff");
        assertNull(dlg.getValueData());
        fields.get(1).setText("0a ff");
        assertArrayEquals(new byte[] {10, -1}, dlg.getValueData());
        dlg.dispose();
    }
}
