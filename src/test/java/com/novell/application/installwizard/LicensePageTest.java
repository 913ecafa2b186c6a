package com.novell.application.installwizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.service.nds.tree.DsTree;
import com.novell.zenworks.licensing.ZENLicenseInfo;
import com.novell.zenworks.licensing.ZENLicensing;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The licence pages of the schema install (run under xvfb-run): the wizard goes on only once the
 * agreement is accepted, and the activation page, shown for a tree without a licence, refuses a
 * code that is not the product's and lets the install go on without one, which starts the
 * evaluation. Recorded after the schema tool's run, the evaluation keeps the schema that the tool
 * added to the tree data file.
 */
class LicensePageTest
{
    @Test
    void goesOnOnlyWithTheAgreementAcceptedAndRefusesAWrongActivationCode(@TempDir Path dir) throws Exception
    {
        Path response = dir.resolve("schema.rsp");
        Files.writeString(response, dir + "\n" + dir + "\n");
        System.setProperty("registry.file", "stubs/registry/registry.txt");
        Path tree = Files.copy(Paths.get("stubs/tree/tree.txt"), dir.resolve("tree.txt"));
        System.setProperty("nds.tree.file", tree.toString());
        System.setProperty("nds.tree.writeback", "true");
        ZFSInstallWizard wizard = new ZFSInstallWizard(new JFrame(), ZFSInstallWizard.SCHEMA_INSTALL, response.toString());

        LicensePage agreement = (LicensePage) wizard.getPage("ZFS_LICENSE_PAGE");
        agreement.onActivate(0);
        JButton next = find(wizard, JButton.class, "Next");
        assertFalse(next.isEnabled());
        assertEquals(-1, agreement.nextPage());
        EventQueue.invokeAndWait(() -> find(agreement, JRadioButton.class, null).doClick());
        assertTrue(next.isEnabled());
        assertEquals(0, agreement.nextPage());

        ((AuthenticationNamespace) ZFSInstallWizard.getNamespace()).authenticate("Admin.Org", "TEST-TREE", "novell");
        wizard.setTreeOE(((NamespaceSnapin) ZFSInstallWizard.getNamespace()).getInitialObjectEntries()[0].getRoot());
        LicensingPage licensing = (LicensingPage) wizard.getPage("ZFS_LICENSING_PAGE");
        assertNotEquals(licensing.getPageNumber() + 1, licensing.onActivate(0));
        JTextField code = find(licensing, JTextField.class, null);
        code.setText("0000-0000");
        int[] result = {1};
        Thread user = new Thread(() -> result[0] = licensing.nextPage());
        user.start();
        JDialog error = null;
        for (int i = 0; i < 100 && error == null; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    error = (JDialog) w;
        JDialog shown = error;
        EventQueue.invokeAndWait(() -> find(shown, JButton.class, null).doClick());
        user.join(5000);
        assertEquals(-1, result[0]);
        code.setText("");
        assertEquals(0, licensing.nextPage());
        assertEquals(null, licensing.getCode());

        // without a code the summary page, after the schema tool's run (as its extendSchema does), starts
        // the evaluation: its date is recorded in the tree and the data file keeps the tool's definitions
        ProcessBuilder tool = new ProcessBuilder("stubs/bin/extsch.exe", "TEST-TREE",
            "258_novell/src/main/resources/com/novell/application/installwizard/schema/schema.txt");
        tool.environment().put("NDS_TREE_FILE", tree.toString());
        assertEquals(0, tool.start().waitFor());
        wizard.refreshNamespace("TEST-TREE");
        ((SummaryPage) wizard.getPage("ZFS_SUMMARY_PAGE")).updateLicense();
        ZENLicenseInfo info = ZENLicensing.getLicenseInfo(wizard.getTreeOE(), ZENLicensing.ZFS);
        assertFalse(info.configError || info.isLicensed);
        assertEquals(0, info.numberOfDaysSinceEvalInstall);
        DsTree saved = DsTree.load(tree);
        assertNotNull(saved.attrDef("zenpolDistributedServerType"));
        assertFalse(saved.find("ZENWorksLicenses").attrsOf("ZFSLicenseInfo").isEmpty());
        wizard.dispose();
    }

    private static <T extends Component> T find(Container c, Class<T> type, String name)
    {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (name == null || name.equals(child.getName())))
                return type.cast(child);
            T t = child instanceof Container ? find((Container) child, type, name) : null;
            if (t != null)
                return t;
        }
        return null;
    }
}
