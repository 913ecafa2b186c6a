/*
 * Writes a copy of the tree data with the role-based-services schema removed, points the namespace
 * at it, and confirms that RBS:Role is absent. It then calls InstallPage4.finish with a model
 * holding one RBS install snap-in and the tree root, over a proxy shell that returns a frame. A
 * new namespace instance reads the schema again to show that the role classes now exist. It also
 * shows that User has gained RBS:Assigned Roles as an optional attribute.
 */
package com.novell.admin.ndscommon.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.DefaultSchemaDefinition;
import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.admin.rbs.snapins.RBSInstallSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.widgets.NWizard;

/**
 * Install: finishing the install wizard runs the chosen product's install snap-in on the
 * chosen tree, here role-based services on a copy of the tree stand-in's data without their schema.
 * Runs under Xvfb.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)   // a dialog left open fails, not stalls
class InstallPage4Test {
    @TempDir
    static File dir;

    @Test
    void finishExtendsTheSchemaOfTheChosenTree() throws Exception {
        // Takes the two RBS attributes out of the attribute list that names them before the RBS
        // records themselves are removed.
        String text = Files.readString(Paths.get("stubs/tree/tree.txt")).replace(", RBS:Assigned Roles, RBS:Owned Roles", "");
        Path tree = new File(dir, "tree.txt").toPath();
        // The first replace puts a NUL marker before every record, meaning a line starting with
        // attribute:, class: or object: plus its two-space-indented lines. The second deletes each
        // marked segment that contains RBS:, with the lazy match stopping at the next marker or
        // the end of the text. The last replace strips the markers, so a record "class: RBS:Role"
        // with its indented lines disappears entirely.
        Files.writeString(tree, text.replaceAll("(?m)^(attribute|class|object): [^\n]*\n(  [^\n]*\n)*", "\0$0")
                .replaceAll("\0[^\0]*RBS:[^\0]*?(?=\0|$)", "").replace("\0", ""));
        System.setProperty("nds.tree.file", tree.toString());
        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry root = ns.getObjectEntry("TEST-TREE/");
        // Precondition check, without which the later assertion could pass on a schema that was
        // already there.
        assertFalse(((DefaultSchemaDefinition) ns.getSchemaDefinition(root)).isClassDefined("RBS:Role"));

        JFrame frame = new JFrame();
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
                (p, m, a) -> m.getName().equals("getShellFrame") ? frame
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        RBSInstallSnapin rbs = new RBSInstallSnapin();
        assertTrue(rbs.initSnapin(new InitSnapinInfo(shell, "Install Snapin Type")));
        InstallDataModel model = new InstallDataModel();
        model.setSnapins(new Snapin[] {rbs});
        model.setTrees(new ObjectEntry[] {root});
        NWizard wizard = new NWizard(frame, "Install", null, true);
        // finish must report success for the install to count as run on the chosen tree.
        assertTrue(new InstallPage4(wizard, shell, model).finish());

        // A fresh instance, so the check does not rest on the first instance's in-memory schema.
        ns = new NDSNamespaceImpl();
        DefaultSchemaDefinition schema = (DefaultSchemaDefinition) ns.getSchemaDefinition(ns.getObjectEntry("TEST-TREE/"));
        assertTrue(schema.isClassDefined("RBS:Role") && schema.isClassDefined("RBS:External Scope"));
        boolean userHoldsRoles = false;   // the optional attributes added to the base classes
        // ORs together a match over User's optional attributes, so one hit anywhere sets the flag.
        for (AttributeDefinition d : ((DefaultClassDefinition) schema.getClassDefinition("User")).getOptionalAttributes())
            userHoldsRoles |= d.getName().equals("RBS:Assigned Roles");
        assertTrue(userHoldsRoles);
        frame.dispose();
    }
}
