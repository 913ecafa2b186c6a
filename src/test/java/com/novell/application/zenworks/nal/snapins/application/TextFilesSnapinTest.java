/*
 * Opens the text files page on the Notepad object twice. The first time it checks the first change
 * under AUTOEXEC.BAT, presses the distribute-always button and saves. The second time it confirms
 * that bit 0x1000 of that change's flags is now set. The change helper does the opening, waiting
 * and selecting both times and hands the page back through a one-element array.
 */
package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * The text files page of an Application object: the tree stand-in's Notepad object
 * lists its change to AUTOEXEC.BAT under the file, and a change set to distribute always is
 * saved to App:Text Files Always and read back with that flag.
 */
class TextFilesSnapinTest {

    /**
     * The page comes back through page[0] because the method already returns the node, which lets
     * the caller press buttons and save on that same page.
     */
    private static TextFileTreeNode change(NDSNamespaceImpl ns, ObjectEntry app, TextFilesSnapin[] page) throws Exception {
        page[0] = SnapinPageFixture.open(new TextFilesSnapin(), ns, app);
        JTree tree = find(page[0].getPage(), JTree.class, null);
        TextFileTreeNode root = (TextFileTreeNode) tree.getModel().getRoot();
        // The tree fills after opening, so this waits up to 100 times 50 ms (about five seconds)
        // for a file with a change under it. It does not fail by itself; the later getChildAt or
        // assertion does.
        for (int i = 0; i < 100 && (root.getChildCount() == 0 || root.getChildAt(0).getChildCount() == 0); i++) Thread.sleep(50);
        TextFileTreeNode file = (TextFileTreeNode) root.getChildAt(0);
        assertEquals("C:\\AUTOEXEC.BAT", file.getFileName());
        TextFileTreeNode change = (TextFileTreeNode) file.getChildAt(0);
        // The change is selected before the caller presses the page's button.
        tree.setSelectionPath(new javax.swing.tree.TreePath(change.getPath()));
        return change;
    }

    @Test
    void aChangeSetToDistributeAlwaysIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");
        TextFilesSnapin[] page = new TextFilesSnapin[1];

        TextFileTreeNode change = change(ns, app, page);
        assertEquals(2, change.getSubType());
        assertEquals("SET PATH=C:\\Apps", change.getString());
        // Bit 0x1000 starts clear, and the reread after saving expects the distribute-always
        // button to have set it.
        assertEquals(0, change.getFlags() & 0x1000);
        find(page[0].getPage(), AbstractButton.class, application.getString("ID_distributeAlwaysKey")).doClick();
        assertTrue(page[0].saveData());

        assertEquals(0x1000, change(ns, app, page).getFlags() & 0x1000);
    }

    /**
     * Depth-first search for the first component of the type. A null text matches any; otherwise
     * the button's text must equal the given text with its & marks removed.
     */
    private static <T extends Component> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || text.replace("&", "").equals(((AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type, text);
                if (t != null) return t;
            }
        return null;
    }
}
