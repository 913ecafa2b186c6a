package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.zenworks.nal.common.ui.EditStringDlg;
import com.novell.application.zenworks.nal.common.ui.NALCommonUI;
import com.novell.service.nds.tree.DsTree;

/**
 * The macros page of an Application object (job T17): a string macro added through the page's
 * Add String Value dialog is written to App:Macros when the page saves, and the page lists it when
 * it opens again.
 */
class MacrosSnapinTest {

    private static MacrosSnapin open(NDSNamespaceImpl ns, ObjectEntry app) {
        Object shell = Proxy.newProxyInstance(MacrosSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getComponent") ? new java.awt.Panel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        MacrosSnapin page = new MacrosSnapin();
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(app)))));
        page.setActive(true);
        return page;
    }

    @Test
    void anAddedStringMacroIsSaved() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry app = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Notepad.Applications.Org");

        MacrosSnapin page = open(ns, app);
        // the Add > String Value command opens its dialog modally, so it runs beside the test
        Thread add = new Thread(() -> ((ActionListener) page.getPage()).actionPerformed(new ActionEvent(page, 0, "STRVAL")));
        add.start();
        EditStringDlg dlg = null;
        for (long end = System.currentTimeMillis() + 10000; dlg == null && System.currentTimeMillis() < end; Thread.sleep(20))
            for (Window w : Window.getWindows())
                if (w instanceof EditStringDlg && w.isShowing()) dlg = (EditStringDlg) w;
        assertNotNull(dlg);
        EditStringDlg shown = dlg;
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = new ArrayList<>();
            collect(shown, fields);
            fields.get(0).setText("APPDIR");
            fields.get(1).setText("C:\\Apps\\Notepad");
            button(shown, NALCommonUI.getString("okKey")).doClick();
        });
        add.join(10000);
        assertTrue(page.saveData());

        String saved = DsTree.formatValue(DsTree.get().find("Notepad.Applications.Org").attrsOf("App:Macros").get(0));
        assertTrue(saved.contains(hex("APPDIR") + "0F000000" + hex("C:\\Apps\\Notepad")), saved);
        MacrosTable table = find(open(ns, app).getPage(), MacrosTable.class);
        assertEquals(1, table.getRowCount());
        assertEquals("APPDIR", table.getNodeAt(0).getName());
    }

    private static String hex(String s) {
        StringBuilder h = new StringBuilder();
        for (byte b : s.getBytes()) h.append(String.format("%02X", b));
        return h.toString();
    }

    private static void collect(Component c, List<JTextField> fields) {
        if (c instanceof JTextField) fields.add((JTextField) c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) collect(child, fields);
    }

    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type);
                if (t != null) return t;
            }
        return null;
    }

    private static AbstractButton button(Component c, String text) {
        if (c instanceof AbstractButton && text.replace("&", "").equals(((AbstractButton) c).getText())) return (AbstractButton) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                AbstractButton b = button(child, text);
                if (b != null) return b;
            }
        return null;
    }
}
