/*
 * Drives the object creator against the directory namespace, using a logged-in session and a proxy
 * Shell whose only real answer is a packed frame. LoadObjects.load lists the classes a container
 * can hold. CreatorInfo and CreatorDlg build the create dialog, whose text fields the tests find
 * by component name, fill in and submit through create.
 */
package com.novell.admin.snapins.creator;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.objectspace.jgl.Array;

/**
 * The object creator over the directory namespace on the tree stand-in (stubs/tree/tree.txt,
 * Admin.Org / "novell"). The shell is a bare Shell that answers only its frame; runs under Xvfb.
 */
class CreatorEngineTest {
    static NDSNamespaceImpl ns;
    static ObjectEntry org;
    static Shell shell;

    @BeforeAll
    static void login() throws Exception {
        ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        org = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Org");
        JFrame frame = new JFrame();
        frame.pack(); // a displayable frame has the font the dialogs measure with
        // Boolean and int methods get FALSE and 0, because a proxy cannot return null for a
        // primitive; all other methods except getShellFrame get null.
        shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (proxy, m, args) -> m.getName().equals("getShellFrame") ? frame
                        : m.getReturnType() == boolean.class ? Boolean.FALSE
                        : m.getReturnType() == int.class ? Integer.valueOf(0) : null);
    }

    @Test
    void offersTheClassesAContainerCanHoldSortedByName() {
        // The Org container yields exactly one ClassInfo.
        Array infos = LoadObjects.load(shell, org);
        assertEquals(1, infos.size());
        Array defs = ((ClassInfo) infos.at(0)).getClassDefs();
        String prev = "";
        boolean user = false;
        for (int i = 0; i < defs.size(); i++) {
            ClassDefinition cd = (ClassDefinition) defs.at(i);
            // Every offered class must be containable by Organization and not auxiliary; the class
            // name becomes the failure message.
            assertTrue(cd.canBeContainedBy("Organization") && !cd.isAuxiliary(), cd.getName());
            // prev starts as "", so the first comparison always passes; the check is for ascending
            // order, ignoring case.
            assertTrue(prev.compareToIgnoreCase(cd.getName()) <= 0);
            prev = cd.getName();
            user |= cd.getName().equals("User");
        }
        assertTrue(user);
        // Org must also be reported as a mapped container with add rights.
        assertTrue(Util.isMappedContainer(shell, org) && Util.getMappedAddRights(shell, org));
    }

    @Test
    void createsAUserFromTheNameAndTheMandatoryFields() throws Exception {
        CreatorInfo info = new CreatorInfo(shell, org, "User");
        CreatorDlg dlg = new CreatorDlg(info, new Array(), new Array(), true);
        field(dlg, "Name").setText("Creator Test");
        field(dlg, "Surname").setText("Tester");
        // Name and the mandatory Surname are filled, so create must succeed.
        assertTrue(dlg.create());
        ObjectEntry made = ns.getObjectEntry(org, "Creator Test");
        // The new object's first Surname value must be the text typed into the field.
        assertEquals("Tester", ns.getAttribute(made, "Surname").getValueComponents().nextElement().toString());
        ns.delete(made);
    }

    @Test
    void doesNotCreateWithoutAName() throws Exception {
        CreatorDlg dlg = new CreatorDlg(new CreatorInfo(shell, org, "Group"), new Array(), new Array(), true);
        // A Group dialog has no Surname field, and create must refuse while Name is empty.
        assertNull(field(dlg, "Surname"));
        assertFalse(dlg.create());
    }

    /**
     * Depth-first search that returns the first JTextField with the given component name, or null.
     */
    private static JTextField field(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField && name.equals(child.getName()))
                return (JTextField) child;
            if (child instanceof Container) {
                JTextField f = field((Container) child, name);
                if (f != null)
                    return f;
            }
        }
        return null;
    }
}
