package com.novell.nfs.nfsadmin.cnisserver;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.novell.nfs.nfsadmin.NFSAdminMain;
import com.novell.nfs.nfsadmin.NFSAdminStandIn;

import nfsadminhost.NFSAdminServer;

/**
 * NIS settings sent to the file-services server stand-in, which has no NIS service and answers
 * with a general failure: the dialog says so and stays open. Runs under Xvfb.
 */
class NISInitializationDialogTest {

    @Test
    void aRefusedUpdateIsReportedAndKeepsTheDialogOpen(@TempDir Path dir) throws Exception {
        NFSAdminServer server = NFSAdminStandIn.login(dir);

        NISInitializationDialog d = new NISInitializationDialog(null, "NIS", false);
        d.pack();
        d.setVisible(true);
        d.nisdomaintext.setText("nisdomain");
        d.gendata.setEnabled(true);
        d.gendata.setSelected(true);
        // The list is a Vector because the answerer thread adds to it while the test thread reads
        // it after actionPerformed returns.
        List<JOptionPane> answered = new Vector<>();
        // Polls every 50 ms. The answered list keeps each pane from being answered twice, and
        // setValue runs on the event thread so the pane closes and the blocked OK handling can go
        // on.
        Thread answerer = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w.isShowing() ? NFSAdminStandIn.find(w, JOptionPane.class) : null;
                    if (pane != null && !answered.contains(pane)) {
                        answered.add(pane);
                        SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        // As a daemon, a thread that is never interrupted (for example after a failed assertion)
        // cannot keep the JVM alive.
        answerer.setDaemon(true);
        answerer.start();
        d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, "ok"));

        assertEquals(1, answered.size());
        assertEquals("General Failure", answered.get(0).getMessage());
        // The failure must not close the dialog, so it is still displayable until the explicit
        // dispose below.
        assertTrue(d.isDisplayable());
        answerer.interrupt();
        d.dispose();
        NFSAdminMain.ad.logoutUser(true);
        server.close();
    }
}
