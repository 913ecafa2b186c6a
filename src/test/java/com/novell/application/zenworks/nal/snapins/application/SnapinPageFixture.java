package com.novell.application.zenworks.nal.snapins.application;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;

/** What the Application object page tests share: a page opened on an object, and its parts found. */
public final class SnapinPageFixture {

    private SnapinPageFixture() {
    }

    /** The page, opened and made active on the object as the shell's property book does. */
    public static <P extends AdminPageSnapin> P open(P page, NDSNamespaceImpl ns, ObjectEntry app) {
        assertTrue(page.initSnapin(info(ns, app)));
        page.setActive(true);
        return page;
    }

    /** What the shell's property book hands each page it opens on the object. */
    static InitSnapinInfo info(NDSNamespaceImpl ns, ObjectEntry app) {
        Object shell = Proxy.newProxyInstance(SnapinPageFixture.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getComponent") ? new java.awt.Panel()
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        return new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(app)));
    }

    /** The dialog of a type once it shows, or null after ten seconds. */
    public static <D extends Window> D showing(Class<D> type) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        return null;
    }

    /**
     * Runs the command, which opens a dialog of the type modally, beside the test; types the texts
     * into the dialog's text fields in their order and presses its button of the text.
     */
    static void answer(Runnable command, Class<? extends Window> type, String button, String... texts) throws Exception {
        Thread add = new Thread(command);
        add.start();
        Window shown = showing(type);
        assertNotNull(shown);
        SwingUtilities.invokeAndWait(() -> {
            List<JTextField> fields = new ArrayList<>();
            collect(shown, fields);
            for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
            button(shown, button).doClick();
        });
        add.join(10000);
    }

    static String hex(String s) {
        StringBuilder h = new StringBuilder();
        for (byte b : s.getBytes()) h.append(String.format("%02X", b));
        return h.toString();
    }

    static void collect(Component c, List<JTextField> fields) {
        if (c instanceof JTextField) fields.add((JTextField) c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) collect(child, fields);
    }

    public static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c)) return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type);
                if (t != null) return t;
            }
        return null;
    }

    /** The button (or check box) of a text, its mnemonic mark left aside. */
    static <B extends AbstractButton> B button(Component c, Class<B> type, String text) {
        if (type.isInstance(c) && text.replace("&", "").equals(((AbstractButton) c).getText())) return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                B b = button(child, type, text);
                if (b != null) return b;
            }
        return null;
    }

    public static AbstractButton button(Component c, String text) {
        return button(c, AbstractButton.class, text);
    }
}
