package com.novell.application.zenworks.nal.snapins.folder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NList;
import com.novell.application.zenworks.nal.snapins.application.FolderListNode;
import com.novell.application.zenworks.nal.snapins.application.FolderTreeNode;
import com.novell.application.zenworks.nal.snapins.application.FoldersSnapin;
import com.novell.application.zenworks.nalted.common.FolderListAttribute;

/**
 * The Folders pages: Notepad, put in the Tools folder object for both places, is taken
 * off the start menu on the folder's page; the application's own Folders page then lists the linked
 * folder for the launcher only, and the folder's list still reads as ID, parent and name.
 */
class FolderFoldersSnapinTest {

    /**
     * Sets up the page the way a property book would. The proxy answers the namespace call with ns
     * and the component call with a new panel; otherwise boolean methods get false, int ones 0 and
     * the rest null. Initialisation must succeed, and the page is made active before its component
     * is returned.
     */
    private static Component open(NDSNamespaceImpl ns, ObjectEntry oe, AdminPageSnapin page) {
        Object shell = Proxy.newProxyInstance(FolderFoldersSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getComponent") ? new java.awt.Panel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(oe)))));
        page.setActive(true);
        return page.getPage();
    }

    @Test
    void startMenuTakenOffReachesTheApplication() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry apps = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Applications.Org");
        ObjectEntry tools = ns.createObjectEntry(apps, "Tools", "App:Folders");
        // The back link holds the application name and then two numbers. The second, 5, is what
        // the folder page later reports as Notepad's flags.
        Vector<Object> link = new Vector<>();
        link.add("Notepad.Applications.Org");
        link.add(Long.valueOf(1));
        link.add(Long.valueOf(5));
        Vector<Object> attrs = new Vector<>();
        attrs.add(new NDSObjectAttribute(ns.getAttributeDefinition(tools, "CN"),
                new ValueComponent[] {NDSSyntax.SYN_CI_STRING.createValueComponent("Tools")}));
        attrs.add(new NDSObjectAttribute(ns.getAttributeDefinition(tools, "App:Folder List"), new ValueComponent[] {
                NDSSyntax.SYN_OCTET_STRING.createValueComponent(new byte[] {1, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, 'T', 'o', 'o', 'l', 's', 0})}));
        attrs.add(new NDSObjectAttribute(ns.getAttributeDefinition(tools, "App:Folder Back Link"),
                new ValueComponent[] {NDSSyntax.SYN_TYPED_NAME.createValueComponent(link)}));
        ns.create(ns.createNSObject(tools, attrs));
        // Fetched again after create, so the pages work on the entry the namespace now holds.
        tools = ns.getObjectEntry(apps, "Tools");

        FolderFoldersSnapin folderPage = new FolderFoldersSnapin();
        Component page = open(ns, tools, folderPage);
        JTree tree = (JTree) find(page, JTree.class).get(0);
        // The root holds the folder, and the folder holds the linked application as its first
        // child.
        FolderTreeNode folder = (FolderTreeNode) ((FolderTreeNode) tree.getModel().getRoot()).getChildAt(0);
        FolderTreeNode notepad = (FolderTreeNode) folder.getChildAt(0);
        assertEquals("Tools", folder.getName());
        assertEquals(5, notepad.getFlags());
        tree.setSelectionPath(new javax.swing.tree.TreePath(notepad.getPath()));
        ((JCheckBox) find(page, JCheckBox.class).get(1)).doClick();
        assertTrue(folderPage.saveData());

        ObjectEntry notepadOE = ns.getObjectEntry(apps, "Notepad");
        // The application's own Folders page is opened fresh, so it reads what the folder page
        // saved.
        NList list = (NList) find(open(ns, notepadOE, new FoldersSnapin()), NList.class).get(0);
        FolderListNode entry = (FolderListNode) list.getNodes()[0];
        // The listed name is the folder's path with a leading backslash, while the link names the
        // folder object.
        assertEquals("\\Tools", entry.getName());
        assertEquals("Tools.Applications.Org", entry.getLinkedFolderName());
        assertTrue(entry.isAppLauncher() && !entry.isStartMenu());

        // The folder object's first stored value, parsed with FolderListAttribute, must still give
        // the name Tools and a level of 1 after the save.
        FolderListAttribute stored = new FolderListAttribute(
                (HexValue) ns.getAttribute(tools, "App:Folder List").getValueComponents().nextElement());
        assertEquals("Tools", stored.getName());
        assertEquals(1, stored.getLevel());
        ns.delete(tools);
    }

    /** A folder object whose folder list holds the values in their order. */
    private static ObjectEntry folderObject(NDSNamespaceImpl ns, ObjectEntry apps, String name, byte[]... folders) throws Exception {
        // One octet-string value per argument, kept in the order given, so tests can store
        // children before their parents.
        ObjectEntry oe = ns.createObjectEntry(apps, name, "App:Folders");
        ValueComponent[] values = new ValueComponent[folders.length];
        for (int i = 0; i < folders.length; i++) values[i] = NDSSyntax.SYN_OCTET_STRING.createValueComponent(folders[i]);
        Vector<Object> attrs = new Vector<>();
        attrs.add(new NDSObjectAttribute(ns.getAttributeDefinition(oe, "CN"),
                new ValueComponent[] {NDSSyntax.SYN_CI_STRING.createValueComponent(name)}));
        attrs.add(new NDSObjectAttribute(ns.getAttributeDefinition(oe, "App:Folder List"), values));
        ns.create(ns.createNSObject(oe, attrs));
        return ns.getObjectEntry(apps, name);
    }

    /** One stored folder: its ID, its parent's ID and its name, each number in four bytes, low first. */
    private static byte[] folder(int id, int parent, String name) {
        // For folder(2, 1, "Word") the bytes are 02 00 00 00, 01 00 00 00, 05 00 00 00, then W o r
        // d and a zero. The length of 5 counts that trailing zero.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int n : new int[] {id, parent, name.length() + 1})
            for (int i = 0; i < 4; i++) out.write(n >> (8 * i));
        out.writeBytes(name.getBytes());
        out.write(0);
        return out.toByteArray();
    }

    /**
     * Takes the first JTree in the page and returns its model's root.
     */
    private static FolderTreeNode root(Component page) {
        return (FolderTreeNode) ((JTree) find(page, JTree.class).get(0)).getModel().getRoot();
    }

    @Test
    void foldersStoredBeforeTheirParentAreAllShown() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry apps = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Applications.Org");
        // Word and Excel name parent 1 but are stored before folder 1 itself, so the page must
        // attach children it reads before their parent.
        ObjectEntry office = folderObject(ns, apps, "Office",
                folder(2, 1, "Word"), folder(3, 1, "Excel"), folder(1, 0, "Office"));

        FolderTreeNode top = (FolderTreeNode) root(open(ns, office, new FolderFoldersSnapin())).getChildAt(0);
        assertEquals("Office", top.getName());
        // Both children must end up under Office, in the order they were stored.
        assertEquals(2, top.getChildCount());
        assertEquals("Word", ((FolderTreeNode) top.getChildAt(0)).getName());
        assertEquals("Excel", ((FolderTreeNode) top.getChildAt(1)).getName());
        ns.delete(office);
    }

    @Test
    void aFolderWhoseParentIsNotStoredDoesNotHangThePage() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry apps = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Applications.Org");
        // Cards names parent 7, which no entry has, so the page must still finish and show only
        // Games.
        ObjectEntry games = folderObject(ns, apps, "Games", folder(2, 7, "Cards"), folder(1, 0, "Games"));

        // Run preemptively with a 30 second limit, so a page that never returns fails the test
        // instead of blocking the run.
        Component page = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> open(ns, games, new FolderFoldersSnapin()));
        FolderTreeNode root = root(page);
        assertEquals(1, root.getChildCount());
        assertEquals("Games", ((FolderTreeNode) root.getChildAt(0)).getName());
        ns.delete(games);
    }

    /**
     * Unlike the fixture's find, this collects every matching component depth first, so callers
     * pick one by index.
     */
    private static List<Component> find(Component c, Class<?> type) {
        List<Component> found = new ArrayList<>();
        if (type.isInstance(c)) found.add(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) found.addAll(find(child, type));
        return found;
    }
}
