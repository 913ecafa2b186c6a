/*
 * Writes one status and one error message for a workstation with StorerStatusLogger under a new
 * temporary DirectoryRoot, then opens the scan log tool on the workstations' container through a
 * proxied Shell. It drives the filter dialog and the viewer by polling for windows and searching
 * their component trees depth-first. Clearing the first check box lets only the error through, and
 * the single table row is then checked column by column.
 */
package com.novell.zenworks.desktop.snapins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.novell.admin.ns.nds.jndi.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.zenworks.desktop.common.ui.GenericWaitFrame;
import com.novell.zenworks.desktop.inventory.storer.StorerStatusLogger;

/**
 * The Storer logs a workstation's scan status; the Workstation Scan Log tool of the
 * workstations' container shows the messages of the types the user picks. Runs under Xvfb on
 * the tree stand-in.
 */
class StatusLogToolUITest
{
    @Test
    void showsTheScanLogMessagesOfTheSelectedTypes() throws Exception
    {
        // A new empty folder per run, so the viewer reads back only the two messages written here.
        System.setProperty("DirectoryRoot", Files.createTempDirectory("statuslog").toString());
        StorerStatusLogger log = new StorerStatusLogger("TEST-TREE", "WS1.Workstations.Org", "SRV1", 0L);
        log.addWSStatusMessage();
        log.addWSErrorMessage(141);
        // Writes the added messages; the viewer reads them back later.
        log.update();

        NDSNamespaceImpl ns = new NDSNamespaceImpl();
        ns.authenticate("Admin.Org", "TEST-TREE", "novell");
        ObjectEntry container = ns.getObjectEntry(ns.getObjectEntry("TEST-TREE/"), "Workstations.Org");
        JFrame console = new JFrame();
        // getShellFrame answers the console frame, methods returning boolean answer false, and
        // every other method answers null.
        Shell shell = (Shell) Proxy.newProxyInstance(Shell.class.getClassLoader(), new Class[] {Shell.class},
            (p, m, a) -> m.getName().equals("getShellFrame") ? console
                : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        StatusLogToolUI tool = new StatusLogToolUI(ns.getDetails(container), shell, StatusLogToolUI.TOOL_TYPE_WS_SCAN);
        tool.start();

        InputFilterDialog filter = (InputFilterDialog) waitFor(InputFilterDialog.class, null);
        // The check box and button are changed on the event thread, and this waits until the click
        // has run.
        SwingUtilities.invokeAndWait(() -> {
            // The first check box found depth-first; clearing it leaves only the error message,
            // hence one row.
            JCheckBox information = (JCheckBox) find(filter, JCheckBox.class, 0);
            information.setSelected(false);
            ((AbstractButton) filter.getRootPane().getDefaultButton()).doClick();
        });
        // the viewer's title is also the title of the wait frame shown while the log is read
        JFrame viewer = (JFrame) waitFor(JFrame.class, StatusSupportUtil.getString("WSScanLogToolTitle"));
        JTable table = (JTable) find(viewer, JTable.class, 0);
        // The rows fill in while the log is read, so this polls up to 100 times at 100 ms.
        for (int i = 0; i < 100 && table.getRowCount() == 0; i++)
            Thread.sleep(100);
        assertEquals(1, table.getRowCount());
        assertEquals("WS1.Workstations.Org", table.getValueAt(0, 0));
        assertEquals(StatusSupportUtil.getString("Key_string_Strorer"), table.getValueAt(0, 2));
        assertEquals(StatusSupportUtil.getString("Key_string_Error"), table.getValueAt(0, 3));
        assertEquals(ReadStatusAttributes.messageText(new com.novell.zenworks.desktop.inventory.statuslog.ZENStatusMessage(1, 15, 141)),
            table.getValueAt(0, 4));
        viewer.dispose();
    }

    /**
     * Polls up to 300 times at 100 ms, about 30 s, skipping GenericWaitFrame; a title prefix is
     * only read through a JFrame cast, so give one only for frames. On timeout the error lists
     * every showing window.
     */
    static Window waitFor(Class type, String titlePrefix) throws InterruptedException
    {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && !(w instanceof GenericWaitFrame) && w.isShowing() && (titlePrefix == null
                        || ((JFrame) w).getTitle().startsWith(titlePrefix)))
                    return w;
            Thread.sleep(100);
        }
        StringBuilder open = new StringBuilder();
        for (Window w : Window.getWindows()) if (w.isShowing()) open.append(' ').append(w);
        throw new AssertionError("no window " + type.getSimpleName() + ";" + open);
    }

    static Component find(Container c, Class type, int index)
    {
        // A one-element array so that every recursive call shares one match counter.
        int[] left = {index};
        Component found = find(c, type, left);
        assertNotNull(found);
        return found;
    }

    private static Component find(Container c, Class type, int[] left)
    {
        for (Component child : c.getComponents()) {
            // Compared before the decrement: for index 1, the first match turns 1 into 0 and is
            // skipped, and the second match is returned.
            if (type.isInstance(child) && left[0]-- == 0) return child;
            if (child instanceof Container) {
                Component found = find((Container) child, type, left);
                if (found != null) return found;
            }
        }
        return null;
    }
}
