/*
 * Opens the Template pages on UserTemplate.Org through one generic helper that initializes and
 * activates a page behind a proxied shell. The first test reads the shown controls by position,
 * turns on forced changes with 30 days and saves. It then checks the stored interval and what a
 * reopened page shows. The second test activates the volume space page a second time and still
 * expects one table. find collects components of a type in tree order, so list positions follow
 * the page layout.
 */
package com.novell.admin.ndssnapins.classes.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.widgets.NIntTextField;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The Template's password restrictions page reads the template of the tree stand-in and
 * keeps the days between forced changes as an interval in seconds.
 */
class TPasswordRestrictionsSnapinTest {

    private static TPasswordRestrictionsSnapin open(NDSNamespaceImpl ns, ObjectEntry template) {
        return open(ns, template, new TPasswordRestrictionsSnapin());
    }

    private static <T extends AdminPageSnapin> T open(NDSNamespaceImpl ns, ObjectEntry template, T page) {
        // The proxy also answers getNamespaceSnapin. It returns the namespace only when asked by
        // NDSNamespace.name and null for any other name. Methods returning boolean get false and
        // int methods get 0, since null can't be unboxed.
        Object shell = Proxy.newProxyInstance(TPasswordRestrictionsSnapinTest.class.getClassLoader(),
                new Class[] {Shell.class, PropertyBook.class}, (p, m, a) -> m.getName().equals("getTreeSelectionNamespace") ? ns
                        : m.getName().equals("getNamespaceSnapin") ? (NDSNamespace.name.equals(a[0]) ? ns : null)
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
        assertTrue(page.initSnapin(new InitSnapinInfo((Shell) shell, Shell.SNAPIN_PAGE,
                new PageSnapinContext((PropertyBook) shell, new DefaultObjectEntryCollection(template)))));
        // Every page handed back is already active, so its controls exist and hold the template's
        // values.
        page.setActive(true);
        return page;
    }

    @Test
    void keepsTheDaysBetweenForcedChanges() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry template = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "UserTemplate.Org");
        TPasswordRestrictionsSnapin page = open(ns, template);
        // Boxes and fields are picked by index in the order find returns them, so adding or moving
        // a control on the page shifts these indices.
        List<JCheckBox> boxes = find(page.getPage(), JCheckBox.class);
        List<NIntTextField> fields = find(page.getPage(), NIntTextField.class);
        assertTrue(boxes.get(1).isSelected());            // password required
        assertEquals("6", fields.get(0).getText());       // minimum length
        assertFalse(boxes.get(2).isSelected());           // no forced changes yet
        // doClick fires the box's action as a user click does, which plain setSelected would not.
        boxes.get(2).doClick();
        fields.get(1).setText("30");
        assertTrue(page.saveData());

        // The 30 days typed are stored as seconds: 30 * 86400 = 2592000.
        assertEquals(30L * 86400, Long.parseLong(ns.getAttribute(template, "Password Expiration Interval")
                .getValueComponents().nextElement().toString()));
        // A freshly opened page reads the stored seconds and must show them as 30 days again.
        List<NIntTextField> again = find(open(ns, template).getPage(), NIntTextField.class);
        assertEquals("30", again.get(1).getText());
    }

    @Test
    void activatesTheVolumeSpaceRestrictionsPageAgainOnItsOwnTable() throws Exception {
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry template = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "UserTemplate.Org");
        TVolumeSpaceRestrictionsSnapin page = open(ns, template, new TVolumeSpaceRestrictionsSnapin());   // no rows yet
        // open already activated the page once, and this second activation must not add a second
        // table.
        page.setActive(true);
        assertEquals(1, find(page.getPage(), JTable.class).size());
    }

    /**
     * A matching component is added without searching its children. Containers that don't match
     * are searched depth-first, so the result is in tree order.
     */
    private static <T> List<T> find(Component c, Class<T> type) {
        List<T> l = new ArrayList<>();
        if (type.isInstance(c)) l.add(type.cast(c));
        else if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) l.addAll(find(child, type));
        return l;
    }
}
